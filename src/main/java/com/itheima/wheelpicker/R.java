package com.itheima.wheelpicker;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int WheelArrayDefault = 2130903040;
        public static final int WheelArrayWeek = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130970787;
        public static final int wheel_curtain = 2130970788;
        public static final int wheel_curtain_color = 2130970789;
        public static final int wheel_curved = 2130970790;
        public static final int wheel_cyclic = 2130970791;
        public static final int wheel_data = 2130970792;
        public static final int wheel_indicator = 2130970793;
        public static final int wheel_indicator_color = 2130970794;
        public static final int wheel_indicator_size = 2130970795;
        public static final int wheel_item_align = 2130970796;
        public static final int wheel_item_space = 2130970797;
        public static final int wheel_item_text_color = 2130970798;
        public static final int wheel_item_text_size = 2130970799;
        public static final int wheel_maximum_width_text = 2130970800;
        public static final int wheel_maximum_width_text_position = 2130970801;
        public static final int wheel_same_width = 2130970802;
        public static final int wheel_selected_item_position = 2130970803;
        public static final int wheel_selected_item_text_color = 2130970804;
        public static final int wheel_visible_item_count = 2130970805;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;

        private dimen() {
        }
    }

    public static final class id {
        public static final int center = 2131296475;
        public static final int left = 2131296821;
        public static final int right = 2131297173;
        public static final int wheel_date_picker_day = 2131297646;
        public static final int wheel_date_picker_day_tv = 2131297647;
        public static final int wheel_date_picker_month = 2131297648;
        public static final int wheel_date_picker_month_tv = 2131297649;
        public static final int wheel_date_picker_year = 2131297650;
        public static final int wheel_date_picker_year_tv = 2131297651;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2131493242;

        private layout() {
        }
    }

    public static final class string {
        public static final int Day = 2131820544;
        public static final int Month = 2131820545;
        public static final int Year = 2131820546;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] WheelPicker;
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;

        static {
            WheelPicker = new int[]{2130970787, 2130970788, 2130970789, 2130970790, 2130970791, 2130970792, 2130970793, 2130970794, 2130970795, 2130970796, 2130970797, 2130970798, 2130970799, 2130970800, 2130970801, 2130970802, 2130970803, 2130970804, 2130970805};
        }

        private styleable() {
        }
    }
}
