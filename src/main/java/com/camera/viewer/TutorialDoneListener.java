/*
 * Handles the tutorial's done button. It records that the first launch is finished, then starts
 * MainActivity, using the context of the owning TutorialPagerAdapter for both steps.
 */
package com.camera.viewer;

import android.content.Intent;
import android.view.View;

import com.camera.activities.MainActivity;
import com.camera.gallery.GalleryUtils;

final class TutorialDoneListener implements View.OnClickListener {

	final TutorialPagerAdapter adapter;
	
	TutorialDoneListener(TutorialPagerAdapter adapter) {
    	
		this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    	
    	// Mark that the first launch has been completed
		GalleryUtils.markFirstLaunchDone(adapter.context);
		
		// Open the main activity
		Intent intent = new Intent(adapter.context, MainActivity.class);
		// The context is read from the adapter at click time rather than stored in this listener.
		adapter.context.startActivity(intent);
		
    }	
}
