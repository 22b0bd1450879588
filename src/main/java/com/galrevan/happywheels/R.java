package com.galrevan.happywheels;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131099755;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131427328;
        public static int ic_launcher_foreground = 2131427329;
        public static int ic_launcher_round = 2131427330;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131558402;
        public static int firebase_database_url = 2131558467;
        public static int gcm_defaultSenderId = 2131558468;
        public static int google_api_key = 2131558469;
        public static int google_app_id = 2131558470;
        public static int google_crash_reporting_api_key = 2131558471;
    }

    public static final class xml {
        private xml() {}

        public static int global_tracker = 2131755010;
        public static int network_security_config = 2131755012;
    }
}
