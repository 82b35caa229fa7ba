/*
 * Switch type that adds nothing to TPC_ComputerSystem; both constructors just forward their
 * arguments.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_Switch extends TPC_ComputerSystem {

	public TPC_Switch(String id) {
		super(id);
	}


	public TPC_Switch(String iName, short iNameFormat) {
		super(iName, iNameFormat);
	}

}
