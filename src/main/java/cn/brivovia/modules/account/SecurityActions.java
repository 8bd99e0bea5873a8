/*
 * Lists account security action types. Each constant carries a fixed numeric code from 1 to 9.
 */
package cn.brivovia.modules.account;

/**
 * 帐号安全事件
 */
public final class SecurityActions {

    public enum SecurityActionType {
        CHANGE_PASSWORD(1),
        BIND_PHONE(2),
        CHANGE_BIND_PHONE(3),
        BIND_EMAIL(4),
        CHANGE_BIND_EMAIL(5),
        BIND_SECURITY_QUESTION(6),
        CHANGE_BIND_SECURITY_QUESTION(7),
        RESET_PASSWORD(8),
        OHTER_SECURITY_ACTION(9);


        /**
         * Set explicitly for each constant in the constructor, so reordering the constants does
         * not change a code.
         */
        public final int code;

        private SecurityActionType(int code) {
            this.code = code;
        }
    }


}
