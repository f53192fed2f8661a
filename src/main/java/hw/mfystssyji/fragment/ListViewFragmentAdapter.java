/*
 * Binds rows in the same way as the fenlei-keyed list adapter, but takes the row text from
 * "titles". One exact title is drawn in red, size 25 and fake bold, while every other title is set
 * to dark grey, size 15 and normal weight. Rows come from the listiteminfo layout, and images load
 * by URL through the shared Volley ImageLoader. wcategory 0 switches to numbered coloured badges
 * and hides the image and the more icon.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListViewFragmentAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	
	private ImageLoader imageLoader;
	/**
	 * Set only in the constructor, so all rows of one adapter take the same branch in getView.
	 */
	private int wcategory;
    /**
     * The badge index is taken modulo length minus one, so at least two entries are needed.
     */
    private int[] shuziImages = { R.drawable.cycle_bule,
            R.drawable.cycle_purple,
            R.drawable.cycle_orange,
            R.drawable.cycle_red,
            R.drawable.cycle_green,
                     };

	public ListViewFragmentAdapter(Context context, ArrayList<HashMap> listitem,int wcategory) {
		this.context = context;
		this.listitem = listitem;
		this.wcategory=wcategory;
		if (imageLoader == null){
			imageLoader = ApplicationController.getInstance().getImageLoader();
		}
	}

	public int getCount() {
		return listitem.size();
	}


	public Object getItem(int position) {
		return listitem.get(position);

	}


	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reused rows arrive with the text style of whatever row used them before, which is why
		// both title branches below set colour, size and weight.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listiteminfo, null);
		}
		NetworkImageView itemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkList);
		TextView itemName=(TextView) convertView.findViewById(R.id.itemNameList);
		ImageView mmore=(ImageView) convertView.findViewById(R.id.Gengduo);
		TextView shuzi=(TextView) convertView.findViewById(R.id.shuzView);
		if(wcategory==0){
			shuzi.setText(String.valueOf(position + 1));
			// With five drawables, index goes 1,2,3,4 by position, so the badge colour follows the
			// position in the list.
			int index = position % (shuziImages.length - 1) + 1;
			shuzi.setBackgroundResource(shuziImages[index]);
			mmore.setVisibility(View.GONE);
			itemImage.setVisibility(View.GONE);	
		}else{
			shuzi.setVisibility(View.GONE);
		}
		// Each row map needs a non-null String under "titles". It is shown and then compared with
		// equals, so a missing key throws NullPointerException.
		Map<Object, String> mm=listitem.get(position);
		itemImage.setImageUrl(mm.get("images"),imageLoader);
		itemName.setText(mm.get("titles"));
        if (mm.get("titles").equals("动画片大全")) {
            // Other rows get the layout's styling back, so a recycled view drops the red, large,
            // bold text.
            itemName.setTextColor(context.getResources().getColor(R.color.red));
            //设置字号
            itemName.setTextSize(25);
            //设置加粗
            TextPaint tp = itemName.getPaint();
            // Fake bold is a flag on this TextView's own Paint, so it stays with the view until it
            // is set again.
            tp.setFakeBoldText(true);
        } else {
            // 0xff333333 is an opaque ARGB colour value, not a resource id, so setTextColor uses
            // it as it is.
            itemName.setTextColor(0xff333333);
            itemName.setTextSize(15);
            itemName.getPaint().setFakeBoldText(false);
        }
		return convertView;
	}
}
