/*
 * Handles page events for the web view of HGHUVaSubFragment. On every page finish it sets the
 * status layout from the page state and injects a repeating layout-hiding script on one site.
 * Unlike a one-time script, its click-and-hide helper runs on every finish. It then resets the
 * fragment's pageState to 0, shows the web view, and on the first qualifying launch calls the
 * fragment's handleFirstLaunch and records that in SettingsStore. The fragment field
 * clearHistoryPending is reset after one use. Load errors hide the web view, and SSL errors cancel
 * the load.
 */
package hw.mfystssyji;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import core.app.prefs.SettingsStore;

public class UvaSubWebClient extends HGHUVaSubFragment.WebClientBase {
    public final HGHUVaSubFragment fragment;

    public UvaSubWebClient(HGHUVaSubFragment fragment) {
        // The enclosing fragment must be passed through a qualified super call because
        // WebClientBase is a non-static inner class of HGHUVaSubFragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearing, so one setting wipes the back list once, keeping only
        // the current entry.
        if (fragment.clearHistoryPending) {
            fragment.clearHistoryPending = false;
            HGHUVaSubFragment.getWebView(fragment).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The page state is read here before pageState is set to 0 further down. States 0 and 1
        // show the status layout, and anything else hides it.
        if (HGHUVaSubFragment.getPageState(fragment) == 0 ||
                HGHUVaSubFragment.getPageState(fragment) == 1) {
            HGHUVaSubFragment.getBinding(fragment).statusLayout.setVisibility(View.VISIBLE);
        } else {
            HGHUVaSubFragment.getBinding(fragment).statusLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
        // Applies when the URL is non-null and contains the site host. The script hides the mobile
        // menu first, then the logo, the footer and the app-download block. It also hides the
        // first block on slider pages, the sixth menu item, the third or fourth block depending on
        // whether a detail element exists, and the fifteenth div on video pages. It relabels the
        // first link of the second nav item and removes the second block when it contains a fixed
        // marker text.
        if (url != null && url.contains("www.tuxiaobei.com")) {
            // Injected script hides parts of the site's layout, re-run every 100 ms
            view.loadUrl("javascript:" +
                    "function hideOther() {" +
                    "if(document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0])" +
                    "document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0].style.display='none';" +
                    "if(document.getElementsByClassName('logo')[0])" +
                    "document.getElementsByClassName('logo')[0].style.display='none';" +
                    "if(document.getElementsByClassName('swiper-container slideBox').length>0)" +
                    "{" +
                    "if(document.getElementsByClassName('conBox')[0])" +
                    "document.getElementsByClassName('conBox')[0].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('footer')[0])" +
                    "document.getElementsByClassName('footer')[0].style.display='none';" +
                    "if(document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show').length>0)" +
                    "{" +
                    "var inner=document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show');" +
                    "if(inner[0].getElementsByTagName('ul').length>0){" +
                    "var topb=inner[0].getElementsByTagName('ul');" +
                    "if(topb[0].getElementsByTagName('li').length>0){" +
                    "var btn=topb[0].getElementsByTagName('li');" +
                    "if(btn[5])" +
                    "btn[5].style.display='none';" +
                    "}" +
                    "}" +
                    "}" +
                    "if(document.getElementsByClassName('nav-list nav-box').length>0)" +
                    "{" +
                    "var inner=document.getElementsByClassName('nav-list nav-box');" +
                    "if(inner[0].getElementsByClassName('items ').length>0){" +
                    "var topb=inner[0].getElementsByClassName('items ');" +
                    "if(topb[1].getElementsByTagName('a').length>0){" +
                    "var btn=topb[1].getElementsByTagName('a');" +
                    "if(btn[0])" +
                    "btn[0].innerHTML = '每天开心';" +
                    "}" +
                    "}" +
                    "}" +
                    "if(document.getElementsByClassName('app-download')[0])" +
                    "document.getElementsByClassName('app-download')[0].style.display='none';" +
                    "if(document.getElementsByClassName('detail').length<=0)" +
                    "{" +
                    "if(document.getElementsByClassName('conBox')[2])" +
                    "document.getElementsByClassName('conBox')[2].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('detail').length>0)" +
                    "{" +
                    "if(document.getElementsByClassName('conBox')[3])" +
                    "document.getElementsByClassName('conBox')[3].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('video').length>0)" +
                    "{" +
                    "if(document.getElementsByTagName('div')[14])" +
                    "document.getElementsByTagName('div')[14].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('conBox').length>0" +
                    ")" +
                    "{" +
                    "var blocks=document.getElementsByClassName('conBox')" +
                    ";" +
                    "if(blocks[1])" +
                    "{" +
                    "if(blocks[1].innerHTML.indexOf('推荐应用')>=0){" +
                    "blocks[1].remove();" +
                    "}" +
                    "}" +
                    "}" +
                    "if(document.getElementsByClassName('conBox').length>0" +
                    ")" +
                    "{" +
                    "box=document.getElementsByClassName('conBox');" +
                    "if(box[0].getElementsByClassName('title').length>0)" +
                    "{" +
                    "var portal=box[0].getElementsByClassName('title');" +
                    "if(portal[0])portal[0].style.display='none';" +
                    "}" +
                    "}" +
                    "}");
            // The timer reruns hideOther every 100 ms, and another timer is added on each matching
            // page finish.
            view.loadUrl("javascript:setInterval(" +
                    "hideOther," +
                    "100" +
                    ")" +
                    ";");
        }
        // No flag guards this block, so it runs on every page finish and any site. The helper
        // clicks the element with a fixed id if present and then loops over every element of class
        // icon to hide it.
        view.loadUrl("javascript:function hideOtherinit() {if(document.getElementById('164'))document.getElementById('164').click();if(document.getElementsByClassName('icon').length>0)                                                       {                                                                                                                var box=document.getElementsByClassName('icon');                                                           for(var i = 0;i<(box.length);i++)                                                                                {                                                                                                                if(box[i])box[i].style.display='none';                                                                           }                                                                                                                } }");
        // Calls the helper defined by the previous javascript: load in the same page.
        view.loadUrl("javascript:" +
                    "hideOtherinit();");
        // The field is set directly after the state has already been read through getPageState for
        // the status layout above.
        fragment.pageState = 0;
        HGHUVaSubFragment.getWebView(fragment).setVisibility(View.VISIBLE);
        // Integer.parseInt throws NumberFormatException if the stored flag or mode is null or not
        // numeric.
        if(Integer.parseInt(SettingsStore.getLaunchFlag())==0) {
            // Example: flag "0" with mode "4" runs handleFirstLaunch and stores "1", so later
            // finishes skip it. Flag "0" with mode "2" does nothing, and the check repeats on the
            // next page.
            if ( (Integer.parseInt(SettingsStore.getMode())==1||Integer.parseInt(SettingsStore.getMode())==4)) {
                HGHUVaSubFragment.handleFirstLaunch(fragment);
                SettingsStore.setLaunchFlag("1");
            }
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the web view is hidden. The next page finish shows it again.
        HGHUVaSubFragment.getWebView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes every SSL error end the load.
        handler.cancel();
    }
}
