/*
 * Loads one topic's essays over the network and shows them in a grid. onCreate wires an empty list
 * to a ZwListViewAdapter, stores the search type and calls ZuowenLab.get. The callback posts the
 * raw result to the handler, whose initdata parses it with readjson and appends the essays.
 * initdata then refreshes the grid and swaps the spinner for it.
 */
package hw.mfystssyji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import hw.mfystssyji.fragment.ZwListViewAdapter;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.mdoel.ZuowenLab;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;

/**
 * The essays of one topic (extra "fenleitext") in a grid; a cell opens Zwcontentactivity.
 */
public class gridviewactivity extends Activity {
    private static final int MSG_IS_OK = 1;
    private GridView gridView;
    private ProgressBar loading;
    /**
     * The adapter and the click handler share this list, so a tapped index matches the essay the
     * grid shows.
     */
    private ArrayList<Zuowen> list = new ArrayList<Zuowen>();
    private ZwListViewAdapter adapter;

    /**
     * The handler is created on the main thread, so initdata touches the views there whichever
     * thread ZuowenLab calls back on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_IS_OK) {
                // msg.obj carries the response text that ZuowenLab delivered.
                initdata(msg.obj.toString());
            }
        }
    };

    private void initdata(String obj) {
        // addAll appends, so a second result would be added below the first rather than replace
        // it.
        list.addAll(readjson.getzwlist(obj));
        adapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridviewactivity);
        gridView = (GridView) findViewById(R.id.zwgridview);
        loading = (ProgressBar) findViewById(R.id.loading);
        adapter = new ZwListViewAdapter(this, list, 0);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIHelper.startzwcontentactivity(gridviewactivity.this, list.get(position));
            }
        });
        // ZuowenLab sends the stored cur_search: "3" asks for the essays of one category.
        Keys.putStrsharevalue("cur_search", "3");
        // The topic from the "fenleitext" extra goes in as the third string argument.
        ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Message msg = Message.obtain();
                msg.what = MSG_IS_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }, "", "", getIntent().getStringExtra("fenleitext"), 0, false);
    }
}
