/*
 * Holds one network interface record and maps it to three forms. The record has a name, owning
 * svm, address, home and current node and port, subnet and ipspace, plus short codes for status,
 * role and protocol access. toSerializableObject and fromSerializableObject use the same key names
 * and the same -1 fallback for each short, and fromJSON only parses text before delegating.
 * toHashtable emits the same keys apart from entityType. StorageSystemEntityReader builds
 * instances through fromSerializableObject when a record's type matches ATTR_ENTITYTYPE.
 */
package com.ibm.srm.datamodel.storagesystem.netapp;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class NetworkInterface extends Entity {
	
	public static final String ATTR_ENTITYTYPE = NetworkInterface.class.getSimpleName();
	
	// Data Protocol Access
	public final static short PROTOCOLTYPE_NFS = 1; //0b00001 bit 0
    /**
     * The protocol constants, including NFS above, are distinct powers of two, so they can be
     * combined with bitwise OR and separated again. For example, NFS plus iSCSI gives 1 | 4 = 5,
     * and (5 & PROTOCOLTYPE_ISCSI) != 0 recovers iSCSI while (5 & PROTOCOLTYPE_CIFS) is 0.
     */
    public final static short PROTOCOLTYPE_CIFS = 2; //0b00010 bit 1
    public final static short PROTOCOLTYPE_ISCSI = 4; //0b00100 bit 2
    public final static short PROTOCOLTYPE_FCP = 8; //0b01000 bit 3
    public final static short PROTOCOLTYPE_FCACHE = 16; //0b10000 bit 4
    public final static short PROTOCOLTYPE_HTTP = 32; //0b100000 bit 5
    
    // LIF role values
    public final static short ROLE_TYPE_UNDEF = 0;
    /**
     * Role values, starting with UNDEF above, are plain codes 0 to 5 rather than bits, so a role
     * is compared with == instead of a mask. ROLE_TYPE_UNDEF (0) is a different value from the -1
     * the role field starts with.
     */
    public final static short ROLE_TYPE_CLUSTER = 1;
    public final static short ROLE_TYPE_DATA = 2;
    public final static short ROLE_TYPE_NODE_MGMT = 3;
    public final static short ROLE_TYPE_INTERCLUSTER = 4;
    public final static short ROLE_TYPE_CLUSTER_MGMT = 5;
    
    public static final String ATTR_NAME = "name";
    public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
    public static final String ATTR_SVM = "svm";
    public static final String ATTR_NETWORK_ADDRESS = "networkAddress";
    public static final String ATTR_CURRENT_PORT = "currentPort";
    public static final String ATTR_CURRENT_NODE = "currentNode";
    public static final String ATTR_HOME_PORT = "homePort";
    public static final String ATTR_HOME_NODE = "homeNode";
    public static final String ATTR_DATA_PROTOCOL_ACCESS = "dataProtocolAccess";
    public static final String ATTR_ROLE = "role";
    public static final String ATTR_IPSPACE = "ipspace";
    public static final String ATTR_SUBNET = "subnet";
    
    
    private String name = null;
    /**
     * -1 is both the starting value and the read fallback for consolidatedStatus,
     * dataProtocolAccess and role. As a short, -1 has all 16 bits set, so dataProtocolAccess at -1
     * passes every (value & PROTOCOLTYPE_x) != 0 test; compare against -1 before masking.
     */
    private short consolidatedStatus = (short)-1;
    private String svm = null;
    private String networkAddress = null;
    private String currentPort = null;
    private String currentNode = null;
    private String homePort = null;
    private String homeNode = null;
    private String subnet = null;
    private short dataProtocolAccess = (short)-1;
    private short role = (short)-1;
    private String ipspace = null;
    
    @Override
    protected SerializableObject toSerializableObject() {
		SerializableObject so = new SerializableObject();
		
		so.putString("entityType", ATTR_ENTITYTYPE);
		so.putString("id", id);
		so.putString("datasourceId", datasourceId);
		// Write order here differs from the reader and from toHashtable. Only the key names have
		// to agree between writer and reader.
		so.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		so.putString(ATTR_NAME, name);
		so.putString(ATTR_SVM, svm);
		so.putString(ATTR_NETWORK_ADDRESS, networkAddress);
		so.putString(ATTR_CURRENT_NODE, currentNode);
		so.putString(ATTR_CURRENT_PORT, currentPort);
		so.putString(ATTR_HOME_NODE, homeNode);
		so.putString(ATTR_HOME_PORT, homePort);
		so.putShort(ATTR_DATA_PROTOCOL_ACCESS, dataProtocolAccess);
		so.putShort(ATTR_ROLE, role);
		so.putString(ATTR_IPSPACE, ipspace);
		so.putString(ATTR_SUBNET, subnet);
		
		return so;
    }
	

	public static NetworkInterface fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return NetworkInterface.fromSerializableObject(so);
	}


	public static NetworkInterface fromSerializableObject(SerializableObject so) {
		// Null or empty input yields null. For a non-empty object, each absent key takes the
		// default passed below: null for strings and -1 for shorts, matching the field
		// initializers, so a partial record reads as an unset one.
		if (so == null || so.isEmpty()) return null;
		
		NetworkInterface entity = new NetworkInterface();
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.setConsolidatedStatus(so.getShort(ATTR_CONSOLIDATEDSTATUS, (short)-1));
		entity.setName(so.getString(ATTR_NAME, null));
		entity.setSvm(so.getString(ATTR_SVM, null));
		entity.setHomeNode(so.getString(ATTR_HOME_NODE, null));
		entity.setHomePort(so.getString(ATTR_HOME_PORT, null));
		entity.setCurrentNode(so.getString(ATTR_CURRENT_NODE, null));
		entity.setCurrentPort(so.getString(ATTR_CURRENT_PORT, null));
		entity.setDataProtocolAccess(so.getShort(ATTR_DATA_PROTOCOL_ACCESS, (short)-1));
		entity.setRole(so.getShort(ATTR_ROLE, (short)-1));
		entity.setIpspace(so.getString(ATTR_IPSPACE, null));
		entity.setNetworkAddress(so.getString(ATTR_NETWORK_ADDRESS, null));
		entity.setSubnet(so.getString(ATTR_SUBNET, null));

		return entity;
	}
    
    /** 
	 * Gets the entityType of the Entity
	 * @return String identifying the subclass name
	 */
	@Override
	public String getEntityType() {
		// Returns the constant whatever the inherited entityType field holds;
		// fromSerializableObject sets that field to the same value.
		return ATTR_ENTITYTYPE;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}


	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}


	public String getSvm() {
		return svm;
	}


	public void setSvm(String svm) {
		this.svm = svm;
	}


	public String getNetworkAddress() {
		return networkAddress;
	}


	public void setNetworkAddress(String networkAddress) {
		this.networkAddress = networkAddress;
	}


	public String getCurrentPort() {
		return currentPort;
	}


	public void setCurrentPort(String currentPort) {
		this.currentPort = currentPort;
	}


	public String getCurrentNode() {
		return currentNode;
	}


	public void setCurrentNode(String currentNode) {
		this.currentNode = currentNode;
	}


	

	public String getHomePort() {
		return homePort;
	}


	public void setHomePort(String homePort) {
		this.homePort = homePort;
	}


	public String getHomeNode() {
		return homeNode;
	}


	public void setHomeNode(String homeNode) {
		this.homeNode = homeNode;
	}


	public short getDataProtocolAccess() {
		return dataProtocolAccess;
	}


	/**
	 * Stores any short without checking it against the protocol constants, so combinations and
	 * values outside bits 0 to 5 are kept as given.
	 */
	public void setDataProtocolAccess(short dataProtocolAccess) {
		this.dataProtocolAccess = dataProtocolAccess;
	}


	public short getRole() {
		return role;
	}


	public void setRole(short role) {
		this.role = role;
	}


	public String getIpspace() {
		return ipspace;
	}


	public void setIpspace(String ipspace) {
		this.ipspace = ipspace;
	}


	public String getSubnet() {
		return subnet;
	}


	public void setSubnet(String subnet) {
		this.subnet = subnet;
	}
	
	@Override
	public Hashtable<Object, Object> toHashtable() {
		// The short codes are autoboxed into the table. The "id" and "datasourceId" values come
		// through the inherited getters rather than the fields used by toSerializableObject.
		Hashtable<Object, Object> tableUpdates = new Hashtable<Object, Object>();
		putInHashtable(tableUpdates,ATTR_NAME,getName());
		putInHashtable(tableUpdates,"id",getId());
		putInHashtable(tableUpdates,"datasourceId",getDatasourceId());
		putInHashtable(tableUpdates,ATTR_CONSOLIDATEDSTATUS,getConsolidatedStatus());
		putInHashtable(tableUpdates,ATTR_CURRENT_NODE,getCurrentNode());
		putInHashtable(tableUpdates,ATTR_CURRENT_PORT,getCurrentPort());
		putInHashtable(tableUpdates,ATTR_HOME_NODE,getHomeNode());
		putInHashtable(tableUpdates,ATTR_HOME_PORT,getHomePort());
		
		putInHashtable(tableUpdates,ATTR_SVM,getSvm());
		putInHashtable(tableUpdates,ATTR_DATA_PROTOCOL_ACCESS,getDataProtocolAccess());
		putInHashtable(tableUpdates,ATTR_ROLE,getRole());
		putInHashtable(tableUpdates,ATTR_NETWORK_ADDRESS,getNetworkAddress());
		putInHashtable(tableUpdates,ATTR_SUBNET,getSubnet());
		putInHashtable(tableUpdates,ATTR_IPSPACE,getIpspace());
		return tableUpdates;
	}
	
}
