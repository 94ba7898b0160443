/*
 * Holds the search criteria for a poster data request and turns them into a request URL. Each
 * setter normalises its input so every field is a string that is empty when unset. getDataUrl then
 * appends one encoded key=value pair per non-empty field, plus a device parameter that is always
 * present, through addRequestParam. The static helpers build a fresh instance with a single
 * criterion set.
 */
package rs.in.luka.android.poster;

import android.content.Context;

import java.net.URLEncoder;

public class FilterData implements InternalConstants {

	/**
	 * Every criterion starts empty; getDataUrl treats an empty string as "not set" and leaves that
	 * parameter out.
	 */
	private String title = "";
	private String country = "";
	private String director = "";
	private String actor = "";
	private String category = "";
	private String year = "";
	private String list = "";
	private String imdbid = "";

	public FilterData() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		if (value == null) {
			title = "";
		} else {
			title = value.trim();
		}
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String value) {
		if (value == null) {
			country = "";
		} else {
			country = value.trim();
		}
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String value) {
		if (value == null) {
			director = "";
		} else {
			director = value.trim();
		}
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String value) {
		if (value == null) {
			actor = "";
		} else {
			actor = value.trim();
		}
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		if (value == null) {
			category = "";
		} else {
			category = value.trim();
		}
	}

	public String getYear() {
		return year;
	}

	/**
	 * Keeps the value only if it parses as a whole number of at least 1900, so "1979" is stored,
	 * while "1899", "abc" and null all leave the year empty. The value is not trimmed, so " 1979"
	 * fails to parse.
	 */
	public void setYear(String value) {
		year = "";
		if (value != null) {
			try {
				if (Integer.parseInt(value) >= 1900) {
					year = value;
				}
			} catch (NumberFormatException e) {
				//ignore
			}
		}
	}

	public String getList() {
		return list;
	}

	/**
	 * Any index, including 0 or a negative one, becomes a non-empty string, so once set the list
	 * parameter is always sent.
	 */
	public void setList(final int index) {
		list = String.valueOf(index);
	}

	public String getImdbid() {
		return imdbid;
	}

	public void setImdbid(String value) {
		if (value == null) {
			imdbid = "";
		} else {
			imdbid = value.trim();
		}
	}

	/**
	 * Parameters are appended in a fixed order: title, director, actor, category, country, year,
	 * list, imdbid, then the device id. With title "Alien" and year "1979" the result is the data
	 * URL followed by titleKey=Alien&yearKey=1979&deviceKey=<id>, with nothing inserted between
	 * the data URL string and the first parameter.
	 */
	public String getDataUrl(final Context context) {
		StringBuffer params = new StringBuffer("");
		if (getTitle().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_title), getTitle());
		}
		if (getDirector().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_director), getDirector());
		}
		if (getActor().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_actor), getActor());
		}
		if (getCategory().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_category), getCategory());
		}
		if (getCountry().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_country), getCountry());
		}
		if (getYear().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_year), getYear());
		}
		if (getList().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_list), getList());
		}
		if (getImdbid().length() > 0) {
			addRequestParam(params, context.getString(R.string.cfg_url_param_imdbid), getImdbid());
		}
		addRequestParam(params, context.getString(R.string.cfg_url_param_device), Util.getAndroidId(context));
		return context.getString(R.string.cfg_url_data) + params.toString();
	}

	public static String getDefaultDataUrl(final Context context) {
		return new FilterData().getDataUrl(context);
	}

	public static String getListDataUrl(final Context context, final int index) {
		FilterData filterData = new FilterData();
		filterData.setList(index);
		return filterData.getDataUrl(context);
	}

	public static String getImdbIdDataUrl(final Context context, final String imdbid) {
		FilterData filterData = new FilterData();
		filterData.setImdbid(imdbid);
		return filterData.getDataUrl(context);
	}

	/**
	 * The separator is added only when the buffer already holds a parameter, so the first pair has
	 * no leading "&". Values are form-encoded, so a space becomes "+".
	 */
	private static void addRequestParam(final StringBuffer buffer, final String key, final String value) {
		if (buffer.length() > 0) {
			buffer.append(URL_PARAMETER_CONCAT);
		}
		buffer.append(key).append(URL_PARAMETER_EQUALS).append(URLEncoder.encode(value));
	}

}
