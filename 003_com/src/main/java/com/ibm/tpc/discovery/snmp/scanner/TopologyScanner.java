package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.discovery.snmp.scanner.data.Parameter;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpV1API;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class TopologyScanner extends SNMPScanner {

	public static ILogger msgLogger = SNMPScanner.msgLogger;
	public static ILogger traceLogger = SNMPScanner.traceLogger;
	
	
	// Name of the low level message file needed
	public static final String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";
	public String scanId = null;
	static final String className = TopologyScanner.class.getName();

	static {
		TopologyScanner.msgLogger.setMessageFile(MSG_FILE);
	}

	private final String SCANNERNAME = "Topology";

	private final int WWNSIZE = 32;

	private final String OUTBAND_TOPOLOGY_SCANNER = "OutbandTopologyScanner:";

	private String result = new String();

	private Vector sanList = new Vector();

	private Vector sysURL = new Vector();

	private Vector ieList = new Vector();

	private Vector icList = new Vector();

	private Vector portList = new Vector();

	private Vector atpList = new Vector();

	private Vector nodeList = new Vector();

	private Vector sanPortList = new Vector();

	private Vector attachedPort_NxType = new Vector();

	// Vector that saves ALL the E-port name
	// This is a special structure, should be declare here.
	private Vector ePortList = new Vector();

	// Maps interconnect element state names to their MIB values
	private HashMap ieSTATUS = new HashMap();

	// CP status results
	private short CPSOK = 0;

	private short CPFAILED = 1;

	private short CPsFAILED = 2;

	private short CPsOUTOFSYNC = 3;

	// ------------------------------------------------
	// Scan Request Types
	// ------------------------------------------------
	public static final int NORMALREQ = 0;

	public static final int ZONEREQ = 1;

	public TopologyScanner() { }
	
	/**
	* Parse through the packaged data structure and convert the port type values from numbers to string names
	*
	*/
	private void setPortTypeValue(Vector plist)
	{
		for (int i=0;i<plist.size();i++)
		{
			Entity pentity = (Entity)plist.elementAt(i);
			for(int k=0; k < pentity.getParameterList().size(); k++)
			{
				Parameter param = (Parameter)pentity.getParameterList().elementAt(k);
				if (param.getName().equals("Type"))
				{
					String value = param.getValue();
					if (value.equals("1"))
						param.setValue("Unknown");
					else if (value.equals("2"))
						param.setValue("Other");
					else if (value.equals("3"))
						param.setValue("Unknown");
					else if (value.equals("4"))
						param.setValue("E_Port");
					else if (value.equals("5"))
						param.setValue("N_Port");
					else if (value.equals("6"))
						param.setValue("L_Port");
					else if (value.equals("7"))
						param.setValue("FL_Port");
					else if (value.equals("8"))
						param.setValue("F_Port");
					else if (value.equals("9"))
						param.setValue("E_Port");
					else if (value.equals("10"))
						param.setValue("G_Port");
					else if (value.equals("11"))
						param.setValue("Domain_Ctl");
					else if (value.equals("12"))
						param.setValue("Hub_Controller");
					else if (value.equals("13"))
						param.setValue("Scsi");
					else if (value.equals("14"))
						param.setValue("Escon");
					else if (value.equals("15"))
						param.setValue("Lan");
					else if (value.equals("16"))
						param.setValue("Wan");				
				}
				if (param.getName().equals("State"))
				{
					if(param.getValue().equals(new String("1")))
					{
						param.setValue("Unknown");
					}
					else if(param.getValue().equals(new String("2")))
					{
						param.setValue("Online");
					}
					else if(param.getValue().equals(new String("3")))
					{
						param.setValue("Offline");
					}
					else if(param.getValue().equals(new String("4")))
					{
						param.setValue("Bypassed");
					}
					else if(param.getValue().equals(new String("5")))
					{
						param.setValue("Diagnostics");
					}
				}
			}
		}
	}

	/**
	* Parse through the packaged data structure and find the values needed for Xref requirement.
	* If found, add the value to Xref structure.
	*/
	private String xrefsHelper(Entity ie, String commonOID) {
		String methodName = "xrefsHelper";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter=" + ie + " and " + commonOID);
		}
		String value = new String();
		int i = 0;

		while (i < ie.getParameterList().size()) {
			// Any parameter whose name starts with the OID matches; the value of the last match is
			// returned. Each match is removed from the entity, so a second call with the same OID
			// on the same entity returns "".
			if (ie.getParamNameAt(i).startsWith(commonOID) || ie.getParamNameAt(i).equals(commonOID)) {
				value = ie.getParamValueAt(i);
				// remove this param
				ie.getParameterList().removeElementAt(i);
			}
			// i is still incremented after a removal, so the element that shifts into slot i is
			// skipped. Two adjacent matching parameters therefore leave the second one in place.
			i++;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return value;
	}

	private void setIeContainsPortXrefs(Vector ieList, Vector portList) {
		setIeContainsPortXrefs(ieList, portList, null);
	}

	private void setIeContainsPortXrefs(Vector ieList, Vector portList, ILogger jobLogger) {
		String methodName = "setIeContainsPortXrefs";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter=" + ieList + " and " + portList);
		}
		try {
			String[] portValues = new String[portList.size()];
			for (int i = 0; i < portList.size(); i++) {
				portValues[i] = xrefsHelper((Entity) portList.elementAt(i),
						CONNUNITPORTNODEWWN);
				//need to support old mib as well.
				if (portValues[i].equals("")) {
					portValues[i] = xrefsHelper((Entity) portList.elementAt(i),
					CONNUNITPORTUNITID_OLD);
				}
			}
			for (int f = 0; f < ieList.size(); f++) {

				iEntity = (Entity) ieList.elementAt(f); // ie entity
				String ieValue = iEntity.getUniqueId(); // get the ie wwnY value
				String portValue = null;

				for (int i = 0; i < portList.size(); i++) {
					portValue = portValues[i];
					if (ieValue.equals(portValue)) {
						iEntity.addXrefs(iEntity.getUniqueId(),
								((Entity) portList.elementAt(i)).getUniqueId());
					}
				}
			}
		} catch (Exception e) {
			TopologyScanner.msgLogger.message(IRecordType.TYPE_ERR, this,
					methodName,
					"AdvancedTopologyScanner_setIeContainsPortXrefsFailed");
			TopologyScanner.msgLogger.exception(IRecordType.TYPE_ERR, this,
					methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, e);
			}
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_ERR, className, methodName,
						"AdvancedTopologyScanner_setIeContainsPortXrefsFailed", new String[0]);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	* Iterate through the ieList and assign the ipAddress to every one of the entity
	*/
	private void setIeIpAddressValue(Vector ieList, String targetIp) {
		String methodName = "setIeIpAddressValue";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter=" + ieList + " and " + targetIp);
		}
		for (int i = 0; i < ieList.size(); i++) {
			iEntity = (Entity) ieList.elementAt(i);
			iEntity.addParameter("IP Address", targetIp);
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	private String getSubstring(String wwn) {
		String methodName = "getSubString";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName, "Input Parameter= " + wwn);
		}
		// An id of at least 32 characters whose tail from index 16 on is all '0' is cut to its
		// first 16 characters. For example, "1000000533A1B2C3" followed by 16 zeros becomes
		// "1000000533A1B2C3". Shorter ids are returned unchanged.
		if (wwn.length() >= WWNSIZE && isZeroSubstring(wwn)) {
			//the first 16 char is the real wwn, the remaining is "0"s
			String newid = wwn.substring(0, 16);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
			return newid;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return wwn;

	}

	private boolean isZeroSubstring(String wwn) {
		// The caller guarantees a length of at least 32, so substring(16) cannot throw here.
		String sub = wwn.substring(16, wwn.length());
		boolean flag = true;
		for (int i = 0; i < sub.length(); i++) {
			if (sub.charAt(i) != '0') {
				flag = false;
				break;
			}
			flag = true;
		}
		if (flag) {
			return true;
		}
		return false;
	}

	/**
	* Iterate through the entity and update the wwn
	*/

	private void resetUniqueId(Vector alist) {
		String methodName = "resetUniqueId";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		for (int i = 0; i < alist.size(); i++) {
			Entity entity = (Entity) alist.elementAt(i);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Entity's Unique ID Value = " + entity.getUniqueId());
			}
			String newID = getSubstring(entity.getUniqueId());
			entity.setUniqueId(newID);
			// reset WWN parameter value
			Vector plist = entity.getParameterList();
			for (int j = 0; j < plist.size(); j++) {
				Parameter param = (Parameter) plist.elementAt(j);
				String value = param.getValue();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, "Parameter Value = " + value);
				}

				// Every parameter value, not only WWNs, goes through the same trimming rule; any
				// value of 32 or more characters with an all-zero tail is shortened.
				String newvalue = getSubstring(value);
				param.setValue(newvalue);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	private Vector setNodeContainsPortXrefs(Vector nodeList,
	Vector nonEportList) throws Exception {
		String methodName = "setNodeContainsPortXrefs";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Vector newFcNodeList = new Vector();

		for (int n = 0; n < nonEportList.size(); n++) {

			Entity portEntity = (Entity) nonEportList.elementAt(n);

			for (int i = 0; i < nodeList.size(); i++) {
				Entity nodeEntity = (Entity) nodeList.elementAt(i);
				for (int j = 0; j < nodeEntity.getParameterList().size(); j++) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, "Node Param= "
										+ nodeEntity.getParamValueAt(j));
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, "Port Param= "
										+ portEntity.getUniqueId());
					}
					// A node parameter equal to a non-E port's id links the node to that port. The
					// matching parameter is removed, and j still advances, so the next parameter
					// is skipped. A node matching several ports is added once per match, and
					// mergeMultiPortNodes collapses those duplicates.
					if ((nodeEntity.getParamValueAt(j)).equals(portEntity
							.getUniqueId())) {
						//remove param
						nodeEntity.getParameterList().removeElementAt(j);
						nodeEntity.addXrefs(nodeEntity.getUniqueId(),
								portEntity.getUniqueId());
						newFcNodeList.addElement(nodeEntity);
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return newFcNodeList;
	}

	/**
	* Check to see if this value is inside the global E-port list.
	* @param portwwny - the wwn of a specific port
	*/
	private boolean isEPort(String portwwny) {
		for (int i = 0; i < ePortList.size(); i++) {
			if (ePortList.elementAt(i).equals(portwwny))
				return true;
		}
		return false;
	}

	/**
	* Parse the vector passed in and remove any E ports found inside.
	*
	* @param alist - The vector that needs to be checked and updated
	* @return A new vector with all E ports being removed.
	*
	*/
	private Vector removeE_Port(Vector alist, Vector sanport) {
		String methodName = "removeE_Port";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Vector newlist = new Vector();
		for (int i = 0; i < alist.size(); i++) {
			Entity ientity = (Entity) alist.elementAt(i);
			if (!isEPort(ientity.getUniqueId()))
				newlist.addElement(ientity);
		}
		// A second filter applies only when sanport has entries: ports not present in sanport by
		// unique id are dropped. If sanport is empty, only the E-port filter applies.
		if ((!newlist.isEmpty()) && (!sanport.isEmpty())) {
			for (int k = 0; k < newlist.size(); ++k) {
				boolean OKFlag = false;
				Entity oneEntity = (Entity) newlist.elementAt(k);
				for (int h = 0; h < sanport.size(); ++h) {
					Entity sanportEn = (Entity) sanport.elementAt(h);
					if (oneEntity.getUniqueId().equals(sanportEn.getUniqueId())) {
						OKFlag = true;
						break;
					}
				}
				if (!OKFlag) {
					// Removing at k without stepping back skips the element that shifts into slot
					// k, so two adjacent unmatched entries leave the second in the list.
					newlist.removeElementAt(k);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return newlist;
	}

	/**
	* Check to see any elements inside the vector passed in has duplicate value, if true remove the low priority duplicate entry
	*/
	private Vector mergeMultiPortNodes(Vector nodelist) throws Exception {
		String methodName = "mergeMultiPortNodes";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Vector newlist = new Vector();
		for (int i = 0; i < nodelist.size(); i++) {
			Entity ientity = (Entity) nodelist.elementAt(i);
			// Duplicates are detected through Entity.equals. The later copy's xrefs under its
			// unique id are appended to the first kept copy, and the later copy is discarded.
			if (newlist.contains(ientity)) {
				for (int j = 0; j < newlist.size(); j++) {
					Entity jentity = (Entity) newlist.elementAt(j);
					if (ientity.equals(jentity)) {
						//move the XREFS
						Hashtable iXrefs = ientity.getXrefs();
						// Every entity reaching here came from setNodeContainsPortXrefs, which
						// always added an xref under its unique id, so this lookup is not expected
						// to be null.
						Vector atpList = (Vector) iXrefs.get(ientity
								.getUniqueId());
						for (int p = 0; p < atpList.size(); p++) {
							jentity.addXrefs(jentity.getUniqueId(),
									(String) atpList.elementAt(p));
						}
						break;
					}
				}
			} else
				newlist.addElement((Object) ientity);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return newlist;
	}

	/**
	* Remove the port entities whose WWN is zero, blank or empty.
	*
	* @return true if any port was removed
	*/
	private boolean removedUnidentifiedPorts(Vector sanport) {
		String methodName = "removeUnidentifiedPorts";
		boolean portRemoved = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		// On some devices, the port entities found on the nx config port MIB (sanport) actually
		// contain port entries that have invalid WWNs. Remove these ports.
		for (int i = sanport.size() - 1; i >= 0; i--) {
			Entity ientity = (Entity) sanport.elementAt(i);

			String WWN = ientity.getUniqueId();
			if (WWN.equals("0000000000000000") || WWN.equals("                ") || WWN.equals("")) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, 
							"Removing unidentified port entity from scan data for target " + 
							switchIpAddress + "\n" + ientity.toString());
				}
				sanport.removeElementAt(i);
				portRemoved = true;
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return portRemoved;
	}

	/**
	* Within the same port set, parse through the packaged data structure and find the values needed for Xref requirement.
	* If found, add the value to Xref structure.
	*
	*/
	private void setPortContainsPortXrefs(Vector portlist, Vector atplist)
	throws Exception {
		String methodName = "setPortContainsPortXrefs";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		for (int p = 0; p < atplist.size(); p++) {
			Entity atpEntity = (Entity) atplist.elementAt(p);
			// The link-port-number parameter is taken out of each attached-port entity, and its
			// value is matched against the same-named parameter on every port to add a
			// port-to-attached-port xref.
			String commonvalue = xrefsHelper(atpEntity,
					getOidName(CONNUNITLINKPORTNUMBERX));
			for (int i = 0; i < portlist.size(); i++) {
				Entity pEntity = (Entity) portlist.elementAt(i);
				for (int j = 0; j < pEntity.getParameterList().size(); j++) {
					if (pEntity.getParamNameAt(j).equals(
							getOidName(CONNUNITLINKPORTNUMBERX))) {
						if (pEntity.getParamValueAt(j).equals(commonvalue)) {

							//now need to add this value as an xrefs to pEntity
							pEntity.addXrefs(pEntity.getUniqueId(), atpEntity
									.getUniqueId());
						}
					}
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	* Iterate through the ilist and assign the right values for the switches.
	* Based on the out-band topology
	*
	* @param ielist  - list to be search
	*/
	private void setConnUnitType(Vector ielist) {
		String methodName = "setConnUnitType";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		for (int i = 0; i < ielist.size(); i++) {
			Entity ieEntity = (Entity) ielist.elementAt(i);
			for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) ieEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (value.equals("1"))
						param.setValue(new String("Unknown"));
					else if (value.equals("2"))
						param.setValue(new String("Other"));
					else if (value.equals("3"))
						param.setValue(new String("Hub"));
					else if (value.equals("4"))
						param.setValue(new String("Switch"));
					else if (value.equals("5"))
						param.setValue(new String("Gateway"));
					else if (value.equals("6"))
						param.setValue(new String("Converter"));
					else if (value.equals("7"))
						param.setValue(new String("HBA"));
					else if (value.equals("8"))
						param.setValue(new String("Proxy-Agent"));
					else if (value.equals("9"))
						param.setValue(new String("Storage-Device"));
					else if (value.equals("10"))
						param.setValue(new String("Host"));
					else if (value.equals("11"))
						param.setValue(new String("Storage-Subsystem"));
					else if (value.equals("12"))
						param.setValue(new String("Module"));
					else if (value.equals("13"))
						param.setValue(new String("Swdriver"));
				} else if (param.getName().equals("Domain")) {
					//The value we get is in Hex so we need to convert it
					String value = param.getValue();
					int domain = Integer.parseInt(value, 16);
					// Domain arrives as hex. A value not starting with "0" is masked to its low 10
					// bits; for example, "401" parses to 1025 and becomes 1. A value such as "01"
					// stays 1. A non-hex value throws NumberFormatException.
					if (!value.startsWith("0")) {
						//We only need the low 10 bits if it isn't already a zero based value.
						domain = domain & 0x3FF;
					}
					param.setValue(Integer.toString(domain));
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	* Iterate through the ilist and assign the right values for the switches.
	* Based on the out-band topology
	*
	* @param ielist  - list to be search
	*/
	private void setInterconnectElementState(Vector ielist) {
		String methodName = "setInterconnectElementState";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		for (int i = 0; i < ielist.size(); i++) {
			Entity ieEntity = (Entity) ielist.elementAt(i);
			for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) ieEntity.getParameterList()
						.elementAt(j);
				//SetState
				if (param.getName().equals("State")) {
					String value = param.getValue();
					if (value.equals((String) ieSTATUS.get("Online")))
						param.setValue(new String("Online"));
					else if (value.equals((String) ieSTATUS.get("Offline")))
						param.setValue(new String("Offline"));
					else if (value.equals((String) ieSTATUS.get("Testing")))
						param.setValue(new String("Testing"));
					else if (value.equals((String) ieSTATUS.get("Faulty")))
						param.setValue(new String("Faulty"));
					else if (value.equals((String) ieSTATUS.get("cpsoutofsync")))
						param.setValue(new String("cpsoutofsync"));
					else if (value.equals((String) ieSTATUS.get("cpfailed")))
						param.setValue(new String("cpfailed"));
					else if (value.equals((String) ieSTATUS.get("cpsfailed")))
						param.setValue(new String("cpsfailed"));
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}
	
	/**
	*	Determines the CP status of Brocade switches by comparing the number of CPs, the status and haSync of each CP.
	*/
	private short checkCPStatus(Vector cpList) {
		String methodName = "checkCPStatus";

		short status;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		if (cpList.size() == 1) {
			Entity cpListEntity = (Entity) cpList.elementAt(0);
			// Parameter 0 of each CP entity is its status: "3" counts as active and "4" as
			// standby. Parameter 2 is the HA sync value.
			if ("3".equals(cpListEntity.getParamActualValueAt(0))) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName,
							"The Switch has only one CP installed and it is Active");
				}
				status = CPSOK;
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, this, methodName,
									"The Switch has only one CP installed and it is not Active");
				}
				status = CPFAILED;
			}
		} else if (cpList.size() > 1) {
			boolean cpActive = false;
			boolean cpStandBy = false;
			boolean haSync = true;
			for (int i = 0; i < cpList.size(); i++) {
				Entity cpListEntity = (Entity) cpList.elementAt(i);
				String value = cpListEntity.getParamActualValueAt(0);
				if ("3".equals(value)) {
					cpActive = true;
				} else if ("4".equals(value)) {
					cpStandBy = true;
				}
				String syncValue = cpListEntity.getParamActualValueAt(2);
				if (traceLogger != null && traceLogger.isLogging()) {
					this.traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									this,
									methodName,
									"IC77601 trace - hsSync value for CP" + i
											+ ": is: " + syncValue);
				}
				// Only the first CP's sync value decides haSync, and it must be exactly "0" to
				// count as synchronised.
				if (i == 0) {
					if (!"0".equals(syncValue)) {
						//We need to only set the haSync value based on the
						// first CP.
						haSync = false;
					}
				}
			}
			// With two or more CPs, in-sync active plus standby is OK; active plus standby out of
			// sync is CPsOUTOFSYNC; active without standby is CPFAILED; anything else is
			// CPsFAILED.
			if (cpActive && cpStandBy && haSync) {
				status = CPSOK;
			} else if (cpActive && cpStandBy && !haSync) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									this,
									methodName,
									"The switch is functioning, but the CPs are out of sync, so the failover could be disruptive. If the switch was rebooted, the CP should regain sync in a few minutes.");
				}
				status = CPsOUTOFSYNC;
			} else if (cpActive && !cpStandBy) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName,
							"The switch is functioning, but one CP has failed");
				}
				status = CPFAILED;
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_MISC_DATA,
							this,
							methodName,
							"The switch is not functioning, both CPs have failed");
				}
				status = CPsFAILED;
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The CP status could not be retrieved");
			}
			// An empty CP list is treated as OK, so missing CP data never downgrades the switch
			// state.
			status = CPSOK;
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return status;
	}

	/**
	* Add the given parameter name and value to every entity of the list.
	*
	* @param sanList  - list to be updated
	*/

	private void hardcodeValue(Vector sanList, String name, String value) {
		for (int i = 0; i < sanList.size(); i++)
			((Entity) sanList.elementAt(i)).addParameter(name, value);
	}

	private void setAttachedPortType(Vector splist) {
		String methodName = "setAttachedPortType";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		for (int j = 0; j < splist.size(); j++) {
			Entity pentity = (Entity) splist.elementAt(j);
			//first remove the Type parameters with unsupported values
			for (int k = (pentity.getParameterList().size() - 1); k >= 0; k--) {
				Parameter param = (Parameter) pentity.getParameterList()
						.elementAt(k);
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (!(value.equals("4")) && !(value.equals("3"))
							&& !(value.equals("1")))
						pentity.getParameterList().removeElementAt(k);
				}
			}
			//set type value
			for (int k = 0; k < pentity.getParameterList().size(); k++) {
				Parameter param = (Parameter) pentity.getParameterList()
						.elementAt(k);
				if (param.getName().equals("Type")) {
					String value = param.getValue();
					if (value.equals("4")) {
						param.setValue(new String("E_Port"));
						// Both 3 and 4 count as E ports. Their ids are collected in the
						// instance-wide ePortList, which is never cleared, so ids from earlier
						// scans on this instance still count.
						ePortList.addElement(pentity.getUniqueId());
					} else if (value.equals("3")) {
						param.setValue(new String("E_Port"));
						ePortList.addElement(pentity.getUniqueId());
					} //for out-band usage, value could be "1"
					//need to revisit
					else if (value.equals("1")) {
						param.setValue(new String("Unknown"));
					}
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	* Compose the MGMTServer header in the beginning of the XML file
	*
	* @param address
	* @param name
	* @param uniqueId
	* @return String (the result of the concutenated head)
	*/

	public String getMgmtServerHeader(String address, String name, String uniqueId) {
		String methodName = "getMgmtServerHeader";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		String str = new String();
		Entity IEntity = new Entity();
		// scanId is kept on the instance and reused by getScannerHeaderResponse and
		// processXMLDeltaScan.
		scanId = OUTBAND_TOPOLOGY_SCANNER + uniqueId;
		str = str.concat(IEntity.setDocType(SCANNERNAME));
		str = str
				.concat(IEntity.setXmlHeader(address, name, scanId, "5.2.4.1"));

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return str;
	}

	public Response invoke(String scannerName, String[] targetIp)
	throws SnmpSocketException, UnknownHostException, Exception,
	MissingUniqueIdException {
		String methodName = "invoke(scannerName, targetIp)";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Response r = invoke(scannerName, targetIp, null);
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return r;
	}

	/**
	* Scan the switch given by the first target address and return the topology response.
	*/

	public Response invoke(String scannerName, String[] target, ILogger jobLogger)
	throws SnmpSocketException, UnknownHostException, Exception,
	MissingUniqueIdException {
		String methodName = "invoke";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		//for Brocade support
		this.switchIpAddress = target[0];
		// ieSTATUS codes are the raw MIB state values. Codes 20–22 are the codes this class uses
		// to mark CP failure; they are written in the CP step below and named in
		// setInterconnectElementState.
		ieSTATUS.put("Online", "1");
		ieSTATUS.put("Offline", "2");
		ieSTATUS.put("Testing", "3");
		ieSTATUS.put("Faulty", "4");
		ieSTATUS.put("cpsoutofsync", "20");
		ieSTATUS.put("cpfailed", "21");
		ieSTATUS.put("cpsfailed", "22");
		// SAN Entity parameters that we want
		String[] sanParam = { FCFEFABRICNAME };
		String[] sanParam_old = { FCFABRICNAME_OLD };
		String[] sanPortParam = { FCFXPORTNXPORTNAME };
		String[] sanPortParam_old = { FCFXPORTNXPORTNAME_OLD };
		//Path of IP address in old FE MIB
		String[] systemURLParam_old = { SYSTEMURL_OLD }; // IBMSystemMIB

		// IE Entity paramters that we want
		String[] ieParam_old = { CONNUNITGLOBALID_OLD, CONNUNITDOMAINID_OLD,
		CONNUNITNAME_OLD, CONNUNITTYPE_OLD, CONNUNITLOCATION_OLD,
		CONNUNITPRODUCT_OLD, CONNURL_OLD, CONNUNITSN_OLD
		};
		String[] BrocadeIeParam_old = {
		CONNUNITGLOBALID_OLD, CONNUNITDOMAINID_OLD, CONNUNITNAME_OLD,
		CONNUNITTYPE_OLD, CONNUNITLOCATION_OLD,
		CONNUNITREVSREVID_OLD, CONNUNITREVSREVID_OLD, CONNURL_OLD,
		CONNUNITSN_OLD
		};
		String[] attchedPortParam_old = { CONNUNITLINKPORTWWNY_OLD,
				CONNUNITLINKUNITTYPEY_OLD, CONNUNITLINKPORTNUMBERX_OLD };
		//Port Param
		String[] portParam_old = { CONNUNITPORTWWN_OLD,
				CONNUNITPORTUNITID_OLD, CONNUNITPORTTYPE_OLD,
				CONNUNITPORTPHYSICALNUMBER_OLD, CONNUNITPORTSTATE_OLD,
				CONNUNITPORTSPEED_OLD };
		String[] nodeParam_old = { CONNUNITLINKNODEIDY_OLD,
				CONNUNITLINKPORTWWNY_OLD };
		String[] ieParam = { CONNUNITGLOBALID, CONNUNITDOMAINID,
		CONNUNITNAME, CONNUNITTYPE, CONNUNITLOCATION,
		CONNUNITPRODUCT, CONNURL,
		CONNUNITSN };
		String[] attchedPortParam = { CONNUNITLINKPORTWWNY,
				CONNUNITLINKUNITTYPEY, CONNUNITLINKPORTNUMBERX };
		//Port Param
		String[] portParam = { CONNUNITPORTWWN, CONNUNITPORTNODEWWN,
				CONNUNITPORTTYPE, CONNUNITPORTPHYSICALNUMBER,
				CONNUNITPORTSTATE };
		String[] nodeParam = { CONNUNITLINKNODEIDY, CONNUNITLINKPORTWWNY };

		String[] icParam = { FCFEELEMENTNAME, SYSDESCR, SYSOBJECTID,
		SYSCONTACT, SYSLOCATION, SYSNAME,
		FCFEMODULEOPERSTATUS };
		String[] icParam_old = { FCELEMENTNAME_OLD, SYSDESCR, SYSOBJECTID,
		SYSCONTACT, SYSLOCATION, SYSNAME,
		FCFEMODULEOPERSTATUS_OLD };

		//Status of Failover CP
		String[] cpParam = { HAMIBCPSTATUS, HAMIBCPLASTEVENT, HAMIBHASTATUS};
		boolean FEmib = true;
		//for supporting old FE mib
		boolean usedOldFEmib = false;
		// An i10k switch is answered with a dedicated return code and never scanned.
		if (isMcDatai10kSwitch(switchIpAddress) == 1)
			return new Response(Response.RETURN_CODE_MCDATA_I10K, (String) null);
		else {
			//add Brocade switch support
			if (isBrocadeSwitch(switchIpAddress) == 1) {
				ieParam_old = BrocadeIeParam_old;
			}

			//check to make sure this switchIpaddress is a valid ip address.
			InetAddress ia = InetAddress.getByName(switchIpAddress);
			String ipaddress = ia.getHostAddress();

			result = getMgmtServerHeader(switchIpAddress, scannerName,
					ipaddress);

			//0, indicates get all logic ports
			//1 indicates get a subnet of ports (zones) where filter would
			// indicate which ports (zone)
			// to get.
			setScanType(ZONEREQ);
			// *************************************************
			// For the Topology File
			// *************************************************
			// Get Fabric Name

			sanList = runProcess(switchIpAddress, sanParam);
			// Fabric name lookup falls back in order: new FE MIB, old FE MIB, then the FC Mgmt
			// MIB. Each result sets flags that later choose the matching ic and ie OID sets.
			if (sanList.isEmpty()) {
				usedOldFEmib = true;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, "The target device "
									+ switchIpAddress
									+ " " + "supports old FE MIB");
				}
				sanList = runProcess(switchIpAddress, sanParam_old);
			}

			if (sanList.isEmpty()) { // do not support fcfe mib
				// support fc mib
				FEmib = false;
				sanList = getSANNameFromFCMgmtMIB(switchIpAddress, jobLogger);
			}
			// getSANNameFromFCMgmtMIB falls back to the IP address, so this throw is reached only
			// if even that entity could not be created.
			if (sanList.isEmpty()) {
				throw new MissingUniqueIdException();
			}

			//to get systemURL for ipaddress
			sysURL = runProcess(switchIpAddress, systemURLParam_old);

			//to get Intercconnect Element Parameters
			ieList = runProcess(switchIpAddress, ieParam);
			// An empty ie result on the new MIB switches all port, attached-port and node queries
			// to the old-MIB OIDs, and speed scaling runs only on that path.
			if (!ieList.isEmpty()) {
				if (FEmib) {
					//to get the Interconnect Element name from connUnitTable
					// and done merging after the ieList object is ready
					//need to support old mib as well.
					if (usedOldFEmib) {
						icList = runProcess(switchIpAddress, icParam_old);
					} else {
						icList = runProcess(switchIpAddress, icParam);
					}
				}
				//To get Port Info
				portList = runProcess(switchIpAddress, portParam);
				atpList = runProcess(switchIpAddress, attchedPortParam);
				//again we are not sure how we want to represent the FC nodes,
				// our guess is to find out any
				//entry that ports belong to that group
				nodeList = runProcess(switchIpAddress, nodeParam);

			} else {
				//need to support old mib as well
				if (ieParam_old == BrocadeIeParam_old) {
					// Brocade old-MIB path: the two revision OIDs share one base and are suffixed
					// with the switch WWN as an OID fragment plus ".1" and ".2" to fetch two
					// separate revision rows. The array slots 5 and 6 are changed in place, so
					// this runs once per invoke because the array is rebuilt on each call.
					String wwnOidFrag = getWWN(ipaddress, 0, 0, 500, 0, true);
					wwnOidFrag = convertWwnToOidFragment(wwnOidFrag);
					//Insert the suffix from the WWN of the ip addr.
					ieParam_old[5] = ieParam_old[5] + '.' + wwnOidFrag + '.'
							+ "1";
					ieParam_old[6] = ieParam_old[6] + '.' + wwnOidFrag + '.'
							+ "2";
				}
				ieList = runProcess(switchIpAddress, ieParam_old);
				if (FEmib) {
					if (usedOldFEmib) {
						icList = runProcess(switchIpAddress, icParam_old);
					} else {
						icList = runProcess(switchIpAddress, icParam);
					}
				}

				//To get Port Info
				portList = runProcess(switchIpAddress, portParam_old);
				atpList = runProcess(switchIpAddress, attchedPortParam_old);
				nodeList = runProcess(switchIpAddress, nodeParam_old);
				long KBps = 0;
				if (portList != null) {
					for (int i = 0; i < portList.size(); i++) {
						Entity e = (Entity) portList.elementAt(i);
						for (int j = e.getParameterList().size() - 1; j >= 0; j--) {
							if (e.getParamNameAt(j).equals("Speed")) {
								try {
									//Scale the reported speed value
									KBps = Long.parseLong(e
											.getParamActualValueAt(j));
									// Reported speed is scaled by 8*1024*1024/1000; for example,
									// 100 becomes 100*8388608/1000 = 838860 after integer
									// division. A non-numeric value is written as "0".
									e.setParamValueAt(j, String.valueOf(KBps
											* 8 * 1024 * 1024 / 1000));
								} catch (NumberFormatException nfe) {
									e.setParamValueAt(j, "0");
								}
								// Only the last "Speed" parameter of each port is scaled, because
								// the loop runs backwards and stops at the first match.
								break;
							}
						}
					}
				}
			}

			//To get the CP status.
			if (isBrocadeSwitchWithCP(switchIpAddress) == 1) {
				Vector cpList = runProcess(switchIpAddress, cpParam);
				//This big step runs a logic to determine if the CPs for this
				// switch are working correctly.
				short cpStatus = checkCPStatus(cpList);

				//Now parse through the icList and update the state accordingly
				for (int i = 0; i < icList.size(); i++) {
					Entity icEntity = (Entity) icList.elementAt(i);
					for (int j = 0; j < icEntity.getParameterList().size(); j++) {
						Parameter param = (Parameter) icEntity
								.getParameterList().elementAt(j);
						//SetState
						if (param.getName().equals("State")) {
							String value = param.getValue();
							//Need to only change the value here if it is
							// indicating as operating.
							//If it is off or testing we don't want to change
							// it.
							//This may need to be added (also for CP failure)
							// at a later time.
							if (cpStatus == CPsOUTOFSYNC) {
								// A CP problem only overrides a state that reads Online or
								// Testing; Offline and Faulty are left as reported. The values
								// compared and written are still the raw numeric codes, which
								// setInterconnectElementState later turns into names.
								if (value.equals((String) ieSTATUS
										.get("Online"))
										|| value
												.equals((String) ieSTATUS
														.get("Testing"))) {
									param.setValue(new String(
											(String) ieSTATUS
													.get("cpsoutofsync")));
								}
							} else if (cpStatus == CPFAILED) {
								if (value.equals((String) ieSTATUS
										.get("Online"))
										|| value
												.equals((String) ieSTATUS
														.get("Testing"))) {
									param
											.setValue(new String(
													(String) ieSTATUS
															.get("cpfailed")));
								}
							} else if (cpStatus == CPsFAILED) {
								if (value.equals((String) ieSTATUS
										.get("Online"))
										|| value
												.equals((String) ieSTATUS
														.get("Testing"))) {
									param
											.setValue(new String(
													(String) ieSTATUS
															.get("cpsfailed")));
								}
							}
						}
					}
				}
			}
			
			if (ieList.size() > 0) {
				for (int i = 0; i < icList.size(); i++) {
					Entity icListEntity = (Entity) icList.elementAt(i);
					Vector paramList = icListEntity.getParameterList();
					
					// icList and ieList are paired by index, so both lists must come back from the
					// switch in the same order, and icList must not be longer than ieList.
					Entity ieListEntity = (Entity) ieList.elementAt(i);
					for (int p = 0; p < paramList.size(); p++) {
						boolean removeThisEntry = false;
						Parameter parm = (Parameter) paramList.elementAt(p);
						String icName = parm.getName();
						//before adding value, we need to make sure ieList does
						//not have this entty value;
						Vector ieParamList = ieListEntity.getParameterList();
						for (int t = 0; t < ieParamList.size(); t++) {
							Parameter ietParam = (Parameter) ieParamList
									.elementAt(t);
							// An ie parameter with the same name always wins; the ic value is only
							// copied in when the name is absent.
							if (icName.equals(ietParam.getName()))
								removeThisEntry = true;
						}
						if (!removeThisEntry)
							ieListEntity.addParameter(parm.getName(), parm
									.getValue());

					}
				}
			} else {
				// With no ie entities, the interconnect element data stands in for the whole ie
				// list.
				ieList = icList;
			}

			//currently, we could not find an OID to get the switch IP address,
			//thus this method is called to substitute the ip address for IP
			//address tag.
			setIeIpAddressValue(ieList, ipaddress);

			// Either list holding an entity whose unique id, or WWN parameter, is all zeros,
			// sixteen blanks or empty ends the document with only the closing tag, so no topology
			// is generated for this target.
			if ((isZeroSAN(sanList)) || (isZeroSAN(ieList))) {
				result = result.concat(iEntity.endResultXml(SCANNERNAME));
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, "found Zero SAN");
				}
			} else {
				//call topology generator
				result.concat(topologyXmlGenerator(jobLogger));
			}

			// The working vectors are dropped once the result string is built; a second invoke on
			// the same instance depends on runProcess reassigning them, and sanPortList and
			// attachedPort_NxType stay null afterwards.
			sanList = new Vector();
			// --------------------------------------------------
			// attempt to free the memory associated with the
			// vectors used by this class
			// --------------------------------------------------
			sanList = null;
			sysURL = null;
			ieList = null;
			icList = null;
			portList = null;
			atpList = null;
			nodeList = null;

			sanPortList = null;
			attachedPort_NxType = null;

			Response r = processXMLDeltaScan(scanId, result,
					com.ibm.tpc.discovery.snmp.scanner.interfaces.Response.RETURN_CODE_OK, "MibQueryEngine");

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
			return r;
		}
	}

	/**
	* Find the SAN name of the switch from the FC Mgmt MIB.
	* If it cannot be found there, the IP address of the switch is used.
	*
	* @param targetIp, the IP address of the switch
	*/

	public Vector getSANNameFromFCMgmtMIB(String targetIp)
			throws SnmpSocketException, UnknownHostException, Exception {
		return getSANNameFromFCMgmtMIB(targetIp, null);
	}

	public Vector getSANNameFromFCMgmtMIB(String targetIp, ILogger jobLogger)
			throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "getSANNameFromFCMgmtMIB";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Vector SANList = new Vector();

		String[] connUnitFabricId = { CONNUNITFABRICID };
		// Check the easiest one, the value of connUnitFabricId under FC Mgmt MIB4
		SANList = runProcess(targetIp, connUnitFabricId);
		if (SANList.isEmpty()) { //the device does not support MIB4
			Vector connUnitPrincipalList = new Vector();
			Vector connUnitLinkUnitTypeYList = new Vector();
			Vector connUnitLinkAgentAddressYList = new Vector();

			String[] connUnitPrincipalParam = { CONNUNITPRINCIPAL };
			String[] connUnitGlobalIdParam = { CONNUNITGLOBALID };
			String[] connUnitLinkUnitTypeYParam = { CONNUNITLINKUNITTYPEY };
			String[] connUnitLinkAgentAddressYParam = { CONNUNITLINKAGENTADDRESSY };

			// 1. get the value of connUnitPrincipal of the target device,
			// if value is "3", then we use connUnitGlobalId from the current
			// device
			connUnitPrincipalList = runProcess(targetIp,
					connUnitPrincipalParam);
			if (!connUnitPrincipalList.isEmpty()) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName,
							"Getting the SAN Name from the temp FC Mgmt MIB");
				}
				Entity ePrincipalEntity = (Entity) connUnitPrincipalList
						.elementAt(0);
				String sPrincipal = ePrincipalEntity.getParamValueAt(0);
				if (sPrincipal.equals("3")) { // get San Name from this device
					SANList = runProcess(targetIp, connUnitGlobalIdParam);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName,
								"This is the principal switch so we are getting the SAN Name from "
										+ targetIp);
					}
				} else {
					// 2. if value is not 3 (2? 1?), then
					// use value of connUnitLinkUnitTypeY and
					// connUnitLinkAgentAddressY to find the principal switch
					connUnitLinkUnitTypeYList = runProcess(targetIp,
							connUnitLinkUnitTypeYParam);
					setConnUnitType(connUnitLinkUnitTypeYList);
					connUnitLinkAgentAddressYList = runProcess(targetIp,
							connUnitLinkAgentAddressYParam);
					int i = 0;
					Enumeration e = connUnitLinkUnitTypeYList.elements();
					while (e.hasMoreElements()) {
						Entity entity = (Entity) e.nextElement();
						if (entity.getParamValueAt(0).equals("Switch")) {
							// Type and agent-address lists are paired by index, so both queries
							// must return rows in the same order.
							Entity addrEntity = (Entity) connUnitLinkAgentAddressYList
									.elementAt(i);
							String switchIPAddress = convertHexStringToAscii(addrEntity
									.getParamValueAt(0));
							boolean validIP = true;

							try {
								InetAddress ia = InetAddress
										.getByName(switchIPAddress);
								switchIPAddress = ia.getHostAddress();
							} catch (Exception ee) {
								validIP = false;
							}

							if (validIP) {
								//get connUnitPrincipal from the switch and
								// test the value
								Vector vPrincipal = runProcess(
										switchIPAddress, connUnitPrincipalParam);
								// vPrincipal is assumed non-empty; an empty reply from a linked
								// switch throws ArrayIndexOutOfBoundsException out of the method.
								Entity ePEntity = (Entity) vPrincipal
										.elementAt(0);
								String sPSwitch = ePEntity.getParamValueAt(0);
								if (sPSwitch.equals("3")) { //find the
									// principal switch
									// get the connUnitId and break
									SANList = runProcess(switchIPAddress,
											connUnitGlobalIdParam);
									if (traceLogger != null
											&& traceLogger.isLogging()) {
										traceLogger
												.text(
														IRecordType.TYPE_MISC_DATA,
														this,
														methodName,
														"This is not the principal switch so we are getting the SAN Name from "
																+ switchIPAddress);
									}
									break;
								}
							}
						}
						i++;
					}
				}
			} else { //go back to the old MIB
				String[] connUnitPrincipalParam_old = { CONNUNITPRINCIPAL_OLD };
				String[] connUnitGlobalIdParam_old = { CONNUNITGLOBALID_OLD };
				String[] connUnitLinkUnitTypeYParam_old = { CONNUNITLINKUNITTYPEY_OLD };
				String[] connUnitLinkAgentAddressYParam_old = { CONNUNITLINKAGENTADDRESSY_OLD };

				// 1. get the value of connUnitPrincipal of the target device,
				// if value is "3", then we use connUnitGlobalId from the
				// current device
				connUnitPrincipalList = runProcess(targetIp,
						connUnitPrincipalParam_old);
				if (!connUnitPrincipalList.isEmpty()) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName,
								"Getting the SAN Name from the old FC Mgmt MIB");
					}
					Entity ePrincipalEntity = (Entity) connUnitPrincipalList
							.elementAt(0);
					String sPrincipal = ePrincipalEntity.getParamValueAt(0);
					if (sPrincipal.equals("3")) { // get San Name from this
						// device
						SANList = runProcess(targetIp, connUnitGlobalIdParam_old);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
									methodName,
									"This is the principal switch so we are getting the SAN Name from "
											+ targetIp);
						}
					} else {
						// 2. if value is not 3 (2? 1?), then
						// use value of connUnitLinkUnitTypeY and
						// connUnitLinkAgentAddressY to find the principal
						// switch
						connUnitLinkUnitTypeYList = runProcess(targetIp,
								connUnitLinkUnitTypeYParam_old);
						setConnUnitType(connUnitLinkUnitTypeYList);
						connUnitLinkAgentAddressYList = runProcess(targetIp,
								connUnitLinkAgentAddressYParam_old);
						int i = 0;
						Enumeration e = connUnitLinkUnitTypeYList.elements();
						while (e.hasMoreElements()) {
							Entity entity = (Entity) e.nextElement();
							if (entity.getParamValueAt(0).equals("Switch")) {
								Entity addrEntity = (Entity) connUnitLinkAgentAddressYList
										.elementAt(i);
								String switchIPAddress = addrEntity
										.getParamValueAt(0);
								//old MIB, address convert to various formats,
								// some need to convert to ascii
								if (!isIPAddr(switchIPAddress)) {
									switchIPAddress = convertHexStringToAscii(switchIPAddress);
								}
								boolean validIP = true;

								try {
									InetAddress ia = InetAddress
											.getByName(switchIPAddress);
									switchIPAddress = ia.getHostAddress();
								} catch (Exception ee) {
									validIP = false;
								}

								if (validIP) {
									//get connUnitPrincipal from the switch and
									// test the value
									Vector vPrincipal = runProcess(
											switchIPAddress,
											connUnitPrincipalParam_old);
									Entity ePEntity = (Entity) vPrincipal
											.elementAt(0);
									String sPSwitch = ePEntity
											.getParamValueAt(0);
									if (sPSwitch.equals("3")) { //find the
										// principal switch
										// get the connUnitId and break
										SANList = runProcess(switchIPAddress,
												connUnitGlobalIdParam_old);
										if (traceLogger != null
												&& traceLogger.isLogging()) {
											traceLogger
													.text(
															IRecordType.TYPE_MISC_DATA,
															this,
															methodName,
															"This is not the principal switch so we are getting the SAN Name from "
																	+ switchIPAddress);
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
		} else if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"The target device supports FC Mgmt MIB 4");
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"Getting the SAN Name from the FC Mgmt MIB 4");
		}

		if (SANList.isEmpty()) {
			//finally if nothing is returned, use the IP address as the SAN name

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(
								IRecordType.TYPE_MISC_DATA,
								this,
								methodName,
								"We must use the IP address of the switch for the SAN Name.");
			}
			Entity iEntity;
			String v = targetIp;
			try {
				// The fallback SAN entity uses the upper-cased target address as both unique id
				// and Name.
				iEntity = new Entity("San", v.toUpperCase());
				iEntity.addParameter("Name", v.toUpperCase());
				SANList.addElement(iEntity);
			} catch (Exception e) {
				TopologyScanner.msgLogger.message(IRecordType.TYPE_ERR, this,
						methodName,
						"Scanner_unableToCreateEntityException");
				TopologyScanner.msgLogger.exception(IRecordType.TYPE_ERR, this,
						methodName, e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
				if (jobLogger != null) {
					jobLogger
							.message(
									IRecordType.TYPE_ERR,
									className,
									methodName,
									"OutbandScanner_unableToCreateEntityException", new String[0]);
				}
			}
		}

		// Now change the names of the SAN entities to match what the MIB
		// expected
		Enumeration e = SANList.elements();
		while (e.hasMoreElements()) {
			Entity entity = (Entity) e.nextElement();
			// Entities from connUnitGlobalId come back as InterconnectElement with a WWN
			// parameter; they are renamed to San and Name so that every SAN source has the same
			// shape.
			if ("InterconnectElement".equals(entity.getName())) {
				entity
						.setName("San");
			}
			Enumeration pe = entity.getParameterList().elements();
			while (pe.hasMoreElements()) {
				Parameter parameter = (Parameter) pe.nextElement();
				if ("WWN".equals(parameter
						.getName())) {
					parameter.setName("Name");
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return SANList;

	}

	/**
	* conver any length of hex string to ascii format
	*
	* @param hex string
	* @return String, ascii format of input parameter
	*/
	public static String convertHexStringToAscii(String superStr) {
		if (superStr == null)
			return null;
		// Input that is not pure hex is returned as a copy, unchanged.
		if (!superStr.matches("\\p{XDigit}*"))
			return new String(superStr);

		String newSuperStr = "";
		String subSuperStr = "";
		// Pairs of hex digits are decoded one character at a time, so "3130" becomes "10".
		// Decoding stops at the first pair whose first digit is '0', which also ends it at a "00"
		// terminator. An odd length throws StringIndexOutOfBoundsException on the last single
		// digit.
		for (int x = 0; x < superStr.length(); x++, x++) {
			char y = superStr.charAt(x);
			if (y == '0') {
				break;
			}
			subSuperStr = superStr.substring(x, x + 2);
			String newSub = "0x";
			newSub = newSub.concat(subSuperStr);
			Integer i = Integer.decode(newSub);
			char newChar = (char) i.intValue();
			newSuperStr = newSuperStr.concat(String.valueOf(newChar));
		}
		return newSuperStr;
	}

	/**
	* Form different segments of the final product depending on the type of request
	* topologyXmlGenerator - the method that will compose different segment of the XML file
	*
	*/

	public String topologyXmlGenerator() {
		return topologyXmlGenerator(null);
	}

	public String topologyXmlGenerator(ILogger jobLogger) {
		String methodName = "topologyXmlGenerator: targetIP=" + switchIpAddress;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		try {
			// --------------------------------------------------
			// Strip the trailing zero padding of the Unique Ids
			// --------------------------------------------------
			resetUniqueId(sanList);
			resetUniqueId(nodeList);
			resetUniqueId(ieList);
			resetUniqueId(portList);
			resetUniqueId(atpList);
			// Check for ports with invalid WWNs. These ports should be removed
			boolean portListPortsRemoved = removedUnidentifiedPorts(portList);
			boolean atpListPortsRemoved = removedUnidentifiedPorts(atpList);
			boolean sanPortListPortsRemoved = removedUnidentifiedPorts(sanPortList);
			if(portListPortsRemoved || atpListPortsRemoved || sanPortListPortsRemoved) {
				TopologyScanner.msgLogger.message(IRecordType.TYPE_ERR, this, methodName, 
				    "AdvancedTopologyScanner_unidentifiedPortRemoved");
			}

			// Order matters: xref building consumes the matching parameters, type names are set
			// before the E ports are collected, and E ports must be known before the non-E node
			// links are built.
			setIeContainsPortXrefs(ieList, portList);
			setPortContainsPortXrefs(portList, atpList);
			hardcodeValue(sanList, "Type", "Fabric");
			setConnUnitType(ieList);
			setInterconnectElementState(ieList);
			setPortTypeValue(portList);
			setAttachedPortType(atpList);
			attachedPort_NxType = removeE_Port(atpList, sanPortList);
			Vector newNodeList = setNodeContainsPortXrefs(nodeList, attachedPort_NxType);
			Vector mergedNodeList = mergeMultiPortNodes(newNodeList);

			// INSERT ID FILES INTO SAN
			for (int i = 0; i < sanList.size(); i++) {
				iEntity = (Entity) sanList.elementAt(i);

				result = result.concat(iEntity.toXml());
				// The San id section lists sanPortList when it has entries and otherwise the
				// filtered non-E attached ports.
				if (!sanPortList.isEmpty()) {
					result = result.concat(iEntity.toIdXml(new Vector[] {
							ieList, sanPortList }));
				} else {
					result = result.concat(iEntity.toIdXml(new Vector[] {
							ieList, attachedPort_NxType }));
				}

			}
			// Compose Interconnect Elements, Port, Nodes
			result = result
					.concat(iEntity.composeXml(new Vector[] { ieList, portList,
							atpList, mergedNodeList }));

			// Compose the End
			result = result.concat(iEntity.endResultXml(SCANNERNAME));

		} catch (Exception e) {
			TopologyScanner.msgLogger.message(IRecordType.TYPE_ERR, this,
					methodName,
					"AdvancedTopolgyScanner_TopolgoyXmlGeneratorError");
			TopologyScanner.msgLogger.exception(IRecordType.TYPE_ERR, this,
					methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, e);
			}
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
						"AdvancedTopologyScanner_TopologyXmlGeneratorError");
			}
			throw new RuntimeException(e);

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return result;

	}

	/**
	* isZeroSan
	* @param sanList
	* @return true if any entity has a zero, blank or empty WWN
	*/
	private boolean isZeroSAN(Vector sanList) {
		String methodName = "isZeroSAN";
		String value = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		int i = 0;
		while (i < sanList.size()) {
			Entity entity = (Entity) sanList.elementAt(i);
			value = entity.getUniqueId();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Entity's Unique ID Value = " + value);
			}
			if (value.equals("0000000000000000")
					|| value.equals("                ") || value.equals("")) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT,
							className, methodName);
				}

				return true;
			}
			Vector plist = entity.getParameterList();
			for (int j = 0; j < plist.size(); j++) {
				Parameter param = (Parameter) plist.elementAt(j);
				if (param.getName().equals("WWN")) {
					value = param.getValue();
					if (value.equals("0000000000000000")
							|| value.equals("                ")
							|| value.equals("")) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exit(IRecordType.TYPE_EXIT,
									className, methodName);
						}
						return true;
					}
				}
			}

			i++;

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return false;
	}

	private Vector runProcess(String ipaddress, String[] alist)
			throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "runProcess";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}
		Vector result = new Vector();
		// One first try plus queryRetryCount retries. ERROR_FLAG is set by runSnmpQuery, and every
		// failed attempt leads to an Exception naming the attempt count.
		int i = 0, attempts = queryRetryCount + 1;
		boolean isContacted = false;

		while (i < attempts) {
			result = runSnmpQuery(ipaddress, alist);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"--------> AdvTop:: runProcess: "
								+ ipaddress + " counter =" + i);
			}

			if (!ERROR_FLAG) {
				isContacted = true;
				break;
			}
			i++;

		}

		if (!isContacted) {
			throw new Exception("Unable to contact the host " + ipaddress
					+ " after " + attempts + " attempts!");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		return result;
	}

	public String getScannerHeader(String scannerName, String targetIp) {
		String ipaddress = null;
		String result = null;
		try {
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();

			// Returns null when the target does not resolve; the exception is swallowed.
			result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result = result.concat("</TopologyXml>");
		} catch (Exception e) {
		}
		return result;
	}

	private boolean isIPAddr(String strIP) {
		try {
			// Any string that resolves, including a hostname, counts as an address here.
			InetAddress.getByName(strIP);
			return true;
		} catch (UnknownHostException e1) {
			return false;
		}
	}

	public Response getScannerHeaderResponse(int errorCode, String scannerName,
			String targetIp) {
		String ipaddress = null;
		String result = null;
		try {
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();

			result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result = result.concat("</TopologyXml>");
		} catch (Exception e) {
		}

		// Uses the scanId from the most recent header; if resolution failed it may be left from an
		// earlier call or be null.
		Response r = processXMLDeltaScan(scanId, result, errorCode,
				"MibQueryEngine");
		return r;
	}

	public static void main(String[] args) {
		//needed by snmp
		try {
			// SNMP must be initialised before any query; a failure is only printed, and the scan
			// is still attempted.
			SnmpV1API.initialize("", -1, true, null,
					"com.syrerio.sanmgmt.tsanm.outbandscanner.SNMPConfig",
					SnmpV1API.class.getClassLoader());
		} catch (Exception snmpE) {
			System.out.println(snmpE);
		}

		// Now run the scanner.
		try {
			TopologyScanner topScanner = new TopologyScanner();
			String[] targetIp = { "switch01.storage.example" };
			Response output = topScanner.invoke("AdvancedTopology", targetIp);
			System.out.println(output);
			System.out.println("==================");
		} catch (Exception e) {
			System.out.println("Main: " + e);
			e.printStackTrace();
		}
	}
}
