/*
 * Shows the static model in a WebView titled with model.Title, loading model.e.URL as the HTML
 * text; set model before starting.
 */
package saeed.amoozesh.nasbe.windows;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.SDTCOStyle.Layers.Model;

public class HtmlActivity extends Activity {

	public static Model model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(model.Title);
		WebView web = new WebView(this);
		// The asset base lets relative sources such as image.gif load from assets.
		web.loadDataWithBaseURL("file:///android_asset/", model.e.URL,
				"text/html", "UTF-8", null);
		setContentView(web);
	}
}
