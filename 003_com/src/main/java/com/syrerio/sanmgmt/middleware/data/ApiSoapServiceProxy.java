/*
 * Turns calls on a Java interface into SOAP calls. newInstance wraps a new handler in a
 * java.lang.reflect.Proxy for interface c. Each call on that proxy reaches invoke, which runs the
 * inherited init(hostUrl, service) once per handler, passes the called Method and its arguments to
 * setMethod, and returns what the inherited invoke() produces.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.helper.UrlHelper;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * Proxy handler for calling remote services over SOAP.
 * Every method called on the proxied interface goes through invoke(), which sets up
 * the call and forwards it; the client is initialized on the first call.
 */
public class ApiSoapServiceProxy extends ApiSoapClient implements InvocationHandler, Serializable {

	public String hostUrl;
	public String service;
	
	/**
	 * Set only after init returns normally, so an init that throws is attempted again on the next
	 * call.
	 */
	private boolean isInitialized = false;
	
	public ApiSoapServiceProxy(String host, int port, String serviceName, SecurityContext sc) throws Exception {
		super(UrlHelper.getUrlHostColonPort(host, port), serviceName, sc);
		this.hostUrl = UrlHelper.getUrlHostColonPort(host, port);
		this.service = serviceName;
	}
	
	public ApiSoapServiceProxy(String hostUrl, String serviceName, SecurityContext sc) throws Exception {
		super(hostUrl, serviceName, sc);
		this.hostUrl = hostUrl;
		this.service = serviceName;
	}
	
	public static Object newInstance(String host, int port, String serviceName, Class c, SecurityContext sc) throws Exception {
		return newInstance(UrlHelper.getUrlHostColonPort(host, port), serviceName, c, sc);
	}

	public static Object newInstance(String hostUrl, String serviceName, Class c, SecurityContext sc) throws Exception {
		// The proxy implements only c and is defined in c's class loader; callers cast the
		// returned Object to c.
		return Proxy.newProxyInstance(
			c.getClassLoader(),
			new Class[] { c },
			new ApiSoapServiceProxy(hostUrl, serviceName, sc)
			);
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		try { 
			if (isInitialized == false) {
				init(hostUrl, service);
				isInitialized = true;
			}
			super.setMethod(m, args);
			return super.invoke();
		} catch (UndeclaredThrowableException ute) {
			// Rethrows the wrapped cause. If that cause is a checked exception the interface
			// method does not declare, Proxy wraps it again in UndeclaredThrowableException, the
			// form that Cli unwraps.
			throw ute.getUndeclaredThrowable();	
		}
	}
}
