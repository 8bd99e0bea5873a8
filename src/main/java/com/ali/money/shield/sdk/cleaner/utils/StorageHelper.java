/*
 * Lists mounted storage volumes by calling StorageManager's volume methods through reflection and
 * wrapping each usable one in a StorageVolume holding its directory, state and removable flag.
 * getVolumeInfos fetches the raw volume objects and passes each to getVolumeInfo. getVolumeInfo
 * reads the path, checks the directory, asks the manager for its state and keeps the volume only
 * when mounted. Failures in these lookups are caught inside each method, so callers get null, an
 * empty list or a shorter list instead of an exception.
 */
package com.ali.money.shield.sdk.cleaner.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageHelper {
  public static final String EXTERNAL_VOLUME = "external";

  public static final String EXTRA_STORAGE_VOLUME = "storage_volume";

  public static final String INTERNAL_VOLUME = "internal";

  private StorageHelper() {}

  /** Returns the volume if its directory exists and it is mounted, otherwise null. */
  public static StorageVolume getVolumeInfo(Context context, Object volumeObject) {
    try {
      // "storage" is the value of Context.STORAGE_SERVICE.
      StorageManager storageManager = (StorageManager)context.getSystemService("storage");
      Method method = storageManager.getClass().getMethod("getVolumeState", new Class[] { String.class });
      method.setAccessible(true);
      // The volume is handled as a plain Object; only its public getPath() and isRemovable()
      // methods are used, looked up on its runtime class.
      String path = (String)volumeObject.getClass().getMethod("getPath", new Class[0]).invoke(volumeObject, new Object[0]);
      File file = new File(path);
      // A path that does not exist or is a plain file is dropped before any state query, giving
      // null.
      if (file.exists() && file.isDirectory()) {
        StorageVolume storageVolume = new StorageVolume(file);
        storageVolume.setState((String)method.invoke(storageManager, new Object[] { path }));
        // Only "mounted" and "mounted_ro" pass; any other state string, or a null state, gives
        // null even though the directory exists.
        if (storageVolume.isMounted()) {
          Method method1 = volumeObject.getClass().getMethod("isRemovable", new Class[0]);
          method1.setAccessible(true);
          boolean removable = ((Boolean)method1.invoke(volumeObject, new Object[0])).booleanValue();
          storageVolume.setRemovable(removable);
          return storageVolume;
        }
      }
    } catch (NoSuchMethodException|IllegalArgumentException|IllegalAccessException|InvocationTargetException noSuchMethodException) {
    
    } catch (Exception exception) {
      
    }
    return null;
  }

  public static List<StorageVolume> getVolumeInfos(Context context) {
    ArrayList<StorageVolume> arrayList = new ArrayList<StorageVolume>();
    try {
      StorageManager storageManager = (StorageManager)context.getSystemService("storage");
      Method method2 = storageManager.getClass().getMethod("getVolumeList", new Class[0]);
      Method method1 = storageManager.getClass().getMethod("getVolumeState", new Class[] { String.class });
      method2.setAccessible(true);
      method1.setAccessible(true);
      // A null array leaves the list empty; each element getVolumeInfo rejects is skipped, so the
      // result holds only existing, mounted directories.
      Object[] volumes = (Object[])method2.invoke(storageManager, new Object[0]);
      if (volumes != null) {
        for (int i = 0; i < volumes.length; i++) {
          StorageVolume storageVolume = getVolumeInfo(context, volumes[i]);
          if (storageVolume != null)
            arrayList.add(storageVolume); 
        } 
      } 
    } catch (NoSuchMethodException|IllegalArgumentException|IllegalAccessException|InvocationTargetException noSuchMethodException) {
    
    } catch (Exception exception) {
      
    } 
    // Reached after a failure too, returning whatever volumes were added before it.
    arrayList.trimToSize();
    return arrayList;
  }

  public static String[] getVolumePaths(Context context) {
    String[] arrayOfString = null;
    try {
      StorageManager storageManager = (StorageManager)context.getSystemService("storage");
      Method method2 = storageManager.getClass().getMethod("getVolumePaths", new Class[0]);
      method2.setAccessible(true);
      arrayOfString = (String[])method2.invoke(storageManager, new Object[0]);
    } catch (NoSuchMethodException|IllegalArgumentException|IllegalAccessException|InvocationTargetException noSuchMethodException) {
    
    } catch (Exception exception) {}
    // Null when the method cannot be found or invoked; otherwise the raw paths with no existence
    // or mount check.
    return arrayOfString;
  }

  /**
   * Value object for one volume; equality and hash use only the directory path, so two entries for
   * the same directory count as one in a set whatever their state or flags.
   */
  public static class StorageVolume {
    private String state;

    private boolean primary;

    private boolean removable;

    private final File volumePath;

    public StorageVolume(File volumePath) {
      this.volumePath = volumePath;
    }

    @Override
    public boolean equals(Object other) {
      boolean result;
      // With a null path this returns false even when compared with itself.
      if (other instanceof StorageVolume && this.volumePath != null) {
        result = this.volumePath.equals(((StorageVolume)other).volumePath);
      } else {
        result = false;
      } 
      return result;
    }

    public String getPath() {
      return this.volumePath.toString();
    }

    public File getPathFile() {
      return this.volumePath;
    }

    public String getState() {
      return this.state;
    }

    @Override
    public int hashCode() {
      return this.volumePath.hashCode();
    }

    public boolean isMounted() {
      return ("mounted".equals(this.state) || "mounted_ro".equals(this.state));
    }

    public boolean isPrimary() {
      return this.primary;
    }

    public boolean isRemovable() {
      return this.removable;
    }

    public void setPrimary(boolean primary) {
      this.primary = primary;
    }

    public void setRemovable(boolean removable) {
      this.removable = removable;
    }

    public void setState(String state) {
      this.state = state;
    }

    @Override
    public String toString() {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("StorageInfo [ mPath=");
      stringBuilder.append(this.volumePath);
      stringBuilder.append(" mPrimary=");
      stringBuilder.append(this.primary);
      stringBuilder.append(" mRemovable=");
      stringBuilder.append(this.removable);
      stringBuilder.append(" mState=");
      stringBuilder.append(this.state);
      stringBuilder.append("]");
      return stringBuilder.toString();
    }
  }
}
