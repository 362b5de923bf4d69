/*
 * Builds one list row per paragraph, choosing a layout from the paragraph's V value and applying
 * its style, text, share button and link handling, then caches each row by position. In
 * search-only mode, a paragraph without the search string becomes an empty hidden View. After a
 * row is built, OpenImageTask highlights search hits in its text and loads any asset image through
 * Glide. A tap on that image opens it in a separate activity.
 */
package saeed.amoozesh.nasbe.windows;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Parag;
import com.SDTCOStyle.Layers.StyleParag;
import com.SDTCOStyle.Layers.eventDitails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Renders each paragraph once per position and keeps the view in RowViews, so convertView is never
 * recycled and later calls return the same instance.
 */
public class textRowAddapter extends ArrayAdapter<Parag> {

	private Context context;
	private List<Parag> values = new ArrayList<Parag>();
	private LayoutInflater inflater;
	/**
	 * Maps each list position to its built row. Entries are never removed, so a row keeps the
	 * state it had when it was first built.
	 */
	private Hashtable<Integer, View> RowViews = new Hashtable<Integer, View>();
	private String StrSearch = "";
	/**
	 * When true, rows whose text lacks StrSearch are replaced by hidden placeholder views.
	 */
	private Boolean OnlySearchparag = false;

	public textRowAddapter(Context context, List<Parag> objects,
			String StrSearch, Boolean OnlySearchparag) {
		super(context, R.layout.row_text0, objects);
		this.context = context;
		// Copies the paragraphs into a separate list, and getView reads only from this copy.
		values.addAll(objects);
		this.StrSearch = StrSearch;
		this.OnlySearchparag = OnlySearchparag;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!RowViews.containsKey(position)) {
			final Parag v = values.get(position);
			if (OnlySearchparag && !v.Text.contains(StrSearch)) {
				View view = new View(context);
				view.setVisibility(View.GONE);
				RowViews.put(position, view);
				return view;
			}
			int id = R.layout.row_text0;
			// A V of zero or below keeps row_text0; for example, V = 2 looks up the layout
			// resource named row_text2.
			if (v.V > 0) {
				id = Config.getStringResourceByName(context, "layout",
						"row_text" + v.V);
			}
			View rowView = inflater.inflate(id, parent, false);
			TextView txtTitle = rowView.findViewById(R.id.Row_txt);
			ImageView img = rowView.findViewById(R.id.Row_img);
			Button share = rowView.findViewById(R.id.ParagrafShare_BTN);
			share.setVisibility(View.GONE);

			if (v.StylePath.length() > 0)
				StyleParag.setStyleTextView(context, rowView, v.StylePath);

			if (!v.Text.equals("")) {
				if (v.CanShare) {
					share.setVisibility(View.VISIBLE);
					share.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Config.Share(context, v.Text);
						}
					});
				} else {
					share.setVisibility(View.GONE);
					// Text of a paragraph that cannot be shared is also made non-selectable.
					OldNew.setTextIsSelectable(txtTitle, false);
				}
				if (Config.isLinkifyText()) {
					txtTitle.setAutoLinkMask(Linkify.ALL);
					txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
				}
				txtTitle.setText(v.Text);
				txtTitle.setVisibility(View.VISIBLE);
			} else {
				txtTitle.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
			}
			// The image view is hidden here, but the task still starts so the search highlight is
			// applied; the task returns before loading any image.
			if (v.Image == null || v.Image.length() == 0) {
				img.setVisibility(View.GONE);
			}
			new OpenImageTask(v, img, txtTitle)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			RowViews.put(position, rowView);
			return rowView;
		} else {
			return RowViews.get(position);
		}
	}

	/**
	 * Does nothing in the background; the search highlight and, for a paragraph with an image,
	 * the Glide load both start in onPostExecute on the UI thread.
	 */
	private class OpenImageTask extends AsyncTask<String, Void, Object> {
		int W = 0;
		Parag parag;
		ImageView imageView;
		TextView Text;

		public OpenImageTask(Parag parag, ImageView imageView, TextView txt) {
			this.Text = txt;
			this.imageView = imageView;
			this.parag = parag;
			// Sets the Glide override size: paragraphs with V above 2 are decoded at 300 by 300
			// pixels, others at 800 by 800.
			if (parag.V > 2) {
				W = 300;
			} else {
				W = 800;
			}
		}

		@Override
		protected Object doInBackground(String... path) {
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (StrSearch != null && StrSearch.length() > 0) {
				Thread thread = new Thread(new Runnable() {
					public void run() {
						// post runs the edit on the UI thread after the text set in getView, so it
						// reads the row's plain text.
						Text.post(new Runnable() {
							public void run() {
								String Res = Text.getText().toString();
								// Wraps each occurrence of StrSearch in a bold coloured font tag,
								// and turns newlines into <br/> so Html.fromHtml keeps the line
								// breaks. The colour drops its alpha byte: for example, 0xFF00FF00
								// gives "ff00ff00" and then "00ff00".
								if (StrSearch.length() > 0)
									Res = Res
											.replace(
													StrSearch,
													"<font color='"
															+ "#"
															+ Integer.toHexString(
																	OldNew.getColor(
																			context,
																			R.color.searched_color))
																	.substring(
																			2)
															+ "'><b>"
															+ StrSearch
															+ "</b></font>")
											.replace("\n", "<br/>");
								Text.setText(Html.fromHtml(Res));
							}
						});
					}
				});
				thread.start();
			}
			if (parag.Image == null || parag.Image.length() == 0)
				return;

			Glide.with(context).load("file:///android_asset/" + parag.Image).crossFade()
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.listener(new RequestListener<String, GlideDrawable>() {

						@Override
						public boolean onResourceReady(GlideDrawable resource,
								String model, Target<GlideDrawable> target,
								boolean isFromMemoryCache, boolean isFirstResource) {
							// For layouts with V below 3, the image takes its natural height and a
							// width taken from Extensions.
							if (parag.V < 3) {
								ViewGroup.LayoutParams params = imageView
										.getLayoutParams();
								params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
								params.width = Extensions.getImageParagWith();
							}
							// Paragraphs with an event style get no tap handler here.
							if (!StyleParag.isEvent(parag.StylePath))
								imageView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (!StyleParag.AllStyles
												.contains(parag.StylePath)) {
											if (parag.Image.toLowerCase()
													.contains(".gif")) {
												Model mod = new Model(
														"Gif",
														false,
														"",
														Model.eventType.html,
														null);
												mod.e = new eventDitails();
												mod.e.URL = "<html><body style='background-color:black;text-align:center;'><img src='"
														+ parag.Image
														+ "' style='width:100%;max-height:100%'/></body></html>";
												// HtmlActivity reads its input from this static
												// field, so it has to be set before startActivity.
												HtmlActivity.model = mod;
												Intent intent = new Intent(
														Config.GetActivityName("HtmlActivity"));
												context.startActivity(intent);
											} else {
												// ImageViewActivity reads the image and share flag
												// from static fields set just before it starts.
												ImageViewActivity.Image = parag.Image;
												ImageViewActivity.AlowShare = parag.CanShare;
												Intent intent = new Intent(
														Config.GetActivityName("ImageViewActivity"));
												context.startActivity(intent);
											}
										}

									}
								});
							// Returning false lets Glide put the drawable into imageView itself.
							return false;
						}

						@Override
						public boolean onException(Exception e, String model,
								Target<GlideDrawable> target,
								boolean isFirstResource) {
							// A failed load hides the image view, so the row shows no empty image
							// space.
							imageView.setVisibility(View.GONE);
							return false;
						}
					}).override(W, W).into(imageView);
		}
	}
}
