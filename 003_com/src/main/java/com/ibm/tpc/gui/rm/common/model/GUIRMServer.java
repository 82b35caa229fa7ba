package com.ibm.tpc.gui.rm.common.model;

import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.rm.api.RMServerStatus;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

public class GUIRMServer implements Serializable {
	
	private String internalId = null;			// rm server's id
	private Integer computerId = null;
	private String hostname = null;
	private String adminName = null;
	private String password = null;
	private String displayName = null;
	private String description = null;
	private Short detectable = null;
	private Integer domainId = null;
	/**
	 * @return Returns the domainId.
	 */
	public Integer getDomainId() {
		return domainId;
	}
	/**
	 * @param domainId The domainId to set.
	 */
	public void setDomainId(Integer domainId) {
		this.domainId = domainId;
	}
	/**
	 * @return Returns the detectable.
	 */
	public Short getDetectable() {
		return detectable;
	}
	/**
	 * @param detectable The detectable to set.
	 */
	public void setDetectable(Short detectable) {
		this.detectable = detectable;
	}
	private String softwareLevel = null;
	private String domain = null;
	private Timestamp updateTimestamp = null;
	/**
     * @return the updateTimestamp
     */
    public Timestamp getUpdateTimestamp() {
        return updateTimestamp;
    }
    /**
     * @param updateTimestamp the updateTimestamp to set
     */
    public void setUpdateTimestamp(Timestamp updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
    /**
	 * @return Returns the softwareLevel.
	 */
	public String getSoftwareLevel() {
		return softwareLevel;
	}
	/**
	 * @param softwareLevel The softwareLevel to set.
	 */
	public void setSoftwareLevel(String softwareLevel) {
		this.softwareLevel = softwareLevel;
	}
	/**
	 * Both statuses start as UNKNOWN, so an object made with the no-argument constructor never
	 * reports a null status.
	 */
	private RMConnectionStatus connectionStatus = RMConnectionStatus.UNKNOWN;
	private RMServerStatus serverStatus = RMServerStatus.UNKNOWN;
	private boolean autoHAdetectable = true;
	private Boolean active=null;
	/**
	 * @return Returns the serverStatus.
	 */
	public RMServerStatus getServerStatus() {
		return serverStatus;
	}
	/**
	 * @param serverStatus The serverStatus to set.
	 */
	public void setServerStatus(RMServerStatus serverStatus) {
		this.serverStatus = serverStatus;
	}

	public GUIRMServer () {	
	}
	/**
	 * Builds the GUI view of one RM server from a reporting attribute map. Keys missing from the
	 * map leave the matching field null, except ROLE, which is required, and the two status keys,
	 * which default to UNKNOWN.
	 */
	public GUIRMServer(HashMap srvAttr, String serverId) {		
		
		setInternalId(serverId);
		Integer tComputerId = (Integer)srvAttr.get("RM_SERVER_ID");
		setComputerId(tComputerId);
		String tHostname = (String)srvAttr.get("HOST");
		setHostname(tHostname);
		String tUserName = (String)srvAttr.get("USER_NAME");
		setAdminName(tUserName);
		String tPassword = (String)srvAttr.get("PASSWORD");
		setPassword(tPassword);
		String tLabel = (String)srvAttr.get("LABEL");
		setDisplayName(tLabel);
		String tDescr = (String)srvAttr.get("DESCRIPTION");
		setDescription(tDescr);
		Integer tDomainId = (Integer)srvAttr.get("RM_DOMAIN_ID");
		setDomainId(tDomainId);
		
		String tRole = (String)srvAttr.get("ROLE");
		// ROLE must be present: a missing key makes tRole null and this call throws a
		// NullPointerException. Only "A" in any case means active; every other value, including an
		// empty string, marks the server as standby.
		if (tRole.equalsIgnoreCase("A")) {
			setActive(new Boolean(true));
		} else {
			setActive(new Boolean(false));
		}
		
		// -1 stands for "no status in the map" and falls through to UNKNOWN. A stored value that
		// matches neither SUCCESS nor UNKNOWN maps to REFUSED, so any new connection code shows as
		// refused.
		short tConnStatus = -1;
		
		if (srvAttr.get("CONNECTION_STATUS") != null) {
			// The map value must be a Short; an Integer or other number type throws a
			// ClassCastException here.
			tConnStatus = ((Short)srvAttr.get("CONNECTION_STATUS"));
		}
		if (tConnStatus != -1) {
			
			if (tConnStatus == RMConnectionStatus.SUCCESS.toID()) {
				setConnectionStatus(RMConnectionStatus.SUCCESS);
			} else if (tConnStatus == RMConnectionStatus.UNKNOWN.toID()) {
				setConnectionStatus(RMConnectionStatus.UNKNOWN);
			} else {
				setConnectionStatus(RMConnectionStatus.REFUSED);
			}
		} else {
			setConnectionStatus(RMConnectionStatus.UNKNOWN);
		}
		
		// Same -1 convention as the connection status. Any HA_STATUS code not listed below ends as
		// UNKNOWN rather than failing.
		short tServerStatus = -1;		
		if (srvAttr.get("HA_STATUS") != null) {
			tServerStatus = ((Short)srvAttr.get("HA_STATUS"));
		}
		if (tServerStatus != -1) {
			if (tServerStatus == RMServerStatus.SYNCHRONIZED.toID()) {
				setServerStatus(RMServerStatus.SYNCHRONIZED);			
			} else if (tServerStatus == RMServerStatus.SYNCHRONIZED_PENDING.toID()){
				setServerStatus(RMServerStatus.SYNCHRONIZED_PENDING);			
			} else if (tServerStatus == RMServerStatus.DISCONNECTED.toID()){
				setServerStatus(RMServerStatus.DISCONNECTED);			
			} else if (tServerStatus == RMServerStatus.DISCONNECTED_CONSISTENT.toID()){
				setServerStatus(RMServerStatus.DISCONNECTED_CONSISTENT);			
			} else if (tServerStatus == RMServerStatus.NO_STANDBY.toID()){
				setServerStatus(RMServerStatus.NO_STANDBY);			
			} else if (tServerStatus == RMServerStatus.UNKNOWN.toID()){
				setServerStatus(RMServerStatus.UNKNOWN);			
			} else {
				setServerStatus(RMServerStatus.UNKNOWN);
			}
		} else {
			setServerStatus(RMServerStatus.UNKNOWN);
		}
        // DETECTABLE is stored as read, so it may be null; autoHAdetectable is not set here and
        // keeps its default of true.
        Short tDetect = (Short)srvAttr.get("DETECTABLE");
        setDetectable(tDetect);
        if (srvAttr.get("UPDATE_TIMESTAMP") != null) {
            Timestamp tUpdateTime = (Timestamp)srvAttr.get("UPDATE_TIMESTAMP");
            setUpdateTimestamp(tUpdateTime);
        } else {
            setUpdateTimestamp(null);
        }
	}
	/**
	 * @return Returns the adminName.
	 */
	public String getAdminName() {
		return adminName;
	}
	/**
	 * @param adminName The adminName to set.
	 */
	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Falls back to the host name when the label is null or empty, so a server without a label
		// still shows a readable name.
		if (getDisplayName() != null && getDisplayName().length() > 0) {
		return getDisplayName();
		} else {
			return getHostname();
		}
	}
	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * @return Returns the hostname.
	 */
	public String getHostname() {
		return hostname;
	}
	/**
	 * @param hostname The hostname to set.
	 */
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return Returns the id.
	 */
	public String getInternalId() {
		return internalId;
	}
	/**
	 * @param id The id to set.
	 */
	public void setInternalId(String id) {
		this.internalId = id;
	}
	/**
	 * @return Returns the connectionStatus.
	 */
	public RMConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}
	/**
	 * @param connectionStatus The connectionStatus to set.
	 */
	public void setConnectionStatus(RMConnectionStatus connectionStatus) {
		this.connectionStatus = connectionStatus;
	}
	/**
	 * @return Returns the isActive.
	 */
	public Boolean isActive() {
		return active;
	}
	
	public String getServerRole() {
		// isActive() returns a Boolean that is unboxed here, so a server built with the
		// no-argument constructor and never given setActive throws a NullPointerException.
		if(isActive()) {
			return GuiUtil.getString("RM_MGMT_ACTIVE_LABEL");
		} else {
			return GuiUtil.getString("RM_MGMT_STANDBY_LABEL");
		}
	}
	/**
	 * @param active The active flag to set.
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}
	/**
	 * @return Returns the autoHAdetectable.
	 */
	public boolean isAutoHAdetectable() {
		return autoHAdetectable;
	}
	/**
	 * @param autoHAdetectable The autoHAdetectable to set.
	 */
	public void setAutoHAdetectable(boolean autoHAdetectable) {
		this.autoHAdetectable = autoHAdetectable;
	}
	/**
	 * @return Returns the computerId.
	 */
	public Integer getComputerId() {
		return computerId;
	}
	/**
	 * @param computerId The computerId to set.
	 */
	public void setComputerId(Integer computerId) {
		this.computerId = computerId;
	}
	/**
	 * @return Returns the domain.
	 */
	public String getDomain() {
		return domain;
	}
	/**
	 * @param domain The domain to set.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}	
}
