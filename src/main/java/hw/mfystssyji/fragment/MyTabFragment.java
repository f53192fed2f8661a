/*
 * Builds a settings-style page with two on/off switches backed by SharedPreferences and rows that
 * start FeedBack, XXieyiActivity, VSYinshiActivity, likeactivity and BendStoreActivity. It also
 * has a rate-in-market row, a share row and a search bar. onCreateView inflates fragent_me, then
 * TinitLayout finds every view, wires one SearchListener to the search icon and edit box, and
 * registers the fragment as click listener for the rest. onClick dispatches on view id. Each
 * switch keeps its state in the view's selected flag and writes it to preferences on every tap.
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.BendStoreActivity;
import hw.mfystssyji.FeedBack;
import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.R;
import hw.mfystssyji.SearchListener;
import hw.mfystssyji.VSYinshiActivity;
import hw.mfystssyji.XXieyiActivity;
import hw.mfystssyji.likeactivity;
import hw.mfystssyji.utils.readjson;

import java.util.List;

public class MyTabFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Set in onAttach by casting the host, so the fragment must sit in a
     * FirstImplementionsActivity or the cast throws ClassCastException.
     */
    public FirstImplementionsActivity TmActivity;
    private String Tmfile;
    private readjson jsonReader;
    private EditText Tedit_search;
    private ImageView Tmsearch;
    private SearchListener TmSearchListener;
    TextView Tmtitle;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragent_me, container, false);
        // view must be assigned before this call, since TinitLayout looks up every child through
        // it.
        TinitLayout();
        return view;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TmActivity = (FirstImplementionsActivity) getActivity();
    }

    /**
     * 初始化布局
     */
    ImageView ivEyeshieldSwitch,switchNoWifiPlay;
    RelativeLayout rlmeevaluate, rlmefeedback, rlmeprotocol, rlmeyinshi, rlmetuijian, rlmeshouchang,llmelike;

    public void TinitLayout() {

        ivEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_eyeshield_switch);
        rlmeevaluate = (RelativeLayout) view.findViewById(R.id.rl_me_evaluate);
        switchNoWifiPlay = (ImageView) view.findViewById(R.id.switch_no_wifi_play);
        rlmefeedback = (RelativeLayout) view.findViewById(R.id.rl_me_feedback);
        rlmeprotocol = (RelativeLayout) view.findViewById(R.id.rl_me_protocol);
        rlmeyinshi = (RelativeLayout) view.findViewById(R.id.rl_me_yinshi);
        rlmetuijian = (RelativeLayout) view.findViewById(R.id.rl_me_tuijian);
        llmelike = (RelativeLayout) view.findViewById(R.id.ll_me_like);
        rlmeshouchang = (RelativeLayout) view.findViewById(R.id.rl_me_shouchang);

        Tmsearch = (ImageView) view.findViewById(R.id.search_bar);
        Tedit_search = (EditText) view.findViewById(R.id.Tedit_search);
        Tmtitle = (TextView) view.findViewById(R.id.Tmtitle);
        // One SearchListener serves both the icon click and the keyboard action of the edit box.
        TmSearchListener = new SearchListener(getActivity(),Tmsearch,Tedit_search,Tmtitle,"我的");
        Tmsearch.setOnClickListener(TmSearchListener);
        Tedit_search.setOnEditorActionListener(TmSearchListener);

        ivEyeshieldSwitch.setOnClickListener(this);
        rlmeevaluate.setOnClickListener(this);
        switchNoWifiPlay.setOnClickListener(this);
        rlmefeedback.setOnClickListener(this);
        rlmeprotocol.setOnClickListener(this);
        rlmeyinshi.setOnClickListener(this);
        rlmetuijian.setOnClickListener(this);
        llmelike.setOnClickListener(this);
        rlmeshouchang.setOnClickListener(this);

        // Restores both switches from preferences, with a never-written key reading as off.
        switchNoWifiPlay.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch", false));
        ivEyeshieldSwitch.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
    }
    @Override
    public void onStart() {
        super.onStart();
        // TmSearchListener was created in TinitLayout during onCreateView, which the fragment
        // lifecycle runs before onStart. The search edit box is hidden each time the page starts.
        TmSearchListener.hideeditsearch();
    }

    /**
     * 判断是否安装了应用商店
     */
    public static boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eyeshield_switch:
                // The selected flag is the current state. Each tap flips it, commits the new value
                // synchronously, and mirrors it into the isOpenEyeShield field of the
                // ApplicationController instance.
                if (ivEyeshieldSwitch.isSelected()) {
                    ivEyeshieldSwitch.setSelected(false);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", false).commit();
                    ApplicationController.getInstance().isOpenEyeShield = false;
                } else {
                    ivEyeshieldSwitch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", true).commit();
                    ApplicationController.getInstance().isOpenEyeShield = true;
                }
                break;
            case R.id.rl_me_evaluate:
                // With no market app the tap does nothing. This keeps startActivity from throwing
                // ActivityNotFoundException for the market intent below.
                if (!hasAnyMarketInstalled(getActivity())) {
                } else {
                    //参数是market + 应用的包名的字符串
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    // NEW_TASK opens the market in its own task rather than on this activity's
                    // back stack.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
                break;
            case R.id.switch_no_wifi_play:
                // Same flip-and-commit pattern as the eye shield switch, but only the preference
                // is written. No in-memory flag is updated.
                if (switchNoWifiPlay.isSelected()) {
                    switchNoWifiPlay.setSelected(false);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", false).commit();
                } else {
                    switchNoWifiPlay.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", true).commit();
                }
                break;
            case R.id.rl_me_feedback:
                startActivity(new Intent(getActivity(), FeedBack.class));
                break;
            case R.id.rl_me_protocol:
                startActivity(new Intent(getActivity(), XXieyiActivity.class));
                break;
            case R.id.rl_me_yinshi:
                startActivity(new Intent(getActivity(), VSYinshiActivity.class));
                break;
            case R.id.rl_me_tuijian:
                // Plain-text ACTION_SEND with subject and text extras. createChooser always shows
                // the app picker instead of a remembered default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://share-site.example//index.php");
                startActivity(Intent.createChooser(sendIntent, "分享"));
                break;
            case R.id.ll_me_like:
                startActivity(new Intent(getActivity(), likeactivity.class));
                break;
            case R.id.rl_me_shouchang:
                startActivity(new Intent(getActivity(), BendStoreActivity.class));
                break;
        }
    }
}
