/*
 * A DataCollectorException subtype that adds no state, only a serialization id.
 */
package com.ibm.collector;

import com.ibm.srm.dc.runtime.exception.DataCollectorException;

public class QueueTimeoutException extends DataCollectorException {
	private static final long serialVersionUID = -3100588712649173095L;
}
