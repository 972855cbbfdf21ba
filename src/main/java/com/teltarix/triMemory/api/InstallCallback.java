/*
 * Handles the response to the install report that StatsReporter posts. All success callbacks and
 * the string and array failure callbacks do nothing; only a failure whose body is a JSON object
 * reacts, by printing the throwable's stack trace.
 */
package com.teltarix.triMemory.api;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class InstallCallback extends JsonHttpResponseHandler {
	
	final StatsReporter reporter;
	
	InstallCallback( StatsReporter r ) {
		reporter = r;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String string) {
		// NA
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String string,
			Throwable throwable) {
		// NA
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		// NA
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// With no throwable this failure passes without any output.
		if ( throwable != null ) 
			throwable.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// NA
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// NA
	}
	

}
