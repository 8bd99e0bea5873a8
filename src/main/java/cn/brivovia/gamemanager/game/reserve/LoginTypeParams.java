/*
 * Builds a new map with a single entry, the given login type under the key login_type.
 */
package cn.brivovia.gamemanager.game.reserve;

import java.util.HashMap;

/**
 * 一些参数构造工具类
 */
public final class LoginTypeParams {
    public static HashMap<String,String> createParams(String loginType)
    {
        HashMap<String,String> map = new HashMap<>();
        map.put("login_type",loginType);
        return map;
    }
}
