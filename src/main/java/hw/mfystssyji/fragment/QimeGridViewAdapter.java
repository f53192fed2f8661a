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
 * Grid adapter for local images; "images" must hold an Integer drawable resource ID, not a URL.
 */
public class QimeGridViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> Tlistitem;
	private Context context;
	
	private ImageLoader TimageLoader;

	public QimeGridViewAdapter(Context context, ArrayList<HashMap> Tlistitem) {
		this.context = context;
		this.Tlistitem = Tlistitem;
		// The loader is fetched but never used by this adapter.
		if (TimageLoader == null){
			TimageLoader = ApplicationController.getInstance().getImageLoader();
		}
	}

	public int getCount() {
		return Tlistitem.size();
	}


	public Object getItem(int position) {
		return Tlistitem.get(position);

	}


	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qimengriditeminfo, null);
		}
		TextView TitemName=(TextView) convertView.findViewById(R.id.mitemNameGrid);
		ImageView TitemImage=(ImageView) convertView.findViewById(R.id.Tmgridview);
		
		Map mm=Tlistitem.get(position);
		// Unboxing throws when "images" is missing, and the cast fails when it is not an Integer.
		TitemImage.setBackgroundResource((Integer) mm.get("images"));
		// A value that is not a CharSequence throws ClassCastException; a null clears the text.
		TitemName.setText((CharSequence) mm.get("titles"));
		return convertView;
	}
}
