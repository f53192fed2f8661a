/*
 * Toggles an inline search box and starts a search from the keyboard. The constructor keeps the
 * views and context and sets the title text right away. onClick alternately shows the EditText
 * with focus and keyboard and hides both, tracking the state in searchShown; hideeditsearch resets
 * that state from outside. onEditorAction opens Autolistactivity with the typed text under the
 * "neirong" extra and stores "1" under "cur_search" through Keys.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hw.mfystssyji.utils.Keys;

public class SearchListener implements View.OnClickListener, TextView.OnEditorActionListener {

    private ImageView searchBar;
    private EditText editSearch;
    private boolean searchShown = false;
    /**
     * Must be an Activity, because the hide path casts it to get the window token.
     */
    private Context context = null;

    public SearchListener(Context context, ImageView searchBar, EditText editSearch, TextView textView_title, String text) {

        this.searchBar = searchBar;
        this.editSearch = editSearch;
        this.context = context;
        textView_title.setText(text);
    }

    /**
     * Hides the box and clears searchShown so the next onClick opens it again; unlike onClick, it
     * does not touch the keyboard.
     */
    public void hideeditsearch() {
        editSearch.setVisibility(View.GONE);
        searchShown = false;
        editSearch.clearFocus();
    }

    @Override
    public void onClick(View v) {
        if (!searchShown) { // not search
            editSearch.setVisibility(View.VISIBLE);
            editSearch.setBackgroundResource(R.color.white);
            searchShown = true;
            // The focusable flags are set before requestFocus, which fails on a view that cannot
            // take focus.
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            final InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editSearch, 0);
        } else {
            editSearch.setVisibility(View.GONE);
            searchShown = false;
            editSearch.clearFocus();
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token of the activity's decor view hides the keyboard for the whole window,
            // whichever view holds focus.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * 处理键盘搜索的回车
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_UNSPECIFIED is 0, the same value a hardware Enter key reports, so both the
        // Enter key and the keyboard's search button get here.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {

            // A null event means the IME button fired without a key event; a hardware Enter key
            // starts the search on key down only.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent2 = new Intent(context.getApplicationContext(), Autolistactivity.class);
                intent2.putExtra("neirong", v.getText().toString());
                // The flag is stored before the results screen starts.
                Keys.putStrsharevalue("cur_search", "1");
                context.startActivity(intent2);
            }
        }

        // Returning false marks the action as not consumed, so the EditText's default editor
        // handling still runs.
        return false;
    }
}
