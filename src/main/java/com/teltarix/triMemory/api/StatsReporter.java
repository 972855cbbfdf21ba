/*
 * Builds JSON reports about the app and its games and posts them through ApiClient. The
 * constructor looks up the installed version name once, and both reports carry it along with the
 * device's ANDROID_ID and fixed app fields. Each report gets its own response handler. A JSON or
 * encoding error is only printed, so no request goes out and the caller is not told.
 */
package com.teltarix.triMemory.api;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
	
	Activity activity;
	String appVersion;
	
	public StatsReporter( Activity a ) {
		activity = a;
		try {
			// Falls back to "Nodef" if the package manager cannot find this package.
			appVersion = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			appVersion = "Nodef";
		}
	}
	
	@SuppressWarnings("static-access")
	public void reportInstall(){
		try {
			String android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID); 

			JSONObject jsonParams = new JSONObject();
			jsonParams.put("app", "TMM");
			jsonParams.put("appvers", appVersion);
			jsonParams.put("oper", "Install");
			jsonParams.put("tenda", 1);
			jsonParams.put("dev_id", android_id);
			
			StringEntity entity = new StringEntity(jsonParams.toString());
			entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));

			// An empty path posts to the base address plus /abcmemory/v1; the install and score
			// reports share that endpoint and are told apart only by their fields.
			ApiClient.post(activity,  "", entity, "application/json", new InstallCallback( this ));
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("static-access")
	public void reportResult( String gname, int level, int movs, int time) {
		SharedPreferences s = activity.getSharedPreferences("setts", 0);
		// Unset preferences send "unknow" as the name and "World" as the location.
		String name = s.getString("name", "unknow");
		String location = s.getString("location", "World");
		try {
			String android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID); 

			JSONObject jsonParams = new JSONObject();
			jsonParams.put("game", gname);
			// level goes out as a JSON string while movs and time stay numbers, so level 3 is sent
			// as "3".
			jsonParams.put("level", String.valueOf(level));
			jsonParams.put("movs", movs);
			jsonParams.put("time", time);
			jsonParams.put("nome", name);
			jsonParams.put("location", location);
			jsonParams.put("dev_id", android_id);
			jsonParams.put("tenda", 1);
			jsonParams.put("app", "TMM");
			jsonParams.put("appvers", appVersion);
			
			StringEntity entity = new StringEntity(jsonParams.toString());
			entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));

			ApiClient.post(activity, "", entity, "application/json", new ScoreCallback( this ));
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	
}
