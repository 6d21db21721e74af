package com.xw.repo;

public final class R {
    public static final class attr {
        public static final int x_clearDrawable = 2130904146;
        public static final int x_disableClear = 2130904147;
        public static final int x_disableEmoji = 2130904148;
        public static final int x_hidePwdDrawable = 2130904149;
        public static final int x_pattern = 2130904150;
        public static final int x_separator = 2130904151;
        public static final int x_showPwdDrawable = 2130904152;
        public static final int x_togglePwdDrawableEnable = 2130904153;
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 2131165457;
        public static final int x_et_svg_ic_hide_password_24dp = 2131165458;
        public static final int x_et_svg_ic_show_password_24dp = 2131165459;
    }

    public static final class styleable {
        public static final int[] XEditText = {2130904146, 2130904147, 2130904148, 2130904149, 2130904150, 2130904151, 2130904152, 2130904153};
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_pattern = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
        public static final int XEditText_x_togglePwdDrawableEnable = 7;
    }
}
