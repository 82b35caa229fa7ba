/*
 * Holds the settings of a filesystem request as Strings carried through INapiData. These include
 * identity and cluster fields, disk and pool lists, sizing values, flag-like values such as
 * noverify and wait, and node lists. Nothing is parsed or checked: values like blocksize, inodes
 * and numnodes are kept as text exactly as set, and validatePreExecution has an empty body. Each
 * getter returns only its own field, so setting one value never changes another.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASFilesystemData implements INapiData {

    /**
     * Exposed through getSSType and setSSType, with both S letters capitalised in the accessor
     * names.
     */
    private String sstype = null;
    private String name = null;
    private String clusterName = null;
    private String clusterKey = null;
    private String mountpoint = null;
    private String blocksize = null;
    /**
     * disks, discoverDisks, createDisks and rmdisks are four separate Strings. Setting one leaves
     * the others unchanged, and none of them is split into a list here.
     */
    private String disks = null;
    private String pool = null;
    private String discoverDisks = null;
    private String createDisks = null;
    private String inodes = null;
    private String allocation = null;
    /**
     * Reached through getNumNodes/setNumNodes and stored as text, so a value such as "3" is never
     * checked to be a positive number.
     */
    private String numnodes = null;
    private String externalPool = null;
    private String noverify = null;
    private String replication = null;
    private String quota = null;
    private String log = null;
    private String atime = null;
    private String mtime = null;
    /**
     * Backs getRemoveDisks and setRemoveDisks, so code looking for an rmdisks accessor must use
     * the RemoveDisks name instead.
     */
    private String rmdisks = null;
    /**
     * nodes is a separate field from numnodes. The two are never cross-checked, so they can
     * disagree.
     */
    private String nodes = null;
    private String wait = null;

    /**
     * Empty body: no field is required or validated for any operation type.
     */
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

 	public String getSSType() {
        return sstype;
    }

    public void setSSType(String sstype) {
        this.sstype = sstype;
    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

 	public String getClusterName() {
        return clusterName;
    }
    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterKey() {
        return clusterKey;
    }
    public void setClusterKey(String clusterKey) {
        this.clusterKey = clusterKey;
    }

	public String getMountPoint() {
		return mountpoint;
	}

	public void setMountPoint(String mountpoint) {
		this.mountpoint = mountpoint;
	}

    public String getBlocksize() {
		return blocksize;
	}

	public void setBlocksize(String blocksize) {
		this.blocksize = blocksize;
	}

	public String getDisks() {
        return disks;
    }

    public void setDisks(String disks) {
        this.disks = disks;
    }

    public String getPool() {
		return pool;
	}
	public void setPool(String pool) {
		this.pool = pool;
	}

	public String getDiscoverDisks() {
        return discoverDisks;
    }

    public void setDiscoverDisks(String discoverDisks) {
        this.discoverDisks = discoverDisks;
    }

	public void setCreateDisks(String createDisks) {
		this.createDisks = createDisks;
	}
	public String getCreateDisks() {
		return createDisks;
	}

	public String getInodes() {
		return inodes;
	}

	public void setInodes(String inodes) {
		this.inodes = inodes;
	}

	public String getAllocation() {
		return allocation;
	}

	public void setAllocation(String allocation) {
		this.allocation = allocation;
	}

    public String getNumNodes() {
		return numnodes;
	}

	public void setNumNodes(String numnodes) {
		this.numnodes = numnodes;
	}

	public String getExternalPool() {
		return externalPool;
	}

	public void setExternalPool(String externalPool) {
		this.externalPool = externalPool;
	}

	public String getNoverify() {
		return noverify;
	}

	public void setNoverify(String noverify) {
		this.noverify = noverify;
	}

	public String getReplication() {
		return replication;
	}

	public void setReplication(String replication) {
		this.replication = replication;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

    public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

    public String getAtime() {
		return atime;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

    public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public String getRemoveDisks() {
		return this.rmdisks;
	}
	public void setRemoveDisks(String rmdisks) {
		this.rmdisks = rmdisks;
	}

	public String getNodes() {
		return nodes;
	}

	public void setNodes(String nodes) {
		this.nodes = nodes;
	}

	public String getWait() {
		return wait;
	}

	public void setWait(String wait) {
		this.wait = wait;
	}

}
