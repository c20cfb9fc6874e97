/*
 * An inline LinearLayout panel rather than a Dialog. It lists GPSToAddreUtils.AddressBean entries
 * through LocationAdapter and hides itself when the dismiss button is pressed. The sure button
 * hands the adapter's current selection to an onSelectMarkerData listener.
 */
package com.android.commonui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.utils.GPSToAddreUtils;
import com.android.commonui.weight.adapter.LocationAdapter;

import java.util.ArrayList;

public class ShareDialog extends LinearLayout {
    LocationAdapter adapter;
    onSelectMarkerData selectMarkerData;

    public ShareDialog(Context context) {
        // Delegates so that both constructors run init and inflate the layout.
        this(context, null);
    }

    public ShareDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setSelectMarkerData(onSelectMarkerData selectMarkerData) {
        this.selectMarkerData = selectMarkerData;
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pop_location_share, this, true);
        RecyclerView ryShare = findViewById(R.id.ry_location);
        ryShare.setLayoutManager(new LinearLayoutManager(context));
        ryShare.setAdapter(adapter = new LocationAdapter(context));
        // Hides the panel by setting GONE rather than removing it, so making it VISIBLE again
        // shows the same list.
        findViewById(R.id.tv_dissmiss).setOnClickListener(v -> this.setVisibility(View.GONE));
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // selectMarkerData must be set through setSelectMarkerData before this button is
            // pressed; the value passed is whatever the adapter reports as selected.
            selectMarkerData.selectData(adapter.getSelectData());
        });
    }

    public GPSToAddreUtils.AddressBean getSelectData() {
        return adapter.getSelectData();
    }

    public void setData(ArrayList<GPSToAddreUtils.AddressBean> addressBeans) {
        adapter.setList(addressBeans);
    }

    public interface onSelectMarkerData {
        void selectData(GPSToAddreUtils.AddressBean addressBean);
    }
}
