package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.snmp.SnmpTrap;

/**
 * Data holder for SNMP trap events.
 */
public class SNMPTrapEvent extends ExternalEvent {


	/**
	 * The SnmpTrap object capturing all of the information about the snmp trap. 
	 */
	private transient SnmpTrap snmpTrap = null;
		
	
	/** Constructor 
	 */
	public SNMPTrapEvent() {
		// This constructor also sets the trap explicitly to null, even though the field is already
		// null by default.
		super();
		eventName = "TPC_SNMP_TRAP_EVENT";
		snmpTrap = null;
	}
		
	/** Constructor 
	 * @param tmpSource event source
	 * @param tmpType event type
	 * @param trap the snmp trap
	 */
	public SNMPTrapEvent(String tmpSource, String tmpType, SnmpTrap trap) {
		super(tmpSource, tmpType);
		eventName = "TPC_SNMP_TRAP_EVENT";
		// The trap field is transient, so it is not written when the event is serialized and is
		// null after deserialization.
		snmpTrap = trap;		
	}
		
	/** Constructor 
	 * @param tmpSource event source
	 * @param tmpType event type
	 * @param trap the snmp trap
	 * @param toplvlType top level type
	 * @param toplvlID top level ID
	 * @param alertCat alert category
	 */
	public SNMPTrapEvent(String tmpSource, String tmpType, SnmpTrap trap, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
		super(tmpSource, tmpType, toplvlType, toplvlID, alertCat);
		eventName = "TPC_SNMP_TRAP_EVENT";
		snmpTrap = trap;		
	}
				
	/** Set snmp trap.
	 * @param trap the snmp trap
	 */
	public void setSnmpTrap(SnmpTrap trap) {
		snmpTrap = trap;
	}
	
	/** Return the snmp trap object.
	 * @return snmpTrap
	 */
	public SnmpTrap getSnmpTrap() {
		return snmpTrap;
	}

}
