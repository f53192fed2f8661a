/*
 * Handles page events for the web view of HGHKRQTJFragment. On each page finish it sets the status
 * layout from the fragment's page state and injects a layout-hiding script that repeats on a timer
 * when the URL belongs to one site. It then runs a one-time click script while initScriptPending
 * is 1 and finally shows the web view. The two fragment fields clearHistoryPending and
 * initScriptPending are read and reset here, so each acts once per setting. Load errors hide the
 * web view, and SSL errors cancel the load.
 */
package hw.mfystssyji;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class KrqtjWebClient extends HGHKRQTJFragment.WebClientBase {
    public final HGHKRQTJFragment fragment;

    public KrqtjWebClient(HGHKRQTJFragment fragment) {
        // The qualified super call is required because WebClientBase is an inner class and needs
        // this fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is cleared before clearHistory, so only one history update per setting wipes
        // the back list. The current entry is kept.
        if (fragment.clearHistoryPending) {
            fragment.clearHistoryPending = false;
            HGHKRQTJFragment.getWebView(fragment).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Page states 0 and 1 show the status layout. Every other value, for example 3, hides it.
        if (HGHKRQTJFragment.getPageState(fragment) == 0 ||
                HGHKRQTJFragment.getPageState(fragment) == 1) {
            HGHKRQTJFragment.getBinding(fragment).statusLayout.setVisibility(View.VISIBLE);
        } else {
            HGHKRQTJFragment.getBinding(fragment).statusLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
        // Requires a non-null URL containing the site host. The script checks each element before
        // touching it. It hides the logo, the footer, the mobile menu and the app-download block.
        // It hides the first content block when a slider is present, the third or fourth block
        // depending on whether a detail element exists, and the fifteenth div on video pages. It
        // also relabels the first link of the second nav item and removes the second block if that
        // block contains a fixed marker text.
        if (url != null && url.contains("www.tuxiaobei.com")) {
            // Injected script hides parts of the site's layout, re-run every 100 ms
            view.loadUrl("javascript:" +
                    "function hideOther() {" +
                    "if(document.getElementsByClassName('logo')[0])" +
                    "document.getElementsByClassName('logo')[0].style.display='none';" +
                    "if(document.getElementsByClassName('swiper-container slideBox').length>0)" +
                    "{" +
                    "if(document.getElementsByClassName('conBox')[0])" +
                    "document.getElementsByClassName('conBox')[0].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('footer')[0])" +
                    "document.getElementsByClassName('footer')[0].style.display='none';" +
                    "if(document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0])" +
                    "document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0].style.display='none';" +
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
            // Each matching page finish starts another 100 ms timer calling hideOther, so elements
            // added after load are hidden again.
            view.loadUrl("javascript:setInterval(" +
                    "hideOther," +
                    "100" +
                    ")" +
                    ";");
        }
        // This runs after the site script. While the flag is 1, it defines and then calls a helper
        // that clicks the element with a fixed id when one exists, and it sets the flag to 0 so
        // the click happens once.
        if (fragment.initScriptPending == 1) {
            view.loadUrl("javascript:" +
                    "function hideOtherinit() {" +
                    "if(document.getElementById('166'))" +
                    "document.getElementById('166').click();" +
                    "}");
            view.loadUrl("javascript:hideOtherinit();");
            fragment.initScriptPending = 0;
        }
        // The web view is made visible last, undoing any hide from onReceivedError once a page
        // finishes.
        HGHKRQTJFragment.getWebView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the web view is hidden. The status layout and the flags stay as they were.
        HGHKRQTJFragment.getWebView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load on any SSL error.
        handler.cancel();
    }
}
