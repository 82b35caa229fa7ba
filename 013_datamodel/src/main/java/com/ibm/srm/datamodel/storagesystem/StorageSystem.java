/*
 * Holds the inventory and capacity figures reported for one storage system and moves them between
 * three forms: the private fields, a SerializableObject keyed by the ATTR_ constants (and so JSON,
 * through fromJSON), and a Hashtable of selected attributes. toSerializableObject and
 * fromSerializableObject walk the same set of keys, so a key added to one must be added to the
 * other or it will not survive a round trip. Scalar fields start at -1, null or false, and the
 * reader falls back to those same values for absent keys, with compressionEnabled as the one
 * exception. Array fields are written as arrays only when they are non-empty. The add methods
 * merge new management addresses into the stored array without repeating entries.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Extends Entity, from which id, datasourceId, entityType and putInHashtable come; this class
 * fills those members in, but their declarations live in the base class.
 */
public class StorageSystem extends Entity {
	
	/**
	 * Evaluates to the class's simple name, StorageSystem, and serves both as the entityType value
	 * written by toSerializableObject and as the result of getEntityType; renaming the class
	 * changes that tag in every newly serialized object.
	 */
	public static final String ATTR_ENTITYTYPE = StorageSystem.class.getSimpleName();
	/**
	 * These constants are the keys for both the SerializableObject form and the Hashtable form, so
	 * changing a value changes the stored key, and data saved under the old text is no longer read
	 * back into the field.
	 */
	public static final String ATTR_NAME = "name";
	public static final String ATTR_ISVIRTUALIZER = "isVirtualizer";
	public static final String ATTR_ISBLOCK = "isBlock";
	public static final String ATTR_ISFILER = "isFiler";
	public static final String ATTR_MANUFACTURER = "manufacturer";
	public static final String ATTR_SYSTEMLABEL = "systemLabel";
	public static final String ATTR_FAMILY = "family";
	public static final String ATTR_SYSTEMTYPE = "systemType";
	public static final String ATTR_MODEL = "model";
	public static final String ATTR_SERIALNUMBER = "serialNumber";
	public static final String ATTR_SOFTWAREVERSION = "softwareVersion";
	public static final String ATTR_HARDWARVERSION = "hardwareVersion";
	/**
	 * The key text is singular, although in the serialized form it carries the whole address array
	 * and in toHashtable only the first address, resolved.
	 */
	public static final String ATTR_MANAGEMENTIPADDRESSES = "managementIPAddress";
	public static final String ATTR_TIMEZONE = "timeZone";
	public static final String ATTR_ELEMENTMANAGERACCESSPOINT = "elementManagerAccessPoint";
	public static final String ATTR_CLUSTERNAME = "clusterName";
	public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
	public static final String ATTR_OPERATIONALSTATUSDESCRIPTION = "operationalStatusDescription";
	public static final String ATTR_COMPRESSIONENABLED = "compressionEnabled";
	public static final String ATTR_CACHE = "cache";

	/**
	 * Keys for the count and capacity figures; each amount and its ...Percent value are stored as
	 * separate entries, and nothing here checks that the two agree.
	 */
	public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
	public static final String ATTR_NUMNODES = "numNodes";
	public static final String ATTR_NUMMANAGEMENTNODES = "numManagementNodes";
	public static final String ATTR_NUMFCPORTS = "numFCPorts";
	public static final String ATTR_NUMETHERNETPORTS = "numEthernetPorts";
	public static final String ATTR_NUMDISKS = "numDisks";
	public static final String ATTR_NUMVIRTUALDISKS = "numVirtualDisks";
	public static final String ATTR_NUMPOOLS = "numPools";
	public static final String ATTR_NUMVOLUMES = "numVolumes";
	public static final String ATTR_NUMSNAPSHOTVOLUMES = "numSnapshotVolumes";
	public static final String ATTR_NUMMIRROREDVOLUMES = "numMirroredVolumes";
	public static final String ATTR_NUMREPLICAASYNCHVOLUMES = "numReplicaAsynchVolumes";
	public static final String ATTR_NUMREPLICASYNCHVOLUMES = "numReplicaSynchVolumes";
	public static final String ATTR_NUMPROTECTEDVOLUMES = "numProtectedVolumes";
	public static final String ATTR_NUMUNPROTECTEDVOLUMES = "numUnprotectedVolumes";
	public static final String ATTR_NUMFILERS = "numFilers";
	public static final String ATTR_NUMFILESYSTEMS = "numFileSystems";
	public static final String ATTR_NUMSHARES = "numShares";
	public static final String ATTR_NUMNFSSHARES = "numNFSShares";
	public static final String ATTR_NUMCIFSSHARES = "numCIFSShares";
	public static final String ATTR_POOLTOTALCAPACITY = "poolTotalCapacity";
	public static final String ATTR_POOLALLOCATEDCAPACITY = "poolAllocatedCapacity";
	public static final String ATTR_POOLALLOCATEDCAPACITYPERCENT = "poolAllocatedCapacityPercent";
	public static final String ATTR_POOLUNALLOCATEDCAPACITY = "poolUnallocatedCapacity";
	public static final String ATTR_POOLUNALLOCATEDCAPACITYPERCENT = "poolUnallocatedCapacityPercent";
	public static final String ATTR_POOLSHORTFALLPERCENT = "poolShortfallPercent";
	public static final String ATTR_VOLUMETOTALCAPACITY = "volumeTotalCapacity";
	public static final String ATTR_VOLUMEALLOCATEDCAPACITY = "volumeAllocatedCapacity";
	public static final String ATTR_VOLUMEALLOCATEDCAPACITYPERCENT = "volumeAllocatedCapacityPercent";
	public static final String ATTR_VOLUMEUNALLOCATEDCAPACITY = "volumeUnallocatedCapacity";
	public static final String ATTR_VOLUMEUNALLOCATEDCAPACITYPERCENT = "volumeUnallocatedCapacityPercent";
	public static final String ATTR_VOLUMEUNALLOCATABLECAPACITY = "volumeUnallocatableCapacity";
	public static final String ATTR_VOLUMEUNALLOCATABLECAPACITYPERCENT = "volumeUnallocatableCapacityPercent";
	public static final String ATTR_VOLUMEMAPPEDCAPACITY = "volumeMappedCapacity";
	public static final String ATTR_VOLUMEMAPPEDCAPACITYPERCENT = "volumeMappedCapacityPercent";
	public static final String ATTR_VOLUMEUNMAPPEDCAPACITY = "volumeUnmappedCapacity";
	public static final String ATTR_VOLUMEUNMAPPEDCAPACITYPERCENT = "volumeUnmappedCapacityPercent";
	public static final String ATTR_FILESYSTEMTOTALCAPACITY = "fileSystemTotalCapacity";
	public static final String ATTR_FILESYSTEMFREECAPACITY = "fileSystemFreeCapacity";
	public static final String ATTR_FILESYSTEMFREECAPACITYPERCENT = "fileSystemFreeCapacityPercent";
	public static final String ATTR_FILESYSTEMUSEDCAPACITY = "fileSystemUsedCapacity";
	public static final String ATTR_FILESYSTEMUSEDCAPACITYPERCENT = "fileSystemUsedCapacityPercent";
	public static final String ATTR_FILESYSTEMSNAPSHOTCAPACITY = "fileSystemSnapshotCapacity";
	public static final String ATTR_SHARETOTALCAPACITY = "shareTotalCapacity";
	public static final String ATTR_SHAREFREECAPACITY = "shareFreeCapacity";
	public static final String ATTR_SHAREFREECAPACITYPERCENT = "shareFreeCapacityPercent";
	public static final String ATTR_SHAREUSEDCAPACITY = "shareUsedCapacity";
	public static final String ATTR_SHAREUSEDCAPACITYPERCENT = "shareUsedCapacityPercent";
	public static final String ATTR_SHARENFSTOTALCAPACITY = "shareNFSTotalCapacity";
	public static final String ATTR_SHARENFSFREECAPACITY = "shareNFSFreeCapacity";
	public static final String ATTR_SHARENFSFREECAPACITYPERCENT = "shareNFSFreeCapacityPercent";
	public static final String ATTR_SHARENFSUSEDCAPACITY = "shareNFSUsedCapacity";
	public static final String ATTR_SHARENFSUSEDCAPACITYPERCENT = "shareNFSUsedCapacityPercent";
	public static final String ATTR_SHARECIFSTOTALCAPACITY = "shareCIFSTotalCapacity";
	public static final String ATTR_SHARECIFSFREECAPACITY = "shareCIFSFreeCapacity";
	public static final String ATTR_SHARECIFSFREECAPACITYPERCENT = "shareCIFSFreeCapacityPercent";
	public static final String ATTR_SHARECIFSUSEDCAPACITY = "shareCIFSUsedCapacity";
	public static final String ATTR_SHARECIFSUSEDCAPACITYPERCENT = "shareCIFSUsedCapacityPercent";
	public static final String ATTR_PHYSICALDISKTOTALCAPACITY = "physicalDiskTotalCapacity";
	public static final String ATTR_PHYSICALDISKASSIGNEDCAPACITY = "physicalDiskAssignedCapacity";
	public static final String ATTR_PHYSICALDISKASSIGNEDCAPACITYPERCENT = "physicalDiskAssignedCapacityPercent";
	public static final String ATTR_PHYSICALDISKUNASSIGNEDCAPACITY = "physicalDiskUnassignedCapacity";
	public static final String ATTR_PHYSICALDISKUNASSIGNEDCAPACITYPERCENT = "physicalDiskUnassignedCapacityPercent";
	public static final String ATTR_VIRTUALDISKTOTALCAPACITY = "virtualDiskTotalCapacity";
	public static final String ATTR_VIRTUALDISKASSIGNEDCAPACITY = "virtualDiskAssignedCapacity";
	public static final String ATTR_VIRTUALDISKASSIGNEDCAPACITYPERCENT = "virtualDiskAssignedCapacityPercent";
	public static final String ATTR_VIRTUALDISKUNASSIGNEDCAPACITY = "virtualDiskUnassignedCapacity";
	public static final String ATTR_VIRTUALDISKUNASSIGNEDCAPACITYPERCENT = "virtualDiskUnassignedCapacityPercent";
	/**
	 * The keys from here on have no matching field and are never serialized; in this class they
	 * appear only in toHashtable, where each repeats a value already published under another key.
	 */
	public static final String ATTR_DISPLAYNAME = "displayName";
	public static final String ATTR_AVAILABLECAPACITY = "availableCapacity";
	public static final String ATTR_VOLUMESPACE = "volumeSpace";
	public static final String ATTR_DISKCAPACITY = "diskCapacity";
	public static final String ATTR_USABLELUNCAPACITY = "usableLunCapacity";
	public static final String ATTR_DISPLAYPRODUCTLABEL = "displayProductLabel";
	
	
	
	/**
	 * Descriptive fields use null to mean not reported, and toSerializableObject passes them on as
	 * they are, null included.
	 */
	private String name = null;
	/**
	 * The three type flags default to false, and the reader also uses false for an absent key, so
	 * an unset flag and a reported false cannot be told apart.
	 */
	private boolean isVirtualizer = false;
	private boolean isBlock = false;
	private boolean isFiler = false;
	private String manufacturer = null;
	private String systemLabel = null;
	private String family = null;
	private String systemType = null;
	private String model = null;
	private String serialNumber = null;
	private String softwareVersion = null;
	private String hardwareVersion = null;
	/**
	 * Kept as a plain array reference: the setter stores the caller's array and the getter returns
	 * that same array, so a caller that changes it afterwards changes what is serialized. Null and
	 * empty are written the same way.
	 */
	private String[] managementIPAddresses = null;
	private String timeZone = null;
	private String elementManagerAccessPoint = null;
	private String clusterName = null;
	/**
	 * Numeric status codes; no code here ties the length or order of this array to
	 * operationalStatusDescription, and each of the two arrays is serialized on its own.
	 */
	private int[] operationalStatus = null;
	private String[] operationalStatusDescription = null;
	/**
	 * A Boolean rather than a boolean, so it can hold null until set, which is a third state the
	 * two primitive flags above lack.
	 */
	private Boolean compressionEnabled = null;
	/**
	 * -1 is both the starting value and the reader's fallback for an absent key, so it marks a
	 * value never supplied; the same convention holds for every count and capacity field below.
	 */
	private long cache = -1;

	//capacity
	private short consolidatedStatus = -1;
	/**
	 * Counts start at -1 rather than 0, so an unreported count stays distinct from a reported
	 * zero.
	 */
	private int numNodes = -1;
	private int numManagementNodes = -1;
	private int numFCPorts = -1;
	private int numEthernetPorts = -1;
	private int numDisks = -1;
	private int numVirtualDisks = -1;
	private int numPools = -1;
	private int numVolumes = -1;
	private int numSnapshotVolumes = -1;
	private int numMirroredVolumes = -1;
	private int numReplicaAsynchVolumes = -1;
	private int numReplicaSynchVolumes = -1;
	private int numProtectedVolumes = -1;
	private int numUnprotectedVolumes = -1;
	private int numFilers = -1;
	private int numFileSystems = -1;
	private int numShares = -1;
	private int numNFSShares = -1;
	private int numCIFSShares = -1;
	/**
	 * Capacity amounts are longs and their percentages doubles; the class stores whatever callers
	 * supply, with no unit conversion, range check or derivation of one value from another. For
	 * example, setting poolTotalCapacity to 1000 and poolAllocatedCapacity to 250 leaves
	 * poolAllocatedCapacityPercent at -1 until it is set as well.
	 */
	private long poolTotalCapacity = -1;
	private long poolAllocatedCapacity = -1;
	private double poolAllocatedCapacityPercent = -1;
	private long poolUnallocatedCapacity = -1;
	private double poolUnallocatedCapacityPercent = -1;
	/**
	 * Unlike the other pool percentages, this one has no matching amount field.
	 */
	private double poolShortfallPercent = -1;
	private long volumeTotalCapacity = -1;
	private long volumeAllocatedCapacity = -1;
	private double volumeAllocatedCapacityPercent = -1;
	private long volumeUnallocatedCapacity = -1;
	private double volumeUnallocatedCapacityPercent = -1;
	private long volumeUnallocatableCapacity = -1;
	private double volumeUnallocatableCapacityPercent = -1;
	private long volumeMappedCapacity = -1;
	private double volumeMappedCapacityPercent = -1;
	private long volumeUnmappedCapacity = -1; 
	private double volumeUnmappedCapacityPercent = -1;
	private long fileSystemTotalCapacity = -1; 
	private long fileSystemFreeCapacity = -1;
	private double fileSystemFreeCapacityPercent = -1;
	private long fileSystemUsedCapacity = -1;
	private double fileSystemUsedCapacityPercent = -1;
	/**
	 * Snapshot capacity has no percentage companion, unlike the other file system figures.
	 */
	private long fileSystemSnapshotCapacity = -1;
	private long shareTotalCapacity = -1;
	private long shareFreeCapacity = -1;
	private double shareFreeCapacityPercent = -1;
	private long shareUsedCapacity = -1;
	private double shareUsedCapacityPercent = -1;
	/**
	 * NFS and CIFS share figures are separate fields; nothing here requires them to add up to the
	 * share totals above.
	 */
	private long shareNFSTotalCapacity = -1;
	private long shareNFSFreeCapacity = -1;
	private double shareNFSFreeCapacityPercent = -1;
	private long shareNFSUsedCapacity = -1;
	private double shareNFSUsedCapacityPercent = -1;
	private long shareCIFSTotalCapacity = -1;
	private long shareCIFSFreeCapacity = -1;
	private double shareCIFSFreeCapacityPercent = -1;
	private long shareCIFSUsedCapacity = -1;
	private double shareCIFSUsedCapacityPercent = -1;
	private long physicalDiskTotalCapacity = -1;
	private long physicalDiskAssignedCapacity = -1;
	private double physicalDiskAssignedCapacityPercent = -1;
	private long physicalDiskUnassignedCapacity = -1;
	private double physicalDiskUnassignedCapacityPercent = -1;
	private long virtualDiskTotalCapacity = -1;
	private long virtualDiskAssignedCapacity = -1;
	private double virtualDiskAssignedCapacityPercent = -1;
	private long virtualDiskUnassignedCapacity = -1;
	private double virtualDiskUnassignedCapacityPercent = -1;

	/**
	 * Builds a fresh SerializableObject on each call, writing the identity keys first and then
	 * every field under its ATTR_ key; this object is left unchanged. fromSerializableObject reads
	 * the same keys back.
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		// put the attributes into SO
		SerializableObject obj = new SerializableObject();
		// The type tag comes from the constant, not from the inherited entityType field, so it is
		// written even when that field was never assigned.
		obj.putString("entityType", ATTR_ENTITYTYPE);
		// id and datasourceId are inherited from Entity and written under literal keys rather than
		// ATTR_ constants; fromSerializableObject reads the same literals, so the two places must
		// be changed together.
		obj.putString("id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString(StorageSystem.ATTR_NAME, name);
		// Flags are written as their current value, so false is stored whether it was reported or
		// is only the default.
		obj.putBoolean(StorageSystem.ATTR_ISVIRTUALIZER, isVirtualizer);
		obj.putBoolean(StorageSystem.ATTR_ISBLOCK, isBlock);
		obj.putBoolean(StorageSystem.ATTR_ISFILER, isFiler);
		obj.putString(StorageSystem.ATTR_MANUFACTURER, manufacturer);
		obj.putString(StorageSystem.ATTR_SYSTEMLABEL, systemLabel);
		obj.putString(StorageSystem.ATTR_FAMILY, family);
		obj.putString(StorageSystem.ATTR_SYSTEMTYPE, systemType);
		obj.putString(StorageSystem.ATTR_MODEL, model);
		obj.putString(StorageSystem.ATTR_SERIALNUMBER, serialNumber);
		obj.putString(StorageSystem.ATTR_SOFTWAREVERSION, softwareVersion);
		obj.putString(StorageSystem.ATTR_HARDWARVERSION, hardwareVersion);

		// An array is written only when it has at least one element; for null or empty the key
		// gets a null string instead, so both cases look the same to a reader. Both {} and null
		// therefore produce a null entry, and fromSerializableObject leaves the field null unless
		// it finds a non-empty array.
		if ((managementIPAddresses != null) && (managementIPAddresses.length > 0)) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < managementIPAddresses.length; i++) {
				// Each element is passed to addString in array order, with no null check of its
				// own.
				ipArray.addString(managementIPAddresses[i]);
			}
			obj.putSerializableArray(StorageSystem.ATTR_MANAGEMENTIPADDRESSES, ipArray);
		} else {
			obj.putString(StorageSystem.ATTR_MANAGEMENTIPADDRESSES, null);
		}

		obj.putString(StorageSystem.ATTR_TIMEZONE, timeZone);

		obj.putString(StorageSystem.ATTR_ELEMENTMANAGERACCESSPOINT, elementManagerAccessPoint);
		obj.putString(StorageSystem.ATTR_CLUSTERNAME, clusterName);

		// Same pattern for the int status codes: a non-empty array becomes an array of ints,
		// anything else becomes a null entry.
		if ((operationalStatus != null) && (operationalStatus.length > 0)) {
			SerializableArray osArray = new SerializableArray();
			for (int i = 0; i < operationalStatus.length; i++) {
				osArray.addInt(operationalStatus[i]);
			}
			obj.putSerializableArray(StorageSystem.ATTR_OPERATIONALSTATUS, osArray);
		} else {
			obj.putString(StorageSystem.ATTR_OPERATIONALSTATUS, null);
		}

		// Same pattern for the status descriptions, which are written as strings.
		if ((operationalStatusDescription != null) && (operationalStatusDescription.length > 0)) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < operationalStatusDescription.length; i++) {
				ipArray.addString(operationalStatusDescription[i]);
			}
			obj.putSerializableArray(StorageSystem.ATTR_OPERATIONALSTATUSDESCRIPTION, ipArray);
		} else {
			obj.putString(StorageSystem.ATTR_OPERATIONALSTATUSDESCRIPTION, null);
		}
		// Written from the Boolean field, which may still be null at this point.
		obj.putBoolean(StorageSystem.ATTR_COMPRESSIONENABLED, compressionEnabled);
		// cache and the count and capacity fields below go out as raw numbers, so -1 is written
		// for any value that was never set.
		obj.putLong(StorageSystem.ATTR_CACHE, cache);

		//capacity
		obj.putShort(StorageSystem.ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		obj.putInt(StorageSystem.ATTR_NUMNODES, numNodes);
		obj.putInt(StorageSystem.ATTR_NUMMANAGEMENTNODES, numManagementNodes);
		obj.putInt(StorageSystem.ATTR_NUMFCPORTS, numFCPorts);
		obj.putInt(StorageSystem.ATTR_NUMETHERNETPORTS, numEthernetPorts);
		obj.putInt(StorageSystem.ATTR_NUMDISKS, numDisks);
		obj.putInt(StorageSystem.ATTR_NUMVIRTUALDISKS, numVirtualDisks);
		obj.putInt(StorageSystem.ATTR_NUMPOOLS, numPools);
		obj.putInt(StorageSystem.ATTR_NUMVOLUMES, numVolumes);
		obj.putInt(StorageSystem.ATTR_NUMSNAPSHOTVOLUMES, numSnapshotVolumes);
		obj.putInt(StorageSystem.ATTR_NUMMIRROREDVOLUMES, numMirroredVolumes);
		obj.putInt(StorageSystem.ATTR_NUMREPLICAASYNCHVOLUMES, numReplicaAsynchVolumes);
		obj.putInt(StorageSystem.ATTR_NUMREPLICASYNCHVOLUMES, numReplicaSynchVolumes);
		obj.putInt(StorageSystem.ATTR_NUMPROTECTEDVOLUMES, numProtectedVolumes);
		obj.putInt(StorageSystem.ATTR_NUMUNPROTECTEDVOLUMES, numUnprotectedVolumes);
		obj.putInt(StorageSystem.ATTR_NUMFILERS, numFilers);
		obj.putInt(StorageSystem.ATTR_NUMFILESYSTEMS, numFileSystems);
		obj.putInt(StorageSystem.ATTR_NUMSHARES, numShares);
		obj.putInt(StorageSystem.ATTR_NUMNFSSHARES, numNFSShares);
		obj.putInt(StorageSystem.ATTR_NUMCIFSSHARES, numCIFSShares);
		// The pool amounts and percentages are written as separate keys; each pair is read back
		// independently and nothing recalculates one from the other.
		obj.putLong(StorageSystem.ATTR_POOLTOTALCAPACITY, poolTotalCapacity);
		obj.putLong(StorageSystem.ATTR_POOLUNALLOCATEDCAPACITY, poolUnallocatedCapacity);
		obj.putDouble(StorageSystem.ATTR_POOLUNALLOCATEDCAPACITYPERCENT, poolUnallocatedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_POOLALLOCATEDCAPACITY, poolAllocatedCapacity);
		obj.putDouble(StorageSystem.ATTR_POOLALLOCATEDCAPACITYPERCENT, poolAllocatedCapacityPercent);
		obj.putDouble(StorageSystem.ATTR_POOLSHORTFALLPERCENT, poolShortfallPercent);
		obj.putLong(StorageSystem.ATTR_VOLUMETOTALCAPACITY, volumeTotalCapacity);
		obj.putLong(StorageSystem.ATTR_VOLUMEALLOCATEDCAPACITY, volumeAllocatedCapacity);
		obj.putDouble(StorageSystem.ATTR_VOLUMEALLOCATEDCAPACITYPERCENT, volumeAllocatedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VOLUMEUNALLOCATEDCAPACITY, volumeUnallocatedCapacity);
		obj.putDouble(StorageSystem.ATTR_VOLUMEUNALLOCATEDCAPACITYPERCENT, volumeUnallocatedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VOLUMEUNALLOCATABLECAPACITY, volumeUnallocatableCapacity);
		obj.putDouble(StorageSystem.ATTR_VOLUMEUNALLOCATABLECAPACITYPERCENT, volumeUnallocatableCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VOLUMEMAPPEDCAPACITY, volumeMappedCapacity);
		obj.putDouble(StorageSystem.ATTR_VOLUMEMAPPEDCAPACITYPERCENT, volumeMappedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VOLUMEUNMAPPEDCAPACITY, volumeUnmappedCapacity);
		obj.putDouble(StorageSystem.ATTR_VOLUMEUNMAPPEDCAPACITYPERCENT, volumeUnmappedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_FILESYSTEMTOTALCAPACITY, fileSystemTotalCapacity);
		obj.putLong(StorageSystem.ATTR_FILESYSTEMFREECAPACITY, fileSystemFreeCapacity);
		obj.putDouble(StorageSystem.ATTR_FILESYSTEMFREECAPACITYPERCENT, fileSystemFreeCapacityPercent);
		obj.putLong(StorageSystem.ATTR_FILESYSTEMUSEDCAPACITY, fileSystemUsedCapacity);
		obj.putDouble(StorageSystem.ATTR_FILESYSTEMUSEDCAPACITYPERCENT, fileSystemUsedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_FILESYSTEMSNAPSHOTCAPACITY, fileSystemSnapshotCapacity);
		obj.putLong(StorageSystem.ATTR_SHARETOTALCAPACITY, shareTotalCapacity);
		obj.putLong(StorageSystem.ATTR_SHAREFREECAPACITY, shareFreeCapacity);
		obj.putDouble(StorageSystem.ATTR_SHAREFREECAPACITYPERCENT, shareFreeCapacityPercent);
		obj.putLong(StorageSystem.ATTR_SHAREUSEDCAPACITY, shareUsedCapacity);
		obj.putDouble(StorageSystem.ATTR_SHAREUSEDCAPACITYPERCENT, shareUsedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_SHARENFSTOTALCAPACITY, shareNFSTotalCapacity);
		obj.putLong(StorageSystem.ATTR_SHARENFSFREECAPACITY, shareNFSFreeCapacity);
		obj.putDouble(StorageSystem.ATTR_SHARENFSFREECAPACITYPERCENT, shareNFSFreeCapacityPercent);
		obj.putLong(StorageSystem.ATTR_SHARENFSUSEDCAPACITY, shareNFSUsedCapacity);
		obj.putDouble(StorageSystem.ATTR_SHARENFSUSEDCAPACITYPERCENT, shareNFSUsedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_SHARECIFSTOTALCAPACITY, shareCIFSTotalCapacity);
		obj.putLong(StorageSystem.ATTR_SHARECIFSFREECAPACITY, shareCIFSFreeCapacity);
		obj.putDouble(StorageSystem.ATTR_SHARECIFSFREECAPACITYPERCENT, shareCIFSFreeCapacityPercent);
		obj.putLong(StorageSystem.ATTR_SHARECIFSUSEDCAPACITY, shareCIFSUsedCapacity);
		obj.putDouble(StorageSystem.ATTR_SHARECIFSUSEDCAPACITYPERCENT, shareCIFSUsedCapacityPercent);
		// The physical disk figures written here are the source for three separate keys in
		// toHashtable.
		obj.putLong(StorageSystem.ATTR_PHYSICALDISKTOTALCAPACITY, physicalDiskTotalCapacity);
		obj.putLong(StorageSystem.ATTR_PHYSICALDISKASSIGNEDCAPACITY, physicalDiskAssignedCapacity);
		obj.putDouble(StorageSystem.ATTR_PHYSICALDISKASSIGNEDCAPACITYPERCENT, physicalDiskAssignedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_PHYSICALDISKUNASSIGNEDCAPACITY, physicalDiskUnassignedCapacity);
		obj.putDouble(StorageSystem.ATTR_PHYSICALDISKUNASSIGNEDCAPACITYPERCENT,physicalDiskUnassignedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VIRTUALDISKTOTALCAPACITY, virtualDiskTotalCapacity);
		obj.putLong(StorageSystem.ATTR_VIRTUALDISKASSIGNEDCAPACITY, virtualDiskAssignedCapacity);
		obj.putDouble(StorageSystem.ATTR_VIRTUALDISKASSIGNEDCAPACITYPERCENT, virtualDiskAssignedCapacityPercent);
		obj.putLong(StorageSystem.ATTR_VIRTUALDISKUNASSIGNEDCAPACITY, virtualDiskUnassignedCapacity);
		obj.putDouble(StorageSystem.ATTR_VIRTUALDISKUNASSIGNEDCAPACITYPERCENT, virtualDiskUnassignedCapacityPercent);

		// Numbers and flags are present in the result for every field, with -1 or false standing
		// in for unset values.
		return obj;
	}

	/**
	 * Parses the text with SerializableObject.parseJSON and hands the result to
	 * fromSerializableObject, so it returns null when the parsed object is null or empty; an
	 * IOException from parsing passes straight to the caller.
	 */
	public static StorageSystem fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return fromSerializableObject(so);
	}

	/**
	 * Rebuilds a StorageSystem from the keys written by toSerializableObject; each absent key
	 * falls back to the same value the field starts with, apart from compressionEnabled, so a
	 * source missing most keys still yields an entity with -1, false and null values.
	 */
	protected static StorageSystem fromSerializableObject(SerializableObject so) {
		// A null or empty source yields null rather than a blank entity, so callers of this method
		// and of fromJSON have to handle null.
		if ((so == null) || (so.isEmpty())) {
			return null;
		}

		StorageSystem entity = new StorageSystem();

		// The type tag is set from the class constant; any entityType value stored in the source
		// is not read or compared.
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.name = so.getString(StorageSystem.ATTR_NAME, null);
		// Flags absent from the source come back false.
		entity.isVirtualizer = so.getBoolean(StorageSystem.ATTR_ISVIRTUALIZER, false);
		entity.isBlock = so.getBoolean(StorageSystem.ATTR_ISBLOCK, false);
		entity.isFiler = so.getBoolean(StorageSystem.ATTR_ISFILER, false);
		entity.manufacturer = so.getString(StorageSystem.ATTR_MANUFACTURER, null);
		entity.systemLabel = so.getString(StorageSystem.ATTR_SYSTEMLABEL, null);
		entity.family = so.getString(StorageSystem.ATTR_FAMILY, null);
		entity.systemType = so.getString(StorageSystem.ATTR_SYSTEMTYPE, null);
		entity.model = so.getString(StorageSystem.ATTR_MODEL, null);
		entity.serialNumber = so.getString(StorageSystem.ATTR_SERIALNUMBER, null);
		entity.softwareVersion = so.getString(StorageSystem.ATTR_SOFTWAREVERSION, null);
		entity.hardwareVersion = so.getString(StorageSystem.ATTR_HARDWARVERSION, null);

		// The management address array is read only when it is present and non-empty; otherwise
		// the field stays null. Its length follows the source, so a three-element array gives a
		// three-element String[].
		SerializableArray arr = so.getSerializableArray(StorageSystem.ATTR_MANAGEMENTIPADDRESSES);
		if ((arr != null) && (!arr.isEmpty())) {
			int len = arr.size();
			entity.managementIPAddresses = new String[len];
			for (int i = 0; i < len; i++) {
				// Each element uses null as its fallback value, so a slot the source cannot supply
				// as a string is left null.
				entity.managementIPAddresses[i] = arr.getString(i, null);
			}
		}

		entity.timeZone = so.getString(StorageSystem.ATTR_TIMEZONE, null);
		entity.elementManagerAccessPoint = so.getString(StorageSystem.ATTR_ELEMENTMANAGERACCESSPOINT, null);
		entity.clusterName = so.getString(StorageSystem.ATTR_CLUSTERNAME, null);

		// arr is reused for each array key; every block assigns it before testing it, so a value
		// from the previous block is never looked at.
		arr = so.getSerializableArray(StorageSystem.ATTR_OPERATIONALSTATUS);
		if ((arr != null) && (!arr.isEmpty())) {
			int len = arr.size();
			entity.operationalStatus = new int[len];
			for (int i = 0; i < len; i++) {
				// Status elements fall back to 0, so a slot the source cannot supply becomes code
				// 0 rather than -1.
				entity.operationalStatus[i] = arr.getInt(i, 0);
			}
		}

		arr = so.getSerializableArray(StorageSystem.ATTR_OPERATIONALSTATUSDESCRIPTION);
		if ((arr != null) && (!arr.isEmpty())) {
			int len = arr.size();
			entity.operationalStatusDescription = new String[len];
			for (int i = 0; i < len; i++) {
				entity.operationalStatusDescription[i] = arr.getString(i, null);
			}
		}
		// Unlike the field's null starting value, an absent key gives false here, so after a round
		// trip through an object without this key the Boolean holds false, not null.
		entity.compressionEnabled = so.getBoolean(StorageSystem.ATTR_COMPRESSIONENABLED, false);
		// -1 is the fallback for cache and every count and capacity key below, matching the field
		// initializers, so an unset value survives a round trip unchanged.
		entity.cache = so.getLong(StorageSystem.ATTR_CACHE, -1);
		//capacity
		entity.consolidatedStatus = so.getShort(StorageSystem.ATTR_CONSOLIDATEDSTATUS, (short) -1);
		entity.numNodes = so.getInt(StorageSystem.ATTR_NUMNODES, -1);
		entity.numManagementNodes = so.getInt(StorageSystem.ATTR_NUMMANAGEMENTNODES, -1);
		entity.numFCPorts = so.getInt(StorageSystem.ATTR_NUMFCPORTS, -1);
		entity.numEthernetPorts = so.getInt(StorageSystem.ATTR_NUMETHERNETPORTS, -1);
		entity.numDisks = so.getInt(StorageSystem.ATTR_NUMDISKS, -1);
		entity.numVirtualDisks = so.getInt(StorageSystem.ATTR_NUMVIRTUALDISKS, -1);
		entity.numPools = so.getInt(StorageSystem.ATTR_NUMPOOLS, -1);
		entity.numVolumes = so.getInt(StorageSystem.ATTR_NUMVOLUMES, -1);
		entity.numSnapshotVolumes = so.getInt(StorageSystem.ATTR_NUMSNAPSHOTVOLUMES, -1);
		entity.numMirroredVolumes = so.getInt(StorageSystem.ATTR_NUMMIRROREDVOLUMES, -1);
		entity.numReplicaAsynchVolumes = so.getInt(StorageSystem.ATTR_NUMREPLICAASYNCHVOLUMES, -1);
		entity.numReplicaSynchVolumes = so.getInt(StorageSystem.ATTR_NUMREPLICASYNCHVOLUMES, -1);
		entity.numProtectedVolumes = so.getInt(StorageSystem.ATTR_NUMPROTECTEDVOLUMES, -1);
		entity.numUnprotectedVolumes = so.getInt(StorageSystem.ATTR_NUMUNPROTECTEDVOLUMES, -1);
		entity.numFilers = so.getInt(StorageSystem.ATTR_NUMFILERS, -1);
		entity.numFileSystems = so.getInt(StorageSystem.ATTR_NUMFILESYSTEMS, -1);
		entity.numShares = so.getInt(StorageSystem.ATTR_NUMSHARES, -1);
		entity.numNFSShares = so.getInt(StorageSystem.ATTR_NUMNFSSHARES, -1);
		entity.numCIFSShares = so.getInt(StorageSystem.ATTR_NUMCIFSSHARES, -1);
		entity.poolTotalCapacity = so.getLong(StorageSystem.ATTR_POOLTOTALCAPACITY, -1);
		entity.poolUnallocatedCapacity = so.getLong(StorageSystem.ATTR_POOLUNALLOCATEDCAPACITY, -1);
		// Percent keys use -1 as well, passed as a double fallback to getDouble.
		entity.poolUnallocatedCapacityPercent = so.getDouble(StorageSystem.ATTR_POOLUNALLOCATEDCAPACITYPERCENT, -1);
		entity.poolAllocatedCapacity = so.getLong(StorageSystem.ATTR_POOLALLOCATEDCAPACITY, -1);
		entity.poolAllocatedCapacityPercent = so.getDouble(StorageSystem.ATTR_POOLALLOCATEDCAPACITYPERCENT, -1);
		entity.poolShortfallPercent = so.getDouble(StorageSystem.ATTR_POOLSHORTFALLPERCENT, -1);
		entity.volumeTotalCapacity = so.getLong(StorageSystem.ATTR_VOLUMETOTALCAPACITY, -1);
		entity.volumeAllocatedCapacity = so.getLong(StorageSystem.ATTR_VOLUMEALLOCATEDCAPACITY, -1);
		entity.volumeAllocatedCapacityPercent = so.getDouble(StorageSystem.ATTR_VOLUMEALLOCATEDCAPACITYPERCENT, -1);
		entity.volumeUnallocatedCapacity = so.getLong(StorageSystem.ATTR_VOLUMEUNALLOCATEDCAPACITY, -1);
		entity.volumeUnallocatedCapacityPercent = so.getDouble(StorageSystem.ATTR_VOLUMEUNALLOCATEDCAPACITYPERCENT,-1);
		entity.volumeUnallocatableCapacity = so.getLong(StorageSystem.ATTR_VOLUMEUNALLOCATABLECAPACITY, -1);
		entity.volumeUnallocatableCapacityPercent = so.getDouble(StorageSystem.ATTR_VOLUMEUNALLOCATABLECAPACITYPERCENT,-1);
		entity.volumeMappedCapacity = so.getLong(StorageSystem.ATTR_VOLUMEMAPPEDCAPACITY, -1);
		entity.volumeMappedCapacityPercent = so.getDouble(StorageSystem.ATTR_VOLUMEMAPPEDCAPACITYPERCENT, -1);
		entity.volumeUnmappedCapacity = so.getLong(StorageSystem.ATTR_VOLUMEUNMAPPEDCAPACITY, -1);
		entity.volumeUnmappedCapacityPercent = so.getDouble(StorageSystem.ATTR_VOLUMEUNMAPPEDCAPACITYPERCENT, -1);
		entity.fileSystemTotalCapacity = so.getLong(StorageSystem.ATTR_FILESYSTEMTOTALCAPACITY, -1);
		entity.fileSystemFreeCapacity = so.getLong(StorageSystem.ATTR_FILESYSTEMFREECAPACITY, -1);
		entity.fileSystemFreeCapacityPercent = so.getDouble(StorageSystem.ATTR_FILESYSTEMFREECAPACITYPERCENT, -1);
		entity.fileSystemUsedCapacity = so.getLong(StorageSystem.ATTR_FILESYSTEMUSEDCAPACITY,-1);
		entity.fileSystemUsedCapacityPercent = so.getDouble(StorageSystem.ATTR_FILESYSTEMUSEDCAPACITYPERCENT, -1);
		entity.fileSystemSnapshotCapacity = so.getLong(StorageSystem.ATTR_FILESYSTEMSNAPSHOTCAPACITY, -1);
		entity.shareTotalCapacity = so.getLong(StorageSystem.ATTR_SHARETOTALCAPACITY, -1);
		entity.shareFreeCapacity = so.getLong(StorageSystem.ATTR_SHAREFREECAPACITY, -1);
		entity.shareFreeCapacityPercent = so.getDouble(StorageSystem.ATTR_SHAREFREECAPACITYPERCENT, -1);
		entity.shareUsedCapacity = so.getLong(StorageSystem.ATTR_SHAREUSEDCAPACITY, -1);
		entity.shareUsedCapacityPercent = so.getDouble(StorageSystem.ATTR_SHAREUSEDCAPACITYPERCENT, -1);
		entity.shareNFSTotalCapacity = so.getLong(StorageSystem.ATTR_SHARENFSTOTALCAPACITY, -1);
		entity.shareNFSFreeCapacity = so.getLong(StorageSystem.ATTR_SHARENFSFREECAPACITY, -1);
		entity.shareNFSFreeCapacityPercent = so.getDouble(StorageSystem.ATTR_SHARENFSFREECAPACITYPERCENT, -1);
		entity.shareNFSUsedCapacity = so.getLong(StorageSystem.ATTR_SHARENFSUSEDCAPACITY, -1);
		entity.shareNFSUsedCapacityPercent = so.getDouble(StorageSystem.ATTR_SHARENFSUSEDCAPACITYPERCENT, -1);
		entity.shareCIFSTotalCapacity = so.getLong(StorageSystem.ATTR_SHARECIFSTOTALCAPACITY, -1);
		entity.shareCIFSFreeCapacity = so.getLong(StorageSystem.ATTR_SHARECIFSFREECAPACITY, -1);
		entity.shareCIFSFreeCapacityPercent = so.getDouble(StorageSystem.ATTR_SHARECIFSFREECAPACITYPERCENT, -1);
		entity.shareCIFSUsedCapacity = so.getLong(StorageSystem.ATTR_SHARECIFSUSEDCAPACITY, -1);
		entity.shareCIFSUsedCapacityPercent = so.getDouble(StorageSystem.ATTR_SHARECIFSUSEDCAPACITYPERCENT, -1);
		entity.physicalDiskTotalCapacity = so.getLong(StorageSystem.ATTR_PHYSICALDISKTOTALCAPACITY, -1);
		entity.physicalDiskAssignedCapacity = so.getLong(StorageSystem.ATTR_PHYSICALDISKASSIGNEDCAPACITY, -1);
		entity.physicalDiskAssignedCapacityPercent = so.getDouble(StorageSystem.ATTR_PHYSICALDISKASSIGNEDCAPACITYPERCENT, -1);
		entity.physicalDiskUnassignedCapacity = so.getLong(StorageSystem.ATTR_PHYSICALDISKUNASSIGNEDCAPACITY, -1);
		entity.physicalDiskUnassignedCapacityPercent = so.getDouble(StorageSystem.ATTR_PHYSICALDISKUNASSIGNEDCAPACITYPERCENT, -1);
		entity.virtualDiskTotalCapacity = so.getLong(StorageSystem.ATTR_VIRTUALDISKTOTALCAPACITY, -1);
		entity.virtualDiskAssignedCapacity = so.getLong(StorageSystem.ATTR_VIRTUALDISKASSIGNEDCAPACITY, -1);
		entity.virtualDiskAssignedCapacityPercent = so.getDouble(StorageSystem.ATTR_VIRTUALDISKASSIGNEDCAPACITYPERCENT,-1);
		entity.virtualDiskUnassignedCapacity = so.getLong(StorageSystem.ATTR_VIRTUALDISKUNASSIGNEDCAPACITY, -1);
		entity.virtualDiskUnassignedCapacityPercent = so.getDouble(StorageSystem.ATTR_VIRTUALDISKUNASSIGNEDCAPACITYPERCENT,-1);

		// Nothing read above is validated, so figures that contradict each other, such as an
		// allocated amount above the total, pass through as they were stored.
		return entity;
	}

	/**
	 * Plain accessors follow; setters store the value as given with no validation, and the new
	 * values reach the serialized forms only when toSerializableObject or toHashtable is next
	 * called.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The name also feeds the displayName key in toHashtable.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public boolean isVirtualizer() {
		return isVirtualizer;
	}

	public void setVirtualizer(boolean isVirtualizer) {
		this.isVirtualizer = isVirtualizer;
	}

	public boolean isBlock() {
		return isBlock;
	}

	public void setBlock(boolean isBlock) {
		this.isBlock = isBlock;
	}

	public boolean isFiler() {
		return isFiler;
	}

	public void setFiler(boolean isFiler) {
		this.isFiler = isFiler;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getSystemLabel() {
		return systemLabel;
	}

	public void setSystemLabel(String systemLabel) {
		this.systemLabel = systemLabel;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	/**
	 * The model also feeds the displayProductLabel key in toHashtable.
	 */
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
	 * Returns the stored array itself, not a copy; toHashtable reads only its first element.
	 */
	public String[] getManagementIPAddresses() {
		return managementIPAddresses;
	}

	/**
	 * Replaces the array outright and keeps any nulls, blanks or repeats it contains;
	 * addManagementIPAddresses is the path that filters and merges.
	 */
	public void setManagementIPAddresses(String[] managementIPAddress) {
		this.managementIPAddresses = managementIPAddress;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getElementManagerAccessPoint() {
		return elementManagerAccessPoint;
	}

	public void setElementManagerAccessPoint(String elementManagerAccessPoint) {
		this.elementManagerAccessPoint = elementManagerAccessPoint;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	/**
	 * Returns the stored array itself, so changes made through it show up in the next
	 * serialization.
	 */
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

	/**
	 * Returns the Boolean field, which is null until set unless the entity came from
	 * fromSerializableObject; assigning a null result to a primitive boolean throws
	 * NullPointerException through auto-unboxing.
	 */
	public Boolean isCompressionEnabled() {
		return compressionEnabled;
	}

	public void setCompressionEnabled(Boolean compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}

	/**
	 * Holds -1 until set or read back from a source that carries the key.
	 */
	public long getCache() {
		return cache;
	}

	public void setCache(long cache) {
		this.cache = cache;
	}


	/**
	 * Serialized as a short with a short -1 fallback, and not included in toHashtable.
	 */
	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}

	/**
	 * Every count reads -1 until set, so adding counts without checking for -1 understates the
	 * total: an unset numNFSShares (-1) plus a numCIFSShares of 4 gives 3.
	 */
	public int getNumNodes() {
		return numNodes;
	}

	public void setNumNodes(int numNodes) {
		this.numNodes = numNodes;
	}

	public int getNumManagementNodes() {
		return numManagementNodes;
	}

	public void setNumManagementNodes(int numManagementNodes) {
		this.numManagementNodes = numManagementNodes;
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

	public int getNumDisks() {
		return numDisks;
	}

	public void setNumDisks(int numDisks) {
		this.numDisks = numDisks;
	}

	public int getNumVirtualDisks() {
		return numVirtualDisks;
	}

	public void setNumVirtualDisks(int numVirtualDisks) {
		this.numVirtualDisks = numVirtualDisks;
	}

	public int getNumPools() {
		return numPools;
	}

	public void setNumPools(int numPools) {
		this.numPools = numPools;
	}

	public int getNumVolumes() {
		return numVolumes;
	}

	public void setNumVolumes(int numVolumes) {
		this.numVolumes = numVolumes;
	}

	public int getNumSnapshotVolumes() {
		return numSnapshotVolumes;
	}

	public void setNumSnapshotVolumes(int numSnapshotVolumes) {
		this.numSnapshotVolumes = numSnapshotVolumes;
	}

	public int getNumMirroredVolumes() {
		return numMirroredVolumes;
	}

	public void setNumMirroredVolumes(int numMirroredVolumes) {
		this.numMirroredVolumes = numMirroredVolumes;
	}

	public int getNumReplicaAsynchVolumes() {
		return numReplicaAsynchVolumes;
	}

	public void setNumReplicaAsynchVolumes(int numReplicaAsynchVolumes) {
		this.numReplicaAsynchVolumes = numReplicaAsynchVolumes;
	}

	public int getNumReplicaSynchVolumes() {
		return numReplicaSynchVolumes;
	}

	public void setNumReplicaSynchVolumes(int numReplicaSynchVolumes) {
		this.numReplicaSynchVolumes = numReplicaSynchVolumes;
	}

	public int getNumProtectedVolumes() {
		return numProtectedVolumes;
	}

	public void setNumProtectedVolumes(int numProtectedVolumes) {
		this.numProtectedVolumes = numProtectedVolumes;
	}

	public int getNumUnprotectedVolumes() {
		return numUnprotectedVolumes;
	}

	public void setNumUnprotectedVolumes(int numUnprotectedVolumes) {
		this.numUnprotectedVolumes = numUnprotectedVolumes;
	}

	public int getNumFilers() {
		return numFilers;
	}

	public void setNumFilers(int numFilers) {
		this.numFilers = numFilers;
	}

	public int getNumFileSystems() {
		return numFileSystems;
	}

	public void setNumFileSystems(int numFileSystems) {
		this.numFileSystems = numFileSystems;
	}

	public int getNumShares() {
		return numShares;
	}

	public void setNumShares(int numShares) {
		this.numShares = numShares;
	}

	public int getNumNFSShares() {
		return numNFSShares;
	}

	public void setNumNFSShares(int numNFSShares) {
		this.numNFSShares = numNFSShares;
	}

	public int getNumCIFSShares() {
		return numCIFSShares;
	}

	public void setNumCIFSShares(int numCIFSShares) {
		this.numCIFSShares = numCIFSShares;
	}

	/**
	 * The pool total is published in toHashtable under its own key.
	 */
	public long getPoolTotalCapacity() {
		return poolTotalCapacity;
	}

	public void setPoolTotalCapacity(long poolTotalCapacity) {
		this.poolTotalCapacity = poolTotalCapacity;
	}

	public long getPoolUnallocatedCapacity() {
		return poolUnallocatedCapacity;
	}

	/**
	 * The parameter is named poolFreeCapacity but is stored as the unallocated figure, which
	 * toHashtable also publishes as availableCapacity.
	 */
	public void setPoolUnallocatedCapacity(long poolFreeCapacity) {
		this.poolUnallocatedCapacity = poolFreeCapacity;
	}

	public double getPoolUnallocatedCapacityPercent() {
		return poolUnallocatedCapacityPercent;
	}

	/**
	 * The parameter name says free, but the value lands in the unallocated percentage field and
	 * key.
	 */
	public void setPoolUnallocatedCapacityPercent(double poolFreeCapacityPercent) {
		this.poolUnallocatedCapacityPercent = poolFreeCapacityPercent;
	}

	public long getPoolAllocatedCapacity() {
		return poolAllocatedCapacity;
	}

	public void setPoolAllocatedCapacity(long poolAllocatedCapacity) {
		this.poolAllocatedCapacity = poolAllocatedCapacity;
	}

	public double getPoolAllocatedCapacityPercent() {
		return poolAllocatedCapacityPercent;
	}

	public void setPoolAllocatedCapacityPercent(double poolAllocatedCapacityPercent) {
		this.poolAllocatedCapacityPercent = poolAllocatedCapacityPercent;
	}

	/**
	 * The shortfall percentage is serialized but left out of toHashtable.
	 */
	public double getPoolShortfallPercent() {
		return poolShortfallPercent;
	}

	public void setPoolShortfallPercent(double poolShortfallPercent) {
		this.poolShortfallPercent = poolShortfallPercent;
	}

	/**
	 * The volume total is published in toHashtable both under its own key and as volumeSpace.
	 */
	public long getVolumeTotalCapacity() {
		return volumeTotalCapacity;
	}

	public void setVolumeTotalCapacity(long volumeTotalCapacity) {
		this.volumeTotalCapacity = volumeTotalCapacity;
	}

	public long getVolumeAllocatedCapacity() {
		return volumeAllocatedCapacity;
	}

	public void setVolumeAllocatedCapacity(long volumeAllocatedCapacity) {
		this.volumeAllocatedCapacity = volumeAllocatedCapacity;
	}

	public double getVolumeAllocatedCapacityPercent() {
		return volumeAllocatedCapacityPercent;
	}

	public void setVolumeAllocatedCapacityPercent(double volumeAllocatedCapacityPercent) {
		this.volumeAllocatedCapacityPercent = volumeAllocatedCapacityPercent;
	}

	public long getVolumeUnallocatedCapacity() {
		return volumeUnallocatedCapacity;
	}

	public void setVolumeUnallocatedCapacity(long volumeUnallocatedCapacity) {
		this.volumeUnallocatedCapacity = volumeUnallocatedCapacity;
	}

	/**
	 * Percent values are stored as given; nothing converts between a 0 to 1 fraction and a 0 to
	 * 100 scale, so whatever scale the caller uses is what gets serialized.
	 */
	public double getVolumeUnallocatedCapacityPercent() {
		return volumeUnallocatedCapacityPercent;
	}

	public void setVolumeUnallocatedCapacityPercent(double volumeUnallocatedCapacityPercent) {
		this.volumeUnallocatedCapacityPercent = volumeUnallocatedCapacityPercent;
	}

	/**
	 * The unallocatable amount is published in toHashtable, but its percentage is not.
	 */
	public long getVolumeUnallocatableCapacity() {
		return volumeUnallocatableCapacity;
	}

	public void setVolumeUnallocatableCapacity(long volumeUnallocatableCapacity) {
		this.volumeUnallocatableCapacity = volumeUnallocatableCapacity;
	}

	public double getVolumeUnallocatableCapacityPercent() {
		return volumeUnallocatableCapacityPercent;
	}

	public void setVolumeUnallocatableCapacityPercent(double volumeUnallocatableCapacityPercent) {
		this.volumeUnallocatableCapacityPercent = volumeUnallocatableCapacityPercent;
	}

	public long getVolumeMappedCapacity() {
		return volumeMappedCapacity;
	}

	public void setVolumeMappedCapacity(long volumeMappedCapacity) {
		this.volumeMappedCapacity = volumeMappedCapacity;
	}

	public double getVolumeMappedCapacityPercent() {
		return volumeMappedCapacityPercent;
	}

	public void setVolumeMappedCapacityPercent(double volumeMappedCapacityPercent) {
		this.volumeMappedCapacityPercent = volumeMappedCapacityPercent;
	}

	public long getVolumeUnmappedCapacity() {
		return volumeUnmappedCapacity;
	}

	public void setVolumeUnmappedCapacity(long volumeUnmappedCapacity) {
		this.volumeUnmappedCapacity = volumeUnmappedCapacity;
	}

	public double getVolumeUnmappedCapacityPercent() {
		return volumeUnmappedCapacityPercent;
	}

	public void setVolumeUnmappedCapacityPercent(double volumeUnmappedCapacityPercent) {
		this.volumeUnmappedCapacityPercent = volumeUnmappedCapacityPercent;
	}

	/**
	 * None of the file system figures from here on appear in toHashtable; they travel only through
	 * the serialized form.
	 */
	public long getFileSystemTotalCapacity() {
		return fileSystemTotalCapacity;
	}

	public void setFileSystemTotalCapacity(long fileSystemTotalCapacity) {
		this.fileSystemTotalCapacity = fileSystemTotalCapacity;
	}

	public long getFileSystemFreeCapacity() {
		return fileSystemFreeCapacity;
	}

	public void setFileSystemFreeCapacity(long fileSystemFreeCapacity) {
		this.fileSystemFreeCapacity = fileSystemFreeCapacity;
	}

	public double getFileSystemFreeCapacityPercent() {
		return fileSystemFreeCapacityPercent;
	}

	public void setFileSystemFreeCapacityPercent(double fileSystemFreeCapacityPercent) {
		this.fileSystemFreeCapacityPercent = fileSystemFreeCapacityPercent;
	}

	public long getFileSystemUsedCapacity() {
		return fileSystemUsedCapacity;
	}

	public void setFileSystemUsedCapacity(long fileSystemUsedCapacity) {
		this.fileSystemUsedCapacity = fileSystemUsedCapacity;
	}

	public double getFileSystemUsedCapacityPercent() {
		return fileSystemUsedCapacityPercent;
	}

	public void setFileSystemUsedCapacityPercent(double fileSystemUsedCapacityPercent) {
		this.fileSystemUsedCapacityPercent = fileSystemUsedCapacityPercent;
	}

	public long getFileSystemSnapshotCapacity() {
		return fileSystemSnapshotCapacity;
	}

	public void setFileSystemSnapshotCapacity(long fileSystemSnapshotCapacity) {
		this.fileSystemSnapshotCapacity = fileSystemSnapshotCapacity;
	}

	/**
	 * Share figures are likewise serialized but left out of toHashtable.
	 */
	public long getShareTotalCapacity() {
		return shareTotalCapacity;
	}

	public void setShareTotalCapacity(long shareTotalCapacity) {
		this.shareTotalCapacity = shareTotalCapacity;
	}

	public long getShareFreeCapacity() {
		return shareFreeCapacity;
	}

	public void setShareFreeCapacity(long shareFreeCapacity) {
		this.shareFreeCapacity = shareFreeCapacity;
	}

	public double getShareFreeCapacityPercent() {
		return shareFreeCapacityPercent;
	}

	public void setShareFreeCapacityPercent(double shareFreeCapacityPercent) {
		this.shareFreeCapacityPercent = shareFreeCapacityPercent;
	}

	public long getShareUsedCapacity() {
		return shareUsedCapacity;
	}

	public void setShareUsedCapacity(long shareUsedCapacity) {
		this.shareUsedCapacity = shareUsedCapacity;
	}

	public double getShareUsedCapacityPercent() {
		return shareUsedCapacityPercent;
	}

	public void setShareUsedCapacityPercent(double shareUsedCapacityPercent) {
		this.shareUsedCapacityPercent = shareUsedCapacityPercent;
	}

	/**
	 * The NFS share figures are independent of the overall share figures; setting one does not
	 * adjust the other.
	 */
	public long getShareNFSTotalCapacity() {
		return shareNFSTotalCapacity;
	}

	public void setShareNFSTotalCapacity(long shareNFSTotalCapacity) {
		this.shareNFSTotalCapacity = shareNFSTotalCapacity;
	}

	public long getShareNFSFreeCapacity() {
		return shareNFSFreeCapacity;
	}

	public void setShareNFSFreeCapacity(long shareNFSFreeCapacity) {
		this.shareNFSFreeCapacity = shareNFSFreeCapacity;
	}

	public double getShareNFSFreeCapacityPercent() {
		return shareNFSFreeCapacityPercent;
	}

	public void setShareNFSFreeCapacityPercent(double shareNFSFreeCapacityPercent) {
		this.shareNFSFreeCapacityPercent = shareNFSFreeCapacityPercent;
	}

	public long getShareNFSUsedCapacity() {
		return shareNFSUsedCapacity;
	}

	public void setShareNFSUsedCapacity(long shareNFSUsedCapacity) {
		this.shareNFSUsedCapacity = shareNFSUsedCapacity;
	}

	public double getShareNFSUsedCapacityPercent() {
		return shareNFSUsedCapacityPercent;
	}

	public void setShareNFSUsedCapacityPercent(double shareNFSUsedCapacityPercent) {
		this.shareNFSUsedCapacityPercent = shareNFSUsedCapacityPercent;
	}

	/**
	 * The CIFS share figures follow the same rules as the NFS ones above.
	 */
	public long getShareCIFSTotalCapacity() {
		return shareCIFSTotalCapacity;
	}

	public void setShareCIFSTotalCapacity(long shareCIFSTotalCapacity) {
		this.shareCIFSTotalCapacity = shareCIFSTotalCapacity;
	}

	public long getShareCIFSFreeCapacity() {
		return shareCIFSFreeCapacity;
	}

	public void setShareCIFSFreeCapacity(long shareCIFSFreeCapacity) {
		this.shareCIFSFreeCapacity = shareCIFSFreeCapacity;
	}

	public double getShareCIFSFreeCapacityPercent() {
		return shareCIFSFreeCapacityPercent;
	}

	public void setShareCIFSFreeCapacityPercent(double shareCIFSFreeCapacityPercent) {
		this.shareCIFSFreeCapacityPercent = shareCIFSFreeCapacityPercent;
	}

	public long getShareCIFSUsedCapacity() {
		return shareCIFSUsedCapacity;
	}

	public void setShareCIFSUsedCapacity(long shareCIFSUsedCapacity) {
		this.shareCIFSUsedCapacity = shareCIFSUsedCapacity;
	}

	public double getShareCIFSUsedCapacityPercent() {
		return shareCIFSUsedCapacityPercent;
	}

	public void setShareCIFSUsedCapacityPercent(double shareCIFSUsedCapacityPercent) {
		this.shareCIFSUsedCapacityPercent = shareCIFSUsedCapacityPercent;
	}

	/**
	 * The physical disk total is published in toHashtable under three keys: its own, diskCapacity
	 * and usableLunCapacity.
	 */
	public long getPhysicalDiskTotalCapacity() {
		return physicalDiskTotalCapacity;
	}

	public void setPhysicalDiskTotalCapacity(long physicalDiskTotalCapacity) {
		this.physicalDiskTotalCapacity = physicalDiskTotalCapacity;
	}

	public long getPhysicalDiskAssignedCapacity() {
		return physicalDiskAssignedCapacity;
	}

	public void setPhysicalDiskAssignedCapacity(long physicalDiskAssignedCapacity) {
		this.physicalDiskAssignedCapacity = physicalDiskAssignedCapacity;
	}

	public double getPhysicalDiskAssignedCapacityPercent() {
		return physicalDiskAssignedCapacityPercent;
	}

	public void setPhysicalDiskAssignedCapacityPercent(double physicalDiskAssignedCapacityPercent) {
		this.physicalDiskAssignedCapacityPercent = physicalDiskAssignedCapacityPercent;
	}

	public long getPhysicalDiskUnassignedCapacity() {
		return physicalDiskUnassignedCapacity;
	}

	public void setPhysicalDiskUnassignedCapacity(long physicalDiskUnassignedCapacity) {
		this.physicalDiskUnassignedCapacity = physicalDiskUnassignedCapacity;
	}

	public double getPhysicalDiskUnassignedCapacityPercent() {
		return physicalDiskUnassignedCapacityPercent;
	}

	public void setPhysicalDiskUnassignedCapacityPercent(double physicalDiskUnassignedCapacityPercent) {
		this.physicalDiskUnassignedCapacityPercent = physicalDiskUnassignedCapacityPercent;
	}

	/**
	 * Virtual disk figures are serialized but not included in toHashtable.
	 */
	public long getVirtualDiskTotalCapacity() {
		return virtualDiskTotalCapacity;
	}

	public void setVirtualDiskTotalCapacity(long virtualDiskTotalCapacity) {
		this.virtualDiskTotalCapacity = virtualDiskTotalCapacity;
	}

	public long getVirtualDiskAssignedCapacity() {
		return virtualDiskAssignedCapacity;
	}

	public void setVirtualDiskAssignedCapacity(long virtualDiskAssignedCapacity) {
		this.virtualDiskAssignedCapacity = virtualDiskAssignedCapacity;
	}

	public double getVirtualDiskAssignedCapacityPercent() {
		return virtualDiskAssignedCapacityPercent;
	}

	public void setVirtualDiskAssignedCapacityPercent(double virtualDiskAssignedCapacityPercent) {
		this.virtualDiskAssignedCapacityPercent = virtualDiskAssignedCapacityPercent;
	}

	public long getVirtualDiskUnassignedCapacity() {
		return virtualDiskUnassignedCapacity;
	}

	public void setVirtualDiskUnassignedCapacity(long virtualDiskUnassignedCapacity) {
		this.virtualDiskUnassignedCapacity = virtualDiskUnassignedCapacity;
	}

	public double getVirtualDiskUnassignedCapacityPercent() {
		return virtualDiskUnassignedCapacityPercent;
	}

	public void setVirtualDiskUnassignedCapacityPercent(double virtualDiskUnassignedCapacityPercent) {
		this.virtualDiskUnassignedCapacityPercent = virtualDiskUnassignedCapacityPercent;
	}
	
	/**
	 * Ignores null or empty input, then wraps the address in a one-element array so that the rules
	 * of addManagementIPAddresses apply to it, including the duplicate check.
	 */
	public void addManagementIPAddress(String ipAddress){
		if(ipAddress==null || ipAddress.isEmpty()){
			return;
		}
		String[] ipAddresses = {ipAddress};
		this.addManagementIPAddresses(ipAddresses);
	}
	
	/**
	 * add new management ip addresses to the existing IP addresses array
	 * @param ipAddresses
	 */
	public void addManagementIPAddresses(String[] ipAddresses){
		// With nothing to merge, the stored array is left as it is, even when it is null.
		if(ipAddresses==null || ipAddresses.length==0){
			return;
		}
			
		// With no stored addresses, the given array is stored by reference as it is, so its nulls,
		// empty strings and repeats are kept and later changes by the caller show through; only
		// the merge path below filters.
		if(managementIPAddresses==null || managementIPAddresses.length==0){
			this.setManagementIPAddresses(ipAddresses);
			return;
		}
		
		// Existing entries are copied first and in order, so their positions stay put, and so does
		// the address at index 0 that toHashtable publishes.
		List<String> mgmtIps = new ArrayList<String>();
		for(int i=0;i<managementIPAddresses.length;i++){				
			mgmtIps.add(managementIPAddresses[i]);	
		}
		
		for(int j=0;j<ipAddresses.length;j++){
			// A new address is appended only if it is non-null, non-empty and not equal to one
			// already in the list, compared with String.equals, so differences in case or spacing
			// count as distinct. Existing {A, B} plus {B, null, C, C} gives {A, B, C}; the second
			// C is skipped because the first was already appended.
			if(ipAddresses[j]!=null && !ipAddresses[j].isEmpty() && !mgmtIps.contains(ipAddresses[j])){
				mgmtIps.add(ipAddresses[j]);	
			}
		}
		
		// A new array is built on each merge, so a reference obtained earlier from
		// getManagementIPAddresses keeps the old contents.
		if(!mgmtIps.isEmpty()){
			setManagementIPAddresses(mgmtIps.toArray(new String[mgmtIps.size()]));
		}
		
	}
	
	/**
	 * Returns the same constant that toSerializableObject writes as the type tag, independent of
	 * the inherited entityType field.
	 */
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}
	
	/**
	 * Collects a subset of the attributes into a new Hashtable through the inherited
	 * putInHashtable; percentages, most counts, flags other than isFiler and isBlock, and the file
	 * system, share and virtual disk figures are left out. Several values go in under two or three
	 * keys.
	 */
	@Override
	public Hashtable<Object, Object> toHashtable(){
		Hashtable<Object,Object> tableUpdates = new Hashtable<Object,Object>();
		putInHashtable(tableUpdates,ATTR_NAME,getName());
		// displayName is filled from the same name value, so the two keys carry the same input.
		putInHashtable(tableUpdates,ATTR_DISPLAYNAME,getName());
		putInHashtable(tableUpdates,ATTR_SYSTEMTYPE,getSystemType());
		putInHashtable(tableUpdates,ATTR_MODEL,getModel());
		// displayProductLabel repeats the model.
		putInHashtable(tableUpdates,ATTR_DISPLAYPRODUCTLABEL,getModel());
		putInHashtable(tableUpdates,ATTR_SERIALNUMBER,getSerialNumber());
		putInHashtable(tableUpdates,ATTR_SOFTWAREVERSION,getSoftwareVersion());
		putInHashtable(tableUpdates,ATTR_MANUFACTURER,getManufacturer());
		putInHashtable(tableUpdates,ATTR_TIMEZONE,getTimeZone());
		putInHashtable(tableUpdates,ATTR_ELEMENTMANAGERACCESSPOINT,getElementManagerAccessPoint());
		// The Boolean passed here may be null if compression was never set.
		putInHashtable(tableUpdates,ATTR_COMPRESSIONENABLED,isCompressionEnabled());
		putInHashtable(tableUpdates,ATTR_CACHE,getCache());
		putInHashtable(tableUpdates,ATTR_NUMDISKS,getNumDisks());
		putInHashtable(tableUpdates,ATTR_NUMVOLUMES,getNumVolumes());
		putInHashtable(tableUpdates,ATTR_NUMMIRROREDVOLUMES,getNumMirroredVolumes());
		putInHashtable(tableUpdates,ATTR_NUMREPLICAASYNCHVOLUMES,getNumReplicaAsynchVolumes());
		putInHashtable(tableUpdates,ATTR_NUMREPLICASYNCHVOLUMES,getNumReplicaSynchVolumes());
		putInHashtable(tableUpdates,ATTR_NUMPROTECTEDVOLUMES,getNumProtectedVolumes());
		putInHashtable(tableUpdates,ATTR_NUMUNPROTECTEDVOLUMES,getNumUnprotectedVolumes());
		putInHashtable(tableUpdates,ATTR_POOLTOTALCAPACITY,getPoolTotalCapacity());
		putInHashtable(tableUpdates,ATTR_POOLUNALLOCATEDCAPACITY,getPoolUnallocatedCapacity());
		// availableCapacity repeats the unallocated pool capacity.
		putInHashtable(tableUpdates,ATTR_AVAILABLECAPACITY,getPoolUnallocatedCapacity());
		putInHashtable(tableUpdates,ATTR_POOLALLOCATEDCAPACITY,getPoolAllocatedCapacity());
		putInHashtable(tableUpdates,ATTR_VOLUMETOTALCAPACITY,getVolumeTotalCapacity());
		// volumeSpace repeats the volume total capacity.
		putInHashtable(tableUpdates,ATTR_VOLUMESPACE,getVolumeTotalCapacity());
		putInHashtable(tableUpdates,ATTR_VOLUMEALLOCATEDCAPACITY,getVolumeAllocatedCapacity());
		putInHashtable(tableUpdates,ATTR_VOLUMEUNALLOCATABLECAPACITY,getVolumeUnallocatableCapacity());
		putInHashtable(tableUpdates,ATTR_VOLUMEMAPPEDCAPACITY,getVolumeMappedCapacity());
		putInHashtable(tableUpdates,ATTR_VOLUMEUNMAPPEDCAPACITY,getVolumeUnmappedCapacity());
		putInHashtable(tableUpdates,ATTR_PHYSICALDISKTOTALCAPACITY,getPhysicalDiskTotalCapacity());
		// diskCapacity and usableLunCapacity both repeat the physical disk total.
		putInHashtable(tableUpdates,ATTR_DISKCAPACITY,getPhysicalDiskTotalCapacity());
		putInHashtable(tableUpdates,ATTR_USABLELUNCAPACITY,getPhysicalDiskTotalCapacity());
		putInHashtable(tableUpdates,ATTR_ISFILER,isFiler());
		putInHashtable(tableUpdates,ATTR_ISBLOCK,isBlock());
		putInHashtable(tableUpdates,ATTR_CLUSTERNAME,getClusterName());
		// Only the first management address is published. A null or empty array makes the index
		// step throw, and the empty catch absorbs it, so the key is simply left out.
		try {
			String ipAddressStr = getManagementIPAddresses()[0];
			if(ipAddressStr!=null){
				// InetAddress.getByName parses an address literal without a lookup but resolves a
				// host name through the name service, so this call can block; getHostAddress then
				// gives the numeric text. A failure such as an unknown host lands in the catch,
				// and the key is omitted.
				InetAddress ipAddress = InetAddress.getByName(ipAddressStr);
				putInHashtable(tableUpdates,ATTR_MANAGEMENTIPADDRESSES,ipAddress.getHostAddress());
			}
		} catch (Exception e) {}
		// The management address key is present only when the first address was non-null and
		// resolved.
		return tableUpdates;
	}
}
