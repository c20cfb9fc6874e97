/*
 * Shows a full-screen popup with two wheels that pick a pair of entities from one list. The second
 * wheel only offers the item chosen on the first wheel and the items after it. setAdapterData
 * fills both wheels and has to run before the popup is shown, and moving the first wheel replaces
 * the second wheel's data. Confirm dismisses the popup and passes the items at both wheels'
 * current positions to DialogSelectListance. The close icon and the backdrop only dismiss.
 */
package com.android.commonui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonui.R;
import com.android.commonui.entity.BottomDialogEntity;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class TwoWheelPickerDialog  extends PopupWindow {

    private View.OnClickListener photoListener;
    private View.OnClickListener listListener;

    private BottomDialogEntity bottomDialogEntity;
    private BottomDialogEntity bottomDialogEntity2;
    private boolean isOnClickOutSide=true;
    public TwoWheelPickerDialog(Context ct, DialogSelectListance listance) {
        super(ct);

        LayoutInflater layoutInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = layoutInflater.inflate(R.layout.layout_wheelpicker, null);

        pop_view.setOnClickListener(isOnClickOutSide ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }:null);
        tvTitle = pop_view.findViewById(R.id.tv_title);
        wheel1 = pop_view.findViewById( R.id.wheel1);
        // The listener refers to wheel2, which is assigned further down. It only runs on a later
        // selection, and by then wheel2 is set.
        wheel1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i)
            {
                if(i==0){
                    // Index 0 gives wheel2 the full list again by handing it wheel1's own data
                    // list.
                    wheel2.setData(wheel1.getData());
                    bottomDialogEntity = (BottomDialogEntity) wheelPicker.getData().get(i);
                    bottomDialogEntity2 = (BottomDialogEntity) wheelPicker.getData().get(i);
                }
                else{
                    // second wheel offers the chosen item and the ones after it
                    List<BottomDialogEntity> list = wheelPicker.getData().subList(i, list2.size());
                    // With five items, picking index 2 gives subList(2, 5), which is items 2, 3
                    // and 4. Picking index 4 gives subList(4, 5). The end index comes from list2,
                    // which holds the same items as wheel1.
                    wheel2.setData(list);
                    bottomDialogEntity = (BottomDialogEntity) wheelPicker.getData().get(i);
                    // Position 0 of the new list is the item picked on wheel1, so the second
                    // choice defaults to that item.
                    bottomDialogEntity2 = (BottomDialogEntity) wheel2.getData().get(0);
                }
            }
        });

        wheel2 = pop_view.findViewById( R.id.wheel2);
        wheel2.setVisibility(View.VISIBLE);

        wheel2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i)
            {
                Log.i("TAG",i+"");
                bottomDialogEntity2 = (BottomDialogEntity)wheelPicker.getData().get(i);
            }
        });

        // Dismisses first, then reads each wheel's current position instead of the stored entity
        // fields. For example, with five items, wheel1 at 2 and wheel2 at 1, the pair is item 2
        // and item 3, because wheel2 then holds items 2 to 4.
        pop_view.findViewById(R.id.tv_sure).setOnClickListener(onClick->{
            dismiss();
            listance.select((BottomDialogEntity) wheel1.getData().get(wheel1.getCurrentItemPosition()), (BottomDialogEntity) wheel2.getData().get(wheel2.getCurrentItemPosition()));
        });
        pop_view.findViewById(R.id.iv_dissmiss).setOnClickListener(view->{
            dismiss();
        });

        setContentView(pop_view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);

    }



    public void setTitleString(String string) {
        tvTitle.setText(string);
    }
    TextView tvTitle;
    ArrayList<BottomDialogEntity> list1 = new ArrayList<>();
    ArrayList<BottomDialogEntity> list2 = new ArrayList<>();
    /**
     * list1 and list2 receive the same items, so the sublist end index that wheel1's listener
     * takes from list2 matches wheel1's size. Both wheels start at the first item, and an empty
     * list throws at entities.get(0).
     */
    public void setAdapterData(List<BottomDialogEntity> entities){
        list1.addAll(entities);
        list2.addAll(entities);
        wheel1.setData(list1);
        wheel1.setSelectedItemPosition(0);

        wheel2.setData(list2);
        wheel2.setSelectedItemPosition(0);

        bottomDialogEntity2 = entities.get(0);
        bottomDialogEntity = entities.get(0);

    }
    public void setAdapterDataforStirng(List<String> entities){



    }


    public void setPhotoListener(View.OnClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setListListener(View.OnClickListener listListener) {
        this.listListener = listListener;
    }



    public interface DialogSelectListance {
        void select(BottomDialogEntity q1,BottomDialogEntity q2);
    }


    private WheelPicker wheel1;
    private WheelPicker wheel2;

}
