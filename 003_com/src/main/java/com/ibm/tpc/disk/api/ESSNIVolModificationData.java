package com.ibm.tpc.disk.api;

/**
 * Extends #VolumeModificationData to encapsulate volume information
 * specific for ESS.
 */
public class ESSNIVolModificationData extends VolumeModificationData
{
	public enum StorageAllocationMethod
	{
			STORAGE_ALLOC_METHOD_STANDARD,

			STORAGE_ALLOC_METHOD_TRACK_SE,

			STORAGE_ALLOC_METHOD_EXTENT_SE;
	}
	
	public enum ExtentAllocationMethod
	{
			EAM_ROTATE_VOLS,

			EAM_ROTATE_EXTENTS,

			EAM_UNDEFINED,
			
			EAM_NOT_APPLICABLE;
	}

	public enum VolumeDataType
	{
			NIDataTypeBlock512,

			NIDataType3380,

			NIDataType3390,

			NIDataType3390Extended,

			NIDataTypeBlock520Protected,

			NIDataTypeBlock520Unprotected;
	}
	
	public enum VolumeType
	{
			NIVolumeTypeCKDBase,

			NIVolumeTypeCKDCrossCUAlias,

			NIVolumeTypeCKDMap,

			NIVolumeTypeCKDSingleCuAlias,

			NIVolumeTypeFixedBlockBase,

			NIVolumeTypeFixedBlockMap;			
	}
	
    static private final long serialVersionUID = 9001423287995799044L;

    /**
     * The Boolean is boxed and the setter accepts null, so callers that read this value must
     * handle null as well as false.
     */
    private Boolean cUseThinProvisioning = false; // if true, volume is space efficient.
    private String cLSS = null;
    private StorageAllocationMethod cSAM = null;
    private ExtentAllocationMethod cEAM = null;
    private VolumeDataType cVDT = null;
    private VolumeType cVT = null;
    /**
     * A value of -1 means no volume number has been set, and toString prints it as -1.
     */
    private int cVolumeNumber = -1;

    public ESSNIVolModificationData()
    {
        super();
    }

    public ESSNIVolModificationData( VolumeModificationData pCloneData )
    {
    	super(pCloneData);
    	// A copy from a plain VolumeModificationData keeps the defaults here: no thin
    	// provisioning, null enums and LSS, and volume number -1.
    	if(pCloneData instanceof ESSNIVolModificationData)
    	{
    		// Enum and String values are immutable, so assigning the references shares no mutable
    		// state between the two objects.
    		cUseThinProvisioning = ((ESSNIVolModificationData) pCloneData).cUseThinProvisioning;
    		cLSS = ((ESSNIVolModificationData) pCloneData).cLSS;
    		cSAM = ((ESSNIVolModificationData) pCloneData).cSAM;
    		cEAM = ((ESSNIVolModificationData) pCloneData).cEAM;
    		cVDT = ((ESSNIVolModificationData) pCloneData).cVDT;
    		cVT = ((ESSNIVolModificationData) pCloneData).cVT;
    		cVolumeNumber = ((ESSNIVolModificationData) pCloneData).cVolumeNumber;
    	}
    }

    /**
     * Constructor taking a storage pool and a size.
     * @param pStoragePoolID
     * @param pSize
     */
    public ESSNIVolModificationData( String pStoragePoolID,  long pSize )
    {
        super( pStoragePoolID, pSize );
    }

    public ESSNIVolModificationData(String pVolumeID)
    {
    	super(pVolumeID);
    }

    /**
     * Returns the LSS, if set. See setLSS().
     * @return the LSS
     */
    public String getLSS()
    {
    	return cLSS;
    }
    
    /**
     * Allows you to explicitly specify an LSS/SS. Set as hex string.
     * @param pLss
     */
    public void setLSS(String pLss)
    {
    	cLSS = pLss;
    }
    
    public StorageAllocationMethod getSAM()
    {
    	return cSAM;
    }
    
    /**
     * Allows caller to define the storage allocation method to be used.
     * @param pSam {@link StorageAllocationMethod}
     */
    public void setSAM(StorageAllocationMethod pSam)
    {
    	cSAM = pSam;
    }
    
    public ExtentAllocationMethod getEAM()
    {
    	return cEAM;
    }
    
    /**
     * Allows caller to define the extent allocation method to be used. 
     * @param pEam {@link ExtentAllocationMethod}
     */
    public void setEAM(ExtentAllocationMethod pEam)
    {
    	cEAM = pEam;
    }
    
    public VolumeDataType getVDT()
    {
    	return cVDT;
    }
    
    /**
     * Allows caller to define the data type.
     * @param cvdt {@link VolumeDataType}
     */
    public void setVDT(VolumeDataType cvdt)
    {
    	cVDT = cvdt;
    }

    /**
     * Gets the requested volume type.
     * @return the volume type
     */
    public VolumeType getVT()
    {
    	return cVT;
    }
    
    /**
     * Allows caller to define which of the supported ESS volume types to be used.
     * @param cvt {@link VolumeType}
     */
    public void setVT(VolumeType cvt)
    {
    	cVT = cvt;
    }
    
    /**
     * Whether a space-efficient volume should be created.
     * @return the thin provisioning flag
     */
    public Boolean getUseThinProvisioning()
    {
    	return cUseThinProvisioning;
    }
    
    /**
     * Specifies whether a space-efficient volume should be created.
     * 
     * @param pUseThinProvisioning
     */
    public void setUseThinProvisioning(Boolean pUseThinProvisioning)
    {
    	cUseThinProvisioning = pUseThinProvisioning;
    }

    /**
     * Property to get the volume ID / number.
     * 
     * @return the volume number
     */
	public int getVolumeNumber()
	{
		return cVolumeNumber;
	}
	
	/**
	 * Set the volume ID / number.
	 * @param volumeNumber The new numeric volume ID.
	 */
	public void setVolumeNumber(int volumeNumber)
	{
		cVolumeNumber = volumeNumber;
	}

	/**
	 * Appends the object's parameters as a comma separated string to the superclass text.
	 */
	@Override
	public String toString()
	{
		// The output starts at "lss:", so it runs straight on from the superclass text.
		StringBuilder mSB = new StringBuilder();

		mSB.append("lss:").append(cLSS).append(",");
		mSB.append("sam:").append(cSAM).append(",");
		mSB.append("eam:").append(cEAM).append(",");
		mSB.append("vdt:").append(cVDT).append(",");
		mSB.append("vt:").append(cVT).append(",");
		// This last field has no trailing comma and has a space after the colon, unlike the fields
		// above it.
		mSB.append("vol_num: ").append(cVolumeNumber);
		
		return super.toString() + mSB.toString();
	}

}
