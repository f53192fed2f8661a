/*
 * Shows a swipeable strip of pictures for the category whose position arrives in the launching
 * Intent, with a row of title tabs above. initView reads the image entries from qimeng_tupian.json
 * through readjson and wraps each one in a map for MyAdapter. It then sets up the pager with a
 * zoom-out transformer and forwards touches on the surrounding layout to it. intscrolldata fills a
 * CenterShowHorizontalScrollView with 15 tab views.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import hw.mfystssyji.fragment.Mlist;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubFenLeiActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private  RelativeLayout sflLayout;
    private CenterShowHorizontalScrollView mScrollView;

    private readjson jsonReader;

    private final int middlePadding = 20;
    private List<Mlist> mlist = new ArrayList<>();
    ArrayList localArrayList=new ArrayList();
    String posId;


    ViewGroup bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subflactivity);
        initView();
        intscrolldata();
    }
    private void initView()
    {
        viewPager=(ViewPager)findViewById(R.id.sflviewPager);
        sflLayout = (RelativeLayout)findViewById(R.id.sfl_layout);
        Intent nIntent=getIntent();
        // Falls back to category 0 when the Intent carries no position extra.
        int tmpPostion=nIntent.getIntExtra("position",0);
        jsonReader=new readjson();
        mlist=jsonReader.getwcatelist("qimeng_tupian.json",tmpPostion);
        // Each entry is stored under the key "images" in its own map, the shape handed to
        // MyAdapter.
        for(int i=0;i<mlist.size();i++)
        {
            Map<String,String> temList=new HashMap<>();
            temList.put("images", mlist.get(i).getImages());
            localArrayList.add(temList);
        }
        viewPager.setAdapter(new MyAdapter(SubFenLeiActivity.this, localArrayList));
        viewPager.setPageMargin(5);//页面间隙数，大于0
        // Using the page count as the offscreen limit keeps every page built at once rather than
        // recreating pages while swiping.
        viewPager.setOffscreenPageLimit(localArrayList.size());//设置ViewPager的缓存界面数

        //设置动画
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Opens on the second picture; with only one picture ViewPager clamps this to page 0.
        viewPager.setCurrentItem(1);

        sflLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Passes touches on the surrounding layout to the pager, so swipes outside the
                // pager's own bounds still turn pages.
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }
    private void intscrolldata()
    {
        mScrollView = (CenterShowHorizontalScrollView)findViewById(R.id.scrollView);
        // Clearing first means rebuilding the tabs never leaves duplicates.
        mScrollView.getLinear().removeAllViews();
        for (int i = 0; i < 15; i++) {
            final View child = View.inflate(this, R.layout.title_item, null);
            TextView tv = (TextView) child.findViewById(R.id.sfltext);
            ImageView ivview=(ImageView)child.findViewById(R.id.unlinetext);
            mScrollView.addItemView(child, i);
            // The layout params exist only after addItemView has attached the child to the scroll
            // view's linear row, which is why they are read after that call.
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) child.getLayoutParams();
            // Half the padding on each side gives 20 pixels between neighbouring tabs.
            params.leftMargin = middlePadding / 2;
            params.rightMargin = middlePadding / 2;
            tv.setText("小说");
            // Only the fourth tab, index 3, shows the underline image.
            if(i==3)
                ivview.setVisibility(ImageView.VISIBLE);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mScrollView.onClicked(v);//当用户点击时 给用户一个中间显示的动画效果
                }
            });
        }
    }
}
