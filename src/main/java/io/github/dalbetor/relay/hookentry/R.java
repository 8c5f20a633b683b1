package io.github.dalbetor.relay.hookentry;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131755115;
        public static int code_notification_content = 2131755247;
        public static int current_sms_code = 2131755274;
        public static int prompt_sms_code_copied = 2131756000;
        public static int smscode_conflict_dialog_title = 2131756572;
        public static int smscode_conflict_notification_content = 2131756573;
        public static int smscode_conflict_other_app_name = 2131756574;
        public static int smscode_conflict_sms_toast = 2131756575;
        public static int xposed_description = 2131756724;
        public static int channel_name_smscode_conflict_notification = 2131755182;
        public static int channel_name_relay_notification = 2131755181;
    }

    public static final class color {

        private color() {
        }

        public static int ic_launcher_background = 2131099748;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_app_icon = 2131230833;
    }
}
