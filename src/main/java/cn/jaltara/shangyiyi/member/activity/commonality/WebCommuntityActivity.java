/*
 * Shows a web page under the shared title bar. The address and the title both come from intent
 * extras, and links opened from the page stay inside this WebView.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

/**
 * Web page screen: loads the "INTENT_EXTRA_URL" extra and shows "TITLE" in the title bar.
 */
public class WebCommuntityActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_communtity);
        ((TextView) findViewById(R.id.title_context)).setText(getIntent().getStringExtra("TITLE"));
        WebView webView = (WebView) findViewById(R.id.web_communtity_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation in this view instead of handing each link to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("INTENT_EXTRA_URL"));
    }
}
