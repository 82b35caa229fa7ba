/*
 * Receives SNMP v1 traps and starts the SNMP trap pipeline. filter traces a trap's varbinds and
 * asks EventFilter whether any filter matches it. handle routes each trap either to the SoNAS
 * initial queue or to the event correlator. initialize reads the trap and forwarding ports, then
 * starts a SocketManager thread and an SNMPReceiver that is given this monitor and an
 * SnmpV2Monitor; shutdown needs initialize to have run first. The message counters are static, so
 * SnmpV2Monitor traps, which pass through the inherited filter and handle, are counted in them
 * too.
 */
package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.outbandchangeagent.OutbandChangeAgentProperty;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpConstants;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpInitialQueue;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.TrapFilter;
import com.syrerio.snmp.TrapListener;
import com.syrerio.snmp.data.OctetString;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnmpMonitor implements TrapFilter, TrapListener  {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Both loggers are the correlator factory's static loggers, so tracing here is switched on and
	 * off together with the rest of the event correlator.
	 */
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
	static final String className = SnmpMonitor.class.getName();

	/**
	 * Public and read only in initialize; if a caller leaves it null, initialize creates a default
	 * property object to read the ports from.
	 */
	public OutbandChangeAgentProperty iSnmpCAP = null;
	public ResourceBundle resourceBundle = null;

	private EventCorrelatorFactory eventMonitor = null;
	private SnmpV2Monitor snmpV2Monitor = null;
	private SocketManager sManager = null;
	private SNMPReceiver sReceiver = null;

	/**
	 * Static, so these totals add up across every SnmpMonitor and SnmpV2Monitor instance; callers
	 * read them through the two static getters.
	 */
	private static long snmpMessagesTotal = 0;
	private static long snmpMessagesFiltered = 0;


	public SnmpMonitor(EventCorrelatorFactory eventMonitor)
	{
		String methodName = "SnmpMonitor";

		this.eventMonitor = eventMonitor;

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		}
	}


	/*
	 * Escapes every bare "&" as "&amp;", leaving existing "&amp;" sequences as they are.
	 */
	private String convertSpecialSymbol(String value)
	{
		char ampersand = '&';
		String newline = new String();

		for(int i=0; i<value.length(); i++)
		{
			if(value.charAt(i) == ampersand)
			{
				// Fewer than five characters left means the "&" cannot start "&amp;", so it is
				// always escaped; for example "a&b" becomes "a&amp;b".
				if((value.substring(i,value.length()).length()) >= 5)
				{
					// When "&amp;" is already present, only the "&" is copied here, and the loop
					// copies "amp;" one character at a time, so "a&amp;b" comes back unchanged.
					if((value.substring(i,i+5).equals("&amp;")))
					{
						newline = newline.concat(String.valueOf(value.charAt(i)));
					}
					else
					{
						newline = newline.concat("&amp;");
					}
				}
				else
				{
					newline = newline.concat("&amp;");
				}
			}
			else
			{
				newline = newline.concat(String.valueOf(value.charAt(i)));
			}
		}
		return newline;
	}


	public void handle (SnmpTrap trap)
	{
		String methodName = "handle";
		// Counted before routing, so a trap whose posting later throws is still included in the
		// total.
		snmpMessagesTotal++;

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Any exception from classifying or posting is printed and swallowed, so the exit trace
		// still runs and the caller never sees the failure.
		try{
			// Check if the trap is a SoNAS trap
			if (SonasSnmpConstants.isSoNASEvent(trap)) {
				// Add trap to SoNAS SNMP Initial Thread Queue
				SonasSnmpInitialQueue.addTrapToQueue(trap);
			}
			else {
				// Post to ECFactory
				eventMonitor.postSnmpEvent(trap);
			}
		}
		catch (Exception e8){
			e8.printStackTrace();
		}
		if(traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

   /**
    * Traces the received trap and returns true if no event filter matched it.
    */
	public boolean filter (SnmpTrap trap)  
	{
		System.currentTimeMillis();
		String methodName = "filter";

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if(traceLogger.isLogging())
		{
			StringBuffer variables = new StringBuffer();

			// Builds one "(oid=value)" line per varbind; OctetString values use their display
			// form, and all other types use the printable value.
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

			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Trap Received:\n" +
					"\taddress="+ trap.agentAddr +" enterprise="+trap.enterprise+" generictrap="+
					trap.genericTrap+ " specifictrap="+trap.specificTrap+ "\n"+ variables);
		}

		// A non-null result names the matching filter and is logged as such; null means no filter
		// matched, which is what increments snmpMessagesFiltered and makes this method return
		// true.
		String filter = EventFilter.filterTrap(trap);
		if (null == filter) {
			snmpMessagesFiltered++;
		}

		if(traceLogger.isLogging() && (filter != null)){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Filtered by filter " + filter);
		}
		if(traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, filter == null);
		}
		
		System.currentTimeMillis();

		return filter == null;
	}

	public boolean initialize() 
	{
		String methodName = "initialize";

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if (iSnmpCAP == null)
		{
			iSnmpCAP = new OutbandChangeAgentProperty();
		}

		// Integer.parseInt throws NumberFormatException on a non-numeric property, and nothing
		// here catches it, so initialize throws rather than returning false.
		int trapPort = Integer.parseInt(iSnmpCAP.getSnmpTrapPort());

		if (traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "SnmpChangeAgent_TrapPort = " + trapPort);
		}

		int forwardingPort = Integer.parseInt(iSnmpCAP.getSnmpForwardingPort());
		if (traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "SnmpChangeAgent_ForwardingPort = " + forwardingPort);
		}

		// SocketManager starts before the receiver, and both are given the same forwarding port
		// number.
		sManager = new SocketManager(trapPort, forwardingPort);
		sManager.start();
		snmpV2Monitor = new SnmpV2Monitor(eventMonitor);
		sReceiver = new SNMPReceiver(forwardingPort, this, snmpV2Monitor);
		sReceiver.start();

		if (traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// Always true once reached; every failure above surfaces as an exception instead.
		return true;

	}

	public boolean shutdown() 
	{
		String methodName = "shutdown";

		boolean stopped = false;

		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Only requests stops and returns at once without waiting for the threads to end; sManager
		// and sReceiver are null unless initialize ran, so calling this first throws
		// NullPointerException.
		sManager.requestStop();
		sReceiver.requestStop();
		SonasSnmpInitialQueue.shutdownNow();

		stopped = true;

		if(traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return stopped;
	}

	public static void main(String[] args) {
		// Test harness: starts the monitor, then sends one sample trap every 10 seconds for five
		// rounds through SnmpPublisher.main, and finally ends the JVM.
		SnmpMonitor mon = new SnmpMonitor(new EventCorrelatorFactory());
		mon.initialize();
		for (int i=0;i<5;i++) {
			try {
				Thread.sleep(10000);
			} catch (Exception e) {
			}
			SnmpPublisher.main(null);
		}
		System.exit(0);
	}


	public static long getSnmpMessagesFiltered() {
		return snmpMessagesFiltered;
	}


	public static long getSnmpMessagesTotal() {
		return snmpMessagesTotal;
	}
}
