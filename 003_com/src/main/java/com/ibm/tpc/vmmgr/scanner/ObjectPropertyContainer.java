/*
 * Holds an object's type, its value and a map from property name to property value.
 * PropertyCollectionEntity reads only the map keys, as the property paths to collect, so a name
 * with a null value still counts.
 */
package com.ibm.tpc.vmmgr.scanner;

import java.util.HashMap;
import java.util.Map;

public class ObjectPropertyContainer {

	protected String cObjType = null;
	protected String cObjValue = null;
	/**
	 * addProperty never puts a null key, but values may be null.
	 */
	protected HashMap cProperties = null;

	public ObjectPropertyContainer(String pType, String pValue) {
		this.cProperties = new HashMap();
		this.cObjType = pType;
		this.cObjValue = pValue;
	}

	public ObjectPropertyContainer(String pType) {
		this(pType, null);
	}

	public void addProperty(String pPropertyName, Object pPropertyValue) {
		if (pPropertyName != null) {
			this.cProperties.put(pPropertyName, pPropertyValue);
		}
	}

	/**
	 * Stores the name with a null value so the key still appears in keySet and becomes a queried
	 * path.
	 */
	public void addProperty(String pPropertyName) {
		if (pPropertyName != null) {
			this.cProperties.put(pPropertyName, null);
		}
	}

	/**
	 * Returns the live map, so changes made through it alter this container.
	 */
	public Map getAllProperties() {
		return this.cProperties;
	}

	public String getObjType() {
		return this.cObjType;
	}

	public String getObjValue() {
		return cObjValue;
	}

	public void setObjType(String objType) {
		cObjType = objType;
	}

	public void setObjValue(String objValue) {
		cObjValue = objValue;
	}

	public Object getProperty(String pPropertyName) {
		return this.cProperties.get(pPropertyName);
	}

	public String toString() {
		StringBuffer mBuffer = new StringBuffer("ObjectPropertyContainer: ");
		try {
			mBuffer.append("Type: ").append(getObjType());
			mBuffer.append(", Value: ").append(getObjValue());
			mBuffer.append(", Map: ").append(cProperties.toString());
		} catch (Throwable bEx) {
		}
		String mText = mBuffer.toString();
		return mText;
	}

}
