/*
 * Shows a full-screen popup that lists selectable entries in a vertical RecyclerView over a dimmed
 * backdrop. Each constructor inflates the layout, creates a BottomDialogAdapter that holds this
 * popup, and passes the caller's selection listener to it. The entries are supplied later through
 * setAdapterData or setAdapterDataforStirng, which both hand a list to the adapter. A tap on an
 * entry goes through the adapter, which reports it and then dismisses this popup. A tap on the
 * backdrop dismisses the popup unless the three-argument constructor turned that off.
 */
package com.android.commonui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.entity.BottomDialogEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends PopupWindow {

    private View.OnClickListener photoListener;
    private View.OnClickListener listListener;

    BottomDialogAdapter adapter;

    /**
     * The first constructor never assigns this field, so it reads the initial true there and
     * always installs the backdrop listener that dismisses.
     */
    private boolean isOnClickOutSide=true;
    public BottomDialog(Context ct, BottomDialogAdapter.DialogSelectListance listance) {
        super(ct);

        LayoutInflater layoutInflater = (LayoutInflater) ct
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = layoutInflater.inflate(R.layout.layout_bottom, null);

        // The root view fills the whole popup, so a tap that no child view handles reaches this
        // listener and closes the popup.
        pop_view.setOnClickListener(isOnClickOutSide ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }:null);

        // The adapter keeps a reference to this popup so that a row tap can dismiss it after the
        // selection is reported.
        adapter =  new BottomDialogAdapter(ct,this);
        adapter.setDialogSelectListance(listance);

        rySelect = pop_view.findViewById(R.id.ry_data);
        rySelect.setLayoutManager(new LinearLayoutManager(ct));
        rySelect.setAdapter(adapter);
        setContentView(pop_view);

        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // The ARGB colour is black with alpha 0x33, which is 51 of 255 or about 20% opacity, so
        // the screen underneath stays visible but dimmed.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);





    }

    public BottomDialog(Context ct, BottomDialogAdapter.DialogSelectListance listance,boolean isOnClickOutSide) {
        super(ct);
        this.isOnClickOutSide = isOnClickOutSide;
        LayoutInflater layoutInflater = (LayoutInflater) ct
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = layoutInflater.inflate(R.layout.layout_bottom, null);

        // Here isOnClickOutSide is the parameter. Passing false leaves the root view with no click
        // listener, so a backdrop tap does not dismiss the popup.
        pop_view.setOnClickListener(isOnClickOutSide ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }:null);

        adapter =  new BottomDialogAdapter(ct,this);
        adapter.setDialogSelectListance(listance);

        rySelect = pop_view.findViewById(R.id.ry_data);
        rySelect.setLayoutManager(new LinearLayoutManager(ct));
        rySelect.setAdapter(adapter);
        setContentView(pop_view);

        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);




    }

    public void setAdapterData(List<BottomDialogEntity> entities){
        adapter.setData(entities);
    }
    /**
     * Wraps each string in a BottomDialogEntity, with "0" as the first argument and the string as
     * the second. An empty list clears all rows.
     */
    public void setAdapterDataforStirng(List<String> entities){

        ArrayList<BottomDialogEntity> list =  new ArrayList<>();
        for (String q : entities) {
            list.add(new BottomDialogEntity("0",q));
        }
        adapter.setData(list);
    }


    public void setPhotoListener(View.OnClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setListListener(View.OnClickListener listListener) {
        this.listListener = listListener;
    }


    RecyclerView rySelect;

}
