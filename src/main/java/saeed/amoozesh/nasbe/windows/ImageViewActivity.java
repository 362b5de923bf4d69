/*
 * Shows the asset named by the static Image in an ImageView; when AlowShare is set, a tap saves
 * the bitmap to the media store and offers it through a share chooser. Both fields must be set
 * before the activity starts.
 */
package saeed.amoozesh.nasbe.windows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

public class ImageViewActivity extends Activity {

	public static String Image;
	public static boolean AlowShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed open leaves bitmap null, so the view shows nothing.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getAssets().open(Image));
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Bitmap bm = bitmap;
		ImageView img = new ImageView(this);
		img.setImageBitmap(bm);
		if (AlowShare)
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// insertImage returns a content: URI string for the stored copy, titled with
					// the asset name.
					String uri = MediaStore.Images.Media.insertImage(
							getContentResolver(), bm, Image, null);
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
					startActivity(Intent.createChooser(intent,
							getString(R.string.share)));
				}
			});
		setContentView(img);
	}
}
