/*
 * Holds one movie parsed from a delimited line of web data, and is serializable so it can travel
 * in a fragment's argument bundle. createFromString needs exactly four fields (id, title, year,
 * info URL) and returns null for any line that does not fit, so callers filter on null. The poster
 * URL is a configured format string filled with the id, and getPoster downloads it through Util.
 */
package rs.in.luka.android.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.Serializable;
import java.util.StringTokenizer;

public class Movie implements Serializable {
	private static final long serialVersionUID = 1405644895790236200L;

	private String infoUrl = "";
	private String title = "";
	private int year = 1900;
	private int id = 0;
	
	public Movie(int id, String title, int year, String infoUrl) {
		this.id = id;
		this.title = title;
		this.year = year;
		this.infoUrl = infoUrl;
	}
	
	public static Movie createFromString(String line) {
		StringTokenizer st = new StringTokenizer(line, InternalConstants.INPUT_DELIMITER_WORD);
		// StringTokenizer merges consecutive delimiters, so an empty field lowers the count and
		// the line is rejected instead of having its fields shifted.
		if (st.countTokens() != 4) {
			return null;
		}
		
		try {
			int id = Integer.parseInt(st.nextToken().trim());
			String title = st.nextToken().trim();
			int year = Integer.parseInt(st.nextToken().trim());
			String infoUrl = st.nextToken().trim();
			
			// A line failing these checks returns null without logging, e.g. year 1750 or a title
			// that is blank after trimming.
			if (id > 0 && year > 1800 && title.length() > 0 && infoUrl.length() > 0) {
				return new Movie(id, title, year, infoUrl);
			}
		}
		catch (NumberFormatException nfe) {
			// Only a non-numeric id or year lands here; the line is logged and null is returned.
			Log.e(InternalConstants.LOG_TAG, "Invalid integer found in web data [" + line + "]: " + nfe);
		}
		return null;
	}
	
	public String getInfoUrl() {
		return infoUrl;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getYear() {
		return year;
	}
	
	public int getNum() {
		return id;
	}
	
	public String getTitleAndYear() {
		return getTitle() + " (" + getYear() + ")";
	}
	
	public String getPosterUrl(Context context) {
		String format = context.getString(R.string.cfg_url_poster);
		return String.format(format, id);
	}
	
	/**
	 * Blocking network fetch, so it must run off the main thread as PosterFragment does; returns
	 * null if the download or decode fails.
	 */
	public Bitmap getPoster(Context context) {
		String format = context.getString(R.string.cfg_url_poster);
		String url = String.format(format, id);
		return Util.getWebImage(url);
	}

}
