/*
 * Static helpers for network and asset access. getWebPage fetches a URL as a string with a new
 * Apache HTTP client per call, and getWebImage decodes a URL stream into a Bitmap; both log
 * failures and return null instead of throwing. Asset text files are read as trimmed, non-empty
 * lines and cached by file name in a static map shared by all callers, so later calls reuse the
 * array from the first successful read. getContent and the named list getters all go through that
 * cache.
 */
package rs.in.luka.android.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Util implements InternalConstants {

	/**
	 * Keyed by asset file name. The arrays are shared, so a caller that modifies a returned array
	 * changes it for every later caller.
	 */
	private static Map<String, String[]> assetLines = new HashMap<String, String[]>();
	
	public static String getWebPage(String url) {
		Log.d(LOG_TAG, "Loading content from " + url);
		HttpClient httpclient = new DefaultHttpClient();
		String responseBody = null;
		try {
			HttpGet httpget = new HttpGet(url);
			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for status codes of 300
			// and above, which the catch turns into a null result.
			responseBody = httpclient.execute(httpget, responseHandler);
			Log.d(LOG_TAG, responseBody);
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "Error while getting HTTP response from " + url + ": " + e);
		}
		finally {
			// When HttpClient instance is no longer needed, shut down the connection manager to ensure immediate deallocation of all system resources
			httpclient.getConnectionManager().shutdown();
		}
		return responseBody;
	}
	
	public static Bitmap getWebImage(String url) {
		Log.d(LOG_TAG, "Loading bitmap from url: " + url);
		Bitmap result = null;
		InputStream input = null;
		try {
			URL u = new URL(url);
			// For an http URL getContent yields an InputStream; any other content object fails the
			// cast, and the catch turns that into a null result.
			input = (InputStream) u.getContent();
			// decodeStream returns null for data it cannot decode as an image, so result can be
			// null with no exception.
			result = BitmapFactory.decodeStream(input);
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "Error while loading image from " + url + ": " + e);
		}
		finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(LOG_TAG, "Error while loading image from " + url + ": " + e);
				}
			}
		}
		return result;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// All three checks must pass; with no active network, networkInfo is null and the result
		// is false.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
		    return true;
		}
		return false;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A missing id becomes the empty string, so callers never get null.
		return androidId == null ? "" : androidId.trim();		
	}
	
	/**
	 * Rejoins the cached lines with newline separators and no trailing newline, e.g. lines a and b
	 * give "a\nb". Blank lines and edge spaces are already gone, and an unreadable file gives an
	 * empty string.
	 */
	public static String getContent(Context context, String filename) {
		String[] lines = Util.getLines(context, filename);
		StringBuffer page = new StringBuffer("");
		boolean first = true;
		for (String line : lines) {
			if (!first) {
				page.append("\n");
			}
			page.append(line);
			first = false;
		}
		return page.toString();
	}
	
	public static String[] getLines(Context context, String filename) {
		// A cache hit returns the same array instance handed out before.
		if (assetLines.containsKey(filename)) {
			return assetLines.get(filename);
		}
		String line = "";
		String[] result = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));
			List<String> temp = new ArrayList<String>();
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					temp.add(line);
				}
			}
			result = temp.toArray(new String[temp.size()]);
			// Only a fully read file is cached; after an IOException the empty array below is
			// returned but not stored, so the next call tries the file again.
			assetLines.put(filename, result);
		}
		catch (IOException e) {
			Log.e(LOG_TAG, "Error while reading asset file " + filename + ": " + e.toString());
			result = new String[0];
		}
		finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Log.e(LOG_TAG, "Could not close asset file " + filename + ": " + e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Each of these getters returns the cached trimmed lines of its named asset, or an empty array
	 * if the file cannot be read.
	 */
	public static String[] getActors(Context context) {
		return getLines(context, "actors.txt");
	}

	public static String[] getDirectors(Context context) {
		return getLines(context, "directors.txt");
	}
	
	public static String[] getCategories(Context context) {
		return getLines(context, "categories.txt");
	}

	public static String[] getCountries(Context context) {
		return getLines(context, "countries.txt");
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. A failed read or write is thrown to the
	 * caller, so a partial copy never looks like success. Neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException
	{
	    byte[] buffer = new byte[1024];
	    while (true) {
	        int count = is.read(buffer, 0, buffer.length);
	        if (count == -1) {
	            break;
	        }
	        // Writes only count bytes, because the last read can fill the buffer only partly.
	        os.write(buffer, 0, count);
	    }
	}
	
}
