/*
 * Picks what the launcher screen shows. Once the first-launch flag is set, it lists the app's
 * external DCIM folder, hands one item per file to the application object and pages through them.
 * Otherwise it pages through the tutorial. In both cases a ViewPager built in code is the whole
 * content view.
 */
package com.camera.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.camera.app.MyApplicatonClass;
import com.camera.gallery.GalleryUtils;
import com.camera.viewer.GalleryPagerAdapter;
import com.camera.viewer.MediaItem;
import com.camera.viewer.TutorialPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: the tutorial until its first launch is done, then the viewer over the app's media
 * folder.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		
		if (GalleryUtils.isFirstLaunchDone(this)) {
			
			File[] files = getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
			// File compares by path, so pages follow name order: a.jpg, b.mp4 and c.jpg become
			// pages 0, 1 and 2.
			Arrays.sort(files);
			ArrayList items = new ArrayList();
			for (File file : files) {
				MediaItem item = new MediaItem();
				item.setFilePath(file.getPath());
				item.setLabel(file.getName());
				items.add(item);
			}
			((MyApplicatonClass) getApplication()).setMediaItems(items);
			pager.setAdapter(new GalleryPagerAdapter(this));
			
		} else {
			pager.setAdapter(new TutorialPagerAdapter(this));
		}
		setContentView(pager);
	}
}
