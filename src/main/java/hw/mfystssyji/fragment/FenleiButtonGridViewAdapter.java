/*
 * Turns a list of maps into grid cells that show each map's "fenlei" text. It adds one extra
 * trailing cell with no text, whose background is chosen by the tiaopinmore value passed to the
 * constructor.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FenleiButtonGridViewAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> listitem;
	public ImageLoader imageLoader;
	private int tiaopinmore;
	public FenleiButtonGridViewAdapter(Context context, ArrayList<HashMap> mlistitem,
			int tiaopinmore) {
		super();
		this.context = context;
		this.listitem = mlistitem;
		this.tiaopinmore=tiaopinmore;
		// The field is always null in a new instance, so the app-wide Volley loader is always
		// fetched here.
		if (imageLoader == null)
			imageLoader = ApplicationController.getInstance()
					.getImageLoader();
	}

	@Override
	public int getCount() {
		// One extra cell follows the data: with 5 maps, positions 0 to 4 show map text and
		// position 5 is the trailing cell.
		return listitem.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fenleigriditeminfo, null);
		}
		
		TextView  mtext = (TextView) convertView
				.findViewById(R.id.mtext);
		// Only positions inside the list read a map; the trailing position takes only a
		// background.
		if(position<listitem.size()){
			Map<String, Object>  mapList = (Map<String, Object>) listitem.get(position);
			mtext.setText((CharSequence)mapList.get("fenlei"));
		}
		else{
			// A value of 1 selects title_selected, and any other value selects title_selectedopen.
			if(tiaopinmore==1){
				mtext.setBackgroundResource(R.drawable.title_selected);
			}
			else{
				mtext.setBackgroundResource(R.drawable.title_selectedopen);
			}
		}
		
		return convertView;
	}

}
