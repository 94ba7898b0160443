/*
 * Feeds a list view with face rows, choosing one of two row layouts for each item by whether it
 * has a thumbnail. getItemViewType returns an index into LAYOUTS, and getViewTypeCount matches its
 * length, so the list recycles a view only into a row of the same layout. Thumbnail rows pass the
 * url to an ImageLoader, and other rows leave out the image.
 */
package rs.in.luka.android.poster.faces;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.in.luka.android.poster.InternalConstants;
import rs.in.luka.android.poster.R;

public class LazyAdapter extends BaseAdapter {
    public static final int[] LAYOUTS = {R.layout.faces_list_row, R.layout.faces_list_row_nothumb};
    private Activity activity;
    private List<Face> faces;
    /**
     * This is static and reassigned by each constructor, so all adapters share the inflater from
     * the most recently constructed one.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 

    /**
     * Shows the fixed sample faces from Face.testFaces.
     */
    public LazyAdapter(Activity a) {
        this(a, Face.testFaces());
    }

    public LazyAdapter(Activity a, List<Face> faces) {
        activity = a;
        this.faces = faces;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return faces.size();
    }

    public Object getItem(int position) {
        return faces.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }
    @Override
    public int getItemViewType(int position) {
        // Index 0 is the thumbnail layout and 1 is the text-only one, matching the order of
        // LAYOUTS.
        return faces.get(position).hasThumbnail() ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        final int type = getItemViewType(position);
        // A recycled convertView is reused as it is. The list only passes back a view of the same
        // type, so a type 0 row always has the list_image view.
        if (convertView == null) {
            vi = inflater.inflate(LAYOUTS[type], null);
        }
        Face face = faces.get(position);

        TextView name = vi.findViewById(R.id.name);
        name.setText(face.getName());

        TextView role = vi.findViewById(R.id.role);
        role.setText(face.getRole());

        TextView extra = vi.findViewById(R.id.extra);
        extra.setText(face.getType());
        if (type == 0) {
            ImageView thumb_image = vi.findViewById(R.id.list_image);
            Log.d(InternalConstants.LOG_TAG, "Face url: " + face.getUrl());
            imageLoader.displayImage(face.getUrl(), thumb_image);
        }
        return vi;
    }
}
