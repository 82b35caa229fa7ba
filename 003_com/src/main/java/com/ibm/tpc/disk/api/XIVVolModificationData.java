package com.ibm.tpc.disk.api;

public class XIVVolModificationData extends VolumeModificationData 
{

	/** Serial version for serialization */
	private static final long serialVersionUID = -495133370120270982L;
	
	/**
	 * cSizeUnits has no accessor here; only the cloning constructor carries it over.
	 */
	private String cSizeUnits = null;
	private String sourceVolumeID = null;
	
	public XIVVolModificationData()
	{
		super();
	}
	/**
	 * constructor used for cloning
	 */
	public XIVVolModificationData(VolumeModificationData pCloneData)
	{
		super(pCloneData);
		// The extra fields are copied only from another XIV instance; for any other source they
		// stay null.
		if (pCloneData instanceof XIVVolModificationData) {
			cSizeUnits = ((XIVVolModificationData)pCloneData).cSizeUnits ;
			sourceVolumeID = ((XIVVolModificationData)pCloneData).sourceVolumeID;
		}
	}
	/**
	 * @param pStoragePoolID the id of the storage pool where this volume should be created
	 * @param pSize the size of the volume
	 */
	public XIVVolModificationData(String pStoragePoolID, long pSize)
	{
		super(pStoragePoolID, pSize);
	}

	/**
	 * @param pVolumeID the id of the voulme
	 */
	public XIVVolModificationData(String pVolumeID)
	{
		super(pVolumeID);
	}
	
	public String getSourceVolumeID() {
		return sourceVolumeID;
	}
	
	public void setSourceVolumeID(String sourceVolume) {
		sourceVolumeID = sourceVolume;
	}

}
