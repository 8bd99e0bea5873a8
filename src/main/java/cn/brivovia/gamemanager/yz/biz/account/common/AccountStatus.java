/*
 * The account states, compared by identity in AccountManager.
 */
package cn.brivovia.gamemanager.yz.biz.account.common;

/** The account states sent with EventType.ACCOUNT_STATUS_CHANGE (as EventData.key). */
public enum AccountStatus {
    INITING,
    INITED,
    UNINITED,
    LOGINING,
    LOGINED,
    UNLOGINED
}
