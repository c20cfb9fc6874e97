/*
 * Shows the invite reward screen: the user's invite code, invitee count and reward amount, a rules
 * text, and buttons for details, binding and copy-and-share. initData starts three independent
 * loads: the presenter's incentive info, which returns through setIncentiveInfoData; rule text
 * number 6 from UserInfoUtil.getXy, rendered as HTML; and the share config, stored in configBean.
 * The copy button depends on that stored config and, until it has arrived, only asks for it again.
 */
package com.drasario.yinbaocw.ui.activit.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.bean.IncentiveInfoBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.wxutils.WxUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.IncentivePresenter;
import com.drasario.yinbaocw.ui.fragment.person.BindIncentiveAct;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncentiveAct extends BaseActivity<IncentivePresenter> {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.tv_people_nub)
    TextView tvPeopleNub;
    @BindView(R.id.tv_people_money)
    TextView tvPeopleMoney;
    @BindView(R.id.tv_incentive_code)
    TextView tvIncentiveCode;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_addCopy)
    TextView tvAddCopy;
    @BindView(R.id.startmingxi)
    LinearLayout startmingxi;

    /**
     * Stays null until getConfig succeeds; a failed request leaves it null because onDefeated does
     * nothing.
     */
    ConfigBean configBean;

    @Override
    protected void initPresenter() {
        mPresenter = new IncentivePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_incentive;
    }


    @Override
    public void initView() {
        super.initView();
        title.setBackgroundColor(Color.TRANSPARENT);

        title.setTitleTextContent("邀请奖励");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getIncentiveInfo();
        UserInfoUtil.getXy(6, new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String str) {
                tvRule.setText(Html.fromHtml(str));
            }
        });
        getConfigData();
    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread, so configBean is only
     * assigned on the UI thread, where onClick reads it.
     */
    private void getConfigData() {
        RetrofitUtils.getInstance().getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<ConfigBean>>() {
                    @Override
                    protected void onDefeated(String msg) {

                    }

                    @Override
                    protected void onCustomNext(Data<ConfigBean> listData) {
                        configBean = listData.data;
                    }
                });
    }

    /**
     * The details row and the detail text both open IncentiveDetailAct; tv_addCopy opens
     * BindIncentiveAct.
     */
    @OnClick({R.id.tv_copy, R.id.startmingxi, R.id.tv_addCopy, R.id.tv_detial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startmingxi:
            case R.id.tv_detial:
                startActivity(new Intent(this, IncentiveDetailAct.class));
                break;
            case R.id.tv_addCopy:
                startActivity(new Intent(this, BindIncentiveAct.class));
                break;
            case R.id.tv_copy:
                // Without config the tap copies nothing and shows no toast; it only re-requests
                // the config, and the user must tap again once it has loaded.
                if (configBean == null) {
                    getConfigData();
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the invite code as currently shown, trimmed; before
                // setIncentiveInfoData runs it is whatever the layout holds.
                ClipData clip = ClipData.newPlainText("text", tvIncentiveCode.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");

                // The share link and description come from the loaded config, with the app logo
                // decoded from resources as the thumbnail.
                WxUtil.getWeChatShareUtils().shareUrl(configBean.getShare_url(), "银宝潮玩", BitmapFactory.decodeResource(getResources(), R.mipmap.logo),
                        configBean.getShare_desc(), 0);

                break;
        }
    }

    public void setIncentiveInfoData(IncentiveInfoBean data) {
        // The code is read from the cached user info, not from the incentive response.
        tvIncentiveCode.setText(UserInfoUtil.getUserInfoBean().getInvite_code());
        // Appending "" turns the numbers into strings; passing an int straight to setText would be
        // treated as a string resource id.
        tvPeopleNub.setText(data.getNums() + "");
        tvPeopleMoney.setText(data.getPrice() + "");
    }

}
