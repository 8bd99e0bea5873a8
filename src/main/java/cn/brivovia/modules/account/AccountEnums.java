/*
 * Groups two enums: the steps of an account's login lifecycle and a two-way success or failure
 * result.
 */
package cn.brivovia.modules.account;

public final class AccountEnums {
    public enum AccountState {
        UNINITED, INITING, INITED, UNLOGINED, LOGINING, LOGINED, UPDATE_NICKNAME
    }

    public enum OperationResult {
        SUCC, FAIL
    }

}
