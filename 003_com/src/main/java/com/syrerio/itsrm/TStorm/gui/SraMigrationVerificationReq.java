package com.syrerio.itsrm.TStorm.gui;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;

/**
 * A class to carry the SRA Migration verification request from the UI into the SRA migration 
 * verification call.
 *
 */
public class SraMigrationVerificationReq implements Serializable {
	private static final long serialVersionUID = 5712747730479388158L;

	/**
	 * Submit starts a verification. Status asks about one already submitted, identified by
	 * uniqueID.
	 */
	public static enum RequestType {
		Submit,     // Kick off/submit the verification request 
		Status;     // Get the status of a submitted verification request (via unique id)
	}

	// SshInfo
	private String username = null;
	private char[] password = null;
	private String certFile = null;
	private char[] passphrase = null;
	private boolean daemon;
	private boolean deploymentUsingCas;
	
	/**
	 * A Status request also needs setUniqueID, since uniqueID stays null otherwise.
	 */
	private RequestType requestType = RequestType.Submit; // Default to "Submit" (sending a new request, 
														  // as opposed to requesting a status update)
	private String uniqueID = null; 
	   
	// general configuration and targets
	private boolean force = false; // flag if force when run verification
	private Hashtable<Integer, SraMigrationVerificationTarget> targets = new Hashtable<Integer, SraMigrationVerificationTarget>();	

	/**
	 * Public constructor for SraMigrationVerificationReq. Accepts an SraMigrationOptionsData
	 * object instance that can be used for initializing.
	 * @param options the migration options
	 * @param selectedComputers the targets, keyed by computer ID
	 */
	public SraMigrationVerificationReq(SraMigrationOptionsData options,
	                                   Hashtable<Integer, SraMigrationVerificationTarget> selectedComputers) {

		// This keeps a reference to the caller's table rather than a copy, so changes to the
		// targets show up in both places.
		this.targets = selectedComputers;
		
	    this.username = options.getUser();
	    this.password = options.getPassword();
	    this.certFile = options.getCertificate();
	    this.passphrase = options.getPassphrase();
	    this.daemon = options.isRuntimeDaemon();
	    this.deploymentUsingCas = options.isDeploymentUsingCas();
	    this.force = options.isForce();
	    
	    // There is no ID until one is assigned through setUniqueID.
	    this.uniqueID=null;
	}


	public Collection<SraMigrationVerificationTarget> getTargets() {
        // This must be called before clearTargets; afterwards targets is null and this throws
        // NullPointerException.
        return targets.values();
    }
    
	public void clearTargets() {
		// This only drops this request's reference; the caller's table keeps its entries.
		this.targets = null;
	}
	
    
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public char[] getPassword() {
		return password;
	}
	
	public void setPassword(char[] password) {
		this.password = password;
	}
	
	public String getCertFile() {
		return certFile;
	}
	
	public void setCertFile(String certFile) {
		this.certFile = certFile;
	}
	
	public char[] getPassphrase() {
		return passphrase;
	}
	
	public void setPassphrase(char[] passphrase) {
		this.passphrase = passphrase;
	}
	
	public boolean isDaemon() {
		return daemon;
	}
	
	public void setDaemon(boolean daemon) {
		this.daemon = daemon;
	}


    public RequestType getRequestType() {
        return requestType;
    }


    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }


    public String getUniqueID() {
        return uniqueID;
    }


    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }


    public boolean isForce() {
        return force;
    }


    public void setForce(boolean force) {
        this.force = force;
    }


	public boolean isDeploymentUsingCas() {
		return deploymentUsingCas;
	}


	public void setDeploymentUsingCas(boolean deploymentUsingCas) {
		this.deploymentUsingCas = deploymentUsingCas;
	}
}
