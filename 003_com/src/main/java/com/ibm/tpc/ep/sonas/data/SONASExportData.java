/*
 * Holds an export request's fields for passage through INapiData. These are name, path, cluster
 * name and key, one text value per protocol, option strings for WSS, CIFS and NFS, and NFS client
 * add, remove and change option strings with two position values. It also holds inactive,
 * activity, owner and reference. All are plain Strings defaulting to null, stored and returned
 * unchanged, and getters and setters can be called in any order.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASExportData implements INapiData {

    private String name = null;
    private String path = null;
    private String clusterName = null;
    private String clusterKey = null;
    /**
     * The protocol accessors use upper-case names such as getFTP, setNFS and getWSSOptions rather
     * than the lower-case field names.
     */
    private String ftp = null;
    private String http = null;
    private String scp = null;
    private String wss = null;
    private String wssOptions = null;
    private String cifs = null;
    private String cifsOptions = null;
    private String nfs = null;
    private String nfsOptions = null;
    /**
     * The three NFS client option strings are independent of nfsOptions and of each other: setting
     * one leaves the others unchanged, and each stays null until its own setter runs.
     */
    private String nfsClientAddOptions = null;
    private String nfsClientRemoveOptions = null;
    private String nfsClientChangeOptions = null;
    /**
     * Unlike the neighbouring fields these two have no explicit initializer, but as instance
     * fields they still start null, the same as the rest.
     */
    private String nfsaddPosition;
    private String nfschangePosition;
    private String inactive = null;
    private String activity = null;
    private String owner = null;
    private String reference = null;

    /**
     * The body is empty, so no field is required, nothing is thrown and no operation type triggers
     * any check.
     */
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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

    public String getFTP() {
		return ftp;
	}

	public void setFTP(String ftp) {
		this.ftp = ftp;
	}

	public String getSCP() {
		return scp;
	}

	public void setSCP(String scp) {
		this.scp = scp;
	}

	public void setWSS(String wss) {
		this.wss = wss;
	}

	public String getWSS() {
		return wss;
	}

    public void setWSSOptions(String wssOptions) {
        this.wssOptions = wssOptions;
    }

    public String getWSSOptions() {
        return wssOptions;
    }

	public String getHTTP() {
		return http;
	}

	public void setHTTP(String http) {
		this.http = http;
	}

	public String getNFS() {
		return nfs;
	}

	public void setNFS(String nfs) {
		this.nfs = nfs;
	}

	public String getNFSOptions() {
        return nfsOptions;
    }

    public String getNFSClientAddOptions() {
        return nfsClientAddOptions;
    }

    public String getNFSAddPosition() {
        return nfsaddPosition;
    }

    public String getNFSClientRemoveOptions() {
        return nfsClientRemoveOptions;
    }

    public String getNFSClientChangeOptions() {
        return nfsClientChangeOptions;
    }

    public String getNFSChangePosition() {
        return nfschangePosition;
    }

	public void setNFSOptions(String nfsOptions) {
        this.nfsOptions = nfsOptions;
    }

    public void setNFSClientAddOptions(String nfsClientAddOptions) {
        this.nfsClientAddOptions = nfsClientAddOptions;
    }

    /**
     * The parameter is named nfsPosition but it fills nfsaddPosition. setNFSChangePosition uses
     * the same parameter name for nfschangePosition, so the two setters are easy to mix up.
     */
    public void setNFSAddPosition(String nfsPosition) {
        this.nfsaddPosition = nfsPosition;
    }

    public void setNFSClientRemoveOptions(String nfsClientRemoveOptions) {
        this.nfsClientRemoveOptions = nfsClientRemoveOptions;
    }

    public void setNFSClientChangeOptions(String nfsClientChangeOptions) {
        this.nfsClientChangeOptions = nfsClientChangeOptions;
    }

    public void setNFSChangePosition(String nfsPosition) {
        this.nfschangePosition = nfsPosition;
    }

	public String getCIFS() {
		return cifs;
	}

	public void setCIFS(String cifs) {
		this.cifs = cifs;
	}

	public String getCIFSOptions() {
        return cifsOptions;
    }

    public void setCIFSOptions(String cifsOptions) {
        this.cifsOptions = cifsOptions;
    }

	public String getInactive() {
		return inactive;
	}

	public void setInactive(String inactive) {
		this.inactive = inactive;
	}

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

}
