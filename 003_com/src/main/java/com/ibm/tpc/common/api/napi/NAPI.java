package com.ibm.tpc.common.api.napi;

import com.ibm.tpc.common.api.DeviceConnection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Data object containing all the information required to connect to an NAPI. The object
 * inherits the basic device connection information and adds some management information such
 * as a unique id, a secondary and a third IP address, the last event time and the
 * SSH keys information.
 */
public class NAPI extends DeviceConnection implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = -3281431282407400280L;
	
	/**
	 * <code>NAPI_IP</code> - The primary (high-order) CLI IP address
	 */
	private String napiIP = null;
	
	/**
	 * <code>SECONDARY_CLI_IP</code> - The secondary CLI address
	 */
	private String secondaryIP = null;

	/**
	 * <code>STATUS</code> - status within the circle
	 */
	private SSConnectionInfoStatus status = null;
	
	/**
	 * <code>CLI_ID</code> - A unique identifier of the CLI
	 */
	private Integer cliId = null;
    
    /**
     * <code>LAST_EVENT_TIME</code> - A time stamp of the last event.
     */
    private Calendar lastEventTime = null;
    
    /**
     * <code>SSH_KEYS_INFO</code> - <code>UploadSshKeysInfo</code> uploadSSHKeysInfo
     */
    private UploadSshKeysInfo sshKeysInfo = null;

	/**
	 * The constant for SSH password based authentication
	 */
	public static final String PASSWORD_AUTH = "password";
	
	/**
	 * The constant for SSH key based authentication
	 */
	public static final String PUBLICKEY_AUTH = "publickey";
	
	/**
	 * <code>name_format</code> byte for a NAS device
	 */
    private short nameFormat;

    /*
     * <code>internalId</code> String internal id of the device
     */
    private String internalId;

    /**
     * <code>subsystemDisplayName</code> to display fs name, ds type name and sonas pack name as a single string
     */
    private String subsystemDisplayName;

    /*
     * Capability ID of the device.
     */
    private int capabilityId = -1;

    
    /*
     * String for code level code of the CLI of the NAS device
     */
    private String codeLevel;

	
	// --- Third ip support --- 
	
	private String thirdIP = null;
	
	/**
	 * Third address; rearrangeIPs moves it together with the primary and secondary ones.
	 */
	public String getThirdIP() {
		return thirdIP;
	}


	public void setThirdIP(String thirdIP) {
		this.thirdIP = thirdIP;
	}
	
	
	// --- Device details of the newer collectors ---

	/** The device type of a third-party system (T_RES_REGISTERED_NAPI.SPECIFIC_DEVICE_TYPE). */
	private String specificDeviceType = null;
	/** The REST port and protocol of the device; the collector's defaults, HTTP on port 80, until set. */
	private Integer port = 80;
	private String protocol = "HTTP";
	/** Serial number, machine type and model number of the storage system the NAPI is the data source of. */
	private String serialNumber = null;
	private String machineType = null;
	private String modelNumber = null;

	public String getSpecificDeviceType() {
		return specificDeviceType;
	}

	public void setSpecificDeviceType(String specificDeviceType) {
		this.specificDeviceType = specificDeviceType;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getMachineType() {
		return machineType;
	}

	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	//----------------------------------------------------------------------------------------------------------------
	
	/**
	 * The secondary NAPI entry.
	 */
	NAPI secondaryNapi = null;
	
	/**
	 * @return the napiIp
	 */
	public String getNapiIP() {
		// Primary address; rearrangeIPs may replace it with the address stored in the database.
		return napiIP;
	}

	/**
	 * @param napiIp
	 *            the napiIp to set
	 */
	public void setNapiIP(String napiIp) {
		this.napiIP = napiIp;

	}

    /**
     * Returns the status within the circle
     * 
     * @return The status within the circle
     */
	public SSConnectionInfoStatus getStatus() {
		return status;
	}

    /**
     * Gets the unique CLI ID that is used by the management systems.
     * 
     * @return The unique identifier
     */
    public Integer getCliId() {
        return cliId;
    }

    /**
     * Set the status within the circle
     * 
     * @param pStatus
     *            The status value to set
     */
	public void setStatus(SSConnectionInfoStatus pStatus) {
		status = pStatus;
	}

    /**
     * Sets the CLI ID (unique identifier).
     * 
     * @param cliId
     *            The unique identifier
     */
    public void setCliId(Integer cliId) {
        this.cliId = cliId;
    }


    /**
     * Gets the secondary CLI IP address
     * 
     * @return The secondary CLI IP address
     */
    public String getSecondaryIP() {
		return secondaryIP;
	}

    /**
     * Set the secondary CLI IP addresses
     * @param secondaryIP
     *            The secondary CLI IP address
     */
    public void setSecondaryIP(String secondaryIP) {
		this.secondaryIP = secondaryIP;
	}
    
    /**
     * Get the <code>lastEventTime</code> of this device.
     * 
     * @return <code>lastEventTime</code>
     */
    public Calendar getLastEventTime(){
        return lastEventTime;
    }
    
    /**
     * Set the <code>lastEventTime</code> of this device.
     * 
     * @param lastEventTime <code>lastEventTime</code>
     */
    public void setLastEventTime(Calendar lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    
    /**
     * Get the <code>uploadSshKeysInfo</code> of this device.
     * 
     * @return <code>uploadSshKeysInfo</code>
     */
    public synchronized UploadSshKeysInfo getSshKeysInfo(){
        // SSH key info, internal id, name format, capability id and code level are read and
        // written under this object's lock.
        return sshKeysInfo;
    }
    
    /**
     * Set the <code>uploadSshKeysInfo</code> of this device.
     * 
     */
    public synchronized void setSshKeysInfo(UploadSshKeysInfo sshKeysInfo) {
        this.sshKeysInfo = sshKeysInfo;
    }

    /**
     * get the name_format of a NAS device.
     */
    public synchronized short getNameFormat() {
    	return this.nameFormat;
    }
    
    /**
     * set the name_format byte of a NAS device
     * 0 for short file system name; 1 for long file system name, 2 for short ns name
    */
    public synchronized void setNameFormat(short nameFormat) {
        // Stored as given; no range check is done on the value.
        this.nameFormat = nameFormat;
    }

   /**
    * Get internalId
    */
    public synchronized String getInternalId() {
        return this.internalId;
    }

    /**
     * Set internalId 
    */
    public synchronized void setInternalId( String internalId ) {
        this.internalId = internalId;
    }

    /**
     * Get subsystemDisplayName
     */
    public String getSubsystemDisplayName() {
        // Unlike its neighbours, this accessor is not synchronized.
        return this.subsystemDisplayName ;
    }
    
    /**
     * Set subsystemDisplayName
     */
    public void setSubsystemDisplayName( String subsystemDisplayName ) {
        this.subsystemDisplayName = subsystemDisplayName;
    }

    /**
     * Get capabilityId
     */
    public synchronized int getCapabilityId() {
        // Set to -1 until a capability is assigned.
        return this.capabilityId;
    }

    /**
     * Set capabilityId
    */
    public synchronized void setCapabilityId( int capId ) {
        this.capabilityId = capId;
    }
    
    /**
     * get the SONAS codeLevel of the CLI a NAS device
     */
    public synchronized String getCodeLevel() {
    	return this.codeLevel;
    }
    
    /**
     * set the SONAS codeLevel of the CLI a NAS device
    */
    public synchronized void setCodeLevel( String codeLevel ) {
        this.codeLevel = codeLevel;
    }

    /**
     * <code>matches</code> - method to compare ourselves with a potential dup CLI
     * 
     * @return <code>boolean</code> - true if matches
     */
	public boolean matches(NAPI pCli) {
		// a null CLI never matches
		if (pCli == null)
			return false;
		
		// as soon as we have any mismatch - return false
        return (areStringsEqual(this.getNapiIP(), pCli.getNapiIP()) &&
                this.getDeviceType() == pCli.getDeviceType() &&
                areStringsEqual(this.getUserId(), pCli.getUserId()) &&
                areStringsEqual(this.getPassword(), pCli.getPassword()) &&
                areStringsEqual(this.getDisplayName(), pCli.getDisplayName()) &&
                areStringsEqual(this.getDescription(), pCli.getDescription()) &&
                this.getProbingAgentId() != null && pCli.getProbingAgentId() != null &&
                this.getProbingAgentId().compareTo(pCli.getProbingAgentId()) == 0);

    }
	
	/**
	 * <code>areStringsEqual</code> - compares 2 strings given that one can
	 * also be null.
	 * 
	 * @param pS1 <code>String</code> the first string
	 * @param pS2 <code>String</code> the second string
	 * 
	 * @return <code>boolean</code> true if both null or blank, or equal
	 */
	private boolean areStringsEqual(String pS1, String pS2) {
		// for Strings, null is equal to a blank string
		boolean mNullOrEmpty1 = pS1 == null || pS1.trim().length() == 0;
		// Null and whitespace-only strings count as the same empty value, so " " matches null.
		boolean mNullOrEmpty2 = pS2 == null || pS2.trim().length() == 0;
		
		// we don't know much about the result because one or both are blank
		// compare the boolean null or empty results
		if (mNullOrEmpty1 || mNullOrEmpty2)
			return mNullOrEmpty1 == mNullOrEmpty2;
		
		// not null or empty for both of them - straight comparison
		return pS1.equals(pS2);
	}


	/**
	 * Uses the same fields as equals, so equal objects give equal hashes. sshKeysInfo, internalId,
	 * subsystemDisplayName, codeLevel and secondaryNapi are left out of both.
	 */
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((cliId == null) ? 0 : cliId.hashCode());
        result = prime * result + ((napiIP == null) ? 0 : napiIP.hashCode());
        result = prime * result
                + ((lastEventTime == null) ? 0 : lastEventTime.hashCode());
        result = prime * result
                + ((secondaryIP == null) ? 0 : secondaryIP.hashCode());
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        // The short nameFormat is widened to int before it is added.
        result = prime * result + nameFormat;
        result = prime * result + capabilityId;
        result = prime * result + ((thirdIP == null) ? 0 : thirdIP.hashCode());
        return result;
    }


    /**
     * Field-wise equality that differs from matches(), which instead compares credentials, display
     * data and the probing agent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Checks the inherited DeviceConnection fields first, so any difference there ends the
        // comparison.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof NAPI))
            return false;
        NAPI other = (NAPI) obj;
        if (cliId == null) {
            if (other.cliId != null)
                return false;
        }
        else if (!cliId.equals(other.cliId))
            return false;
        if (napiIP == null) {
            if (other.napiIP != null)
                return false;
        }
        else if (!napiIP.equals(other.napiIP))
            return false;
        if (lastEventTime == null) {
            if (other.lastEventTime != null)
                return false;
        }
        else if (!lastEventTime.equals(other.lastEventTime))
            return false;
        if (secondaryIP == null) {
            if (other.secondaryIP != null)
                return false;
        }
        else if (!secondaryIP.equals(other.secondaryIP))
            return false;
        if (status == null) {
            if (other.status != null)
                return false;
        }
        else if (!status.equals(other.status))
            return false;
        // Primitive fields are compared directly; the object fields before and after need a null
        // check first.
        if (nameFormat != other.nameFormat)
            return false;
        if (capabilityId != other.capabilityId)
            return false;
        if (thirdIP == null) {
            if (other.thirdIP != null)
                return false;
        }
        else if (!thirdIP.equals(other.thirdIP))
            return false;
        return true;
    }


	/**
	 * <code>cr</code> - System line separator
	 */
	static final String cr = System.getProperty("line.separator");
	/**
	 * Separates fields in toString; each separator is followed by the system line separator cr.
	 */
	static final char cm = ',';

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Each field is written as "name = value" on its own line; null values are written as the
		// text "null".
		sb.append(this.getClass().getSimpleName()).append('[').append(cr).append(super.toString())
				.append(cm).append(cr).append("cliId = ").append(this.getCliId())
				.append(cm).append(cr).append("lastEventTime = ").append(this.getLastEventTime())
				.append(cm).append(cr).append("napiIP = ").append(this.getNapiIP())
				.append(cm).append(cr).append("secondaryIP = ").append(this.getSecondaryIP())
				.append(cm).append(cr).append("sshKeysInfo = ").append(this.getSshKeysInfo())
				.append(cm).append(cr).append("deviceType = ").append(this.getDeviceType())
				.append(cm).append(cr).append("status = ").append(this.getStatus())
				.append(cm).append(cr).append("nameFormat = ").append(this.getNameFormat())
				.append(cm).append(cr).append("internalId = ").append(this.getInternalId())
				.append(cm).append(cr).append("subsystemDisplayName = ").append(this.getSubsystemDisplayName())
				.append(cm).append(cr).append("capabilityId = ").append(this.getCapabilityId())
				.append(cm).append(cr).append("codeLevel = ").append(this.getCodeLevel())
				.append(cm).append(cr).append("thirdIP = ").append(this.getThirdIP())
				.append(cm).append(cr).append(']');
		return sb.toString();
	}
	
	
	/**
	 * Moves the primary ip-address of the given NAPI retrieved from the DB to the front
	 * of this object's ip-addresses and updates them accordingly
	 */
	public void rearrangeIPs( NAPI dbnapi ) {   

		// Holds exactly three slots (primary, secondary, third), and any of them may be null.
		ArrayList<String> ipArray = new ArrayList<String>();
			
			
		ipArray.add( this.napiIP );
		ipArray.add( this.secondaryIP );
		ipArray.add( this.thirdIP );

		// Without a database address, or when it is already the primary one, the addresses are
		// left as they are.
		String dbIP = dbnapi.getNapiIP();
		if ( dbIP != null && !dbIP.equals(this.napiIP) ) {
			// remove(Object) takes out only the first matching entry; if dbIP is not among the
			// three, nothing is removed and the list grows to four.
			ipArray.remove( dbIP ); 

			// Example: [A, B, C] with dbIP C becomes [A, B] and then [C, A, B]; with an unknown D
			// it becomes [D, A, B, C], and C is dropped below.
			ipArray.add( 0, dbIP );

			// Only indexes 0 to 2 are written back, so a fourth entry is discarded.
			this.setNapiIP( ipArray.get( 0 ) );
			this.setSecondaryIP( ipArray.get( 1 ) );
			this.setThirdIP( ipArray.get( 2 ) );
		}
	}


	/**
	 * Holds another NAPI; it is not part of equals, hashCode or toString.
	 */
	public NAPI getSecondaryNapi() {
		return this.secondaryNapi;
	}


	public void setSecondaryNapi(NAPI secondaryNapi) {
		this.secondaryNapi = secondaryNapi;
	}
}
/* END OF FILE */
