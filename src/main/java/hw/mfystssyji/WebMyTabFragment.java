/*
 * A settings-page fragment that inflates fragent_tabme and sets itself as the click listener for a
 * notification switch icon and three rows (rl_me_yinshi, rl_me_protocol, rl_me_feedback). When the
 * view is created, the switch's selected state is read from the preference key
 * sp_key_eye_xiaoxi_switch, which defaults to false. Each tap on the switch flips it and writes
 * the new value both to preferences and to ApplicationController's isOpenxiaoxi flag. Row taps
 * start FeedBack, XBQuanxianActivity or XVaYinshiActivity.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class WebMyTabFragment extends Fragment implements View.OnClickListener {
    private View view;
    ImageView ivxiaoxiEyeshieldSwitch;
    RelativeLayout rlmeyinshi, rlmeprotocol, rlmefeedback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initLayout looks up its children from it, so
        // initLayout must run after this assignment.
        view = inflater.inflate(R.layout.fragent_tabme, container, false);
        initLayout();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void initLayout() {
        ivxiaoxiEyeshieldSwitch = view.findViewById(R.id.iv_xiaoxitongzhi_switch);
        ivxiaoxiEyeshieldSwitch.setOnClickListener(this);
        // Restores the persisted state so the icon matches the stored flag each time the view is
        // recreated; isOpenxiaoxi is not touched here, only on a tap.
        ivxiaoxiEyeshieldSwitch.setSelected(ApplicationController.getPreferences().getBoolean("sp_key_eye_xiaoxi_switch", false));
        rlmeyinshi = view.findViewById(R.id.rl_me_yinshi);
        rlmeyinshi.setOnClickListener(this);
        rlmeprotocol = view.findViewById(R.id.rl_me_protocol);
        rlmeprotocol.setOnClickListener(this);
        rlmefeedback = view.findViewById(R.id.rl_me_feedback);
        rlmefeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_xiaoxitongzhi_switch:
                if (ivxiaoxiEyeshieldSwitch.isSelected()) {
                    ivxiaoxiEyeshieldSwitch.setSelected(false);
                    // commit writes synchronously, so the value is stored before the in-memory
                    // flag changes; both branches keep the preference and the flag equal.
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_xiaoxi_switch", false).commit();
                    ApplicationController.getInstance().isOpenxiaoxi = false;
                } else {
                    ivxiaoxiEyeshieldSwitch.setSelected(true);
                    ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_xiaoxi_switch", true).commit();
                    ApplicationController.getInstance().isOpenxiaoxi = true;
                }
                break;
            case R.id.rl_me_feedback:
                startActivity(new Intent(getActivity(), FeedBack.class));
                break;
            case R.id.rl_me_protocol:
                startActivity(new Intent(getActivity(), XBQuanxianActivity.class));
                break;
            case R.id.rl_me_yinshi:
                startActivity(new Intent(getActivity(), XVaYinshiActivity.class));
                break;
            default:
                break;
        }
    }
}
