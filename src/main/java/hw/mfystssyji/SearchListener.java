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

/**
 * Toggles a search field open and closed and starts Autolistactivity when the keyboard submits
 * text.
 */
public class SearchListener implements View.OnClickListener, TextView.OnEditorActionListener {

    private ImageView Tmsearch;
    private EditText Tedit_search;
    private boolean Tsearch_flag = false;
    private Context Tmcontext = null;

    public SearchListener(Context context, ImageView Tmsearch, EditText Tedit_search, TextView textView_title, String text) {

        this.Tmsearch = Tmsearch;
        this.Tedit_search = Tedit_search;
        this.Tmcontext = context;
        textView_title.setText(text);
    }

    public void hideeditsearch() {
        Tedit_search.setVisibility(View.GONE);
        Tsearch_flag = false;
        Tedit_search.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // First tap shows the field, focuses it and opens the keyboard; the next tap hides it and
        // closes the keyboard.
        if (!Tsearch_flag) { // not search
            Tedit_search.setVisibility(View.VISIBLE);
            Tedit_search.setBackgroundResource(R.color.white);
            Tsearch_flag = true;
            Tedit_search.setFocusable(true);
            Tedit_search.setFocusableInTouchMode(true);
            Tedit_search.requestFocus();
            final InputMethodManager imm = (InputMethodManager) Tedit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(Tedit_search, 0);
        } else {
            Tedit_search.setVisibility(View.GONE);
            Tsearch_flag = false;
            Tedit_search.clearFocus();
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) Tmcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Casts the context to Activity, so this listener must be built with an Activity
            // context.
            imm.hideSoftInputFromWindow(((Activity) Tmcontext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * 处理键盘搜索的回车
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // UNSPECIFIED is accepted too, since a hardware Enter key reports that action.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {

            // A null event means the IME button fired without a key event; a hardware Enter key
            // starts the search on key down only.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent2 = new Intent(Tmcontext.getApplicationContext(), Autolistactivity.class);
                intent2.putExtra("neirong", v.getText().toString());
                Keys.putStrsharevalue("cur_search", "1");
                Tmcontext.startActivity(intent2);
            }
        }

        // Returning false lets the default editor handling still run.
        return false;
    }
}
