/*
 * Wraps one SNMP PDU of either kind and routes each call to the v3 PDU when the version is 3, and
 * otherwise to the older-version PDU. The single-argument constructor leaves the version at 1, so
 * it always uses v1PDU. The two-argument constructor must be given 3 for its v3PDU to be used.
 */
package com.ibm.tpc.discovery.snmp.helper;

import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;

public class SNMPpdu {
	public static final int GETNEXT =1;
	public static final int NOERROR =0;
	public static final int AUTH_ERR =16;
	public static final int TIMEOUT =100;
	private byte snmpVersion=1;
	protected SnmpV3PDU v3PDU;
	protected SnmpPDU v1PDU;
	
	
	public SNMPpdu(SnmpPDU v1PDU) {
		super();
		
		this.v1PDU = v1PDU;
	}

	public SNMPpdu(SnmpV3PDU v3PDU, byte snmpVersion) {
		super();
		this.v3PDU = v3PDU;
		this.snmpVersion = snmpVersion;
	}
	public void setOperation(int operation) {
		if ( snmpVersion ==3) v3PDU.operation = operation;
		else v1PDU.operation =operation;
	}
	public void addVarBind(OID oid) {
		if ( snmpVersion ==3) v3PDU.addVarBind (oid);
		else v1PDU.addVarBind (oid);
	}
	public  String getErrorStatusString() {
		if ( snmpVersion ==3) return v3PDU.getErrorStatusString ();
		else return v1PDU.getErrorStatusString ();
	}
	public String getErrorStatusString(int errno) {
		// Dispatches to the static lookup of the matching library class, so it needs only the
		// version and not the wrapped PDU.
		if (snmpVersion ==3) return SnmpV3PDU.getErrorStatusString (errno);
		else return  SnmpPDU.getErrorStatusString (errno);
	}
	public int getErrorStatus() {
		if( snmpVersion ==3) return v3PDU.errorStatus;
		else return v1PDU.errorStatus;
	}
	public SnmpVarBind  varBindAt(int position) {
		if ( snmpVersion ==3) return v3PDU.varBindAt (position);
		else return v1PDU.varBindAt (position);
		
	}
	public int varBindListSize() {
		if (snmpVersion ==3 ) return v3PDU.varBindListSize ();
		else return v1PDU.varBindListSize ();
	}
	
	
	}
