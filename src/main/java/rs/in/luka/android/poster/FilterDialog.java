/*
 * Dialog that lets the user edit a FilterData one criterion at a time and hands the result to a
 * listener. A spinner chooses which criterion the single search box edits. currentOption records
 * the criterion the box currently shows, and setLastSelectedOption copies the box text into that
 * criterion before the spinner moves on or OK is pressed. showInfo rebuilds a summary line after
 * every change. OK saves the pending text, dismisses the dialog and passes the FilterData to the
 * listener, while Clear starts over with an empty one.
 */
package rs.in.luka.android.poster;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class FilterDialog extends Dialog implements AdapterView.OnItemSelectedListener {

	public interface OnFilterChangedListener {
		public void filterChanged(final FilterData filterData);
	}

	private FilterData filterData = new FilterData();
	private OnFilterChangedListener filterChangedListener;
	/**
	 * Spinner item id the search box is bound to; 0 means no criterion, so setLastSelectedOption
	 * stores nothing.
	 */
	private int currentOption = 0;
	private int layoutDropDown = R.layout.search_drop_down_line;

	public static final int ID = 100;

	/**
	 * Must run before currentOption changes, otherwise the box text would be saved under the newly
	 * chosen criterion instead of the one being left.
	 */
	private void setLastSelectedOption() {
		String text = ((EditText)findViewById(R.id.search)).getText().toString().trim();
		switch (currentOption) {
		case 1:
			filterData.setTitle(text);
			break;
		case 2:
			filterData.setDirector(text);
			break;
		case 3:
			filterData.setActor(text);
			break;
		case 4:
			filterData.setCategory(text);
			break;
		case 5:
			filterData.setCountry(text);
			break;
		case 6:
			// The normalised year is written back into the box, so an input such as "abc" or
			// "1850" is cleared rather than left visible.
			filterData.setYear(text);
			((EditText)findViewById(R.id.search)).setText(filterData.getYear());
			break;
		default:
			break;
		}
		showInfo();
	}

	/**
	 * currentOption is reset so that a later setLastSelectedOption does not copy the old box text
	 * into the new, empty FilterData.
	 */
	private void clear() {
		filterData = new FilterData();
		Spinner spinner = (Spinner)findViewById(R.id.options);
		spinner.setSelection(0);
		currentOption = 0;
		showInfo();
	}

	/**
	 * The listener receives the same FilterData instance the dialog keeps editing, not a copy.
	 */
	private void ok() {
		setLastSelectedOption();
		dismiss();
		if (filterChangedListener != null) {
			filterChangedListener.filterChanged(filterData);
		}
	}

	public FilterDialog(Context context, final OnFilterChangedListener listener) {
        super(context);
        filterChangedListener = listener;
        setContentView(R.layout.filter);
        setTitle(context.getString(R.string.ui_dialog_filter_title));
        // Starting from a copy of the current window attributes keeps all of them except the
        // width, which is widened to fill the parent.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(params);
        Spinner spinner = (Spinner)findViewById(R.id.options);
        String[] options = context.getResources().getStringArray(R.array.ui_dialog_filter_options);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, layoutDropDown, options);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        Button button = (Button)findViewById(R.id.button_ok);
        button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ok();
			}
		});
        button = (Button)findViewById(R.id.button_cancel);
        button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
        button = (Button)findViewById(R.id.button_clear);
        button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clear();
			}
		});
        showInfo();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		setLastSelectedOption();
		AutoCompleteTextView search = (AutoCompleteTextView)findViewById(R.id.search);
		// The spinner uses an ArrayAdapter, whose item id equals the position, so id indexes the
		// options array.
		currentOption = (int)id;
		// Each criterion case restores the stored value into the box and supplies its suggestions;
		// title and year get an empty suggestion list.
		switch ((int)id) {
		case 0:
			// Item 0 disables the box. Because currentOption is already 0 here, the
			// setLastSelectedOption call inside onNothingSelected only refreshes the summary.
			onNothingSelected(null);
			break;
		case 1:
			search.setText(filterData.getTitle());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, new String[0]));
			search.setEnabled(true);
			break;
		case 2:
			search.setText(filterData.getDirector());
			String[] directors = Util.getDirectors(getContext());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, directors));
			search.setEnabled(true);
			break;
		case 3:
			search.setText(filterData.getActor());
			String[] actors = Util.getActors(getContext());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, actors));
			search.setEnabled(true);
			break;
		case 4:
			search.setText(filterData.getCategory());
			String[] categories = Util.getCategories(getContext());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, categories));
			search.setEnabled(true);
			break;
		case 5:
			search.setText(filterData.getCountry());
			String[] countries = Util.getCountries(getContext());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, countries));
			search.setEnabled(true);
			break;
		case 6:
			search.setText(filterData.getYear());
			search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, new String[0]));
			search.setEnabled(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Pending text is saved first, since the box is cleared and disabled right after.
		setLastSelectedOption();
		AutoCompleteTextView search = (AutoCompleteTextView)findViewById(R.id.search);
		search.setText("");
		search.setAdapter(new ArrayAdapter<String>(getContext(), layoutDropDown, new String[0]));
		search.setEnabled(false);
	}

	/**
	 * Lists each non-empty criterion as label and value, separated by commas. For example, title
	 * "Alien" and year "1979" give the searching-for prefix, the title label with Alien, then ", "
	 * and the year label with 1979. List and imdbid are never shown, and with nothing set a
	 * general hint replaces the summary.
	 */
	private void showInfo() {
		StringBuffer info = new StringBuffer();
		boolean none = true;
		info.append(getContext().getString(R.string.ui_dialog_filter_searching_for)).append(" ");
		if (filterData.getTitle().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_title)).append(" ").append(filterData.getTitle());
			none = false;
		}
		if (filterData.getDirector().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_director)).append(" ").append(filterData.getDirector());
			none = false;
		}
		if (filterData.getActor().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_actor)).append(" ").append(filterData.getActor());
			none = false;
		}
		if (filterData.getCategory().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_category)).append(" ").append(filterData.getCategory());
			none = false;
		}
		if (filterData.getCountry().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_country)).append(" ").append(filterData.getCountry());
			none = false;
		}
		if (filterData.getYear().length() > 0) {
			info.append(none ? "" : ", ").append(getContext().getString(R.string.ui_year)).append(" ").append(filterData.getYear());
			none = false;
		}
		if (!none) {
			((TextView)findViewById(R.id.info)).setText(info.toString());
		} else {
			((TextView)findViewById(R.id.info)).setText(getContext().getString(R.string.ui_dialog_filter_information));
		}
	}

}
