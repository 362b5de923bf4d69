/*
 * Gives the device screen width in pixels from the system display metrics.
 */
package saeed.amoozesh.nasbe.windows;

import android.content.res.Resources;

public class Extensions {

	// The screen's width in pixels, which a full-width paragraph image takes.
	public static int getImageParagWith() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
