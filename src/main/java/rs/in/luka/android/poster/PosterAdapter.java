/*
 * Feeds a view pager one PosterFragment per movie, passing the movie in the fragment's arguments;
 * setMovies swaps the collection and refreshes the pages.
 */
package rs.in.luka.android.poster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PosterAdapter extends FragmentStatePagerAdapter {

	private MovieCollection movies;
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and recreate every page after
		// notifyDataSetChanged, so a new collection redraws all posters.
		return POSITION_NONE;
	}
	
	public PosterAdapter(FragmentManager fm) {
		super(fm);
		movies = new MovieCollection();
	}
	
	public MovieCollection getMovies() {
		return movies;
	}
	
	public void setMovies(MovieCollection movies) {
		this.movies = movies;
		notifyDataSetChanged();
	}
	
	@Override
	public Fragment getItem(int i) {
		Fragment f = new PosterFragment();
        Bundle b = new Bundle();
        b.putSerializable("movie", movies.count() == 0 ? null : movies.getMovie(i));
        f.setArguments(b);
        return f;
	}

	@Override
	public int getCount() {
		// An empty collection still gives one page, whose fragment gets a null movie and shows the
		// app icon.
		return movies.count() == 0 ? 1 : movies.count();
	}
	
}
