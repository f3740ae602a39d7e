package cn.privalio.switch_tab;

public final class R {
    private R() {}

    public static final class attr {
        public static final int backgroundColor = 2130968634;
        public static final int defaultTextColor = 2130968802;
        public static final int outsideMargin = 2130969154;
        public static final int selectedTextColor = 2130969243;
        public static final int tabColor = 2130969366;
        public static final int textPadding = 2130969423;
        public static final int textSize = 2130969424;

        private attr() {}
    }

    public static final class styleable {
        public static final int[] SwitchTab = new int[]{R.attr.backgroundColor, R.attr.defaultTextColor, R.attr.outsideMargin, R.attr.selectedTextColor, R.attr.tabColor, R.attr.textPadding, R.attr.textSize};
        public static final int SwitchTab_backgroundColor = 0;
        public static final int SwitchTab_defaultTextColor = 1;
        public static final int SwitchTab_outsideMargin = 2;
        public static final int SwitchTab_selectedTextColor = 3;
        public static final int SwitchTab_tabColor = 4;
        public static final int SwitchTab_textPadding = 5;
        public static final int SwitchTab_textSize = 6;

        private styleable() {}
    }
}
