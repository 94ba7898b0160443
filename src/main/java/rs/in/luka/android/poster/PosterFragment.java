/*
 * Shows one movie poster filling a RelativeLayout. The movie comes from the "movie" argument in
 * onCreate. onCreateView inflates the layout and starts an AsyncTask that downloads the poster, or
 * decodes the app icon when the movie is null, off the main thread. It then swaps an ImageView
 * into the content container. A long press on the image is forwarded to the hosting MainActivity,
 * and the bitmap is recycled when the fragment is destroyed.
 */
package rs.in.luka.android.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PosterFragment extends Fragment implements InternalConstants {

	private Context context;
	private Movie movie;
	private Bitmap bitmap;
	/**
	 * Set in onCreateView before the load task starts, so onPostExecute can add the image to it.
	 */
	private RelativeLayout content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = getActivity();
        movie = (Movie) getArguments().getSerializable("movie");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		View v = inflater.inflate(R.layout.poster, viewGroup, false);
		content = (RelativeLayout) v.findViewById(R.id.content);
		loadBitmap();
		return v;
	}
	
	private void loadBitmap() {
		AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap b = null;
				// A null movie means the adapter had an empty collection, so the bundled icon
				// stands in as a placeholder.
				if (movie == null) {
					b = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_hires_2);
				}
				else {
					b = movie.getPoster(context);
				}
				return b;
			}
			
			@Override
			protected void onPostExecute(Bitmap result) {
				// load it
				if (result != null) {
					// Kept so onDestroy can recycle it; a failed load leaves it null.
					bitmap = result;
					
					Log.d(LOG_TAG, "Inflating bitmap " + result.getWidth() + "x" + result.getHeight());
					
					ImageView iv = new ImageView(context);
					iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
					iv.setImageBitmap(result);
				    
					iv.setOnLongClickListener(
							new View.OnLongClickListener() {
								@Override
								public boolean onLongClick(View v) {
									// The cast requires the host activity to be MainActivity.
									// Returning true consumes the long press so no normal click
									// follows.
									MainActivity a = (MainActivity) getActivity();
									a.onLongClick();
									return true;
								}
							}
					);

					RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					// Clears whatever the container already holds, so the poster replaces it
					// instead of stacking on top.
					content.removeAllViews();
					content.addView(iv, lparam);
				}
				else
				{
					Log.e(LOG_TAG, "Could not get bitmap");	
				}
			}
		};
		// Runs on every onCreateView, so each recreated view starts a new download.
		task.execute((Void) null);
	}

	@Override
	public void onDestroy() {
		// Frees the pixel memory; nothing may draw this bitmap after this point.
		if (bitmap != null ) {
			bitmap.recycle();
		}
		super.onDestroy();
	}
	
}
