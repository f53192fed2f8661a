/*
 * Shows a vertical list of category rows. onCreate binds the RecyclerView, registers a network
 * callback, and then calls initdata, which sets the layout manager and requests data for the first
 * category. When entryactivity fires, a new RvAdapter is built from the returned list and the full
 * category array and attached. The callback must be registered before initdata runs, because
 * initdata sends the request.
 */
package hw.mfystssyji.recyclenestdemo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.GetNetworkData;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private RvAdapter rvAdapter;
    @BindView(R.id.center_reclycleview)
    RecyclerView c_RecyclerView;
    private Bean mBean;

    /**
     * Category names. RvAdapter makes one row per entry, so this array's length is its row count.
     */
    public String[] fenleishuju ={"故事","情感","知识","童谣","心理","小说","旅游","评书","文化"};
    public GetNetworkData networkData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        networkData =new GetNetworkData(this);
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> tingshulists) {
                // RvAdapter only checks the fetched list for null; its rows come from fenleishuju,
                // and each row fetches its own data.
                rvAdapter=new RvAdapter(MainActivity.this,tingshulists,fenleishuju);
                c_RecyclerView.setAdapter(rvAdapter);
                rvAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadmoredata(List<tingshulist> tingshulists) {

            }

            @Override
            public void showlayout() {

            }
        });
        initdata();
    }
    private void initdata(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        c_RecyclerView.setLayoutManager(layoutManager);
        c_RecyclerView.setFocusableInTouchMode(false);

        networkData.getResult("",fenleishuju[0],"","2","0");
    }
}
