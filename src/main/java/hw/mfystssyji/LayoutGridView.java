/*
 * A LinearLayout that builds its content from a callback. After setongridlayoutlister,
 * TuiJianinitUI inflates the layout the callback names into this view and looks up the title and
 * the grid inside it. It fills the grid with a TuijianGridViewAdapter built from the callback's
 * maps. It then sends each tapped cell's position back through the callback's onclick.
 */
package hw.mfystssyji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.mfystssyji.fragment.TuijianGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

//推荐的自定义组件
public class LayoutGridView extends LinearLayout {
    /**
     * Composite view showing a title and a grid. Layout, data and click handling all come from the
     * listener set beforehand.
     */
    private GridView gridView;
    private TextView textView;

    private Context context;
    private setgridlayoutlister msetgridlayoutlister;
    private View view;

    public LayoutGridView(Context context) {
        this(context, null);
    }

    public LayoutGridView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other two constructors chain here, so context is always stored before TuiJianinitUI
     * needs it.
     */
    public LayoutGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
    }

    //用listener的数据显示标题和网格
    public void TuiJianinitUI() {
        // setongridlayoutlister must be called first. The layout is inflated into this view.
        view = View.inflate(context, msetgridlayoutlister.getlayout(), this);
        // The layout returned by getlayout must contain views with the ids mtextView and
        // share_grroup for these lookups to find anything.
        textView = (TextView) view.findViewById(R.id.mtextView);
        gridView = (GridView) view.findViewById(R.id.share_grroup);

        textView.setText(msetgridlayoutlister.gettextviewdata());
        // The map list goes to the adapter as it is. TuijianGridViewAdapter reads images, fenlei
        // and miaoshu from each map.
        gridView.setAdapter(new TuijianGridViewAdapter(context, msetgridlayoutlister.gethashmapdata()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed back, so the callback finds the matching row in its
                // own data.
                msetgridlayoutlister.onclick(position);
            }
        });
    }

    public void setongridlayoutlister(setgridlayoutlister setlayoutlister) {
        this.msetgridlayoutlister = setlayoutlister;
    }

    /**
     * The methods are used in this order: getlayout, gettextviewdata, gethashmapdata, and then
     * onclick for each tap.
     */
    public interface setgridlayoutlister {
        public int getlayout();

        public ArrayList<HashMap> gethashmapdata();

        public String gettextviewdata();

        public void onclick(int position);
    }
}
