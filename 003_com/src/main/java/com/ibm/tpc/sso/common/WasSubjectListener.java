/*
 * Caches the WebSphere run-as subject when the servlet context starts and runs privileged actions
 * under it. contextInitialized gets the subject through a proxy for the WSSubject class from
 * WebSphereIntrospector and stores it in a static field; contextDestroyed clears it. Both doAs
 * overloads read that field at call time and pass it with the action to the proxy's doAs, so they
 * rely on contextInitialized having run first. printWSSubject writes a subject's principals and
 * credentials to standard output.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public final class WasSubjectListener implements ServletContextListener {

	static final String className = WasSubjectListener.class.getName();
	
	/**
	 * Shared by all callers through the static methods; null before initialization, after
	 * destruction, or if initialization failed.
	 */
	private static Subject wsSubject;
		
	public void contextDestroyed(ServletContextEvent arg0) {
		wsSubject = null;
	}

	public synchronized void contextInitialized(ServletContextEvent arg0) {
		try {
			WebSphereIntrospector wsIntrospector = WebSphereIntrospector.instance(); 
			WebSphereIntrospector.IWSSubject proxy = (WebSphereIntrospector.IWSSubject)WebSphereIntrospector.getWSProxy(wsIntrospector.com_ibm_websphere_security_auth_WSSubject);
			wsSubject = proxy.getRunAsSubject();

		} 
		catch (Exception e) {
			// A failure is only printed, leaving the subject at its previous value, which is null
			// on first start.
			e.printStackTrace();
		}
	}

	public synchronized static Subject getWSSubject() {
		return wsSubject;
	}
	
	public static <T> T doAs(PrivilegedAction<T> pa) throws Exception {
		WebSphereIntrospector wsIntrospector = WebSphereIntrospector.instance(); 
		// The proxy is obtained again on each call rather than cached.
		WebSphereIntrospector.IWSSubject proxy = (WebSphereIntrospector.IWSSubject)WebSphereIntrospector.getWSProxy(wsIntrospector.com_ibm_websphere_security_auth_WSSubject);
		return proxy.doAs(getWSSubject(), pa);
	}
	
	public static <T> T doAs(PrivilegedExceptionAction<T> pea) throws Exception {
		WebSphereIntrospector wsIntrospector = WebSphereIntrospector.instance(); 
		WebSphereIntrospector.IWSSubject proxy = (WebSphereIntrospector.IWSSubject)WebSphereIntrospector.getWSProxy(wsIntrospector.com_ibm_websphere_security_auth_WSSubject);
		return proxy.doAs(getWSSubject(), pea);
	}
	
	public static void printWSSubject(Subject subject) throws Exception {
		Set<Principal> principals = subject.getPrincipals();
		Iterator<Principal> itPrincipals = principals.iterator();
		while (itPrincipals.hasNext()) {
			Principal p = itPrincipals.next();
			System.out.println("Principal: " + p.getName() + "[" + p.getClass().getName() + "]");
		}
		
		Set<?> privateCreds = subject.getPrivateCredentials();
		Iterator<?> itPrivateCreds = privateCreds.iterator();
		while (itPrivateCreds.hasNext()) {
			Object cred = itPrivateCreds.next();
			// private credential contents are secret; only the type is printed
			System.out.println("Private Cred: <redacted>[" + cred.getClass().getName() + "]");
		}
		
		Set<?> publicCreds = subject.getPublicCredentials();
		Iterator<?> itPublicCreds = publicCreds.iterator();
		while (itPublicCreds.hasNext()) {
			Object cred = itPublicCreds.next();
			// Public credentials are printed in full through toString, unlike the private ones
			// above.
			System.out.println("Public Cred: " + cred.toString() + "[" + cred.getClass().getName() + "]");
		}
		
	}
}
