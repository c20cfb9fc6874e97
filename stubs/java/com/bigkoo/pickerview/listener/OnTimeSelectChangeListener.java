/* Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.contrarywind:Android-PickerView), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Told the picked time each time a column of the picker changes.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
