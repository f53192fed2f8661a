/*
 * Builds a centered dialog from a layout supplied by the caller, fills an ad container for some
 * status values, and reports button taps. Both constructors set the content view and center the
 * window; neither reads the width or height arguments. onCreate looks up the cancel and OK views
 * and asks Keys for a status string. When that string parses to 1 or 5, it loads an express ad
 * into express_2_ad_container through CsjConstants. Both buttons route to onClick, which either
 * dismisses the dialog or forwards the tap to the LeaveMyDialogListener given to the second
 * constructor.
 */
package hw.mfystssyji;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chuanshanjia.CsjConstants;

import com.bytedance.sdk.openadsdk.TTAdNative;

import hw.mfystssyji.utils.Keys;

/**
 * 自定义Dialog
 */
public class QuitDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Set only by the second constructor; with the first one a button tap closes the dialog.
     */
    private LeaveMyDialogListener listener;
    private Context context = null;
    private TTAdNative mTTAdNative;
    String posId, text1, text2, text3;
    private String csjorgdt = "";
    private FrameLayout mAdContainer;
    private RelativeLayout PmAdContainer;
    ViewGroup bannerContainer1;

    /**
     * The layout must contain textView_canel and textview_ok, because onCreate sets listeners on
     * both without a null check.
     */
    public QuitDialog(Context context, int width, int height, View layout, int style) {

        super(context, style);
        // The content is set in the constructor, so the views already exist when show triggers
        // onCreate.
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only gravity changes here; the window size comes from the style and the layout.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.context = context;
    }

    public QuitDialog(Context context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {

        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textViewCancel = (TextView) findViewById(R.id.textView_canel);//取消
        TextView textview_ok = (TextView) findViewById(R.id.textview_ok);//提交
        // The status must be a numeric string, because parseInt throws NumberFormatException
        // otherwise; the same value is parsed twice.
        csjorgdt = Keys.getcsjorgdtstatus();
        if (Integer.parseInt(csjorgdt) == 1 || Integer.parseInt(csjorgdt) == 5) {
            mAdContainer = (FrameLayout) this.findViewById(R.id.express_2_ad_container);
            // The ad helper is bound to the activity held by ApplicationController rather than to
            // this dialog's context, and it is given the dialog's own container.
            CsjConstants xcjj = new CsjConstants(ApplicationController.getInstance().getmActivity(), mAdContainer);
            // The SDK configuration is set up before the ad request is made.
            xcjj.initTTSDKConfig();
            xcjj.loadXinxiliuExpressAd("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("" + "" + "" + "");
        // Each URLSpan draws blue text with no underline, and its empty onClick replaces the
        // default link handling, so a tap on it does nothing.
        ClickableSpan clickableSpan1 = new URLSpan("") {
            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        int begin = 0;
        builder.setSpan(clickableSpan1, begin, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        int secondBegin = begin;
        builder.setSpan(clickableSpan2, secondBegin, secondBegin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan3 = new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        int thirdBegin = begin;
        builder.setSpan(clickableSpan3, thirdBegin, thirdBegin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.GRAY);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.GRAY);
        builder.setSpan(span, begin, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, begin, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both buttons share this dialog as their click listener, so onClick below receives either
        // view.
        textViewCancel.setOnClickListener(this);
        textview_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Without a listener, any tap on OK or cancel just dismisses the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        // With a listener the dialog stays open; the listener picks the action by view id and has
        // to close the dialog itself.
        listener.onClick(v);
    }

    /**
     * Callback for button taps; it receives the tapped view, so one implementation can handle both
     * buttons by checking getId.
     */
    public interface LeaveMyDialogListener {

        public void onClick(View view);
    }
}
