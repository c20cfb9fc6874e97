/*
 * ButterKnife binding for AutonymSuccessAct that looks up the two TextViews in the source view, by
 * default the window's decor view. unbind clears them again and may run only once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class AutonymSuccessAct_ViewBinding implements Unbinder {
  private AutonymSuccessAct target;

  public AutonymSuccessAct_ViewBinding(AutonymSuccessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutonymSuccessAct_ViewBinding(AutonymSuccessAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, naming the field
    // in its message.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_crad, "field 'tvCard'", TextView.class);
  }

  @Override
  public void unbind() {
    AutonymSuccessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvCard = null;
  }
}
