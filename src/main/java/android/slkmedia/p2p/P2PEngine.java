/*
 * Loads the PPBox native libraries, installs a native crash listener and initializes the native
 * side. It also provides one shared instance whose Open and Close calls pass through to native
 * code, serialized by a single lock. A load call must run before Open or Close, because their
 * native methods come from those libraries. mNativeContext is left for the native code to use.
 */
package android.slkmedia.p2p;

import android.slkmedia.mediaplayer.nativehandler.NativeCrashHandler;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class P2PEngine {
	private final static String TAG = "P2PEngine";
	private int mNativeContext; // accessed by native methods
	private static P2PEngine	instance=null;
	private Lock					mP2PEngineLock=null;
	
	public static final int P2PENGINETYPE_PPTV = 0;
	
	/**
	 * Checks again inside the class lock so two first callers do not each construct an instance.
	 */
	public static P2PEngine getInstance() {
		if (instance == null) {
			synchronized (P2PEngine.class) {
				if (instance == null) {
					instance = new P2PEngine();
				}
			}
		}
	    return instance;
	}
	
	private P2PEngine()
	{
		mP2PEngineLock=new ReentrantLock();
	}
	
	public static void loadP2PEngineLibrary(int engineType, String libDir, OnNativeCrashListener l) {
		// Only P2PENGINETYPE_PPTV (0) loads anything; any other type returns without loading or
		// initializing.
		if(engineType == P2PENGINETYPE_PPTV){
			loadPPBoxLibrary(libDir, l);
		}
	}
	public static void loadPPBoxLibrary(String libDir, OnNativeCrashListener l) {
		if (libDir == null || libDir.isEmpty()) {
			System.loadLibrary("ppbox_jni");
			System.loadLibrary("SLKPPBox");
		} else {
			int length = libDir.length();
			String libppbox_jni_path, libSLKPPBox_path;
			// Adds a separator only when needed, so "/data/lib" and "/data/lib/" both give
			// "/data/lib/libppbox_jni.so"; the empty case was excluded above, so substring never
			// sees length 0.
			if (libDir.substring(length - 1).equals("/")) {
				libppbox_jni_path = libDir+"libppbox_jni.so";
				libSLKPPBox_path = libDir+"libSLKPPBox.so";
			} else {
				libppbox_jni_path = libDir+"/libppbox_jni.so";
				libSLKPPBox_path = libDir+"/libSLKPPBox.so";
			}
			// a library file is loaded by path only if it exists and is (or can be made) executable
			boolean loadable = false;
			File f = new File(libppbox_jni_path);
			if (f.exists() && f.isFile()) {
				if (f.canExecute() || f.setExecutable(true)) {
					loadable = true;
				}
			}
			// Falls back to loading by name when the file is missing, is not a regular file, or
			// cannot be made executable.
			if (loadable) {
				System.load(libppbox_jni_path);
			} else {
				System.loadLibrary("ppbox_jni");
			}
			loadable = false;
			f = new File(libSLKPPBox_path);
			if (f.exists() && f.isFile()) {
				if (f.canExecute() || f.setExecutable(true)) {
					loadable = true;
				}
			}
			if (loadable) {
				System.load(libSLKPPBox_path);
			} else {
				System.loadLibrary("SLKPPBox");
			}
		}
		// The listener is set before registering, and native_init runs only after both libraries
		// are loaded.
		NativeCrashHandler.getInstance().setOnNativeCrashListener(l);
		NativeCrashHandler.getInstance().unregisterForNativeCrash();
		NativeCrashHandler.getInstance().registerForNativeCrash();
		P2PEngine.native_init();
	}
	
	public void Open(int engineType, String url, String cfg_path, String appid, boolean loadip)
	{
		// The shared lock keeps native open and close calls on the instance from running at the
		// same time.
		mP2PEngineLock.lock();
    	native_open(engineType, url, cfg_path, appid, loadip);
    	mP2PEngineLock.unlock();
	}
	
	public void Close(int engineType)
	{
		mP2PEngineLock.lock();
    	native_close(engineType);
    	mP2PEngineLock.unlock();
	}
	
	private native void native_open(int engineType, String url, String cfg_path, String appid, boolean loadip); 
	private native void native_close(int engineType);
	private final static native void native_init();
}
