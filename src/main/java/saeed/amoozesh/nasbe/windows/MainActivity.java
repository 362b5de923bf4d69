/*
 * Reads every paragraph from the JSON asset into Parag objects and shows them in a ListView
 * through textRowAddapter, passing the intent's search text and OnlySearchparag flag.
 */
package saeed.amoozesh.nasbe.windows;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.SDTCOStyle.Layers.Parag;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The start: lists the paragraphs of assets/paragraphs.json.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Parag> parags = new ArrayList<Parag>();
		try {
			// The \A delimiter makes next() return the whole stream as one token; a missing or
			// empty file throws and is caught, leaving the list empty.
			JSONArray array = new JSONArray(new Scanner(getAssets().open(
					"paragraphs.json"), "UTF-8").useDelimiter("\\A").next());
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Parag parag = new Parag();
				// Missing keys give empty strings, 0 or false instead of throwing.
				parag.Text = o.optString("Text");
				parag.Image = o.optString("Image");
				parag.StylePath = o.optString("StylePath");
				parag.V = o.optInt("V");
				parag.CanShare = o.optBoolean("CanShare");
				parags.add(parag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String StrSearch = getIntent().getStringExtra("StrSearch");
		ListView list = new ListView(this);
		list.setAdapter(new textRowAddapter(this, parags,
				StrSearch == null ? "" : StrSearch, getIntent()
						.getBooleanExtra("OnlySearchparag", false)));
		setContentView(list);
	}
}
