/*
 * Connects each @BindView field of VipEquitiesAct to its view, looked up by id in the activity's
 * layout. unbind sets every one of those fields back to null. The constructor must run before any
 * of those fields is used, and unbind may be called only once.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;

public class VipEquitiesAct_ViewBinding implements Unbinder {
    /**
     * Held so that unbind knows which activity's fields to clear. Setting it to null marks the
     * bindings as released.
     */
    private VipEquitiesAct target;

    public VipEquitiesAct_ViewBinding(VipEquitiesAct target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public VipEquitiesAct_ViewBinding(VipEquitiesAct target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is absent or the view has another type.
        // The quoted field name is only used in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_pro, "field 'seekBar'", SeekBar.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);

        target.tvDHBL = Utils.findRequiredViewAsType(source, R.id.tv_dhbl, "field 'tvDHBL'", TextView.class);
        // The field tvCzzs is bound to the id tv_czcz. The id and field names differ, so any
        // rename must change both.
        target.tvCzzs = Utils.findRequiredViewAsType(source, R.id.tv_czcz, "field 'tvCzzs'", TextView.class);
        target.tvDMQX = Utils.findRequiredViewAsType(source, R.id.tv_dmqx, "field 'tvDMQX'", TextView.class);
        target.tvFJQX = Utils.findRequiredViewAsType(source, R.id.tv_fjqx, "field 'tvFJQX'", TextView.class);
        target.tvRCHY = Utils.findRequiredViewAsType(source, R.id.tv_rchy, "field 'tvRCHY'", TextView.class);
        target.tvFJDD = Utils.findRequiredViewAsType(source, R.id.tv_fjdd, "field 'tvFJDD'", TextView.class);
        target.tvSJQX = Utils.findRequiredViewAsType(source, R.id.tv_sjqx, "field 'tvSJQX'", TextView.class);
        target.tvLQJB = Utils.findRequiredViewAsType(source, R.id.tv_lqjb, "field 'tvLQJB'", TextView.class);
    }

    @Override
    public void unbind() {
        VipEquitiesAct target = this.target;
        // A second call to unbind throws instead of clearing the fields silently again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the activity is no longer referenced from
        // here even as the views are released.
        this.target = null;

        // Nulling every view field drops the activity's references to its views after the bindings
        // are released.
        target.title = null;
        target.seekBar = null;
        target.tvNeedMoney = null;
        target.tvNickname = null;
        target.tvVipLevel = null;
        target.ivAvatar = null;
        target.gallery = null;
        target.tvDHBL = null;
        target.tvCzzs = null;
        target.tvDMQX = null;
        target.tvFJQX = null;
        target.tvRCHY = null;
        target.tvFJDD = null;
        target.tvSJQX = null;
        target.tvLQJB = null;
    }
}
