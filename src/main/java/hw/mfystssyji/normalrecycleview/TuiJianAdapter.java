/*
 * Inner horizontal adapter used for row 1 of ExampleAdapter, with one image-and-text cell per
 * tingshulist item. It works like SubGridviewAdapter, except that it inflates tujfirstriditeminfo
 * into TuijianGridHolder. A tap on the image opens SecFlActivity, passing getSecondfenlei as
 * "data" and getTupian as "tupian". The ImageLoader is fetched from ApplicationController at
 * construction, and context is captured from the parent in onCreateViewHolder.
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
import hw.mfystssyji.SecFlActivity;
import hw.mfystssyji.serializable.tingshulist;

import java.util.ArrayList;
import java.util.List;

public class TuiJianAdapter extends CommonAdapter {

    public List<tingshulist> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    public TuiJianAdapter(Context context, int layoutId, List<tingshulist> datas) {
        super(context, layoutId, datas);
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
        // A null or empty list leaves datas empty, so the row has no cells. Otherwise the items
        // are copied, so ExampleAdapter clearing its shared list later does not empty this row.
        if (datas == null||datas.size()==0) {
            return;
        }


                this.datas.addAll(datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item count is datas.size(), so position is always inside the copy.
        TuijianGridHolder temp = (TuijianGridHolder) holder;

        temp.networkImageView.setImageUrl(datas.get(position).getTupian(), imageLoader);
        temp.mtext.setText(datas.get(position).getSecondfenlei());
        // The listener uses the position from this bind, because each rebind of the holder
        // replaces the listener.
        temp.networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SecFlActivity.class);
                intent.putExtra("data",datas.get(position).getSecondfenlei());
                intent.putExtra("tupian",datas.get(position).getTupian());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.tujfirstriditeminfo, parent, false);

        return new TuijianGridHolder(context,view);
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
