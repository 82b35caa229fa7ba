/*
 * A property container that carries one method result under METHODRESULTKEY, using the result's
 * class name and identifier as type and value.
 */
package com.ibm.tpc.vmmgr.scanner;

import java.util.Collection;
import java.util.Map;

public class ObjectResultContainer extends ObjectPropertyContainer {

	public final static String METHODRESULTKEY = "METHODRESULTKEY";
	
	public ObjectResultContainer(String pType, String pValue) {
		super(pType, pValue);
	}

	public ObjectResultContainer(String pType, String pValue, Object pResult) {
		super(pType, pValue);
		setResult(pResult);
	}

	public void setResult(Object pResult) {
		addProperty(METHODRESULTKEY, pResult);
	}

	/**
	 * Returns the first value the map iterates to rather than looking up METHODRESULTKEY; this
	 * equals the stored result only while that key is the map's sole entry, and an empty map gives
	 * null.
	 */
	public Object getResult() {
		Object mResult = null;
		Map pMap = getAllProperties();
		if (pMap != null && !pMap.isEmpty()) {
			Collection mValues = pMap.values();
			mResult = mValues.iterator().next();
		}
		return mResult;
	}

	public String toString() {
		StringBuffer mBuffer = new StringBuffer("ObjectResultContainer: ");
		try {
			mBuffer.append("result: ").append(getResult());
		} catch (Throwable bEx) {
		}
		String mText = mBuffer.toString();
		return mText;
	}	

}
