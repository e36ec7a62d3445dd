/*
 * Static helpers shared with the game's Lua layer through the Cocos2d-x Lua–Java bridge, plus the
 * path for Java to call back into Lua. Retained Lua function ids are stored by name in luaFuncDic,
 * and runOnUiThread looks one up and calls it on the GL thread, so setLuaFunc must have run for a
 * name before any callback to that name reaches Lua. Daily alarms use the AlarmManager and
 * activity held in BaseGirlsActivity. Brightness, package and device queries go through the game
 * activity from SdkManager or BaseSdkManager. setScreenBrightness saves the system brightness in
 * localScreenBrightness so that setDefaultBridgtness can put it back later.
 */
package base.org.zalleren.girls;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import base.org.zalleren.girls.sdk.BaseSdkManager;
import base.org.zalleren.girls.update.AppUpdater;

import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.zalleren.girls.sdk.SdkManager;

public class BaseLJavaBridge {
	public static final String TAG = "SWORD_BaseLJavaBridge";
	/**
	 * Maps a Lua-side name to a retained Lua function id. Registering the same name again
	 * overwrites the stored id and releases the old one.
	 */
	public static Map luaFuncDic = new HashMap();

	/**
	 * String key/value store written by setkeyValue and read by getvalueByKey; being a static
	 * in-memory map, its contents are lost when the process ends.
	 */
	public static HashMap luaValueDic = new HashMap();

	/**
	 * Intent action names that serve as alarm ids: the add and cancel methods build their
	 * broadcast from the action string, so the same string always addresses the same alarm.
	 */
	public static final String LUNCH_TIPS = "com.huoyu.sword.lunch";
	public static final String DINNER_TIPS = "com.huoyu.sword.dinner";
	public static final String LOTTERY_48H_TIPS = "com.zalleren.hyhero.LOTTERY_48H_TIPS";
	public static final String FULL_PHYS_TIPS = "com.zalleren.hyhero.FULL_PHYS_TIPS";
	public static final String ONE_DAY_TIPS = "com.zalleren.hyhero.ONE_DAY_TIPS";
	public static final String ONE_WEEK_TIPS = "com.zalleren.hyhero.ONE_WEEK_TIPS";

	/**
	 * Saved system brightness on the 0–255 scale that setDefaultBridgtness divides by 255; it
	 * stays 125 until setScreenBrightness saves a real value.
	 */
	public static int localScreenBrightness = 125; // 系统的默认的亮度值

	/*
	 * 添加一个通知事件
	 */
	 public static void addOneNotice(String action_name, float hour, float minute, float second) {
		 // Casting truncates toward zero, e.g. 8.9 hours becomes 8, and then the int overload is
		 // called.
		 addOneNotice(action_name, (int) hour, (int) minute, (int) second);
	 }
	public static void addOneNotice(String action_name, int hour, int minute, int second) {

		// The alarm is keyed by the action and request code 0, and PendingIntent matching ignores
		// extras, so an intent built the same way elsewhere refers to this same alarm.
		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent sendIntent = PendingIntent
				.getBroadcast(BaseGirlsActivity.instance, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (BaseGirlsActivity.am != null) {

			// Cancels any alarm already set for this action, so rescheduling moves the alarm to
			// the new time.
			BaseGirlsActivity.am.cancel(sendIntent);
		}
		// Starts from the current date and time and overwrites hour, minute and second;
		// milliseconds keep their current value.
		Calendar target_cal = Calendar.getInstance();
		target_cal.set(Calendar.HOUR_OF_DAY, hour);// 12小时制 Calendar.HOUR。24小时制
													// Calendar.HOUR_OF_DAY.
		target_cal.set(Calendar.MINUTE, minute);
		target_cal.set(Calendar.SECOND, second);

		Calendar cur_cal = Calendar.getInstance();
		long target_time; // 系统图示时间
		// compareTo gives -1 when the target is earlier than now. Example: at 13:00 a request for
		// 12:00 becomes 12:00 tomorrow, while 18:00 stays today; an exactly equal time (0) also
		// stays today.
		if (target_cal.compareTo(cur_cal) == -1) {// 目标时间已在当前时间之前，推到明天
			target_cal.add(Calendar.DAY_OF_MONTH, 1);
			target_time = target_cal.getTime().getTime();
			Log.e("时间过去了", Long.toString(target_time));
		} else {
			target_time = target_cal.getTime().getTime();

			Log.e("时间还没有过去~~~", Long.toString(target_time));
		}
		if (BaseGirlsActivity.am != null) {
			// RTC_WAKEUP fires at wall-clock time even while the device sleeps, and then repeats
			// every INTERVAL_DAY (24 hours) after the first trigger.
			BaseGirlsActivity.am.setRepeating(AlarmManager.RTC_WAKEUP,
					target_time, AlarmManager.INTERVAL_DAY, sendIntent); // 设置一个闹钟，每天执行一次
		}
	}

	/*
	 * 撤销一个通知事件
	 */
	public static void cancelOneNotice(String action_name) {
		// Only the action has to match the add methods for the cancel to find the scheduled alarm.
		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent sendIntent = PendingIntent
				.getBroadcast(BaseGirlsActivity.instance, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (BaseGirlsActivity.am != null) {
			BaseGirlsActivity.am.cancel(sendIntent);
		}
	}

	// 根据目标时间戳激活通知,android系统图示时间转为时间戳
	public static void addOneNoticeByUnixTime(String action_name,
			int target_unix_time) {
		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent sendIntent = PendingIntent
				.getBroadcast(BaseGirlsActivity.instance, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (BaseGirlsActivity.am != null) {

			BaseGirlsActivity.am.cancel(sendIntent);
		}

		// Converts epoch seconds to milliseconds. The 1000L literal makes the multiplication run
		// in long, so a value near 2,000,000,000 seconds does not overflow int.
		long target_time = target_unix_time * 1000L; // 系统图示时间

		if (BaseGirlsActivity.am != null) {

			BaseGirlsActivity.am.setRepeating(AlarmManager.RTC_WAKEUP,
					target_time, AlarmManager.INTERVAL_DAY, sendIntent); // 设置一个闹钟，每天执行一次
		}

	}

	/**
	 * The flag is stored first. A true call acquires the lock and a false call releases it; the
	 * lock is not reference counted, so one false call undoes any number of true calls.
	 */
	public static void setScreenUnlock(boolean isUnlock) {
		BaseGirlsActivity.is_screen_unlock = isUnlock;
		if (BaseGirlsActivity.is_screen_unlock) {
			Log.e("用户希望屏幕常亮", "int=1");
			BaseGirlsActivity.wakeLock.acquire();
		} else {
			Log.e("用户不是很希望屏幕常亮", "int=0");
			BaseGirlsActivity.wakeLock.release();

		}
	}

	// 获取网络类型: 1=wifi, 2=移动网络, 0=无连接; 取不到网络信息时按wifi处理
	public static int getNetWorkState() {

		int net_type = 1;
		if (BaseGirlsActivity.conMan == null || (null == BaseGirlsActivity.conMan.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE))||null == BaseGirlsActivity.conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) {

		} else {
			NetworkInfo.State mobile = BaseGirlsActivity.conMan.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			NetworkInfo.State wifi = BaseGirlsActivity.conMan
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			// Wifi is checked first, so the result is 1 when wifi and mobile are both connected.
			if (wifi == NetworkInfo.State.CONNECTED) {
				net_type = 1;

			} else if (mobile == NetworkInfo.State.CONNECTED) {
				net_type = 2;

			} else {
				net_type = 0;

			}
		}

		return net_type;

	}

	public static void setLuaFunc(String luaFuncName, int luaFuncId) {
		// Retains the function so its id stays valid after the Lua call that passed it returns.
		// The function it replaces under this name is released.
		Cocos2dxLuaJavaBridge.retainLuaFunction(luaFuncId);
		Object old = luaFuncDic.put(luaFuncName, luaFuncId);
		if (old != null) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(((Integer) old).intValue());
		}
	}

	public static int getLuaFuncByName(String func_name) {
		Object o = luaFuncDic.get(func_name);

		// 0 stands for no registered function, and runOnUiThread treats any id not above 0 as
		// missing.
		return (o == null) ? 0 : ((Integer) o).intValue();
	}

	public static void setkeyValue(String key, String value) {

		luaValueDic.put(key, value);

	}

	public static String getvalueByKey(String key) {

		Object ret_val = luaValueDic.get(key);
		// An absent key and a key stored with null both come back as an empty string, so Lua
		// cannot tell them from a stored empty value.
		return (ret_val == null) ? "" : String.valueOf(ret_val);
	}

	// 拼成 key1='value1',key2='value2' 形式的字符串
	public static String assemStr(Object... args) {
		String tmp_str = "";
		// Arguments alternate key and value, so the count must be even; an odd count is logged and
		// returns an empty string. Example: ("a", 1, "b", 2) gives a='1',b='2'.
		if (args.length % 2 != 0) {
			Log.e("BaseLJavaBridge.assemStr function args num error ", String.valueOf(args.length));
		} else {
			for (int i = 0; i < args.length; i += 2) {

				if (i == 0) {
					tmp_str = tmp_str + args[i] + "='" + args[i + 1] + "'";
				} else {
					tmp_str = tmp_str + "," + args[i] + "='" + args[i + 1]
							+ "'";

				}
			}
		}
		return tmp_str;
	}

	// 在GL线程中回调已注册的lua函数

	public static void runOnUiThread(final String luaFunName,
			final String param_str) {
		if (Cocos2dxHelper.getActivity() != null) {
			// The lookup and the call are posted to the GL thread. When no Cocos2dx activity
			// exists, nothing is posted and the callback is dropped.
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				public void run() {
					// The lookup runs when the runnable executes, not when it is posted, so a
					// function registered in between is still found.
					int luaFunctionId = getLuaFuncByName(luaFunName);
					if (luaFunctionId > 0) {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								luaFunctionId, param_str);
					} else {
						Log.e(TAG,"找不到该lua函数="+luaFunName);
					}
				}
			});
		}
	}

	public static String getDeviceID() {

		// Builds a 15-character string: the literal 35 followed by one digit for each of the 13
		// Build fields, each digit being that field's length mod 10. Example: a MODEL of length 12
		// adds the digit 2. Devices whose fields have the same lengths get the same value.
		String m_szDevIDShort = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + Build.USER.length() % 10;

		return m_szDevIDShort;

	}

	/***
	 * 获取Android操作系统
	 * 
	 * @return
	 */
	public static String getDeviceOs() {

		// No separator is added, e.g. release 9 gives android9.
		return "android" + Build.VERSION.RELEASE;
	}

	/***
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getDeviceType() {
		return Build.MODEL;
	}

	/***
	 * 获取设备生产厂商
	 * 
	 * @return
	 */
	public static String getDeviceManufacturer() {

		return Build.MANUFACTURER;

	}

	/***
	 * 手机序列号
	 */
	public static String getDeviceSerial() {
		return Build.SERIAL;

	}

	/***
	 * 获取sdk版本
	 * 
	 * @return
	 */
	public static int getAndroidApiLev() {

		int sdkVersion = 0;

		try {

			sdkVersion = Build.VERSION.SDK_INT;

		} catch (NumberFormatException e) {

		}

		return sdkVersion;

	}

	// 屏幕亮度

	public static void setScreenMode(final int mode) {
		// Writing a system setting needs the app to hold the write-settings permission. Any
		// failure, including a security exception, is printed and ignored.
		SdkManager.getGameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Settings.System.putInt(SdkManager.getGameActivity().getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	public static void setScreenBrightness(final int brightness) {
		// Saves the current system value first, so setDefaultBridgtness can restore it. Only the
		// window changes below and the system setting stays as it was, so repeated calls keep
		// saving the true system value.
		setLocalScreenBrightness(getScreenBrightness());
		SdkManager.getGameActivity().runOnUiThread(new Runnable() {
			public void run() {
				Window window = SdkManager.getGameActivity().getWindow();
				WindowManager.LayoutParams localLayoutParams = window
						.getAttributes();
				// Maps 0–255 onto the window's 0.0–1.0 scale, e.g. 128 gives about 0.5; only this
				// window is affected.
				float screenBrightness = ((float) brightness) / 255;

				localLayoutParams.screenBrightness = screenBrightness;
				window.setAttributes(localLayoutParams);
			}
		});
	}

	public static void setDefaultBridgtness() {
		SdkManager.getGameActivity().runOnUiThread(new Runnable() {
			public void run() {
				Window window = SdkManager.getGameActivity().getWindow();
				WindowManager.LayoutParams localLayoutParams = window
						.getAttributes();

				// Restores the saved value as a window override, e.g. 125 / 255 ≈ 0.49, and does
				// not clear the override.
				float brightness = getLocalScreenBrightness() / 255.f;
				localLayoutParams.screenBrightness = brightness;
				window.setAttributes(localLayoutParams);
			}
		});
	}

	public static int getScreenMode() {
		// Returns 0 when the setting cannot be read.
		int mode = 0;
		try {
			mode = Settings.System.getInt(SdkManager.getGameActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);

		} catch (Exception ex) {

		}
		return mode;
	}

	public static int getScreenBrightness() {
		// Falls back to 125 when the read fails, the same as the initial value of
		// localScreenBrightness.
		int sysBrightness = 125;
		try {

			sysBrightness = Settings.System.getInt(SdkManager.getGameActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);

		} catch (Exception e) {
			Log.e(TAG,"getScreenBrightness error");

		}

		return sysBrightness;
	}

	// 获取保存的系统屏幕亮度值
	public static int getLocalScreenBrightness() {

		Log.e(TAG,"获取系统的亮度值=" + localScreenBrightness);

		return localScreenBrightness;
	}

	// 保存系统的屏幕亮度值
	public static void setLocalScreenBrightness(final int value) {
		Log.e(TAG,"设置系统的亮度值=" + value);
		localScreenBrightness = value;
	}

	/**
	 * Set by setApkUrl and read by getApkUrl; downLoadApk takes its URL as a parameter and does
	 * not read this field.
	 */
	private static String apk_url = "";

	public static String getApkUrl() {
		return apk_url;
	}

	public static void setApkUrl(final String apk_url) {
		BaseLJavaBridge.apk_url = apk_url;
	}

	//获取包名
	public static String getPackgetName() {

		// 获取当前应用包名
		String packageName = BaseSdkManager.getGameActivity().getApplication()
				.getPackageName();
		return packageName;
	}

	//获取app名称

	public static String getAppName() {
		PackageManager pm;
		PackageInfo packageInfo;
		pm = BaseSdkManager.getGameActivity().getPackageManager();
		String appName = "";
		try {
			// Looks up this app's own package; if NameNotFoundException is thrown, it is printed
			// and an empty name is returned.
			packageInfo = pm.getPackageInfo(getPackgetName(), 0);
			appName = packageInfo.applicationInfo.loadLabel(BaseSdkManager.getGameActivity()
					.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	//获取app的版本号
	public static String getAndroidVersionName() {
		PackageManager pm;
		PackageInfo packageInfo;
		pm = BaseSdkManager.getGameActivity().getPackageManager();
		String version_name = "";
		try {
			packageInfo = pm.getPackageInfo(getPackgetName(), 0);
			version_name = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version_name;

    }
    public static int getAndroidVersionCode() {
        PackageManager pm;
        PackageInfo packageInfo;
        pm = BaseSdkManager.getGameActivity().getPackageManager();
        int version_code = 0;
        try {
            packageInfo = pm.getPackageInfo(getPackgetName(), 0);
            version_code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version_code;
    }

	public static void downLoadApk(String apk_url) {

		// Configures AppUpdater with the given URL, fixed title and text, this app's label and
		// force set to true, then starts it with update().
		new AppUpdater.Builder(BaseSdkManager.getGameActivity())
				.url(apk_url)
				.title("版本更新")
				.content("安装包太过陈旧，需要更新。")
				.app(getAppName())
				.description("版本更新")
				.force(true)
				.build().update();
	}

	/**
	 * 复制图片到相册
	 * 
	 * @param source_path
	 * @param img_name
	 */
	public static void copyImgToAlbum(String source_path, String img_name) {
		// target_path is used only in the scanner broadcast below; insertImage itself reads from
		// source_path.
		String target_path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + img_name;
		// 插入到相册
		try {
			// Copies the image at source_path into the media store under img_name. A missing file
			// is printed, and the broadcast below still runs.
			MediaStore.Images.Media.insertImage(BaseSdkManager.getGameActivity()
					.getApplicationContext().getContentResolver(), source_path,
					img_name, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 通知相册
		BaseSdkManager.getGameActivity().getApplicationContext()
				.sendBroadcast(
						new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.parse("file://" + target_path)));

	}

	/**
	 * 获取相册地址
	 * 
	 * @return
	 */
	public static String getAlbumPath() {
		// External storage root with a trailing slash, the same directory in which copyImgToAlbum
		// builds its target path.
		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/";
		return dir;
	}

	public static void showJavaLog(String msg) {
		// Writes to standard output, which Android routes to logcat.
		System.out.println("log_from_lua:" + msg);
	}


}
