/*
 * Reuses the IFS probe job but supplies an SVC64NAPIProbe as its SVC command handler.
 */
package com.ibm.tpc.ep.svc;

public class IFS64NAPIProbe extends IFSNAPIProbe {

	@Override
	 protected SVC64NAPIProbe newSVCNAPIProbe() {
		return new SVC64NAPIProbe();
	}
}
