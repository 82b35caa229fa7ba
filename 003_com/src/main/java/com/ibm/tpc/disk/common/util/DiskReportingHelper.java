/*
 * Reflection helpers for reporting: they map parameter names to the ColumnInfo objects of a table
 * class for a where clause, and they read named attributes from an object through its public
 * getters. The reflective failures that each method catches become a TPCServerException with a
 * fixed message ID, built by DiskMessageHelper with the failure's message as the insert. A missing
 * getter is reported instead as an invalid parameter.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class DiskReportingHelper 
{
	
	//
	//-----------------------------------------------------------------------------
	public static Hashtable createWhereClauseMap(Class pTableClass, Map pInputParams,
																   LogTraceHelper pLTH)
	                                                   throws TPCServerException
	{
		Hashtable mReturn = null;

		if (pInputParams != null)
		{
            // Capacity one above the input size with load factor 1 holds all entries without
            // rehashing. Hashtable rejects null keys and values, so a null ColumnInfo or a null
            // parameter value throws NullPointerException.
            mReturn = new Hashtable(pInputParams.size() + 1, 1);
            Iterator mPIt = pInputParams.keySet().iterator();
            
            while (mPIt.hasNext())
            {
            	// Keys must be Strings. Each key is replaced by the column it names, and its value
            	// is kept unchanged.
            	String mKey = (String) mPIt.next();
            	mReturn.put(getColumnInfo(pTableClass,mKey,pLTH),
            			    pInputParams.get(mKey));
            }
		}
		else
		{
			// Null input gives an empty table rather than null.
			mReturn = new Hashtable();
		}
		
		return mReturn;
	}	
	//
	//-----------------------------------------------------------------------------
	public static ColumnInfo getColumnInfo(Class pTableClass, String pKey,
								                 LogTraceHelper pLTH)
	                                                   throws TPCServerException
	{
		try
		{
			Method mGCIMehtod = pTableClass.getMethod("getColumnInfo",
													  new Class[] {String.class});
			// The null target means getColumnInfo(String) must be a static method of the table
			// class.
			return (ColumnInfo) mGCIMehtod.invoke(null, new Object[] {pKey} );
		}
		catch (SecurityException pEx)
		{
			// Every caught reflective failure is reported with the same ID, with the failure's own
			// message as the insert.
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);	
		}
		catch (IllegalArgumentException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
		catch (NoSuchMethodException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
		catch (IllegalAccessException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
		catch (InvocationTargetException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
	}
	
	//
	//-----------------------------------------------------------------------------
	public static HashMap getAttributes(Object pInstance,
										String[] pAttribList,
										LogTraceHelper pLTH)
	                                             throws TPCServerException
	{
		// The map is keyed by the attribute names exactly as given, not by the getter names.
		HashMap mReturn = new HashMap(pAttribList.length + 2);
		try
		{
			Method[] mMethodArray = pInstance.getClass().getMethods();
			for (int mLoop = 0; mLoop < pAttribList.length; mLoop++)
			{
			    Method mMethod = findMethod(mMethodArray, pAttribList[mLoop]);
			    if (mMethod == null)
			    {
			    	// A name with no matching getter is reported as invalid parameter number 2,
			    	// the attribute list.
			    	throw DiskMessageHelper.getInvalidParameterException(2,
			    		            "HWN021520E", pAttribList[mLoop], pLTH);
			    }
			    
			    mMethod.invoke(pInstance, null);
			    
			    mReturn.put(pAttribList[mLoop], mMethod.invoke(pInstance));
			}
			
			return mReturn;
		}
		catch (SecurityException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);	
		}
		catch (IllegalArgumentException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
		catch (IllegalAccessException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
		catch (InvocationTargetException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					pEx.getMessage(), pLTH);
		}
	}

	//
	//-----------------------------------------------------------------------------
	// Finds the getter matching the attribute name, ignoring case and underscores.
	private static Method findMethod(Method[] pMehtodArray,
							         String pMethodName)
	{
		// Underscores are removed and case is ignored, so "DEVICE_ID" matches getDeviceId. The
		// first match in getMethods order wins, and the JDK does not fix that order.
		String pName = pMethodName.replaceAll("_","");
		
		for (int mLoop = 0; mLoop < pMehtodArray.length; mLoop++)
		{
		    if (pMehtodArray[mLoop].getName().equalsIgnoreCase("get" + pName))
		    {
		    	return pMehtodArray[mLoop];
		    }
		}
		
		return null;
	}

}
