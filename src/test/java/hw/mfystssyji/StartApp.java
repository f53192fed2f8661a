/*
 * Launches one activity of the app under Robolectric and prints a rough text outline of what it
 * then shows. The content server is started and PlayService is bound through TestHost first. The
 * activity is named by the activity system property; if that is empty, the first manifest activity
 * that answers a MAIN/LAUNCHER intent for the app package is used. After about three seconds of
 * looper time it prints the activity name (marked if finishing), its visible view texts, any
 * dialog still showing, the latest toast and the next activity started. It asserts nothing, so it
 * fails only if starting or printing throws.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.stubserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here, and prints what the screen then shows. Not part of the test run:
 * README: mvn -q test -Dtest=StartApp [-Dactivity=hw.mfystssyji.SomeActivity]
 * Without -Dactivity it starts the manifest's launcher, as Android would. The stand-in content server runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = TestHost.startServer();
        TestHost.bindPlayService();
        try {
            // An empty default means no activity was named, which triggers the launcher lookup.
            String name = System.getProperty("activity", "");
            android.app.Application app = RuntimeEnvironment.getApplication();
            // One intent serves twice: first as the launcher query, then, once its class name is
            // set, as the intent the chosen activity is started with.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            if (name.isEmpty()) { // the manifest's first launcher, in the manifest's order
                PackageManager pm = app.getPackageManager();
                // Joins the launcher class names with a ';' after each, e.g. "a.B;a.C;". The
                // trailing ';' stops a name such as a.Bar from counting as a match for a.B in the
                // contains check below.
                String launchers = pm.queryIntentActivities(intent, 0).stream().map(r -> r.activityInfo.name + ";")
                        .reduce("", String::concat);
                // Walks the activities in manifest order. The name.isEmpty() test keeps the first
                // launcher found, so later launchers never overwrite it.
                for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (name.isEmpty() && launchers.contains(info.name + ";")) {
                        name = info.name;
                    }
                }
            }
            intent.setClassName(app, name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Gives network replies time to arrive, so the printout shows the filled screen rather
            // than its first frame.
            TestHost.idle(3000);
            System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            // The latest dialog may already be dismissed, so only one still showing is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("started: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.toString()));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints visible views depth-first, all with the same indent, because indent is passed down
     * unchanged. A WebView's last loaded URL is printed before the visibility check, so it appears
     * even for a hidden WebView. A TabLayout prints one line per tab and skips its children. A
     * TabWidget prints a header and then its children. A TextView prints only when its text is
     * non-empty.
     */
    private static void print(View view, String indent) {
        if (view instanceof WebView) {
            System.out.println(indent + "webview: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden view ends here, and with it its whole subtree.
            return;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println(indent + "tab: " + tabs.getTabAt(i).getText());
            }
            // Returning here keeps the TabLayout's inner views from printing their tab texts a
            // second time.
            return;
        } else if (view instanceof TabWidget) {
            System.out.println(indent + "tabs:");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
