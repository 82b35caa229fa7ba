package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.snmp.helper.SNMPSessionTPC;
import com.ibm.tpc.discovery.snmp.helper.SNMPpduTPC;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

abstract public class SNMPScanner extends Scanner
{
	static final String className = SNMPScanner.class.getName();
	
	// Indicates that the last SNMP call failed to return any data due to an indeterminate error.
	public boolean ERROR_FLAG = false;
	// Indicates that the last SNMP call failed to return any data due to a time-out.
	public boolean TIMEOUT_FLAG = false;
	
	
	// Attributes for the Cisco VSAN scan
	private boolean doSwitchPing = false;
	private int queryRetryDelay = 100;
	private int capabilityRetryCount = 2;
	/**
	 * 256 bytes hold 2048 bits, one per VSAN in each half of the range.
	 */
	protected byte[] discovery2kList = new byte[256];
	protected byte[] discovery4kList = new byte[256];
	final String CISCOFCSSTARTDISCOVERY;
	final String CISCOFCSVSANDISCOVERYLIST2K;
	final String CISCOFCSVSANDISCOVERYLIST4K;

	// ----------------------------------------------------------------------
	//	I. SNMP 
	// ----------------------------------------------------------------------

	public SNMPpduTPC[] getSnmpPdu(SNMPAgent agent, String alist[])
	throws SnmpSocketException,  UnknownHostException, Exception
	{
		String methodName = "getSnmpPdu";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className, methodName);

		SNMPSessionTPC session  = null;
		SNMPpduTPC rsp;
		Vector rsplist = new Vector();
		boolean done;

		// serialize SNMP access per ip target
		String ipTarget = agent.getIpAddress();
		// One lock object per IP address, so only one session at a time talks to a given agent
		// from this scanner.
		Object IPlock = this.getLock(ipTarget);
		synchronized(IPlock)
		{

			try {

				new TPCResult();
            	session  = new SNMPSessionTPC(agent);
				session.open();
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
			}
			catch (SnmpUnknownHostException se)
			{
				removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, se);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, se);
				throw new UnknownHostException(ipTarget);
		 	}
			catch (SnmpSocketException e)
			{
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				throw e;
		 	}
			catch (Exception e)
			{
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				throw e;
		 	}

			SNMPpduTPC getnext = session.makePDU();
			getnext.setOperation(1);
		
			for (int i = 0; i < alist.length; i++)
			{
				OID oid = new OID(alist[i]);
				getnext.addVarBind(oid);
			}
	
			done = false;
			// These flags are instance fields, not locals, so concurrent scans of different
			// targets on this object overwrite each other's results.
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;
			
			// Walks the table with GETNEXT. Each in-range response is reused as the next request,
			// so the walk resumes after the last OID returned. It stops on the first OID outside
			// alist[0], on an error status or on a null response. Only alist[0] decides the
			// subtree, whatever the other OIDs are.
			while (!done)
			{	
				rsp = session.send(getnext);
				
				if (rsp != null)
				{
				
					// Error status 2 aborts the walk with an exception, and anything already
					// collected is discarded.
					if(rsp.getErrorStatus()==2)
					{
						removeSnmpTimeout(ipTarget);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Missing UniqueId Exception from "+ ipTarget);
						throw new MissingUniqueIdException();
					}
				
					if (rsp.getErrorStatus() == 0)
					{
						try{
							OID rspOID = rsp.varBindAt(0).getOID();
							// Only the first varbind is checked against the root; the response is
							// kept whole.
							if (rspOID.startsWith( new OID(alist[0] ) ))
							{
								rsplist.addElement(rsp);
								getnext = rsp;
								getnext.setOperation(1);
							}
							else
							{
								done = true;

							}
						} catch (Exception e) {
							// A response that cannot be read ends the walk and keeps what was
							// collected so far. Nothing is retried here despite the log text; the
							// caller sees ERROR_FLAG.
							done = true;
							try
							{
								// Paces the next caller's query to the same target, since the lock
								// is still held during the sleep.
								Thread.sleep(queryRetryDelay);
							}
							catch (Exception e2) {}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
								"Incomplete SNMPpdu Response Error for IP Target "+ipTarget+"!!!  This shouldn't happen so retry... :\n" + rsp.toString());
						}
					} 
					else
					{
						done = true;
						try
						{
							Thread.sleep(queryRetryDelay);
						}
						catch (Exception e) {}
						ERROR_FLAG = true;
						// Status 100 marks a time-out, as distinct from other errors. The flag
						// decides below whether the target is recorded as timing out.
						if(rsp.getErrorStatus()==100)TIMEOUT_FLAG=true;
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
								"SNMPpdu Response Error = "+ rsp.getErrorStatus() +" ("+ rsp.getErrorStatusString() +")!! IP Target is not responding properly." + ipTarget);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
								"SNMPpdu Response Error for IP Target "+ipTarget+" :\n" + rsp.toString());

						
						if(TIMEOUT_FLAG && doSwitchPing)
						{
							pingSwitch(ipTarget);
						}
					}
				}
				else 
				{
					done = true;
					try
					{
						Thread.sleep(queryRetryDelay);
					}
					catch (Exception e) {}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
						"SNMPpdu Response = null from "+ipTarget+"!!!  This shouldn't happen so retry..." );
				}
			}
			// The time-out record for this target is updated once per call from the final state of
			// the flags. Every session-open failure clears it before rethrowing.
			if(TIMEOUT_FLAG)addSnmpTimeout(ipTarget);
			else removeSnmpTimeout(ipTarget);
			
		}
		SNMPpduTPC[] resultPdu = new SNMPpduTPC[rsplist.size()];
		rsplist.toArray(resultPdu);
	
		if (traceLogger != null && traceLogger.isLogging())	traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

		return resultPdu;
	}

	
	/**
	 * Sends a single GETNEXT for one OID and returns at most one response. With logErrors false,
	 * the time-out record, the error tracing and the switch ping are all left alone. The session
	 * is closed only when retries or timeout is not -1, and never when opening it fails.
	 */
	private SNMPpduTPC[] getSingleSnmpPdu(SNMPAgent agent, String alist, int retries, int timeout, int retryDelay, boolean logErrors)
	throws SnmpSocketException,  UnknownHostException, Exception
	{
		String methodName = "getSingleSnmpPdu";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className, methodName);

		SNMPSessionTPC session;
		SNMPpduTPC rsp;
		Vector rsplist = new Vector();

		// serialize SNMP access per ip target
		String ipTarget = agent.getIpAddress();
		Object IPlock = this.getLock(ipTarget);
		synchronized(IPlock)
		{

			try {

				new TPCResult();
				session  = new SNMPSessionTPC(agent);
				session.open();
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
			}
			catch (SnmpUnknownHostException se)
			{
				if (logErrors) removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, se);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, se);
				throw new UnknownHostException(ipTarget);
		 	}
			catch (SnmpSocketException e)
			{
				if (logErrors) removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				throw e;
		 	}
			catch (Exception e)
			{
				if (logErrors) removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from "+ ipTarget);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				// Generic open failures are wrapped with code -7002 here, while getSnmpPdu
				// rethrows them unchanged.
				throw new EPHdlrRunException(-7002, e);
		 	}

			SNMPpduTPC getnext = session.makePDU();
			getnext.setOperation(1);
		
			OID oid = new OID(alist);
			getnext.addVarBind(oid);
	
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;
			
			rsp = session.send(getnext);
				
			if (rsp != null)
			{
			
				if(rsp.getErrorStatus()==2)
				{
					if (logErrors) removeSnmpTimeout(ipTarget);
					if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Missing UniqueId Exception from "+ ipTarget);
					// The same close rule applies before throwing, so the -1 sentinel paths keep
					// their session open on this path too.
					if (retries != -1 || timeout != -1) 
					{
						if (session != null) session.close();
					}
					throw new MissingUniqueIdException();
				}
			
				if (rsp.getErrorStatus() == 0)
				{
					try{
						OID rspOID = rsp.varBindAt(0).getOID();
						// A response outside the requested subtree is dropped without raising
						// ERROR_FLAG, so an empty result with both flags false means there is no
						// such object.
						if (rspOID.startsWith( new OID(alist ) ))
						{
							rsplist.addElement(rsp);
						}
					} catch (Exception e) {
						try
						{
							Thread.sleep(retryDelay);
						}
						catch (Exception e2) {}
						ERROR_FLAG = true;
						if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
							"Incomplete SNMPpdu Response Error for IP Target "+ipTarget+"!!!  This shouldn't happen so retry... :\n" + rsp.toString());
					}
				} 
				else
				{
					try
					{
						Thread.sleep(retryDelay);
					}
					catch (Exception e) {}
					ERROR_FLAG = true;
					if(rsp.getErrorStatus()==100)TIMEOUT_FLAG=true;
					if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
							"SNMPpdu Response Error = "+ rsp.getErrorStatus() +" ("+ rsp.getErrorStatusString() +")!! IP Target is not responding properly." + ipTarget);
					if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
							"SNMPpdu Response Error for IP Target "+ipTarget+" :\n" + rsp.toString());

					
					if(TIMEOUT_FLAG && doSwitchPing)
					{
						if(logErrors)pingSwitch(ipTarget);
					}
				}
			}
			else 
			{
				try
				{
					Thread.sleep(retryDelay);
				}
				catch (Exception e) {}
				ERROR_FLAG = true;
				if (traceLogger != null && traceLogger.isLogging() && logErrors) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
					"SNMPpdu Response = null from "+ipTarget+"!!!  This shouldn't happen so retry..." );
			}
			
			if (retries != -1 || timeout != -1) 
			{
				if (session != null) session.close();
			}
			if(logErrors)
			{
				if(TIMEOUT_FLAG)addSnmpTimeout(ipTarget);
				else removeSnmpTimeout(ipTarget);
			}
		}
		SNMPpduTPC[] resultPdu = new SNMPpduTPC[rsplist.size()];
		rsplist.toArray(resultPdu);
	
		if (traceLogger != null && traceLogger.isLogging())	traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

		return resultPdu;
	}
	
	
	/**
	 * Sends a single SET that writes both VSAN bitmaps and sets the start-discovery object to 1,
	 * asking the switch to rediscover those VSANs. A null agent is ignored.
	 */
	protected void refreshCiscoFcsMib(SNMPAgent agent, 
		Vector vsanIndices)
	throws SnmpSocketException,  UnknownHostException, Exception
	{
		String methodName = "refreshCiscoFcsMib";

		if (agent == null) return;		
		String ip = agent.getIpAddress();
		
		SNMPSessionTPC session  = null;
		SNMPpduTPC rsp;

		// serialize SNMP access per ip target
		String ipTarget = agent.getIpAddress();
		Object IPlock = this.getLock(ipTarget);
		synchronized(IPlock)
		{

			try {

				new TPCResult();
            	session  = new SNMPSessionTPC(agent);
				session.open();
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
			}
			catch (SnmpUnknownHostException se)
			{
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, se);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from "+ ip);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, se);
				throw new UnknownHostException(ip);
		 	}
			catch (SnmpSocketException e)
			{
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from "+ ip);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				throw e;
		 	}
			catch (Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from "+ ip);
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName, e);
				throw e;
		 	}

			SNMPpduTPC set = session.makePDU();
			set.setOperation(3);
			
			// Fills the shared bitmap fields, so they must be built and sent within the same
			// locked region.
			getDiscoveryLists(vsanIndices);
			
			OctetString discovery2kOctet = new OctetString(discovery2kList);
			set.addVarBind(CISCOFCSVSANDISCOVERYLIST2K,discovery2kOctet);
			
			OctetString discovery4kOctet = new OctetString(discovery4kList);
			set.addVarBind(CISCOFCSVSANDISCOVERYLIST4K,discovery4kOctet);
			
			Integer startDiscovery = new Integer(1);
			set.addVarBind(CISCOFCSSTARTDISCOVERY,startDiscovery);
			
			
			rsp = session.send(set);
			
			// Throws NullPointerException if send returns null. A non-zero status is only traced,
			// not thrown.
			if (rsp.getErrorStatus() != 0)
			{
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Could not refresh Cisco FCS MIB"+ ip + ". Error status: " + rsp.getErrorStatus());
			}
			else
			{
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "refresh Cisco FCS MIB " + ip + "successful");
			}
		}
	}
	
	
	protected void getDiscoveryLists (Vector vsanIndices)
	{
		Iterator vsanIterator = vsanIndices.iterator();
		while (vsanIterator.hasNext())
		{
			// Each element must be a String holding a decimal integer; anything else throws
			// ClassCastException or NumberFormatException and leaves the lists partly filled.
			int  intVsanIndex = Integer.parseInt(((String)vsanIterator.next()).toString()); 
			// VSAN 4094 is skipped
			if (intVsanIndex == 4094) continue;
			// VSANs 1..2048 go into the 2K list; higher ones go into the 4K list rebased to 1, so
			// VSAN 2049 becomes bit 0 of discovery4kList.
			if (intVsanIndex <= 2048)
			{
				setDiscoveryList(discovery2kList, intVsanIndex);
			}
			else 
			{
				setDiscoveryList(discovery4kList, intVsanIndex - 2048);
			}
		}
	}
	
	protected void setDiscoveryList (byte[] discList, int vsanIndex)
	{
		// VSAN n sets bit (n-1), counted from the most significant bit of the first byte.
		int shift = 8 - vsanIndex%8;
		// A multiple of 8 is the last bit of its byte, so the shift is 0, not 8.
		if (shift == 8) shift = 0;
		
		int i = vsanIndex - 1;
		int j = i / 8;
		// Bits are only ever ORed in, never cleared, so VSANs from earlier calls stay set until
		// the array is replaced. A vsanIndex of 0 or below gives a negative index and throws.
		discList[j] |= 1 << (shift);
	}
	
	
	public int isTopology(SNMPAgent agent)
	{
		String methodName = "isTopology";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className, methodName);
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		// Uses capabilityRetryCount and queryRetryDelay, with -1 for the two sentinel parameters.
		return(this.isTopology(agent, capabilityRetryCount, -1, -1, queryRetryDelay, true,false));
	}
	
}
