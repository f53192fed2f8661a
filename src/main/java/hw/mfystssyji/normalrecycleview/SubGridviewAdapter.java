/*
 * Inner horizontal adapter that shows one image-and-text cell per tingshulist item, inside a row
 * built by ExampleAdapter. The constructor copies the items and fetches the shared ImageLoader.
 * onCreateViewHolder inflates tuijiangriditeminfo into a SubGridviewHolder and captures the
 * context. onBindViewHolder loads getTupian as an image URL, shows getSecondfenlei, and makes a
 * tap on the image open threelistActivity with both values as extras.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;

import java.util.ArrayList;
import java.util.List;

public class SubGridviewAdapter extends CommonAdapter {

    public List<tingshulist> datas;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;


    public SubGridviewAdapter(Context context, int layoutId, List<tingshulist> datas) {
        super(context, layoutId, datas);

        // The copy keeps this adapter's items fixed when ExampleAdapter clears its shared list for
        // the next row. A null list throws NullPointerException here.
        this.datas=new ArrayList<>();
        this.datas.addAll(datas);

        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(position<datas.size()){

            // The cast holds because onCreateViewHolder only ever creates SubGridviewHolder.
            SubGridviewHolder temp = (SubGridviewHolder) holder;

            temp.networkImageView.setImageUrl(datas.get(position).getTupian(), imageLoader);
            temp.mtext.setText(datas.get(position).getSecondfenlei());
            temp.networkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is set in onCreateViewHolder, which runs before this holder is bound
                    // and therefore before any tap on it.
                    Intent intent=new Intent(context,threelistActivity.class);
                    intent.putExtra("data",datas.get(position).getSecondfenlei());
                    intent.putExtra("tupian",datas.get(position).getTupian());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.tuijiangriditeminfo, parent, false);

        return new SubGridviewHolder(context,view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
