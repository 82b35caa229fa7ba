package com.ibm.tpc.util.pool;

/**
 * Thrown if a lease() method request cannot be honored
 * by a pool, pool manager, or factory.
 *
 */
public class PoolExhaustedException extends Exception {

	/**
	 * Constucts a new PoolExhaustedException 
	 */
	public PoolExhaustedException(String message) {
        super(message);
    }

	/**
	 * Constucts a new PoolExhaustedException 
	 */
    public PoolExhaustedException(String message, Throwable cause) {
        super(message, cause);
    }

	/**
	 * Constructs a new PoolExhaustedException.  The new exception
	 * is generated with an embedded message.
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @param iMinReq - the minimum requested objects to be returned
	 */
	public PoolExhaustedException(IPool pool, int iMinReq) {
        super(PoolExhaustedException.generateMsg(pool, iMinReq));
    }

	/**
	 * Constructs a new PoolExhaustedException.  The new exception
	 * is generated with an embedded message, as well as a 
	 * Throwable instance.
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @param iMinReq - the minimum requested objects to be returned
	 * @param cause - the original Throwable instance which caused the limit violation
	 */
	public PoolExhaustedException(IPool pool, int iMinReq, Throwable cause) {
        super(PoolExhaustedException.generateMsg(pool, iMinReq), cause);
    }

	/**
	 * Generate an embedded message describing the exhausted pool.  This
	 * message lists the pool name and limit values
	 * @param pool - an IPool object where the limit
	 * violation has occurred.
	 * @return a String description for this Throwable.
	 */
	private static String generateMsg(IPool pool, int iMinReq) {
		String strRetVal = null;
		// the values are presumed to represent invalid states, do not validate
		// them here...
		if (pool != null) {
			strRetVal = "The maximum capacity of pool " + pool.getPoolName() + " (" + pool.getMaxActiveLimit() + ")";
			if (pool.getPoolManager() != null) {
				strRetVal = strRetVal + " or the maximum capacity of its pool manager (" + pool.getPoolManager().getMaxTotalLimit() + ")";
			}
			strRetVal = strRetVal + " is insufficient to satisfy the current request for " + iMinReq + " objects."
				 + "  (Members=" + pool.getNumMembers() + ", Active=" + pool.getNumActiveMembers();

			if (pool.getPoolManager() != null) {
				IPoolManager ipm = pool.getPoolManager();
				strRetVal = strRetVal + ", PoolMgrMembers=" + ipm.getNumMembers()
					 + ", PoolMgrActive=" + ipm.getNumActiveMembers();
				// Effective member counts exist only on the PoolManager class, not on the
				// IPoolManager interface, so they appear only for that implementation.
				if (ipm instanceof PoolManager) {
					PoolManager pm = (PoolManager)ipm;
					strRetVal = strRetVal + ", PoolMgrEffMembers=" + pm.getEffectiveNumMembers()
						 + ", PoolMgrEffNonRemv=" + pm.getEffectiveNumNonRemovableMembers();
				}
			}
			
			strRetVal = strRetVal + ")";
		}

		return strRetVal;
	}
}
