package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import javax.cim.CIMObjectPath;

/**
 * Carries the volume to modify and its requested size on top of the subsystem data held by
 * ConfigurationParameter. Nothing here checks that the volume fields agree with one another or
 * with the subsystem.
 */
public class ModifyStorageVolumeParameter extends ConfigurationParameter {
	
	private StorageVolume storageVolume;
	private CimkeyVolume storageVolumeCIM;
	private CIMObjectPath storageVolumeCIMOP;
	/**
	 * Zero until setNewSize is called, and no range or unit is checked here.
	 */
	private long newSize;

	/**
	 * Sets only the subsystem and its object path. Volume, CIM key, volume path and size stay
	 * unset until their setters run.
	 */
	public ModifyStorageVolumeParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP) {
		super(pStorageSubsystem, pStorageSystemCIMOP);
	}

	/**
	 * @return the newSize
	 */
	public long getNewSize() {
		return newSize;
	}

	/**
	 * @return the storageVolume
	 */
	public StorageVolume getStorageVolume() {
		return storageVolume;
	}

	/**
	 * @return the storageVolumeCIM
	 */
	public CimkeyVolume getStorageVolumeCIM() {
		return storageVolumeCIM;
	}

	/**
	 * @return the storageVolumeCIMOP
	 */
	public CIMObjectPath getStorageVolumeCIMOP() {
		return storageVolumeCIMOP;
	}

	/**
	 * @param size the newSize to set
	 */
	public void setNewSize(long size) {
		newSize = size;
	}

	/**
	 * @param storageVolume the storageVolume to set
	 */
	public void setStorageVolume(StorageVolume storageVolume) {
		this.storageVolume = storageVolume;
	}

	/**
	 * @param storageVolumeCIM the storageVolumeCIM to set
	 */
	public void setStorageVolumeCIM(CimkeyVolume storageVolumeCIM) {
		this.storageVolumeCIM = storageVolumeCIM;
	}

	/**
	 * @param storageVolumeCIMOP the storageVolumeCIMOP to set
	 */
	public void setStorageVolumeCIMOP(CIMObjectPath storageVolumeCIMOP) {
		this.storageVolumeCIMOP = storageVolumeCIMOP;
	}
	
	

}
