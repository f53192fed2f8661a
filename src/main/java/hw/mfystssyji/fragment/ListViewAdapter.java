/*
 * Binds a list of string-keyed maps to rows inflated from the listiteminfo layout. Each row reads
 * "images" as a URL for a NetworkImageView, loaded through the shared Volley ImageLoader, and
 * "fenlei" as the row text. The wcategory value, fixed at construction, picks one of two row
 * styles: 0 shows a numbered coloured badge and hides the image and the more icon, and any other
 * value hides the badge. getCount and getView read the caller's list directly rather than a copy.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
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

public class ListViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	
	private ImageLoader imageLoader;
	/**
	 * Read only in getView. It is set once here, so every row takes the same branch and a recycled
	 * row never needs its hidden views made visible again.
	 */
	private int wcategory;
    /**
     * Badge backgrounds indexed in getView. The array must keep at least two entries, since the
     * index is taken modulo length minus one.
     */
    private int[] shuziImages = { R.drawable.cycle_bule,
            R.drawable.cycle_purple,
            R.drawable.cycle_orange,
            R.drawable.cycle_red,
            R.drawable.cycle_green,
                     };

	public ListViewAdapter(Context context, ArrayList<HashMap> listitem,int wcategory) {
		this.context = context;
		this.listitem = listitem;
		this.wcategory=wcategory;
		// The field is always null in a new instance, so each adapter takes the loader from
		// ApplicationController once, here.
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


	/**
	 * Row ids are just positions, so an id changes if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflates only when the ListView has no recycled row to hand over. A reused row keeps
		// whatever state an earlier position left in it.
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
			// With five drawables the badges cycle through entries 1 to 4 by position (the first
			// drawable is never used), so a row keeps its colour when it is scrolled back.
			int index = position % (shuziImages.length - 1) + 1;
			shuzi.setBackgroundResource(shuziImages[index]);
			mmore.setVisibility(View.GONE);
			itemImage.setVisibility(View.GONE);	
		}else{
			shuzi.setVisibility(View.GONE);
		}
		// The list holds raw HashMaps, so this unchecked read leaves a String cast at each get. A
		// non-String value under "images" or "fenlei" throws ClassCastException at its use.
		Map<Object, String> mm=listitem.get(position);
		itemImage.setImageUrl(mm.get("images"),imageLoader);
		itemName.setText(mm.get("fenlei"));
		return convertView;
	}
}
