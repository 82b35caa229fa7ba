package com.ibm.tpc.server.guireq.fabric.details;

import com.ibm.tpc.common.api.TPCResult;
import com.syrerio.itsrm.xmsg.FabricGuiResources;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * This class holds information about the fabric entity for which details
 * are being requested.
 * 
 *   EntityType (host, zone, switch, etc...)
 *   EntityId
 * 
 * It also holds the data (key/value pairs) as seen on the details panel
 * for the GUI.
 * 
 */
public class GuiDetailsReq implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible. Field changes must stay
	 * compatible or the value must change.
	 */
	static final long serialVersionUID = 8761354479635838849L;

	public String entityType;
	public String entityID;
	public String switchId;
	public Hashtable data = new Hashtable();
	public Vector blades;
	public Vector bladeDetails;
	public TPCResult sensorsEvents;
	
	/**
	 * One of the *_MODE constants below. dump treats every value other than QUERY_DETAILS_MODE as
	 * a set request.
	 */
	public int mode;
	public static final int QUERY_DETAILS_MODE = 0;
	public static final int UPDATE_DETAILS_MODE = 1;
	public static final int QUERY_BLADES_MODE = 2;
	public static final int QUERY_SENSORS_MODE = 3;

	public static final String DETAIL_CLUSTER = "cluster"; //clusters
	public static final String DETAIL_COMPUTER = "server"; //servers
	public static final String DETAIL_ENDPOINT_DEVICE = "pe"; //endpoint devices
	public static final String DETAIL_FABRIC = "fabric"; //fabrics
	public static final String DETAIL_HBA = "hba"; //HBAs or adapters
	public static final String DETAIL_PHYS_INFRASTURCTURE = "phys_infrastructure"; //physical infrastructures
	public static final String DETAIL_PORT = "port"; //ports of nodes and switches
	public static final String DETAIL_NODE = "node";
	public static final String DETAIL_STORAGE_SUBSYSTEM = "subsystem"; //storage subsystems
	public static final String DETAIL_SWITCH = "switch"; //switches
	public static final String DETAIL_TAPE_LIBRARY = "tape"; //tape libraries
	public static final String DETAIL_VIRTUAL_DISK = "vdisk"; //virtual disks
	public static final String DETAIL_VOLUME = "disk"; //volumes
	public static final String DETAIL_ZONE = "zone"; //zones
	public static final String DETAIL_ZONESET = "zoneset"; //zonesets

	public GuiDetailsReq(String entityType, String entityID, int mode) {
		this.entityType = entityType;
		this.entityID = entityID;
		this.mode = mode;
	}

	/**
	 * Fills data with placeholder values, one entry for each resource key starting with
	 * "FabricDetails". The value is the key's position in the resource table, such as "fake data
	 * 12".
	 */
	void makeFakeData() {
		FabricGuiResources f = new FabricGuiResources();
		// getContents is called on every loop pass and each time the key is read.
		for(int i=0;i<f.getContents().length;i++) {
			String s = (String)f.getContents()[i][0];
			if(s.startsWith("FabricDetails")) {
				data.put(s,"fake data "+i);
			}
		}
	}

	/**
	 * Prints each key and value of data to standard output. It casts values to String, so a
	 * non-String value throws ClassCastException.
	 */
	public void dump() {
		if(mode == QUERY_DETAILS_MODE) {
			System.out.println("Getting data for entity ["+entityID+"] of type ["+entityType+"] for the following fields:");
		} else {
			System.out.println("Setting data for entity ["+entityID+"] of type ["+entityType+"] for the following fields:");
		}
		Enumeration en = data.keys();
		while(en.hasMoreElements()) {
			String key = (String)en.nextElement();
			String value = (String)data.get(key);
			System.out.println("key:["+key+"]  value:["+value+"]");
		}
	}

}
