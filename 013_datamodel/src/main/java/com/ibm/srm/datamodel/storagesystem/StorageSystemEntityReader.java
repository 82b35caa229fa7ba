package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.EntityReader;
import com.ibm.srm.datamodel.storagesystem.netapp.NetworkInterface;
import com.ibm.srm.datamodel.storagesystem.netapp.Qtree;
import com.ibm.srm.datamodel.storagesystem.netapp.StorageVM;
import com.ibm.srm.json.SerializableObject;

import java.io.FileNotFoundException;
import java.io.Reader;

/**
 * The entity reader for storage system entities
 *
 */
public class StorageSystemEntityReader extends EntityReader {
	
	/**
	 * Creates a reader for the given input file
	 * @param inputFile
	 * @throws FileNotFoundException 
	 */
	public StorageSystemEntityReader(String inputFile) throws FileNotFoundException {
		// Opening the named file can throw FileNotFoundException here, before any entity is read.
		super(inputFile);
	}
	
	/**
	 * Creates a reader for the given reader
	 * @param reader
	 * @throws FileNotFoundException 
	 */
	public StorageSystemEntityReader(Reader reader) throws FileNotFoundException {
		super(reader);
	}
	
	/**
	 * For a given entity type and entity so, instantiate the corresponding entity subclass
	 * @param entityType
	 * @param so
	 * @return same entity instantiated of the type entityType
	 */
	@Override
	protected <T extends Entity> T getEntity(String entityType, SerializableObject so) {
		// A missing type or payload gives null rather than an exception, so callers must check the
		// result for null.
		if (entityType == null || so == null) return null;
		
		// Type names match case-insensitively, so "volume" and "Volume" both map to Volume. Each
		// name is the class's simple name, so renaming a class changes the type string the reader
		// accepts.
		if (entityType.equalsIgnoreCase(StorageSystem.ATTR_ENTITYTYPE)) {
			// Storage System
			return (T) StorageSystem.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Disk.ATTR_ENTITYTYPE)) {
			// Disk
			return (T) Disk.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Port.ATTR_ENTITYTYPE)) {
			// Fibre Port
			return (T) Port.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(VolumeMappingAndMasking.ATTR_ENTITYTYPE)) {
			// VolumeMappingAndMasking
			return (T) VolumeMappingAndMasking.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Node.ATTR_ENTITYTYPE)) {
			// Node
			return (T) Node.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Pool.ATTR_ENTITYTYPE)) {
			// Storage Pool
			return (T) Pool.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Volume.ATTR_ENTITYTYPE)) {
			// Volume
			return (T) Volume.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(HostConnection.ATTR_ENTITYTYPE)) {
			// HostConnection
			return (T) HostConnection.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(NasFilesystem.ATTR_ENTITYTYPE)) {
			// NasFilesystem
			return (T) NasFilesystem.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(NasNode.ATTR_ENTITYTYPE)) {
			// NasNode
			return (T) NasNode.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Share.ATTR_ENTITYTYPE)) {
			// Share
			return (T) Share.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(RAIDArray.ATTR_ENTITYTYPE)) {
			// RAIDArray
			return (T) RAIDArray.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(StatisticsCapabilities.ATTR_ENTITYTYPE)) {
			// StatisticsCapabilities
			return (T) StatisticsCapabilities.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(BlockStatisticsManifest.ATTR_ENTITYTYPE)) {
			// BlockStatisticsManifest
			return (T) BlockStatisticsManifest.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(CapabilityData.ATTR_ENTITYTYPE)) {
			// CapabilityData
			return (T) CapabilityData.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Event.ATTR_ENTITYTYPE)) {
			// Event
			return (T) Event.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(StorageVM.ATTR_ENTITYTYPE)) {
			// StorageVM
			return (T) StorageVM.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(NetworkInterface.ATTR_ENTITYTYPE)) {
			// NetworkInterface
			return (T) NetworkInterface.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(Qtree.ATTR_ENTITYTYPE)) {
			// Qtree
			return (T) Qtree.fromSerializableObject(so);
		} else if (entityType.equalsIgnoreCase(CopyPair.ATTR_ENTITYTYPE)) {
			// CopyPair
			return (T) CopyPair.fromSerializableObject(so);
		}
		// An unrecognised entity type also gives null. A new entity class is readable only once a
		// branch for its ATTR_ENTITYTYPE is added above.
		return null;
	}
}
