package com.ibm.tpc.dmc.servlets;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * The access tokens of the element manager login: a token is handed out for a TPC user, is valid
 * until it is used once (deleteAccessToken), and keeps naming its user after that, so a session
 * that holds it can still resolve the user.
 */
public final class TokenManager {

	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, String> users = new Hashtable<String, String>();
	private static final Set<String> valid = new HashSet<String>();

	private TokenManager() {
	}

	public static synchronized String getAccessToken(String tpcUserName) {
		// Long.toHexString drops leading zeros, so each half is 1 to 16 hex digits and a token is
		// 2 to 32 characters long.
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		// The user mapping is never removed, so getTpcUserName still answers after
		// deleteAccessToken.
		users.put(token, tpcUserName);
		valid.add(token);
		return token;
	}

	public static synchronized boolean validateAccessToken(String token) {
		return token != null && valid.contains(token);
	}

	public static synchronized void deleteAccessToken(String token) {
		valid.remove(token);
	}

	/**
	 * This method is not synchronized, but Hashtable's get is itself synchronized.
	 */
	public static String getTpcUserName(String token) {
		return token == null ? null : users.get(token);
	}
}
