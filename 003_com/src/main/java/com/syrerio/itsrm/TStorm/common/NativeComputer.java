/*
 * Holds the connection, install, credential, status and time-window settings of one native agent
 * computer, each read and written through plain accessors with no validation. clone builds a
 * field-by-field copy through the setters and gives the status parameter list its own storage.
 * getDefaultNativeComputer returns a fresh instance with the default port and communication type.
 * isEqual compares two instances field by field and decrypts the stored password and passphrase
 * first, so the comparison is on their decrypted text.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class has getters/setters to access or modify attributes of a native
 * agent computer
 *
 */

public class NativeComputer implements Serializable {
    static final long serialVersionUID = -2787110861764303795L;
    /**
     * Static and not final; it gives the initial value of port and the port set by
     * getDefaultNativeComputer, and getDefaultPort exposes it.
     */
    private static int DEFAULT_PORT = 9510;

    /**
     * Both schedule IDs start at -1; clone copies them and isEqual compares them.
     */
    private int iNAInstallScheduleID = -1;
    private int iScheduleID = -1;
    private String hostName;
    /**
     * Starts as an empty string, while userID, password and the other credential strings start
     * null.
     */
    private String installLocation = "";
    private int iInstallComp = 0;
    /**
     * Starts at 1, the same value getDefaultNativeComputer sets.
     */
    private short sCommType = 1;

    private String userID;
    /**
     * isEqual runs a non-null value through Encrypt.decrypt before comparing, while clone copies
     * the stored value as it is.
     */
    private String password;
    private boolean bReinstall = false;
    private boolean bInitScan = false;
    private String duser;
    /**
     * Unlike password, isEqual compares this value as stored, without decrypting it.
     */
    private String dpassword;
    private String certFile;
    /**
     * Like password, isEqual decrypts this when it is non-null before comparing.
     */
    private String strPassphrase;

    private short sStatusType;
    private String statusMsg;
    private String statusCode;
    /**
     * clone gives the copy its own list of new String objects; isEqual treats two null lists as
     * equal and otherwise uses List.equals.
     */
    private List<String> statusParams;
    private short sServices;
    private int port = DEFAULT_PORT;

    /**
     * guid, tFoundComputerID and computerID are not copied by clone and take no part in isEqual.
     */
    private String guid = "";
    private int tFoundComputerID = 0;

    /**
     * These four start null; clone copies them and isEqual compares them with Util.stringsEqual.
     */
    private String userProvidedLocation = null;
    private String userProvidedProperty1 = null;
    private String userProvidedProperty2 = null;
    private String userProvidedProperty3 = null;

    private int computerID = 0;

	// TW data
	protected short deploymentTWStartHour = 0;
	/**
	 * Together with its three neighbours, this forms a deployment time window kept as separate
	 * hour and minute values. All four default to 0 and are not range-checked, and clone and
	 * isEqual handle all four.
	 */
	protected short deploymentTWStartMinute = 0;
	protected short deploymentTWEndHour = 0;
	protected short deploymentTWEndMinute = 0;

    public boolean getInitScan() {
        return bInitScan;
    }

    public void setInitScan(boolean bInitScan) {
        this.bInitScan = bInitScan;
    }
  
    public String getDuser() {
        return duser;
    }

    public void setDuser(String duser) {
        this.duser = duser;
    }

    public String getDpassword() {
        return dpassword;
    }

    public void setDpassword(String dpassword) {
        this.dpassword = dpassword;
    }

    /**
     * Static: returns the class-wide default, not this instance's port.
     */
    public static int getDefaultPort() {
        return DEFAULT_PORT;
    }

    public int getNAInstallScheduleID() {
        return iNAInstallScheduleID;
    }

    public void setNAInstallScheduleID(int iNAInstallScheduleID) {
        this.iNAInstallScheduleID = iNAInstallScheduleID;
    }

    public int getScheduleID() {
        return iScheduleID;
    }

    public void setScheduleID(int iScheduleID) {
        this.iScheduleID = iScheduleID;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    public int getInstallComponents() {
        return iInstallComp;
    }

    public void setInstallComponents(int iInstallComp) {
        this.iInstallComp = iInstallComp;
    }

    public short getCommType() {
        return sCommType;
    }

    public void setCommType(short sCommType) {
        this.sCommType = sCommType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getReinstall() {
        return bReinstall;
    }

    public void setReinstall(boolean bReinstall) {
        this.bReinstall = bReinstall;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getPassphrase() {
        return strPassphrase;
    }

    public void setPassphrase(String strPassphrase) {
        this.strPassphrase = strPassphrase;
    }

    public short getStatusType() {
        return sStatusType;
    }

    public void setStatusType(short sStatusType) {
        this.sStatusType = sStatusType;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<String> getStatusParams() {
        return statusParams;
    }

    public void setStatusParams(List<String> statusParams) {
        this.statusParams = statusParams;
    }

    public short getServices() {
        return sServices;
    }

    public void setServices(short sServices) {
        this.sServices = sServices;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int portNumber) {
        port = portNumber;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int gettFoundComputerID() {
        return tFoundComputerID;
    }

    public void settFoundComputerID(int tFoundComputerID) {
        this.tFoundComputerID = tFoundComputerID;
    }

    public String getUserProvidedLocation() {
        return userProvidedLocation;
    }

    public void setUserProvidedLocation(String userProvidedLocation) {
        this.userProvidedLocation = userProvidedLocation;
    }

    public String getUserProvidedProperty1() {
        return userProvidedProperty1;
    }

    public void setUserProvidedProperty1(String userProvidedProperty1) {
        this.userProvidedProperty1 = userProvidedProperty1;
    }

    public String getUserProvidedProperty2() {
        return userProvidedProperty2;
    }

    public void setUserProvidedProperty2(String userProvidedProperty2) {
        this.userProvidedProperty2 = userProvidedProperty2;
    }

    public String getUserProvidedProperty3() {
        return userProvidedProperty3;
    }

    public void setUserProvidedProperty3(String userProvidedProperty3) {
        this.userProvidedProperty3 = userProvidedProperty3;
    }

    @Override
    public Object clone() {
        // Builds the copy through the no-argument constructor and setters, not super.clone. The
        // class does not implement Cloneable, so Object.clone would throw
        // CloneNotSupportedException. No setter is called for guid, tFoundComputerID or
        // computerID, so the copy keeps their initial values.
        NativeComputer compClone = new NativeComputer();
        
        compClone.setNAInstallScheduleID(this.iNAInstallScheduleID);
        compClone.setScheduleID(this.iScheduleID);
        compClone.setHostName(this.hostName);
        compClone.setInstallLocation(this.installLocation);
        compClone.setUserID(this.userID);
        compClone.setInstallComponents(this.iInstallComp);
        compClone.setCommType(this.sCommType);
        compClone.setPassword(this.password);
        compClone.setReinstall(this.bReinstall);
        compClone.setInitScan(this.bInitScan);
        compClone.setCertFile(this.certFile);
        compClone.setDpassword(this.dpassword);
        compClone.setDuser(this.duser);
        compClone.setPassphrase(this.strPassphrase);
        compClone.setStatusMsg(this.statusMsg);
        compClone.setStatusType(this.sStatusType);
        compClone.setStatusCode(this.statusCode);

        // The copy gets a fresh list of fresh String objects, so a later change to either list
        // leaves the other alone. If statusParams is null, the empty backup list is dropped and
        // the copy's field stays null.
        List<String> backup = new ArrayList<String>();
        if (this.statusParams != null) {
            for (String param : this.statusParams) {
                backup.add(new String(param));
            }
            compClone.setStatusParams(backup);
        }
        // The rest are primitives or Strings; sharing a String reference is equivalent to copying
        // it, since Java Strings are immutable.
        compClone.setServices(this.sServices);
        compClone.setPort(this.port);
        compClone.setUserProvidedLocation(this.userProvidedLocation);
        compClone.setUserProvidedProperty1(this.userProvidedProperty1);
        compClone.setUserProvidedProperty2(this.userProvidedProperty2);
        compClone.setUserProvidedProperty3(this.userProvidedProperty3);
        compClone.setDeploymentTWStartHour(this.deploymentTWStartHour);
        compClone.setDeploymentTWStartMinute(this.deploymentTWStartMinute);
        compClone.setDeploymentTWEndHour(this.deploymentTWEndHour);
        compClone.setDeploymentTWEndMinute(this.deploymentTWEndMinute);

        return compClone;
    }

    public static NativeComputer getDefaultNativeComputer()
    // Default Native Deployment Settings
    {
        // The field initializers already give these two values, so the result has the same
        // settings as a plain new NativeComputer().
        NativeComputer defNativeComputer = new NativeComputer();

        defNativeComputer.setPort(DEFAULT_PORT);
        defNativeComputer.setCommType((short) 1);

        return defNativeComputer;
    }

    public boolean isEqual(Object otherNativeComp) {
        // The cast throws ClassCastException for an argument of another type. A null argument
        // throws NullPointerException when other.password is read.
        NativeComputer other = (NativeComputer) otherNativeComp;

        // Password and passphrase are compared after Encrypt.decrypt on both sides, so two stored
        // forms that decrypt to the same text compare equal. A null value skips decryption and
        // compares as null.
        String pswd = password != null ? Encrypt.decrypt(password) : password;
        String otherPswd = other.password != null ? Encrypt.decrypt(other.password) : other.password;
        String passph = strPassphrase != null ? Encrypt.decrypt(strPassphrase) : strPassphrase;
        String otherPassph = other.strPassphrase != null ? Encrypt.decrypt(other.strPassphrase) : other.strPassphrase;
        // Every condition must hold, and && stops at the first mismatch. statusParams match when
        // both are null or when List.equals holds.
        return
            iNAInstallScheduleID == other.iNAInstallScheduleID &&
                    iScheduleID == other.iScheduleID &&
                    Util.stringsEqual(hostName, other.hostName) &&
                    Util.stringsEqual(installLocation, other.installLocation) &&
                    iInstallComp == other.iInstallComp &&
                    sCommType == other.sCommType &&
                    Util.stringsEqual(userID, other.userID) &&
                    Util.stringsEqual(pswd, otherPswd) &&
                    bReinstall == other.bReinstall &&
                    bInitScan == other.bInitScan &&
                    Util.stringsEqual(duser, other.duser) &&
                    Util.stringsEqual(dpassword, other.dpassword) &&
                    Util.stringsEqual(certFile, other.certFile) &&
                    Util.stringsEqual(passph, otherPassph) &&
                    Util.stringsEqual(statusMsg, other.statusMsg) &&
                    Util.stringsEqual(statusCode, other.statusCode) &&
                    (statusParams != null && statusParams.equals(other.statusParams) || statusParams == null && other.statusParams == null) &&
                    sStatusType == other.sStatusType &&
                    port == other.port &&
                    sServices == other.sServices &&
                    Util.stringsEqual(userProvidedLocation, other.userProvidedLocation) &&
                    Util.stringsEqual(userProvidedProperty1, other.userProvidedProperty1) &&
                    Util.stringsEqual(userProvidedProperty2, other.userProvidedProperty2) &&
                    Util.stringsEqual(userProvidedProperty3, other.userProvidedProperty3) &&
					deploymentTWStartHour == other.deploymentTWStartHour &&
					deploymentTWStartMinute == other.deploymentTWStartMinute &&
					deploymentTWEndHour == other.deploymentTWEndHour &&
					deploymentTWEndMinute == other.deploymentTWEndMinute;
    }
    
    public int getComputerID() {
		// Starts at 0; set only through setComputerID, never by clone.
		return computerID;
	}

	public void setComputerID(int computerID) {
		this.computerID = computerID;
	}

	public short getDeploymentTWStartHour() {
		return deploymentTWStartHour;
	}
	
	public void setDeploymentTWStartHour(short deploymentTWStartHour) {
		this.deploymentTWStartHour = deploymentTWStartHour;
	}
	
	public short getDeploymentTWStartMinute() {
		return deploymentTWStartMinute;
	}
	
	public void setDeploymentTWStartMinute(short deploymentTWStartMinute) {
		this.deploymentTWStartMinute = deploymentTWStartMinute;
	}
	
	public short getDeploymentTWEndHour() {
		return deploymentTWEndHour;
	}
	
	public void setDeploymentTWEndHour(short deploymentTWEndHour) {
		this.deploymentTWEndHour = deploymentTWEndHour;
	}
	
	public short getDeploymentTWEndMinute() {
		return deploymentTWEndMinute;
	}
	
	public void setDeploymentTWEndMinute(short deploymentTWEndMinute) {
		this.deploymentTWEndMinute = deploymentTWEndMinute;
	}

}
