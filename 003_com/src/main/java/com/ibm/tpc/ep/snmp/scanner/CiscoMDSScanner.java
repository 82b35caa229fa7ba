/*
 * Scans one SAN switch over SNMP and turns the answers into a topology XML document. invoke checks
 * that the target is a supported switch and fills the instance lists through runProcess: physical
 * switch, fabrics, VSANs, virtual switches, ports, attached ports and nodes, blades, the avanti
 * node, port and cluster tables, port channels and the NPV tables. It then normalises the port
 * lists by joining them on WWN. topologyXmlGenerator rewrites unique ids, builds cross-references
 * between the lists, translates numeric codes into readable values and appends each group's XML to
 * the shared result field, which invoke passes to processXMLDeltaScan. The lists are per-scan
 * state: initializeVectors(true) recreates them at the start of invoke and
 * initializeVectors(false) nulls them at the end. Many helpers rename or remove parameters in
 * place, so the order of the steps decides which later lookups by parameter name still match.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.ep.snmp.scanner.data.Parameter;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This is the main parser class for the Cisco MDS Advanced Topology scan data.
 */
public class CiscoMDSScanner extends SNMPScanner {

	protected static final String className = CiscoMDSScanner.class.getName();
	private static final String SCANNERNAME = "CiscoMDS";
	/**
	 * Minimum length, in characters, that a value must have before getSubstring considers trimming
	 * it back to its first 16 characters.
	 */
	private int WWNSIZE = 16;

	/**
	 * Prefix of scanId; getMgmtServerHeader appends the resolved target address to it, and that id
	 * is what processXMLDeltaScan receives.
	 */
	protected static final String OUTBAND_TOPOLOGY_SCANNER = "OutbandCiscoMDSScanner:";
	/**
	 * Marker that getPortNumberFromIfIndex returns for ifIndex layouts it cannot decode;
	 * setPortStateAndNumber drops ports that get it, while processNpvPortList keeps them with an
	 * empty port number.
	 */
	protected static final String UNSUPPORTED_STRING = "unsupported";
	
	/**
	 * Multipliers that processPortListSpeed applies to the high-speed reading: readings up to 8192
	 * use 1,062,500 and larger ones use 876,562.5. For example, 4000 becomes 4,250,000,000 and
	 * 10000 becomes 8,765,625,000.
	 */
	private final static double FC_PORT_SPEED1 = 1000.0 * 1000.0 * 1.0625;
	private final static double FC_PORT_SPEED2 = 1000.0 * 876.5625;

	/**
	 * Defines which InterFaceType is included.
	 */
	private enum InterfaceType {
		/**
		 * Interface type codes as they appear in the interface type column, each with a flag
		 * saying whether processPortListSpeed keeps ports of that type; of the listed codes only
		 * ETHERNETCSMACD and GIGABITETHERNET are dropped.
		 */
		OTHER("1", true), ETHERNETCSMACD("6", false), FIBRECHANNEL("56", true), GIGABITETHERNET(
				"117", false), UNKNOWN("-1", true);

		/**
		 * Reverse index from code string to constant, filled once by the static block below with
		 * every constant.
		 */
		private static final Map<String, InterfaceType> lookup = new HashMap<String, InterfaceType>();

		static {
			for (InterfaceType t : EnumSet.allOf(InterfaceType.class)) {
				lookup.put(t.getType(), t);
			}
		}

		private final String type;
		private final boolean include;

		private InterfaceType(String type, boolean include) {
			this.type = type;
			this.include = include;
		}

		public String getType() {
			return this.type;
		}

		public boolean isIncluded() {
			return this.include;
		}

		/**
		 * A code with no constant, including null, maps to UNKNOWN, which is flagged as included,
		 * so interfaces of unrecognised types are kept rather than dropped.
		 */
		public static InterfaceType get(String type) {
			InterfaceType t = lookup.get(type);
			return t != null ? t : UNKNOWN;
		}
	}

	/**
	 * An enumeration of the possible physical class types. To be used in conjunction with the 
	 * rfc.entPhysicalClass table
	 */
	private enum EntityClassType implements Serializable {
		/**
		 * Numeric physical class codes; setParamsForNpvSwitch parses the class value of each
		 * component and compares it with MODULE (9) and CHASSIS (3).
		 */
		OTHER("OTHER", 1), UNKNOWN("UNKNOWN", 2), CHASSIS("CHASSIS", 3), BACKPLANE(
				"BACKPLANE", 4), CONTAINER("CONTAINER", 5), POWERSUPPLY(
				"POWERSUPPLY", 6), FAN("FAN", 7), SENSOR("SENSOR", 8), MODULE(
				"MODULE", 9), PORT("PORT", 10), STACK("STACK", 11), CPU("CPU",
				12);

		private static final Map<Integer, EntityClassType> lookup = new HashMap<Integer, EntityClassType>();

		static {
			for (EntityClassType t : EnumSet.allOf(EntityClassType.class)) {
				lookup.put(t.getType(), t);
			}
		}

		private final String typeName;
		private final int type;

		private EntityClassType(String typeName, int type) {
			this.typeName = typeName;
			this.type = type;
		}
		
		@Override
		public String toString() {
			return this.getTypeName();
		}

		public int getType() {
			return this.type;
		}

		public String getTypeName() {
			return this.typeName;
		}

		/**
		 * Codes with no constant fall back to UNKNOWN rather than null, so callers never receive
		 * null.
		 */
		public static EntityClassType get(int type) {
			EntityClassType t = lookup.get(type);
			return t != null ? t : UNKNOWN;
		}
	}

	/**
	 * XML document being built for the current scan. invoke starts it with the header, and
	 * topologyXmlGenerator and printVsanXml append to it with result = result.concat(...).
	 */
	protected String result = new String();
	/**
	 * Per-scan entity lists that runProcess fills in invoke. Each entity holds the parameters
	 * returned for one table row, and the processing methods rewrite these entities in place
	 * before the XML is produced.
	 */
	protected Vector sanList = new Vector();
	private Vector portListWwn = new Vector();
	protected Vector physicalSwitchList = new Vector();
	private Vector portMembershipList = new Vector();
	protected Vector localIeList = new Vector();
	protected Vector vsanList = new Vector();
	protected Vector ieList = new Vector();
	private Vector portList = new Vector();
	private Vector atpList = new Vector();
	private Vector attachedNodeList = new Vector();
	protected Vector bladeOperStat = new Vector();
	protected Vector bladeList = new Vector();
	protected Vector avantiNodeList = new Vector();
	private Vector avantiPortList = new Vector();
	protected Vector avantiInterfaceList = new Vector();
	protected Vector avantiClusterList = new Vector();
	/**
	 * Maps an attached-port index value to the first index component of its row OID.
	 * createAttachPortIndexMap fills it, and createTrunkConnection reads it as the VSAN id of that
	 * attached port.
	 */
	private Hashtable vSanAtpHash = new Hashtable();
	/**
	 * Maps a VSAN id to a Vector of attached port WWNs. addVportToVsan and createTrunkConnection
	 * fill it, and printVsanXml writes those WWNs as FcPort references of each VSAN.
	 */
	private Hashtable attachedPortHash = new Hashtable();
	private String ipAddress;
	private Vector portTrunkList = new Vector();
	/**
	 * VSAN ids taken from avanti ports whose mode starts with 3. parseAvantiClusterParams removes
	 * each id when it uses it, so only one cluster row per such VSAN survives.
	 */
	private Vector vsanVector = new Vector();
	protected Vector avantiClusterNodeList = new Vector();
	/**
	 * Port channel rows. processPortChannelList completes them with Links and port attributes;
	 * updatePortChannelLinkForPort and setPortContainsPortXrefs read them while building xrefs,
	 * and they are written last among the port entities.
	 */
	private Vector<Entity> portChannels = new Vector<Entity>();
	protected Vector<Entity> npvList = new Vector<Entity>();
	private Vector<Entity> npvAttachPortList = new Vector<Entity>();
	protected Vector<Entity> npvAttachNodeList = new Vector<Entity>();
	private Vector<Entity> portTypeList = new Vector<Entity>();
	private Vector<Entity> portOpStatusList = new Vector<Entity>();
	private Vector<Entity> portStateCauseList = new Vector<Entity>();
	protected Vector<Entity> npvSwitchList = new Vector<Entity>();
	/**
	 * True when the NPV configuration query returned at least one row. It switches invoke and
	 * topologyXmlGenerator to the NPV port, attach-port and node handling and skips the fabric
	 * naming steps.
	 */
	protected boolean isNPV = false;

	/**
	 * Rewrites State codes 1 to 5 as Unknown, Online, Offline, Testing and Failed, leaving other
	 * codes unchanged. It also replaces each Physical Port Number, still an ifIndex here, with the
	 * decoded port number. Ports whose ifIndex decodes to the unsupported marker are collected and
	 * removed after the loops, so the index-based iteration is not disturbed by shrinking the
	 * list.
	 */
	private void setPortStateAndNumber(Vector plist) {

		String methodName = "setPortStateAndNumber";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector<Entity> unsupportedPorts = new Vector<Entity>();
		for (int i = 0; i < plist.size(); i++) {

			Entity pentity = (Entity) plist.elementAt(i);
			for (int k = 0; k < pentity.getParameterList().size(); k++) {
				Parameter param = (Parameter) pentity.getParameterList()
						.elementAt(k);
				if (param.getName().equals("State")) {
					if (param.getValue().equals("1")) {
						param.setValue("Unknown");
					} else if (param.getValue().equals("2")) {
						param.setValue("Online");
					} else if (param.getValue().equals("3")) {
						param.setValue("Offline");
					} else if (param.getValue().equals("4")) {
						param.setValue("Testing");
					} else if (param.getValue().equals("5")) {
						param.setValue("Failed");
					}
				} else if (param.getName().equals("Physical Port Number")) {
					// Example: ifIndex 17842176 has top byte 1 and decodes to card 3 and port 5,
					// so the parameter becomes 305.
					String ppn = getPortNumberFromIfIndex(param.getValue());
					if (!ppn.equals(UNSUPPORTED_STRING)) {
						param.setValue(ppn);
					} else {
						unsupportedPorts.add(pentity);
					}
				}
			}
		}
		if (!unsupportedPorts.isEmpty())
			plist.removeAll(unsupportedPorts);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Maps a numeric port type code to its display name. Code 1, code 14, any unlisted value and
	 * any non-numeric text all give auto.
	 */
	private String getPortType(String typeNumber) {
		String ret = "auto";

		if (typeNumber.equals("1")) {
			ret = "auto";
		} else if (typeNumber.equals("2")) {
			ret = "F_Port";
		} else if (typeNumber.equals("3")) {
			ret = "FL_PORT";
		} else if (typeNumber.equals("4")) {
			ret = "E_PORT";
		} else if (typeNumber.equals("5")) {
			ret = "B_PORT";
		} else if (typeNumber.equals("6")) {
			ret = "FX_PORT";
		} else if (typeNumber.equals("7")) {
			ret = "SD_PORT";
		} else if (typeNumber.equals("8")) {
			ret = "TL_PORT";
		} else if (typeNumber.equals("9")) {
			ret = "N_PORT";
		} else if (typeNumber.equals("10")) {
			ret = "NL_PORT";
		} else if (typeNumber.equals("11")) {
			ret = "NX_PORT";
		} else if (typeNumber.equals("12")) {
			ret = "TE_PORT";
		} else if (typeNumber.equals("13")) {
			ret = "FV_PORT";
		} else if (typeNumber.equals("15")) {
			ret = "ST_PORT";
		} else if (typeNumber.equals("16")) {
			ret = "NP_PORT";
		} else if (typeNumber.equals("17")) {
			ret = "CISCO_TF_PORT";
		} else if (typeNumber.equals("18")) {
			ret = "TNP_PORT";
		}

		return ret;
	}

	/**
	 * Translates the hex port type code held in each Type parameter, which createTrunkConnection
	 * cut from the attached port name value, into a name, and leaves unlisted codes unchanged.
	 * FilterSwitchPorts compares the raw codes 84 and FE, so it must run before this method.
	 */
	private void setAttachedPortType(Vector plist) {

		String methodName = "setAttachedPortType";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < plist.size(); i++) {
			Entity pentity = (Entity) plist.elementAt(i);
			for (int k = 0; k < pentity.getParameterList().size(); k++) {
				Parameter param = (Parameter) pentity.getParameterList()
						.elementAt(k);

				if (param.getName().equals("Type")) {

					String value = param.getValue();
					if (value.equals("0")) {
						param.setValue("unknown");
					} else if (value.equals("01")) {
						param.setValue("N_Port");
					} else if (value.equals("02")) {
						param.setValue("NL_PORT");
					} else if (value.equals("03")) {
						param.setValue("F/NL_Port");
					} else if (value.equals("7F")) {
						param.setValue("Nx_PORT");
					} else if (value.equals("81")) {
						param.setValue("F_Port");
					} else if (value.equals("82")) {
						param.setValue("FL_PORT");
					} else if (value.equals("84")) {
						param.setValue("E_Port");
					} else if (value.equals("85")) {
						param.setValue("B_PORT");
					} else if (value.equals("FF")) {
						param.setValue("TL_PORT");
					} else if (value.equals("FE")) {
						param.setValue("TE_Port");
					} else if (value.equals("FD")) {
						param.setValue("SD_PORT");
					} else if (value.equals("FC")) {
						param.setValue("FV_Port");
					} else if (value.equals("FB")) {
						param.setValue("NV_PORT");
					} else if (value.equals("31")) {
						param.setValue("Unavailable");
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Translates the Type code of each virtual switch (1 to 5) and splits its Vendor ID hex value
	 * into up to three strings. After the first 8 characters are dropped, the hex text is cut at
	 * each 00 separator and every piece is passed to convertHexStringToAscii. The first piece
	 * replaces Vendor ID, and the second and third are added as Model and Release Code.
	 */
	private void setConnUnitAttributes(Vector ielist) {

		String value = null;
		String str = null;
		int index = 0;
		String[] arrayStr = new String[3];
		String methodName = "setConnUnitAttributes";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < ielist.size(); i++) {
			Entity ieEntity = (Entity) ielist.elementAt(i);
			for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) ieEntity.getParameterList()
						.elementAt(j);

				if (param.getName().equals("Type")) {
					value = param.getValue();
					if (value.equals("1")) {
						param.setValue("Unknown");
					} else if (value.equals("2")) {
						param.setValue("Other");
					} else if (value.equals("3")) {
						param.setValue("Switch");
					} else if (value.equals("4")) {
						param.setValue("Hub");
					} else if (value.equals("5")) {
						param.setValue("Bridge");
					}
				} else if (param.getName().equals("Vendor ID")) {
					// The Vendor ID value needs at least 8 characters here; a shorter value makes
					// substring throw, and topologyXmlGenerator then fails the scan.
					value = (param.getValue()).substring(8);
					for (int k = 0; k < 3; k++) {
						index = value.indexOf("00");
						// With no separator left, the remainder becomes this piece, or null when
						// nothing remains. value is emptied, so any later slots get null.
						if (index < 0) {
							arrayStr[k] = value.length() > 0 ? convertHexStringToAscii(value) : null;
							value = "";
							continue;
						}
						// When the zeros run longer than two, the cut point moves right so the
						// extra 0 stays with the preceding byte. Example: in 41300041 the first 00
						// is at 3; the run 000 moves the cut to 4, giving the piece 4130 and
						// leaving 41.
						while (value.substring(index).startsWith("000")) {
							index = index + 1;
						}
						str = value.substring(0, index);
						arrayStr[k] = convertHexStringToAscii(str);
						// Skips the two separator characters; the next pass of the loop looks for
						// the next piece in what is left.
						str = value.substring(index + 2);
						value = str.toString();
					}
					if (arrayStr[0] != null) {
						param.setValue(arrayStr[0]);
					}
					if (arrayStr[1] != null) {
						ieEntity.addParameter("Model", arrayStr[1]);
					}
					if (arrayStr[2] != null) {
						ieEntity.addParameter("Release Code", arrayStr[2]);
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Copies vendor, model, serial number and release code between the physical switch and the
	 * virtual switch entities, so each one carries all four. The first pass records for each
	 * entity a bit mask of the non-empty attributes it has (1 vendor, 2 model, 4 serial, 8
	 * release) and remembers a value for each, stopping once all four are known. The second pass
	 * adds every known value to each entity whose mask lacks that bit. Example: a switch with
	 * vendor and serial (mask 5) and a virtual switch with model and release (mask 10) each
	 * receive the two they lack.
	 */
	private void shareVpdAttributes(Vector physlist, Vector ielist) {

		String vendor = null;
		String model = null;
		String serial = null;
		String version = null;

		Entity entity = null;
		Parameter parm = null;
		ArrayList<Entity> temp = new ArrayList<Entity>(physlist.size()
				+ ielist.size());
		int mapVal, j;
		int[] attrMap = new int[physlist.size() + ielist.size()];

		temp.addAll(physlist);
		temp.addAll(ielist);

		for (int i = 0; i < temp.size(); i++) {
			mapVal = 0;
			entity = temp.get(i);
			// Walking the parameters backwards means that, within one entity, the first parameter
			// of a given name is the one remembered; a later entity still overwrites values taken
			// from an earlier one.
			for (j = entity.getParameterList().size() - 1; j >= 0; j--) {
				parm = (Parameter) entity.getParameterList().elementAt(j);
				String name = parm.getName();
				String value = parm.getValue();

				if (value == null || value.length() == 0) {
					continue;
				}

				if (name.equals("Vendor ID")) {
					vendor = value;
					mapVal += 1;
				} else if (name.equals("Model")) {
					model = value;
					mapVal += 2;
				} else if (name.equals("Serial Number")) {
					serial = value;
					mapVal += 4;
				} else if (name.equals("Release Code")) {
					version = value;
					mapVal += 8;
				}
			}
			attrMap[i] = mapVal;

			// Entities after the point where the loop stops keep mask 0, so the second pass gives
			// them all four attributes.
			if (vendor != null && model != null && serial != null
					&& version != null) {
				break;
			}
		}

		for (int i = 0; i < temp.size(); i++) {
			entity = temp.get(i);
			if ((attrMap[i] & 0x0001) == 0 && vendor != null) {
				entity.addParameter("Vendor ID", vendor);
			}

			if ((attrMap[i] & 0x0002) == 0 && model != null) {
				entity.addParameter("Model", model);
			}

			if ((attrMap[i] & 0x0004) == 0 && serial != null) {
				entity.addParameter("Serial Number", serial);
			}

			if ((attrMap[i] & 0x0008) == 0 && version != null) {
				entity.addParameter("Release Code", version);
			}
		}
	}

	/**
	 * Sets scanId from the scanner prefix and uniqueId, then returns the document type text
	 * followed by the XML header that a fresh Entity builds from the address, name and scan id.
	 * invoke and both getScannerHeader methods rely on the scanId side effect.
	 */
	public String getMgmtServerHeader(String address, String name,
			String uniqueId) {

		String methodName = "getMgmtServerHeader";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String str = new String();
		Entity IEntity = new Entity();
		scanId = OUTBAND_TOPOLOGY_SCANNER + uniqueId;
		str = str.concat(IEntity.setDocType(SCANNERNAME));
		str = str.concat(IEntity.setXmlHeader(address, name, scanId,
				"5.4.9.0"));

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return str;
	}

	/**
	 * Indexes entities by the value of their parameter named key, which joins the port lists on
	 * WWN. A later entity with the same value replaces an earlier one, unless the stored entity
	 * has State 2, the code setPortStateAndNumber reads as Online; then the stored one is kept.
	 * doNotAdd is reset after each skipped value so the next value is judged afresh. Entities
	 * without the key parameter are not indexed.
	 */
	private void convertVector2TreeMap(Vector vec, TreeMap hasht, String key) {

		String methodName = "convertVector2TreeMap";
		boolean doNotAdd = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < vec.size(); i++) {
			Entity ieEntity = (Entity) vec.elementAt(i);
			for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) ieEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals(key)) {
					String value = param.getValue();
					Entity en = (Entity) hasht.get(value);

					//if both are not null and ensure that Port State is not
					//online and same wwn is not added again
					if (en != null) {
						for (int k = 0; k < en.getParameterList().size(); k++) {
							Parameter duplicateEn = (Parameter) en
									.getParameterList().elementAt(k);
							if (duplicateEn.getName().equals("State")) {
								String State = duplicateEn.getValue();
								if (State.equals("2")) {
									doNotAdd = true;
									break;
								}
							}
						}
					}

					if (!doNotAdd) {
						hasht.put(param.getValue(), ieEntity);
					} else {
						//Make doNotAdd=false if next WWN does not match
						doNotAdd = false;
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Joins the three port query results on WWN into one entity per port, built on the WWN-table
	 * entity. The matching portListOther and speed entities contribute their parameters other than
	 * WWN. A port is left out when its portListOther Physical Port Number is a port channel
	 * ifIndex, or when its WWN belongs to a port channel or is in excludedWWNs. The TreeMap
	 * iterates in key order, so the result is sorted by WWN string.
	 */
	private Vector getPortList(Vector Other, Vector Speed, Vector Wwn,
			Vector portChannels, Set<String> excludedWWNs) {

		String methodName = "getPortList";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector vPort = new Vector();
		TreeMap tOther = new TreeMap(), tSpd = new TreeMap(), tWwn = new TreeMap();
		convertVector2TreeMap(Other, tOther, "WWN");
		convertVector2TreeMap(Speed, tSpd, "WWN");
		convertVector2TreeMap(Wwn, tWwn, "WWN");
		HashSet<String> portChannelIds = new HashSet<String>(
				portChannels.size());
		HashSet<String> portChannelWWNs = new HashSet<String>(
				portChannels.size());

		// Collects the ifIndex and WWN of each port channel, so that rows describing the channel
		// itself can be recognised and skipped below.
		for (int i = 0; i < portChannels.size(); i++) {
			Entity portChannel = (Entity) portChannels.get(i);
			Vector params = portChannel.getParameterList();
			for (int j = 0; j < params.size(); j++) {
				Parameter param = (Parameter) params.get(j);
				if (param.getName().equals("IfIndex")) {
					portChannelIds.add(param.getValue());
				} else if (param.getName().equals("WWN")) {
					portChannelWWNs.add(param.getValue());
				}
			}
		}

		Iterator wwnKeys = tWwn.keySet().iterator();
		while (wwnKeys.hasNext()) {
			Object obj = wwnKeys.next();
			Entity wwnEntity = (Entity) tWwn.get(obj);
			if (wwnEntity != null) {
				boolean isportchannel = false;
				boolean isexcluded = false;
				Entity otherEntity = (Entity) tOther.get(obj);
				if (otherEntity != null) {
					for (int j = 0; j < otherEntity.getParameterList().size(); j++) {
						Parameter param = (Parameter) otherEntity
								.getParameterList().elementAt(j);
						if (param.getName().equals("Physical Port Number")
								&& portChannelIds.contains(param.getValue())) {
							isportchannel = true;
							break;
						} else if (!param.getName().equals("WWN")) {
							//watch out, WWN already in wwnEntity
							wwnEntity.addParameter(param.getName(),
									param.getValue());
						}
					} //for
				} //other

				if (!isportchannel) {
					for (int j = 0; j < wwnEntity.getParameterList().size(); j++) {
						Parameter param = (Parameter) wwnEntity
								.getParameterList().elementAt(j);
						if (param.getName().equals("WWN")) {
							if (portChannelWWNs.contains(param.getValue())) {
								isportchannel = true;
								break;
							} else if (excludedWWNs.contains(param.getValue())) {
								isexcluded = true;
								break;
							}
						}
					}
				}
				// Speed data is merged only into ports that pass both checks, and only those ports
				// enter the result.
				if (!isportchannel && !isexcluded) {
					Entity speedEntity = (Entity) tSpd.get(obj);
					if (speedEntity != null) {
						for (int j = 0; j < speedEntity.getParameterList()
								.size(); j++) {
							Parameter param = (Parameter) speedEntity
									.getParameterList().elementAt(j);
							if (!param.getName().equals("WWN")) {
								//watch out,  WWN already in wwnEntity; we already got it..
								wwnEntity.addParameter(param.getName(),
										param.getValue());
							}
						}
					}
					vPort.add(wwnEntity);
				}
			} else if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Received empty wwnEntity" + Wwn);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return vPort;
	}

	/**
	 * Runs a scan with no job or trace logger and a timeout of 0 by delegating to the
	 * five-argument invoke.
	 */
	@Override
	public void invoke(String scannerName, SNMPAgent agent)
			throws SnmpSocketException, UnknownHostException, Exception,
			MissingUniqueIdException {

		String methodName = "invoke(scannerName, targetIp)";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		invoke(scannerName, agent, null, null, 0);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Runs one complete scan: it queries every table, prepares the port lists, adds the management
	 * values, and then has topologyXmlGenerator build the XML that is handed to
	 * processXMLDeltaScan. A target that fails the switch check only produces an error message.
	 */
	@Override
	public void invoke(String scannerName, SNMPAgent agent, PDLogger jobLogger,
			PDLogger cTraceLogger, int snmpTimeout)
			throws SnmpSocketException, UnknownHostException, Exception,
			MissingUniqueIdException {

		// The loggers and the timeout go into inherited fields that every helper reads, so they
		// must be set before any other step.
		msgLogger = jobLogger;
		traceLogger = cTraceLogger;
		this.snmpTimeout = snmpTimeout;
		if (msgLogger != null) {
			msgLogger.setMessageFile("com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS");
		}

		// Needed for multiple threads...
		initializeVectors(true);
		vSanAtpHash.clear();
		attachedPortHash.clear();
		Vector portListOther = new Vector();
		Vector portListSpeed = new Vector();
		String methodName = "invoke";
		// switchIpAddress is an inherited field; in this class it only appears in trace and
		// message text.
		switchIpAddress = ((agent.getIpAddress()));

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"CiscoInvoke: " + scannerName + " on target = "
							+ agent.getDnsName() + ", @ "
							+ Calendar.getInstance().getTime());
		}

		// Each array below lists the OID names of one query, which runProcess sends as a unit; the
		// order of the runProcess calls afterwards only matters for the VSAN refresh, which needs
		// the VSAN list first.
		String[] sanParam = { CISCODMPRINCIPALSWITCHWWN,
				CISCODMDATABASESWITCHWWN };
		String[] vSanParam = { CISCOVSANNAME, CISCOVSANOPERSTATE,
				CISCOVSANADMINSTATE };
		String[] physicalSwitchParam = { CISCOFCFEELEMENTNAME, SYSNAME,
				SYSLOCATION, SYSDESCR, SYSCONTACT, SYSOBJECTID, CONNUNITSN_OLD };
		String[] localSwitchParam = { CISCODMLOCALSWITCHWWN, CISCODMDOMAINID,
				CISCODMSTATE };
		String[] vSwitchParm = { CISCOFCSDOMAINID, CISCOFCSIETYPE,
				CISCOFCSIELOGICALNAME, CISCOFCSIEINFOLIST, CISCOFCSMGMTID };
		String[] portParmOther = { CISCOFCSPORTTYPE, CISCOFCSPORTSTATE,
				CISCOFCSPHYSICALPORTNUMBER, CISCOFCSPORTATTACHPORTNAMEINDEX,
				CISCOIFOPERSTATUSCAUSE };
		String[] portParmWwn = { CISCOFCIFWWN };
		String[] portParmSpeed = { CISCOIFPHYSADDRESS, CISCOIFIDX,
				CISCOIFDESCR, CISCOIFXHIGHSPEED, CISCOIFTYPE };
		String[] attachedPortParm = { CISCOFCSATTACHPORTNAME,
				CISCOFCIFELPNBRPORTNAME };
		String[] portMembership = { CISCOVSANIFENTRY };
		String[] trunkOperStatus = { CISCOFCIFTRUNKOPERSTATUS };
		String[] attachedNodeParam = { CISCOFCNSNODENAME,
				CISCOFCNSFABRICPORTNAME, CISCOFCNSPORTNAME };
		String[] bladeOperStatusParam = { CEFCMODULEOPERSTATUS };
		String[] bladeParam = { ENTPHYSICALNAME, ENTPHYSICALPARENTRELPOS,
				ENTPHYSICALMODELNAME, ENTPHYSICALSERIALNUM,
				ENTPHYSICALFIRMWAREREV, ENTPHYSICALMFGNAME };
		String[] avantiNodeParam = { CAINTERFACENWWN };
		String[] avantiInterfaceParam = { IFOPERSTATUS, IFDESCR };
		String[] avantiPortParam = { CANPORTPWWN, CANPORTSTATE };
		String[] avantiClusterParam = { FCNAMESERVERSYMBOLICNODENAME };
		String[] avantiClusterNodeParam = { FCNAMESERVERSYMBOLICNODENAME,
				CISCOFCNSNODENAME };
		String[] portChannelParam = { CISCOPORTCHANNELIFIDX,
				CISCOPORTCHANNELOPERMODE, CISCOPORTCHANNELSTATUS,
				CISCOPORTCHANNELMEMBERS, CISCOPORTCHANNELMEMBERSTATUS };
		String[] npvParam = { CISCONPVCONFIGURATIONID };
		String[] npvAttachPortParam = { CISCOFCIFFLOGINPORTNAME,
				CISCOFCIFELPNBRPORTNAME };
		String[] npvAttachNodeParam = { CISCOFCIFFLOGINNODENAME };
		String[] npvPortType = { CISCOFCIFPORTTYPE, CISCOFCIFPORTOPMODE };
		String[] npvPortOpStatus = { CISCOFCIFOPERSTATUS };
		String[] npvPortStateCauseParam = { CISCOIFOPERSTATUSCAUSE };
		String[] npvSwitchParam = { ENTPHYSICALNAME, ENTPHYSICALCLASS,
				ENTPHYSICALMODELNAME, ENTPHYSICALSERIALNUM,
				ENTPHYSICALFIRMWAREREV, ENTPHYSICALMFGNAME };

		String physSwitchWwn = null;
		// Resolves the agent address to its numeric form. That address becomes the scan's unique
		// id and the base of the management URLs, and an unresolvable name makes getByName throw
		// UnknownHostException out of invoke.
		InetAddress ia = InetAddress.getByName(agent.getIpAddress());
		String ipaddress = ia.getHostAddress();
		setIpAddress(ipaddress);
		result = getMgmtServerHeader(agent.getIpAddress(), scannerName,
				ipaddress);
		this.setScanType(6);
		Entity physSwitch = null;

		// Only a target that passes this check is scanned; for any other result an invalid-address
		// message goes to the job logger and no XML is produced or submitted.
		if (isCiscoMdsSwitch(agent, jobLogger) == 1) {
			// The first row is taken as this switch. Its element name value is kept as the switch
			// WWN, which processPortChannelList puts in front of each port channel's unique id.
			physicalSwitchList = runProcess(agent, physicalSwitchParam);

			if (physicalSwitchList != null && physicalSwitchList.size() > 0) {
				//get the single entity from the switch physical list
				physSwitch = (Entity) physicalSwitchList.elementAt(0);

				//find the target's (this switch's) wwn from the physical switch
				//list
				String wwnParmName = getOidName(CISCOFCFEELEMENTNAME);
				for (int i = 0; i < physSwitch.getParameterList().size(); i++) {
					if (physSwitch.getParamNameAt(i).equalsIgnoreCase(
							wwnParmName)) {
						physSwitchWwn = physSwitch.getParamValueAt(i);
						break;
					}
				}
			}

			sanList = runProcess(agent, sanParam);
			vsanList = runProcess(agent, vSanParam);
			// setVSanId derives VSAN ID parameters from the row OIDs; getVsanId then collects them
			// for the refresh of the tables queried next.
			setVSanId(vsanList);
			refreshCiscoFcsMib(agent, getVsanId(vsanList));
			localIeList = runProcess(agent, localSwitchParam);
			ieList = runProcess(agent, vSwitchParm);
			portMembershipList = runProcess(agent, portMembership);
			portTrunkList = runProcess(agent, trunkOperStatus);
			portListOther = runProcess(agent, portParmOther);
			portListWwn = runProcess(agent, portParmWwn);
			portListSpeed = runProcess(agent, portParmSpeed);
			atpList = runProcess(agent, attachedPortParm);
			attachedNodeList = runProcess(agent, attachedNodeParam);
			bladeOperStat = runProcess(agent, bladeOperStatusParam);
			bladeList = runProcess(agent, bladeParam);
			//the avanti node table may be unavailable
			try {
				// The avanti node and port tables may be absent on a target, so any exception here
				// only leaves that list empty; failures of the other queries end the scan.
				avantiNodeList = runProcess(agent, avantiNodeParam);
			} catch (Exception e) {
				avantiNodeList = new Vector();
			}
			avantiInterfaceList = runProcess(agent, avantiInterfaceParam);

			//the avanti port table may be unavailable
			try {
				avantiPortList = runProcess(agent, avantiPortParam);
			} catch (Exception e) {
				avantiPortList = new Vector();
			}
			avantiClusterList = runProcess(agent, avantiClusterParam);
			avantiClusterNodeList = runProcess(agent, avantiClusterNodeParam);
			portChannels = runProcess(agent, portChannelParam);
			npvList = runProcess(agent, npvParam);
			// NPV mode depends only on whether the NPV configuration table returned rows. The
			// three NPV-only queries and the NPV switch attributes below are fetched only in that
			// mode.
			isNPV = npvList != null && !npvList.isEmpty();
			portTypeList = runProcess(agent, npvPortType);
			portOpStatusList = runProcess(agent, npvPortOpStatus);
			portStateCauseList = runProcess(agent, npvPortStateCauseParam);

			if (isNPV) {
				npvAttachPortList = runProcess(agent, npvAttachPortParam);
				npvAttachNodeList = runProcess(agent, npvAttachNodeParam);
				npvSwitchList = runProcess(agent, npvSwitchParam);
				if (physSwitch != null) {
					setParamsForNpvSwitch(physSwitch, npvSwitchList);
				}
			}

			//Drop ports of excluded interface types and remember their WWNs
			Set<String> excludedWWNs = processPortListSpeed(portListSpeed);
			processPortListOther(portListOther);
			createAttachPortIndexMap(portListOther);

			// Port channels are completed before getPortList, which uses their IfIndex and WWN
			// values to keep channel rows out of the port list.
			if (portChannels.size() > 0) {
				processPortChannelList(portChannels, portListSpeed,
						portListOther, physSwitchWwn);
			}

			portList = getPortList(portListOther, portListSpeed, portListWwn,
					portChannels, excludedWWNs);

			// NPV ports get their WWN, number, state and type from the NPV tables. Other ports
			// only have a missing port number, state, state cause and type filled from the speed
			// and status tables.
			if (isNPV) {
				processNpvPortList(portList, portTypeList, portOpStatusList,
						portStateCauseList);
			} else {
				processPortListOtherPortNumberAndState(portList, portListSpeed,
						portListWwn, portTypeList, portOpStatusList,
						portStateCauseList);
			}
			//Remove all the virtual switches that are in suspended state.
			removeSuspendedVswitch(localIeList);

			//Hard code the management values
			String url = "http://" + ipaddress;
			String snmp = "snmp://" + ipaddress;
			// Each call adds one constant parameter to every entity of a list.
			// PhysicalInfrastructure False marks the VSANs; topologyXmlGenerator later marks the
			// fabric entries True.
			hardcodeValue(vsanList, "PhysicalInfrastructure", "False");
			hardcodeValue(physicalSwitchList, "Management URL Address", url);
			hardcodeValue(physicalSwitchList, "Management SNMP Address", snmp);
			hardcodeValue(physicalSwitchList, "IP Address", ipaddress);
			hardcodeValue(ieList, "Management URL Address", url);
			hardcodeValue(ieList, "Management SNMP Address", snmp);
			hardcodeValue(physicalSwitchList, "Type", "Switch");

			if (isNPV) {
				hardcodeValue(physicalSwitchList, "Mode", "NPV");
			}

			// Outside NPV mode, an empty fabric list leaves nothing to derive the fabric id from,
			// so the scan stops with MissingUniqueIdException before any XML is built.
			if (sanList.isEmpty() && (!isNPV)) {
				throw new MissingUniqueIdException();
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Physical switch list = " + physicalSwitchList
								+ "San List = " + sanList + " vsan list = "
								+ vsanList + " localIeList = " + localIeList
								+ " ie List = " + ieList
								+ " port membership list = "
								+ portMembershipList + " port list other = "
								+ portListOther + " port list WWN = "
								+ portListWwn + " port list = " + portList
								+ " Attached port list = " + atpList
								+ " Attached node list = " + attachedNodeList
								+ " Port channels = " + portChannels
								+ " npvList = " + npvList
								+ " npvPortTypeList = " + portTypeList
								+ " npvPortOpStatusList = " + portOpStatusList);
			}
			// topologyXmlGenerator appends to the result field itself and returns it, so that
			// field holds the whole document when processXMLDeltaScan is called.
			result.concat(topologyXmlGenerator(jobLogger, agent));
			processXMLDeltaScan(scanId, result, 0, "MibQueryEngine");

		} else {
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this,
						methodName, "OutbandScanner_invalidCiscoAddress",
						new Object[] { ipaddress });
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"CiscoComplete: " + scannerName + " on target = " + agent
							+ ", @ " + Calendar.getInstance().getTime());
		}
		// Releases the per-scan lists; the next invoke recreates them through
		// initializeVectors(true).
		initializeVectors(false);

	}

	/**
	 * Removes virtual switch rows whose State parameter equals 12. After a removal the index steps
	 * back, so the row that shifts into the same slot is still checked.
	 */
	protected void removeSuspendedVswitch(Vector localIeList) {

		String methodName = "removeSuspendedVswitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < localIeList.size(); i++) {
			Entity en = (Entity) localIeList.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);
				if (param.getName().startsWith("State")) {
					String value = param.getValue();
					if (value.equals("12")) {
						localIeList.remove(i);
						i--;
						break;
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Collects, in list order, the values of parameters whose names start with VSAN ID, as
	 * setVSanId adds them. Duplicate ids are kept, and an entity with no such parameter
	 * contributes nothing.
	 */
	protected Vector getVsanId(Vector vsanList) {
		Vector vec = new Vector();
		String methodName = "getVsanId";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < vsanList.size(); i++) {
			Entity en = (Entity) vsanList.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);
				if (param.getName().startsWith("VSAN ID")) {
					String value = param.getValue();
					vec.addElement(value);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return vec;
	}

	/**
	 * Rearranges port-related information, retrieved by SNMP query. Adds the
	 * WWN, converts the speed and removes ports whose interface type is not
	 * included.
	 * 
	 * @param vecPortSpeeds
	 *            Vector and each Entity object in this collection contains SNMP
	 *            response, i.e. information about particular FC port,
	 *            represented as a list of parameters
	 * @return the WWNs of the removed ports
	 */
	private Set<String> processPortListSpeed(Vector vecPortSpeeds) {
		String methodName = "processPortListSpeed";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					"processPortListSpeed", vecPortSpeeds);
		}

		// WWNs of removed ports are returned so getPortList can also drop the same ports from the
		// WWN table, where the interface type is not known.
		Set<String> excludedWWNs = new HashSet<String>();
		String value = null;
		String speedName = getOidName(CISCOIFXHIGHSPEED);
		String interfaceTypeName = getOidName(CISCOIFTYPE);
		for (int i = 0; i < vecPortSpeeds.size(); i++) {
			Entity en = (Entity) vecPortSpeeds.elementAt(i);
			String wwn = null;
			boolean exclude = false;

			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);

				// An excluded port is only marked here; its other parameters are still processed,
				// so its WWN is known when it is removed.
				if (param.getName().equals(interfaceTypeName)) {
					value = param.getValue();
					if (!InterfaceType.get(value).isIncluded()) {
						exclude = true;
					}
				} else if (param.getName().startsWith(CISCOIFPHYSADDRESS)) {
					value = convertHexOctetsToWwn(param.getValue());
					en.addParameter("WWN", value);
					wwn = value;
				} else if (param.getName().equals(speedName)) {
					try {
						// The speed is parsed from the parameter's actual value and replaced in
						// place; text that is not a whole number becomes 0. Example: 8192 is the
						// largest reading still multiplied by FC_PORT_SPEED1, giving
						// 8,704,000,000.
						long Mbps = Long.parseLong(en.getParamActualValueAt(j));
						if (Mbps <= 8192) {
							en
									.setParamValueAt(j,
											String.valueOf((long) (Mbps * FC_PORT_SPEED1)));
						} else {
							en
									.setParamValueAt(j,
											String.valueOf((long) (Mbps * FC_PORT_SPEED2)));
						}
					} catch (NumberFormatException nfe) {
						en.setParamValueAt(j, "0");
					}
				}
			}
			if (exclude) {
				if (wwn != null) {
					excludedWWNs.add(wwn);
				}
				// remove(i--) steps back so the row that shifts into slot i is processed next.
				vecPortSpeeds.remove(i--);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"processPortListSpeed", excludedWWNs);
		}
		return excludedWWNs;
	}

	/**
	 * Extracts additional port-related information (port WWN (logical) from
	 * OID)
	 * 
	 * @param portListOther
	 *            Vector and each Entity object in this collection contains SNMP
	 *            response, i.e. information about particular FC port,
	 *            represented as a list of parameters
	 */
	private void processPortListOther(Vector portListOther) {
		String key = null;
		String methodName = "ProcessPortListOther";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Attached-port-index OIDs have the form prefix.first-index.decimal-WWN-octets, and the
		// WWN is what follows the first index. Example: a name ending in .5.32.0.0.5.48.1.2.3
		// yields 32.0.0.5.48.1.2.3, which convertDecimalWWNToHexWWN turns into 2000000530010203.
		int len = CISCOFCSPORTATTACHPORTNAMEINDEX.length();
		for (int i = 0; i < portListOther.size(); i++) {
			Entity en = (Entity) portListOther.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);
				if (param.getName().startsWith(CISCOFCSPORTATTACHPORTNAMEINDEX)) {
					String name = param.getName();
					String subString = name.substring(len + 1);
					int endIndex = subString.indexOf(".");
					key = subString.substring((endIndex + 1));
					en.addParameter("WWN", convertDecimalWWNToHexWWN(key));
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Rearranges port-related information, retrieved by SNMP query, for
	 * non-NPV ports.
	 * 
	 * @param portList
	 *            Vector of Entity-s containing port-related data
	 * @param portSpeed
	 * @param Wwn
	 * @param portTypeList
	 * @param portOpStatusList
	 * @param portStateCauseList
	 */
	private void processPortListOtherPortNumberAndState(Vector portList,
			Vector portSpeed, Vector Wwn, Vector<Entity> portTypeList,
			Vector<Entity> portOpStatusList, Vector<Entity> portStateCauseList) {

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					"processPortListOtherPortNumberAndState");
		}

		// First pass: for each WWN whose merged entity has no Physical Port Number, records the
		// WWN-to-IfIndex pair from the speed table in portWwn2PortNumberMap.
		TreeMap tOther = new TreeMap();
		TreeMap tSpd = new TreeMap();
		TreeMap tWwn = new TreeMap();
		HashMap portWwn2PortNumberMap = new HashMap();
		boolean portNumberFound = false;
		boolean portStateFound = false;
		//Convert the vectors to a tree map since this should access faster.
		//They share the same keys.
		convertVector2TreeMap(portList, tOther, "WWN");
		convertVector2TreeMap(portSpeed, tSpd, "WWN");
		convertVector2TreeMap(Wwn, tWwn, "WWN");
		Iterator wwnKeys = tWwn.keySet().iterator();
		while (wwnKeys.hasNext()) {
			Object obj = wwnKeys.next();
			Entity wwnEntity = (Entity) tWwn.get(obj);
			if (wwnEntity != null) {
				Entity otherEntity = (Entity) tOther.get(obj);
				portNumberFound = false;
				if (otherEntity != null) {
					for (int j = 0; j < otherEntity.getParameterList().size(); j++) {
						Parameter param = (Parameter) otherEntity
								.getParameterList().elementAt(j);
						if (param.getName().equals("Physical Port Number")) {
							portNumberFound = true;
							break;
						}
					} //for
				}//other
				if (!portNumberFound) {
					Entity speedEntity = (Entity) tSpd.get(obj);
					if (speedEntity != null) {
						String wwn = null;
						String ifIndex = null;
						for (int j = 0; j < speedEntity.getParameterList()
								.size(); j++) {
							Parameter param = (Parameter) speedEntity
									.getParameterList().elementAt(j);
							if (param.getName().equals("IfIndex")) {
								ifIndex = param.getValue();
							} else if (param.getName().equals("WWN")) {
								wwn = param.getValue();
							}
						}

						if (wwn != null && ifIndex != null) {
							portWwn2PortNumberMap.put(wwn, ifIndex);
						}
					}
				}
			}
		}

		// Second pass over the merged ports. A port with an IfIndex gets the raw ifIndex as
		// Physical Port Number if it has none (setPortStateAndNumber decodes it later), a State
		// from the operational status rows if it has none, a StateCause, and a Type from
		// determinePortType.
		for (int i = 0; i < portList.size(); i++) {
			portNumberFound = false;
			portStateFound = false;
			String wwn = null;
			String ifIndex = null;
			if (portWwn2PortNumberMap.get(wwn) != null) {
				ifIndex = (String) portWwn2PortNumberMap.get(wwn);
			}

			Entity en = (Entity) portList.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList().elementAt(
						j);
				if (param.getName().equals("Physical Port Number")) {
					portNumberFound = true;
				} else if (param.getName().equals("State")) {
					portStateFound = true;
				} else if (param.getName().equals("WWN")) {
					wwn = param.getValue();
				} else if (ifIndex == null
						&& param.getName().equals("IfIndex")) {
					ifIndex = param.getValue();
				}
			}

			if (ifIndex != null) {
				if (!portNumberFound) {
					// The port number is added only to ports that carry a WWN parameter.
					if (wwn != null) {
						en.addParameter("Physical Port Number", ifIndex);
					}
				}
				if (!portStateFound) {
					boolean found;
					// Status rows are matched by entity name, which must equal the operational
					// status OID followed by .ifIndex; the first Interface Status parameter of the
					// first matching row is copied as State.
					for (Entity opStatusEntity : portOpStatusList) {
						found = false;
						if (opStatusEntity.getName().equals(
								CISCOFCIFOPERSTATUS + "." + ifIndex)) {
							Vector<Parameter> params = opStatusEntity.getParameterList();
							for (Parameter param : params) {
								if (param.getName().equalsIgnoreCase(
										"Interface Status")) {
									en.addParameter("State", param.getValue());
									found = true;
									break;
								}
							}
							if (found) {
								break;
							}
						}
					}
				}

				boolean found;
				// StateCause is looked up whether or not the port already had a State, and again
				// only the first matching row is used.
				for (Entity portStateCauseEntity : portStateCauseList) {
					found = false;
					if (portStateCauseEntity.getName().equals(CISCOIFOPERSTATUSCAUSE + "." + ifIndex)) {
						for (Parameter param : (Vector<Parameter>) portStateCauseEntity.getParameterList()) {
							if (param.getName().equals("StateCause")) {
								en.addParameter("StateCause", param.getValue());
								found = true;
								break;
							}
						}
						if (found) {
							break;
						}
					}
				}

				determinePortType(en, portTypeList, ifIndex);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"processPortListOtherPortNumberAndState");
		}
	}

	/**
	 * Completes each NPV port in place. The physical address parameter is replaced by a WWN, a
	 * Physical Port Number is derived from IfIndex, and type, State and StateCause are looked up
	 * by that IfIndex. State codes become Online (1), Offline (2), Testing (3) or Unknown for any
	 * other value.
	 */
	private void processNpvPortList(Vector<Entity> portList, Vector<Entity> portTypeList, Vector<Entity> portOpStatusList, Vector<Entity> portStateCauseList) {
		
		String methodName = "processNpvPortList";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "portList size = " + portList.size() + ", portTypeList size = " + portTypeList.size() + ", portOpStatusList size = " + portOpStatusList.size() + ", portStateCauseList size = " + portStateCauseList.size());
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ALL, className, methodName, " PortList :");
		}

		for (Entity portEntity : portList) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "portEntity: " + portEntity);
			}
			//uniqueId is taken from the IfIndex parameter below
			String uniqueId = null;

			//Replace the physical address by the converted WWN and add the port number.
			ArrayList<Parameter> newParams = new ArrayList<Parameter>();
			// New parameters are collected and added only after this loop, so the loop never walks
			// over them. When the address parameter is removed, i steps back so the next parameter
			// is not skipped.
			for (int i = 0; i < portEntity.getParameterList().size(); i++) {
				Parameter param = (Parameter) portEntity.getParameterList().elementAt(i);
				if (param.getName().startsWith(CISCOIFPHYSADDRESS)) {
					portEntity.getParameterList().removeElementAt(i--);
					newParams.add(new Parameter("WWN", convertHexOctetsToWwn(param.getValue())));
				} else if (param.getName().equals("IfIndex")) {
					uniqueId = param.getValue();
					String ppn = getPortNumberFromIfIndex(param.getValue());
					// An ifIndex that cannot be decoded still gets a Physical Port Number, with an
					// empty value, so the NPV port stays in the list.
					if (ppn.equals(UNSUPPORTED_STRING)) {
						newParams.add(new Parameter("Physical Port Number", ""));
					} else {
						newParams.add(new Parameter("Physical Port Number", ppn));
					}
				} 
			}

			for (Parameter p : newParams) {
				portEntity.addParameter(p.getName(), p.getValue());
			}

			boolean found;
			// A port without an IfIndex gets no type, state or state cause, because all three
			// lookups are keyed by it.
			if (uniqueId != null) {
				determinePortType(portEntity, portTypeList, uniqueId);

				// ADDING PORT STATE
				for (Entity opStatusEntity : portOpStatusList) {
					found = false;
					if (opStatusEntity.getName().equals(
							CISCOFCIFOPERSTATUS + "." + uniqueId)) {
						for (Parameter param : (Vector<Parameter>) opStatusEntity.getParameterList()) {
							if (param.getName().equalsIgnoreCase(
									"Interface Status")) {
								if (param.getValue().equals("1")) {
									portEntity.addParameter("State", "Online");
								} else if (param.getValue().equals("2")) {
									portEntity.addParameter("State", "Offline");
								} else if (param.getValue().equals("3")) {
									portEntity.addParameter("State", "Testing");
								} else {
									portEntity.addParameter("State", "Unknown");
								}
								found = true;
								break;
							}
						}
						if (found) {
							break;
						}
					}
				}

				// Adding state cause
				for (Entity portStateCauseEntity : portStateCauseList) {
					found = false;
					if (portStateCauseEntity.getName().equals(CISCOIFOPERSTATUSCAUSE + "." + uniqueId)) {
						for (Parameter param : (Vector<Parameter>) portStateCauseEntity.getParameterList()) {
							if (param.getName().equals("StateCause")) {
								portEntity.addParameter("StateCause", param.getValue());
								found = true;
								break;
							}
						}
						if (found) {
							break;
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Derives a port number from an interface description of the form fc<slot>/<port>, padding a
	 * one-digit port with 0: fc2/5 gives 205 and fc2/15 gives 215. Any other form, including null
	 * or a description with more than one slash, yields an empty string and a trace warning.
	 */
	private String getPortNumberFromDescription(String desc) {
		String methodName = "getPortNumberFromDescription";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					"getPortNumberFromDescription", desc);
		}
		String portNum = "";
		try {
			if (desc != null && desc.startsWith("fc")) {
				desc = desc.substring(2);
				String[] temp = desc.split("/");
				if (temp != null && temp.length == 2) {
					portNum = temp[0];
					if (temp[1].length() == 1) {
						temp[1] = "0" + temp[1];
					}
					portNum = portNum + temp[1];
				}
			}
		} catch (Exception e) {
			//it is fine if we get an exception parsing the description
			//it means there just isn't any valuable port number in the
			//description
		}
		if (portNum.equals("")) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
						"getPortNumberFromDescription",
						"Unable to get port number from port description "
								+ desc);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"getPortNumberFromDescription", portNum);
		}
		return portNum;
	}

	/**
	 * Decodes an ifIndex into a port number according to its top byte. Top byte 1 gives card then
	 * port; top byte 30 gives a single number from the low 13 bits; top byte 14 gives slot,
	 * two-digit sub-port and two-digit port. Any other top byte gives the unsupported marker,
	 * while null, empty or non-numeric input gives an empty string.
	 */
	private String getPortNumberFromIfIndex(String ifIndexString) {
		String methodName = "getPortNumberFromIfIndex";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					"getPortNumberFromIfIndex", ifIndexString);
		}
		String portNum = "";
		if (ifIndexString != null && !ifIndexString.equals("")) {
			try {
				int ifIndex = Integer.parseInt(ifIndexString);
				if (ifIndex >> 24 == 1) {
					// Card is bits 19 to 23 plus 1 and port is bits 12 to 18 plus 1. Example:
					// 17842176 is 0x01104000, whose fields hold 2 and 4, giving card 3, port 5 and
					// 305.
					int card = ((ifIndex >> 19) & 31) + 1;
					int port = ((ifIndex >> 12) & 127) + 1;
					if (port < 10) {
						portNum = card + "0" + port;
					} else {
						portNum = card + "" + port;
					}
				} else if (ifIndex >> 24 == 30) {//vfc interface
					//the vfc port number is the last 13 bit of ifIndex
					int vfcPort = (ifIndex & 8191) + 1;
					portNum = "" + vfcPort;
				} else if (ifIndex >> 24 == 14) {
					// Example: 235438083 has top byte 14, slot bits 1, sub-port bits 2 and port
					// bits 3, giving slot 2, sub-port 03 and port 04, so 20304.
					int portNumber = (ifIndex & 16383) + 1;
					int dpp = ((ifIndex >> 14) & 31) + 1;
					int slot = ((ifIndex >> 19) & 31) + 1;
					String temp = slot + "" + (dpp < 10 ? ("0" + dpp) : dpp)
							+ ""
							+ (portNumber < 10 ? ("0" + portNumber)
									: portNumber);
					// A result longer than 8 characters falls back to slot followed by the
					// two-digit port, dropping the sub-port.
					if (temp.length() > 8) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(
											IRecordType.TYPE_WARN,
											this,
											"getPortNumberFromIfIndex",
											"port: "
													+ temp
													+ " was larger than 8 and it was set as sspp, instead of ssddpp");
						}
						if (portNumber < 10)
							temp = slot + "0" + portNumber;
						else
							temp = slot + "" + portNumber;
						portNum = temp;
					} else {
						portNum = temp;
					}
				} else {
					portNum = UNSUPPORTED_STRING;
				}
			} catch (NumberFormatException nfe) {
				// The exception is only traced; portNum stays empty, so the caller receives an
				// empty string.
				if (traceLogger != null) {
					traceLogger.exception(IRecordType.TYPE_ERROR, className,
							"getPortNumberFromIfIndex", nfe);
				}
			}
		}

		if (portNum.equals("")) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
						"getPortNumberFromIfIndex",
						"Unable to get port number from port IfIndex "
								+ ifIndexString);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"getPortNumberFromIfIndex", portNum);
		}
		return portNum;
	}

	/**
	 * Adds links, member status and port attributes to the port channel
	 * entities, using the actual port data from ports.
	 * 
	 * @param portChannels
	 * @param ports
	 *            list of ports
	 * @param types
	 *            list of port types
	 * @param switchWwn
	 *            string of MDS switch's Wwn
	 */
	private void processPortChannelList(Vector portChannels, Vector ports,
			Vector types, String switchWwn) {

		String methodName = "processPortChannelList";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					"processPortChannelList", portChannels);
		}

		// Both maps share one String[] per port holding WWN, description, type and index, so
		// filling slots through portMap2 below also changes what portMap returns.
		HashMap<String, String[]> portMap = new HashMap<String, String[]>(ports
				.size());
		HashMap<String, String[]> portMap2 = new HashMap<String, String[]>(
				ports.size());

		String portIfIdx = null;
		String portWwpn = null;
		String portDesc = null;
		String portType = null;
		String portIndex = null;

		Entity currPort = null;
		//get the OID of parms we will be using
		String ifIdxName = getOidName(CISCOIFIDX);
		String ifWwnName = getOidName(CISCOFCIFWWN);
		String ifDescName = getOidName(CISCOIFDESCR);
		String ifTypeName = getOidName(CISCOFCSPORTTYPE);
		String ifIndexName = "Index";

		//vector of ports is made up of multiple entities - 1 entity per port
		//each containing multiple agent parms (ifIdx + ifDesc + etc).
		//so sift through the ports looking for ifIndex, portWwpn, & ifDescription and store those vals for each indexed port in a hashmap
		for (int i = 0; i < ports.size(); i++) {
			//extract the port data from the current entity
			currPort = (Entity) ports.elementAt(i);
			for (int j = 0; j < currPort.getParameterList().size(); j++) {
				//loop through agent parms looking for ifIdx, portWwpn, & portDesc
				if (currPort.getParamNameAt(j).equals(ifIdxName)) {
					portIfIdx = currPort.getParamValueAt(j);
				} else if (currPort.getParamNameAt(j).equals(ifDescName)) {
					portDesc = currPort.getParamValueAt(j);
				} else if (currPort.getParamNameAt(j).equals(ifWwnName)) {
					portWwpn = currPort.getParamValueAt(j);
				}
			}

			//create a new hashmap entry - use the ifIndex as key (req'd to get from port channel data to port data)
			if (portIfIdx != null && portWwpn != null) {
				// A port is indexed only when both its ifIndex and its WWN were found; the type
				// and index slots start blank.
				String[] attrs = { portWwpn, portDesc, "", "" }; //default - blank type
				portMap.put(portIfIdx, attrs);
				portMap2.put(portWwpn, attrs);
			}
			//set all to null to refresh for next portEntity
			portDesc = portWwpn = portIfIdx = null;
		}

		// Second pass over the portListOther rows: the port type and the Index value, renamed
		// earlier by createAttachPortIndexMap, are written into the entry with the same WWN.
		for (int i = 0; i < types.size(); i++) {
			//extract the port data from the current entity
			currPort = (Entity) types.elementAt(i);
			for (int j = 0; j < currPort.getParameterList().size(); j++) {
				//loop through agent parms looking for wwn & type
				if (currPort.getParamNameAt(j).equals(ifWwnName)) {
					portWwpn = currPort.getParamValueAt(j);
				} else if (currPort.getParamNameAt(j).equals(ifTypeName)) {
					portType = currPort.getParamValueAt(j);
				} else if (currPort.getParamNameAt(j).equals(ifIndexName)) {
					portIndex = currPort.getParamValueAt(j);
				}
			}

			//update the hashmap entry for this port (if there is one) with the type and/or physical port number
			String[] attrs = null;
			if (portWwpn != null && portType != null) {
				attrs = portMap2.get(portWwpn);
				if (attrs != null) {
					attrs[2] = portType;
				}
			}
			if (portIndex != null) {
				if (attrs == null) {
					attrs = portMap2.get(portWwpn);
				}
				if (attrs != null) {
					attrs[3] = portIndex;
				}
			}

			//set all to null to refresh for next portEntity
			portIndex = portType = portWwpn = null;
		}

		//use the lookup table we just created to add 'links' param to the port channel entity
		//by using the ifIndxs in the current port channel's member list param value as lookup tkeys
		String[] portParms = null;
		Entity pc = null;
		int memberIdx = -1;
		String memList = getOidName(CISCOPORTCHANNELMEMBERS);
		String memStatus = getOidName(CISCOPORTCHANNELMEMBERSTATUS);
		String pcStatus = getOidName(CISCOPORTCHANNELSTATUS);
		// Third pass: each port channel gets its Links, its decoded member statuses, a checked
		// status, a switch-qualified unique id and the attributes of its own port row.
		for (int i = 0; i < portChannels.size(); i++) {
			//extract the data from the current entity
			pc = (Entity) portChannels.elementAt(i);
			for (int j = 0; j < pc.getParameterList().size(); j++) {
				//loop through agent parms looking for ifIndex & memberslist
				if (pc.getParamNameAt(j).equals(ifIdxName)) {
					portIfIdx = pc.getParamValueAt(j);
				} else if (pc.getParamNameAt(j).equals(memList)) {
					// The member list is hex text with 8 characters per member ifIndex. Example:
					// 0100800001008100 yields 16809984 and 16810240, and the WWNs that portMap
					// holds for them are joined with semicolons into Links. Parsing stops at the
					// first chunk that is not hex, and members missing from portMap are skipped.
					memberIdx = j; //save the index of this param so we can remove value
					//extract each ifIndexes from list value
					String strVal = pc.getParamValueAt(j).trim();
					String linkList = "";
					String hexVal = null;
					if (strVal != null && strVal.length() != 0) {
						for (int k = 0; k < strVal.length(); k += 8) {
							//get the next occurrence of 8 byte hex
							hexVal = strVal.substring(k, Math.min(k + 8,
									strVal.length()));
							String ifidx;
							try {
								//convert it to a number - which is the ifIndex we need to use as the key into the lookup table
								ifidx = Integer.valueOf(hexVal, 16).toString();
							} catch (NumberFormatException ignore) {
								//no longer have valid hex data to convert...
								break;
							}
							//retrieve the complete row of data for this ifIndex
							//by using the ifIdxs as key to the ports hashmap
							if ((portParms = portMap.get(ifidx)) != null) {
								//add each link to the link list
								//each will be separated by semicolon
								linkList = linkList.concat(portParms[0]).concat(
										";");
							}
						}
						//chop off the last semicolon
						if (linkList.endsWith(";")) {
							linkList = linkList.substring(0, linkList.length()
									- 1);
						}
						//add/replace a new param value for links
						pc.addParameter("Links", linkList);
					}
				} else if (pc.getParamNameAt(j).equals(memStatus)) {
					String strVal = pc.getParamValueAt(j).trim();
					String statLst = "";
					String hexVal = null;
					if (strVal != null && strVal.length() != 0) {
						// Member statuses are decoded the same way, 8 hex characters each, and
						// written back comma-separated; for example 0000000100000002 becomes 1,2.
						for (int k = 0; k < strVal.length(); k += 8) {
							hexVal = strVal.substring(k, Math.min(k + 8,
									strVal.length()));
							String status;
							try {
								status = Integer.valueOf(hexVal, 16).toString();
							} catch (NumberFormatException ignore) {
								break;
							}
							statLst = statLst + (statLst.length() == 0 ? ""
									: ",") + status;
						}
						pc.setParamValueAt(j, statLst);
					}
				} else if (pc.getParamNameAt(j).equals(pcStatus)) {
					String strVal = pc.getParamValueAt(j).trim();

					try {
						Short.parseShort(strVal);
					} catch (NumberFormatException ignore) {
						//if the status is not a valid short value - set it to 1001
						pc.setParamValueAt(j, "1001");
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this,
									"processPortChannelList",
									"PotChannel Status = " + strVal + " is not valid!");
						}
					}
				}
			}

			//make the pc's unique id distinct across all mds switches by adding switch WWN to it's current id
			pc.setUniqueId(switchWwn + ':' + pc.getUniqueId());

			//remove the value from the membership list of the portChannels since we dont need to show it on the reports
			if (memberIdx >= 0) {
				pc.setParamValueAt(memberIdx, "");
			}

			//add wwn, desc, type, and index params to the port channel (from portParms) if that entry exists
			if (portIfIdx != null && (portParms = portMap.get(portIfIdx)) != null) {
				pc.addParameter(ifWwnName, portParms[0]);
				pc.addParameter(ifDescName, portParms[1]);
				pc.addParameter(ifTypeName, portParms[2]);
				pc.addParameter(ifIndexName, portParms[3]);
			}

			//set vars used in this block to null to refresh for next portEntity
			portIfIdx = null;
			memberIdx = -1;
		}//end for portChannels.size()

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"processPortChannelList");
		}
	}

	protected void setIpAddress(String targetIp) {
		this.ipAddress = targetIp;
	}

	private String getIpAddress() {
		return this.ipAddress;
	}

	private void createAttachPortIndexMap(Vector portListOther) {
		String value = null;
		String key = null;
		String methodName = "createAttachPortIndexMap";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int len = CISCOFCSPORTATTACHPORTNAMEINDEX.length();
		for (int i = 0; i < portListOther.size(); i++) {
			Entity en = (Entity) portListOther.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);
				if (param.getName().startsWith(CISCOFCSPORTATTACHPORTNAMEINDEX)) {
					value = param.getValue();
					if (!value.equals("0")) {
						String subString = param.getName().substring(len + 1);
						int endIndex = subString.indexOf(".");
						key = subString.substring(0, endIndex);
						vSanAtpHash.put(value, key);
					}
					param.setName("Index");
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	private String convertport2WWN(String port, Vector portListWwn) {
		boolean found = false;
		String portWwn = null;
		String methodName = "convertport2WWN";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for (int i = 0; i < portListWwn.size(); i++) {
			Entity en = (Entity) portListWwn.elementAt(i);
			for (int j = 0; j < en.getParameterList().size(); j++) {
				Parameter param = (Parameter) en.getParameterList()
						.elementAt(j);
				if (param.getName().equals("Physical Port Number")) {
					if (param.getValue().equals(port)) {
						found = true;
					}
				} else if (param.getName().equals("WWN")) {
					portWwn = param.getValue();
				}
			}
			if (found) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className,
							methodName);
				}
				return portWwn;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return null;
	}

	protected void hardcodeValue(Vector sanList, String name, String value) {
		String methodName = "hardcodeValue";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for (int i = 0; i < sanList.size(); i++) {
			((Entity) sanList.elementAt(i)).addParameter(name, value);
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	private String getSubstring(String wwn) {
		String methodName = "getSubString";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					"Input Parameter= " + wwn);
		}
		if (!isAddress(wwn) && wwn.length() >= WWNSIZE
				&& isZeroSubstring(wwn)) {
			String newid = wwn.substring(0, 16);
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

	private boolean isZeroSubstring(String wwn) {
		String methodName = "isZeroSubstring";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					"Input Parameter= " + wwn);
		}
		String sub = wwn.substring(16, wwn.length());

		boolean flag = true;
		for (int i = 0; i < sub.length(); i++) {
			if (sub.charAt(i) != '0') {
				flag = false;
				break;
			} else {
				flag = true;
			}
		}
		if (flag) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return true;
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return false;
		}
	}

	private void resetUniqueId(Vector alist) {
		String methodName = "resetUniqueId";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < alist.size(); i++) {
			Entity entity = (Entity) alist.elementAt(i);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Entity's Unique ID Value = " + entity.getUniqueId());
			}
			String newID = getSubstring(entity.getUniqueId());
			entity.setUniqueId(newID);

			Vector plist = entity.getParameterList();
			for (int j = 0; j < plist.size(); j++) {
				Parameter param = (Parameter) plist.elementAt(j);
				String value = param.getValue();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, "Parameter Value = " + value);
				}
				String newvalue = getSubstring(value);
				if (newvalue != null) {
					param.setValue(newvalue);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	private boolean removedUnidentifiedPorts(Vector sanport) {
		boolean portRemoved = false;

		String methodName = "removedUnidentifiedPorts";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		//Read the elements from the end to the beginning so that
		//we don't need to worry about shrinking vector.
		for (int i = sanport.size() - 1; i >= 0; i--) {
			Entity ientity = (Entity) sanport.elementAt(i);
			String WWN = ientity.getUniqueId();
			if (WWN.equals("0000000000000000") 
					|| WWN.equals("                ")
					|| WWN.equals("")) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									this,
									methodName,
									"Removing unidentified port entity from scan data for target "
											+ this.switchIpAddress + "\n"
											+ ientity.toString());
				}
				sanport.removeElementAt(i);
				portRemoved = true;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return portRemoved;
	}

	private void setPortContainsPortXrefs(Vector portlist, Vector atplist,
			Hashtable vSanAtpHash) throws Exception {
		String methodName = "setPortContainsPortXrefs";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					"setPortContainsPortXrefs");
		}

		String ifIndex = null;
		Hashtable<String, Vector> portChannel2FPorts = new Hashtable<String, Vector>();

		for (int i = 0; i < portlist.size(); i++) {
			ifIndex = null;
			Entity pEntity = (Entity) portlist.elementAt(i);

			//get the index and/or interface index for the port and remove the index
			int value = 0;
			for (int j = 0; j < pEntity.getParameterList().size(); j++) {
				if (pEntity.getParamNameAt((j)).equals("Index")) {
					// Integer.parseInt throws on a non-numeric Index, which topologyXmlGenerator
					// turns into a failed scan.
					value = Integer.parseInt(pEntity.getParamValueAt((j)));
					//remove the parameter since we no longer need it
					pEntity.getParameterList().remove(j);
				} else if (pEntity.getParamNameAt((j)).equals("IfIndex")) {
					ifIndex = pEntity.getParamValueAt((j));
				}
				//break out of the loop if we have both the values we need
				if (ifIndex != null && value != 0) {
					break;
				}
			}

			if (value != 0 || ifIndex != null) {
				String newOID = null;
				if (value != 0) {
					// The trailing dot keeps index 1 from also matching rows for indexes 10 and
					// above; the neighbour OID is compared exactly instead.
					newOID = new String(CISCOFCSATTACHPORTNAME + "." + value + ".");
				}
				//if the ifIndex is known, also match the neighbor port name
				String altOID = null;
				if (ifIndex != null) {
					altOID = new String(CISCOFCIFELPNBRPORTNAME + "." + ifIndex);
				}

				Vector wwn2vec = createTrunkConnection(newOID, altOID, atplist,
						vSanAtpHash, attachedPortHash, null);

				Enumeration wwnElements = wwn2vec.elements();
				while (wwnElements.hasMoreElements()) {
					String xwwn = (String) wwnElements.nextElement();
					pEntity.addXrefs(pEntity.getUniqueId(), xwwn);

					// adding port channel link to the port entity
					Entity portChannelEntity = this.updatePortChannelLinkForPort(pEntity.getUniqueId(), xwwn);
					if (portChannelEntity != null) {
						Vector pcParams = portChannelEntity.getParameterList();
						String pcIndex = null;
						for (int pci=0;pci<pcParams.size();pci++) {
							Parameter p = (Parameter)pcParams.get(pci);
							if ("Index".equals(p.getName())) {
								pcIndex = p.getValue();
							}
						}

						if (pcIndex != null) {
							String prtChnlAtpOid = new String(CISCOFCSATTACHPORTNAME + "." + pcIndex + ".");
							Vector logicalAttachWwns = this.createTrunkConnection(
									prtChnlAtpOid, null, atplist, vSanAtpHash, attachedPortHash, xwwn);
							// The first member whose lookup finds devices caches them under the
							// channel index, and a later member whose lookup returns nothing
							// reuses the cached list, so every member port is linked to the
							// channel's attached devices.
							if (logicalAttachWwns != null && !logicalAttachWwns.isEmpty()) {
								portChannel2FPorts.put(pcIndex, logicalAttachWwns);
							} else {
								logicalAttachWwns = portChannel2FPorts.get(pcIndex);
							}
							if (logicalAttachWwns != null) {
								Enumeration nPortEnum = logicalAttachWwns.elements();
								while (nPortEnum.hasMoreElements()) {
									String nPortWwn = (String) nPortEnum.nextElement();
									pEntity.addXrefs(pEntity.getUniqueId(), nPortWwn);
								}
							}
						}
					}
				}
			}
		}

		// Attached-port rows left with fewer than two parameters are dropped; i steps back after
		// each removal so no row is skipped.
		for (int i = 0; i < atplist.size(); i++) {
			Entity pEntity = (Entity) atplist.elementAt(i);
			int j = pEntity.getParameterList().size();
			if (j < 2) {
				atplist.removeElementAt(i);
				i--;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"setPortContainsPortXrefs");
		}
	}

	/**
	 * Links each NPV port to the devices logged in through it. A port's IfIndex, removed once
	 * read, selects login rows by OID prefix; each match gets WWN and N_PORT Type, and the node
	 * row with the same OID suffix gets its WWN and an xref to that port WWN. Neighbour rows
	 * matching the exact OID get only a WWN. Every matched WWN becomes an xref of the port.
	 */
	private void processNPVPortXRefNport(Vector<Entity> portlist,
			Vector<Entity> atplist, Vector<Entity> atnlist) throws Exception {
		int value = 0;
		String methodName = "processNPVPortXRefNport";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					"processNPVPortXRefNport", "portlist size = "
							+ portlist.size() + ", atplist size = "
							+ atplist.size() + ", atnlist size = "
							+ atnlist.size());
		}

		/*
		 * for every entry in portList,
		 * get WWN of the port in portlist
		 * look at each entry in atplist and get their wwn (note those entries are the end devices and might be more than 1)
		 * look for wwn of port in atnlist
		 * - set port's wwn to the atplist wwn
		 * - create xrefs between port and the end devices
		 */
		for (int i = 0; i < portlist.size(); i++) {
			Entity pEntity = portlist.elementAt(i);
			for (int j = 0; j < pEntity.getParameterList().size(); j++) {
				if (pEntity.getParamNameAt((j)).equals("IfIndex")) {
					value = Integer.parseInt(pEntity.getParamValueAt((j)));
					//remove the parameter since we no longer need it
					pEntity.getParameterList().remove(j);
					break;
				}
			}

			if (value != 0) {
				// The trailing dot in the port and node OIDs keeps ifIndex 1 from matching rows
				// for 10 and above.
				String portNameOID = new String(CISCOFCIFFLOGINPORTNAME + "."
						+ value + ".");
				String nodeNameOID = new String(CISCOFCIFFLOGINNODENAME + "."
						+ value + ".");
				String altPortNameOID = new String(CISCOFCIFELPNBRPORTNAME
						+ "." + value);

				for (int j = 0; j < atplist.size(); j++) {
					String xwwn = null;

					Entity atpEntity = atplist.elementAt(j);
					for (int k = 0; k < atpEntity.getParameterList().size(); k++) {
						String suffix = "";
						if (atpEntity.getParamNameAt((k)).startsWith(
								portNameOID)) {
							// Whatever follows the port OID prefix identifies the login row; the
							// node name row with the same suffix belongs to the same device.
							if (atpEntity.getParamNameAt(k).length() > portNameOID
									.length()) {
								suffix = atpEntity.getParamNameAt(k)
										.substring(portNameOID.length());
							}
							xwwn = atpEntity.getParamValueAt((k));
							//replace port name with wwn
							atpEntity.getParameterList().remove(k);
							atpEntity.addParameter("WWN", xwwn);
							atpEntity.addParameter("Type", "N_PORT");

							//Retrieve the wwn of port's node so that it can be compared and linked to advanced topology
							String nwwn = null;

							Entity atnEntity = null;
							for (int m = 0; m < atnlist.size(); m++) {
								atnEntity = atnlist.elementAt(m);
								for (int n = 0; n < atnEntity
										.getParameterList().size(); n++) {
									if (atnEntity.getParamNameAt((n))
											.startsWith(nodeNameOID + suffix)) {
										nwwn = atnEntity.getParamValueAt(((n)));
										atnEntity.getParameterList().remove(n);
										//add the wwn to the remaining parameters (that used to have the node name)
										atnEntity.addParameter("WWN", nwwn);
										//add an xref from the port to the node wwn (now that we have the wwn)
										atnEntity.addXrefs(atnEntity
												.getUniqueId(), xwwn);
									}
								}
							}
						} else if (atpEntity.getParamNameAt((k)).equals(
								altPortNameOID)) {
							//there is no name for this port - use this wwn as the name and the wwn
							xwwn = atpEntity.getParamValueAt((k));
							//replace port name with wwn
							atpEntity.getParameterList().remove(k);
							//add back the attachport info with the correct info
							atpEntity.addParameter("WWN", xwwn);
						}
					}
					// Each attached row that matched this port adds one xref from the port's
					// unique id to the device WWN.
					if (xwwn != null) {
						pEntity.addXrefs(pEntity.getUniqueId(), xwwn);
					}
				}//for
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"processNPVPortXRefNport");
		}
	}

	/**
	 * Copies release code and vendor from a module component and the model from the chassis
	 * component into the physical switch entity. Components of other classes are skipped as soon
	 * as their class is read.
	 */
	protected void setParamsForNpvSwitch(Entity physSwitch,
			Vector<Entity> componentList) {

		//Take the release code and vendor ID from the module component and
		//the model from the chassis component; stop once both are found.

		String methodName = "setParamsForNpvSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					"physSwitch = " + physSwitch + ", entityList size = "
							+ componentList.size());
		}

		String type, model, fware, vendor;
		String typeParmName = getOidName(ENTPHYSICALCLASS);
		String modelParmName = getOidName(ENTPHYSICALMODELNAME);
		String fwareParmName = getOidName(ENTPHYSICALFIRMWAREREV);
		String vendorParmName = getOidName(ENTPHYSICALMFGNAME);

		boolean gotModule = false;
		boolean gotChassis = false;

		for (Entity component : componentList) {
			type = null;
			model = null;
			fware = null;
			vendor = null;
			for (Parameter p : (Vector<Parameter>) component.getParameterList()) {
				p.getName();
				// Integer.parseInt throws NumberFormatException on a non-numeric class value, and
				// that exception leaves invoke.
				if (p.getName().equalsIgnoreCase(typeParmName)) {
					type = p.getValue();
					//if this component is neither a chassis nor a module, no need to look at any other params
					if ((EntityClassType.MODULE.getType() != Integer.parseInt(type))
							&& (EntityClassType.CHASSIS.getType() != Integer
									.parseInt(type))) {
						break;
					}
				} else if (p.getName().equalsIgnoreCase(modelParmName)) {
					model = p.getValue();
				} else if (p.getName().equalsIgnoreCase(fwareParmName)) {
					fware = p.getValue();
				} else if (p.getName().equalsIgnoreCase(vendorParmName)) {
					vendor = p.getValue();
				}
			}

			//see if we got the data we want from the current component in the component list
			if (type != null) {
				// Every module seen before the chassis adds its release code and vendor; the loop
				// stops only once both a module and a chassis have appeared.
				if (EntityClassType.MODULE.getType() == Integer.parseInt(type)) {
					gotModule = true;
					if (fware != null) {
						physSwitch.addParameter("Release Code", fware);
					}
					if (vendor != null) {
						physSwitch.addParameter("Vendor ID", vendor);
					}
				} else if (EntityClassType.CHASSIS.getType() == Integer
						.parseInt(type)) {
					gotChassis = true;
					if (model != null) {
						physSwitch.addParameter("Model", model);
					}
				}
			}

			if (gotModule && gotChassis) {
				//we have all the data we need - stop looking through component list now
				break;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					"physSwitch = " + physSwitch);
		}
	}

	/**
	 * Builds the body of the XML document from the scan lists and appends it to result in a fixed
	 * order: unique-id cleanup, blade and avanti xrefs, removal of unidentified ports, VSAN and
	 * fabric attributes, switch-to-port and attached-port xrefs, code translation, and finally XML
	 * output per entity group. Any exception is logged and rethrown as a RuntimeException, so
	 * invoke never submits a partial document.
	 */
	protected String topologyXmlGenerator(PDLogger jobLogger, SNMPAgent agent)
	{
		String methodName = "topologyXmlGenerator: targetIP="
				+ this.switchIpAddress;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		try {
			// Trims zero-padded identifiers in every list before any later step compares or looks
			// them up.
			resetUniqueId(sanList);
			resetUniqueId(vsanList);
			resetUniqueId(ieList);
			resetUniqueId(portList);
			resetUniqueId(atpList);
			resetUniqueId(localIeList);
			resetUniqueId(portMembershipList);
			resetUniqueId(physicalSwitchList);
			resetUniqueId(attachedNodeList);

			// Blade status rows and blade entity rows are keyed by their first OID index and
			// joined; then each gets a vendor:serial unique id, and rows lacking either value are
			// dropped.
			setAvantiUniqueId(bladeOperStat, CEFCMODULEOPERSTATUS);
			setAvantiUniqueId(bladeList, ENTPHYSICALNAME);
			mergeLists(bladeOperStat, bladeList);
			setAvantiIds(bladeOperStat, "Blade");
			//create the avanti xrefs
			setAvantiUniqueId(avantiNodeList, CAINTERFACENWWN);
			setAvantiUniqueId(avantiInterfaceList, IFOPERSTATUS);
			mergeLists(avantiNodeList, avantiInterfaceList);

			addNode2PortXref(avantiNodeList, avantiPortList);

			addBlade2NodeXref(bladeOperStat, avantiNodeList);

			setAvantiIds(avantiNodeList, "WWN", "FcNode");

			// addVportToVsan reads the VSAN from the end of each port entity's name, so it must
			// run before parseAvantiPortParams renames those entities to FcPort.
			addVportToVsan(avantiPortList, attachedPortHash);
			parseAvantiPortParams(avantiPortList, CANPORTPWWN);
			// Cluster parsing depends on vsanVector, which parseAvantiPortParams has just filled
			// from the mode-3 ports.
			parseAvantiClusterParams(avantiClusterList,
					FCNAMESERVERSYMBOLICNODENAME);
			addCluster2NodeXref(avantiClusterList, avantiClusterNodeList);

			//this is just here to change the state values to match topo
			setAvantiPortStateAndMode(avantiPortList);
			setAvantiNodeStatus(avantiNodeList);
			setBladeStatus(bladeOperStat);

			// Both lists are checked first, so a single message covers removals from either list.
			boolean portListPortsRemoved = removedUnidentifiedPorts(portList);
			boolean atpListPortsRemoved = removedUnidentifiedPorts(atpList);
			if ((atpListPortsRemoved || portListPortsRemoved) && msgLogger != null) {
				msgLogger
						.message(
								IRecordType.TYPE_ERR,
								this,
								methodName,
								"AdvancedTopologyScanner_unidentifiedPortRemoved");
			}

			// VSAN ids, and WWN parameters renamed from the switch WWN OIDs, must exist on the
			// local switch and fabric rows before the VSAN attributes and xrefs below can be
			// matched.
			setVSanId(localIeList);
			setVSanId(sanList);
			setVsanFabricAttributes(sanList, vsanList);
			if (!isNPV) {
				// Outside NPV mode the fabric rows collapse into one San entity named from the
				// lowest database switch WWN.
				generateFabricName(sanList, agent);
			}
			// Trunk rows are appended to the membership list, so addVswitch2PortXref handles both
			// kinds of rows in one pass.
			portMembershipList.addAll(portTrunkList);
			addVswitch2PortXref(localIeList, portMembershipList, portList);
			// Virtual switches must get their WWN from the domain OID, and the local switches
			// their port xrefs from addVswitch2PortXref, before removeNonlocalSwitches compares
			// WWNs and copies those xrefs.
			replaceDomainIdWithWWN(ieList);
			removeNonlocalSwitches(localIeList, ieList);
			addXrefVsan2Vswitch(vsanList, localIeList);

			if (isNPV) {
				// Duplicates are removed first, because this list both feeds the NPV xrefs and is
				// written out as the NPV attached ports.
				this.npvAttachPortList = removeDuplicateAttachportEntry(npvAttachPortList);
				this.processNPVPortXRefNport(portList, npvAttachPortList,
						npvAttachNodeList);
			} else {
				setPortContainsPortXrefs(portList, atpList, vSanAtpHash);
			}

			Vector endDevicePorts;
			// With the bare attached-port OID as prefix, this pass matches every attached-port row
			// still carrying a name parameter, giving each its WWN, Type and unique id and
			// recording it under its VSAN.
			createTrunkConnection(CISCOFCSATTACHPORTNAME, null, atpList,
					vSanAtpHash, attachedPortHash, null);
			// FilterSwitchPorts compares the raw hex Type codes, so it runs before
			// setAttachedPortType translates them.
			endDevicePorts = FilterSwitchPorts(atpList);

			hardcodeValue(sanList, "Type", "Fabric");
			hardcodeValue(sanList, "PhysicalInfrastructure", "True");

			if (!isNPV) {
				// Overwrites the Name parameter of each fabric entry with san_ followed by the
				// greatest physical switch name.
				setPhysicalFabricName(physicalSwitchList, sanList);
			}

			setConnUnitAttributes(ieList);
			shareVpdAttributes(physicalSwitchList, ieList);

			Vector mergedNodeList = new Vector();
			if (!isNPV) {
				// Only outside NPV mode are port numbers still in ifIndex form and states still
				// numeric codes; processNpvPortList already converted the NPV ports.
				setPortStateAndNumber(portList);
				setAttachedPortType(atpList);
				setNodeXml(attachedNodeList, portListWwn);
				mergedNodeList = mergeMultiPortNodes(attachedNodeList);
				removeSuspendedVsans(vsanList);

				// Each fabric entry is written with id references to the VSANs, the physical
				// switches and the end-device ports returned by FilterSwitchPorts.
				for (int i = 0; i < sanList.size(); i++) {
					iEntity = (Entity) sanList.elementAt(i);
					result = result.concat(iEntity.toXml());
					result = result
							.concat(iEntity
									.toIdXml(new Vector[] { vsanList,
											physicalSwitchList, endDevicePorts }));
				}
				printVsanXml(vsanList, attachedPortHash);
			}

			// Each physical switch is written with references to its virtual switches, blades and
			// ports.
			for (int i = 0; i < physicalSwitchList.size(); i++) {
				iEntity = (Entity) physicalSwitchList.elementAt(i);
				result = result.concat(iEntity.toXml());
				result = result.concat(iEntity.toIdXml(new Vector[] { ieList,
						bladeOperStat, portList }));
			}

			Vector attachPortList = removeDuplicateAttachportEntry(atpList);
			Vector[] entitiesVector;
			if (isNPV) {
				entitiesVector = new Vector[] { ieList, portList,
						this.npvAttachPortList };
			} else {
				entitiesVector = new Vector[] { ieList, portList,
						attachPortList };
			}

			// composeXml is called on iEntity, the entity last assigned in the loops above.
			result = result.concat(iEntity.composeXml(entitiesVector));

			result = result.concat(iEntity.composeXml(new Vector[] {
					bladeOperStat, avantiNodeList, avantiPortList,
					avantiClusterList }));

			// Port channels are written after the other groups, once their state and port number
			// are translated and their numeric Type is replaced by its name through getPortType.
			if (portChannels != null && portChannels.size() > 0) {
				//recalc port state for portChannels and change the type to string
				setPortStateAndNumber(portChannels);
				for (int i = 0; i < portChannels.size(); i++) {
					Entity pentity = portChannels.elementAt(i);
					for (int k = 0; k < pentity.getParameterList().size(); k++) {
						Parameter param = (Parameter) pentity
								.getParameterList().elementAt(k);
						if (param.getName().equals("Type")) {
							param
									.setValue(this.getPortType(param.getValue()));
							break;
						}
					}
				}
				result = result.concat(iEntity
						.composeXml(new Vector[] { this.portChannels }));
			}

			Vector[] nodes;
			if (isNPV) {
				nodes = new Vector[] { this.npvAttachNodeList };
			} else {
				nodes = new Vector[] { mergedNodeList };
			}

			result = result.concat(iEntity.composeXml(nodes));

			result = result.concat(iEntity.endResultXml(SCANNERNAME));
		} catch (Exception e) {
			if (msgLogger != null && msgLogger.isLogging()) {
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
						"AdvancedTopologyScanner_TopologyXmlGeneratorError");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			}
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
						"AdvancedTopologyScanner_TopologyXmlGeneratorError", new Object[0]);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			// The error has been sent to each available logger; it is rethrown unchecked, so
			// invoke does not reach processXMLDeltaScan.
			throw new RuntimeException(e);
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

	/**
	 * For each virtual switch, the first parameter whose name starts with the domain id OID
	 * carries the switch WWN in its instance. The part after the first index is converted from
	 * decimal octets to hex, added as WWN and used as the unique id, and the parameter is renamed
	 * Domain. Example: a name ending in .3.32.0.0.5.48.1.2.3 gives 2000000530010203.
	 */
	private void replaceDomainIdWithWWN(Vector ieList) {

		String methodName = "replaceDomainIdWithWWN";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < ieList.size(); i++) {
			Entity localEntity = (Entity) ieList.elementAt(i);
			int j = 0;
			while (j < localEntity.getParameterList().size()) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.startsWith(CISCOFCSDOMAINID)) {
					int len = CISCOFCSDOMAINID.length();
					String substr = name.substring(len + 1);
					len = substr.indexOf(".");
					String decWWN = substr.substring(len + 1);
					String hexWWN = convertDecimalWWNToHexWWN(decWWN);
					param.setName("Domain");
					localEntity.addParameter("WWN", hexWWN);
					localEntity.setUniqueId(hexWWN);
					break;
				}
				++j;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Converts dot-separated decimal octets into upper-case hex with two digits each;
	 * 32.0.0.5.48.1.2.3 becomes 2000000530010203 and 16.255 becomes 10FF. A dot is appended so the
	 * loop handles the last octet like the others; an empty or non-numeric part makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String convertDecimalWWNToHexWWN(String decWWN) {

		StringBuffer hexString = new StringBuffer();
		String methodName = "convertDecimalWWNToHexWWN";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int endIndex = 0;
		int startIndex = 0;
		int integer;
		String str;
		String substr = null;
		String searchString = decWWN + '.';

		endIndex = searchString.indexOf(".");
		substr = searchString.substring(startIndex, endIndex);

		while (endIndex != -1) {
			integer = Integer.parseInt(substr);
			str = Integer.toHexString(integer);

			if (str.length() < 2) {
				str = "0" + str;
			}
			hexString.append(str.toUpperCase());

			startIndex = endIndex + 1;
			endIndex = searchString.indexOf(".", startIndex);
			if (endIndex != -1)
				substr = searchString.substring(startIndex, endIndex);
			else
				substr = searchString.substring(startIndex);
		}

		String finalString = hexString.toString();

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return finalString;

	}

	/**
	 * Returns the attached ports whose Type code is neither 84 nor FE, the codes
	 * setAttachedPortType later names E_Port and TE_Port; the result becomes the fabric's
	 * end-device references. Entities without a Type parameter are left out.
	 */
	private Vector FilterSwitchPorts(Vector atpList) {
		String methodName = "FilterSwitchPorts";
		Vector filteredList = new Vector();
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for (int x = 0; x < atpList.size(); x++) {
			Entity atpEntity = (Entity) atpList.elementAt(x);
			for (int y = 0; y < atpEntity.getParameterList().size(); y++) {
				String name = atpEntity.getParamNameAt(y);
				String prop = null;
				if (name.equals("Type")) {
					prop = atpEntity.getParamValueAt(y);
					if (prop.equals("84") || prop.equals("FE")) {
						break;
					}
					filteredList.add(atpList.elementAt(x));
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return filteredList;
	}

	/**
	 * Drops VSANs whose Active parameter is False, the value setVsanFabricAttributes writes for
	 * code 2; x steps back after each removal so no entry is skipped.
	 */
	private void removeSuspendedVsans(Vector vsanList) {
		String methodName = "removeSuspendedVsans";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for (int x = 0; x < vsanList.size(); x++) {
			Entity atpEntity = (Entity) vsanList.elementAt(x);
			for (int y = 0; y < atpEntity.getParameterList().size(); y++) {
				String name = atpEntity.getParamNameAt(y);
				String prop = null;
				if (name.equals("Active")) {
					prop = atpEntity.getParamValueAt(y);
					if (prop.equals("False")) {
						vsanList.remove(x);
						x--;
						break;
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Returns a new list that keeps, in the original order, the first of each group of entities
	 * that Entity.equals treats as equal; the input list is not changed. Each element is compared
	 * with every kept one, so the work grows with the square of the list size.
	 */
	private Vector removeDuplicateAttachportEntry(Vector atpList) {
		Vector newList = new Vector();

		String methodName = "removeDuplicateAttachportEntry";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int x = 0; x < atpList.size(); x++) {
			Entity atpEntity = (Entity) atpList.elementAt(x);
			if (!newList.contains((Object) atpEntity)) {
				newList.addElement(atpEntity);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return newList;
	}

	/*
	 * Finds the attached port WWNs for the given OIDs in the attached port
	 * list, adds WWN and Type parameters to the matching entities and records
	 * them per VSAN.
	 *
	 * @param newOID attached port name OID prefix, may be null
	 *
	 * @param altOID alternate OID (neighbor port name), may be null
	 *
	 * @param atplist Vector of entities that are attached ports
	 *
	 * @param vSanAtpHash Hashtable of VSAN ids keyed by attached port index
	 *
	 * @param attachedPortHash Hashtable where attached port WWNs are keyed by VSAN id
	 *
	 * @param physAttachWwn WWN of a port channel member, whose attached port is ignored
	 *
	 * @return Vector of the attached port WWNs found
	 *
	 */
	private Vector createTrunkConnection(String newOID, String altOID,
			Vector atplist, Hashtable vSanAtpHash, Hashtable attachedPortHash,
			String physAttachWwn) {
		Vector wwnList = new Vector();
		String methodName = "createTrunkConnection";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int x = 0; x < atplist.size(); x++) {
			Entity atpEntity = (Entity) atplist.elementAt(x);
			int esize = atpEntity.getParameterList().size();
			String wwn = null;
			for (int y = 0; y < esize; y++) {
				String name = atpEntity.getParamNameAt(y);
				// A matching value carries the WWN in its first 16 characters and a port type code
				// from character 22 onward; values of 21 characters or fewer get type 00. Example:
				// a 24-character value gives the WWN from characters 0 to 15 and the type from its
				// last two characters.
				if ((newOID != null) && (name.startsWith(newOID))) {
					String prop = atpEntity.getParamValueAt(y);

					wwn = prop.substring(0, 16);
					/*******************************************************************************************
					 * It is not enough to get 16 char length WWN. Example, we
					 * need differentiate 0:www:ff:25:01 vs
					 * 0:www:ff:25:02:01(we need 02:01 to be differenct subval
					 * in property)
					 ******************************************************************************************/
					String portType = "00";
					if (prop.length() > 21) {
						portType = prop.substring(22);
					}

					// The comparison ignores the first four characters, so a row whose WWN matches
					// the port channel member WWN from there on is skipped as not being a separate
					// attached device, together with the rest of that row.
					if (physAttachWwn != null
							&& physAttachWwn.substring(4).equalsIgnoreCase(
									wwn.substring(4))) {
						//do not add a portEntity as an attached port if it is really a port channel
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, wwn
											+ " is ignored as an attached port because it is a port channel.");
						}
						break;
					}

					atpEntity.addParameter("WWN", wwn);
					atpEntity.addParameter("Type", portType);
					atpEntity.setUniqueId(wwn);
					wwnList.add(wwn);

					// E and TE ports, codes 84 and FE, are not recorded under any VSAN.
					if (!(portType.equals("84") || portType.equals("FE"))) {
						// The VSAN is looked up through vSanAtpHash by the first OID index after
						// the attached port name OID; each WWN is stored at most once per VSAN.
						String subStr = name
								.substring(CISCOFCSATTACHPORTNAME.length() + 1);
						int endIndex = subStr.indexOf(".");
						String keyIndex = subStr.substring(0, endIndex);
						String vSanId = (String) vSanAtpHash.get(keyIndex);
						if (vSanId != null) {
							Vector atpVector = (Vector) attachedPortHash
									.get(vSanId);
							if (atpVector == null) {
								atpVector = new Vector();
								atpVector.add(wwn);
							} else {
								if (!atpVector.contains(wwn)) {
									atpVector.add(wwn);
								}
							}
							attachedPortHash.put(vSanId, atpVector);
						}
					}
					//remove the old port name parameter
					atpEntity.getParameterList().remove(0);

				} else if (wwn == null && name.equals(altOID)) {
					// The neighbour OID is used only when no prefix match earlier in this row has
					// already set a WWN.
					wwn = atpEntity.getParamValueAt(y);
					atpEntity.addParameter("WWN", wwn);
					atpEntity.setUniqueId(wwn);
					wwnList.add(wwn);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return wwnList;
	}

	/**
	 * Appends each VSAN's XML to result: the entity, a reference to itself, and then either its
	 * attached port WWNs from vsanHash as FcPort references or, when it has none, the closing
	 * element.
	 */
	private void printVsanXml(Vector vsanList, Hashtable vsanHash) {
		String methodName = "printVsanXml";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < vsanList.size(); i++) {
			Entity localEntity = (Entity) vsanList.elementAt(i);
			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.equals("VSAN ID")) {
					Vector attport = (Vector) vsanHash.get(param.getValue());
					result = result.concat(localEntity.toXml());
					result = result.concat(localEntity.toIdXml(localEntity));
					if (attport != null) {
						result = result.concat(localEntity.toIdXml(attport,
								"FcPort"));
					} else {
						result = result.concat(localEntity.endEntityXml());
					}

				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Collapses nodes that Entity.equals treats as the same into their first occurrence, copying
	 * each duplicate's xrefs stored under its unique id onto the kept entity. A duplicate with no
	 * xrefs under its unique id leaves atpList null, and reading it throws.
	 */
	private Vector mergeMultiPortNodes(Vector nodelist) throws Exception {
		String methodName = "mergeMultiPortNodes";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector newlist = new Vector();
		for (int i = 0; i < nodelist.size(); i++) {
			Entity ientity = (Entity) nodelist.elementAt(i);
			if (newlist.contains(ientity)) {
				for (int j = 0; j < newlist.size(); j++) {
					Entity jentity = (Entity) newlist.elementAt(j);
					if (ientity.equals(jentity)) {
						//set the xrefs
						Hashtable iXrefs = ientity.getXrefs();
						Vector atpList = (Vector) iXrefs.get(ientity
								.getUniqueId());
						for (int p = 0; p < atpList.size(); p++) {
							jentity
									.addXrefs(jentity.getUniqueId(),
											(String) atpList.elementAt(p));
						}
						break;
					}
				}
			} else {
				newlist.addElement(ientity);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return newlist;
	}

	/**
	 * Keeps only attached nodes whose fabric port WWN belongs to a port in portListWwn, and gives
	 * each kept node an xref to its own port name. Both name parameters are removed once read,
	 * with j stepping back so the next parameter is not skipped.
	 */
	private void setNodeXml(Vector attachedNodeList, Vector portListWwn)
			throws Exception {

		boolean addref = false;
		String portName = null;

		String methodName = "setNodeXml";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		TreeMap treeWwn = new TreeMap();
		convertVector2TreeMap(portListWwn, treeWwn, "WWN");

		for (int i = 0; i < attachedNodeList.size(); i++) {
			Entity localEntity = (Entity) attachedNodeList.elementAt(i);

			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.startsWith(CISCOFCNSFABRICPORTNAME)) {
					String fabricPort = param.getValue();
					if (treeWwn.get(fabricPort) != null) {
						addref = true;
						localEntity.getParameterList().remove(j);
						j--;
					} else {
						attachedNodeList.remove(i);
						i--;
					}
				} else if (name.startsWith(CISCOFCNSPORTNAME)) {
					//get physical port name (if one exists)
					portName = param.getValue();
					localEntity.getParameterList().remove(j);
					j--;
				}
			}
			if (addref) {
				localEntity.addXrefs(localEntity.getUniqueId(), portName);
				addref = false;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Builds a map from VSAN id to port WWNs out of membership rows, whose OID instance is the
	 * port number and whose value is the VSAN, and out of trunk rows with status 1, whose instance
	 * is port.vsan. Each virtual switch whose VSAN ID is in the map gets one xref vector with
	 * those WWNs plus every TE and TF port WWN. Port numbers become WWNs through the portListWwn
	 * field.
	 */
	private void addVswitch2PortXref(Vector ieList, Vector portMembershipList,
			Vector portList) throws Exception {

		Hashtable hasht = new Hashtable();
		Vector vec = null;
		boolean addEntry = false;
		String vsanId = null;
		String portWWN = null;
		String methodName = "addVswitch2PortXref";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < portMembershipList.size(); i++) {
			Entity localEntity = (Entity) portMembershipList.elementAt(i);
			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.startsWith(CISCOVSANIFENTRY)) {
					int len = CISCOVSANIFENTRY.length();
					String value = name.substring(len + 1);
					portWWN = convertport2WWN(value, portListWwn);
					vsanId = param.getValue();
					addEntry = true;

				} else if (name.startsWith(CISCOFCIFTRUNKOPERSTATUS)) {
					// Example: a trunk row named with the trunk OID followed by .305.10 and value
					// 1 adds the WWN of port 305 to VSAN 10.
					if (param.getValue().equals("1")) {
						int len = CISCOFCIFTRUNKOPERSTATUS.length();
						String value = name.substring(len + 1);
						int index = value.indexOf(".");
						vsanId = value.substring(index + 1);
						portWWN = convertport2WWN(value.substring(0, index),
								portListWwn);
						addEntry = true;
					}
				}
				if (addEntry) {
					addEntry = false;
					vec = (Vector) hasht.get(vsanId);
					if (vec == null) {
						vec = new Vector();
					} else {
						// The continue skips only the add and put, so a port already listed for
						// that VSAN is not added twice.
						if (vec.contains(portWWN)) {
							continue;
						}
					}
					vec.add(portWWN);
					hasht.put(vsanId, vec);
				}
			}
		}

		HashSet<String> te_tf_ports = new HashSet<String>();
		for (Object port : portList) {
			String wwn = null;
			String type = null;
			for (Object param : ((Entity) port).getParameterList()) {
				if (((Parameter) param).getName().equals("Type")) {
					type = ((Parameter) param).getValue();
				} else if (((Parameter) param).getName().equals("WWN")) {
					wwn = ((Parameter) param).getValue();
				}
				if (wwn != null && type != null) {
					break;
				}
			}
			if (type != null && wwn != null) {
				if (type.equals("12")){ // TE ports
					te_tf_ports.add(wwn);
				}
				if (type.equals("17")){ // TF ports
					te_tf_ports.add(wwn);
				}
			}
		}

		for (int i = 0; i < ieList.size(); i++) {
			// Add TE ports and TF ports to the xref of each vsan.
			HashSet<String> ports = (HashSet<String>)te_tf_ports.clone();			
			Entity localEntity = (Entity) ieList.elementAt(i);
			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals("VSAN ID")) {
					String value = param.getValue();				
					vec = (Vector) hasht.get(value);
					if (vec != null) {
						ports.addAll(vec);
						localEntity.addXrefs(localEntity.getUniqueId(), new Vector(ports));
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Maps each local switch's VSAN ID to its WWN, then adds to every VSAN entity an xref from its
	 * unique id to the switch WWN of the same VSAN. Only the first VSAN ID parameter of each VSAN
	 * entity is used, and VSANs with no local switch get no xref.
	 */
	private void addXrefVsan2Vswitch(Vector vsanList, Vector localIeList)
			throws Exception {

		Hashtable hasht = new Hashtable();
		String vsanId = null;
		String Wwn = null;

		String methodName = "addXrefVsan2Vswitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < localIeList.size(); i++) {
			Entity localEntity = (Entity) localIeList.elementAt(i);
			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals("VSAN ID")) {
					vsanId = param.getValue();
				} else if (param.getName().equals("WWN")) {
					Wwn = param.getValue();
				}
			}
			hasht.put(vsanId, Wwn);
		}

		for (int i = 0; i < vsanList.size(); i++) {
			Entity localEntity = (Entity) vsanList.elementAt(i);
			int j = 0;
			while (j < localEntity.getParameterList().size()) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals("VSAN ID")) {
					vsanId = param.getValue();
					Wwn = (String) hasht.get(vsanId);
					if (Wwn != null) {
						localEntity.addXrefs(localEntity.getUniqueId(), Wwn);
					}
					break;
				}
				++j;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Keeps only virtual switches whose WWN is the unique id of a local switch entry, and removes
	 * the rest. A local switch with no xrefs under its unique id maps to an empty vector and its
	 * virtual switch is kept unchanged. Otherwise the first element of that xref vector, itself a
	 * vector of port WWNs, is copied onto the virtual switch as xrefs keyed 0, 1, 2 and so on. A
	 * local switch whose xref table is null is not recorded, so its virtual switch is removed.
	 */
	private void removeNonlocalSwitches(Vector localIeList, Vector ieList)
			throws Exception {

		Hashtable portsRef = new Hashtable();
		String methodName = "removeNonlocalSwitches";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		//Create a new mapping between vsanWWN and portlist
		for (int i = 0; i < localIeList.size(); i++) {
			Entity localEntity = (Entity) localIeList.elementAt(i);
			String key = localEntity.getUniqueId();
			Hashtable hasht = localEntity.getXrefs();
			if (hasht != null) {
				Object value = hasht.get(key);
				if (value != null) {
					portsRef.put(key, value);
				} else {
					//now it is a local switch
					portsRef.put(key, new Vector());
				}
			}
		}

		//remove the remote switches
		for (int i = 0; i < ieList.size(); i++) {
			Entity localEntity = (Entity) ieList.elementAt(i);
			for (int j = 0; j < localEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localEntity.getParameterList()
						.elementAt(j);
				if (param.getName().equals("WWN")) {
					String value = param.getValue();
					Vector localIeData = (Vector) portsRef.get(value);
					if (localIeData == null) {
						ieList.remove(i);
						i--;
						break;
					} else if (localIeData.isEmpty()) {
						//local switch
						continue;
					} else {
						//add the new xrefs
						for (int k = 0; k < ((Vector) localIeData.elementAt(0))
								.size(); k++) {
							if (((Vector) localIeData.elementAt(0))
									.elementAt(k) != null) {
								localEntity.addXrefs(Integer.toString(k),
										(String) ((Vector) localIeData
												.elementAt(0)).elementAt(k));
							}
						}
					}
				}
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Adds a VSAN ID parameter taken from the text after the OID and renames the parameter: local
	 * and principal switch WWN rows become WWN, and VSAN name rows become VSAN Name. Example: the
	 * VSAN name OID followed by .10 gives VSAN ID 10.
	 */
	protected void setVSanId(Vector list) {

		String substr;
		int len = 0;

		String methodName = "setVSanId";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity localIeEntity = (Entity) list.elementAt(i);
			for (int j = 0; j < localIeEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localIeEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.startsWith(CISCODMLOCALSWITCHWWN)
						|| name.startsWith(CISCODMPRINCIPALSWITCHWWN)) {
					if (name.startsWith(CISCODMLOCALSWITCHWWN)) {
						len = CISCODMLOCALSWITCHWWN.length();
					} else {
						len = CISCODMPRINCIPALSWITCHWWN.length();
					}
					substr = name.substring(len + 1);
					localIeEntity.addParameter("VSAN ID", substr);
					param.setName("WWN");
				} else if (name.startsWith(CISCOVSANNAME)) {
					len = CISCOVSANNAME.length();
					substr = name.substring(len + 1);
					localIeEntity.addParameter("VSAN ID", substr);
					param.setName("VSAN Name");
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Gives each VSAN the WWN of the first-list row with the same VSAN ID, as both a WWN parameter
	 * and its unique id, and translates State 1/2 to Up/Down and Active 1/2 to True/False. VSAN
	 * 4094 always receives the fixed WWN shown instead. A VSAN with no matching row keeps its
	 * unique id.
	 */
	private void setVsanFabricAttributes(Vector localIeList, Vector vsanList) {

		String wwn = null;
		String vsanId = null;
		Hashtable hasht = new Hashtable();
		String methodName = "setVsanFabricAttributes";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < localIeList.size(); i++) {
			Entity localIeEntity = (Entity) localIeList.elementAt(i);
			for (int j = 0; j < localIeEntity.getParameterList().size(); j++) {
				Parameter param = (Parameter) localIeEntity.getParameterList()
						.elementAt(j);
				String name = param.getName();
				if (name.equals("WWN")) {
					wwn = param.getValue();
				} else if (name.equals("VSAN ID")) {
					vsanId = param.getValue();
				}
			}
			hasht.put(vsanId, wwn);
		}

		for (int x = 0; x < vsanList.size(); x++) {
			Entity vsanEntity = (Entity) vsanList.elementAt(x);
			for (int y = 0; y < vsanEntity.getParameterList().size(); y++) {
				Parameter vsanParam = (Parameter) vsanEntity.getParameterList()
						.elementAt(y);
				if (vsanParam.getName().equals("VSAN ID")) {
					vsanId = vsanParam.getValue();

					if (vsanId.equals("4094")) {
						String wwn4094 = "7000000000000000";
						//hard code the uniqueId and WWN for VSAN 4094
						vsanEntity.setUniqueId(wwn4094);
						vsanEntity.addParameter("WWN", wwn4094);

					} else {
						wwn = (String) hasht.get(vsanId);
						if (wwn != null) {
							vsanEntity.addParameter("WWN", wwn);
							//Sync the vsan uniqueId with the vswitch uniqueId
							vsanEntity.setUniqueId(wwn);
						}
					}

				} else if (vsanParam.getName().equals("State")) {
					String value = vsanParam.getValue();
					if (value.equals("1")) {
						vsanParam.setValue("Up");
					} else if (value.equals("2")) {
						vsanParam.setValue("Down");
					}
				} else if (vsanParam.getName().equals("Active")) {
					String value = vsanParam.getValue();
					if (value.equals("1")) {
						vsanParam.setValue("True");
					} else if (value.equals("2")) {
						vsanParam.setValue("False");
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/*
	 * Replaces the entries of sanList by a single fabric entity whose name is
	 * derived from the database switch WWNs.
	 */
	private void generateFabricName(Vector sanList, SNMPAgent agent)
			throws SnmpSocketException, UnknownHostException, Exception,
			MissingUniqueIdException {

		new Vector();
		Vector switchWWNList = new Vector();
		new TreeMap();
		String logicalSwitchWWN = null;
		String swAddress = agent.getIpAddress();
		String newFabricName = null;
		String methodName = "generateFabricName";
		Entity localEntity;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"ENTERED: Enter generateFabricName for switch " + swAddress
							+ ", @ " + Calendar.getInstance().getTime());
		}

		//gather all logical switch WWNs
		for (int i = 0; i < sanList.size(); i++) {
			// Takes from each fabric row the value of its first database switch WWN parameter.
			localEntity = (Entity) sanList.elementAt(i);
			String paramName = null;
			if (localEntity != null) {
				for (int j = 0; j < localEntity.getParameterList().size(); j++) {
					paramName = localEntity.getParamNameAt(j);
					if (paramName != null
							&& paramName
									.startsWith(CISCODMDATABASESWITCHWWN)) {
						logicalSwitchWWN = localEntity.getParamValueAt(j);
						if (logicalSwitchWWN != null) {
							switchWWNList.add(logicalSwitchWWN);
							break;
						}
					}
				}
			} else if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						" Entity object is null");
			}
		}//for

		ArrayList<String> switchList = new ArrayList<String>(switchWWNList);
		newFabricName = getFabricName(switchList);

		//remove all vsan recs from sanList
		sanList.removeAllElements();

		//create a fabric rec
		if (newFabricName != null) {
			// The single San entity uses the derived name as both its Name and its unique id; when
			// no WWN was found, sanList is left empty.
			Entity sanEntity = new Entity();
			sanEntity.addParameter("Name",
					newFabricName);
			sanEntity.setUniqueId(newFabricName);
			sanEntity.setName("San");
			sanList.add(sanEntity);
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA, this, methodName,
								"Could not find VSAN 1.");
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"EXIT: Exited generateFabricName for switch " + swAddress
							+ ", @ " + Calendar.getInstance().getTime());
		}
	}

	/**
	 * Sorts the WWN list in place, takes the lowest value and replaces its first character with 3,
	 * keeping the length. Example: 2000000530010204 and 2000000530010203 give 3000000530010203. A
	 * null or empty list gives null.
	 */
	private String getFabricName(ArrayList<String> switchList) {

		String fabricWWN = null;
		if (fabricWWN == null && switchList != null && switchList.size() > 0) {
			//take the lowest switch WWN in sorted order
			Collections.sort(switchList);
			for (Iterator iterator = switchList.iterator(); iterator.hasNext();) {
				String fabWWN = (String) iterator.next();
				//take the first one as the fabric name
				fabricWWN = fabWWN;
				break;
			}
			if (fabricWWN != null) {
				//prepend the fabricName with 3, keeping length the same
				fabricWWN = "3" + fabricWWN.substring(1);
			} else {
				fabricWWN = switchList.get(0);
			}
		}

		return fabricWWN;
	}

	/**
	 * Retrieves the scanner header for the host's response.
	 * 
	 * @param scannerName
	 *            name of the scanner.
	 * @param targetIp
	 *            target switch ip.
	 * @return String shell XML request item.
	 */
	public String getScannerHeader(String scannerName, String targetIp) {
		String ipaddress = null;
		String result = null;
		String methodName = "getScannerHeader";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Any failure, such as an unresolvable address, is swallowed and null is returned.
		// getMgmtServerHeader also sets scanId as a side effect.
		try {
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();
			result = this.getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result = result.concat("</" + SCANNERNAME + "Xml>");
		} catch (Exception e) {
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

	/**
	 * Builds the scanner header for the host's response and submits it with
	 * the given error code.
	 * 
	 * @param errorCode
	 *            error code to report.
	 * @param scannerName
	 *            name of the scanner.
	 * @param targetIp
	 *            target switch ip.
	 */
	public void getScannerHeaderResponse(int errorCode, String scannerName,
			String targetIp) {
		String ipaddress = null;
		String result = null;
		String methodName = "getScannerHeaderResponse";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		try {
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();
			result = this.getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result = result.concat("</" + SCANNERNAME + "Xml>");
		} catch (Exception e) {
		}
		// The header is submitted with the error code even when it could not be built, in which
		// case result is null.
		this.processXMLDeltaScan(scanId, result, errorCode, "MibQueryEngine");
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Runs the SNMP query for the given parameters, retrying on failure.
	 * 
	 * @param agent
	 *            the SNMP agent to query.
	 * @param alist
	 *            The list of parameters to query.
	 * @return Vector the query result entities.
	 * @throws SnmpSocketException
	 * @throws UnknownHostException
	 */
	protected Vector runProcess(SNMPAgent agent, String[] alist)
			throws SnmpSocketException, UnknownHostException, Exception {

		String methodName = "runProcess";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector result = new Vector();
		boolean isContacted = false;
		String ipaddress = agent.getIpAddress();
		int attempts;

		// Sends the query once plus queryRetryCount retries, so with queryRetryCount 2 it is sent
		// up to three times. The inherited ERROR_FLAG is read after each runSnmpQuery call to
		// decide whether to stop.
		attempts = queryRetryCount + 1;

		for (int i = 0; i < attempts; i++) {
			result = runSnmpQuery(agent, alist);

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA, this, methodName,
								"--------> AdvTop:: runProcess: " + ipaddress
										+ " counter =" + i);

			}

			if (!ERROR_FLAG) {
				isContacted = true;
				break;
			}
		}

		// After the last failed attempt the scan ends with EPHdlrRunException code -7002, naming
		// the address and the number of attempts.
		if (!isContacted) {
			throw new EPHdlrRunException(-7002, "Unable to contact the host "
					+ ipaddress + " after " + attempts + " attempts!");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

	/**
	 * Method to parse the instance out of the given OID string
	 * 
	 * @param instance
	 *            String the instance, which starts with the OID
	 * @param oid
	 *            String the OID
	 * @return String the first index component following the OID, or null
	 *         if the instance does not start with the OID.
	 */
	private String parseOIDInstance(String instance, String oid) {
		String result = null;
		String methodName = "parseOIDString";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if (instance != null && oid != null) {
			int oidlen = oid.length();
			int instancelen = instance.length();
			if (instance.startsWith(oid) && instancelen > oidlen) {
				int endIndex = instance.indexOf(".", (oidlen + 1));
				if (endIndex != -1) {
					result = instance.substring(oidlen + 1, endIndex);
				} else {
					result = instance.substring(oidlen + 1);
				}
			}

		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						" One or more input parameters to this method may be null");
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;

	}

	/**
	 * Sets the uniqueid of the entity object from the entity object name param
	 * which should contain oid. The first index component after the oid is
	 * used; if there is none the uniqueid is set to an empty string.
	 * 
	 * @param list
	 *            list of entities we wish to get the uniqueId's for.
	 * @param oid
	 *            the oid on which the query was run.
	 */
	private void setAvantiUniqueId(Vector list, String oid) {

		String uniqueId = null;
		String methodName = "setAvantiUniqueId";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity localEntity = (Entity) list.elementAt(i);
			String name = localEntity.getName();
			if (name != null) {
				uniqueId = parseOIDInstance(name, oid);
				if (uniqueId != null) {
					localEntity.setUniqueId(uniqueId);
				} else {
					localEntity.setUniqueId("");
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Entity name is null");
				}
			}

		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Sets the name of the entity list to name param and sets the uniqueId of
	 * the entity object from the param value parameter name.
	 * 
	 * @param list
	 *            list of entities we wish to get the uniqueId's for.
	 * @param param
	 *            the parameter name that has the id value we want.
	 * @param name
	 *            the name of the entity
	 */
	private void setAvantiIds(Vector list, String param, String name) {

		String uniqueId = null;
		String methodName = "setAvantiIds";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity localEntity = (Entity) list.elementAt(i);

			//Guard against null values
			if (localEntity != null) {
				for (int j = 0; j < localEntity.getParameterList().size(); j++) {
					String paramName = localEntity.getParamNameAt(j);
					// The first parameter whose name starts with param supplies the unique id; a
					// null value is traced and the search continues. The entity is renamed even
					// when no id was found.
					if (paramName != null && paramName.startsWith(param)) {
						uniqueId = localEntity.getParamValueAt(j);
						if (uniqueId != null) {
							localEntity.setUniqueId(uniqueId);
							break;
						} else {
							if (traceLogger != null
									&& traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA,
										this, methodName, " param value is null");
							}
						}
					}
				}

				localEntity.setName(name);
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Entity object is null");
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Merges two list of entities by adding the second lists parameters and
	 * entities into the first list based on the entity uniqueId
	 */
	private void mergeLists(Vector toList, Vector fromList) {

		String methodName = "mergeLists";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Rows of fromList are indexed by unique id, so when two rows share an id only the later
		// one is merged.
		TreeMap fromTree = convertVector2TreeMap(fromList);
		Entity toEntity;
		Entity fromEntity;
		String name;
		String key;

		//If the tree is empty issue an log statement.
		if (fromTree != null) {
			for (int x = 0; x < toList.size(); x++) {
				toEntity = (Entity) toList.elementAt(x);
				key = toEntity.getUniqueId();
				fromEntity = (Entity) fromTree.get(key);
				if (fromEntity != null) {
					for (int i = 0; i < fromEntity.getParameterList().size(); i++) {
						name = fromEntity.getParamNameAt(i);
						//A "Name" parameter is added as "Type"
						if (name.startsWith("Name")) {
							toEntity.addParameter("Type", fromEntity
									.getParamValueAt(i));
						} else {
							toEntity.addParameter(name, fromEntity
									.getParamValueAt(i));
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, " Entity list is null");
					}
				}
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						" Entity tree is null");
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Converts the vector of entities into a TreeMap where the entities
	 * UniqueId is the key lookup property.
	 * 
	 * @param vec
	 *            from entities
	 * @return TreeMap
	 */
	private TreeMap convertVector2TreeMap(Vector vec) {

		String methodName = "convertVector2TreeMap";
		TreeMap hasht = new TreeMap();
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < vec.size(); i++) {
			Entity ieEntity = (Entity) vec.elementAt(i);
			String key = ieEntity.getUniqueId();
			// A later entity with the same unique id replaces the earlier one in the map.
			hasht.put(key, ieEntity);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return hasht;
	}

	/**
	 * Gives each entity the unique id vendor:serial, for example V1:123, and the given name, and
	 * removes entities lacking a non-empty Vendor or Serial Number parameter; i steps back after
	 * each removal.
	 */
	private void setAvantiIds(Vector list, String name) {

		String methodName = "setAvantiIds";
		String serialNumber = null;
		String vendor = null;
		String paramName = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity ent = (Entity) list.elementAt(i);
			if (ent != null) {
				for (int j = 0; j < ent.getParameterList().size(); j++) {
					paramName = ent.getParamNameAt(j);
					if (paramName != null && paramName.equals("Vendor")) {
						vendor = ent.getParamValueAt(j);
					} else if (paramName != null
							&& paramName.equals("Serial Number")) {
						serialNumber = ent.getParamValueAt(j);
					}
					if (serialNumber != null && vendor != null) {
						break;
					}
				}
				if (serialNumber != null && vendor != null
						&& serialNumber.length() != 0 && vendor.length() != 0) {
					ent.setName(name);
					String uniqueId = vendor + ":" + serialNumber;
					ent.setUniqueId(uniqueId);
				} else {
					//if the serial number is null this entity is not needed in
					// the result list
					list.remove(i);
					i--;
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Entity object is null");
				}
			}
			paramName = null;
			vendor = null;
			serialNumber = null;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Inserts Nodes that are part of blades into their corresponding blade
	 * Entity's
	 * 
	 * @param bladeOperStat
	 *            vector of blade information
	 * @param avantiNodeList
	 *            vector of node information 
	 */
	private void addBlade2NodeXref(Vector bladeOperStat, Vector avantiNodeList) {

		String methodName = "addBlade2NodeXref";
		TreeMap bladeMap = new TreeMap();
		TreeMap nodeMap = new TreeMap();
		Vector vec = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Blades are indexed by their Slot parameter value. Blades without one are not in the map,
		// so they are dropped when convertMap2List rebuilds the list.
		convertVector2TreeMap(bladeOperStat, bladeMap, "Slot");
		// Node unique ids change from ifIndex to slot number here, so nodes on the same slot share
		// a key.
		getSlotFromIfIndex(avantiNodeList);

		//Create node list for keys
		for (int i = 0; i < avantiNodeList.size(); i++) {
			Entity nodeEntity = (Entity) avantiNodeList.elementAt(i);
			String name;

			if (nodeEntity != null) {
				String key = nodeEntity.getUniqueId();

				if (key != null) {

					for (int j = 0; j < nodeEntity.getParameterList().size(); j++) {
						name = nodeEntity.getParamNameAt(j);
						if (name != null && name.equals("WWN")) {
							String value = nodeEntity.getParamValueAt(j);
							// Nodes on the same slot have their WWNs appended to one shared
							// vector.
							if (nodeMap.containsKey(key) && value != null) {
								vec = (Vector) nodeMap.get(key);
								nodeMap.remove(key);
							} else if (!nodeMap.containsKey(key)
									&& value != null) {
								vec = new Vector();
							}
							if (vec != null) {
								vec.add(value);
								nodeMap.put(key, vec);
							} else {
								if (traceLogger != null
										&& traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA,
											this, methodName,
											" Map value is null");
								}
							}
							
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, " Key is null");
					}
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Entity is null");
				}
			}
		}//for
		
		
		//Pull the first key off and match to the appropriate blade value that 
		//is mapped  by the same key
		while (!nodeMap.isEmpty()) {
			// Drains nodeMap in key order; each slot's WWN vector becomes one xref on the blade
			// with the same slot, and slots without a blade are only traced.
			String nodeKey = (String) nodeMap.firstKey();
			if (nodeKey != null) {
				Entity bladeEntity = (Entity) bladeMap.get(nodeKey);
				
				if (bladeEntity != null) {
					Vector nodeValue = (Vector) nodeMap.get(nodeKey);
					
					if (nodeValue != null) {
						try {
							bladeEntity.addXrefs(nodeKey, nodeValue);
							
						} catch (Exception e) {
							
							if (traceLogger != null
									&& traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA,
										this, methodName,
										" Failed to add blade to node Cross reference for "
												+ nodeKey + " --> "
												+ nodeValue);
							}
						}
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
									methodName, " nodeValue is null");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, " bladeEntity is null");
					}
				}
				nodeMap.remove(nodeKey);
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " nodeKey is null");
				}
				break;
			}

		}
		
		// Rebuilds bladeOperStat from bladeMap in key order, which compares slots as strings, so
		// slot 10 comes before slot 2.
		convertMap2List(bladeMap, bladeOperStat);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	private void convertMap2List(TreeMap bladeMap, Vector bladeOperStat) {
		//empty the bladeList vector, since it has already been loaded into a
		//treemap
		String methodName = "convertMap2List";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// The list is emptied first and refilled from the map, which is emptied as it is read.
		bladeOperStat.removeAllElements();

		while (!bladeMap.isEmpty()) {

			String key = (String) bladeMap.firstKey();
			if (key != null) {

				Entity ent = (Entity) bladeMap.get(key);
				if (ent != null) {
					bladeOperStat.add(ent);
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName, " entity is null");
					}
				}
				bladeMap.remove(key);
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Key is null");
				}
				break;
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Parses out the slot number from the ifIndex and then places it back into
	 * the uniqueId
	 * 
	 * @param avantiNodeList
	 *            containing a list of node Entity's
	 */
	private void getSlotFromIfIndex(Vector avantiNodeList) {
		String methodName = "getSlotFromIfIndex";
		int ifIndex, card = 0;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < avantiNodeList.size(); i++) {
			Entity localEntity = (Entity) avantiNodeList.elementAt(i);
			String name = localEntity.getUniqueId();
			if (name != null) {
				ifIndex = Integer.parseInt(name);
				// Example: 202899456 has top byte 12 and bits 19 to 23 equal to 3, giving slot 4.
				// A non-numeric unique id makes Integer.parseInt throw.
				if (ifIndex >> 24 == 12)
					card = ((ifIndex >> 19) & 31) + 1;
				localEntity.setUniqueId(Integer.toString(card));
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
							methodName, " Entity name is null");
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Retrieves the mode and vsanID from an instance 6.16.v.p The 16 object is
	 * the mode and the v object is the vsanID
	 * 
	 * @param avantiPortList
	 *            containing a list of avanti port entity objects.
	 * @param oid
	 *            the OID string that contains the instance value to be parsed
	 *            for the 16 and v values.
	 */
	private void parseAvantiPortParams(Vector avantiPortList, String oid) {

		String methodName = "parseAvantiPortParams";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < avantiPortList.size(); i++) {
			Entity ent = (Entity) avantiPortList.elementAt(i);
			if (ent != null) {
				//Get the entity name which will have all the index values
				String name = ent.getName();
				if ((name != null) && (name.startsWith(oid))) {
					//Get the string without the OID. This should leave just the
					// instance index
					String subString = name.substring((oid.length() + 1));

					//Parse out the mode value using the known position of in
					// the instance string
					if (subString != null) {
						// Example: with 5.3.7 after the OID, the first index is skipped, giving
						// mode 3 and VSAN id 7; since the mode starts with 3, 7 is added to
						// vsanVector once.
						int startIndex = subString.indexOf(".") + 1;

						String mode_vsanid = subString.substring(startIndex);
						if (mode_vsanid != null) {
							//Parse out the vsan ID using the known position of in
							// the instance string
							int endIndex = mode_vsanid.indexOf(".") + 1;
							if (endIndex > 1) {
								String mode = mode_vsanid
										.substring(0, (endIndex - 1));
								String vsan_id = mode_vsanid.substring(endIndex);

								if (mode != null) {
									ent.addParameter("Mode", mode);
								}
								if ((vsan_id != null)
										&& (!vsanVector.contains(vsan_id))
										&& mode.startsWith("3")) {
									vsanVector.add(vsan_id);
								}
							}
						} //null
					} //null
				} //null

				// Every non-null entity is renamed FcPort whether or not its name could be parsed.
				ent.setName("FcPort");
			}
		}// for

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Attempts to parse the Cluster name from the hex value. The
	 * vsanClusterList will contain a list of Entity objects with an OctetString
	 * instance that will contain hex characters of the following format.
	 * cluster_WorldWideName:cluster_name:vsanid1:vsanid2. Entities that cannot
	 * be parsed into a cluster are removed from the list.
	 * 
	 * @param avantiClusterList
	 *            containing a list of vsan cluster entity objects.
	 * @param oid
	 *            the OID string that contains the instance value to be parsed
	 *            for the vsan id.
	 */
	private void parseAvantiClusterParams(Vector avantiClusterList, String oid) {

		int vsanidEndIndex, index;
		String methodName = "parseAvantiClusterParams";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < avantiClusterList.size(); i++) {
			Entity ent = (Entity) avantiClusterList.elementAt(i);
			if (ent != null) {
				//Get the entity name which will have all the index values
				String name = ent.getName();
				if ((name != null) && (name.startsWith(oid))) {
					//Get the string without the OID. This should leave just the
					// instance index
					String vsanIdPlus = name.substring((oid.length() + 1));
					if (vsanIdPlus != null) {
						//Parse out the vsan index string this value is used as tag
						//in the Hex value
						vsanidEndIndex = vsanIdPlus.indexOf(".");
						if (vsanidEndIndex >= 0) {
							String vsanID = vsanIdPlus.substring(0,
									vsanidEndIndex);
							// Only VSANs collected from mode-3 ports are accepted, and each is
							// removed once used, so later cluster rows for the same VSAN are
							// discarded.
							if ((vsanID != null) && vsanVector.contains(vsanID)) {
								vsanVector.remove(vsanID);
								String paramHex = ent
										.getParamValueAt(0);
								// remove the OctetString as we parse out the
								// values
								ent.getParameterList().remove(0);

								// The first parameter holds the hex text and is removed before
								// parsing; after conversion, the text before the first colon
								// becomes the cluster ID and unique id.
								if ((paramHex != null) && paramHex.length() > 0) {
									//Convert all the Hex to characters
									String param = convertHexStringToAscii(paramHex);

									if (param != null) {
										//The strings stored as :cluster_WorldWideName:cluster_name:vsanid1:vsanid2.
										index = param.indexOf(":");

										if (index >= 0) {
											String clusterID = param.substring(
													0, index);
											String clusterNamePlus = param
													.substring(index + 1);
											String clusterName = null;
											if ((clusterID != null)
													&& (clusterNamePlus != null)) {
												//As long as the string was parsed correctly add the cluster values
												index = clusterNamePlus
														.indexOf(":");
												if (index < 1) {
													clusterName = clusterNamePlus;
												} else {
													clusterName = clusterNamePlus
															.substring(0,
																	index - 1);
												}

												ent.addParameter("ID",
														clusterID);
												if (clusterName != null) {
													ent.addParameter("Name",
															clusterName);
												}
												ent.setName("Cluster");
												ent.setUniqueId(clusterID);
												continue;
											}
										} // if(index >=0)
									} //param != null
								} //paramHex != null
							} //end if a valid vsanid
						} // if(vsanidEnIndex >=0)
					}
				} //null
			}
			// Every path that does not reach the continue above removes the entity, including null
			// entities and rows whose name does not start with the OID; i steps back to keep the
			// next row in place.
			avantiClusterList.remove(i);
			// This should reduce the for count since we removed a value.
			i--;
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Add the nodeXref to the port entity
	 */
	private void addNode2PortXref(Vector avantiNodeList, Vector avantiPortList) {
		String methodName = "addNode2PortXref";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < avantiNodeList.size(); i++) {
			Entity nodeEntity = (Entity) avantiNodeList.elementAt(i);
			if (nodeEntity != null) {

				String ifIndex = nodeEntity.getUniqueId();

				if (ifIndex != null) {

					for (int j = 0; j < avantiPortList.size(); j++) {
						Entity portEntity = (Entity) avantiPortList
								.elementAt(j);
						if (portEntity != null) {

							String name = portEntity.getName();
							//the name looks something like this
							// 6.82.3.fc7d648ce1e00001
							//where 82 is the ifIndex for this port
							if ((name != null) && (name.indexOf(ifIndex) != -1)) {
								String portWwn = portEntity.getUniqueId();
								if (portWwn != null) {
									try {
										nodeEntity
												.addXrefs(ifIndex, portWwn);
									} catch (Exception e) {
										if (traceLogger != null
												&& traceLogger.isLogging()) {
											traceLogger
													.text(
															IRecordType.TYPE_MISC_DATA,
															this,
															methodName,
															" Failed to create node to port relationship.");

										}
									}
								}
							}
						}
					}

				}
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Add the nodeXref to the clusternode & clusterXref to the node
	 */
	private void addCluster2NodeXref(Vector avantiClusterList,
			Vector avantiClusterNodeList) {
		String methodName = "addCluster2NodeXref";
		String clusterAsciiId = null;
		String clusterUniqueId = null;
		String wwn;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < avantiClusterList.size(); i++) {
			Entity clusterEntity = (Entity) avantiClusterList.elementAt(i);
			if (clusterEntity != null) {
				clusterUniqueId = clusterEntity.getUniqueId();

				if (clusterUniqueId != null) {

					for (int j = 0; j < avantiClusterNodeList.size(); j++) {
						Entity nodeEntity = (Entity) avantiClusterNodeList
								.elementAt(j);
						if (nodeEntity != null) {
							String nodeUniqueId;
							nodeUniqueId = nodeEntity.getUniqueId();

							//There is a possibility of null nodes being found
							// here
							if (nodeUniqueId != null
									&& nodeUniqueId.length() > 1) {
								// Node unique ids are hex text. After conversion, the part before
								// the second colon, or the whole text when there is only one
								// colon, must start with the cluster's unique id.
								String asciiNodeUniqueId = convertHexStringToAscii(nodeUniqueId);

								if (asciiNodeUniqueId != null) {
									int clusterIdIndex = asciiNodeUniqueId
											.indexOf(":");

									if (clusterIdIndex != -1) {
										int clusterNameIndex = asciiNodeUniqueId
												.indexOf(":",
														(clusterIdIndex + 1));
										//Sometimes there is no clusterName
										if (clusterNameIndex != -1) {
											clusterAsciiId = asciiNodeUniqueId
													.substring(0,
															clusterNameIndex);
										} else {
											clusterAsciiId = asciiNodeUniqueId;
										}
										if ((clusterAsciiId != null)
												&& (clusterAsciiId
														.startsWith(clusterUniqueId))) {

											for (int k = 0; k < nodeEntity
													.getParameterList().size(); k++) {
												wwn = nodeEntity
														.getParamNameAt(k);
												if (wwn != null
														&& wwn.startsWith("WWN")) {
													wwn = nodeEntity
															.getParamValueAt(k);
													if (wwn != null) {
														try {
															clusterEntity
																	.addXrefs(
																			clusterUniqueId,
																			wwn);

														} catch (Exception e) {
															if (traceLogger != null
																	&& traceLogger
																			.isLogging()) {
																traceLogger
																		.text(
																				IRecordType.TYPE_MISC_DATA,
																				this,
																				methodName,
																				" Failed to create node to port relationship.");
															}
														}
														// A matched node is removed, so it is linked to at
														// most one cluster; j steps back to keep the next
														// node in place.
														avantiClusterNodeList
																.remove(j);
														j--;
														break;
													}
												}
											}
										}
									}
								}
							}
						}

					}
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Method to set the Mode and State values from a number.
	 * Mode: 1 = Initiator 2 = Target 3 = Mgmt; State: 1 = Up 2 = Down
	 */
	private void setAvantiPortStateAndMode(Vector list) {

		String methodName = "setAvantiPortStateAndMode";
		String value = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity ieEntity = (Entity) list.elementAt(i);
			if (ieEntity != null) {
				for (int j = 0; j < ieEntity.getParameterList().size(); j++) {

					Parameter param = (Parameter) ieEntity.getParameterList()
							.elementAt(j);
					if (param != null) {
						if (param.getName().equals("Mode")) {
							value = param.getValue();
							if (value != null) {
								// Values outside the listed codes are left as they are, both for
								// Mode and for State.
								if (value.equals("1")) {
									param.setValue("Initiator");
								} else if (value.equals("2")) {
									param.setValue("Target");
								} else if (value.equals("3")) {
									param.setValue("Mgmt");
								}
							}
						} else if (param.getName().equals("State")) {
							value = param.getValue();
							if (value != null) {
								if (value.equals("1")) {
									param.setValue("Up");
								} else if (value.equals("2")) {
									param.setValue("Down");
								}
							}
						}

					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Method to set the Interface Status value from a number.
	 * 1 = Up 2 = Down 3 = Testing ... 7 = LowerLayerDown
	 */
	private void setAvantiNodeStatus(Vector list) {
		String methodName = "setAvantiNodeStatus";
		String value = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity ieEntity = (Entity) list.elementAt(i);
			if (ieEntity != null) {
				for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
					Parameter param = (Parameter) ieEntity.getParameterList()
							.elementAt(j);

					if (param != null && param.getName().equals("Interface Status")) {
						value = param.getValue();
						if (value != null) {
							if (value.equals("1")) {
								param.setValue("Up");
							} else if (value.equals("2")) {
								param.setValue("Down");
							} else if (value.equals("3")) {
								param.setValue("Testing");
							} else if (value.equals("4")) {
								param.setValue("Unknown");
							} else if (value.equals("5")) {
								param.setValue("Dormant");
							} else if (value.equals("6")) {
								param.setValue("NotPresent");
							} else if (value.equals("7")) {
								param.setValue("LowerLayerDown");
							}
						}
					}

				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Method to set the blade Status value from a number.
	 * 1 = Unknown 2 = OK ... 18 = PowerCycled
	 */
	private void setBladeStatus(Vector list) {
		String methodName = "setBladeStatus";
		String value = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity ieEntity = (Entity) list.elementAt(i);
			if (ieEntity != null) {
				for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
					Parameter param = (Parameter) ieEntity.getParameterList()
							.elementAt(j);

					if (param != null && param.getName().equals("Status")) {
						value = param.getValue();
						if (value != null) {
							if (value.equals("1")) {
								param.setValue("Unknown");
							} else if (value.equals("2")) {
								param.setValue("OK");
							} else if (value.equals("3")) {
								param.setValue("Disabled");
							} else if (value.equals("4")) {
								param.setValue("OkButDiagFailed");
							} else if (value.equals("5")) {
								param.setValue("Boot");
							} else if (value.equals("6")) {
								param.setValue("SelfTest");
							} else if (value.equals("7")) {
								param.setValue("Failed");
							} else if (value.equals("8")) {
								param.setValue("Missing");
							} else if (value.equals("9")) {
								param.setValue("MismatchWithParent");
							} else if (value.equals("10")) {
								param.setValue("MismatchConfig");
							} else if (value.equals("11")) {
								param.setValue("DiagFailed");
							} else if (value.equals("12")) {
								param.setValue("Dormant");
							} else if (value.equals("13")) {
								param.setValue("OutOfServiceAdmin");
							} else if (value.equals("14")) {
								param.setValue("OutOfServiceEnvTemp");
							} else if (value.equals("15")) {
								param.setValue("PoweredDown");
							} else if (value.equals("16")) {
								param.setValue("PoweredUp");
							} else if (value.equals("17")) {
								param.setValue("PowerDenied");
							} else if (value.equals("18")) {
								param.setValue("PowerCycled");
							}
						}
					}

				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Adds the WWN of each port to the port list of its VSAN, where the VSAN
	 * id is the last index of the entity name.
	 */
	private void addVportToVsan(Vector list, Hashtable hash) {

		String methodName = "addVportsToVsan";
		String name, wwn, vsan;
		Vector obj = null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < list.size(); i++) {
			Entity ieEntity = (Entity) list.elementAt(i);
			if (ieEntity != null) {
				wwn = ieEntity.getUniqueId();
				name = ieEntity.getName();
				//3.1.1.7, we need to get 7.
				if (name != null && wwn != null) {
					int index = name.lastIndexOf(".");
					if (index != -1) {
						vsan = name.substring((index + 1));
						if (vsan != null) {
							obj = (Vector) hash.get(vsan);
							if (obj == null) {
								obj = new Vector();

							}
							obj.add(wwn);
							hash.put(vsan, obj);

						}
					}

				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * set current name of fabric by picking the greatest switch name
	 * and concating "san_" to it
	 */
	private void setPhysicalFabricName(Vector physicalSwitchList, Vector sanList) {

		String methodName = "setPhysicalFabricName";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Starts from the empty string, which any non-empty name exceeds; each switch contributes
		// its first name parameter that is greater than the current choice. Example: switches sw-a
		// and sw-b give san_sw-b.
		String switchForSanName = "";

		for (Object iEntity : physicalSwitchList) {
			Vector paramList = ((Entity) iEntity).getParameterList();
			for (Object param : paramList) {
				String paramname = ((Parameter) param).getName();
				if (paramname.equalsIgnoreCase("name")) {
					String switchName = (((Parameter) param).getValue());
					if (switchForSanName.compareTo(switchName) < 0) {
						switchForSanName = switchName;
						break;
					}
				}
			}
		}

		String sanName = "san_" + switchForSanName;
		for (Object san : sanList) {
			Vector paramList = ((Entity) san).getParameterList();
			for (Object param : paramList) {
				String paramname = ((Parameter) param).getName();
				if (paramname.equalsIgnoreCase("name")) {
					((Parameter) param).setValue(sanName);
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Finds the first port channel whose Links list contains wwpn, compared case-insensitively,
	 * and rewrites that entry as wwpn:linkedWwpn; Links A;B with wwpn B and linked C becomes
	 * A;B:C. It returns the channel it changed, or null when none contains the port. A rewritten
	 * entry no longer equals wwpn, so a port is paired at most once.
	 */
	private Entity updatePortChannelLinkForPort (String wwpn, String linkedWwpn) {
		String methodName = "updatePortChannelLinkForPort";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, wwpn, linkedWwpn);
		}

		Entity e = null;

		boolean updated = false;
		if (this.portChannels != null) {
			for (int i=0;i<this.portChannels.size();i++) {
				e = this.portChannels.get(i);
				Vector params = e.getParameterList();
				if (params != null) {
					for (int j=0;j<params.size();j++) {
						Parameter p = (Parameter)params.get(j);
						String name = p.getName();
						if (name.equals("Links")) {
							String[] linksArr = p.getValue().split(";");
							String links = "";
							for (int k=0;k<linksArr.length;k++) {
								if (linksArr[k].equalsIgnoreCase(wwpn)) {
									linksArr[k] = wwpn + ":" + linkedWwpn;
									updated = true;
								}
								links = links.concat(linksArr[k]).concat(";");
							}
							links = links.substring(0, links.length()-1);
							p.setValue(links);
							break;
						}
					}
				}
				if (updated) {
					break;
				}
			}
			if (!updated) {
				e = null;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, e);
		}
		return e;
	}

	/**
	 * Sets the Type of portEntity from the first type row that holds the operational mode or the
	 * port type for this id, matched by OID followed by .id. With one value that value is used;
	 * with both, the larger code wins, so type 1 and mode 2 give 2, F_Port. Non-numeric codes in
	 * the two-value case are traced and leave Type unchanged.
	 */
	private void determinePortType(Entity portEntity, Vector<Entity> portTypeList, String id) {
		String methodName = "determinePortType";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object [] { portEntity, portTypeList, id } );
		}

		for (Entity typeEntity : portTypeList) {
			//find both the type & oper mode for this interface (index)
			String adminMode = null;
			String opMode = null;
			for (Parameter param : (Vector<Parameter>) typeEntity.getParameterList()) {
				if (param.getName().equals(CISCOFCIFPORTOPMODE + "." + id)) {
					opMode = param.getValue();
					break;
				}
			}
			for (Parameter param : (Vector<Parameter>) typeEntity.getParameterList()) {
				if (param.getName().equals(CISCOFCIFPORTTYPE + "." + id)) {
					adminMode = param.getValue();
					break;
				}
			}

			//figure out the port type for this port
			if (adminMode == null && opMode != null) {
				portEntity.addOrUpdateParameter("Type", getPortType(opMode));
				break;
			} else if (adminMode != null && opMode == null) {
				portEntity.addOrUpdateParameter("Type", getPortType(adminMode));
				break;
			} else if (adminMode != null && opMode != null) {
				try {
					//use the higher of the admin and operational type
					int type = Math.max(Integer.parseInt(adminMode), Integer.parseInt(opMode));
					portEntity.addOrUpdateParameter("Type", getPortType(Integer.toString(type)));
					break;
				} catch (NumberFormatException nfe) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, nfe, "Unable to determine port type for uniqueId " + id);
					}
					break;
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Only the listed fields are reset: the NPV lists, result and the two hashtables keep their
	 * objects between scans, and invoke clears the hashtables itself.
	 */
	protected void initializeVectors(boolean b) {
		/***********************************************************
		 * Allocates the working lists before a scan (true) and releases
		 * them after the scan (false).
		 ***********************************************************/
		if (b) {
			if (null == sanList)
				sanList = new Vector();
			if (null == portListWwn)
				portListWwn = new Vector();
			if (null == physicalSwitchList)
				physicalSwitchList = new Vector();
			if (null == portMembershipList)
				portMembershipList = new Vector();
			if (null == localIeList)
				localIeList = new Vector();
			if (null == vsanList)
				vsanList = new Vector();
			if (null == ieList)
				ieList = new Vector();
			if (null == portList)
				portList = new Vector();
			if (null == atpList)
				atpList = new Vector();
			if (null == attachedNodeList)
				attachedNodeList = new Vector();
			if (null == bladeOperStat)
				bladeOperStat = new Vector();
			if (null == bladeList)
				bladeList = new Vector();
			if (null == avantiNodeList)
				avantiNodeList = new Vector();
			if (null == avantiPortList)
				avantiPortList = new Vector();
			if (null == avantiInterfaceList)
				avantiInterfaceList = new Vector();
			if (null == avantiClusterList)
				avantiClusterList = new Vector();
			if (null == portTrunkList)
				portTrunkList = new Vector();
			if (null == vsanVector)
				vsanVector = new Vector();
			if (null == avantiClusterNodeList)
				avantiClusterNodeList = new Vector();
			if (null == portChannels)
				this.portChannels = new Vector();

		} else {
			sanList = null;
			portListWwn = null;
			physicalSwitchList = null;
			portMembershipList = null;
			localIeList = null;
			vsanList = null;
			ieList = null;
			portList = null;
			atpList = null;
			attachedNodeList = null;
			bladeOperStat = null;
			bladeList = null;
			avantiNodeList = null;
			avantiPortList = null;
			avantiInterfaceList = null;
			avantiClusterList = null;
			portTrunkList = null;
			vsanVector = null;
			avantiClusterNodeList = null;
			this.portChannels = null;
		}

	}

	/**
	 * Recognises the management URL and SNMP address values that invoke adds, so getSubstring
	 * never trims them even when they are long.
	 */
	private boolean isAddress(String value) {
		return value.startsWith("https://") || value.startsWith("snmp://")
				|| value.startsWith("http://");
	}
}
