package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Storage system entity representing a "share".
 * The term "share" can mean many different things depending on the context and may also be called
 * by various names such as "file share", "file system mount point", "export", etc. The concept
 * of a single share may also span multiple "logical" and "physical" storage systems.
 * For example, in the case of a Unix NFS mount, Unix host 'A' may be the NFS client host that
 * has mounted the share "/dirA" from Unix host 'B' which is the NFS server host.
 */
public class Share extends Entity {

	/******************************* CONSTANTS ********************************/

    public static final String ATTR_ENTITYTYPE = Share.class.getSimpleName();

    // Protocol type bit flags
    public final static short PROTOCOLTYPE_NFS                  =  1; // 0b0000000001
    public final static short PROTOCOLTYPE_SMB_DFS              =  2; // 0b0000000010
    public final static short PROTOCOLTYPE_NETWARE              =  4; // 0b0000000100
    public final static short PROTOCOLTYPE_HTTP                 =  8; // 0b0000001000
    public final static short PROTOCOLTYPE_FTP                  = 16; // 0b0000010000
    public final static short PROTOCOLTYPE_SCP                  = 32; // 0b0000100000
    public final static short PROTOCOLTYPE_UNKNOWN              = 64; // 0b0001000000
    public final static short PROTOCOLTYPE_WSS                  =128; // 0b0010000000
    public final static short PROTOCOLTYPE_OBJECT_SWIFT         =256; // 0b0100000000
    public final static short PROTOCOLTYPE_NETAPP_FLEXCACHE     =512; // 0b1000000000
    /**
     * This is bit 10, one past NETAPP_FLEXCACHE (512); a short still has room for bits 11 to 14
     * before the sign bit.
     */
    public final static short PROTOCOLTYPE_ANY                  =1024;

    public final static short STATE_UNLINKED = 0;
    public final static short STATE_LINKED = 1;

    public static final String ATTR_NAME = "name";
    public static final String ATTR_PATH = "path";
    public static final String ATTR_PROTOCOLTYPESMASK = "protocolTypesMask";
    public static final String ATTR_NUMSHAREDSERVERS = "numSharedServers";
    public static final String ATTR_SHAREDSERVERNAMES = "sharedServerNames";
    public static final String ATTR_STATE = "state";
    public static final String ATTR_FILESYSTEMNAME = "fileSystemName";
    public static final String ATTR_STORAGE_VIRTUAL_MACHINE_NAME = "storageVirtualMachineName";

    /******************************* VARIABLES ********************************/

    // Exported attributes
    private String name = null;
    private String path = null;
    /**
     * A new share starts as UNKNOWN (64), whereas a parsed share with no mask gets -1.
     */
    private short protocolTypesMask = PROTOCOLTYPE_UNKNOWN;
    private int numSharedServers = -1;
    private String sharedServerNames[] = null;
    /**
     * -1 until set or parsed; only 0 and 1 have named constants.
     */
    private short state = -1;
    private String fileSystemName = null;
    private String storageVirtualMachineName = null;

    // Optional attributes (not exported)
    private String fileServerName = null;
    private String endpointName = null;
    private boolean hasNFSEndpoint = false;
    private boolean hasCIFSEndpoint = false;

    /******************************** METHODS *********************************/

    /**
     * Return the "share" as a SerializableObject.
     * @return the serializable form of this share
     */
    @Override
    protected SerializableObject toSerializableObject() {
        // The keys written here must match those read in fromSerializableObject; renaming an ATTR_
        // constant changes the wire format in both directions.
        SerializableObject obj = new SerializableObject();

        obj.putString("entityType", ATTR_ENTITYTYPE);
        obj.putString("id", id);
        obj.putString("datasourceId", datasourceId);
        obj.putString(Share.ATTR_NAME, name);
        obj.putString(Share.ATTR_PATH, path);
        // protocolTypesMask is a short but is written with putInt, while fromSerializableObject
        // reads it back with getShort; a mask must stay within short range to round-trip.
        obj.putInt(   Share.ATTR_PROTOCOLTYPESMASK, protocolTypesMask);
        obj.putInt(   Share.ATTR_NUMSHAREDSERVERS, numSharedServers);
        // Shared server names
        if (this.sharedServerNames != null && this.sharedServerNames.length > 0) {
            SerializableArray ipArray = new SerializableArray();
            for (int i = 0; i < this.sharedServerNames.length; i++) {
                ipArray.addString(this.sharedServerNames[i]);
            }
            obj.putSerializableArray(Share.ATTR_SHAREDSERVERNAMES, ipArray);
        } else {
            // A null or empty array is written as a null string under the same key, so an empty
            // array serializes the same as null and is not kept through a round trip.
            obj.putString(Share.ATTR_SHAREDSERVERNAMES, null);
        }
        obj.putShort( Share.ATTR_STATE, state);
        obj.putString(Share.ATTR_FILESYSTEMNAME, fileSystemName);
        obj.putString(Share.ATTR_STORAGE_VIRTUAL_MACHINE_NAME, storageVirtualMachineName);

        return obj;
    }

    /**
     * Create a "share" from a JSON string.
     * @param json the JSON text
     * @return the share, or null if the parsed object is null or empty
     * @throws IOException if the JSON cannot be parsed
     */
    public static Share fromJSON(String json) throws IOException {

        // Parse the json string into a serializable object
        SerializableObject so = SerializableObject.parseJSON(json);

        // Create the "share" object from the serializable object
        return Share.fromSerializableObject(so);
    }

    /**
     * Create a "share" from a SerializableObject.
     * @param so the serializable object
     * @return the share, or null if the object is null or empty
     */
    protected static Share fromSerializableObject(SerializableObject so) {
        // An empty object is treated like null so that callers get null instead of a share with
        // every field at its default.
        if (so == null || so.isEmpty()) {
            return null;
        }

        Share entity = new Share();

        // entityType is set from the class constant rather than read from the input, so a share is
        // produced whatever "entityType" the input holds.
        entity.entityType = ATTR_ENTITYTYPE;
        entity.id         = so.getString("id", null);
        entity.datasourceId = so.getString("datasourceId", null); 
        entity.name       = so.getString(Share.ATTR_NAME, null);
        entity.path       = so.getString(Share.ATTR_PATH, null);
        // A missing mask reads back as -1, not PROTOCOLTYPE_UNKNOWN as on a new instance, so every
        // bit tests as set and a check such as (mask & PROTOCOLTYPE_NFS) != 0 is true.
        entity.protocolTypesMask = so.getShort(Share.ATTR_PROTOCOLTYPESMASK, (short)-1);
        // -1 marks "not reported"; zero means a known count of no servers.
        entity.numSharedServers = so.getInt(Share.ATTR_NUMSHAREDSERVERS, -1);

        // Shared server names
        SerializableArray arr = so.getSerializableArray(Share.ATTR_SHAREDSERVERNAMES);
        // A missing or empty array leaves sharedServerNames null, matching how
        // toSerializableObject writes both cases.
        if (arr != null && !arr.isEmpty()) {
            int len = arr.size();
            entity.sharedServerNames = new String[len];
            for (int i=0; i<len; i++) {
                // Elements that are not strings come back as null rather than failing the whole
                // share.
                entity.sharedServerNames[i] = arr.getString(i, null);
            }
        }

        // -1 is outside STATE_UNLINKED (0) and STATE_LINKED (1) and means the state is unknown.
        entity.state           = so.getShort(Share.ATTR_STATE, (short)-1);
        entity.fileSystemName  = so.getString(Share.ATTR_FILESYSTEMNAME, null);
        entity.storageVirtualMachineName  = so.getString(Share.ATTR_STORAGE_VIRTUAL_MACHINE_NAME, null);

        return entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public short getProtocolTypesMask() {
        return protocolTypesMask;
    }

    public void setProtocolTypesMask(short protocolTypesMask) {
        this.protocolTypesMask = protocolTypesMask;
    }

    public int getNumSharedServers() {
        return numSharedServers;
    }

    public void setNumSharedServers(int numSharedServers) {
        this.numSharedServers = numSharedServers;
    }

    public String[] getSharedServerNames() {
        // The stored array itself is returned, so changes made by the caller alter this share.
        return sharedServerNames;
    }

    public void setSharedServerNames(String[] sharedServerNames) {
        // The array is stored as given, not copied, and may be null.
        this.sharedServerNames = sharedServerNames;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public String getFileServerName() {
        return fileServerName;
    }

    public void setFileServerName(String fileServerName) {
        this.fileServerName = fileServerName;
    }

    public String getFileSystemName() {
        return fileSystemName;
    }

    public void setFileSystemName(String fileSystemName) {
        this.fileSystemName = fileSystemName;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }

    public boolean hasNFSEndpoint() {
        return hasNFSEndpoint;
    }

    public void setNFSEndpoint(boolean hasNFSEndpoint) {
        this.hasNFSEndpoint = hasNFSEndpoint;
    }

    public boolean hasCIFSEndpoint() {
        return hasCIFSEndpoint;
    }

    public void setCIFSEndpoint(boolean hasCIFSEndpoint) {
        this.hasCIFSEndpoint = hasCIFSEndpoint;
    }

    public String getStorageVirtualMachineName() {
		return storageVirtualMachineName;
    }

    public void setStorageVirtualMachineName(String svmName) {
    	this.storageVirtualMachineName = svmName;
    }

    /* (non-Javadoc)
     * @see com.ibm.srm.datamodel.Entity#getEntityType()
     */
    @Override
    public String getEntityType() {
        return ATTR_ENTITYTYPE;
    }

	@Override
	public Hashtable<Object,Object> toHashtable() {
		// Return the exported properties in a Hashtable
		Hashtable<Object,Object> exportProps = new Hashtable<Object,Object>();
		putInHashtable(exportProps, ATTR_NAME, this.getName());

		// The short state is put in as a value of -1 when unset, not left out.
		putInHashtable(exportProps, ATTR_STATE, this.getState());
		putInHashtable(exportProps, ATTR_PATH, this.getPath());
		putInHashtable(exportProps, "datasourceId", this.getDatasourceId());
		putInHashtable(exportProps, ATTR_STORAGE_VIRTUAL_MACHINE_NAME, this.storageVirtualMachineName);

		return exportProps;
	}
}
