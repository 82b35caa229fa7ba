/*
 * Maps an indication class name plus a second key (a CIM class name or an alert type) to a
 * registered handler class, then builds a new handler object for each indication through
 * reflection. registerHandler fills a two-level map, keyed first by indication type and then by
 * CIM class name, from each handler's static getRegistrationData. When an instance-indication
 * lookup misses, it walks up the CIM class hierarchy. It gets superclass names from the CIMOM of
 * the event's client and caches them. A lookup that still misses falls back to NOPHandler, so a
 * successful call returns a handler object rather than null.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.disk.monitor.NOPHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.io.InvalidClassException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMClass;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

public class FabricIndicationHandlerFactory {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Exemplar Ltd.\n    5608-VC4\n    (c) Copyright Exemplar Ltd. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Exemplar Ltd.\n"; //$NON-NLS-1$

	/**
	 * Created eagerly, and the private constructor blocks other instances, so every caller shares
	 * the same handler and superclass maps.
	 */
	private static FabricIndicationHandlerFactory stSingletonInstance = new FabricIndicationHandlerFactory();

	public static FabricIndicationHandlerFactory getInstance() {
		return stSingletonInstance;
	}

	/**
	 * Maps indication type to an inner map of CIM class name (or alert type) to handler Class; it
	 * and its inner maps are read and written only inside synchronized (cHandlerMap).
	 */
	private Map cHandlerMap = new HashMap(50);
	/**
	 * Shared cache of class name to superclass name, so a class normally costs one CIMOM round
	 * trip.
	 */
	private Map cSuperclassMap = Collections.synchronizedMap(new HashMap(100));

	private FabricIndicationHandlerFactory() {
		cHandlerMap = new HashMap();
	}

	/**
	 * Tries keys in a fixed order and stops at the first hit: (indication, class), (indication,
	 * superclass), (indication, grandparent), then (indication's superclass, class's superclass).
	 * Example: class C extends B extends A, with a handler registered only under (I, A), is found
	 * at the third step. The handler is built with the original names, not the superclass names
	 * used to find it.
	 */
	public ICIMIndicationHandler getInstIndicationHandler(String pIndicationClassname, String pCimClassname, CIMIndicationEvent pEvent) {
		// Try to find the specific pattern.
		Class mHandler = findHandler(pIndicationClassname, pCimClassname);
		// If not found, then find the pattern based on nearest superclass.
		if (mHandler == null) {
			// Get the nearest superclass.
			String superclass = getSuperclass(pCimClassname, pEvent);
			// Try to get the handler based on nearest superclass.
			mHandler = findHandler(pIndicationClassname, superclass);

			// Any failure while fetching or matching the grandparent is swallowed; the first
			// getSuperclass call above is unguarded, so a CIMOM error there escapes as a
			// RuntimeException.
			if (mHandler == null) { // Check one superclass up.
				try {
					String superSuperClass = getSuperclass(superclass, pEvent);
					mHandler = findHandler(pIndicationClassname, superSuperClass);
				} catch (Exception ignore) {
				}
			}
			if (mHandler == null) {
				// Try to find one for the nearest superclass of the indication type with the nearest superclass.
				mHandler = findHandler(getSuperclass(pIndicationClassname, pEvent), getSuperclass(pCimClassname, pEvent));
				// If the handler isn't found, just use the NOPHandler.
				if (mHandler == null) {
					mHandler = NOPHandler.class;
				}
			}
		}
		// Each handler class needs a public (String, String, CIMIndicationEvent) constructor; if
		// it is missing or throws, the error is wrapped in a RuntimeException.
		try {
			Class[] mArgumentTypes = new Class[]{String.class, String.class, CIMIndicationEvent.class};
			Constructor mCtor = mHandler.getConstructor(mArgumentTypes);
			Object[] mArguments = new Object[]{pIndicationClassname, pCimClassname, pEvent};
			return (ICIMIndicationHandler) mCtor.newInstance(mArguments);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Uses the alert type as the second key and does no hierarchy walk: one exact lookup,
	 * otherwise NOPHandler.
	 */
	public ICIMIndicationHandler getProcessIndicationHandler(String pIndicationClassname, String pAlertType, CIMIndicationEvent pEvent) {
		// Try to find the specific pattern.
		Class mHandler = findHandler(pIndicationClassname, pAlertType);
		// If the handler isn't found, just use the NOPHandler.
		if (mHandler == null) {
			mHandler = NOPHandler.class;
		}
		try {
			Class[] mArgumentTypes = new Class[]{String.class, String.class, CIMIndicationEvent.class};
			Constructor mCtor = mHandler.getConstructor(mArgumentTypes);
			Object[] mArguments = new Object[]{pIndicationClassname, pAlertType, pEvent};
			return (ICIMIndicationHandler) mCtor.newInstance(mArguments);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null answer, as for a root class, is stored but reads back like a miss, so such a class is
	 * queried again on each call.
	 */
	private String getSuperclass(String pClassName, CIMIndicationEvent pEvent) {
		String mSuperclass = (String) cSuperclassMap.get(pClassName);
		if (mSuperclass == null) {
			// Get the superclass from the CIMOM & add it to the cache.
			mSuperclass = getSuperclassFromCimom(pClassName, pEvent);
			cSuperclassMap.put(pClassName, mSuperclass);
		}
		return mSuperclass;
	}

	/**
	 * Reads the class definition from the namespace of the client that delivered the event and
	 * returns its superclass name; a WBEMException is logged and rethrown unchecked.
	 */
	private String getSuperclassFromCimom(String pClassName, CIMIndicationEvent pEvent) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSuperclassFromCimom", new Object[]{pClassName, pEvent}); //$NON-NLS-1$
		String mResult = null;
		try {
			CIMClientWrapper mClient = pEvent.getCIMClient();
			CIMObjectPath mClassCop = new CIMObjectPath(pClassName, mClient.getNamespace());
			CIMClass mClass = mClient.getClass(mClassCop, false, false, false, null, mLTH);
			mResult = mClass.getSuperClassName();
			return mResult;
		} catch (WBEMException e) {
			mLTH.traceError("getSuperclassFromCimom failed", e); //$NON-NLS-1$
			throw new RuntimeException(e);
		} finally {
			mLTH.exit(mResult);
		}
	}

	/**
	 * Returns null when either level has no entry; superclasses are not consulted here.
	 */
	private Class findHandler(String pIndicationClassname, String pCimClassname) {
		synchronized (cHandlerMap) {
			Map mInnerMap = (Map) cHandlerMap.get(pIndicationClassname);
			return (mInnerMap != null) ? (Class) mInnerMap.get(pCimClassname) : null;
		}
	}

	/**
	 * Checks only interfaces declared directly on pHandler, not ones inherited from a superclass.
	 * The class must also have a public static no-argument getRegistrationData returning
	 * RegistrationData[]; each entry maps one (indication type, CIM class name) pair to pHandler.
	 */
	public void registerHandler(Class pHandler) throws InvalidClassException {
		Comparator mToStringComparator = new Comparator() {
			public int compare(Object pO1, Object pO2) {
				return pO1.toString().compareTo(pO2.toString());
			}

			public boolean equals(Object pObj) {
				return false;
			}
		};
		// Get a sorted list of the interfaces implemented by this class.
		Class[] mInterfaces = pHandler.getInterfaces();
		// The comparator reduces both sides to text, so binarySearch can compare the Class entries
		// with the String form of the interface.
		Arrays.sort(mInterfaces, mToStringComparator);
		// See if we have an implementation of ICIMIndicationHandler
		if (Arrays.binarySearch(mInterfaces, ICIMIndicationHandler.class.toString(), mToStringComparator) < 0) {
			throw new InvalidClassException(pHandler.getName(), "Class doesn't implement " + ICIMIndicationHandler.class.getName());
		}
		// Now go to getRegistrationData and get the arrays.
		CIMIndicationHandler.RegistrationData[] mRegistrations;
		try {
			Method mGetRegistrationData = pHandler.getMethod("getRegistrationData", null);
			mRegistrations = (CIMIndicationHandler.RegistrationData[]) mGetRegistrationData.invoke(null, null);
		} catch (Exception e) {
			throw new InvalidClassException(pHandler.getName(), "Class doesn't implement getRegistrationData() properly.");
		}
		// Now save it away.
		synchronized (cHandlerMap) {
			for (int i = 0; i < mRegistrations.length; i++) {
				CIMIndicationHandler.RegistrationData bCurrent = mRegistrations[i];
				Map bInnerMap = getOrCreateInnerMap(cHandlerMap, bCurrent.getIndicationType());
				// A duplicate pair throws, but pairs saved earlier in the same loop stay
				// registered.
				if (bInnerMap.containsKey(bCurrent.getCIMClassName()))
					throw new IllegalArgumentException("Pattern already registered.");
				bInnerMap.put(bCurrent.getCIMClassName(), pHandler);
			}
		}
	}

	/**
	 * The caller must hold the lock on pMap; a new inner map is stored before it is returned, so
	 * later registrations reuse it.
	 */
	private Map getOrCreateInnerMap(Map pMap, String pKey) {
		Map mInnerMap = (Map) pMap.get(pKey);
		if (mInnerMap == null)
			pMap.put(pKey, mInnerMap = new HashMap());
		return mInnerMap;
	}
}
