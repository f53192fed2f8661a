/*
 * A centred dialog whose content view comes from the caller. A tap on its single button is handed
 * to the listener, and the dialog does not close itself.
 */
package hw.mfystssyji;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * 青少年模式提示对话框：只有一个按钮textview_ok，点击交给listener。
 */
public class QsnDialog extends Dialog implements
        View.OnClickListener {

    private LeaveMyDialogListener listener;

    public QsnDialog(FragmentActivity context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {

        // setContentView runs here, before onCreate, so the button lookup in onCreate searches the
        // given layout.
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
        // onCreate runs when the dialog is first shown, so the layout must contain textview_ok by
        // then.
        findViewById(R.id.textview_ok).setOnClickListener(this);//我知道了
    }

    @Override
    public void onClick(View v) {
        // Dismissing the dialog is left to the listener.
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {

        public void onClick(View view);
    }
}
