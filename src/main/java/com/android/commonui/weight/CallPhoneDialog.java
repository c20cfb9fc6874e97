/*
 * A dialog fragment that shows a phone number, a customer-service link row and a dismiss button.
 * createView inflates the layout, wires the link row to open a web page through ACTION_VIEW and
 * wires tv_dissmiss to close the dialog. initViews then either shows the passed phone and hides
 * the link row, or, with no phone, makes the number text dial whatever it already shows.
 * jump2ChatAct starts a chat activity with support values kept in PreUtils.
 */
package com.android.commonui.weight;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common_utils.PreUtils;
import com.android.commonui.R;
import com.android.commonui.baseui.BaseDialogFragment;

public class CallPhoneDialog extends BaseDialogFragment {

    TextView tvPhone;
    private String phone,userId;
    private LinearLayout linFf;


    public CallPhoneDialog() {
    }
    /**
     * An empty or null phone selects the dial branch in initViews.
     */
    public CallPhoneDialog(String phone) {
        this.phone = phone;
    }

    @Override
    protected View createView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.ui_dialog_callphone, null);
        tvPhone = view.findViewById(R.id.tv_ui_phone);
        linFf = view.findViewById(R.id.lin_ol_kf);
        linFf.setOnClickListener(onClick->{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
            startActivity(browserIntent);
        });
      view.findViewById(R.id.tv_dissmiss).setOnClickListener(onClick->{
            dismiss();
        });
        return view;
    }


    /**
     * Reads the support user's id, photo and name from PreUtils after initialising it, with -1 and
     * "" as defaults. The target activity is named by a class-name string, so it must exist in the
     * running app.
     */
    private void jump2ChatAct() {
        PreUtils.init(getActivity());
        Intent intent = new Intent();
        intent.setClassName( getActivity(), "com.android.yz.ui.chat.ChatActivity");
        intent.putExtra("user_id",(Integer) PreUtils.get("KF_ID",-1));
        intent.putExtra("user_photo", (String) PreUtils.get("KF_PHOTO",""));
        intent.putExtra("user_name",(String) PreUtils.get("KF_NAME",""));
        intent.putExtra("user_type","u_");
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        // tvPhone and linFf are assigned in createView, so this relies on it having run first.
        // When a phone is given, no dial listener is attached; only the no-phone case dials, using
        // the layout's own text.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
            linFf.setVisibility(View.GONE);
        } else {
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Trimming drops stray spaces around the shown text.
                    intent.setData(Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                    startActivity(intent);
                }
            });
        }

    }
}
