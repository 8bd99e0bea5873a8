/*
 * Generic callback that receives an Integer status code together with a typed result.
 */
package cn.brivovia.modules.account;

public abstract interface ResultCallback<T>
{
    public abstract void onResult(Integer code, T result);
}
