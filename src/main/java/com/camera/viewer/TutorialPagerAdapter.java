/*
 * Builds the four pages of the first-launch tutorial for a pager. Each page takes its text and
 * picture from parallel resource arrays indexed by position. A switch then sets the page colour,
 * highlights the matching indicator dot and, on the last page only, shows the done button that
 * TutorialDoneListener handles.
 */
package com.camera.viewer;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.softwaresparadise.camera.R;

public final class TutorialPagerAdapter extends PagerAdapter {
	
	Context context;
	LayoutInflater inflater;
	Resources resources;
	
	/**
	 * Index i holds page i's text; this array must stay the same length as iconIds and the count
	 * returned by getCount.
	 */
	int[] titleIds = { 
		R.string.tut_page_1,
		R.string.tut_page_2,
		R.string.tut_page_3,
		R.string.tut_page_4,
	}; 
	
	int[] iconIds = { 
			R.drawable.tut_ic_1,
			R.drawable.tut_ic_2,
			R.drawable.tut_ic_3,
			R.drawable.tut_ic_4,
		}; 
	
	
	public TutorialPagerAdapter(Context context) {
		
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resources = this.context.getResources();
	}
	
	@Override
	public final int getCount() {
		
		// Fixed at 4 to match titleIds and iconIds; a larger value would index past their ends in
		// instantiateItem.
		return 4;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		
		View tutPage = inflater.inflate(R.layout.page_style, container, false);
		
		// Get all of the widgets
		TextView tutText = tutPage.findViewById(R.id.tut_text);
		ImageView tutImage = tutPage.findViewById(R.id.tut_image);
		Button doneBtn = tutPage.findViewById(R.id.doneBtn);
		ImageView page_ic_1 = tutPage.findViewById(R.id.page_ic_1);
		ImageView page_ic_2 = tutPage.findViewById(R.id.page_ic_2);
		ImageView page_ic_3 = tutPage.findViewById(R.id.page_ic_3);
		ImageView page_ic_4 = tutPage.findViewById(R.id.page_ic_4);
		
		// Set the page text and icon
		tutText.setTextColor(context.getResources().getColor(android.R.color.black));
		tutText.setText(resources.getString(titleIds[position]));
		tutImage.setImageResource(iconIds[position]);
		
		// Set the background color, done button, and page images
		page_ic_1.setImageResource(R.drawable.normal);
		page_ic_2.setImageResource(R.drawable.normal);
		page_ic_3.setImageResource(R.drawable.normal);
		page_ic_4.setImageResource(R.drawable.normal);
		// Hidden by default; only case 3 makes it visible.
		doneBtn.setVisibility(View.GONE);
		
		// A position outside 0 to 3 never gets here, because the array lookups above would throw
		// first.
		switch (position) {
		
			case 0 : 
				tutPage.setBackgroundColor(resources.getColor(R.color.page1));
				page_ic_1.setImageResource(R.drawable.selected);
				break;
				
			case 1 : 
				tutPage.setBackgroundColor(resources.getColor(R.color.page2));
				page_ic_2.setImageResource(R.drawable.selected);
				// Padding is in pixels; this adds 20 above the text on the second page only.
				tutText.setPadding(0, 20, 0, 0);
				break;
				
			case 2 : 
				tutPage.setBackgroundColor(resources.getColor(R.color.page3));
				page_ic_3.setImageResource(R.drawable.selected);
				break;
				
			case 3 : 
				tutPage.setBackgroundColor(resources.getColor(R.color.page4));
				page_ic_4.setImageResource(R.drawable.selected);
				doneBtn.setVisibility(View.VISIBLE);
				break;
		}
		
		// A listener is attached on every page, although the button is visible only on the last
		// one.
		doneBtn.setOnClickListener(new TutorialDoneListener(this));
		
		container.addView(tutPage);
		return tutPage; 
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of page_style to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}	
}
