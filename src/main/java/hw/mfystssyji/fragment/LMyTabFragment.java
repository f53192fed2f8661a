/*
 * Builds a settings screen. It restores each switch's selected state from the preferences held by
 * ApplicationController, then routes every tap through one onClick that dispatches on the view id.
 * A switch tap flips the switch's selected state and commits the new boolean under the same key
 * that was read at startup. For most switches it also copies that value into a field on the
 * ApplicationController instance. A row tap starts another activity, a share chooser or a store
 * page, or changes a stored flag or the image cache. TinitLayout needs TmActivity, which onAttach
 * sets before onCreateView runs.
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

import androidx.fragment.app.Fragment;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.BendStoreActivity;
import hw.mfystssyji.FeedBack;
import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.R;
import hw.mfystssyji.XVaYinshiActivity;
import hw.mfystssyji.XBQuanxianActivity;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.LGlideCacheUtil;
import hw.mfystssyji.utils.LPackageUtil;
import hw.mfystssyji.utils.readjson;

import java.util.List;

/**
 * One listener object serves every tappable view, so onClick must tell taps apart by view id
 * alone.
 */
public class LMyTabFragment extends Fragment implements View.OnClickListener{

    ImageView ivEyeshieldSwitch;            //护眼模式开关
    ImageView iv_night_switch;//夜间模式开关
    TextView tv_cache;
    ImageView switchNoWifiPlay;             //非wifi开关
    ImageView ivneirongSwitch;
    ImageView ivxiaoxiEyeshieldSwitch;
    RelativeLayout llmelike;
    /**
     * These rows carry no switch state; tapping one starts an activity or a chooser.
     */
    RelativeLayout rlmeevaluate, rlmefeedback, rlmeprotocol, rlyinprotocol, rlmetuijian, rlmeshouchang;//评价，反馈，协议
    RelativeLayout ll_m_2,ll_m_3,ll_m_4;
    TextView tv_m_2,tv_m_3;
    private View view;
    private EditText Tedit_search;
    private String Tmfile;
    private ImageView Tmsearch;
    private readjson jsonReader;
    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    public FirstImplementionsActivity TmActivity;
    TextView Tmtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because TinitLayout finds every child through it,
        // so it must be assigned before TinitLayout is called.
        view  = inflater.inflate(R.layout.fragent_me,container,false);
        TinitLayout();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView in the fragment lifecycle, so TinitLayout can already use
        // TmActivity as a Context.
        TmActivity = (FirstImplementionsActivity) getActivity();
    }

    /**
     * Looks up the views, registers this fragment as their click listener, then sets each switch's
     * selected state from preferences. A key that is absent reads as false, which shows the switch
     * as off.
     */
    public void TinitLayout(){
        ivEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_eyeshield_switch);
        ivxiaoxiEyeshieldSwitch = (ImageView) view.findViewById(R.id.iv_xiaoxitongzhi_switch);
        ivneirongSwitch = (ImageView) view.findViewById(R.id.iv_neirong_switch);
        iv_night_switch = (ImageView) view.findViewById(R.id.iv_night_switch);
        rlmeevaluate = (RelativeLayout) view.findViewById(R.id.rl_me_evaluate);
        switchNoWifiPlay = (ImageView) view.findViewById(R.id.switch_no_wifi_play);
        rlmefeedback = (RelativeLayout) view.findViewById(R.id.rl_me_feedback);
        rlmeprotocol = (RelativeLayout) view.findViewById(R.id.rl_me_protocol);
        rlyinprotocol = (RelativeLayout) view.findViewById(R.id.rl_yin_protocol);
        rlmetuijian = (RelativeLayout) view.findViewById(R.id.rl_me_tuijian);
        rlmeshouchang = (RelativeLayout) view.findViewById(R.id.rl_me_shouchang);

        ll_m_2=(RelativeLayout) view.findViewById(R.id.ll_m_2);
        ll_m_3=(RelativeLayout) view.findViewById(R.id.ll_m_3);
        ll_m_4=(RelativeLayout) view.findViewById(R.id.ll_m_4);

        tv_m_2=(TextView)view.findViewById(R.id.tv_m_2);
        tv_m_3=(TextView)view.findViewById(R.id.tv_m_3);
        tv_cache=(TextView)view.findViewById(R.id.tv_cache);

        Tmsearch = (ImageView) view.findViewById(R.id.search_bar);
        Tedit_search = (EditText) view.findViewById(R.id.Tedit_search);
        Tmtitle = (TextView) view.findViewById(R.id.Tmtitle);

        // The ids registered here are the ones onClick can receive; a registered id with no
        // matching case does nothing when tapped.
        ivEyeshieldSwitch.setOnClickListener(this);
        ivxiaoxiEyeshieldSwitch.setOnClickListener(this);
        ivneirongSwitch.setOnClickListener(this);
        rlmeevaluate.setOnClickListener(this);
        switchNoWifiPlay.setOnClickListener(this);
        rlmefeedback.setOnClickListener(this);
        rlmeprotocol.setOnClickListener(this);
        rlyinprotocol.setOnClickListener(this);
        rlmetuijian.setOnClickListener(this);
        rlmeshouchang.setOnClickListener(this);
        iv_night_switch.setOnClickListener(this);
        ll_m_2.setOnClickListener(this);
        ll_m_3.setOnClickListener(this);
        ll_m_4.setOnClickListener(this);
        // Each key read here must match the key written in the matching onClick case, or the
        // switch would not show its last saved state.
        boolean isNoWifiPlayVideo = ApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch", false);
        switchNoWifiPlay.setSelected(isNoWifiPlayVideo);
        boolean isOpenEyeShield = ApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false);
        ivEyeshieldSwitch.setSelected(isOpenEyeShield);//默认关闭
        iv_night_switch.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_eye_night_switch", false));
        ivneirongSwitch.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_eye_neirong_switch", false));
        ivxiaoxiEyeshieldSwitch.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_eye_xiaoxi_switch", false));
        String versionName = LPackageUtil.getVersionName(TmActivity);
        tv_m_3.setText(versionName);
        // The cache size is computed once, when the view is built; it is only updated again by the
        // clear-cache row, which sets a fixed text.
        String cacheSize = LGlideCacheUtil.getInstance().getCacheSize(TmActivity);
        tv_cache.setText(cacheSize);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 检查当前系统中是否有应用商店
     *
     * @return 如果有返回true
     */

    public static boolean hasAnyMarketInstalled(Context context) {
        // Probes with an implicit intent that carries a market: URI and asks the package manager
        // which activities can handle it. One or more matches counts as a store being installed;
        // an empty list gives false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() == 0 ? false : true;
    }


    @Override
    public void onClick(View v) {

        // Every switch case uses the view's selected state as the current value: a selected view
        // is turned off, and an unselected one is turned on.
        switch (v.getId()) {
            case R.id.iv_eyeshield_switch:
                if (ivEyeshieldSwitch.isSelected()) {
                    ivEyeshieldSwitch.setSelected(false);
                    // commit() writes synchronously, so the stored value is updated before the
                    // controller field changes.
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", false).commit();
                    ApplicationController.getInstance().isOpenEyeShield = false;
                } else {
                    ivEyeshieldSwitch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", true).commit();
                    ApplicationController.getInstance().isOpenEyeShield = true;
                }
                break;

            case R.id.iv_neirong_switch:
                if (ivneirongSwitch.isSelected()) {
                    ivneirongSwitch.setSelected(false);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_neirong_switch", false).commit();
                    ApplicationController.getInstance().isOpenneirong = false;

                } else {
                    ivneirongSwitch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_neirong_switch", true).commit();
                    ApplicationController.getInstance().isOpenneirong = true;

                }
                break;

            case R.id.iv_night_switch:
                if (iv_night_switch.isSelected()) {
                    iv_night_switch.setSelected(false);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_night_switch", false).commit();
                    ApplicationController.getInstance().isOpennight = false;
                    // Unlike the other switches, this one also applies the mode at once through
                    // day() or night(TmActivity), besides storing the flag.
                    ApplicationController.getInstance().day();


                } else {
                    iv_night_switch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_night_switch", true).commit();
                    ApplicationController.getInstance().isOpennight = true;
                    ApplicationController.getInstance().night(TmActivity);


                }
                break;

            case R.id.iv_xiaoxitongzhi_switch:
                if (ivxiaoxiEyeshieldSwitch.isSelected()) {
                    ivxiaoxiEyeshieldSwitch.setSelected(false);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_xiaoxi_switch", false).commit();
                    ApplicationController.getInstance().isOpenxiaoxi = false;
                } else {
                    ivxiaoxiEyeshieldSwitch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_xiaoxi_switch", true).commit();
                    ApplicationController.getInstance().isOpenxiaoxi = true;
                }
                break;

            case R.id.switch_no_wifi_play:
                if (switchNoWifiPlay.isSelected()) {
                    switchNoWifiPlay.setSelected(false);
                    // This switch is only persisted; no ApplicationController field is updated.
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", false).commit();
                } else {
                    switchNoWifiPlay.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", true).commit();
                }
                break;

            case R.id.rl_me_evaluate:
                // Checking first means no store leaves the tap without effect; otherwise
                // startActivity would throw ActivityNotFoundException for an intent that nothing
                // handles.
                if (hasAnyMarketInstalled(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + getActivity().getPackageName()));
                    // Opens the store activity in its own task instead of on top of this app's
                    // back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;

            case R.id.rl_me_feedback:
                startActivity(new Intent(getActivity(), FeedBack.class));
                break;

            case R.id.rl_me_protocol:
                startActivity(new Intent(getActivity(), XBQuanxianActivity.class));
                break;

            case R.id.rl_yin_protocol:
                startActivity(new Intent(getActivity(), XVaYinshiActivity.class));
                break;

            case R.id.rl_me_tuijian:

                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app
                // on each tap.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, "http://shareapp.example//index.php");
                startActivity(Intent.createChooser(intent, "分享"));
                break;

            case R.id.rl_me_shouchang:
                Intent intent1 = new Intent(getActivity(), BendStoreActivity.class);
                startActivity(intent1);


                break;

            case R.id.ll_m_2:
                // The flag is stored as a string through Keys and parsed here to an int before it
                // is compared.
                int isCue = Integer.parseInt(Keys.getsharevalue("isCue"));

                // Stores the inverse of the value read and shows the stored value: 1 saves "0" and
                // shows "否", anything else saves "1" and shows "是".
                if (isCue==1){

                    tv_m_2.setText("否");

                    Keys.putStrsharevalue("isCue","0");

                }else {
                    tv_m_2.setText("是");
                    Keys.putStrsharevalue("isCue","1");

                }
                break;
            case R.id.ll_m_4:
                // Clears Glide's memory cache, then writes a fixed "0.0B" instead of measuring the
                // size again.
                LGlideCacheUtil.getInstance().clearImageMemoryCache(TmActivity);
                tv_cache.setText("0.0B");
                break;

        }
    }
}
