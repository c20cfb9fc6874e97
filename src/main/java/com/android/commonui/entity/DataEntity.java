package com.android.commonui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The grid items of one GrildFragment page, passed through the fragment's arguments.
 */
public class DataEntity implements Serializable {
    private List<GrildEntity> list;

    public DataEntity(List<GrildEntity> list) {
        this.list = list;
    }

    public List<GrildEntity> getList() {
        return list;
    }
}
