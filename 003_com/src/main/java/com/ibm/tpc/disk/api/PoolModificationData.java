package com.ibm.tpc.disk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a change of a storage pool: its new size, its new name, or the extents (managed
 * disks) to add to it or remove from it.
 */
public class PoolModificationData
    extends PoolOperationData
{
    private static final long serialVersionUID = -3857016412254790135L;

    /**
     * The size stays -1, and the name null, until they are set.
     */
    private long cSize = -1;
    private String cName = null;
    private List<String> cExtentIDsToAdd = new ArrayList<String>();
    private List<String> cExtentIDsToRemove = new ArrayList<String>();

    public PoolModificationData()
    {
        super();
    }

    public PoolModificationData(String pStoragePoolID)
    {
        super();
        setPoolID(pStoragePoolID);
    }

    public PoolModificationData(PoolModificationData pCloneData)
    {
        super(pCloneData);
        cSize = pCloneData.cSize;
        cName = pCloneData.cName;
        // The lists are copied, so adding extents to the clone does not reach the original.
        cExtentIDsToAdd = new ArrayList<String>(pCloneData.cExtentIDsToAdd);
        cExtentIDsToRemove = new ArrayList<String>(pCloneData.cExtentIDsToRemove);
    }

    public long getSize()
    {
        return cSize;
    }

    public void setSize(long pSize)
    {
        cSize = pSize;
    }

    public String getName()
    {
        return cName;
    }

    public void setName(String pName)
    {
        cName = pName;
    }

    public void addExtentIDToAdd(String pExtentID)
    {
        cExtentIDsToAdd.add(pExtentID);
    }

    /**
     * A null list throws NullPointerException from addAll.
     */
    public void addExtentIDssToAdd(List<String> pExtentIDs)
    {
        cExtentIDsToAdd.addAll(pExtentIDs);
    }

    public void addExtentIDToRemove(String pExtentID)
    {
        cExtentIDsToRemove.add(pExtentID);
    }

    public void addExtentIDsToRemove(List<String> pExtentIDs)
    {
        cExtentIDsToRemove.addAll(pExtentIDs);
    }

    public List<String> getExtentIDsToAdd()
    {
        // Returns the live list; changes made through it change this object.
        return cExtentIDsToAdd;
    }

    public void setExtentIDsToAdd(List<String> pExtentIDsToAdd)
    {
        // Keeps the caller's list itself. A null here makes the add methods, and copying this
        // object, throw NullPointerException.
        cExtentIDsToAdd = pExtentIDsToAdd;
    }

    public List<String> getExtentIDsToRemove()
    {
        return cExtentIDsToRemove;
    }

    public void setExtentIDsToRemove(List<String> pExtentIDsToRemove)
    {
        cExtentIDsToRemove = pExtentIDsToRemove;
    }

    @Override
    public String toString()
    {
        return super.toString() + "poolID:" + getPoolID() + ",size:" + cSize + ",name:" + cName
            + ",extents to add:" + cExtentIDsToAdd + ",extents to remove:" + cExtentIDsToRemove;
    }
}
