/*
 * Scans a fabric switch over SNMP and turns the answers into one topology XML document that it
 * hands to processXMLDeltaScan. invoke queries the agent through runProcess, trying the newer MIB
 * tables first and falling back to older ones, and stores the SAN, interconnect element, port,
 * attached port and node lists in instance fields. topologyXmlGenerator then reworks those shared
 * lists in a fixed order (shortening IDs, dropping ports with blank IDs, building cross
 * references, turning numeric codes into names) and appends each entity's XML to the result field.
 * Because the lists, result, scanId and ePortList are fields, invoke has to fill them before
 * topologyXmlGenerator reads them, and every call on one instance works on the same state.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.ep.snmp.scanner.data.Parameter;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The list fields carry one scan's data from invoke into topologyXmlGenerator; initializeVectors
 * recreates them before a scan and sets them to null after it.
 */
public class TopologyScanner extends SNMPScanner {

	public static final int NORMALREQ = 0;
	public static final int ZONEREQ = 1;
	/**
	 * Set by getMgmtServerHeader to the scanner prefix plus the resolved address, and passed later
	 * to processXMLDeltaScan as the scan's identifier.
	 */
	public String scanId = null;
	static final String className = TopologyScanner.class.getName();

	private final String SCANNERNAME = "Topology";
	/**
	 * Length of a padded ID in characters; getSubstring shortens IDs at least this long to half of
	 * it.
	 */
	private final int WWNSIZE = 32;
	private final String OUTBAND_TOPOLOGY_SCANNER = "OutbandTopologyScanner:";

	/**
	 * Unique IDs of attached ports that setAttachedPortType marked as E_Port; isEPort searches it.
	 * initializeVectors(false) does not set it to null, so it keeps IDs between scans on the same
	 * instance.
	 */
	private Vector ePortList = new Vector();
	/**
	 * Accumulates the XML text: invoke puts the header here, and topologyXmlGenerator appends each
	 * entity's XML to this field.
	 */
	private String result = new String();

	private Vector  sanList = new Vector();
	private Vector sysURL = new Vector();
	private Vector  ieList = new Vector(), icList = new Vector();
	private Vector portList = new Vector();
	private Vector atpList = new Vector();
	private Vector nodeList = new Vector();
	private Vector sanPortList = new Vector();
	private Vector attachedPort_NxType = new Vector();
	/**
	 * Maps a state name to the numeric string the agent reports for it, plus the extra codes 20 to
	 * 22 for CP problems; invoke fills it on each call.
	 */
	private HashMap ieSTATUS = new HashMap();

	// For the CP status variable
	private short CPSOK = 0;
	private short CPFAILED = 1;   // only one CP has failed
	private short CPsFAILED = 2;   // both cp's have failed
	private short CPsOUTOFSYNC = 3;   // the cp's are out of sync

	/**
	 * Replaces the numeric Type and State values of each port entity with readable names, changing
	 * the parameters in place; values with no mapping keep their number.
	 */
	private void setPortTypeValue(Vector plist) {

		for (int i=0; i<plist.size(); i++) {
			Entity pentity = (Entity)plist.elementAt(i);
			for (int k=0; k<pentity.getParameterList().size(); k++) {
				Parameter param = (Parameter)pentity.getParameterList().elementAt(k);
				// Several codes share one name: "1" and "3" both become Unknown and "4" and "9"
				// both become E_Port, so for example "8" becomes F_Port and "17" stays "17".
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (value.equals("1")) {
						param.setValue("Unknown");
					}
					else if (value.equals("2")) {
						param.setValue("Other");
					}
					else if (value.equals("3")) {
						param.setValue("Unknown");
					}
					else if (value.equals("4")) {
						param.setValue("E_Port");
					}
					else if (value.equals("5")) {
						param.setValue("N_Port");
					}
					else if (value.equals("6")) {
						param.setValue("L_Port");
					}
					else if (value.equals("7")) {
						param.setValue("FL_Port");
					}
					else if (value.equals("8")) {
						param.setValue("F_Port");
					}
					else if (value.equals("9")) {
						param.setValue("E_Port");
					}
					else if (value.equals("10")) {
						param.setValue("G_Port");
					}
					else if (value.equals("11")) {
						param.setValue("Domain_Ctl");
					}
					else if (value.equals("12")) {
						param.setValue("Hub_Controller");
					}
					else if (value.equals("13")) {
						param.setValue("Scsi");
					}
					else if (value.equals("14")) {
						param.setValue("Escon");
					}
					else if (value.equals("15")) {
						param.setValue("Lan");
					}
					else if (value.equals("16")) {
						param.setValue("Wan");
					}
				}

				// Checked separately from Type, so a port gets both its Type and its State
				// translated in the same pass.
				if (param.getName().equals("State")) {
					if (param.getValue().equals("1")) {
						param.setValue("Unknown");
					}
					else if (param.getValue().equals("2")) {
						param.setValue("Online");
					}
					else if (param.getValue().equals("3")) {
						param.setValue("Offline");
					}
					else if (param.getValue().equals("4")) {
						param.setValue("Bypassed");
					}
					else if (param.getValue().equals("5")) {
						param.setValue("Diagnostics");
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the last parameter whose name starts with commonOID and removes each
	 * match from the entity, so a later lookup for the same name no longer finds it; returns an
	 * empty string when nothing matches.
	 */
	private String xrefsHelper(Entity ie, String commonOID) {
		String value = new String();
		String methodName = "xrefsHelper";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter="+ie+" and "+commonOID);

		for (int i=0; i<ie.getParameterList().size(); i++) {
			if (ie.getParamNameAt(i).startsWith(commonOID) || (ie.getParamNameAt(i).equals(commonOID))) {
				value = ie.getParamValueAt(i);
				ie.getParameterList().removeElementAt(i);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return value;
	}

	/**
	 * Overload with no job logger; failures are written only to the message and trace loggers.
	 */
	private void setIeContainsPortXrefs(Vector ieList, Vector portList) {
		setIeContainsPortXrefs(ieList, portList, null);
	}
	/**
	 * Links each interconnect element to the ports whose node WWN, or old unit ID, equals the
	 * element's unique ID, recording the link as an xref under the element's ID.
	 */
	private void setIeContainsPortXrefs(Vector ieList, Vector portList, PDLogger jobLogger) {
		String methodName = "setIeContainsPortXrefs";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter="+ieList+" and "+portList);
		String portValue=null;
		try {
			// Port values are read, and their parameters removed, once up front, so the nested
			// loop below compares against this array rather than against the entities.
			String[] portValues = new String[portList.size()];
			for (int i=0; i<portList.size(); i++) {
				portValues[i] = xrefsHelper((Entity)portList.elementAt(i), CONNUNITPORTNODEWWN);
				// An empty string from the new-MIB lookup means the port has no node-WWN
				// parameter, so the old unit-ID parameter is tried instead.
				if (portValues[i].equals("")) {
					portValues[i] = xrefsHelper((Entity)portList.elementAt(i), CONNUNITPORTUNITID_OLD);
				}
			}
			for (int f=0; f<ieList.size(); f++) {
				iEntity = (Entity)ieList.elementAt(f);
				String ieValue = iEntity.getUniqueId();
				for (int i=0; i<portList.size(); i++) {
					portValue = portValues[i];
					// One element can match many ports, and each match adds one more xref under
					// the same element ID.
					if (ieValue.equals(portValue)) {
						iEntity.addXrefs(iEntity.getUniqueId(), ((Entity)portList.elementAt(i)).getUniqueId());
					}
				}
			}
		} catch (Exception e) {
			// Any exception inside the loops is logged and swallowed, so the scan goes on with
			// whatever xrefs were added before the failure.
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_setIeContainsPortXrefsFailed");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_ERR, className, methodName, "AdvancedTopologyScanner_setIeContainsPortXrefsFailed", new String[] {});
			}
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Adds an "IP Address" parameter with the same target address to every element in the list.
	 */
	private void setIeIpAddressValue(Vector ieList, String targetIp) {
		String methodName = "setIeIpAddressValue";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter="+ieList+" and "+targetIp);
		for (int i=0; i<ieList.size(); i++) {
			iEntity = (Entity)ieList.elementAt(i);
			iEntity.addParameter("IP Address", targetIp);

		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Shortens a padded ID: a value of at least 32 characters whose characters from index 16 on
	 * are all '0' becomes its first 16 characters; any other value is returned unchanged.
	 */
	private String getSubstring(String wwn) {
		String methodName = "getSubString";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter= "+wwn);
		}

		// The length test runs first, which both keeps isZeroSubstring from reading past a short
		// string and leaves 16-character WWNs untouched.
		if (wwn.length()>=WWNSIZE && isZeroSubstring(wwn)) {
			String newid = wwn.substring(0, WWNSIZE/2);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return newid;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return wwn;
	}

	/**
	 * Returns true when every character from index 16 to the end is '0'; it needs a string of at
	 * least 16 characters, since substring(16, ...) throws on anything shorter.
	 */
	private boolean isZeroSubstring(String wwn) {
		String sub = wwn.substring(16, wwn.length());
		boolean flag = true;
		for (int i=0; i<sub.length(); i++) {
			if (sub.charAt(i) != '0') {
				flag=false;
				break;
			}
			else {
				flag=true;
			}
		}
		if (flag) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Applies getSubstring to each entity's unique ID and to each of its parameter values, so IDs
	 * that other entities hold as parameter values are shortened the same way and still compare
	 * equal.
	 */
	private void resetUniqueId(Vector alist) {
		String methodName = "resetUniqueId";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i=0; i<alist.size(); i++) {

			Entity entity = (Entity)alist.elementAt(i);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Entity's Unique ID Value = " + entity.getUniqueId());
			}
			String newID = getSubstring(entity.getUniqueId());
			entity.setUniqueId(newID);

			Vector plist = entity.getParameterList();
			for (int j=0; j<plist.size(); j++) {
				Parameter param = (Parameter)plist.elementAt(j);
				String value = param.getValue();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Parameter Value = " + value);
				}

				// Parameter values of any kind pass through here, but only values of 32 or more
				// characters ending in zeros are changed.
				String newvalue = getSubstring(value);
				param.setValue(newvalue);

			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Builds the node list for the XML: for each non-E port, each node whose parameter value
	 * equals the port's unique ID loses that parameter, gains an xref to the port and is added to
	 * the returned list.
	 */
	private Vector setNodeContainsPortXrefs(Vector nodeList, Vector nonEportList) throws Exception {
		String methodName = "setNodeContainsPortXrefs";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector newFcNodeList = new Vector();
		for (int n=0; n<nonEportList.size(); n++) {
			Entity portEntity = (Entity)nonEportList.elementAt(n);
			for (int i=0; i<nodeList.size(); i++) {
				Entity nodeEntity = (Entity)nodeList.elementAt(i);
				for (int j=0; j<nodeEntity.getParameterList().size(); j++) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Node Param= " + nodeEntity.getParamValueAt(j));
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Port Param= " + portEntity.getUniqueId());
					}
					// A node linked to several ports is added once per port, so the returned list
					// can hold the same node more than once; mergeMultiPortNodes folds these
					// together.
					if (nodeEntity.getParamValueAt(j).equals(portEntity.getUniqueId())) {
						nodeEntity.getParameterList().removeElementAt(j);
						nodeEntity.addXrefs(nodeEntity.getUniqueId(), portEntity.getUniqueId());
						newFcNodeList.addElement(nodeEntity);
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return newFcNodeList;
	}

	/**
	 * Linear search of the IDs collected by setAttachedPortType; it returns false until that
	 * method has run for this scan.
	 */
	private boolean isEPort(String portwwny) {

		for (int i=0; i<ePortList.size(); i++) {
			if (ePortList.elementAt(i).equals(portwwny)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a new list of the attached ports that are not E_Ports and, when sanport has entries,
	 * only those whose unique ID also appears in sanport; the input lists are not changed.
	 */
	private Vector removeE_Port(Vector alist, Vector sanport) {
		String methodName = "removeE_Port";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		Vector newlist = new Vector();

		// First pass: drop entries whose unique ID was recorded in ePortList.
		for (int i=0; i<alist.size(); i++) {
			Entity ientity = (Entity)alist.elementAt(i);
			if (!isEPort(ientity.getUniqueId())) {
				newlist.addElement(ientity);
			}
		}

		// Second pass runs only when both lists are non-empty; with an empty or null sanport the
		// result is just the non-E-port list.
		if(null != newlist && null != sanport && (!(newlist).isEmpty()) && (!(sanport.isEmpty()))) {
			for (int k =0; k<newlist.size(); k++) {
				boolean OKFlag = false;
				Entity oneEntity = (Entity)newlist.elementAt(k);
				for (int h =0; h<sanport.size(); h++) {
					Entity sanportEn = (Entity)sanport.elementAt(h);
					if (oneEntity.getUniqueId().equals(sanportEn.getUniqueId())) {
						OKFlag = true;
						break;
					}
				}
				if (!OKFlag) {
					newlist.removeElementAt(k);
					// stay on the same index so the shifted element is checked too
					k--;
				}

			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return newlist;
	}

	/**
	 * Keeps the first occurrence of each node, as judged by Entity.equals, and copies the xrefs of
	 * every later equal occurrence onto it, so each node appears once with all of its port links.
	 */
	private Vector mergeMultiPortNodes(Vector nodelist) throws Exception {
		String methodName = "mergeMultiPortNodes";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector newlist = new Vector();

		for (int i=0; i<nodelist.size(); i++) {

			Entity ientity = (Entity)nodelist.elementAt(i);

			// Vector.contains also uses Entity.equals, so the loop below finds the same kept
			// entity that contains matched.
			if (newlist.contains(ientity)) {
				for (int j=0; j<newlist.size(); j++) {
					Entity jentity = (Entity)newlist.elementAt(j);
					if (ientity.equals(jentity)) {
						Hashtable iXrefs = ientity.getXrefs();
						// The xrefs of a node are stored as a Vector keyed by its own unique ID,
						// which is how setNodeContainsPortXrefs recorded them.
						Vector atpList =(Vector) iXrefs.get(ientity.getUniqueId());
						for (int p=0; p<atpList.size(); p++) {
							jentity.addXrefs(jentity.getUniqueId(),(String)atpList.elementAt(p));
						}
						break;
					}
				}
			}
			else {
				newlist.addElement(ientity);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return newlist;
	}

	/**
	 * Removes the entities whose unique ID (WWN) is all zeros, blank or empty.
	 * @param sanport
	 * @return true if any entity was removed
	 */
	private boolean removedUnidentifiedPorts(Vector sanport) {
		String methodName = "removeUnidentifiedPorts";
		boolean portRemoved = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if(null != sanport) {
			// Walks from the end so that removeElementAt does not shift entries that have not been
			// checked yet.
			for(int i=sanport.size()-1;i>=0;i--) {
				Entity ientity = (Entity)sanport.elementAt(i);
				// getting the WWN Value
				String WWN = ientity.getUniqueId();
				// An all-zero 16-character WWN, 16 spaces or an empty string counts as
				// unidentified; isZeroSAN uses the same three forms.
				if(WWN.equals("0000000000000000") || WWN.equals("                ") || WWN.equals("")) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
								"Removing unidentified port entity from scan data for target " + switchIpAddress + "\n" +
								ientity.toString());
					}
					sanport.removeElementAt(i);
					portRemoved = true;
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return portRemoved;
	}

	/**
	 * For each attached port, takes and removes its link port number parameter and adds an xref
	 * from every port whose parameter of that name has the same value.
	 */
	private void setPortContainsPortXrefs(Vector portlist, Vector atplist) throws Exception {
		String methodName = "setPortContainsPortXrefs";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int p=0; p<atplist.size(); p++) {
			Entity atpEntity = (Entity)atplist.elementAt(p);
			// The attached port's parameter is removed here while the matching port keeps its own,
			// so the comparison below reads it only from the port side.
			String commonvalue = xrefsHelper(atpEntity, getOidName(CONNUNITLINKPORTNUMBERX));
			for (int i=0; i<portlist.size(); i++) {
				Entity pEntity = (Entity)portlist.elementAt(i);
				for (int j=0; j<pEntity.getParameterList().size(); j++) {
					// A port can match several attached ports, and each match adds its own xref.
					if ((pEntity.getParamNameAt(j).equals(getOidName(CONNUNITLINKPORTNUMBERX))) && (pEntity.getParamValueAt(j).equals(commonvalue))) {
						pEntity.addXrefs(pEntity.getUniqueId(), atpEntity.getUniqueId());
					}

				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Replaces numeric Type values with unit type names and rewrites Domain values from hex to
	 * decimal; getSANNameFromFCMgmtMIB also relies on it to turn link types into names such as
	 * "Switch".
	 */
	private void setConnUnitType(Vector ielist) {
		String methodName = "setConnUnitType";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i=0; i<ielist.size(); i++) {
			Entity ieEntity = (Entity)ielist.elementAt(i);
			for (int j=0; j<ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter)ieEntity.getParameterList().elementAt(j);
				// Example: a Type value "4" becomes "Switch", which is the text
				// getSANNameFromFCMgmtMIB looks for; codes above 13 stay numeric.
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (value.equals("1")) {
						param.setValue("Unknown");
					}
					else if (value.equals("2")) {
						param.setValue("Other");
					}
					else if (value.equals("3")) {
						param.setValue("Hub");
					}
					else if (value.equals("4")) {
						param.setValue("Switch");
					}
					else if (value.equals("5")) {
						param.setValue("Gateway");
					}
					else if (value.equals("6")) {
						param.setValue("Converter");
					}
					else if (value.equals("7")) {
						param.setValue("HBA");
					}
					else if (value.equals("8")) {
						param.setValue("Proxy-Agent");
					}
					else if (value.equals("9")) {
						param.setValue("Storage-Device");
					}
					else if (value.equals("10")) {
						param.setValue("Host");
					}
					else if (value.equals("11")) {
						param.setValue("Storage-Subsystem");
					}
					else if (value.equals("12")) {
						param.setValue("Module");
					}
					else if (value.equals("13")) {
						param.setValue("Swdriver");
					}
				}
				else if (param.getName().equals("Domain")) {
					String value = param.getValue();
					// The value is parsed as hex, so "0A" gives 10; a non-hex value makes parseInt
					// throw NumberFormatException.
					int domain = Integer.parseInt(value, 16);
					// Values not starting with "0" keep only their low 10 bits, so "1403" parses
					// to 5123 and masks to 3, while "0A" stays 10.
					if (!value.startsWith("0")) {
						domain = domain&0x000003ff;

					}
					param.setValue(Integer.toString(domain));
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Translates each element's State code back to a name by looking it up in ieSTATUS, which
	 * includes the CP codes written by invoke.
	 */
	private void setInterconnectElementState(Vector ielist) {
		String methodName = "setInterconnectElementState";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i=0; i<ielist.size(); i++) {
			Entity ieEntity = (Entity)ielist.elementAt(i);
			for (int j=0; j<ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter)ieEntity.getParameterList().elementAt(j);
				if (param.getName().equals("State")) {
					String value = param.getValue();

					// ieSTATUS is filled only in invoke; if it is empty, get returns null, no
					// comparison matches and the state stays numeric.
					if (value.equals(ieSTATUS.get("Online"))) {
						param.setValue("Online");
					}
					else if (value.equals(ieSTATUS.get("Offline"))) {
						param.setValue("Offline");
					}
					else if (value.equals(ieSTATUS.get("Testing"))) {
						param.setValue("Testing");
					}
					else if (value.equals(ieSTATUS.get("Faulty"))) {
						param.setValue("Faulty");
					}
					else if (value.equals(ieSTATUS.get("cpsoutofsync"))){
						   param.setValue("cpsoutofsync");
					   }
					else if (value.equals(ieSTATUS.get("cpfailed"))) {
						param.setValue("cpfailed");
					}
					else if (value.equals(ieSTATUS.get("cpsfailed"))) {
						param.setValue("cpsfailed");
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Works out the overall status of the CPs
	 * @param cpList entities that hold the status of each CP
	 * @return one of CPSOK, CPFAILED, CPsFAILED or CPsOUTOFSYNC
	 */
	private short checkCPStatus(Vector cpList) {
		String methodName = "checkCPStatus";
		short status;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Determine if the switch only has one CP
		if (cpList.size() == 1) {
			// With one CP, only its first parameter is read, and "3" (the active state) is the
			// only value that counts as OK.
			Entity cpListEntity = (Entity)cpList.elementAt(0);
			if("3".equals(cpListEntity.getParamActualValueAt(0))) {  // Everything is OK
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The Switch has only one CP installed and it is Active");
				}
				status = CPSOK;
			}
			else {
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The Switch has only one CP installed and it is not Active");
				}
				status = CPFAILED;
			}
		} // A switch with more than one CP needs the state of every CP
		else if (cpList.size() > 1) {
			// With several CPs, the flags collect whether any CP reports active ("3") or standby
			// ("4"); haSync depends only on the third parameter of the first CP.
			boolean cpActive = false;
			boolean cpStandBy = false;
			boolean haSync = true;  // Default to true.

			for(int i=0; i<cpList.size(); i++) {
				Entity cpListEntity = (Entity)cpList.elementAt(i);
				String value = cpListEntity.getParamActualValueAt(0);
				if("3".equals(value)) {  // Found the active CP
					cpActive = true;
				}
				else if("4".equals(value)) {  // Found the standby CP
					cpStandBy = true;
				}

			    String syncValue = cpListEntity.getParamActualValueAt(2);   // index 2 holds the HA sync status
			    if (traceLogger != null && traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "IC77601 trace - hsSync value for CP" + i + ": is: " + syncValue);
			    }
			    if(i == 0) {
			        if(!"0".equals(syncValue)) {
			            haSync = false;  // only the first CP's sync value is checked
			        }
			    }
			}

			// Example: an active and a standby CP with first sync value "0" give CPSOK; the same
			// pair with sync "1" gives CPsOUTOFSYNC; active without standby gives CPFAILED.
			if(cpActive && cpStandBy && haSync) {
				status = CPSOK;
			}
			else if(cpActive && cpStandBy && !haSync) {   // both CPs present but out of sync
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The switch is functioning, but the CPs are out of sync, so the failover could be disruptive. If the switch was rebooted, the CP should regain sync in a few minutes.");
				}
				status = CPsOUTOFSYNC;
			}
			else if(cpActive && !cpStandBy) {   // This is when only one cp has failed
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The switch is functioning, but one CP has failed");
				}
				status = CPFAILED;
			}
			else {
				// Reached when no CP reports active, including the case where a standby CP is
				// present but no active one.
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The switch is not functioning, both CPs have failed");
				}
				status = CPsFAILED;
			}

		}
		else {  // just to be safe
			if(traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The CP status could not be retrieved");
			}
			// An empty list is treated as OK, so a switch that returns no CP rows keeps its
			// original element state.
			status = CPSOK;
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return status;
	}

	/**
	 * Adds the same name/value parameter to every entity, for example Type=Fabric on each SAN
	 * entity.
	 */
	private void hardcodeValue(Vector sanList, String name, String value) {

		for (int i=0; i<sanList.size(); i++) {
			((Entity)sanList.elementAt(i)).addParameter(name, value);
		}
	}

	/**
	 * Keeps only the Type parameters with value "4", "3" or "1" on each attached port and renames
	 * them; ports of type "4" or "3" become E_Port and their IDs are added to ePortList for
	 * removeE_Port.
	 */
	private void setAttachedPortType(Vector splist) {
		String methodName = "setAttachedPortType";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int j=0; j<splist.size(); j++) {
			Entity pentity = (Entity)splist.elementAt(j);
			// Goes from the last parameter down so that removing one does not skip the parameter
			// that moves into its slot.
			for (int k=pentity.getParameterList().size()-1; k>=0; k--) {
				Parameter param = (Parameter)pentity.getParameterList().elementAt(k);
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (!(value.equals("4") || value.equals("3") || value.equals("1"))) {
						pentity.getParameterList().removeElementAt(k);
					}
				}
			}

			// Second pass over the remaining parameters, which now hold only the three accepted
			// Type values besides the non-Type ones.
			for (int k=0; k<pentity.getParameterList().size(); k++) {
				Parameter param = (Parameter)pentity.getParameterList().elementAt(k);
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (value.equals("4")) {
						param.setValue("E_Port");
						ePortList.addElement(pentity.getUniqueId());
					}
					else if (value.equals("3")) {
						param.setValue("E_Port");
						ePortList.addElement(pentity.getUniqueId());
					}
					else if (value.equals("1")) {
						param.setValue("Unknown");
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Builds the XML document type and header for the scan and, as a side effect, sets scanId from
	 * uniqueId; callers rely on scanId being set here before processXMLDeltaScan.
	 */
	public String getMgmtServerHeader(String address, String name, String uniqueId) {
		String methodName = "getMgmtServerHeader";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}


		String str = new String();
		Entity IEntity = new Entity();
		scanId = OUTBAND_TOPOLOGY_SCANNER +uniqueId;
		str = str.concat(IEntity.setDocType(SCANNERNAME));
		str = str.concat(IEntity.setXmlHeader(address, name, scanId, "5.4.9.0"));
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return str;
	}

	@Override
	public void invoke(String scannerName,SNMPAgent agent)
	throws SnmpSocketException,
	UnknownHostException,
	Exception,
	MissingUniqueIdException {

		String methodName ="invoke(scannerName, targetIp)";
		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		// Runs the full scan with no job or trace logger and a timeout of 0, so the trace entry
		// above is the last trace output for this call.
		invoke(scannerName, agent, null, null, 0);
		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

   /**
	* Main Topology Scanner method.
	* Queries the agent with the new or the old MIB set, builds the topology XML
	* and forwards it.
	*
	* @throws Exception
	*/
	@Override
	public void invoke(String scannerName,SNMPAgent agent, PDLogger jobLogger, PDLogger cTraceLogger, int snmpTimeout)
	throws SnmpSocketException, 
	UnknownHostException, 
	Exception, 
	MissingUniqueIdException  {

		// The loggers and timeout are replaced on each call, so a call with null loggers turns off
		// logging for everything the instance does afterward.
		msgLogger = jobLogger;
		traceLogger = cTraceLogger;
		this.snmpTimeout = snmpTimeout;
		if (msgLogger != null)
			msgLogger.setMessageFile("com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS");

		final String methodName= "invoke";

		// Recreates any list that the previous scan set to null; lists that are still present keep
		// their contents.
		initializeVectors(true);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		switchIpAddress = agent.getIpAddress();

		// State names mapped to the agent's numeric codes; the CP block below writes 20 to 22 into
		// states, and setInterconnectElementState turns all of them back into names.
		ieSTATUS.put("Online", "1");
		ieSTATUS.put("Offline", "2");
		ieSTATUS.put("Testing", "3");
		ieSTATUS.put("Faulty", "4");
		ieSTATUS.put("cpsoutofsync", "20");
		ieSTATUS.put("cpfailed", "21");
		ieSTATUS.put("cpsfailed", "22");


		String[] sanParam = { FCFEFABRICNAME};
		String[] sanParam_old = {FCFABRICNAME_OLD};
		String[] sanPortParam = { FCFXPORTNXPORTNAME};
		// NX port name from the old MIB
		String[] sanPortParam_old = { FCFXPORTNXPORTNAME_OLD};
		String[] systemURLParam_old = { SYSTEMURL_OLD};
		// Old-MIB interconnect element OIDs; this array is replaced by the variant below when the
		// vendor check matches.
		String[] ieParam_old = { CONNUNITGLOBALID_OLD, CONNUNITDOMAINID_OLD, CONNUNITNAME_OLD,
				CONNUNITTYPE_OLD, CONNUNITLOCATION_OLD, CONNUNITPRODUCT_OLD, CONNURL_OLD,
				CONNUNITSN_OLD};

		// Brocade variant: revision IDs are queried in place of the product
		String[] BrocadeIeParam_old = { CONNUNITGLOBALID_OLD, CONNUNITDOMAINID_OLD, CONNUNITNAME_OLD,
	            CONNUNITTYPE_OLD, CONNUNITLOCATION_OLD, CONNUNITREVSREVID_OLD, CONNUNITREVSREVID_OLD, CONNURL_OLD,
	            CONNUNITSN_OLD};

		// Each parameter array becomes one runProcess query, and each returned Entity holds one
		// parameter per OID.
		String[] attchedPortParam_old = { CONNUNITLINKPORTWWNY_OLD, CONNUNITLINKUNITTYPEY_OLD, CONNUNITLINKPORTNUMBERX_OLD };
		String[] portParam_old = { CONNUNITPORTWWN_OLD, CONNUNITPORTUNITID_OLD, CONNUNITPORTTYPE_OLD, CONNUNITPORTPHYSICALNUMBER_OLD, CONNUNITPORTSTATE_OLD, CONNUNITPORTSPEED_OLD };
		String[] nodeParam_old = { CONNUNITLINKNODEIDY_OLD, CONNUNITLINKPORTWWNY_OLD };

		String[] ieParam = { CONNUNITGLOBALID, CONNUNITDOMAINID, CONNUNITNAME,
				CONNUNITTYPE, CONNUNITLOCATION, CONNUNITPRODUCT, CONNURL,
				CONNUNITSN};

		String[] attchedPortParam = { CONNUNITLINKPORTWWNY, CONNUNITLINKUNITTYPEY, CONNUNITLINKPORTNUMBERX };
		String[] portParam = { CONNUNITPORTWWN, CONNUNITPORTNODEWWN, CONNUNITPORTTYPE, CONNUNITPORTPHYSICALNUMBER, CONNUNITPORTSTATE};
		String[] nodeParam = { CONNUNITLINKNODEIDY, CONNUNITLINKPORTWWNY };

		String[] icParam = { FCFEELEMENTNAME , SYSDESCR, SYSOBJECTID, SYSCONTACT, SYSLOCATION, SYSNAME, FCFEMODULEOPERSTATUS };
		String[] icParam_old = {FCELEMENTNAME_OLD, SYSDESCR ,SYSOBJECTID ,SYSCONTACT, SYSLOCATION, SYSNAME, FCFEMODULEOPERSTATUS_OLD};
		String[] cpParam = {HAMIBCPSTATUS, HAMIBCPLASTEVENT, HAMIBHASTATUS};  // Used to find out if both this CP's are running

		// FEmib records whether any fabric-element MIB answered and usedOldFEmib whether it was
		// the old one; together they choose which icParam set is queried.
		boolean FEmib = true;
		boolean usedOldFEmib = false;

		// When this capability check returns 1, the scan stops here without building a header or
		// calling processXMLDeltaScan.
		if (isMcDatai10kSwitch(agent) == 1) {
			if (cTraceLogger != null)
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Exit TopologyScanner::invoke(). isMcDatai10kSwitch(agent) == CAPABILITY for " + agent.getIpAddress());
			return;
		}
		else if (isBrocadeSwitch(agent) == 1) {
			ieParam_old = BrocadeIeParam_old;

		}

		// Resolves the agent's address so the numeric form is used in the header, the scan ID and
		// the element IP parameter.
		InetAddress ia = InetAddress.getByName(switchIpAddress);
		String ipaddress = ia.getHostAddress();

		this.result = getMgmtServerHeader(switchIpAddress, scannerName, ipaddress);
		setScanType(1);

		// SAN name lookup order: new FE MIB, then old FE MIB, then the FC management MIB, which
		// falls back to the IP address itself.
		sanList = runProcess(agent, sanParam);
		// Fall back to the old FE MIB
		if (sanList.isEmpty()) {
			usedOldFEmib = true;
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The target device " + switchIpAddress +" supports old FE MIB");
			}
			sanList = runProcess(agent, sanParam_old);
		}
		if (sanList.isEmpty()) {
			// Device doesn't support FE MIB so get the SANName from FC Mgmt MIB
			FEmib = false;
			sanList = getSANNameFromFCMgmtMIB(agent, jobLogger);
		}
		// Only reached when even the IP-address fallback could not create an entity.
		if (sanList.isEmpty()) {
			throw new MissingUniqueIdException();
		}

		sysURL = runProcess(agent, systemURLParam_old);
		// An answer to the new connUnit table selects the new-MIB path for ports, attached ports
		// and nodes; an empty answer selects the old-MIB path below.
		ieList = runProcess(agent, ieParam);
		if (!ieList.isEmpty()) {
			// When no FE MIB answered, icList is not queried and keeps the empty vector set up by
			// initializeVectors.
			if (FEmib == true) {
				if (usedOldFEmib == true) {
					icList = runProcess(agent, icParam_old);
				}
				else {
					icList = runProcess(agent, icParam);
				}
			}

			portList  = runProcess(agent, portParam);
			atpList = runProcess(agent, attchedPortParam);
			nodeList = runProcess(agent, nodeParam);
		} else {
			// Reference comparison: true only when the vendor check above put the variant array in
			// place.
			if (ieParam_old == BrocadeIeParam_old) {
				String wwnOidFrag = getWWN(agent, 0, 0, 500, 0, true);
				wwnOidFrag = convertWwnToOidFragment(wwnOidFrag);
				// Appends the switch WWN as an OID suffix with .1 and .2, so the two revision-ID
				// entries read two different rows.
				ieParam_old[5] = ieParam_old[5] + '.' + wwnOidFrag + '.' + "1";
				ieParam_old[6] = ieParam_old[6] + '.' + wwnOidFrag + '.' + "2";
			}

			ieList =  runProcess(agent, ieParam_old);
			if (FEmib == true) {
				if (usedOldFEmib == true) { // If no new MIB then we must use old MIB
					icList = runProcess(agent, icParam_old);
				}
				else {
					icList = runProcess(agent, icParam);
				}
			}
			portList  = runProcess(agent, portParam_old);
			atpList = runProcess(agent, attchedPortParam_old);
			nodeList = runProcess(agent, nodeParam_old);

			// Old-MIB port speeds are rescaled as KBps*8*1024*1024/1000 with integer division, so
			// 100 becomes 838860; a non-numeric value becomes "0".
			if(portList != null) {
				for(int i=0;i<portList.size();i++) {
					Entity e = (Entity)portList.elementAt(i);
					// Searches from the last parameter and stops at the first Speed found, so only
					// one Speed parameter per port is converted.
					for(int j=e.getParameterList().size()-1;j>=0;j--){
						if(e.getParamNameAt(j).equals("Speed")) {
							try {
								long KBps = Long.parseLong(e.getParamActualValueAt(j));
								e.setParamValueAt(j, String.valueOf(KBps*8*1024*1024/1000));
							} catch (NumberFormatException nfe) {
								e.setParamValueAt(j, "0");
							}
							break;
						}
					}
				}
			}

		}

		Vector cpList;
		// Brocade switches with CPs report the HA status of the CPs
		if (isBrocadeSwitchWithCP(agent) == 1) {
		    cpList = runProcess(agent, cpParam);

		    short cpStatus = checkCPStatus(cpList);

		    for (int i=0; i<icList.size(); i++) {
		        Entity icEntity = (Entity)icList.elementAt(i);
		        for (int j=0; j<icEntity.getParameterList().size(); j++) {
		            Parameter param = (Parameter)icEntity.getParameterList().elementAt(j);
		            if (param.getName().equals("State")) {
		                String value = param.getValue();
		                // Only Online and Testing states are replaced; Offline and Faulty states
		                // are left as the agent reported them.
		                if(cpStatus == CPsOUTOFSYNC) {
		                    if (value.equals((String)ieSTATUS.get("Online")) || (value.equals((String)ieSTATUS.get("Testing")))) {
		                        param.setValue((String)ieSTATUS.get("cpsoutofsync"));
		                    }
		                }
		                else if(cpStatus == CPFAILED) {
		                    if (value.equals((String)ieSTATUS.get("Online")) || (value.equals((String)ieSTATUS.get("Testing")))) {
		                        param.setValue((String)ieSTATUS.get("cpfailed"));
		                    }
		                }
		                else if (cpStatus == CPsFAILED) {
		                    if (value.equals((String)ieSTATUS.get("Online")) || (value.equals((String)ieSTATUS.get("Testing")))) {
		                        param.setValue((String)ieSTATUS.get("cpsfailed"));
		                    }
		                }
		            }
		        }
		    }
		}

		/*
		 *  merge InterconnectElement and Interconnect Children together
		 */

		if (ieList.size() > 0) {
			// Pairs icList and ieList by position, so the i-th fabric-element row is merged into
			// the i-th element; icList must not be longer than ieList, or elementAt throws.
			for (int i=0; i<icList.size(); i++) {
				Entity icListEntity = (Entity)icList.elementAt(i);
				Vector paramList = icListEntity.getParameterList();
				Entity ieListEntity = (Entity)ieList.elementAt(i);
				for (int p=0; p<paramList.size(); p++) {
				    boolean removeThisEntry = false;
				    Parameter parm = (Parameter)paramList.elementAt(p);
				    String icName = parm.getName();
				    Vector ieParamList=ieListEntity.getParameterList();
				    for(int t=0;t<ieParamList.size();t++) {
				        Parameter  ietParam = (Parameter)ieParamList.elementAt(t);
				        // Parameters the element already has win; only names missing from the
				        // element are copied from the fabric-element row.
				        if(icName.equals(ietParam.getName())) {
				            removeThisEntry= true;
				            break;
				        }
				    }
				    if(!removeThisEntry) {
				        ieListEntity.addParameter(parm.getName(), parm.getValue());
				    }
				}
			}
		}
		else	{
			// With no element rows, the fabric-element rows become the element list themselves.
			ieList = icList;
		}

		// Runs after the merge so the IP address also reaches elements that came from icList.
		setIeIpAddressValue(ieList, ipaddress);

		// A zero, blank or empty ID or WWN in the SAN or element lists makes the output only the
		// header and closing XML, with no entities.
		if (isZeroSAN(sanList) || isZeroSAN(ieList)) {
			this.result = this.result.concat(this.iEntity.endResultXml(SCANNERNAME));
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "found Zero SAN");
			}
		}
		else {
			// topologyXmlGenerator appends to the result field itself, so the entity XML ends up
			// in result whether or not this return value is used.
			this.result.concat(topologyXmlGenerator(jobLogger));
		}
		//Topology xml generation complete.Now free the Vectors.
		initializeVectors(false);
		// Sends the finished document with error code 0, using the scanId set when the header was
		// built.
		processXMLDeltaScan(scanId, result, 0, "MibQueryEngine");

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * 
	 * @param initialize True if the initialization was requested
	 * set the vectors to empty vectors if initialization was requested,
	 * else set the vectors to null to free up the memory once they are used.
	 */
	private void initializeVectors(boolean initialize){
		// With true, creates an empty vector only for the fields that are null; with false, sets
		// every list except ePortList to null.
		if(initialize) {
			if(this.ePortList == null)
				this.ePortList = new Vector();
			if(this.sanList == null)
				this.sanList = new Vector();
			if(this.sysURL == null)
				this.sysURL = new Vector();
			if(this.ieList==null)
				this.ieList = new Vector();
			if(this.icList==null)
				this.icList = new Vector();
			if(this.portList==null)
				this.portList = new Vector();
			if(this.atpList == null)
				this.atpList = new Vector();
			if(this.nodeList == null)
				this.nodeList = new Vector();
			if(this.sanPortList==null)
				this.sanPortList = new Vector();
			if(this.attachedPort_NxType == null)
				this.attachedPort_NxType = new Vector();
		} else {
			this.sanList = null;
			this.sysURL = null;
			this.ieList = null;
			this.icList = null;
			this.portList = null;
			this.atpList = null;
			this.nodeList = null;
			this.sanPortList = null;
			this.attachedPort_NxType = null;
		}

	}
	/**
	 * getSANNameFromFCMgmtMIB
	 * @param agent
	 * @return SANList -- vector containing the SAN name
	 * @throws SnmpSocketException
	 * @throws UnknownHostException
	 * @throws Exception
	 */
	public Vector getSANNameFromFCMgmtMIB(SNMPAgent agent)
	throws
	SnmpSocketException,
	UnknownHostException,
	Exception {

		// Overload without a job logger; a failure to create the fallback entity is then reported
		// only through the message and trace loggers.
		return getSANNameFromFCMgmtMIB(agent, null);
	}

	/**
	 * Finds the fabric name: first the fabric ID, then the principal switch's global ID through
	 * the new or old MIB, and last the target IP in upper case; entity and parameter names are
	 * then made the same for every source.
	 */
	public Vector getSANNameFromFCMgmtMIB(SNMPAgent agent, PDLogger jobLogger)
	throws
	SnmpSocketException,
	UnknownHostException,
	Exception {

		String methodName = "getSANNameFromFCMgmtMIB";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector SANList = new Vector();
		String targetIp = agent.getIpAddress();

		String[] connUnitFabricId = { CONNUNITFABRICID };
		// A non-empty answer here means the device supports the newer FC management MIB and the
		// principal search below is skipped.
		SANList = runProcess(agent, connUnitFabricId);

		if (SANList.isEmpty()) {
			// Device has old FC MIB

			Vector connUnitPrincipalList = new Vector();
			Vector connUnitLinkUnitTypeYList = new Vector();
			Vector connUnitLinkAgentAddressYList = new Vector();

			// Default to use non-old MIB code first
			String[] connUnitPrincipalParam = { CONNUNITPRINCIPAL };
			String[] connUnitGlobalIdParam = { CONNUNITGLOBALID };
			//For the ip address of cascaded switches
			String[] connUnitLinkUnitTypeYParam = { CONNUNITLINKUNITTYPEY };
			String[] connUnitLinkAgentAddressYParam = {CONNUNITLINKAGENTADDRESSY};

			// A principal value of "3" means the agent itself is the principal switch, as the
			// comment below states.
			connUnitPrincipalList = runProcess(agent, connUnitPrincipalParam);
			if (!connUnitPrincipalList.isEmpty()) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Getting the SAN Name from the temp FC Mgmt MIB");
				}
				Entity ePrincipalEntity = (Entity)connUnitPrincipalList.elementAt(0);
				String sPrincipal = ePrincipalEntity.getParamValueAt(0);

				if (sPrincipal.equals("3")) {
					// The currently querying switch is the principal so use it's SANName
					SANList = runProcess(agent, connUnitGlobalIdParam);

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "This is the principal switch so we are getting the SAN Name from " + targetIp);
					}
				}
				else {
					// Need to find the IP address of the Principal switch.
					connUnitLinkUnitTypeYList = runProcess(agent, connUnitLinkUnitTypeYParam);
					// Converts link unit type codes into names so the loop below can test for
					// "Switch".
					setConnUnitType(connUnitLinkUnitTypeYList);

					connUnitLinkAgentAddressYList = runProcess(agent, connUnitLinkAgentAddressYParam);
					// Walk the link entries together with their agent addresses, looking at switch links
					int i=0;
					// The type list and the address list are walked in step, with i as the shared
					// index, so the same row number refers to the same link in both.
					for (Enumeration e = connUnitLinkUnitTypeYList.elements(); e.hasMoreElements();) {
						Entity entity = (Entity) e.nextElement();
						if(entity.getParamValueAt(0).equals( "Switch" )) {
							Entity addrEntity = (Entity)connUnitLinkAgentAddressYList.elementAt(i);
							// New-MIB agent addresses are always decoded from hex ASCII before
							// they are resolved.
							String switchIPAddress  = convertHexStringToAscii(addrEntity.getParamValueAt(0));
							// Resolve the address to an IP
							boolean validIP = true;
							try {
								InetAddress ia2 = InetAddress.getByName(switchIPAddress);
								switchIPAddress = ia2.getHostAddress();
							} catch (Exception ee) {
								validIP=false;
							}
							if(validIP) {
								// The first link whose address resolves stops the search only if
								// this principal query returns "3"; otherwise the loop moves on to
								// the next switch link.
								Vector vPrincipal = runProcess(agent, connUnitPrincipalParam);
								Entity ePEntity = (Entity)vPrincipal.elementAt(0);
								String sPSwitch = ePEntity.getParamValueAt(0);

								if(sPSwitch.equals("3")) {
									// The principal (seed) switch has been found
									SANList = runProcess(agent, connUnitGlobalIdParam);

									if (traceLogger != null && traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "This is not the principal switch so we are getting the SAN Name from " + switchIPAddress);
									}
									break;
								}
							}
						}
						i++;
					}
				}

			}
			else {
				// No principal information from the new MIB, retry with the old MIB
				String[] connUnitPrincipalParam_old = { CONNUNITPRINCIPAL_OLD };
				String[] connUnitGlobalIdParam_old = { CONNUNITGLOBALID_OLD };
				//For the ip address of cascaded switches
				String[] connUnitLinkUnitTypeYParam_old = {CONNUNITLINKUNITTYPEY_OLD};
				String[] connUnitLinkAgentAddressYParam_old = {CONNUNITLINKAGENTADDRESSY_OLD};

				// Same search as above, but against the old-MIB OIDs.
				connUnitPrincipalList = runProcess(agent, connUnitPrincipalParam_old);

				if (!connUnitPrincipalList.isEmpty()) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Getting the SAN Name from the old FC Mgmt MIB");
					}
				Entity ePrincipalEntity = (Entity)connUnitPrincipalList.elementAt(0);
				String sPrincipal = ePrincipalEntity.getParamValueAt(0);

				if (sPrincipal.equals("3")) {
					// The currently querying switch is the principal so use it's SANName
					SANList = runProcess(agent, connUnitGlobalIdParam_old);

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "This is the principal switch so we are getting the SAN Name from " + targetIp);
					}
				}
				else {
					// Need to find the IP address of the Principal switch.
					connUnitLinkUnitTypeYList = runProcess(agent, connUnitLinkUnitTypeYParam_old);
					setConnUnitType(connUnitLinkUnitTypeYList);

					connUnitLinkAgentAddressYList = runProcess(agent, connUnitLinkAgentAddressYParam_old);
					// Walk the link entries together with their agent addresses, looking at switch links
					int i=0;
					for (Enumeration e = connUnitLinkUnitTypeYList.elements(); e.hasMoreElements();) {
						Entity entity = (Entity) e.nextElement();
						if(entity.getParamValueAt(0).equals( "Switch" )) {
							Entity addrEntity = (Entity)connUnitLinkAgentAddressYList.elementAt(i);
							String switchIPAddress  = addrEntity.getParamValueAt(0);
							// Old-MIB addresses are decoded from hex only when they do not already
							// resolve as they are.
							if(! isIPAddr(switchIPAddress)) {
								// The address may be hex encoded ASCII
								switchIPAddress = convertHexStringToAscii(switchIPAddress);
							}

							// Resolve the address to an IP
							boolean validIP = true;
							try {
								InetAddress ia2 = InetAddress.getByName(switchIPAddress);
								switchIPAddress = ia2.getHostAddress();
							} catch (Exception ee) {
								validIP=false;
							}
							if(validIP) {
								Vector vPrincipal = runProcess(agent, connUnitPrincipalParam_old);
								Entity ePEntity = (Entity)vPrincipal.elementAt(0);
								String sPSwitch = ePEntity.getParamValueAt(0);
								if(sPSwitch.equals("3")) {
									// The principal (seed) switch has been found
									SANList = runProcess(agent, connUnitGlobalIdParam_old);

									if (traceLogger != null && traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "This is not the principal switch so we are getting the SAN Name from " + switchIPAddress);
									}
									break;
								}
							}
						}
						i++;
					}
				}
				}
			}
		}
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The target device supports FC Mgmt MIB 4");
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Getting the SAN Name from the FC Mgmt MIB 4");
			}
		}

		// Fallback: the target IP, upper-cased, becomes both the SAN unique ID and its Name
		// parameter.
		if (SANList.isEmpty()) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "We must use the IP address of the switch for the SAN Name.");
			}

			// No SAN Name could be obtained for this device so we have to use the IP address as the SAN Name.
			String v = targetIp;
			Entity iEntity;

			try {
				iEntity = new Entity("San", (v.toUpperCase()), msgLogger, traceLogger);

				iEntity.addParameter("Name", v.toUpperCase());
				SANList.addElement(iEntity);
			} catch (Exception e) {
				// If the entity cannot be created, the error is logged and SANList stays empty,
				// which makes invoke throw MissingUniqueIdException.
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_unableToCreateEntityException");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_ERR, className, methodName, "OutbandScanner_unableToCreateEntityException", new String[] {});
				}
			}

		}

		// Convert the old InterconnectElement entity type to the San type so that the data from the old and the new MIBs
		// can be handled the same way after this point.
		for (Enumeration e = SANList.elements(); e.hasMoreElements();) {
			Entity entity = (Entity) e.nextElement();
			// The principal's global-ID query can return entities named InterconnectElement with a
			// WWN parameter, which this loop turns into a San entity with a Name parameter.
			if("InterconnectElement".equals(entity.getName())) {
				entity.setName("San");
			}

			// Also need to change ParameterName
			for (Enumeration pe = entity.getParameterList().elements(); pe.hasMoreElements();) {
				Parameter parameter = (Parameter) pe.nextElement();

				if("WWN".equals(parameter.getName())) {
					parameter.setName("Name");
				}
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return SANList;

	}


	/**
	 * Decodes a hex string two digits at a time into characters, so "3130" becomes "10"; null
	 * stays null, and text that is not all hex digits comes back as a copy.
	 */
	public static String convertHexStringToAscii(String superStr) {

		if (superStr == null) {
			return null;
		}

		// An empty string matches the pattern and then produces an empty result.
		if (!superStr.matches("\\p{XDigit}*")) {
			// superStr isn't hex. No need to convert.
			return new String(superStr);
		}

		String newSuperStr = "";
		String subSuperStr = "";
		for (int x = 0; x < superStr.length(); x++, x++) {
			char y = superStr.charAt(x);
			// Decoding stops at the first pair that starts with '0', so "4100" gives "A" and the
			// padding after it is dropped.
			if (y == '0') {
				break;
			}
			subSuperStr = superStr.substring(x, x+2);
			String newSub  = "0x";
			newSub = newSub.concat(subSuperStr);
			Integer i = Integer.decode(newSub);
			char newChar = (char)i.intValue();
			newSuperStr = newSuperStr.concat(String.valueOf(newChar));
		}
		return newSuperStr;
	}

	/**
	 * Overload without a job logger for errors.
	 */
	public String topologyXmlGenerator() {

		return topologyXmlGenerator(null);
	}
	/**
	 * Reworks the lists that invoke filled and appends the XML for the SAN, elements, ports,
	 * attached ports and nodes to result; any failure is logged and rethrown as RuntimeException.
	 */
	public String topologyXmlGenerator(PDLogger jobLogger) {

		String methodName = "topologyXmlGenerator: targetIP="+switchIpAddress;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		try {
			// IDs are shortened before any comparison, so the xref steps below compare values in
			// the same 16-character form.
			resetUniqueId(sanList);
			resetUniqueId(nodeList);
			resetUniqueId(ieList);
			resetUniqueId(portList);
			resetUniqueId(atpList);


			// All three calls run even when an earlier one removed ports, so each list is cleaned
			// before the single message below.
			boolean portListPortsRemoved = removedUnidentifiedPorts(portList);
			boolean atpListPortsRemoved = removedUnidentifiedPorts(atpList);
			boolean sanPortListPortsRemoved = removedUnidentifiedPorts(sanPortList);

			if (msgLogger != null && (atpListPortsRemoved || portListPortsRemoved || sanPortListPortsRemoved)) {
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_unidentifiedPortRemoved");
			}

			// This must run before setPortTypeValue and setConnUnitType, because it matches on
			// unique IDs and removes the node-WWN parameters from the ports.
			setIeContainsPortXrefs(ieList, portList);

			setPortContainsPortXrefs(portList, atpList);

			hardcodeValue(sanList, "Type", "Fabric");

			setConnUnitType(ieList);

			  setInterconnectElementState(ieList);

			setPortTypeValue(portList);

			// setAttachedPortType fills ePortList, which removeE_Port reads on the next line, so
			// these two calls must stay in this order.
			setAttachedPortType(atpList);

			attachedPort_NxType = removeE_Port(atpList, sanPortList);

			// Only non-E attached ports link to nodes, and the resulting list can hold a node once
			// per linked port.
			Vector newNodeList = setNodeContainsPortXrefs(nodeList, attachedPort_NxType);

			// Folds the repeated nodes into one entity each before they are written.
			Vector mergedNodeList = mergeMultiPortNodes(newNodeList);

		// Append all the found Entities to the resulting XML
			for (int i=0; i<sanList.size(); i++) {

				// iEntity is a field, so after this loop it still refers to the last SAN entity,
				// which writes the composed XML and the closing tag below.
				iEntity = (Entity)sanList.elementAt(i);

				result = result.concat(iEntity.toXml());

				// Uses sanPortList for the ID references when it has entries and otherwise the
				// filtered attached-port list.
				if(null != sanPortList && (!sanPortList.isEmpty()))
					result = result.concat(iEntity.toIdXml(new Vector[]{ieList,sanPortList}));
				else
					result = result.concat(iEntity.toIdXml(new Vector[]{ieList,attachedPort_NxType}));
			}

			// Writes elements, ports, attached ports and merged nodes in that order.
			result = result.concat(iEntity.composeXml(new Vector[]{ieList, portList, atpList, mergedNodeList}));
			result = result.concat(iEntity.endResultXml(SCANNERNAME));

		} catch (Exception e) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopolgyScanner_TopolgoyXmlGeneratorError");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_TopologyXmlGeneratorError");
			}
			// Wrapping lets this method declare no checked exception while the failure still
			// reaches invoke.
			throw new RuntimeException(e);
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}



	/**
	 * Returns true if any entity's unique ID, or any of its WWN parameters, is all zeros, 16
	 * spaces or empty; an empty list returns false.
	 */
	private boolean isZeroSAN(Vector sanList) {
		String methodName = "isZeroSAN";
		String value = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for (int i=0; i<sanList.size(); i++) {
			Entity entity = (Entity)sanList.elementAt(i);
			 value = entity.getUniqueId();
			 if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Entity's Unique ID Value = " + value);
				}
			// The check on the first entity that fails returns at once, so later entities are not
			// looked at.
			if (value.equals("0000000000000000") || value.equals("                ") || value.equals("")) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
				return true;
			}
			else {
				Vector plist = entity.getParameterList();
				for (int j=0; j<plist.size(); j++) {
					Parameter param = (Parameter)plist.elementAt(j);
					// Only parameters named WWN are checked; other parameter values may be blank.
					if (param.getName().equals("WWN")) {
						value = param.getValue();
						if (value.equals("0000000000000000") || value.equals("                ") || value.equals("")) {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
							}
							return true;
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return false;
	}

	/**
	 * Runs one SNMP query up to queryRetryCount+1 times and returns the first result for which
	 * ERROR_FLAG is false; if every attempt fails it throws EPHdlrRunException.
	 */
	private Vector runProcess(SNMPAgent agent, String[] alist)
	throws SnmpSocketException,
	UnknownHostException,
	Exception {

		String methodName = "runProcess";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String ipaddress = agent.getIpAddress();
		int counter=0;
		Vector result = new Vector();
		boolean isContacted = false;

		// Allow retries specified by the user
		for (counter=0; counter<(queryRetryCount+1); counter++) {
			result = runSnmpQuery(agent, alist);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "--------> AdvTop:: runProcess: " + ipaddress + " counter =" + counter);
			}

			// ERROR_FLAG is an inherited field read after each runSnmpQuery; a false value means
			// the agent answered.
			if (ERROR_FLAG == false) {
				isContacted = true;
				break;
			}
		}


		if (!isContacted) {
			// counter equals the number of attempts made here, so with queryRetryCount 2 the
			// message says 3 attempts.
			throw new EPHdlrRunException(-7002, "Unable to contact the host "+ipaddress+" after "+(counter)+" attempts!");
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

	/**
	 * Builds a header-only document closed with the TopologyXml end tag; returns null if the
	 * address cannot be resolved or the header cannot be built.
	 */
	public String getScannerHeader(String scannerName, String targetIp)
	{
		String ipaddress = null;
		String result = null;
		try
		{
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();
			result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result += "</TopologyXml>";
		}
		catch (Exception e) {}
		// Also sets scanId as a side effect, through getMgmtServerHeader, when the header is
		// built.
		return result;
	}

	/**
	 * InetAddress.getByName also accepts host names, so any name that resolves counts as an
	 * address here, not only dotted numeric strings.
	 */
	private boolean isIPAddr(String strIP) {
		try{
			InetAddress.getByName(strIP);
		}catch(UnknownHostException e1){
			return false;
		}
		return true;
	}

    /**
     * Sends a header-only document with the given error code, for a scan that produced no topology
     * data.
     */
    public void getScannerHeaderResponse(int errorCode, String scannerName, String targetIp) {

		String ipaddress = null;
		String result = null;
		try
		{
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();
			result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result += "</TopologyXml>";
		}
		catch (Exception e) {}

		// When address resolution failed, result is null and scanId keeps whatever value an
		// earlier call left in it.
		processXMLDeltaScan(scanId, result, errorCode, "MibQueryEngine");

    }

}
