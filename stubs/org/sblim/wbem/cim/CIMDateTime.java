/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.util.Calendar;

/** A CIM datetime: a point in time in the DMTF form yyyymmddhhmmss.mmmmmmsutc. */
public class CIMDateTime {

	private final String iValue;

	public CIMDateTime(Calendar pCalendar) {
		int mOffset = (pCalendar.get(Calendar.ZONE_OFFSET) + pCalendar.get(Calendar.DST_OFFSET)) / 60000;
		iValue = String.format("%04d%02d%02d%02d%02d%02d.%06d%c%03d", pCalendar.get(Calendar.YEAR),
				pCalendar.get(Calendar.MONTH) + 1, pCalendar.get(Calendar.DAY_OF_MONTH),
				pCalendar.get(Calendar.HOUR_OF_DAY), pCalendar.get(Calendar.MINUTE),
				pCalendar.get(Calendar.SECOND), pCalendar.get(Calendar.MILLISECOND) * 1000,
				mOffset < 0 ? '-' : '+', Math.abs(mOffset));
	}

	/** Takes the DMTF form as it is. */
	public CIMDateTime(String pValue) {
		iValue = pValue;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof CIMDateTime && ((CIMDateTime) pObj).iValue.equals(iValue);
	}

	public int hashCode() {
		return iValue.hashCode();
	}

	public String toString() {
		return iValue;
	}
}
