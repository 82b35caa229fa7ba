/*
 * Scans one Fibre Channel switch over SNMP and turns the answers into a topology XML document,
 * which is handed to processXMLDeltaScan. invoke resolves the target and checks the switch type.
 * It then runs one runProcess query per group of OIDs into instance-field lists and joins them on
 * WWN and interface index. topologyXmlGenerator trims unique IDs, builds cross references between
 * fabric, VSAN, switch, port, blade, node and cluster entities, maps raw SNMP codes to words, and
 * appends XML for each list to the result field. Many steps read parameters that earlier steps
 * renamed or added, so the call order in invoke and topologyXmlGenerator must be kept.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.discovery.snmp.scanner.data.Parameter;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.snmp.SnmpSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Inherits the query helpers, the OID name constants and the fields scanId, switchIpAddress,
 * iEntity, queryRetryCount and ERROR_FLAG from SNMPScanner. The working lists below are instance
 * fields that invoke fills and topologyXmlGenerator consumes, so they carry state from one of
 * those methods to the other.
 */
public class CiscoMDSScanner extends SNMPScanner {

    static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
    static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
    private static final String className = CiscoMDSScanner.class.getName();
    private static final String SCANNERNAME = "CiscoMDS";
    /**
     * Minimum length at which getSubstring considers trimming a value. A value shorter than 16
     * characters is never trimmed.
     */
    private int WWNSIZE = 16;
    /**
     * Prefix of the scan ID built by getMgmtServerHeader. The unique ID passed to that method,
     * which is the resolved IP address, is appended to it.
     */
    private static final String OUTBAND_TOPOLOGY_SCANNER = "OutbandCiscoScanner:";

    /**
     * Accumulates the XML document. invoke seeds it with the header, and topologyXmlGenerator and
     * printVsanXml append entity XML to it.
     */
    private String result = new String();
    /**
     * Holds fabric entities carrying the principal switch WWN per VSAN until generateFabricName
     * replaces them with at most one entity named by the fabric name.
     */
    private Vector sanList = new Vector();
    /**
     * Port WWN rows. getPortList copies the other and speed parameters into these same entity
     * objects, so later readers such as convertport2WWN and setNodeXml see the merged parameters.
     */
    private Vector portListWwn = new Vector();
    private Vector physicalSwitchList = new Vector();
    private Vector portMembershipList = new Vector();
    private Vector localIeList = new Vector();
    private Vector vsanList = new Vector();
    private Vector ieList = new Vector();
    private Vector portList = new Vector();
    private Vector atpList = new Vector();
    private Vector attachedNodeList = new Vector();
    private Vector bladeOperStat = new Vector();
    private Vector bladeList = new Vector();
    private Vector avantiNodeList = new Vector();
    private Vector avantiPortList = new Vector();
    private Vector avantiInterfaceList = new Vector();
    private Vector avantiClusterList = new Vector();
    /**
     * Maps an attached port index (the value of a port-other attach index parameter) to the first
     * instance component of that parameter's OID, which createTrunkConnection reads as a VSAN ID.
     * createAttachPortIndexMap fills it, and no method here clears it, so entries stay for the
     * life of the object.
     */
    private Hashtable vSanAtpHash = new Hashtable();
    /**
     * Maps a VSAN ID to a Vector of attached end-device port WWNs. createTrunkConnection and
     * addVportToVsan fill it, and printVsanXml reads it when writing each VSAN's port references.
     */
    private Hashtable attachedPortHash = new Hashtable();
    /**
     * Resolved IP address of the target. invoke sets it, and generateFabricName uses it as the
     * first switch of its walk.
     */
    private String ipAddress;

    private Vector portTrunkList = new Vector();
    /**
     * VSAN IDs of ports whose mode starts with 3, collected by parseAvantiPortParams.
     * parseAvantiClusterParams removes each ID as it builds a cluster from it, so each such VSAN
     * yields at most one cluster.
     */
    private Vector vsanVector = new Vector();
    private Vector avantiClusterNodeList = new Vector();

    /**
     * Port channel entities. processPortChannelList adds their Links parameter, and
     * updatePortChannelLinkForPort rewrites those links in place while port cross references are
     * built.
     */
    private Vector<Entity> portChannels = new Vector<Entity>();

    /**
     * Replaces raw codes in place in every entity of the list. Numeric Type codes become port type
     * names, State codes become status words, and Physical Port Number is rewritten from an
     * interface index into a card and port string. Values with no matching code stay as they were.
     * Because the original numbers are lost, any step that compares raw Type, State or port index
     * values must run before this.
     */
    private void setPortTypeValue(Vector plist) {
        String value;
        String methodName = "setPortTypeValue";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < plist.size(); i++) {
            Entity pentity = (Entity) plist.elementAt(i);
            for (int k = 0; k < pentity.getParameterList().size(); k++) {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);
                if (param.getName().equals("Type")) {
                    value = param.getValue();
                    // Code 14 has no entry in this chain, so a port of that type keeps its numeric
                    // value.
                    if (value.equals("1"))
                         param.setValue("auto");
                    else if (value.equals("2"))
                         param.setValue("F_Port");
                    else if (value.equals("3"))
                         param.setValue("FL_PORT");
                    else if (value.equals("4"))
                         param.setValue("E_PORT");
                    else if (value.equals("5"))
                         param.setValue("B_PORT");
                    else if (value.equals("6"))
                         param.setValue("FX_PORT");
                    else if (value.equals("7"))
                         param.setValue("SD_PORT");
                    else if (value.equals("8"))
                         param.setValue("TL_PORT");
                    else if (value.equals("9"))
                         param.setValue("N_PORT");
                    else if (value.equals("10"))
                         param.setValue("NL_PORT");
                    else if (value.equals("11"))
                         param.setValue("NX_PORT");
                    else if (value.equals("12"))
                         param.setValue("TE_PORT");
                    else if (value.equals("13"))
                         param.setValue("FV_PORT");
                    else if (value.equals("15"))
                         param.setValue("ST_PORT");
                    else if (value.equals("16"))
                         param.setValue("NP_PORT");
                    else if (value.equals("17"))
                         param.setValue("TF_PORT");
                    else if (value.equals("18"))
                         param.setValue("TNP_PORT");
                } else if (param.getName().equals("State")) {
                    // Only the five listed State codes are mapped; any other value stays as the
                    // query returned it.
                    if (param.getValue().equals("1"))
                        param.setValue("Unknown");
                    else if (param.getValue().equals("2"))
                        param.setValue("Online");
                    else if (param.getValue().equals("3"))
                        param.setValue("Offline");
                    else if (param.getValue().equals("4"))
                        param.setValue("Testing");
                    else if (param.getValue().equals("5"))
                        param.setValue("Failed");
                } else if (param.getName().equals("Physical Port Number")) {
                    // The value must be a decimal integer. A non-numeric value throws
                    // NumberFormatException, which topologyXmlGenerator wraps and rethrows. The
                    // top byte of the index selects which layout is decoded below; any other top
                    // byte leaves the value unchanged.
                    int ifIndex = Integer.parseInt(param.getValue());
                    if ((ifIndex >> 24) == 1) {
                        // Card is bits 19-23 plus one, and port is bits 12-18 plus one. For
                        // example, 0x01081000 (17305600) has top byte 1, card 2 and port 2.
                        int card = ((ifIndex >> 19) & (0x001F)) + 1;
                        int port = ((ifIndex >> 12) & (0x007F)) + 1;

                        // Ports below 10 are padded to two digits, so the result reads as the card
                        // followed by a two-digit port: card 2 port 2 gives 202, and card 2 port
                        // 15 gives 215.
                        if (port < 10) {
                            param.setValue(card + "0" + port);
                        } else {
                            param.setValue(new String(card + "" + port));
                        }
                    } else if ((ifIndex >> 24) == 30) {
                        // For top byte 30, only the low 13 bits plus one are used; for example,
                        // 0x1E000004 gives 5.
                        int vfcPort = (ifIndex & (0x00001FFF)) + 1;
                        param.setValue("" + vfcPort);
                    } else if ((ifIndex >> 24) == 14) {
                        // For top byte 14, the port is the low 14 bits, dpp is bits 14-18 and slot
                        // is bits 19-23, each plus one. For example, 0x0E004004 gives slot 1, dpp
                        // 2 and port 5.
                        int portNumber = (ifIndex & (0x00003FFF)) + 1;
                        int dpp = ((ifIndex >> 14) & (0x001F)) + 1;
                        int slot = ((ifIndex >> 19) & (0x001F)) + 1;

                        // dpp and port are each padded to at least two digits, giving slot, dpp
                        // and port in that order. The example above gives 10205.
                        String temp = slot + "" + (dpp < 10 ? "0" + dpp : dpp) + "" + (portNumber < 10 ? "0" + portNumber : portNumber);
                        // The longest possible result is nine characters: a two-digit slot, a
                        // two-digit dpp and a five-digit port such as 16384. Above eight
                        // characters the dpp is dropped and the value falls back to slot then
                        // port.
                        if (temp.length() > 8) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "port: " + temp + " was larger than 8 and it was set as sspp, instead of ssddpp");
                            }
                            if (portNumber < 10)
                                temp = slot + "0" + portNumber;
                            else
                                temp = slot + "" + portNumber;
                            param.setValue(temp);
                        } else {
                            param.setValue(temp);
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
     * Performs the same in-place replacement as setPortTypeValue, but for attached ports, whose
     * Type is the two-hex-digit code that createTrunkConnection cut from the attached port name
     * value. Codes 84 and FE, named E_Port and TE_Port here, are the values createTrunkConnection
     * and FilterSwitchPorts test, so both must read the list before this call. Unlisted codes and
     * parameters other than Type are untouched.
     */
    private void setAttachedPortType(Vector plist) {
        String value;
        String methodName = "setAttachedPortType";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < plist.size(); i++) {
            Entity pentity = (Entity) plist.elementAt(i);
            for (int k = 0; k < pentity.getParameterList().size(); k++) {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);
                if (param.getName().equals("Type")) {
                    value = param.getValue();
                    if (value.equals("0"))
                        param.setValue("unknown");
                    else if (value.equals("01"))
                        param.setValue("N_Port");
                    else if (value.equals("02"))
                        param.setValue("NL_PORT");
                    else if (value.equals("03"))
                        param.setValue("F/NL_Port");
                    else if (value.equals("7F"))
                        param.setValue("Nx_PORT");
                    else if (value.equals("81"))
                         param.setValue("F_Port");
                    else if (value.equals("82"))
                         param.setValue("FL_PORT");
                    else if (value.equals("84"))
                         param.setValue("E_Port");
                    else if (value.equals("85"))
                         param.setValue("B_PORT");
                    else if (value.equals("FF"))
                         param.setValue("TL_PORT");
                    else if (value.equals("FE"))
                         param.setValue("TE_Port");
                    else if (value.equals("FD"))
                         param.setValue("SD_PORT");
                    else if (value.equals("FC"))
                        param.setValue("FV_Port");
                    else if (value.equals("FB"))
                        param.setValue("NV_PORT");
                    else if (value.equals("31"))
                        param.setValue("Unavailable");
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * For each interconnect element, replaces the numeric Type with a word and splits the hex
     * Vendor ID value into vendor, model and release strings. The vendor replaces the Vendor ID
     * value in place, while Model and Release Code are appended as new parameters. The appended
     * parameters are reached by the same loop, but their names match neither test, so nothing
     * happens to them.
     */
    private void setConnUnitAttributes(Vector ielist) {
        String value = null;
        String str = null;
        int index = 0;
        // Reused for every Vendor ID value. Each pass of the split loop assigns all three slots,
        // either with a converted field or with null, so nothing carries over from the previous
        // entity.
        String[] arrayStr = new String[3];
        String methodName = "setConnUnitAttributes";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < ielist.size(); i++) {
            Entity ieEntity = (Entity) ielist.elementAt(i);
            for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) ieEntity.getParameterList().elementAt(j);
                if (param.getName().equals("Type")) {
                    value = param.getValue();
                    if (value.equals("1"))
                        param.setValue("Unknown");
                    else if (value.equals("2"))
                        param.setValue("Other");
                    else if (value.equals("3"))
                        param.setValue("Switch");
                    else if (value.equals("4"))
                        param.setValue("Hub");
                    else if (value.equals("5"))
                        param.setValue("Bridge");
                } else if (param.getName().equals("Vendor ID")) {
                    // The first 8 characters are skipped. The rest holds three fields, each
                    // ending in "00". A field with no "00" after it takes the rest of the value.
                    value = param.getValue().substring(8);
                    // The substring call above throws StringIndexOutOfBoundsException when the
                    // value has fewer than 8 characters. For example, a remainder of
                    // 41420044430045 yields the hex fields 4142, 4443 and 45, each passed to
                    // convertHexStringToAscii.
                    for (int k = 0; k < 3; k++) {
                        index = value.indexOf("00");
                        if (index < 0) {
                            // Once no 00 remains, the remaining slots become null and the matching
                            // parameters are not added below. An empty remainder also yields null.
                            arrayStr[k] = value.length() > 0 ? convertHexStringToAscii(value) : null;
                            value = "";
                            continue;
                        }
                        str = value.substring(0, index);
                        arrayStr[k] = convertHexStringToAscii(str);
                        str = value.substring(index + 2);
                        value = str.toString();
                    }
                    // Only non-null parts are written, so a Vendor ID with nothing after the first
                    // 8 characters keeps its raw value.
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
     * Fills gaps in Vendor ID, Model, Serial Number and Release Code across the physical switches
     * and interconnect elements. The first pass records which of the four each entity already has
     * and collects values. The second pass appends each collected value an entity lacks. The
     * entity objects in both lists are changed, not copied.
     */
    private void shareVpdAttributes(Vector physlist, Vector ielist) {
	    String vendor = null;
	    String model = null;
	    String serial = null;
	    String version = null;
	    Entity entity = null;
	    Parameter parm = null;
        ArrayList<Entity> temp = new ArrayList<Entity>(physlist.size() + ielist.size());
        // Bit mask per merged entity: 1 for Vendor ID, 2 for Model, 4 for Serial Number and 8 for
        // Release Code. For example, 5 means the entity already has Vendor ID and Serial Number,
        // so only Model and Release Code are added to it.
        int[] attrMap = new int[physlist.size()+ielist.size()];

        // Only modify the physical switch list and ie list.  Merge them together for
        // iteration
        temp.addAll(physlist);
        temp.addAll(ielist);

        // Identify the first known value for a switch attribute
        for (int i = 0; i < temp.size(); i++) {
            int mapVal = 0;
            entity = temp.get(i);
            // Parameters are visited from last to first, so within one entity the earliest
            // parameter of a name is the one left in the variable. Across entities, each later
            // entity that has a value replaces the one held.
            for (int j = entity.getParameterList().size() - 1; j >= 0; j--) {
                parm = (Parameter) entity.getParameterList().elementAt(j);
                String name = parm.getName();
                String value = parm.getValue();

                // Null or empty values do not count as present, so such an entity still receives
                // the shared value.
                if (value == null || value.length() == 0) {
                    // Do nothing - no value for this attribute

                } else if (name.equals("Vendor ID")) {
                    vendor = value;
                    mapVal++;
                } else if (name.equals("Model")) {
                    model = value;
                    mapVal+=2;
                } else if (name.equals("Serial Number")) {
                    serial = value;
                    mapVal+=4;
                } else if (name.equals("Release Code")) {
                    version = value;
                    mapVal+=8;
                }
            }

            // Save the attribute map
            attrMap[i] = mapVal;

            // If all values were found, no need to continue searching
            if (vendor != null &&
                model != null &&
                serial != null &&
                version != null) {

                // The scan stops after the first entity at which all four values are known,
                // whether they came from that entity or from earlier ones.
                break;
            }
        }

        // Update all switch/ie entities that are missing attributes
        for (int i = 0; i < temp.size(); i++) {
        	entity = temp.get(i);

            // If a parameter is missing, add the value found on another
            // entity
            if ((attrMap[i] & 1) == 0 &&
                vendor != null) {

                // A value is added only when some entity supplied it. If no entity had a serial
                // number, for example, none gets one.
                entity.addParameter("Vendor ID", vendor);
            }
            if ((attrMap[i] & 2) == 0 &&
                    model != null) {

                entity.addParameter("Model", model);
            }
            if ((attrMap[i] & 4) == 0 &&
                serial != null) {

                entity.addParameter("Serial Number", serial);
            }
            if ((attrMap[i] & 8) == 0 &&
                version != null) {

                entity.addParameter("Release Code", version);
            }
        }
    }

    /**
     * Builds the document type and XML header for this scanner. As a side effect it sets the
     * inherited scanId to the prefix plus uniqueId. processXMLDeltaScan and the response header
     * later read that scanId, so this must run before them.
     */
    public String getMgmtServerHeader(String address, String name, String uniqueId) {
        String methodName = "getMgmtServerHeader";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        String str = new String();
        Entity IEntity = new Entity();

        scanId = OUTBAND_TOPOLOGY_SCANNER + uniqueId;

        str = str.concat(IEntity.setDocType(SCANNERNAME));
        str = str.concat(IEntity.setXmlHeader(address, name, scanId, "5.2.4.1"));
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return str;
    }

    /**
     * Indexes entities by the value of their parameter named key, writing into the caller's map.
     * When two entities share a value, the later one replaces the earlier unless the stored one
     * has a State of 2, which then keeps its place. For example, ports A (State 1) and B (State 2)
     * with the same WWN leave B stored in either order. An entity with several matching parameters
     * is stored under each value, and one with none is left out.
     */
    private void convertVector2TreeMap(Vector vec, TreeMap hasht, String key) {
        String value;
        String methodName = "convertVector2TreeMap";
        boolean doNotAdd = false;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < vec.size(); i++) {
            Entity ieEntity = (Entity) vec.elementAt(i);
            for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) ieEntity.getParameterList().elementAt(j);
                if (param.getName().equals(key)) {
                    value = param.getValue();
                    Entity en = (Entity) hasht.get(value);
                    if (en != null) {
                        for (int k = 0; k < en.getParameterList().size(); k++) {
                            Parameter duplicateEn = (Parameter) en.getParameterList().elementAt(k);
                            if (duplicateEn.getName().equals("State")) {
                                String State = duplicateEn.getValue();
                                if (State.equals("2")) {
                                    doNotAdd = true; // keep an existing entry with the same key that is online
                                    break;
                                }
                            }
                        }
                    }
                    // The flag is cleared here so the next matching parameter is judged on its
                    // own.
                    if (!doNotAdd)
                        hasht.put(param.getValue(), ieEntity);
                    else
                        doNotAdd = false;
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Joins the three port queries on WWN. Each entity from Wwn gains every non-WWN parameter of
     * the Other and Speed entities with the same WWN. Ports whose Physical Port Number equals a
     * port channel IfIndex are left out, so a channel appears only through portChannels. invoke
     * calls this before setPortTypeValue, so Physical Port Number still holds the raw interface
     * index compared here.
     */
    private Vector getPortList(Vector Other, Vector Speed, Vector Wwn, Vector portChannels) {
        String methodName= "getPortList";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        Vector vPort = new Vector();
        TreeMap tOther = new TreeMap();
        TreeMap tSpd = new TreeMap();
        TreeMap tWwn = new TreeMap();

        convertVector2TreeMap(Other, tOther, "WWN");
        convertVector2TreeMap(Speed, tSpd, "WWN");
        convertVector2TreeMap(Wwn, tWwn, "WWN");

        // Collects only the first IfIndex parameter of each port channel.
        HashSet<String> portChannelIds = new HashSet<String>(portChannels.size());
        for(int i=0; i < portChannels.size(); i++) {
            Entity portChannel = (Entity)portChannels.get(i);
            Vector params = portChannel.getParameterList();
            for(int j=0; j < params.size(); j++) {
                Parameter param = (Parameter)params.get(j);
                if(param.getName().equals("IfIndex")) {
                    portChannelIds.add(param.getValue());
                    break;
                }
            }
        }

        // Iteration follows the sorted WWN keys of tWwn, so the result is ordered by WWN string.
        // The Other and Speed maps are consulted only for keys that tWwn has.
        Iterator keys = tWwn.keySet().iterator();
        while (keys.hasNext()) {
            Object obj = keys.next();
            Entity wwnEntity = (Entity) tWwn.get(obj);
            if (wwnEntity != null) {
                boolean isportchannel = false;

                Entity otherEntity = (Entity) tOther.get(obj);
                if(otherEntity != null ) {
                    for (int j = 0; j < otherEntity.getParameterList().size(); j++) {
                        Parameter param = (Parameter) otherEntity.getParameterList().elementAt(j);
                        // When a match is found, parameters already copied from the Other entity
                        // stay on the Wwn entity, but that entity is not added to the result.
                        if(param.getName().equals("Physical Port Number") && portChannelIds.contains(param.getValue())) {
                            isportchannel = true;
                            break;
                        }
                        if(!param.getName().equals("WWN")) {
                            wwnEntity.addParameter(param.getName(), param.getValue());
                        }
                    }
                }

                if(!isportchannel) {
                    Entity speedEntity = (Entity) tSpd.get(obj);
                    if (speedEntity != null) {
                        for (int j = 0; j < speedEntity.getParameterList().size(); j++) {
                            Parameter param = (Parameter) speedEntity.getParameterList().elementAt(j);
                            if(!param.getName().equals("WWN")) {
                                wwnEntity.addParameter(param.getName(), param.getValue());
                            }
                        }
                    }

                    // The returned entities are the same objects held in portListWwn, so the
                    // copied parameters are visible through that field too.
                    vPort.add(wwnEntity);
                }
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Received empty wwnEntity" + Wwn);
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return vPort;
    }

    /**
     * Runs the scan with no job logger, so error messages that invoke would send to a job logger
     * are dropped.
     */
    public Response invoke(String scannerName, String[] targetIp) throws SnmpSocketException, UnknownHostException,
            Exception, MissingUniqueIdException {
        String methodName = "invoke(scannerName, targetIp)";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        Response r = invoke(scannerName, targetIp, null);

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return r;
    }

    /**
     * Performs one full scan of target[0]; only that element of the array is used. Returns an
     * error Response with an empty body when the address is not the expected switch type. Throws
     * MissingUniqueIdException when the principal switch query returns nothing. Lets runProcess's
     * exception out when a query keeps failing after its retries.
     */
    public Response invoke(String scannerName, String[] target, ILogger jobLogger) throws SnmpSocketException,
            UnknownHostException, Exception, MissingUniqueIdException{
        Vector portListOther = new Vector();
        Vector portListSpeed = new Vector();
        String methodName = "invoke";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "CiscoInvoke: " + scannerName + " on target = " + target[0]
                    + ", @ " + Calendar.getInstance().getTime());
        }
        switchIpAddress = target[0];

        String[] sanParam = { CISCODMPRINCIPALSWITCHWWN };
        String[] vSanParam = { CISCOVSANNAME, CISCOVSANOPERSTATE, CISCOVSANADMINSTATE };
        String[] physicalSwitchParam = { CISCOFCFEELEMENTNAME, SYSNAME, SYSLOCATION, SYSDESCR, SYSCONTACT, SYSOBJECTID, CONNUNITSN_OLD };
        String[] localSwitchParam = { CISCODMLOCALSWITCHWWN, CISCODMDOMAINID, CISCODMSTATE };
        String[] vSwitchParm = { CISCOFCSDOMAINID, CISCOFCSIETYPE, CISCOFCSIELOGICALNAME, CISCOFCSIEINFOLIST, CISCOFCSMGMTID };
        String[] portParmOther = { CISCOFCSPORTTYPE, CISCOFCSPORTSTATE, CISCOFCSPHYSICALPORTNUMBER, CISCOFCSPORTATTACHPORTNAMEINDEX };
        String[] portParmWwn = { CISCOFCIFWWN };
        String[] portParmSpeed = { CISCOIFPHYSADDRESS, CISCOIFIDX, CISCOIFDESCR, CISCOIFXHIGHSPEED };
        String[] attachedPortParm = { CISCOFCSATTACHPORTNAME };
        String[] portMembership = { CISCOVSANIFENTRY };
        String[] trunkOperStatus = { CISCOFCIFTRUNKOPERSTATUS };
        String[] attachedNodeParam = { CISCOFCNSNODENAME, CISCOFCNSFABRICPORTNAME, CISCOFCNSPORTNAME };
        String[] bladeOperStatusParam = { CEFCMODULEOPERSTATUS };
        String[] bladeParam = { ENTPHYSICALNAME, ENTPHYSICALPARENTRELPOS, ENTPHYSICALMODELNAME, ENTPHYSICALSERIALNUM, ENTPHYSICALFIRMWAREREV,
                ENTPHYSICALMFGNAME };
        String[] avantiNodeParam = { CAINTERFACENWWN };
        String[] avantiInterfaceParam = { IFOPERSTATUS, IFDESCR };
        String[] avantiPortParam = { CANPORTPWWN, CANPORTSTATE };
        String[] avantiClusterParam = { FCNAMESERVERSYMBOLICNODENAME };
        String[] avantiClusterNodeParam = { FCNAMESERVERSYMBOLICNODENAME, CISCOFCNSNODENAME };
        String[] portChannelParam = { CISCOPORTCHANNELIFIDX, CISCOPORTCHANNELOPERMODE, CISCOPORTCHANNELSTATUS,
                CISCOPORTCHANNELMEMBERS, CISCOPORTCHANNELMEMBERSTATUS };
        Response r = null;

        String physSwitchWwn = null;

        // getByName throws UnknownHostException for a name that cannot be resolved, which ends the
        // scan before any query. The queries below use target[0] as given, while the resolved
        // address goes to the type check, the header, the URLs and the fabric walk.
        InetAddress ia = InetAddress.getByName(target[0]);
        String ipaddress = ia.getHostAddress();
        setIpAddress(ipaddress);
        // Seeds the result field with the header and sets scanId for the processXMLDeltaScan call
        // below.
        result = getMgmtServerHeader(target[0], scannerName, ipaddress);

        // Before going further, ensure that this is a MDS switch.
        setScanType(6);
        // Only a return value of 1 continues; any other value takes the error branch.
        if (isCiscoMdsSwitch(ipaddress, jobLogger) == 1) {
            physicalSwitchList = runProcess(target[0], physicalSwitchParam);

            // Remember the physical switch wwn so it can be used later
            if (physicalSwitchList!=null && physicalSwitchList.size()>0) {
                // Only the first physical switch entity is read for its element name. That name
                // becomes the prefix of every port channel's unique ID in processPortChannelList.
                Entity physSwitch = (Entity)physicalSwitchList.elementAt(0);
                String wwnParmName = getOidName(CISCOFCFEELEMENTNAME);

                for (int i=0; i<physSwitch.getParameterList().size(); i++) {
                    if (physSwitch.getParamNameAt(i).equalsIgnoreCase(wwnParmName)) {
                        physSwitchWwn = physSwitch.getParamValueAt(i);
                        break;
                    }
                }
            }

            sanList = runProcess(target[0], sanParam);
            vsanList = runProcess(target[0], vSanParam);

            // setVSanId turns each VSAN name's OID instance suffix into a VSAN ID parameter, which
            // getVsanId then reads to build the VSAN list for the refresh call. The refresh runs
            // before every query that follows it.
            setVSanId(vsanList);
            refreshCiscoFcsMib(ipaddress, getVsanId(vsanList));
            localIeList = runProcess(target[0], localSwitchParam);
            ieList = runProcess(target[0], vSwitchParm);
            portMembershipList = runProcess(target[0], portMembership);
            portTrunkList = runProcess(target[0], trunkOperStatus);
            portListOther = runProcess(target[0], portParmOther);
            portListWwn = runProcess(target[0], portParmWwn);
            portListSpeed = runProcess(target[0], portParmSpeed);
            atpList = runProcess(target[0], attachedPortParm);
            attachedNodeList = runProcess(target[0], attachedNodeParam);
            bladeOperStat = runProcess(target[0], bladeOperStatusParam);
            bladeList = runProcess(target[0], bladeParam);
            avantiNodeList = runProcess(target[0], avantiNodeParam);
            avantiInterfaceList = runProcess(target[0], avantiInterfaceParam);
            avantiPortList = runProcess(target[0], avantiPortParam);
            avantiClusterList = runProcess(target[0], avantiClusterParam);
            avantiClusterNodeList = runProcess(target[0], avantiClusterNodeParam);
            portChannels = runProcess(target[0], portChannelParam);

            // The port speed list is used to build the wwn-ifidx map. Process
            // this list first so it can be used by later calls.
            processPortListSpeed(portListSpeed);

            // Process port list other. This adds a WWN parameter to each port entry.
            processPortListOther(portListOther);

            // Must run after processPortListOther, because it renames the attach index parameter
            // to Index, after which processPortListOther could no longer find it. getPortList then
            // copies that Index parameter into the port list for setPortContainsPortXrefs.
            createAttachPortIndexMap(portListOther);
            // Runs before getPortList, which reads the port channels' IfIndex values to drop
            // channel rows from the port list.
            if(portChannels.size() > 0)
                processPortChannelList(portChannels, portListSpeed, portListOther, physSwitchWwn);

            portList = getPortList(portListOther, portListSpeed, portListWwn, portChannels);
            removeSuspendedVswitch(localIeList);

            String url = "http://" + ipaddress;
            String snmp = "snmp://" + ipaddress;
            // hardcodeValue calls addParameter on every entity of the list, so these values are
            // added to whatever parameters the queries returned.
            hardcodeValue(vsanList, "PhysicalInfrastructure", "False");
            hardcodeValue(physicalSwitchList, "Management URL Address", url);
            hardcodeValue(physicalSwitchList, "Management SNMP Address", snmp);
            hardcodeValue(physicalSwitchList, "IP Address", ipaddress);
            hardcodeValue(ieList, "Management URL Address", url);
            hardcodeValue(ieList, "Management SNMP Address", snmp);
            hardcodeValue(physicalSwitchList, "Type", "Switch");

            // The check runs only after all queries, so a switch that reports no principal switch
            // WWN still goes through the full query set before the exception.
            if (sanList.isEmpty())
                throw new MissingUniqueIdException();
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Physical switch list = " + physicalSwitchList + "San List = "
                        + sanList + " vsan list = " + vsanList + " localIeList = " + localIeList + " ie List = " + ieList
                        + " port membership list = " + portMembershipList + " port list other = " + portListOther + " port list WWN = "
                        + portListWwn + " port list = " + portList + " Attached port list = " + atpList + " Attached node list = "
                        + attachedNodeList);
            }
            // topologyXmlGenerator appends each entity's XML to the result field itself, so the
            // field read on the next line already holds the full document.
            result.concat(topologyXmlGenerator(jobLogger));

            // The third argument is 0 here and the caller-supplied error code in
            // getScannerHeaderResponse.
            r = processXMLDeltaScan(scanId, result, 0, "MibQueryEngine");

            // A Response can come back without a header, so one is created to make sure the
            // scanner ID can always be set.
            if (r.getHeader() == null) {
                Header hdr = new Header();
                r.setHeader(hdr);
            }
            r.getHeader().setScannerId(scanId);
            
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Cisco MDS XML = " + r);
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "CiscoComplete: " + scannerName + " on target = "
                        + target[0] + ", @ " + Calendar.getInstance().getTime());
            }

            return r;
        } else {
            if (jobLogger != null && jobLogger.isLogging()) {
                jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress", new Object[] { ipaddress });
            }

            r = new Response(Response.RETURN_CODE_ERROR, "");
            return r;
        }
    }

    /**
     * Drops local interconnect entities that have a parameter whose name starts with State and
     * whose value is 12. The index steps back after each removal, so the entity that moves into
     * the freed slot is still checked.
     */
    private void removeSuspendedVswitch(Vector localIeList) {
        String value;
        String methodName = "removeSuspendedVswitch";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < localIeList.size(); i++) {
            Entity en = (Entity) localIeList.elementAt(i);
            for (int j = 0; j < en.getParameterList().size(); j++) {
                Parameter param = (Parameter) en.getParameterList().elementAt(j);
                if (param.getName().startsWith("State")) {
                    value = param.getValue();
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
     * Returns the values of every parameter whose name starts with VSAN ID, in list order. An
     * empty list yields an empty Vector.
     */
    private Vector getVsanId(Vector vsanList) {
        Vector vec = new Vector();
        String methodName = "getVsanId";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < vsanList.size(); i++) {
            Entity en = (Entity) vsanList.elementAt(i);
            for (int j = 0; j < en.getParameterList().size(); j++) {
                Parameter param = (Parameter) en.getParameterList().elementAt(j);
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
     * Adds a WWN parameter derived from each physical address parameter, which later steps use as
     * the join key. It also converts the high speed value from Mbps by multiplying it by
     * 1024*1024, so 8000 becomes 8388608000. A non-numeric speed becomes 0. The entities are
     * changed in place.
     */
    private void processPortListSpeed(Vector vecPortSpeeds) {
        String value = null;
        Entity en = null;
        Parameter param = null;

        String speedName = getOidName(CISCOIFXHIGHSPEED);
        for (int i = 0; i < vecPortSpeeds.size(); i++) {
            en = (Entity) vecPortSpeeds.elementAt(i);
            for (int j = 0; j < en.getParameterList().size(); j++) {
                param = (Parameter) en.getParameterList().elementAt(j);

                // The physical address parameter is matched by name prefix, while the speed test
                // below needs the exact name returned by getOidName.
                if (param.getName().startsWith(CISCOIFPHYSADDRESS)) {
                    value = convertHexOctetsToWwn(param.getValue());

                    en.addParameter("WWN", value);
                }
                else if (param.getName().equals(speedName)) {
                    try {
                        // The product is computed in long, so a large Mbps value does not overflow
                        // int.
                        long Mbps = Long.parseLong(en.getParamActualValueAt(j));
                        en.setParamValueAt(j, String.valueOf(Mbps*1024*1024));
                    }
                    catch(NumberFormatException nfe) { en.setParamValueAt(j, "0"); }
                }
            }

        }
    }

    /**
     * Reads the port WWN out of the attach index parameter name. After the OID and its dot, the
     * first component is dropped and the remaining dotted decimals are converted to hex. For
     * example, the instance 5.32.0.0.5.48.1.2.3 yields 2000000530010203.
     */
    private void processPortListOther(Vector portListOther) {
        String name = null, key = null, subString = null;
        int endIndex;
        String methodName = "ProcessPortListOther";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        int len = CISCOFCSPORTATTACHPORTNAMEINDEX.length();
        for (int i = 0; i < portListOther.size(); i++) {
            Entity en = (Entity) portListOther.elementAt(i);
            for (int j = 0; j < en.getParameterList().size(); j++) {
                Parameter param = (Parameter) en.getParameterList().elementAt(j);
                if (param.getName().startsWith(CISCOFCSPORTATTACHPORTNAMEINDEX)) {
                    name = param.getName();
                    subString = name.substring(len + 1);
                    endIndex = subString.indexOf(".");
                    key = subString.substring(endIndex+1);

                    // Add the wwn taken from the OID instance as a parameter for easier access
                    en.addParameter("WWN", convertDecimalWWNToHexWWN(key));
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Completes each port channel entity from the port lists. It turns the hex member list into
     * Links, a semicolon-separated list of member WWNs. It turns the hex member status list into
     * comma-separated decimals and prefixes the unique ID with switchWwn. It also copies the WWN,
     * description and type of the port whose ifidx equals the channel's. ports is the speed list
     * (ifidx, description, WWN), and types is the other list (WWN, type).
     */
    private void processPortChannelList(Vector portChannels, Vector ports, Vector types, String switchWwn) {
        String methodName = "processPortChannelList";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "processPortChannelList", portChannels);
        }

        // Hashmap<ifidx, String[wwpn, port name, port type]>
        HashMap<String, String[]> portMap = new HashMap<String, String[]>(ports.size());
        // Keyed by WWN but holding the same array objects as portMap, so setting the type through
        // this map below also changes what portMap returns.
        HashMap<String, String[]> portMap2 = new HashMap<String, String[]>(ports.size());

        String portIfIdx = null;    // Temp var for entity ifidx
        String portWwpn = null;     // Temp var for entity wwpn
        String portDesc = null;     // Temp var for entity port name
        String portType = null;     // Temp var for entity port type

        Entity currPort = null;

        // Retrieve the names used for the ifidx, wwpn, port name, and port type attributes
        String ifIdxName = getOidName(CISCOIFIDX);
        String ifWwnName = getOidName(CISCOFCIFWWN);
        String ifDescName = getOidName(CISCOIFDESCR);
        String ifTypeName = getOidName(CISCOFCSPORTTYPE);

        // First copy all the individual port entries into maps keyed by the ifidx
        // and by the wwn
        for (int i=0; i<ports.size(); i++) {
            currPort = (Entity)ports.elementAt(i);

            for (int j=0; j<currPort.getParameterList().size(); j++) {
                if (currPort.getParamNameAt(j).equals(ifIdxName)) {
                    portIfIdx = currPort.getParamValueAt(j);
                } else if (currPort.getParamNameAt(j).equals(ifDescName)) {
                    portDesc = currPort.getParamValueAt(j);
                } else if (currPort.getParamNameAt(j).equals(ifWwnName)) {
                    portWwpn = currPort.getParamValueAt(j);
                }
            }

            // The ifidx and wwpn are used as keys for lookups later. If either of them
            // is null, the entry is not added
            if (portIfIdx != null && portWwpn != null) {
                String[] attrs = new String[]{portWwpn,
                                       portDesc,
                                       ""};
                portMap.put(portIfIdx, attrs);
                portMap2.put(portWwpn, attrs);
            }

            // The temporaries are reset for each port, so one entity's values never fill in for
            // another entity's missing ones.
            portDesc = null;
            portWwpn = null;
            portIfIdx = null;
        }

        for (int i=0; i<types.size(); i++) {
            currPort=(Entity)types.elementAt(i);

            for (int j=0; j<currPort.getParameterList().size(); j++) {
                if (currPort.getParamNameAt(j).equals(ifWwnName)) {
                    portWwpn = currPort.getParamValueAt(j);
                } else if (currPort.getParamNameAt(j).equals(ifTypeName)) {
                    portType = currPort.getParamValueAt(j);
                }
            }

            // Both the wwpn and the port type are needed to set the port type
            if (portWwpn != null && portType != null) {
                // A type whose WWN was not in the speed list is dropped, since there is no array
                // to hold it.
                String[] attrs = portMap2.get(portWwpn);
                if (attrs != null) {
                    attrs[2] = portType;
                }
            }

            portType = null;
            portWwpn = null;
        }


        String[] portParms = null;
        Entity pc = null;
        // Index of the member list parameter in the current channel, or -1 when the channel has
        // none. It is reset after each channel.
        int memberIdx = -1;

        String memList = getOidName(CISCOPORTCHANNELMEMBERS);
        String memStatus = getOidName(CISCOPORTCHANNELMEMBERSTATUS);

        for (int i = 0; i < portChannels.size(); i++) {
            pc = (Entity) portChannels.elementAt(i);

            // Get the port channel ifidx, members list, and member status (if available)
            for (int j = 0; j < pc.getParameterList().size(); j++) {
                if (pc.getParamNameAt(j).equals(ifIdxName)) {
                    portIfIdx = pc.getParamValueAt(j);
                }
                else if (pc.getParamNameAt(j).equals(memList)) {
                    memberIdx = j;

                    // Convert the hex member list to a semi-colon separated list of member wwns.
                    String strVal = pc.getParamValueAt(j).trim();
                    String linkList = "";
                    String hexVal = null;

                    if (strVal != null && strVal.length() != 0) {
                        // Each member is eight hex digits; for example, 0000000A0000000B gives
                        // ifidx 10 and 11. A chunk above 7FFFFFFF does not fit Integer.valueOf and
                        // ends the list. A final short chunk is parsed as it stands.
                        for (int k = 0; k < strVal.length(); k += 8) {
                            hexVal = strVal.substring(k, Math.min(k + 8, strVal.length()));
                            String ifidx;
                            try {
                                ifidx = Integer.valueOf(hexVal, 16).toString();
                            } catch (NumberFormatException ignore) {

                                /*
                                 * Hex value has gone past the end of the valid
                                 * IfIdx value. Stop processing the list.
                                 */
                                break;
                            }

                            // Members whose ifidx is not in the speed list are left out of Links.
                            if ((portParms = portMap.get(ifidx)) != null) {
                                linkList = linkList.concat(portParms[0]).concat(";");
                            }
                        }
                        // Drops the separator left after the last member, so w1;w2; becomes w1;w2.
                        if (linkList.endsWith(";")) {
                            linkList = linkList.substring(0, linkList.length()-1);
                        }

                        // Links is added only when the member list is non-empty.
                        // updatePortChannelLinkForPort later rewrites its entries.
                        pc.addParameter("Links", linkList);
                    }
                } else if (pc.getParamNameAt(j).equals(memStatus)) {
                    // Convert the hex member status list to a comma separated
                    // list of decimal status values
                    String strVal = pc.getParamValueAt(j).trim();
                    String statLst = "";
                    String hexVal = null;

                    if (strVal != null && strVal.length() != 0) {
                        for (int k = 0; k < strVal.length(); k += 8) {
                            hexVal = strVal.substring(k, Math.min(k + 8, strVal.length()));
                            String status;
                            try {
                                status = Integer.valueOf(hexVal, 16).toString();
                            } catch (NumberFormatException ignore) {

                                /*
                                 * Hex value has gone past the end of the valid
                                 * ifidx value. Stop processing the list.
                                 */
                                break;
                            }

                            // Statuses are joined with commas; for example, 0000000100000002
                            // becomes 1,2.
                            statLst += ((statLst.length() == 0) ? "" : ",") + status;
                        }

                        // Replace the member status value with the converted list
                        pc.setParamValueAt(j, statLst);
                    }
                }
            }

            // Prefix the port channel unique id with the switch wwn so each
            // port channel gets a unique ID
            pc.setUniqueId(switchWwn+':'+pc.getUniqueId());

            // Clear the members list value since it is no longer needed
            if (memberIdx >= 0) {
            	// The raw member list parameter stays on the entity with an empty value.
            	pc.setParamValueAt(memberIdx, "");
            }

            // Add the wwp and port name attributes for the port channel if
            // ifidx of the port channel matches one of the available port entries
            if (portIfIdx != null && ((portParms = portMap.get(portIfIdx)) != null)) {
                // These three parameters are added under the names returned by getOidName, so the
                // channel carries the same attribute names as the ports.
                pc.addParameter(ifWwnName, portParms[0]);
                pc.addParameter(ifDescName, portParms[1]);
                pc.addParameter(ifTypeName, portParms[2]);
            }

            portIfIdx = null;
            memberIdx = -1;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "processPortChannelList");
        }
    }

    /**
     * Stores the resolved target address that generateFabricName reads through getIpAddress to
     * start its switch walk.
     */
    private void setIpAddress(String targetIp) {
        ipAddress = targetIp;
    }

    private String getIpAddress() {
        return ipAddress;
    }

    /**
     * For each attach index parameter with a non-zero value, maps that value to the first instance
     * component of the parameter name in vSanAtpHash. It then renames the parameter to Index
     * whatever its value. For example, the instance 5.32.0.0.5.48.1.2.3 with value 7 puts 7 -> 5
     * into the map. A zero value is still renamed, and setPortContainsPortXrefs treats 0 as no
     * attached port.
     */
    private void createAttachPortIndexMap(Vector portListOther) {
        String value = null, name, key, subString;
        int endIndex;
        String methodName = "createAttachPortIndexMap";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        int len = CISCOFCSPORTATTACHPORTNAMEINDEX.length();
        for (int i = 0; i < portListOther.size(); i++) {
            Entity en = (Entity) portListOther.elementAt(i);
            for (int j = 0; j < en.getParameterList().size(); j++) {
                Parameter param = (Parameter) en.getParameterList().elementAt(j);
                if (param.getName().startsWith(CISCOFCSPORTATTACHPORTNAMEINDEX)) {
                    value = param.getValue();
                    if (!value.equals("0")) {
                        subString = param.getName().substring(len + 1);
                        endIndex = subString.indexOf(".");
                        // The instance must contain a dot after its first component; otherwise
                        // substring(0, -1) throws.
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

    /**
     * Finds the entity in portListWwn whose Physical Port Number equals port and returns that
     * entity's WWN, or null when none matches. The Physical Port Number is there only because
     * getPortList copied it in. It must still hold the raw interface index, so callers run before
     * setPortTypeValue rewrites it.
     */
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
                Parameter param = (Parameter) en.getParameterList().elementAt(j);
                if (param.getName().equals("Physical Port Number")) {
                    if (param.getValue().equals(port)) {
                        found = true;
                    }
                } else if (param.getName().equals("WWN")) {
                    portWwn = param.getValue();
                }
            }

            // The check comes after the whole entity is read, so the WWN is found whether it comes
            // before or after the port number.
            if (found) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return portWwn;
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return null;
    }

    /**
     * Calls addParameter with the same pair on every entity of the list; an empty list changes
     * nothing.
     */
    private void hardcodeValue(Vector sanList, String name, String value) {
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

    /**
     * Trims a value to its first 16 characters when it is at least 16 long and every character
     * after the 16th is 0. For example, 2000000530010203 followed by 0000 becomes
     * 2000000530010203. A 16-character value comes back unchanged, and shorter values are returned
     * without the zero check.
     */
    private String getSubstring(String wwn) {
        String methodName = "getSubString";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter= " + wwn);
        }
        if (wwn.length() >= WWNSIZE && isZeroSubstring(wwn)) {
            String newid = wwn.substring(0, 16);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return newid;
        } else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return wwn;
        }

    }

    /**
     * Returns true when the part after the first 16 characters is empty or all 0 characters. The
     * caller guarantees at least 16 characters; a shorter string makes substring throw.
     */
    private boolean isZeroSubstring(String wwn) {
        String methodName = "isZeroSubstring";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter= " + wwn);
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

    /**
     * Applies getSubstring to the unique ID and to every parameter value of each entity, whatever
     * the parameter's name. Any value of 16 or more characters with only zeros past position 16 is
     * therefore cut to 16 characters before later steps compare it.
     */
    private void resetUniqueId(Vector alist) {
        String methodName = "resetUniqueId";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < alist.size(); i++) {
            Entity entity = (Entity) alist.elementAt(i);

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Entity's Unique ID Value = " + entity.getUniqueId());
            }

            String newID = getSubstring(entity.getUniqueId());
            entity.setUniqueId(newID);

            // setting unique ids for parameters values
            Vector plist = entity.getParameterList();
            for (int j = 0; j < plist.size(); j++) {
                Parameter param = (Parameter) plist.elementAt(j);
                String value = param.getValue();

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Parameter Value = " + value);
                }

                String newvalue = getSubstring(value);
                if (newvalue != null)
                    param.setValue(newvalue);
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Removes entities whose unique ID is sixteen 0 characters, sixteen spaces or empty, and
     * returns true if any was removed. It walks from the end, so removals do not shift entries
     * still to be visited.
     */
    private boolean removedUnidentifiedPorts(Vector sanport) {
        String WWN;
        Entity ientity = null;
        String methodName = "removedUnidentifiedPorts";
        boolean portRemoved = false;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = sanport.size()-1; i >= 0; i--) {
            ientity = (Entity) sanport.elementAt(i);
            WWN = ientity.getUniqueId();

            if (WWN.equals("0000000000000000") || WWN.equals("                ") || WWN.equals("")) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Removing unidentified port entity from scan data for target "
                    		+ switchIpAddress + "\n" + ientity.toString());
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

    /**
     * Links each switch port to the attached ports seen through it. The Index parameter each port
     * got from createAttachPortIndexMap, by way of getPortList, is read and removed. A non-zero
     * index forms the OID prefix that createTrunkConnection matches against attached port
     * parameters. Each WWN found becomes a cross reference of the port and is also written into
     * the port channel links.
     */
    private void setPortContainsPortXrefs(Vector portlist, Vector atplist, Hashtable vSanAtpHash) throws Exception {
        int value = 0;
        String newOID;
        String methodName = "setPortContainsPortXrefs";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < portlist.size(); i++) {
            Entity pEntity = (Entity) portlist.elementAt(i);

            for (int j = 0; j < pEntity.getParameterList().size(); j++) {
                if (pEntity.getParamNameAt(j).equals("Index")) {
                    value = Integer.parseInt(pEntity.getParamValueAt(j));
                    pEntity.getParameterList().remove(j);
                    break;
                }
            }

            if (value != 0) {
                // The trailing dot keeps index 1 from also matching attached port names whose
                // index is 12 or any other value starting with 1.
                newOID = new String(CISCOFCSATTACHPORTNAME + "." + value + '.');
                Vector wwn = createTrunkConnection(newOID, atplist, vSanAtpHash, attachedPortHash);

                Enumeration elements = wwn.elements();

                while (elements.hasMoreElements()) {
                    String xwwn = (String)elements.nextElement();
                    // The same attached WWN is recorded twice: as a port cross reference and as
                    // the linked end of this port in any port channel that lists it.
                    pEntity.addXrefs(pEntity.getUniqueId(), xwwn);
                    updatePortChannelLinkForPort(pEntity.getUniqueId(), xwwn);
                }
            }
        }
        // Attached port entities left with fewer than two parameters never matched a port. A
        // matched entity has lost its first parameter but gained WWN and Type. The unmatched ones
        // are removed, and the index steps back after each removal.
        for (int i = 0; i < atplist.size(); i++) {
            Entity pEntity = (Entity) atplist.elementAt(i);
            int j = pEntity.getParameterList().size();
            if (j < 2) {
                atplist.removeElementAt(i);
                i--;
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Builds all entity XML onto the result field. The order of the calls matters: raw SNMP codes
     * must be read by the filters and cross-reference steps before the set*Type and set*Status
     * mappings replace them. Any exception ends generation and is passed on to the caller, so the
     * partial XML in result is not submitted.
     */
    private String topologyXmlGenerator(ILogger jobLogger) {
        String methodName = "topologyXmlGenerator: targetIP=" + switchIpAddress;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            // Trimming comes first on all these lists, before any WWN is used as a key or
            // compared.
            resetUniqueId(sanList);
            resetUniqueId(vsanList);
            resetUniqueId(ieList);
            resetUniqueId(portList);
            resetUniqueId(atpList);
            resetUniqueId(localIeList);
            resetUniqueId(portMembershipList);
            resetUniqueId(physicalSwitchList);
            resetUniqueId(attachedNodeList);
            // Blade sequence: both blade queries get IDs from their OID instance and are merged on
            // that ID. The blades are then re-keyed as vendor:serial, and blades missing either
            // value are dropped.
            setAvantiUniqueId(bladeOperStat, CEFCMODULEOPERSTATUS);
            setAvantiUniqueId(bladeList, ENTPHYSICALNAME);
            mergeLists(bladeOperStat, bladeList);
            setAvantiIds(bladeOperStat, "Blade");

            // Node sequence: addNode2PortXref uses the node's ifIndex ID to find its ports by
            // name. addBlade2NodeXref then turns that ID into a slot, and setAvantiIds finally
            // replaces it with the node WWN. Changing this order breaks the name and slot matches.
            setAvantiUniqueId(avantiNodeList, CAINTERFACENWWN);
            setAvantiUniqueId(avantiInterfaceList, IFOPERSTATUS);
            mergeLists(avantiNodeList, avantiInterfaceList);
            addNode2PortXref(avantiNodeList, avantiPortList);
            addBlade2NodeXref(bladeOperStat, avantiNodeList);
            setAvantiIds(avantiNodeList, "WWN", "FcNode");
            // addVportToVsan must run before parseAvantiPortParams, which renames each port entity
            // to FcPort and so removes the name the VSAN is read from. parseAvantiPortParams in
            // turn must fill vsanVector before parseAvantiClusterParams reads it.
            addVportToVsan(avantiPortList, attachedPortHash);
            parseAvantiPortParams(avantiPortList, CANPORTPWWN);

            parseAvantiClusterParams(avantiClusterList, FCNAMESERVERSYMBOLICNODENAME);
            addCluster2NodeXref(avantiClusterList, avantiClusterNodeList);
            // These code-to-word mappings run after the parsing above, which tested the raw mode
            // value 3.
            setAvantiPortStateAndMode(avantiPortList);
            setAvantiNodeStatus(avantiNodeList);
            setBladeStatus(bladeOperStat);
            // Unidentified ports are dropped before any cross reference is built from these two
            // lists.
            boolean portListPortsRemoved = removedUnidentifiedPorts(portList);
            boolean atpListPortsRemoved = removedUnidentifiedPorts(atpList);
            if (atpListPortsRemoved || portListPortsRemoved)
			{
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_unidentifiedPortRemoved");
			}
            // setVSanId turns the switch WWN OID parameters into WWN and VSAN ID parameters.
            // setVsanFabricAttributes, addVswitch2PortXref and addXrefVsan2Vswitch read those
            // names.
            setVSanId(localIeList);
            setVSanId(sanList);
            // Must read sanList before generateFabricName, which empties sanList and puts at most
            // one fabric entity in it.
            setVsanFabricAttributes(sanList, vsanList);
            generateFabricName(sanList);
            // Trunk rows are added to the membership rows so one pass of addVswitch2PortXref
            // handles both kinds; portMembershipList keeps them afterwards.
            portMembershipList.addAll(portTrunkList);
            addVswitch2PortXref(localIeList, portMembershipList, portList);
            // replaceDomainIdWithWWN gives each interconnect element the WWN that
            // removeNonlocalSwitches matches against the local vswitch IDs. addVswitch2PortXref
            // must already have stored the cross references that removeNonlocalSwitches copies.
            replaceDomainIdWithWWN(ieList);
            removeNonlocalSwitches(localIeList, ieList);
            addXrefVsan2Vswitch(vsanList, localIeList);
            setPortContainsPortXrefs(portList, atpList, vSanAtpHash);
            // createTrunkConnection runs again with the bare attached port OID as prefix,
            // converting any attached port parameter still under that OID and recording it in the
            // VSAN map. The WWN list it returns is not used.
            createTrunkConnection(CISCOFCSATTACHPORTNAME, atpList, vSanAtpHash, attachedPortHash);

            // Must see the raw hex Type codes, so it runs before setAttachedPortType.
            Vector endDevicePorts = FilterSwitchPorts(atpList);

            hardcodeValue(sanList, "Type", "Fabric");
            hardcodeValue(sanList, "PhysicalInfrastructure", "True");

            // Overwrites the Name value of the fabric entity built by generateFabricName; that
            // entity's unique ID stays the fabric name.
            setPhysicalFabricName(physicalSwitchList, sanList);

            // Vendor ID must be split into Model and Release Code before shareVpdAttributes looks
            // for those names.
            setConnUnitAttributes(ieList);

            // The local logical switch must have all the attributes of the base
            // physical switch. Any attribute that exists on one must be set on
            // the other if it is missing
            shareVpdAttributes(physicalSwitchList, ieList);

            // Type, State and port number are rewritten only now, after every step above that
            // compared their raw values.
            setPortTypeValue(portList);
            setAttachedPortType(atpList);
            // setNodeXml needs the WWN parameters of portListWwn. mergeMultiPortNodes then folds
            // the cross references of equal nodes into the first of them.
            setNodeXml(attachedNodeList, portListWwn);

            Vector mergedNodeList = mergeMultiPortNodes(attachedNodeList);
            // Runs after setVsanFabricAttributes has mapped Active to True or False, which is the
            // value this call tests.
            removeSuspendedVsans(vsanList);
            // Each fabric entity is written with references to the VSANs, the physical switches
            // and the end-device ports.
            for (int i = 0; i < sanList.size(); i++) {
                iEntity = (Entity) sanList.elementAt(i);
                result = result.concat(iEntity.toXml());
                result = result.concat(iEntity.toIdXml(new Vector[]{vsanList, physicalSwitchList, endDevicePorts}));
            }

            // Writes each VSAN entity into result with references to its attached end-device ports
            // from attachedPortHash.
            printVsanXml(vsanList, attachedPortHash);

            for (int i = 0; i < physicalSwitchList.size(); i++) {
                iEntity = (Entity) physicalSwitchList.elementAt(i);
                result = result.concat(iEntity.toXml());
                result = result.concat(iEntity.toIdXml(new Vector[]{ieList, bladeOperStat, portList}));
            }
            // iEntity here is the last entity assigned in the loops above. It serves only to call
            // composeXml for the remaining lists.
            Vector attachPortList = removeDuplicateAttachportEntry(atpList);
            result = result.concat(iEntity.composeXml(new Vector[]{ieList, portList, attachPortList}));
            result = result.concat(iEntity.composeXml(new Vector[]{bladeOperStat, avantiNodeList, avantiPortList, avantiClusterList}));
            // Port channels are not in portList, so their codes are mapped here, after
            // setPortContainsPortXrefs has written their links.
            if(portChannels != null && portChannels.size() > 0) {
                setPortTypeValue(portChannels);
                result = result.concat(iEntity.composeXml(new Vector[]{portChannels}));
            }
            result = result.concat(iEntity.composeXml(new Vector[]{mergedNodeList}));
            result = result.concat(iEntity.endResultXml(SCANNERNAME));
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging()) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_TopologyXmlGeneratorError");
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            }

            if (jobLogger != null && jobLogger.isLogging()) {
                jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "AdvancedTopologyScanner_TopologyXmlGeneratorError", new Object[0]);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw new RuntimeException(e);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return result;
    }

    /**
     * Handles the first domain ID parameter of each element. It reads the switch WWN from the OID
     * instance after its first component and renames the parameter to Domain. It then sets the hex
     * WWN as both a WWN parameter and the unique ID. For example, the instance
     * 10.32.0.0.5.48.1.2.3 gives 2000000530010203. Elements without a domain ID parameter are
     * unchanged.
     */
    private void replaceDomainIdWithWWN(Vector ieList) {
        int len;
        String methodName = "replaceDomainIdWithWWN";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < ieList.size(); i++) {
            Entity localEntity = (Entity) ieList.elementAt(i);
            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
                String name = param.getName();
                if (name.startsWith(CISCOFCSDOMAINID)) {
                    len = CISCOFCSDOMAINID.length();
                    String substr = name.substring(len + 1);
                    len = substr.indexOf(".");
                    String decWWN = substr.substring(len + 1);
                    String hexWWN = convertDecimalWWNToHexWWN(decWWN);
                    param.setName("Domain");
                    localEntity.addParameter("WWN", hexWWN);
                    localEntity.setUniqueId(hexWWN);
                    break;
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    private String convertDecimalWWNToHexWWN(String decWWN) {
        StringBuffer hexString = new StringBuffer();
        String methodName = "convertDecimalWWNToHexWWN";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        int endIndex = 0;
        int startIndex = 0;
        String searchString = decWWN + ".";
        endIndex = searchString.indexOf(".");
        String substr = searchString.substring(startIndex, endIndex);
        while (endIndex != -1) {
            int integer = Integer.parseInt(substr);
            String str = Integer.toHexString(integer);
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
     * Returns the attached ports whose Type is neither 84 nor FE; the caller uses them as
     * end-device references of the fabric. An entity with no Type parameter is left out, and the
     * input list is unchanged.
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
                if (name.equals("Type")) {
                    String prop = atpEntity.getParamValueAt(y);
                    if (prop.equals("84") || prop.equals("FE")) {
                        break;
                    } else {
                        filteredList.add(atpList.elementAt(x));
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return filteredList;
    }

    /**
     * Removes VSAN entities whose Active value is False, stepping the index back after each
     * removal. An Active value still holding a raw code never matches.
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
                if (name.equals("Active")) {
                    String prop = atpEntity.getParamValueAt(y);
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
     * Copies the list, keeping the first of any entities that are equal under Entity.equals. Each
     * entry is checked against the new list with contains, and the input list is unchanged.
     */
    private Vector removeDuplicateAttachportEntry(Vector atpList) {
        Vector newList = new Vector();
        String methodName = "removeDuplicateAttachportEntry";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int x = 0; x < atpList.size(); x++) {
            Entity atpEntity = (Entity) atpList.elementAt(x);
            if (!newList.contains(atpEntity)) {
                newList.addElement(atpEntity);
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return newList;
    }

    /**
     * Handles each attached port parameter whose name starts with newOID. It splits the value into
     * a 16-character WWN and a type code, stores both as parameters and the WWN as unique ID, and
     * removes the entity's first parameter. It returns the WWNs found, in list order. Types other
     * than switch ports are also recorded under their VSAN in attachedPortHash.
     */
    private Vector createTrunkConnection(String newOID, Vector atplist, Hashtable vSanAtpHash, Hashtable attachedPortHash) {
        Vector wwnList = new Vector();
        String wwn = null;
        String methodName = "createTrunkConnection";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int x = 0; x < atplist.size(); x++) {
            Entity atpEntity = (Entity) atplist.elementAt(x);

            for (int y = 0, esize = atpEntity.getParameterList().size(); y < esize; y++) {
                String name = atpEntity.getParamNameAt(y);
                if (name.startsWith(newOID)) {
                    String prop = atpEntity.getParamValueAt(y);
                    // Values shorter than 16 characters make substring throw. In a 24-character
                    // value, characters 0-15 are the WWN and 22-23 the type. A 22-character value
                    // gives an empty type, and 21 or fewer keep 00.
                    wwn = prop.substring(0, 16);
                    String portType = "00";
                    if (prop.length() > 21) {
                        portType = prop.substring(22);
                    }
                    atpEntity.addParameter("WWN", wwn);
                    atpEntity.addParameter("Type", portType);
                    atpEntity.setUniqueId(wwn);
                    wwnList.add(wwn);
                    if (!portType.equals("84") && !portType.equals("FE")) {
                        // only ports that are not switch ports are added to the vsan map
                        String subStr = name.substring(CISCOFCSATTACHPORTNAME.length() + 1);
                        int endIndex = subStr.indexOf(".");
                        // keyIndex is the first instance component after the OID, which is the
                        // index that createAttachPortIndexMap mapped to a VSAN ID. A port with no
                        // mapped VSAN is not recorded.
                        String keyIndex = subStr.substring(0, endIndex);
                        String vSanId = (String) vSanAtpHash.get(keyIndex);
                        if (vSanId != null) {
                            Vector atpVector = (Vector) attachedPortHash.get(vSanId);
                            // A vector is created for each VSAN on first use, and a WWN already
                            // listed is not added again.
                            if (atpVector == null) {
                                atpVector = new Vector();
                                atpVector.add(wwn);
                            } else if (!atpVector.contains(wwn)) {
                                atpVector.add(wwn);
                            }
                            attachedPortHash.put(vSanId, atpVector);
                        }

                    }
                    // Removes parameter 0 of the entity. With WWN and Type just added, a processed
                    // entity keeps at least two parameters, which setPortContainsPortXrefs relies
                    // on when it discards unmatched entities.
                    atpEntity.getParameterList().remove(0);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return wwnList;
    }

    /**
     * Appends XML for each VSAN entity at each VSAN ID parameter: the entity, its self reference,
     * then either FcPort references for that VSAN's attached ports in vsanHash or an end-of-entity
     * tag when there are none. An entity with no VSAN ID parameter is not written.
     */
    private void printVsanXml(Vector vsanList, Hashtable vsanHash) {
        String methodName = "printVsanXml";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < vsanList.size(); i++) {
            Entity localEntity = (Entity) vsanList.elementAt(i);

            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
                String name = param.getName();
                if (name.equals("VSAN ID")) {

                    Vector attport = (Vector) vsanHash.get(param.getValue());

                    result = result.concat(localEntity.toXml());
                    result = result.concat(localEntity.toIdXml(localEntity));
                    if (attport != null) {
                        result = result.concat(localEntity.toIdXml(attport, "FcPort"));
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
     * Collapses nodes that are equal under Entity.equals into the first occurrence, copying each
     * later duplicate's cross references, stored under its unique ID, onto the kept entity.
     * Returns a new list and leaves nodelist unchanged.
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
                        Hashtable iXrefs = ientity.getXrefs();
                        // Reads the cross reference vector that setNodeXml stored under the node's
                        // unique ID.
                        Vector atpList = (Vector) iXrefs.get(ientity.getUniqueId());
                        for (int p = 0; p < atpList.size(); p++) {
                            jentity.addXrefs(jentity.getUniqueId(), (String)atpList.elementAt(p));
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
     * Keeps only attached nodes whose fabric port WWN is a known switch port in portListWwn, and
     * turns each kept node's port name into a cross reference. The fabric port and port name
     * parameters are both removed from a node once read.
     */
    private void setNodeXml(Vector attachedNodeList, Vector portListWwn) throws Exception {
    	boolean addref = false;
    	String fabricPort;
    	String portName = null;

        String methodName = "setNodeXml";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The WWN map prefers an online entry when two ports share a WWN, but only whether the key
        // is present matters here.
        TreeMap treeWwn = new TreeMap();
        convertVector2TreeMap(portListWwn, treeWwn, "WWN");

        for (int i = 0; i < attachedNodeList.size(); i++) {
            Entity localEntity = (Entity) attachedNodeList.elementAt(i);

            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
                String name = param.getName();
                if (name.startsWith(CISCOFCNSFABRICPORTNAME)) {
                	fabricPort = param.getValue();

                	// If a valid xref can be found, add the port name to the node
                	// as an xref and delete this reference to the fabric port wwn.
                	// If a valid xref cannot be found for this node, it won't be saved
                	// in the XML.
                	if (treeWwn.get(fabricPort)!=null) {
                		addref = true;
                		localEntity.getParameterList().remove(j);
                		j--;

                	} else {
                		attachedNodeList.remove(i);
                		i--;
                	}
                } else if (name.startsWith(CISCOFCNSPORTNAME)) {
                	portName = param.getValue();

                	// Remove the port name parameter since this isn't needed
                	// anymore
                	localEntity.getParameterList().remove(j);
                	j--;
                }
            }

            // If this node needs to be saved, this is where the port name
            // will get set as an xref for the node
            if (addref) {
            	// The cross reference points at the port name read for this node, and addref is
            	// cleared so the next node starts unmarked.
            	localEntity.addXrefs(localEntity.getUniqueId(), portName);
            	addref = false;
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Builds a map from VSAN ID to port WWNs using membership rows and active trunk rows. It
     * collects TE ports, raw Type 12, from portList. Each vswitch whose VSAN has member ports then
     * gets one cross reference holding the TE ports plus those members. A vswitch whose VSAN has
     * no members gets no cross reference, even if TE ports exist.
     */
    private void addVswitch2PortXref(Vector ieList, Vector portMembershipList, Vector portList) throws Exception {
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
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
                String name = param.getName();
                // Check the normal VSAN membership list
                if (name.startsWith(CISCOVSANIFENTRY)) {
                    // In a membership row, the instance suffix is the port index and the value is
                    // the VSAN ID. For example, OID.16777216 with value 10 puts the WWN of port
                    // 16777216 under VSAN 10.
                    int len = CISCOVSANIFENTRY.length();
                    String value = name.substring(len + 1);
                    // convertport2WWN returns null when no port matches, and that null is stored;
                    // removeNonlocalSwitches skips null entries later.
                    portWWN = convertport2WWN(value, portListWwn);
                    vsanId = param.getValue();
                    addEntry = true;

                // Check the port trunking list
                } else if (name.startsWith(CISCOFCIFTRUNKOPERSTATUS) && param.getValue().equals("1")) {
                    // A trunk row carries port index and VSAN in its instance as port.vsan and
                    // counts only when its value is 1. For example, OID.16777216.10 with value 1
                    // adds that port to VSAN 10.
                    int len = CISCOFCIFTRUNKOPERSTATUS.length();
                    String value = name.substring(len + 1);
                    int index = value.indexOf(".");
                    vsanId = value.substring(index + 1);
                    portWWN = convertport2WWN(value.substring(0, index), portListWwn);
                    addEntry = true;
                }

                if (addEntry) {
                    addEntry = false;
                    vec = (Vector) hasht.get(vsanId);

                    if (vec == null) {
                        vec = new Vector();
                    }else if (vec.contains(portWWN)) {
                        // A WWN already listed for the VSAN is skipped; its vector is already in
                        // the table.
                        continue;
                    }

                    vec.add(portWWN);
                    hasht.put(vsanId, vec);
                }
            }
        }

        // Retrieve the list of TE ports that have been identified so they can
        // be added to the xrefs of each vswitch
        HashSet<String> teports = new HashSet<String>();
        Entity port;
        String wwn;
        String type;

        for (Object o : portList) {
            port = (Entity)o;

            type = wwn = null;
            for (Object o2 : port.getParameterList()) {
                Parameter param = (Parameter)o2;
                if (param.getName().equals("Type")) {
                    type = param.getValue();
                } else if (param.getName().equals("WWN")) {
                    wwn = param.getValue();
                }

                if (wwn != null && type != null) {
                    break;
                }
            }

            // Add the TE port if one was found
            if (type != null && wwn != null) {
                // 12 is the raw code that setPortTypeValue later names TE_PORT, so this must run
                // before that mapping.
                if (type.equals("12")) {
                    teports.add(wwn);
                }
            }
        }

        // Add the list of TE ports together with the vsan member ports
        // to each vswitch xref
        HashSet<String> ports;
        for (int i = 0; i < ieList.size(); i++) {
            // Each vswitch starts from a fresh copy, so members of one VSAN do not leak into
            // another vswitch's set. The HashSet does not keep the ports' order.
            ports = (HashSet<String>)teports.clone();

        	Entity localEntity = (Entity) ieList.elementAt(i);
            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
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
     * Maps each local vswitch's VSAN ID to its WWN. It then gives each VSAN entity a cross
     * reference to the vswitch WWN for the VSAN's first VSAN ID parameter. If two vswitches share
     * a VSAN ID, the later one wins.
     */
    private void addXrefVsan2Vswitch(Vector vsanList, Vector localIeList) throws Exception{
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
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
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
            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);

                if (!param.getName().equals("VSAN ID"))
                    continue;

                vsanId = param.getValue();
                Wwn = (String) hasht.get(vsanId);
                if (Wwn != null) {
                    localEntity.addXrefs(localEntity.getUniqueId(), Wwn);
                }
                break;
            }
        }
        if (traceLogger != null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }
    }

    /**
     * Keeps only interconnect elements whose WWN equals the unique ID of a local vswitch and
     * removes the rest. Each kept element receives the local vswitch's port cross references under
     * keys 0, 1, 2 and so on. A local vswitch with no cross reference table is not recorded, so
     * its element is removed as well.
     */
    private void removeNonlocalSwitches(Vector localIeList, Vector ieList) throws Exception {
        Hashtable portsRef = new Hashtable();
        String methodName = "removeNonlocalSwitches";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < localIeList.size(); i++) {
            Entity localEntity = (Entity) localIeList.elementAt(i);
            String key = localEntity.getUniqueId();
            Hashtable hasht = localEntity.getXrefs();

            if (hasht != null) {
            	Object value = hasht.get(key);
                if (value != null) {
                    portsRef.put(key, value);
                } else {
                    // A local vswitch whose table has no entry under its ID maps to an empty
                    // vector, so its element is kept but gets no port references.
                    portsRef.put(key, new Vector());
                }
            }
        }

        for (int i = 0; i < ieList.size(); i++) {
            Entity localEntity = (Entity) ieList.elementAt(i);
            for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localEntity.getParameterList().elementAt(j);
                if (param.getName().equals("WWN")) {
                    String value = param.getValue();
                    Vector localIeData = (Vector) portsRef.get(value);
                    if (localIeData == null) {
                        ieList.remove(i);
                        i--;
                        break;
                    } else {
                        // This is where xrefs are added from the vswitch to its ports.
                        // localIeData holds vectors of port wwns.
                        if (!localIeData.isEmpty()) {
                            // Only the first vector stored under the key is read, which is the one
                            // addVswitch2PortXref added. Each port gets its position in that
                            // vector as its key.
                            for (int k = 0; k < ((Vector)localIeData.elementAt(0)).size(); k++) {
                                if (((String)((Vector)localIeData.elementAt(0)).elementAt(k)) != null) {
                                    localEntity.addXrefs(Integer.toString(k),((String)((Vector)localIeData.elementAt(0)).elementAt(k)));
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
     * Moves the VSAN ID out of the OID instance into a VSAN ID parameter. A local or principal
     * switch WWN parameter is renamed WWN, and a VSAN name parameter is renamed VSAN Name. For
     * example, a parameter named OID.10 gives VSAN ID 10.
     */
    private void setVSanId(Vector list) {
        String substr;
        int len = 0;
        String methodName = "setVSanId";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < list.size(); i++) {
            Entity localIeEntity = (Entity) list.elementAt(i);
            for (int j = 0; j < localIeEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localIeEntity.getParameterList().elementAt(j);
                String name = param.getName();
                if (name.startsWith(CISCODMLOCALSWITCHWWN) || name.startsWith(CISCODMPRINCIPALSWITCHWWN)) {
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
     * Called with sanList as the first list, from which it builds a map of VSAN ID to principal
     * switch WWN. Each VSAN entity then gets that WWN as a WWN parameter and unique ID, and its
     * State and Active codes are mapped to words. VSAN 4094 gets the fixed WWN instead of a
     * lookup. A VSAN missing from the map keeps its unique ID.
     */
    private void setVsanFabricAttributes(Vector localIeList, Vector vsanList) {
        String wwn = null;
        String vsanId = null;
        String value;
        Hashtable hasht = new Hashtable();
        String methodName = "setVsanFabricAttributes";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < localIeList.size(); i++) {
            Entity localIeEntity = (Entity) localIeList.elementAt(i);
            for (int j = 0; j < localIeEntity.getParameterList().size(); j++) {
                Parameter param = (Parameter) localIeEntity.getParameterList().elementAt(j);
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
                Parameter vsanParam = (Parameter) vsanEntity.getParameterList().elementAt(y);
                if (vsanParam.getName().equals("VSAN ID")) {
                    vsanId = vsanParam.getValue();
                    if (vsanId.equals("4094")) {
                        /* wwn key for mgmt VSAN */
                        String wwn4094 = "7000000000000000";
                        vsanEntity.setUniqueId(wwn4094);
                        vsanEntity.addParameter("WWN", wwn4094);
                    } else {
                        wwn = (String) hasht.get(vsanId);
                        if (wwn != null) {
                            vsanEntity.addParameter("WWN", wwn);
                            vsanEntity.setUniqueId(wwn);

                        }
                    }
                } else if (vsanParam.getName().equals("State")) {
                    value = vsanParam.getValue();
                    if (value.equals("1"))
                        vsanParam.setValue("Up");
                    else if (value.equals("2"))
                        vsanParam.setValue("Down");
                } else if (vsanParam.getName().equals("Active")) {
                    value = vsanParam.getValue();
                    // Only 1 and 2 are mapped; removeSuspendedVsans later drops entities showing
                    // False.
                    if (value.equals("1"))
                        vsanParam.setValue("True");
                    else if (value.equals("2"))
                        vsanParam.setValue("False");
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Walks the fabric starting from the target switch. For each address it reads the management
     * address list index, the management addresses and the physical switch WWN. It records the WWN
     * and queues each newly seen host taken from the addresses. The unique WWNs go to
     * FabricDbAccess.getFabricName, and sanList is replaced by one San entity with that name, or
     * left empty when no name is returned.
     */
    private void generateFabricName(Vector sanList) {
        String methodName = "generateFabricName";
        Vector addressList = new Vector();
        Vector addrListIndex = new Vector();
        Vector mgmtAddrList = new Vector();
        Vector switchWWN = new Vector();
        Vector switchWWNList = new Vector();
        TreeMap switchWWNMap = new TreeMap();
        boolean found = false;

        String swAddress = getIpAddress();

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "ENTERED: Enter generateFabricName for switch " + swAddress
                    + ", @ " + Calendar.getInstance().getTime());
        }

        // start with the IP address of the locally contacted switch
        addressList.add(swAddress);
        // Each query in the walk makes a single attempt. The count is set back to 2 at the end,
        // giving three attempts per runProcess call afterwards.
        queryRetryCount = 0;

        // loop through the attached switch list to identify the physical wwn
        // of each switch in the fabric
        for (int i = 0; i < addressList.size(); i++) {
            // addressList grows while it is walked, so switches found through management addresses
            // are visited in turn; the contains check below keeps each address to a single visit.
            String address = (String) addressList.get(i);

            // get the management address list index of this switch
            try {
                SNMPConfig.setRetries(address, 1);

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "START: Getting Management Address list index for "
                            + address + ", @ " + Calendar.getInstance().getTime());
                }

                addrListIndex = runProcess(address, new String[]{CISCOFCSMGMTADDRLISTINDEX});

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "COMPLETED: Getting Management Address list index for "
                            + address + ", @ " + Calendar.getInstance().getTime());
                }
            } catch (Exception e) {
                // A failed query is only traced, and the walk continues with the next step.
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Warning: " + e.getMessage());
                }
            }

            if (addrListIndex.isEmpty()) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Failed to get management address list index of switch "
                            + address);
                }
            } else {
                // get the second set of info (management ip address of
                // all switches connected to this one)
                try {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "START: Getting Management Addresses of attached devices to switch "
                                + address + ", @ " + Calendar.getInstance().getTime());
                    }

                    mgmtAddrList = runProcess(address, new String[]{CISCOFCSMGMTADDR});

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "COMPLETED: Getting Management Addresses of attached devices to switch "
                                + address + ", @ " + Calendar.getInstance().getTime());
                    }
                } catch (Exception e) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Warning: " + e.getMessage());
                    }
                }

                if (mgmtAddrList.isEmpty()) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Failed to get management addresses of devices connected to switch "
                                + address);
                    }
                } else {
                    try {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "START: Getting Physical Switch WWN for switch connected to "
                                    + address + ", @ " + Calendar.getInstance().getTime());
                        }

                        // Each switch's element name is read, the same attribute invoke reads for
                        // the physical switch.
                        switchWWN = runProcess(address, new String[]{CISCOFCFEELEMENTNAME});

                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "COMPLETED: Getting Physical Switch WWN for switch connected to "
                                    + address + ", @ " + Calendar.getInstance().getTime());
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Warning: " + e.getMessage());
                        }
                    }

                    if (switchWWN.isEmpty()) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Failed to get physical switch WWN of switch "
                                    + address);
                        }
                    } else {
                        // Only the first WWN entity is recorded for each switch.
                        switchWWNList.addElement(switchWWN.elementAt(0));

                        String newOID, mgmtString, substr;
                        Entity indexEntity, mgmtEntity;
                        Parameter param;
                        int startIndex, endIndex;

                        // The first value of each index entity names one management address to
                        // look up.
                        for (int j = 0; j < addrListIndex.size(); j++) {
                            indexEntity = (Entity)addrListIndex.get(j);
                            String index = indexEntity.getParamValueAt(0);

                            if (index != null) {
                                // The OID of the first management address under this index; for
                                // example, index 3 gives the management address OID followed by
                                // .3.1.
                                newOID = CISCOFCSMGMTADDR + '.' + index + ".1";

                                for (int k = 0; k < mgmtAddrList.size(); k++) {
                                    mgmtEntity = (Entity)mgmtAddrList.elementAt(k);
                                    for (int l = 0; l < mgmtEntity.getParameterList().size(); l++) {
                                        param = (Parameter) mgmtEntity.getParameterList().elementAt(l);
                                        // if oid is found
                                        if (param.getName().equals(newOID)) {
                                            // pull the host from the management url value
                                            mgmtString = param.getValue();

                                            startIndex = mgmtString.indexOf("//");
                                            if (startIndex == -1) {
                                                if (traceLogger != null && traceLogger.isLogging()) {
                                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Bad management address : + "
                                                            + mgmtString);
                                                }
                                            } else {
                                                startIndex += 2;
                                                endIndex = mgmtString.indexOf("/", startIndex);

                                                if (endIndex != -1) {
                                                    substr = mgmtString.substring(startIndex, endIndex);

                                                    if (substr != null) {
                                                        // add ip to list
                                                        if (addressList.contains(substr) == false){
                                                            addressList.add(substr);
                                                        }
                                                    }
                                                    // remove OID for next
                                                    // iteration
                                                    mgmtAddrList.remove(k);
                                                    // The matched entry has just been removed from
                                                    // mgmtAddrList, and the search moves on to the next
                                                    // index.
                                                    found = true;
                                                    break;
                                                } else {
                                                    if (traceLogger != null && traceLogger.isLogging()) {
                                                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Bad management address : + "
                                                                + mgmtString);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (found) {
                                        found = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Convert the wwn list to a tree map to ensure duplicates are removed
        convertVector2TreeMap(switchWWNList, switchWWNMap, "WWN");

        // Collect the unique switch wwns from the treemap keyset
        ArrayList<String> switchList = new ArrayList<String>();
        // The keys come back in sorted order, so the list passed on is ordered and holds each WWN
        // once. Entities without a WWN parameter contribute nothing.
        for (Object sWWN : switchWWNMap.keySet()) {
            switchList.add((String)sWWN);
        }

        // Get the standardized fabric name for the collected switch wwns.
        String fabricName = FabricDbAccess.getFabricName(switchList);

        // Clear the san list so it only includes a single unique fabric name
        sanList.removeAllElements();

        // When no name comes back, sanList stays empty, so no fabric entity is written and
        // setPhysicalFabricName finds nothing to rename.
        if (fabricName != null) {
        // Create a new entity for the sanlist with the standardized fabric name
        Entity sanEntity = new Entity();
        sanEntity.addParameter("Name", fabricName);
        sanEntity.setUniqueId(fabricName);
        sanEntity.setName("San");

        // Add the new information to the san list
        sanList.add(sanEntity);
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Could not find VSAN 1.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "EXIT: Exited generateFabricName for switch " + swAddress
                    + ", @ " + Calendar.getInstance().getTime());
        }

        queryRetryCount = 2;
    }

    /**
     * Returns only the header with the closing root tag. It returns null when the name cannot be
     * resolved, since that exception is swallowed. Like invoke, it sets scanId through
     * getMgmtServerHeader.
     */
    public String getScannerHeader(String scannerName, String targetIp) {
        String ipaddress = null;
        String result = null;
        String methodName = "getScannerHeader";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            InetAddress ia = InetAddress.getByName(targetIp);
            ipaddress = ia.getHostAddress();
            result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
            result = result.concat("</CiscoMDSXml>");
        } catch (Exception e) {}

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
    }

    /**
     * Submits a header-only document with the caller's error code through processXMLDeltaScan and
     * stamps the scanner ID on the response. If resolution fails, result stays null and scanId
     * keeps whatever value an earlier call set.
     */
    public Response getScannerHeaderResponse(int errorCode, String scannerName, String targetIp) {
        Response r = null;
        String ipaddress = null;
        String result = null;
        String methodName = "getScannerHeaderResponse";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            InetAddress ia = InetAddress.getByName(targetIp);
            ipaddress = ia.getHostAddress();
            result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
            result = result.concat("</CiscoMDSXml>");
        } catch (Exception e) {}

        r = processXMLDeltaScan(scanId, result, errorCode, "MibQueryEngine");

        if (r.getHeader() == null) {
            Header hdr = new Header();
            r.setHeader(hdr);
        }
        r.getHeader().setScannerId(scanId);
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return r;
    }

    /**
     * Runs one SNMP query for the OID list, retrying while the inherited ERROR_FLAG stays set, for
     * queryRetryCount + 1 attempts in all. It returns the last query's entities and throws if
     * every attempt left ERROR_FLAG set. With queryRetryCount 2 that is three attempts;
     * generateFabricName lowers it to 0 for a single attempt.
     */
    private Vector runProcess(String ipaddress, String[] alist) throws SnmpSocketException, UnknownHostException,
            Exception {
        String methodName = "runProcess";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        Vector result = new Vector();
        boolean isContacted = false;
        int attempts = queryRetryCount + 1;

        for (int i = 0; i < attempts; i++) {
            result = runSnmpQuery(ipaddress, alist);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "--------> AdvTop:: runProcess: " + ipaddress + " counter =" + i);
            }
            if (!ERROR_FLAG) {
                isContacted = true;
                break;
            }
        }
        if (!isContacted)
            throw new Exception("Unable to contact the host " + ipaddress + " after " + attempts + " attempts!");

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
    }

    /**
     * Returns the first instance component after oid and its dot: OID.12.5.7 gives 12, and OID.12
     * gives 12. Returns null when either argument is null, when the instance does not start with
     * oid, or when nothing follows the OID.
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
                int endIndex = instance.indexOf(".", oidlen + 1);
                if (endIndex != -1) {
                    result = instance.substring(oidlen + 1, endIndex);
                } else {
                    result = instance.substring(oidlen + 1);
                }
            }
        } else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " One or more input parameters to this method may be null");
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return result;
    }

    /**
     * Sets each entity's unique ID to the first instance component of its name. When the name does
     * not parse against oid, the ID becomes the empty string. Entities with a null name keep their
     * ID.
     */
    private void setAvantiUniqueId(Vector list, String oid) {
        String uniqueId = null, name = null;
        String methodName = "setAvantiUniqueId";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < list.size(); i++) {
            Entity localEntity = (Entity) list.elementAt(i);
            name = localEntity.getName();

            if (name != null) {
                uniqueId = parseOIDInstance(name, oid);

                if (uniqueId != null) {
                    localEntity.setUniqueId(uniqueId);
                } else {
                    localEntity.setUniqueId("");
                }
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity name is null");
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Uses the value of the first parameter whose name starts with param as the unique ID. Every
     * non-null entity is renamed to name, whether or not a value was found.
     */
    private void setAvantiIds(Vector list, String param, String name) {
        String uniqueId = null;
        String methodName = "setAvantiIds";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < list.size(); i++) {
            Entity localEntity = (Entity) list.elementAt(i);

            if (localEntity != null) {
                for (int j = 0; j < localEntity.getParameterList().size(); j++) {
                    String paramName = localEntity.getParamNameAt(j);
                    if (paramName != null && paramName.startsWith(param)) {
                        uniqueId = localEntity.getParamValueAt(j);

                        if (uniqueId != null) {
                            localEntity.setUniqueId(uniqueId);
                            break;
                        } else {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " param value is null");
                            }
                        }
                    } // end of inner if statement
                }
                localEntity.setName(name);
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity object is null");
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Copies every parameter of the fromList entity with the same unique ID onto the toList
     * entity, renaming parameters whose names start with Name to Type. A toList entity with no
     * partner is only traced. Both lists must already have IDs from setAvantiUniqueId for the
     * match to work.
     */
    private void mergeLists(Vector toList, Vector fromList) {
        Entity toEntity;
        String key;
        String name;

        String methodName = "mergeLists";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // If fromList holds two entities with the same ID, the later one is used.
        TreeMap fromTree = convertVector2TreeMap(fromList);
        if (fromTree != null) {
            for (int x = 0; x < toList.size(); x++) {
                toEntity = (Entity) toList.elementAt(x);
                key = toEntity.getUniqueId();
                Entity fromEntity = (Entity)fromTree.get(key);
                if (fromEntity != null) {
                    for (int i = 0; i < fromEntity.getParameterList().size(); i++) {
                        name = fromEntity.getParamNameAt(i);
                        if (name.startsWith("Name")) {
                            toEntity.addParameter("Type", fromEntity.getParamValueAt(i));
                        } else {
                            toEntity.addParameter(name, fromEntity.getParamValueAt(i));
                        }
                    }
                } else {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity list is null");
                    }
                }
            }
        } else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity tree is null");
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Keys entities by unique ID; a later duplicate replaces the earlier one.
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
            hasht.put(key, ieEntity);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return hasht;
    }

    /**
     * Keeps only entities with non-empty Vendor and Serial Number values. Each kept entity is
     * renamed to name and gets the unique ID vendor:serial, for example V1:S99. After each removal
     * the index steps back, so no entity is skipped.
     */
    private void setAvantiIds(Vector list, String name) {
        String methodName = "setAvantiIds";
        String serialNumber = null, vendor = null, paramName = null;
        int j;
        Entity ent;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < list.size(); i++) {
            ent = (Entity)list.elementAt(i);

            if (ent != null) {
                for (j = 0; j < ent.getParameterList().size(); j++) {
                    paramName = ent.getParamNameAt(j);

                    if (paramName != null && paramName.equals("Vendor")) {
                        vendor = ent.getParamValueAt(j);
                    }
                    else if (paramName != null && paramName.equals("Serial Number")) {
                        serialNumber = ent.getParamValueAt(j);
                    }

                    if (serialNumber != null && vendor != null) {
                        break;
                    }
                }

                if(serialNumber == null || vendor == null ||
                   (serialNumber != null && vendor != null && (serialNumber.length() == 0 || vendor.length() == 0))) {

                    // Remove the entity if it does not have both vendor and serial number values.
                    list.remove(i);
                    i--;

                } else {

                    // Set the entity name and uniqueid for the components that have both values.
                    ent.setName(name);
                    String uniqueId = vendor + ":" + serialNumber;
                    ent.setUniqueId(uniqueId);
                }
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity object is null");
                }
            }

            // Reset the parameter values to null
            paramName = vendor = serialNumber = null;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Links each blade to the WWNs of the nodes in its slot. Blades are keyed by their Slot
     * parameter, node IDs are turned into slot numbers, and node WWNs are grouped per slot. Each
     * slot that has a blade gets one cross reference holding that slot's WWN vector. bladeOperStat
     * is then rebuilt from the blade map, so it holds one blade per Slot value in string key order
     * (1, 10, 2). Blades without a Slot parameter drop out.
     */
    private void addBlade2NodeXref(Vector bladeOperStat, Vector avantiNodeList) {
        int i;
        String methodName = "addBlade2NodeXref";
        Vector vec = null;
        TreeMap bladeMap = new TreeMap();
        TreeMap nodeMap = new TreeMap();

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // convert the blade list to a tree map sorting by slot number.
        convertVector2TreeMap(bladeOperStat, bladeMap, "Slot");
        // convert the IF Index in the node list to a blade Id
        getSlotFromIfIndex(avantiNodeList);

        // convert the node list to a tree map sorting by blade Id.
        for (i = 0; i < avantiNodeList.size(); i++) {
            String key, name, value;
            int j;

            Entity nodeEntity = (Entity) avantiNodeList.elementAt(i);
            if (nodeEntity != null) {
                key = nodeEntity.getUniqueId();
                if (key != null) {
                    for (j = 0; j < nodeEntity.getParameterList().size(); j++) {
                        name = nodeEntity.getParamNameAt(j);
                        if (name != null && name.equals("WWN")) {
                            value = nodeEntity.getParamValueAt(j);
                            if (nodeMap.containsKey(key) && value != null) {
                                vec = (Vector) nodeMap.get(key);
                                nodeMap.remove(key);
                            } else if (!nodeMap.containsKey(key) && value != null) {
                                vec = new Vector();
                            }
                            if (vec != null) {
                                vec.add(value);
                                nodeMap.put(key, vec);
                            } else {
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Map value is null");
                                }
                            }
                        }
                    }
                } else {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Key is null");
                    }
                }
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity is null");
                }
            }
        }

        Entity bladeEntity;
        String nodeKey;
        Vector nodeValue;

        // The loop empties nodeMap by always taking its first key. Slots with no blade are traced
        // and discarded.
        while (!nodeMap.isEmpty()) {
            nodeKey = (String) nodeMap.firstKey();

            if (nodeKey != null) {
                bladeEntity = (Entity)bladeMap.get(nodeKey);

                if (bladeEntity != null) {
                    nodeValue = (Vector)nodeMap.get(nodeKey);

                    if (nodeValue != null) {
                        try {
                            bladeEntity.addXrefs(nodeKey, nodeValue);
                        } catch (Exception e) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Failed to add blade to node Cross reference for "
                                        + nodeKey + " --> " + nodeValue);
                            }
                        }
                    } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " nodeValue is null");
                        }
                    }
                } else {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " bladeEntity is null");
                    }
                }
                nodeMap.remove(nodeKey);
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " nodeKey is null");
                }
                break;
            }

        }
        // convert the tree map back to a vector and save it over the original blade operation list
        convertMap2List(bladeMap, bladeOperStat);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Empties the list, then moves the map's entities into it in ascending key order, leaving the
     * map empty.
     */
    private void convertMap2List(TreeMap bladeMap, Vector bladeOperStat) {
        String methodName = "convertMap2List";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        bladeOperStat.removeAllElements();

        // Loop through the tree map until it's empty, moving its entities
        // into the list in key order
        while (!bladeMap.isEmpty()) {
            String key;
            Entity ent;

            key = (String)bladeMap.firstKey();
            if (key != null) {
                ent = (Entity)bladeMap.get(key);

                if (ent != null) {
                    bladeOperStat.add(ent);
                } else {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " entity is null");
                    }
                }

                bladeMap.remove(key);

            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Key is null");
                }
                break;
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Replaces each node's unique ID, an interface index, with its slot number. When the top byte
     * is 12, the slot is bits 19-23 plus one; for example, 0x0C100000 (202375168) gives 3. The ID
     * must be a decimal integer, or parseInt throws.
     */
    private void getSlotFromIfIndex(Vector avantiNodeList) {
        String name = null;
        int card = 0;
        String methodName = "getSlotFromIfIndex";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < avantiNodeList.size(); i++) {
            Entity localEntity = (Entity) avantiNodeList.elementAt(i);
            name = localEntity.getUniqueId();

            if (name != null) {
                int ifIndex = Integer.parseInt(name);
                if ((ifIndex >> 24) == 12) {
                    card = ((ifIndex >> 19) & (0x001F)) + 1;
                }
                localEntity.setUniqueId(Integer.toString(card));
            } else {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Entity name is null");
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Reads the mode and VSAN from a port entity name of the form OID.a.mode.vsan; for example,
     * OID.7.3.10 gives Mode 3 and VSAN 10. The VSAN is kept in vsanVector when the mode starts
     * with 3. Every non-null entity is renamed FcPort afterwards, even if its name did not parse.
     */
    private void parseAvantiPortParams(Vector avantiPortList, String oid) {
        String name = null;
        String substring = null;
        int startIndex = 0;
        int endIndex = 0;
        Entity ent = null;
        String methodName = "parseAvantiPortParams";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < avantiPortList.size(); i++) {
            ent = (Entity) avantiPortList.elementAt(i);

            if (ent != null) {
                name = ent.getName();
                if (name != null && (name.startsWith(oid))) {
                    substring = name.substring(oid.length() + 1);
                    if (substring != null) {
                        startIndex = substring.indexOf(".") + 1;
                        substring = substring.substring(startIndex);

                        if (substring != null) {
                            endIndex = substring.indexOf(".") + 1;

                            // The mode must have at least one character. With no dot after it,
                            // nothing is added.
                            if (endIndex > 1) {
                                String mode = substring.substring(0, endIndex - 1);
                                String vsan_id = substring.substring(endIndex);

                                if (mode != null) {
                                    ent.addParameter("Mode", mode);
                                }

                                if (vsan_id != null && !vsanVector.contains(vsan_id)) {
                                    if(mode.startsWith("3"))
                                        vsanVector.add(vsan_id);
                                }
                            }
                        }
                    }
                }
                ent.setName("FcPort");
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Turns entries into Cluster entities for VSANs listed in vsanVector, using each such VSAN
     * once. The first parameter is hex text that is converted to ASCII of the form id:name. ID and
     * Name are added, and the unique ID becomes the id. Every entry that does not become a cluster
     * is removed from the list.
     */
    private void parseAvantiClusterParams(Vector avantiClusterList, String oid) {
        String name, clusterNamePlus, clusterID, paramHex, param, clusterName, vsanIdPlus, vsanID;
        int endIndex, index;
        Entity ent;
        String methodName = "parseAvantiClusterParams";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < avantiClusterList.size(); i++) {
            ent = (Entity) avantiClusterList.elementAt(i);

            if (ent != null) {
                name = ent.getName();

                if ((name != null) && (name.startsWith(oid))) {
                    vsanIdPlus = name.substring(oid.length() + 1);

                    if (vsanIdPlus != null) {
                        endIndex = vsanIdPlus.indexOf(".");

                        if (endIndex >= 0) {
                            vsanID = vsanIdPlus.substring(0, endIndex);

                            if (vsanID != null && vsanVector.contains(vsanID)) {
                                vsanVector.remove(vsanID);

                                paramHex = ent.getParamValueAt(0);
                                // The hex parameter is removed before parsing, and an entry that
                                // then fails to parse is removed as a whole further down.
                                ent.getParameterList().remove(0);

                                if (paramHex != null && paramHex.length() > 0) {
                                    param = convertHexStringToAscii(paramHex);

                                    if (param != null) {
                                        index = param.indexOf(":");

                                        if (index >= 0) {
                                            clusterID = param.substring(0, index);
                                            clusterNamePlus = param.substring(index + 1);

                                            clusterName = null;

                                            if (clusterID != null && clusterNamePlus != null) {
                                                index = clusterNamePlus.indexOf(":");

                                                if (index < 1) {
                                                    // With no further colon, the whole remainder is the
                                                    // name; for example, c1:alpha gives ID c1 and Name
                                                    // alpha.
                                                    clusterName = clusterNamePlus;
                                                } else {
                                                    clusterName = clusterNamePlus.substring(0, index - 1);
                                                }

                                                ent.addParameter("ID", clusterID);

                                                if (clusterName != null) {
                                                    ent.addParameter("Name", clusterName);
                                                }

                                                ent.setName("Cluster");
                                                ent.setUniqueId(clusterID);

                                                continue;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            // Reached by every entry that did not hit the continue above.
            avantiClusterList.remove(i);
            i--;
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * For each node, adds a cross reference keyed by its ifIndex ID to every port whose entity
     * name contains that ID as text. It must run while port names are still OID instances and node
     * IDs are still ifIndex values.
     */
    private void addNode2PortXref(Vector avantiNodeList, Vector avantiPortList) {

        String name, ifIndex, portWwn;
        Entity nodeEntity, portEntity;

        String methodName = "addNode2PortXref";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < avantiNodeList.size(); i++) {
            nodeEntity = (Entity) avantiNodeList.elementAt(i);

            if (nodeEntity != null) {
                ifIndex = nodeEntity.getUniqueId();

                if (ifIndex != null) {
                    for (int j = 0; j < avantiPortList.size(); j++) {
                        portEntity = (Entity) avantiPortList.elementAt(j);

                        if (portEntity != null) {
                            name = portEntity.getName();

                            if (name != null && name.indexOf(ifIndex) != -1) {
                                portWwn = portEntity.getUniqueId();

                                if (portWwn != null) {
                                    try {
                                        nodeEntity.addXrefs(ifIndex, portWwn);
                                    } catch (Exception e) {
                                        if (traceLogger != null && traceLogger.isLogging()) {
                                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Failed to create node to port relationship.");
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
     * Matches node entries to clusters. Each node's unique ID is hex text whose ASCII form, up to
     * its second colon, must start with the cluster ID. The first WWN-prefixed parameter value of
     * a matching node is added to the cluster. The node is then removed from the list, so it joins
     * at most one cluster.
     */
    private void addCluster2NodeXref(Vector avantiClusterList, Vector avantiClusterNodeList) {
        String wwn, nodeUniqueId, clusterUniqueId, clusterAsciiId, asciiNodeUniqueId;

        Entity clusterEntity, nodeEntity;

        String methodName = "addCluster2NodeXref";

        clusterAsciiId = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int i = 0;
        int j = 0;
        int k = 0;

        for (i = 0; i < avantiClusterList.size(); i++) {

            clusterEntity = (Entity) avantiClusterList.elementAt(i);

            if (clusterEntity != null) {

                clusterUniqueId = clusterEntity.getUniqueId();
                if (clusterUniqueId != null) {
                    for (j = 0; j < avantiClusterNodeList.size(); j++) {

                        nodeEntity = (Entity) avantiClusterNodeList.elementAt(j);
                        if (nodeEntity != null) {
                            nodeUniqueId = nodeEntity.getUniqueId();
                            if ((nodeUniqueId != null) && (nodeUniqueId.length() > 1)) {
                                asciiNodeUniqueId = convertHexStringToAscii(nodeUniqueId);
                                if (asciiNodeUniqueId != null) {
                                    // For example, an ID whose text is c1:alpha:x gives c1:alpha,
                                    // which starts with cluster ID c1.
                                    int clusterIdIndex = asciiNodeUniqueId.indexOf(":");
                                    if (clusterIdIndex != -1) {
                                        int clusterNameIndex = asciiNodeUniqueId.indexOf(":", clusterIdIndex + 1);
                                        if (clusterNameIndex != -1) {
                                            clusterAsciiId = asciiNodeUniqueId.substring(0, clusterNameIndex);
                                        } else {
                                            clusterAsciiId = asciiNodeUniqueId;
                                        }
                                        if (clusterAsciiId != null && clusterAsciiId.startsWith(clusterUniqueId)) {
                                            for (k = 0; k < nodeEntity.getParameterList().size(); k++) {
                                                wwn = nodeEntity.getParamNameAt(k);
                                                if (wwn != null && wwn.startsWith("WWN")) {
                                                    wwn = nodeEntity.getParamValueAt(k);
                                                    if (wwn != null) {
                                                        try {
                                                            clusterEntity.addXrefs(clusterUniqueId, wwn);
                                                        } catch (Exception e) {
                                                            if (traceLogger != null && traceLogger.isLogging()) {
                                                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, " Failed to create node to port relationship.");
                                                            }
                                                        }
                                                        avantiClusterNodeList.remove(j);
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
     * Maps Mode 1-3 and State 1-2 to words in place; other values stay as they were.
     */
    private void setAvantiPortStateAndMode(Vector list) {
        String methodName = "setAvantiPortStateAndMode";
        Entity ieEntity;
        Parameter param;
        String value = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < list.size(); i++) {
            ieEntity = (Entity) list.elementAt(i);

            if (ieEntity != null) {
                for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
                    param = (Parameter) ieEntity.getParameterList().elementAt(j);
                    if (param != null) {
                        if (param.getName().equals("Mode")) {
                            value = param.getValue();

                            if (value != null) {
                                if (value.equals("1")) {
                                    param.setValue("Initiator");
                                }
                                else if (value.equals("2")) {
                                    param.setValue("Target");
                                }
                                else if (value.equals("3")) {
                                    param.setValue("Mgmt");
                                }
                            }
                        }
                        else if (param.getName().equals("State")) {
                            value = param.getValue();

                            if (value != null) {
                                if (value.equals("1")) {
                                    param.setValue("Up");
                                }
                                else if (value.equals("2")) {
                                    param.setValue("Down");
                                }
                            } //end of value if statement
                        } // end of outer if statement
                    } // end of inner if statement
                } //end of inner for loop
            } //end of outer if statement
        } // end of for loop
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Maps Interface Status 1-7 to words in place; other values stay as they were.
     */
    private void setAvantiNodeStatus(Vector list) {
        String methodName = "setAvantiNodeStatus";
        Entity ieEntity;
        Parameter param;
        String value = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < list.size(); i++) {
            ieEntity = (Entity) list.elementAt(i);

            if (ieEntity != null) {
                for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
                    param = (Parameter) ieEntity.getParameterList().elementAt(j);

                    if (param != null && param.getName().equals("Interface Status")) {
                        value = param.getValue();

                        if (value != null) {
                            if (value.equals("1")) {
                                param.setValue("Up");
                            }
                            else if (value.equals("2")) {
                                param.setValue("Down");
                            }
                            else if (value.equals("3")) {
                                param.setValue("Testing");
                            }
                            else if (value.equals("4")) {
                                param.setValue("Unknown");
                            }
                            else if (value.equals("5")) {
                                param.setValue("Dormant");
                            }
                            else if (value.equals("6")) {
                                param.setValue("NotPresent");
                            }
                            else if (value.equals("7")) {
                                param.setValue("LowerLayerDown");
                            }
                        }
                    }//end of inner if
                } //end of inner for loop
            } //end of outer if statement
        } // end of for loop
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Maps blade Status 1-18 to words in place. It runs after addBlade2NodeXref has rebuilt
     * bladeOperStat, so the rebuilt list is the one mapped.
     */
    private void setBladeStatus(Vector list) {
        String methodName = "setBladeStatus";
        Entity ieEntity;
        Parameter param;
        String value = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        for (int i = 0; i < list.size(); i++) {
            ieEntity = (Entity) list.elementAt(i);

            if (ieEntity != null) {
                for (int j = 0; j < ieEntity.getParameterList().size(); j++) {
                    param = (Parameter) ieEntity.getParameterList().elementAt(j);

                    if (param != null && param.getName().equals("Status")) {
                        value = param.getValue();

                        if (value != null) {
                            if (value.equals("1")) {
                                param.setValue("Unknown");
                            }
                            else if (value.equals("2")) {
                                param.setValue("OK");
                            }
                            else if (value.equals("3")) {
                                param.setValue("Disabled");
                            }
                            else if (value.equals("4")) {
                                param.setValue("OkButDiagFailed");
                            }
                            else if (value.equals("5")) {
                                param.setValue("Boot");
                            }
                            else if (value.equals("6")) {
                                param.setValue("SelfTest");
                            }
                            else if (value.equals("7")) {
                                param.setValue("Failed");
                            }
                            else if (value.equals("8")) {
                                param.setValue("Missing");
                            }
                            else if (value.equals("9")) {
                                param.setValue("MismatchWithParent");
                            }
                            else if (value.equals("10")) {
                                param.setValue("MismatchConfig");
                            }
                            else if (value.equals("11")) {
                                param.setValue("DiagFailed");
                            }
                            else if (value.equals("12")) {
                                param.setValue("Dormant");
                            }
                            else if (value.equals("13")) {
                                param.setValue("OutOfServiceAdmin");
                            }
                            else if (value.equals("14")) {
                                param.setValue("OutOfServiceEnvTemp");
                            }
                            else if (value.equals("15")) {
                                param.setValue("PoweredDown");
                            }
                            else if (value.equals("16")) {
                                param.setValue("PoweredUp");
                            }
                            else if (value.equals("17")) {
                                param.setValue("PowerDenied");
                            }
                            else if (value.equals("18")) {
                                param.setValue("PowerCycled");
                            }
                        }
                    }
                } //end of inner for loop
            } //end of outer if statement
        } // end of for loop
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Adds each port's unique ID to the vector in hash for the VSAN taken from the last dot
     * component of the port's name; for example, a name ending .10 adds it under 10. It shares
     * attachedPortHash with createTrunkConnection, so printVsanXml writes both kinds of ports
     * under each VSAN.
     */
    private void addVportToVsan(Vector list, Hashtable hash) {
        String wwn, vsan, name;
        Entity ieEntity;
        Vector obj = null;
        String methodName = "addVportsToVsan";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        for (int i = 0; i < list.size(); i++) {
            ieEntity = (Entity) list.elementAt(i);

            if (ieEntity != null) {
                wwn = ieEntity.getUniqueId();
                name = ieEntity.getName();

                if (name != null && wwn != null) {
                    // The vsan id is the last element of the name
                    int index = name.lastIndexOf(".");

                    if (index != -1) {
                        vsan = name.substring(index + 1);

                        if (vsan != null) {
                            obj = (Vector)hash.get(vsan);

                            if (obj == null) {
                                obj = new Vector();
                            }
                            obj.add(wwn);
                            hash.put(vsan, obj);
                        } //end of vsan if
                    } //end of index if
                } //end of name if
            } //end of ieEntity if
        } //end of for loop

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Names every fabric entity san_ plus the greatest name, by String.compareTo, among the
     * physical switches' name parameters, matched without regard to case. Switches b and a give
     * san_b, and an empty switch list gives san_.
     */
    private void setPhysicalFabricName(Vector physicalSwitchList, Vector sanList) {
        String methodName = "setPhysicalFabricName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String switchForSanName="";
        for (Object iEntity : physicalSwitchList) {
            Vector paramList=((Entity)iEntity).getParameterList();
            for (Object param : paramList) {
                String paramname = ((Parameter)param).getName();
                if (paramname.equalsIgnoreCase("name")) {
                    String switchName = ((Parameter)param).getValue();
                    if (switchForSanName.compareTo(switchName) < 0) {
                        switchForSanName=switchName;
                        break;
                    }
                }
            }
         }
        String sanName="san_"+switchForSanName;
        for (Object san : sanList) {
            Vector paramList=((Entity)san).getParameterList();
            for (Object param : paramList) {
                String paramname = ((Parameter)param).getName();
                if (paramname.equalsIgnoreCase("name")) {
                   ((Parameter)param).setValue(sanName);
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Finds the port channel link entries matching the given wwpn and replaces
     * each of them with "wwpn:linkedWwpn".  Returns true if any link was updated,
     * false otherwise.
     *
     * @param wwpn wwpn to match in the port channel links
     * @param linkedWwpn wwpn of the port linked to the matched port
     */
    private boolean updatePortChannelLinkForPort(String wwpn, String linkedWwpn) {
        String methodName = "updatePortChannelLinkForPort";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "updatePortChannelLinkForPort", wwpn, linkedWwpn);
        }

        boolean updated = false;
        if (portChannels != null) {
            Entity e;
            Vector params;
            Parameter p;
            String name;

            for (int i=0; i<portChannels.size(); i++) {
                e = portChannels.get(i);

                params = e.getParameterList();
                if (params != null) {
                    for (int j=0; j<params.size(); j++) {
                        p = (Parameter)params.get(j);
                        name = p.getName();

                        if (name.equals("Links")) {
                            String[] linksArr = p.getValue().split(";");
                            String links="";

                            for (int k=0; k<linksArr.length; k++) {
                                // Each entry must match wwpn as a whole, ignoring case. For
                                // example, A;B with wwpn B and linked C becomes A;B:C. An entry
                                // already rewritten as B:C no longer matches, so only the first
                                // linked WWN is recorded for each member.
                                if (linksArr[k].equalsIgnoreCase(wwpn)) {
                                    linksArr[k] = wwpn+":"+linkedWwpn;
                                    updated = true;
                                }
                                links=links.concat(linksArr[k]).concat(";");
                            }
                            // Drops the separator after the last entry; an empty Links value stays
                            // empty.
                            links = links.substring(0, links.length()-1);
                            p.setValue(links);

                            // Only the first Links parameter of a channel is considered.
                            break;
                        }
                    }
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "updatePortChannelLinkForPort", updated);
        }
        return updated;
    }
}
