/*
 * Helpers for WebSphere config change notifications, stream copying and password encoding; the
 * WebSphere parts are reached through WebSphereIntrospector proxies.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.management.Notification;

public final class SsoUtil {
	public static final String WIM_CONFIG_XML = "wimconfig.xml";
	public static final String ADMIN_AUTHZ_XML = "admin-authz.xml";
	public static final String SECURITY_XML = "security.xml";
	
	public static String getXmlUri(String name, Notification notification) {
		String xmlUri = null;
		Object userData = notification.getUserData();
		WebSphereIntrospector.IConfigRepositoryEvent configEvent = WebSphereIntrospector.getWSConfigRepositoryEventProxy(userData);
		WebSphereIntrospector.IConfigChangeNotifier[] changes = configEvent.getChanges();
		for (int i=0; i < changes.length; i++) {
			String uri = changes[i].getUri();
			// Matches only when name appears after the first character, so a URI that starts with
			// the name is skipped; e.g. "cells/c1/wimconfig.xml" matches WIM_CONFIG_XML. No match
			// leaves null.
			if (uri.indexOf(name) > 0) {
				xmlUri = uri;
				break;
			}
		}
		return xmlUri;
	}
	
	/**
	 * Copies in 4096-byte chunks until read returns -1; neither stream is flushed or closed here.
	 */
	public static void pipe(InputStream istream, OutputStream ostream) throws IOException {
		byte[] ba = new byte[4096];
		int bytesRead = -1;
		while( (bytesRead = istream.read(ba, 0, 4096)) != -1 ) {
			ostream.write(ba, 0, bytesRead);
		}
	}
	
	public static String encodePassword(String password) throws Exception {
		WebSphereIntrospector.IPasswordUtil passwordUtil = (WebSphereIntrospector.IPasswordUtil) WebSphereIntrospector.getWSProxy(WebSphereIntrospector.instance().com_ibm_ws_security_util_PasswordUtil);
		return passwordUtil.encode(password);
	}
}
