/*
 * Builds launch URLs for a web application served under the ITSRM path on a given host and port,
 * each carrying an access token fetched from that server's TokenManager endpoint. Callers set the
 * stored credentials with setCredentials first. Every URL getter encrypts them with Encrypt, asks
 * getRemoteAccessToken for a token, and builds a URL around that token. The overloads that add
 * callback or element parameters reuse the basic launch URL and extend it only when it is
 * non-empty. A new token is requested on every call, and nothing is cached between calls.
 */
package com.ibm.tpc.gui.elem;

import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

/**
 * This class is meant to package together information to link into the
 * Element Management Panel. This
 * class provides the startup URLs and is responsible for constructing
 * the URL with application information.
 */
public class DmcLauncher
{
    /**
     * Both fields are held in plain form until a URL is requested; if setCredentials was never
     * called they are still null when passed to Encrypt.encrypt.
     */
    private String userName;
    private String password;

    /**
     * Returned by getRemoteAccessToken in place of a token whenever an exception occurs while
     * building the URL, connecting or reading the reply.
     */
    private static final String INVALID_TOKEN = "NULL";
    /**
     * Used both as the first path segment of every URL built here and as the appname passed to the
     * token request.
     */
    private static final String APPNAME = "ITSRM";

    /**
	 * Sets the username and password used when requesting access tokens.
	 * @param user
	 * @param password
	 */
	public void setCredentials(String user, String password){
		userName = user;
		this.password = password;
	}
	
	/**
	 * This method queries the token service and returns a URL to
	 * create a new panel for the Element Manager
	 * @param protocol
	 * @param host
	 * @param port
	 * @return the url
	 */
	public String getDmcLaunchUrl(String protocol, String host, int port)
	{
		String url = "";

		// The encrypted text is URL-encoded again inside getRemoteAccessToken, so characters such
		// as '+' or '=' in it reach the server intact.
		String encryptedUsername = Encrypt.encrypt(userName);
		String encryptedPassword = Encrypt.encrypt(password);

		String token = getRemoteAccessToken(protocol, host, Integer.toString(port), APPNAME,
				encryptedUsername, encryptedPassword);

		if (token != null)
			url = protocol + "://" + host + ":" + port + "/" + APPNAME + "/Login?token=" + token;

		return url;
	}
	
	/**
	 * This method queries the token service and returns a URL to
	 * the token access error page
	 * @param protocol
	 * @param host
	 * @param port
	 * @return the url
	 */
	public String getDmcResetUrl(String protocol, String host, int port){
		String url = "";

		String encryptedUsername = Encrypt.encrypt(userName);
		String encryptedPassword = Encrypt.encrypt(password);

		String token = getRemoteAccessToken(protocol, host, Integer.toString(port), APPNAME,
				encryptedUsername, encryptedPassword);
		
		// The localized text for key EMSG0002E is appended to the URL as is, without URL encoding.
		String message = GuiUtil.getString("EMSG0002E");

		if (token != null)
			url = protocol + "://" + host + ":" + port + "/" + APPNAME + 
			"/TokenAccessErrorPage.jsp?token=" + token + "&message=" + message;

		return url;	
	}

	/**
	 * This method queries the token service and returns a URL to
	 * create a new panel for the Element Manager with the provided 
	 * callback information.
	 * @param protocol
	 * @param host
	 * @param port
	 * @param emUrl
	 * @param cimomUrl
	 * @return the url
	 */
	public String getDmcLaunchUrl(String protocol, String host, int port,
			String emUrl, String cimomUrl){
		String url = "";

		// An empty base URL is returned unchanged, so the callback parameters are never appended
		// to an empty string.
		url = getDmcLaunchUrl(protocol, host, port);
		if ((url != null) && (url.trim().length() != 0)) {
			
			// emUrl and cimomUrl are appended without URL encoding, so they must already be
			// query-safe; a null value becomes the text null.
			url += "&emUrl=" + emUrl + "&cimomUrl=" + cimomUrl;
		}

		return url;
	}
	
	/**
	 * This method queries the token service and returns a URL to
	 * create a new panel for the Element Manager targeting the
	 * provided element.
	 * @param protocol
	 * @param host
	 * @param port
	 * @param elementTpcId
	 * @return the url
	 */
	public String getDmcLaunchUrl(String protocol, String host, int port,
			String elementTpcId) {
		String url = "";

		url = getDmcLaunchUrl(protocol, host, port);
		if ((url != null) && (url.trim().length() != 0)) {

			try {
				// The id is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c"; a null
				// elementTpcId makes URLEncoder.encode throw a NullPointerException, which is not
				// caught here.
				url += "&elementTpcId=" + URLEncoder.encode(elementTpcId, "UTF-8");

			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always available; the url is left without the element id
			}
		}

		return url;
	}

	/**
	 * This method does the work of querying the token service for its token
	 * when performing SSO
	 * @param protocol
	 * @param host
	 * @param port
	 * @param appname
	 * @param username
	 * @param password
	 * @return the token, or "NULL" if it could not be obtained
	 */
	public static String getRemoteAccessToken(String protocol,
			String host, String port, String appname, String username, String password)
	{
		try
		{
			// java.protocol.handler.pkgs is a JVM-wide system property, so this change affects
			// every URL created later in the process, not just this request.
			if (protocol.equals("https")) {
				// add "javax.net.ssl" protocol handler
				Properties properties = System.getProperties();
				properties.put("java.protocol.handler.pkgs", "javax.net.ssl");
			}
			
			// String.valueOf turns a null username or password into the text "null" before
			// encoding, so the request always carries both parameters.
			URL url = new URL(protocol + "://" + host + ":" + port + "/" + appname + "/TokenManager"
					+ "?user=" + URLEncoder.encode(String.valueOf(username), "UTF-8")
					+ "&passwd=" + URLEncoder.encode(String.valueOf(password), "UTF-8"));

			InputStream input = null;
			// The cast to HttpsURLConnection holds because the URL was built with the https
			// scheme; caches are disabled so each call reaches the server.
			if (protocol.equals("https")) {
				// create the HttpsURLConnection object
				HttpsURLConnection urlc = (HttpsURLConnection) url.openConnection();

				// turn off allow caching property in URLConnection object
				urlc.setUseCaches(false);

				// get the InputStream from the HttpsURLConnection object
				input = urlc.getInputStream();

			} else {
				// create the HttpURLConnection object
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				urlc.setDoInput(true);

				// get the InputStream from the HttpURLConnection object
				input = urlc.getInputStream();
			}

			// read the result with InputStream
			StringBuffer buf = new StringBuffer();
			int c;
			// Reads one byte at a time and casts each byte to char, so the reply is treated as
			// single-byte text; an empty reply yields an empty token.
			while ((c = input.read()) >= 0) {
				buf.append((char) c);
			}
			input.close();
			// trim strips surrounding whitespace, such as a trailing newline sent by the server.
			String token = buf.toString().trim();
			return token;
		}
		catch (MalformedURLException mue)
		{
			return INVALID_TOKEN;
		}
		catch (IOException ie)
		{
			return INVALID_TOKEN;
		}
		catch (Exception ex)
		{
			// Also catches runtime exceptions, such as the NullPointerException from a null
			// protocol, so no Exception subclass escapes this method.
			return INVALID_TOKEN;
		}
	}

}
