package com.taldelin.instawritelite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aumenta=0x7f020000;
        public static final int bc_sfondo=0x7f020001;
        public static final int bianco=0x7f02004f;
        public static final int camera_1=0x7f020002;
        public static final int centro=0x7f020003;
        public static final int cl_1=0x7f020004;
        public static final int colore=0x7f020005;
        public static final int destra=0x7f020006;
        public static final int diminuisci=0x7f020007;
        public static final int down_1=0x7f020008;
        public static final int effect_1=0x7f020009;
        public static final int effect_10=0x7f02000a;
        public static final int effect_11=0x7f02000b;
        public static final int effect_12=0x7f02000c;
        public static final int effect_13=0x7f02000d;
        public static final int effect_14=0x7f02000e;
        public static final int effect_15=0x7f02000f;
        public static final int effect_2=0x7f020010;
        public static final int effect_3=0x7f020011;
        public static final int effect_4=0x7f020012;
        public static final int effect_5=0x7f020013;
        public static final int effect_6=0x7f020014;
        public static final int effect_7=0x7f020015;
        public static final int effect_8=0x7f020016;
        public static final int effect_9=0x7f020017;
        public static final int fnt_1=0x7f020018;
        public static final int fnt_10=0x7f020019;
        public static final int fnt_11=0x7f02001a;
        public static final int fnt_12=0x7f02001b;
        public static final int fnt_13=0x7f02001c;
        public static final int fnt_14=0x7f02001d;
        public static final int fnt_15=0x7f02001e;
        public static final int fnt_16=0x7f02001f;
        public static final int fnt_17=0x7f020020;
        public static final int fnt_18=0x7f020021;
        public static final int fnt_19=0x7f020022;
        public static final int fnt_2=0x7f020023;
        public static final int fnt_20=0x7f020024;
        public static final int fnt_21=0x7f020025;
        public static final int fnt_22=0x7f020026;
        public static final int fnt_23=0x7f020027;
        public static final int fnt_24=0x7f020028;
        public static final int fnt_25=0x7f020029;
        public static final int fnt_26=0x7f02002a;
        public static final int fnt_27=0x7f02002b;
        public static final int fnt_28=0x7f02002c;
        public static final int fnt_29=0x7f02002d;
        public static final int fnt_3=0x7f02002e;
        public static final int fnt_30=0x7f02002f;
        public static final int fnt_31=0x7f020030;
        public static final int fnt_32=0x7f020031;
        public static final int fnt_33=0x7f020032;
        public static final int fnt_34=0x7f020033;
        public static final int fnt_35=0x7f020034;
        public static final int fnt_4=0x7f020035;
        public static final int fnt_5=0x7f020036;
        public static final int fnt_6=0x7f020037;
        public static final int fnt_7=0x7f020038;
        public static final int fnt_8=0x7f020039;
        public static final int fnt_9=0x7f02003a;
        public static final int fx_1=0x7f02003b;
        public static final int gallery_1=0x7f02003c;
        public static final int ic_launcher=0x7f02003d;
        public static final int nascondi=0x7f02003e;
        public static final int nascondi1=0x7f02003f;
        public static final int nascondi1_sel=0x7f020040;
        public static final int nascondi_sel=0x7f020041;
        public static final int nero=0x7f020042;
        public static final int originale=0x7f020043;
        public static final int popular_1=0x7f020044;
        public static final int save_1=0x7f020045;
        public static final int sfondo=0x7f02004d;
        public static final int sfondotesto=0x7f02004e;
        public static final int share=0x7f020046;
        public static final int sinistra=0x7f020047;
        public static final int stella2=0x7f020048;
        public static final int stella3=0x7f020049;
        public static final int stella_1=0x7f02004a;
        public static final int twitter_1=0x7f02004b;
        public static final int up_1=0x7f02004c;
    }
    public static final class id {
        public static final int HorizontalScrollView01=0x7f070003;
        public static final int HorizontalScrollView02=0x7f070004;
        public static final int HorizontalScrollView04=0x7f070001;
        public static final int ad=0x7f070000;
        public static final int avanti=0x7f070031;
        public static final int bc1=0x7f07001d;
        public static final int bc10=0x7f070026;
        public static final int bc11=0x7f070027;
        public static final int bc12=0x7f070028;
        public static final int bc13=0x7f070029;
        public static final int bc14=0x7f07002a;
        public static final int bc15=0x7f07002b;
        public static final int bc16=0x7f07002c;
        public static final int bc17=0x7f07002d;
        public static final int bc18=0x7f07002e;
        public static final int bc19=0x7f07002f;
        public static final int bc2=0x7f07001e;
        public static final int bc20=0x7f070030;
        public static final int bc3=0x7f07001f;
        public static final int bc4=0x7f070020;
        public static final int bc5=0x7f070021;
        public static final int bc6=0x7f070022;
        public static final int bc7=0x7f070023;
        public static final int bc8=0x7f070024;
        public static final int bc9=0x7f070025;
        public static final int camera=0x7f070007;
        public static final int casual=0x7f07000a;
        public static final int centro=0x7f070013;
        public static final int change_black=0x7f07000f;
        public static final int change_color=0x7f07000e;
        public static final int destra=0x7f070014;
        public static final int effect_1=0x7f070039;
        public static final int effect_2=0x7f07003a;
        public static final int effect_3=0x7f07003b;
        public static final int effect_4=0x7f07003c;
        public static final int effect_5=0x7f07003d;
        public static final int exit=0x7f07003f;
        public static final int fnt_1=0x7f070016;
        public static final int fnt_2=0x7f070017;
        public static final int fnt_3=0x7f070018;
        public static final int fnt_4=0x7f070019;
        public static final int fnt_5=0x7f07001a;
        public static final int fraimage=0x7f070032;
        public static final int fx2=0x7f07000b;
        public static final int gallery=0x7f070008;
        public static final int imgMod=0x7f070033;
        public static final int imgMod2=0x7f070034;
        public static final int indietro=0x7f07001c;
        public static final int max_car=0x7f070011;
        public static final int min_car=0x7f070010;
        public static final int nascondi=0x7f070005;
        public static final int originale=0x7f070038;
        public static final int overlaybutton=0x7f07000d;
        public static final int rate=0x7f07003e;
        public static final int save=0x7f070006;
        public static final int scrollEffect=0x7f070036;
        public static final int scrollView1=0x7f070015;
        public static final int seekBar1=0x7f070002;
        public static final int sinistra=0x7f070012;
        public static final int tag=0x7f07000c;
        public static final int testo=0x7f070035;
        public static final int twitter=0x7f070009;
        public static final int verticalEffect=0x7f070037;
        public static final int verticale=0x7f07001b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int effetto1=0x7f040004;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int originale=0x7f040003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
