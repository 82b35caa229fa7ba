package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcTimeoutException;

/**
 * A statistics collection timed out because the collector agent did not pick up the request from its queue in time.
 */
public class PdcCollectorQueueTimeoutException extends PdcTimeoutException
{
	static final long serialVersionUID = 1L;

	/**
	 * Differs from the receive timeout only by type, so callers can tell the two waits apart.
	 */
	public PdcCollectorQueueTimeoutException(int timeout, String message)
	{
		super(timeout, message);
	}
}
