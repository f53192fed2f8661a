/*
 * Robolectric tests of the launch path: the splash activity's consent dialog, the tab screen whose
 * layout depends on stored preferences, and the network-loss dialog driven by a connectivity
 * broadcast. The tests set up and check state through the application's SharedPreferences files,
 * which prefs opens. Within a test the steps depend on that order: a decline writes no "name"
 * entry, an accept writes "0", and a later launch with "threestatus" set skips the dialog.
 * networkChanged delivers the connectivity broadcast by hand to the one matching receiver, passing
 * the activity as the context.
 */
package hw.mfystssyji;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;

import hw.mfystssyji.qingshaonian.BWHUVaMyTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void consentDeclineClosesAgreeOpensTabsLaterLaunchGoesStraightOn() {
        // setup() runs create, start and resume, so the consent dialog is already showing when the
        // latest dialog is read.
        ShenHeRSplashActivity splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof XYinsiDialog && consent.isShowing());
        consent.findViewById(R.id.textView_canel).performClick();
        assertTrue(splash.isFinishing());
        // A null next intent shows that declining only finishes the splash and starts no other
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(prefs("SamSarah").contains("name"));

        // A second launch must show a new dialog, which proves the decline was not stored.
        splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() != consent && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        // The default "1" keeps a missing key from passing as the expected "0".
        assertEquals("0", prefs("SamSarah").getString("name", "1"));
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With "threestatus" set to "3" in the "keys" file, the splash must go straight to
        // FirstImplementionsActivity.
        prefs("keys").edit().putString("threestatus", "3").commit();
        // The dialog is captured before the build, so the identity check at the end proves this
        // launch showed no new dialog.
        consent = ShadowDialog.getLatestDialog();
        splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        assertEquals(FirstImplementionsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == consent);
    }

    @Test
    public void fourTabsWithBannerAndCenterBarAsksForSettings() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        String[] labels = {"首页", "经典分类", "经典节目", "我的"};
        assertEquals(4, tabs.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tabs.tabLayout.getTabAt(i).getText());
        }
        assertTrue(tabs.fragments.get(1) instanceof KRQTJFragment && tabs.fragments.get(2) instanceof KJDJMFragment);
        assertNotNull(tabs.TmCsjConstants);

        // With the shadow's initial network state, a tap on the center bar leads to the
        // network-unavailable dialog with the title and message checked below.
        tabs.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());
        assertEquals("请设置网络", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the button handler posted before the finish is
        // checked.
        shadowOf(tabs.getMainLooper()).idle();
        assertTrue(tabs.isFinishing());
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void statusesTwoFourFiveGiveTwoIconTabsOnlyFiveWithBanner() {
        // Keeps the last activity built in the loop, the one for status "5", for the Back-key
        // check after the loop.
        TabActivity tabs = null;
        for (String status : new String[]{"2", "4", "5"}) {
            prefs("keys").edit().putString("csjorgdtstatus", status).commit();
            tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
            assertEquals(2, tabs.tabLayout.getTabCount());
            assertEquals("首页", tabs.tabLayout.getTabAt(0).getText());
            assertEquals("设置", tabs.tabLayout.getTabAt(1).getText());
            assertNotNull(tabs.tabLayout.getTabAt(1).getIcon());
            assertTrue(tabs.fragments.get(1) instanceof BWHUVaMyTabFragment);
            // The status is the failure message, so a failing run names its status. A banner is
            // expected only for "5": for "2" and "4" the expected value is false.
            assertEquals(status, status.equals("5"), tabs.TmCsjConstants != null);
        }
        // two tabs: Back on 设置 is the home page's Back
        tabs.viewPager.setCurrentItem(1);
        // Even with page 1 selected, Back must be consumed and bring up the QuitDialog.
        assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuitDialog);

        // Overwrites the "5" left by the loop, because the preference file keeps its values for
        // the rest of the test.
        prefs("keys").edit().putString("csjorgdtstatus", "0").commit();
        TabActivity plain = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals(4, plain.tabLayout.getTabCount());
        assertNull(plain.TmCsjConstants);
    }

    @Test
    public void lostNetworkDialogOpensSettingsAndCloses() {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        TabActivity tabs = controller.get();
        networkChanged(tabs);
        // With the shadow's initial network info, the broadcast must not raise any alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager cm = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so neither network type counts as
        // connected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        networkChanged(tabs);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(tabs.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
        assertTrue(tabs.isFinishing());
        // Destroying through the controller must unregister the receiver, so the application's
        // receiver list ends up empty.
        controller.destroy();
        assertTrue(shadowOf(tabs.getApplication()).getRegisteredReceivers().isEmpty());
    }

    /** Android hands a registered receiver the context it was registered from; Robolectric would pass the sender's. */
    private static void networkChanged(TabActivity tabs) {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Counts the receivers whose filter has CONNECTIVITY_ACTION. Exactly one must match, so a
        // receiver registered twice or not at all fails the test.
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(tabs.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(change.getAction())) {
                wrapper.getBroadcastReceiver().onReceive(tabs, change);
                receivers++;
            }
        }
        assertEquals(1, receivers);
    }

    static SharedPreferences prefs(String name) {
        // Opens the named preferences file on the Robolectric application in private mode, so the
        // tests read and write the same file the activities use.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
