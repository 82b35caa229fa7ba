/*
 * Acts as a dynamic-proxy handler that forwards each call on a proxied interface to a service
 * object that AgentServiceRouter returns for the interface's class name. newInstance builds the
 * proxy, and the handler stores only the service string and the target class name. The first
 * invoke looks up the target and caches it for later calls. Failures are traced to the endpoint
 * trace logger and then rethrown without their reflective wrapper.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LocalAgentServiceProxy
    implements InvocationHandler, Serializable
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n5608-TC1\n(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private String service = null;
    private String targetName = null;
    private IService targetObject = null;

    private final static String TRACE_NAME  = "san.EndpointTrace";
	private static ILogger traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

    /** Lazily loaded Class object */
    static Class localAgentServiceProxyClass;

    /**
     * Computed once at class initialization: the Class is stored in localAgentServiceProxyClass if
     * that is still null, and its name becomes the source class in trace records.
     */
    private final static String className = localAgentServiceProxyClass == null ? (localAgentServiceProxyClass = LocalAgentServiceProxy.classForName("com.syrerio.sanmgmt.middleware.data.LocalAgentServiceProxy")).getName() : localAgentServiceProxyClass.getName();

    public LocalAgentServiceProxy(String service, Class targetClass)
    {
        this.service = service;
        // Only the name is kept, because the routed target is looked up by this name and not by
        // the Class object.
        this.targetName = targetClass.getName();
    }

    public static Object newInstance(String service, Class targetClass)
    {
        return Proxy.newProxyInstance(
            targetClass.getClassLoader(),
            new Class[] { targetClass },
            new LocalAgentServiceProxy(service, targetClass));
    }

    public Object invoke(Object proxy, Method m, Object[] args)
        throws Throwable
    {
        Object result = null;
        try
        {
            // The target is resolved on the first call and reused afterwards, so the router is
            // consulted once per handler.
            if(targetObject == null)
            {
                // get the service object from the agent router
                targetObject = AgentServiceRouter.getService(targetName);
            }
            result = m.invoke(targetObject, args);
        }
        catch(Throwable t)
        {
			// Every failure, including InvocationTargetException wrapping the target's own
			// exception, is traced; the target's own exception is rethrown unwrapped.
			traceLogger.exception(Level.DEBUG_MAX, className, "invoke", t, "Failed to invoke " + targetName + "." + m.getName());
            if(t instanceof InvocationTargetException && t.getCause() != null)
            {
                throw t.getCause();
            }
            throw t;
        }
        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can run
     * inside a static field initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
