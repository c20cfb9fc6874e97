/*
 * Collects a feedback text and an optional image and passes them to
 * FeedBackPresenter.submitFeedback. A picked image comes back through onActivityResult, which
 * hands the result to the image widget and then uploads the selection, and each URL reported back
 * is added to imgList. The submit button in the title bar reads only imgList, so an image is sent
 * only if its upload has reported success before the tap.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.SelectIamgeVIew;
import com.android.commonui.weight.Title;
import com.jaldador.netword.utils.UpFileUtils;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.FeedBackPresenter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAct extends BaseActivity<FeedBackPresenter> {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.ed_nav)
    EditText edNav;
    @BindView(R.id.selectimg)
    SelectIamgeVIew selectIamgeVIew;
    /**
     * Holds the image argument of the latest submission that had uploaded URLs; it is rebuilt on
     * each such tap.
     */
    String urlImg = "";

    /**
     * URLs from upload successes, in the order the callbacks arrive; cleared before each new
     * upload and read by the submit handler.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new FeedBackPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("意见反馈");
        title.setRightTextContent("提交");
        title.setRightTextColor("#FF5F64FF");
        title.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on the trimmed text, so input of only spaces is rejected
                // with a toast and nothing is sent.
                if (TextUtils.isEmpty(edNav.getText().toString().trim())) {
                    showToast("请输入反馈内容");
                    return;
                }
                // When no image is selected, or none has been uploaded yet (or its upload failed),
                // the image argument is null rather than an empty string.
                if (selectIamgeVIew.getSelectImageURI().size() == 0 || imgList.isEmpty()) {
                    mPresenter.submitFeedback(edNav.getText().toString().trim(), null);
                } else {
                    // Several URLs are joined with commas, e.g. [u1, u2] becomes "u1,u2"; a single
                    // URL is sent unchanged.
                    urlImg = imgList.size() > 1 ? String.join(",", imgList) : imgList.get(0);
                    mPresenter.submitFeedback(edNav.getText().toString().trim(), urlImg);
                }

            }
        });
        selectIamgeVIew.setMaxSelect(1);
        selectIamgeVIew.initView(this);
        selectIamgeVIew.setLinerLayoutVisibility(View.GONE);
        selectIamgeVIew.setRequsstCode(5544);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding first lets the widget record the new pick, so the path check below sees it.
        selectIamgeVIew.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another screen's result or a pick without an image brings no new
        // selection: nothing to upload.
        if (resultCode != RESULT_OK || requestCode != 188 || selectIamgeVIew.getSelectImagePath().isEmpty()) return;
        // The whole selection is uploaded again, so the URLs of an earlier one are dropped.
        imgList.clear();
        UpFileUtils.upMultipleFiles(this, selectIamgeVIew.getSelectImageURI(), selectIamgeVIew.getSelectImagePath().get(0), new UpFileUtils.UpSingleListance() {
            @Override
            public void upSingleFileSuccess(String url, int index) {
                imgList.add(url);
            }

            @Override
            public void upSingleFileFail() {

            }
        },0);
    }
}
