/* Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen time when the picker's submit button is pressed. v is the view the picker was
 * shown for; show() names none, so it is null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
