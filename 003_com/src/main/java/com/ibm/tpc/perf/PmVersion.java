package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.TPCVersion;

/** The API version of the performance manager service: the product's version and levels. */
public class PmVersion extends TPCVersion {

	/**
	 * Adds nothing to TPCVersion; the service's version only gets its own type.
	 */
	private static final long serialVersionUID = 1L;
}
