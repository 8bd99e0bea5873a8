/*
 * Singleton loader that finds a downloaded voice-engine build under updates/<version>/ and
 * instantiates it from classes.dex. checkSdkCore only tests that the dex and the armeabi-v7a JNI
 * library exist. getSdkDelegate builds a DexClassLoader, constructs the implementation class
 * reflectively with the application Context, and then prepends the version's native library
 * directory to that loader's search path. The delegate is cached on the singleton after the first
 * successful load.
 */
package com.selberix.voicesdk.shell;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;

 public class JavaLoader extends Loader {

	private static final String CLASS_NAME = JavaLoader.class.getSimpleName();
	/**
	 * Class loaded from the downloaded dex. It must implement VoiceEngineCore and have a public
	 * constructor taking a Context, or creation fails and null is returned.
	 */
	private static final String PRELOADER_CLASS_NAME = "com.selberix.wegame.voicesdk.VoiceEngineImplement";

	private VoiceEngineCore mSdk = null;

	protected JavaLoader() {

	}

	@Override
	public boolean checkSdkCore(Context context, String version, String token) {
		boolean exists = false;
		try {
			String path = SDKCore.getFile(context, "updates").getAbsolutePath() + File.separator + version + File.separator;
			String dexPath = path + File.separator + "classes.dex";
			String soPath = path + File.separator + "lib" + File.separator + "armeabi-v7a" + File.separator
					+ "libagora-rtc-sdk-jni.so";
			// Both files must exist. Any exception while building the paths is swallowed and
			// reported as false.
			if (new File(dexPath).exists() && new File(soPath).exists()) {
				exists = true;
			}
		} catch (Exception ex) {
		}
		return exists;
	}

 public final static Loader instance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public VoiceEngineCore getSdkDelegate(Context context, String version) {
		// Only a non-null delegate is cached, so after a failed load the next call tries again.
		// The version argument is ignored once a delegate is cached.
		if(mSdk == null) {
			mSdk = loadJava(context, version);
		}
		
		return mSdk;
	}

	/**
	 * Holder idiom: INSTANCE is created when instance() first touches this class, and class
	 * initialization makes that happen once.
	 */
	private final static class InstanceHolder {
		public static final Loader INSTANCE = new JavaLoader();
	}

	private final VoiceEngineCore loadJava(Context context, String version) {
		VoiceEngineCore core = null;
		try {
			String path = SDKCore.getFile(context, "updates").getAbsolutePath()+ File.separator + version + File.separator;
			String dexPath = path+ "classes.dex";// classes.dex为固定的文件的名字
			String libPath = path + "lib" + File.separator + "armeabi-v7a" + File.separator;
			// The optimized-dex output directory lives inside the version directory and is created
			// if absent.
			String dexoutPath = path + "odex";
			File odex = new File(dexoutPath);
			if (!odex.exists()) {
				odex.mkdirs();
			}

			if(new File(dexPath).exists()) {
				// Initial native search path is the app's own lib directory. The downloaded
				// armeabi-v7a directory is only added after the constructor runs.
				String libPaths = context.getFilesDir().getParent() + File.separator + "lib";
				// Parented on the app class loader, so VoiceEngineCore resolves to the app's copy
				// and the cast below succeeds.
				DexClassLoader classLoader = new DexClassLoader(dexPath, dexoutPath, libPaths, context.getClassLoader());
				try {
					Class<?> cls = classLoader.loadClass(PRELOADER_CLASS_NAME);
					Constructor<?> ctor = cls
							.getConstructor(Context.class);
					core = (VoiceEngineCore) ctor.newInstance(context.getApplicationContext());
					NativeLibManager.injectHackNativeLib(new File(libPath), classLoader);
					Log.d(CLASS_NAME, "初始化preloader成功");
				} catch (Exception ex) {
					Log.e(CLASS_NAME, "创建委派失败", ex);
				}
			}
		} catch (Exception ex) {
		}

		return core;
	}
}
