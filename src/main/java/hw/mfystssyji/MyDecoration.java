/*
 * An item decoration that reserves one pixel below each child in getItemOffsets and paints that
 * strip in onDraw.
 */
package hw.mfystssyji;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel grey line under every item of a vertical list.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();

    public MyDecoration() {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is one raw pixel, whatever the screen density.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each strip spans the list's width inside its left and right padding and runs from
            // the child's bottom edge down one pixel, into the space getItemOffsets reserved.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
