package com.pelmedor.filemanagernewinterface;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 2131233274;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165284;
        public static final int activity_vertical_margin = 2131165288;

        private dimen() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689571;
        public static final int app_name = 2131689648;
        public static final int hello_world = 2131690712;

        private string() {
        }
    }
}
