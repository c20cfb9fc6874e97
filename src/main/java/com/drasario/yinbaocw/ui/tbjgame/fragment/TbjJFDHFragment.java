/*
 * Form for converting points into gold at a rate supplied by the server. initData requests the
 * conversion config, and setConvertConfig derives canConverGold, the most gold the balance covers,
 * then shows the balance and the rate. While the user types, the text watcher warns when the
 * amount exceeds that limit. tv_all fills in the limit, and tv_next checks the amount again before
 * calling the presenter's convert.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.utils.TimeClickUtils;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.TbjJFDHPresenter;

public class TbjJFDHFragment extends BaseFragment<TbjJFDHPresenter> {
    @BindView(R.id.ed_nav)
    EditText edNAv;
    @BindView(R.id.tv_duihuansetting)
    TextView tvConverConfig;
    @BindView(R.id.tv_user_jf)
    TextView tvUserJF;
    /**
     * Stays 0 until the config arrives, so before that any positive amount counts as over the
     * limit.
     */
    private int canConverGold;

    @Override
    protected void initPersent() {
        mPresenter = new TbjJFDHPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tbj_jfdh;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        edNAv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The watcher only warns: the text is left as typed, and the blocking check
                // happens on tv_next.
                String nav = edNAv.getText().toString().trim();
                if (!TextUtils.isEmpty(nav)) {
                    Long inputGold= Long.parseLong(nav);
                    if(inputGold>canConverGold){
                        showToast("所输入大于可兑换数量");
                    }
                }
            }
        });
    }
    @OnClick({R.id.tv_next,R.id.tv_all})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_all:
                // Writing the limit fires the watcher, but an amount equal to the limit raises no
                // warning.
                edNAv.setText(""+canConverGold);
                break;
            case R.id.tv_next:
                if(TimeClickUtils.isFastClick()){
                    showToast("请不要频繁点击");
                    return;
                }
                String nav=edNAv.getText().toString().trim();
                if(!TextUtils.isEmpty(nav)){
                   long inputGold=Long.parseLong(nav);
                   // An amount over the limit stops here with a toast, and no request is sent.
                   if(inputGold>canConverGold){
                       showToast("所输入大于可兑换数量");
                       return;
                   }
                   // Zero sends nothing. The int cast cannot overflow here, since inputGold is at
                   // most canConverGold, which is an int.
                   if(inputGold>0) {
                       mPresenter.convert((int) inputGold);
                   }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getConvertConfig();
    }

    public void setConvertConfig(ConvertConfigBean data) {
        // The quotient is truncated toward zero: 2550 points at rate 100 gives 25 gold.
        canConverGold=(int) (data.getIntegral()/data.getConvert_rate());
        tvUserJF.setText(""+data.getIntegral());
        // Shows the level, the rate as "rate:1" and the derived limit.
        tvConverConfig.setText("当前为VIP"+data.getLevel_code()+"，兑换比例"+data.getConvert_rate()+":1，可兑换"+canConverGold+"金币");

    }

}
