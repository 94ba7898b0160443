/*
 * Titles the screen and inflates the preference tree from R.xml.preferences; PreferenceActivity
 * writes each change as it is made, so there is no save step.
 */
package rs.in.luka.android.poster;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Its preferences land in the default shared preferences, where
 * MainActivity reads them under the pref_* keys.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.prefs_title);
        addPreferencesFromResource(R.xml.preferences);
    }
}
