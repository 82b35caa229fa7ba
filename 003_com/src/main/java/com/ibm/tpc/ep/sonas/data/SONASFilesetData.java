/*
 * Carries the fields of a fileset request through INapiData: containing filesystem, name, path,
 * cluster name and key, a rename target, a fileset key, and text settings such as force, inodes,
 * owner and independent. Every field is a String that starts null and is stored and returned as
 * given. force and independent are text, not booleans, so whatever string a caller passes reaches
 * the reader unchanged.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASFilesetData implements INapiData {

    private String filesystem = null;
    private String name = null;
    private String comment = null;
    /**
     * command is a free-form String with no link to any other field here; setting it does not
     * change name, path or the rest.
     */
    private String command = null;
    private String clusterName = null;
    private String clusterKey = null;
    private String newName = null;
    private String path = null;
    private String filesetKey = null;
    private String force = null;
    private String inodes = null;
    private String owner = null;
    private String independent = null;

    /**
     * Empty body: the operation type is ignored and no field is required, so a null name or
     * filesystem passes.
     */
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

 	public String getFilesystem() {
		return filesystem;
	}

	public void setFilesystem(String filesystem) {
		this.filesystem = filesystem;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

	public String getFilesetKey() {
		return filesetKey;
	}

	public void setFilesetKey(String filesetKey) {
		this.filesetKey = filesetKey;
	}

	public String getForce() {
		return force;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public String getInodes() {
		return inodes;
	}

	public void setInodes(String inodes) {
		this.inodes = inodes;
	}

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIndependent() {
        return independent;
    }

    public void setIndependent(String independent) {
        this.independent = independent;
    }
}
