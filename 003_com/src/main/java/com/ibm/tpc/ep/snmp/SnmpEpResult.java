/*
 * Carries the outcome of one SNMP zoning operation: the operation name, the vsan, zone set, zone,
 * member and alias it acted on, and the SNMP error status with its text. Setting the status also
 * fills in the matching message, so the two stay paired. toString adds to the parent's text one
 * block for each sub-result, each of which is read as this class.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.syrerio.snmp.SnmpPDU;

public class SnmpEpResult extends TPCResult {

	private String operation;
	private String vSan;
	private String zoneSet;
	private String zone;
	private String member;
	private String alias;

	/**
	 * Stays 0 until setSnmpErrorStatus is called, and the message stays null until then.
	 */
	private int snmpErrorStatus;
	private String snmpErrorMessage;

	public SnmpEpResult(String operation, String vSan, String zoneSet,
			String zone, String member, String alias) {
		super();
		this.operation = operation;
		this.vSan = vSan;
		this.zoneSet = zoneSet;
		this.zone = zone;
		this.member = member;
		this.alias = alias;
	}

	public SnmpEpResult() {
		super();

	}

	public SnmpEpResult(int rc, int status, TPCMessage msg) {
		super();
		this.rc = rc;
		this.msg = msg;
	}
	
	/**
	 * Success is judged only by the inherited return code, zero meaning success; the SNMP error
	 * status plays no part.
	 */
	boolean operationSucceeded() {
		return getRc() == 0;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getvSan() {
		return vSan;
	}

	public void setvSan(String vSan) {
		this.vSan = vSan;
	}

	public String getZoneSet() {
		return zoneSet;
	}

	public void setZoneSet(String zoneSet) {
		this.zoneSet = zoneSet;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * @return the snmpErrorStatus
	 */
	public int getSnmpErrorStatus() {
		return snmpErrorStatus;
	}

	/**
	 * @param snmpErrorStatus the snmpErrorStatus to set
	 */
	public void setSnmpErrorStatus(int snmpErrorStatus) {
		this.snmpErrorStatus = snmpErrorStatus;
		// The message is always derived from the status here and has no setter of its own, so it
		// cannot drift from the status.
		this.snmpErrorMessage = SnmpPDU.getErrorStatusString(snmpErrorStatus);
	}

	/**
	 * @return the snmpErrorMessage
	 */
	public String getSnmpErrorMessage() {
		return snmpErrorMessage;
	}

	public String toString() {
		String text = super.toString();
		String sep = System.getProperty("line.separator");

		if (subResults != null) {
			for (int i = 0; i < subResults.length; i++) {
				// Every sub-result must be an SnmpEpResult, or this cast throws
				// ClassCastException.
				SnmpEpResult ep = (SnmpEpResult) subResults[i];
				text += sep + "Operation: " + ep.getOperation()	+ sep + "TpcMessage: ";
				
				// A null part adds a single space in place of its text, while a null member adds
				// nothing.
				text += ((ep.getResults() != null) ? "Result:"	+ arrayToString(ep.getResults()) + sep : " ");
				text += ((ep.getTPCMessage() != null) ? ep.getTPCMessage() + sep : " ");
				text += ((ep.getReturnException() != null) ? ep.getReturnException() + sep : " ");
				text += ((ep.getSnmpErrorMessage() != null) ? ep.getSnmpErrorMessage() + sep : " ");
				text += (ep.getvSan() != null) ? (" vsan: " + ep.getvSan()) : " ";
				text += (ep.getZoneSet() != null) ? (" zset:" + ep.getZoneSet())
						: " ";
				text += (ep.getZone() != null) ? (" zone: " + ep.getZone()) : " ";
				text += (ep.getAlias() != null) ? (" alias: " + ep.getAlias())
						: " ";
				text += (ep.getMember() != null) ? (" member: " + ep.getMember())
						: "";
				text += sep;
			}
		}

		return text;
	}

	private String arrayToString(Object[] arrObj) {
		String s = "";
		
		for (Object o: arrObj) {
			// Each element must be non-null, since toString is called on it; every item is
			// followed by one space, so ["a","b"] gives "a b ".
			s += o.toString() + " ";
		}
		
		return s;
	}
}
