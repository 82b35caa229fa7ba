/*
 * Acts as a dynamic-proxy handler that routes interface calls to a local service object found
 * through TSNMServiceManager by service name. The constructor resolves the target at once, so a
 * bad name fails when the proxy is made. Serialization carries only the service name, so a
 * deserialized handler rebuilds its target on the next call. Exceptions thrown by the target reach
 * the caller unwrapped.
 */
package com.syrerio.sanmgmt.middleware.data;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

public class LocalServiceProxy implements InvocationHandler, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n5608-TC1\n" +
        "(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\n"+
        "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Lazily loaded Class object */
    static Class stringClass;

    /**
     * Parameter list for the getTargetObject(String) lookup in init, built once, with String's
     * Class cached in stringClass.
     */
    private static Class[] getTargetObjectParams =
        new Class[] { stringClass == null ? (stringClass = LocalServiceProxy.classForName("java.lang.String")) : stringClass};

    public String service = null;
    private Object targetObject = null;
    private boolean isInitialized = false;

    /**
     * Any exception from init propagates, so no handler is created without a non-null target.
     */
    public LocalServiceProxy(String service) throws Exception {
        super();
        this.service = service;
        init();
    }

    public static Object newInstance(String service, Class c) throws Exception {
        return Proxy.newProxyInstance(
            c.getClassLoader(),
            new Class[] { c },
            new LocalServiceProxy(service));
    }

    public Object invoke(
        Object proxy,
        Method m,
        Object[] args)
        throws Throwable {

        try {
            // isInitialized starts false even though the constructor already ran init(), so the
            // first call resolves the target a second time; after deserialization this re-resolves
            // the target since only the service name is stored.
            if(!isInitialized) {
                init();
                isInitialized = true;
            }
            return m.invoke(targetObject, args);
        }
        catch(UndeclaredThrowableException ute) {
            throw ute.getUndeclaredThrowable();
        }
        catch (InvocationTargetException ite) {
            // The cause is what the target method itself threw, so callers see the original
            // exception type.
            throw ite.getCause();
        }
    }
    
    // Only the service name is written and read during serialization
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        service = (String) stream.readObject();
    }

    /**
     * Writes the single field that readObject expects; targetObject and isInitialized are not
     * written, so they come back as null and false.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(service);
    }

    /**
     * Works entirely through reflection: getInstance is called statically with no arguments, then
     * getTargetObject is called on that instance with the service name.
     */
    private void init() throws Exception {
        // get the local service object
        Class cServiceManager = Class.forName("com.syrerio.sanmgmt.middleware.TSNMServiceManager");
        Method mGetInstance = cServiceManager.getMethod("getInstance", null);
        Method mGetTargetObject = cServiceManager.getMethod("getTargetObject", getTargetObjectParams);
        Object oServiceManager = mGetInstance.invoke(null, null);
        targetObject = mGetTargetObject.invoke(oServiceManager, service);
        if(targetObject == null)
        	throw new RuntimeException("Failed to get local proxy for service " + service);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so it can be called from the
     * static initializer of getTargetObjectParams.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }  
}
