/*
 * Creates a WebView in code, uses it as the whole content view, and loads the address held in
 * AppConfig.privacyPolicyUrl.
 */
package photography.inc.maxplayer;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page.
 */
public class Privacy_Policy_activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }
}
