/*
 * Provides a self-advancing image banner built on a ViewPager with 10000 virtual pages. Each page
 * maps to a slide by position modulo the slide count. The slides and their click handling come
 * from a setslidelister, which must be set before initUI builds the image views, pager and
 * indicator dots in that order. While the view is attached, a handler-driven runnable moves to the
 * next page every 3000 ms. Both that timer and manual swipes keep the highlighted dot in step with
 * the current slide.
 */
package hw.mfystssyji;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.fragment.FixedSpeedScroller;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.serializable.tingshulist;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SlideViewPger extends LinearLayout {
    public ViewPager topVp;
    private View view;
    private List<NetworkImageView> imageViews;
    private static final int[] images = {R.drawable.ziren1, R.drawable.jiaotong1, R.drawable.dongwu1,R.drawable.shucai1};

    private LinearLayout lin_points;
    private List<TextView> txtPoints;
    private List<Zuowen> zuowenlist;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private Handler handler;

    private Context context;

    public SlideViewPger(Context context)
    {
        this(context,null);
    }
    public SlideViewPger(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    /**
     * Only inflates the layout and takes the shared Volley image loader from
     * ApplicationController; no slides exist until initUI is called.
     */
    public SlideViewPger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = View.inflate(context, R.layout.slidevipager, this);
        topVp = (ViewPager) view.findViewById(R.id.top_vp);
        lin_points = (LinearLayout) view.findViewById(R.id.lin_points);
        if(imageLoader==null)
            imageLoader= ApplicationController.getInstance().getImageLoader();

    }
    /**
     * initImageViews must run first, because initVp and initCircle both size themselves from
     * imageViews.
     */
    public void initUI() {
        initImageViews();
        initVp();
        initCircle();
    }
    private void initCircle() {
        txtPoints = new ArrayList<>();
        // One dot per slide; only dot 0 starts enabled, matching the starting page chosen in
        // initVp, which is always slide 0.
        for (int i = 0; i < imageViews.size(); i++) {
            TextView view = new TextView(getContext());
            if (i == 0) {
                view.setBackgroundResource(R.drawable.bga_banner_point_enabled);
            } else {
                view.setBackgroundResource(R.drawable.bga_banner_point_disabled);
            }
            // The dot size and margins are raw pixel values, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(7, 7, 7, 7);
            view.setLayoutParams(params);
            txtPoints.add(view);
            lin_points.addView(view);
        }
    }
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Posting without a delay runs the first advance as soon as the main queue reaches it;
        // each later step reschedules itself 3000 ms apart.
        handler=new Handler();
        handler.post(mTimerRunnable);
    }
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Removing the pending callback is what stops the loop; handler stays non-null, so the
        // check in run does not stop it.
        handler.removeCallbacks(mTimerRunnable);
    }
    TimerRunnable mTimerRunnable=new TimerRunnable() ;
    class TimerRunnable implements Runnable{

        @Override
        public void run() {
            int currentItem = topVp.getCurrentItem();

            // For example, with 4 slides at page 4001 the pager moves to 4002 and dot 4002 % 4 = 2
            // is lit; the modulo needs at least one slide.
            topVp.setCurrentItem(++currentItem);
            changePoints(currentItem%imageViews.size());
            if(handler!=null)
            {
                handler.postDelayed(this,3000);
            }


        }
    }
    private void initImageViews() {
        imageViews = new ArrayList<>();
        // Builds one view per entry from the listener, so setonslidelister must have been called
        // before this point.
        for (int i = 0; i < msetsliderlister.getinitimageview().size(); i++) {

            imageViews.add(slideView(i));
        }

    }
    private NetworkImageView slideView(int i) {
        NetworkImageView view = new NetworkImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each slide loads its picture from the item's getTupian URL through the shared image
        // loader.
        view.setImageUrl(msetsliderlister.getinitimageview().get(i).getTupian(), imageLoader);

        view.setOnClickListener(listener);
        return view;
    }
    OnClickListener listener=new OnClickListener() {
        @Override
        public void onClick(View view) {
            int curpage=topVp.getCurrentItem();
            // Converts the virtual page number back to a slide index, so the listener always
            // receives a value from 0 to slide count minus 1.
            int position=curpage%imageViews.size();
            msetsliderlister.onclick(position);

        }
    };
    /**
     * Enables only the dot at index and disables all the others; an index outside the range leaves
     * every dot disabled.
     */
    public void changePoints(int index)
    {
        if(txtPoints!=null)
        {
            for(int i=0;i<txtPoints.size();i++)
            {
                if(index==i)
                {
                    txtPoints.get(i).setBackgroundResource(R.drawable.bga_banner_point_enabled);
                }else
                    txtPoints.get(i).setBackgroundResource(R.drawable.bga_banner_point_disabled);

            }

        }
    }
    private void initVp() {
        topVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A large fixed page count makes the banner look endless in both directions
                // without wrapping logic.
                return 10000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page reuses the same few views, and destroyItem removes them again. With one
                // or two slides a neighbouring page still shows this slide's view, so it gets a copy.
                int slide = position%imageViews.size();
                View page = imageViews.get(slide);
                if (page.getParent() != null) {
                    page = slideView(slide);
                }
                try {
                    container.addView(page);


                } catch (Exception e) {

                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });
        // Starts far from both ends on a slide-0 page; for example, 4 slides start at page 4000,
        // leaving thousands of pages to swipe either way.
        topVp.setCurrentItem(imageViews.size() * 1000);

        topVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePoints(position%imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        try {
            // Swaps ViewPager's private mScroller field for a FixedSpeedScroller set up with
            // setmDuration(1000); if reflection fails, the exception is caught and the default
            // scroller stays in place.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext());
            mScroller.setmDuration(1000);
            mField.set(topVp,mScroller);
        }catch (Exception e){
            System.out.println("aaaaaa错误啦");
        }

    }
    private setslidelister msetsliderlister;
    public void setonslidelister(setslidelister lister)
    {
        this.msetsliderlister=lister;
    }
    /**
     * Supplies the slide data, one tingshulist per slide, and receives taps as slide indexes.
     */
    public interface setslidelister
    {
        public List<tingshulist> getinitimageview();
        public void onclick(int position);
    }


}
