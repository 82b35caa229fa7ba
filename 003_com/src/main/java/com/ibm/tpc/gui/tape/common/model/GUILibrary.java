/*
 * Builds a serializable GUI model of a tape library from a map of database column values, plus
 * component counts fetched from TapeReportingService. The static factory getInstance reads every
 * key listed in DB_ATTRIBUTES and casts each value to its expected wrapper type. It then asks the
 * reporting service for five component id lists and keeps only the length of each. All values
 * reach the object through its setters, and any field the factory never sets keeps its declared
 * default.
 */
package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

public class GUILibrary extends GUIEntity implements Serializable {
	/**
	 * Model type codes. TYPE_OTHER is the field default, and getInstance assigns TYPE_3584 to
	 * every library it builds.
	 */
	public static final int TYPE_3494=0;
	public static final int TYPE_3584=1;
	public static final int TYPE_3583=2;
	public static final int TYPE_3582=3;
	public static final int TYPE_3581=4;
	public static final int TYPE_OTHER=99;
	/**
	 * Each of these 17 keys is read by getInstance, so a map built from them supplies everything
	 * the factory looks up.
	 */
	public static final String[] DB_ATTRIBUTES={"TAPE_LIBRARY_ID", "DISPLAY_NAME", "USER_PROVIDED_NAME",
		"CONSOLIDATED_STATUS", "DESCRIPTION", "MAX_CARTRIDGES", "PRIMARY_OWNER_NAME", "PRIMARY_OWNER_CONTACT",
		"FIRMWARE_VERSION", "ACCESS_INFO", "USER_ATTRIB1", "USER_ATTRIB2", "USER_ATTRIB3", "DETECTABLE",
		"MODEL_ID", "VENDOR_ID", "SERIAL_NUMBER"
		};
	
	/**
	 * libAttr must hold the numeric keys with the exact wrapper types cast here: TAPE_LIBRARY_ID
	 * and MAX_CARTRIDGES as Integer, CONSOLIDATED_STATUS and DETECTABLE as Short. A missing
	 * numeric key throws NullPointerException on unboxing, and a value of another type throws
	 * ClassCastException. String keys may be absent and then leave null fields. libId is passed to
	 * the service lookups and stored as the entity id, separately from the numeric internal id.
	 */
	public static GUILibrary getInstance(HashMap libAttr, String libId){
		GUILibrary lib = new GUILibrary();
		String[] driveIds=null;
		String[] medichangerIds=null;
		String[] cartriIds=null;
		String[] portIds=null;
		String[] framesIds=null;
		int driveNumber=0;
		int mediaChangerNumber=0;
		int cartridgeNumber=0;
		int portNumber=0;
		int frameNumber=0;
		// These attribute maps are handed to getComponents, but only the returned id arrays are
		// used afterwards.
		HashMap driveattr = new HashMap();
		HashMap medChanattr = new HashMap();
		HashMap carattr = new HashMap();
		HashMap portattr = new HashMap();
		HashMap frameattr = new HashMap();
		int internalId=((Integer)libAttr.get("TAPE_LIBRARY_ID")).intValue();
		
		String displayName = (String)libAttr.get("DISPLAY_NAME");
		String userProvidedName = (String)libAttr.get("USER_PROVIDED_NAME");
		short state = ((Short)libAttr.get("CONSOLIDATED_STATUS")).shortValue();
		int maxCartridges = ((Integer)libAttr.get("MAX_CARTRIDGES")).intValue();
		String description = (String)libAttr.get("DESCRIPTION");
		String ownerName = (String)libAttr.get("PRIMARY_OWNER_NAME");
		String ownerContact = (String)libAttr.get("PRIMARY_OWNER_CONTACT");
		String version = (String)libAttr.get("FIRMWARE_VERSION");
		String elementMgr = (String)libAttr.get("ACCESS_INFO");
		String userAttr1 = (String)libAttr.get("USER_ATTRIB1");
		String userAttr2 = (String)libAttr.get("USER_ATTRIB2");
		String userAttr3 = (String)libAttr.get("USER_ATTRIB3");
		// DETECTABLE is a Short flag: 0 gives false, and any other value, such as 1 or -1, gives
		// true.
		boolean detectable=(((Short)libAttr.get("DETECTABLE")).shortValue()!=0);
		String vendorId=(String)libAttr.get("VENDOR_ID");
		String modelId=(String)libAttr.get("MODEL_ID");
		String serialNumber=(String)libAttr.get("SERIAL_NUMBER");
		
		// A new service instance is created on each call, so each library built costs five
		// component queries.
		TapeReportingService repSvc = new TapeReportingService();
		
		// Kind codes 1, 4, 2, 3 and 5 feed the drive, cartridge, media changer, port and frame
		// counts, in that order. Each count is just the array length, so an empty array gives 0
		// and a null array throws NullPointerException.
		driveIds=repSvc.getComponents(1, libId, driveattr);
		driveNumber=driveIds.length;
		
		cartriIds=repSvc.getComponents(4, libId, carattr);
		cartridgeNumber=cartriIds.length;
		
		medichangerIds = repSvc.getComponents(2, libId, medChanattr);
		mediaChangerNumber = medichangerIds.length;
		portIds = repSvc.getComponents(3, libId, portattr);
		portNumber = portIds.length;
		framesIds = repSvc.getComponents(5, libId, frameattr);
		frameNumber = framesIds.length;
		// The type is fixed here. MODEL_ID is stored separately and is not used to choose it.
		int type=TYPE_3584;
		lib.setId(libId);
		lib.setDisplayName(displayName);
		lib.setState(state);
		lib.setDrives(driveNumber);
		lib.setCatridges(cartridgeNumber);
		// MAX_CARTRIDGES goes to catridgeCapacity, while catridges holds the number of cartridge
		// ids found. For example, 40 ids in a library reporting 100 gives 40 and 100.
		lib.setCatridgeCapacity(maxCartridges);
		lib.setType(type);
		lib.setFrames(frameNumber);
		lib.setDescription(description);
		lib.setOwnerName(ownerName);
		lib.setOwnerContact(ownerContact);
		lib.setMediaChangers(mediaChangerNumber);
		lib.setIoPorts(portNumber);
		lib.setVersion(version);
		lib.setElementManager(elementMgr);
		lib.setDetectable(detectable);
		lib.setVendorId(vendorId);
		lib.setUserProvidedName(userProvidedName);
		lib.setUserAttrib1(userAttr1);
		lib.setUserAttrib2(userAttr2);
		lib.setUserAttrib3(userAttr3);
		lib.setInternalId(internalId);
		lib.setVendorId(vendorId);
		lib.setModelId(modelId);
		lib.setSerialNumber(serialNumber);
		
		return lib;
	}
	public String getElementManager() {
		return elementManager;
	}
	public void setElementManager(String elementManager) {
		this.elementManager = elementManager;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getDrives() {
		return drives;
	}
	public void setDrives(int drives) {
		this.drives = drives;
	}
	public int getCatridges() {
		return catridges;
	}
	public void setCatridges(int catridges) {
		this.catridges = catridges;
	}
	public long getCapacity() {
		return capacity;
	}
	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
	public int getMediaChangers() {
		return mediaChangers;
	}
	public void setMediaChangers(int mediaChangers) {
		this.mediaChangers = mediaChangers;
	}
	public int getIoPorts() {
		return ioPorts;
	}
	public void setIoPorts(int ioPorts) {
		this.ioPorts = ioPorts;
	}
	public int getFrames() {
		return frames;
	}
	public void setFrames(int frames) {
		this.frames = frames;
	}
	public int getCatridgeCapacity() {
		return catridgeCapacity;
	}
	public void setCatridgeCapacity(int catridgeCapacity) {
		this.catridgeCapacity = catridgeCapacity;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isLockPresent() {
		return lockPresent;
	}
	public void setLockPresent(boolean lockPresent) {
		this.lockPresent = lockPresent;
	}
	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public String getSecurity() {
		return security;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getOwnerContact() {
		return ownerContact;
	}
	public void setOwnerContact(String ownerContact) {
		this.ownerContact = ownerContact;
	}
	
	public String getUserProvidedName() {
		return userProvidedName;
	}
	public void setUserProvidedName(String userProvidedName) {
		this.userProvidedName = userProvidedName;
	}
	public int getInternalId() {
		return internalId;
	}
	public void setInternalId(int internalId) {
		this.internalId = internalId;
	}
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
	
	
	public String getVendorId() {
		return vendorId;
	}
	public String getModelId() {
		return modelId;
	}
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * Defaults apply to any field the factory does not set. internalId stays -1 until
	 * setInternalId is called.
	 */
	private int type=TYPE_OTHER;
	private int catridges=0;
	private int drives=0;
	private int mediaChangers=0;
	private int ioPorts=0;
	private int frames=0;
	private int catridgeCapacity=0;
	private String description = null;
	private String version = null;
	private String elementManager = null;
	private String displayName = null;
	/**
	 * getInstance never sets capacity, lockPresent, locked or security, so a factory-built library
	 * reports 0, false, false and null for them until a caller sets them.
	 */
	private long capacity=0;
	private boolean lockPresent=false;
	private boolean locked=false;
	private String security=null;
	private String ownerName=null;
	private String ownerContact=null;
	private String userProvidedName=null;
	private int internalId=-1;
	private String vendorId=null;
	private String modelId = null;
	private String serialNumber = null;
}
