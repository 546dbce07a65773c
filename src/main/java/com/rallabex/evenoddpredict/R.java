package com.rallabex.evenoddpredict;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int color_background = 0x7f030107;

    public static final int color_text = 0x7f030108;

    public static final int height_board = 0x7f0301d8;

    public static final int position = 0x7f030324;

    public static final int text = 0x7f0303bd;

    public static final int width_board = 0x7f030454;
  }

  public static final class color {
    private color() {}

    public static final int background = 0x7f05001d;

    public static final int black = 0x7f050022;

    public static final int blue = 0x7f050023;

    public static final int color_2CDA9D = 0x7f050035;

    public static final int color_FF564D = 0x7f050036;

    public static final int color_FFFFFF_50 = 0x7f050037;

    public static final int color_transparent = 0x7f050038;

    public static final int green = 0x7f050072;

    public static final int ic_launcher_background = 0x7f050075;

    public static final int purple = 0x7f050259;

    public static final int purple_200 = 0x7f05025a;

    public static final int purple_500 = 0x7f05025b;

    public static final int purple_700 = 0x7f05025c;

    public static final int red = 0x7f05025e;

    public static final int teal_200 = 0x7f05026b;

    public static final int teal_700 = 0x7f05026c;

    public static final int white = 0x7f050272;

    public static final int yellow = 0x7f050273;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_button = 0x7f07005a;

    public static final int bg_button_ads = 0x7f07005b;

    public static final int bg_result = 0x7f07005c;

    public static final int ic_launcher_background = 0x7f070081;

    public static final int ic_launcher_foreground = 0x7f070082;

    public static final int ic_remove_ads_icon = 0x7f07008a;
  }

  public static final class id {
    private id() {}

    public static final int adView = 0x7f080046;

    public static final int board = 0x7f080060;

    public static final int btnBanker = 0x7f08006b;

    public static final int btnClear = 0x7f08006c;

    public static final int btnDelete = 0x7f08006d;

    public static final int btnOk = 0x7f08006e;

    public static final int btnPlayer = 0x7f08006f;

    public static final int btnRemoveAds = 0x7f080070;

    public static final int btnSearch = 0x7f080071;

    public static final int guideline = 0x7f0800e9;

    public static final int iconDraw = 0x7f0800f1;

    public static final int ivRemoveAds = 0x7f0800ff;

    public static final int layoutBoard = 0x7f080104;

    public static final int layoutButton = 0x7f080105;

    public static final int layoutResult = 0x7f080106;

    public static final int pgbarr = 0x7f08016c;

    public static final int progressBar = 0x7f080170;

    public static final int tvBanker = 0x7f0801ec;

    public static final int tvMessage = 0x7f0801ed;

    public static final int tvNote = 0x7f0801ee;

    public static final int tvPlayer = 0x7f0801ef;

    public static final int tvTitle = 0x7f0801f0;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0b001c;

    public static final int dialog_update_reminder = 0x7f0b002f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0c0000;

    public static final int ic_launcher_foreground = 0x7f0c0001;

    public static final int ic_launcher_round = 0x7f0c0002;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0e001c;

    public static final int back = 0x7f0e001e;

    public static final int banker = 0x7f0e001f;

    public static final int clear = 0x7f0e0026;

    public static final int iap_key = 0x7f0e0044;

    public static final int note = 0x7f0e0099;

    public static final int player = 0x7f0e00a6;

    public static final int predict = 0x7f0e00a7;

    public static final int remove_ads = 0x7f0e00a8;

    public static final int search = 0x7f0e00b0;

    public static final int string_add_data = 0x7f0e00b3;

    public static final int string_add_more = 0x7f0e00b4;

    public static final int string_error = 0x7f0e00b5;

    public static final int string_even = 0x7f0e00b6;

    public static final int string_google_play = 0x7f0e00b7;

    public static final int string_new_version = 0x7f0e00b8;

    public static final int string_new_version_message = 0x7f0e00b9;

    public static final int string_no_result = 0x7f0e00ba;

    public static final int string_odd = 0x7f0e00bb;

    public static final int string_ok = 0x7f0e00bc;

    public static final int string_try_again = 0x7f0e00bd;

    public static final int string_try_next = 0x7f0e00be;

    public static final int string_update = 0x7f0e00bf;

    public static final int tier = 0x7f0e00c0;

    public static final int watch_video = 0x7f0e00c1;
  }

  public static final class style {
    private style() {}

    public static final int Theme_BaccaratPredict = 0x7f0f020e;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] size_board = { 0x7f0301d8, 0x7f030324, 0x7f030454 };

    public static final int size_board_height_board = 0;

    public static final int size_board_position = 1;

    public static final int size_board_width_board = 2;

    public static final int[] text_result = { 0x7f030107, 0x7f030108, 0x7f0303bd };

    public static final int text_result_color_background = 0;

    public static final int text_result_color_text = 1;

    public static final int text_result_text = 2;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f110000;

    public static final int data_extraction_rules = 0x7f110001;
  }
}
