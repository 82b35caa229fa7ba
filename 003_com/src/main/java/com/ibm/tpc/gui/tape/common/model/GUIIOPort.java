package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

public class GUIIOPort extends com.ibm.tpc.gui.common.model.GUIEntity implements Serializable {
	
	/**
	 * Columns fetched for each port. EXTENDED must be a Short.
	 */
	public static final String[] DB_ATTRIBUTES = new String[] {
		"DEVICE_ID",
		"ELEMENT_NAME",
		"DESCRIPTION",
		"EXTENDED"
	};
	
	public static GUIIOPort getInstance(HashMap attr, String ioPortId) {
		GUIIOPort ioPort = new GUIIOPort();
		populateInstance(ioPort, attr, ioPortId);
		return ioPort;
	}
	
	/**
	 * The id, name and description come from the attribute row. Because String.valueOf turns a
	 * missing value into "null", the ioPortId argument is used only to find the port's location.
	 * Each call makes further service queries for the location and for cartridge labels.
	 */
	protected static void populateInstance(GUIIOPort ioPort, HashMap attr, String ioPortId) {
		String id = String.valueOf(attr.get("DEVICE_ID"));
		String name = String.valueOf(attr.get("ELEMENT_NAME"));
		
		boolean extended = (((Short)attr.get("EXTENDED")).intValue() != 0) ? true : false;
		
		String description = String.valueOf(attr.get("DESCRIPTION"));
		
		
		TapeReportingService repSvc = new TapeReportingService();
		String[] location = null;
		//Initializing values to be fetched from the database
		String[] locationattr = new String[] {
			"LOCATION_COORDINATES",
			"MEDIATYPESSUPPORTED",
			"LOCATION_ID"
		};
		//Storing the value of the fetched location in location.
		location = repSvc.getComponentLocation(3, new String[] {ioPortId});
		//Getting the value of the location coordinates and the type of media supported.
		HashMap[] locCoordinates = repSvc.getComponentAttributes(6, location, locationattr);
		//Initializing the value for PortLocation and portLocationId , mediaTypeSupportedKey
		String portLocation = "";
		// These stay empty when the port has no location, and that empty key is what is then
		// looked up for the media type.
		String portLocationId = "";
		String mediaTypeSupportedKey = "";
		//If there is a physical location , we store it.
		if(location.length != 0){
		// Only the first location row is used. LOCATION_ID must be an Integer.
		portLocation = locCoordinates[0].get("LOCATION_COORDINATES").toString();
		portLocationId = ((Integer) locCoordinates[0].get("LOCATION_ID")).toString();
		mediaTypeSupportedKey = locCoordinates[0].get("MEDIATYPESSUPPORTED").toString();
		}
		//Storing the value of the media type supported
		String mediaTypeSupported = DBConstants.getValueFromKey("TAPE_MEDIA_TYPE_SUPPORTED", mediaTypeSupportedKey);
		
		//Initializing values to be fetched for cartridge label reporting.
		String[] cartridgeattr = new String[] {
				"PHYSICAL_LABEL"
			};

		// Holds the labels returned for cartridges sitting at the port's location, or stays empty
		// when the port has no location.
		String cartridges = "";
		//Storing the cartridges whose location is the IO Port
		if(location.length != 0)
		cartridges = repSvc.getCartrigeAttrByLocationID(portLocationId, cartridgeattr);
		
		//Storing the physical label of the cartridge.
		String physicalLabel = cartridges;
		//Setting all the values fetched
		ioPort.setId(id);
		ioPort.setName(name);
		ioPort.setDescription(description);
		ioPort.setExtended(extended);
		ioPort.setLocation(portLocation);
		ioPort.setMediaTypeSupported(mediaTypeSupported);
		ioPort.setCartridge_Label(physicalLabel);
		
	}
	
	
	public boolean isExtended() {
		return this.extended;
	}
	public void setExtended(boolean extended) {
		this.extended = extended;
	}
	
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getLibraryId() {
		return this.libraryId;
	}
	public void setLibraryId(String libraryId) {
		this.libraryId = libraryId;
	}
	
	public String getLocation() {
		return this.portLocation;
	}
	public void setLocation(String portLocation) {
		this.portLocation = portLocation;
	}
	private boolean extended = false;
	private String libraryId = null;
	private String description = null;
	private String portLocation = null;
	private String mediaTypeSupported = null;
	private String cartridge_Label = null;
	/**
	 * @return the cartridge_Label
	 */
	public String getCartridge_Label() {
		return this.cartridge_Label;
	}
	/**
	 * @param cartridge_Label the cartridge_Label to set
	 */
	public void setCartridge_Label(String cartridge_Label) {
		this.cartridge_Label = cartridge_Label;
	}
	/**
	 * @return the mediaTypeSupported
	 */
	public String getMediaTypeSupported() {
		return this.mediaTypeSupported;
	}
	/**
	 * @param mediaTypeSupported the mediaTypeSupported to set
	 */
	public void setMediaTypeSupported(String mediaTypeSupported) {
		this.mediaTypeSupported = mediaTypeSupported;
	}

	
	
	
}
