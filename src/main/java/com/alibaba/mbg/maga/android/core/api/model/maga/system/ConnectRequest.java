/*
 * Request model for the connect call: Data holds a Client, which holds device identifiers and an
 * Ex map of device and app details. Ex keeps each detail as a public field and, only after
 * syncData runs, as a map entry, so callers fill the fields first and then call syncData.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

import java.util.HashMap;

/**
 * maga.system.connect Request Model
 *
 */
@ModelRef
public class ConnectRequest extends NGRequest<ConnectRequest.Data> {

    public ConnectRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {

        // Values are appended with no separator, and a null field becomes the text "null"; e.g.
        // deviceId "a1", deviceIdType "imei" and the rest null give
        // "...ver=2.0.0a1imeinullnullnullnullnullnull".
        return "/api/maga.system.connect?ver=2.0.0"
                + this.data.client.deviceId
                + this.data.client.deviceIdType
                + this.data.client.ex.os
                + this.data.client.ex.ver
                + this.data.client.ex.uuid
                + this.data.client.ex.ch
                + this.data.client.ex.imei
                + this.data.client.ex.build;
    }

    @ModelRef
    public static class Data {
        public Client client = new Client();
    }

    @ModelRef
    public static class Client {
        public String deviceId;
        public String deviceIdType;
        public Ex ex = new Ex();
    }

    @ModelRef
    public static class Ex extends HashMap<String, String> {

        public String initTime;
        public String appName;
        public String os;
        public String versionCode;
        public String ver;
        public String mac;
        public String imsi;
        public String imei;
        public String fr;
        public String uuid;
        public String ch;
        public String build;
        public String apiLevel;
        public String width;
        public String height;
        public String model;
        public String brand;
        public String network;
        public String screen;
        public String phoneBaseInfo;

        /**
         * Copies each field into the map under its own name, except phoneBaseInfo, which goes
         * under "phoneinfo"; null fields become null-valued entries, and later field changes stay
         * out of the map until this runs again.
         */
        public void syncData() {

            this.put("build", this.build);
            this.put("apiLevel", this.apiLevel);
            this.put("screen", this.screen);
            this.put("appName", this.appName);
            this.put("network", this.network);
            this.put("height", this.height);
            this.put("width", this.width);
            this.put("model", this.model);
            this.put("brand", this.brand);
            this.put("mac", this.mac);
            this.put("initTime", this.initTime);
            this.put("imsi", this.imsi);
            this.put("versionCode", this.versionCode);
            this.put("fr", this.fr);
            this.put("os", this.os);
            this.put("ver", this.ver);
            this.put("uuid", this.uuid);
            this.put("ch", this.ch);
            this.put("imei", this.imei);
            this.put("phoneinfo", this.phoneBaseInfo);
        }
    }
}
