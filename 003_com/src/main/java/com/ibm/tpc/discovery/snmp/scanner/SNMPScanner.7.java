package com.ibm.tpc.discovery.snmp.scanner;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpV1API;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * SNMP Scanner processing.
 */

public abstract class SNMPScanner extends Scanner {
	static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
	static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
	static final String className = SNMPScanner.class.getName();
	public boolean TIMEOUT_FLAG = false;
	private int scanType;

	private static Hashtable IPlock = new Hashtable();
	private static Object lock = new Object();
	private static boolean snmpTraceOn = false;
	private static SNMPTraceLogger SnmpLog = null;
	private static Set SnmpTimeouts = Collections.synchronizedSet(new HashSet());
	private static boolean timeoutTraceOn = false;
	private static boolean SnmpTimeoutTraceEnabled = false;
	private static boolean SnmpTrace = false;
	private int queryRetryDelay = 100;
	private int capabilityRetryCount = 2;
	final String HAMIBCPSTATUS;
	final String CISCOVSANVSANNUMBER;

	/**
	 * Probes the Brocade CP status OID up to capabilityRetryCount + 1 times (3 with the default of
	 * 2). It returns 1 as soon as one reply holds data. Otherwise it returns 0 or 2, depending on
	 * whether the last attempt timed out. Any exception gives 0.
	 */
	public int isBrocadeSwitchWithCP(String ipTarget) {

		String methodName = "isBrocadeSwitchWithCP";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0;
		int attempts = capabilityRetryCount + 1;
		try {
			// Every attempt without data moves on to the next one, whether or not it timed out. So
			// ALIVE reflects only the last attempt, unless an earlier one returned data.
			for (counter = 0; counter < attempts; counter++) {
				// An empty result array counts as no response. Only a non-empty array proves the
				// agent has this MIB.
				if (getSingleSnmpPdu(ipTarget, HAMIBCPSTATUS, -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent " + ipTarget + " contacted.");
					}
					break;
				} else {
					if (TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SNMP timeout contacting Brocade agent "
									+ ipTarget);
						}
						// A value of 2 survives only if no later attempt clears it. A later empty
						// reply without a timeout resets it to 0.
						ALIVE = 2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Missing UniqueId from  Brocade " + ipTarget);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to Brocade query.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			// Both failure codes are traced, but only a timeout is traced at error level. A plain
			// "no data" result is ordinary for non-Brocade devices.
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent " + ipTarget + " is not responding to Brocade query after " + attempts
						+ " attempts.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	public void setScanType(int type) {
		scanType = type;
	}

	/*
	 * convertHexStringToAscii() [public static]
	 * This method converts a hexadecimal string into an ascii string.  This is useful since a lot of devices
	 * return user-data as hexidecimal strings.
	 * 
	 * @param superStr A hexadecimal string.
	 * @return The equivalent ascii string, or the original value, if it could not be converted.
	 */
	public static String convertHexStringToAscii(String superStr) {

		// Null input gives null, and an empty string gives an empty string. Odd-length input is
		// returned unchanged. A non-hex pair also returns the original string rather than a
		// partial result.
		if (superStr == null) {
			return null;
		}
		String newSuperStr = "";
		String subSuperStr = "";

		if ((superStr.length() % 2) > 0) {
			// length must be a multiple of two chars to be convertable
			return superStr;
		}
		// Conversion stops at the first octet whose leading hex digit is '0'.
		for (int x = 0; x < superStr.length(); x++, x++) {
			char y = superStr.charAt(x);
			if (y == '0')
				break;
			// Example: "4142" becomes "AB" (0x41 then 0x42). "41004243" becomes "A", because the
			// second pair starts with '0'.
			subSuperStr = superStr.substring(x, x + 2);
			String newSub = "0x";
			newSub = newSub.concat(subSuperStr);
			Integer i;
			try {
				i = Integer.decode(newSub);
			} catch (NumberFormatException nfe) {
				// return the original value.
				return superStr;
			}
			// Each pair gives a value from 0 to 255, so the cast to char always yields a single
			// Latin-1 character.
			char newChar = (char) i.intValue();
			newSuperStr = newSuperStr.concat(String.valueOf(newChar));
		}
		return newSuperStr;
	}

	public int isCiscoMdsSwitch(String ipTarget) {
		return isCiscoMdsSwitch(ipTarget, null);
	}

	/**
	 * Same retry and return-code scheme as isBrocadeSwitchWithCP, probing the Cisco VSAN OID. When
	 * a job logger is given, either exception path also writes an invalid-address message to it.
	 */
	public int isCiscoMdsSwitch(String ipTarget, ILogger jobLogger) {

		String methodName = "isCiscoMdsSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0; // 0 = not responding, 1 = MDS switch, 2 = SNMP timeout
		int attempts = capabilityRetryCount + 1;
		try {
			for (counter = 0; counter < attempts; counter++) {
				if (getSingleSnmpPdu(ipTarget, CISCOVSANVSANNUMBER, -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
								+ " responded to Cisco VSAN MIB queries.");
					}
					break;
				} else {
					if(TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
									+ " did not respond to the Cisco VSAN MIB SNMP query.  The switch is either not a Cisco switch, or is experiencing problems.");
						}
						ALIVE=2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
						+ " is not responding to Cisco VSAN MIB queries.");
			}
			// jobLogger may be null, as it is when called through the one-argument overload.
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress",
						new Object[] { ipTarget });
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to Cisco VSAN MIB queries.");
			}
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress",
						new Object[] { ipTarget });
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent " + ipTarget + " is not responding to Cisco VSAN MIB queries after " + attempts 
					+ " attempts. The switch is either not a Cisco switch, or is experiencing problems.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);					
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	/*
	 * isMcDatai10kSwitch() [public]
	 * This method checks whether the specified target is a McData i10k switch, by attempting to access
	 * the i10k specific vendor mib component.  The query is retried a limited number of times.
	 * 
	 * @param ipTarget The ip address of the target.
	 * @return Indicates whether the device responds to McData i10k mib queries.
	 *  0 = Device does not have the McData i10k mib, or could not be queried.
	 *  1 = Device does have the McData i10k mib.
	 *  2 = The last query ended in an SNMP timeout.
	 */
	public int isMcDatai10kSwitch(String ipTarget) {
		String methodName = "isMcDatai10kSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0;
		int attempts = capabilityRetryCount + 1;
		try {
			for (counter = 0; counter < attempts; counter++) {
				// The return codes are the same as in the other capability probes. The retry count
				// and delay come from the instance fields.
				if (getSingleSnmpPdu(ipTarget, "1.3.6.1.4.1.289.2.2", -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
								+ " responded to McData i10k MIB queries.");
					}
					break;
				} else {
					if (TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
									"SNMP timeout contacting McData i10k MIB on agent " + ipTarget);
						}
						ALIVE = 2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
						+ " is not responding to McData i10k MIB queries.");
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to McData i10k MIB queries.");
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent "
						+ ipTarget
						+ " is not responding to McData i10k MIB queries after "
						+ attempts
						+ " attempts. The switch is either not a McData i10k switch, or is experiencing problems.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	/*
	 * getLock() [private]
	 * This method returns a lock object specific to the given ip address, creating it on first use.
	 * 
	 * @param ipaddress An ip address.
	 * @return a lock object specific to the provided ip address.
	 */
	private Object getLock(String ipaddress) {
		String methodName = "getLock";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// The map lookup and insert run under the class-wide lock. Without it, two threads could
		// each create a different lock object for the same address. Entries are never removed, so
		// every address keeps the same lock object for the life of the class.
		synchronized (lock) {
			if (!IPlock.containsKey(ipaddress)) {
				Object ipLock = new Object();
				IPlock.put(ipaddress, ipLock);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_API, className, methodName);
			}
			return IPlock.get(ipaddress);
		}
	}

	/*
	 * checkSnmpTracing() [private]
	 * This method checks whether we should start/continue/end tracing of the SNMP traffic.
	 */
	private static void checkSnmpTracing() {
		String methodName = "checkSnmpTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// snmpTraceOn var tracks trace state, SnmpTrace says when to toggle it on/off.
		// Also snmpTraceOn set in turnOnSnmpTimeoutTracing().
		if (snmpTraceOn) {
			if (SnmpTrace == false) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning off SNMP Trace");
				}
				SnmpV1API.stopTrace();
				snmpTraceOn = false;
			}
		} // endif snmpTraceOn
		else { // not snmpTraceOn
			if (SnmpTrace == true) {
				// The trace logger is created only once and reused by every later trace start,
				// including timeout tracing.
				if (SnmpLog == null) {
					try {
						SnmpLog = new SNMPTraceLogger();
					} catch (Exception e) {
						SnmpLog = (SNMPTraceLogger) System.out;
					}
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
				}
				SnmpV1API.startTrace(SnmpLog);
				snmpTraceOn = true;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * turnOnSnmpTimeoutTracing() [private]
	 * This method switches on detailed SNMP tracing for cases where there are SNMP timeouts.
	 * 
	 */
	private static void turnOnSnmpTimeoutTracing() {
		String methodName = "turnOnSnmpTimeoutTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// If general tracing is already running, nothing is restarted. Only the begin marker below
		// is written.
		if (!snmpTraceOn) {
			// The general SNMP trace is reused, so timeout tracing and general
			// tracing write to the same trace logger.
			if (SnmpLog == null) {
				try {
					SnmpLog = new SNMPTraceLogger();
				} catch (Exception e) {
					SnmpLog = (SNMPTraceLogger) System.out;
				}
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
			}
			SnmpV1API.startTrace(SnmpLog);
			snmpTraceOn = true;
		}
		// timeoutTraceOn keeps the begin marker from being written more than once while timeouts
		// are outstanding.
		if (!timeoutTraceOn) {
			SnmpLog.println("TIMEOUT TRACE BEGIN");
			timeoutTraceOn = true;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * turnOffSnmpTimeoutTracing() [private]
	 * This method switches off detailed SNMP tracing for SNMP timeouts.
	 * 
	 */
	private static void turnOffSnmpTimeoutTracing() {
		String methodName = "turnOffSnmpTimeoutTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// The end marker is written only if a begin marker was written.
		if (timeoutTraceOn) {
			SnmpLog.println("TIMEOUT TRACE END");
			timeoutTraceOn = false;
		}
		// Will turn off trace, if based on general setting.
		checkSnmpTracing();
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * addSnmpTimeout() [public]
	 * This method should be called whenever queries which do SNMP getPDU's encounter
	 * an SNMP timeout while querying the switch.
	 * 
	 */
	public static void addSnmpTimeout(String ipaddress) {

		String methodName = "addSnmpTimeout";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// This does nothing unless timeout tracing is enabled. Any exception is discarded, so
		// callers are never affected by trace failures.
		if (SnmpTimeoutTraceEnabled) {
			try {
				// The contains/add pair is locked as one step so that only the first timeout for
				// an address starts timeout tracing. Repeated timeouts for the same address are
				// ignored.
				synchronized (SnmpTimeouts) {
					if (!SnmpTimeouts.contains(ipaddress)) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Adding outband agent " + ipaddress
									+ " to the SNMP timeout list");
						}
						SnmpTimeouts.add(ipaddress);
						turnOnSnmpTimeoutTracing();
					}
				}
			} catch (Exception e) {
			} // otherwise eat it...
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * removeSnmpTimeout() [public]
	 * This method should be called whenever queries which do SNMP getPDU's 
	 * have completed successfully for this switch.
	 * If the switch was on the timeout list, it is removed; once the list is
	 * empty the timeout trace end marker is written.
	 * 
	 */
	public static void removeSnmpTimeout(String ipaddress) {
		String methodName = "removeSnmpTimeout";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (SnmpTimeoutTraceEnabled) {
			try {
				// Addresses not on the list are ignored. Tracing ends only when the last
				// outstanding address is removed. For example, after timeouts on A and B, removing
				// A keeps tracing on and removing B ends it.
				synchronized (SnmpTimeouts) {
					if (SnmpTimeouts.contains(ipaddress)) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Removing outband agent " + ipaddress
									+ " from the SNMP timeout list");
						}
						SnmpTimeouts.remove(ipaddress);
						// Rather than a detailed list, we just track that as 
						// soon as they are all clean, timeout tracing ends,
						// then on to disable trace (based on user setting) or not.
						if (SnmpTimeouts.isEmpty()) {
							turnOffSnmpTimeoutTracing();
						}
					}
				}
			} catch (Exception e) {
			} // otherwise eat it...
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * convertWwnToOidFragment() [protected static]
	 * This method converts a wwn into a standard SNMP object format.  For example, 
	 * wwn "1011121314151617" becomes "16.17.18.19.20.21.22.23.0.0.0.0.0.0.0.0" when
	 * used as a SNMP OID address fragment.
	 * 
	 * @param wwn The wwn to be converted to an oid fragment.
	 * @return The converted oid address fragment; a wwn that cannot be parsed yields all zeros.
	 */
	protected static String convertWwnToOidFragment(String wwn) {

		// If the wwn cannot be parsed, wwnNum stays 0, so the result is eight zero octets followed
		// by the eight zero padding octets. The same happens for a 16-digit value above
		// Long.MAX_VALUE, which parseLong rejects.
		long wwnNum = 0L;
		short temp = 0;
		String newWwn = null;
		try {
			wwnNum = Long.parseLong(wwn, 16);
		} catch (NumberFormatException nfe) {
		}
		// The loop always runs 8 times and takes the low byte first, prepending each one. For
		// example, 0x1011121314151617 yields 16, then 17, and so on, as "16.17.18.19.20.21.22.23".
		// Inputs shorter than 16 digits get leading zero octets.
		for (int i = 0; i < 8; i++) {
			temp = (short) (wwnNum % 256);
			wwnNum = wwnNum / 256;
			// add in front order
			newWwn = Short.toString(temp) + (newWwn == null ? "" : ("." + newWwn));
		}
		if (newWwn != null) {
			// Eight zero octets are appended, so the fragment always has 16 components.
			newWwn = newWwn + ".0.0.0.0" + ".0.0.0.0";
		}
		return newWwn;
	}

	/*
	 * convertWwnToColonNotation() [protected static]
	 * This method converts a 16 character wwn without colon separators into a wwn with them.
	 * 
	 * For example, "1c8f9388871100ff" => "1c:8f:93:88:87:11:00:ff"
	 * 
	 * @param wwn The wwn to be converted to colon separator notation.
	 */
	protected static String convertWwnToColonNotation(String wwn) {
		String newWwn = null;
		// Null or odd-length input returns null. Even-length input is split into pairs of
		// characters without checking that they are hex.
		if (wwn != null && wwn.length() % 2 == 0) {
			newWwn = wwn.substring(0, 2);
			for (int idx = 2; idx < wwn.length() - 1; idx = idx + 2) {
				newWwn = newWwn + ':' + wwn.substring(idx, idx + 2);
			}
		}
		return newWwn;
	}

	/*
	 * convertHexOctetsToWwn() [protected static]
	 * This method converts a string representing a sequence of hex octets, into a string wwn.
	 * 
	 * For example: "02:00:01:0f:94:02" => "0200010F9402"
	 * 
	 * @param The string containing the hex octet string
	 * @return A wwn in the ready for updating format.
	 */
	protected static String convertHexOctetsToWwn(String inString) {
		int nxt;
		StringBuffer out = new StringBuffer(16);
		int idx = 0;
		// Each colon-terminated octet is left-padded to two digits and uppercased. For example,
		// "2:a" gives "02" from the first part. An empty octet, as in "::", gives "00".
		for (; (nxt = inString.indexOf(':', idx)) != -1; idx = nxt + 1) {
			if (nxt - idx < 2) {
				out.append('0');
			}
			if (nxt - idx < 1) {
				out.append('0');
			} else {
				out.append(inString.substring(idx, nxt).toUpperCase());
			}
		}
		// The final octet, after the last colon, is appended unchanged. It is neither padded nor
		// uppercased.
		if (idx < inString.length()) {
			out.append(inString.substring(idx));
		}
		return out.toString();
	}

	/*
	 * pingSwitch() [private]
	 * This method pings the given address with the platform ping command.
	 * 
	 */
	private void pingSwitch(String ipAddress) {

		String methodName = "pingSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Process child = null;
		String[] cmd = new String[5];
		String system = "windows";
		String baseDir = null;
		String interp = null;

		try {
			baseDir = System.getProperty("tsnm.baseDir");
			system = System.getProperty("os.name");
			if (system != null && system.startsWith("Windows")) {
				cmd[0] = "cmd";
				cmd[1] = "/c";
				cmd[2] = baseDir + File.separator + "bin" + File.separator + interp + File.separator;
				cmd[3] = "ping";
				cmd[4] = ipAddress;
			} else {
				cmd[0] = "ping";
				cmd[1] = ipAddress;
			}

		} catch (Exception e) {
		}

		try {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, className, "Performing ping to IP address " + ipAddress);
			}

			Runtime rt = Runtime.getRuntime();
			child = rt.exec(cmd); // child = command process

			// process stdout
			ProcessStdOutThread so = new ProcessStdOutThread(child, system, Arrays.toString(cmd), true);
			so.start();

			// process stderr
			ProcessStdErrThread eo = new ProcessStdErrThread(child, system, Arrays.toString(cmd), true);
			eo.start();

			// The drain threads are checked only after the process exits. Each is then given at
			// most 30 seconds to finish, so this method waits a bounded time after ping ends.
			child.waitFor(); // wait for child process to complete

			// must read everything written to stdout
			if (!so.isDone()) {
				so.shutdown();
				// wait at most 30 seconds for the thread to finish
				so.join(30000);
			}

			// must read everything written to stderr
			if (!eo.isDone()) {
				eo.shutdown();
				// wait at most 30 seconds for the thread to finish
				eo.join(30000);
			}

		} catch (Exception e) {

			// Failed to start this command.
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Exception_starting_command_process");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			// trace it
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			try {
				// Any exception from destroy is discarded so that the exit trace still runs.
				child.destroy();
			} catch (Exception e) {
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_API, className, methodName);
			}
		}
	}
}
