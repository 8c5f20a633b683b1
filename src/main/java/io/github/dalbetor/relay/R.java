package io.github.dalbetor.relay;

public final class R {
    private R() {}

    public static final class string {

        public static int default_web_client_id = 2131755278;

        public static int gcm_defaultSenderId = 2131755398;

        public static int google_api_key = 2131755403;

        public static int google_app_id = 2131755404;

        public static int google_crash_reporting_api_key = 2131755405;

        public static int google_storage_bucket = 2131755406;

        public static int project_id = 2131755996;

        private string() {}
    }

    public static final class xml {

        public static int auto_input_accessibility_service = 2131951616;

        public static int backup_rules = 2131951617;

        public static int data_extraction_rules = 2131951618;

        public static int network_security_config = 2131951622;

        private xml() {}
    }
}
