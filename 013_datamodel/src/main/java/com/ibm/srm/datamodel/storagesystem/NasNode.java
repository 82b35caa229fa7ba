/*
 * Models one node of a NAS cluster as an Entity whose attributes travel as a keyed
 * SerializableObject. toSerializableObject writes every field under its ATTR_ key. fromJSON parses
 * text into a SerializableObject and hands it to fromSerializableObject, which reads the same keys
 * back with defaults that match the field initializers, so a key missing from the input leaves the
 * field as a new instance would have it. Arrays are written as SerializableArray values, and null
 * and empty arrays both produce a null entry. toHashtable builds a separate, smaller map of
 * selected attributes and joins the address list into one comma-separated string.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class NasNode extends Entity {

	/**
	 * The entity type tag is the simple class name, "NasNode"; it is written under "entityType"
	 * and returned by getEntityType, so renaming the class changes the tag in all output.
	 */
	public static final String ATTR_ENTITYTYPE = NasNode.class.getSimpleName();
	
	/**
	 * These ATTR_ strings are the keys shared by serialization, parsing and toHashtable; changing
	 * one means data written under the old key is no longer read back into the field.
	 */
	public static final String ATTR_NAME = "name";
	public static final String ATTR_IPADDRESSES = "ipAddresses";
	public static final String ATTR_CLUSTERNAME = "clusterName";
	public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
	public static final String ATTR_OPERATIONALSTATUSDESCRIPTION = "operationalStatusDescription";
	public static final String ATTR_ISMANAGEMENTNODE = "isManagementNode";
	public static final String ATTR_GUID = "guid";
	public static final String ATTR_ISINTERFACENODE = "isInterfaceNode";
	public static final String ATTR_ISCACHENODE = "isCacheNode";
	public static final String ATTR_ISNSDNODE = "isNSDNode";
	public static final String ATTR_ISQUORUMNODE = "isQuorumNode";
	public static final String ATTR_ISSTORAGENODE = "isStorageNode";
	public static final String ATTR_MONITOREDSERVERNAME = "monitoredServerName";
	public static final String ATTR_VERSION = "version";
	
	public static final String ATTR_MOUNTEDFILESYSTEMNAMES = "mountedFilesystemNames";
	public static final String ATTR_ISNFSENABLED = "isNFSEnabled";
	public static final String ATTR_ISCIFSENABLED = "isCIFSEnabled";
	public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
	public static final String ATTR_NUMSERVEDNSDS = "numServedNSDs";
	public static final String ATTR_NUMMOUNTEDFILESYSTEMS = "numMountedFilesystems";
	
	private String name = null;
	private String[] ipAddresses = null;
	private String clusterName = null;
	private int[] operationalStatus = null;
	private String[] operationalStatusDescription = null;
	private String guid = null;
	private String monitoredServerName = null;
	private String version = null;
	/**
	 * The role and protocol flags are Boolean rather than boolean so that null can stand for a
	 * flag that was never set; the parser passes null as the default, so an absent key stays null
	 * instead of becoming false.
	 */
	private Boolean isManagementNode = null;
	private Boolean isInterfaceNode = null;
	private Boolean isCacheNode = null;
	private Boolean isNSDNode = null;
	private Boolean isQuorumNode = null;
	private Boolean isStorageNode = null;
	
	private String[] mountedFilesystemNames = null;
	private Boolean isNFSEnabled = null;
	private Boolean isCIFSEnabled = null;
	/**
	 * consolidatedStatus starts at 0 and the two counts at -1, and fromSerializableObject uses
	 * these same values as read defaults; changing an initializer without changing the matching
	 * getShort or getInt default makes new and parsed instances disagree.
	 */
	private short consolidatedStatus = 0;
	private int numMountedFilesystems = -1;
	private int numServedNSDs = -1;
	
	
	/**
	 * Writes the inherited id and datasourceId first, then each field; scalars are put
	 * unconditionally, nulls included, while each array is copied element by element into a new
	 * SerializableArray.
	 */
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString(ATTR_NAME, name);
		obj.putString(ATTR_CLUSTERNAME, clusterName);

		// Null and zero-length arrays take the same else branch, so a reader of the output cannot
		// tell them apart.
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
		// Status codes are added as ints in array order, so index positions survive next to the
		// separately written operationalStatusDescription array.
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
		
		obj.putBoolean(ATTR_ISMANAGEMENTNODE, isManagementNode);
		obj.putString(ATTR_GUID, guid);
		obj.putBoolean(ATTR_ISINTERFACENODE, isInterfaceNode);
		obj.putBoolean(ATTR_ISCACHENODE, isCacheNode);
		obj.putBoolean(ATTR_ISNSDNODE, isNSDNode);
		obj.putBoolean(ATTR_ISQUORUMNODE, isQuorumNode);
		obj.putBoolean(ATTR_ISSTORAGENODE, isStorageNode);
		obj.putString(ATTR_MONITOREDSERVERNAME, monitoredServerName);
		obj.putString(ATTR_VERSION, version);
		// consolidatedStatus and the two counts are primitives and are always written, so an unset
		// count appears in the output as -1.
		obj.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		obj.putInt(ATTR_NUMSERVEDNSDS, numServedNSDs);
		obj.putInt(ATTR_NUMMOUNTEDFILESYSTEMS, numMountedFilesystems);
		if (mountedFilesystemNames != null && mountedFilesystemNames.length > 0) {
			SerializableArray filesystemArray = new SerializableArray();
			for (int i=0;i<mountedFilesystemNames.length;i++) {
				filesystemArray.addString(mountedFilesystemNames[i]);
			}
			obj.putSerializableArray(ATTR_MOUNTEDFILESYSTEMNAMES, filesystemArray);
		}
		else {
			obj.putString(ATTR_MOUNTEDFILESYSTEMNAMES, null);
		}

		obj.putBoolean(ATTR_ISNFSENABLED, isNFSEnabled);
		obj.putBoolean(ATTR_ISCIFSENABLED, isCIFSEnabled);
		return obj;
	}

	/**
	 * Malformed text surfaces as IOException from parseJSON; a parse that yields a null or keyless
	 * object makes this return null rather than an entity.
	 */
	public static NasNode fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return NasNode.fromSerializableObject(so);
	}

	/**
	 * Builds a fresh NasNode and sets entityType to the class tag regardless of any "entityType"
	 * value in the input; a null or keyless input returns null, so callers must handle null as
	 * well as a populated entity.
	 */
	protected static NasNode fromSerializableObject(SerializableObject so) {
		if (so == null || so.isEmpty())
			return null;

		NasNode entity = new NasNode();
		entity.entityType = NasNode.ATTR_ENTITYTYPE;
		
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.name = so.getString(NasNode.ATTR_NAME, null);
		entity.clusterName = so.getString(NasNode.ATTR_CLUSTERNAME, null);
		entity.isManagementNode = so.getBoolean(NasNode.ATTR_ISMANAGEMENTNODE, null);
		entity.guid = so.getString(NasNode.ATTR_GUID, null);
		entity.isInterfaceNode = so.getBoolean(NasNode.ATTR_ISINTERFACENODE, null);
		entity.isCacheNode = so.getBoolean(NasNode.ATTR_ISCACHENODE, null);
		entity.isNSDNode = so.getBoolean(NasNode.ATTR_ISNSDNODE, null);
		entity.isQuorumNode = so.getBoolean(NasNode.ATTR_ISQUORUMNODE, null);
		entity.isStorageNode = so.getBoolean(NasNode.ATTR_ISSTORAGENODE, null);
		entity.monitoredServerName = so.getString(NasNode.ATTR_MONITOREDSERVERNAME, null);
		entity.version = so.getString(NasNode.ATTR_VERSION, null);
		
		// A missing or empty array leaves the field null; a present array is copied by index,
		// using null as the per-element default for strings and 0 for the status codes below.
		SerializableArray arr = so.getSerializableArray(NasNode.ATTR_IPADDRESSES);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.ipAddresses = new String[len];
			for (int i=0;i<len;i++) {
				entity.ipAddresses[i] = arr.getString(i, null);
			}
		}		
		arr = so.getSerializableArray(NasNode.ATTR_OPERATIONALSTATUS);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.operationalStatus = new int[len];
			for (int i=0;i<len;i++) {
				entity.operationalStatus[i] = arr.getInt(i,0);
			}
		}
		arr = so.getSerializableArray(NasNode.ATTR_OPERATIONALSTATUSDESCRIPTION);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.operationalStatusDescription = new String[len];
			for (int i=0;i<len;i++) {
				entity.operationalStatusDescription[i] = arr.getString(i, null);
			}
		}
		// The defaults mirror the field initializers: for input without numServedNSDs the field
		// reads -1, exactly as a new NasNode holds it.
		entity.consolidatedStatus = so.getShort(NasNode.ATTR_CONSOLIDATEDSTATUS, (short) 0);
		entity.numServedNSDs = so.getInt(NasNode.ATTR_NUMSERVEDNSDS, -1);
		entity.numMountedFilesystems = so.getInt(NasNode.ATTR_NUMMOUNTEDFILESYSTEMS, -1);
		arr = so.getSerializableArray(NasNode.ATTR_MOUNTEDFILESYSTEMNAMES);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.mountedFilesystemNames = new String[len];
			for (int i=0;i<len;i++) {
				entity.mountedFilesystemNames[i] = arr.getString(i, null);
			}
		}		
		entity.isNFSEnabled = so.getBoolean(NasNode.ATTR_ISNFSENABLED, null);
		entity.isCIFSEnabled = so.getBoolean(NasNode.ATTR_ISCIFSENABLED, null);
		
		return entity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored array itself, not a copy, and setIpAddresses keeps the caller's array, so
	 * outside edits change what later serialization and toHashtable produce.
	 */
	public String[] getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(String[] ipAddress) {
		this.ipAddresses = ipAddress;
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

	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getMonitoredServerName() {
		return monitoredServerName;
	}

	public void setMonitoredServerName(String monitoredServerName) {
		this.monitoredServerName = monitoredServerName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Like the other Boolean getters, this returns the value as stored, so it may be null;
	 * unboxing it directly in a condition throws NullPointerException when the flag was never set.
	 */
	public Boolean isManagementNode() {
		return isManagementNode;
	}

	public void setManagementNode(Boolean isManagementNode) {
		this.isManagementNode = isManagementNode;
	}

	public Boolean isInterfaceNode() {
		return isInterfaceNode;
	}

	public void setInterfaceNode(Boolean isInterfaceNode) {
		this.isInterfaceNode = isInterfaceNode;
	}

	public Boolean isCacheNode() {
		return isCacheNode;
	}

	public void setCacheNode(Boolean isCacheNode) {
		this.isCacheNode = isCacheNode;
	}

	public Boolean isNSDNode() {
		return isNSDNode;
	}

	public void setNSDNode(Boolean isNSDNode) {
		this.isNSDNode = isNSDNode;
	}

	public Boolean isQuorumNode() {
		return isQuorumNode;
	}

	public void setQuorumNode(Boolean isQuorumNode) {
		this.isQuorumNode = isQuorumNode;
	}

	public Boolean isStorageNode() {
		return isStorageNode;
	}

	public void setStorageNode(Boolean isStorageNode) {
		this.isStorageNode = isStorageNode;
	}

	/**
	 * -1 is what a new instance holds and what parsing yields when the key is absent, so it is
	 * distinct from a real count of 0.
	 */
	public int getNumMountedFilesystems() {
		return numMountedFilesystems;
	}

	public void setNumMountedFilesystems(int numMountedFilesystems) {
		this.numMountedFilesystems = numMountedFilesystems;
	}

	public int getNumServedNSDs() {
		return numServedNSDs;
	}

	public void setNumServedNSDs(int numServedNSDs) {
		this.numServedNSDs = numServedNSDs;
	}

	public Boolean isNFSEnabled() {
		return isNFSEnabled;
	}

	public void setNFSEnabled(Boolean isNFSEnabled) {
		this.isNFSEnabled = isNFSEnabled;
	}

	public Boolean isCIFSEnabled() {
		return isCIFSEnabled;
	}

	public void setCIFSEnabled(Boolean isCIFSEnabled) {
		this.isCIFSEnabled = isCIFSEnabled;
	}

	public String[] getMountedFilesystemNames() {
		return mountedFilesystemNames;
	}

	public void setMountedFilesystemNames(String[] mountedFilesystemNames) {
		this.mountedFilesystemNames = mountedFilesystemNames;
	}

	/*
	 * A representation of the entity that holds its key DB attributes.
	 */
	@SuppressWarnings("Unchecked")
	public Hashtable<Object,Object> toHashtable() {
		// Only eight entries are considered: addresses, consolidatedStatus, name, three role
		// flags, version and datasourceId; keys are the ATTR_ strings as they are, not lowercased.
		Hashtable<Object,Object> tableUpdates = new Hashtable<Object,Object>();
		String[] ipAddresses = getIpAddresses();
		// A null array leaves the key out entirely; for {"a","b"} the stored value is "a,b", an
		// empty array gives "", and a null element is joined as the text "null".
		if (ipAddresses != null) {
			String allAddresses = String.join(",", ipAddresses);	// This method only works on Java 8 and later.
			putInHashtable(tableUpdates, ATTR_IPADDRESSES, allAddresses);
		}
		
		putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, getConsolidatedStatus());
		putInHashtable(tableUpdates, ATTR_NAME, getName());
		
		putInHashtable(tableUpdates, NasNode.ATTR_ISINTERFACENODE, isInterfaceNode());
		putInHashtable(tableUpdates, NasNode.ATTR_ISSTORAGENODE, isStorageNode());
		putInHashtable(tableUpdates, NasNode.ATTR_ISCACHENODE, isCacheNode());
		putInHashtable(tableUpdates, NasNode.ATTR_VERSION, getVersion());
		putInHashtable(tableUpdates, "datasourceId", getDatasourceId());
		
		return tableUpdates;
	}

	/**
	 * Returns the constant tag, independent of the entityType field that fromSerializableObject
	 * sets.
	 */
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}

}
