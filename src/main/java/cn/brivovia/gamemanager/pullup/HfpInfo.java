/*
 * Holds a game's id, business type, mode, original package name and patch hash as public mutable
 * fields, with no validation.
 */
package cn.brivovia.gamemanager.pullup;

public final class HfpInfo {

    /**
     * 游戏ID
     */
    public int gameId;

    /**
     * 业务类型
     */
    public int bizType;

    /**
     * 工作模式
     */
    public int mode;

    /**
     * 游戏的原始包名
     */
    public String packageName;

    /**
     * 补丁的 hash 值
     */
    public String fileHash;

    @Override
    public final String toString() {
        // Keys are shortened to single letters except hash, and string values appear in single
        // quotes.
        return "HfpInfo{g=" + gameId +
                ", b=" + bizType +
                ", m=" + mode +
                ", p='" + packageName + '\'' +
                ", hash='" + fileHash + '\'' +
                '}';
    }
}
