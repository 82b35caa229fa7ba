/*
 * Carries the parameters of one file system operation (create, change, mount, unmount, remove) and
 * turns the FilesystemData held in cDataObj into command-option strings. Cluster id, name, key,
 * the operation and the cluster's file system list are stored on this object by callers; every
 * other value is read from the data object on each call. Getters for optional values return null
 * when the data holds its -1 or NO_VALUE marker, so the caller can leave that option out. For
 * every operation except create, setFilesystemList must be called before validate, because
 * validate looks the requested name up in that list.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Used internally to access user input, policy data and other
 * disk manager module data from the thread where the policy
 * is being executed.
 */
public class FilesystemOperationOD extends DiskManagerOperation {

	/**
	 * -1 means no cluster id has been set; checkFilesystem puts the value in its error text as it
	 * stands.
	 */
	private int pClusterId = -1;
	private String	pClusterName	= null;
	private String	pClusterKey	= null;
	/**
	 * Each entry holds one file system's attributes under lower-case keys, and only the "name" key
	 * is read here. Stays null until setFilesystemList is called.
	 */
	ArrayList<Hashtable<String, String>> pFSList = null;
	private DiskManagerConstants.ControlOperation pOperation = null;
	/**
	 * When set, this overrides the name held in the data object; see getName.
	 */
	private String pName = null;
	
    /**
     * Copies the cluster id and operation. Cluster name, cluster key, file system list and name
     * override start at their defaults in the copy.
     */
    protected FilesystemOperationOD(FilesystemOperationOD pCloneData)
    {
        super(pCloneData);
        pClusterId = pCloneData.pClusterId;
        pOperation = pCloneData.pOperation;
    }

    public FilesystemOperationOD(FilesystemData pData)
    {
        super(pData);
    }

    @Override
    public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        // No checks run before execution for file system operations.
        return;
    }

    @Override
    public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData)
    {
        return;
    }

    /**
     * validate the filesystem operation
     * @throws InvalidParameterException 
     * @throws MissingParameterException 
     * @throws TPCServerException 
     */
    @Override
    public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
    	// FILESYSTEM_CREATE skips the lookup. The other four operations need the requested name to
    	// be among the entries of pFSList. Any other operation is rejected with
    	// UnsupportedOperationException.
    	switch (pOp)
        {
        case FILESYSTEM_CREATE:
            break;
        case FILESYSTEM_CHANGE:
        case FILESYSTEM_MOUNT:
        case FILESYSTEM_UNMOUNT:
        case FILESYSTEM_REMOVE:
        	checkFilesystem();
			break;
        default:
            throw new UnsupportedOperationException("Operation not supported: " + pOp);
        }
    }
    
    public int getClusterId()
    {
        return pClusterId;
    }
    
    public String getClusterName()
    {
        return pClusterName;
    }
    
    public String getClusterKey()
    {
    	return pClusterKey;
    }
 
    public ArrayList<Hashtable<String, String>> getFilesystemList()
    {
        return pFSList;
    }
    
    public void setClusterId(int clusterId)
    {
        pClusterId = clusterId;
    }
    
    public void setClusterName(String clusterName)
    {
        pClusterName = clusterName;
    }
    
    public void setClusterKey(String clusterKey)
    {
    	pClusterKey = clusterKey;
    }

    public void setFilesystemList(ArrayList<Hashtable<String, String>> fsList)
    {
    	// Copies into a new list, so later changes to the caller's list do not reach this one; the
    	// Hashtable entries themselves are shared. A null argument makes addAll throw
    	// NullPointerException.
    	pFSList = new ArrayList<Hashtable<String, String>>();
    	pFSList.addAll(fsList);
    }
    
    public void setOperation(DiskManagerConstants.ControlOperation operation)
    {
        pOperation = operation;
    }

    public DiskManagerConstants.ControlOperation getOperation()
    {
        return pOperation;
    }

    public String getName() throws InvalidDataException {
    	// A name set through setName takes priority over the one in the data object.
    	if (pName != null)
    		return pName;
        return ((FilesystemData)cDataObj).getName();
	}
    
    public void setName(String name) throws InvalidDataException {
		pName = name;
	}

    public String getMountPoint() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getMountPoint();
	}

	public String getBlocksize() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getBlockSize();
	}

	public String[] getDisks() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getDisks();
	}

	public String getPool() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getPool();
	}

	public boolean getDiscoverDisks() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getDiscoverDisks();
	}

	public String getCreateDisks() throws InvalidDataException {
		StringBuffer createDisks = new StringBuffer();
		// Without a size there is no disk spec at all, so null is returned and the group and count
		// parts are ignored.
		String size = ((FilesystemData)cDataObj).getCreateDisksSize();
		if (size == null)
			return null;
		// Example: size "20G", first group "g1", no second group and 3 disks gives "20GB,g1,N=3".
		// A disk count of -1 leaves out the N part.
		createDisks.append(size + "B");
		String mdiskgrp1 = ((FilesystemData)cDataObj).getCreateDisksMdiskgroup1();
		String mdiskgrp2 = ((FilesystemData)cDataObj).getCreateDisksMdiskgroup2();
		int numDisks = ((FilesystemData)cDataObj).getCreateDisksNumDisks(); 
		if (mdiskgrp1 != null) {
			createDisks.append("," + mdiskgrp1);
		}
		if (mdiskgrp2 != null) {
			createDisks.append("," + mdiskgrp2);
		}
		if (numDisks != -1) {
			createDisks.append(",N=" + Integer.toString(numDisks));
		}

		return createDisks.toString();
	}

	/**
	 * For mmchfs (Modify Filesystem), the createDisks contents will be formatted
	 * differently from the similarly used createDisks used for mmcrfs (Create FS).
	 * 
	 * In mmcrfs, the createDisks contents look like "20GB,death,N=3"
	 * For mmchfs, the createDisks contents look like 20GB death -N 3
	 * 
	 * Only the first mdisk group is used here; pool and usage type are
	 * appended as "-pool" and "-usagetype" options when set.
	 */
	public String getCreateDisks4ModifyFilesystem() throws InvalidDataException {
		StringBuffer createDisks = new StringBuffer();
		String size = ((FilesystemData)cDataObj).getCreateDisksSize();
		if (size == null)
			return null;
		createDisks.append(size + "B"); 
		String mdiskgrp = ((FilesystemData)cDataObj).getCreateDisksMdiskgroup1();
		if (mdiskgrp != null)
			createDisks.append(" " +   mdiskgrp); 
		int numDisks = ((FilesystemData)cDataObj).getCreateDisksNumDisks(); 
		if (numDisks != -1) 
			createDisks.append(" -N " + Integer.toString(numDisks));
		
		// Unlike getCreateDisks, pool and usage type are added here, and an empty string counts as
		// unset. Example: size "20G", group "g1", 3 disks, pool "p1" and usage "data" gives "20GB
		// g1 -N 3 -pool p1 -usagetype data".
		String filePool = ((FilesystemData)cDataObj).getPool();
		if (filePool != null && filePool.length() > 0)
			createDisks.append(" -pool " + filePool);
		String usageType = ((FilesystemData)cDataObj).getCreateDisksUsageType();
		if (usageType != null && usageType.length() > 0)
			createDisks.append(" -usagetype " + usageType);
		
		return createDisks.toString();
	}

	public String getNumInodes() throws InvalidDataException {
		String numInodes = ((FilesystemData)cDataObj).getNumInodes();
		String numInodesToPreallocate = ((FilesystemData)cDataObj).getNumInodesToPreallocate();
		
		// With a preallocation count the result is "count:prealloc", for example "5000:1000";
		// otherwise it is just the inode count.
		if (numInodesToPreallocate != null)
			return numInodes + ":" + numInodesToPreallocate;
		return numInodes;
	}

	public String getAllocation() throws InvalidDataException {
		FilesystemData.AllocationType allocation = ((FilesystemData)cDataObj).getBlockAllocationType();
		// NO_VALUE maps to null, and any other constant is returned as its toString in lower case.
		// The replication, quota, log placement, atime and mtime getters below follow the same
		// pattern.
		if (allocation == FilesystemData.AllocationType.NO_VALUE)
			return null;
		return allocation.toString().toLowerCase();
	}

	public String getNumNodes() throws InvalidDataException {
		int numNodes = ((FilesystemData)cDataObj).getNumNodes();
		// -1 marks an unset node count and becomes null; any other count is returned as decimal
		// text.
		if (numNodes == -1)
			return null;
		return Integer.toString(numNodes);
	}

	public String getExternalPoolSupport() throws InvalidDataException {
		FilesystemData.ExternalPool externalPool = ((FilesystemData)cDataObj).getDmapi();
		if (externalPool == FilesystemData.ExternalPool.NO_VALUE)
			return null;
		return externalPool.toString().toLowerCase();
	}

	public boolean getNoverify() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getVerify();
	}

	public String getReplication() throws InvalidDataException {
		FilesystemData.ReplicationType replication = ((FilesystemData)cDataObj).getReplication();
		if (replication == FilesystemData.ReplicationType.NO_VALUE)
			return null;
		return replication.toString().toLowerCase();
	}

	public String getQuota() throws InvalidDataException {
		FilesystemData.QuotaType quotaType = ((FilesystemData)cDataObj).getQuota();
		if (quotaType == FilesystemData.QuotaType.NO_VALUE)
			return null;
		return quotaType.toString().toLowerCase();
	}

	public String getLogPlacement() throws InvalidDataException {
		FilesystemData.LogType logType = ((FilesystemData)cDataObj).getLogPlacement();
		if (logType == FilesystemData.LogType.NO_VALUE)
			return null;
		return logType.toString().toLowerCase();
	}

	public String getAtime() throws InvalidDataException {
		FilesystemData.AccessTime atime = ((FilesystemData)cDataObj).getAccessTime();
		if (atime == FilesystemData.AccessTime.NO_VALUE)
			return null;
		return atime.toString().toLowerCase();
	}

	public String getMtime() throws InvalidDataException {
		FilesystemData.ModificationTime mtime = ((FilesystemData)cDataObj).getModificationTime();
		if (mtime == FilesystemData.ModificationTime.NO_VALUE)
			return null;
		return mtime.toString().toLowerCase();
	}

	public String[] getAddDisks() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getAddDisks();
	}

	public String[] getRemoveDisks() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getRemoveDisks();
	}

	public String[] getNodes() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getNodes();
	}
	
	public boolean getWait() throws InvalidDataException {
		return ((FilesystemData)cDataObj).getWait();
	}
	
	private void checkFilesystem() throws InvalidParameterException {

		// A missing or empty list fails with TPCServerException before any name is looked up.
		if (pFSList == null || pFSList.isEmpty()) {
			throw new TPCServerException(new TPCMessage("HWN021503E",
					new String[]{"No file system found for cluster id = " + getClusterId()}));
		}

		// If getName throws, the exception is swallowed and the empty string is looked up instead.
		// That lookup ends in HWN021923E unless some entry's name is empty.
		String filesystem = "";
		try {
			filesystem = getName();	
		} 
		catch (InvalidDataException ide) {
		}
		boolean found = false;
	    String name = null;
		 
		for (Hashtable<String, String> fs : pFSList) {
			// Keys are lower case, so this reads the "name" entry. The match is exact and
			// case-sensitive.
			name = fs.get("NAME".toLowerCase());
			if (name.equals(filesystem)) {
				found = true;
				break;
			}
		}

		if (!found) {
			throw new InvalidParameterException(1, new TPCMessage("HWN021923E", new String[]{filesystem}));
		}
	}
	
}
