package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

public class GUIMediaChanger extends GUIEntity implements Serializable {

	private boolean mediaFlipSupported=false;
	private String wwpn=null;
	private String version=null;
	/**
	 * libraryId is never filled in by populateInstance; callers set it themselves.
	 */
	private String libraryId=null;
	private String nameFormat=null;
	public static final String[] DB_ATTRIBUTES={"CONSOLIDATED_STATUS",
		"MEDIA_FLIP_SUPPORTED", "NODE_ID", "FIRMWARE_VERSION" , "DETECTABLE", "DISPLAY_NAME"};
	
	/**
	 * Creates the object and delegates the filling-in to populateInstance, which subclasses can
	 * reuse on their own instances.
	 */
	public static GUIMediaChanger getInstance(HashMap attr,  String mediaChangerId){
		GUIMediaChanger mediaChanger=new GUIMediaChanger();
		populateInstance(mediaChanger, attr, mediaChangerId);
		return mediaChanger;
	}
	/**
	 * attr must hold Short values for CONSOLIDATED_STATUS, MEDIA_FLIP_SUPPORTED and DETECTABLE.
	 * DISPLAY_NAME goes through String.valueOf, so a missing name becomes the text "null" rather
	 * than throwing.
	 */
	protected static void populateInstance(GUIMediaChanger mediaChanger, HashMap attr, String mediaChangerId){
		String port_wwn = null;
		String name=String.valueOf(attr.get("DISPLAY_NAME"));
		short state = ((Short)attr.get("CONSOLIDATED_STATUS")).shortValue();
		boolean mediaFlipSupported =(((Short)attr.get("MEDIA_FLIP_SUPPORTED")).intValue()!=0);
		// NODE_ID is read but not stored on the object.
		Integer nodeId = (Integer)attr.get("NODE_ID");
		String version = (String)attr.get("FIRMWARE_VERSION");
		boolean detectable = (((Short)attr.get("DETECTABLE")).shortValue()!=0);
		// Look up the port WWN and its name format for this media changer
		TapeReportingService repSvc = new TapeReportingService();
		String[] portattr={"NAME", "NAME_FORMAT"};
		// The node lookup with kind 2 returns the port WWN ids for this changer, and their
		// attributes are then fetched with kind 9. Only the first port is used. If no port comes
		// back, the WWN stays null and the name format empty; a null NAME or NAME_FORMAT fails at
		// toString.
		String[] port_wwns = repSvc.getComponentNodes(2,new String[]{mediaChangerId} );
		HashMap[] portWWns  = repSvc.getComponentAttributes(9,port_wwns,portattr);
		String portWWN=null;
		String nameFormat="";
		if(port_wwns.length != 0){
			portWWN=portWWns[0].get("NAME").toString();
			nameFormat=portWWns[0].get("NAME_FORMAT").toString();
		}
		mediaChanger.setId(mediaChangerId);
		mediaChanger.setName(name);
		mediaChanger.setState(state);
		mediaChanger.setMediaFlipSupported(mediaFlipSupported);
		mediaChanger.setWwpn(portWWN);
		mediaChanger.setVersion(version);
		mediaChanger.setDetectable(detectable);
		mediaChanger.setNameFormat(nameFormat);
	}
	public boolean isMediaFlipSupported() {
		return this.mediaFlipSupported;
	}

	public void setMediaFlipSupported(boolean mediaFlipSupported) {
		this.mediaFlipSupported = mediaFlipSupported;
	}

	public String getWwpn() {
		return wwpn;
	}

	public void setWwpn(String wwpn) {
		this.wwpn = wwpn;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	public String getLibraryId() {
		return libraryId;
	}
	public void setLibraryId(String libraryId) {
		this.libraryId = libraryId;
	}
	public String getNameFormat() {
		return nameFormat;
	}
	public void setNameFormat(String format) {
		nameFormat = format;
	}
}
