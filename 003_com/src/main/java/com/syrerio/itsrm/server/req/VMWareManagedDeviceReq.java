/*
 * Serializable request holding an ID string and a raw list; the one-argument constructor sets only
 * the ID.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;
import java.util.ArrayList;

public class VMWareManagedDeviceReq implements Serializable {
	public String vmwareID;
	public ArrayList list;
	
	
	public VMWareManagedDeviceReq(){};
	public VMWareManagedDeviceReq(String vmwareID){
		this.vmwareID = vmwareID;
	};
	/**
	 * Inner, not static: serializing an instance also serializes its enclosing request.
	 */
	public class VMWareManagedDevice implements Serializable {
		public String sw_full_name;
		public String hypervisor_name;
	};

}
