/*
 * Handles page events for the web view of HGHDongmanFragment. When a page finishes, it sets the
 * status layout from the fragment's page state and runs a one-time click script while
 * initScriptPending is 1. On one site it also injects a repeating layout-hiding script, and then
 * it shows the web view. The client shares two fragment fields, clearHistoryPending and
 * initScriptPending, and resets each after use, so each setting takes effect once. Load errors
 * hide the web view, and SSL errors cancel the load.
 */
package hw.mfystssyji;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class DongmanWebClient extends HGHDongmanFragment.WebClientBase {
    public final HGHDongmanFragment fragment;

    public DongmanWebClient(HGHDongmanFragment fragment) {
        // WebClientBase is a non-static inner class of the fragment, so Java requires this
        // qualified super call to supply the enclosing fragment instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // One-shot: the flag is reset before clearing, so only the first history update after it
        // is set wipes the back list. WebView.clearHistory keeps the current entry.
        if (fragment.clearHistoryPending) {
            fragment.clearHistoryPending = false;
            HGHDongmanFragment.getWebView(fragment).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The status layout is visible only for page states 0 and 1; any other value, such as 2,
        // hides it.
        if (HGHDongmanFragment.getPageState(fragment) == 0 ||
                HGHDongmanFragment.getPageState(fragment) == 1) {
            HGHDongmanFragment.getBinding(fragment).statusLayout.setVisibility(View.VISIBLE);
        } else {
            HGHDongmanFragment.getBinding(fragment).statusLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
        // While the flag is 1, the first load defines a helper in the page that clicks the element
        // with a fixed id if that element exists. The flag is then reset to 0, so later page
        // finishes skip this block.
        if (fragment.initScriptPending == 1) {
            view.loadUrl("javascript:" +
                    "function hideOtherinit() {" +
                    "if(document.getElementById('253'))" +
                    "document.getElementById('253').click();" +
                    "}");
            // A second javascript: load calls the helper defined by the previous load, which
            // relies on both running in the same page.
            view.loadUrl("javascript:hideOtherinit();");
            fragment.initScriptPending = 0;
        }
        // Runs only when the URL is non-null and contains the site host. Every lookup in the
        // script is guarded by an existence or length check. It hides the first content block on
        // pages with a slider, the third block on pages without a detail element and the fourth on
        // pages with one. It hides the sixth menu item, relabels the first link of the second nav
        // item, and removes the second block when that block contains a fixed marker text.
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
            // setInterval calls the hideOther just defined every 100 ms. A new timer is started in
            // the page on every matching page finish.
            view.loadUrl("javascript:setInterval(" +
                    "hideOther," +
                    "100" +
                    ")" +
                    ";");
        }
        // The web view is shown at the end of every page finish, which reverses the hide done in
        // onReceivedError.
        HGHDongmanFragment.getWebView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the web view is hidden here. The status layout and the flags are left unchanged.
        HGHDongmanFragment.getWebView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled on every certificate error and is never allowed to proceed.
        handler.cancel();
    }
}
