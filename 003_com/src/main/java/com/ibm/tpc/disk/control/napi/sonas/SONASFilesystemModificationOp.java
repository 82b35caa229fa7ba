/*
 * Turns a batch of filesystem create, change, mount, unmount and remove requests for SONAS or IFS
 * subsystems into one external process that carries them as numbered key/value tasks. getEPInfo
 * walks the list in order, casts and validates each request, and has convertToEPProps dispatch on
 * that request's operation to a builder that writes keys tagged with its one-based task number
 * into a shared LinkedHashMap. The first request's connection, operation and subsystem name
 * configure the process, and for IFS that connection's secondary NAPI is used instead.
 * getPostProcess likewise picks the follow-up handler from the first request's operation and hands
 * it the inherited cPostProcessDataForSubsystem.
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
import com.ibm.tpc.disk.api.impl.param.FilesystemOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.FilesystemModificationOpStragegy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASFilesystemModificationOp extends FilesystemModificationOpStragegy 
{
	/**
	 * The five operations reported by getSupportedOps; convertToEPProps has one builder for each
	 * of them.
	 */
	private static final ControlOperation [] SUPPORTED_OPS = {
		ControlOperation.FILESYSTEM_CREATE,
		ControlOperation.FILESYSTEM_CHANGE,
		ControlOperation.FILESYSTEM_MOUNT,
		ControlOperation.FILESYSTEM_UNMOUNT,
		ControlOperation.FILESYSTEM_REMOVE
	};
	
	/**
	 * Subsystem types reported by getSupportedTypes; the inherited cDeviceType is tested against
	 * IFS in getEPInfo and written into every task's sstype key.
	 */
	private static final StorageSubsystemType [] SUPPORTED_TYPES = {
		StorageSubsystemType.IFS,
		StorageSubsystemType.SONAS,
	};

	/**
	 * Chooses the post-process from entry 0 only, so a mixed batch is handled as if every entry
	 * had that entry's operation. The cast throws ClassCastException if entry 0 is not a
	 * FilesystemOperationOD, and an empty list has no entry 0. Mount and unmount have no case of
	 * their own and fall to the default SONAS_ControlPostProcess.
	 */
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) 
	{
		
		ControlOperation op = ((FilesystemOperationOD)opData.get(0)).getOperation();
		switch (op)
		{
			case FILESYSTEM_CHANGE:
				return new SONAS_ControlFilesystemChangePostProcess(cPostProcessDataForSubsystem);
			case FILESYSTEM_REMOVE:
				return new SONAS_ControlFilesystemRemovePostProcess(cPostProcessDataForSubsystem);
			case FILESYSTEM_CREATE:
				return new SONAS_ControlFilesystemCreatePostProcess(cPostProcessDataForSubsystem);
			default: 
				return new SONAS_ControlPostProcess(cPostProcessDataForSubsystem);
		}
	}
	public List<ControlOperation> getSupportedOps() 
	{
		// Arrays.asList returns a fixed-size view backed by the static array, so callers cannot
		// add or remove elements, and set() would change the array shared by every instance.
		return Arrays.asList(SUPPORTED_OPS);
	}

	public List<StorageSubsystemType> getSupportedTypes() 
	{
		// Same fixed-size view as getSupportedOps, backed by SUPPORTED_TYPES.
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	/**
	 * For this implementation of the method, one BasicExternalProcess is returned for
	 * multiple operations on this StorageSubsystemType
	 */
	protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException
	{
		// Entry tracing is paired with the exit in the finally block, which logs mReturn; that is
		// still null when an exception escapes.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[]{token, pOpData});
	
		// Insertion order is kept, so keys reach the external process grouped by task in list
		// order.
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		
		SONAS_ControlExternalProcess mReturn = null;
		try
		{
			// i is declared outside the loop because its final value, the number of requests, is
			// reused below as the task count and as the index in the IFS error.
			int i=0;
			for (i=0; i < pOpData.size(); i++)
			{
				FilesystemOperationOD bOD = null;
				//Check for type
				try
		    	{
					// A failed cast becomes an InvalidParameterException carrying the position i
					// of the offending entry, so later entries are never examined.
					bOD = (FilesystemOperationOD)pOpData.get(i);
		    	}
				catch (ClassCastException cce)
				{
		    		//Incompatible instance types
		    		throw new InvalidParameterException(i, new TPCMessage("HWN020003E",new String[]{"instance type"}));
		    	}
		    	//Validate the parameters
		    	bOD.validatePreExecution(bOD.getOperation());
				
				//No need to check for instance type mis-match. We would have validated for that already.
		    	try {convertToEPProps(bOD,propsMap,i+1);}
		    	catch (InvalidDataException ide) 
		    	{
		    		// Conversion runs with taskCount i+1, so the first request writes keys for
		    		// task 1 and the second for task 2. An InvalidDataException from any builder
		    		// is wrapped into a TPCServerException for the whole batch, passing the cause
		    		// and the trace helper.
		    		throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
		    	}
			}
			
			// Only the first request's device connection is used; requests after the first
			// contribute nothing but their map entries. An empty list passes the loop untouched
			// and fails here on get(0).
			NAPI mAPI = ((NAPI)pOpData.get(0).getDeviceConnection());
	    	// For IFS the primary connection is not used: a secondary one must exist or the batch
	    	// is rejected, naming the first request's subsystem ID. The error index is i, which at
	    	// this point equals the list size rather than a request position.
	    	if (cDeviceType == StorageSubsystemType.IFS && mAPI.getSecondaryNapi()==null)
	    	{
	    		throw new InvalidParameterException(i,new TPCMessage("HWN021916E",new String[]{pOpData.get(0).getSubSystemID()}));
	    	}
	    	else if (cDeviceType == StorageSubsystemType.IFS)
	    	{
	    		mAPI = mAPI.getSecondaryNapi();
	    	}
			// The process gets the first request's operation and the task count i; for example,
			// three requests give a count of 3 with map keys numbered 1 to 3.
			mReturn = new SONAS_ControlExternalProcess(token,mAPI,
						                          ((FilesystemOperationOD)pOpData.get(0)).getOperation(),i);
			mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
			// The map is attached only after every request has been validated and converted, so a
			// failure partway through builds no process.
			mReturn.setOpsData(propsMap);
	       
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	
	/**
	 * Converts the filesystem operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	protected void convertToEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		// Dispatches on this request's own operation, not the first request's, so each task in a
		// batch gets keys for its own kind. An operation outside the five cases adds nothing to
		// the map and raises no error.
		switch (filesystemOD.getOperation()) 
		{
			case FILESYSTEM_CHANGE:
				convertToFilesystemChangeEPProps(filesystemOD,propsMap,taskCount);
				break;
			case FILESYSTEM_REMOVE:
				convertToFilesystemRemoveEPProps(filesystemOD,propsMap,taskCount);
				break;
			case FILESYSTEM_CREATE:
				convertToFilesystemCreateEPProps(filesystemOD,propsMap,taskCount);
				break;
			case FILESYSTEM_MOUNT:
				convertToFilesystemMountEPProps(filesystemOD,propsMap,taskCount);
				break;
			case FILESYSTEM_UNMOUNT:
				convertToFilesystemUnmountEPProps(filesystemOD,propsMap,taskCount);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Converts the filesystem create operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	private void convertToFilesystemCreateEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		String taskKey, sstype, nameKey, clusterNameKey, clusterKey; 
		// Each builder starts the same way: DEVICE_TASK for this task number names the NAPI
		// operation, followed by sstype, name, cluster name and cluster key, which are always
		// written. Appending "" turns a null getter result into the text "null" instead of
		// omitting the key.
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESYSTEM_CREATE.toString());
		sstype = ExternalProcessUtil.buildKey("task_create_filesystem_sstype", taskCount);
	    propsMap.put(sstype, cDeviceType.toString()+"");
	    
	    /*name required*/
	    nameKey = ExternalProcessUtil.buildKey("task_create_filesystem_name", taskCount);
	    propsMap.put(nameKey, filesystemOD.getName()+"");
	    
	    clusterNameKey = ExternalProcessUtil.buildKey("task_create_filesystem_cluster_name", taskCount);
	    propsMap.put(clusterNameKey, filesystemOD.getClusterName()+"");
	    
	    /*cluster key required*/
	    clusterKey = ExternalProcessUtil.buildKey("task_create_filesystem_cluster_key", taskCount);
	    propsMap.put(clusterKey, filesystemOD.getClusterKey()+"");
	    
	    // Optional settings from here on are written only when non-null and non-empty, so an empty
	    // string counts as not set and leaves no key.
	    String mountpoint = filesystemOD.getMountPoint();
	    if (mountpoint!=null && mountpoint.length()>0)
	    {
	    	String mountpointKey = ExternalProcessUtil.buildKey("task_create_filesystem_mountpoint", taskCount);
	    	propsMap.put(mountpointKey, mountpoint+"");
	    }
	    String blocksize = filesystemOD.getBlocksize();
	    if (blocksize!=null && blocksize.length()>0)
	    {
	    	String blocksizeKey = ExternalProcessUtil.buildKey("task_create_filesystem_blocksize", taskCount);
	    	propsMap.put(blocksizeKey, blocksize+"");
	    }
	    String [] disks = filesystemOD.getDisks();
	    if (disks!=null && disks.length>0)
	    {
	    	String disksKey = ExternalProcessUtil.buildKey("task_create_filesystem_disks", taskCount);
	    	// Disk names are joined with commas and no spaces; the length check puts a comma
	    	// before each name except the first, so {"d1","d2","d3"} becomes "d1,d2,d3". A null
	    	// element is appended as "null".
	    	StringBuffer disksBuffer = new StringBuffer();
	    	for (String disk : disks)
	    	{
	 			if (disksBuffer.length() != 0) disksBuffer.append(",");
	 			disksBuffer.append(disk);
	    	}
	    	propsMap.put(disksKey, disksBuffer.toString());
	    }
	    
	    String pool = filesystemOD.getPool();
        if(pool!=null && pool.length()>0)
        {
        	String poolKey = ExternalProcessUtil.buildKey("task_create_filesystem_pool", taskCount);
        	propsMap.put(poolKey, pool+"");
        }
	    
	    // Boolean flags are emitted only when true, with the literal value "true"; false leaves no
	    // key at all rather than writing "false".
	    if (filesystemOD.getDiscoverDisks())
	    {
	    	String discoverDisksKey = ExternalProcessUtil.buildKey("task_create_filesystem_discover_disks", taskCount);
        	propsMap.put(discoverDisksKey, "true");
	    }
	    
	    String createDisks = filesystemOD.getCreateDisks();
	    if(createDisks!=null && createDisks.length()>0)
	    {
	    	String createDisksKey = ExternalProcessUtil.buildKey("task_create_filesystem_create_disks", taskCount);
	    	propsMap.put(createDisksKey, createDisks+"");
	    }
	    
	    String inodes = filesystemOD.getNumInodes();
	    if(inodes!=null && inodes.length()>0)
	    {
	    	String inodesKey = ExternalProcessUtil.buildKey("task_create_filesystem_inodes", taskCount);
	    	propsMap.put(inodesKey, inodes+"");
	    }
	    
	    String allocation = filesystemOD.getAllocation();
	    if (allocation!=null && allocation.length()>0)
	    {
	    	String allocationKey = ExternalProcessUtil.buildKey("task_create_filesystem_allocation", taskCount);
	    	propsMap.put(allocationKey, allocation+"");
	    }
	    
	    String numNodes = filesystemOD.getNumNodes();
	    if (numNodes!=null && numNodes.length()>0)
	    {
	    	String numNodesKey = ExternalProcessUtil.buildKey("task_create_filesystem_numnodes", taskCount);
	    	propsMap.put(numNodesKey, numNodes+"");
	    }
	    
	    // Unlike the other optional strings, this one is checked only for null, so an empty string
	    // still produces a key with an empty value.
	    String externalPool = filesystemOD.getExternalPoolSupport();
	    if (externalPool!=null)
	    {
	    	String externalPoolKey = ExternalProcessUtil.buildKey("task_create_filesystem_external_pool", taskCount);
	    	propsMap.put(externalPoolKey, externalPool+"");
	    }
	    
	    // Same true-only rule as discoverDisks: the noverify key exists only when the flag is set.
	    if(filesystemOD.getNoverify())
	    {
	    	String noverifyKey = ExternalProcessUtil.buildKey("task_create_filesystem_noverify", taskCount);
	    	propsMap.put(noverifyKey, "true");
	    }
        
        String replication = filesystemOD.getReplication();
        if(replication!=null && replication.length()>0)
        {
        	String replicationKey = ExternalProcessUtil.buildKey("task_create_filesystem_replication", taskCount);
        	propsMap.put(replicationKey, replication+"");
        }
        
        String quota = filesystemOD.getQuota();
        if(quota!=null && quota.length()>0)
        {
        	String quotaKey = ExternalProcessUtil.buildKey("task_create_filesystem_quota", taskCount);
        	propsMap.put(quotaKey, quota+"");
        }
        
        String log = filesystemOD.getLogPlacement();
        if(log!=null && log.length()>0)
        {
        	String logKey = ExternalProcessUtil.buildKey("task_create_filesystem_log", taskCount);
        	propsMap.put(logKey, log+"");
        }
	}
	
	/**
	 * Converts the filesystem change operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	private void convertToFilesystemChangeEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		// Change writes the same five fixed keys as create, but under the task_change_filesystem
		// prefix and the FILESYSTEM_CHANGE task name.
		String taskKey, sstype, nameKey, clusterNameKey, clusterKey; 
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESYSTEM_CHANGE.toString());
		sstype = ExternalProcessUtil.buildKey("task_change_filesystem_sstype", taskCount);
	    propsMap.put(sstype, cDeviceType.toString()+"");
	    /*name required*/
	    nameKey = ExternalProcessUtil.buildKey("task_change_filesystem_name", taskCount);
	    propsMap.put(nameKey, filesystemOD.getName()+"");
	    
	    clusterNameKey = ExternalProcessUtil.buildKey("task_change_filesystem_cluster_name", taskCount);
	    propsMap.put(clusterNameKey, filesystemOD.getClusterName()+"");
	    
	    /*cluster key required*/
	    clusterKey = ExternalProcessUtil.buildKey("task_change_filesystem_cluster_key", taskCount);
	    propsMap.put(clusterKey, filesystemOD.getClusterKey()+"");
	    
	    String atime = filesystemOD.getAtime();
	    if (atime!=null && atime.length()>0)
	    {
	    	String atimeKey = ExternalProcessUtil.buildKey("task_change_filesystem_atime", taskCount);
	    	propsMap.put(atimeKey, atime+"");
	    }
	    
	    String inodes = filesystemOD.getNumInodes();
	    if(inodes!=null && inodes.length()>0)
	    {
	    	String inodesKey = ExternalProcessUtil.buildKey("task_change_filesystem_inodes", taskCount);
	    	propsMap.put(inodesKey, inodes+"");
	    }
	    
	    String mtime = filesystemOD.getMtime();
	    if (mtime!=null && mtime.length()>0)
	    {
	    	String mtimeKey = ExternalProcessUtil.buildKey("task_change_filesystem_mtime", taskCount);
	    	propsMap.put(mtimeKey, mtime+"");
	    }
	    
        String quota = filesystemOD.getQuota();
        if(quota!=null && quota.length()>0)
        {
        	String quotaKey = ExternalProcessUtil.buildKey("task_change_filesystem_quota", taskCount);
        	propsMap.put(quotaKey, quota+"");
        }
        
        String replication = filesystemOD.getReplication();
        if(replication!=null && replication.length()>0)
        {
        	String replicationKey = ExternalProcessUtil.buildKey("task_change_filesystem_replication", taskCount);
        	propsMap.put(replicationKey, replication+"");
        }
        
        // Disks to add are read from getAddDisks, not the getDisks that create uses, yet they go
        // under a plain disks key; removals get their own rmdisks key below and are joined the
        // same way.
        String [] disks = filesystemOD.getAddDisks();
        if (disks!=null && disks.length>0)
        {
        	String disksKey = ExternalProcessUtil.buildKey("task_change_filesystem_disks", taskCount);
	    	StringBuffer disksBuffer = new StringBuffer();
	    	for (String disk : disks)
	    	{
	 			if (disksBuffer.length() != 0) disksBuffer.append(",");
	 			disksBuffer.append(disk);
	    	}
	    	propsMap.put(disksKey, disksBuffer.toString());
        }
        
        String pool = filesystemOD.getPool();
        if(pool!=null && pool.length()>0)
        {
        	String poolKey = ExternalProcessUtil.buildKey("task_change_filesystem_pool", taskCount);
        	propsMap.put(poolKey, pool+"");
        }
        
        // Change reads getCreateDisks4ModifyFilesystem rather than the getCreateDisks value used
        // by create, though both end up in a create_disks key.
        String createDisks = filesystemOD.getCreateDisks4ModifyFilesystem();
        if(createDisks!=null && createDisks.length()>0)
        {
        	String createDisksKey = ExternalProcessUtil.buildKey("task_change_filesystem_create_disks", taskCount);
        	propsMap.put(createDisksKey, createDisks+"");
        }
        
        if(filesystemOD.getNoverify())
	    {
	    	String noverifyKey = ExternalProcessUtil.buildKey("task_change_filesystem_noverify", taskCount);
	    	propsMap.put(noverifyKey, "true");
	    }
	    
        String [] rmdisks = filesystemOD.getRemoveDisks();
        if (rmdisks!=null && rmdisks.length>0)
        {
        	// Removed disks are joined exactly like added ones, so {"d4","d5"} becomes "d4,d5"
        	// under the rmdisks key.
        	String rmdisksKey = ExternalProcessUtil.buildKey("task_change_filesystem_rmdisks", taskCount);
	    	StringBuffer disksBuffer = new StringBuffer();
	    	for (String disk : rmdisks)
	    	{
	 			if (disksBuffer.length() != 0) disksBuffer.append(",");
	 			disksBuffer.append(disk);
	    	}
	    	propsMap.put(rmdisksKey, disksBuffer.toString());
        }
        
        String externalPool = filesystemOD.getExternalPoolSupport();
	    // As in create, only null suppresses this key; an empty string is still written.
	    if (externalPool!=null)
	    {
	    	String externalPoolKey = ExternalProcessUtil.buildKey("task_change_filesystem_external_pool", taskCount);
	    	propsMap.put(externalPoolKey, externalPool+"");
	    }
	    
	    String log = filesystemOD.getLogPlacement();
        if(log!=null && log.length()>0)
        {
        	String logKey = ExternalProcessUtil.buildKey("task_change_filesystem_log", taskCount);
        	propsMap.put(logKey, log+"");
        }
	}
	
	/**
	 * Converts the filesystem mount operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	private void convertToFilesystemMountEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		// Mount writes the five fixed keys plus an optional comma-joined node list and reads no
		// other settings.
		String taskKey, sstype, nameKey, clusterNameKey, clusterKey; 
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESYSTEM_MOUNT.toString());
		sstype = ExternalProcessUtil.buildKey("task_mount_filesystem_sstype", taskCount);
	    propsMap.put(sstype, cDeviceType.toString()+"");
	    
	    /*name required*/
	    nameKey = ExternalProcessUtil.buildKey("task_mount_filesystem_name", taskCount);
	    propsMap.put(nameKey, filesystemOD.getName()+"");
	    
	    clusterNameKey = ExternalProcessUtil.buildKey("task_mount_filesystem_cluster_name", taskCount);
	    propsMap.put(clusterNameKey, filesystemOD.getClusterName()+"");
	    
	    /*cluster key required*/
	    clusterKey = ExternalProcessUtil.buildKey("task_mount_filesystem_cluster_key", taskCount);
	    propsMap.put(clusterKey, filesystemOD.getClusterKey()+"");
	    
	    String [] nodes = filesystemOD.getNodes();
	    if (nodes!=null && nodes.length>0)
	    {
	    	String disksKey = ExternalProcessUtil.buildKey("task_mount_filesystem_nodes", taskCount);
	    	// Node names are joined like disk names, so {"n1","n2"} becomes "n1,n2"; a null or
	    	// empty array writes no nodes key.
	    	StringBuffer nodeBuffer = new StringBuffer();
	    	for (String node : nodes)
	    	{
	 			if (nodeBuffer.length() != 0) nodeBuffer.append(",");
	 			nodeBuffer.append(node);
	    	}
	    	propsMap.put(disksKey, nodeBuffer.toString());
	    }
	}
	
	/**
	 * Converts the filesystem unmount operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	private void convertToFilesystemUnmountEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		// Unmount mirrors mount under the unmount prefix, adding only a wait flag.
		String taskKey, sstype, nameKey, clusterNameKey, clusterKey; 
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESYSTEM_UNMOUNT.toString());
		sstype = ExternalProcessUtil.buildKey("task_unmount_filesystem_sstype", taskCount);
	    propsMap.put(sstype, cDeviceType.toString()+"");
	    
	    /*name required*/
	    nameKey = ExternalProcessUtil.buildKey("task_unmount_filesystem_name", taskCount);
	    propsMap.put(nameKey, filesystemOD.getName()+"");
	    
	    clusterNameKey = ExternalProcessUtil.buildKey("task_unmount_filesystem_cluster_name", taskCount);
	    propsMap.put(clusterNameKey, filesystemOD.getClusterName()+"");
	    
	    /*cluster key required*/
	    clusterKey = ExternalProcessUtil.buildKey("task_unmount_filesystem_cluster_key", taskCount);
	    propsMap.put(clusterKey, filesystemOD.getClusterKey()+"");
	    
	    String [] nodes = filesystemOD.getNodes();
	    if (nodes!=null && nodes.length>0)
	    {
	    	String disksKey = ExternalProcessUtil.buildKey("task_unmount_filesystem_nodes", taskCount);
	    	StringBuffer nodeBuffer = new StringBuffer();
	    	for (String node : nodes)
	    	{
	 			if (nodeBuffer.length() != 0) nodeBuffer.append(",");
	 			nodeBuffer.append(node);
	    	}
	    	propsMap.put(disksKey, nodeBuffer.toString());
	    }
	    
	    // The wait key is written only when the flag is true, and then always with the value
	    // "true".
	    if(filesystemOD.getWait())
	    {
	    	String waitKey = ExternalProcessUtil.buildKey("task_unmount_filesystem_wait", taskCount);
	    	propsMap.put(waitKey, "true");
	    }
	}
	
	/**
	 * Converts the filesystem remove operation to a map of external process key value pairs
	 * @param filesystemOD The filesystem operation to be converted
	 * @param propsMap The externalProcOpsData map to be filled in 
	 * @param taskCount The taskCount for the defined operation
	 * @throws InvalidDataException 
	 */
	private void convertToFilesystemRemoveEPProps(FilesystemOperationOD filesystemOD, LinkedHashMap<String, String> propsMap,
	                           int taskCount) throws InvalidDataException 
	{
		// Remove writes only the five fixed keys; no optional settings are read, so nothing beyond
		// name, cluster name and cluster key identifies what to remove.
		String taskKey, sstype, nameKey, clusterNameKey, clusterKey; 
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.FILESYSTEM_REMOVE.toString());
		sstype = ExternalProcessUtil.buildKey("task_remove_filesystem_sstype", taskCount);
	    propsMap.put(sstype, cDeviceType.toString()+"");
	    
	    /*name required*/
	    nameKey = ExternalProcessUtil.buildKey("task_remove_filesystem_name", taskCount);
	    propsMap.put(nameKey, filesystemOD.getName()+"");
	    
	    clusterNameKey = ExternalProcessUtil.buildKey("task_remove_filesystem_cluster_name", taskCount);
	    propsMap.put(clusterNameKey, filesystemOD.getClusterName()+"");
	    
	    /*cluster key required*/
	    clusterKey = ExternalProcessUtil.buildKey("task_remove_filesystem_cluster_key", taskCount);
	    propsMap.put(clusterKey, filesystemOD.getClusterKey()+"");
	}
}
