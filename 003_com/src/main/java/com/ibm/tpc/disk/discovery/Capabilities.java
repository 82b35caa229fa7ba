/*
 * Holds what a CIM server reports it can do, such as volume, access-mapping and
 * protocol-controller features, limits and SMI-S profile strings, and flattens them into a
 * Hashtable of strings. Flags come from three places: insertCapabilities reads a capabilities
 * CIMInstance, checkSubProfile reads the SMI-S sub-profile string, and setSVC turns on expansion
 * and shrinking. insertCapabilities resets expansion and shrinking to false, so setSVC must run
 * after it for those flags to stay true. toHashtable and toString only read the state, and the
 * remaining limits are filled through the setters alone.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.SubprofileConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelperDummy;

import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;

/**
 * class hold all information, the CIMServer supports and needs  
 *
 */
public class Capabilities implements DiscoveryConstants, CIMNames,
		SubprofileConstants {
	/**
	 * The no-arg constructor sets this to "" while the CIMInstance constructor leaves it null, and
	 * toHashtable needs it non-null because Hashtable rejects null values.
	 */
	private String cSMISVersion = null;

	/**
	 * Must be non-null before toHashtable runs, because it is put into a Hashtable as is.
	 */
	private String cSMISProfile = null;

	/**
	 * Stored unconverted; toHashtable passes it through CIMInstanceHelper.convertSubProfile before
	 * reporting it.
	 */
	private String cSMISSubProfile = null;

	// Volume related stuff

	private boolean cVolumeCreationSupported = false;

	private boolean cVolumeDeletionSupported = false;

	private boolean cSpaceEfficientVolumeCreationSupported = false;

	/**
	 * Not read from the CIMInstance or the sub-profile; it is set only through its setter and
	 * reported as MAX_SE_VOLUME_SIZE.
	 */
	private long cMaxSEVolumeSize = 0L;

	private int cMaxVDisksPerIOGroup = 0;

	private boolean cAssignAccessSuported = false;

	private boolean cRemoveAccessSupported = false;

	private boolean cExtendDataAvailable = false;

	private boolean cDriveDataAvailable = false;

	private boolean cRemoteServiceAccessPontDataAvailable = false;

	private boolean cVolumeExpansionSupported = false;

	private boolean cVolumeShrinkingSupported = false;

	/**
	 * -1 means unknown: insertCapabilities resets it to -1, and toHashtable then leaves the
	 * NUM_VOLUMES key out.
	 */
	private int cNumberOfVolumesSuporrted = -1;

	/**
	 * null means unknown, and toHashtable then omits RAID_LEVELS; when present the array itself,
	 * not a string, becomes the map value.
	 */
	private String[] cRaidLevelSupported = null;

	private boolean cTargetPortRestrictionSupported = false;

	/**
	 * Copied from the PortsPerView property; a value of 2 or 3 switches on the target port
	 * restriction flag.
	 */
	private int cPortsPerView = 0;

	private boolean cOneHardwareIDPerView = false;

	private boolean cProtocolControllerRequirersAuthorizedIdentity = false;

	private boolean cProtocolControllerSupportsCollection = false;

	private boolean cUniqueUnitNumberPerPort = false;

	private boolean cAttachDeviceSupported = false;

	private boolean cExposePathSupported = false;

	private boolean cSPCAllowsNoLUs = false;

	private boolean cSPCAllowsNoTargets = false;

	private boolean cSPCAllowsNoInitiators = false;

	private boolean cSPCSupportsDefaultViews = false;
	
	private boolean cClientSelectableDeviceNumbers = false;
	
	private int cMaxMapCount = 0;
	
	/**
	 * Set only from outside through its setter and reported as RETURNCODE_MESSAGE.
	 */
	private boolean cReturncodeMessage = false;
	
	private int cMaxVDiskMirror = 0;
	
	private  boolean cSupportsSV2SECorrelation = false;
	
	/**
	 * standard constructor
	 */
	public Capabilities() {
		// Empty strings rather than null let toHashtable put these values, since a Hashtable
		// accepts no null values.
		this.setSMISVersion("");
		this.setSMISSubProfile("");
		this.setSMISProfile("");
	}

	/**
	 * constructor, will initialize the Capabilities Object
	 * 
	 * @param pCap
	 *            Capability Instance to init class with
	 * @param pRequest Request Object
	 */
	public Capabilities(CIMInstance pCap, Request pRequest) {
		// Unlike the no-arg constructor, this one leaves the SMI-S version, profile and
		// sub-profile null until they are set.
		insertCapabilities(pCap, pRequest);
	}

	/**
	 * stores the sub profiles and derives the supported features from them
	 * 
	 * @param pSubProfile sub profiles of the CIM server
	 */
	public void checkSubProfile(String pSubProfile) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"checkSubProfile", new Object[] { pSubProfile });
		try {
			// The raw string is stored even when null; in that case every derived flag keeps its
			// previous value.
			this.setSMISSubProfile(pSubProfile);
			if (pSubProfile != null) {
				// All the tests below are plain substring searches on the converted string, so
				// they match anywhere in it, not just whole entries.
				String mSubProfile = CIMInstanceHelper.convertSubProfile(pSubProfile,
						mLTH);
				// check if local configuration is supported
				if (mSubProfile.indexOf("LC") >= 0) {
					this.setVolumeCreationSupported(true);
					this.setVolumeDeletionSupported(true);
				} else {

					this.setVolumeCreationSupported(false);
					this.setVolumeDeletionSupported(false);
				}
				// check if the local volume mapping is supported
				if ((mSubProfile.indexOf("LMM") >= 0)
						|| (mSubProfile.indexOf("MM") >= 0)) {
					this.setAssignAccessSuported(true);
					this.setRemoveAccessSupported(true);
				} else {
					this.setAssignAccessSuported(false);
					this.setRemoveAccessSupported(false);
				}
				// Extend or Drive data
				if ((mSubProfile.indexOf("EM") >= 0)
						|| (mSubProfile.indexOf("EC") >= 0)) {
					this.setExtendDataAvailable(true);
				} else {
					this.setExtendDataAvailable(false);
				}
				// "DDL" contains "DD", so a string with "DDL" already passes the first test.
				if ((mSubProfile.indexOf("DD") >= 0)
						|| (mSubProfile.indexOf("DDL") >= 0)) {
					this.setDriveDataAvailable(true);
				} else {
					this.setDriveDataAvailable(false);
				}
				if (mSubProfile.indexOf("AP") >= 0) {
					this.setRemoteServiceAccessPontDataAvailable(true);
				} else {
					this.setRemoteServiceAccessPontDataAvailable(false);
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * from svc side, volume expansion and shrinking is supported
	 * 
	 */
	public void setSVC() {
		// insertCapabilities clears both flags, so call this afterwards or the values set here are
		// lost.
		this.setVolumeExpansionSupported(true);
		this.setVolumeShrinkingSupported(true);
	}

	/**
	 * insert all CIM Properties to this class
	 * 
	 * @param pCap  Capabilities Instance
	 * @param pRequest Request Object
	 */
	public void insertCapabilities(CIMInstance pCap, Request pRequest) {
		// pCap must be non-null, since its toString is taken for the trace before anything else.
		LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this,
				"insertCapabilities", new Object[] { pCap.toString() });

		try {
			// Volume count and expansion or shrinking support are reset before each fill, so
			// repeated calls do not carry old values for these fields.
			this.setNumberOfVolumesSuporrted(-1);
			this.setVolumeExpansionSupported(false);
			this.setVolumeShrinkingSupported(false);
			// PortsPerView must be present as an UnsignedInteger16; a missing value would be null
			// and fail on intValue.
			this.setPortsPerView(((UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(pCap,
			                "PortsPerView")).intValue());

			// Only raises the restriction flag; a value other than 2 or 3 leaves whatever an
			// earlier call or setter stored.
			if ((getPortsPerView() == 2) || (getPortsPerView() == 3)) {
				this.setTargetPortRestrictionSupported(true);
			}

			
			// Most helpers default a missing property to false or 0, but the three that take the
			// trace helper only log the gap and keep the old value.
			handleOneHardwareIDPerView(pCap, mLTH);
			handleProtocollControllerRequiresAuthorizedIdentity(pCap);
			handleControllerSupportsCollection(pCap, mLTH);
			handleUniqueUnitNumberPerPort(pCap, mLTH);
			handleAttachDeviceSupported(pCap);
			handleExposePathSupported(pCap);
			handleSPCAllowNoLUs(pCap);
			handleSPCAllowsNoTargets(pCap);
			handleSPCAllowsNoInitiators(pCap);
			handleSPCSupportsDefaultView(pCap);
			handleClientSelectableDeviceNumbers(pCap);
			handleMaxMapCount(pCap);
			handleMaxVDiskMirror(pCap);
		} finally {
			// Runs even if a property read or cast throws, so the trace entry is always closed.
			mLTH.exit("");
		}
	}

    /**
     * Reads MaximumMapCount as an UnsignedInteger16 and stores 0 when the server does not report
     * it.
     */
    private void handleMaxMapCount(CIMInstance pCap) {
    	
    	Object mValue = CIMInstanceHelper.getCIMProperyValue(pCap,
                "MaximumMapCount");
		if (mValue != null) {
			setMaxMapCount(((UnsignedInteger16) mValue).intValue());
		} else {
		    setMaxMapCount(0);
		}
        
    }

    /**
     * A missing property counts as false; a present one must be a Boolean or the cast fails.
     */
    private void handleClientSelectableDeviceNumbers(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, 
						"ClientSelectableDeviceNumbers"); 
		if (mObject == null) {
			setClientSelectableDeviceNumbers(false);
		} else {
			setClientSelectableDeviceNumbers(((Boolean) mObject)
					.booleanValue());
		}
		
	}

	/**
	 * Same pattern as the other Boolean helpers: absent means false, present is taken as is.
	 */
	private void handleSPCSupportsDefaultView(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, 
										"SPCSupportsDefaultViews");
		if (mObject == null) {
			setSPCSupportsDefaultViews(false);
		} else {
			setSPCSupportsDefaultViews(((Boolean) mObject).booleanValue());
		}
	}

	private void handleSPCAllowsNoInitiators(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap,
									"SPCAllowsNoInitiators");
		if (mObject == null) {
			setSPCAllowsNoInitiators(false);
		} else {
			setSPCAllowsNoInitiators(((Boolean) mObject).booleanValue());
		}
	}

	private void handleSPCAllowsNoTargets(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, 
							"SPCAllowsNoTargets");
		if (mObject == null) {
			setSPCAllowsNoTargets(false);
		} else {
			setSPCAllowsNoTargets(((Boolean) mObject).booleanValue());
		}
	}

	private void handleSPCAllowNoLUs(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "SPCAllowsNoLUs"); 
		if (mObject == null) {
			setSPCAllowsNoLUs(false);
		} else {
			setSPCAllowsNoLUs(((Boolean) mObject).booleanValue());
		}
	}

	private void handleExposePathSupported(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "ExposePathsSupported"); 
		if (mObject == null) {
			setExposePathSupported(false);
		} else {
			setExposePathSupported(((Boolean) mObject).booleanValue());
		}
	}

	private void handleAttachDeviceSupported(CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "AttachDeviceSupported"); 
		if (mObject == null) {
			setAttachDeviceSupported(false);
		} else {
			setAttachDeviceSupported(((Boolean) mObject).booleanValue());
		}
	}

	/**
	 * Absent here means the flag is left unchanged rather than cleared; only a trace line records
	 * the gap.
	 */
	private void handleUniqueUnitNumberPerPort(CIMInstance pCap, LogTraceHelper mLTH) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "UniqueUnitNumbersPerPort"); 
		if (mObject == null) {
			mLTH.traceInfo("no UniqueUnitNumbersPerPort found");
		} else {
			setUniqueUnitNumberPerPort(((Boolean) mObject).booleanValue());
		}

	}

	/**
	 * Like handleUniqueUnitNumberPerPort, a missing value is only traced and does not reset the
	 * stored flag.
	 */
	private void handleControllerSupportsCollection(CIMInstance pCap,
			LogTraceHelper mLTH) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "ProtocolControllerSupportsCollections"); 
		if (mObject == null) {
			mLTH.traceInfo("no ProtocolControllerSupportsCollections found");
		} else {
			setProtocolControllerSupportsCollection(((Boolean) mObject)
					.booleanValue());
		}
	}

	/**
	 * Absent means false, unlike the neighbouring helpers that keep the previous value.
	 */
	private void handleProtocollControllerRequiresAuthorizedIdentity(
			CIMInstance pCap) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "ProtocolControllerRequiresAuthorizedIdentity"); 
		if (mObject == null) {
			setProtocolControllerRequirersAuthorizedIdentity(false);
		} else {
			setProtocolControllerRequirersAuthorizedIdentity(((Boolean) mObject)
					.booleanValue());
		}
	}

	/**
	 * Missing value is traced and the previous flag kept, so a reused object can still report an
	 * older setting.
	 */
	private void handleOneHardwareIDPerView(CIMInstance pCap, LogTraceHelper mLTH) {
		Object mObject = CIMInstanceHelper.getCIMProperyValue(pCap, "OneHardwareIDPerView"); 
		if (mObject == null) {

			mLTH.traceInfo("no OneHardwareIDPerView found");

		} else {

			setOneHardwareIDPerView(((Boolean) mObject).booleanValue());
		}
	}

	/**
	 * The property name is lower camel case, unlike the others; a missing value stores 0 mirror
	 * copies.
	 */
	private void handleMaxVDiskMirror(CIMInstance pCap) {
		Object mValue = CIMInstanceHelper.getCIMProperyValue(pCap,
                "mirroredCopyMax");
		if (mValue != null) {
			setMaxVDiskMirror(((UnsignedInteger16) mValue).intValue());
		} else {
		    setMaxVDiskMirror(0);
		}
	}		

	
	/**
	 * Builds a raw Hashtable with fixed keys and string values, except RAID_LEVELS, whose value is
	 * the array; NUM_VOLUMES and RAID_LEVELS are the only optional keys.
	 */
	public Hashtable toHashtable(LogTraceHelper pLTH) {
		Hashtable mReturn = new Hashtable();
		mReturn.put("ACCESS_ASSIGNMENT", Boolean
				.toString(isAssignAccessSuported()));
		mReturn.put("ACCESS_POINT", Boolean
				.toString(isRemoteServiceAccessPontDataAvailable()));
		mReturn.put("ACCESS_UNASSIGNMENT", Boolean
				.toString(isRemoveAccessSupported()));
		mReturn.put("ATTACH_DEVICE", Boolean.toString(isAttachDeviceSupported()));
		mReturn.put("CONTROLLER_REQ_IDENTITY", Boolean
				.toString(isProtocolControllerRequirersAuthorizedIdentity()));
		mReturn.put("CONTROLLER_SUPP_COLL", Boolean
				.toString(isProtocolControllerSupportsCollection()));
		mReturn.put("DISK_DATA", Boolean.toString(isDriveDataAvailable()));
		mReturn.put("EXPOSE_PATH", Boolean.toString(isExposePathSupported()));
		mReturn.put("EXTENT_DATA", Boolean.toString(isExtendDataAvailable()));
		// -1 marks an unknown count, so the key is skipped instead of reporting "-1".
		if (getNumberOfVolumesSuporrted() != -1) {
			mReturn.put("NUM_VOLUMES", Integer
					.toString(getNumberOfVolumesSuporrted()));
		}
		mReturn.put("ONE_HW_ID_PER_VIEW", Boolean
				.toString(isOneHardwareIDPerView()));
		mReturn.put("PORTS_PER_VIEW", Integer.toString(getPortsPerView()));
		if (getRaidLevelSupported() != null) {
			mReturn.put("RAID_LEVELS", getRaidLevelSupported());
		}
		// Both profile and version must be non-null here, because Hashtable throws
		// NullPointerException on a null value.
		mReturn.put("SMIS_PROFILE", getSMISProfile());
		// Reports the converted sub-profile form, the same form checkSubProfile searches, not the
		// raw stored string.
		mReturn.put("SMIS_SUB_PROFILES", CIMInstanceHelper.convertSubProfile(
				getSMISSubProfile(), pLTH));
		mReturn.put("SMIS_VERSION", getSMISVersion());
		mReturn.put("SPC_ALLOWS_DEFAULT_VIEWS", Boolean
				.toString(isSPCSupportsDefaultViews()));
		mReturn.put("SPC_ALLOWS_NO_INITIATORS", Boolean
				.toString(isSPCAllowsNoInitiators()));
		mReturn.put("SPC_ALLOWS_NO_LUS", Boolean.toString(isSPCAllowsNoLUs()));
		mReturn.put("SPC_ALLOWS_NO_TGTS", Boolean
				.toString(isSPCAllowsNoTargets()));
		mReturn.put("TARGET_PORT_RESTRICTION", Boolean
				.toString(isTargetPortRestrictionSupported()));
		mReturn
				.put("UNIQUE_NUM_PER_PORT", Boolean
						.toString(isUniqueUnitNumberPerPort()));
		mReturn
				.put("VOLUME_CREATION", Boolean
						.toString(isVolumeCreationSupported()));
		mReturn.put("VOLUME_DELETION", Boolean
				.toString(isVolumeDeletionSupported()));
		mReturn.put("VOLUME_EXPANSION", Boolean
				.toString(isVolumeExpansionSupported()));
		mReturn.put("VOLUME_SHRINKING", Boolean
				.toString(isVolumeShrinkingSupported()));
		mReturn.put("CLNT_SELCTBL_DEVNO", Boolean
				.toString(isClientSelectableDeviceNumbers()));
		// The getter for this flag is named get rather than is, unlike the other boolean getters.
		mReturn.put("RETURNCODE_MESSAGE", Boolean
				.toString(getReturncodeMessage()));
		mReturn.put("MAX_VDISK_MIRROR", Integer.toString( getMaxVDiskMirror()));
		mReturn.put("SE_VOLUME_CREATION", Boolean
				.toString(isSpaceEfficientVolumeCreationSupported()));
		// Numbers are stored as decimal strings; for example, a size of 0 appears as "0".
		mReturn.put("MAX_SE_VOLUME_SIZE", Long.toString(getMaxSEVolumeSize()));
		mReturn.put("MAX_VDISKS_PER_IOGROUP", Integer
				.toString(getMaxVDisksPerIOGroup()));
		mReturn.put("SV2SE_CORRELATION_SUPPORT", Boolean
                .toString(isSV2SECorrelationSupported()));

		return mReturn;
	}

	public boolean isAssignAccessSuported() {
		return cAssignAccessSuported;
	}

	public void setAssignAccessSuported(boolean pAssignAccessSuported) {
		cAssignAccessSuported = pAssignAccessSuported;
	}

	public boolean isAttachDeviceSupported() {
		return cAttachDeviceSupported;
	}

	public void setAttachDeviceSupported(boolean pAttachDeviceSupported) {
		cAttachDeviceSupported = pAttachDeviceSupported;
	}

	public boolean isDriveDataAvailable() {
		return cDriveDataAvailable;
	}

	public void setDriveDataAvailable(boolean pDriveDataAvailable) {
		cDriveDataAvailable = pDriveDataAvailable;
	}

	public boolean isExposePathSupported() {
		return cExposePathSupported;
	}

	public void setExposePathSupported(boolean pExposePathSupported) {
		cExposePathSupported = pExposePathSupported;
	}

	public boolean isExtendDataAvailable() {
		return cExtendDataAvailable;
	}

	public void setExtendDataAvailable(boolean pExtendDataAvailable) {
		cExtendDataAvailable = pExtendDataAvailable;
	}

	public int getNumberOfVolumesSuporrted() {
		return cNumberOfVolumesSuporrted;
	}

	public void setNumberOfVolumesSuporrted(int pNumberOfVolumesSuporrted) {
		cNumberOfVolumesSuporrted = pNumberOfVolumesSuporrted;
	}

	public boolean isOneHardwareIDPerView() {
		return cOneHardwareIDPerView;
	}

	public void setOneHardwareIDPerView(boolean pOneHardwareIDPerView) {
		cOneHardwareIDPerView = pOneHardwareIDPerView;
	}

	public int getPortsPerView() {
		return cPortsPerView;
	}

	public void setPortsPerView(int pPortsPerView) {
		cPortsPerView = pPortsPerView;
	}

	public boolean isProtocolControllerRequirersAuthorizedIdentity() {
		return cProtocolControllerRequirersAuthorizedIdentity;
	}

	public void setProtocolControllerRequirersAuthorizedIdentity(
			boolean pProtocolControllerRequirersAuthorizedIdentity) {
		cProtocolControllerRequirersAuthorizedIdentity = pProtocolControllerRequirersAuthorizedIdentity;
	}

	public boolean isProtocolControllerSupportsCollection() {
		return cProtocolControllerSupportsCollection;
	}

	public void setProtocolControllerSupportsCollection(
			boolean pProtocolControllerSupportsCollection) {
		cProtocolControllerSupportsCollection = pProtocolControllerSupportsCollection;
	}

	public String[] getRaidLevelSupported() {
		return cRaidLevelSupported;
	}

	public void setRaidLevelSupported(String[] pRaidLevelSupported) {
		cRaidLevelSupported = pRaidLevelSupported;
	}

	public boolean isRemoteServiceAccessPontDataAvailable() {
		return cRemoteServiceAccessPontDataAvailable;
	}

	public void setRemoteServiceAccessPontDataAvailable(
			boolean pRemoteServiceAccessPontDataAvailable) {
		cRemoteServiceAccessPontDataAvailable = pRemoteServiceAccessPontDataAvailable;
	}

	public boolean isRemoveAccessSupported() {
		return cRemoveAccessSupported;
	}

	public void setRemoveAccessSupported(boolean pRemoveAccessSupported) {
		cRemoveAccessSupported = pRemoveAccessSupported;
	}

	public String getSMISProfile() {
		return cSMISProfile;
	}

	public void setSMISProfile(String pProfile) {
		cSMISProfile = pProfile;
	}

	public String getSMISSubProfile() {
		return cSMISSubProfile;
	}

	public void setSMISSubProfile(String pSubProfile) {
		cSMISSubProfile = pSubProfile;
	}

	public boolean isSPCAllowsNoInitiators() {
		return cSPCAllowsNoInitiators;
	}

	public void setSPCAllowsNoInitiators(boolean pAllowsNoInitiators) {
		cSPCAllowsNoInitiators = pAllowsNoInitiators;
	}

	public boolean isSPCAllowsNoLUs() {
		return cSPCAllowsNoLUs;
	}

	public void setSPCAllowsNoLUs(boolean pAllowsNoLUs) {
		cSPCAllowsNoLUs = pAllowsNoLUs;
	}

	public boolean isSPCAllowsNoTargets() {
		return cSPCAllowsNoTargets;
	}

	public void setSPCAllowsNoTargets(boolean pAllowsNoTargets) {
		cSPCAllowsNoTargets = pAllowsNoTargets;
	}

	public boolean isSPCSupportsDefaultViews() {
		return cSPCSupportsDefaultViews;
	}

	public void setSPCSupportsDefaultViews(boolean pSupportsDefaultViews) {
		cSPCSupportsDefaultViews = pSupportsDefaultViews;
	}

	public boolean isTargetPortRestrictionSupported() {
		return cTargetPortRestrictionSupported;
	}

	public void setTargetPortRestrictionSupported(
			boolean pTargetPortRestrictionSupported) {
		cTargetPortRestrictionSupported = pTargetPortRestrictionSupported;
	}

	public boolean isUniqueUnitNumberPerPort() {
		return cUniqueUnitNumberPerPort;
	}

	public void setUniqueUnitNumberPerPort(boolean pUniqueUnitNumberPerPort) {
		cUniqueUnitNumberPerPort = pUniqueUnitNumberPerPort;
	}

	public boolean isVolumeCreationSupported() {
		return cVolumeCreationSupported;
	}

	public void setVolumeCreationSupported(boolean pVolumeCreationSupported) {
		cVolumeCreationSupported = pVolumeCreationSupported;
	}

	public boolean isVolumeDeletionSupported() {
		return cVolumeDeletionSupported;
	}

	public void setVolumeDeletionSupported(boolean pVolumeDeletionSupported) {
		cVolumeDeletionSupported = pVolumeDeletionSupported;
	}

	public boolean isSpaceEfficientVolumeCreationSupported() {
		return cSpaceEfficientVolumeCreationSupported;
	}

	/**
	 * The setter name lacks the Supported suffix its getter has; both use the same field.
	 */
	public void setSpaceEfficientVolumeCreation(boolean pSpaceEfficientVolumeCreationSupported) {
		cSpaceEfficientVolumeCreationSupported = pSpaceEfficientVolumeCreationSupported;
	}

	public long getMaxSEVolumeSize() {
		return cMaxSEVolumeSize;
	}

	public void setMaxSEVolumeSize(long maxSEVolumeSize) {
		cMaxSEVolumeSize = maxSEVolumeSize;
	}

	public int getMaxVDisksPerIOGroup() {
		return cMaxVDisksPerIOGroup;
	}

	public void setMaxVDisksPerIOGroup(int maxVDisksPerIOGroup) {
		cMaxVDisksPerIOGroup = maxVDisksPerIOGroup;
	}	
	
	public boolean isVolumeExpansionSupported() {
		return cVolumeExpansionSupported;
	}

	public void setVolumeExpansionSupported(boolean pVolumeExpansionSupported) {
		cVolumeExpansionSupported = pVolumeExpansionSupported;
	}

	public boolean isVolumeShrinkingSupported() {
		return cVolumeShrinkingSupported;
	}

	public void setVolumeShrinkingSupported(boolean pVolumeShrinkingSupported) {
		cVolumeShrinkingSupported = pVolumeShrinkingSupported;
	}

	public String getSMISVersion() {
		return cSMISVersion;
	}

	public void setSMISVersion(String pVersion) {
		cSMISVersion = pVersion;
	}

	public boolean isClientSelectableDeviceNumbers() {
		return cClientSelectableDeviceNumbers;
	}

	public void setClientSelectableDeviceNumbers(
			boolean pClientSelectableDeviceNumbers) {
		cClientSelectableDeviceNumbers = pClientSelectableDeviceNumbers;
	}
	

    @Override
    public String toString() {
    	// A dummy trace helper lets toString build the map without a Request or real tracing.
    	LogTraceHelper mLTH =LogTraceHelperDummy.entry(this,
		"checkSubProfile", new Object[] {});
        try{
        // Prints the same key and value pairs as toHashtable, so it carries the same non-null
        // needs for profile and version.
        return toHashtable(mLTH).toString();
        }finally{
        	mLTH.exit(null);
        }
    }

	public int getMaxMapCount() {
		return cMaxMapCount;
	}

	/**
	 * Filled by handleMaxMapCount, where 0 stands for a value the server does not report.
	 */
	public void setMaxMapCount(int pI) {
		cMaxMapCount = pI;
		
	}

	public boolean getReturncodeMessage() {
		return cReturncodeMessage;
	}
	
	public void setReturncodeMessage(boolean pReturncodeMessage) {
		cReturncodeMessage = pReturncodeMessage;
	}

	public int getMaxVDiskMirror() {
		return cMaxVDiskMirror;
	}

	/**
	 * Filled by handleMaxVDiskMirror from mirroredCopyMax, with 0 when the property is absent.
	 */
	public void setMaxVDiskMirror(int maxVDiskMirror) {
		cMaxVDiskMirror = maxVDiskMirror;
	}

	public boolean isSV2SECorrelationSupported() {
		return cSupportsSV2SECorrelation;
	}

	/**
	 * Not derived from the CIMInstance or the sub-profile; only this setter changes it, and
	 * toHashtable reports it as SV2SE_CORRELATION_SUPPORT.
	 */
	public void setSV2SECorrelationSupported(boolean pSupportsSV2SECorrelation) {
		cSupportsSV2SECorrelation = pSupportsSV2SECorrelation;
	}

}
