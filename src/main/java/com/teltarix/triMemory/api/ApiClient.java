package com.teltarix.triMemory.api;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.entity.StringEntity;

/**
 * Every request goes through the one shared static client, so all calls share its state.
 */
public class ApiClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The path is appended to the base, so an empty path posts to the base itself. The system
	 * property triMemory.apiBase sets the address before /abcmemory/v1.
	 */
	private static String buildUrl(String s) {
		return System.getProperty("triMemory.apiBase", "http://memory-api.example:3000") + "/abcmemory/v1" + s;
	}
	
	public static void post(Activity act, String url, StringEntity params,
			String contentType, ResponseHandlerInterface responseHandler) {
		client.post(act, buildUrl(url), params, contentType, responseHandler);
	}
	
}
