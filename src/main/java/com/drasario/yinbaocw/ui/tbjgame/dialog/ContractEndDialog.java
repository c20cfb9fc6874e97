/*
 * Shows a summary when a contract ends. The signed-in user's avatar and nickname come from
 * UserInfoUtil, the room title comes from the room info, and the title, coin, integral and content
 * come from the ContractEndBus event. The tv_next button simply dismisses the dialog.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common_utils.socket.bean.ContractEndBus;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

public class ContractEndDialog extends Dialog {

  public ContractEndDialog(Context context, ContractEndBus data, TbjGameRoomInfo roomInfo) {
    super(context);

    // The transparent background removes the default dialog frame, so only the layout is drawn,
    // and the 0.5 dim darkens the screen behind it.
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.5f);
    }
    setContentView(R.layout.dialog_contract_end);
    ImageView ivAvatar = findViewById(R.id.iv_avatar);
    TextView tvName = findViewById(R.id.tv_name);
    TextView tvRoomName = findViewById(R.id.tv_room_name);
    TextView tvTc = findViewById(R.id.tv_tc);
    TextView tvGold = findViewById(R.id.tv_gold);
    TextView tvJF = findViewById(R.id.tv_jf);
    TextView tvContent = findViewById(R.id.tv_content);

    GlideUtils.getInstance().showImageCir(context, ivAvatar, UserInfoUtil.getUserInfoBean().getAvatar());
    tvName.setText(UserInfoUtil.getUserInfoBean().getNickname());
    tvRoomName.setText(roomInfo.getTitle());
    tvTc.setText(data.getTitle());
    // Appending an empty string turns the argument into a String, so the CharSequence overload of
    // setText is used.
    tvGold.setText(data.getCoin() + "");
    tvJF.setText(data.getIntegral() + "");
    tvContent.setText(data.getContent());

    findViewById(R.id.tv_next).setOnClickListener(v -> {
      dismiss();
    });
  }

}
