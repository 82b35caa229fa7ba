/*
 * Holds a quota request's target and limits for INapiData: filesystem by name and id, a short
 * type, a name, four limit strings, and cluster name and key. The limit values are Strings passed
 * through unchanged. getSubsystemKey is the only method that computes anything, deriving its value
 * from clusterKey.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASQuotaData implements INapiData {

    private String filesystem = null;
    private String filesystemId = null;
    /**
     * A primitive short, so it reads 0 until setType is called, whereas the String fields read
     * null.
     */
    private short type;
    private String name = null;
    private String sspace = null;
    private String hspace = null;
    private String sinode = null;
    private String hinode = null;
    private String clusterName = null;
    private String clusterKey = null;

    /**
     * Empty body: nothing is validated for any operation type.
     */
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

    public String getFilesystem() {
		return filesystem;
	}

	public void setFilesystem(String filesystem) {
		this.filesystem = filesystem;
	}

	public String getFilesystemId() {
		return filesystemId;
	}

	public void setFilesystemId(String filesystemId) {
		this.filesystemId = filesystemId;
	}

	public String getHinode() {
		return hinode;
	}

	public void setHinode(String hinode) {
		this.hinode = hinode;
	}

	public String getHspace() {
		return hspace;
	}

	public void setHspace(String hspace) {
		this.hspace = hspace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSinode() {
		return sinode;
	}

	public void setSinode(String sinode) {
		this.sinode = sinode;
	}

	public String getSspace() {
		return sspace;
	}

	public void setSspace(String sspace) {
		this.sspace = sspace;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public String getClusterKey() {
        return clusterKey;
    }

    public void setClusterKey(String clusterKey) {
        this.clusterKey = clusterKey;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    //get the subsystem key from the cluster key
    public String getSubsystemKey() {
    	String subsystemKey = null;
    	// clusterKey must be set first, because a null key makes indexOf throw
    	// NullPointerException. Only the first '+' counts: "abc+xyz" gives i=3 and returns "xyz",
    	// and "a+b+c" returns "b+c". A key with no '+' gives i=-1, so substring(0) returns the
    	// whole key.
    	int i = clusterKey.indexOf("+");
    	//get the substring after "+"
    	subsystemKey = clusterKey.substring(i+1);
  		return subsystemKey;
    }
}
