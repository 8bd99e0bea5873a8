package com.alibaba.mbg.maga.android.core.base.model.page;

import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.alibaba.mbg.maga.android.core.retrofit.NGCallResult;

/**
 * 分页策略接口
 * 
 */
public interface PageStrategy {

    /**
     * 加载分页信息
     * 
     * @param request NGRequest对象
     * @return 加载分页信息成功或失败
     */
    public boolean loadFromRequest(NGRequest request);

    /**
     * 更新分页信息
     * 
     * @param result NGCallResult对象
     * @return 更新分页信息成功或失败
     */
    public boolean updateFromResponse(NGCallResult result);

    /**
     * 当前分页信息是否有更多数据
     * 
     * @return 当前分页信息是否有更多数据
     */
    public boolean hasMore();

    /**
     * 重置NGRequest到初试状态
     * 
     * @param request NGRequest对象
     * @return 重置成功或失败
     */
    public boolean reset(NGRequest request);

    /**
     * 切换到下一页
     * 
     * @param request NGRequest对象
     * @return 切换成功或失败
     */
    public boolean toNextPage(NGRequest request);

    /**
     * 切换到前一页
     * 
     * @param request NGRequest对象
     * @return 切换成功或失败
     */
    public boolean toPrevPage(NGRequest request);
}
