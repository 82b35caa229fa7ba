/*
 * Subclass of TPC_FCPort that adds nothing; its constructor forwards the id.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_ZoneMember extends TPC_FCPort {

	public TPC_ZoneMember(String id) {
		super(id);
	}

}
