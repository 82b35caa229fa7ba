/*
 * Represents one LUN read from an ONTAP system and wraps the LUN commands that act on it. Each
 * static command method checks its arguments, builds a property table that starts with the path,
 * copies any caller properties over it, and sends one named command through OntapConnection.
 * Create, map and unmap then call getLUN, so the object they return comes from a fresh query made
 * after the command. Reads pass LUN.class, lun-list-info and the luns list name to the inherited
 * getEntities, and populate is the override that fills the fields from one NaElement. populate
 * also runs a second lookup for the LUN's initiator groups, and toSerializableObject turns the
 * filled fields into an object keyed by the ATTR_ names.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class LUN extends Entity {

    /**
     * Written as the entityType value by toSerializableObject.
     */
    public final static String ATTR_ENTITYTYPE = "lun";
    
    public final static String ATTR_BACKINGSNAPSHOT = "backingSnapshot";
    public final static String ATTR_BLOCKSIZE = "blockSize";
    public final static String ATTR_CLONEBACKINGSNAPSHOT = "cloneBackingSnapshot";
    public final static String ATTR_DEVICEID = "deviceId";
    public final static String ATTR_SPACERESERVATIONENABLED = "spaceReservationEnabled";
    public final static String ATTR_MAPPED = "mapped";
    public final static String ATTR_MULTIPROTOCOLTYPE = "multiProtocolType";
    public final static String ATTR_ONLINE = "online";
    public final static String ATTR_READONLY = "readOnly";
    public final static String ATTR_SERIALNUMBER = "serialNumber";
    public final static String ATTR_SHARESTATE = "shareState";
    public final static String ATTR_STAGING = "staging";
    /**
     * This key carries the totalSize field, which populate reads from the size element.
     */
    public final static String ATTR_SIZETOTAL = "sizeTotal";
    public final static String ATTR_SIZEUSED = "sizeUsed";
    public final static String ATTR_UUID = "uuid";
    public final static String ATTR_PARENT = "parent";
    public final static String ATTR_PARENTTYPE = "parentType";
    public final static String ATTR_FCINITIATORGROUPS = "fcInitiatorGroups";
    public final static String ATTR_ISCSIINITIATORGROUPS = "iSCSIInitiatorGroups";
    
    private String backingSnapshot = null;
    /**
     * Numeric fields keep 0 when the element is absent, and toSerializableObject passes the same 0
     * as its default argument.
     */
    private int blockSize = 0;
    private String cloneBackingSnapshot = null;
    private int deviceId = 0;
    private boolean spaceReservationEnabled = false;
    private boolean mapped = false;
    private String multiProtocolType = null;
    private boolean online = false;
    private boolean readOnly = false;
    private String serialNumber = null;
    private String shareState = null;
    private long totalSize = 0;
    private long sizeUsed = 0;
    private boolean staging = false;
    private String uuid = null;
    /**
     * Holds only the last path component of the container, set by populate; parentType records
     * whether that container is a qtree or a volume.
     */
    private String parent = null;
    private String parentType = null;
    /**
     * Both lists stay null until populate finds a group of the matching type, so
     * toSerializableObject leaves the key out entirely when the LUN has none.
     */
    private List<InitiatorGroup> fcInitiatorGroups = null;
    private List<InitiatorGroup> iSCSIInitiatorGroups = null;

    /**
     * Get all LUNs.
     * 
     * @param connection OntapConnection
     * 
     * @return A list of LUNs.
     * 
     * @throws NetAppException
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED)
    public static List<LUN> getLUNs(OntapConnection connection) throws NetAppException {
    	// The flag requests the clone-backing-snapshot element, which populate reads into
    	// cloneBackingSnapshot.
    	Hashtable<String,String> properties = new Hashtable<String,String>();
    	properties.put("get-clone-backing-snapshot", "true");
        return (List<LUN>)getEntities(
                LUN.class,
                connection,
                "lun-list-info",
                properties,
                "luns");
    }
    
    /**
     * Get details for the specific LUN.
     * 
     * @param connection OntapConnection
     * @param name LUN path
     * 
     * @return A LUN object or null if the LUN was not found.
     * 
     * @throws NetAppException
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED)
    public static LUN getLUN(OntapConnection connection, String name) throws NetAppException {
        // Runs the same query as getLUNs, narrowed by path; only the first returned entity is
        // used.
        Hashtable<String,String> properties = new Hashtable<String,String>();
        properties.put(
                "path",
                name);
        properties.put("get-clone-backing-snapshot", "true");
        List<LUN> list = null;
        try {
        	list =(List<LUN>)getEntities(
                LUN.class,
                connection,
                "lun-list-info",
                properties,
                "luns");
        } catch (NetAppException ex) {
        	// Error number 13115 means the path is not an active LUN path.
        	// If LUN not found, return null.
        	Throwable cause = ex.getCause();
        	// A null result comes only from an NaAPIFailedException cause carrying that error
        	// number; any other failure, including one with no cause, is rethrown unchanged.
        	if (cause != null && cause instanceof NaAPIFailedException) {
        		NaAPIFailedException nae = (NaAPIFailedException)cause;
        		if (nae.getErrno() == 13115) {
        			return null;
        		}
        	}
        	// for all other exceptions, pass the exception back to the caller
        	throw ex;
        }
        // A null list means nothing came back; otherwise the first entry is the result.
        return (list != null) ? list.get(0) : null;
    }
    
    /**
     * Create a LUN.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param size LUN size in bytes
     * @param properties Additional command properties
     * 
     * @return The created LUN.
     * 
     * @throws NetAppException if the LUN could not be created successfully.
     */
    public static LUN createLUN(OntapConnection connection, String path, long size, Hashtable<String,String> properties) throws NetAppException {
        // All three checks run before anything is sent, so invalid input fails locally with
        // NetAppException.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        if (size <= 0) {
            throw new NetAppException("Invalid LUN size " + size);
        }
        
        // path and size go in first and caller properties are copied over them, so a caller key of
        // path or size replaces the checked value. The size is sent as decimal text, e.g.
        // 1073741824 for 1 GiB.
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put(
                "path",
                path);
        props.put(
                "size",
                "" + size);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }
        
        // After this the LUN is read back with getLUN, which can return null instead of throwing
        // when the system reports that the path is not an active LUN path.
        connection.invokeCommand(
                "lun-create-by-size",
                props,
                null/*options*/);
        
        // Once the LUN create has been issued (and if we got here then there were no errors),
        // return the LUN just created.
        return getLUN(connection, path);
    }    
    
    /**
     * Delete a LUN.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param properties Additional command properties
     * 
     * @throws NetAppException if the LUN could not be deleted successfully.
     */
    public static void deleteLUN(OntapConnection connection, String path, Hashtable<String, String> properties) throws NetAppException {
        // Uses the same checks and merge order as createLUN, without the size. Nothing is
        // returned, so callers learn of a failure only through the exception.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put(
                "path",
                path);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }

        connection.invokeCommand(
                "lun-destroy",
                props,
                null/*options*/);
    }
    /**
     * Take a LUN offline.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param properties Additional command properties
     * 
     */
    public static void lunOffline(OntapConnection connection, String path, Hashtable<String,String> properties) throws NetAppException {
        // Uses the same checks and merge order as deleteLUN. Caller properties are copied after
        // path and can override it.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put(
                "path",
                path);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }

        connection.invokeCommand(
                "lun-offline",
                props,
                null/*options*/);
    }
    
    /**
     * Bring a LUN online.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param properties Additional command properties
     * 
     */
    public static void lunOnline(OntapConnection connection, String path, Hashtable<String, String> properties) throws NetAppException {
        // Mirrors lunOffline, with the lun-online command.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put("path", path);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }

        connection.invokeCommand(
                "lun-online",
                props,
                null/*options*/);
    }

    /**
     * Map a LUN to an initiator group.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param group Initiator group
     * @param properties Additional command properties
     * @return The LUN.
     * 
     * @throws NetAppException if the LUN could not be mapped successfully.
     */
    public static LUN mapLUNToInitiatorGroup(OntapConnection connection, String path, String group, Hashtable<String, String> properties) throws NetAppException {
        // The group is required as well as the path. initiator-group is set before the caller
        // properties are merged, so a caller entry with that key overrides it.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        if (group == null || group.length() == 0) {
            throw new NetAppException("Initiator group is null or empty");
        }
        
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put(
                "path",
                path);
        props.put(
                "initiator-group",
                group);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }
        
        // The LUN is then re-read, so the mapped flag and initiator group lists come from a query
        // made after the mapping.
        connection.invokeCommand(
                "lun-map",
                props,
                null/*options*/);
        
        // Once the lun-map has been issued (and if we got here then there were no errors),
        // return the LUN just mapped.
        return getLUN(connection, path);
    }    
    
    /**
     * Unmap a LUN from an initiator group.
     * 
     * @param connection OntapConnection
     * @param path LUN path
     * @param group Initiator group
     * @param properties Additional command properties
     * @return The LUN.
     * 
     * @throws NetAppException if the LUN could not be unmapped successfully.
     */
    public static LUN unmapLUNFromInitiatorGroup(OntapConnection connection, String path, String group, Hashtable<String, String> properties) throws NetAppException {
        // Mirrors mapLUNToInitiatorGroup, with the lun-unmap command and the same required
        // arguments and merge order.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("LUN path is null or empty");
        }
        if (group == null || group.length() == 0) {
            throw new NetAppException("Initiator group is null or empty");
        }
        
        Hashtable<String,String> props = new Hashtable<String,String>();
        props.put(
                "path",
                path);
        props.put(
                "initiator-group",
                group);
        if (properties != null) {
        	for (String prop: properties.keySet()) {
        		props.put(prop, properties.get(prop));
        	}
        }
        
        connection.invokeCommand(
                "lun-unmap",
                props,
                null/*options*/);
        
        // Once the lun-unmap has been issued (and if we got here then there were no errors),
        // return the LUN just unmapped.
        return getLUN(connection, path);
    }    
    
    /**
     * Populate object fields with values taken from the NaElement.
     */
    @Override
    protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {
    	// Paths under /etc are skipped.
    	name = connection.getChildContent(elem, "path", null);
    	// Returns false before any other field is set. This is a plain prefix test, so any path
    	// starting with those four characters is skipped.
    	if (name.startsWith("/etc")) {
    		return false; // ignore
    	}
    	// parent first becomes the path up to the last slash: /vol/vol15/testlun01 gives
    	// /vol/vol15.
    	parent = name.substring(0, name.lastIndexOf("/"));
    	// Three or more slashes in that prefix mean a qtree level. /vol/vol15 has two and is a
    	// volume, while /vol/vol1/qt1 has three and is a qtree.
    	if (parent.matches("/.*/.*/.*")) {
    		parentType = "qtree";
    	} else {
    		parentType = "volume";
    	}
    	// Only the last component is kept, so /vol/vol15 becomes vol15 and /vol/vol1/qt1 becomes
    	// qt1.
    	parent = parent.substring(parent.lastIndexOf("/")+1, parent.length());
    	backingSnapshot = connection.getChildContent(elem, "backing-snapshot", null);
    	// A missing element defaults to the text 0. Non-numeric text would throw
    	// NumberFormatException out of populate.
    	blockSize = Integer.parseInt(connection.getChildContent(elem, "block-size", "0"));
    	cloneBackingSnapshot = connection.getChildContent(elem, "clone-backing-snapshot", null);
    	deviceId = Integer.parseInt(connection.getChildContent(elem, "device-id", "0"));
    	// A boolean is true only when its text is true in any letter case; a missing element or
    	// any other text gives false.
    	spaceReservationEnabled = connection.getChildContent(elem, "is-space-reservation-enabled", "false").equalsIgnoreCase("true");
    	mapped = connection.getChildContent(elem, "mapped", "false").equalsIgnoreCase("true");
    	multiProtocolType = connection.getChildContent(elem, "multiprotocol-type", null);
    	online = connection.getChildContent(elem, "online", "false").equalsIgnoreCase("true");
    	readOnly = connection.getChildContent(elem, "read-only", "false").equalsIgnoreCase("true");
    	serialNumber = connection.getChildContent(elem, "serial-number", null);
    	shareState = connection.getChildContent(elem, "share-state", null);
    	// size is stored in totalSize as a long, because byte counts can exceed the int range.
    	totalSize = Long.parseLong(connection.getChildContent(elem, "size", "0"));
    	sizeUsed = Long.parseLong(connection.getChildContent(elem, "size-used", "0"));
    	staging = connection.getChildContent(elem, "staging", "false").equalsIgnoreCase("true");
    	uuid = connection.getChildContent(elem, "uuid", null);
    	// This is one extra lookup per LUN, so listing many LUNs repeats it once for each.
    	List<InitiatorGroup> initiatorGroups = InitiatorGroup.getInitiatorGroupsForLUN(connection, name);
    	if (initiatorGroups != null) {
	    	for (InitiatorGroup group : initiatorGroups) {
	    		// Types are compared ignoring case: fcp goes to the FC list and iscsi to the iSCSI
	    		// list, and any other type is dropped. Each list is created on its first match.
	    		if (group.getType().equalsIgnoreCase("fcp")) {
	    			if (fcInitiatorGroups == null) {
	    				fcInitiatorGroups = new Vector<InitiatorGroup>();
	    			}
	    			fcInitiatorGroups.add(group);
	    		} else if (group.getType().equalsIgnoreCase("iscsi")) {
	    			if (iSCSIInitiatorGroups == null) {
	    				iSCSIInitiatorGroups = new Vector<InitiatorGroup>();
	    			}
	    			iSCSIInitiatorGroups.add(group);
	    		}
	    	}
    	}
    	return true;
    }
    
    /**
     * Return IBM ecosystem representation of the object.
     */
    @Override
    public SerializableObject toSerializableObject() {
        // Keys are written in a fixed order, and the third argument of each put is the field's
        // initial value.
        SerializableObject obj = new SerializableObject();
        // entityType and name are written without a default argument.
        obj.putString("entityType", ATTR_ENTITYTYPE);
        obj.putString("name", name);
        obj.putString(ATTR_PARENT, parent, null);
        obj.putString(ATTR_PARENTTYPE, parentType, null);
        obj.putString(ATTR_BACKINGSNAPSHOT, backingSnapshot, null);
        obj.putInt(ATTR_BLOCKSIZE, blockSize, 0);
        obj.putString(ATTR_CLONEBACKINGSNAPSHOT, cloneBackingSnapshot, null);
        obj.putInt(ATTR_DEVICEID, deviceId, 0);
        obj.putBoolean(ATTR_SPACERESERVATIONENABLED, spaceReservationEnabled, false);
        obj.putBoolean(ATTR_MAPPED, mapped, false);
        obj.putString(ATTR_MULTIPROTOCOLTYPE, multiProtocolType, null);
        obj.putBoolean(ATTR_ONLINE, online, false);
        obj.putBoolean(ATTR_READONLY, readOnly, false);
        obj.putString(ATTR_SERIALNUMBER, serialNumber, null);
        obj.putString(ATTR_SHARESTATE, shareState, null);
        obj.putLong(ATTR_SIZETOTAL, totalSize, 0L);
        obj.putLong(ATTR_SIZEUSED, sizeUsed, 0L);
        obj.putBoolean(ATTR_STAGING, staging, false);
        obj.putString(ATTR_UUID, uuid, null);
        // Only group names are written, as string arrays; the key is absent when the list is null.
        if (fcInitiatorGroups != null) {
            SerializableArray fcArray = new SerializableArray();
            for (InitiatorGroup group : fcInitiatorGroups) {
            	fcArray.addString(group.getName());
            }
            obj.putSerializableArray(ATTR_FCINITIATORGROUPS, fcArray);
        }
        if (iSCSIInitiatorGroups != null) {
            SerializableArray iSCSIArray = new SerializableArray();
            for (InitiatorGroup group : iSCSIInitiatorGroups) {
            	iSCSIArray.addString(group.getName());
            }
            obj.putSerializableArray(ATTR_ISCSIINITIATORGROUPS, iSCSIArray);
        }
        return obj;
    }
    
    /**
     * Return a string (JSON) representation of the object.
     */
    @Override
    public String toString() {
    	// Builds a new serialized object on each call and renders it as verbose JSON.
    	return toSerializableObject().toVerboseJSON();
    }
    
    public String getBackingSnapshot() {
    	return backingSnapshot;
    }
    
    public int getBlockSize() {
    	return blockSize;
    }
    
    public String getCloneBackingSnapshot() {
    	return cloneBackingSnapshot;
    }
    
    public int getDeviceId() {
    	return deviceId;
    }
    
    public boolean isSpaceReservationEnabled() {
    	return spaceReservationEnabled;
    }
    
    public boolean isMapped() {
    	return mapped;
    }
    
    public String getMultiProtocolType() {
    	return multiProtocolType;
    }
    
    public boolean isOnline() {
    	return online;
    }
    
    public boolean isReadOnly() {
    	return readOnly;
    }
    
    public String getSerialNumber() {
    	return serialNumber;
    }
    
    public String getShareState() {
    	return shareState;
    }
    
    /**
     * Returns the value populate read from the size element.
     */
    public long getSizeTotal() {
    	return totalSize;
    }
    
    public long getSizeUsed() {
    	return sizeUsed;
    }
    
    public boolean isStaging() {
    	return staging;
    }
    
    public String getUuid() {
    	return uuid;
    }
    
    public String getParent() {
    	return parent;
    }
    
    public String getParentType() {
    	return parentType;
    }
    
    /**
     * Returns null rather than an empty list when the LUN has no FC groups.
     */
    public List<InitiatorGroup> getFCInitiatorGroups() {
    	return fcInitiatorGroups;
    }
    
    /**
     * Returns null rather than an empty list when the LUN has no iSCSI groups.
     */
    public List<InitiatorGroup> getISCSIInitiatorGroups() {
    	return iSCSIInitiatorGroups;
    }
    
    /**
     * Manually runs the read paths against a live system. It lists every LUN, fetches the first by
     * name, requests a name with no path to reach the not-found branch, then fetches two fixed
     * paths. Any exception is printed and ends the run.
     */
    public static void main(final String[] args) {

        try {
            LUN lun = null;
            final OntapConnection conn = new OntapConnection("filer01.storage.example", "root", "<password>");
            List<LUN> list = null;

            // Get all LUNs
            System.out.println("***Listing LUNs***");
            list = getLUNs(conn);
            if (list == null) {
                System.out.println("No LUNs found");
            } else {
                for (LUN exp : list) {
                    System.out.println(exp.toSerializableObject().toCompactJSON());
                }
            }

            if (list != null) {
            	// Test get LUN that hopefully exists
            	System.out.println("\n***Getting a LUN that exists***");
                lun = getLUN(conn, list.get(0).getName());
                if (lun != null) {
                    System.out.println(lun.toSerializableObject().toVerboseJSON());
                } else {
                    System.out.println("ERROR: LUN " + list.get(0).getName() + " not found");
                }
            }

            // Test get LUN that hopefully does not exist
            System.out.println("\n***Getting a LUN that hopefully does not exist***");
            // Expected to print the not-found message through getLUN's null return.
            lun = getLUN(conn, "lun_does_not_exit");
            if (lun != null) {
                System.out.println(lun.toSerializableObject().toCompactJSON());
            } else {
                System.out.println("LUN lun_does_not_exit not found");
            }
            
            String[] names = {
            		"/vol/vol15/testlun01",
            		"/vol/CET_vol/CET_PM"
            };
            
            // Each fixed path goes through getLUN; a null result prints an error line and the loop
            // continues.
            for (String name : names) {
            	// Test get LUN by name
	            System.out.println("\n***Getting LUN " + name + " ***");
	            lun = getLUN(conn, name);
	            if (lun != null) {
	                System.out.println(lun.toSerializableObject().toVerboseJSON());
	            } else {
	            	System.out.println("ERROR: LUN " + name + " not found");
	            }
            }
            
            System.out.println("\n***Completed all tests***");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }  
}
