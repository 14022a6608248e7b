/*
 * Two helpers shared by the screens. One decodes a photo and turns it upright from its EXIF
 * orientation tag. The other keeps a first-launch flag in a private preferences file, which only
 * ever goes from false to true: isFirstLaunchDone reads false until markFirstLaunchDone has run.
 */
package com.camera.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public final class GalleryUtils {

	static final String PREFERENCES = "gallery", FIRST_LAUNCH_DONE = "firstLaunchDone";

	/**
	 * Decodes the file and turns it upright as its EXIF orientation says. Without that tag it
	 * comes back as decoded.
	 */
	public static final Bitmap loadRotatedBitmap(String filePath) {
		
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		int degrees;
		
		try {
			// A missing tag reads as normal, so untagged files and mirrored or other orientations
			// reach default and come back unrotated.
			switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90 : degrees = 90; break;
				case ExifInterface.ORIENTATION_ROTATE_180 : degrees = 180; break;
				case ExifInterface.ORIENTATION_ROTATE_270 : degrees = 270; break;
				default : return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Rotating with filtering swaps the sides for 90 and 270: a 40x20 image tagged ROTATE_90
		// comes back 20x40.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static final void markFirstLaunchDone(Context context) {
		// apply writes to disk in the background, but the in-memory value is visible to
		// isFirstLaunchDone at once.
		preferences(context).edit().putBoolean(FIRST_LAUNCH_DONE, true).apply();
	}

	public static final boolean isFirstLaunchDone(Context context) {
		return preferences(context).getBoolean(FIRST_LAUNCH_DONE, false);
	}

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
