/*
 * Horizontal scroller that holds its items in one horizontal LinearLayout and tags each item with
 * its index. When onClicked gets an item, only that item's underline view stays visible and the
 * scroller moves so the item sits in the middle.
 */
package hw.mfystssyji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout mShowLinear;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化mShowLinear
        mShowLinear = new LinearLayout(context);
        mShowLinear.setOrientation(LinearLayout.HORIZONTAL);
        // 初始化mShowLinear的布局参数
        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mShowLinear.setGravity(Gravity.CENTER_VERTICAL);

        addView(mShowLinear, linearParams);
    }

    /**
     * Callers must route item clicks here; views without a position tag are ignored.
     */
    public void onClicked(View v) {
        if (v.getTag(R.id.item_position) != null) {
            // 子View的position
            int childPosition = (int) v.getTag(R.id.item_position);
            // 获取当前item子View
            View newView = mShowLinear.getChildAt(childPosition);
            // 获取当前子View宽度
            int newWidth = newView.getWidth();
            // 获取控件本身的宽度
            int oldWidth = CenterShowHorizontalScrollView.this.getWidth();

            // 对所有的子节点遍历，把我们点击子元素置为可见，其余的置为不可见
            for (int i = 0; i < mShowLinear.getChildCount(); i++) {
                if (i == childPosition) {
                    // Every child must contain an R.id.unlinetext view, or this throws a
                    // NullPointerException.
                    mShowLinear.getChildAt(i).findViewById(R.id.unlinetext).setVisibility(VISIBLE);
                } else {
                    mShowLinear.getChildAt(i).findViewById(R.id.unlinetext).setVisibility(GONE);
                }
            }


            // 让当前childView居中显示
            this.smoothScrollTo(newView.getLeft() - (oldWidth / 2 - newWidth / 2), 0);
        }
    }

    public LinearLayout getLinear() {
        return mShowLinear;
    }

    public void addItemView(View itemView, int position) {
        // The tag must equal the item's index in mShowLinear because onClicked passes it to
        // getChildAt, so items must be added in order starting at 0.
        itemView.setTag(R.id.item_position, position);
        mShowLinear.addView(itemView);
    }
}
