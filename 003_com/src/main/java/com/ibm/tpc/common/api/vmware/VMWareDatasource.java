package com.ibm.tpc.common.api.vmware;

import java.io.Serializable;
import java.sql.Timestamp;

public class VMWareDatasource implements Serializable {
	static final long serialVersionUID = 713007526555803011L;

	/**
	 *Product ID of unknown products 
	 */
	public static final short PRODUCT_UNKNOWN = -1;
	
	/**
	 *Product ID of Virtual Center
	 */
	public static final short PRODUCT_VIRTUAL_CENTER = 0;

	/**
	 *Product ID of ESX
	 */
	public static final short PRODUCT_ESX = 1;
	
	/**
	 *SSL Protocol is used. Can be used as value of #setSSL(boolean)
	 */
	public final static boolean PROTOCOL_SSL = true;
	
	/**
	 *Status constant describing a successful connect to VMWare instance. 
	 */
	public static final short STATUS_SUCCESS = 0;
	
	/**
	 *Status constant describing that no username/password has been configured for this instance. 
	 */
	public static final short STATUS_UNCONFIGURED = 1;

	/**
	 *Status constant describing that the connection status for this instance is not (yet) known. 
	 */
	public static final short STATUS_UNKNOWN = 2;
	
	/**
	 *Status constant describing a timeout while trying to connect. 
	 */
	public static final short STATUS_TIMEOUT = 4;

	/**
	 *Status constant describing a connection refused from the datasource host. 
	 */
	public static final short STATUS_REFUSED = 5;
	
	/**
	 *Status constant describing a Login failed status. 
	 */
	public static final short STATUS_LOGIN_FAILED = 6;
	
	/**
	 * Status constant describing a datasource that is being deleted
	 */
	public static final short STATUS_PENDING_DELETION = -1;

	private int uniqueId;
	private String host;
	/**
	 * The default of 443 is replaced by the constructors, which always assign the port argument.
	 */
	private int port = 443;
	private boolean protocol;
	private String user;
	private String password;
	private String label;
	private String description;
	private short type;
	private String softwareFullName;
	private String softwareVersion;
	private String apiVersion;
	private VMWareConnectionStatus connectionStatus;
	private Timestamp statusTimestamp;
	private String build;
	private int sdkServVer = -1;
	
    /**
     * The short status is resolved through VMWareConnectionStatus.getStatus, so an unknown code
     * becomes UNKNOWN. build and sdkServVer are not set here and keep their defaults (null, -1).
     */
    public VMWareDatasource(int uniqueId, String host, boolean protocol, int port, String user, String password, String label, String description, short type, String softwareFullName, String softwareVersion, String apiVersion, short connectionStatus, Timestamp statusTimestamp) {
        this.host = host;
        this.uniqueId = uniqueId;
        this.protocol = protocol;
        this.port = port;
        this.user = user;
        this.password = password;
        this.label = label;
        this.description = description;
        this.type = type;
        this.softwareFullName = softwareFullName;
        this.softwareVersion = softwareVersion;
        this.connectionStatus = VMWareConnectionStatus.getStatus(connectionStatus);
        this.apiVersion = apiVersion;
        this.statusTimestamp = statusTimestamp;
    }

    public VMWareDatasource(String host, boolean protocol, int port, String user, String password, String label, String description, short type, String softwareFullName, String softwareVersion, String apiVersion, short connectionStatus, Timestamp statusTimestamp) {
        this.host = host;
        // Without an ID argument, the datasource gets -1 as its unique ID.
        this.uniqueId = -1;
        this.protocol = protocol;
        this.port = port;
        this.user = user;
        this.password = password;
        this.label = label;
        this.description = description;
        this.type = type;
        this.softwareFullName = softwareFullName;
        this.softwareVersion = softwareVersion;
        this.connectionStatus = VMWareConnectionStatus.getStatus(connectionStatus);
        this.apiVersion = apiVersion;
        this.statusTimestamp = statusTimestamp;
    }
    
    public VMWareConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }
    /**
     *@param connectionStatus connectionStatus to set
     */
    public void setConnectionStatus(VMWareConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }
    /**
     *@return Returns The description.
     */
    public String getDescription() {
        return description;
    }
    /**
     *@param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     *@return Returns the host.
     */
    public String getHost() {
        return host;
    }
    /**
     *@param host The host to set.
     */
    public void setHost(String host) {
        this.host = host;
    }
    /**
     *@return Returns the label.
     */
    public String getLabel() {
        return label;
    }
    /**
     *@param label The label to set.
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     *@return Returns the password.
     */
    public String getPassword() {
        return password;
    }
    /**
     *@param password The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     *@return Returns the protocol.
     */
    public boolean isSSL() {
        return protocol;
    }
    /**
     *@param protocol The protocol to set.
     */
    public void setSSL(boolean protocol) {
        this.protocol = protocol;
    }
    /**
     *@return Returns the softwareFullName.
     */
    public String getSoftwareFullName() {
        return softwareFullName;
    }
    /**
     *@param softwareFullName The softwareFullName to set.
     */
    public void setSoftwareFullName(String softwareFullName) {
        this.softwareFullName = softwareFullName;
    }
    /**
     *@return Returns the softwareVersion.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }
    /**
     *@param softwareVersion The softwareVersion to set.
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
    /**
    *@return Returns the type.
     */
    public short getType() {
        return type;
    }
    /**
     *@param type The type to set.
     */
    public void setType(short type) {
        this.type = type;
    }
    /**
     *@return Returns the user.
     */
    public String getUser() {
        return user;
    }
    /**
     *@param user The user to set.
     */
    public void setUser(String user) {
        this.user = user;
    }
    /**
     *@return Returns the apiVersion.
     */
    public String getApiVersion() {
        return apiVersion;
    }
    /**
     *@param apiVersion The apiVersion to set.
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }
    /**
     *@return Returns the build.
     */
    public String getBuild() {
        return build;
    }
    /**
     *@param build The build to set.
     */
    public void setBuild(String build) {
        this.build = build;
    }
	/**
	 * @return Returns the uniqueId.
	 */
	public int getUniqueId() {
		return uniqueId;
	}
	/**
	 * @param uniqueId The uniqueId to set.
	 */
	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	/**
	 * @return String representation of the productType.
	 */
	public String getProductTypeIdentifier() {
		String mResult = null;
		
		// Both PRODUCT_UNKNOWN and any other unrecognized type map to "PRODUCT_UNKNOWN".
		switch(type) {
		case PRODUCT_VIRTUAL_CENTER: 
			mResult="VC";
			break;
		case PRODUCT_ESX:
			mResult="esx";
			break;	
		default:
			mResult = "PRODUCT_UNKNOWN";
			break;
		}
		
		return mResult;
	}
	
	/**
	 * Timestamp when a new connection status has been set.
	 * @return Returns the statusTimestamp.
	 */
	public Timestamp getStatusTimestamp() {
		return statusTimestamp;
	}
	/**
	 * Set the timestamp for configuration time or when the new connection status was set.
	 * @param statusTimestamp The statusTimestamp to set.
	 */
	public void setStatusTimestamp(Timestamp statusTimestamp) {
		this.statusTimestamp = statusTimestamp;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer mBuffer = new StringBuffer(getClass().getName());
		mBuffer.append(": ID: ").append(getUniqueId());
		mBuffer.append(", Host: ").append(getHost());
		mBuffer.append(", Port: ").append(getPort());
		mBuffer.append(", User: ").append(getUser());
		mBuffer.append(", SSL: ").append(isSSL());
		mBuffer.append(", Status: ").append(getConnectionStatus());
		return mBuffer.toString();
	}
	
	
	/**
	 *Port on which the requests are sent
	 *Default: 443 
	 */
	public int getPort() {
		return port;
	}

	/**
	 *Port on which the requests are sent
	 *Default: 443 
	 */
	public void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * SDK server version
	 */
	public int getSDKServVer() {
		return sdkServVer;
	}

	/**
	 * SDK server version
	 */
	public void setSDKServVer(int sdkServVer) {
		this.sdkServVer = sdkServVer;
	}   

	
	/**
	 * Compares connection settings and descriptive text only. uniqueId, type, versions, build and
	 * status are ignored. The negated XOR is true only when both SSL flags agree.
	 */
	public boolean isEqual(VMWareDatasource pVMWareDS) {
		boolean mSameDS = false;
		
		if (pVMWareDS == null) {
			mSameDS = false;
		} 
		else 
			mSameDS = (areStringsEqual(getHost(), pVMWareDS.getHost()) && getPort()==pVMWareDS.getPort() && !(isSSL()^pVMWareDS.isSSL()) && areStringsEqual(getUser(), pVMWareDS.getUser()) && areStringsEqual(getPassword(), pVMWareDS.getPassword()) && areStringsEqual(getLabel(),pVMWareDS.getLabel()) && areStringsEqual(getDescription(), pVMWareDS.getDescription()));
		
		return mSameDS;
	}
	
	/**
	 * Null, empty and whitespace-only strings all count as equal to each other. Other strings must
	 * match exactly: case-sensitive and untrimmed, so " a" and "a" differ.
	 */
	private boolean areStringsEqual(String pS1, String pS2) {
		boolean mNullOrEmpty1 = (pS1==null || pS1.trim().length()==0);
		boolean mNullOrEmpty2 = (pS2==null || pS2.trim().length()==0);
		
		return (!mNullOrEmpty1 && !mNullOrEmpty2) ? pS1.equals(pS2) : (mNullOrEmpty1==mNullOrEmpty2);
	}
}
