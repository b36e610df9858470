package com.baidu.hi.pdfviewer;

public final class R {
    public static final class attr {
        public static final int sb_handlerColor = 2130837504;
        public static final int sb_horizontal = 2130837505;
        public static final int sb_indicatorColor = 2130837506;
        public static final int sb_indicatorTextColor = 2130837507;
    }
    public static final class dimen {
        public static final int divider_height = 2130968576;
        public static final int f_1 = 2130968577;
        public static final int f_2 = 2130968578;
        public static final int h_6 = 2130968579;
        public static final int navibar_forward_menu_location_offset = 2130968580;
        public static final int navibar_height = 2130968581;
        public static final int roundCornerRadius = 2130968582;
    }
    public static final class drawable {
        public static final int back_btn_2_selector = 2131034112;
        public static final int divider_l_2 = 2131034113;
        public static final int friend_data_title_right_btn_selector = 2131034114;
        public static final int general_border_selector = 2131034115;
        public static final int general_btn10_tx_selector = 2131034116;
        public static final int general_round_cornor_list_item_selector = 2131034117;
        public static final int hi_list_divider = 2131034118;
        public static final int hi_loading_bg = 2131034119;
        public static final int loading_progress_large_white2 = 2131034120;
        public static final int oval_btn10_bg_selector = 2131034121;
        public static final int scrollbar_selector = 2131034122;
    }
    public static final class id {
        public static final int analysis_fail = 2131099648;
        public static final int back_btn = 2131099649;
        public static final int content = 2131099650;
        public static final int global_navibar_forward_listview = 2131099651;
        public static final int loading = 2131099652;
        public static final int menu_item_image = 2131099653;
        public static final int menu_item_text = 2131099654;
        public static final int other_app_open = 2131099655;
        public static final int pages = 2131099656;
        public static final int pdfview = 2131099657;
        public static final int plugin_statusbarutil_fake_status_bar_view = 2131099658;
        public static final int plugin_statusbarutil_translucent_view = 2131099659;
        public static final int right_btn = 2131099660;
        public static final int title_text = 2131099661;
    }
    public static final class layout {
        public static final int general_navibar_forward_menu = 2131165184;
        public static final int general_navibar_forward_menu_item = 2131165185;
        public static final int pdf_activity = 2131165186;
        public static final int plugin_view = 2131165187;
        public static final int progress_loading_layout = 2131165188;
        public static final int title = 2131165189;
    }
    public static final class string {
        public static final int choose_other_app_open = 2131296256;
        public static final int file_preview_failed = 2131296257;
        public static final int other_app_open = 2131296258;
        public static final int please_wait = 2131296259;
        public static final int share_to_ecloud = 2131296260;
        public static final int share_to_friends = 2131296261;
        public static final int share_to_note = 2131296262;
    }
    public static final class style {
        public static final int AppTheme = 2131361792;
        public static final int common_navibar_right_text = 2131361793;
        public static final int common_navibar_title_text = 2131361794;
        public static final int divider_s4_l2 = 2131361795;
        public static final int f_2_c_2 = 2131361796;
        public static final int f_3_c_7 = 2131361797;
        public static final int global_navibar_forward_menu_anim = 2131361798;
        public static final int loadingListProgressStyle = 2131361799;
        public static final int oval_btn10 = 2131361800;
    }
    public static final class styleable {
        public static final int ScrollBar_sb_handlerColor = 0;
        public static final int ScrollBar_sb_horizontal = 1;
        public static final int ScrollBar_sb_indicatorColor = 2;
        public static final int ScrollBar_sb_indicatorTextColor = 3;
        public static final int[] ScrollBar = {2130837504, 2130837505, 2130837506, 2130837507};
    }
    public static final class color {
        public static final int c_2 = 2130903040;
        public static final int c_7 = 2130903041;
        public static final int l_2 = 2130903042;
        public static final int plugin_status_color = 2130903043;
        public static final int s_11 = 2130903044;
        public static final int s_16 = 2130903045;
        public static final int s_3 = 2130903046;
        public static final int s_4 = 2130903047;
    }
    public static final class anim {
        public static final int global_navibar_forward_menu_in = 2130771968;
        public static final int global_navibar_forward_menu_out = 2130771969;
    }
    public static final class mipmap {
        public static final int back_normal_2 = 2131230720;
        public static final int friend_data_title_right_normal = 2131230721;
        public static final int loading_fail = 2131230722;
        public static final int loading_progress_bar_icon_new = 2131230723;
        public static final int other_app = 2131230724;
        public static final int scrollbar_pressed = 2131230725;
        public static final int scrollbar_unpressed = 2131230726;
        public static final int send_to_eapp = 2131230727;
        public static final int share_menu = 2131230728;
        public static final int share_to_ecloud_menu = 2131230729;
        public static final int share_to_note_menu = 2131230730;
    }
}
