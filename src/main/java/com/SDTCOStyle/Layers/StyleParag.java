/*
 * Loads each paragraph style file from assets once per path, caches it, and applies its color and
 * size to a row's text view; isEvent reads only the cache.
 */
package com.SDTCOStyle.Layers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import saeed.amoozesh.nasbe.windows.R;

/**
 * Paragraph styles: asset Properties files (textColor=#RRGGBB, textSize in sp, event=true|false).
 */
public class StyleParag {

	public static ArrayList<String> AllStyles = new ArrayList<String>();
	/**
	 * Keyed by asset path; an unreadable file is still stored as an empty Properties, so it is not
	 * reopened and sets no style.
	 */
	private static Hashtable<String, Properties> Styles = new Hashtable<String, Properties>();

	public static void setStyleTextView(Context context, View view, String path) {
		Properties style = Styles.get(path);
		if (style == null) {
			style = new Properties();
			try {
				InputStream in = context.getAssets().open(path);
				style.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Styles.put(path, style);
			AllStyles.add(path);
		}
		TextView txt = view.findViewById(R.id.Row_txt);
		// Color.parseColor yields an opaque ARGB value, e.g. #1565C0 becomes 0xff1565c0.
		if (style.getProperty("textColor") != null)
			txt.setTextColor(Color.parseColor(style.getProperty("textColor")));
		// setTextSize(float) takes sp, so textSize=20 means 20 sp.
		if (style.getProperty("textSize") != null)
			txt.setTextSize(Float.parseFloat(style.getProperty("textSize")));
	}

	/**
	 * False for any path setStyleTextView has not loaded yet.
	 */
	public static boolean isEvent(String path) {
		Properties style = Styles.get(path);
		return style != null && "true".equals(style.getProperty("event"));
	}
}
