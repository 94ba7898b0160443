/*
 * Hosts a swipeable pager of movie posters and drives everything done with them: loading movie
 * lists, browsing faces, saving and sharing posters, a timed slideshow and a status bar that can
 * be hidden. Movie lists come from MovieDataLoader tasks, which fetch a collection off the UI
 * thread and hand it to setMovieCollection, where the adapter and the pager are refreshed
 * together. The currentPage field is the shared cursor: the page listener writes it, and the menu
 * actions, the slideshow and state saving read it. SlideshowManager and FullscreenManager are
 * inner helpers tied to the activity lifecycle through onPause and onResume.
 */
package rs.in.luka.android.poster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rs.in.luka.android.poster.faces.Face;
import rs.in.luka.android.poster.faces.FacesCollection;
import rs.in.luka.android.poster.faces.LazyAdapter;

public class MainActivity extends FragmentActivity
        implements FilterDialog.OnFilterChangedListener, InternalConstants {

    /**
     * Owns the slideshow running flag and its timer; it is created before any saved state is
     * restored into it.
     */
    private SlideshowManager slideshowManager;
    private FullscreenManager fullscreenManager;

    private ViewPager pager;
    private PosterAdapter posterData;
    private Dialog facesDialog;
    private SharedPreferences preferences;

    /**
     * Index of the shown page, set by the page listener and by setMovieCollection; every
     * page-based action checks it against the collection size before use.
     */
    int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.main);

        pager = (ViewPager)findViewById(R.id.pager);
        // Stops the screen from turning off, so a running slideshow stays visible.
        pager.setKeepScreenOn(true);

        posterData = new PosterAdapter(getSupportFragmentManager());
        pager.setAdapter(posterData);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps currentPage in step with swipes and with programmatic setCurrentItem
                // calls, which also reach this listener.
                MainActivity.this.currentPage = i;
                showMovieInfo(currentPage);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        slideshowManager = new SlideshowManager();
        fullscreenManager = new FullscreenManager();

        // A saved state carries the whole serialized collection, so a rotation restores the list
        // and page without reloading from the network.
        if (savedInstanceState != null) {
            MovieCollection movies = (MovieCollection) savedInstanceState.getSerializable(BUNDLE_KEY_DATA);
            int position = savedInstanceState.getInt(BUNDLE_KEY_POSITION);
            setMovieCollection(movies, position);

            // Only the flag is restored here; the timer itself is started later by onResume.
            slideshowManager.restoreFrom(savedInstanceState);

            Log.d(LOG_TAG, "Restoring state, position: " + position
                        + "/"+movies.count()
                        +", slideshow=" +slideshowManager.isSlideshowRunning());
        } else {
            // First start with no saved state loads the default list in the background; the pager
            // stays empty until that task finishes.
            new MovieDataLoader().load();
            Log.d(LOG_TAG, "New default movie collection loaded");
        }

        // Runs last, so the news dialog is shown over the freshly built screen.
        runOnlyOnce();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing removes pending ticks but keeps the running flag, so onResume can restart the
        // slideshow.
        slideshowManager.pause();
        // The faces dialog is dismissed so it does not outlive a paused activity.
        if (facesDialog != null && facesDialog.isShowing()) {
            facesDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the status bar preference, which may have changed in SettingsActivity while
        // this activity was paused.
        fullscreenManager.update();
        slideshowManager.resume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without a connection nothing can load, so the activity shows an error and closes once
        // it is confirmed.
        if (!Util.isOnline(this)) {
            MessageDialog.showOkActionDialog(this,
                    getString(R.string.ui_error), getString(R.string.ui_no_internet),
                    new MessageDialog.Action() {
                        @Override
                        public void whenConfirmed() {
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_KEY_DATA, posterData.getMovies());
        // With an empty collection the saved position is forced to 0, so a stale page index is
        // never restored.
        int currentPage = posterData.getMovies().count() > 0 ? this.currentPage : 0;
        outState.putInt(BUNDLE_KEY_POSITION, currentPage);

        slideshowManager.saveTo(outState);

        Log.d(LOG_TAG, "Saved state, position: " + currentPage
                + "/"+posterData.getCount()
                +", slideshow=" +slideshowManager.isSlideshowRunning());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Title and icon are rebuilt on every menu opening, so the slideshow item always offers
        // the action opposite to the current state.
        boolean result = super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.menu_slideshow);
        item.setTitle(slideshowManager.isSlideshowRunning() ?
                R.string.menu_slideshow_stop : R.string.menu_slideshow);
        item.setIcon(slideshowManager.isSlideshowRunning() ?
                R.drawable.slideshow_stop : R.drawable.slideshow);

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The slideshow item toggles; every other item stops a running slideshow first, so the
        // pager does not move on while a dialog, task or other activity is in use.
        if (item.getItemId() == R.id.menu_slideshow) {
            slideshowManager.toggle();
        } else {
            slideshowManager.stop();
            switch (item.getItemId()) {
                case R.id.menu_search:
                    menuActionSearch();
                    break;
                case R.id.menu_faces:
                    menuActionFaces();
                    break;
                case R.id.menu_predefined:
                    menuActionPredefined();
                    break;
                case R.id.menu_share:
                    menuActionShare();
                    break;
                case R.id.menu_settings:
                    menuActionSettings();
                    break;
                case R.id.menu_browse:
                    menuActionLaunchImdb();
                    break;
                case R.id.menu_rewind:
                    menuActionRewind();
                    break;
                case R.id.menu_reload:
                    menuActionReload();
                    break;
                case R.id.menu_save:
                    menuActionSavePoster();
                    break;
                case R.id.menu_rate:
                    menuActionRate();
                    break;
                case R.id.menu_about:
                    menuActionAboutUs();
                    break;
            }
        }

        return true;
    }

    public void menuActionSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void menuActionFaces() {
        int page = this.currentPage;
        // Runs only when the page lies in [0, count), so FacesLoader never asks for a movie that
        // is not there; with an empty collection nothing happens.
        if (posterData.getMovies().count() > page && page >= 0) {
            new FacesLoader(page).showFaces();
        }
    }

    public void menuActionShare() {
        int page = this.currentPage;
        if (posterData.getMovies().count() > page && page >= 0) {
            new PosterShare(page).share();
        }
    }

    /**
     * A long press stops a running slideshow; otherwise it opens the faces of the current movie.
     */
    public void onLongClick() {
        if (slideshowManager.isSlideshowRunning()){
            slideshowManager.stop();
        } else {
            menuActionFaces();
        }
    }

    public void menuActionPredefined() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ui_dialog_predefined_title);
        builder.setItems(R.array.cfg_predefined_sets, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each choice builds a data URL for the chosen index and starts a fresh loader,
                // which replaces the whole collection and jumps to page 0.
                new MovieDataLoader(FilterData.getListDataUrl(MainActivity.this, which)).load();
                // The 'which' argument contains the index position of the selected item
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void menuActionRate() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.cfg_app_rate)));
        startActivity(intent);
    }

    private void menuActionRewind() {
        pager.setCurrentItem(0);
    }

    private void menuActionSearch() {
        // Resolved by onCreateDialog, which builds the FilterDialog with this activity as its
        // listener, so filterChanged receives the result.
        showDialog(FilterDialog.ID);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case FilterDialog.ID:
                dialog = new FilterDialog(this, this);
                break;
            default:
                // Any other id gets no dialog.
                dialog = null;
                break;
        }
        return dialog;
    }

    private void menuActionAboutUs() {
        MessageDialog.showOkHtmlDialog(this, getString(R.string.ui_dialog_about_title),
                Util.getContent(this, "about.html"));
    }


    private void menuActionReload() {
        // Loads the default list again, replacing whatever list or filter is shown.
        new MovieDataLoader().load();
    }


    private void menuActionSavePoster() {
        int page = this.currentPage;
        if (posterData.getMovies().count() > page && page >= 0) {
            new PosterSaver(page).save();
        }
    }

    /**
     * Opens the current movie's info page in an external viewer; with an empty collection or an
     * out-of-range page it does nothing.
     */
    private void menuActionLaunchImdb() {
        int page = this.currentPage;
        MovieCollection movies = posterData.getMovies();
        if (movies.count() > page && page >= 0) {
            String url = movies.getMovie(page).getInfoUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    @Override
    public void filterChanged(FilterData filterData) {
        // A changed filter becomes a new data URL and a full reload starting at page 0.
        new MovieDataLoader(filterData.getDataUrl(this)).load();
    }

    public void setMovieCollection(MovieCollection movies, int position) {
        this.posterData.setMovies(movies);
        // The pager is first sent to the start, so a new list always begins from a clean position,
        // even when it has no items.
        this.pager.setCurrentItem(-1);
        if (movies.count() > 0) {
            // currentPage is set only for a non-empty list; otherwise it keeps its old value,
            // which the page guards reject when it is out of range.
            this.pager.setCurrentItem(currentPage = position);
        }
        // Passing -1 for an empty list makes showMovieInfo show its "nothing found" texts.
        showMovieInfo(movies.count() > 0 ? position : -1);
    }

    private void showMovieInfo(int page) {
        TextView infoView = (TextView) findViewById(R.id.info);
        TextView counterView = (TextView) findViewById(R.id.counter);
        // Both views are missing when FullscreenManager has removed the status layout, and then
        // nothing is written.
        if (infoView != null && counterView != null) {
            MovieCollection movies = posterData.getMovies();
            if (page >= 0 && movies.count() > 0 && page < movies.count()) {
                infoView.setText(movies.getMovie(page).getTitleAndYear());
                // The separator shows the slideshow state: page index 2 of 10 reads "3/10" when
                // idle and "3|10" while the slideshow runs.
                String separator = slideshowManager.isSlideshowRunning() ? "|" : "/";
                counterView.setText((page + 1) + separator + movies.count());
            } else {
                infoView.setText(getString(R.string.ui_nothing_found));
                counterView.setText(getString(R.string.ui_nothing_found_counter));
            }
        }
    }

    public void onPageChanged(int page) {
        showMovieInfo(page);
    }

    private void runOnlyOnce() {
        PackageInfo pInfo;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The key includes versionCode, so the news page is shown once for each installed
            // version rather than once in total.
            String preferenceNameFirstRun = "firstRun-" + pInfo.versionCode;
            // Activity-private preferences are used here, separate from the default preferences
            // that hold the user settings.
            SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);

            boolean firstRun = preferences.getBoolean(preferenceNameFirstRun, true);

            if (firstRun == true) {

                // mark first time has runned.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(preferenceNameFirstRun, false);
                // The flag is saved before the dialog is shown, so a crash or rotation while it is
                // open does not show it again.
                editor.commit();
                MessageDialog.showOkHtmlDialog(this,
                        getString(R.string.ui_dialog_news_title),
                        Util.getContent(this, "news.html"));
            }

        } catch (PackageManager.NameNotFoundException e) {
            // this shouldn't happen
            Log.e(LOG_TAG, "Error while serving first run news page: " + e);
        }
    }

    /**
     * Loads a movie collection from a URL in the background behind a progress dialog, then
     * installs it at page 0. Each instance can be executed only once, as AsyncTask allows, so
     * every reload creates a new loader.
     */
    private class MovieDataLoader extends AsyncTask<Void, Void, MovieCollection> {

        private ProgressDialog progressDialog;
        private String url;

        public MovieDataLoader(String url) {
            this.url = url;
        }

        public MovieDataLoader() {
            // With no URL given, the default list URL is used, as on first start and for reload.
            this.url = FilterData.getDefaultDataUrl(MainActivity.this);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this, "",
                    getString(R.string.ui_loading_movie_data));
        }

        @Override
        protected MovieCollection doInBackground(Void... params) {
            MovieCollection movieCollection = new MovieCollection();
            movieCollection.loadUrl(url);
            return movieCollection;
        }

        @Override
        protected void onPostExecute(MovieCollection result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Every finished load resets the view to the first poster of the new list.
            setMovieCollection(result, 0);
        }

        protected void load() {
            execute();
        }
    }

    /**
     * Fetches the faces for one movie in the background, then shows them in a list dialog; picking
     * a face loads a new movie list for that face's id.
     */
    private class FacesLoader extends AsyncTask<Void, Void, List<Face>> {
        private ProgressDialog progressDialog;
        private Movie movie;

        public FacesLoader(int page) {
            // The movie is taken on construction, so a later page change does not change whose
            // faces are loaded.
            this.movie = posterData.getMovies().getMovie(page);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this, "",
                    getString(R.string.ui_loading_faces));
        }

        @Override
        protected List<Face> doInBackground(Void... params) {
            Log.d(LOG_TAG, "Loading faces for movie #" + movie.getNum());
            return new FacesCollection(MainActivity.this, movie.getNum()).getFaces();
        }

        @Override
        protected void onPostExecute(List<Face> faces) {
            Log.d(LOG_TAG, "Loaded " + faces.size() + " faces for movie #" + movie.getNum());
            // Stored in the activity field, so onPause can dismiss it.
            facesDialog = new Dialog(MainActivity.this);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View facesView = layoutInflater.inflate(R.layout.faces, null, false);
            facesDialog.setContentView(facesView);

            ListView facesListView = (ListView) facesView.findViewById(R.id.faces);
            final LazyAdapter lazyAdapter = new LazyAdapter(MainActivity.this, faces);
            facesListView.setAdapter(lazyAdapter);
            facesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Face face = (Face) lazyAdapter.getItem(position);
                    // The dialog closes before the new list loads, so the loader's progress dialog
                    // is not hidden behind it.
                    facesDialog.dismiss();

                    new MovieDataLoader(FilterData.getImdbIdDataUrl(
                            MainActivity.this, face.getId())).load();
                }
            });

            facesDialog.setTitle(movie.getTitleAndYear());

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            facesDialog.show();
        }

        protected void showFaces() {
            execute((Void) null);
        }
    }

    /**
     * Renders the poster of one page to a temporary file, inserts it into the system image gallery
     * and reports the result with a toast. The result is the gallery URL string, or null when
     * writing failed.
     */
    private class PosterSaver extends AsyncTask<Void, Void, String> {

        private ProgressDialog progressDialog;
        private int page;

        public PosterSaver(int page) {
            this.page = page;
        }

        public int getPage() {
            return this.page;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this, "",
                    getString(R.string.ui_saving_file));
        }

        @Override
        protected String doInBackground(Void... params) {
            MovieCollection movies = posterData.getMovies();
            // The poster is fetched from the movie here, off the UI thread, in doInBackground.
            Bitmap bitmap = movies.getMovie(page).getPoster(MainActivity.this);
            File directory = new File(getString(R.string.cfg_poster_directory));
            directory.mkdirs();

            int num = movies.getMovie(page).getNum();
            // The file name is the movie number plus the configured extension, so saving the same
            // movie again writes to the same path.
            File path = new File(directory, num + POSTER_FILE_EXTENSION);
            String imageURL = null;
            try {
                FileOutputStream out = new FileOutputStream(path);
                bitmap.compress(POSTER_FILE_FORMAT, POSTER_FILE_QUALITY, out);
                out.close();
                String title = movies.getMovie(page).getTitleAndYear();
                // MediaStore copies the file into the gallery and returns its content URL string;
                // that string is the success signal for onPostExecute and PosterShare.
                imageURL = MediaStore.Images.Media.insertImage(
                        getContentResolver(), path.getAbsolutePath(), title, title);
                // Once the gallery holds its own copy, the temporary file is deleted.
                path.delete(); // No need for it anymore
                Log.d(LOG_TAG, "Poster saved to gallery: " + imageURL);
            } catch (IOException e) {
                // On a write error imageURL stays null, which onPostExecute reports as not saved.
                Log.e(LOG_TAG, "Error while saving bitmap: " + e);
            }
            return imageURL;
        }

        @Override
        protected void onPostExecute(String imageURL) {
            if (progressDialog.isShowing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            if (imageURL != null) {
                Toast.makeText(MainActivity.this,
                        getString(R.string.ui_file_saved), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this,
                        getString(R.string.ui_file_not_saved), Toast.LENGTH_SHORT).show();

            }
        }

        protected void save() {
            execute((Void) null);
        }
    }

    /**
     * Saves the poster exactly as PosterSaver does, then offers the gallery copy to other apps
     * through a send chooser.
     */
    private class PosterShare extends PosterSaver {
        public PosterShare(int page) {
            super(page);
        }

        @Override
        protected void onPostExecute(String imageURL) {
            // The parent shows the saved or not-saved toast before the share chooser appears.
            super.onPostExecute(imageURL);
            // Nothing to share when the poster could not be saved
            if (imageURL == null) {
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageURL));
            shareIntent.setType(POSTER_MIME_TYPE);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // The title is read by the stored page index, from the collection current at the time
            // the save finished.
            String title = posterData.getMovies().getMovie(super.getPage()).getTitleAndYear();
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ui_poster_share_text));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.ui_poster_share_title)));
        }

        protected void share() {
            execute((Void) null);
        }
    }

    /**
     * Shows or removes the status bar (title and counter) to match the user preference.
     */
    public class FullscreenManager {

        public void update() {
            // Whether the status bar is shown is judged by whether its counter view currently
            // exists in the layout.
            boolean statusVisible = findViewById(R.id.counter) != null;
            // The default is kept as a string resource and parsed, so it must read "true" to
            // default to visible.
            boolean statusDefault = Boolean.parseBoolean(MainActivity.this.getString(R.string.pref_status_default) );
            boolean statusPreference = preferences.getBoolean(
                                            MainActivity.this.getString(R.string.pref_status_key),
                                            statusDefault);
            ViewGroup statusViewGroup = (ViewGroup)findViewById(R.id.status);
            // Only a mismatch between layout and preference triggers a change, so repeated calls
            // from onResume do nothing.
            if (statusVisible && !statusPreference) {
                statusViewGroup.removeAllViews();
            } else if (!statusVisible && statusPreference) {
                getLayoutInflater().inflate(R.layout.status, statusViewGroup);
                // A freshly inflated status bar is empty, so the current title and counter are
                // written into it right away.
                showMovieInfo(currentPage);
            }
        }
    }

    /**
     * Advances the pager on a timer while the running flag is set. Ticks are posted to a Handler
     * on the UI thread; pause and resume add and remove them without changing the flag, while
     * start and stop change the flag.
     */
    public class SlideshowManager {
        private boolean slideshowRunning = false;
        private Handler slideshowHandler = new Handler();

        private Runnable slideshowTask = new Runnable(){
            public void run()
            {
                // The interval is read on every tick, in seconds, so a changed setting applies
                // from the next poster onward.
                String intervalStr = preferences.getString(
                        MainActivity.this.getString(R.string.pref_slideshow_interval_key),
                        MainActivity.this.getString(R.string.pref_slideshow_interval_default));
                int interval = Integer.parseInt(intervalStr);

                // If the list no longer qualifies, no further tick is posted, so the chain ends
                // while the flag keeps its value.
                if (isSuitable()){
                    // Wraps to the first poster after the last: with 5 movies, page 4 moves to
                    // (4+1)%5 = 0.
                    int index = (currentPage +1) % posterData.getMovies().count();
                    pager.setCurrentItem(index);
                    slideshowHandler.postDelayed(slideshowTask, interval * 1000L);
                }
            }
        };

        public void toggle() {
            if (slideshowRunning) {
                stop();
            } else {
                start();
            }
        }

        public void start() {
            if (isSuitable()) {
                if (!slideshowRunning) {
                    slideshowRunning = true;
                    // The flag must be set first, because resume posts the first tick only when
                    // the flag is already true.
                    resume();
                    showSlideshowStatus();
                }
            }
        }

        public void stop() {
            if (slideshowRunning) {
                // pause runs before the flag is cleared, because pause does nothing once the flag
                // is false.
                pause();
                slideshowRunning = false;
                showSlideshowStatus();
            }
        }

        public void pause() {
            if (slideshowRunning) {
                slideshowHandler.removeCallbacks(slideshowTask);
            }
        }

        public void resume() {
            if (slideshowRunning) {
                if (isSuitable()) {
                    // The first tick waits the fixed initial delay; later ticks use the interval
                    // from preferences.
                    slideshowHandler.postDelayed(slideshowTask, SLIDESHOW_INITIAL_DELAY * 1000L);
                }
            }
        }

        public void saveTo(Bundle bundle) {
            bundle.putBoolean(BUNDLE_KEY_SLIDESHOW, slideshowRunning);
        }

        public void restoreFrom(Bundle bundle) {
            slideshowRunning = bundle.getBoolean(BUNDLE_KEY_SLIDESHOW);
        }

        public boolean isSlideshowRunning() {
            return slideshowRunning;
        }

        private void showSlideshowStatus() {
            int messageId = slideshowRunning ?
                    R.string.ui_slideshow_start : R.string.ui_slideshow_stop;
            Toast.makeText(MainActivity.this, messageId, Toast.LENGTH_LONG).show();
        }

        private boolean isSuitable() {
            // Needs at least two movies and a page inside the list: count 1 gives false; count 5
            // with page 3 gives true.
            return posterData.getMovies().count() > Math.max(1, currentPage) && currentPage >= 0;
        }
    }

}
