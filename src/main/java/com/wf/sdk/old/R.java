package com.wf.sdk.old;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int reload_web_anim = 2130771992;

        private anim() {
        }
    }

    public static final class color {
        public static final int account_color_dialog_background = 2130968603;
        public static final int base_bt_dark_end_color = 2130968610;
        public static final int base_bt_dark_start_color = 2130968611;
        public static final int base_bt_dark_stroke_color = 2130968612;
        public static final int base_color_black = 2130968613;
        public static final int base_color_blue = 2130968614;
        public static final int base_color_bt_light = 2130968615;
        public static final int base_color_button_blue_background = 2130968616;
        public static final int base_color_button_stroke = 2130968617;
        public static final int base_color_content = 2130968618;
        public static final int base_color_dialog_title = 2130968619;
        public static final int base_color_text_blue = 2130968620;
        public static final int base_edit_bg_color = 2130968621;
        public static final int base_et_hint_color = 2130968622;
        public static final int base_et_input_color = 2130968623;
        public static final int base_qiyu_service_title = 2130968624;
        public static final int base_view_border = 2130968625;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_size_dialog_padding_horizontal = 2131034190;
        public static final int base_size_dialog_padding_vertical = 2131034191;
        public static final int base_size_title_text_size = 2131034192;
        public static final int wf_permission_warning_dialog_height = 2131034238;
        public static final int wf_permission_warning_dialog_maxwidth = 2131034239;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int base_bt_dark_bg = 2131099734;
        public static final int base_bt_light_bg = 2131099735;
        public static final int base_dialog_bg_city = 2131099736;
        public static final int base_download_progress = 2131099737;
        public static final int base_edit_bg = 2131099738;
        public static final int base_verified_id = 2131099739;
        public static final int base_verified_name = 2131099740;
        public static final int downloadback = 2131099750;
        public static final int icon_play_press = 2131099752;
        public static final int icon_stop_press = 2131099753;
        public static final int iv_base_back = 2131099754;
        public static final int iv_base_close = 2131099755;
        public static final int loading_progressbar = 2131099756;
        public static final int loading_shape_dialog_bg = 2131099757;
        public static final int myseekbar_thumb = 2131099758;
        public static final int normal_dialog_bg = 2131099759;
        public static final int permission_warning_background = 2131099772;
        public static final int progress_horizontal = 2131099773;
        public static final int reload_web_icon = 2131099774;
        public static final int sdk_permission_dialog_title_icon = 2131099776;
        public static final int security_progress = 2131099777;
        public static final int security_progress_bg = 2131099778;
        public static final int seekbar_thumb_normal = 2131099779;
        public static final int seekbar_thumb_pressed = 2131099780;
        public static final int terms_dialog_bg_land = 2131099781;
        public static final int terms_left_arrow = 2131099782;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_anti_one_confirm = 2131165250;
        public static final int bt_anti_verify_confirm = 2131165251;
        public static final int bt_terms_cancel = 2131165252;
        public static final int bt_terms_confirm = 2131165253;
        public static final int bt_update_download = 2131165254;
        public static final int et_anti_verify_id = 2131165275;
        public static final int et_anti_verify_name = 2131165276;
        public static final int iv_anti_verify_close = 2131165293;
        public static final int iv_back = 2131165294;
        public static final int iv_common_close = 2131165295;
        public static final int iv_display_back = 2131165296;
        public static final int iv_game_previous = 2131165297;
        public static final int iv_reload_web = 2131165299;
        public static final int ll_base_view = 2131165305;
        public static final int ll_download_bt = 2131165307;
        public static final int ll_download_pb = 2131165308;
        public static final int ll_header = 2131165309;
        public static final int ll_title_back = 2131165310;
        public static final int pb = 2131165323;
        public static final int pb_download = 2131165324;
        public static final int pb_load = 2131165325;
        public static final int tv = 2131165383;
        public static final int tvTermContent = 2131165384;
        public static final int tv_anti_one_content = 2131165385;
        public static final int tv_anti_switch_account = 2131165386;
        public static final int tv_anti_verify_content = 2131165387;
        public static final int tv_download_percent = 2131165388;
        public static final int tv_load_dialog = 2131165389;
        public static final int tv_permission_content = 2131165390;
        public static final int tv_permission_title = 2131165391;
        public static final int tv_terms_title = 2131165392;
        public static final int tv_tips_content = 2131165394;
        public static final int tv_tips_left = 2131165395;
        public static final int tv_tips_right = 2131165396;
        public static final int tv_tips_title = 2131165397;
        public static final int tv_update_content = 2131165398;
        public static final int tv_update_other = 2131165399;
        public static final int web_qiyu = 2131165404;
        public static final int wv_common = 2131165407;
        public static final int wv_display_terms = 2131165408;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_account_terms = 2131361821;
        public static final int dialog_anti_1_bt = 2131361822;
        public static final int dialog_anti_verify = 2131361823;
        public static final int dialog_common_web = 2131361824;
        public static final int dialog_display_terms = 2131361825;
        public static final int dialog_download = 2131361826;
        public static final int dialog_permission_warning = 2131361827;
        public static final int dialog_qiyu_web_service = 2131361828;
        public static final int dialog_term_web = 2131361829;
        public static final int dialog_tips = 2131361830;
        public static final int dialog_update_app = 2131361831;
        public static final int loading_progressbar_dialog = 2131361832;
        public static final int web_header = 2131361844;

        private layout() {
        }
    }

    public static final class string {
        public static final int base_agreement_not_config = 2131492892;
        public static final int base_cancel = 2131492893;
        public static final int base_child_privacy_agreement = 2131492894;
        public static final int base_confirm = 2131492895;
        public static final int base_connect_again = 2131492896;
        public static final int base_determine = 2131492897;
        public static final int base_download = 2131492898;
        public static final int base_download_from_store = 2131492899;
        public static final int base_download_other = 2131492900;
        public static final int base_downloading = 2131492901;
        public static final int base_exit_game = 2131492902;
        public static final int base_health_tips = 2131492903;
        public static final int base_id_input_tips = 2131492904;
        public static final int base_input_id_card = 2131492905;
        public static final int base_input_id_card_empty_tip = 2131492906;
        public static final int base_input_name = 2131492907;
        public static final int base_is_root_tip = 2131492908;
        public static final int base_name_input_tips = 2131492909;
        public static final int base_net_tips_text = 2131492910;
        public static final int base_no_install_qq = 2131492911;
        public static final int base_no_install_wx = 2131492912;
        public static final int base_privacy_agreement = 2131492913;
        public static final int base_privacy_third = 2131492914;
        public static final int base_real_name_register = 2131492915;
        public static final int base_refuse_tips_content = 2131492916;
        public static final int base_retry_term = 2131492917;
        public static final int base_string_disagree = 2131492918;
        public static final int base_string_permission_warning = 2131492919;
        public static final int base_string_terms_agree = 2131492920;
        public static final int base_string_terms_title = 2131492921;
        public static final int base_strings_loading = 2131492922;
        public static final int base_strings_terms_loading = 2131492923;
        public static final int base_switch_account = 2131492924;
        public static final int base_terms_back = 2131492925;
        public static final int base_terms_exit = 2131492926;
        public static final int base_to_home_tip = 2131492927;
        public static final int base_update_error_tips = 2131492928;
        public static final int base_update_tips = 2131492929;
        public static final int base_user_agreement = 2131492930;
        public static final int downLoad_text_check_network = 2131492931;
        public static final int downLoad_text_find_in_file = 2131492932;
        public static final int downLoad_text_isLoading = 2131492933;
        public static final int downLoad_text_later = 2131492934;
        public static final int downLoad_text_loading = 2131492935;
        public static final int downLoad_text_loading_break = 2131492936;
        public static final int downLoad_text_loading_check_restart = 2131492937;
        public static final int downLoad_text_loading_error = 2131492938;
        public static final int downLoad_text_loading_fail = 2131492939;
        public static final int downLoad_text_loading_fail_restart = 2131492940;
        public static final int downLoad_text_loading_link_time_out = 2131492941;
        public static final int downLoad_text_loading_storage = 2131492942;
        public static final int downLoad_text_now = 2131492943;
        public static final int downLoad_text_pause = 2131492944;
        public static final int downLoad_text_restart_install = 2131492945;

        private string() {
        }
    }

    public static final class style {
        public static final int MyDialog = 2131558561;
        public static final int base_btn_match_parent_dark_style = 2131558752;
        public static final int base_dark_button_style = 2131558753;
        public static final int base_dialog_root_layout_style = 2131558754;
        public static final int base_dialog_title_style = 2131558755;
        public static final int base_light_button_style = 2131558756;
        public static final int base_sdk_dialog_style = 2131558757;
        public static final int bt_anti_long_light_style = 2131558758;
        public static final int et_anti_style = 2131558760;
        public static final int iv_anti_icon_style = 2131558761;
        public static final int ll_anti_et_bg_style = 2131558762;
        public static final int progress_loading_dialog_style = 2131558763;
        public static final int sc_anti_style = 2131558764;
        public static final int tv_anti_content_style = 2131558765;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_provider = 2131689472;

        private xml() {
        }
    }
}
