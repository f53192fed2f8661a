/*
 * Lists entries fetched over the network by GetNetworkData for the topic held by the hosting
 * LFlHuaActivity, in a pull-to-refresh XRecyclerView. Requests are asynchronous: initData asks
 * from offset "0" and onLoadMore from offset secdatas.size(), and results return through the
 * callback set in init, where entryactivity replaces the list, loadmoredata appends to it, and
 * showlayout only ends the refresh state. A refresh waits 500 ms after it starts and hides the
 * secondary layout until results arrive. Tapping a row opens threelistActivity with the entry's
 * category and image URL.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.LFlHuaActivity;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LFlHuaFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private CommonAdapter<tingshulist> adapter;
    private List<tingshulist> secdatas = new ArrayList<>();
    private static final int FOOT_VIEW=1;
    private Handler handler = new Handler();
    private TextView title = null;
    private ImageLoader imageLoader;
    /**
     * Created in init together with its callback, which writes into secdatas; requests go out only
     * from onRefresh and onLoadMore.
     */
    private GetNetworkData networkData;

    public LFlHuaFragment() {

    }
    @Override
    public void init() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (imageLoader==null)
            imageLoader= ApplicationController.getInstance().getImageLoader();
        networkData = new GetNetworkData(getActivity());
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> list) {
                // Refresh results replace the list, so a repeated refresh doesn't add the first
                // page again.
                secdatas.clear();
                secdatas.addAll(list);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                // TmActivity here is the BaseActivity field set by LazyloadFragment.onAttach.
                TmActivity.showsecflayout(true);
                TmActivity.showloading(false);
                // Fewer than 10 results means there is no later page; for example, 6 results marks
                // the end.
                if (list.size()<10) {
                    if (title != null)
                        title.setText("加载完成");
                }
            }
            @Override
            public void loadmoredata(List<tingshulist> tingshulistList) {
                // Results are appended before the size check; an empty batch marks the end of the
                // list.
                secdatas.addAll(tingshulistList);
                if (tingshulistList.size()==0){
                    if (title!=null)
                        title.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // Leaves secdatas unchanged; each reference is null-checked, so this tolerates a
                // call before init has built the adapter or views.
                if (adapter!=null){adapter.notifyDataSetChanged();}
                if (recyclerView!=null){recyclerView.refreshComplete();}
                if (TmActivity!=null){TmActivity.showsecflayout(true);TmActivity.showloading(false);}
            }

        });
        // A third decoration, a vertical divider, added on top of the spacing and MyDecoration
        // ones.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.item, secdatas) {

            @Override
            protected void convert(ViewHolder holder, tingshulist item, int position) {

            }
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Positions past the data are skipped, so only real entries get text, an image and
                // a click handler.
                if(position < secdatas.size()){
                    holder.setText(R.id.itemtitle,secdatas.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu,secdatas.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu,secdatas.get(position).getRenshu());
                    holder.setText(R.id.itemriqi,secdatas.get(position).getShijian());
                    NetworkImageView networkImageView = (NetworkImageView) holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    networkImageView.setImageUrl(secdatas.get(position).getTupian(),imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),threelistActivity.class);
                            // Sends the tapped entry's category under "data" and its image URL
                            // under "tupian", using the position captured at bind time.
                            intent.putExtra("data", secdatas.get(position).getThreefenlei());
                            intent.putExtra("tupian",secdatas.get(position).getTupian());
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public int getItemViewType(int position) {
                if (position == secdatas.size()) {
                    return FOOT_VIEW;
                } else {
                    return super.getItemViewType(position);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if(viewType == FOOT_VIEW){
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer,null);
                    return new FooterViewHolder(getActivity(),view);
                }else{
                    return super.onCreateViewHolder(parent,viewType);
                }
            }

            @Override
            public int getItemCount() {
                return secdatas.size();
            }

        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);//下拉刷新
        recyclerView.setLoadingListener(this);
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TmActivity.showsecflayout(false);
                initData();

            }
        },500);
    }

    @Override
    public void onLoadMore() {
        // The cast requires this fragment to be hosted by LFlHuaActivity; the offset goes as text,
        // so with 20 entries shown it is "20".
        networkData.getmoreResult("", ((LFlHuaActivity)TmActivity).topics,"","2",Integer.toString(secdatas.size()));
    }


    private void initData() {
        // Same query from offset "0"; the answer arrives in entryactivity, which clears the list
        // before adding.
        networkData.getResult("", ((LFlHuaActivity)TmActivity).topics,"","2","0");
    }

    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(Context context, View itemView) {
            super(context, itemView);
            // title is set only once a footer holder is created.
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }
}
