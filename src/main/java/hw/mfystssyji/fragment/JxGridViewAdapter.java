package hw.mfystssyji.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;

public class JxGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap> Tlistitem;
    private ImageLoader TimageLoader;
    public JxGridViewAdapter(Context context, ArrayList<HashMap> l) {
        this.context = context;
        this.Tlistitem = l;
        // TimageLoader is always null at this point in the constructor, so the shared application
        // loader is always used.
        if (TimageLoader == null) {
            TimageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }


    @Override
    public int getCount() {
        return Tlistitem.size();
    }

    @Override
    public Object getItem(int i) {
        return Tlistitem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused as they are; every field must be set again below so that no
        // stale content shows.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.jxfenleigriditeminfo, null);
        }
        NetworkImageView TmImageView = (NetworkImageView) view.findViewById(R.id.mjximageview);
        TextView mtextView=(TextView)view.findViewById(R.id.mjxtextView);
        // Each item map must hold a CharSequence under "fenlei"; any other type throws
        // ClassCastException.
        CharSequence fenlei=(CharSequence)Tlistitem.get(i).get("fenlei");
        mtextView.setText(fenlei);
        return view;
    }
}
