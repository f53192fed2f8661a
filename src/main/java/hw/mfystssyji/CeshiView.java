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

/**
 * Search header. Tapping the icon toggles the edit box and the soft keyboard, and a search action
 * passes the entered text to the listener.
 */
public class CeshiView extends LinearLayout {
    private EditText Tedit_search;
    private ImageView Tmsearch;
    private boolean   Tsearch_flag=false;
    private Context Tmcontext;
    private seteditsearchlister mseteditsearchlister;
    private View.OnClickListener monclicklister=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Tsearch_flag)
            {
                Tedit_search.setVisibility(VISIBLE);
                Tedit_search.setBackgroundResource(R.color.white);
                Tsearch_flag=true;
                Tedit_search.setFocusable(true);
                Tedit_search.setFocusableInTouchMode(true);
                Tedit_search.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)Tedit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(Tedit_search, 0);
            }
            else {
                Tedit_search.setVisibility(GONE);
                Tsearch_flag=false;
                Tedit_search.clearFocus();
                // Casting Tmcontext to Activity requires the view to be created with an Activity
                // context, or this throws ClassCastException.
                InputMethodManager inputManager = (InputMethodManager)Tmcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) Tmcontext).getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    };
    private TextView.OnEditorActionListener moneidtoractionlisterner=new TextView.OnEditorActionListener() {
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
            // Returning false lets the default editor action handling still run.
            return false;
        }

    };

    public CeshiView(Context context) {
        this(context,null);
    }
    public CeshiView (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public CeshiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Tmcontext=context;
        View view = View.inflate(context, R.layout.frame_header, this);
        Tedit_search = (EditText) view.findViewById(R.id.Tedit_search);
        Tmsearch=(ImageView) view.findViewById(R.id.search_bar);
        Tedit_search.setOnEditorActionListener(moneidtoractionlisterner);
        Tmsearch.setOnClickListener(monclicklister);
    }
    public interface seteditsearchlister{
         void onclick(String editContext);
    }
    public void  setoneditsearchlister(seteditsearchlister  mlister){
        this.mseteditsearchlister=mlister;
    };
    /**
     * Unlike the close click, this leaves the soft keyboard as it is.
     */
    public void hideeditsearch(){
        Tedit_search.setVisibility(GONE);
        Tsearch_flag=false;
        Tedit_search.clearFocus();

    }
}
