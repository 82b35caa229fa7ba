/*
 * Wraps SNMP getNext walks and converts between hex bitmaps, bit numbers and zoning lookups. An
 * instance holds the trace and message loggers that its walk, PDU-decoding and session methods
 * write to. getSession opens a session that getOIDValue or getOIDValueOctetString can then walk,
 * and each walk decodes its responses through getPDU or getPDUOctetStrings. The static helpers
 * need no instance. hexToBitList and bitListToHex translate between hex bitmaps and 1-based bit
 * numbers, and the dotted-string parsers pull numbers out of OID text. The by-name finders resolve
 * a VSAN first, then match zone sets, zones, members or aliases by name and VSAN index.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.srm.dc.common.snmp.SNMPpduTPC;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.snmp.bean.Alias;
import com.ibm.tpc.ep.snmp.bean.Member;
import com.ibm.tpc.ep.snmp.bean.Vsan;
import com.ibm.tpc.ep.snmp.bean.ZSet;
import com.ibm.tpc.ep.snmp.bean.Zone;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SNMPUtil {
    /** Trace logger **/
    private PDLogger cTraceLogger;
    /** Message logger **/
    private PDLogger cMsgLogger;
    
    /**
     * No argument constructor for SNMPUtil class
     */
	private SNMPUtil() {
		
	}
	
	/**
     * The SNMPUtil class constructor
     *
     * @param traceLogger  The trace logger.
     * @param msgLogger    The message logger.
     */
	public SNMPUtil(PDLogger traceLogger, PDLogger msgLogger) {
		// The trace logger is called on entry by every instance method, so a null trace logger
		// makes each of them fail with a NullPointerException.
		cTraceLogger = traceLogger;
		cMsgLogger = msgLogger;
	}

	/** Class name for trace logging **/
    private static final String className = SNMPUtil.class.getName();

    /**
	 * The getOIDValue method is responsible to send SNMP getNext requests to 
	 * get the OID values associated with it repeatedly till the returned
	 * varbind OID does not start with the input OID anymore
	 * 
	 * @param session (SNMPSessionTPC)
	 * @param oidString (String) 
	 * @return resultHM (HashMap<String, String>) - Success
	 * @throws EPHdlrRunException - Failure
	 */
    public HashMap<String, String> getOIDValue(SNMPSessionTPC session, String oidString)
    		throws EPHdlrRunException {
    	
    	// Walks the subtree under oidString with repeated getNext requests and merges every
    	// varbind of each in-subtree response into one map keyed by OID text. The walk ends once
    	// the first returned OID falls outside the requested root.
    	String methodName = "getOIDValue";
		cTraceLogger.entry(Level.INFO, className, methodName);
		
		HashMap<String, String> resultHM = new HashMap<String, String> ();
		SNMPpduTPC rsp = null;
		SNMPpduTPC getnext = session.makePDU ();
		// operation 1 is getNext
		getnext.setOperation (1);
		
		OID oid = null;
		try {
			// A malformed OID string is reported as message HWNEP0273E and rethrown as code -7005
			// before any request is sent.
			oid = new OID(oidString);
		}
		catch (NumberFormatException e) {
			cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    				"HWNEP0273E", e.getMessage());
			cTraceLogger.text(com.ibm.log.Level.DEBUG_MIN, this, methodName, 
					"Incorrect OID format: " + oidString);			
			throw new EPHdlrRunException(-7005, 
					"Incorrect oid format", e);
		}
		
		// Only the root OID is bound here. Each later request reuses the previous response, whose
		// varbinds carry the last returned OIDs, so the agent continues from where it stopped.
		getnext.addVarBind(oid);
		boolean done = false;
        while (!done) {
        	
    		//Send SNMP request 
    		rsp = session.send (getnext);
    		
    		int errorStatus = rsp.getErrorStatus();
    		if (errorStatus == 0) {
    			
    			if (cTraceLogger.isLoggable(com.ibm.log.Level.DEBUG_MAX)) {
    				cTraceLogger.text(com.ibm.log.Level.DEBUG_MAX, this, methodName, 
    					"Successfully sent getNext pdu for oid: " + oidString);
    	    	}
    			// We successfully sent get pdu addVarBind
    			//  but we have to make sure the return OID is what 
    			//  we're looking for
    			//  handle the case where this OID does not have any instances
    			OID rspOID = rsp.varBindAt(0).getOID();
    			// Only the first varbind is compared with the root. When the agent has moved past
    			// the subtree, or the root has no instances, the loop ends without adding that
    			// response.
    			if (rspOID.startsWith(oid)) {
    				//  seemed like we're reading the information we want
    				HashMap<String, String> localResultHM = getPDU(rsp);
    				// A value whose text is EndOfMibView inside the subtree aborts the whole walk
    				// with -7002, and the results gathered so far are discarded.
    				if (localResultHM != null && 
    						localResultHM.containsValue("EndOfMibView")) {
    					done = true;
    					cTraceLogger.text(com.ibm.log.Level.ERROR, this, methodName, 
    			        		"Error sending the getNext and receiving the response. EndOfMibView reached.");
    						throw new EPHdlrRunException(-7002, 
    								"Error occurred for OID:" + 
    								getnext.varBindAt (0).getOID ().toString()
    								+ " EndOfMibView reached.");
    				}
    				if (localResultHM != null) {
    					resultHM.putAll(localResultHM);
    					// The response becomes the next request, and its operation is set to 1
    					// again so that it goes out as another getNext rather than with the
    					// operation the response carried.
    					getnext = rsp;
						getnext.setOperation (1);
    				}
    				else {
    					done = true;
    				}
    			}
    			else {
    				done = true;
    			}
    		}
    		else if (errorStatus != 0) {
    			cTraceLogger.text(com.ibm.log.Level.DEBUG_MIN, this, methodName, 
    	        		"Error sending the getNext and receiving the response. Error status: " + errorStatus);
    			done = true;
    			int switchStatus = 0;
    			// Status 16 maps to code -7001 and status 100 maps to -7002, each with its own
    			// message. Any other status is thrown with code 0, and the raw status is logged as
    			// HWNEP0272E. Every nonzero status throws, so the return below is reached only
    			// when the walk ends normally.
    			switch (rsp.getErrorStatus ()) {
    				case 16:
    					switchStatus = -7001;
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0270E");
    					break;
    				case 100:
    					switchStatus = -7002;
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0274E");
    					break;
    				default:
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0272E", rsp.getErrorStatus());
    			}; // end switch
    			throw new EPHdlrRunException(switchStatus, "Error occurred for OID \"" + getnext.varBindAt (0).getOID ().toString() + "\".  Return status = " + rsp.getErrorStatus() + ".");
    		}
		}
		
		cTraceLogger.exit(com.ibm.log.Level.INFO, className, methodName);
		return resultHM;
	}
    
    /**
	 * The getOIDValueOctetString method is responsible to send SNMP getNext requests to 
	 * get the OID values associated with it repeatedly till the returned
	 * varbind OID does not start with the input OID anymore
	 * 
	 * @param session (SNMPSessionTPC)
	 * @param oidString (String) 
	 * @return resultHM (HashMap<String, OctetString>) - Success
	 * @throws EPHdlrRunException - Failure
	 */
    public HashMap<String, OctetString> getOIDValueOctetString(SNMPSessionTPC session, String oidString)
    		throws EPHdlrRunException {
    	
    	// Runs the same walk as getOIDValue, but values are kept as OctetString objects instead of
    	// their converted text.
    	String methodName = "getOIDValueOctetString";
		cTraceLogger.entry(Level.INFO, className, methodName);
		HashMap<String, OctetString> resultHM = new HashMap<String, OctetString> ();
		
		SNMPpduTPC rsp = null;
		SNMPpduTPC getnext = session.makePDU ();
		// operation 1 is getNext
		getnext.setOperation (1);
		
		OID oid = null;
		try {
			oid = new OID(oidString);
		}
		catch (NumberFormatException e) {
			cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    				"HWNEP0273E", e.getMessage());
			cTraceLogger.text(com.ibm.log.Level.DEBUG_MIN, this, methodName, 
					"Incorrect OID format: " + oidString);			
			throw new EPHdlrRunException(-7005, 
					"Incorrect oid format", e);
		}
		
		getnext.addVarBind(oid);
		boolean done = false;
        while (!done) {
        	
    		//Send SNMP request 
    		rsp = session.send (getnext);
    		
    		int errorStatus = rsp.getErrorStatus();
    		if (errorStatus == 0) {
    			
    			if (cTraceLogger.isLoggable(com.ibm.log.Level.DEBUG_MAX)) {
    				cTraceLogger.text(com.ibm.log.Level.DEBUG_MAX, this, methodName, 
    					"Successfully sent getNext pdu for oid: " + oidString);
    	    	}
    			// We successfully sent get pdu addVarBind
    			// but we have to make sure the return OID is what 
    			// we're looking for
    			// handle the case where this OID does not have any instances
    			OID rspOID = rsp.varBindAt(0).getOID();
    			if (rspOID.startsWith(oid)) {
    				// seemed like we're reading the information we want
    				HashMap<String, OctetString> localResultHM = getPDUOctetStrings(rsp);
    				// The end-of-view check decodes the same response again through getPDU,
    				// because getPDUOctetStrings drops every value that is not an OctetString.
    				if (localResultHM != null && getPDU(rsp).containsValue("EndOfMibView")) {
						done = true;
						cTraceLogger.text(com.ibm.log.Level.ERROR, this, methodName, 
    			        		"Error sending the getNext and receiving the response. EndOfMibView reached.");
						throw new EPHdlrRunException(-7002, 
    								"Error occurred for OID:" + 
    								getnext.varBindAt (0).getOID ().toString()
    								+ " EndOfMibView reached.");
					}
    				if (localResultHM != null) {
    					resultHM.putAll(localResultHM);
    					getnext = rsp;
						getnext.setOperation (1);
    				}
    				else {
    					done = true;
    				}
    			}
    			else {
    				done = true;
    			}
    		}
    		else if (errorStatus != 0) {
    			cTraceLogger.text(com.ibm.log.Level.DEBUG_MIN, this, methodName, 
    	        		"Error sending the getNext and receiving the response. Error status: " + errorStatus);
    			done = true;
    			int switchStatus = 0;
    			// Error statuses map to the same codes and messages as in getOIDValue.
    			switch (rsp.getErrorStatus ()) {
    				case 16:
    					switchStatus = -7001;
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0270E");
    					break;
    				case 100:
    					switchStatus = -7002;
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0274E");
    					break;
    				default:
    					cMsgLogger.message(com.ibm.log.Level.ERROR, this, methodName, 
    		        			"HWNEP0272E", rsp.getErrorStatus());
    			}; // end switch
    			throw new EPHdlrRunException(switchStatus, "Error occurred for OID \"" + getnext.varBindAt (0).getOID ().toString() + "\".  Return status = " + rsp.getErrorStatus() + ".");
    		}
		}
		
		cTraceLogger.exit(com.ibm.log.Level.INFO, className, methodName);
		return resultHM;
	}

    /**
     * This method gets the OID values from the snmp pdu object 
     * 
     * @param pdu (SNMPpduTPC)
     * @return resultHM(HashMap<String, String>
     */
	public HashMap<String, String> getPDU (SNMPpduTPC pdu) {
		// Returns an empty map for a PDU with a nonzero error status. Otherwise each varbind is
		// stored under its OID text: OctetStrings that are displayable go in as display text, and
		// every other value goes in through toString. A repeated OID keeps the later value.
		String methodName = "getPDU";
		cTraceLogger.entry(Level.INFO, className, methodName);
    	HashMap<String, String> resultHM = new HashMap<String, String> ();
    	if (pdu.getErrorStatus() == 0) {
    		for (int i = 0; i < pdu.varBindListSize(); i++) {
    			SnmpVarBind vb = pdu.varBindAt(i);
    			OID oid = vb.getOID();
    			Serializable var = vb.getVar();
    			if (var instanceof OctetString) {
    				if (((OctetString) var).isDisplayString()) {
    					resultHM.put(oid.toString(), ((OctetString)var).toDisplayString());
    				} else {
    					resultHM.put(oid.toString(), var.toString());
    				}
    			} else {
    				resultHM.put(oid.toString(), var.toString());
    			}
    		}
    	}
    	
    	cTraceLogger.exit(Level.INFO, className, methodName);
    	return resultHM;
	}
	
	/**
     * This method gets the OctetString values from the snmp pdu object 
     * 
     * @param pdu (SNMPpduTPC)
     * @return resultHM (HashMap<String, OctetString>()
     */
	public HashMap<String, OctetString> getPDUOctetStrings (SNMPpduTPC pdu) {
		
		// Keeps only OctetString values. Any other value type is traced as an error and skipped,
		// so the map can hold fewer entries than the PDU has varbinds. A nonzero error status
		// yields an empty map.
		String methodName = "getPDUOctetStrings";
		cTraceLogger.entry(Level.INFO, className, methodName);
		HashMap<String, OctetString> resultHM = new HashMap<String, OctetString>();
    	if (pdu.getErrorStatus() == 0) {
    		for (int i = 0; i < pdu.varBindListSize(); i++) {
    			SnmpVarBind vb = pdu.varBindAt(i);
    			OID oid = vb.getOID();
    			Serializable var = vb.getVar();
    			if (var instanceof OctetString) {
    				resultHM.put(oid.toString(), (OctetString)var);
    			} else {
    				cTraceLogger.text(com.ibm.log.Level.ERROR, className, methodName, 
    					"Value returned was not Octet String");
    			}
    		}
    	}
    	
    	cTraceLogger.exit(Level.INFO, className, methodName);
    	return resultHM;
	}

	/**
     * This method opens a session to the SNMP Agent.
     * 
     * @param agent (SNMPAgent) the SNMP agent target.
     * @param timeout  the timeout value to be set for this instance of SNMP
     * @return session (SNMPSessionTPC)
     * @throws Exception
     */
	public SNMPSessionTPC getSession(SNMPAgent agent, int timeout)
    		throws Exception {
    	
    	// Creates a session for the agent and applies the timeout only when it is positive, so
    	// zero or a negative value keeps the session's default. Any failure while opening is
    	// traced and rethrown as EPHdlrRunException with the cause attached.
    	String methodName = "getSession";
    	cTraceLogger.entry(Level.INFO, className, methodName);
        SNMPSessionTPC session = new SNMPSessionTPC(agent);
        if (timeout > 0) {
        	session.setSnmpTimeout(timeout);
        }
        try {
            session.open();           
        }
        catch (Exception e) {
        	cTraceLogger.exception(Level.ERROR, this, methodName, e, "Error getting SNMP Session");
            throw new EPHdlrRunException("Cannot Instantiate Session", e);
        }
        
        cTraceLogger.exit(Level.INFO, className, methodName);
        return session;
    }
	
	/**
     * This method gets the bits set in the specified hex Octetstring
     * 
     * @param hexString
     * @return List<Integer> of the 1-based positions of the set bits
     * @throws EPHdlrRunException
     */	
	public static List<Integer> hexToBitList(String hexString) throws EPHdlrRunException {
		// Input that is not all hex digits is first turned into the hex codes of its characters.
		// Each hex digit then becomes four bits, most significant first, and the positions of the
		// set bits are returned 1-based. For example, "A" gives 1010 and so [1, 3], and "F000"
		// gives [1, 2, 3, 4]. A null input yields an empty list.
		hexString = checkAsciiToHex(hexString);
		StringBuffer bitStrBuff = new StringBuffer();
		
		if (hexString != null) {
			// pad is "0000". Prefixing its tail restores the leading zeros, so digit 5, binary
			// 101, becomes 0101.
			String pad = String.format("%04d", 0);
			for (int i = 0; i < hexString.length(); i++) {
				char ch = hexString.charAt(i);
				int x;
				try {
					x = Integer.parseInt(String.valueOf(ch),16);
					
				}catch (NumberFormatException nfe) {
					throw new EPHdlrRunException(-7017, nfe);
				}
				String s = Integer.toBinaryString(x);
				s = pad.substring(s.length()) + s;
				bitStrBuff.append(s);
			}
		}
		return getIntFCListFromBits(bitStrBuff);
		
	}
	
	/**
	 * Returns the string unchanged when every character is a hex digit, which includes the empty
	 * string and null. Otherwise every character is rewritten as its character code in uppercase
	 * hex with at least two digits, so "AG" becomes "4147".
	 */
	private static String checkAsciiToHex(String hexString) {
		boolean isHex = true;

		if (hexString != null) {
			for (int i = 0; i < hexString.length(); i++) {
				char ch = hexString.charAt(i);
				try {
					Integer.parseInt(String.valueOf(ch), 16);
				} catch (NumberFormatException nfe) {
					isHex = false;
					break;
				}
			}
		}

		if (isHex) {
			return hexString;
		}

		// preparing hex string from ascii
		char[] chars = hexString.toCharArray();
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < chars.length; i++) {
			hex.append(String.format("%02X", (int) chars[i]));
		}

		return hex.toString();
	}

	/**
     * This method converts the bits into a list of integer values for each 
     * bit that is set
     * 
     * @param strBuffer
     * @return List<Integer> of all the bits set with value 1
     */	
	private static List<Integer> getIntFCListFromBits(StringBuffer strBuffer) {
		// Numbers each '1' by its 1-based position in the bit string, so 0101 gives [2, 4]. The
		// result is an ArrayList, which the cast in main relies on.
		List<Integer> bitList = new ArrayList<Integer>();
		for (int i = 0; i < strBuffer.length(); i++) {
			if (strBuffer.charAt(i) == '1') {
				bitList.add(new Integer(i+1));
			}
		}
		return bitList;
	}
	
	public static String bitListToHex(ArrayList<Integer> bitList) {
		// Sorts the caller's list in place. Bit number n is stored at array index n - 1, because n
		// % 8 - 1 + (n / 8) * 8 equals n - 1 for any n; bit 9, for example, lands at index 8.
		Collections.sort(bitList);
		// The bitmap is at least 256 bits. When the highest index reaches that size, it grows to
		// the next multiple of 8 above that index, so bit 300 (index 299) gives 304 bits, which is
		// 76 hex digits.
		int arraySize = 256;
		for (int i = 0; i < bitList.size(); i++) {
			int size = bitList.get(i) % 8 - 1 + (bitList.get(i) / 8) * 8;
			if (size >= arraySize) {
				arraySize = (size / 8 + 1) * 8;
			}
		}
		// Eight spare slots are allocated, but only the first arraySize entries are written out. A
		// bit number below 1 gives a negative index, and that exception is printed to standard
		// output and rethrown.
		byte[] bitArray = new byte[arraySize + 8];
		for (int i = 0; i < bitList.size(); i++) {
			int _bit = bitList.get(i) % 8;
			int _byte = bitList.get(i) / 8;
			try {
				bitArray[_bit - 1 + _byte * 8] = 1;
			}
			catch (IndexOutOfBoundsException e) {
				System.out.println("bitListToHex:IndexOutOfBoundsException: arraySize: " + arraySize + 
						", index: " + (_bit - 1 + _byte * 8));
				throw e;
			}
		}
		// Each array entry is appended as the character 0 or 1, building the binary string that
		// bytesToHex packs into hex. Bits [1, 2, 3, 4] therefore come back as "F" followed by 63
		// zeros.
		StringBuffer bitStrBuff = new StringBuffer();
		for (int i = 0; i < arraySize; i++)
		{
			bitStrBuff.append(bitArray[i]);
		}
		return bytesToHex(bitStrBuff.toString());		
	}

	/**
	 * Reads the binary string in groups of four characters weighted 8, 4, 2 and 1, and appends one
	 * uppercase hex digit per group, so 1010 gives A and 00011111 gives 1F. A non-digit character
	 * throws NumberFormatException, and a trailing group shorter than four adds nothing.
	 */
	public static String bytesToHex(String binary) {
		StringBuffer result = new StringBuffer();
		int digitNumber = 1, sum = 0;
		for (int i = 0; i < binary.length(); i++) {
			if (digitNumber == 1) {
				sum += Integer.parseInt(binary.charAt(i) + "") * 8;
			}
			else if (digitNumber == 2) {
				sum += Integer.parseInt(binary.charAt(i) + "") * 4;
			}
			else if (digitNumber == 3) {
				sum += Integer.parseInt(binary.charAt(i) + "") * 2;
			}
			else if (digitNumber == 4 || i < binary.length()+1) {
				sum += Integer.parseInt(binary.charAt(i) + "") * 1;
				digitNumber = 0;

				if (sum < 10) {
					result.append(sum);
				} else if (sum == 10) {
					result.append("A");
				} else if (sum == 11) {
					result.append("B");
				} else if (sum == 12) {
					result.append("C");
				} else if (sum == 13) {
					result.append("D");
				} else if (sum == 14) {
					result.append("E");
				} else if (sum == 15) {
					result.append("F");
				}

				sum = 0;
			}
			digitNumber++;
		}
	
		
		return result.toString();
	}
	
	/**
	 * Performs a round trip: the hex string is expanded into bit positions and then packed back
	 * into hex, and each stage is printed.
	 */
	public static void main(String[] aa) throws EPHdlrRunException {
		String hex = "F000";
		hex = "FFFFFFFFFFFFFF8FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF1FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE000";
		System.out.println(hex);
		ArrayList<Integer> bitList = (ArrayList<Integer>) hexToBitList(hex);
		System.out.println(bitList);
		System.out.println(bitListToHex(bitList));
	}
	
	/**
	 * Returns the second-to-last dotted number: "1.2.3" gives 2 and "5.7" gives 5. A string with
	 * no dot past position 0 gives -1, and a non-numeric part throws -7005.
	 */
	static int getLastButOne (String s) throws EPHdlrRunException {
		int ret = -1;
		if (s.indexOf (".") > 0) {
			String s1 = s.substring (0, s.lastIndexOf (".")); 
			if (s1.indexOf (".") > 0) {
				String s2 = s1.substring (s1.lastIndexOf (".") + 1);
				try {
					ret = Integer.parseInt(s2);
				}
				catch (NumberFormatException e) {
					throw new EPHdlrRunException(-7005, 
							"Incorrect MIB format: " + s, e);	
				}
			}
			else {
				try {
					ret = Integer.parseInt (s1);
				}
				catch (NumberFormatException e) {
					throw new EPHdlrRunException(-7005, 
							"Incorrect MIB format: " + s, e);	
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns the number after the last dot, so "1.2.3" gives 3. The result is -1 when there is no
	 * dot past position 0, and "1.2." throws -7005 because the empty tail is not a number.
	 */
	static int getLastNumber (String s) throws EPHdlrRunException {
		int ret = -1;
		if (s.indexOf (".") > 0) {
			try {
				ret = Integer.parseInt(s.substring (s.lastIndexOf (".") + 1));
			}
			catch (NumberFormatException e) {
				throw new EPHdlrRunException(-7005, 
						"Incorrect MIB format: " + s, e);	
			}
		}
		return ret;		
	}
	
	/**
	 * Returns the number after the first dot, so "1.2.3" gives 2 and "1.2" gives 2. The result is
	 * -1 when there is no dot past position 0, and a non-numeric part throws -7005.
	 */
	static int getSecondNumber (String s) throws EPHdlrRunException {
		int ret = -1;
		if (s.indexOf (".") > 0) {
			String s1 = s.substring (s.indexOf (".") + 1); 
			if (s1.indexOf (".") > 0) {
				String s2 = s1.substring (0, s1.indexOf ("."));
				try {
					ret = Integer.parseInt(s2);
				}
				catch (NumberFormatException e) {
					throw new EPHdlrRunException(-7005, 
							"Incorrect MIB format: " + s, e);	
				}
			}
			else {
				try {
					ret = Integer.parseInt (s1);
				}
				catch (NumberFormatException e) {
					throw new EPHdlrRunException(-7005, 
							"Incorrect MIB format: " + s, e);	
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns the first VSAN whose name equals vsanName or whose fabric WWN equals it with
	 * separators removed. A null array or no match throws -7020.
	 */
	public static Vsan getVsanByName (Vsan[] vsans, String vsanName) throws EPHdlrRunException {
		Vsan vsan = null;
		if (vsans != null) {
			for (int i = 0; i < vsans.length; i++) {
				// The WWN comparison uses vsanName with its ':' and '.' separators removed by
				// checkOctetString, so "aa:bb" matches a stored "aabb".
				String ocVsan = SNMPUtil.checkOctetString(vsanName);
				if (vsans[i].getName ().equals (vsanName) || vsans[i].getFABRIC_WWN ().equals (ocVsan)) {
					vsan = vsans[i];
					break;
				}
			}
		}
				
		if (vsan == null) {
			throw new EPHdlrRunException (-7020,
					"Vsan " + vsanName + " not found");
		}
				
		return vsan;
	}
	
	/**
	 * Resolves the VSAN first, so an unknown VSAN throws -7020 even when zoneSets is null or
	 * empty. It then returns the first zone set with exactly this name and that VSAN's index, or
	 * null if there is none.
	 */
	public static ZSet getZsetByName (String zSetName, List <ZSet> zoneSets, 
			String vsanName, Vsan[] vsans) throws EPHdlrRunException {
		Vsan vsan = getVsanByName (vsans, vsanName);
		ZSet zs = null;
		if (zoneSets != null) {
			Iterator i = zoneSets.iterator ();
			while (i.hasNext ()) {
				ZSet zoneSet = (ZSet)i.next ();
				if (zoneSet.getName ().equals (zSetName) && 
						(zoneSet.getvSanIndex () == vsan.getIndex())) {
					zs = zoneSet;
					break;
				}
			}
		}
				
		return zs;
	}
	
	/**
	 * Performs the same lookup as getZsetByName but over zones, and returns null when nothing
	 * matches.
	 */
	public static Zone getZoneByName (String zoneName, List <Zone> zones, 
			String vsanName, Vsan[] vsans) throws EPHdlrRunException {
		Vsan vsan = getVsanByName (vsans, vsanName);
		Zone zo = null;
		if (zones != null) {
			Iterator i = zones.iterator ();
			while (i.hasNext ()) {
				Zone zone = (Zone)i.next ();
				if (zone.getName ().equals (zoneName) && 
						(zone.getVsanIndex () == vsan.getIndex())) {
					zo = zone;
					break;
				}
			}
		}
				
		return zo;
	}
	
	/**
	 * Unlike the other finders, this one compares member names ignoring case. The VSAN must still
	 * resolve, or -7020 is thrown.
	 */
	public static Member getMemberByName (List <Member> members, 
			String name, String vsanName, Vsan[] vsans) throws EPHdlrRunException {
		Vsan vsan = getVsanByName (vsans, vsanName);
		Member mem = null;
		if (members != null) {
			Iterator i = members.iterator ();
			while (i.hasNext ()) {
				Member member = (Member)i.next ();
				if (member.getName ().equalsIgnoreCase (name) && 
						(member.getVsanIndex () == vsan.getIndex())) {
					mem = member;
					break;
				}
			}
		}
				
		return mem;
	}
	
	/**
	 * Performs the same VSAN-then-exact-name lookup as the other finders, over aliases, and
	 * returns null when nothing matches.
	 */
	public static Alias getAliasByName (String aliasName, List <Alias> aliasses, 
			String vsanName, Vsan[] vsans) throws EPHdlrRunException {
		Vsan vsan = getVsanByName (vsans, vsanName);
		Alias al = null;
		if (aliasses != null) {
			Iterator i = aliasses.iterator ();
			while (i.hasNext ()) {
				Alias alias = (Alias)i.next ();
				if (alias.getName ().equals (aliasName) && 
						(alias.getVsanIndex () == vsan.getIndex())) {
					al = alias;
					break;
				}
			}
		}
				
		return al;
	}
	
	/**
	 * Returns one more than the highest zone index in the given VSAN and ignores other VSANs. With
	 * indices 3 and 7 in that VSAN it returns 8, and with no zones there it returns 1.
	 */
	public static int getNextZoneIndex (List <Zone> zones, int vsanID) {
		int index = 0;
		if (zones != null) {
			Iterator<Zone> j = zones.iterator();
			while (j.hasNext()) {
				Zone zone = j.next();
				if (zone.getVsanIndex() == vsanID) {
					if (index < zone.getZoneIndex())
						index = zone.getZoneIndex();
				}
			}
		}
		return ++index;
	}
	
	/**
	 * Returns one more than the highest zone set index in the given VSAN, or 1 when that VSAN has
	 * none.
	 */
	public static int getNextZoneSetIndex (List <ZSet> zoneSets, int vSanIndex) {
		int index = 0;
		if (zoneSets != null) {
			Iterator<ZSet> j = zoneSets.iterator();
			while (j.hasNext()) {
				ZSet zset = j.next();
				if (zset.getvSanIndex() == vSanIndex) {
					if (index < zset.getzSetIndex())
					index = zset.getzSetIndex();
				}
			}
		}
		return ++index;
	}
	
	/**
	 * Strips every ':' and then every '.'. Each removal runs only when the first occurrence is
	 * past position 0, so ":ab" stays unchanged while "aa:bb.cc" becomes "aabbcc".
	 */
	public static String checkOctetString(String octStr) {
		if (octStr.indexOf(":") > 0) {
			octStr = octStr.replaceAll(":", "");
		}
		if (octStr.indexOf(".") > 0) {
			octStr = octStr.replaceAll("\\.", "");
		}
		return octStr;

	}
	
	/**
	 * Returns true when every character is a hex digit in either case; the empty string also gives
	 * true.
	 */
	public static boolean isOctetString(String str) {
		char[] ch = str.toCharArray();
		for (char c :ch) {
			if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F'))
				return false;
		}
		return true;
	}

	/**
	 * Writes each character's code in lowercase hex and pads a single digit with a leading 0, so
	 * "Az" gives "417a". Codes above 0xFF produce more than two digits for that character.
	 */
	public static String stringToHex(String str) {
		char[] ch = str.toCharArray();
		StringBuilder builder = new StringBuilder();
		for (char c : ch) {
			int i = (int) c;
			String s = Integer.toHexString(i);
			if (s.length() == 1)
				builder.append("0");
			builder.append(Integer.toHexString(i));
		}
		return builder.toString();
	}

}
