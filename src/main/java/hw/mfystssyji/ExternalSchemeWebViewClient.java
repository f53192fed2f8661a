package hw.mfystssyji;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The pages' WebViewClient: http and https pages load inside the WebView, any other scheme is
 * handed to another app.
 */
public class ExternalSchemeWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // If starting the other app fails, for example because no app handles the scheme, nothing
        // happens. The URL still counts as handled, so the page stays.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }
}
