/*
 * Turns a batch of fileset create, remove, modify, link and unlink requests for SONAS and IFS
 * subsystems into one external process, with every request carried as numbered task properties in
 * a single ordered map. getEPInfo walks the operation list in order, casting and validating each
 * entry and passing it with its task number, starting at 1, through convertToEPProps to the
 * per-operation converter that fills the shared map. The device connection, subsystem name and
 * operation given to the process come from the first entry only, and IFS switches to the secondary
 * connection. getPostProcess also looks only at the first entry's operation to choose the
 * post-processing object.
 */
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
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.FilesetOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.FilesetModificationOpStrategy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASFilesetModificationOp extends FilesetModificationOpStrategy {
    /**
     * The operations this strategy reports as handled; the switches in getPostProcess and
     * convertToEPProps cover exactly these five.
     */
    private static final ControlOperation[] SUPPORTED_OPS = new ControlOperation[] {
        ControlOperation.FILESET_CREATE,
        ControlOperation.FILESET_REMOVE,
        ControlOperation.FILESET_MODIFY,
        ControlOperation.FILESET_LINK,
        ControlOperation.FILESET_UNLINK
    };
    /**
     * Both types share the same conversion, but IFS also needs a secondary NAPI connection in
     * getEPInfo.
     */
    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] { 
        StorageSubsystemType.IFS,
        StorageSubsystemType.SONAS };  

    /**
     * Only element 0 decides the result, so an empty list fails in get(0). Link, unlink, remove
     * and modify share the change post-process, and create gets its own. The default branch is
     * reached only for an operation outside these five. Each branch passes on the inherited
     * cPostProcessDataForSubsystem.
     */
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
    ControlOperation op = ((FilesetOperationOD) opData.get(0)).getOperation();
    switch (op) {
    	case FILESET_LINK: 
    	case FILESET_UNLINK: 
    	case FILESET_REMOVE:
    	case FILESET_MODIFY: {
            	return new SONAS_ControlFilesetChangePostProcess(cPostProcessDataForSubsystem);
        }
    	case FILESET_CREATE: {
        	return new SONAS_ControlFilesetCreatePostProcess(cPostProcessDataForSubsystem);
    	}
        default: {   
             return new SONAS_ControlPostProcess(cPostProcessDataForSubsystem);
        }
    }
    }
    /**
     * Arrays.asList gives a fixed-size list view backed by the static array, so callers cannot add
     * or remove entries.
     */
    public List<ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }

    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }
    /**
     * Builds the external process for the whole batch: it validates and converts every entry into
     * propsMap, then wraps the map with the first entry's connection and operation. Each failure
     * is turned into a TPC exception before any process is built.
     */
    protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { token, pOpData });
        LinkedHashMap<String,String> propsMap = new LinkedHashMap<String,String>();
        SONAS_ControlExternalProcess mReturn = null;
        try {
            
            // i is declared outside the loop so that after it ends it equals pOpData.size(). That
            // value is the task count given to the process and the index used in the HWN021916E
            // error. For example, three operations give tasks 1, 2 and 3 and i = 3.
            int i = 0;
            for (; i<pOpData.size(); i++) {
                FilesetOperationOD bOD = null;
                
                try {
                    bOD = (FilesetOperationOD) pOpData.get(i);
                }
                catch (ClassCastException cce) {
                    // A wrong element type is reported as an invalid parameter carrying the
                    // failing index, not as a raw ClassCastException.
                    throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[] { "instance type" }));
                }
                
                // Each entry is validated for its own operation before conversion. A failure at
                // entry k stops the batch; properties already written for earlier entries stay in
                // propsMap but are never used, because nothing is returned.
                bOD.validatePreExecution(bOD.getOperation());
                
                try {
                    // i + 1 makes task numbers 1-based, so element 0 writes keys for task 1.
                    convertToEPProps(bOD, propsMap, i + 1);
                }
                catch ( InvalidDataException ide ) {
                    // A conversion error is wrapped with HWN021503E and the whole operation list
                    // for the message.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
                }

            }
            // Only the first element's connection is used for the whole batch.
            NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
            // cDeviceType is inherited. An IFS subsystem without a secondary NAPI is rejected,
            // with the first element's subsystem ID in the message.
            if((cDeviceType == StorageSubsystemType.IFS) && (mAPI.getSecondaryNapi() == null)){
                throw new InvalidParameterException(i, new TPCMessage("HWN021916E", new String[] { pOpData.get(0).getSubSystemID()}));
            }
            if(cDeviceType == StorageSubsystemType.IFS) {
                mAPI = mAPI.getSecondaryNapi();
            }
            // The process gets the first element's operation and the task count i, and then the
            // device name and the filled property map.
            mReturn = new SONAS_ControlExternalProcess(token, mAPI, ((FilesetOperationOD) pOpData.get(0)).getOperation(), i);
            mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
            mReturn.setOpsData(propsMap);
            
        }
        finally {
            // Logs the exit value even when an exception is thrown, in which case mReturn is still
            // null.
            mLTH.exit(mReturn);
        }
        
        return mReturn;
    }

    // Maps each fileset operation to the external process properties of its task.
    protected void convertToEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount)
        throws InvalidDataException {
        // There is no default branch. An operation outside the five cases adds nothing to propsMap
        // and raises no error.
        switch (filesetOD.getOperation() ) {
            case FILESET_MODIFY:
            	convertToFilesetModifyEPProps(filesetOD, propsMap, taskCount);
            	break;
            case FILESET_LINK:
            	convertToFilesetLinkEPProps(filesetOD, propsMap, taskCount);
            	break;
            case FILESET_UNLINK:
               convertToFilesetUnlinkEPProps(filesetOD, propsMap, taskCount);
                break;
            case FILESET_REMOVE: 
               convertToFilesetRemoveEPProps(filesetOD, propsMap, taskCount);
               break;
            case FILESET_CREATE: 
                convertToFilesetCreateEPProps(filesetOD, propsMap, taskCount);
                break;
        }
        
    }
 
 
   private void convertToFilesetCreateEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount) throws InvalidDataException {
        // Every converter first writes DEVICE_TASK for its task number, naming the NAPI operation.
        // buildKey combines a base name with the task number, so several tasks can share one map
        // without their keys colliding.
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESET_CREATE.toString());
       
        String nameKey = ExternalProcessUtil.buildKey("task_create_fileset_name", taskCount);
        // For create, the new fileset's name comes from getName, while the other converters
        // identify an existing fileset through getFilesetName. Appending "" turns a null value
        // into the text "null", so these required keys are always present.
        propsMap.put(nameKey, filesetOD.getName()+"");
      
        String filesystemKey = ExternalProcessUtil.buildKey("task_create_fileset_filesystem", taskCount);
        propsMap.put(filesystemKey, filesetOD.getFilesystemName() + "");
        
         String clusterNameKey = ExternalProcessUtil.buildKey("task_create_fileset_cluster_name", taskCount);
        propsMap.put(clusterNameKey, filesetOD.getClusterName() + "");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_create_fileset_cluster_key", taskCount);
        propsMap.put(clusterKey, filesetOD.getClusterKey() + "");
        
        // The comment is written only when it is non-null, so an empty comment is still sent.
        // Inodes and owner below skip empty strings as well.
        if (filesetOD.getComment() != null) {
            String commentKey = ExternalProcessUtil.buildKey("task_create_fileset_comment", taskCount);
            propsMap.put(commentKey, filesetOD.getComment() + "");
        }
        String inodes = filesetOD.getNumInodes();
        if(inodes != null && inodes.length()>0){
        	String inodesKey = ExternalProcessUtil.buildKey("task_create_fileset_inodes", taskCount);
            propsMap.put(inodesKey, inodes + "");
        }
        String owner = filesetOD.getOwner();
        if(owner != null && owner.length()>0){
        	String ownerKey = ExternalProcessUtil.buildKey("task_create_fileset_owner", taskCount);
            propsMap.put(ownerKey, owner + "");
        }
        // The independent key is added only when the flag is true, so its absence means the flag
        // was not set.
        if(filesetOD.getIndependent()){
        	String independendtKey = ExternalProcessUtil.buildKey("task_create_fileset_independent", taskCount);
            propsMap.put(independendtKey, "true");
        }
   }
   /**
    * Remove sends only the four identifying keys: fileset name, filesystem, cluster name and
    * cluster key.
    */
   private void convertToFilesetRemoveEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount) throws InvalidDataException {
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESET_REMOVE.toString());

        String nameKey = ExternalProcessUtil.buildKey("task_remove_fileset_name", taskCount);
        propsMap.put(nameKey, filesetOD.getFilesetName()+"");
      
        String filesystemKey = ExternalProcessUtil.buildKey("task_remove_fileset_filesystem", taskCount);
        propsMap.put(filesystemKey, filesetOD.getFilesystemName() + "");
        
         String clusterNameKey = ExternalProcessUtil.buildKey("task_remove_fileset_cluster_name", taskCount);
        propsMap.put(clusterNameKey, filesetOD.getClusterName() + "");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_remove_fileset_cluster_key", taskCount);
        propsMap.put(clusterKey, filesetOD.getClusterKey() + "");
                
   }
   /**
    * Modify finds the fileset through getFilesetName and treats getName as an optional new name.
    */
   private void convertToFilesetModifyEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount) throws InvalidDataException {
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESET_MODIFY.toString());
    
        String nameKey = ExternalProcessUtil.buildKey("task_modify_fileset_name", taskCount);
        propsMap.put(nameKey, filesetOD.getFilesetName()+"");
      
        String filesystemKey = ExternalProcessUtil.buildKey("task_modify_fileset_filesystem", taskCount);
        propsMap.put(filesystemKey, filesetOD.getFilesystemName() + "");
        
         String clusterNameKey = ExternalProcessUtil.buildKey("task_modify_fileset_cluster_name", taskCount);
        propsMap.put(clusterNameKey, filesetOD.getClusterName() + "");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_modify_fileset_cluster_key", taskCount);
        propsMap.put(clusterKey, filesetOD.getClusterKey() + "");
        
        // Each optional change is written only when it is supplied, so a modify with none of them
        // sends only the identifying keys.
        if (filesetOD.getName() != null) {
            String newNameKey = ExternalProcessUtil.buildKey("task_modify_fileset_new_name", taskCount);
            propsMap.put(newNameKey, filesetOD.getName() + "");
        }
        if(filesetOD.getComment() != null ){
            String commentKey = ExternalProcessUtil.buildKey("task_modify_fileset_comment", taskCount);
            propsMap.put(commentKey, filesetOD.getComment() + "");
        }
        String inodes = filesetOD.getNumInodes();
        if(inodes != null && inodes.length()>0){
        	String inodesKey = ExternalProcessUtil.buildKey("task_modify_fileset_inodes", taskCount);
            propsMap.put(inodesKey, inodes + "");
        }
       
        
   }
 
   /**
    * Link adds the path to the four identifying keys. Like the other required values, a null path
    * is sent as the text "null".
    */
   private void convertToFilesetLinkEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount) throws InvalidDataException {
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESET_LINK.toString());
     
        String nameKey = ExternalProcessUtil.buildKey("task_link_fileset_name", taskCount);
        propsMap.put(nameKey, filesetOD.getFilesetName()+"");
      
        String filesystemKey = ExternalProcessUtil.buildKey("task_link_fileset_filesystem", taskCount);
        propsMap.put(filesystemKey, filesetOD.getFilesystemName() + "");
        
        String path = ExternalProcessUtil.buildKey("task_link_fileset_path", taskCount);
        propsMap.put(path, filesetOD.getPath() + "");
        
         String clusterNameKey = ExternalProcessUtil.buildKey("task_link_fileset_cluster_name", taskCount);
        propsMap.put(clusterNameKey, filesetOD.getClusterName() + "");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_link_fileset_cluster_key", taskCount);
        propsMap.put(clusterKey, filesetOD.getClusterKey() + "");
                
   }
   /**
    * Unlink uses the same identifying keys as remove, plus an optional force flag.
    */
   private void convertToFilesetUnlinkEPProps(FilesetOperationOD filesetOD, LinkedHashMap<String,String> propsMap, int taskCount) throws InvalidDataException {
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESET_UNLINK.toString());
    
        String nameKey = ExternalProcessUtil.buildKey("task_unlink_fileset_name", taskCount);
        propsMap.put(nameKey, filesetOD.getFilesetName()+"");
      
        String filesystemKey = ExternalProcessUtil.buildKey("task_unlink_fileset_filesystem", taskCount);
        propsMap.put(filesystemKey, filesetOD.getFilesystemName() + "");
        
         String clusterNameKey = ExternalProcessUtil.buildKey("task_unlink_fileset_cluster_name", taskCount);
        propsMap.put(clusterNameKey, filesetOD.getClusterName() + "");
        
        String clusterKey = ExternalProcessUtil.buildKey("task_unlink_fileset_cluster_key", taskCount);
        propsMap.put(clusterKey, filesetOD.getClusterKey() + "");
        // Force is sent only when it is true, so its absence means no forced unlink.
        if(filesetOD.getForce()){
            String forceKey = ExternalProcessUtil.buildKey("task_unlink_fileset_force", taskCount);
            propsMap.put(forceKey, "true");
        }           
   }

}
