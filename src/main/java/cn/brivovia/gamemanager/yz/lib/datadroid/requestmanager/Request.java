/*
 * Holds a request code, three flags and typed key/value pairs, where each value sits in a Bundle
 * and its type code sits in a parallel list at the same index as its key. The put methods first
 * drop any earlier entry for the key and then append, so each key appears once. Equality and
 * hashing look only at the code and the key/value pairs, in any key order. The Parcel constructor
 * reads fields back in exactly the order writeToParcel writes them.
 */
package cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.yz.lib.datadroid.util.ValueComparator;

import java.util.ArrayList;

public class Request implements Parcelable {

    /**
     * Both constructors overwrite this default of -1.
     */
    protected int requestCode = -1;
    private boolean retry = false;
    private boolean sync = false;
    private int priority = 0;

    /**
     * Raw lists: keys holds String names and valueTypes holds Integer codes, and removeKey plus
     * the put methods keep index i of both lists describing the same entry.
     */
    protected final ArrayList keys = new ArrayList();
    // type code of each value, kept in the same order as keys
    protected final ArrayList valueTypes = new ArrayList();
    protected Bundle extras = new Bundle();

    public Request(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Reads code, retry, sync and priority as ints (1 means true), then the key list, a count,
     * that many type codes and the Bundle; changing this order without changing writeToParcel
     * misreads every later field.
     */
    protected Request(Parcel in) {
        requestCode = in.readInt();
        retry = in.readInt() == 1;
        sync = in.readInt() == 1;
        priority = in.readInt();

        // readStringList appends into the list that already exists, which is needed because keys
        // is final.
        in.readStringList(keys);

        final int valuesCount = in.readInt();
        for (int i = 0; i < valuesCount; i++) {
            valueTypes.add(in.readInt());
        }
        extras = in.readBundle();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean getRetry() {
        return retry;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean getSync() {
        return sync;
    }

    /**
     * Removing first and then appending moves a re-put key to the end and updates its type code,
     * e.g. putInt("a",1), putString("b","x"), putInt("a",2) leaves keys [b, a] and types [9, 5].
     */
    public Request putInt(String key, int value) {
        removeKey(key);
        keys.add(key);
        valueTypes.add(5);
        extras.putInt(key, value);
        return this;
    }

    public Request putLong(String key, long value) {
        removeKey(key);
        keys.add(key);

        valueTypes.add(6);
        extras.putLong(key, value);
        return this;
    }

    public Request putString(String key, String value) {
        removeKey(key);
        keys.add(key);

        valueTypes.add(9);
        extras.putString(key, value);
        return this;
    }

    /**
     * index is a primitive int, so both remove calls take out the element at that position rather
     * than searching for an equal object.
     */
    protected void removeKey(String key) {
        if (keys.contains(key)) {
            final int index = keys.indexOf(key);
            keys.remove(index);
            valueTypes.remove(index);
            extras.remove(key);
        }
    }

    /**
     * Bundle.getInt gives 0 when the key is absent, so a missing key cannot be told from a stored
     * 0.
     */
    public int getInt(String key) {
        return extras.getInt(key);
    }

    public String getIntText(String key) {
        return String.valueOf(getInt(key));
    }

    public long getLong(String key) {
        return extras.getLong(key);
    }

    public String getLongText(String key) {
        return String.valueOf(getLong(key));
    }

    public String getString(String key) {
        return extras.getString(key);
    }

    public void setClassLoader(ClassLoader classLoader) {
        extras.setClassLoader(classLoader);
    }

    /**
     * Ignores retry, sync and priority, and compares each value by the type code recorded for its
     * key; a code outside 1 to 11 throws IllegalArgumentException instead of returning false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request)) {
            return false;
        }
        final Request other = (Request) o;

        if (requestCode != other.requestCode) {
            return false;
        }

        // Because puts keep keys unique, equal sizes plus every key being found in the other
        // request means both hold the same key set.
        if (keys.size() != other.keys.size()) {
            return false;
        }

        int size = keys.size();
        for (int i = 0; i < size; i++) {
            final String key = (String) keys.get(i);

            if (!other.keys.contains(key)) {
                return false;
            }

            // Type codes are looked up by key in each list, and values are fetched by key.
            final int typeOfValue = (Integer) valueTypes.get(i);
            if (((Integer) other.valueTypes.get(other.keys.indexOf(key))) != typeOfValue) {
                return false;
            }

            // Only codes 5, 6 and 9 are written by this class's put methods; the other cases read
            // whatever a subclass stores through the protected fields.
            switch ((Integer) valueTypes.get(i)) {
                case 1:
                    if (extras.getBoolean(key) != other.extras.getBoolean(key)) {
                        return false;
                    }
                    break;
                case 2:
                    if (extras.getByte(key) != other.extras.getByte(key)) {
                        return false;
                    }
                    break;
                case 3:
                    if (extras.getChar(key) != other.extras.getChar(key)) {
                        return false;
                    }
                    break;
                case 4:
                    if (extras.getShort(key) != other.extras.getShort(key)) {
                        return false;
                    }
                    break;
                case 5:
                    if (extras.getInt(key) != other.extras.getInt(key)) {
                        return false;
                    }
                    break;
                case 6:
                    if (extras.getLong(key) != other.extras.getLong(key)) {
                        return false;
                    }
                    break;
                case 7:
                    if (extras.getFloat(key) != other.extras.getFloat(key)) {
                        return false;
                    }
                    break;
                case 8:
                    if (extras.getDouble(key) != other.extras.getDouble(key)) {
                        return false;
                    }
                    break;
                case 9:
                    if (!ValueComparator.isEqual(extras.getString(key), other.extras.getString(key))) {
                        return false;
                    }
                    break;
                case 10:
                    if (!ValueComparator.isEqual(extras.getCharSequence(key), other.extras.getCharSequence(key))) {
                        return false;
                    }
                    break;
                case 11:
                    if (!ValueComparator.isEqual(extras.getParcelable(key), other.extras.getParcelable(key))) {
                        return false;
                    }
                    break;

                default:
                    throw new IllegalArgumentException("The type of the field is not a valid one");
            }
        }

        return true;
    }

    /**
     * Covers requestCode and each key with its value, regardless of key order. Retry, sync and priority are left out here,
     * as they are in equals.
     */
    @Override
    public int hashCode() {
        // A sum of key-hash XOR value-hash per key does not depend on key order, and List.hashCode
        // mixes it with requestCode: code 3 with no keys gives 31*(31*1+3)+0 = 1054.
        ArrayList fieldsSum = new ArrayList();

        fieldsSum.add(requestCode);
        int valuesHash = 0;
        for (int i = 0, size = keys.size(); i < size; i++) {
            final String key = (String) keys.get(i);
            final Object value = extras.get(key);
            valuesHash += key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }
        fieldsSum.add(valuesHash);

        return fieldsSum.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type count is written before the codes so the Parcel constructor knows how many ints to
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(retry ? 1 : 0);
        dest.writeInt(sync ? 1 : 0);
        dest.writeInt(priority);

        dest.writeStringList(keys);

        dest.writeInt(valueTypes.size());
        for (int i = 0, length = valueTypes.size(); i < length; i++) {
            dest.writeInt((Integer) valueTypes.get(i));
        }

        dest.writeBundle(extras);
    }

    /**
     * Android finds the public static CREATOR field when it rebuilds a Request from a Parcel.
     */
    public static final Creator CREATOR = new RequestCreator();
}
