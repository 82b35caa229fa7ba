/*
 * Subclass of VolumeModificationData that adds no fields or behavior; each constructor passes its
 * arguments unchanged to the matching superclass constructor.
 */
package com.ibm.tpc.disk.api;

public class CIMVolumeModificationData extends VolumeModificationData {
	
	public CIMVolumeModificationData() {
		super();
	}
	
	public CIMVolumeModificationData(VolumeModificationData pCloneData) {
		super(pCloneData);
	}
	
	public CIMVolumeModificationData(String pStoragePoolID, long pSize) {
		super(pStoragePoolID, pSize);
	}
	
	public CIMVolumeModificationData(String pVolumeID) {
		super(pVolumeID);
	}

	private static final long serialVersionUID = -2473843969768609618L;
	
}
