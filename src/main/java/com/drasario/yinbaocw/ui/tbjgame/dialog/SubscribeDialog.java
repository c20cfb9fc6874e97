/*
 * A bare dialog whose constructor only passes the context to Dialog and sets no content.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;

public class SubscribeDialog extends Dialog {
    public SubscribeDialog(Context context) {
        super(context);
    }
}
