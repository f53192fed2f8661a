/*
 * Inflates a layout with three grid views and fills all three from one GridViewAdapter. The
 * adapter's list holds six identical placeholder entries, each a map with an "images" drawable id
 * and a "titles" string. onCreateView also reads the ad list and the insert count from the
 * ApplicationController singleton into fields. Only the first grid gets an ItemClickListener. That
 * nested class carries sendRedirect helpers that hand a title, an id and a MusicItem list to
 * UIHelper to open a sub-list activity.
 */
package hw.mfystssyji;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.fragment.GridViewAdapter;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;

public class TuijianFragment extends Fragment {
    private int InsertNum;
    private GridViewAdapter adapter;
    private GridView gridView,gridView1,gridView2;
    private readjson jsonReader;
    private String Tmfile;
    private ArrayList myADList;
    private int itemShowNum;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab2_fragment, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridView1 = (GridView) view.findViewById(R.id.gridView1);
        gridView2 = (GridView) view.findViewById(R.id.gridView2);
        // All six entries share the same drawable id and title string.
        ArrayList<HashMap> list = new ArrayList<HashMap>();
        myADList = ApplicationController.getInstance().getMyList();
        InsertNum = ApplicationController.getInstance().getInsertADNum();
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("images", R.drawable.actionbar_background);
            map.put("titles", "捕鱼歌");
            list.add(map);
        }
        // A single adapter instance backs all three grids, so any change to its list, once
        // notified, shows up in all three at once.
        adapter = new GridViewAdapter(getActivity(), list);
        gridView.setAdapter(adapter);
        gridView1.setAdapter(adapter);
        gridView2.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener());
        return view;
    }

    /**
     * gridview列表点击事件
     *
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0,//The AdapterView where the click happened
                                View arg1,//The view within the AdapterView that was clicked
                                int position,//The position of the view in the adapter
                                long id//The row id of the item that was clicked
        ) {
        }

        /**
         * sendRedirect and sendRedirect_dh differ only in which UIHelper launcher they call.
         */
        protected void sendRedirect(Context context, String title, String id, ArrayList<MusicItem> arraylist) {
            UIHelper.startsublistActivity(context, title, id, arraylist);
        }

        protected void sendRedirect_dh(Context context, String title, String id, ArrayList<MusicItem> arraylist) {
            UIHelper.startsubdhlistActivity(context, title, id, arraylist);
        }
    }
}
