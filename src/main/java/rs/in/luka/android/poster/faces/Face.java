/*
 * Holds one credited person for a title: an id, name, role, type and thumbnail url. A Face is
 * built either by parsing a pipe-delimited line or from a fixed sample list. Parsing returns null
 * when a line does not split into exactly five fields. hasThumbnail decides which row layout the
 * list uses.
 */
package rs.in.luka.android.poster.faces;

import java.util.ArrayList;
import java.util.List;

public class Face {
    private String id;
    private String name;
    private String role;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A url counts as a thumbnail only if it has at least two characters, so null, empty and
     * one-character values all report false.
     */
    public boolean hasThumbnail() {
        return url != null && url.length() > 1;
    }

    /**
     * Splits on "|" into exactly five fields: id, name, role, type, url. Returns null for any
     * other count. Empty fields are kept, so "1|Name||Director|u" gives a director with no role.
     */
    public static Face createFromString(String faceData) {
        // The -1 limit keeps trailing empty strings. For example, "1|A|B|Actor|" splits into five
        // fields with an empty url, whereas the default split would drop that last field and give
        // four, so the line would be rejected.
        String[] fields = faceData.split("\\|", -1);
        Face face = null;
        if (fields.length == 5) {
            face = new Face();
            face.setId(fields[0].trim());
            face.setName(fields[1].trim());
            face.setRole(fields[2].trim());
            face.setType(fields[3].trim());
            face.setUrl(fields[4].trim());
        }
        return face;
    }

    /**
     * Builds four fixed entries, a director with an empty role and three actors, each with a
     * thumbnail url. It assigns the fields directly instead of going through the setters.
     */
    public static List<Face> testFaces() {
        List<Face> faces = new ArrayList<Face>();
        Face f1 = new Face();
        f1.id = "1732981";
        f1.name = "Martin McDonagh";
        f1.role = "";
        f1.type = "Director";
        f1.url = "http://www.poster-faces.example/f/8/1/aa__1732981.jpg";
        faces.add(f1);

        Face f2 = new Face();
        f2.id = "0005377";
        f2.name = "Sam Rockwell";
        f2.role = "Billy";
        f2.type = "Actor";
        f2.url = "http://www.poster-faces.example/f/7/7/aa__0005377.jpg";
        faces.add(f2);

        Face f3 = new Face();
        f3.id = "0180411";
        f3.name = "Abbie Cornish";
        f3.role = "Kaya";
        f3.type = "Actor";
        f3.url = "http://www.poster-faces.example/f/1/1/aa__0180411.jpg";
        faces.add(f3);

        Face f4 = new Face();
        f4.id = "0000686";
        f4.name = "Cristopher Walken";
        f4.role = "Hans";
        f4.type = "Actor";
        f4.url = "http://www.poster-faces.example/f/8/6/aa__0000686.jpg";
        faces.add(f4);
        return faces;
    }
}
