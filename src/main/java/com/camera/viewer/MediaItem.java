/*
 * Plain holder for one media file's path, a label and a selection flag, with no logic of its own;
 * GalleryPagerAdapter reads only the path.
 */
package com.camera.viewer;

/**
 * Custom class to store information about an image/Video
 * */
public final class MediaItem {
	
	/**
	 * Starts false until setSelected is called.
	 */
	boolean selected;
	String filePath, label;

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setSelected(boolean b) {
		selected = b;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	public final String getFilePath() {
		return filePath;
	}
	
	public final void setLabel(String fileName) {
		this.label = fileName;
	}
	
	public final String getLabel() {
		return label;
	}
	
}
