/*
 * Converts the user's points into gold. initData asks the presenter for the conversion settings,
 * and the presenter feeds them back through setConvertConfig, which stores the most gold the
 * points can buy. The amount typed in is checked against that cap both while typing and when the
 * next button is tapped. Only an amount above zero and within the cap goes to the presenter's
 * convert.
 */
package com.drasario.arcadegame.weight;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.utils.TimeClickUtils;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.drasario.arcadegame.R;
import com.drasario.arcadegame.presenter.ArcJFDHPresenter;

public class ArcJFDHFragment extends BaseFragment<ArcJFDHPresenter> {
    TextView tvUserJF;
    TextView tvConverConfig;
    EditText edNav;
    /**
     * Stays 0 until setConvertConfig runs, so any positive amount entered before then is rejected.
     */
    private double canConverGold;

    @Override
    protected void initPersent() {
        mPresenter = new ArcJFDHPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_arc_jfdh;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvUserJF = view.findViewById(R.id.tv_user_jf);
        tvConverConfig = view.findViewById(R.id.tv_duihuansetting);

        edNav = view.findViewById(R.id.ed_nav);
        edNav.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nav = edNav.getText().toString().trim();
                if (!TextUtils.isEmpty(nav)) {
                    // Only warns while typing; the click handler is what actually blocks the
                    // conversion.
                    int inputGold = Integer.parseInt(nav);
                    if (inputGold > canConverGold) {
                        showToast("所输入大于可兑换数量");
                    }
                }

            }
        });

        view.findViewById(R.id.tv_next).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // A tap that follows the previous one too closely is refused with a toast.
            if (TimeClickUtils.isFastClick()) {
                showToast("请不要频繁点击");
                return;
            }
            String nav = edNav.getText().toString().trim();
            if (!TextUtils.isEmpty(nav)) {
                int inputGold = Integer.parseInt(nav);
                if (inputGold > canConverGold) {
                    showToast("所输入大于可兑换数量");
                    return;
                }
                // Zero passes the cap check but is never sent.
                if (inputGold > 0) {
                    mPresenter.convert(inputGold);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getConvertConfig();
    }

    public void setConvertConfig(ConvertConfigBean data) {

        // For 1000 points at a rate of 3, the cap is 333 or 333.33, depending on the getters'
        // types, and the label shows 333. An entry of 334 is over the cap in either case.
        canConverGold = data.getIntegral() / data.getConvert_rate();
        tvUserJF.setText(data.getIntegral() + "");
        tvConverConfig.setText("当前为VIP" + data.getLevel_code() + "，兑换比例"
                + data.getConvert_rate() + ":1，可兑换" + (int) (canConverGold) + "金币");

    }
}
