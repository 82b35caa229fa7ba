/*
 * Sends a map of parameters to a fixed URL as a form-encoded HTTP POST and converts the JSON reply
 * into a caller-chosen type. call picks the handler by method, and post opens and configures the
 * connection, writes the body, reads the reply and disconnects any connection it opened. A 200
 * reply is parsed and its "custom" object is converted. Any other status reads the error stream
 * and becomes a RESTException, carrying the message id, text and a decoded serialized exception
 * when the reply is JSON with result type "E".
 */
package com.ibm.tpc.sso.tip;

import com.ibm.json.java.JSONObject;
import com.ibm.misc.BASE64Decoder;
import com.ibm.tpc.sso.util.ArgsChecker;
import com.ibm.tpc.util.json.Json2Obj;
import com.syrerio.sanmgmt.util.SerializeToString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * REST HTTP/HTTPS connector.
 * 
 */
public final class RESTCall {
	public final static String UTF8 = "UTF-8";
	/** 1 minute */
	final static int ONE_MINUTE_MILLIS = 60000;
	private final URL url;
	private final Method method;
	private final Map<String, ?> params;

	public static enum Method {
		GET, POST, PUT, DELETE
	}
	
	public static enum Protocol { 
		HTTP, 
		HTTPS 
	}
	
	public static final class TPCJSONResponseFields {
		public static final String RESULT = "result";
		public static final String TYPE = "type";
		public static final String ERROR = "E";
		public static final String MSG_ID = "msgId";
		public static final String TEXT = "text";
		public static final String CUSTOM = "custom";
		/** Serialized & encoded exception */
		public static final String EXCEPTION = "exception";
	}
	
	public static final class HTTPConsts {
		public static final String CONTENT_LENGTH = "Content-Length";
		public static final String CONTENT_TYPE = "Content-Type";
		public static final String X_FORM_URL_ENCODED = "application/x-www-form-urlencoded; charset=" + UTF8;
		public static final String CONTENT_ENCODING = "Content-Encoding";
		public static final String APPLICATION_JSON = "application/JSON";
	}

	/**
	 * Constructor, provides the RESTCall properties.
	 * 
	 * @param url
	 * @param method
	 * @param params
	 */
	public RESTCall(URL url, Method method, Map<String, ?> params) {
		ArgsChecker.checkNull(url, "url");
		this.url = url;
		// A null method defaults to POST, which is the only method call can handle.
		this.method = (null == method ? Method.POST : method);
		this.params = params;
	}

	/**
	 * Call a REST service/resource (over HTTP/HTTPS).
	 * 
	 * @param <T>
	 * 
	 * @param retType
	 *            Type of return object.
	 * @return
	 * @throws IOException
	 * @throws RESTException
	 */
	public <T> T call(Class<T> retType) throws IOException, RESTException {
		T t = null;
		try {
			// Only POST has a case, so GET, PUT and DELETE reach default and throw
			// UnsupportedOperationException before any connection is opened.
			switch (method) {
			default:
				throw new UnsupportedOperationException(method
						+ " is not supported at this time.");
			case POST:
				t = post(params, retType);
				break;
			}
		} catch (IOException ioe) {
			// handleException always rethrows, so t is returned only when post completes; a
			// RESTException passes through this catch untouched.
			handleException(ioe);
		}
		return t;
	}

	/**
	 * HTTP/HTTPS POST
	 * 
	 * @param params
	 * @param returnType
	 * @return
	 * @throws IOException
	 * @throws RESTException
	 */
	private <T> T post(Map<String, ?> params, Class<T> returnType) throws IOException, RESTException {
		HttpURLConnection connection = null;
		try {
			// get connection
			connection = getConnection();
			
			// The body is built first so its length can go into a header before anything is
			// written.
			String strParams = getURLParams(params);
			
			// set connection properties, write input, read output
			connection.setDoOutput(true);
			// Request headers must be set before handleRequest obtains the output stream, because
			// the connection is made at that point.
			connection.setRequestProperty(HTTPConsts.CONTENT_TYPE, HTTPConsts.X_FORM_URL_ENCODED);
			connection.setRequestProperty(HTTPConsts.CONTENT_LENGTH, Integer.toString(strParams.length()));
			handleRequest(connection, strParams);
			JSONObject response = handleResponse(connection);
			// On success only the "custom" field of the reply is converted; other top-level fields
			// are ignored.
			JSONObject custom = (JSONObject) response.get(TPCJSONResponseFields.CUSTOM);
			return Json2Obj.convert(custom, returnType);
		} finally {
			// clean-up
			if (null != connection) {
				connection.disconnect();
			}
		}
	}

	/** @return protocol-supported, message-agnostic connection. */
	private HttpURLConnection getConnection() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(method.name());
		connection.setRequestProperty(HTTPConsts.CONTENT_ENCODING, UTF8);
		
		connection.setConnectTimeout(ONE_MINUTE_MILLIS);
		connection.setReadTimeout(ONE_MINUTE_MILLIS);
		return connection;
	}

	private static void handleRequest(HttpURLConnection connection, String payload) throws IOException {
		OutputStream output = connection.getOutputStream();
		// The payload is written as UTF-8 bytes, matching the charset named in the Content-Type
		// header.
		output.write(payload.getBytes(UTF8));
	}

	private static JSONObject handleResponse(HttpURLConnection connection) throws IOException, RESTException {
		JSONObject response = null;
		// getResponseCode completes the exchange and waits for the reply, bounded by the read
		// timeout.
		int rc = connection.getResponseCode();
		// Only 200 counts as success; for example a 201 or 204 goes to handleError.
		if (rc == HttpURLConnection.HTTP_OK) {
			InputStream input = connection.getInputStream();
			response = JSONObject.parse(input);
		} else {
			handleError(connection);
		}
		return response;
	}

	private static void handleError(HttpURLConnection connection) throws IOException, RESTException {
		InputStream error = connection.getErrorStream();
		byte[] ba = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int bytesRead = 0;
		// The whole error body is read in 1024-byte chunks before any header is examined.
		while ((bytesRead = error.read(ba, 0, ba.length)) != -1) {
			baos.write(ba, 0, bytesRead);
		}
		String response = new String(baos.toByteArray(), UTF8);

		String responseType = connection.getHeaderField(HTTPConsts.CONTENT_TYPE);
		// The header is compared to "application/JSON" whole, ignoring case, so "application/json;
		// charset=UTF-8" does not match and the raw body becomes the exception message.
		if (HTTPConsts.APPLICATION_JSON.equalsIgnoreCase(responseType)) {
			handleApplicationError(response);
		} else {
			throw new RESTException(response);
		}
	}
	
	private static void handleApplicationError(String response) throws IOException, RESTException {
		JSONObject jsonResponse = JSONObject.parse(response);
		JSONObject result = (JSONObject) jsonResponse.get(TPCJSONResponseFields.RESULT);
		String resultType = (String) result.get(TPCJSONResponseFields.TYPE);
		// The exception is thrown only when result.type is "E" in any case; any other type returns
		// without throwing.
		if (TPCJSONResponseFields.ERROR.equalsIgnoreCase(resultType)) {
			String msgId = (String) result.get(TPCJSONResponseFields.MSG_ID);
			String text = (String) result.get(TPCJSONResponseFields.TEXT);
			Exception e = null;
			if (jsonResponse.containsKey(TPCJSONResponseFields.CUSTOM)) {
				JSONObject custom = (JSONObject) jsonResponse.get(TPCJSONResponseFields.CUSTOM);
				// The cause is attached only when both custom and custom.exception are present;
				// otherwise the RESTException gets a null cause.
				if (custom.containsKey(TPCJSONResponseFields.EXCEPTION)) {
					String encodedException = (String) custom.get(TPCJSONResponseFields.EXCEPTION);
					e = decodeException(encodedException);
				}
			}
			throw new RESTException(msgId, text, e);
		}
	}

	private static void handleException(IOException ioe) throws IOException {
		if (ioe instanceof UnknownHostException
				|| ioe instanceof SocketTimeoutException
				|| ioe instanceof SSLException) {
		}

		// The same exception object is rethrown, so callers still see its original type.
		ioe.printStackTrace();
		throw ioe;
	}

	private static String getURLParams(Map<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Pairs are joined as name=value with "&" in the map's iteration order, with values
		// URL-encoded and names left as given; for example {a:"x y", b:1} gives "a=x+y&b=1".
		// Entries whose value is null are skipped.
		Iterator<String> itNames = params.keySet().iterator();
		while (itNames.hasNext()) {
			String name = itNames.next();
			Object value = params.get(name);
			if (value != null) {
				sb.append(name).append("=").append(encode(value.toString()));
				if (itNames.hasNext())
					sb.append("&");
			}
		}
		return sb.toString();
	}

	private static String encode(String s) throws IOException {
		return URLEncoder.encode(s, UTF8);
	}
	
	private static Exception decodeException(String s) throws IOException {
		BASE64Decoder decoder = new BASE64Decoder();
		// The Base64 text is decoded to bytes and read as a single Java-serialized object, with
		// the input filter set before readObject runs.
		byte[] ba = decoder.decodeBuffer(s);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(ba));
		ois.setObjectInputFilter(SerializeToString.THROWABLE_FILTER);
		Exception e = null;
		try {
			e = (Exception) ois.readObject();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			// A class that cannot be found on this side is printed and rethrown wrapped in a
			// RuntimeException.
			throw new RuntimeException(cnfe);
		}
		return e;
	}
}
