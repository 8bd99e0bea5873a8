/*
 * Serializable holder of an id, name, logoUrl and summary, with no behavior.
 */
package cn.brivovia.modules.im.biz.pojo;

import java.io.Serializable;

public final class SimpleRecordInfo implements Serializable {

    public long id;
    public String name;
    public String logoUrl;
    public String summary;
}
