/*
 * Reads public fields and calls public methods and constructors by name, deriving parameter types
 * from the runtime classes of the given arguments.
 */
package com.ali.money.shield.sdk.cleaner.utils;

import java.lang.reflect.InvocationTargetException;

public class ReflectUtil {
  public static Object getProperty(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
    // getField finds only public fields, including inherited ones.
    return target.getClass().getField(fieldName).get(target);
  }

  /** Boxed Integer and Boolean arguments are matched against primitive parameter types. */
  public static Object invokeMethod(Object target, String methodName, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // Each element of args must be non-null, since its getClass() picks the parameter type; e.g.
    // {5, true} looks up name(int, boolean), while a Long stays Long.
    Class targetClass = target.getClass();
    Class[] argTypes = new Class[args.length];
    int i = 0;
    int count = args.length;
    while (i < count) {
      argTypes[i] = args[i].getClass();
      if (argTypes[i] == Integer.class) {
        argTypes[i] = Integer.TYPE;
      } else if (argTypes[i] == Boolean.class) {
        argTypes[i] = Boolean.TYPE;
      }
      i++;
    }
    return targetClass.getMethod(methodName, argTypes).invoke(target, args);
  }

  public static Object newInstance(String className, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    // Without primitive mapping, the constructor must declare the exact runtime classes, e.g.
    // Integer rather than int.
    Class targetClass = Class.forName(className);
    Class[] argTypes = new Class[args.length];
    int i = 0;
    int count = args.length;
    while (i < count) {
      argTypes[i] = args[i].getClass();
      i++;
    }
    return targetClass.getConstructor(argTypes).newInstance(args);
  }
}
