/*
 * Binds maps to grid cells from the qimengriditeminfo layout. Each cell shows "titles" as text and
 * an image whose source depends on the type stored under "images". The adapter takes the shared
 * Volley ImageLoader from ApplicationController once and calls it directly for a plain ImageView
 * rather than a NetworkImageView.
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

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Grid adapter for image cells: "images" holds an Integer drawable resource ID or an image URL.
 */
public class QimeGridViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	
	private ImageLoader imageLoader;

	public QimeGridViewAdapter(Context context, ArrayList<HashMap> listitem) {
		this.context = context;
		this.listitem = listitem;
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
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qimengriditeminfo, null);
		}
		TextView itemName=(TextView) convertView.findViewById(R.id.mitemNameGrid);
		ImageView itemImage=(ImageView) convertView.findViewById(R.id.Tmgridview);
		
		Map mm=listitem.get(position);
		// "images" holds a drawable id (fixed cells) or an image URL (the server's topics).
		if (mm.get("images") instanceof Integer) {
			itemImage.setBackgroundResource((Integer) mm.get("images"));
		} else {
			// Passing 0 and 0 sets no placeholder and no error image. On success the listener sets
			// the bitmap as the ImageView's image content, while the drawable branch above sets
			// the background instead.
			imageLoader.get((String) mm.get("images"), ImageLoader.getImageListener(itemImage, 0, 0));
		}
		// "titles" must hold a CharSequence or null, or this cast throws ClassCastException.
		itemName.setText((CharSequence) mm.get("titles"));
		return convertView;
	}
}
