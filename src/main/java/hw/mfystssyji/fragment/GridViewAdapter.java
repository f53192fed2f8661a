/*
 * Adapts a list of maps to grid cells, each showing only its map's "fenlei" value as text, and
 * recycles a passed-in cell view when one is given.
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

public class GridViewAdapter extends BaseAdapter 
{ 
    private  ImageLoader imageLoader;

 	private   Context context; 
 	
 	/**
 	 * The caller's list itself, not a copy; getCount and getItem read it on every call.
 	 */
 	private ArrayList<HashMap> listitem; 
    public GridViewAdapter(Context context,ArrayList<HashMap> listitem) 
    { 
    	this.context = context; 
    	this.listitem = listitem; 
    	if(imageLoader == null)
 		{
 			this.imageLoader = ApplicationController.getInstance().getImageLoader();
 		}
    } 
     
    @Override 
    public int getCount() 
    { 
        return listitem.size(); 
    } 
 
    @Override 
    public Object getItem(int position) 
    { 
        return listitem.get(position); 
    } 
 
    @Override 
    public long getItemId(int position) 
    { 
        // Positions double as ids, so ids do not stay with an item when the list changes.
        return position; 
    } 
 
    @Override 
    public View getView(int position, View convertView, ViewGroup parent) 
    { 
        // Inflates griditeminfo only when no recycled view is supplied; a reused view just has its
        // text replaced.
        if (convertView == null) 
        { 
            LayoutInflater inflater = LayoutInflater.from(context); 
            convertView = inflater.inflate(R.layout.griditeminfo, null); 
        } 
        
        TextView mTextView = (TextView) convertView.findViewById(R.id.mitemNameGrid);
        
        Map info = (Map)getItem(position);
        
        // A map without "fenlei" gives null text, and a value that is not a CharSequence fails the
        // cast.
        mTextView.setText((CharSequence) info.get("fenlei"));
        
        return convertView; 
    } 
}
