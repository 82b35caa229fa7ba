/*
 * Host form of Shiraz_ComputerSystem that adds a collection of HBAs beside the single HBA link it
 * inherits. Equality by TPC ID holds only against other Shiraz_Host objects.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;

import java.util.Collection;

public class Shiraz_Host extends Shiraz_ComputerSystem
{
	private Collection HBAs;
	
	public Shiraz_Host(TPC_ComputerSystem host) {
		super(host);
	}
	
	public String toString() {
		return "Shiraz_Host=" + getTPC_ID();
	}	

	public Collection getHBAs() {
		return HBAs;
	}

	public void setHBAs(Collection hbas) {
		HBAs = hbas;
	}
	
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_Host))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_Host)o).getTPC_ID())) {
			return true;
		}
		return false;
	}
}
