/*
 * Stand-in for the SLP client com.ibm.slp, which no public registry serves. Look-ups answer from
 * the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package com.ibm.slp;

import java.util.Vector;

/** An attribute of an SLP service: its id and values. */
public class ServiceLocationAttribute {

	private final String iId;
	private final Vector<Object> iValues;

	public ServiceLocationAttribute(String pId, Vector<Object> pValues) {
		iId = pId;
		iValues = pValues;
	}

	public String getId() {
		return iId;
	}

	public Vector<Object> getValues() {
		return iValues;
	}

	/** In SLP form: (id=value1,value2). */
	public String toString() {
		StringBuilder mText = new StringBuilder("(").append(iId).append('=');
		for (int i = 0; iValues != null && i < iValues.size(); i++)
			mText.append(i > 0 ? "," : "").append(iValues.get(i));
		return mText.append(')').toString();
	}
}
