/*
 * Creates one instance per class through its no-argument constructor, even a private one, and
 * keeps it in a static map keyed by class name so later calls get the same object. The method is
 * static synchronized, so the lookup and insert happen as one step.
 */
package cn.brivovia.library.storage.db;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import cn.brivovia.library.stat.log.StatLog;

/**
 * 防止重复创建，通过无参构造函数反射创建对象并缓存
 */
public final class InstanceCache {
    /**
     * 反射缓存
     */
    private static Map<String, Object> instances = new HashMap<String, Object>();

    /**
     * 反射缓存对象为单例
     */
    public synchronized static <T> T getOrCreate(Class<T> clazz) {
        Object object = instances.get(clazz.getName());
        if (object == null) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
                instances.put(clazz.getName(), object);
            } catch (InstantiationException e) {
                StatLog.log(e);
            } catch (IllegalAccessException e) {
                StatLog.log(e);
            } catch (IllegalArgumentException e) {
                StatLog.log(e);
            } catch (NoSuchMethodException e) {
                StatLog.log(e);
            } catch (InvocationTargetException e) {
                StatLog.log(e);
            }
        }
        return (T) object;
    }
}
