/*
 * Dialog fragment that shows a title and HTML rule text in a WebView. createView inflates the
 * layout and stores the WebView and title view in fields. initViews reads those fields, so it
 * depends on createView having run first. The rule text is fetched through UserInfoUtil.getXy with
 * id 10, wrapped by BusinessUtils.getHtmlData, and loaded as inline HTML.
 */
package com.drasario.yinbaocw.weight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.common_utils.BusinessUtils;
import com.android.commonui.baseui.BaseDialogFragment;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

public class GameBjRuleDialog extends BaseDialogFragment {


    WebView webView;
    TextView tvTitle;
    private String title;

    public GameBjRuleDialog(String title) {
        this.title = title;
    }

    /**
     * tvTitle is null until createView runs, so calling this earlier throws a
     * NullPointerException.
     */
    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tbj_rule, null);
        //返回
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(view1 -> dismiss());
        webView = view.findViewById(R.id.web_font);
        tvTitle = view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    protected void initViews() {
        // A null or empty title leaves the text that the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }


        //web本地文件加载
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        // The fixed id 10 is what picks the content this dialog shows.
        UserInfoUtil.getXy(10, new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String xyContent) {
                // A null base URL is passed, so the HTML is loaded with no page address to resolve
                // relative links against.
                webView.loadDataWithBaseURL(null, BusinessUtils.getHtmlData(xyContent), "text/html", "utf-8", null);
            }
        });

    }
}
