/*
 * A text view for tab titles that starts as white 16sp text with padding. When setSelectedState
 * gets 1 it switches to black text with the title_selected drawable underneath; index is a
 * position that callers store and read back.
 */
package hw.mfystssyji;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

public class TitleView  extends AppCompatTextView {
    private int index;
    private  Context context;
    public TitleView(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    private void initView() {
        setTextColor(Color.WHITE);
        setTextSize(16);
        setPadding(20, 0, 20,2);
    }
    /**
     * Any value other than 1 counts as unselected and clears the bottom drawable.
     */
    public void setSelectedState(int selectedtitle) {
        if (selectedtitle == 1) {
            setTextColor(Color.BLACK);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, context.getResources().getDrawable(R.drawable.title_selected));
        } else {
            setTextColor(Color.WHITE);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
}
