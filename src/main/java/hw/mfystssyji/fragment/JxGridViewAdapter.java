/*
 * Grid adapter that shows the fenlei text of each map in the list it is given, one cell per map.
 */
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
    private ArrayList<HashMap> listitem;
    private ImageLoader imageLoader;
    public JxGridViewAdapter(Context context, ArrayList<HashMap> l) {
        this.context = context;
        this.listitem = l;
        // imageLoader is always null at this point in the constructor, so the shared application
        // loader is always used.
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }


    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int i) {
        return listitem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names the same row only while the list is
        // unchanged.
        return i;
    }

    /**
     * Recycled cells are reused and only rebound; the value stored under fenlei must be a
     * CharSequence, or the cast throws ClassCastException.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.jxfenleigriditeminfo, null);
        }
        NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.mjximageview);
        TextView mtextView=(TextView)view.findViewById(R.id.mjxtextView);
        CharSequence fenlei=(CharSequence)listitem.get(i).get("fenlei");
        mtextView.setText(fenlei);
        return view;
    }
}
