package com.ibm.tpc.sso.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

/**
 * Reflection helpers with which single sign-on reaches the application server's classes without
 * compiling against them: dynamic proxies of the project's interfaces that forward to the server's
 * objects, calls by method name, constants by field name, and the element type of arrays.
 */
public class ProxyUtil
{
	/**
	 * A dynamic proxy that implements the interface and hands every call to the handler.
	 */
	public static Object newProxyInstance(Class<?> iface, InvocationHandler handler)
	{
		// The proxy uses the interface's class loader, so the interface must be visible from it.
		// equals, hashCode and toString calls reach the handler too.
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, handler);
	}

	/**
	 * Calls the public method of that name and parameter types on the target (a static method
	 * when the target is a Class that has no such instance method). The exception that the method
	 * throws is thrown as it is.
	 */
	public static Object invokeN(Object target, String methodName, Object[] args, Class<?>[] argTypes)
		throws Throwable
	{
		Method method;
		Object receiver = target;
		try {
			// getMethod finds only public methods, inherited ones included, and argTypes must
			// match the declared parameter types exactly.
			method = target.getClass().getMethod(methodName, argTypes);
		} catch (NoSuchMethodException e) {
			// For a Class target the methods of java.lang.Class itself come first, e.g. getName,
			// before static methods of the class it names.
			if (!(target instanceof Class)) {
				throw e;
			}
			method = ((Class<?>) target).getMethod(methodName, argTypes);
			// Method.invoke takes a null receiver only for a static method.
			receiver = null;
		}
		try {
			return method.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			// Unwrapping hands callers the method's own exception instead of the reflection
			// wrapper.
			throw e.getCause();
		}
	}

	/**
	 * The value of the public static field of that name of the class.
	 */
	public static Object getConstantField(Class<?> cls, String fieldName) throws Exception
	{
		// The null receiver works only for static fields; for an instance field, get throws
		// NullPointerException.
		return cls.getField(fieldName).get(null);
	}

	/**
	 * The type of the elements of an array type, through all its dimensions.
	 */
	public static Class<?> getArrayType(Class<?> arrayClass)
	{
		Class<?> c = arrayClass;
		// e.g. int[][] gives int, and a type that is no array is returned as it is.
		while (c.isArray()) {
			c = c.getComponentType();
		}
		return c;
	}

	/**
	 * The number of dimensions of an array type, 0 for a type that is no array.
	 */
	public static int getArrayDimension(Class<?> arrayClass)
	{
		int dimension = 0;
		// e.g. String[][] gives 2.
		for (Class<?> c = arrayClass; c.isArray(); c = c.getComponentType()) {
			dimension++;
		}
		return dimension;
	}

	/**
	 * Whether the collection holds an instance of the class.
	 */
	public static boolean isClassExists(Collection<?> objects, Class<?> cls)
	{
		// A null collection or class reads as not found rather than failing.
		if (objects == null || cls == null) {
			return false;
		}
		for (Object o : objects) {
			if (cls.isInstance(o)) {
				return true;
			}
		}
		return false;
	}
}
