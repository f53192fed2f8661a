/*
 * Outer list adapter that shows one horizontal row per distinct fenye value among the given
 * tingshulist items. The constructor copies the items and fills list with the distinct fenye
 * values as strings, and the size of list is the row count. onCreateViewHolder picks a holder by
 * view type. onBindViewHolder gathers the items whose fenye equals the row position into the
 * shared fenleidatas and hands them to a fresh nested adapter: TuiJianAdapter for row 1 and
 * SubGridviewAdapter for every other row. context is taken from the parent in onCreateViewHolder,
 * which runs before any bind that uses it.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ExampleAdapter extends CommonAdapter {

    public List<tingshulist> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Cleared on every bind. Both nested adapters copy it in their constructors, so refilling it
     * for the next row leaves rows already bound unchanged.
     */
    List<tingshulist> fenleidatas = new ArrayList<>();
    List<String> list=new ArrayList();

    public ExampleAdapter(Context context, int layoutId, List<tingshulist> datas) {
        super(context, layoutId, datas);

        // Null or empty input returns before anything is copied, leaving list empty, so
        // getItemCount is 0 and no rows are shown.
        if (datas == null||datas.size()==0) {
            return;
        }
        this.datas.addAll(datas);


        for (int i=0;i<datas.size();i++){
         list.add(Integer.toString(datas.get(i).getFenye()));
        }
        // removeDuplicate edits list in place, so its return value is not needed here. For fenye
        // values 0, 1, 0, 2, list becomes "0", "1", "2" and there are three rows.
        removeDuplicate(list);
        }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is one row per distinct fenye value, so position is always below datas.size().
        if (position < datas.size()) {
            fenleidatas.clear();

            for (int i=0;i<datas.size();i++){
                    // Rows are matched by fenye equal to the position, so groups are expected to
                    // be numbered 0, 1, 2 and so on; row 2 gets only the items with fenye 2.
                    if(datas.get(i).getFenye()==position){
                        fenleidatas.add(datas.get(i));
                    }
            }


            switch (position) {
                case 0:
                    if (holder instanceof GridviewHolder) {
                        // The decoration is added only while the count is zero, because a recycled
                        // holder is bound again and one decoration per bind would stack the
                        // spacing each time the row is reused.
                        if (((GridviewHolder) holder).rv.getItemDecorationCount() == 0)
                            ((GridviewHolder) holder).rv.addItemDecoration(new SpaceItemDecoration(30,0));
                        ((GridviewHolder) holder).rv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                        ((GridviewHolder) holder).rv.setAdapter(new SubGridviewAdapter(context, 0, fenleidatas));

                    }
                    break;
                case 1:
                if (holder instanceof TuiJianHolder) {
                    if (((TuiJianHolder) holder).rv.getItemDecorationCount() == 0)
                        ((TuiJianHolder) holder).rv.addItemDecoration(new SpaceItemDecoration(30,0));
                    ((TuiJianHolder) holder).rv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                    ((TuiJianHolder) holder).rv.setAdapter(new TuiJianAdapter(context, 0, fenleidatas));

                }
                break;
                default:
                    if (holder instanceof GridviewHolder) {
                        if (((GridviewHolder) holder).rv.getItemDecorationCount() == 0)
                            ((GridviewHolder) holder).rv.addItemDecoration(new SpaceItemDecoration(30,0));
                        ((GridviewHolder) holder).rv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                        ((GridviewHolder) holder).rv.setAdapter(new SubGridviewAdapter(context, 0, fenleidatas));


                    }
                break;
            }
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
        View view;
        // viewType 1 (position 1) gives a TuiJianHolder, and every other value gives a
        // GridviewHolder. All of them use the same layout.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.fragment_page_item, parent, false);
                return new GridviewHolder(context,view);
            case 1:
                view = inflater.inflate(R.layout.fragment_page_item, parent, false);
                return new TuiJianHolder(context, view);
            case 2:
                view = inflater.inflate(R.layout.fragment_page_item, parent, false);
                return new GridviewHolder(context, view);
            default:
                view = inflater.inflate(R.layout.fragment_page_item, parent, false);
                return new GridviewHolder(context, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 1 ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * LinkedHashSet drops repeats while keeping first-seen order, so the row order follows where
     * each fenye value first appears in the input.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
