/*
 * Base for platform logical volumes. It stores the volume name and declares maximum-size queries,
 * by volume group and current size or by mount point, plus extend and shrink by a block count
 * within a volume group.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

abstract class LogicalVolume implements IFSExtendExceptions {
	
	String logicalVolume = null;
	
	LogicalVolume(String logicalVolume) {
		this.logicalVolume = logicalVolume;
	}
	
	String getLogicalVolume() {
		return this.logicalVolume;
	}
	
	abstract long getMaxSize(String volumeGroup, long lvSize) 
		throws FSExtendException;
	
	abstract long getMaxSize(String mountPoint) throws FSExtendException;
	
	abstract void extend(String volumeGroup, long numBlocks)
		throws FSExtendException;
		
	abstract void shrink(String volumeGroup, long numBlocks)
	
	throws FSExtendException;

}
