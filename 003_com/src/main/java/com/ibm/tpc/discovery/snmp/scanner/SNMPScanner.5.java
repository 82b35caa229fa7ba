package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSessionFactory;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.data.OID;
import java.net.UnknownHostException;
import java.util.Vector;

public abstract class SNMPScanner extends Scanner {

	static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
	static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
	final static String className = SNMPScanner.class.getName();

	// Global Error Flags to Track & Report
	public boolean ERROR_FLAG = false;
	public boolean TIMEOUT_FLAG = false;
	private boolean doSwitchPing = false;
	
	private int queryRetryDelay = 100;



	/**
	 * getSnmpPDU: SNMP PDU Query - get the results from a list of OIDs 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the 1st group of SNMP OIDs you want to get information about
	 * @param blist - the 2nd group of SNMP OIDs you want to get information about
	 * @return - an array of unordered SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException
	 * @throws Exception
	 */
	public SnmpPDU[] getSnmpPdu(String ipTarget, String[] alist, String[] blist) throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "getSnmpPdu";

		SnmpPDU rspa = null;
		SnmpPDU rspb = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		// All queries to one target serialize on this lock, which also guards the shared
		// ERROR_FLAG and TIMEOUT_FLAG fields for that target.
		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}
			}
			catch (SnmpUnknownHostException e){
				// Any failure to open a session clears a timeout record for the target, so a host
				// that cannot be reached this way is not also reported as timing out.
				removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				// The SNMP library exception is turned into the standard UnknownHostException
				// declared by this method.
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}




			// Make PDUs, run queries and loop through the retry & timeout values

			// Boolean to control WHILE loop under retry conditions
			boolean done = false;

			// Set the error flags back to false
			ERROR_FLAG = false;
			// Both flags are reset per call, so they describe only the most recent query made by
			// this scanner instance.
			TIMEOUT_FLAG = false;

			//Get the E-ports for this fabric
			int port = 1;
			int ePorts = 0;

			Vector ePortList = getBrocadeEports(ipTarget);

			SnmpPDU getnexta = session.makePDU();
			// Operation 1 is set on every request PDU, including responses reused as the next
			// request.
			getnexta.operation = 1;

			for(int i = 0; i < alist.length; i ++) {
				getnexta.addVarBind(alist[i]);
			}

			SnmpPDU getnextb = session.makePDU();
			getnextb.operation = 1;

			for(int i = 0; i < blist.length; i ++) {
				getnextb.addVarBind(blist[i]);
			}

			// Each pass fetches one row; the loop stops on the end of the subtree or on any error,
			// with no resend of the failed request.
			while(!done) {
				// Concatenate the response values
				SnmpPDU rsp = new SnmpPDU();

				boolean imEport = false;

				// The port counter advances on every pass, but the e-port index advances only on a
				// match, so ePortList must hold port numbers as strings in ascending order; an
				// out-of-order entry stops all later matches and those ports are walked with both
				// PDUs.
				if (ePortList.size() > ePorts && ePortList.elementAt(ePorts).equals(String.valueOf(port++))) {
					// Use PDU a for e-ports
					ePorts++;

					imEport = true;

					// Get a SnmpPDUResp (rspa)
					rspa = session.send(getnexta);

					rsp.varBindList.addAll(rspa.varBindList);
				}

				if (!imEport) {
					// Get a SnmpPDUResps (rspa & rspb)
					rspa = session.send(getnexta);
					rspb = session.send(getnextb);


					rsp.varBindList.addAll(rspa.varBindList);

					rsp.varBindList.addAll(rspb.varBindList);
				}


				// Check the session response and sort on success/failure
				if (rsp != null) {
					// Error status 2 aborts the whole query with MissingUniqueIdException; rows
					// already collected are discarded.
					if (rsp.errorStatus == 2) {
						removeSnmpTimeout(ipTarget);
						// Stop everything if one connection has the wrong UniqueId
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							// An empty varbind list or an empty alist throws here and is handled
							// as an incomplete response, ending the loop with ERROR_FLAG set.
							OID rspOID = rsp.varBindAt(0).getOID();
							// The walk ends when the first returned OID falls outside the first
							// requested subtree of list a; only alist[0] is checked, so the other
							// columns are assumed to end at the same row.
							if (rspOID.startsWith(new OID(alist[0]))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
								// The response PDU becomes the next request, so its varbind OIDs
								// carry the walk forward one row; rspa and rspb must be reassigned
								// together or the two columns drift apart.
								getnexta = rspa;
								getnexta.operation = 1; // Increment PDU operator
								// On an e-port pass only list a was sent, so getnextb keeps its
								// old OIDs and list b stays on the same row until the next
								// non-e-port pass.
								if(!imEport){
									getnextb = rspb;
									getnextb.operation = 1; // Increment PDU operator
								}
							} else {
								// Looks like we've hit the end of the list
								// so we are done and there is no need for a retry loop
								done = true;
							}
						} catch (Exception e) {
							// We got an incomplete response, so we are done
							done = true;
							// The pause before returning slows the next query against a device
							// that has just answered badly.
							try{Thread.sleep(queryRetryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}

						}
					}else {
						// We got a non-zero error status, so we are done and have to
						// pass an error status upward
						done = true;
						try{Thread.sleep(queryRetryDelay);} catch(Exception t){;}
						ERROR_FLAG = true;
						// Status 100 marks a timeout; only a timeout sets TIMEOUT_FLAG, which
						// decides below whether the target is recorded as timed out.
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString() +
											")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing) {
							// A switch ping is tried only on a timeout and only when doSwitchPing
							// is set; it is false unless changed elsewhere.
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response, so we are done with this pdu
					done = true;
					try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}
			} // end of WHILE!

			// The timeout record is updated once per query from the final flag state, inside the
			// lock so concurrent scans of the same target see a consistent result.
			if (TIMEOUT_FLAG) {
				addSnmpTimeout(ipTarget);
			} else {
				removeSnmpTimeout(ipTarget);
			}

		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		// Rows are returned in the order they were fetched; an empty array means no matching rows
		// or an immediate error.
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return resultPdu;
	}




	/**
	 * getSNMPPDU: SNMP PDU Query - get the results from a list of OIDs 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the list of SNMP OIDs you want to get information about
	 * @return - an array of unordered SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException - if the IP target host is unknown
	 * @throws Exception
	 */
	public SnmpPDU[] getSnmpPdu(String ipTarget, String[] alist) throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "getSnmpPdu";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}
			}
			catch (SnmpUnknownHostException e){
				removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}

			// Make a PDU
			SnmpPDU getnext = session.makePDU();
			getnext.operation = 1;

			for(int i = 0; i < alist.length; i ++) {
				getnext.addVarBind(alist[i]);
			}

			// Boolean to control WHILE loop under retry conditions
			boolean done = false;

			// Set the error flags back to false
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;

			while(!done) {
				// Same walk as the two-list form, but with one PDU whose response becomes the next
				// request.
				SnmpPDU rsp = session.send(getnext);

				// Check the session response and sort on success/failure
				if (rsp != null) {
					if (rsp.errorStatus == 2) {
						removeSnmpTimeout(ipTarget);
						// Stop everything if one connection has the wrong UniqueId
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							OID rspOID = rsp.varBindAt(0).getOID();
							if (rspOID.startsWith(new OID(alist[0]))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
								getnext = rsp;
								getnext.operation = 1; // Increment PDU operator
							} else {
								// Looks like we've hit the end of the list
								// so we are done and there is no need for a retry loop
								done = true;
							}

						} catch (Exception e) {
							// We got an incomplete response, so we are done
							done = true;
							try{Thread.sleep(queryRetryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}
						}
					}else {
						// We got a non-zero error status, so we are done and have to
						// pass an error status upward
						done = true;
						try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
						ERROR_FLAG = true;
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString()
									+ ")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing) {
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response, so we are done
					done = true;
					try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}
			} // end of WHILE!
			if (TIMEOUT_FLAG) {
				addSnmpTimeout(ipTarget);
			} else {
				removeSnmpTimeout(ipTarget);
			}
		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return resultPdu;
	}



	/**
	 * getSingleSnmpPDU: SNMP PDU Query - get the result for a single OID 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the OID you want to check
	 * @return - an array of SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException - if the IP target host is unknown
	 * @throws Exception
	 */
	private SnmpPDU[] getSingleSnmpPdu(String ipTarget, String alist, int retries, int timeout, int retryDelay, boolean logErrors) throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "getSingleSnmpPdu";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				// The per-target retries and timeout only need to be in place while the session is
				// made; they are reset to -1 right after.
				SNMPConfig.setRetries(ipTarget, retries);
				SNMPConfig.setTimeout(ipTarget, timeout);
				
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}

				// This reset is skipped if makeSession throws, so the values passed in stay
				// configured for the target.
				SNMPConfig.setRetries(ipTarget, -1);
				SNMPConfig.setTimeout(ipTarget, -1);
			}
			catch (SnmpUnknownHostException e){
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}

			// Make a PDU
			SnmpPDU getnext = session.makePDU();
			getnext.operation = 1;

			getnext.addVarBind(alist);

			// Set the error flags back to false
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;

				// Exactly one request is sent; there is no walk, and a response outside the
				// requested OID is dropped without an error.
				SnmpPDU rsp = session.send(getnext);

				// Check the session response and sort on success/failure
				if (rsp != null) {
					if (rsp.errorStatus == 2) {
						// Stop everything if one connection has the wrong UniqueId
						if (logErrors) {
							removeSnmpTimeout(ipTarget);
						}
						if (traceLogger != null && traceLogger.isLogging() && logErrors) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						// Close the session only if we specified the retries or timeout
						if (retries != -1 || timeout != -1) {
							SnmpSessionFactory.closeSession(session);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							OID rspOID = rsp.varBindAt(0).getOID();
							if (rspOID.startsWith(new OID(alist))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
							}

						} catch (Exception e) {
							// We got an incomplete response
							try{Thread.sleep(retryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging() && logErrors) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}
						}
					}else {
						// We got a non-zero error status, so we have to
						// pass an error status upward
						try{Thread.sleep(retryDelay);} catch(Exception e){;}
						ERROR_FLAG = true;
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}
						if (traceLogger != null && traceLogger.isLogging() && logErrors) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString()
									+ ")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing && logErrors) {
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response
					try{Thread.sleep(retryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging() && logErrors) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}

			// Close the session if we specified the retries or timeout
			if (retries != -1 || timeout != -1) {
				SnmpSessionFactory.closeSession(session);
			}

			// With logErrors false the timeout record for the target is left unchanged, so a quiet
			// probe does not affect later scans.
			if (logErrors) {
				if (TIMEOUT_FLAG) {
					addSnmpTimeout(ipTarget);
				} else {
					removeSnmpTimeout(ipTarget);
				}
			}
		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return resultPdu;
	}


}
