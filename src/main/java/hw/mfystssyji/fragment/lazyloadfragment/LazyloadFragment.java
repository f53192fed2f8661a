/*
 * Base for ViewPager fragments that delay loading data until the view exists and the pager reports
 * the fragment visible. onCreateView inflates the layout, runs init, hides the host BaseActivity's
 * secondary and loading layouts, then marks the view ready; setUserVisibleHint records visibility;
 * whichever comes second triggers lazyLoad through isCanLoadData. Both flags are cleared after
 * loading, so only a new onCreateView followed by visibility loads again.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.BaseActivity;

public abstract class LazyloadFragment extends Fragment {
    protected View rootView;
    private boolean isInitView = false;//是否与View建立起映射关系
    private boolean isVisible = false;//是否可见
    public BaseActivity TmActivity;

    //只有在View已创建且对用户可见时才加载数据，加载一次后重置两个标志。
    //初始化Fragment时的调用顺序：
    // 1. setUserVisibleHint()
    // 2. onCreateView()
    // 3. init()
    // 4. lazyLoad()

    public LazyloadFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        // TmActivity is set in onAttach, which runs before onCreateView.
        TmActivity.showsecflayout(false);
        TmActivity.showloading(false);
        // Set after init, so lazyLoad never runs before the subclass has found its views.
        isInitView = true;
        isCanLoadData();
        return rootView;
    }
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TmActivity =(BaseActivity)getActivity();
    }

    //Fragment可见或者不可见是父控件Viewpager控制是否显示
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //注意调用该方法用户可见与不可见的时候这里会回调
        if(isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    private void isCanLoadData() {
        // If visibility arrives first, this returns early and onCreateView's later call loads
        // instead.
        if(!isInitView) {
            return;
        }

        if(isVisible) {
            //加载数据
            lazyLoad();
            isInitView = false;
            isVisible = false;
        }
    }

    /**
     * 此方法返回Fragment contentView的layout id
     *
     * @return
     */
    protected abstract int setContentView();
    /**
     * 在rootView创建后调用，用于查找视图、初始化监听器等。
     */
    protected abstract void init();

    /**
     * 此方法用来加载数据，在Fragment首次可见且视图已创建时调用。
     */
    protected abstract void lazyLoad();

}
