/*
 * Captcha scenes; LOGIN, the only one, is used by LoginDialog.
 */
package cn.brivovia.modules.account;

/**
 * Where a captcha is asked for; its lower-case name is the request's actionType.
 */
public enum CaptchaScene {
    LOGIN
}
