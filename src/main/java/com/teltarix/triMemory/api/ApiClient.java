package com.teltarix.triMemory.api;

import android.app.Activity;

import com.a.a.a.h;

import org.apache.http.entity.StringEntity;

/**
 * Every request goes through the one shared static client, so all calls share its state.
 */
public class ApiClient {

	private static com.a.a.a.b client = new com.a.a.a.b();

	/**
	 * The path is appended to the fixed base, so an empty path posts to the base itself.
	 */
	private static String buildUrl(String s) {
		return "http://memory-api.example:3000/abcmemory/v1" + s;
	}
	
	public static void post(Activity act, String url, StringEntity params,
			String contentType, h responseHandler) {
		client.a(act, buildUrl(url), params, contentType, responseHandler);
	}
	
}
