/*
 * Fills each card of a game-room list with a cover, two titles, a colored status label and an
 * onlookers strip. The room status picks the label text and color; the constructor's type changes
 * only the text shown for status 2. The strip collects non-empty avatar strings from the looker
 * users and draws them into lin_look_avatar with ViewUtils.addUserHead2Lin at size 30.
 */
package com.drasario.yinbaocw.ui.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.GameRoomBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGameRoomAdapter extends BaseQuickAdapter<GameRoomBean.DataDTO, BaseViewHolder> {

    public HomeGameRoomAdapter(int type) {
        super(R.layout.item_home_game_room);
        this.type = type;
    }

    /**
     * With type 1, a room in play shows its player count, e.g. 4 gives "4人热玩中"; any other type
     * shows the plain label.
     */
    private int type;


    @Override
    protected void convert(BaseViewHolder helper, GameRoomBean.DataDTO s) {

        ImageView imageView = helper.getView(R.id.iv_room_cover);
        GlideUtils.getInstance().showRoomImage(getContext(), imageView, s.getImage());

        helper.setText(R.id.tv_title, s.getTitle());
        helper.setText(R.id.tv_title2, s.getSubtitle());
        // Statuses -1, 0, 1, 2 and 3 each set their own text and color. Any other value leaves the
        // label as it was.
        if (s.getStatus() == -1) {
            //故障
            helper.setText(R.id.tv_status, "故障中");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF999999"));
        } else if (s.getStatus() == 0) {
            //离线
            helper.setText(R.id.tv_status, "离线中");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF999999"));
        } else if (s.getStatus() == 1) {
            //空闲
            helper.setText(R.id.tv_status, "空闲中");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF00BF52"));
        } else if (s.getStatus() == 2) {
            //游戏中
            if(type == 1) {
                helper.setText(R.id.tv_status, s.getGame_num() + "人热玩中");
            } else {
                helper.setText(R.id.tv_status, "热玩中");
            }

            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFF11111"));
        } else if (s.getStatus() == 3) {
            //锁机
            helper.setText(R.id.tv_status, "锁机中");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFECA328"));
        }

        // With zero lookers the strip is hidden. Otherwise the strip's background alpha is set to
        // 45 of 255 and the avatars are rebuilt.
        if (s.getLookers() == 0) {
            helper.setVisible(R.id.lin_look_user, false);
        } else {
            helper.setVisible(R.id.lin_look_user, true);
            helper.getView(R.id.lin_look_user).getBackground().setAlpha(45);
            List<String> avatars = new ArrayList<>();

            // Entries with no user or an empty avatar are skipped, so fewer avatars than lookers
            // can be drawn.
            for (GameRoomBean.DataDTO.LookerUsersDTO usersDTO : s.getLookerUsers()) {

                if (usersDTO.getUser() != null && !TextUtils.isEmpty(usersDTO.getUser().getAvatar())) {
                    avatars.add(usersDTO.getUser().getAvatar());
                }
            }

            LinearLayout linLookAvatar = helper.getView(R.id.lin_look_avatar);
            ViewUtils.addUserHead2Lin(getContext(), linLookAvatar, avatars, 30);
        }

        // The count text is set even when the strip is hidden, so it reads "0人围观中" for zero
        // lookers.
        helper.setText(R.id.tv_look_count, s.getLookers() + "人围观中");
    }
}
