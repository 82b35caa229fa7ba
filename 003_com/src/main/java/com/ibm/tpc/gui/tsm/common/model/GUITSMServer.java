package com.ibm.tpc.gui.tsm.common.model;

import com.ibm.tpc.tsm.api.TSMConnectionStatus;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Serializable holder for one server's connection details and attributes. Every field may be null
 * unless a constructor or setter fills it.
 */
public class GUITSMServer implements Serializable{
	
	private String     hostname             = null;
    private Integer    port                 = null;
    private String     description          = null;
    private String     adminId              = null;
    private String     password             = null;
    
	private String     internalId           = null;
	private Integer    computerId           = null;
	private String     name                 = null;
	private String     label                = null;
	private String     type                 = null;
	private String     guid                 = null;
	private String     platform             = null;
	private Integer    version              = null;
	private Integer    release              = null;
	private Integer    level                = null;
	private Integer    sublevel             = null;
	private TSMConnectionStatus connectionStatus     = null;
	private String     licensecompliance    = null;
	private String     userAttrib1          = null;
	private String     userAttrib2          = null;
	private String     userAttrib3          = null;
	private Integer    nodeCount            = null;
	/**
	 * These three fields have no explicit initializer. As object references they still start as
	 * null, like the rest.
	 */
	private Long    numFilesTotal;
	private Long    physMbTotal;
	private Long    logicalMbTotal;
	private Short     detecable = null;

	
	private Timestamp updateTimestamp       = null;  //timestamp

	public GUITSMServer () {
	}

	/**
	 * Builds only the connection fields. Every other attribute is left null, and toString falls
	 * back to the hostname.
	 */
	public GUITSMServer (String bHostname,
			                    Integer bPort,
			                    String bAdminId,
			                    String bPassword
			                    ) {
		setHostname(bHostname);
		setPort(bPort);
		setAdminId(bAdminId);
		setPassword(bPassword);
	}
	
	/**
	 * Fills the object from a map keyed by column-style names. Each value is cast directly. A
	 * missing key gives null, but a value of another type throws ClassCastException. For example,
	 * a Long stored under "PORT" fails at the Integer cast.
	 */
	public GUITSMServer (HashMap srvAttr, 
			                  String   serverId) {
		setInternalId( serverId);
		
		Integer tComputerId = (Integer)srvAttr.get("COMPUTER_ID");
		setComputerId(tComputerId);
		
		String tHostname = (String)srvAttr.get("HOST");
		setHostname(tHostname);
		
		Integer tPort = (Integer)srvAttr.get("PORT");
		setPort(tPort);
		
		String tUserName = (String)srvAttr.get("USER_NAME");
		setAdminId(tUserName);
		
		String tPassword = (String)srvAttr.get("PASSWORD");
		setPassword(tPassword);
		
		String tName = (String)srvAttr.get("NAME");
		setName(tName);
		
		String tLabel = (String)srvAttr.get("LABEL");
		setLabel(tLabel);
		
		String tDescr = (String)srvAttr.get("DESCRIPTION");
		setDescription(tDescr);
		
		String tType = (String)srvAttr.get("TYPE");
		setType(tType);
		
		String tGuid = (String)srvAttr.get("GUID");
		setGuid(tGuid);
		
		String tPlatform = (String)srvAttr.get("PLATFORM");
		setPlatform(tPlatform);
		
		Integer tVersion = (Integer)srvAttr.get("VERSION");
		setVersion(tVersion);
		
		Integer tRelease = (Integer)srvAttr.get("RELEASE");
		setRelease(tRelease);
		
		Integer tLevel = (Integer)srvAttr.get("LEVEL");
		setLevel(tLevel);
		
		Integer tSublevel = (Integer)srvAttr.get("SUBLEVEL");
		setSublevel(tSublevel);
		
		// -1 marks the case where no status was supplied. CONNECTION_STATUS must be a Short, or
		// the cast fails.
		short tConnStatus = -1;
		if (srvAttr.get("CONNECTION_STATUS") != null) {
			tConnStatus = ((Short)srvAttr.get("CONNECTION_STATUS")).shortValue();
		}
		
		// Any status id that is neither SUCCESS nor UNKNOWN is shown as REFUSED. An absent status
		// becomes UNKNOWN, so connectionStatus is never null after this constructor.
		if (tConnStatus != -1) {
			if (tConnStatus == TSMConnectionStatus.SUCCESS.toID()) {
				setConnectionStatus(TSMConnectionStatus.SUCCESS);
			} else if (tConnStatus == TSMConnectionStatus.UNKNOWN.toID()) {
				setConnectionStatus(TSMConnectionStatus.UNKNOWN);
			} else {
				setConnectionStatus(TSMConnectionStatus.REFUSED);
			}
		} else {
			setConnectionStatus(TSMConnectionStatus.UNKNOWN);
		}

		String tLicense = (String)srvAttr.get("LICENSECOMPLIANCE");
		setLicensecompliance(tLicense );
		String tUserAttr1 = (String)srvAttr.get("USER_ATTRIB1");
		setUserAttrib1(tUserAttr1);
		String tUserAttr2 = (String)srvAttr.get("USER_ATTRIB2");
		setUserAttrib2(tUserAttr2);
		String tUserAttr3 = (String)srvAttr.get("USER_ATTRIB3");
		setUserAttrib3(tUserAttr3);
		Integer tNodeCount = (Integer)srvAttr.get("NODE_COUNT");
		setNodeCount(tNodeCount);
		
		Long tNumFiles = (Long)srvAttr.get("NUM_FILES_TOTAL");
		setNumFilesTotal(tNumFiles);
		
		Long tPhysMb = (Long)srvAttr.get("PHYSICAL_MB_TOTAL");
		setPhysMbTotal(tPhysMb);
		
		Long tLogMb = (Long)srvAttr.get("LOGICAL_MB_TOTAL");
		setLogicalMbTotal(tLogMb);
		
		// The map key is spelled "DETECTABLE", while the field and accessor keep the name
		// "detecable".
		Short tDetect = (Short)srvAttr.get("DETECTABLE");
		
		setDetecable(tDetect);
		
	    // A null timestamp is set explicitly, so any earlier value is cleared.
	    if(srvAttr.get("UPDATE_TIMESTAMP")!=null){
	    	Timestamp tUpdateTime = (Timestamp)srvAttr.get("UPDATE_TIMESTAMP");
	    	setUpdateTimestamp(tUpdateTime);
	    } else {
	    	setUpdateTimestamp(null);
	    }

		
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
	 * Builds "level.sublevel.release", e.g. level 7, sublevel 1, release 3 gives "7.1.3". Each
	 * later part appears only if the earlier one is present. A null level gives "", and a null
	 * sublevel drops the release too. The version field is not part of this string.
	 */
	public String getSoftwareLevel() {
		String retval = "";
		if (level!= null) {
			retval = retval.concat(level.toString());
			if (sublevel!= null) {
				retval = retval.concat(".").concat(sublevel.toString());
				if (release != null) {
					retval = retval.concat(".").concat(release.toString());
				}
			}
		}
		return retval;
	}
	/**
	 * @return Returns the userId.
	 */
	public String getAdminId() {
		return adminId;
	}
	/**
	 * @param userId The userId to set.
	 */
	public void setAdminId(String userId) {
		this.adminId = userId;
	}
	
    /**
     * @return Returns the hostName.
     */
    public String getHostname() {
        return hostname;
    }
    /**
     * @param hostname The host name to set.
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
	public Integer getPort() {
		return port;
	}
	/**
	 * @return Returns the internalId.
	 */
	public String getInternalId() {
		return internalId;
	}
	/**
	 * @param internalId The internalId to set.
	 */
	public void setInternalId(String internalId) {
		this.internalId = internalId;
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
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setPort(Integer port) {
		this.port = port;
	}
	/**
	 * @return Returns the connectionStatus.
	 */
	public TSMConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}
	/**
	 * @param connectionStatus The connectionStatus to set.
	 */
	public void setConnectionStatus(TSMConnectionStatus connectionStatus) {
		this.connectionStatus = connectionStatus;
	}
	/**
	 * @return Returns the detecable.
	 */
	public Short getDetecable() {
		return detecable;
	}
	/**
	 * @param detecable The detecable to set.
	 */
	public void setDetecable(Short detecable) {
		this.detecable = detecable;
	}
	/**
	 * @return Returns the guid.
	 */
	public String getGuid() {
		return guid;
	}
	/**
	 * @param guid The guid to set.
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * @return Returns the level.
	 */
	public Integer getLevel() {
		return level;
	}
	/**
	 * @param level The level to set.
	 */
	public void setLevel(Integer level) {
		this.level = level;
	}
	/**
	 * @return Returns the licensecompliance.
	 */
	public String getLicensecompliance() {
		return licensecompliance;
	}
	/**
	 * @param licensecompliance The licensecompliance to set.
	 */
	public void setLicensecompliance(String licensecompliance) {
		this.licensecompliance = licensecompliance;
	}
	/**
	 * @return Returns the logicalMbTotal.
	 */
	public Long getLogicalMbTotal() {
		return logicalMbTotal;
	}
	/**
	 * @param logicalMbTotal The logicalMbTotal to set.
	 */
	public void setLogicalMbTotal(Long logicalMbTotal) {
		this.logicalMbTotal = logicalMbTotal;
	}
	/**
	 * @return Returns the nodeCount.
	 */
	public Integer getNodeCount() {
		return nodeCount;
	}
	/**
	 * @param nodeCount The nodeCount to set.
	 */
	public void setNodeCount(Integer nodeCount) {
		this.nodeCount = nodeCount;
	}
	/**
	 * @return Returns the numFilesTotal.
	 */
	public Long getNumFilesTotal() {
		return numFilesTotal;
	}
	/**
	 * @param numFilesTotal The numFilesTotal to set.
	 */
	public void setNumFilesTotal(Long numFilesTotal) {
		this.numFilesTotal = numFilesTotal;
	}
	/**
	 * @return Returns the physMbTotal.
	 */
	public Long getPhysMbTotal() {
		return physMbTotal;
	}
	/**
	 * @param physMbTotal The physMbTotal to set.
	 */
	public void setPhysMbTotal(Long physMbTotal) {
		this.physMbTotal = physMbTotal;
	}
	/**
	 * @return Returns the platform.
	 */
	public String getPlatform() {
		return platform;
	}
	/**
	 * @param platform The platform to set.
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	/**
	 * @return Returns the release.
	 */
	public Integer getRelease() {
		return release;
	}
	/**
	 * @param release The release to set.
	 */
	public void setRelease(Integer release) {
		this.release = release;
	}
	/**
	 * @return Returns the sublevel.
	 */
	public Integer getSublevel() {
		return sublevel;
	}
	/**
	 * @param sublevel The sublevel to set.
	 */
	public void setSublevel(Integer sublevel) {
		this.sublevel = sublevel;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return Returns the updateTimestamp.
	 */
	public Timestamp getUpdateTimestamp() {
		return updateTimestamp;
	}
	/**
	 * @param updateTimestamp The updateTimestamp to set.
	 */
	public void setUpdateTimestamp(Timestamp updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
	/**
	 * @return Returns the userAttrib1.
	 */
	public String getUserAttrib1() {
		return userAttrib1;
	}
	/**
	 * @param userAttrib1 The userAttrib1 to set.
	 */
	public void setUserAttrib1(String userAttrib1) {
		this.userAttrib1 = userAttrib1;
	}
	/**
	 * @return Returns the userAttrib2.
	 */
	public String getUserAttrib2() {
		return userAttrib2;
	}
	/**
	 * @param userAttrib2 The userAttrib2 to set.
	 */
	public void setUserAttrib2(String userAttrib2) {
		this.userAttrib2 = userAttrib2;
	}
	/**
	 * @return Returns the userAttrib3.
	 */
	public String getUserAttrib3() {
		return userAttrib3;
	}
	/**
	 * @param userAttrib3 The userAttrib3 to set.
	 */
	public void setUserAttrib3(String userAttrib3) {
		this.userAttrib3 = userAttrib3;
	}
	/**
	 * @return Returns the version.
	 */
	public Integer getVersion() {
		return version;
	}
	/**
	 * @param version The version to set.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	@Override
	public String toString () {
		// An empty label counts as missing. The result is null when both the label and the
		// hostname are unset.
		if ((label != null) && (label.length() > 0)) {
			return label;
		}
		return hostname;
	}
}
