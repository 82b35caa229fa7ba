package com.ibm.tpc.disk.api;

/**
 * Base of the data of the operations on a storage pool, which is named by its ID.
 */
abstract public class PoolOperationData
    extends DiskManagerOperationData
{
    private static final long serialVersionUID = 6390842318745561194L;

    /**
     * Protected, so subclasses read it directly. The copy constructor carries it over.
     */
    protected String cPoolID = null;

    protected PoolOperationData()
    {
        super();
    }

    protected PoolOperationData(PoolOperationData pCloneData)
    {
        super(pCloneData);
        cPoolID = pCloneData.cPoolID;
    }

    public String getPoolID()
    {
        return cPoolID;
    }

    public void setPoolID(String pPoolID)
    {
        cPoolID = pPoolID;
    }
}
