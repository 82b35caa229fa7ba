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
import com.ibm.tpc.disk.api.impl.param.CacheNodeOperationOD;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.CachenodeModificationOpStragegy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handles cache node create and remove requests for SONAS, turning each request into numbered
 * external-process properties.
 */
public class SONASCachenodeModificationOp extends CachenodeModificationOpStragegy{

	  // These are the operations we support on Sonas systems.
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = new DiskManagerConstants.ControlOperation[] {
            DiskManagerConstants.ControlOperation.CACHENODE_CREATE,
            DiskManagerConstants.ControlOperation.CACHENODE_REMOVE
    };

    // Supported types, sonas.  
    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {
            StorageSubsystemType.SONAS
    };
    
    
	@Override
	public INAPIControlPostProcess getPostProcess( List< ? extends DiskManagerOperation> opData ) {
        // Select the PostProcess type based on the operation of the first entry.
		CacheNodeOperationOD fintodata = (CacheNodeOperationOD) opData.get(0);
		   DiskManagerConstants.ControlOperation op = fintodata.getOperation();

        switch (op)
        {
        // Create and remove share one post-process class; other operations fall back to the
        // generic one.
        case CACHENODE_CREATE: 
        case CACHENODE_REMOVE:  
        	return new SONAS_ControlCachenodeChangePostProcess (cPostProcessDataForSubsystem );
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
         // LinkedHashMap keeps the properties in insertion order, task by task.
         LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
         SONAS_ControlExternalProcess mReturn = null;
         try {
           int i = 0;
                 for(i = 0; i < pOpData.size(); i++)
                 {
               CacheNodeOperationOD bOD = null;
               //Validate type.
               try
               {
                   bOD = (CacheNodeOperationOD)pOpData.get(i);
               }
               catch (ClassCastException cce)
               {
                   // A wrong entry type is reported with its zero-based list position, while its
                   // property keys would have used that position plus one.
                   throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[] { "instance type" }));
              }
             // Validation runs before conversion, so an invalid entry stops the batch before its
             // properties are added.
             bOD.validatePreExecution(bOD.getOperation());
             try
             {
                 // Task numbers start at 1, so the first operation's keys carry suffix 1 and the
                 // third carry suffix 3; keys from different operations never collide in the
                 // shared map.
                 convertToEPProps(bOD, propsMap, i+1);
             }
                  catch (InvalidDataException e)
                  {
                    // The whole batch fails on the first conversion error; properties already
                    // added for earlier entries are discarded with the map.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, e, mLTH);
                  }
          }
          // Connection, operation and device name all come from the first entry, so every entry in
          // one batch is assumed to target the same subsystem.
          NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
          mReturn = new SONAS_ControlExternalProcess
          ( token, mAPI, ((CacheNodeOperationOD)pOpData.get(0)).getOperation(), i );
       mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
         mReturn.setOpsData(propsMap);
         } finally {
            // Runs on both success and exception; mReturn is still null when an exception is
            // thrown.
            mLTH.exit(mReturn);
          }
         
        return mReturn;
	}

	/**
     * Converts the cache node operation objects to EP properties
     * @param cachenodeOD The operation to process
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    protected void convertToEPProps(CacheNodeOperationOD cachenodeOD, final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
    //------------------------------------------------------------------------------------------
        // Note the structure of the following section, which carries out the following steps:
        // 1. Switch on OP code 
        // 2. Call helper method called  convertTo<OP>EPProps to actually process the details 
        // of the operation. 
        //------------------------------------------------------------------------------------------

    switch (cachenodeOD.getOperation())
        {
        case CACHENODE_CREATE: 
        	// Operations other than create and remove add nothing to the map, not even a
        	// DEVICE_TASK entry.
        	convertToCachenodeCreateEPProps(cachenodeOD,propsMap,taskCount);
        	break;
        case CACHENODE_REMOVE:  
        	convertToCachenodeRemoveEPProps(cachenodeOD,propsMap,taskCount);
        	break;
        default :
        	break;
        }
    }
 

    
    
    /**
     * Adds CACHENODE_CREATE properties to the map.
     * <p>
     * Each key is built from its property name with the task count as suffix.
     * 
     * @param cachenodeOD The object containing the data
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    private void convertToCachenodeCreateEPProps(CacheNodeOperationOD cachenodeOD, 
            final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
    // Set the task and suffix key.
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        // Writes the DEVICE_TASK entry for this task number first, before its parameters.
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CACHENODE_CREATE.toString());
        
        // Add the cache node property values
        String nodelist = ExternalProcessUtil.buildKey("task_create_cachenode_nodelist", taskCount);
        // Appending "" turns a null value into the text "null" rather than leaving the key out.
        propsMap.put(nodelist, cachenodeOD.getpNodelist()+"");
        
        String clusterNameKey = ExternalProcessUtil.buildKey("task_create_cachenode_cluster_name", taskCount);
        propsMap.put(clusterNameKey, cachenodeOD.getpClusterName()+"");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_create_cachenode_cluster_key", taskCount);
        propsMap.put(clusterKey, cachenodeOD.getpClusterKey()+"");
     
    }
    
   
    
    /**
     * Adds CACHENODE_REMOVE properties to the map.
     * <p>
     * Each key is built from its property name with the task count as suffix.
     * 
     * @param cachenodeOD The object containing the data
     * @param propsMap The map in which we put the property values
     * @param taskCount The index of the operation in the event that we are processing more than one
     * @throws InvalidDataException If the operation is missing data
     */
    private void convertToCachenodeRemoveEPProps(CacheNodeOperationOD cachenodeOD, 
            final LinkedHashMap<String, String> propsMap, final int taskCount)
    throws InvalidDataException
    {
        // Remove sends the same three fields as create, but under task_remove_ keys.
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CACHENODE_REMOVE.toString());
        
        // Add the cache node property values
        String nodelist = ExternalProcessUtil.buildKey("task_remove_cachenode_nodelist", taskCount);
        propsMap.put(nodelist, cachenodeOD.getpNodelist()+"");
        
        String clusterNameKey = ExternalProcessUtil.buildKey("task_remove_cachenode_cluster_name", taskCount);
        propsMap.put(clusterNameKey, cachenodeOD.getpClusterName()+"");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_remove_cachenode_cluster_key", taskCount);
        propsMap.put(clusterKey, cachenodeOD.getpClusterKey()+"");
        
     }

    
}
