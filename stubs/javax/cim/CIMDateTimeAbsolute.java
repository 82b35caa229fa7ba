/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A point in time, in the DMTF form yyyymmddhhmmss.mmmmmmsutc (sutc: sign and UTC offset in minutes). */
public class CIMDateTimeAbsolute extends CIMDateTime {

	private final String iValue;

	public CIMDateTimeAbsolute(String pValue) {
		if (pValue == null || !pValue.matches("[0-9*]{14}\\.[0-9*]{6}[+-][0-9]{3}"))
			throw new IllegalArgumentException("not a DMTF datetime: " + pValue);
		iValue = pValue;
	}

	public String getDateTimeString() {
		return iValue;
	}
}
