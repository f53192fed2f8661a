/*
 * Search header inflated from frame_header: tapping the search icon toggles the text field, either
 * showing it with focus and the soft keyboard or hiding both. When the user presses Enter or the
 * keyboard's search action, the entered text goes to the listener set by setoneditsearchlister.
 * searchShown decides which way the next tap goes, and hideeditsearch resets it to hidden.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CeshiView extends LinearLayout {
    private EditText editSearch;
    private ImageView searchBar;
    /**
     * Must stay in step with the field's visibility; hideeditsearch updates both together.
     */
    private boolean   searchShown=false;
    private Context context;
    private seteditsearchlister mseteditsearchlister;
    private View.OnClickListener monclicklister=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!searchShown)
            {
                editSearch.setVisibility(VISIBLE);
                editSearch.setBackgroundResource(R.color.white);
                searchShown=true;
                // The field must be focusable in touch mode before requestFocus can give it focus
                // and the keyboard can attach.
                editSearch.setFocusable(true);
                editSearch.setFocusableInTouchMode(true);
                editSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editSearch, 0);
            }
            else {
                editSearch.setVisibility(GONE);
                searchShown=false;
                editSearch.clearFocus();
                // Casting context to Activity requires the view to be created with an Activity
                // context, or this throws ClassCastException.
                InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    };
    private TextView.OnEditorActionListener moneditoractionlister=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL covers the Enter key, which fires on key down only; the IME button comes with
            // no event. The listener must already be set, or this throws a NullPointerException.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    //利用在Android开发中捕获软键盘搜索操作获取搜索框中的内容
                    mseteditsearchlister.onclick(v.getText().toString());
                }
            }
            // Returning false leaves the default editor action handling in place after the
            // listener is called.
            return false;
        }

    };

    public CeshiView(Context context) {
        // Both shorter constructors chain to the three-argument one, so all setup happens there.
        this(context,null);
    }
    public CeshiView (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public CeshiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // lookups below find them.
        View view = View.inflate(context, R.layout.frame_header, this);
        editSearch = (EditText) view.findViewById(R.id.Tedit_search);
        searchBar=(ImageView) view.findViewById(R.id.search_bar);
        editSearch.setOnEditorActionListener(moneditoractionlister);
        searchBar.setOnClickListener(monclicklister);
    }
    public interface seteditsearchlister{
         void onclick(String editContext);
    }
    public void  setoneditsearchlister(seteditsearchlister  mlister){
        this.mseteditsearchlister=mlister;
    };
    public void hideeditsearch(){
        // Unlike the icon tap, this hides the field without closing the soft keyboard.
        editSearch.setVisibility(GONE);
        searchShown=false;
        editSearch.clearFocus();

    }
}
