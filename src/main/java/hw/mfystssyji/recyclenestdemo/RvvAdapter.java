/*
 * Inner adapter that shows one card per tingshulist entry, with its title text and a network image
 * loaded through the application's shared Volley ImageLoader. Tapping a card opens
 * threelistActivity with that entry's title and image URL. The list is held by reference, so the
 * outer holder refills it and then calls notifyDataSetChanged. setPosition lets a reused adapter
 * record the outer row it now serves.
 */
package hw.mfystssyji.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;

import java.util.List;

public class RvvAdapter extends RecyclerView.Adapter<RvvAdapter.ViewHolder> {
    private Context mContext;
    private List<tingshulist> mList;
    private ImageLoader imageLoader;
    private int mPosition;

    public RvvAdapter(Context context, List<tingshulist> list, int position) {
        mContext =context;
        // The list is stored as given, so changes the caller makes to it appear after a notify.
        mList =list;
        mPosition=position;
        // imageLoader is always null at this point, so the shared loader is fetched on every
        // construction.
        if (imageLoader==null) imageLoader= ApplicationController.getInstance().getImageLoader();
    }
    public void setPosition(int position){
        mPosition=position;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item,parent,false);
        ViewHolder holder =new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mitemtitle.setText(mList.get(position).getThreefenlei());
        ((NetworkImageView)holder.itemView.findViewById(R.id.itemImageNetworkGrid)).setImageUrl(mList.get(position).getTupian(),imageLoader);
        // The listener captures this bind's position and reads mList only when clicked, so it
        // opens whatever entry sits at that index at click time.
        holder.mllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext,threelistActivity.class);
                intent.putExtra("data",mList.get(position).getThreefenlei());
                intent.putExtra("tupian",mList.get(position).getTupian());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero cards instead of an exception.
        return mList==null? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.itemImageNetworkGrid)
        NetworkImageView mitemImageNetworkGrid;
        @BindView(R.id.itemtitle)
        TextView mitemtitle;
        @BindView(R.id.itemmiaosu)
        TextView mitemmiaosu;
        @BindView(R.id.itemrenshu)
        TextView mitemrenshu;
        @BindView(R.id.itemriqi)
        TextView mitemriqi;
        @BindView(R.id.llItem)
        LinearLayout mllItem;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
