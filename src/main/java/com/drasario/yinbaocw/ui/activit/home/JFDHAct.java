/*
 * Converts points into gold. initData asks the presenter for the conversion config and the
 * history; setConvertConfig derives canConverGold, the most gold the points can buy, and
 * setConvertHistory fills the list. The typed amount is checked against canConverGold on each
 * edit, where it only warns, and again on submit, where only amounts from 1 to canConverGold reach
 * mPresenter.convert.
 */
package com.drasario.yinbaocw.ui.activit.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.jaldador.netword.bean.ConverHistoryBean;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.JFDHPresenter;
import com.drasario.yinbaocw.ui.activit.home.adapter.JFDHAdapter;

import java.util.List;

/**
 * 积分兑换
 */
public class JFDHAct extends BaseActivity<JFDHPresenter> {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.tv_user_jf)
    TextView tvUserJF;
    @BindView(R.id.ed_nav)
    EditText edNav;
    @BindView(R.id.tv_duihuansetting)
    TextView tvConverConfig;
    @BindView(R.id.ry_data)
    RecyclerView ryData;

    /**
     * Zero until setConvertConfig runs, so before the config arrives any positive amount counts as
     * over the limit.
     */
    private int canConverGold;
    JFDHAdapter adapter;


    @Override
    protected void initPresenter() {
        mPresenter = new JFDHPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_jfdhact;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("积分兑换");
        ryData.setLayoutManager(new LinearLayoutManager(this));
        ryData.setAdapter(adapter = new JFDHAdapter());

        edNav.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At most 18 digits always fit in a long; a 19-character entry such as
                // "1234567890123456789" is treated as Long.MAX_VALUE, which is over any limit.
                String nav = edNav.getText().toString().trim();
                if (!TextUtils.isEmpty(nav)) {
                    // An amount beyond long's range is over the limit as well.
                    long gold = nav.length() > 18 ? Long.MAX_VALUE : Long.parseLong(nav);
                    // Here it only warns; the text is kept and editing continues.
                    if (gold > canConverGold) {
                        showToast("所输入大于可兑换数量");

                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_all, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Fills in the whole convertible amount, which also triggers the text watcher;
                // that value never exceeds the limit.
                edNav.setText(canConverGold + "");
                break;
            case R.id.tv_next:
                String nav = edNav.getText().toString().trim();
                if (TextUtils.isEmpty(nav)) {
                    return;
                }
                long gold = nav.length() > 18 ? Long.MAX_VALUE : Long.parseLong(nav);
                // Submitting above the limit stops here, also for amounts beyond int's range. Equal
                // to the limit is allowed.
                if (gold > canConverGold) {
                    showToast("所输入大于可兑换数量");
                    return;
                }
                // A zero entry such as "0" or "000" passes the limit check but is dropped here
                // silently.
                if (gold > 0) {
                    // The cast keeps the value, since gold is at most canConverGold, an int.
                    mPresenter.convert((int) gold);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getConvertConfig();
        mPresenter.getConvertHistory();
    }

    public void setConvertConfig(ConvertConfigBean data) {
        // Example: 1050 points at rate 100 gives 10 gold; any fractional part is dropped by the
        // int cast.
        canConverGold = (int) (data.getIntegral() / data.getConvert_rate());
        // A negative quotient, such as from negative points, shows as 0 convertible.
        if (canConverGold < 0) {
            canConverGold = 0;
        }
        tvUserJF.setText(data.getIntegral() + "");
        // The text shows the VIP level, the rate as rate:1 and the computed gold.
        tvConverConfig.setText("当前为VIP" + data.getLevel_code() + "，兑换比例" + data.getConvert_rate() + ":1，可兑换" + canConverGold + "金币");
    }

    public void setConvertHistory(List<ConverHistoryBean.DataDTO> data) {
        // setNewInstance replaces all rows with the new list rather than appending.
        adapter.setNewInstance(data);
    }
}
