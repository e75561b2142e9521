/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as a string, a
 * JSONObject or a JSONArray. Every public method goes through makeServiceCall. That method opens
 * the connection and sets the verb from the integer method code. It adds a JSON Accept header and
 * an optional Authorization header, writes any params as a form-encoded body, and reads the reply
 * through inputStreamToString. Failures never propagate: network, HTTP and parse errors all come
 * back as null, so callers must null-check. Each call blocks until the reply is read or a timeout
 * fires.
 */
package com.renrivel.yupptv.models;

import android.content.ContentValues;
import android.content.Context;

import com.mob.sdk.utilities.Logcat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	Context context;
	/**
	 * Method codes passed to every public method; makeServiceCall maps them to HTTP verbs, and any
	 * other value leaves the connection on its default verb, GET.
	 */
	public static final int GET = 1;
	public static final int POST = 2;
	public static final int PUT = 3;
	public static final int DELETE = 4;

	public JSONParser(Context context) {
		this.context = context;
	}

	public String getResponseString(String url, int method, String token) {
		return makeServiceCall(url, method, null, token);
	}

	public String getResponseString(String url, int method, ContentValues params, String token) {
		return makeServiceCall(url, method, params, token);
	}

	public JSONObject getJSONFromUrl(String url, int method, String token) {
		return getJSONFromUrl(url, method, null, token);
	}

	/**
	 * Returns null when the call failed or the body is not a JSON object; for example, a body
	 * starting with '[' throws JSONException here, which is swallowed, so use getJSONArrayFromUrl
	 * for those.
	 */
	public JSONObject getJSONFromUrl(String url, int method, ContentValues params, String token) {
		try {
			String json = makeServiceCall(url, method, params, token);
			if (json != null) {
				return new JSONObject(json);
			}
		} catch (JSONException e) {
		}

		return null;
	}

	public JSONArray getJSONArrayFromUrl(String url, int method, String token) {
		return getJSONArrayFromUrl(url, method, null, token);
	}

	/**
	 * Same contract as getJSONFromUrl but expects a top-level array; an object body, or the empty
	 * string left by a failed read, both give null.
	 */
	public JSONArray getJSONArrayFromUrl(String url, int method, ContentValues params, String token) {
		try {
			String json = makeServiceCall(url, method, params, token);
			if (json != null) {
				return new JSONArray(json);
			}
		} catch (JSONException e) {
		}

		return null;
	}

	/**
	 * Returns the raw body, or null if anything throws before the body is read: URL parsing,
	 * connecting, or an error status, since getInputStream throws IOException for status 400 and
	 * above. The finally block disconnects whenever a connection was opened.
	 */
	private String makeServiceCall(String url, int method, ContentValues params, String token) {
		String response = null;
		HttpURLConnection urlConnection = null;
		try {
			URL obj = new URL(url);
			urlConnection = (HttpURLConnection) obj.openConnection();
			// Both timeouts are in milliseconds: 1200000 ms is 20 minutes for connecting and
			// another 20 minutes for each blocking read.
			urlConnection.setConnectTimeout(1200000);
			urlConnection.setReadTimeout(1200000);
			urlConnection.setAllowUserInteraction(false);
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.getRequestMethod();
			urlConnection.setInstanceFollowRedirects(false);
			if (method == POST) {
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
			} else if (method == GET) {
				urlConnection.setRequestMethod("GET");
			} else if (method == PUT) {
				urlConnection.setRequestMethod("PUT");
				urlConnection.setDoOutput(true);
			} else if (method == DELETE) {
				urlConnection.setRequestMethod("DELETE");
				urlConnection.setDoOutput(true);
			}
			urlConnection.setRequestProperty("Accept", "application/json");
			// The token is sent verbatim as the header value, so any scheme prefix must already be
			// part of the string; a null or empty token sends no header.
			if (token != null && token.length() > 0) {
				urlConnection.setRequestProperty("Authorization", token);
			}
			// for POST, DELETE and PUT
			if (params != null) {
				StringBuilder postBody = new StringBuilder();
				for (String key : params.keySet()) {
					// Keys and values are URL-encoded as UTF-8 form data in keySet order; for
					// example, {q: "a b", n: 2} becomes q=a+b&n=2. Values go through
					// String.valueOf, so a null value is sent as the text null.
					if (postBody.length() != 0) postBody.append('&');
					postBody.append(URLEncoder.encode(key, "UTF-8"));
					postBody.append('=');
					postBody.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
				}

				// Content-Length counts encoded bytes, not characters, and has to be set before
				// getOutputStream starts the request.
				byte[] body = postBody.toString().getBytes("UTF-8");
				urlConnection.setRequestProperty("Content-Length", Integer.toString(body.length));

				OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
				outputStream.write(body);
				outputStream.close();
			}

			urlConnection.connect();

			// starts reading input stream here
			if (urlConnection != null) {
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				response = inputStreamToString(in);
				Logcat.e("ServerResponse", response);
			} else {
				Logcat.e("json", "makeServiceCall: in urlConnection null");
			}
		} catch (Exception e) {
			Logcat.e("MakeServiceCall", "Error : " + e.toString());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return response;
	}

	/**
	 * readLine drops line terminators, so a multi-line body is joined without newlines. Returns an
	 * empty string for a null stream or when reading fails part way, because result is only
	 * assigned after the loop finishes.
	 */
	private static String inputStreamToString(InputStream is) {
		String result = "";
		StringBuilder total = new StringBuilder();
		if (is == null) {
			return "";
		}
		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
			result = total.toString();
			rd.close();
		} catch (Exception e) {
			Logcat.e("InputStream", "Error : " + e.toString());
		}
		return result;
	}
}
