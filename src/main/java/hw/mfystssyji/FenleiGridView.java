/*
 * Builds a category block of a title, a banner image and a grid, all fed by a listener object. The
 * caller sets the listener with setongridlayoutlister and then calls FenLeiinitUI, which inflates
 * the listener's layout into this LinearLayout, fills the title, loads the banner through the
 * app-wide Volley ImageLoader and hands the listener's row maps to a FenleiGridViewAdapter. Grid
 * taps go back to the listener as the item position.
 */
package hw.mfystssyji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.fragment.FenleiGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

//分类的自定义组件
public class FenleiGridView extends LinearLayout {
    private NetworkImageView mimageview;
    private GridView gridView;
    private TextView textView;

    private Context context;
    private LayoutGridView.setgridlayoutlister msetgridlayoutlister;
    private View view;
    private ImageLoader imageLoader;

    public FenleiGridView(Context context) {
        this(context, null);
    }
    public FenleiGridView(Context context,AttributeSet attributeSet)
    {
        this(context,attributeSet,0);
    }
    public FenleiGridView(Context context,AttributeSet attributeSet,int i)
    {
        super(context,attributeSet,i);
        this.context=context;

    }



    //重写这个函数
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //得到activity里面的数据
    //让网格布局作为一个方法，用activity的数据来实现网格布局的显示
    public void FenLeiinitUI()
    {
        // Inflating with this as root attaches the layout here and returns this view, so the
        // lookups below search the new children, and a second call would add another copy; the
        // listener must already be set or this throws a NullPointerException.
        view=View.inflate(context,msetgridlayoutlister.getlayout(),this);
        textView=(TextView)view.findViewById(R.id.mtextView);
        mimageview = (NetworkImageView)view.findViewById(R.id.mimageview);
        gridView=(GridView)view.findViewById(R.id.share_grroup);

        textView.setText(msetgridlayoutlister.gettextviewdata());

        // The loader is taken from the application singleton once per view and then reused.
        if (imageLoader == null) {

            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
        // The banner address is fixed here, not taken from the listener.
        mimageview
                .setImageUrl(
                        "http://cdn.example/banner.png",
                        imageLoader);
        gridView.setAdapter(new FenleiGridViewAdapter(context,msetgridlayoutlister.gethashmapdata()));
        //给网格布局的每个元素加上监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Only the position is passed; the listener maps it back to its own data.
                msetgridlayoutlister.onclick(position);
            }
        });
    }

    //设置提供布局、数据和点击回调的监听
    public void setongridlayoutlister(LayoutGridView.setgridlayoutlister setlayoutlister)
    {
        this.msetgridlayoutlister=setlayoutlister;
    }
    public interface setgridlayoutlister{
        public ArrayList<HashMap> gethashmapdata();
        public  void onclick(int position);
        public int getlayout();
        public String gettextviewdata();

    }
}
