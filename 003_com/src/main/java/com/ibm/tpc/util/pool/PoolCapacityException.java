package com.ibm.tpc.util.pool;

/**
 * Thrown if an action would result in the Pool exceeding its maximum
 * pool capacity - i.e. the maximum requested number of idle members,
 * or going below its minimum capacity when members are removed.
 *
 */
public class PoolCapacityException extends Exception {

	/**
	 * Constructs a new PoolCapacityException
	 */
	public PoolCapacityException(String message) {
        super(message);
    }

	/**
	 * Constructs a new PoolCapacityException
	 */
    public PoolCapacityException(String message, Throwable cause) {
        super(message, cause);
    }

	/**
	 * Constructs a new PoolCapacityException.  The new exception
	 * is generated with an embedded message.
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @param bAddAction - if TRUE, the action which threw this
	 * exception was to add members; if FALSE, then the 
	 * exception was caused by trying to remove idle members
	 */
	public PoolCapacityException(IPool pool, boolean bAddAction) {
        super(PoolCapacityException.generateMsg(pool, bAddAction));
    }

	/**
	 * Constructs a new PoolCapacityException.  The new exception
	 * is generated with an embedded message, as well as a 
	 * Throwable instance.
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @param bAddAction - if TRUE, the action which threw this
	 * exception was to add members; if FALSE, then the 
	 * exception was caused by trying to remove idle members
	 * @param cause - the original Throwable instance which caused the limit violation
	 */
	public PoolCapacityException(IPool pool, boolean bAddAction, Throwable cause) {
        super(PoolCapacityException.generateMsg(pool, bAddAction), cause);
    }

	/**
	 * Generate an embedded message describing the capacity violation.  This
	 * message lists the pool's member counts and limit values
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @return a String description for this Throwable.
	 */
	private static String generateMsg(IPool pool, boolean bAddAction) {
		String strRetVal = null;
		
		// the following parameters are presumed to represent an
		// invalid state of the system - do not provide further 
		// validation in this method.
		
		if (bAddAction) {
			strRetVal = "Additional members cannot be added to the pool without first resetting the pool or pool manager parameters.";
		} else {
			strRetVal = "Additional members cannot be removed from the pool without first resetting the pool parameters.";
		}
		if (pool != null) {
			strRetVal = strRetVal + "  (NumIdleMembers=" + pool.getNumIdleMembers() + ", NumActiveMembers=" + pool.getNumActiveMembers();
			if (bAddAction) {
				strRetVal = strRetVal + ", MaxIdleLimit=" + pool.getMaxIdleLimit()
					 + ", MaxActiveLimit=" + pool.getMaxActiveLimit();
				// Manager figures are added only when the pool is registered with a manager.
				if (pool.getPoolManager() != null) {
					strRetVal = strRetVal + ", MaxTotalLimit=" + pool.getPoolManager().getMaxTotalLimit()
						 + ", PoolMgrActiveMembers=" + pool.getPoolManager().getNumActiveMembers();
				}
			} else {
				strRetVal = strRetVal + ", MinIdleLimit=" + pool.getMinIdleLimit();
			}
			
			strRetVal = strRetVal + ")";
		}
		
		return strRetVal;
	}
}
