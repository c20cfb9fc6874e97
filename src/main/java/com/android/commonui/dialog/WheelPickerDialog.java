package com.android.commonui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonui.R;
import com.android.commonui.entity.BottomDialogEntity;
import com.itheima.wheelpicker.WheelPicker;

import java.util.List;

/**
 * Single-wheel picker. Confirm reports selectedBean, the item last selected on the wheel.
 */
public class WheelPickerDialog  extends PopupWindow {

    private View.OnClickListener photoListener;
    private View.OnClickListener listListener;

    BottomDialogEntity selectedBean;
    private boolean isOnClickOutSide=true;
    public WheelPickerDialog(Context ct, BottomDialogAdapter.DialogSelectListance listance) {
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
        wheel1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i)
            {
                // Confirm reports this cached item, not the wheel's current position.
                selectedBean = (BottomDialogEntity) wheelPicker.getData().get(i);
            }
        });

        pop_view.findViewById(R.id.tv_sure).setOnClickListener(onClick->{
            dismiss();
            // Before any selection or setAdapterData call, selectedBean is null, and null is passed
            // to the listener.
            listance.select(selectedBean);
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
        // A null title hides the view. A later non-null value sets the text and shows it again.
        if(string==null) tvTitle.setVisibility(View.GONE);
        else { tvTitle.setVisibility(View.VISIBLE); tvTitle.setText(string); }
    }
    TextView tvTitle;
    public void setAdapterData(List<BottomDialogEntity> entities){
        wheel1.setData(entities);
        wheel1.setSelectedItemPosition(0);
        // An empty list throws here.
        selectedBean = entities.get(0);
    }
    /**
     * Selects the first item whose name equals defaultString. With no match, including a null
     * defaultString, the wheel keeps its position and selectedBean is the item shown there (null
     * for an empty list). An item with a null name throws.
     */
    public void setAdapterData(List<BottomDialogEntity> entities,String defaultString){
        wheel1.setData(entities);
        selectedBean = entities.isEmpty() ? null : entities.get(wheel1.getCurrentItemPosition());
        for (int i = 0; i < entities.size(); i++) {
            if(entities.get(i).getName().equals(defaultString)){
                wheel1.setSelectedItemPosition(i);
                selectedBean = entities.get(i);
                break;
            }
        }

    }
    public void setAdapterDataforStirng(List<String> entities){


    }


    public void setPhotoListener(View.OnClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setListListener(View.OnClickListener listListener) {
        this.listListener = listListener;
    }




    private WheelPicker wheel1;

}
