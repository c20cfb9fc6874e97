package com.android.commonui.entity;

/**
 * One option of the bottom and wheel-picker dialogs: an id and the name shown to the user.
 */
public class BottomDialogEntity {
    private String id;
    private String name;

    public BottomDialogEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * WheelPicker draws each item with String.valueOf, so this is the text the wheel shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
