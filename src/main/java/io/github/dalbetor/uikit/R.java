package io.github.dalbetor.uikit;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int alipay = 2131230799;
        public static int wx = 2131230891;

        private drawable() {
        }
    }

    public static final class string {
        public static int alipay_enable_prompt = 2131755085;
        public static int alipay_install_prompt = 2131755086;
        public static int alipay_platform_opening = 2131755087;
        public static int alipay_platform_order_failed = 2131755088;
        public static int alipay_red_packet_code_copied = 2131755089;
        public static int dialog_donate_alipay = 2131755295;
        public static int dialog_donate_alipay_choice_content = 2131755296;
        public static int dialog_donate_alipay_choice_title = 2131755297;
        public static int dialog_donate_alipay_qrcode = 2131755298;
        public static int dialog_donate_alipay_token = 2131755299;
        public static int dialog_donate_cancel = 2131755300;
        public static int dialog_donate_title = 2131755303;
        public static int dialog_donate_wechat = 2131755304;
        public static int donate_one_time_099 = 2131755313;
        public static int donate_one_time_1999 = 2131755314;
        public static int donate_one_time_200 = 2131755315;
        public static int donate_one_time_999 = 2131755316;
        public static int donate_one_time_title = 2131755317;
        public static int mobile_entitlement_activate_qq = 2131755610;
        public static int mobile_entitlement_activate_telegram = 2131755611;
        public static int mobile_entitlement_activation_token_confirm = 2131755612;
        public static int mobile_entitlement_activation_token_get_hint = 2131755613;
        public static int mobile_entitlement_activation_token_hint = 2131755614;
        public static int mobile_entitlement_activation_token_invalid = 2131755615;
        public static int mobile_entitlement_activation_token_label = 2131755616;
        public static int mobile_entitlement_allowed = 2131755618;
        public static int mobile_entitlement_automation = 2131755619;
        public static int mobile_entitlement_challenge_expired = 2131755620;
        public static int mobile_entitlement_copied = 2131755621;
        public static int mobile_entitlement_copy = 2131755622;
        public static int mobile_entitlement_copy_link = 2131755623;
        public static int mobile_entitlement_device_id = 2131755624;
        public static int mobile_entitlement_error = 2131755625;
        public static int mobile_entitlement_expires = 2131755626;
        public static int mobile_entitlement_get_activation_code = 2131755627;
        public static int mobile_entitlement_issued_at = 2131755628;
        public static int mobile_entitlement_jump_failed_copied = 2131755629;
        public static int mobile_entitlement_link_copied = 2131755635;
        public static int mobile_entitlement_open_telegram = 2131755637;
        public static int mobile_entitlement_or = 2131755638;
        public static int mobile_entitlement_paused = 2131755639;
        public static int mobile_entitlement_pending = 2131755640;
        public static int mobile_entitlement_poll_failed = 2131755642;
        public static int mobile_entitlement_qq_code_label = 2131755643;
        public static int mobile_entitlement_qq_dismiss = 2131755644;
        public static int mobile_entitlement_qq_entry_missing = 2131755645;
        public static int mobile_entitlement_qq_instructions = 2131755646;
        public static int mobile_entitlement_qq_join_channel = 2131755647;
        public static int mobile_entitlement_qq_title = 2131755648;
        public static int mobile_entitlement_refresh = 2131755649;
        public static int mobile_entitlement_renew_due = 2131755650;
        public static int mobile_entitlement_status = 2131755653;
        public static int mobile_entitlement_telegram_required = 2131755654;
        public static int mobile_entitlement_title = 2131755655;
        public static int not_installed = 2131755663;
        public static int pref_enable_analytics_summary = 2131755774;
        public static int pref_enable_analytics_title = 2131755775;
        public static int pull_to_refresh_done = 2131756003;
        public static int pull_to_refresh_pull = 2131756004;
        public static int pull_to_refresh_refreshing = 2131756005;
        public static int pull_to_refresh_release = 2131756006;
        public static int save_to_gallery = 2131756108;
        public static int save_to_gallery_failed = 2131756109;
        public static int save_to_gallery_success = 2131756110;
        public static int uikit_action_cancel = 2131756654;
        public static int uikit_action_clear = 2131756655;
        public static int uikit_action_confirm = 2131756656;
        public static int uikit_action_reset = 2131756657;
        public static int uikit_android_codename = 2131756658;
        public static int uikit_android_version = 2131756659;
        public static int uikit_api_level = 2131756660;
        public static int uikit_dialog_donate_summary = 2131756661;
        public static int uikit_framework_type = 2131756662;
        public static int uikit_framework_version = 2131756663;
        public static int uikit_language_en = 2131756664;
        public static int uikit_language_follow_system = 2131756665;
        public static int uikit_language_title = 2131756666;
        public static int uikit_language_zh_cn = 2131756667;
        public static int uikit_language_zh_tw = 2131756668;
        public static int uikit_log_export_need_reproduce = 2131756669;
        public static int uikit_log_export_need_root = 2131756670;
        public static int uikit_log_export_need_verbose_log = 2131756671;
        public static int uikit_manager_version = 2131756672;
        public static int uikit_manufacturer = 2131756673;
        public static int uikit_model = 2131756674;
        public static int uikit_module_enable_summary = 2131756675;
        public static int uikit_module_enable_title = 2131756676;
        public static int uikit_pref_donate_by_alipay_title = 2131756677;
        public static int uikit_pref_join_qq_channel_summary = 2131756678;
        public static int uikit_pref_join_qq_channel_title = 2131756679;
        public static int uikit_pref_join_telegram_group_summary = 2131756680;
        public static int uikit_pref_join_telegram_group_title = 2131756681;
        public static int uikit_pref_source_code_summary = 2131756682;
        public static int uikit_pref_source_code_title = 2131756683;
        public static int uikit_runtime_version = 2131756684;
        public static int uikit_style_expressive = 2131756685;
        public static int uikit_style_miuix = 2131756686;
        public static int uikit_style_summary = 2131756687;
        public static int uikit_style_title = 2131756688;
        public static int uikit_theme_black = 2131756689;
        public static int uikit_theme_dark = 2131756690;
        public static int uikit_theme_follow_system = 2131756691;
        public static int uikit_theme_light = 2131756692;
        public static int uikit_theme_title = 2131756693;
        public static int uikit_version_code = 2131756694;
        public static int uikit_version_name = 2131756695;
        public static int unknown = 2131756696;
        public static int wechat_enable_prompt = 2131756722;
        public static int wechat_install_prompt = 2131756723;

        private string() {
        }
    }
}
