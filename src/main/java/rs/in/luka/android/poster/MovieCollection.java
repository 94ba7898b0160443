/*
 * Holds the movies read from one URL: loadUrl downloads the page, splits it into lines and keeps
 * only the lines that Movie.createFromString accepts.
 */
package rs.in.luka.android.poster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MovieCollection implements Serializable {
	private static final long serialVersionUID = 7766031765341803928L;

	private List<Movie> movies;
	
	public MovieCollection() {
		movies = new ArrayList<Movie>();
	}
	
	public void loadUrl(String url) {
		// Cleared first, so a failed download leaves the collection empty rather than holding the
		// previous results.
		movies.clear();
		String data = Util.getWebPage(url);
		if (data == null) {
			return;
		}
		StringTokenizer st = new StringTokenizer(data, InternalConstants.INPUT_DELIMITER_LINE);
		while (st.hasMoreTokens()) {
			String line = st.nextToken().trim();
			Movie m = Movie.createFromString(line);
			if (m != null) {
				movies.add(m);
			}
		}
	}
	
	public Movie getMovie(int index) {
		return movies.get(index);
	}
	
	public int count() {
		return movies.size();
	}
	
}
