package com.xy.game.zhizhuxiapintu;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_show=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int mask=0x7f020002;
    }
    public static final class id {
        public static final int adLayout=0x7f050004;
        public static final int btn_show=0x7f050003;
        public static final int img=0x7f050000;
        public static final int setStyle=0x7f050005;
        public static final int view_array=0x7f050002;
        public static final int view_tip=0x7f050001;
    }
    public static final class layout {
        public static final int grid_item=0x7f030000;
        public static final int grid_items=0x7f030001;
        public static final int main=0x7f030002;
        public static final int tip=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int menu_show=0x7f040001;
    }
}
