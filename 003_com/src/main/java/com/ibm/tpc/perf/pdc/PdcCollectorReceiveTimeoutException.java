package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcTimeoutException;

/**
 * A statistics collection timed out because the collector agent did not send its data in time.
 */
public class PdcCollectorReceiveTimeoutException extends PdcTimeoutException
{
	static final long serialVersionUID = 1L;

	/**
	 * Differs from the queue timeout only by type, so callers can tell the two waits apart.
	 */
	public PdcCollectorReceiveTimeoutException(int timeout, String message)
	{
		super(timeout, message);
	}
}
