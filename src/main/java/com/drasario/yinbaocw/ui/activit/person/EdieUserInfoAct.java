/*
 * Lets the user edit the avatar, nickname and address, sending each change to
 * EdieUserInfoPresenter.upUserInfo as a map. The dialogs and the avatar upload send only the
 * changed key, while the submit button sends nickname and address together and closes the screen.
 * A picked image arrives in onActivityResult under request code 100, is uploaded through
 * UpFileUtils, and the returned file value is sent as the avatar. The fields are filled from the
 * cached UserInfoUtil bean at start and again on each GetNewUserInfoBus event.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.EditDialog;
import com.android.commonui.weight.GlideUtils;
import com.android.commonui.weight.Title;
import com.android.commonui.weight.Utils;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.utils.UpFileUtils;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.EdieUserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改用户信息
 */
public class EdieUserInfoAct extends BaseActivity<EdieUserInfoPresenter> {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_address)
    EditText tvAddress;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.tv_nickname)
    EditText tvNickName;

    @Override
    protected void initPresenter() {
        mPresenter = new EdieUserInfoPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_edie_user_info;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("编辑资料");

        // Called directly with a null event to fill the fields once at start; the event argument
        // is not read.
        getNewUserInfo(null);
    }

    @OnClick({R.id.cl_address, R.id.cl_info, R.id.iv_avatar, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // The address and nickname rows open showEditDialog (type 1 address, 2 nickname).
            case R.id.cl_address:
                showEditDialog(1);
                break;
            case R.id.cl_info:
                showEditDialog(2);
                break;
            case R.id.iv_avatar://更换头像
                // Without storage read permission, the system content picker opens for any image
                // type and its result comes back under request code 100. With the permission
                // granted, picking is handed to Utils.startXC.
                int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (PackageManager.PERMISSION_GRANTED != read) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 100);
                } else {
                    Utils.startXC(this);
                }


                break;
            case R.id.tv_next:
                // Both values are trimmed, and both keys are always sent even when a field is
                // empty.
                String nickName = tvNickName.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();

                Map<String, Object> params = new HashMap<>();
                params.put("address", address);
                params.put("nickname", nickName);

                mPresenter.upUserInfo(params);

                // The toast and finish run right after the request is handed to the presenter,
                // without waiting for its outcome.
                ToastUtils.s(this, "已提交审核");


                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Type 1 edits the address and type 2 the nickname; any other value gives an empty title and,
     * on confirm, an empty parameter map.
     */
    private void showEditDialog(int type) {
        String title = "";
        if (type == 1) {
            title = "修改地址";
        } else if (type == 2) {
            title = "修改名称";
        }

        EditDialog editDialog = new EditDialog(this, title, new EditDialog.DialogOnClick() {
            @Override
            public void onClick(String number) {

                Map<String, Object> params = new HashMap<>();
                if (type == 1) {
                    params.put("address", number);
                } else if (type == 2) {
                    params.put("nickname", number);
                }
                // Sends only the single field typed into the dialog, leaving the other profile
                // values out of the request.
                mPresenter.upUserInfo(params);
            }
        });
        editDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 100 falls to the else branch and shows the failure toast.
        if (100 == requestCode) {
            // A cancelled picker gives null data or a null uri; both cases return without a
            // message.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            // On success the uploaded file string becomes the avatar parameter. On failure only a
            // toast is shown, using the application context.
            UpFileUtils.upSingleFile(this, uri, null, new UpFileUtils.UpSingleListance() {
                @Override
                public void upSingleFileSuccess(String file, int type) {
                    Map<String, Object> params = new HashMap<>();

                    params.put("avatar", file);

                    mPresenter.upUserInfo(params);
                }

                @Override
                public void upSingleFileFail() {

                    ToastUtils.s(EdieUserInfoAct.this.getApplicationContext(), "图片选择失败");

                }
            }, 0);

        } else {
            ToastUtils.s(this, "图片选择失败");
        }
    }

    /**
     * Runs on the main thread for each GetNewUserInfoBus post; if no user bean is cached, it
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus bus) {
        if (UserInfoUtil.getUserInfoBean() != null) {
            GlideUtils.getInstance().showImageCir(this, ivAvatar, UserInfoUtil.getUserInfoBean().getAvatar());
            tvNickName.setText(UserInfoUtil.getUserInfoBean().getNickname());
            tvAddress.setText(UserInfoUtil.getUserInfoBean().getAddress());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked here, and an empty result array counts as denied.
        if (grantResults.length > 0
                && allPermissionsGranted(grantResults)) {
            Utils.startXC(this);
        } else {
            ToastUtils.s(this, "必须同意所有权限才能使用本功能");
        }

    }

    /**
     * Returns false at the first entry that is not granted. An empty array returns true, which is
     * why the caller checks the length first.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int permission : grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
