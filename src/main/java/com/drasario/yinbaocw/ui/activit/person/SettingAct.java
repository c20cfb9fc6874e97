/*
 * Settings screen: two switches store sound preferences, and rows open the write-off and
 * redeem-code screens, show agreement pages, clear the cache or log out. initView reads the
 * switches from stored data under "isAudio" and "isLocationAudio", defaulting to on, and each
 * toggle writes its new state back at once. Cache clearing and logout each ask for confirmation in
 * a GameCommDialog held in a field, so that the dialog's own callbacks can dismiss it.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common_utils.BusinessUtils;
import com.android.common_utils.socket.WsUtils;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.GameCommDialog;
import com.android.commonui.weight.Title;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.fragment.person.DuiHuanMaAct;

public class SettingAct extends BaseActivity {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.sw_zj)
    Switch swSY;
    @BindView(R.id.sw_yx)
    Switch swYX;
    @BindView(R.id.tv_buff_size)
    TextView tvBuffSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();

        title.setTitleTextContent("系统设置");
        // The listeners are attached after setChecked, so restoring the stored state does not
        // write it back.
        swSY.setChecked(getData("isAudio",true));
        swYX.setChecked(getData("isLocationAudio",true));
        swSY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putData("isAudio",isChecked);
            }
        });
        swYX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putData("isLocationAudio",isChecked);
            }
        });



        tvVersion.setText(BusinessUtils.getVersionName(this));

        // A failure to measure the cache is only logged, leaving whatever text the view already
        // had.
        try {
            tvBuffSize.setText(BusinessUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Kept as fields because the anonymous callbacks dismiss the dialog they belong to; each tap
     * creates a new dialog and replaces the reference.
     */
    GameCommDialog commDialog;
    GameCommDialog exitDialog;
    @OnClick({R.id.tv_buff_size, R.id.lin_fwxy,R.id.tv_loginout, R.id.lin_ysxy, R.id.lin_dhm, R.id.lin_write_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_write_off:
                startActivity(new Intent(this, WriteOffAct.class));
                break;
            case R.id.lin_dhm:
                startActivity(new Intent(this, DuiHuanMaAct.class));
                break;
            case R.id.lin_fwxy:
                // The two agreement rows differ only in the number passed to UserInfoUtil.getXy1.
                UserInfoUtil.getXy1(this, 2);
                break;
            case R.id.lin_ysxy:
                UserInfoUtil.getXy1(this, 3);
                break;
            case R.id.tv_buff_size:
                commDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                    @Override
                    public void onClick() {
                        try {
                            // The size is read again after clearing so the row shows what remains;
                            // on an exception the dialog stays open, because dismiss is skipped.
                            BusinessUtils.clearAllCache(SettingAct.this);
                            tvBuffSize.setText(BusinessUtils.getTotalCacheSize(SettingAct.this));
                            commDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCannalBtn() {
                        commDialog.dismiss();
                    }
                }, "提示", "确定要清除缓存？", "取消", "确定");
                commDialog.show();
                break;
            case R.id.tv_loginout:
                exitDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                    @Override
                    public void onClick() {
                        // Logout runs in order: the dialog closes, the stored token is overwritten
                        // with an empty string rather than removed, the socket is closed and user
                        // info is cleared, all before the jump to the login screen.
                        exitDialog.dismiss();
                        putData("token","");
                        WsUtils.getInstance().closeConnect();
                        UserInfoUtil.clearUserInfo();
                        ActivityManager.jump2LoginActvity();
                    }

                    @Override
                    public void onCannalBtn() {
                        exitDialog.dismiss();
                    }
                }, "提示", "确认要退出登录么？", "取消", "确定");
                exitDialog.show();

                break;
        }

    }
}
