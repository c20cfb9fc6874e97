/*
 * Rule dialog fragment sharing its layout and WebView setup with the other rule dialog, with two
 * content sources. Built with a ShowRuleDialog, it takes the title and content id from it and
 * fetches HTML through UserInfoUtil.getXy. Built with the no-arg constructor, it keeps the
 * layout's title and shows the game_rule field of the getConfig response. Either way the text is
 * wrapped by BusinessUtils.getHtmlData and loaded inline. initViews relies on the views createView
 * stores.
 */
package com.drasario.yinbaocw.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.common_utils.BusinessUtils;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseDialogFragment;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjBjDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameRuleDialog extends BaseDialogFragment {


    WebView webView;
    TextView tvTitle;
    /**
     * A null value here selects the config path in initViews.
     */
    TbjBjDialog.ShowRuleDialog showRuleDialog;

    public GameRuleDialog(TbjBjDialog.ShowRuleDialog showRuleDialog) {

        this.showRuleDialog = showRuleDialog;
    }

    /**
     * Leaves showRuleDialog null, so the title is untouched and the content comes from getConfig.
     */
    public GameRuleDialog() {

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
        if (showRuleDialog != null) {
            tvTitle.setText(showRuleDialog.getTitle());
        }

        //web本地文件加载
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);


        if (showRuleDialog != null) {
            // The ShowRuleDialog's id is passed as the content id, so each caller chooses which
            // text is shown.
            UserInfoUtil.getXy(showRuleDialog.getId(), new UserInfoUtil.GetXYContentListener() {
                @Override
                public void onNext(String xyContent) {
                    webView.loadDataWithBaseURL(null, BusinessUtils.getHtmlData(xyContent), "text/html", "utf-8", null);

                }
            });


            // Returning here keeps the config request from also loading into the same WebView.
            return;
        }


        // Runs on the io scheduler with results on the main thread, where the WebView may be
        // touched.
        RetrofitUtils.getInstance().getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<ConfigBean>>(ActivityManager.getLastActivity()) {
            @Override
            protected void onDefeated(String message) {

            }

            @Override
            protected void onCustomNext(Data<ConfigBean> listResponse) {
                // Only the game_rule field of the config response is rendered.
                webView.loadDataWithBaseURL(null, BusinessUtils.getHtmlData(listResponse.data.getGame_rule()), "text/html", "utf-8", null);


            }
        });

    }


}
