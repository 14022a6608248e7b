/*
 * Opens a gallery video in an external player. It turns the path from the clicked view's tag into
 * a FileProvider content URI and grants read and write access on it to every activity that can
 * view it. It then starts the viewer, showing a toast if any step throws.
 */
package com.camera.viewer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.List;

final class VideoOpenListener implements View.OnClickListener {
	
	final GalleryPagerAdapter adapter;
	
	VideoOpenListener(GalleryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		
		try {

			String videoPath = (String) v.getTag();
			File file = new File(videoPath);

			// The authority must match a FileProvider declared for this app, and the file must lie
			// under its configured paths; otherwise an exception leads to the toast.
			Uri videoURI = FileProvider.getUriForFile(adapter.context.getApplicationContext(), "com.softwaresparadise.camera.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW, videoURI);
            // setDataAndType sets data and type together, because setting the data alone clears
            // the type; the video/mp4 type lets players resolve the intent.
            intent.setDataAndType(videoURI, "video/mp4");

            List<ResolveInfo> resInfoList = adapter.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				Log.e("ImageSwiper", packageName);
				// Access is granted to each resolved package by name, since the intent itself
				// carries no grant flags.
				adapter.context.grantUriPermission(packageName, videoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			adapter.context.startActivity(intent);

		} catch(Exception e) {
			Toast.makeText(adapter.context, "Please install a player.", Toast.LENGTH_SHORT).show();
		}

	}	
}
