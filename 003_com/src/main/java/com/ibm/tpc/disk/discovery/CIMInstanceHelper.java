/*
 * Static helpers for reading and rebuilding CIM instances: they flatten an instance's properties
 * into string maps, look up single property, key or method-argument values, map comma-separated
 * subprofile names to short keys, and build new instances with a property appended or replaced.
 * The methods share no state. The map converters differ in whether names are lowercased, which
 * values are kept and how arrays are rendered. setInstanceProperty falls back to
 * addInstanceProperty when no property of the given name exists.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.disk.SubprofileConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;

public class CIMInstanceHelper {
	
	public static final String SEPARATOR=",";
	
	/**
	 * Keeps only properties with a non-null name and value, rendering arrays as Arrays.toString
	 * text and storing them under lowercased, trimmed names.
	 */
	public static final Hashtable<String,String> changeCIMInstanceToHashtable(CIMInstance pInstance) {
		
		CIMProperty<?>[] mCIMProps = pInstance.getProperties();
		Hashtable<String,String> mReturn = new Hashtable<String,String>();
		
		String mName,mVal;
		
		for(CIMProperty<?> mProp:mCIMProps){
			
			mName = mProp.getName();
			
			if(mName!=null && mProp.getValue()!=null) {
				
				mVal = null;
				
				if(!mProp.getDataType().isArray()){
					mVal = mProp.getValue().toString();
				}
				else{
					mVal = Arrays.toString((Object[])mProp.getValue());
				}
				
				// Quotes are stripped before the empty check, but the leading tab is removed after
				// it, so a value of just a tab is stored as an empty string while a value of only
				// quotes is skipped.
				mVal = mVal.replaceAll("\"", "");
				
				if(mVal.length()>0){
					mReturn.put(mName.toLowerCase().trim(), mVal.startsWith("\t") ? mVal.substring(1):mVal);
				}
			}
		}
		
		return mReturn;
		
	}
	
	public static final HashMap<String,String> changeCIMInstanceToHashMap(CIMInstance pInstance) {
		
		CIMProperty<?>[] mCIMProps = pInstance.getProperties();
		HashMap<String,String> mReturn = new HashMap<String,String>();
		
		String mName;
		
		for(CIMProperty<?> mProp:mCIMProps){
			mName = mProp.getName();
			// Unlike the Hashtable variant, names keep their case and nothing is filtered. A
			// property with a null value is stored with a null value.
			mReturn.put(mName, mProp.getValue()==null ? null : mProp.getValue().toString());
		}
		
		return mReturn;
	}
	
	/**
	 * Returns null both when the property is absent and when its value is null, so callers cannot
	 * tell the two apart.
	 */
	public static final Object getCIMProperyValue(CIMInstance pInstance,String pName) {
		CIMProperty<?> mProp = pInstance.getProperty(pName);
		
		if(mProp!=null && mProp.getValue()!=null) {
			return mProp.getValue();
		}
		
		return null;		
	}
	
	/**
	 * Same null rule as getCIMProperyValue, applied to the keys of the object path.
	 */
	public static final Object getCIMKeyValue(CIMObjectPath pCIMObjectPath,String pName) {
		CIMProperty<?> mProp = pCIMObjectPath.getKey(pName);
		
		if(mProp!=null && mProp.getValue()!=null) {
			return mProp.getValue();
		}
		
		return null;		
	}
	
	/**
	 * The first argument whose name matches ignoring case wins; null means no match or a null
	 * value.
	 */
	public static final Object getCIMPropertyValue(CIMArgument<?>[] pArguments,String pName) {
		
		for(CIMArgument<?> bArgument:pArguments) {
			
			if(bArgument.getName().equalsIgnoreCase(pName)) {
				return bArgument.getValue();
			}
			
		}
		
		return null;
	}
	
	public static final Object getCIMPropertyValue(Vector<CIMArgument<?>> pArguments,String pName) {
		
		for(CIMArgument<?> bArgument:pArguments) {
			
			if(bArgument.getName().equalsIgnoreCase(pName)) {
				return bArgument.getValue();
			}
			
		}
		
		return null;
	}
	
	/**
	 * Each trimmed token found in SUBPROFILEKEYS is replaced by the entry at the same index in
	 * SHORT_SUBPROFILEKEYS, so the two arrays must stay aligned; for example "A, B", with A mapped
	 * to x and B to y, gives "x,y".
	 */
	public static final String convertSubProfile(String pSubProfile,LogTraceHelper pLTH){
		StringBuffer mBuffer = new StringBuffer();
		String mKey = null;
		
		if(pSubProfile!=null) {
			StringTokenizer mToken = new StringTokenizer(pSubProfile,SEPARATOR);
			List<String> mShortList = Arrays.asList(SubprofileConstants.SHORT_SUBPROFILEKEYS);
			List<String> mKeyList = Arrays.asList(SubprofileConstants.SUBPROFILEKEYS);
			
			while(mToken.hasMoreElements()) {
				mKey = mToken.nextToken();
				mKey = mKey.trim();
				
				// The duplicate test is a substring search on the whole buffer, so a short key
				// that is contained in one already appended is also skipped; skipped duplicates
				// log the same "No Mapping found" warning as unknown tokens.
				if(mKeyList.contains(mKey) && mBuffer.indexOf(mShortList.get(mKeyList.indexOf(mKey)))==-1){
					mBuffer.append(SEPARATOR + mShortList.get(mKeyList.indexOf(mKey)));
				}
				else {
					
					if(pLTH!=null) {
						pLTH.traceWarning("No Mapping found for :"+mKey);
					}
					
				}
			}
			// Drop the leading separator
			if(mBuffer.length()>0) {
				// Every append adds the separator in front, so only the first character needs
				// removing.
				mBuffer.deleteCharAt(0);
			}
		}
		else {
			if(pLTH!=null) {
				pLTH.traceWarning("A NULL subprofile string object was passed to converSubProfile function -- an empty string will be returned, but this may indicate an error.");
			}
		}
		
		return mBuffer.toString();
	}
	
	public static final boolean isSupportedSubprofile(String pSupportedSubprofiles,String pAllSubprofiles){
		boolean mReturn = false;
		
		// This is a substring test, so an empty pSupportedSubprofiles always matches, and a null
		// pAllSubprofiles throws NullPointerException.
		if(pAllSubprofiles.indexOf(pSupportedSubprofiles)>=0){
			mReturn = true;
		}
		
		return mReturn;
	}
	
	public static long getPropertyLongValue(CIMArgument<UnsignedInteger64> arg){
	    // -1 marks a null argument value.
	    long value = -1;
	    if (arg.getValue() != null) value = ((UnsignedInteger64) arg.getValue()).longValue();
	    return value;
	}
	
    /**
     * Unlike changeCIMInstanceToHashtable, array elements are cleaned one by one and nulls are
     * dropped; for example ["\"a\"", null, "\tb"] becomes "[a, b]", and an array with no non-null
     * elements is skipped. Scalar names are lowercased but not trimmed.
     */
    public static Hashtable<String, String> getAllPropertiesIntoHashTable(CIMInstance pInstance) {
        CIMProperty<?>[] mCIMProps = pInstance.getProperties();
        Hashtable<String, String> mReturn = new Hashtable<String, String>();

        String mName, tmpVal;
        Object mValue;

        for (CIMProperty<?> mProp : mCIMProps) {
            mName = mProp.getName();
            mValue = mProp.getValue();

            if (mName != null && mValue != null) {
                if (mValue instanceof Object[]) {
                    Vector<String> tempVec = new Vector<String>();
                    for (Object arrayItem : (Object[]) mValue) {
                        if (arrayItem != null) {
                            tmpVal = arrayItem.toString().replaceAll("\"", "");
                            tempVec.add(tmpVal.startsWith("\t") ? tmpVal.substring(1) : tmpVal);
                        }
                    }
                    if (tempVec.size() > 0) {
                        mReturn.put(mName.toLowerCase().trim(), tempVec.toString());
                    }
                } else {
                    tmpVal = mValue.toString().replaceAll("\"", "");
                    if (tmpVal.length() > 0) {
                        mReturn.put(mName.toLowerCase(), tmpVal.startsWith("\t") ? tmpVal.substring(1) : tmpVal);
                    }
                }
            }
        }

        return mReturn;
    }

	/**
	 * Builds a new instance on the same object path with the property appended last; names are not
	 * checked, so an existing property of that name stays alongside it.
	 */
	public static final CIMInstance addInstanceProperty(CIMInstance pInstance, CIMProperty<?>pProperty) {
		CIMProperty<?>[] prprts = pInstance.getProperties(); //Get properties
		CIMProperty<?>[] new_prprts = new CIMProperty[prprts.length+1]; //New property array
		for(int i = 0; i < prprts.length; i++) { //Copy properties of old array
			new_prprts[i] = prprts[i];
		}
		new_prprts[prprts.length] = pProperty; //Append new property to the end
		CIMObjectPath cop = pInstance.getObjectPath(); //Get ObjectPath
		CIMInstance mRetCIMInst = new CIMInstance(cop, (CIMProperty[])new_prprts); //New instance
		return mRetCIMInst;
	}
	
	public static final CIMInstance setInstanceProperty(CIMInstance pInstance, CIMProperty<?>pProperty) {
		boolean found = false;
		CIMProperty<?>[]prprts = pInstance.getProperties();
		for(int i = 0; i < prprts.length; i++) {
			// The name match is exact and case-sensitive, and only the first match is replaced.
			if (prprts[i].getName().compareTo(pProperty.getName()) == 0)
			{
				prprts[i] = pProperty;
				found = true;
				break;
			}
		}
		CIMObjectPath cop = pInstance.getObjectPath();
		CIMInstance mRetCIMInst;
		// When no name matched, the property is appended through addInstanceProperty instead.
		if (found)
			mRetCIMInst = new CIMInstance(cop, (CIMProperty[])prprts);
		else
			mRetCIMInst = addInstanceProperty(pInstance, pProperty);
		return mRetCIMInst;
	}
}
