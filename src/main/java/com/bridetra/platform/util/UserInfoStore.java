/*
 * Saves login details as one AES-encrypted JSON line in a file on external storage and reads them
 * back, next to small helpers for the package name, app label, channel id and hiding the keyboard.
 * saveUserInfo serialises a UserInfo through encryptUserInfo and overwrites the file; loadUserInfo
 * reads the file and hands its text to parseUserInfo, which reverses both steps with a fresh
 * AesCipher. Both sides must use the same JSON keys and cipher, or stored records stop loading.
 */
package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import com.bridetra.platform.SdkInstance;
import com.bridetra.platform.model.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存用户信息
 */
public class UserInfoStore {

	private static Logger logger=Logger.getLogger(UserInfoStore.class.getName()); 
	/**
	 * Resolved once when the class loads, so all reads and writes use the storage path of that
	 * moment.
	 */
	private static String sdkDir= Environment.getExternalStorageDirectory()+"/bridetra/sdk/";
	private static String userInfoFile = sdkDir+"userInfo.txt";	
	
	// 获取当前应用的包名
	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}

	// 获取当前应用的名字
	public static String getAppLabel(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// A fallback from the app's string resources, returned if the package lookup throws.
		String applicationName = context.getString(ResourceUtils.getStringId(context, "dk_default_game_name"));
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context
					.getPackageName(), 0);
			applicationName = (String) packageInfo.applicationInfo
					.loadLabel(packageManager);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return applicationName;
	}

	// 获取渠道名称
	public static String getChannelName(){
		return AppMetaUtils.getChannelName();
	}
	
	/**
	 * 获取渠道id
	 */
	public static String getChannelId(){
		SdkInstance sdk = SdkInstance.getInstance();
		Context context = sdk.getContext();
		// The first lookup copies the AppMetaUtils value into private preferences, and later calls
		// return the cached copy. A null result is not kept by getString, so it is looked up again
		// on the next call.
		SharedPreferences pref = context.getSharedPreferences("dkchannelid", Context.MODE_PRIVATE);
		String channelid = pref.getString("channelid", null);
		if (null == channelid) {
			channelid = AppMetaUtils.getMetaValue("DUOKUSDK_CHANNEL");
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("channelid", channelid);
			editor.commit();
		}
		return channelid;
	}
	
	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo(UserInfo info)
	{
		// Nothing is written when external storage is not mounted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String infostr = encryptUserInfo(info);
			File sdkDirFile=new File(sdkDir);
			if(!sdkDirFile.exists()){
				sdkDirFile.mkdirs();
			}
			File userinfofile=new File(userInfoFile);
			// With append set to false the file is overwritten, so only the latest user is kept.
			try (FileWriter fout = new FileWriter(userinfofile,false)) {
				fout.write(infostr);
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	private static String encryptUserInfo(UserInfo info){
		JSONObject json=new JSONObject();
		// If a put fails, the empty string is encrypted and written, and it loads back as null.
		String jsonStr="";
		try {
			json.put("appid", info.getAppId());
			json.put("appkey", info.getAppKey());
			json.put("uid", info.getUid());
			json.put("token", info.getToken());
			json.put("username", info.getUserName());
			json.put("logintype", info.getLoginType());
			jsonStr=json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AesCipher cipher=new AesCipher();
		return cipher.encrypt(jsonStr);
	}
	
	/**
	 * 加载用户信息，如果用户信息文件不存在，或者读取失败，返回null。
	 */
	public static UserInfo loadUserInfo(){
		UserInfo info=null;
		String str = "";
		boolean isExists = (new File(userInfoFile)).exists();
		
		// The stream is opened only when the file exists; try-with-resources does not close a null
		// resource.
		try (InputStream instream = isExists ? new FileInputStream(userInfoFile) : null)
		{
			if ( isExists )
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
				String line;
				while ((line = reader.readLine()) != null )
				{
					str+=line;
					// Lines are rejoined with CRLF, which Base64 decoding ignores, so the stored
					// single line decodes unchanged.
					str+="\r\n";
				}
				info=parseUserInfo(str);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return info;

	}
	private static UserInfo parseUserInfo(String str){
		
		UserInfo info=null;
		AesCipher cipher=new AesCipher();
		String resultStr=cipher.decrypt(str);
		// An empty result means decoding or decryption failed, so null is returned. A JSON error
		// also yields null rather than a half-filled object.
		if(!resultStr.equals("")){
			info=new UserInfo();
			try {
				JSONObject json=new JSONObject(resultStr);
				// getString throws on a missing key, so every field written by encryptUserInfo
				// must be present.
				info.setAppId(json.getString("appid"));
				info.setAppKey(json.getString("appkey"));
				info.setUid(json.getString("uid"));
				info.setToken(json.getString("token"));
				info.setUserName(json.getString("username"));
				info.setLoginType(json.getString("logintype"));
			} catch (JSONException e) {
				e.printStackTrace();
				info=null;
			}
		}
		return info;
	}

	/**
	 * 判断用户信息文件是否存在
	 */
	public static boolean hasUserInfoFile(){
		return (new File(userInfoFile)).exists();
	}
	
	/**
	 * 隐藏键盘
	 */
   public static void hideKeyboard(Activity activity)
   {
	  // Without a focused view there is no window token to pass, so nothing happens.
	  if(activity.getCurrentFocus()!=null){
		  InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		  inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	  }
   }
}
