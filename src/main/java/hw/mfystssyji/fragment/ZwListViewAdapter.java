/*
 * Adapts a list of Zuowen entries for a ListView, showing each entry's getBiaoti text in a row
 * inflated from zwlistiteminfo. Rows are recycled through the view that getView receives, and a
 * Volley image loader is taken from the ApplicationController singleton when the adapter is built.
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
import hw.mfystssyji.mdoel.Zuowen;

import java.util.ArrayList;

public class ZwListViewAdapter extends BaseAdapter {
    private ArrayList<Zuowen> listitem;
    private ImageLoader imageLoader;
    private Context context;

    public ZwListViewAdapter(Context mcontext, ArrayList<Zuowen> list, int res2) {
        context = mcontext;
        this.listitem = list;
        // The field is always null on a new instance, so every adapter takes the shared loader
        // here.
        if (imageLoader == null)
            this.imageLoader = ApplicationController.getInstance().getImageLoader();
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
        // The position itself serves as the id, so ids move with entries whenever the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row already holds the layout, so inflation happens only for new rows; the
        // lookups below still run on every call.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.zwlistiteminfo, null);//复用View对象
        }
        NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.itemImageNetworkList);
        TextView shuzi=(TextView) view.findViewById(R.id.shuzView);
        TextView name = (TextView) view.findViewById(R.id.itemNameList);
        // Position i indexes listitem directly, matching the size reported by getCount.
        name.setText(listitem.get(i).getBiaoti());
        return view;
    }
}
