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
	private ArrayList<HashMap> Tlistitem;
	private Context context;
	
	private ImageLoader TimageLoader;

	public QimeGridViewAdapter(Context context, ArrayList<HashMap> Tlistitem) {
		this.context = context;
		this.Tlistitem = Tlistitem;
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
		// "images" holds a drawable id (fixed cells) or an image URL (the server's topics).
		if (mm.get("images") instanceof Integer) {
			TitemImage.setBackgroundResource((Integer) mm.get("images"));
		} else {
			TimageLoader.get((String) mm.get("images"), ImageLoader.getImageListener(TitemImage, 0, 0));
		}
		// A value that is not a CharSequence throws ClassCastException; a null clears the text.
		TitemName.setText((CharSequence) mm.get("titles"));
		return convertView;
	}
}
