/*
 * Constants shared by every class that implements this interface, such as FilterData, which joins
 * URL parameters with URL_PARAMETER_CONCAT and URL_PARAMETER_EQUALS. The poster settings belong
 * together: the JPEG compress format matches the image/jpeg MIME type and the .jpg extension.
 */
package rs.in.luka.android.poster;

import android.graphics.Bitmap;

public interface InternalConstants {

	static final String LOG_TAG = "MPosters";
	static final int MAX_HTTP_CONNECTIONS = 5;
	static final int CONNECTION_TIMEOUT = 10000;
	static final int INPUT_BUFFER_SIZE = 512;
	static final int SLIDESHOW_INITIAL_DELAY = 3;
	
	static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
	static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";
	static final String BUNDLE_KEY_SLIDESHOW = "BUNDLE_KEY_SLIDESHOW";

	static final String INPUT_DELIMITER_LINE = "\n";
	static final String INPUT_DELIMITER_WORD = "|";
	
	static final String URL_PARAMETER_EQUALS = "=";
	static final String URL_PARAMETER_CONCAT = "&";
	
	static final Bitmap.CompressFormat POSTER_FILE_FORMAT = Bitmap.CompressFormat.JPEG;
	static final String POSTER_MIME_TYPE = "image/jpeg";
	static final String POSTER_FILE_EXTENSION = ".jpg";
	static final int POSTER_FILE_QUALITY = 90;
}
