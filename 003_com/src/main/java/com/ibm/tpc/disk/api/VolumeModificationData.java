package com.ibm.tpc.disk.api;

/**
 * Super type for volume modification data. Data can be used for creation of volumes as well as for deletion
 */
public class VolumeModificationData
    extends VolumeOperationData
{

    /** Serial version for serialization */
    private static final long serialVersionUID = 27935693563947318L;

    /**
     * Keys under which the name, pool ID, size and original size are exposed as task properties.
     * ORG_SIZE_PROP has no matching field in this class.
     */
    public static final String VOLUME_NAME_PROP = "task_name";

    public static final String POOL_ID_PROP = "task_pool_id";

    public static final String SIZE_PROP = "task_size";

    public static final String ORG_SIZE_PROP = "task_org_size";

    private String cPoolID = null;

    private long cSize = 0L;

    private String cName = null;

    /**
     * constructor without any parameters
     */
    public VolumeModificationData()
    {
        super();
    }

    /**
     * constructor used for cloning
     */
    public VolumeModificationData(VolumeModificationData pCloneData)
    {
        super(pCloneData);
        // The superclass copies the volume ID first, then this class copies its own fields. A
        // field added here must also be added to this copy.
        cPoolID = pCloneData.cPoolID;
        cSize = pCloneData.cSize;
        cName = pCloneData.cName;
    }

    /**
     * @param pStoragePoolID the id of the storage pool where this volume should be created
     * @param pSize the size of the volume
     */
    public VolumeModificationData(String pStoragePoolID, long pSize)
    {
        // Creation constructor. The volume ID stays null until it is set.
        cPoolID = pStoragePoolID;
        cSize = pSize;
    }

    /**
     * @param pVolumeID the id of the voulme
     */
    public VolumeModificationData(String pVolumeID)
    {
        // Deletion constructor. Only the inherited volume ID is set; the pool stays null, the size
        // 0 and the name null.
        cVolumeID = pVolumeID;
    }

    /**
     * 
     * @return the id of the pool (aka array) where the volume should be created
     */
    public String getPoolID()
    {
        return cPoolID;
    }

    public void setPoolID(String pPoolID)
    {
        cPoolID = pPoolID;
    }

    /**
     * @return the volume size in bytes
     */
    public long getSize()
    {
        return cSize;
    }

    /**
     * @param pSize the volume size in bytes
     */
    public void setSize(long pSize)
    {
        cSize = pSize;
    }

    /**
     * @return The name of the volume
     */
    public String getName()
    {
        return cName;
    }

    public void setName(String pName)
    {
        cName = pName;
    }

    /**
     * @return A string representation of this VolumeModificationData instance
     */
    public String toString()
    {
        StringBuilder mSB = new StringBuilder();
        mSB.append("poolID:").append(cPoolID).append(",");
        mSB.append("volumeID:").append(cVolumeID).append(",");
        mSB.append("size:").append(cSize).append(",");
        mSB.append("name:").append(cName).append(",");
        // The superclass text comes first, then each field with a trailing comma, e.g.
        // "poolID:P1,volumeID:null,size:1024,name:null,".
        return super.toString() + mSB.toString();
    }
}
