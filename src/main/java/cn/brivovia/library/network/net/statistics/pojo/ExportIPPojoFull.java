/*
 * Parsed response of the IP lookup: the base response body plus a data part from which
 * IpFetchCallback reads the client IP.
 */
package cn.brivovia.library.network.net.statistics.pojo;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import cn.brivovia.library.network.net.model.RespBodyEx;

@ModelRef
public class ExportIPPojoFull extends RespBodyEx {
    public ExportIPPojoData data;

    public ExportIPPojoData getExportIPPojoData() {
        return data;
    }

    public void setExportIPPojoData(ExportIPPojoData pojoData) {
        this.data = pojoData;
    }

}
