/*
 * Holds the client IP string the server reports, with a getter and a setter.
 */
package cn.brivovia.library.network.net.statistics.pojo;

/**
 * The client's address as the server saw it.
 */
public class ExportIPPojoData {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
