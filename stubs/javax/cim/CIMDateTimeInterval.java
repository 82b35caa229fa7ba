/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A span of time, in the DMTF form ddddddddhhmmss.mmmmmm:000. */
public class CIMDateTimeInterval extends CIMDateTime {

	private final String iValue;

	public CIMDateTimeInterval(String pValue) {
		if (pValue == null || !pValue.matches("[0-9]{14}\\.[0-9]{6}:000"))
			throw new IllegalArgumentException("not a DMTF interval: " + pValue);
		iValue = pValue;
	}

	public String getDateTimeString() {
		return iValue;
	}

	/** The whole span in milliseconds. */
	public long getTotalMilliseconds() {
		long mDays = Long.parseLong(iValue.substring(0, 8));
		long mHours = Long.parseLong(iValue.substring(8, 10));
		long mMinutes = Long.parseLong(iValue.substring(10, 12));
		long mSeconds = Long.parseLong(iValue.substring(12, 14));
		long mMicros = Long.parseLong(iValue.substring(15, 21));
		return (((mDays * 24 + mHours) * 60 + mMinutes) * 60 + mSeconds) * 1000 + mMicros / 1000;
	}
}
