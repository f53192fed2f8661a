/*
 * Outer adapter of a nested list, with one row per category name. Each row holds a title, a label
 * and an inner RecyclerView driven by RvvAdapter. Binding a row sends a network request for that
 * row's category. When the result arrives, the holder's own list is refilled, the inner adapter is
 * created on the holder's first result and only refreshed after that, and the title and label are
 * set. Tapping the label opens LFlHuaActivity with the row's position and category name.
 */
package hw.mfystssyji.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.LFlHuaActivity;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
    /**
     * Only checked for null in getItemCount; rows are never read from it.
     */
    private List<tingshulist> mList;
    private Context mContext;
    public static final int ITEM_TYPE=100;
    FirstImplementionsActivity activity;
    public String[] fenleishuju={""};

    public RvAdapter(Context context,List<tingshulist> list, String[] name) {
        mContext=context;
        this.mList = list;
        if (mContext instanceof FirstImplementionsActivity) {
            activity=(FirstImplementionsActivity)mContext;
        }
        // Row count and titles both come from this array, so every bound position indexes into it.
        fenleishuju=name;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.mitem_detaillist,parent,false);
        ViewHolder holder =new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder,  final int position) {
        // Every bind starts a new request, so scrolling a row back into view fetches its category
        // again. The row is tagged with the position of its latest bind.
        holder.itemView.setTag(position);
        // A new GetNetworkData is created for each bind, and its callback captures this holder and
        // this position.
        GetNetworkData networkData =new GetNetworkData(mContext);
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> tingshulists) {
                // A late result from an older bind of a reused holder is dropped.
                if (!Integer.valueOf(position).equals(holder.itemView.getTag())) {
                    return;
                }
                // This list is the same instance handed to the holder's RvvAdapter, so refilling
                // it in place is what the notify in the else branch displays.
                holder.list.clear();
                holder.list.addAll(tingshulists);
                if (holder.rvvAdapter==null){
                    holder.rvvAdapter =new RvvAdapter(mContext,holder.list,position);
                    // The decorations and the layout manager sit inside the null check, so each
                    // holder gets them once; adding them on every result would stack the spacing.
                    holder.rvItemItem.addItemDecoration(new SpaceItemDecoration(0,30));
                    holder.rvItemItem.addItemDecoration(new MyDecoration());
                    holder.rvItemItem.setLayoutManager(new LinearLayoutManager(mContext));
                    holder.rvItemItem.setAdapter(holder.rvvAdapter);
                }else {
                    // position is captured when the bind starts and matches the holder's latest bind.
                    holder.rvvAdapter.setPosition(position);
                    holder.rvvAdapter.notifyDataSetChanged();
                }
                // Title and label are set only when data arrives, so a recycled row shows its
                // previous text until its new result comes in.
                holder.tv_title.setText(fenleishuju[position]);
                holder.mmore_title.setText("更多");
                // Each result sets a new listener that replaces the old one, so the click uses the
                // position of the latest accepted bind.
                holder.itemView.findViewById(R.id.more_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(mContext,LFlHuaActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtra("fenleitext",fenleishuju[position]);
                        mContext.startActivity(intent);
                    }
                });
            }

            @Override
            public void loadmoredata(List<tingshulist> tingshulists) {

            }

            @Override
            public void showlayout() {

            }
        });
        networkData.getResult("",fenleishuju[position],"","2","0");
    }


    // One row per category once data is present
    @Override
    public int getItemCount() {
        // With the nine names from MainActivity, any non-null list gives nine rows, even an empty
        // one.
        return mList==null? 0 : fenleishuju.length;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.more_title)
        TextView mmore_title;
        @BindView(R.id.rv_item)
        RecyclerView rvItemItem;
        private RvvAdapter rvvAdapter;
        private List<tingshulist> list=new ArrayList<>();
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
