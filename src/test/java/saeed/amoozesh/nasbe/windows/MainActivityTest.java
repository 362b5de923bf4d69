/*
 * Robolectric tests that start MainActivity on the bundled assets and check its rows by position,
 * then open HtmlActivity and ImageViewActivity through their static fields. Rows come from the
 * adapter's getView with no recycled view, so each call builds a fresh row. Some checks poll with
 * await before asserting.
 */
package saeed.amoozesh.nasbe.windows;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	Activity activity;
	ListView list;

	void start(Intent intent) {
		// setup() runs create, start and resume, so the list exists before start returns.
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		list = (ListView) content(activity);
	}

	static View content(Activity activity) {
		// The first child of the content frame is the view passed to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	View row(int position, int id) {
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	TextView text(int position) {
		return (TextView) row(position, R.id.Row_txt);
	}

	// Idles the main looper until the image loads and highlights on other threads are done.
	static void await(BooleanSupplier done) throws Exception {
		// Polls at most 500 times with 10 ms sleeps, about five seconds, then returns without
		// failing; the caller's assertion reports a timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	// Taps a row's loaded image; returns the activity that its intent resolves to.
	String tapImage(int position) throws Exception {
		ImageView img = (ImageView) row(position, R.id.Row_img);
		await(() -> img.getDrawable() != null);
		img.performClick();
		// peek leaves the intent queued; null means the tap started nothing. The intent is
		// resolved against the manifest to name its target.
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		return intent == null ? null : activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void listsTextAndImageRows() throws Exception {
		start(new Intent());
		// Row 1 is text only and hides its image; row 2 is image only and hides its text.
		assertEquals("A text-only paragraph.", text(1).getText().toString());
		assertEquals(View.GONE, row(1, R.id.Row_img).getVisibility());
		assertEquals(View.GONE, text(2).getVisibility());
		ImageView img = (ImageView) row(3, R.id.Row_img);
		await(() -> img.getDrawable() != null);
		assertNotNull(img.getDrawable());
	}

	@Test
	public void sharesShareableTextWithLinks() {
		start(new Intent());
		// The share button starts a chooser; the wrapped ACTION_SEND intent sits in EXTRA_INTENT.
		row(0, R.id.ParagrafShare_BTN).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(text(0).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
		// Linkify turned the text's address into a URLSpan; row 1 is neither shareable nor
		// selectable.
		assertEquals("https://www.example.com", text(0).getUrls()[0].getURL());
		assertEquals(View.GONE, row(1, R.id.ParagrafShare_BTN).getVisibility());
		assertFalse(text(1).isTextSelectable());
	}

	@Test
	public void searchHighlightsTextRowsAndHidesTheRest() throws Exception {
		start(new Intent().putExtra("StrSearch", "paragraph").putExtra("OnlySearchparag", true));
		TextView txt = text(1);
		// Waits for a style span in the first 99 characters; getStyle 1 is Typeface.BOLD.
		await(() -> ((Spanned) txt.getText()).getSpans(0, 99, StyleSpan.class).length > 0);
		Spanned found = (Spanned) txt.getText();
		assertEquals(1, found.getSpans(0, found.length(), StyleSpan.class)[0].getStyle());
		assertEquals(0xffd84315, found.getSpans(0, found.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		// With OnlySearchparag, row 0 is hidden while row 4 stays visible.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).getVisibility());
		assertEquals(View.VISIBLE, text(4).getVisibility());
	}

	@Test
	public void tappedImagesOpenTheirScreens() throws Exception {
		start(new Intent());
		assertEquals(ImageViewActivity.class.getName(), tapImage(2));
		// The tap set ImageViewActivity's static fields before starting it.
		assertEquals("image.png", ImageViewActivity.Image);
		assertTrue(ImageViewActivity.AlowShare);
		assertEquals(HtmlActivity.class.getName(), tapImage(3));
		// HtmlActivity reads the static model left by the tap on row 3.
		Activity html = Robolectric.buildActivity(HtmlActivity.class).setup().get();
		assertEquals("Gif", html.getTitle());
		WebView web = (WebView) content(html);
		assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src='image.gif'"));
	}

	@Test
	public void imageScreenSharesOnlyWhenAllowed() {
		ImageViewActivity.Image = "image.png";
		// The static fields persist across iterations; getNextStartedActivity consumes each
		// intent, so the false pass sees null.
		for (boolean allowed : new boolean[] { true, false }) {
			ImageViewActivity.AlowShare = allowed;
			Activity screen = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
			content(screen).performClick();
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(allowed, chooser != null);
			if (allowed) {
				Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals("image/*", send.getType());
				assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content:"));
			}
		}
	}

	@Test
	public void styledRowsTakeTheStyleAndTheirImagesDoNotOpen() throws Exception {
		start(new Intent());
		// Row 4's style gives this color and size; tapping row 5's image starts nothing.
		assertEquals(0xff1565c0, text(4).getCurrentTextColor());
		assertEquals(20f, text(4).getTextSize(), 0.01f);
		assertNull(tapImage(5));
	}

	@Test
	public void textRowTypeShowsItsText() {
		start(new Intent());
		// A stock ArrayAdapter displays each item's toString.
		ArrayAdapter<textRowType> adapter = new ArrayAdapter<textRowType>(activity,
				android.R.layout.simple_list_item_1, Arrays.asList(new textRowType("Row", "")));
		assertEquals("Row", ((TextView) adapter.getView(0, null, list)).getText().toString());
	}
}
