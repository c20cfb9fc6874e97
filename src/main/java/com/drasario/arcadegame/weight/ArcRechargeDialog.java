/*
 * Dialog fragment with two tabs, recharge and points conversion, that share one container.
 * initViews adds both child fragments and shows recharge first. Each tab click calls showLine,
 * which moves the underline and highlight colour to that tab and swaps which fragment is visible.
 * Implementing CustomAdapt makes AutoSize lay the dialog out on a 750 dp design width.
 */
package com.drasario.arcadegame.weight;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.commonui.baseui.BaseDialogFragment;
import com.drasario.arcadegame.ArcRechargeFragment;
import com.drasario.arcadegame.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class ArcRechargeDialog extends BaseDialogFragment implements CustomAdapt {
    LinearLayout linDh, linRecharge;
    ArcRechargeFragment rechargeFragment;
    ArcJFDHFragment arcJFDHFragment;

    @Override
    protected View createView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_arc_recharge, null);
        linDh = inflate.findViewById(R.id.lin_dh);
        linRecharge = inflate.findViewById(R.id.lin_recharge);
        inflate.findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());
        linRecharge.setOnClickListener(view -> showLine(1));
        linDh.setOnClickListener(view -> showLine(2));
        return inflate;
    }


    @Override
    protected void initViews() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Both fragments stay in R.id.fragment for the dialog's lifetime. Switching tabs only
        // shows or hides them, so each keeps its state.
        fragmentTransaction.add(R.id.fragment, rechargeFragment = new ArcRechargeFragment());
        fragmentTransaction.add(R.id.fragment, arcJFDHFragment = new ArcJFDHFragment());
        fragmentTransaction.show(rechargeFragment);
        fragmentTransaction.hide(arcJFDHFragment);
        fragmentTransaction.commit();
    }

    private void showLine(int status) {
        // Each tab layout must hold the indicator view at index 0 and a TextView at index 1, or
        // the cast fails.
        View view1 = linRecharge.getChildAt(0);
        TextView tv1 = (TextView) linRecharge.getChildAt(1);

        View view2 = linDh.getChildAt(0);
        TextView tv2 = (TextView) linDh.getChildAt(1);

        view1.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        view2.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);

        tv1.setTextColor(status == 1 ? Color.parseColor("#FF5F64FF") : Color.BLACK);
        tv2.setTextColor(status == 2 ? Color.parseColor("#FF5F64FF") : Color.BLACK);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Only status 1 selects recharge; any other value shows the conversion fragment.
        if (status == 1) {
            fragmentTransaction.show(rechargeFragment);
            fragmentTransaction.hide(arcJFDHFragment);
        } else {
            fragmentTransaction.show(arcJFDHFragment);
            fragmentTransaction.hide(rechargeFragment);
        }
        fragmentTransaction.commit();

    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 750;
    }
}
