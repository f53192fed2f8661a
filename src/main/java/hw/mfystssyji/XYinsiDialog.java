/*
 * A centred dialog built around a layout the caller supplies. Once it is shown, taps on its two
 * buttons go to one listener, and neither button closes the dialog by itself.
 */
package hw.mfystssyji;

import android.app.Dialog;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 隐私政策对话框：同意和不同意都交给listener，由它按view id区分。
 */
public class XYinsiDialog extends Dialog implements
        View.OnClickListener {

    private LeaveMyDialogListener listener;

    public XYinsiDialog(Activity context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {

        // setContentView runs in the constructor, before onCreate, so the button lookups in
        // onCreate search the given layout.
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the layout must contain both button ids
        // by then.
        findViewById(R.id.textView_canel).setOnClickListener(this);//不同意
        findViewById(R.id.textview_ok).setOnClickListener(this);//同意
    }

    @Override
    public void onClick(View v) {
        // The dialog stays open; closing it is up to the listener.
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {

        public void onClick(View view);
    }
}
