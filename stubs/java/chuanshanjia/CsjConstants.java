// Stand-in for chuanshanjia.CsjConstants, the app's wrapper around the Pangle (穿山甲) ad SDK,
// which is not rebuilt. It has only the members the app calls. It shows no ad and never delivers
// a reward by itself. For tests, setOnClickListener keeps the last reward listener in the static
// lastListener; only a test's own call to lastListener.sayYourName() delivers a reward.
package chuanshanjia;

import android.app.Activity;
import android.widget.FrameLayout;

import hw.mfystssyji.MyInterface;

public class CsjConstants {
    /** The last reward listener handed over, for a test to call; the stand-in never calls it. */
    public static MyInterface lastListener;

    public CsjConstants(Activity activity, FrameLayout container) {
    }

    public void initTTSDKConfig() {
    }

    /** Banner: shows nothing. */
    public void loadExpressAd(String codeId, int width, int height) {
    }

    /** Reward video: shows nothing and rewards nothing. */
    public void loadJilishipinAd(String codeId, int orientation) {
    }

    public void setOnClickListener(MyInterface listener) {
        lastListener = listener;
    }

    /** Feed ad: shows nothing. */
    public void loadXinxiliuExpressAd(String codeId) {
    }
}
