/*
 * First step of account deletion. It shows the rule text with its tail highlighted in red, opens
 * the agreement on request, and proceeds to WriteOffVerAct only once the agreement checkbox is
 * ticked.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common_utils.SpanUtils;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

public class WriteOffAct extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.cb_xy)
    CheckBox cbXY;

    /**
     * This screen makes no requests, so no presenter is created.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_write_off;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitleTextContent("注销帐号");
        // The rule text comes from the layout and is re-set as a span, so the layout's wording
        // decides what gets colored.
        String content = tvRule.getText().toString().trim();
        // If the phrase does not occur, indexOf returns -1 and that value is passed to SpanUtils
        // as the start.
        int indexOfStart = content.indexOf("注销账户");
        CharSequence spannableString = SpanUtils.toColorSpan(content, indexOfStart, content.length() - 1, Color.RED);
        tvRule.setText(spannableString);
    }

    @OnClick({R.id.tv_next, R.id.tv_zcxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The next step is blocked with a toast until the checkbox is ticked.
                if (!cbXY.isChecked()) {
                    showToast("请阅读并同意相关协议");
                    return;
                }
                startActivity(new Intent(this, WriteOffVerAct.class));
                break;
            case R.id.tv_zcxy:
                // Opens the agreement through UserInfoUtil with type 2.
                UserInfoUtil.getXy(this, 2);
                break;
        }
    }
}
