/*
 * Shows a grid of topic names read from a local database and opens LFlHuaActivity with the tapped
 * topic. onCreateView builds the view, fills bos and the grid through getResult, then attaches the
 * click handler, which looks up the tapped name in bos by position. A Handler can instead rebuild
 * the grid from a JSON string through initdata, replacing the adapter and hiding the progress bar.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.LFlHuaActivity;
import hw.mfystssyji.R;
import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.ldb.LDocUtil;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LFLTabFragment extends Fragment {
    private GridView gridView;
    private GridViewAdapter adapter;
    private EditText Tedit_search;
    private ImageView Tmsearch;
    private boolean Tsearch_flag = false;
    List<String> bos =new ArrayList<>();
    List<Zuowen>  mzuowen=new ArrayList<>();
    private int InsertNum;
    private TextView Tmtitle;
    private String Tmfile;

    private readjson jsonReader;
    private ProgressBar loading;
    private ArrayList myADList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qimeng_tab_fragment, container, false);
        myADList= ApplicationController.getInstance().getMyList();
        InsertNum = ApplicationController.getInstance().getInsertADNum();
        loading =(ProgressBar) view.findViewById(R.id.loading);
        gridView = (GridView) view.findViewById(R.id.galv_grroup);
        Tmtitle = (TextView) view.findViewById(R.id.Tmtitle);
        getResult();
        gridView.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent( getActivity(), LFlHuaActivity.class);
                        // Works because getResult builds one grid cell per bos entry in the same
                        // order, so i is a bos index.
                        intent.putExtra("fenleitext",bos.get(i));
                        startActivity(intent);
                        // Replaces the default activity transition with a fade in and fade out.
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
        return  view;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    protected void sendRedirect(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
    {
    }
    protected void sendRedirect_dh(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
    {
    }
    /**
     * Message codes for the handler; only MSG_IS_OK leads to any work, and the other codes are
     * accepted and ignored.
     */
    private static final int MSG_IS_FAIL = 0;
    private static final int MSG_IS_OK = 1;
    private static final int MSG_IS_GEN = 2;
    /**
     * Created when the fragment is constructed, so it is bound to the looper of the constructing
     * thread, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Object bean = msg.obj;
            switch (msg.what) {
                case MSG_IS_OK:
                    // msg.obj must be non-null here; its string form is taken as the JSON text for
                    // initdata.
                    initdata(bean.toString());
                    break;
                case MSG_IS_GEN:
                    break;
                case MSG_IS_FAIL:
                    break;
                default:
                    break;
            }
        }
    };

    private void getResult() {
        final ArrayList<HashMap> mitems=new ArrayList<HashMap>();
        LDocUtil mDBManager=new LDocUtil(getActivity());
        // bos is cleared first, so a repeated call replaces the topics instead of appending
        // duplicates.
        bos.clear();
        bos.addAll(mDBManager.getzuowenhuatibendidata());
        for (int i = 0; i < bos.size(); i++) {
            HashMap map = new HashMap();
            map.put("fenlei", bos.get(i));
            mitems.add(map);
        }
        adapter = new GridViewAdapter(getActivity(), mitems);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
    }
  /**
   * Parses the JSON text into Zuowen records and shows one cell per record, with the content under
   * images and the category under fenlei; the new adapter replaces the one set by getResult.
   */
  private void initdata(String file){
      mzuowen.clear();
      final ArrayList<HashMap> mitems=new ArrayList<HashMap>();
      mzuowen=(List<Zuowen>) readjson.getzwlist(file);
      for (int i = 0; i < mzuowen.size(); i++) {
          HashMap map = new HashMap();
          map.put("images", mzuowen.get(i).getContent());
          map.put("fenlei", mzuowen.get(i).getFenlei());
          mitems.add(map);
      }
      adapter = new GridViewAdapter(getActivity(), mitems);
      gridView.setAdapter(adapter);
      loading.setVisibility(View.GONE);
      gridView.setVisibility(View.VISIBLE);
  }

}
