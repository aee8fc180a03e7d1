package com.talvemex.ams.libs;

public final class R {

    public static final class style {
        public static int GameThemeSelector = 2131689672;

        private style() {
        }
    }

    private R() {
    }

    public static final class string {
        public static int honor_appid = 2131624012;
        public static int honor_cpid = 2131624013;

        private string() {
        }
    }
}
