/*
 * In-app browser screen. initView enables JavaScript and sets the title from the extra; when that
 * extra is blank, the title follows each loaded page's own title. loadData resolves the url extra
 * through HttpApi.getUrl before loading it.
 */
package com.galvovo.mcc.common.webview.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.utils.StringUtil;

/**
 * Shows a web page in the app: extras "title" (blank: the page's own title) and "url" (a server path
 * is made absolute).
 */
public class LoanWebViewActivity extends BaseActivity {
    private ToolBarTitleView titleView;
    private com.tencent.smtt.sdk.WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.loan_webview_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = (ToolBarTitleView) findViewById(R.id.loan_webview_title);
        webView = (com.tencent.smtt.sdk.WebView) findViewById(R.id.loan_webview_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Final so that the chrome client can check it each time a page title arrives.
        final String title = getIntent().getStringExtra("title");
        titleView.setTitle(title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtil.isBlank(title)) {
                    titleView.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {
        webView.loadUrl(HttpApi.getUrl(getIntent().getStringExtra("url")));
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the screen only from the first page. The
        // title bar's left button takes the same path.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
