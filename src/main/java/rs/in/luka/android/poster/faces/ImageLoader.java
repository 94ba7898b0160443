/*
 * Shows a loading drawable in the ImageView at once, fetches the picture by url through
 * Util.getWebImage on an AsyncTask background thread, and sets it back on the UI thread in
 * onPostExecute.
 */
package rs.in.luka.android.poster.faces;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import rs.in.luka.android.poster.R;
import rs.in.luka.android.poster.Util;

/**
 * Loads face thumbnails off the UI thread. List rows are recycled, so each view is tagged with
 * the url it should show, and a picture is set only on a view still tagged with its url.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void displayImage(final String url, final ImageView imageView) {
        imageView.setTag(url);
        imageView.setImageResource(R.drawable.faces_loading);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return Util.getWebImage(url);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap leaves the loading drawable in place, and a view that was retagged
                // for another url in the meantime keeps its newer picture.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
