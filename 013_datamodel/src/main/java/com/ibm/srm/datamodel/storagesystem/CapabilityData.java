/*
 * Holds a storage subsystem's capability record and converts it between three forms: SMI-S
 * version, profile and subprofile strings, a storage system ID, many boolean feature flags, and a
 * few numeric limits. toSerializableObject writes each field under its ATTR_ key. fromJSON parses
 * text into a SerializableObject and passes it to fromSerializableObject, which reads those same
 * keys into a new instance. The writer and the reader must therefore change together, field by
 * field, or a round trip silently loses data. toHashtable builds a separate map from the getters
 * for capability updates, keyed by literal strings that repeat the attribute names. The
 * SMISSUBPROFILE_ codes are plain constants that none of the methods here consult.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The capability data entity stores features of the storage subsystem in a structured format.  
 *
 */
public class CapabilityData extends Entity { 
	
	/**
	 * Derived from the class name, so it evaluates to "CapabilityData". Renaming the class changes
	 * the entityType value written by toSerializableObject and returned by getEntityType.
	 */
	public static final String ATTR_ENTITYTYPE = CapabilityData.class.getSimpleName();
	
	// SMI-S SubProfiles
	public static final String SMISSUBPROFILE_MULTIPLECOMPUTERSYSTEM = "MCS";										//Multiple Computer System
	/**
	 * Each code below is a fixed short string. The class stores subprofile information only as the
	 * single opaque smisSubProfiles string and never compares it against these codes, so any
	 * meaning they carry is applied by callers.
	 */
	public static final String SMISSUBPROFILE_BLADES = "BLAD";
	public static final String SMISSUBPROFILE_ACCESSPOINT = "AP";
	public static final String SMISSUBPROFILE_CLUSTER = "C"; 		 
	public static final String SMISSUBPROFILE_EXTRACAPACITYSET = "ECS";
	public static final String SMISSUBPROFILE_DISKDRIVE = "DD";
	public static final String SMISSUBPROFILE_DISKDRIVELITE = "DDL";               	//Disk Drive Lite
	public static final String SMISSUBPROFILE_EXTENTMAPPING = "EM";
	public static final String SMISSUBPROFILE_EXTENTCOMPOSITION = "EC";
	public static final String SMISSUBPROFILE_LOCATION = "L"; 
	public static final String SMISSUBPROFILE_SOFTWARE = "S"; 
	public static final String SMISSUBPROFILE_COPYSERVICES = "CS";
	public static final String SMISSUBPROFILE_JOBCONTROL = "JC";
	public static final String SMISSUBPROFILE_POOLMANIPULATIONCAPABILITEIESANDSETTINGS = "PMCAS";
	public static final String SMISSUBPROFILE_POOLMANIPULATIONCAPABILITEIESANDSETTINGSSUB = "PMCAS";
	public static final String SMISSUBPROFILE_LUNCREATION = "LC";
	public static final String SMISSUBPROFILE_DEVICECREDENTIALS = "DC";
	public static final String SMISSUBPROFILE_LUNMAPPINGANDMASKING = "LMM";
	public static final String SMISSUBPROFILE_MASKINGANDMAPPING = "MM";
	public static final String SMISSUBPROFILE_SPI_TARGETPORTS = "SPITP";
	public static final String SMISSUBPROFILE_DA_TARGETPORTS = "DATP";
	public static final String SMISSUBPROFILE_FC_TARGETPORTS = "FCTP";
	public static final String SMISSUBPROFILE_ISCSI_TAGETPORTS = "ISCSITP"; 
	public static final String SMISSUBPROFILE_SAS_TARGETPORT = "SASTP"; 
	public static final String SMISSUBPROFILE_SATA_TARGETPORTS = "SATATP"; 
	public static final String SMISSUBPROFILE_BACKENDPORTS = "BP"; 
	public static final String SMISSUBPROFILE_DISKSPARING = "DS"; 
	public static final String SMISSUBPROFILE_FC_INITIATORPORTS = "FCIP";
	public static final String SMISSUBPROFILE_SATA_INITIATORPORTS = "SATAIP";
	public static final String SMISSUBPROFILE_SPI_INITIATORPORTS = "SPIIP";
	public static final String SMISSUBPROFILE_BLOCKSERVERPERFORMANCE = "BSP";     					//Block server Performance subprofile
	public static final String SMISSUBPROFILE_PHYSICAL_PACKAGE = "PP";           					//Physical Asset - Physical Package subprofile
	public static final String SMISSUBPROFILE_HEALTH = "HP";                     					//Physical Asset - Health subprofile	
	public static final String SMISSUBPROFILE_SPARING = "SP";                    					//Sparing subprofile
	public static final String SMISSUBPROFILE_STORAGE_LIBRARY_LIMITED_ACCESS_PORT_ELEMENTS = "SLLAPE";
	public static final String SMISSUBPROFILE_ZONE_CONTROL = "ZC";
	public static final String SMISSUBPROFILE_ZONE_ALIAS = "ZA";
	public static final String SMISSUBPROFILE_FDMI = "FDMI";
	public static final String SMISSUBPROFILE_FABRIC_PATH_PERFORMANCE = "FPP";					   // Fabric Path Performance subprofile
	public static final String SMISSUBPROFILE_BLOCKSTORAGEVIEWS = "BSV"; 
	public static final String SMISSUBPROFILE_INDICATION = "I";
	public static final String SMISSUBPROFILE_CASCADING = "CASC"; 
	public static final String SMISSUBPROFILE_FIBRE_CHANNEL_SECURITY = "FCS";
	public static final String SMISSUBPROFILE_THIN_PROVISIONING = "TP";
	
	// Entity Attribute Names
	public static final String ATTR_SMISVERSION = "smisVersion";
	/**
	 * These values are the keys that toSerializableObject writes under and fromSerializableObject
	 * reads from. Changing one alters the stored JSON and stops JSON written earlier from loading
	 * that field. toHashtable spells the same names as string literals, so it would not follow
	 * such a change on its own.
	 */
	public static final String ATTR_SMISPROFILE = "smisProfile";
	public static final String ATTR_SMISSUBPROFILES = "smisSubProfiles";
	public static final String ATTR_VOLUMECREATION = "volumeCreation";
	public static final String ATTR_VOLUMEDELETION = "volumeDeletion";
	public static final String ATTR_ACCESSASSIGNMENT = "accessAssignment";
	public static final String ATTR_ACCESSUNASSIGNMENT = "accessUnassignment";
	public static final String ATTR_VOLUMEEXPANSION = "volumeExpansion";
	public static final String ATTR_VOLUMESHRINKING = "volumeShrinking";
	public static final String ATTR_EXTENTDATA = "extentData";
	public static final String ATTR_DISKDATA = "diskData";
	public static final String ATTR_ACCESSPOINT = "accessPoint";
	public static final String ATTR_NUMVOLUMES = "numVolumes";
	public static final String ATTR_RAIDLEVELS = "raidLevels";
	public static final String ATTR_TARGETPORTRESTRICTION = "targetPortRestriction";
	public static final String ATTR_PORTSPERVIEW = "portsPerView";
	public static final String ATTR_ONEHWIDPERVIEW = "oneHwIdPerView";
	public static final String ATTR_CONTROLLERREQIDENTITY = "controllerReqIdentity";
	public static final String ATTR_CONTROLLERSUPPCOLL = "controllerSuppColl";
	public static final String ATTR_UNIQUENUMPERPORT = "uniqueNumPerPort";
	public static final String ATTR_ATTACHDEVICE = "attachDevice";
	public static final String ATTR_EXPOSEPATH = "exposePath";
	public static final String ATTR_SPCALLOWSNOLUS = "spcAllowsNoLus";
	public static final String ATTR_SPCALLOWSNOTGTS = "spcAllowsNoTgts";
	public static final String ATTR_SPCALLOWSNOINITIATORS = "spcAllowsNoInitiators";
	public static final String ATTR_SPCALLOWSDEFAULTVIEWS = "spcAllowsDefaultViews";
	public static final String ATTR_VALIDHWIDTYPES = "validHwidTypes";
	public static final String ATTR_CLNTSELCTBLDEVNO = "clntSelctblDevno";
	public static final String ATTR_MAXMAPCOUNT = "maxMapCount";
	public static final String ATTR_RETURNCODEMESSAGE = "returncodeMessage";
	public static final String ATTR_SEVOLUMECREATION = "seVolumeCreation";
	public static final String ATTR_MAXSEVOLUMESIZE = "maxSeVolumeSize";
	public static final String ATTR_MAXVDISKSPERIOGROUP = "maxVdisksPerIogroup";
	public static final String ATTR_MAXVDISKMIRROR = "maxVdiskMirror";
	public static final String ATTR_SV2SECORRELATIONSUPPORT = "sv2seCorrelationSupport";
	public static final String ATTR_DISKENCRYPTION = "diskEncryption";
	public static final String ATTR_VOLUMECOPY = "volumeCopy";
	/**
	 * storageSystemId is carried through toSerializableObject and fromSerializableObject as a
	 * string, like the SMI-S fields. It is not one of the keys toHashtable builds.
	 */
	public static final String ATTR_STORAGESYSTEMID = "storageSystemId";
	
	// Entity Attributes
	private String smisVersion = null;
	/**
	 * String fields start as null and boolean flags as false. fromSerializableObject passes these
	 * same values as its defaults, so a field absent from the input ends up as it would on a
	 * freshly constructed instance.
	 */
	private String smisProfile = null;
	private String smisSubProfiles = null;
	private String storageSystemId = null;
	private boolean volumeCreation = false;
	private boolean volumeDeletion = false;
	private boolean accessAssignment = false;
	private boolean accessUnassignment = false;
	private boolean volumeExpansion = false;
	private boolean volumeShrinking = false;
	private boolean extentData = false;
	private boolean diskData = false;
	private boolean accessPoint = false;
	/**
	 * numVolumes, portsPerView, maxMapCount, maxSeVolumeSize and maxVdisksPerIogroup all start at
	 * -1, not 0, and fromSerializableObject uses -1 as their default too. No method here checks
	 * the sign, so -1 passes unchanged through every conversion.
	 */
	private long numVolumes = -1;
	private String raidLevels = null;
	private boolean targetPortRestriction = false; 
	/**
	 * portsPerView, maxMapCount and maxVdisksPerIogroup are int, while numVolumes and
	 * maxSeVolumeSize are long. Each is written with putInt or putLong and read back with the
	 * matching getInt or getLong, so changing a field's type means changing both calls.
	 */
	private int portsPerView = -1;
	private boolean oneHwIdPerView = false;
	private boolean controllerReqIdentity = false;
	private boolean controllerSuppColl = false;
	private boolean uniqueNumPerPort = false;
	private boolean attachDevice = false;
	private boolean exposePath = false;
	private boolean spcAllowsNoLus = false;
	private boolean spcAllowsNoTgts = false;
	private boolean spcAllowsNoInitiators = false;
	private boolean spcAllowsDefaultViews = false;
	private String validHwidTypes = null;
	private boolean clntSelctblDevno = false;
	private int maxMapCount = -1;
	private boolean returncodeMessage = false;
	private boolean seVolumeCreation = false;
	private long maxSeVolumeSize = -1;
	private int maxVdisksPerIogroup = -1;
	private boolean maxVdiskMirror = false;
	private boolean sv2seCorrelationSupport = false;
	private boolean diskEncryption = false;
	private boolean volumeCopy = false;
	
	/*
	 * Construct a SerializableObject that represents this Entity.
	 * @see com.ibm.srm.datamodel.Entity#toSerializableObject()
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		// A new object is built on every call and nothing is cached. A setter called afterwards
		// does not affect an object already returned.
		SerializableObject obj = new SerializableObject();
		// The type goes in under a literal key, not an ATTR_ constant. fromSerializableObject does
		// not read it back; it assigns the type from ATTR_ENTITYTYPE directly.
		obj.putString("entityType", ATTR_ENTITYTYPE);
		// String fields are passed as they are, including null for any never set; how a null value
		// is represented is left to SerializableObject.
		obj.putString(ATTR_SMISVERSION, smisVersion);
		obj.putString(ATTR_SMISPROFILE, smisProfile);
		obj.putString(ATTR_SMISSUBPROFILES, smisSubProfiles);
		obj.putString(ATTR_STORAGESYSTEMID, storageSystemId);
		// Boolean flags are written whether true or false, so the output has a key for every flag.
		obj.putBoolean(ATTR_VOLUMECREATION, volumeCreation);
		obj.putBoolean(ATTR_VOLUMEDELETION, volumeDeletion);
		obj.putBoolean(ATTR_ACCESSASSIGNMENT, accessAssignment);
		obj.putBoolean(ATTR_ACCESSUNASSIGNMENT, accessUnassignment);
		obj.putBoolean(ATTR_VOLUMEEXPANSION, volumeExpansion);
		obj.putBoolean(ATTR_VOLUMESHRINKING, volumeShrinking);
		obj.putBoolean(ATTR_EXTENTDATA, extentData);
		obj.putBoolean(ATTR_DISKDATA, diskData);
		obj.putBoolean(ATTR_ACCESSPOINT, accessPoint);
		// A record loaded without numVolumes holds -1, and this line writes that -1 back under
		// numVolumes. A later load therefore reads -1 from the stored value rather than from the
		// default.
		obj.putLong(ATTR_NUMVOLUMES, numVolumes);
		obj.putString(ATTR_RAIDLEVELS, raidLevels);
		obj.putBoolean(ATTR_TARGETPORTRESTRICTION, targetPortRestriction);
		// The int fields use putInt; fromSerializableObject reads them with getInt, and the
		// pairing must match.
		obj.putInt(ATTR_PORTSPERVIEW, portsPerView);
		obj.putBoolean(ATTR_ONEHWIDPERVIEW, oneHwIdPerView);
		obj.putBoolean(ATTR_CONTROLLERREQIDENTITY, controllerReqIdentity);
		obj.putBoolean(ATTR_CONTROLLERSUPPCOLL, controllerSuppColl);
		obj.putBoolean(ATTR_UNIQUENUMPERPORT, uniqueNumPerPort);
		obj.putBoolean(ATTR_ATTACHDEVICE, attachDevice);
		obj.putBoolean(ATTR_EXPOSEPATH, exposePath);
		obj.putBoolean(ATTR_SPCALLOWSNOLUS, spcAllowsNoLus);
		obj.putBoolean(ATTR_SPCALLOWSNOTGTS, spcAllowsNoTgts);
		obj.putBoolean(ATTR_SPCALLOWSNOINITIATORS, spcAllowsNoInitiators);
		obj.putBoolean(ATTR_SPCALLOWSDEFAULTVIEWS, spcAllowsDefaultViews);
		obj.putString(ATTR_VALIDHWIDTYPES, validHwidTypes);
		obj.putBoolean(ATTR_CLNTSELCTBLDEVNO, clntSelctblDevno);
		obj.putInt(ATTR_MAXMAPCOUNT, maxMapCount);
		obj.putBoolean(ATTR_RETURNCODEMESSAGE, returncodeMessage);
		obj.putBoolean(ATTR_SEVOLUMECREATION, seVolumeCreation);
		obj.putLong(ATTR_MAXSEVOLUMESIZE, maxSeVolumeSize);
		obj.putInt(ATTR_MAXVDISKSPERIOGROUP, maxVdisksPerIogroup);
		obj.putBoolean(ATTR_MAXVDISKMIRROR, maxVdiskMirror);
		obj.putBoolean(ATTR_SV2SECORRELATIONSUPPORT, sv2seCorrelationSupport);
		obj.putBoolean(ATTR_DISKENCRYPTION, diskEncryption);
		obj.putBoolean(ATTR_VOLUMECOPY, volumeCopy);

		// The inherited id and datasourceId are not among the keys written in this method.
		return obj;
	}
	
	/**
	 * Parses the given JSON string and makes this Entity from it.
	 * @throws IOException
	 */
	public static CapabilityData fromJSON(String json) throws IOException {
		// Any IOException from this method comes from parseJSON, since fromSerializableObject
		// declares none. If parsing yields null or an empty object, the result is null, so callers
		// must handle both the exception and a null return.
		SerializableObject so = SerializableObject.parseJSON(json);
		return fromSerializableObject(so);
	}
	
	/**
	 * Makes this Entity from a given SerializableObject.
	 * @return the entity, or null if the SerializableObject is null or empty
	 */
	protected static CapabilityData fromSerializableObject(SerializableObject so) {
		// Null and empty input return null, not an entity with default fields. An object with at
		// least one key, even one unrelated to this class, passes the check and yields an entity
		// whose unmatched fields keep their defaults.
		if (so == null || so.isEmpty()) return null;
		CapabilityData entity = new CapabilityData();
		// The type is assigned from the constant, and any entityType value in the input is not
		// consulted.
		entity.entityType = ATTR_ENTITYTYPE;
		// id and datasourceId are not declared in this class, so they are inherited fields. They
		// are the only values here read with literal keys instead of ATTR_ constants.
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		// Each read passes the same default the field is initialized with (null, false or -1). For
		// example, an object holding only an id loads into an entity whose capability fields equal
		// those of new CapabilityData().
		entity.smisVersion = so.getString(ATTR_SMISVERSION, null);
		entity.smisProfile = so.getString(ATTR_SMISPROFILE, null);
		entity.smisSubProfiles = so.getString(ATTR_SMISSUBPROFILES, null);
		entity.storageSystemId = so.getString(ATTR_STORAGESYSTEMID, null);
		entity.volumeCreation = so.getBoolean(ATTR_VOLUMECREATION, false);
		entity.volumeDeletion = so.getBoolean(ATTR_VOLUMEDELETION, false);
		entity.accessAssignment = so.getBoolean(ATTR_ACCESSASSIGNMENT, false);
		entity.accessUnassignment = so.getBoolean(ATTR_ACCESSUNASSIGNMENT, false);
		entity.volumeExpansion = so.getBoolean(ATTR_VOLUMEEXPANSION, false);
		entity.volumeShrinking = so.getBoolean(ATTR_VOLUMESHRINKING, false);
		entity.extentData = so.getBoolean(ATTR_EXTENTDATA, false);
		entity.diskData = so.getBoolean(ATTR_DISKDATA, false);
		entity.accessPoint = so.getBoolean(ATTR_ACCESSPOINT, false);
		// Read with getLong to match the putLong in toSerializableObject; -1 is the default, as in
		// the field initializer.
		entity.numVolumes = so.getLong(ATTR_NUMVOLUMES, -1);
		entity.raidLevels = so.getString(ATTR_RAIDLEVELS, null);
		entity.targetPortRestriction = so.getBoolean(ATTR_TARGETPORTRESTRICTION, false);
		// Read with getInt to match putInt; portsPerView, maxMapCount and maxVdisksPerIogroup
		// follow the same pattern further down.
		entity.portsPerView = so.getInt(ATTR_PORTSPERVIEW, -1);
		entity.oneHwIdPerView = so.getBoolean(ATTR_ONEHWIDPERVIEW, false); 
		entity.controllerReqIdentity = so.getBoolean(ATTR_CONTROLLERREQIDENTITY, false);
		entity.controllerSuppColl = so.getBoolean(ATTR_CONTROLLERSUPPCOLL, false);
		entity.uniqueNumPerPort = so.getBoolean(ATTR_UNIQUENUMPERPORT, false);
		entity.attachDevice = so.getBoolean(ATTR_ATTACHDEVICE, false);
		entity.exposePath = so.getBoolean(ATTR_EXPOSEPATH, false);
		entity.spcAllowsNoLus = so.getBoolean(ATTR_SPCALLOWSNOLUS, false);
		entity.spcAllowsNoTgts = so.getBoolean(ATTR_SPCALLOWSNOTGTS, false);
		entity.spcAllowsNoInitiators = so.getBoolean(ATTR_SPCALLOWSNOINITIATORS, false);
		entity.spcAllowsDefaultViews = so.getBoolean(ATTR_SPCALLOWSDEFAULTVIEWS, false);
		entity.validHwidTypes = so.getString(ATTR_VALIDHWIDTYPES, null);
		entity.clntSelctblDevno = so.getBoolean(ATTR_CLNTSELCTBLDEVNO, false);
		entity.maxMapCount = so.getInt(ATTR_MAXMAPCOUNT, -1);
		entity.returncodeMessage = so.getBoolean(ATTR_RETURNCODEMESSAGE, false);
		entity.seVolumeCreation = so.getBoolean(ATTR_SEVOLUMECREATION, false);
		entity.maxSeVolumeSize = so.getLong(ATTR_MAXSEVOLUMESIZE, -1);
		entity.maxVdisksPerIogroup = so.getInt(ATTR_MAXVDISKSPERIOGROUP, -1);
		entity.maxVdiskMirror = so.getBoolean(ATTR_MAXVDISKMIRROR, false);
		entity.sv2seCorrelationSupport = so.getBoolean(ATTR_SV2SECORRELATIONSUPPORT, false);
		entity.diskEncryption = so.getBoolean(ATTR_DISKENCRYPTION, false);
		// This is the last field read. Any field added to the class needs a matching read here as
		// well as a write in toSerializableObject.
		entity.volumeCopy= so.getBoolean(ATTR_VOLUMECOPY, false);

		// The instance is returned fully populated; no setters run, so none of them can add
		// behaviour during loading.
		return entity;
	}
	
	/**
	 * @return the smisVersion
	 */
	public String getSmisVersion() {
		return smisVersion;
	}

	/**
	 * @param smisVersion the smisVersion to set
	 */
	public void setSmisVersion(String smisVersion) {
		// The value is stored as given, including null, with no format check. It then appears
		// under smisVersion in both toSerializableObject and toHashtable.
		this.smisVersion = smisVersion;
	}

	/**
	 * @return the smisProfile
	 */
	public String getSmisProfile() {
		return smisProfile;
	}

	/**
	 * @param smisProfile the smisProfile to set
	 */
	public void setSmisProfile(String smisProfile) {
		this.smisProfile = smisProfile;
	}

	/**
	 * @return the smisSubProfiles
	 */
	public String getSmisSubProfiles() {
		return smisSubProfiles;
	}

	/**
	 * @param smisSubProfiles the smisSubProfiles to set
	 */
	public void setSmisSubProfiles(String smisSubProfiles) {
		// Kept as a single string. Nothing in this class splits it or checks it against the
		// SMISSUBPROFILE_ codes.
		this.smisSubProfiles = smisSubProfiles;
	}

	/**
	 * @return the volumeCreation
	 */
	public boolean isVolumeCreation() {
		return volumeCreation;
	}

	/**
	 * @param volumeCreation the volumeCreation to set
	 */
	public void setVolumeCreation(boolean volumeCreation) {
		this.volumeCreation = volumeCreation;
	}

	/**
	 * @return the volumeDeletion
	 */
	public boolean isVolumeDeletion() {
		return volumeDeletion;
	}

	/**
	 * @param volumeDeletion the volumeDeletion to set
	 */
	public void setVolumeDeletion(boolean volumeDeletion) {
		this.volumeDeletion = volumeDeletion;
	}

	/**
	 * @return the accessAssignment
	 */
	public boolean isAccessAssignment() {
		return accessAssignment;
	}

	/**
	 * @param accessAssignment the accessAssignment to set
	 */
	public void setAccessAssignment(boolean accessAssignment) {
		this.accessAssignment = accessAssignment;
	}

	/**
	 * @return the accessUnassignment
	 */
	public boolean isAccessUnassignment() {
		return accessUnassignment;
	}

	/**
	 * @param accessUnassignment the accessUnassignment to set
	 */
	public void setAccessUnassignment(boolean accessUnassignment) {
		this.accessUnassignment = accessUnassignment;
	}

	/**
	 * @return the volumeExpansion
	 */
	public boolean isVolumeExpansion() {
		return volumeExpansion;
	}

	/**
	 * @param volumeExpansion the volumeExpansion to set
	 */
	public void setVolumeExpansion(boolean volumeExpansion) {
		this.volumeExpansion = volumeExpansion;
	}

	/**
	 * @return the volumeShrinking
	 */
	public boolean isVolumeShrinking() {
		return volumeShrinking;
	}

	/**
	 * @param volumeShrinking the volumeShrinking to set
	 */
	public void setVolumeShrinking(boolean volumeShrinking) {
		this.volumeShrinking = volumeShrinking;
	}

	/**
	 * @return the extentData
	 */
	public boolean isExtentData() {
		return extentData;
	}

	/**
	 * @param extentData the extentData to set
	 */
	public void setExtentData(boolean extentData) {
		this.extentData = extentData;
	}

	/**
	 * @return the diskData
	 */
	public boolean isDiskData() {
		return diskData;
	}

	/**
	 * @param diskData the diskData to set
	 */
	public void setDiskData(boolean diskData) {
		this.diskData = diskData;
	}

	/**
	 * @return the accessPoint
	 */
	public boolean isAccessPoint() {
		return accessPoint;
	}

	/**
	 * @param accessPoint the accessPoint to set
	 */
	public void setAccessPoint(boolean accessPoint) {
		this.accessPoint = accessPoint;
	}

	/**
	 * @return the numVolumes
	 */
	public long getNumVolumes() {
		return numVolumes;
	}

	/**
	 * @param numVolumes the numVolumes to set
	 */
	public void setNumVolumes(long numVolumes) {
		// Any long is accepted, negatives included; the field starts at -1 until this setter or
		// fromSerializableObject assigns a value.
		this.numVolumes = numVolumes;
	}

	/**
	 * @return the raidLevels
	 */
	public String getRaidLevels() {
		return raidLevels;
	}

	/**
	 * @param raidLevels the raidLevels to set
	 */
	public void setRaidLevels(String raidLevels) {
		this.raidLevels = raidLevels;
	}

	/**
	 * @return the targetPortRestriction
	 */
	public boolean isTargetPortRestriction() {
		return targetPortRestriction;
	}

	/**
	 * @param targetPortRestriction the targetPortRestriction to set
	 */
	public void setTargetPortRestriction(boolean targetPortRestriction) {
		this.targetPortRestriction = targetPortRestriction;
	}

	/**
	 * @return the portsPerView
	 */
	public int getPortsPerView() {
		return portsPerView;
	}

	/**
	 * @param portsPerView the portsPerView to set
	 */
	public void setPortsPerView(int portsPerView) {
		// Any int is accepted; the value is written with putInt and read back with getInt, so it
		// must fit in an int.
		this.portsPerView = portsPerView;
	}

	/**
	 * @return the oneHwIdPerView
	 */
	public boolean isOneHwIdPerView() {
		return oneHwIdPerView;
	}

	/**
	 * @param oneHwIdPerView the oneHwIdPerView to set
	 */
	public void setOneHwIdPerView(boolean oneHwIdPerView) {
		this.oneHwIdPerView = oneHwIdPerView;
	}

	/**
	 * @return the controllerReqIdentity
	 */
	public boolean isControllerReqIdentity() {
		return controllerReqIdentity;
	}

	/**
	 * @param controllerReqIdentity the controllerReqIdentity to set
	 */
	public void setControllerReqIdentity(boolean controllerReqIdentity) {
		this.controllerReqIdentity = controllerReqIdentity;
	}

	/**
	 * @return the controllerSuppColl
	 */
	public boolean isControllerSuppColl() {
		return controllerSuppColl;
	}

	/**
	 * @param controllerSuppColl the controllerSuppColl to set
	 */
	public void setControllerSuppColl(boolean controllerSuppColl) {
		this.controllerSuppColl = controllerSuppColl;
	}

	/**
	 * @return the uniqueNumPerPort
	 */
	public boolean isUniqueNumPerPort() {
		return uniqueNumPerPort;
	}

	/**
	 * @param uniqueNumPerPort the uniqueNumPerPort to set
	 */
	public void setUniqueNumPerPort(boolean uniqueNumPerPort) {
		this.uniqueNumPerPort = uniqueNumPerPort;
	}

	/**
	 * @return the attachDevice
	 */
	public boolean isAttachDevice() {
		return attachDevice;
	}

	/**
	 * @param attachDevice the attachDevice to set
	 */
	public void setAttachDevice(boolean attachDevice) {
		this.attachDevice = attachDevice;
	}

	/**
	 * @return the exposePath
	 */
	public boolean isExposePath() {
		return exposePath;
	}

	/**
	 * @param exposePath the exposePath to set
	 */
	public void setExposePath(boolean exposePath) {
		this.exposePath = exposePath;
	}

	/**
	 * @return the spcAllowsNoLus
	 */
	public boolean isSpcAllowsNoLus() {
		return spcAllowsNoLus;
	}

	/**
	 * @param spcAllowsNoLus the spcAllowsNoLus to set
	 */
	public void setSpcAllowsNoLus(boolean spcAllowsNoLus) {
		this.spcAllowsNoLus = spcAllowsNoLus;
	}

	/**
	 * @return the spcAllowsNoTgts
	 */
	public boolean isSpcAllowsNoTgts() {
		return spcAllowsNoTgts;
	}

	/**
	 * @param spcAllowsNoTgts the spcAllowsNoTgts to set
	 */
	public void setSpcAllowsNoTgts(boolean spcAllowsNoTgts) {
		this.spcAllowsNoTgts = spcAllowsNoTgts;
	}

	/**
	 * @return the spcAllowsNoInitiators
	 */
	public boolean isSpcAllowsNoInitiators() {
		return spcAllowsNoInitiators;
	}

	/**
	 * @param spcAllowsNoInitiators the spcAllowsNoInitiators to set
	 */
	public void setSpcAllowsNoInitiators(boolean spcAllowsNoInitiators) {
		this.spcAllowsNoInitiators = spcAllowsNoInitiators;
	}

	/**
	 * @return the spcAllowsDefaultViews
	 */
	public boolean isSpcAllowsDefaultViews() {
		return spcAllowsDefaultViews;
	}

	/**
	 * @param spcAllowsDefaultViews the spcAllowsDefaultViews to set
	 */
	public void setSpcAllowsDefaultViews(boolean spcAllowsDefaultViews) {
		this.spcAllowsDefaultViews = spcAllowsDefaultViews;
	}

	/**
	 * @return the validHwidTypes
	 */
	public String getValidHwidTypes() {
		return validHwidTypes;
	}

	/**
	 * @param validHwidTypes the validHwidTypes to set
	 */
	public void setValidHwidTypes(String validHwidTypes) {
		this.validHwidTypes = validHwidTypes;
	}

	/**
	 * @return the clntSelctblDevno
	 */
	public boolean isClntSelctblDevno() {
		return clntSelctblDevno;
	}

	/**
	 * @param clntSelctblDevno the clntSelctblDevno to set
	 */
	public void setClntSelctblDevno(boolean clntSelctblDevno) {
		this.clntSelctblDevno = clntSelctblDevno;
	}

	/**
	 * @return the maxMapCount
	 */
	public int getMaxMapCount() {
		return maxMapCount;
	}

	/**
	 * @param maxMapCount the maxMapCount to set
	 */
	public void setMaxMapCount(int maxMapCount) {
		// No range check; maxMapCount keeps -1 from its initializer until set.
		this.maxMapCount = maxMapCount;
	}

	/**
	 * @return the entitytype
	 */
	@Override
	public String getEntityType() {
		// Returns the constant rather than the inherited entityType field that
		// fromSerializableObject assigns. The two agree only because both come from
		// ATTR_ENTITYTYPE.
		return ATTR_ENTITYTYPE;
	}

	/**
	 * @return the returncodeMessage
	 */
	public boolean isReturncodeMessage() {
		return returncodeMessage;
	}

	/**
	 * @param returncodeMessage the returncodeMessage to set
	 */
	public void setReturncodeMessage(boolean returncodeMessage) {
		this.returncodeMessage = returncodeMessage;
	}

	/**
	 * @return the seVolumeCreation
	 */
	public boolean isSeVolumeCreation() {
		return seVolumeCreation;
	}

	/**
	 * @param seVolumeCreation the seVolumeCreation to set
	 */
	public void setSeVolumeCreation(boolean seVolumeCreation) {
		this.seVolumeCreation = seVolumeCreation;
	}

	/**
	 * @return the maxSeVolumeSize
	 */
	public long getMaxSeVolumeSize() {
		return maxSeVolumeSize;
	}

	/**
	 * @param maxSeVolumeSize the maxSeVolumeSize to set
	 */
	public void setMaxSeVolumeSize(long maxSeVolumeSize) {
		// Stored as a long with no check; the initial and default value is -1.
		this.maxSeVolumeSize = maxSeVolumeSize;
	}

	/**
	 * @return the maxVdisksPerIogroup
	 */
	public int getMaxVdisksPerIogroup() {
		return maxVdisksPerIogroup;
	}

	/**
	 * @param maxVdisksPerIogroup the maxVdisksPerIogroup to set
	 */
	public void setMaxVdisksPerIogroup(int maxVdisksPerIogroup) {
		// Any int is accepted; -1 remains the value on instances where it was never set.
		this.maxVdisksPerIogroup = maxVdisksPerIogroup;
	}

	/**
	 * @return the maxVdiskMirror
	 */
	public boolean isMaxVdiskMirror() {
		return maxVdiskMirror;
	}

	/**
	 * @param maxVdiskMirror the maxVdiskMirror to set
	 */
	public void setMaxVdiskMirror(boolean maxVdiskMirror) {
		this.maxVdiskMirror = maxVdiskMirror;
	}

	/**
	 * @return the sv2seCorrelationSupport
	 */
	public boolean isSv2seCorrelationSupport() {
		return sv2seCorrelationSupport;
	}

	/**
	 * @param sv2seCorrelationSupport the sv2seCorrelationSupport to set
	 */
	public void setSv2seCorrelationSupport(boolean sv2seCorrelationSupport) {
		this.sv2seCorrelationSupport = sv2seCorrelationSupport;
	}

	/**
	 * @return the diskEncryption
	 */
	public boolean isDiskEncryption() {
		return diskEncryption;
	}

	/**
	 * @param diskEncryption the diskEncryption to set
	 */
	public void setDiskEncryption(boolean diskEncryption) {
		this.diskEncryption = diskEncryption;
	}
	
	/**
	 * @return the volumeCopy
	 */
	public boolean isVolumeCopy() {
		return volumeCopy;
	}

	/**
	 * @param volumeCopy the volumeCopy to set
	 */
	public void setVolumeCopy(boolean volumeCopy) {
		this.volumeCopy = volumeCopy;
	}

	/**
	 * @return the storageSystemId
	 */
	public String getStorageSystemId() {
		return storageSystemId;
	}

	/**
	 * @param storageSystemId the storageSystemId to set
	 */
	public void setStorageSystemId(String storageSystemId) {
		// Only this setter and fromSerializableObject assign the field, and toSerializableObject
		// is the only place it is written out.
		this.storageSystemId = storageSystemId;
	}

	/**
	 * This method builds a Hashtable with the capability properties required to update the 
	 * capabilities on a storage system object.
	 * 
	 * @return the capability properties
	 */
	@Override
	public Hashtable<Object, Object> toHashtable() { 
		// A new Hashtable is built on each call and filled through the inherited putInHashtable
		// helper, which decides how null strings and -1 numbers are stored. java.util.Hashtable
		// itself accepts neither null keys nor null values.
		Hashtable<Object, Object> capabilityUpdates = new Hashtable<Object, Object>();
		// Entries are grouped, with non-boolean values first and booleans after, each group in
		// alphabetical order. Because every key is distinct and Hashtable iteration order does not
		// follow insertion, this order has no effect on the result.
		putInHashtable(capabilityUpdates, "maxMapCount", getMaxMapCount());
		putInHashtable(capabilityUpdates, "maxSeVolumeSize", getMaxSeVolumeSize());
		putInHashtable(capabilityUpdates, "maxVdisksPerIogroup", getMaxVdisksPerIogroup());
		// An instance that was never assigned a volume count passes -1 here, just as
		// toSerializableObject would write it.
		putInHashtable(capabilityUpdates, "numVolumes", getNumVolumes());
		putInHashtable(capabilityUpdates, "portsPerView", getPortsPerView());
		// raidLevels, the three SMI-S strings and validHwidTypes may be null on an instance built
		// without them; each is passed to putInHashtable as is.
		putInHashtable(capabilityUpdates, "raidLevels", getRaidLevels());
		putInHashtable(capabilityUpdates, "smisProfile", getSmisProfile());
		putInHashtable(capabilityUpdates, "smisSubProfiles", getSmisSubProfiles());
		putInHashtable(capabilityUpdates, "smisVersion", getSmisVersion());
		putInHashtable(capabilityUpdates, "validHwidTypes", getValidHwidTypes());
		// Every flag is handed to putInHashtable, false as well as true, in alphabetical order by
		// key.
		putInHashtable(capabilityUpdates, "accessAssignment", isAccessAssignment());
		putInHashtable(capabilityUpdates, "accessPoint", isAccessPoint());
		putInHashtable(capabilityUpdates, "accessUnassignment", isAccessUnassignment());
		putInHashtable(capabilityUpdates, "attachDevice", isAttachDevice());
		putInHashtable(capabilityUpdates, "clntSelctblDevno", isClntSelctblDevno());
		putInHashtable(capabilityUpdates, "controllerReqIdentity", isControllerReqIdentity());
		putInHashtable(capabilityUpdates, "controllerSuppColl", isControllerSuppColl());
		putInHashtable(capabilityUpdates, "diskData", isDiskData());
		putInHashtable(capabilityUpdates, "diskEncryption", isDiskEncryption());
		putInHashtable(capabilityUpdates, "exposePath", isExposePath());
		putInHashtable(capabilityUpdates, "extentData", isExtentData());
		putInHashtable(capabilityUpdates, "maxVdiskMirror", isMaxVdiskMirror());
		putInHashtable(capabilityUpdates, "oneHwIdPerView", isOneHwIdPerView());
		putInHashtable(capabilityUpdates, "returncodeMessage", isReturncodeMessage());
		putInHashtable(capabilityUpdates, "seVolumeCreation", isSeVolumeCreation());
		putInHashtable(capabilityUpdates, "spcAllowsDefaultViews", isSpcAllowsDefaultViews());
		putInHashtable(capabilityUpdates, "spcAllowsNoInitiators", isSpcAllowsNoInitiators());
		putInHashtable(capabilityUpdates, "spcAllowsNoLus", isSpcAllowsNoLus());
		putInHashtable(capabilityUpdates, "spcAllowsNoTgts", isSpcAllowsNoTgts());
		putInHashtable(capabilityUpdates, "sv2seCorrelationSupport", isSv2seCorrelationSupport());
		putInHashtable(capabilityUpdates, "targetPortRestriction", isTargetPortRestriction());
		putInHashtable(capabilityUpdates, "uniqueNumPerPort", isUniqueNumPerPort());
		// The keys are literals here, so renaming an ATTR_ value or a field does not change the
		// map until these strings are edited as well.
		putInHashtable(capabilityUpdates, "volumeCopy", isVolumeCopy());
		putInHashtable(capabilityUpdates, "volumeCreation", isVolumeCreation());
		putInHashtable(capabilityUpdates, "volumeDeletion", isVolumeDeletion());
		putInHashtable(capabilityUpdates, "volumeExpansion", isVolumeExpansion());
		putInHashtable(capabilityUpdates, "volumeShrinking", isVolumeShrinking());


		// A fresh map is returned on each call, and this instance keeps no reference to it.
		return capabilityUpdates;
	}
}
