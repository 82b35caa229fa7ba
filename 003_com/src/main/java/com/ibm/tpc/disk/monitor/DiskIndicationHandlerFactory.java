package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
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

/**
 * Finds and instantiates the handler registered for an indication class and a CIM class.
 * Superclass names looked up at the CIMOM are cached.
 */
public class DiskIndicationHandlerFactory
{
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of Northwind Labs\n"
        + "    5608-VC4\n"
        + "    (c) Copyright Northwind Labs 2005  All Rights Reserved.\n"
        + "    US Government Users Restricted Rights - Use, duplication or\n"
        + "    disclosure restricted by GSA ADP Schedule Contract with\n"
        + "    Northwind Labs.\n";

    // Methods to allow singleton access
    private static DiskIndicationHandlerFactory stSingletonInstance = new DiskIndicationHandlerFactory();
    public static DiskIndicationHandlerFactory getInstance()
    {
        return stSingletonInstance;
    };

    /**
     * Keyed by indication class name; each value maps a CIM class name to the handler class. Every
     * access is guarded by synchronizing on this map, since the map itself is not synchronized.
     */
    private Map cHandlerMap = new HashMap(50);
    /**
     * Caches superclass names per class name. A null value cannot be told apart from "not cached",
     * so classes without a superclass are asked of the CIMOM again on each lookup.
     */
    private Map cSuperclassMap = Collections.synchronizedMap(new HashMap(100));

    private DiskIndicationHandlerFactory()
    {
        // Replaces the sized map from the field initializer; any code guarding on cHandlerMap must
        // see this instance, which is set before getInstance can return the object.
        cHandlerMap = new HashMap();
    }

    /**
     * Finds the handler for the indication class and the CIM class, walking up the
     * superclasses of both, and instantiates it. Falls back to the NOPHandler.
     *
     * @param pIndicationClassname The Indication Classname to search for
     * @param pCimClassname The CIM Classname to search for
     * @param pEvent The indication event
     * @return instantiated handler.
     */
    public ICIMIndicationHandler getHandler(
            String         pIndicationClassname
            , String       pCimClassname
            , CIMIndicationEvent    pEvent)
    {
        // 1st search for compatible indication class name
        String mIndicationClassName = pIndicationClassname;
        // Walks up the indication class hierarchy until some class has at least one registration.
        // The resulting name, not the original, is the one used for the CIM class search below.
        boolean mFoundHandlers = checkIndicationClassHandler(mIndicationClassName);
        while (!mFoundHandlers)
        {
            // search in parent class
            String mSuperIndicationClass = getSuperclass(mIndicationClassName, pEvent);
            if (mSuperIndicationClass == null)
            {
                // no further super. Break & continue with not-found
                break;
            }

            if (checkIndicationClassHandler(mSuperIndicationClass))
            {
                mIndicationClassName = mSuperIndicationClass;
                mFoundHandlers = true;
                continue; // quit loop gracefully
            }

            // Stops the walk if the CIMOM reports a class as its own superclass; without this the
            // loop would never end.
            if (mSuperIndicationClass.equals(mIndicationClassName))
            {
                // super and sub class are the same.
                // => No handler for indication class
                break;
            }

            mIndicationClassName = mSuperIndicationClass;
        }

        // 2nd search for matching CIM classname
        Class mHandler = null;
        // Only an indication class with registrations is searched by CIM class; otherwise mHandler
        // stays null and falls through to NOPHandler.
        if (mFoundHandlers)
        {
            String mCimClassname = pCimClassname;

            mHandler = findHandler(mIndicationClassName, mCimClassname);
            while (mHandler == null)
            {
                // search in parent class
                String mSuperCimClassname = getSuperclass(mCimClassname, pEvent);
                if (mSuperCimClassname == null)
                {
                    // no further super. Break & continue with not-found
                    mHandler = NOPHandler.class;
                    // Setting mHandler to non-null ends the while loop; continue just jumps to the
                    // test.
                    continue;
                }

                mHandler = findHandler(mIndicationClassName, mSuperCimClassname);
                if (mHandler != null)
                {
                    // quit loop gracefully
                    continue;
                }

                // As above, this guards against a class reported as its own superclass, which
                // would otherwise loop forever.
                if (mSuperCimClassname.equals(mCimClassname))
                {
                    // super and sub class are the same.
                    // => No handler for cim class
                    mHandler = NOPHandler.class;
                    continue;
                }

                mCimClassname = mSuperCimClassname;
            }
        }

        // Handle not found
        if (mHandler == null)
        {
            mHandler = NOPHandler.class;
        }

        // create
        try
        {
            // Every registered handler needs a public constructor taking (String, String,
            // CIMIndicationEvent). It receives the names as they arrived, not the superclass names
            // that matched.
            Class[] mArgumentTypes = new Class[]{
                    String.class, String.class, CIMIndicationEvent.class};
            Constructor mCtor = mHandler.getConstructor(mArgumentTypes);
            Object[] mArguments = new Object[]{ pIndicationClassname, pCimClassname, pEvent };
            return (ICIMIndicationHandler)mCtor.newInstance(mArguments);
        }
        catch (Exception ex)
        {
            // A missing constructor or a failure while constructing surfaces as an unchecked
            // exception, not as a NOPHandler.
            throw new RuntimeException(ex);
        }
    }

    private String getSuperclass(String pClassName, CIMIndicationEvent pEvent)
    {
        // check cache
        String mSuperclass = (String)cSuperclassMap.get(pClassName);
        if (mSuperclass == null)
        {   // -> Not yet cached

            // Each cache miss costs one CIMOM round trip through the event's client. Two threads
            // may both miss and both fetch; the later put wins with the same value.
            mSuperclass = getSuperclassFromCimom(pClassName, pEvent);

            // store in cache
            cSuperclassMap.put(pClassName, mSuperclass);
        }

        return mSuperclass;
    }

    private String getSuperclassFromCimom(String pClassName, CIMIndicationEvent pEvent)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSuperclassFromCimom",
                new Object[]{pClassName, pEvent});
        String mResult = null;
        try
        {
            CIMClientWrapper mClient = pEvent.getCIMClient();

            CIMObjectPath mClassCop = new CIMObjectPath(pClassName, mClient.getNamespace());
            // Fetches the class without qualifiers or properties; only the superclass name is
            // needed.
            CIMClass mClass = mClient.getClass(mClassCop, false, false, false, null, mLTH);
            mResult = mClass.getSuperClassName();

            return mResult;
        } catch (WBEMException pEx)
        {
            mLTH.traceError("getSuperclassFromCimom failed", pEx);
            // Any WBEM failure aborts the whole handler lookup, since getHandler does not catch
            // this.
            throw new RuntimeException(pEx); // convert to unchecked exception
        }
        finally
        {
            mLTH.exit(mResult);
        }
    }

    // May return null
    private Class findHandler(String pIndicationClassname, String pCimClassname)
    {
        synchronized (cHandlerMap)
        {
            Map mInnerMap = (Map)cHandlerMap.get(pIndicationClassname);
            return (mInnerMap != null ? (Class)mInnerMap.get(pCimClassname) : null);
        }
    }

    // Whether any handlers are registered for the indication class
    private boolean checkIndicationClassHandler(String pIndicationClassname)
    {
        synchronized (cHandlerMap)
        {
            Map mInnerMap = (Map)cHandlerMap.get(pIndicationClassname);
            return mInnerMap != null;
        }
    }

    public void registerHandler(Class pHandler) throws InvalidClassException
    {
        // Verify it is an implementor of ICIMIndicationHandler,
        // comparing the interfaces by their string version.
        Comparator mToStringComparator = new Comparator()
        {
            // Interfaces and the searched key are both compared through toString(), so a Class
            // element can be matched against the String key. Only directly declared interfaces are
            // checked; an interface that is only inherited is rejected.
            public int compare(Object pO1, Object pO2)
            {
                return pO1.toString().compareTo(pO2.toString());
            };

            public boolean equals(Object pObj)
            {
                return false;
            };
        };
        Class[] mInterfaces = pHandler.getInterfaces();
        Arrays.sort(mInterfaces, mToStringComparator);
        // binarySearch needs the array sorted with the same comparator, which the line above
        // provides.
        if (Arrays.binarySearch(mInterfaces, ICIMIndicationHandler.class.toString(), mToStringComparator) < 0)
        {
            throw new InvalidClassException(pHandler.getName(), "Class doesn't implement " + ICIMIndicationHandler.class.getName());
        }

        // get the registration data from the class
        CIMIndicationHandler.RegistrationData[] mRegistrations;
        try
        {
            // getRegistrationData must be a public no-argument method, and it is invoked with a
            // null target, so it must be static.
            Method mGetRegistrationData = pHandler.getMethod("getRegistrationData", null);
            mRegistrations = (CIMIndicationHandler.RegistrationData[])mGetRegistrationData.invoke(null, null);
        }
        catch (Exception pEx)
        {
            throw new InvalidClassException(pHandler.getName(), "Class doesn't implement getRegistrationData() properly.");
        }

        // Registrations added before a duplicate is found stay in place; the exception does not
        // roll them back.
        synchronized (cHandlerMap)
        {
            for (int i = 0; i < mRegistrations.length; i++)
            {
                CIMIndicationHandler.RegistrationData bCurrent = mRegistrations[i];

                Map bInnerMap = getOrCreateInnerMap(cHandlerMap, bCurrent.getIndicationType());

                // place into cHandlerMap
                if (bInnerMap.containsKey(bCurrent.getCIMClassName()))
                {
                    // Each indication type and CIM class pair may map to only one handler,
                    // including across different handler classes.
                    throw new IllegalArgumentException("Pattern already registered.");
                }
                bInnerMap.put(bCurrent.getCIMClassName(), pHandler);
            }
        }
    }

    // Map mapping to maps
    private Map getOrCreateInnerMap(Map pMap, String pKey)
    {
        Map mInnerMap = (Map)pMap.get(pKey);
        // Creates the inner map the first time a key is seen, so callers always get a map that
        // they can add to.
        if (mInnerMap == null)
        {
            pMap.put(pKey, mInnerMap = new HashMap());
        }

        return mInnerMap;
    }
}
