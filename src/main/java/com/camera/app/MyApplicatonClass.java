/*
 * Keeps one shared, untyped media item list on the application object; it is null until
 * setMediaItems runs.
 */
package com.camera.app;

import android.app.Application;

import java.util.ArrayList;

public class MyApplicatonClass extends Application {

	ArrayList mediaItems;

	public final ArrayList getMediaItems() {
		return mediaItems;
	}

	public final void setMediaItems(ArrayList mediaItems) {
		this.mediaItems = mediaItems;
	}

}
