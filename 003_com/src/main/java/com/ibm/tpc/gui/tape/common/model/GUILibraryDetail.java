/*
 * Builds a serializable detail model of a tape library from a map of database column values, plus
 * counts of its drives, media changers and I/O ports fetched from TapeReportingService.
 * getInstance reads the seven keys in DB_ATTRIBUTES, queries three component id lists and keeps
 * only their lengths. It then fills the object through setters. The two-argument setters that take
 * a bSave flag forward to the plain one-argument setters.
 */
package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

public class GUILibraryDetail extends GUIEntity implements Serializable {
	public static final int TYPE_3494=0;
	public static final int TYPE_3584=1;
	public static final int TYPE_3583=2;
	public static final int TYPE_3582=3;
	public static final int TYPE_3581=4;
	public static final int TYPE_OTHER=99;
	/**
	 * getInstance reads NAME twice, once as the device id and once as the description, and passes
	 * DISPLAY_NAME to setName.
	 */
	public static final String[] DB_ATTRIBUTES={"NAME", "DISPLAY_NAME", "CONSOLIDATED_STATUS", "PRIMARY_OWNER_NAME", "PRIMARY_OWNER_CONTACT", "FIRMWARE_VERSION", "ACCESS_INFO"};
	
	/**
	 * CONSOLIDATED_STATUS must be a Short: a missing value throws NullPointerException and a value
	 * of another type throws ClassCastException. The other keys are read as strings and may be
	 * absent, which leaves nulls. No cartridge or frame lookups are made, so catridges, frames,
	 * catridgeCapacity, capacity and type keep their defaults of 0, 0, 0, 0 and TYPE_OTHER.
	 */
	public static GUILibraryDetail getInstance(HashMap libAttr, String libId) {
		GUILibraryDetail libDetail = new GUILibraryDetail();
		String[] driveIds=null;
		String[] mediaChangerIds=null;
		String[] portIds=null;
		int driveNumber=0;
		int mediaChangerNumber=0;
		int portNumber=0;
		HashMap driveattr = new HashMap();
		HashMap medChanattr = new HashMap();
		HashMap portattr = new HashMap();
		
		String deviceId = (String)libAttr.get("NAME");
		String name = (String)libAttr.get("DISPLAY_NAME");
		short state = ((Short)libAttr.get("CONSOLIDATED_STATUS")).shortValue();
		// The description receives the same NAME value as deviceId, so both carry the same text.
		String description = (String)libAttr.get("NAME");
		String ownerName = (String)libAttr.get("PRIMARY_OWNER_NAME");
		String ownerContact = (String)libAttr.get("PRIMARY_OWNER_CONTACT");
		String version = (String)libAttr.get("FIRMWARE_VERSION");
		String elementMgr = (String)libAttr.get("ACCESS_INFO");
		
		// Kind codes 1, 2 and 3 give the drive, media changer and port counts, the same codes
		// GUILibrary uses for these. Each count is the returned array's length, and the attribute
		// maps are not read afterwards.
		TapeReportingService repSvc = new TapeReportingService();
		
		driveIds=repSvc.getComponents(1, libId, driveattr);
		driveNumber=driveIds.length;
		
		mediaChangerIds = repSvc.getComponents(2, libId, medChanattr);
		mediaChangerNumber = mediaChangerIds.length;
		portIds = repSvc.getComponents(3, libId, portattr);
		portNumber = portIds.length;
		
		libDetail.setId(libId);
		libDetail.setDeviceId(deviceId);
		libDetail.setName(name);
		libDetail.setState(state);
		libDetail.setDescription(description);
		libDetail.setOwnerName(ownerName);
		libDetail.setOwnerContact(ownerContact);

		libDetail.setDrives(driveNumber);
		libDetail.setMediaChangers(mediaChangerNumber);
		libDetail.setIoPorts(portNumber);
		libDetail.setVersion(version);
		libDetail.setElementManager(elementMgr);
		return libDetail;
	}
	
	/**
	 * Forwards to the one-argument setName. bSave is not read in this body, and nothing here
	 * throws GUIException.
	 */
	public void setName(String name, boolean bSave) throws GUIException {
		this.setName(name);
	}
	public String getElementManager() {
		return elementManager;
	}
	/**
	 * Same forwarding as the setName overload above: only the assignment in the one-argument
	 * overload takes effect.
	 */
	public void setElementManager(String elementManager, boolean bSave) throws GUIException {
		this.setElementManager(elementManager);
	}
	public void setElementManager(String elementManager) {
		this.elementManager = elementManager;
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
	
	/**
	 * These defaults remain for every field that getInstance does not set.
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
	private long capacity=0;
	private String ownerName=null;
	private String ownerContact=null;
}
