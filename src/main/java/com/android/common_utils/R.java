package com.android.common_utils;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f060021;
    public static final int color_333333=0x7f060038;
    public static final int color_f4=0x7f060039;
    public static final int color_white=0x7f06003a;
    public static final int purple_200=0x7f0602dd;
    public static final int purple_500=0x7f0602de;
    public static final int purple_700=0x7f0602df;
    public static final int teal_200=0x7f0602f9;
    public static final int teal_700=0x7f0602fa;
    public static final int white=0x7f060321;

    private color() {}
  }

  public static final class drawable {
    public static final int black_conrners_90=0x7f080059;
    public static final int black_conrners_top_12=0x7f08005b;
    public static final int black_conrners_top_90=0x7f08005c;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0e0006;
    public static final int ic_launcher_round=0x7f0e0007;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name=0x7f110020;

    private string() {}
  }

  public static final class style {
    public static final int Theme_YzApp=0x7f1202db;

    private style() {}
  }
}
