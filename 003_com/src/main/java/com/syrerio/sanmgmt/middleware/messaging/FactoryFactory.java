package com.syrerio.sanmgmt.middleware.messaging;

import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * <p>
 * FactoryFactory represents a factory for factories. Use the provided
 * constants (see below) to get a new factory. The returned factory will
 * represent the desired type. For further operations just use the new
 * factory object. If the creation failed specific exceptions will be thrown.
 * </p>
 */

public class FactoryFactory {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" +
		"5608-TC1\n" +
		"(C)Copyright IBM Corp. 2000 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;
	
	/**
	 * Factory will represent a product using the MQSeries api.
	 */
	public static final int MQSERIES = 1;
	/**
	 * Factory connects to the messaging service.
	 */
	public static final int SRM_MESSAGING_SERVICE = 2;
	/**
	 * Same value as SRM_MESSAGING_SERVICE; both constants are available.
	 */
	public static final int MESSAGINGSERVICE = SRM_MESSAGING_SERVICE;
	
	/**
	 * This constant can be used to get a factory built from the 
	 * MS message implementation.
	 */
	public static final int CURRENT_JMS_PROVIDER = SRM_MESSAGING_SERVICE;
	 
	/**
	 * Creates a new Factory of a desired type which connects to a JMS provider.
	 *
	 * @param factoryType The type of the new factory (see constants of this class)
	 * @param reconnectionString The product specific connection string for the new factory
	 * @return The new factory of specified type
	 * @throws UnknownFactoryTypeException If the factory type is not known to this implementation
	 * @throws FactoryCreationFailedException If the creation of the factory was unsuccessful
	 */
	public static Factory createFactory(int factoryType, String reconnectionString) throws UnknownFactoryTypeException, FactoryCreationFailedException {
		// Delegates with null message and trace log file names; those nulls are passed unchanged
		// to the factory constructor.
		return createFactory(factoryType, reconnectionString,null,null);
	}
	
	/**
	 * Creates a new Factory of a desired type which connects to a JMS provider.
	 * @param factoryType The type of the new factory (see constants of this class)
	 * @param propertyString The product specific connection string for the new factory
	 * @param msgLogFileName 
	 * @param traceLogFileName 
	 * @return The new factory of specified type
	 * @throws UnknownFactoryTypeException If the factory type is not known to this implementation
	 * @throws FactoryCreationFailedException If the creation of the factory was unsuccessful
	 */
	public static Factory createFactory(int factoryType, String propertyString, String msgLogFileName, String traceLogFileName) throws UnknownFactoryTypeException, FactoryCreationFailedException {
		
		// Factory type codes map to implementation class names. The classes are loaded by name, so
		// they need not be present at compile time.
		Factory result = null;
		String factoryClassName=null;
		// determine product specific implementation
		switch (factoryType) {
			case FactoryFactory.MQSERIES:
				factoryClassName = "com.syrerio.sanmgmt.middleware.messagingimpl.FactoryImpl";
				break;
			// MESSAGINGSERVICE and CURRENT_JMS_PROVIDER share this value, so they take this branch
			// too.
			case FactoryFactory.SRM_MESSAGING_SERVICE:	
				factoryClassName = "com.syrerio.sanmgmt.middleware.messagingimpl.MSFactoryImpl";
				break;
			// Any code other than 1 or 2 is rejected before any class loading is tried.
			default:
				throw new UnknownFactoryTypeException();
		}
		// try to create ...
		Exception exception = null;
		for (int i=0; i<2 ; i++) {
			try {
				result = (Factory)getFactory(factoryClassName,propertyString,msgLogFileName,traceLogFileName);
				break; // success
			} catch (Exception e) {
				throw new FactoryCreationFailedException(e);
			}
		}

		if (result == null)
			throw new FactoryCreationFailedException(exception);
		else
			return result;
	}

	/**
	* 
	* Returns a factory for a class name.
	* 
	* @param factoryClassName
	* The name of the factory class to be instantiated.
	* @param propertyString
	* The configuration properties for the factory.
	* @param msgLogFileName
	* The filename to save message log
	* @param traceLogFileName
	* The filename to save trace log
	* 
	* @return The new factory instance
	* @throws FactoryCreationFailedException If any failure occurs during instantiation of the factory.
	*/
	private static BaseFactory getFactory(String factoryClassName, String propertyString, String msgLogFileName, String traceLogFileName) 
		throws FactoryCreationFailedException 
	{
		// Builds a factory by reflection. The class must declare a constructor taking three
		// Strings: the property string, the message log name and the trace log name.
		Class factoryClass = null;
		Constructor factoryConstructor = null;
		BaseFactory result = null;
	
		// required for the specified factory
		try {
			// A class missing from the classpath surfaces as FactoryCreationFailedException, not
			// ClassNotFoundException.
			factoryClass = Class.forName(factoryClassName);
		} catch (ClassNotFoundException cnfe) {
			throw new FactoryCreationFailedException(cnfe);
		}
	
		// required because factory has a constructor of (string, string, string)
		try {
			Class stringClazz = Class.forName("java.lang.String");
			// getDeclaredConstructor finds only a constructor declared on this exact class with
			// exactly this (String, String, String) signature; an inherited or differently typed
			// constructor is not found.
			factoryConstructor = factoryClass.getDeclaredConstructor(new Class[]{stringClazz, stringClazz,stringClazz});
		} catch (Exception e) {
			throw new FactoryCreationFailedException(e);
		}
	
		// required for the factory
		try {
			// instantiate front factory
			result = (BaseFactory)factoryConstructor.newInstance(new Object[]{propertyString,msgLogFileName,traceLogFileName});
		} catch (InvocationTargetException ite) {
			// Any exception thrown inside the factory constructor arrives wrapped in
			// InvocationTargetException and is wrapped once more here.
			throw new FactoryCreationFailedException(ite);
		} catch (Exception e) {
			throw new FactoryCreationFailedException(e);
		}
	
		return result;
	}
	
}
