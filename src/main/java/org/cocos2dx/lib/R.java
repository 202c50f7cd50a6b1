package org.cocos2dx.lib;

/**
 * Helper R class to be statically include in projects.
 */
public final class R {
    private R() {};

    public static final class string {
        private string() {};
        public static final int done = 2131230721;
        public static final int go = 2131230722;
        public static final int next = 2131230728;
        public static final int search = 2131230731;
        public static final int send = 2131230732;
    }
}
