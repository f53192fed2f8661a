/*
 * Shows a vertical XRecyclerView filled from a network request. initdata registers a callback with
 * GetNetworkData, finds and configures the list, then asks for data for the first category,
 * fenleishuju[0]. When the entryactivity callback returns a list, it builds a new RvAdapter over
 * that list and the category names and attaches it. The other two callback methods do nothing.
 */
package hw.mfystssyji.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import hw.mfystssyji.R;
import hw.mfystssyji.recyclenestdemo.RvAdapter;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.GetNetworkData;

import java.util.ArrayList;
import java.util.List;

public class LPaihTabFragment extends Fragment {
    private static final int FOOT_VIEW = 1;
    private RvAdapter rvAdapter;
    private View view;
    private List<tingshulist> secdatas = new ArrayList<>();
    private CommonAdapter<tingshulist> adapter;
    private XRecyclerView recyclerView;
    private Handler handler = new Handler();
    private TextView title = null;
    private boolean isInitView = false;
    private boolean isVisible = false;
    private ImageLoader imageLoader;
    public GetNetworkData networkData;
    private int i = 0;

    /**
     * These category names are passed to RvAdapter, and the first one is used as the query
     * category.
     */
    public String[] fenleishuju = {"故事", "情感", "知识", "童谣", "心理", "小说", "旅游", "评书", "文化"};


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_page, container,false);
        initdata();

        // The flags are set only after initdata has run.
        isInitView = true;
        isVisible = true;
        return view;
    }


    public void initdata() {
        networkData = new GetNetworkData(getActivity());
        // The callback is registered before getResult is called, so a result has a listener when
        // it arrives.
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(final List<tingshulist> list) {
                // Each result builds a fresh adapter over the returned list instead of updating an
                // existing one.
                rvAdapter = new RvAdapter(getActivity(), list, fenleishuju);
                recyclerView.setAdapter(rvAdapter);
                rvAdapter.notifyDataSetChanged();

            }

            @Override
            public void showlayout() {

            }


            @Override
            public void loadmoredata(List<tingshulist> list) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // recyclerView is found before the request starts, so entryactivity has a view to attach
        // its adapter to.
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusableInTouchMode(false);
        networkData.getResult("",fenleishuju[0],"","2","0");
    }
}
