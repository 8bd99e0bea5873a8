/*
 * Plain mutable holder for one stored account row. AccountStore maps each field to a column, for
 * example accountType to "account_type" and lastLoginTime to "last_login_time".
 */
package cn.brivovia.modules.account.store;

/**
 * 帐号信息数据实体
 *
 */
public final class AccountRecord {

    /**帐号名*/
    public String account;

    /**帐号类型*/
    public int accountType;

    /**用户id*/
    public long ucid;

    /**区域代码*/
    public String clusterCode;

    /**登录凭证*/
    public String serviceTicket;

    /**上次登录时间*/
    public long lastLoginTime;

    /**扩展信息字段*/
    public String ext;

    public AccountRecord(String account, int accountType, long ucid, String clusterCode,
                         String serviceTicket, long lastLoginTime, String ext) {
        this.account = account;
        this.accountType = accountType;
        this.ucid = ucid;
        this.clusterCode = clusterCode;
        this.serviceTicket = serviceTicket;
        this.lastLoginTime = lastLoginTime;
        this.ext = ext;
    }
}
