/*
 * Subclass of TPC_SoftwareIdentity whose toString shows the TPC ID in brackets.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_SoftwareIdentity;

public class Shiraz_SoftwareIdentity extends TPC_SoftwareIdentity {
	
	public Shiraz_SoftwareIdentity(TPC_SoftwareIdentity swid) {
	}
			
	public String toString() {
		return "Shiraz_SoftwareIdentity [TPC_:" + this.getTPC_ID() + "]";
	}
}
