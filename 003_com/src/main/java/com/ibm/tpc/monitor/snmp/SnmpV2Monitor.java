/*
 * Handles SNMPv2 traps by turning them into v1 traps and reusing SnmpMonitor. filter rejects any
 * PDU that is not an SnmpV2Trap, converts the trap with mapToV1Trap, stores the result in v1Trap
 * and returns the v1 filter's answer. handle ignores its argument and passes the stored v1Trap to
 * the v1 handle. handle therefore depends on filter having just run for the same trap on the same
 * instance.
 */
package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpV2PDU;
import com.syrerio.snmp.SnmpV2Trap;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.V2TrapFilter;
import com.syrerio.snmp.V2TrapListener;
import com.syrerio.snmp.data.Counter64;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.util.Iterator;
import java.util.Vector;

public class SnmpV2Monitor extends SnmpMonitor implements V2TrapFilter, V2TrapListener
{
	private EventCorrelatorFactory eventMonitor = null;

	private SnmpTrap v1Trap = null;

	public SnmpV2Monitor(EventCorrelatorFactory eventMonitor)
	{
		super(eventMonitor);
		String methodName = "SnmpMonitor";

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		}
	}

	public void handle (SnmpV2PDU trap)
	{
		String methodName = "handlev2";


		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// The argument is not used; the v1 trap converted by the most recent filter call is what
		// gets posted.
		super.handle(v1Trap);

		if(traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	public boolean filter (SnmpV2PDU trap)
	{
		System.currentTimeMillis();
		String methodName = "filterv2";

		if (!(trap instanceof SnmpV2Trap))
		{
			return false;
		}

		// Stored in the field because the matching handle call has no other way to reach the
		// converted trap.
		v1Trap = mapToV1Trap((SnmpV2Trap)trap);
		if (v1Trap == null)
		{
			return false;
		}

		// The entry trace comes after the early returns, so rejected PDUs leave no trace record.
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if(traceLogger.isLogging())
		{
			StringBuffer variables = new StringBuffer();

			Vector varList = trap.varBindList();
			Iterator i = varList.iterator();
			while(i.hasNext())
			{
				SnmpVarBind varbind = (SnmpVarBind)i.next();
				variables.append("\t(" + varbind.get_printable_oid()+"=");
				if (varbind.get_value() instanceof OctetString)
				{
					variables.append((((OctetString)varbind.get_value()).toDisplayString()) + ")\n");
				}
				else
				{
					variables.append(varbind.get_printable_value()+")\n");
				}
			}
		}
		if(traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// Delegating counts the trap in the shared static counters and applies the same
		// EventFilter rules as v1 traps.
		boolean result = super.filter(v1Trap);

		return result;
	}

	private SnmpTrap mapToV1Trap(SnmpV2Trap v2Trap)
	{
		// These are the standard snmpTraps prefix and the snmpTrapEnterprise.0 varbind OID used
		// when mapping v2 traps to v1.
		OID Snmp_StandardTraps = new OID("1.3.6.1.6.3.1.1.5");
		OID SnmpTrapEnterpriseOID = new OID("1.3.6.1.6.3.1.1.4.3.0");

		OID oid = null;
		Vector varList = v2Trap.varBindList();
		// A v2 trap must begin with sysUpTime and snmpTrapOID; fewer than two varbinds, or wrong
		// value types, give null, and filter then returns false.
		if (varList == null || varList.size() < 2)
		{
			return null;
		}
		SnmpVarBind varbind_SysUpTime = (SnmpVarBind) varList.elementAt(0);
		SnmpVarBind varbind_TrapOID = (SnmpVarBind) varList.elementAt(1);
		SnmpVarBind varbind_Enterprise = null;

		if (!(varbind_SysUpTime.get_value() instanceof TimeTicks)
				|| !(varbind_TrapOID.get_value() instanceof OID))
		{
			return null;
		}

		SnmpTrap trap = new SnmpTrap();

		// The first two varbinds are sysUpTime and snmpTrapOID
		Iterator i = varList.iterator();
		i.next();
		i.next();
		while(i.hasNext())
		{
			SnmpVarBind varbind = (SnmpVarBind)i.next();
			// SNMPv1 has no Counter64 type, so such varbinds are dropped, and the
			// snmpTrapEnterprise varbind is kept aside for the enterprise field rather than
			// copied.
			if (varbind.get_value() instanceof Counter64)
			{
				continue;
			}
			else if (varbind.get_oid().equals(SnmpTrapEnterpriseOID))
			{
				varbind_Enterprise = varbind;
			}
			else
			{
				trap.varBindList.addElement(varbind);
			}
		}

		// A v2 PDU has no agent-address field, so the sender address fills both addresses.
		trap.agentAddr = new IPAddress(v2Trap.senderAddr);
		trap.communityString =  new OctetString(v2Trap.communityString);
		trap.senderAddr = new IPAddress(v2Trap.senderAddr);

		trap.timeStamp = (TimeTicks)varbind_SysUpTime.get_value() ;
		OID trapOID = (OID) varbind_TrapOID.get_value();
		if (trapOID.value == null || trapOID.value.length < 2)
		{
			return null;
		}
		int OID_length = trapOID.value.length;

		// A standard trap OID has 10 elements under the snmpTraps prefix and maps its last element
		// to the generic code minus one; for example 1.3.6.1.6.3.1.1.5.3 gives genericTrap 2 and
		// specificTrap 0.
		if ((OID_length == 10) && (trapOID.value[9] <= 6) && (trapOID.startsWith(Snmp_StandardTraps)))
		{
			trap.specificTrap = 0;
			trap.genericTrap = (int)trapOID.value[9] - 1;
			if (varbind_Enterprise != null)
			{
				trap.enterprise = (OID) varbind_Enterprise.get_value()  ;
			}
			else
			{
				trap.enterprise = Snmp_StandardTraps ;
			}
		}
		else
		{
			// Otherwise the trap is enterprise-specific: its last element is the specific code,
			// and a 0 before it is dropped too. For example 1.3.6.1.4.1.9999.0.5 gives enterprise
			// 1.3.6.1.4.1.9999 and specificTrap 5.
			trap.genericTrap = 6;
			trap.specificTrap = (int)trapOID.value[OID_length - 1 ] ;

			if (trapOID.value[OID_length - 2] == 0)
			{
				trap.enterprise = new OID(trapOID.value, OID_length-2) ;
			}
			else
			{
				trap.enterprise = new OID(trapOID.value, OID_length-1) ;
			}
		}

		return trap;
	}
}
