package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A storage-system port as an Entity, with three forms: JSON, a SerializableObject, and a
 * Hashtable of column values. The three forms carry different field sets, so a field added here
 * must be added to each form that needs it.
 */
public class Port extends Entity {
	/**
	 * Port status definitions
	 */
	public static final short	STATUS_UNKNOWN						= 0;
	public static final short	STATUS_OTHER						= 1;
	public static final short	STATUS_OK							= 2;
	public static final short	STATUS_DEGRADED						= 3;
	public static final short	STATUS_STRESSED						= 4;
	public static final short	STATUS_PREDICTIVEFAILURE			= 5;
	public static final short	STATUS_ERROR						= 6;
	public static final short	STATUS_NONRECOVERABLEERROR			= 7;
	public static final short	STATUS_STARTING						= 8;
	public static final short	STATUS_STOPPING						= 9;
	public static final short	STATUS_STOPPED						= 10;
	public static final short	STATUS_INSERVICE					= 11;
	public static final short	STATUS_NOCONTACT					= 12;
	public static final short	STATUS_LOSTCOMMUNICATION			= 13;
	public static final short	STATUS_ABORTED						= 14;
	public static final short	STATUS_DORMANT						= 15;
	public static final short	STATUS_SUPPORTINGENTITYINERROR		= 16;
	public static final short	STATUS_COMPLETED					= 17;
	public static final short	STATUS_POWERMODE					= 18;
	public static final short	STATUS_RELOCATING					= 19;
	
	/**
	 * Port enabled state definitions
	 */
	public static final short	ENABLEDSTATE_UNKNOWN				= 0;
	public static final short	ENABLEDSTATE_OTHER					= 1;
	public static final short	ENABLEDSTATE_ENABLED				= 2;
	public static final short	ENABLEDSTATE_DISABLED				= 3;
	public static final short	ENABLEDSTATE_SHUTTINGDOWN			= 4;
	public static final short	ENABLEDSTATE_NOTAPPLICABLE			= 5;
	public static final short	ENABLEDSTATE_ENABLEDBUTOFFLINE		= 6;
	public static final short	ENABLEDSTATE_INTEST					= 7;
	public static final short	ENABLEDSTATE_DEFERRED				= 8;
	public static final short	ENABLEDSTATE_QUIESCE				= 9;
	public static final short	ENABLEDSTATE_STARTING				= 10;
	
	/**
	 * Port usage restrictions
	 */
	public static final short	USAGERESTRICTION_UNKNOWN			= 0;
	public static final short	USAGERESTRICTION_FRONTEND			= 2;
	public static final short	USAGERESTRICTION_BACKEBD			= 3;
	public static final short	USAGERESTRICTION_NORESTRICTION		= 4;
	
	/**
	 * Port speeds in bits/second
	 */
	public static final long[] PORT_SPEEDS = {
		0L, 1062500000L, 2125000000L, 4250000000L, 8500000000L, 10518750000L, 14025000000L, 21037500000L, 28500000000L 
	};
	
	/**
	 * Port types
	 */
	public static final short PORTTYPE_OTHER			= 0;
	public static final short PORTTYPE_FC				= 1;
	public static final short PORTTYPE_ISCSI			= 2;
	public static final short PORTTYPE_INFINIBAND		= 3;
	public static final short PORTTYPE_FCOE				= 4;
	public static final short PORTTYPE_FCIP				= 5;
	
	public static final String ATTR_ENTITYTYPE				= Port.class.getSimpleName();
	public static final String ATTR_NAME                    = "name";
	public static final String ATTR_NAMEFORMAT              = "nameFormat";
	public static final String ATTR_PHYSICALHARDWARELOCATION= "physicalHardwareLocation";
	public static final String ATTR_OPERATIONALSTATUS       = "operationalStatus";
	public static final String ATTR_ENABLEDSTATE            = "enabledState";
	public static final String ATTR_PORTTYPE                = "portType";
	public static final String ATTR_USAGERESTRICTION        = "usageRestriction";
	public static final String ATTR_UNIQUENAME              = "uniqueName";
	public static final String ATTR_PORTNUMBER              = "portNumber";
	public static final String ATTR_SPEED                   = "speed";
	public static final String ATTR_MAXSPEED                = "maxSpeed";
	public static final String ATTR_NETWORKADDRESSES        = "networkAddresses";
	public static final String ATTR_NODENAME                = "nodeName";
	public static final String ATTR_CONSOLIDATEDSTATUS      = "consolidatedStatus";
	public static final String ATTR_HOST_URL                = "hostURL";
	
	/*
	 * Port properties
	 */
	private String name = null;
	/**
	 * Defaults to 1 here, but the JSON forms never write or read nameFormat. A Port built by
	 * fromSerializableObject therefore always keeps 1, and only toHashtable emits this field.
	 */
	private short nameFormat = 1;
	private String physicalHardwareLocation = null;
	private int[] operationalStatus = null;
	private short enabledState = ENABLEDSTATE_UNKNOWN;
	private short portType = PORTTYPE_OTHER;
	private short usageRestriction = USAGERESTRICTION_UNKNOWN;
	private String uniqueName = null;
	private short portNumber = 0;
	/**
	 * -1 marks a speed that was never set. The setters never produce -1, since roundSpeed turns
	 * any negative input into 0.
	 */
	private long speed = -1;
	private long maxSpeed = -1;
	private String[] networkAddresses = null;
	private String nodeName = null;
	private String hostURL = null;
	private short consolidatedStatus = STATUS_UNKNOWN;
	
	/**
	 * Construct a SerializableObject instance from this Port
	 * 
	 * @return The generated SerializableObject instance
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString(Port.ATTR_NAME, name);
		// A null or empty status array is written as an explicit null. An empty array therefore
		// reads back as null, not as a zero-length array.
		if (operationalStatus != null && operationalStatus.length > 0) {
			SerializableArray osArray = new SerializableArray();
			for (int i=0; i<operationalStatus.length; i++) {
				osArray.addInt(operationalStatus[i]);
			}
			obj.putSerializableArray(Port.ATTR_OPERATIONALSTATUS, osArray);
		} else {
			// The key is still written, holding null.
			obj.putString(Port.ATTR_OPERATIONALSTATUS, null);
		}
		obj.putShort(Port.ATTR_ENABLEDSTATE, enabledState);
		obj.putShort(Port.ATTR_PORTTYPE, portType);
		obj.putShort(Port.ATTR_USAGERESTRICTION, usageRestriction);
		obj.putString(Port.ATTR_UNIQUENAME, uniqueName);
		obj.putShort(Port.ATTR_PORTNUMBER, portNumber);
		obj.putLong(Port.ATTR_SPEED, speed);
		obj.putLong(Port.ATTR_MAXSPEED, maxSpeed);
		// Same rule as operationalStatus: an empty address array is written as null and reads back
		// as null.
		if (networkAddresses != null && networkAddresses.length > 0) {
			SerializableArray naArray = new SerializableArray();
			for (int i=0; i<networkAddresses.length; i++) {
				naArray.addString(networkAddresses[i]);
			}
			obj.putSerializableArray(Port.ATTR_NETWORKADDRESSES, naArray);
		} else {
			obj.putString(Port.ATTR_NETWORKADDRESSES, null);
		}
		obj.putString(Port.ATTR_NODENAME, nodeName);
		obj.putString(Port.ATTR_PHYSICALHARDWARELOCATION, physicalHardwareLocation);
		obj.putString(Port.ATTR_HOST_URL, hostURL);
		obj.putShort(Port.ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		return obj;
	}
	
	/**
	 * Construct an instance of Port from a JSON formatted string
	 * 
	 * @param json A JSON formatted string to process
	 * @return The generated Port instance
	 * @throws IOException
	 */
	public static Port fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return fromSerializableObject(so);
	}
	
	/**
	 * Constructs a Port instance from a SerializableObject
	 * 
	 * @param so The SerializableObject to process
	 * @return The generated Port instance
	 */
	protected static Port fromSerializableObject(SerializableObject so) {
		// A null or empty object gives null instead of a Port, so callers must check the result.
		if (so == null || so.isEmpty()) return null;
		Port entity = new Port();
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.name = so.getString(Port.ATTR_NAME, null);
		SerializableArray arr = so.getSerializableArray(Port.ATTR_OPERATIONALSTATUS);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.operationalStatus = new int[len];
			for (int i=0; i<len; i++) {
				// An element that cannot be read as an int becomes 0, which equals STATUS_UNKNOWN.
				entity.operationalStatus[i] = arr.getInt(i, 0);
			}
		}
		entity.enabledState = so.getShort(Port.ATTR_ENABLEDSTATE, ENABLEDSTATE_UNKNOWN);
		entity.portType = so.getShort(Port.ATTR_PORTTYPE, PORTTYPE_OTHER);
		entity.usageRestriction = so.getShort(Port.ATTR_USAGERESTRICTION, USAGERESTRICTION_UNKNOWN);
		entity.uniqueName = so.getString(Port.ATTR_UNIQUENAME, null);
		entity.portNumber = so.getShort(Port.ATTR_PORTNUMBER, (short)0);
		// Speeds read here are assigned straight to the field and do not pass through roundSpeed.
		// A value that is not in PORT_SPEEDS is kept as it was stored.
		entity.speed = so.getLong(Port.ATTR_SPEED, -1);
		entity.maxSpeed = so.getLong(Port.ATTR_MAXSPEED, -1);
		arr = so.getSerializableArray(Port.ATTR_NETWORKADDRESSES);
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.networkAddresses = new String[len];
			for (int i=0; i<len; i++) {
				// An element that cannot be read becomes null inside the array, so the array can
				// hold null entries.
				entity.networkAddresses[i] = arr.getString(i, null);
			}
		}
		entity.nodeName = so.getString(Port.ATTR_NODENAME, null);
		entity.physicalHardwareLocation = so.getString(Port.ATTR_PHYSICALHARDWARELOCATION, null);
		entity.hostURL = so.getString(Port.ATTR_HOST_URL, null);
		entity.consolidatedStatus = so.getShort(Port.ATTR_CONSOLIDATEDSTATUS, STATUS_UNKNOWN);
		return entity;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the nameFormat
	 */
	public short getNameFormat() {
		return nameFormat;
	}
	/**
	 * @param nameFormat the nameFormat to set
	 */
	public void setNameFormat(short nameFormat) {
		this.nameFormat = nameFormat;
	}
	/**
	 * @return the physicalHardwareLocation
	 */
	public String getPhysicalHardwareLocation() {
		return physicalHardwareLocation;
	}
	/**
	 * @param physicalHardwareLocation the physicalHardwareLocation to set
	 */
	public void setPhysicalHardwareLocation(String physicalHardwareLocation) {
		this.physicalHardwareLocation = physicalHardwareLocation;
	}
	/**
	 * @return the operationalStatus
	 */
	public int[] getOperationalStatus() {
		return operationalStatus;
	}
	/**
	 * @param operationalStatus the operationalStatus to set
	 */
	public void setOperationalStatus(int[] operationalStatus) {
		this.operationalStatus = operationalStatus;
	}
	/**
	 * @return the enabledState
	 */
	public short getEnabledState() {
		return enabledState;
	}
	/**
	 * @param enabledState the enabledState to set
	 */
	public void setEnabledState(short enabledState) {
		this.enabledState = enabledState;
	}
	/**
	 * @return the portType
	 */
	public short getPortType() {
		return portType;
	}
	/**
	 * @param portType the portType to set
	 */
	public void setPortType(short portType) {
		this.portType = portType;
	}
	/**
	 * @return the usageRestriction
	 */
	public short getUsageRestriction() {
		return usageRestriction;
	}
	/**
	 * @param usageRestriction the usageRestriction to set
	 */
	public void setUsageRestriction(short usageRestriction) {
		this.usageRestriction = usageRestriction;
	}
	/**
	 * @return the uniqueName
	 */
	public String getUniqueName() {
		return uniqueName;
	}
	/**
	 * @param uniqueName the uniqueName to set
	 */
	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}
	/**
	 * @return the portNumber
	 */
	public short getPortNumber() {
		return portNumber;
	}
	/**
	 * @param portNumber the portNumber to set
	 */
	public void setPortNumber(short portNumber) {
		this.portNumber = portNumber;
	}
	/**
	 * @return the speed
	 */
	public long getSpeed() {
		return speed;
	}
	/**
	 * @param speed the speed to set in bits/sec
	 */
	public void setSpeed(long speed) {
		// The stored speed is always an entry of PORT_SPEEDS. For example, 9000000000 becomes
		// 8500000000.
		this.speed = roundSpeed(speed);
	}
	/**
	 * @return the maxSpeed
	 */
	public long getMaxSpeed() {
		return maxSpeed;
	}
	/**
	 * @param maxSpeed the maxSpeed to set in bits/sec
	 */
	public void setMaxSpeed(long maxSpeed) {
		// Rounded in the same way as speed. Note that toHashtable does not emit maxSpeed.
		this.maxSpeed = roundSpeed(maxSpeed);
	}
	/**
	 * @return the networkAddresses
	 */
	public String[] getNetworkAddresses() {
		return networkAddresses;
	}
	/**
	 * @param networkAddresses the networkAddresses to set
	 */
	public void setNetworkAddresses(String[] networkAddresses) {
		this.networkAddresses = networkAddresses;
	}
	/**
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}
	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * Gets the host URL that this port is live at
	 * @return The host URL
	 */
	public String getHostURL() {
		return hostURL;
	}
	/**
	 * Sets the host URL that this port is live at
	 * @param hostURL The host URL to set
	 */
	public void setHostURL(String hostURL) {
		this.hostURL = hostURL;
	}
	/**
	 * @return the consolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}
	/**
	 * @param consolidatedStatus the consolidatedStatus to set
	 */
	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}
	
	// Rounds down to the nearest known port speed
	private long roundSpeed(long speed) {
		// The scan starts at 1 because index 0 is the floor and is returned through i-1. Any speed
		// at or below 0, or below 1062500000, gives 0.
		for (int i=1; i<PORT_SPEEDS.length; i++) {
			if (PORT_SPEEDS[i] > speed) {
				return PORT_SPEEDS[i-1];
			}
		}
		// Any speed at or above the last entry is clamped to 28500000000, so larger speeds are not
		// preserved.
		return PORT_SPEEDS[PORT_SPEEDS.length-1];
	}
	
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}
	
	/**
	 * toHashtable
	 * 
	 * Returns this Port object values inserted into a hash table as key value pairs.
	 * 
	 */
	@Override
	public Hashtable<Object,Object> toHashtable() {

		// This is a subset of the fields for table updates. id, operationalStatus, maxSpeed,
		// networkAddresses and physicalHardwareLocation are left out.
		Hashtable<Object,Object> tableUpdates = new Hashtable<>();

		putInHashtable(tableUpdates, ATTR_UNIQUENAME, this.getUniqueName());
		putInHashtable(tableUpdates, ATTR_NAME, this.getName());
		// nameFormat is sent only through this table, never through the JSON forms.
		putInHashtable(tableUpdates, ATTR_NAMEFORMAT, this.getNameFormat());
		putInHashtable(tableUpdates, ATTR_PORTTYPE, this.getPortType());
		putInHashtable(tableUpdates, ATTR_ENABLEDSTATE, this.getEnabledState());
		putInHashtable(tableUpdates, ATTR_USAGERESTRICTION, this.getUsageRestriction());
		
		putInHashtable(tableUpdates, ATTR_PORTNUMBER, this.getPortNumber());
		
		putInHashtable(tableUpdates, ATTR_SPEED, this.getSpeed());

		putInHashtable(tableUpdates, "datasourceId", this.getDatasourceId());

		putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, this.getConsolidatedStatus());
		putInHashtable(tableUpdates, ATTR_HOST_URL, this.getHostURL());
		
		putInHashtable(tableUpdates, ATTR_NODENAME, this.getNodeName());

		return tableUpdates;

	}
}
