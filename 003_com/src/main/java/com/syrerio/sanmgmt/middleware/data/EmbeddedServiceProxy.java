/*
 * Calls services that live in the same JVM. addService fills a static name-to-service map shared
 * by all proxies. newInstance returns a proxy for interface c whose handler looks up its target by
 * name on the first call, caches it, and invokes the called interface Method on it. Reflection
 * wrappers are unwrapped so callers see the exception the service itself threw.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Used to call services registered in the embedded environment.
 *
 */
public class EmbeddedServiceProxy implements InvocationHandler, Serializable  {

	private static Class[] getTargetObjectParams = new Class[] {String.class};
	/**
	 * Adding a name that is already present replaces the earlier service.
	 */
	private static HashMap services = new HashMap();
	public String service; 
	private Object targetObject = null;
	
	public EmbeddedServiceProxy(String serviceName) {
		service = serviceName;
	}
	
	public static Object newInstance(String serviceName, Class c) {
		return Proxy.newProxyInstance(
			c.getClassLoader(),
			new Class[] { c },
			new EmbeddedServiceProxy(serviceName));
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		if (targetObject == null) targetObject = services.get(service);  
		// Lookup is deferred to the first call, so a proxy can be created before its service is
		// registered.
		if (targetObject == null) throw new Exception("Service " + service + " not registered with ServiceRegistry");
		try {
			// The target must implement the interface that declared m, otherwise Method.invoke
			// rejects it.
			return m.invoke(targetObject, args);
		} catch (InvocationTargetException ite) {
			throw ite.getTargetException();
		} catch (UndeclaredThrowableException ute) {
			throw ute.getUndeclaredThrowable();	
		}
	}
	/**
	 * Only the service name is written and read during serialization; the target is looked up
	 * again on the first call.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		service = (String) s.readObject();
	}
  
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeObject(service);
	}
  
	public static void addService(String name, IService service) throws Exception {
		services.put(name, service);
	}
  
	public static String[] getServiceNames() {
		ArrayList list = new ArrayList();
		Iterator i = services.keySet().iterator();
		while (i.hasNext()) list.add(i.next());
		// Names come back in HashMap order, which has no defined sequence.
		return (String[])list.toArray(new String[0]);
	}
  
	public static IService getService(String name) {
		// Returns null when no service is registered under name.
		return (IService)services.get(name);
	}
	
}
