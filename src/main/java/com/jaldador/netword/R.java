package com.jaldador.netword;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int no_back = 2131100320;
        public static final int purple_200 = 2131100381;
        public static final int purple_500 = 2131100382;
        public static final int purple_700 = 2131100383;
        public static final int teal_200 = 2131100409;
        public static final int teal_700 = 2131100410;
        public static final int white = 2131100449;

        private color() {
        }
    }

    public static final class dimen {
        public static final int status_bar_height = 2131165971;

        private dimen() {
        }
    }

    public static final class id {
        public static final int back = 2131296392;
        public static final int iv_show = 2131296795;
        public static final int tv_money = 2131297488;
        public static final int tv_name = 2131297495;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_phbean = 2131492912;
        public static final int item_select_lw = 2131493014;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623942;
        public static final int ic_launcher_round = 2131623943;
        public static final int icon_arc_reload = 2131623964;
        public static final int icon_blance = 2131623981;
        public static final int icon_dyn_1 = 2131623998;
        public static final int icon_dyn_2 = 2131623999;
        public static final int icon_dyn_3 = 2131624000;
        public static final int icon_dyn_4 = 2131624001;
        public static final int icon_file_up = 2131624004;
        public static final int icon_tbj_back = 2131624088;
        public static final int icon_tbj_reload = 2131624091;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820576;

        private string() {
        }
    }
}
