/*
 * Feeds a pager with one full-page view per media item, taken from the list stored on the
 * application object. Photo pages show the bitmap from GalleryUtils.loadRotatedBitmap. Video pages
 * show a thumbnail with the dummyImage overlay, and a click on them goes to VideoOpenListener
 * through the file path stored as the image's tag.
 */
package com.camera.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.app.MyApplicatonClass;
import com.camera.gallery.GalleryUtils;
import com.softwaresparadise.camera.R;

import java.io.File;
import java.util.ArrayList;

public final class GalleryPagerAdapter extends PagerAdapter {
	
	/**
	 * Kept package-visible because VideoOpenListener reads it to build and launch intents.
	 */
	Context context;
	LayoutInflater inflater;
	ArrayList items;
	/**
	 * Overwritten on every instantiateItem call, so it holds the most recently built item and need
	 * not match the page being shown.
	 */
	MediaItem current;

	/**
	 * One listener instance serves every video page; it tells pages apart only by the clicked
	 * view's tag.
	 */
	private View.OnClickListener videoClickListener = new VideoOpenListener(this);
	
	public GalleryPagerAdapter(Context context) {
		
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is read once here, so setMediaItems must already have run; getCount and
		// instantiateItem both index into this same list.
		items = ((MyApplicatonClass)context.getApplicationContext()).getMediaItems();
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		
		View page = inflater.inflate(R.layout.imageadpter_layout, container, false);
		
		// Get all of the widgets
		ImageView image = page.findViewById(R.id.tut_image);
		
		current = (MediaItem) items.get(position);
		
		// Set the image
		ImageView video_btn = page.findViewById(R.id.dummyImage);
		String filePath = current.getFilePath();
		
		File file = new File(filePath);
		String fileName = file.getName();
		
		// Any name containing .mp4 takes the video branch, e.g. clip.mp4; every other name is
		// loaded as an image.
		if (fileName.contains(".mp4")) {
			
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);    
			image.setImageBitmap(bitmap);
			video_btn.setVisibility(View.VISIBLE);
			// The tag carries the path to VideoOpenListener, which reads it back with getTag on
			// click.
			image.setTag(filePath);
			image.setOnClickListener(videoClickListener);
			
		} else {
			// GONE hides the overlay and frees its space on photo pages.
			video_btn.setVisibility(View.GONE);
			Bitmap bitmap = GalleryUtils.loadRotatedBitmap(filePath);
			image.setImageBitmap(bitmap);
		}
	
		container.addView(page);
		return page; 
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of imageadpter_layout to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key returned by instantiateItem, so an identity comparison
		// is enough.
		return view == object;
	}	
}
