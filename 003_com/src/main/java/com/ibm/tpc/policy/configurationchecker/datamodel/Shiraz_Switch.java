/*
 * Switch form of Shiraz_ComputerSystem that adds no state. It overrides toString, and equality
 * holds only against other Shiraz_Switch objects with the same TPC ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;

public class Shiraz_Switch extends Shiraz_ComputerSystem {
	
	public Shiraz_Switch(TPC_ComputerSystem sw) {
		super(sw);
	}
			
	public String toString() {
		return "Shiraz_Switch=" + getTPC_ID();
	}
	
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_Switch))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_Switch)o).getTPC_ID())) {
			return true;
		}
		return false;
	}
}
