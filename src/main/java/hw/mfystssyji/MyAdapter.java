/*
 * A pager adapter that builds each page on demand. instantiateItem makes a NetworkImageView,
 * stretches it to fill the page, starts its load through the app-wide ImageLoader and adds it to
 * the container. The view itself is the key object returned to the pager, which isViewFromObject
 * and destroyItem rely on.
 */
package hw.mfystssyji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager of network images: one NetworkImageView per map, showing the URL under "images".
 */
public class MyAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<HashMap> items;

    public MyAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, so changes to that list need
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The "images" value is cast to String. The shared loader from ApplicationController
        // fetches the image and caches it.
        imageView.setImageUrl((String) items.get(position).get("images"),
                ApplicationController.getInstance().getImageLoader());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
