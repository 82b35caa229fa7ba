/*
 * Sends SNMP traps to a set of Snmp destinations. The destination set is static, so addDestination
 * on any instance adds to a set shared by all instances; sendTrap sends to every member, and close
 * closes every member and then empties the set. startThreads and stopThreads manage a single
 * static instance as a thread, and stopThreads waits a bounded time for it to end. main builds one
 * sample enterprise-specific trap and sends it to localhost on port 162.
 */
package com.ibm.tpc.monitor.snmp;

import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.TimeTicks;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SnmpPublisher extends Thread {
	private static SnmpPublisher alerter;

	private static PrintWriter logWriter;

	/* time alloted to events to complete prior to shutdown */
	private static final int STOP_WAIT_TIME = 300000;

	private static final int MIN_EVENT_CATEGORY = 1;

	private static final int MIN_EVENT_ID = 64;

	private static final int ID_ALLOC_SIZE = 64;

	private static int currentID = MIN_EVENT_CATEGORY;

	private static SnmpVarBind serverLocation;

	private static String tecBufEvtPath;

	/**
	 * A synchronized wrapper guards single calls only, so sendTrap and close also lock the set
	 * while they iterate over it.
	 */
	private static Set destinations = Collections.synchronizedSet(new HashSet());

	public static final int[] ALERT_TYPE_OID = { 1, 1, 3 };

	public static final String ALERT_TYPE_SLOT = "alertType";

	private Snmp snmpList;

	private boolean snmpInitialized;

	private Connection dbc;

	private StringBuffer msgBuffer = new StringBuffer(0x200);

	private long osLogHandle;

	private String tecServer;

	private int tecPort;

	private boolean alertError;

	private byte shutdownMode;

	private File tempDir;

	protected static void startThreads(ThreadGroup serverThreadGroup)  {
		alerter = new SnmpPublisher();
		alerter.start();
	}

	protected static void stopThreads(byte pShutdownMode)  {
		if (alerter == null) {
			return;
		}

		// Only the mode is set here; join then waits at most STOP_WAIT_TIME, which is 300000 ms or
		// five minutes, and an interrupt ends the wait silently.
		alerter.shutdownMode = pShutdownMode;

		// Wait a maximum of 5 minutes for event to complete
		try {
			alerter.join(STOP_WAIT_TIME);
		} catch (InterruptedException ie) {
		}
	}

	public void addDestination(String destination, int port) {
		Snmp snmp = new Snmp(destination, port);
		destinations.add(snmp);
	}

	public void close() {
		synchronized (destinations) {
			Iterator i = destinations.iterator();
			while (i.hasNext()) {
				// A failure on one destination is printed and the loop continues, so the remaining
				// destinations are still closed.
				try {
					Snmp destination =  (Snmp) i.next();
					destination.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			destinations.clear();
		}
	}

	public void sendTrap(SnmpTrap trap) {
		synchronized (destinations) {
			Iterator i = destinations.iterator();
			while (i.hasNext()) {
				// Each send is tried separately, so one failing destination does not stop delivery
				// to the others.
				try {
					Snmp destination =  (Snmp) i.next();
					destination.send(trap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}



	public static void main(String[] args) {
		SnmpPublisher publisher = new SnmpPublisher();
		
		publisher.addDestination("localhost", 162);
		
		SnmpTrap trap = new SnmpTrap();

		trap.agentAddr = new IPAddress("1.2.3.4");
		trap.enterprise = new OID("1.3.6.1.3.94");
		// genericTrap 6 marks an enterprise-specific trap, so specificTrap 6 and the enterprise
		// OID together identify it.
		trap.genericTrap = 6;
		trap.specificTrap = 6;
		trap.senderAddr = new IPAddress("1.2.3.4");
		trap.timeStamp = new TimeTicks(System.currentTimeMillis());
		
		trap.addVarBind(new OID("1.3.6.1.3.94.1.10.1.7.16.0.0.96.105.32.72.24.0.0.0.0.0.0.0.0.1"), "3");
		trap.addVarBind(new OID("1.3.6.1.3.94.1.10.1.6.16.0.0.96.105.32.72.24.0.0.0.0.0.0.0.0.1"), "2");

		
		publisher.sendTrap(trap);
		
		publisher.close();		
	}
}
