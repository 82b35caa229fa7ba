package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.param.CacheSourceOperationOD;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.CachesourceModificationOpStrategy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handles cache source create, modify and remove requests for SONAS, turning each request into
 * numbered external-process properties.
 */
public class SONASCachesourceModificationOp extends CachesourceModificationOpStrategy{

	  // These are the operations we support on Sonas systems.
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = new DiskManagerConstants.ControlOperation[] {
            DiskManagerConstants.ControlOperation.CACHESOURCE_CREATE,
            DiskManagerConstants.ControlOperation.CACHESOURCE_MODIFY,
            DiskManagerConstants.ControlOperation.CACHESOURCE_REMOVE
    };

    // Supported types, sonas.  
    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {
            StorageSubsystemType.SONAS
    };
    
    
	@Override
	public INAPIControlPostProcess getPostProcess( List< ? extends DiskManagerOperation> opData ) {
        // Select the PostProcess type based on the operation of the first entry.
		CacheSourceOperationOD fintodata = (CacheSourceOperationOD) opData.get(0);
		   DiskManagerConstants.ControlOperation op = fintodata.getOperation();

        switch (op)
        {
        // All three cache source operations share one post-process class; any other operation uses
        // the generic one.
        case CACHESOURCE_CREATE: 
        case CACHESOURCE_MODIFY: 
        case CACHESOURCE_REMOVE:  
        	return new SONAS_ControlCachesourceChangePostProcess (cPostProcessDataForSubsystem );
        default :
        	return new SONAS_ControlPostProcess (cPostProcessDataForSubsystem );
        }
		
	}
	
	
	 /** {@inheritDoc} */
    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }

    /** {@inheritDoc} */
    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }


	@Override
	protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		    // These will be the tasks that we actually send to the NAPI.
		// Note that the operation index plus one is used as a suffix for the task number.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { token, pOpData });
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		SONAS_ControlExternalProcess mReturn = null;
		try {
			int i = 0;
			for(i = 0; i < pOpData.size(); i++)
			{
				CacheSourceOperationOD bOD = null;
				//Validate type.
				try
				{
					bOD = (CacheSourceOperationOD)pOpData.get(i);
				}
				catch (ClassCastException cce)
				{
					// The reported index is zero-based, while task keys use the index plus one.
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[] { "instance type" }));
				}
				// Validation runs before conversion, so a bad entry stops the batch before its
				// keys are written.
				bOD.validatePreExecution(bOD.getOperation());
				try
				{
					// Task numbers start at 1, so entry 0 writes keys with suffix 1; each entry's
					// keys stay distinct in the shared map.
					convertToEPProps(bOD, propsMap, i+1);
				}
				catch (InvalidDataException e)
				{
					// The first conversion failure aborts the whole batch; the partly filled map
					// is never attached to a process.
					throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, e, mLTH);
				}
			}
			// Connection, operation and device name come from the first entry only, so the batch
			// is assumed to share one subsystem and one operation for post-processing.
			NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
			mReturn = new SONAS_ControlExternalProcess
			( token, mAPI, ((CacheSourceOperationOD)pOpData.get(0)).getOperation(), i );
			mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
			mReturn.setOpsData(propsMap);
		} finally {
			// Runs on both success and exception, and logs null when an exception is thrown.
			mLTH.exit(mReturn);
		}
		 return mReturn;
	}

	/**
     * Converts the cache source operation objects to EP properties
     * @param cachesourceOD The operation to process
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    protected void convertToEPProps(CacheSourceOperationOD cachesourceOD, final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
    //------------------------------------------------------------------------------------------
        // Note the structure of the following section, which carries out the following steps:
        // 1. Switch on OP code 
        // 2. Call helper method called  convertTo<OP>EPProps to actually process the details 
        // of the operation. 
        //------------------------------------------------------------------------------------------

    switch (cachesourceOD.getOperation())
        {
        case CACHESOURCE_CREATE: 
        	convertToCachesourceCreateEPProps(cachesourceOD,propsMap,taskCount);
        	break;
        case CACHESOURCE_MODIFY: 
        	convertToCachesourceModifyEPProps(cachesourceOD,propsMap,taskCount);
        	break;
        case CACHESOURCE_REMOVE:  
        	convertToCachesourceRemoveEPProps(cachesourceOD,propsMap,taskCount);
        	break;
        // Operations other than the three listed add nothing to the map, not even a DEVICE_TASK
        // entry.
        default :
        	break;
        }
    }
 

    
    
    /**
     * Adds CACHESOURCE_CREATE properties to the map.
     * <p>
     * Each key is built from its property name with the task count as suffix.
     * 
     * @param cachesourceOD The object containing the data
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    private void convertToCachesourceCreateEPProps(CacheSourceOperationOD cachesourceOD, 
            final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
    // Set the task and suffix key.
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CACHESOURCE_CREATE.toString());
        
        // Add the cache source property values
        String nameKey = ExternalProcessUtil.buildKey("task_create_cachesource_name", taskCount);
        propsMap.put(nameKey, cachesourceOD.getName()+"");
        
        // This key has no underscore between cachesource and path, unlike the other create keys;
        // the reader of these properties must use exactly this spelling.
        String pathKey = ExternalProcessUtil.buildKey("task_create_cachesourcepath", taskCount);
        propsMap.put(pathKey, cachesourceOD.getPath()+"");
        
        String clusterNameKey = ExternalProcessUtil.buildKey("task_create_cachesource_cluster_name", taskCount);
        propsMap.put(clusterNameKey, cachesourceOD.getClusterName()+"");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_create_cachesource_cluster_key", taskCount);
        propsMap.put(clusterKey, cachesourceOD.getClusterKey()+"");
        
        String clientKey = ExternalProcessUtil.buildKey("task_create_cachesource_client", taskCount);
        // Appending "" turns a null client list into the text "null" instead of leaving the key
        // out.
        propsMap.put(clientKey, cachesourceOD.getClients()+"");
     
    }
    
    /**
     * Adds CACHESOURCE_MODIFY properties to the map.
     * <p>
     * Each key is built from its property name with the task count as suffix.
     * Client additions, client removals and the key update flag are only added when set.
     * 
     * @param cachesourceOD The object containing the data
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    private void convertToCachesourceModifyEPProps(CacheSourceOperationOD cachesourceOD, 
            final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
    // Set the task and suffix key.
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CACHESOURCE_MODIFY.toString());
        
        // Add the cache source property values
        String nameKey = ExternalProcessUtil.buildKey("task_modify_cachesource_name", taskCount);
        // Modify sends no path and no full client list, only the name, the cluster fields and the
        // optional changes below.
        propsMap.put(nameKey, cachesourceOD.getName()+"");
        
        String clusterNameKey = ExternalProcessUtil.buildKey("task_modify_cachesource_cluster_name", taskCount);
        propsMap.put(clusterNameKey, cachesourceOD.getClusterName()+"");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_modify_cachesource_cluster_key", taskCount);
        propsMap.put(clusterKey, cachesourceOD.getClusterKey()+"");
        
        // Null and empty client lists are both left out, so the key is present only when there is
        // something to add.
        String addclient = cachesourceOD.getAddClients();
        if (null != addclient && addclient.length() > 0){
            String addclientKey = ExternalProcessUtil.buildKey("task_modify_cachesource_addclient", taskCount);
            // Reads the getter again instead of using addclient, so the value depends on the
            // getter returning the same text twice.
            propsMap.put(addclientKey, cachesourceOD.getAddClients()+"");
        }
        
        // The same presence rule applies to removals: the key is written only for a non-empty
        // list.
        String removeclient = cachesourceOD.getRemoveClients();
        if (null != removeclient && removeclient.length() > 0){
            String removeclientKey = ExternalProcessUtil.buildKey("task_modify_cachesource_removeclient", taskCount);
            propsMap.put(removeclientKey, cachesourceOD.getRemoveClients()+"");
        }
        
      // The update keys flag is only sent when true.
        if(cachesourceOD.getUpdateKeys())
        {
        	// A false flag writes no key at all, so a missing key is read as no key update.
        	String updatekeysKey = ExternalProcessUtil.buildKey("task_modify_cachesource_updatekeys", taskCount);
        	propsMap.put(updatekeysKey, "true");
        }
     
    }
    
    /**
     * Adds CACHESOURCE_REMOVE properties to the map.
     * <p>
     * Each key is built from its property name with the task count as suffix.
     * 
     * @param cachesourceOD The object containing the data
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    private void convertToCachesourceRemoveEPProps(CacheSourceOperationOD cachesourceOD, 
            final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
        // Remove sends only the name and the cluster fields, with no path or clients.
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CACHESOURCE_REMOVE.toString());
        
        // Add the cache source property values
        String nameKey = ExternalProcessUtil.buildKey("task_remove_cachesource_name", taskCount);
        propsMap.put(nameKey, cachesourceOD.getName()+"");
        
        String clusterNameKey = ExternalProcessUtil.buildKey("task_remove_cachesource_cluster_name", taskCount);
        propsMap.put(clusterNameKey, cachesourceOD.getClusterName()+"");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_remove_cachesource_cluster_key", taskCount);
        propsMap.put(clusterKey, cachesourceOD.getClusterKey()+"");
        
     }

    
}
