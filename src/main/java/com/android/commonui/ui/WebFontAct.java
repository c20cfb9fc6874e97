/*
 * Shows either a web page or a single image in one activity, chosen by which extra the launching
 * intent carries. Each static jump2 method puts the title plus one content extra (url, fileName,
 * nav, nav1 or img_url) into an intent for this activity and starts it. initView reads the extras
 * back. If none of the four web extras is set, it shows img_url in the ImageView through Glide and
 * hides the WebView. Otherwise it enables JavaScript and loads the first non-empty of nav, nav1,
 * url and fileName, in that order.
 */
package com.android.commonui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.android.common_utils.BusinessUtils;
import com.android.commonui.R;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.GlideUtils;
import com.android.commonui.weight.Title;

public class WebFontAct extends BaseActivity {

    Title title;
    WebView wb;
    ImageView ivShow;

    /**
     * The extra keys written here must match the strings read in initView; renaming a key on only
     * one side makes the page load nothing.
     */
    public static void jump2WebUrlAct(Context ct, String title, String url) {
        Intent intent = new Intent(ct, WebFontAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ct.startActivity(intent);
    }

    public static void jump2WebFileAct(Context ct, String title, String fileName) {
        Intent intent = new Intent(ct, WebFontAct.class);
        intent.putExtra("title", title);
        intent.putExtra("fileName", fileName);
        ct.startActivity(intent);
    }

    public static void jump2WebFontAct(Context ct, String title, String nav) {
        Intent intent = new Intent(ct, WebFontAct.class);
        intent.putExtra("title", title);
        intent.putExtra("nav", nav);
        ct.startActivity(intent);
    }

    /**
     * Unlike jump2WebFontAct, HTML passed here is wrapped by BusinessUtils.getHtmlData and gets
     * extra WebView settings in initView.
     */
    public static void jump2WebFontAct1(Context ct, String title, String nav) {
        Intent intent = new Intent(ct, WebFontAct.class);
        intent.putExtra("title", title);
        intent.putExtra("nav1", nav);
        ct.startActivity(intent);
    }

    public static void jump2WebImageAct(Context ct, String title, String nav) {
        Intent intent = new Intent(ct, WebFontAct.class);
        intent.putExtra("title", title);
        intent.putExtra("img_url", nav);
        ct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_web_font;
    }

    @Override
    public void initView() {
        super.initView();
        title = findViewById(R.id.title);
        wb = findViewById(R.id.wb);
        ivShow = findViewById(R.id.iv_show);
        title.setTitleTextContent(getIntent().getStringExtra("title"));
        // The WebView path wins whenever any of the four web extras is non-empty, even if img_url
        // is also set. With all five empty, nothing is loaded and both views keep their layout
        // visibility.
        if (TextUtils.isEmpty(getIntent().getStringExtra("fileName"))
                && TextUtils.isEmpty(getIntent().getStringExtra("nav1"))
                && TextUtils.isEmpty(getIntent().getStringExtra("nav"))
                && TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("img_url"))) {
                wb.setVisibility(View.GONE);
                ivShow.setVisibility(View.VISIBLE);
                String img_url = getIntent().getStringExtra("img_url");
                GlideUtils.getInstance().showImage(this, ivShow, img_url);
            }
        } else {
            wb.getSettings().setJavaScriptEnabled(true);//js语音--打开
            // These settings apply only to nav1 content. A wide viewport with overview mode fits
            // wide pages to the screen, network images are not blocked, and file URLs may not read
            // other files or origins.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("nav1"))) {
                WebSettings webSettings = wb.getSettings();
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBlockNetworkImage(false); // 解决图片不显示
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            // The order sets precedence: nav is checked before nav1, url and fileName, so an
            // intent carrying several extras loads only the first. loadData gets no base URL, so
            // relative links in nav have nothing to resolve against.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("nav"))) {//无BaseUrl
                wb.loadData(getIntent().getStringExtra("nav"), "text/html", "UTF-8");
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("nav1"))) {
                wb.loadDataWithBaseURL(null, BusinessUtils.getHtmlData(getIntent().getStringExtra("nav1")), "text/html", "utf-8", null);
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                wb.loadUrl(getIntent().getStringExtra("url"));
                // Loading the URL into the same view and returning true keeps link clicks inside
                // this WebView instead of handing them to another app.
                wb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("fileName"))) {
                wb.loadUrl("file:///android_asset/" + getIntent().getStringExtra("fileName"));
                wb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
        }

    }
}
