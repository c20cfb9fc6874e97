/*
 * Shows a DataEntity's list as a four-column grid using GrildItemAdapter. getInstance stores the
 * entity in the fragment's arguments under "data". onCreateView only inflates the layout and finds
 * the RecyclerView, and onActivityCreated later reads the arguments and attaches the adapter. A
 * fragment built without getInstance has no arguments.
 */
package com.android.commonui.weight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.entity.DataEntity;
import com.android.commonui.weight.adapter.GrildItemAdapter;

/**
 * 九宫格
 */
public class GrildFragment extends Fragment {

    /**
     * Passes the entity through arguments, so DataEntity has to be Serializable.
     */
    public static GrildFragment getInstance(DataEntity dataEntity) {
        GrildFragment fragment = new GrildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",dataEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    RecyclerView recyclerView;
    GrildItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grild, container, false);
        recyclerView = view.findViewById(R.id.rcv);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DataEntity dataEntity = (DataEntity) getArguments().getSerializable("data");
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // The activity is passed because the adapter needs a FragmentActivity to show its dialog.
        adapter = new GrildItemAdapter(getActivity(),dataEntity.getList());
        recyclerView.setAdapter(adapter);



    }
}
