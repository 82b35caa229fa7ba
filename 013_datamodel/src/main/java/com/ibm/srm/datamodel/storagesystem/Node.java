/*
 * Models a storage-system node as an Entity with hardware identity, network, status and port-count
 * attributes. toSerializableObject writes each field under its ATTR_ key. fromJSON parses text
 * into a SerializableObject and passes it to fromSerializableObject, which reads the same keys
 * back with defaults equal to the field initializers. The partner node id is the one optional
 * number: it is written only when set and is rebuilt as null when absent, which the parser detects
 * by reading the key twice with different defaults. toHashtable builds a separate map with
 * lowercased keys and a model string capped at 24 characters.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class Node extends Entity {

	public static final String ATTR_ENTITYTYPE = Node.class.getSimpleName();
	
	public static final String ATTR_NAME = "name";
	public static final String ATTR_MANUFACTURER = "manufacturer";
	public static final String ATTR_MODEL = "model";
	public static final String ATTR_SERIALNUMBER = "serialNumber";
	public static final String ATTR_SOFTWAREVERSION = "softwareVersion";
	public static final String ATTR_HARDWARVERSION = "hardwareVersion";
	public static final String ATTR_IPADDRESSES = "ipAddresses";
	public static final String ATTR_TIMEZONE = "timeZone";
	public static final String ATTR_CLUSTERNAME = "clusterName";
	public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
	public static final String ATTR_OPERATIONALSTATUSDESCRIPTION = "operationalStatusDescription";
	public static final String ATTR_COMPRESSIONENABLED = "compressionEnabled";
	public static final String ATTR_CACHE = "cache";
	public static final String ATTR_SUBSYSTEMNAME = "subsystemName";
	/**
	 * The key string is "partnerSystemId" even though the field and accessors speak of a partner
	 * node id; serialized data uses this string, and toHashtable uses its lowercase form
	 * "partnersystemid".
	 */
	public static final String ATTR_PARTNER_NODE_ID = "partnerSystemId";
	public static final String ATTR_LOCATION = "location";
	public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
	public static final String ATTR_NUMFCPORTS = "numFCPorts";
	public static final String ATTR_NUMETHERNETPORTS = "numEthernetPorts";
	
	private String name = null;
	private String manufacturer = null;
	private String model = null;
	private String serialNumber = null;
	private String softwareVersion = null;
	private String hardwareVersion = null;
	private String[] ipAddresses = null;
	private String timeZone = null;
	private String clusterName = null;
	private int[] operationalStatus = null;
	private String[] operationalStatusDescription = null;
	/**
	 * compressionEnabled is a primitive boolean, so it cannot record "unset": a missing key parses
	 * as false.
	 */
	private boolean compressionEnabled = false;
	/**
	 * cache, consolidatedStatus and the port counts start at -1, the same defaults the parser
	 * uses, so a new Node and a parsed Node without the key both hold -1.
	 */
	private long cache = -1;
	private String subsystemName = null;
	/**
	 * Integer so that an unset partner can be null; serialization then omits the key rather than
	 * writing a number.
	 */
	private Integer partnerNodeId = null;
	private String location = null;
	private short consolidatedStatus = -1;
	private int numFCPorts = -1;
	private int numEthernetPorts = -1;
	
	/**
	 * Scalars, including null strings, are written unconditionally, partnerSystemId only when set;
	 * arrays are copied into SerializableArray values, and null and empty arrays both produce a
	 * null entry.
	 */
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString(ATTR_SUBSYSTEMNAME, subsystemName);
		obj.putString(ATTR_NAME, name);
		obj.putString(ATTR_MANUFACTURER, manufacturer);
		obj.putString(ATTR_MODEL, model);
		obj.putString(ATTR_SERIALNUMBER, serialNumber);
		obj.putString(ATTR_SOFTWAREVERSION, softwareVersion);
		obj.putString(ATTR_HARDWARVERSION, hardwareVersion);

		// Leaving the key out when null is what lets fromSerializableObject rebuild null, since
		// any written number would read back as that number.
		if (this.partnerNodeId != null) {
			obj.putInt(ATTR_PARTNER_NODE_ID, this.partnerNodeId);
		}
		obj.putString(ATTR_LOCATION, this.location);
		if (ipAddresses != null && ipAddresses.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i=0;i<ipAddresses.length;i++) {
				ipArray.addString(ipAddresses[i]);
			}
			obj.putSerializableArray(ATTR_IPADDRESSES, ipArray);
		}
		else {
			obj.putString(ATTR_IPADDRESSES, null);
		}
		obj.putString(ATTR_TIMEZONE, timeZone);
		obj.putString(ATTR_CLUSTERNAME, clusterName);
		// Status codes keep their array order; the description strings follow as a separate array.
		if (operationalStatus != null && operationalStatus.length > 0) {
			SerializableArray osArray = new SerializableArray();
			for (int i=0;i<operationalStatus.length;i++) {
				osArray.addInt(operationalStatus[i]);
			}
			obj.putSerializableArray(ATTR_OPERATIONALSTATUS, osArray);
		}
		else {
			obj.putString(ATTR_OPERATIONALSTATUS, null);
		}
		if (operationalStatusDescription != null && operationalStatusDescription.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i=0;i<operationalStatusDescription.length;i++) {
				ipArray.addString(operationalStatusDescription[i]);
			}
			obj.putSerializableArray(ATTR_OPERATIONALSTATUSDESCRIPTION, ipArray);
		}
		else {
			obj.putString(ATTR_OPERATIONALSTATUSDESCRIPTION, null);
		}
		obj.putBoolean(ATTR_COMPRESSIONENABLED, compressionEnabled);
		obj.putLong(ATTR_CACHE, cache);
		obj.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		obj.putInt(ATTR_NUMFCPORTS, numFCPorts);
		obj.putInt(ATTR_NUMETHERNETPORTS, numEthernetPorts);
		return obj;
	}

	/**
	 * IOException comes from parseJSON; parsed input that is null or has no keys makes this return
	 * null.
	 */
	public static Node fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return Node.fromSerializableObject(so);
	}

	/**
	 * Tags the result with the class name regardless of any "entityType" value in the input; input
	 * that is null or has no keys returns null instead of a Node.
	 */
	protected static Node fromSerializableObject(SerializableObject so) {
		if (so == null || so.isEmpty())
			return null;

		Node entity = new Node();
		entity.entityType = Node.ATTR_ENTITYTYPE;
		
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.subsystemName = so.getString(Node.ATTR_SUBSYSTEMNAME, null);
		entity.name = so.getString(Node.ATTR_NAME, null);
		entity.manufacturer = so.getString(Node.ATTR_MANUFACTURER, null);
		entity.model = so.getString(Node.ATTR_MODEL, null);
		entity.serialNumber = so.getString(Node.ATTR_SERIALNUMBER, null);
		entity.softwareVersion = so.getString(Node.ATTR_SOFTWAREVERSION, null);
		entity.hardwareVersion = so.getString(Node.ATTR_HARDWARVERSION, null);
		// A missing key yields null: two different defaults both come back only when it is absent.
		int partnerNodeId = so.getInt(Node.ATTR_PARTNER_NODE_ID, -1);
		// Worked cases: key absent gives -1 then 0, so null; stored 7 gives 7 on the first read,
		// so Integer 7; stored -1 gives -1 on both reads, so Integer -1 is kept rather than taken
		// for absence; stored 0 gives Integer 0.
		entity.partnerNodeId = (partnerNodeId == -1 && so.getInt(Node.ATTR_PARTNER_NODE_ID, 0) == 0) ? null : Integer.valueOf(partnerNodeId);
		entity.location = so.getString(Node.ATTR_LOCATION, null);		
		// A missing or empty array leaves the field null; otherwise elements are copied by index
		// with null as the per-element default.
		SerializableArray arr = so.getSerializableArray(Node.ATTR_IPADDRESSES);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.ipAddresses = new String[len];
			for (int i=0;i<len;i++) {
				entity.ipAddresses[i] = arr.getString(i, null);
			}
		}		
		entity.timeZone = so.getString(Node.ATTR_TIMEZONE, null);
		entity.clusterName = so.getString(Node.ATTR_CLUSTERNAME, null);
		arr = so.getSerializableArray(Node.ATTR_OPERATIONALSTATUS);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.operationalStatus = new int[len];
			for (int i=0;i<len;i++) {
				entity.operationalStatus[i] = arr.getInt(i,0);
			}
		}
		arr = so.getSerializableArray(Node.ATTR_OPERATIONALSTATUSDESCRIPTION);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.operationalStatusDescription = new String[len];
			for (int i=0;i<len;i++) {
				entity.operationalStatusDescription[i] = arr.getString(i, null);
			}
		}
		// These defaults match the field initializers, so for input lacking "cache" the field is
		// -1, the same as on a new Node.
		entity.compressionEnabled = so.getBoolean(Node.ATTR_COMPRESSIONENABLED, false);
		entity.cache = so.getLong(Node.ATTR_CACHE, -1);
		entity.consolidatedStatus = so.getShort(Node.ATTR_CONSOLIDATEDSTATUS, (short) -1);
		entity.numFCPorts = so.getInt(Node.ATTR_NUMFCPORTS, -1);
		entity.numEthernetPorts = so.getInt(Node.ATTR_NUMETHERNETPORTS, -1);
		return entity;
	}

	public String getSubsystemName() {
		return subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	/**
	 * Returns the stored array itself, and the setter keeps the caller's array, so outside edits
	 * change later serialization and toHashtable output.
	 */
	public String[] getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(String[] ipAddress) {
		this.ipAddresses = ipAddress;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public int[] getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(int[] operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public String[] getOperationalStatusDescription() {
		return operationalStatusDescription;
	}

	public void setOperationalStatusDescription(String[] operationalStatusDescription) {
		this.operationalStatusDescription = operationalStatusDescription;
	}

	public boolean isCompressionEnabled() {
		return compressionEnabled;
	}

	public void setCompressionEnabled(boolean compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}

	public long getCache() {
		return cache;
	}

	public void setCache(long cache) {
		this.cache = cache;
	}

	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}

	public int getNumFCPorts() {
		return numFCPorts;
	}

	public void setNumFCPorts(int numFCPorts) {
		this.numFCPorts = numFCPorts;
	}

	public int getNumEthernetPorts() {
		return numEthernetPorts;
	}

	public void setNumEthernetPorts(int numEthernetPorts) {
		this.numEthernetPorts = numEthernetPorts;
	}

	
	/**
	 * null when no partner was set or parsed, kept distinct from every number, including -1 and 0.
	 */
	public Integer getPartnerNodeId() {
		return partnerNodeId;
	}

	public void setPartnerNodeId(Integer partnerNodeId) {
		this.partnerNodeId = partnerNodeId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns the constant class tag regardless of the inherited entityType field.
	 */
	public String getEntityType() {
		return Node.ATTR_ENTITYTYPE;
	}

	@Override
	@SuppressWarnings("Unchecked")
	public Hashtable<Object, Object> toHashtable() {
		// Keys are the attribute names lowercased, e.g. "datasourceId" becomes "datasourceid" and
		// "hardwareVersion" becomes "hardwareversion", unlike the camel-case keys used in
		// serialization.
		Hashtable<Object,Object> nodeTable = new Hashtable<Object,Object>();
		putInHashtable(nodeTable, "id".toLowerCase(), getId());
		// consolidatedStatus goes in even while it is still -1, since the primitive getter has no
		// null case.
		putInHashtable(nodeTable, ATTR_CONSOLIDATEDSTATUS.toLowerCase(), getConsolidatedStatus());
		putInHashtable(nodeTable, "datasourceId".toLowerCase(), getDatasourceId());
		String[] ipAddresses = getIpAddresses();
		// A null array leaves the ipaddresses key out; {"a","b"} becomes "a,b", and an empty array
		// becomes "".
		if (ipAddresses != null) {
			String allAddresses = String.join(",", ipAddresses);	// This method only works on Java 8 and later.
			putInHashtable(nodeTable, ATTR_IPADDRESSES.toLowerCase(), allAddresses);
		}
		putInHashtable(nodeTable, ATTR_NAME.toLowerCase(), getName());
		putInHashtable(nodeTable, Node.ATTR_HARDWARVERSION.toLowerCase(), getHardwareVersion());
		String model = getModel();
		// A model longer than 24 characters is cut to its first 24, e.g. a 30-character model
		// keeps characters 0 to 23; shorter models pass unchanged and null stays null.
		if (model != null) {
			model = model.substring(0, Math.min(model.length(), 24));
		}
		putInHashtable(nodeTable, Node.ATTR_MODEL.toLowerCase(), model);
		putInHashtable(nodeTable, Node.ATTR_SERIALNUMBER.toLowerCase(), getSerialNumber());
		// The partner id is passed as the Integer from the getter, so it is null whenever no
		// partner is set.
		putInHashtable(nodeTable, ATTR_PARTNER_NODE_ID.toLowerCase(), getPartnerNodeId());
		putInHashtable(nodeTable, ATTR_LOCATION.toLowerCase(), getLocation());
		return nodeTable;
	}
}
