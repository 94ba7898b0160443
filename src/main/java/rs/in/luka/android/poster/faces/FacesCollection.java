/*
 * Fetches the face list for one numeric id. The id is formatted into a configured url, the page is
 * downloaded, and each line is parsed into a Face. Lines that fail to parse are skipped, and a
 * failed download (null data) yields an empty list, never null.
 */
package rs.in.luka.android.poster.faces;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import rs.in.luka.android.poster.InternalConstants;
import rs.in.luka.android.poster.R;
import rs.in.luka.android.poster.Util;

public class FacesCollection {

    private Activity activity;
    private int id;

    public FacesCollection(Activity activity,  int id) {
        this.activity = activity;
        this.id = id;
    }

    public List<Face> getFaces() {
        List<Face> faces = new ArrayList<Face>();
        String url = String.format(activity.getString(R.string.cfg_url_faces), id);
        String data = Util.getWebPage(url);
        if (data != null) {
            // StringTokenizer never returns empty tokens, so blank lines are skipped. A
            // whitespace-only line trims to "", which splits into one field and is dropped as
            // null.
            StringTokenizer st = new StringTokenizer(data, InternalConstants.INPUT_DELIMITER_LINE);
            while (st.hasMoreTokens()) {
                String faceData = st.nextToken().trim();
                Face face = Face.createFromString(faceData);
                if (face != null) {
                    faces.add(face);
                }
            }
            return faces;
        } else {//getWebPage was unsuccessfull
            return faces;
        }
    }
}
