/*
 * Builds the "my" tab: it inflates a layout of clickable rows and uses this fragment as the
 * listener for the youth mode, privacy, evaluate, feedback and protocol rows, and each click opens
 * another screen or an app-store page. The youth mode row is shown only on a few device makers.
 * Its label is refreshed from a stored status in onResume, so it reflects changes made on the
 * screen that row opens. initLayout depends on the view field, so it can only run after
 * onCreateView has inflated the layout.
 */
package hw.mfystssyji.qingshaonian;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hw.mfystssyji.FeedBack;
import hw.mfystssyji.MimaActivity;
import hw.mfystssyji.R;
import hw.mfystssyji.XVaYinshiActivity;
import hw.mfystssyji.XBQuanxianActivity;
import hw.mfystssyji.utils.Keys;

import java.util.List;

public class BWHUVaMyTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout. onCreateView sets it and initLayout reads it, so initLayout
     * must not run before the view exists.
     */
    private View view;
    public BWHUVaMyTabFragment() {
    }
    RelativeLayout privacyLayout;RelativeLayout youthModeLayout; RelativeLayout evaluateLayout;RelativeLayout evaluateLayoutAlias; RelativeLayout feedbackLayout;
    RelativeLayout protocolLayout;TextView youthModeText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragent_newme, container, false);
        // Rows get their listeners here, before the view is returned and shown.
        initLayout();
        return view;
    }
    public void initLayout(){ evaluateLayoutAlias = (RelativeLayout) view.findViewById(R.id.Vrl_mee_evaluate); evaluateLayout = (RelativeLayout) view.findViewById(R.id.Vrl_mee_evaluate);feedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_me_feedback);protocolLayout = (RelativeLayout) view.findViewById(R.id.rl_me_protocol);privacyLayout = (RelativeLayout) view.findViewById(R.id.Vrl_meee_yinshi);
        // One listener, this fragment, serves every row, and onClick tells the rows apart by view
        // id.
        youthModeLayout = (RelativeLayout) view.findViewById(R.id.Vrl_meee_qingshaonmos); youthModeText = (TextView) view.findViewById(R.id.mqingshaonmos);youthModeLayout.setOnClickListener(this);privacyLayout.setOnClickListener(this);evaluateLayout.setOnClickListener(this);feedbackLayout.setOnClickListener(this);protocolLayout.setOnClickListener(this);
        // MANUFACTURER is matched exactly and case-sensitively: "OPPO" shows the youth mode row,
        // while "oppo" or "samsung" sets it GONE, which also frees its space in the layout.
        if (Build.MANUFACTURER.equals("realme")||Build.MANUFACTURER.equals("OPPO")|| Build.MANUFACTURER.equals("OnePlus")){youthModeLayout.setVisibility(View.VISIBLE);}else {youthModeLayout.setVisibility(View.GONE);}}
    /** Shows the youth mode state again each time the user comes back, after MimaActivity changed it. */
    @Override public void onResume() { super.onResume();
        // Integer.parseInt throws NumberFormatException if the stored status is null, empty or not
        // numeric. That would crash the tab when it shows.
        if (Integer.parseInt(Keys.getquerenshurumimastatus())== MimaActivity.QUEREN_MIMA){youthModeText.setText(R.string.me_item_openmoshi);}else{youthModeText.setText(R.string.me_item_guanbimoshi);}}
    public static boolean isAnyMarketInstalled(Context context) { Intent intent = new Intent(); intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY); return resolveInfoList.size() != 0;}
    @Override public void onClick(View view) { Intent intent;
        switch (view.getId()){
            // 青少年模式
            case R.id.Vrl_meee_qingshaonmos:
                intent = new Intent(getActivity(), MimaActivity.class);
                startActivity(intent);
                break;
            // 评价
            case R.id.Vrl_mee_evaluate:
                // The store page is opened only when the probe finds a handler; otherwise the
                // click does nothing.
                if (isAnyMarketInstalled(getActivity())){
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getActivity().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);}
                break;
            case R.id.rl_me_feedback: // 意见反馈
                intent = new Intent(getActivity(), FeedBack.class);
                startActivity(intent);
                break;
            case R.id.rl_me_protocol: //用户协议
                intent = new Intent(getActivity(), XBQuanxianActivity.class);
                startActivity(intent);
                break;
            case R.id.Vrl_meee_yinshi: //隐私协议
                intent = new Intent(getActivity(), XVaYinshiActivity.class);
                startActivity(intent);
                break;
            default:
                break;}}
}
