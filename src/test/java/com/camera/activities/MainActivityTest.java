/*
 * Robolectric tests that drive the app from its launcher. They cover the tutorial pages and their
 * dots, the Done button, and the viewer over photos and a video written into the app's DCIM
 * folder. Helpers get the pager as the content view's only child, swipe to a page and find which
 * child is on screen, and sample one pixel from an ImageView's bitmap. Tests that need the viewer
 * set the first-launch flag before starting, because MainActivity checks it in onCreate.
 */
package com.camera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.app.MyApplicatonClass;
import com.camera.gallery.GalleryUtils;
import com.camera.viewer.GalleryPagerAdapter;
import com.camera.viewer.TutorialPagerAdapter;
import com.softwaresparadise.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	final Application app = RuntimeEnvironment.getApplication();

	static ViewPager pager(Activity activity) {
		// MainActivity passes the pager to setContentView, so it is child 0 of the content frame.
		return (ViewPager) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Swipes to the page at position and returns it as shown. */
	static View swipe(ViewPager pager, int position) {
		// Passing false skips the smooth scroll, and idling the main looper lets the pager lay out
		// the pages around the new position.
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Children are not kept in position order, so the shown page is the child whose left edge
		// equals the scroll offset. The loop has no bound and ends in an exception if no child
		// lines up.
		for (int i = 0;; i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
	}

	static Bitmap bitmap(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	static int pixel(View image) {
		Bitmap bitmap = bitmap(image);
		// The point half way across and a quarter down lies in the top half of the image, which
		// the upright-photo check relies on.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4);
	}

	@Test
	public void startShowsTheTutorialInTheApplication() throws Exception {
		Activity activity = Launch.start();
		assertTrue(activity instanceof MainActivity);
		assertTrue(activity.getApplication() instanceof MyApplicatonClass);
		assertTrue(pager(activity).getAdapter() instanceof TutorialPagerAdapter);
	}

	@Test
	public void tutorialPagesEachShowTheirTextColourAndDot() throws Exception {
		ViewPager pager = pager(Launch.start());
		int[] texts = { R.string.tut_page_1, R.string.tut_page_2, R.string.tut_page_3, R.string.tut_page_4 };
		int[] colors = { R.color.page1, R.color.page2, R.color.page3, R.color.page4 };
		// ARGB values expected at the sample point of each page's image.
		int[] icons = { 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA };
		int[] dots = { R.id.page_ic_1, R.id.page_ic_2, R.id.page_ic_3, R.id.page_ic_4 };
		for (int position = 0; position < 4; position++) {
			View page = swipe(pager, position);
			assertEquals(app.getString(texts[position]), ((TextView) page.findViewById(R.id.tut_text)).getText().toString());
			assertEquals(app.getColor(colors[position]), ((ColorDrawable) page.getBackground()).getColor());
			assertEquals(icons[position], pixel(page.findViewById(R.id.tut_image)));
			// Only the last page shows the Done button.
			assertEquals(position == 3 ? View.VISIBLE : View.GONE, page.findViewById(R.id.doneBtn).getVisibility());
			for (int dot = 0; dot < 4; dot++) {
				// Only the dot for the current position has the selected colour.
				assertEquals(dot == position ? 0xFF212121 : 0xFFBDBDBD, pixel(page.findViewById(dots[dot])));
			}
		}
		// The pager keeps the current page and its neighbours, so on the last page only pages 2
		// and 3 remain.
		assertEquals(2, pager.getChildCount());
	}

	@Test
	public void doneRecordsTheFirstLaunchAndOpensTheViewer() throws Exception {
		// Done must record the flag and restart MainActivity. The captured intent is then launched
		// by hand to show that the new activity picks the gallery.
		swipe(pager(Launch.start()), 3).findViewById(R.id.doneBtn).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(pager(Robolectric.buildActivity(MainActivity.class, next).setup().get()).getAdapter() instanceof GalleryPagerAdapter);
	}

	/** Opens the viewer over a photo taken sideways (left half red), a video and another photo. */
	ViewPager viewer() throws Exception {
		GalleryUtils.markFirstLaunchDone(app);
		File folder = app.getExternalFilesDir(Environment.DIRECTORY_DCIM);
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// The left 20 columns are red, so where the red half ends up shows which way the photo was
		// turned.
		for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.RED);
		for (String name : new String[] { "a.jpg", "c.jpg" }) {
			try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
				photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		}
		ExifInterface exif = new ExifInterface(new File(folder, "a.jpg").getPath());
		// Orientation 6 is ExifInterface.ORIENTATION_ROTATE_90, which loadRotatedBitmap turns by
		// 90 degrees.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		// An empty file is enough: b.mp4 sorts between the two photos, so the video is page 1.
		new File(folder, "b.mp4").createNewFile();
		return pager(Launch.start());
	}

	@Test
	public void viewerShowsPhotosUprightAndVideosWithTheBadge() throws Exception {
		ViewPager pager = viewer();
		View photo = swipe(pager, 0);
		assertEquals(View.GONE, photo.findViewById(R.id.dummyImage).getVisibility());
		Bitmap upright = bitmap(photo.findViewById(R.id.tut_image));
		// Turning the 40x20 photo by 90 degrees gives 20x40, and the red left half becomes the top
		// half, where pixel samples (10, 10).
		assertEquals(20, upright.getWidth());
		assertEquals(40, upright.getHeight());
		assertTrue(Color.red(pixel(photo.findViewById(R.id.tut_image))) > 200);
		assertEquals(View.VISIBLE, swipe(pager, 1).findViewById(R.id.dummyImage).getVisibility());
		swipe(pager, 2);
		assertEquals(2, pager.getChildCount());
		// On page 2 only pages 1 and 2 remain, so the first photo's view has been dropped.
		assertTrue(pager.indexOfChild(photo) < 0);
	}

	@Test
	public void tapOnAVideoOpensItInThePlayerOrSaysToInstallOne() throws Exception {
		View video = swipe(viewer(), 1).findViewById(R.id.tut_image);
		// With activity checking on, starting an activity that nothing resolves throws, so the
		// first click, before any player exists, must end in the toast.
		shadowOf(app).checkActivities(true);
		video.performClick();
		assertEquals("Please install a player.", ShadowToast.getTextOfLatestToast());
		ComponentName player = new ComponentName("org.example.player", "Player");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("video/*");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
		video.performClick();
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		// The video goes out as a content URI under the app's FileProvider authority.
		assertEquals("com.softwaresparadise.camera.fileprovider", play.getData().getAuthority());
		// The toast count is still one, so the successful click showed no toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
