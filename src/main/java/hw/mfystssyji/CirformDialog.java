/*
 * A thin subclass that passes every argument straight to XYinsiDialog's constructor and adds no
 * behaviour of its own.
 */
package hw.mfystssyji;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * 功能受限确认对话框：取消和确定都交给listener，由它按view id区分（与XYinsiDialog相同）。
 */
public class CirformDialog extends XYinsiDialog {

    /**
     * A FragmentActivity is an Activity, so it fits the parent constructor unchanged.
     */
    public CirformDialog(FragmentActivity context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {
        super(context, width, height, layout, style, listener);
    }
}
