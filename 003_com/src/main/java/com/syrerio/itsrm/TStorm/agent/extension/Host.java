/*
 * Declares the per-platform lookups a host supplies, each resolving a file system, logical volume,
 * volume group or device by name, plus a config step.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

abstract class Host {
	
abstract FileSystem getFileSystem(String fileSystem);
	
abstract LogicalVolume getLogicalVolume(String logicalVolume) 
		throws FSExtendException;
	
abstract VolumeGroup getVolumeGroup(String volumeGroup);
	
abstract Device getDevice(String deviceName, String[] deviceList) 
		throws FSExtendException;
	
abstract void config() throws FSExtendException; 
}
