package com.ibm.tpc.disk.api;

/**
 * data object used for volume operations like create/delete/create flashcopy
 */
abstract public class VolumeOperationData
    extends DiskManagerOperationData
{

    /** ID used for serialization */
    private static final long serialVersionUID = -4688629554425073544L;

    /**
     * Protected so subclass constructors can assign it directly, as VolumeModificationData does.
     */
    protected String cVolumeID = null;

    /**
     * protected constructor
     */
    protected VolumeOperationData()
    {
        super();
    }

    /**
     * protected constructor used for cloning
     */
    protected VolumeOperationData(VolumeOperationData pCloneData)
    {
        super(pCloneData);
        // The parent copies its own state first, then the volume ID is copied.
        cVolumeID = pCloneData.cVolumeID;
    }

    /**
     * @return the id of the volume which should be processed
     */
    public String getVolumeID()
    {
        return cVolumeID;
    }

    /**
     * @param pVolumeID the id of the volume which should be processed
     */
    public void setVolumeID(String pVolumeID)
    {
        cVolumeID = pVolumeID;
    }

    /**
     * @return A string representation of this VolumeOperationData instance
     */

    public String toString()
    {
        // Adds nothing here; subclasses such as VolumeModificationData print the volume ID
        // themselves.
        return super.toString();        
    }
}
