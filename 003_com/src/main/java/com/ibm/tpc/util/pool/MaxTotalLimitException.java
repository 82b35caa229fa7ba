package com.ibm.tpc.util.pool;

/**
 * Thrown if an action would result in the Pool exceeding its maximum
 * total limit (or appear to go behind its minimum idle limits).
 *
 */
public class MaxTotalLimitException extends Exception {

	/**
	 * Constucts a new MaxTotalLimitException 
	 */
	public MaxTotalLimitException(String message) {
        super(message);
    }

	/**
	 * Constucts a new MaxTotalLimitException 
	 */
    public MaxTotalLimitException(String message, Throwable cause) {
        super(message, cause);
    }

	/**
	 * Constructs a new MaxTotalLimitException.  The new exception
	 * is generated with an embedded message.
	 * @param poolMgr - an IPoolManager object where the limit
	 * violation has occurred.
	 * @param iSumMinIdle - the new sum of the manager's pool MinIdleValue
	 * @param iSumNonRem - the new sum of the manager's pool non-removable members
	 */
	public MaxTotalLimitException(IPoolManager poolMgr, int iSumMinIdle, int iSumNonRem) {
        super(MaxTotalLimitException.generateMsg(poolMgr, iSumMinIdle, iSumNonRem));
    }

	/**
	 * Constructs a new MaxTotalLimitException.  The new exception
	 * is generated with an embedded message, as well as a 
	 * Throwable instance.
	 * @param poolMgr - an IPoolManager object where the limit
	 * violation has occurred.
	 * @param iSumMinIdle - the new sum of the manager's pool MinIdleValue
	 * @param iSumNonRem - the new sum of the manager's pool non-removable members
	 * @param cause - the original Throwable instance which caused the limit violation
	 */
	public MaxTotalLimitException(IPoolManager poolMgr, int iSumMinIdle, int iSumNonRem, Throwable cause) {
        super(MaxTotalLimitException.generateMsg(poolMgr, iSumMinIdle, iSumNonRem), cause);
    }

	/**
	 * Generate an embedded message describing the limit violation.  This
	 * message lists the limit values
	 * @param poolMgr - an IPoolManager object where the limit
	 * violation has occurred.
	 * @param iSumMinIdle - the new sum of the manager's pool MinIdleValue
	 * @param iSumNonRem - the new sum of the manager's pool non-removable members
	 * @return a String description for this Throwable.
	 */
	private static String generateMsg(IPoolManager poolMgr, int iSumMinIdle, int iSumNonRem) {
		String strRetVal = null;
		// the values are presumed to represent invalid states, do not validate
		// them here...
		strRetVal = "The pool manager's current MaxTotalLimit parameter has been violated.";
		// Zero or negative sums are left out of the message.
		if (iSumMinIdle > 0) {
			strRetVal = strRetVal + "  The new sum of MinIdleLimits would have been " + iSumMinIdle + ".";
		}
		if (iSumNonRem > 0) {
			strRetVal = strRetVal + "  The new sum of non-removable members would have been " + iSumNonRem + ".";
		}
		
		// Manager values are read when the exception is built, so they show the state at that
		// moment.
		if (poolMgr != null) {
			strRetVal = strRetVal + "  (MaxTotalLimit=" + poolMgr.getMaxTotalLimit()
				 + ", SumMinIdleLimits=" + poolMgr.getSumMinIdleLimits()
				 + ", SumActiveMembers=" + poolMgr.getNumActiveMembers() + ")";

		}

		return strRetVal;
	}
}
