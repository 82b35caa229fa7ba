package com.ibm.tpc.vmmgr.scanner;

import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.PropertyFilterSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a property collection operation resulting in a
 * collection of non-managed objects. 
 * @see ObjectPropertyContainer   
 */
public class PropertyCollectionOperation extends ScannerOperation
{
    /**
     * Holds PropertyCollectionEntity instances; the add method keeps nulls out, so every element
     * can be cast and asked for its filter spec.
     */
    protected Collection cPropColEntities = null;
    
    
    public PropertyCollectionOperation()
    {
        cPropColEntities = new ArrayList();
    }
    
    
    /**
     * Adds a {@link PropertyCollectionEntity} to the operation
     * 
     * @param pEntity The entity to add
     */
    public void addPropertyCollectionEntity(PropertyCollectionEntity pEntity)
    {
        if (pEntity != null)
            cPropColEntities.add(pEntity);
    }
    
    
    /**
     * Performs a property collection operation and converts the 
     * VI Client result (list of 
     * ObjectContent[<code>com.vmware.vim25.ObjectContent</code>]) 
     * into a list of {@link ObjectPropertyContainer} objects
     * 
     * @param pClient The VI client to use 
     * 
     * @return a list of {@link ObjectPropertyContainer} objects
     */
    public List performOperation(VIClientWrapperIf pClient) throws VIException
    {
        String        methodName  = "performOperation";
        
        if (cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY,getClass().getName(),methodName);
        
        List<ObjectContent> mObjContentObject = null;
        
        if (pClient != null)
        {
            List<PropertyFilterSpec> mPropFilterSpecs = buildPropertyFilterSpecs();
            
            try
            {
                // A VIException here is printed and passed on to the caller.
                mObjContentObject = pClient.collectProperties(mPropFilterSpecs);
            }
            catch (VIException e1)
            {
                e1.printStackTrace();
                throw e1;
            }
        }
        
        if (cTraceLogger.isLogging())
            cTraceLogger.exit(IRecordType.TYPE_ENTRY,getClass().getName(),methodName, mObjContentObject);  
        
        // Reached with a null client too; convertResult turns a null content list into an empty
        // list, so this method never returns null.
        return convertResult(mObjContentObject);
    }
    
    
    /**
     * Builds up a PropertyFilterSpec list of the defined collection entities.
     * 
     * @return list of <code>com.vmware.vim25.PropertyFilterSpec</code>
     */
    private List<PropertyFilterSpec> buildPropertyFilterSpecs()
    {
        List<PropertyFilterSpec> mSpec     = null;
        PropertyCollectionEntity bPropDesc = null;
        
        // With no entities this returns null rather than an empty list, and that null is what
        // collectProperties receives.
        if (cPropColEntities != null && cPropColEntities.size() > 0)
        {
            mSpec = new ArrayList<>();
            int count = 0;
            for (Iterator it = cPropColEntities.iterator(); it.hasNext();)
            {
                bPropDesc = (PropertyCollectionEntity) it.next();
                mSpec.add(bPropDesc.getPropertyFilterSpec());
                count++;
            }
        }
        
        return mSpec;
    }
    
    
    /** 
     * Transforms a list of <code>com.vmware.vim25.ObjectContent</code> into a list of
     * {@link ObjectPropertyContainer}.
     *  
     * @param pContentObjectList List of <code>com.vmware.vim25.ObjectContent</code> 
     * @return list of ObjectPropertyContainer objects
     */
    private List convertResult(List<ObjectContent> pContentObjectList)
    {
        List mResult = new ArrayList();
        
        // Null and empty input both yield an empty, non-null result list.
        if (pContentObjectList != null && pContentObjectList.size() > 0)
        {
            ObjectPropertyContainer mCont = null;
            
            for (int objIndex=0; objIndex < pContentObjectList.size(); objIndex++)
            {
                // One container per ObjectContent, keyed by the managed object's type and value,
                // in the order the client returned them.
                mCont = new ObjectPropertyContainer(pContentObjectList.get(objIndex).getObj().getType(), pContentObjectList.get(objIndex).getObj().getValue());
                mResult.add(mCont);
                
                // Each DynamicProperty becomes a name/value pair on the container; an object with
                // an empty property set still yields a container.
                for (int propIndex=0; propIndex < pContentObjectList.get(objIndex).getPropSet().size(); propIndex++)
                {
                    String mName = ((DynamicProperty) pContentObjectList.get(objIndex).getPropSet().get(propIndex)).getName();
                    Object mVal = ((DynamicProperty) pContentObjectList.get(objIndex).getPropSet().get(propIndex)).getVal();
                    mCont.addProperty(mName, mVal);
                }
            }
        }
        
        return mResult;
    }
}
