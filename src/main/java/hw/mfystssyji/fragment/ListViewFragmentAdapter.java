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

/**
 * Same row layout as ListViewAdapter but labelled from "titles", with one special title given
 * larger red bold text.
 */
public class ListViewFragmentAdapter extends BaseAdapter {
	private ArrayList<HashMap> Tlistitem;
	private Context context;
	
	private ImageLoader TimageLoader;
	private int Twcategory;
    private int[] shuziiamge = { R.drawable.cycle_bule,
            R.drawable.cycle_purple,
            R.drawable.cycle_orange,
            R.drawable.cycle_red,
            R.drawable.cycle_green,
                     };

	public ListViewFragmentAdapter(Context context, ArrayList<HashMap> Tlistitem,int wcategory) {
		this.context = context;
		this.Tlistitem = Tlistitem;
		this.Twcategory=wcategory;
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
					R.layout.listiteminfo, null);
		}
		NetworkImageView TitemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkList);
		TextView TitemName=(TextView) convertView.findViewById(R.id.itemNameList);
		ImageView mmore=(ImageView) convertView.findViewById(R.id.Gengduo);
		TextView shuzi=(TextView) convertView.findViewById(R.id.shuzView);
		if(Twcategory==0){
			shuzi.setText(String.valueOf(position + 1));
			// With five drawables, index goes 1,2,3,4 by position, so the badge colour follows the
			// position in the list.
			int index = position % (shuziiamge.length - 1) + 1;
			shuzi.setBackgroundResource(shuziiamge[index]);
			mmore.setVisibility(View.GONE);
			TitemImage.setVisibility(View.GONE);	
		}else{
			shuzi.setVisibility(View.GONE);
		}
		Map<Object, String> mm=Tlistitem.get(position);
		TitemImage.setImageUrl(mm.get("images"),TimageLoader);
		TitemName.setText(mm.get("titles"));
        // Throws a NullPointerException when a row has no "titles" value.
        if (mm.get("titles").equals("动画片大全")) {
            // Other rows get the layout's styling back, so a recycled view drops the red, large,
            // bold text.
            TitemName.setTextColor(context.getResources().getColor(R.color.red));
            //设置字号
            TitemName.setTextSize(25);
            //设置加粗
            TextPaint tp = TitemName.getPaint();
            tp.setFakeBoldText(true);
        } else {
            TitemName.setTextColor(0xff333333);
            TitemName.setTextSize(15);
            TitemName.getPaint().setFakeBoldText(false);
        }
		return convertView;
	}
}
