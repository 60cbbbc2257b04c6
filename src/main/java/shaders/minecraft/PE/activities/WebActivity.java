package shaders.minecraft.PE.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import shaders.minecraft.PE.utils.htmls.PrivatePolicy;

/**
 * Shows an HTML page; the extra "type" = "private" (from SecurityDialog) picks the privacy policy.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if ("private".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL(null, PrivatePolicy.getText(this), "text/html", "UTF-8", null);
        }
    }
}
