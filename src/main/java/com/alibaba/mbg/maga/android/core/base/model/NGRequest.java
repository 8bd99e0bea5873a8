/*
 * Generic base for service requests that pairs a typed data payload with an id made from the clock
 * and random bits. Subclasses must supply their own toString.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

@ModelRef
/**
 * 请求基类
 *
 */
public abstract class NGRequest<T> {

    public String id;

    public T data;

    @Override
    public abstract String toString();

    public NGRequest() {
        // Each new request gets its own id at construction, so callers do not set id by hand.
        this.id = randomRequestId();
    }

    /**
     * 时间戳左移10位，低10位填充随机数
     */
    public static final String randomRequestId() {
        Random random = new Random();
        // The value is the millisecond time shifted left by 10 bits, with a random 0–1023 in the
        // low bits. For example, time 5 and random 3 give 5*1024+3 = 5123.
        long k = (System.currentTimeMillis() << 10) | (random.nextInt(0x400) & 0x3FF);
        return String.valueOf(k);
    }

    /**
     * Joins each element's toString with no separator, so [1, "a", 2] gives "1a2" and an empty
     * list gives "". A null element throws a NullPointerException.
     */
    public static final String aryToStr(List params) {
        String str = "";
        for (Object o : params) {
            str += o.toString();
        }
        return str;
    }
}
