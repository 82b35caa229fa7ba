package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.srm.dc.common.snmp.SNMPpduTPC;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.syrerio.snmp.data.Counter;
import com.syrerio.snmp.data.Counter64;
import com.syrerio.snmp.data.FixedLengthOctetString;
import com.syrerio.snmp.data.FullCounter64;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.Hex;
import com.syrerio.snmp.data.NoSuchInstance;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;
import com.syrerio.snmp.utils.Queue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads one SNMP MIB table for a device. validateMib must succeed first: it fills availComps,
 * hmKeyMap, availStats and aiStatMap, and the retrieve methods only read those.
 */
public abstract class SnmpMibTableAccessor {

	// Member variables
	private DeviceId devId; // Related device ID.
	private short compType; // Component type, index into PmConstants.COMPTYPE_TAGS.
	private String oidKey; // OID for component key.
	private String[] oidStats; // OIDs for performance statistics.
	private String[] oidSymbolicName; // Symbolic names for OIDs of performance statistics.
	private boolean isValidated; // Has the MIB's availability been validated?
	private int batchLimit; // The largest number of components requested per batch of SNMP requests.
	private ArrayList<String> availComps; // Keys (index values) for available components in the table.
	private ArrayList<String> availStats; // Statistic OIDs that are available for the table.
	private HashMap<String, String> hmKeyMap; // Map of component index values to component keys.

	/**
	 * Indexed by position in oidStats. Each entry is a column index into a row of retrieved
	 * values, or -1. For example, with stats A, B and C where only A and C answered, it holds {0,
	 * -1, 1}.
	 */
	protected int[] aiStatMap; // Map of statistic index to its position in the retrieved data (-1 if unavailable).

	/**
	 * This may be null, so every trace call below is guarded.
	 */
	static ILoggingService ils = LoggingServiceFactory.getInstance();

	// Constants
	private static final int DEFAULT_BATCH_LIMIT = 64; // Default value for the maximum number of components per batch.

	/**
	 * Creates an accessor for one MIB table.
	 * 
	 * @param did Device ID for which this performance data is collected.
	 * @param sCompType Component type of the table's rows.
	 * @param sKeyOid OID of the column holding the component keys.
	 * @param asStatsOids Pairs of statistic OID and symbolic name.
	 */
	public SnmpMibTableAccessor(DeviceId did, short sCompType, String sKeyOid, String[][] asStatsOids) {
		devId = did;
		compType = sCompType;
		oidKey = sKeyOid;
		// This must run before resetStatsMap, which sizes aiStatMap from oidStats.length.
		oidStats = getOids(asStatsOids);
		availComps = new ArrayList<String>();
		availStats = new ArrayList<String>();
		hmKeyMap = new HashMap<String, String>();
		aiStatMap = null;
		oidSymbolicName = getOidSymbolicNames(asStatsOids);
		isValidated = false;
		batchLimit = DEFAULT_BATCH_LIMIT;

		resetStatsMap();
	}

	/**
	 * Name of the MIB used in trace messages.
	 * This method defaults to a value of "MIB", which indicates that this method
	 *   was not overridden in a subclass.
	 */
	protected String getMibName() {
		return "MIB";
	}

	public DeviceId getDeviceId() {
		return devId;
	}

	public short getCompType() {
		return compType;
	}

	/**
	 * Returns the tag of the component type, or "resource" if the type is unknown.
	 */
	public String getTypeName() {
		if (compType < PmConstants.COMPTYPE_TAGS.length) {
			return PmConstants.COMPTYPE_TAGS[compType];
		}
		else {
			return "resource";
		}
	}

	public boolean isValidated() {
		return isValidated;
	}

	public int getBatchLimit() {
		return batchLimit;
	}

	public void setBatchLimit(int newLimit) {
		batchLimit = newLimit;
	}

	/**
	 * Marks the MIB as not validated.  This forces a full (re)validation of the MIB
	 *   upon the next query.
	 */
	public void clear() {
		isValidated = false;
	}

	/**
	 * Verify that the MIB table is available.
	 * First the available components are found by walking the key column, then the
	 *   available statistics are determined.
	 * 
	 * @param session Non-null and connected SNMP session.
	 * @param iCommTimeout Elapsed time in seconds until failure, for the entire MIB verification.
	 */
	public void validateMib(SNMPSessionTPC session, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {

		final String METHOD = "validateMib";
		int ct;
		long lTimeout;

		if (ils != null) {
			ils.traceEntry(devId, this, METHOD);
		}

		ct = iCommTimeout;

		try {
			// Find the components listed in the table.
			long maxDuration = iCommTimeout * 1000L;
			// One deadline covers both phases. The stats phase gets only the time the key walk
			// left over.
			lTimeout = System.currentTimeMillis() + maxDuration;
			availComps.clear();
			hmKeyMap.clear();
			// Cleared up front, so a failed validation leaves the accessor marked not validated.
			isValidated = false;

			findAvailComps(session, ct);

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, "Found " + availComps.size() + " " + getTypeName() + "s in " + getMibName() + ".");
			}
		} catch (Exception exc) {
			String msg = "Unable to validate " + getTypeName() + "s in " + getMibName() + " for device " + devId.getTraceName() + ".";

			if (exc instanceof PdcTimeoutException) {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcTimeoutException.");
				}

				throw (PdcTimeoutException) exc;
			}
			else if (exc instanceof PdcAgentException) {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcAgentException.");
				}

	    		throw (PdcAgentException) exc;
			}
			else {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcAgentException.");
				}

		    	// Any other exception is wrapped, so callers only ever see the two declared
		    	// exception types.
		    	throw new PdcAgentException("SNMP.GetNext", msg, exc);
			}
		}

		try {
			// Verify the requested statistics are available
			ct = (int) ((lTimeout - System.currentTimeMillis()) / 1000);
			availStats.clear();
			resetStatsMap();

			// With no components there is no row to probe, and availStats stays empty.
			if (availComps.size() > 0) {
				findAvailStats(session, ct);
			}

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, "Found " + availStats.size() + " out of " + oidStats.length + " available statistic in " + getMibName() + ".");
			}

			// This is reached only when both phases succeed.
			isValidated = true;
		} catch (Exception exc) {
			String msg = "Unable to validate statistics in " + getMibName() + " for device " + devId.getTraceName() + ".";

			if (exc instanceof PdcTimeoutException) {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcTimeoutException.");
				}

				throw (PdcTimeoutException) exc;
			}
			else if (exc instanceof PdcAgentException) {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcAgentException.");
				}

	    		throw (PdcAgentException) exc;
			}
			else {
				if (ils != null) {
					ils.traceExit(devId, this, METHOD, msg + "  Exiting with PdcAgentException.");
				}

		    	throw new PdcAgentException("SNMP.Get", msg, exc);
			}
		}

		if (ils != null) {
			ils.traceExit(devId, this, METHOD);
		}
	}

	/**
	 * Validates the MIB.  When debug is set, the key map from before the validation
	 *   is compared with the refreshed one and the differences are traced.
	 */
	protected void validateMib(SNMPSessionTPC ps, int iCommTimeout, boolean debug) throws PdcTimeoutException, PdcAgentException {
		HashMap<String, String> temp = null;

		// The old map is copied before validateMib, because validateMib clears hmKeyMap in place.
		if (debug && hmKeyMap.size() > 0) {
			temp = new HashMap<String, String>(hmKeyMap.size());
			temp.putAll(hmKeyMap);
		}

		validateMib(ps, iCommTimeout);

		if (debug && temp != null) {
			compareKeyMaps(temp, hmKeyMap);
		}
	}

	/**
	 * Discover the available components of the table.
	 * The table's key column (designated by oidKey) is walked with GETNEXT requests;
	 *   each row's index suffix is recorded in availComps and mapped to its key value
	 *   in hmKeyMap.
	 */
	private void findAvailComps(SNMPSessionTPC session, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {

		final String METHOD = "findAvailComps";
		SNMPpduTPC reqPdu = null;
		SNMPpduTPC rspPdu = null;
		Queue rspQueue = null;
		OID baseOid = null;
		int iSuccCnt = 0;

		if (ils != null) {
			ils.traceEntry(devId, this, METHOD);
		}

		baseOid = new OID(oidKey);
		reqPdu = session.makePDU();
		reqPdu.addVarBind(baseOid);

		long maxDuration = iCommTimeout * 1000L;
		long lTimeout = (long) (System.currentTimeMillis() + maxDuration);

		// Repeat until GETNEXT leaves the key column, ie. no more key values are found.
		do {
			// Operation 1 is GETNEXT. It is set again on every pass because reqPdu is replaced by
			// the previous response.
			reqPdu.setOperation(1);
			rspQueue = new Queue();
			session.send(reqPdu, rspQueue);
			rspPdu = null;

			// Wait for the snmp agent to respond.
			while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
				rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());

				if (rspPdu != null) continue;

				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					if (ils != null) {
						ils.traceException(this, METHOD, ie);
					}

					break;
				}
			}

			// Error status 100 is handled the same way as no response at all.
			if (rspPdu == null || rspPdu.getErrorStatus() == 100) {
				long total = (System.currentTimeMillis() - lTimeout + maxDuration);
				String msg = "Timeout occurred when retrieving keys for " + getMibName() + " from SNMP agent " + session.getSnmpAgentAddr() + " of device " + devId.getTraceName() + ".  Total time taken: " + total + " milliseconds.";

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
					ils.traceExit(devId, this, METHOD, "Exiting with PdcTimeoutException.");
				}

				throw new PdcTimeoutException((int) maxDuration, msg);
			}
			else if (rspPdu.getErrorStatus() == 0) {
				// Missing variable binding or OID.
				if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).get_oid() == null) {
					String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).get_oid(): null");

					if (ils != null) {
						ils.traceMsg(devId, this, METHOD, msg);
					}

					// A malformed response before any key was found fails the walk. After that,
					// the walk goes on from the response.
					if (iSuccCnt == 0) {
						if (ils != null) {
							ils.traceExit(devId, this, METHOD, "Exiting with PdcAgentException.");
						}

						throw new PdcAgentException("SNMP.GetNext", msg);
					}

					// The response becomes the next request, so the next GETNEXT starts from
					// whatever OID it holds.
					reqPdu = rspPdu;
					continue;
				}

				// No more comps.
				if (!rspPdu.varBindAt(0).get_oid().startsWith(baseOid))
					break;

				// Components for which no value was returned are ignored.
				if (rspPdu.varBindAt(0).get_value() == null) {
					if (ils != null) {
						ils.traceMsg(devId, this, METHOD, "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + ", rspPdu.varBindAt(0).get_value(): null");
					}
				}
				else {
					// The returned OID has no index suffix.
					if (rspPdu.varBindAt(0).get_oid().equals(baseOid)) {
						if (ils != null) {
							ils.traceMsg(devId, this, METHOD, "No component ID found within OID: " + baseOid);
						}
					}
					else {
						String oid = rspPdu.varBindAt(0).get_oid().toString();
						Object tmp = rspPdu.varBindAt(0).get_value();
						String key;

						// Display strings use their text form. Other values use toString.
						if (tmp instanceof OctetString && ((OctetString) tmp).isDisplayString()) {
							key = ((OctetString) tmp).toDisplayString();
						}
						else {
							key = tmp.toString();
						}

						// Strip the base OID, leaving just the index suffix; colons and whitespace are removed from the key.
						oid = oid.substring(oidKey.length() + 1);
						// Colons and whitespace are removed, so a value like "50:05:07 68" becomes
						// "50050768". Line 366 also upper-cases it, so keys from different agents
						// compare equal.
						key = key.replaceAll("[\\:\\s]","");

						// Rows with an empty index or an empty key are skipped. They still count
						// as successes, so the walk continues.
						if (oid != null && oid.length() > 0 && key != null && key.length() > 0) {
							availComps.add(oid);
							hmKeyMap.put(oid, key.toUpperCase());
						}
						else if (ils != null) {
							ils.traceMsg(devId, this, METHOD, "Invalid key (" + oid + ") and/or value (" + key + ") for OID " + rspPdu.varBindAt(0).get_oid() + " = '" + rspPdu.varBindAt(0).get_value() + "'");
						}

						iSuccCnt++;
					}
				}

				// The response's OID is the cursor for the next GETNEXT.
				reqPdu = rspPdu;
			}
			else {
				int errStat = rspPdu.getErrorStatus();
				int errIdx  = rspPdu.getErrorIndex();
				String msg = "Error from SNMP library: status=" + errStat + ", index=" + errIdx + ", OID=" + (((errIdx <= 0 || errIdx > rspPdu.getVarBindList().size())? "none"	: ((rspPdu.varBindAt(errIdx-1) == null)? "null"	: rspPdu.varBindAt(errIdx-1).get_printable_oid())));

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}
 
				// If we have seen any successes, then suppress the failure, so that the
				//   caller can at least handle the components found so far.
				if (iSuccCnt == 0) {
					if (ils != null) {
						ils.traceExit(devId, this, METHOD, "Exiting with PdcAgentException.");
					}

					throw new PdcAgentException("SNMP.GetNext", msg);
				}

				break;
			}
		} while (true);	

		if (ils != null) {
			ils.traceExit(devId, this, METHOD);
		}
	}

	/**
	 * Verify which of the configured statistic OIDs are available for the first component.
	 * This also defines the array aiStatMap which specifies what statistics are
	 *   available and in what order they appear in the retrieved data.
	 */
	private void findAvailStats(SNMPSessionTPC session, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {

		final String METHOD = "findAvailStats";
		int statCnt = 0;
		SNMPpduTPC[] reqPdus = null;
		Queue rspQueue = null;
		SNMPpduTPC rspPdu = null;
		int iSuccCnt = 0;
		String failMsg = null;
		HashMap<String, Integer> pduOrdering = null;

		if (ils != null) {
			ils.traceEntry(devId, this, METHOD);
		}

		if (oidStats == null) {
			reqPdus = new SNMPpduTPC[0];
		}
		else {
			reqPdus = new SNMPpduTPC[oidStats.length];
		}

		// This sizes the map so it holds one entry per request without rehashing at the default
		// 0.75 load factor. For example, 10 requests give a capacity of 14.
		pduOrdering = new HashMap<String, Integer>((int)(reqPdus.length / 0.75) + 1);

		// Build one GET request per statistic OID.
		for (int i = 0; i < reqPdus.length; i++) {
			reqPdus[i] = session.makePDU();
			reqPdus[i].setOperation(0);

			String currOid;

			if (availComps != null && availComps.size() != 0) {
				// Append the first component's index value to the stat OID
				if (oidStats[i].endsWith(".")) {
					currOid = oidStats[i] + availComps.get(0);
				}
				else {
					currOid = oidStats[i] + '.' + availComps.get(0);
				}
			}
			else {
				// Scalar instance.
				currOid = oidStats[i] + ".0";
			}

			reqPdus[i].addVarBind(currOid);
			// Responses may arrive in any order. They are matched back to their request by the
			// exact OID text.
			pduOrdering.put(currOid, new Integer(i));
		}

		rspQueue = new Queue();

		long maxDuration = iCommTimeout * 1000L;
		long lTimeout = (long) (System.currentTimeMillis() + maxDuration);

		session.send(reqPdus, rspQueue);

		// iIgnore only counts responses. It does not say which request a response belongs to.
		for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++) {
			rspPdu = null;

			// Wait for the snmp agent to respond.
			while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
				rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());

				if (rspPdu != null) continue;

				try {
					// The poll interval here is 1 s, coarser than the 100 ms used in the key walk.
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					if (ils != null) {
						ils.traceException(this, METHOD, ie);
					}

					break;
				}
			}

			if (rspPdu == null || rspPdu.getErrorStatus() == 100) {
				long total = (System.currentTimeMillis() - lTimeout + maxDuration);
				String msg = "Timeout occurred when retrieving stats for " + getMibName() + " from SNMP agent " + session.getSnmpAgentAddr() + " of device " + devId.getTraceName() + ".  Processed " + iIgnore + " requests out of " + reqPdus.length + ".  Total time taken: " + total + " milliseconds.";

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
					ils.traceExit(devId, this, METHOD, "Exiting with PdcTimeoutException.");
				}

				throw new PdcTimeoutException((int) maxDuration, msg);
			}
			else if (rspPdu.getErrorStatus() != 0) {
				int errStat = rspPdu.getErrorStatus();
				int errIdx  = rspPdu.getErrorIndex();
				String msg = "Error from SNMP library: status=" + errStat + ", index=" + errIdx + ", OID=" + (((errIdx <= 0 || errIdx > rspPdu.getVarBindList().size())? "none"	: ((rspPdu.varBindAt(errIdx-1) == null)? "null"	: rspPdu.varBindAt(errIdx-1).get_printable_oid())));

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				// Only the first failure message is kept. It is reported if no statistic succeeds
				// at all.
				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).getOID() == null) {
				String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).getOID(): null");

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else if (rspPdu.varBindAt(0).get_value() == null) {
				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + ", rspPdu.varBindAt(0).get_value(): null");
				}
			}
			else if (pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()) == null) {
				String msg = "pduOrdering returned a null value for " + rspPdu.varBindAt(0).getOID().toString();

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else {
				// This is counted before the value is decoded. A NoSuchInstance or an undecodable
				// value therefore still counts as a response, even though the statistic is left
				// unavailable.
				iSuccCnt++;

				int idx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();
				// Convert value.
				long temp;
				Serializable serObj = rspPdu.varBindAt(0).get_value();

				try {
					if (serObj instanceof Counter) {
						temp = ((Counter) serObj).getValue();
					}
					else if (serObj instanceof Counter64) {
						temp = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof TimeTicks) {
						temp = ((TimeTicks) serObj).getValue();
					}
					else if (serObj instanceof Gauge) {
						temp = ((Gauge) serObj).getValue();
					}
					else if (serObj instanceof Number) {
						temp = ((Number) serObj).longValue();
					}
					else if (serObj instanceof OctetString) {
						// Octet-string and hex values are parsed from their text as an unsigned
						// hex number.
						temp = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FixedLengthOctetString) {
						temp = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FullCounter64) {
						temp = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof Hex) {
						temp = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof NoSuchInstance) {
						// The statistic is not available; this is logged only when
						//   detailed tracing is enabled.
						if (ils != null && ils.isTracing(devId, 4)) {
							ils.debugMax(devId, this, METHOD, "No instance returned for " + rspPdu.varBindAt(0).get_oid());
						}

						continue;
					}
					else {
						if (ils != null) {
							ils.traceMsg(devId, this, METHOD, "Unrecognized object class " + serObj.getClass().getName() + " in " + getMibName() + " for " + rspPdu.varBindAt(0).get_oid());
						}

						continue;
					}

					if (ils != null && ils.isTracing(devId, 4)) {
						ils.traceMsg(devId, this, METHOD, rspPdu.varBindAt(0).get_oid() + " = " + temp);
					}
				} catch (Exception exc) {
					// Failure to decode performance statistic value.
					if (ils != null) {
						ils.traceException(devId, this, METHOD, exc, "Unable to decode stats value from " + serObj.getClass().getName() + " in " + getMibName() + " for " + rspPdu.varBindAt(0).get_oid());
					}

					continue;
				}

				// availStats and statCnt grow together, so aiStatMap[idx] is the column of this
				// statistic in the rows that getOidResults returns for availStats. Their order is
				// the order in which the responses arrived.
				availStats.add(oidStats[idx]);
				aiStatMap[idx] = statCnt++;
			}
		}

		// The method throws only when no request produced a usable response. failMsg can still be
		// null here if every response had a null value.
		if (iSuccCnt == 0) {
			if (ils != null) {
				ils.traceExit(devId, this, METHOD, "Exiting with PdcAgentException.");
			}

			throw new PdcAgentException("SNMP.Get", failMsg);
		}

		if (ils != null) {
			ils.traceExit(devId, this, METHOD);
		}
	}

	/**
	 * Recreate aiStatMap with all entries set to -1.
	 */
	private void resetStatsMap() {
		// -1 marks every statistic as unavailable until it is found again.
		aiStatMap = new int[oidStats.length];

		for (int i = 0; i < aiStatMap.length; i++) {
			aiStatMap[i] = -1;
		}
	}

	/**
	 * Rebuild aiStatMap, mapping each local statistic OID to its position in the given list.
	 * 
	 * @param foreign This is a comma-separated list of statistic OIDs in captured order.
	 */
	public void buildStatsMap(String foreign) {
		resetStatsMap();

		// The limit of -1 keeps empty and trailing tokens, so positions stay aligned with the
		// captured columns. For example, "a,,b," gives 4 tokens.
		String[] tokens = foreign.split(",", -1);

		for (int i = 0; i < tokens.length; i++) {
			for (int j = 0; j < oidStats.length; j++) {
				if (oidStats[j].equals(tokens[i])) {
					// Only the first matching local OID takes position i.
					aiStatMap[j] = i;
					break;
				}
			}
		}
	}

	/**
	 * Mark as unavailable every statistic whose value, at or after the offset,
	 *   is null or blank.
	 */
	public void buildStatsMap(String[] values, int offset) {
		// i is a position in values and so matches the column indexes stored in aiStatMap. Fields
		// before offset are never checked.
		for (int i = offset; i < values.length; ) {
			if (values[i] == null || values[i].trim().length() == 0) {
				for (int j = 0; j < aiStatMap.length; j++) {
					if (aiStatMap[j] == i) {
						aiStatMap[j] = -1;
						break;
					}
				}
			}

			i++;
		}
	}

	/**
	 * Retrieve all recognized statistics for components found when the MIB was
	 *   validated.
	 * 
	 * @param session Non-null and connected SNMP session.
	 * @param iCommTimeout Elapsed time in seconds until failure, for each batch of requests.
	 */
	public PdPerfStatsData[] retrievePerfStats(SNMPSessionTPC session, int iCommTimeout) throws Exception {
		final String METHOD = "retrievePerfStats";

		if (ils != null) {
			ils.traceEntry(devId, this, METHOD);
		}

		ArrayList<PdPerfStatsData> statsList = new ArrayList<PdPerfStatsData>();

		if (ils != null) {
			ils.traceMsg(devId, this, METHOD, "Requesting " + availStats.size() + " statistics for " + availComps.size() + " " + getTypeName() + "s.");
		}

		// Null rows are those the agent did not answer usably. They are skipped below rather than
		// failing the whole retrieval.
		Map<String, long[]> stats = retrieveRawPerfStats(session, iCommTimeout);

		// Build one stats object per component that returned data.
		for (Map.Entry<String, long[]> me : stats.entrySet()) {
			long[] alCurr = me.getValue();

			if (alCurr == null) {
				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, "Unable to retrieve " + getMibName() + " performance data for " + getTypeName() + " " + me.getKey() + " of device" + devId.getTraceName() + ". Skipping " + getTypeName() + ".");
				}

				continue;
			}

			String compKey = (me.getKey());
			// Only the component type and key are set. The other identifier fields are left null
			// or -1.
			ComponentId cid = new ComponentId(null, getCompType(), -1, compKey, null);
			PdPerfStatsData currData = buildPerfStats(null, cid, alCurr);
			statsList.add(currData);
		}

		if (ils != null) {
			ils.traceExit(devId, this, METHOD, "" + statsList.size() + " stats objs.");
		}

		return statsList.toArray(new PdPerfStatsData[statsList.size()]);
	}

	/**
	 * Retrieve the raw statistic values for all available components, keyed by component key.
	 * 
	 * @param session Non-null and connected SNMP session.
	 * @param iCommTimeout Elapsed time in seconds until failure, for each batch of requests.
	 */
	public Map<String, long[]> retrieveRawPerfStats(SNMPSessionTPC session, int iCommTimeout) throws Exception {
		final String METHOD = "retrieveRawPerfStats";
		long[][] alResult;

		if (ils != null) {
			ils.traceEntry(devId, this, METHOD);
		}

		try {
			// With no components or no statistics, nothing is sent and an empty map is returned.
			if (availStats.size() > 0 && availComps.size() > 0) {
				alResult = getOidResults(session, availStats, availComps, iCommTimeout);
			}
			else {
				alResult = new long[0][];
			}
		} catch (Exception e) {
			Exception exc = e;
			String msg = "Unable to retrieve " + getTypeName() + "s in " + getMibName() + " for device " + devId.getTraceName() + ".";

			// PdcException subtypes pass through unchanged. Anything else is wrapped as an agent
			// error.
			if (!(exc instanceof PdcException)) {
				exc = new PdcAgentException("SNMP.Get", msg, exc);
			}

			if (ils != null) {
				ils.traceExit(devId, this, METHOD, msg + "  Exiting with " + exc.getClass().getSimpleName() + ".");
			}

	    	throw exc;
		}

		// An empty result while components and statistics exist is treated as a total failure.
		if (alResult.length == 0 && availComps.size() > 0 && availStats.size() > 0) {
			String msg = "Unable to retrieve performance data for any of the " + availComps.size() + " " + getTypeName() + "s of device " + devId.getTraceName() + " using SNMP agent " + session.getSnmpAgentAddr() + ".";

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, msg);
				ils.traceExit(devId, this, METHOD, "Exiting with PdcAgentException.");
			}

    		throw new PdcAgentException("SNMP.Get", msg);
		}

		// The result rows are in the order of availComps.
		Map<String, long[]> retVal = new TreeMap<String, long[]>();

		for (int i = 0; i < alResult.length; i++) {
			// Rows line up with availComps by index. The TreeMap orders the result by component
			// key, and two rows with the same key keep the later one.
			retVal.put(hmKeyMap.get(availComps.get(i)), alResult[i]);
		}

		if (ils != null) {
			ils.traceExit(devId, this, METHOD, "" + alResult.length + " stats objs.");
		}

		return retVal;
	}

	/**
	 * Build the performance statistics object for one component from its raw values.
	 */
	protected abstract PdPerfStatsData buildPerfStats(PdPerfStatsData statsData, ComponentId cid, long[] alCurr);

	/**
	 * Return the symbolic names of the statistic OIDs, comma-separated.
	 */
	public String getStatsOidNames() {
		StringBuffer sb = new StringBuffer(oidSymbolicName.length * 32);
		sb.append(oidSymbolicName[0]);

		for (int i = 1; i < oidSymbolicName.length; i++) {
			sb.append(',').append(oidSymbolicName[i]);
		}

		return sb.toString();
	}

	/**
	 * Return the statistic OIDs, comma-separated.
	 */
	public String getStatsOids() {
		StringBuffer sb = new StringBuffer(oidStats.length * 32);
		sb.append(oidStats[0]);

		for (int i = 1; i < oidStats.length; i++) {
			sb.append(',').append(oidStats[i]);
		}

		return sb.toString();
	}

	/**
	 * Return the statistic values, comma-separated, in the order of the statistic OIDs.
	 * Unavailable statistics are left empty.
	 **/
	public String getStatsOidValues(long[] data) {
		StringBuffer sb = new StringBuffer(data.length * 12);

		for (int i = 0; i < oidStats.length; i++) {
			if (i > 0) {
				sb.append(',');
			}

			// Unavailable statistics leave an empty field between commas, so the field positions
			// stay stable.
			if (aiStatMap[i] >= 0)	 {
				sb.append(getStat(data, i));
			}
		}

		return sb.toString();
	}

	/**
	 * Return the value of the statistic at idx, or -1 if it is not available.
	 */
	protected long getStat(long[] data, int idx) {
		// -1 doubles as the value for "not available", so callers cannot tell it apart from a real
		// -1.
		return (aiStatMap[idx] >= 0 ? data[aiStatMap[idx]] : -1L);
	}

	/**
	 * Retrieve a single string value for an OID.
	 * Returns null if the response is for a different OID or has no value.
	 */
	String getOidStringResult(SNMPSessionTPC ps, String requestOid, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {

		String result = null;
		SNMPpduTPC reqPdu = null;
		SNMPpduTPC rspPdu = null;
		Queue rspQueue = null;
		OID reqOid = null;
		final String METHOD = "getOidStringResult";

		reqOid = new OID(requestOid);
		reqPdu = ps.makePDU();
		reqPdu.addVarBind(reqOid);
		reqPdu.setOperation(0);
		rspQueue = new Queue();
		ps.send(reqPdu, rspQueue);

		long maxDuration = iCommTimeout * 1000L;
		long lTimeout = (long) (System.currentTimeMillis() + maxDuration);

		// Wait for the snmp agent to respond.
		while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
			rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());

			if (rspPdu != null) continue;

			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				if (ils != null) {
					ils.traceException(this, METHOD, ie);
				}

				break;
			}
		}

		if (rspPdu == null || rspPdu.getErrorStatus() == 100) {
			long total = (System.currentTimeMillis() - lTimeout + maxDuration);
			String msg = "Timeout occurred when retrieving keys for " + getMibName() + " from SNMP agent " + ps.getSnmpAgentAddr() + " of device " + devId.getTraceName() + ".  Total time taken: " + total + " milliseconds.";

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, msg);
			}

			throw new PdcTimeoutException((int) maxDuration, msg);
		}
		else if (rspPdu.getErrorStatus() != 0) {
			int errStat = rspPdu.getErrorStatus();
			int errIdx  = rspPdu.getErrorIndex();
			String msg = "Error from SNMP library: status=" + errStat + ", index=" + errIdx + ", OID=" + (((errIdx <= 0 || errIdx > rspPdu.getVarBindList().size())? "none"	: ((rspPdu.varBindAt(errIdx-1) == null)? "null"	: rspPdu.varBindAt(errIdx-1).get_printable_oid())));

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, msg);
			}

			throw new PdcAgentException("SNMP.Get", msg);
		}
		else if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).get_oid() == null) {
			String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).get_oid(): null");

			if (ils != null) {
				ils.traceMsg(devId, this, METHOD, msg);
			}

			throw new PdcAgentException("SNMP.Get", msg);
		}
		else {
			if (rspPdu.varBindAt(0).get_oid().startsWith(reqOid)) {
				Object obj = rspPdu.varBindAt(0).get_value();

				// Convert value to a string, using the display form when available.
				if (obj != null) {
					if (obj instanceof OctetString && ((OctetString) obj).isDisplayString()) {
						result = ((OctetString) obj).toDisplayString();
					}
					else {
						result = obj.toString();
					}
				}
			}
		}

		return result;
	}

	long getOidResult(SNMPSessionTPC ps, String requestOid, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		ArrayList<String> alOids = new ArrayList<String>();
		alOids.add(requestOid);
		// A null suffix list means the OID is used as is and only one row comes back.
		long[][] alResult = getOidResults(ps, alOids, (ArrayList<String>) null, iCommTimeout);

		// Return the first result.
		if (alResult != null && alResult[0] != null) {
			// -1 is returned when the single row had no usable response.
			return alResult[0][0];
		}
		else {
			return -1L;
		}
	}

	long getOidResult(SNMPSessionTPC ps, String requestOid, String suffix, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		ArrayList<String> alOids = new ArrayList<String>();
		ArrayList<String> alSuff = new ArrayList<String>(1);
		alOids.add(requestOid);
		alSuff.add(suffix);
		long[][] alResult = getOidResults(ps, alOids, alSuff, iCommTimeout);

		// Return the first result.
		if (alResult != null && alResult[0] != null) {
			return alResult[0][0];
		}
		else {
			return -1L;
		}
	}

	long[] getOidResults(SNMPSessionTPC ps, ArrayList<String> requestOids, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		long[][] alResult = getOidResults(ps, requestOids, (ArrayList<String>) null, iCommTimeout);

		// Return the first result.
		if (alResult != null) {
			// This logic works only for scalar (non indexed) OIDs.
			return alResult[0];
		} 
		else {
			return null;
		}
	}

	long[] getOidResults(SNMPSessionTPC ps, ArrayList<String> requestOids, String suffix, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		ArrayList<String> tmp = new ArrayList<String>(1);
		tmp.add(suffix);
		long[][] alResult = getOidResults(ps, requestOids, tmp, iCommTimeout);

		// Return the first result.
		if (alResult != null) {
			return alResult[0];
		} 
		else {
			return null;
		}
	}

	long[][] getOidResults(SNMPSessionTPC ps, ArrayList<String> requestOids, ArrayList<String> suffixes, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		if (suffixes == null) {
			// Scalar OIDs: a single request without suffixes.
			return getOidBatchResults(ps, requestOids, null, iCommTimeout);
		}

		int limit = getBatchLimit();
		int batchIdx = 0;
		// This is sized for all suffixes. Each batch fills the next slice, in the same order as
		// suffixes.
		long[][] alResult = new long[suffixes.size()][];

		do {
			ArrayList<String> batch = new ArrayList<String>();

			// For example, with a limit of 64 and 150 suffixes, the batches hold 64, 64 and 22.
			for (int i = 0; i < Math.min(limit, suffixes.size() - batchIdx); i++) {
				batch.add(suffixes.get(batchIdx + i));
			}

			// Each batch gets the full iCommTimeout, so the total time can reach iCommTimeout
			// times the number of batches.
			long[][] alBatchResult = getOidBatchResults(ps, requestOids, batch, iCommTimeout);

			for (int i = 0; i < alBatchResult.length; i++) {
				alResult[batchIdx + i] = alBatchResult[i];
			}

			batchIdx += batch.size();
		} while (batchIdx < suffixes.size());

		return alResult;
	}

	/**
	 * Collect OID results for a list of suffixes.
	 * If the suffixes list is null, then all OIDs are added to one PDU unchanged
	 *   and only one row of results is returned.
	 * Otherwise one PDU is sent per suffix, containing every requested OID with
	 *   that suffix appended.
	 * 
	 * @param ps
	 * @param requestOids Base OIDs for table columns, or complete scalar OIDs.
	 * @param suffixes Index suffixes of the rows to retrieve, or null.
	 * @param iCommTimeout Seconds until timeout (failure)
	 * 
	 * @return An array of arrays, one row per suffix, containing the results of the SNMP queries.
	 *   A row is null if no usable response was received for it.
	 */
	private long[][] getOidBatchResults(SNMPSessionTPC ps, ArrayList<String> requestOids, ArrayList<String> suffixes, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		long[][] alResult = (long[][]) null;
		SNMPpduTPC[] reqPdus = null;
		Queue rspQueue = null;
		SNMPpduTPC rspPdu = null;
		int iSuccCnt = 0;
		String failMsg = null;
		boolean bUnrecObj = false;
		HashMap<String, Integer> pduOrdering = null;
		final String METHOD = "getOidBatchResults";

		if (suffixes == null) {
			reqPdus = new SNMPpduTPC[1];
		}
		else {
			reqPdus = new SNMPpduTPC[suffixes.size()];
		}

		// Same sizing as line 433, with one entry per row.
		pduOrdering = new HashMap<String, Integer>((int)(reqPdus.length / 0.75) + 1);

		// Build one GET request per row, containing all requested OIDs.
		for (int i = 0; i < (suffixes == null ? 1 : suffixes.size()); i++) {
			reqPdus[i] = ps.makePDU();
			reqPdus[i].setOperation(0);

			for (int j = 0; j < requestOids.size(); j++) {
				String currOid;

				if (suffixes == null) {
					currOid = requestOids.get(j);
				}
				else {
					// A trailing dot on the base OID is kept, so no double dot is produced.
					if (requestOids.get(j).endsWith(".")) {
						currOid = requestOids.get(j) + suffixes.get(i);
					}
					else {
						currOid = requestOids.get(j) + '.' + suffixes.get(i);
					}
				}

				reqPdus[i].addVarBind(currOid);

				// Responses are matched to rows by their first OID.
				if (j == 0) {
					pduOrdering.put(currOid, new Integer(i));
				}
			}
		}

		rspQueue = new Queue();

		long maxDuration = iCommTimeout * 1000L;
		long lTimeout = (long) (System.currentTimeMillis() + maxDuration);

		ps.send(reqPdus, rspQueue);
		// Rows stay null unless their response is usable.
		alResult = new long[reqPdus.length][];

		for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++) {
			rspPdu = null;

			// Wait for the snmp agent to respond.
			while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
				rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());

				if (rspPdu != null) continue;

				try {
					// An interrupt ends the wait, and the missing response is then reported as a
					// timeout.
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					if (ils != null) {
						ils.traceException(this, METHOD, ie);
					}

					break;
				}
			}

			if (rspPdu == null || rspPdu.getErrorStatus() == 100) {
				long total = (System.currentTimeMillis() - lTimeout + maxDuration);
				String msg = "Timeout occurred when retrieving stats for " + getMibName() + " from SNMP agent " + ps.getSnmpAgentAddr() + " of device " + devId.getTraceName() + ".  Total time taken: " + total + " milliseconds.";

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				throw new PdcTimeoutException((int) maxDuration, msg);
			}
			else if (rspPdu.getErrorStatus() != 0) {
				int errStat = rspPdu.getErrorStatus();
				int errIdx  = rspPdu.getErrorIndex();
				String msg = "Error from SNMP library: status=" + errStat + ", index=" + errIdx + ", OID=" + (((errIdx <= 0 || errIdx > rspPdu.getVarBindList().size())? "none"	: ((rspPdu.varBindAt(errIdx-1) == null)? "null"	: rspPdu.varBindAt(errIdx-1).get_printable_oid())));

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).getOID() == null) {
				String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).getOID(): null");

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else if (rspPdu.varBindAt(0).get_value() == null) {
				String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + ", rspPdu.varBindAt(0).get_value(): null";

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else if (pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()) == null) {
				String msg = "pduOrdering returned a null value for " + rspPdu.varBindAt(0).getOID().toString();

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (failMsg == null) {
					failMsg = msg;
				}
			}
			else {
				int idx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue(); 

				// The row length follows the number of returned bindings, not the number of
				// requested OIDs.
				alResult[idx] = new long[rspPdu.varBindListSize()];

				for (int j = 0; j < alResult[idx].length; j++) {
					// Response values are assumed to be in the order requested.
					Serializable serObj = rspPdu.varBindAt(j).get_value();

					// Convert value.
					if (serObj instanceof Counter) {
						alResult[idx][j] = ((Counter) serObj).getValue();
					}
					else if (serObj instanceof Counter64) {
						alResult[idx][j] = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof TimeTicks) {
						alResult[idx][j] = ((TimeTicks) serObj).getValue();
					}
					else if (serObj instanceof Gauge) {
						alResult[idx][j] = ((Gauge) serObj).getValue();
					}
					else if (serObj instanceof Number) {
						alResult[idx][j] = ((Number) serObj).longValue();
					}
					else if (serObj instanceof OctetString) {
						alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FixedLengthOctetString) {
						alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FullCounter64) {
						alResult[idx][j] = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof Hex) {
						alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof NoSuchInstance) {
						// A missing instance is reported as -1.
						alResult[idx][j] = -1L;
					}
					else {
						// Only the first unrecognized class is traced.
						if (!bUnrecObj && ils != null) {
							ils.traceMsg(devId, this, METHOD, "Unrecognized object class " + serObj.getClass().getName() + " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid());
						}

						bUnrecObj = true;
					}
				}

				iSuccCnt++;
			}
		}

		// The method throws only when no row in the batch succeeded. Failed rows are returned as
		// null.
		if (iSuccCnt == 0) {
			throw new PdcAgentException("SNMP.Get", failMsg);
		}

		return alResult;
	}

	/**
	 * Walk a table in an SNMP agent with GETNEXT requests, starting from the given
	 *   column OIDs, for at most tableLength rows, and return the results.
	 * The walk stops early when it leaves the first column.  If indexTable is given,
	 *   the last OID component of each row is stored in it.
	 */
	long[][] walkOidTable(SNMPSessionTPC ps, String[] requestOids, int tableLength, Integer[] indexTable, int iCommTimeout) throws PdcTimeoutException, PdcAgentException {
		long[][] alResult = (long[][]) null;
		SNMPpduTPC reqPdu = null;
		SNMPpduTPC rspPdu = null;
		Queue rspQueue = null;
		OID firstOid = null;
		int iSuccCnt = 0;
		boolean bUnrecObj = false;
		final String METHOD = "walkOidTable";

		reqPdu = ps.makePDU();

		for (int i = 0; i < requestOids.length; i++) {
			reqPdu.addVarBind(requestOids[i]);
		}

		// Rows beyond the end of the walk stay null.
		alResult = new long[tableLength][];
		// Only the first column decides when the walk has left the table.
		firstOid = new OID(requestOids[0]);

		for (int i = 0; i < tableLength; ) {
			// Operation 1 is GETNEXT. reqPdu is the previous response, so the walk advances one
			// row per pass.
			reqPdu.setOperation(1);
			rspQueue = new Queue();

			// Each request gets a fresh timeout, so the total can reach tableLength times
			// iCommTimeout.
			long maxDuration = iCommTimeout * 1000L;
			long lTimeout = (long) (System.currentTimeMillis() + maxDuration);

			ps.send(reqPdu, rspQueue);
			rspPdu = null;

			// Wait for the snmp agent to respond.
			while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
				rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());

				if (rspPdu != null) continue;

				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					if (ils != null) {
						ils.traceException(this, METHOD, ie);
					}

					break;
				}
			}

			if (rspPdu == null || rspPdu.getErrorStatus() == 100) {
				long total = (System.currentTimeMillis() - lTimeout + maxDuration);
				String msg = "Timeout occurred when retrieving stats for " + getMibName() + " from SNMP agent " + ps.getSnmpAgentAddr() + " of device " + devId.getTraceName() + ".  Total time taken: " + total + " milliseconds.";

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				throw new PdcTimeoutException((int) maxDuration, msg);
			}
			else if (rspPdu.getErrorStatus() != 0) {
				int errStat = rspPdu.getErrorStatus();
				int errIdx  = rspPdu.getErrorIndex();
				// An agent error after at least one good row ends the walk and returns the rows
				// collected so far.
				alResult[i] = null;
				String msg = "Error from SNMP library: status=" + errStat + ", index=" + errIdx + ", OID=" + (((errIdx <= 0 || errIdx > rspPdu.getVarBindList().size())? "none"	: ((rspPdu.varBindAt(errIdx-1) == null)? "null"	: rspPdu.varBindAt(errIdx-1).get_printable_oid())));

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (iSuccCnt == 0) {
					throw new PdcAgentException("SNMP.GetNext", msg);
				}
				else {
					return alResult;
				}
			}
			else if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).get_oid() == null) {
				String msg = "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) + (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).get_oid(): null");

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, msg);
				}

				if (iSuccCnt == 0) {
					throw new PdcAgentException("SNMP.GetNext", msg);
				}
				else {
					return alResult;
				}
			}
			else {
				// GETNEXT has left the first column, so the table is exhausted.
				if (!rspPdu.varBindAt(0).get_oid().startsWith(firstOid)) {
					if (ils != null) {
						ils.traceMsg(devId, this, METHOD, "Unexpected end of table, at index " + i + " (table entry " + (i + 1) + ").");
					}

					return alResult;
				}

				alResult[i] = new long[rspPdu.varBindListSize()];

				// The response values are assumed to be in the order requested.
				for (int j = 0; j < alResult[i].length; j++) {
					Serializable serObj = rspPdu.varBindAt(j).get_value();

					// Convert value.
					if (serObj instanceof Counter) {
						alResult[i][j] = ((Counter) serObj).getValue();
					}
					else if (serObj instanceof Counter64) {
						alResult[i][j] = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof TimeTicks) {
						alResult[i][j] = ((TimeTicks) serObj).getValue();
					}
					else if (serObj instanceof Gauge) {
						alResult[i][j] = ((Gauge) serObj).getValue();
					}
					else if (serObj instanceof Number) {
						alResult[i][j] = ((Number) serObj).longValue();
					}
					else if (serObj instanceof OctetString) {
						alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FixedLengthOctetString) {
						alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					else if (serObj instanceof FullCounter64) {
						alResult[i][j] = ((Counter64) serObj).getValue();
					}
					else if (serObj instanceof Hex) {
						alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
					}
					// A missing instance marks the end of the table; the rest of the
					//   values in this row are skipped, but what has been collected is kept.
					else if (serObj instanceof NoSuchInstance) {
						if (ils != null) {
							ils.traceMsg(devId, this, METHOD, "Unexpected end of table, at index " + i + " (table entry " + (i + 1) + ").");
						}

						// The values already converted in this row, and the earlier rows, are
						// kept.
						break;
					}
					else {
						if (!bUnrecObj && ils != null) {
							ils.traceMsg(devId, this, METHOD, "Unrecognized object class " + serObj.getClass().getName() + " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid());
						}

						bUnrecObj = true;
					}
				}

				// Record the row index from the last component of the first OID.
				if (indexTable != null && indexTable.length > i) {
					// The row index is the last sub-identifier of the first returned OID, narrowed
					// to int.
					long[] oidVal = rspPdu.varBindAt(0).getOID().value;
					indexTable[i] = new Integer((int) oidVal[oidVal.length - 1]);
				}

				iSuccCnt++;
				// The response is the cursor for the next GETNEXT.
				reqPdu = rspPdu;
				i++;
			}
		}

		return alResult;
	}

	/**
	 * Retrieve all statistic OIDs in the order provided.
	 */
	private String[] getOids(String[][] oidList) {
		// A null statistic list gives null here, and resetStatsMap would then fail on
		// oidStats.length.
		if (oidList == null) {
			return null;
		}
		else {
			String[] retVal = new String[oidList.length];

			for (int i = 0; i < oidList.length; i++) {
				// Column 0 of each pair is the OID, and column 1 is the symbolic name.
				retVal[i] = oidList[i][0];
			}

			return retVal;
		}
	}

	/**
	 * Retrieve all statistic OID symbolic names in the order provided.
	 */
	private String[] getOidSymbolicNames(String[][] oidList) {
		if (oidList == null) {
			return null;
		}
		else {
			String[] retVal = new String[oidList.length];

			for (int i = 0; i < oidList.length; i++) {
				retVal[i] = oidList[i][1];
			}

			return retVal;
		}
	}

	/**
	 * Trace the contents of the key map.
	 */
	void debugKeyMap(String msgPrefix) {
		final String METHOD = "debugKeyMap";

		// Output is produced only at trace level 3 or higher.
		if (ils != null && ils.isTracing(devId, 3)) {

			if (hmKeyMap == null) {
				ils.traceMsg(devId, this, METHOD, "Key map has not yet been initialized.");
			}
			else {
				StringBuffer sb = new StringBuffer(hmKeyMap.size() * 50);

				if (msgPrefix != null) {
					sb.append(msgPrefix);
				}

				for (Map.Entry<String, String> me : hmKeyMap.entrySet()) {
					sb.append(me.getKey()).append('=').append(me.getValue()).append(", ");
				}

				// This removes only the final space, so the text still ends with a comma.
				sb.setLength(sb.length() - 1);

				if (ils != null) {
					ils.traceMsg(devId, this, METHOD, sb.toString());
				}
			}
		}
	}

	/**
	 * Trace the components that are new, missing or changed between two key maps.
	 */
	void compareKeyMaps(Map<String, String> orig, Map<String, String> refr) {
		if (ils != null && ils.isTracing(devId, 3)) {
			if (orig == null || refr == null) {
				ils.traceMsg(devId, this, "compareKeyMaps", "Maps are not initialized.");
			}

			ArrayList<String> missing1 = new ArrayList<String>();
			ArrayList<String> missing2 = new ArrayList<String>();
			ArrayList<String[]> changed = new ArrayList<String[]>();

			// Find components that are changed or not found.
			for (Map.Entry<String, String> me : orig.entrySet()) {
				// Old entries missing from the refreshed map are listed as missing. Entries whose
				// key value differs are listed as changed, with the index, the old value and the
				// new value.
				String val2 = refr.get((me.getKey()));

				if (val2 == null) {
					missing2.add(me.getKey());
				}
				else if (!val2.equals(me.getValue())) {
					changed.add(new String[] { me.getKey(), me.getValue(), val2 });
				}
			}

			// Find new components.
			for (String curr : refr.keySet()) {
				// Indexes that appear only in the refreshed map are listed as new.
				if (orig.get(curr) == null) {
					missing1.add(curr);
				}
			}

			if (missing1.size() > 0) {
				StringBuffer sb = new StringBuffer(missing1.size() * 30);
				sb.append("New " + getTypeName() + "s: ");

				for (String comp : missing1) {
					sb.append(comp).append(", ");
				}

				sb.setLength(sb.length() - 1);

				if (ils != null) {
					ils.traceMsg(devId, this, "compareKeyMaps", sb.toString());
				}
			}

			if (missing2.size() > 0) {
				StringBuffer sb = new StringBuffer(missing2.size() * 50);
				sb.append("Missing " + getTypeName() + "s: ");

				for (String comp : missing2) {
					sb.append(comp).append(", ");
				}

				sb.setLength(sb.length() - 1);

				if (ils != null) {
					ils.traceMsg(devId, this, "compareKeyMaps", sb.toString());
				}
			}

			if (changed.size() > 0) {
				StringBuffer sb = new StringBuffer(missing1.size() * 60);
				sb.append("Changed " + getTypeName() + "s: ");

				for (String[] comp : changed) {
					sb.append(Arrays.toString(comp)).append(", ");
				}

				sb.setLength(sb.length() - 1);

				if (ils != null) {
					ils.traceMsg(devId, this, "compareKeyMaps", sb.toString());
				}
			}
		}
	}
}
