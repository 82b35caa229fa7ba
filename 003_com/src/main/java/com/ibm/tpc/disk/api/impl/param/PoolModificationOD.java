/*
 * Holds the parameters for a pool size change. They are split between the PoolModificationData in
 * cDataObj, which stores pool ID, size, name and the extent ID lists, and two local lists of
 * StorageExtent objects that are never passed to the data object. Only POOL_MODIFY_SIZE is
 * accepted, and validate and validatePreExecution run the same checks.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.PoolModificationData;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PoolModificationOD extends PoolOperationOD
{
    /**
     * Both lists start empty, so the add methods work without a prior set call.
     */
    private List<StorageExtent> cExtentsToAdd = new ArrayList<StorageExtent>();
    private List<StorageExtent> cExtentsToRemove = new ArrayList<StorageExtent>();
    
    public PoolModificationOD(PoolModificationData pData)
    {
        super(pData);
    }
    
    public PoolModificationOD(PoolModificationOD pCloneData)
    {
        super(pCloneData);
        // The copy shares these two list objects with the source, so an extent added through
        // either object is seen by both.
        cExtentsToAdd = pCloneData.cExtentsToAdd;
        cExtentsToRemove = pCloneData.cExtentsToRemove;
    }

    @Override
    public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        // Runs the same checks as validate, so the input is checked again just before execution.
        validate(pOp);
    }

    @Override
    public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData)
    {
        return;
    }

    @Override
    public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        switch (pOp)
        {
        case POOL_MODIFY_SIZE:
            //check against missing parameter
            assertMandatoryParameter(getPoolID(), "PoolID");
            //Size and the extent IDs to add/remove are mutually exclusive, one of them must be set
            List<String> mExtIDList = new ArrayList<String>(getExtentIDsToAdd());
            // Joining both ID lists lets either additions or removals satisfy the extent side of
            // the check. Working on a copy leaves the data object's lists unchanged.
            mExtIDList.addAll(getExtentIDsToRemove());
            // A size of zero or less is passed as null and so counts as not given. A request with
            // size 0 must therefore name extent IDs to add or remove.
            assertMutualExclusiveMandatoryParameter(getSize()<=0?null:getSize(), "Size", mExtIDList,"[ExtendsToAdd|ExtendsToRemove]");
            break; 
    
        default:
            throw new UnsupportedOperationException("Operation not supported: " + pOp);
        }
    }

    public String getPoolID()
    {
        return ((PoolModificationData)cDataObj).getPoolID();
    }
    
    public void setPoolID(String pPoolID)
    {
        ((PoolModificationData)cDataObj).setPoolID(pPoolID);
    }

    public long getSize()
    {
        return ((PoolModificationData)cDataObj).getSize();
    }
    
    public void setSize(long pSize)
    {
        ((PoolModificationData)cDataObj).setSize(pSize);
    }

    public String getName()
    {
        return ((PoolModificationData)cDataObj).getName();
    }
    
    public void setName(String pName)
    {
        ((PoolModificationData)cDataObj).setName(pName);
    }

    public void addExtentIDToAdd(String pExtentID)
    {
    	((PoolModificationData)cDataObj).addExtentIDToAdd(pExtentID);
    }
    
    public void addExtentIDssToAdd(List<String> pExtentIDs)
    {
    	((PoolModificationData)cDataObj).addExtentIDssToAdd(pExtentIDs);
    }
    
    public void addExtentIDToRemove(String pExtentID)
    {
    	((PoolModificationData)cDataObj).addExtentIDToRemove(pExtentID);
    }
    
    public void addExtentIDsToRemove(List<String> pExtentIDs)
    {
    	((PoolModificationData)cDataObj).addExtentIDsToRemove(pExtentIDs);
    }
    
    public List<String> getExtentIDsToAdd()
    {
    	return ((PoolModificationData)cDataObj).getExtentIDsToAdd();
    }
    
    public void setExtentIDsToAdd(List<String> pExtentIDsToAdd)
    {
    	((PoolModificationData)cDataObj).setExtentIDsToAdd(pExtentIDsToAdd);
    }
    
    public List<String> getExtentIDsToRemove()
    {
    	return ((PoolModificationData)cDataObj).getExtentIDsToRemove();
    }
    
    public void setExtentIDsToRemove(List<String> pExtentIDsToRemove)
    {
    	((PoolModificationData)cDataObj).setExtentIDsToRemove(pExtentIDsToRemove);
    }
    
    
    public void addExtentToAdd(StorageExtent pExtent)
    {
    	cExtentsToAdd.add(pExtent);
    }
    
    public void addExtentsToAdd(List<StorageExtent> pExtents)
    {
    	cExtentsToAdd.addAll(pExtents);
    }
    
    public void addExtentToRemove(StorageExtent pExtent)
    {
    	cExtentsToRemove.add(pExtent);
    }
    
    public void addExtentsToRemove(List<StorageExtent> pExtents)
    {
    	cExtentsToRemove.addAll(pExtents);
    }
    
    public List<StorageExtent> getExtentsToAdd()
    {
    	return cExtentsToAdd;
    }
    
    public void setExtentsToAdd(List<StorageExtent> pExtentsToAdd)
    {
    	// Stores the caller's list itself, so later adds go into that list. A null list makes the
    	// add methods throw NullPointerException.
    	cExtentsToAdd = pExtentsToAdd;
    }
    
    public List<StorageExtent> getExtentsToRemove()
    {
    	return cExtentsToRemove;
    }
    
    public void setExtentsToRemove(List<StorageExtent> pExtentsToRemove)
    {
    	cExtentsToRemove = pExtentsToRemove;
    }
    
    @Override
    public String toString()
    {
        StringBuilder mSB = new StringBuilder();
        mSB.append("poolID:").append(this.getPoolID()).append(",");
        mSB.append("size:").append(this.getSize()).append(",");
        mSB.append("name:").append(this.getName()).append(",");
        mSB.append("extent_IDs_to_add:").append(this.getExtentIDsToAdd()).append(",");
        mSB.append("extent_IDs_to_remove:").append(this.getExtentIDsToRemove()).append(",");
        
        // The pool fields follow the base text, and each one ends with a comma.
        return super.toString() + mSB.toString();
    }
}
