/*
 * Static helpers: resource lookup by name, a plain-text share chooser, the linkify switch and
 * intent action names.
 */
package saeed.amoozesh.nasbe.windows;

import android.content.Context;
import android.content.Intent;

public class Config {

	public static boolean LinkifyText = true;

	/**
	 * Returns 0 when no resource of that type and name exists in the app package.
	 */
	public static int getStringResourceByName(Context context, String type,
			String name) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	/**
	 * Wraps an ACTION_SEND text intent in a chooser titled with R.string.share.
	 */
	public static void Share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent,
				context.getString(R.string.share)));
	}

	public static boolean isLinkifyText() {
		return LinkifyText;
	}

	// The action of the named activity's intent-filter in the manifest.
	public static String GetActivityName(String name) {
		return "saeed.amoozesh.nasbe.windows." + name;
	}
}
