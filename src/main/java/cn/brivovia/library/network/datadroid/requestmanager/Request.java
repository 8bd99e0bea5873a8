/*
 * Extends the older request with the settings RequestManager reads to cache and retry it, and
 * keeps those settings when the request is parceled. The parcel constructor and writeToParcel must
 * handle the same fields in the same order, after the superclass part, or a request rebuilt from a
 * Parcel reads shifted values. The typed put methods append to the inherited keys and valueTypes
 * lists and store the value in extras, and the getters read back from extras. getCacheKey gives
 * RequestManager the key its memory cache uses.
 */
package cn.brivovia.library.network.datadroid.requestmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newer request: the old request's code and typed parameters, plus the API path and the cache
 * and retry settings the request manager reads.
 */
public class Request extends cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request {

    private String requestPath;
    /**
     * Both cache flags start on and force starts off, so a request with a positive cache time may
     * be answered from memory unless told otherwise.
     */
    private boolean memoryCacheEnabled = true;
    private boolean dataCacheEnabled = true;
    private boolean forceRequestEnabled = false;
    // seconds a cached result stays fresh; 0 means a cached result is never reused
    private int cacheTime = 0;
    private String cacheKey;
    /**
     * Extra sends allowed after a failure to connect; with 0 the operation runs once.
     */
    private int retryTime = 0;

    public Request(int requestType) {
        super(requestType);
    }

    /**
     * Reads exactly what writeToParcel writes, in the same order: superclass fields first, then
     * the path, three flags stored as 1 or 0, the cache time, the cache key and the retry count.
     */
    protected Request(Parcel in) {
        super(in);
        requestPath = in.readString();
        memoryCacheEnabled = in.readInt() == 1;
        dataCacheEnabled = in.readInt() == 1;
        forceRequestEnabled = in.readInt() == 1;
        cacheTime = in.readInt();
        cacheKey = in.readString();
        retryTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(requestPath);
        dest.writeInt(memoryCacheEnabled ? 1 : 0);
        dest.writeInt(dataCacheEnabled ? 1 : 0);
        dest.writeInt(forceRequestEnabled ? 1 : 0);
        dest.writeInt(cacheTime);
        dest.writeString(cacheKey);
        dest.writeInt(retryTime);
    }

    /**
     * Parcelable requires this static field; RequestCreator calls the parcel constructor, so a
     * request comes back as this class rather than the superclass.
     */
    public static final Creator<Request> CREATOR = new RequestCreator();

    /**
     * The request type is the inherited requestCode under another name; RequestService looks up
     * the operation by it.
     */
    public int getRequestType() {
        return requestCode;
    }

    public void setRequestType(int requestType) {
        this.requestCode = requestType;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
    }

    /**
     * Results are kept in memory only; the data cache setting travels with the request.
     */
    public void setDataCacheEnabled(boolean enabled) {
        this.dataCacheEnabled = enabled;
    }

    public boolean isForceRequestEnabled() {
        return forceRequestEnabled;
    }

    public void setForceRequestEnabled(boolean enabled) {
        this.forceRequestEnabled = enabled;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int seconds) {
        this.cacheTime = seconds;
    }

    /**
     * The key a result is cached under: the one set, else the path with the code and parameters.
     */
    public String getCacheKey() {
        // Two requests with the same path share a cached result only when their hashCode values
        // match, and a null path still yields a key starting with "null#". A key set with
        // setCacheKey overrides this and lets different requests share one entry.
        return cacheKey != null ? cacheKey : requestPath + "#" + hashCode();
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public Request put(String key, String value) {
        return (Request) putString(key, value);
    }

    public Request put(String key, int value) {
        return (Request) putInt(key, value);
    }

    public Request put(String key, long value) {
        return (Request) putLong(key, value);
    }

    public Request put(String key, boolean value) {
        // keys and valueTypes are appended in the same step so their positions stay paired, while
        // the value itself goes into extras under the key.
        removeKey(key);
        keys.add(key);
        // type code 1 is the boolean case of equals
        valueTypes.add(1);
        extras.putBoolean(key, value);
        return this;
    }

    public Request put(String key, Parcelable value) {
        removeKey(key);
        keys.add(key);
        // type code 11 is the parcelable case of equals
        valueTypes.add(11);
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Looks only at the keys list, so it sees keys added through any of the put methods.
     */
    public boolean contains(String key) {
        return keys.contains(key);
    }

    /**
     * As with Bundle, an absent key or one holding another type reads as false here, as 0.0 from
     * getDouble and as null from getParcelable.
     */
    public boolean getBoolean(String key) {
        return extras.getBoolean(key);
    }

    public double getDouble(String key) {
        return extras.getDouble(key);
    }

    public Parcelable getParcelable(String key) {
        return extras.getParcelable(key);
    }
}
