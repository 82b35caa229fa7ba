package com.ibm.tpc.smac.util;

import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;

/**
 * A delivery unit as the body of a CDMI container request: ClientApplication writes it as an
 * application/cdmi-container entity.
 */
public class SmacDURestWrapper extends SMACDeliveryUnit {
	/**
	 * Kept fixed so that serialized instances stay readable from build to build.
	 */
	private static final long serialVersionUID = 1L;
}
