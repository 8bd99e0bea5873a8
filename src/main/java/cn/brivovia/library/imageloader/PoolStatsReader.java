/*
 * Reads the image pipeline bitmap pool's in-use count and byte total by reflecting into private
 * fields of the pipeline factory, the pool and its usage counter. getPoolUsage returns a
 * two-element array with the count at index 0 and the bytes at index 1. Both stay 0 if any step
 * throws or returns null.
 */
package cn.brivovia.library.imageloader;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.PoolFactory;

import java.lang.reflect.Field;

public final class PoolStatsReader {
    /**
     * Reads the factory's private mConfig field. Any reflection failure is swallowed and yields
     * null, which getPoolUsage treats as no data.
     */
    private static ImagePipelineConfig getPipelineConfig() {
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        ImagePipelineConfig localImagePipelineConfig = null;
        try {
            Field pipelineConfigField = factory.getClass().getDeclaredField("mConfig");
            pipelineConfigField.setAccessible(true);
            ImagePipelineConfig config = (ImagePipelineConfig) pipelineConfigField.get(factory);
            localImagePipelineConfig = config;
        } catch (Exception e) {
        }
        return localImagePipelineConfig;
    }

    public static long[] getPoolUsage() {
        long[] arrayOfLong = new long[2];
        ImagePipelineConfig config = getPipelineConfig();
        if (config != null)
            try {
                PoolFactory factory = config.getPoolFactory();
                if (factory != null) {
                    BitmapPool pool = factory.getBitmapPool();
                    if (pool != null) {
                        // mUsed is looked up on the pool's direct superclass, so this depends on
                        // the concrete pool extending the class that declares it. Any other
                        // hierarchy throws NoSuchFieldException and leaves the result at zero.
                        Field usefField = pool.getClass().getSuperclass().getDeclaredField("mUsed");
                        usefField.setAccessible(true);
                        Object usedObj = usefField.get(pool);
                        if (usedObj != null) {

                            Field mCountField = usedObj.getClass().getDeclaredField("mCount");
                            mCountField.setAccessible(true);
                            // The counters are cast to Integer and widened to long. A field of
                            // another type throws ClassCastException, which the catch below
                            // absorbs.
                            arrayOfLong[0] = ((Integer) mCountField.get(usedObj)).intValue();

                            Field mNumBytesField = usedObj.getClass().getDeclaredField("mNumBytes");
                            mNumBytesField.setAccessible(true);
                            arrayOfLong[1] = ((Integer) mNumBytesField.get(usedObj)).intValue();
                        }
                    }
                }
            } catch (Exception e) {

            }
        return arrayOfLong;
    }
}
