package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.TreeSet;

/**   
 * Describes a device controller.
 */
public class Controller implements Serializable, Packable {

	//
	// Variables
	//

	// Required for Serializable
	static final long serialVersionUID = -973376719458617133L;

	/**
	 * The chain link is transient, so it is not serialized. It is also kept out of equals, since
	 * the owning list manages it.
	 */
	public transient Controller ctlrNext; //pointer to next controller in TreeSet

	//configuration information
	public int ctlrID;
	public int ctlrComputerID;
	public short ctlrInstance;
	public short ctlrBusNumber;
	public String ctlrDriverName;
	public String ctlrDriverDescription;
	public short ctlrTarget;
	public short ctlrType;
	public String ctlrPath;
    public String ctlrLoop = " "; //Controller loop if fibre channel
    public String ctlrAdapterPair = " "; //Controller pair if fibre channel
    public String ctlrArray = " "; //Controller array if fibre channel
    public String ctlrRank; //RAID Rank
    public long ctlrHBAPortWWN; // HBA port WorldWide Name
    public EntityWWPN     ctlrWWPNs; // list of WWPNs for all entities connected to this controller    
    
    
    // Controller device extent map
    public transient ExtAccess ctlrExtents;
    
    //Controller RAID Type
    public String ctrlRaidLevel;


	//
	// Public variables.
	//

	//flag to tell calling routine whether this controller was actually updated, or
	//if it is being taken from memory
	public boolean ctlrUpdate;

	//tree set of ranks
	public transient TreeSet ctlrRanks;

	//ctlrType
	public static final short UNKNOWN = -1;
	public static final short SCSI = 0;
	public static final short IDE = 1;
	public static final short FLOPPY = 2;
	public static final short PARPORT = 3;
	public static final short COMPORT = 4;
	public static final short FCAL = 5;
	public static final short FDDI = 6;
	public static final short RAID = 7;
	public static final short RDF_LINK = 8;
	public static final short ESS_DG = 9;
	public static final short VPATH = 10;
	public static final short SSA = 11;
	public static final short DASD = 12;
	public static final short SQUADRON_AS = 13;
	public static final short SAS_CTRL = 14;
	public static final short ISCSI = 15;

	//corresponds to above types
	public static final String[] TYPES = {
		"Unknown",
		"SCSI",
		"IDE",
		"Floppy",
		"Parport",
		"COMport",
		"FCAL",
		"FDDI",
		"RAID",
		"Remote Link",
		"Disk Group",
		"VPATH",
		"SSA",
		"DASD",
		"Array Site",
		"SAS_CTRL",
		"ISCSI"};


	//driver descriptions

	//Windows
	public static final String Windows_SDD_Driver_Name =
		"sdd-v";
	public static final String Windows_SDD_Driver_Desc =
		"IBM SDD Vpath Controller";
	
	//RAID Types
	public static final short RAID5           = 0;
	public static final short RAID10          = 1;
	public static final short JBOD            = 2;
	public static final short RAID0           = 3;
	public static final short RAID1           = 4;
	public static final short RAID2           = 5;
	public static final short RAID3           = 6;
	public static final short RAID4           = 7;
	public static final short RAID6           = 8;
	public static final short RAID51          = 9;	
	public static final short RAID15          = 10;
	public static final short UNFORMATTED     = 11;
	public static final short RAIDTYPE_MAX    = 12;
	
	/**
	 * Indexed by the RAID type constants above, so the order must follow RAID5 through
	 * UNFORMATTED. RAIDTYPE_MAX (12) equals the length of this array.
	 */
	public static final String[] CONFIGS = { 
		MessageLog.getMessageNoID("SAG0057I"), //RAID5
		MessageLog.getMessageNoID("SAG0058I"), //RAID10
		MessageLog.getMessageNoID("SAG0059I"), //JBOD
		MessageLog.getMessageNoID("SAG0516I"), //RAID0
		MessageLog.getMessageNoID("SAG0517I"), //RAID1
		MessageLog.getMessageNoID("SAG0518I"), //RAID2
		MessageLog.getMessageNoID("SAG0519I"), //RAID3
		MessageLog.getMessageNoID("SAG0520I"), //RAID4
		MessageLog.getMessageNoID("SAG0522I"), //RAID6
		MessageLog.getMessageNoID("SAG0523I"), //RAID51
		MessageLog.getMessageNoID("SAG0524I"), //RAID15
		MessageLog.getMessageNoID("SAG0029L")}; //Unformatted


	//Control device access structure
	public transient DevAccess ctlrDevices;


	//Packed array of device access structures
	public DevAccess[] ctlrPackedDevices;

	//tree set of devices
	public transient TreeSet ctlrDisks;

	//extended adapter information
    public String ctlrHBANodeWWN; // HBA node WorldWide Name (with dashes)
    public String ctlrSerialNumber; // adapter serial number from manufacturer
    public String ctlrDriverVersion; // HBA driver version
    public String ctlrOptionROMVersion; // HBA BIOS rev.
    public String ctlrFirmwareVersion; //  adapter firmware version from manufacturer
    public String ctlrManufacturer; // adapter name from manufacturer
    public String ctlrAdapterName; // HBA driver name here
    public String ctlrHBADriverName; // HBA driver filename here 
    public String ctlrModel; // Adapter model name
    public String ctlrModelDescription; // Full model name/description
    public int ctlrPortFcID; // FC Address ID
    public long ctlrPortSpeed; // HBA port speed in 1000000 Bytes per second
    public short ctlrPortType; // HBA port type, e. g. fab,nposrt,npisrt,olp....

         
    //   original driver version, used for Windows
    public String ctrlOldDriverVersion;
    
    //   original firmware version, used for Windows
    public String ctrlOldFirmwareVersion;
    
    //  cache ID to use to established cache controller id needed by Unix
    //  to uniquely identify a cache.    
	public int ctrlHBAID;
	      

	//
	// Public functions
	//

	//compare this controller object to another for equality.
	//This should not include next or devices, as these are controlled by the parent objects.
	@Override
	public boolean equals(Object o) {
		// Casts without a type check, so comparing against a non-Controller throws
		// ClassCastException, and a null argument throws NullPointerException. Device lists,
		// extents and the next link are left out of the comparison.
		Controller that = (Controller) o;
		return (
			(this.ctlrComputerID == that.ctlrComputerID)
				&& (this.ctlrInstance == that.ctlrInstance)
				&& (this.ctlrBusNumber == that.ctlrBusNumber)
				&& (Util.stringsEqual(this.ctlrDriverName, that.ctlrDriverName))
				&& (Util.stringsEqual(this.ctlrDriverVersion, that.ctlrDriverVersion))
				&& (Util.stringsEqual(this.ctlrFirmwareVersion, that.ctlrFirmwareVersion))
				&& (Util.stringsEqual(this.ctlrDriverDescription, that.ctlrDriverDescription))
				&& (this.ctlrTarget == that.ctlrTarget)
				&& (this.ctlrType == that.ctlrType)
				&& (this.ctlrHBAPortWWN == that.ctlrHBAPortWWN)
				&& (Util.stringsEqual(this.ctlrLoop, that.ctlrLoop))
				&& (Util.stringsEqual(this.ctlrAdapterPair, that.ctlrAdapterPair))
				&& (Util.stringsEqual(this.ctlrArray, that.ctlrArray)));
	}

	//hash only the numeric fields compared in equals, so equal controllers hash alike
	@Override
	public int hashCode() {
		int h = ctlrComputerID;
		h = 31 * h + ctlrInstance;
		h = 31 * h + ctlrBusNumber;
		h = 31 * h + ctlrTarget;
		h = 31 * h + ctlrType;
		h = 31 * h + (int) (ctlrHBAPortWWN ^ (ctlrHBAPortWWN >>> 32));
		return h;
	}

	//compare just the keys (driver name, instance, bus number) of this controller with another
	public int compareKeys(Controller that) {
		int compare;
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(
				2,
				Controller.class.getName(),
				"compareKeys",
				">> this.ctrlDrvName = "
					+ this.ctlrDriverName
					+ " and that.ctrlDrvName = "
					+ that.ctlrDriverName);
		// ctlrDriverName is compared first and must be non-null on this object, or the call
		// throws. Instance and bus number only break ties, giving the same key order that
		// makeControllerKey joins together.
		compare = (ctlrDriverName).compareTo(that.ctlrDriverName);
		if (compare == 0) {
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(
					2,
					Controller.class.getName(),
					"compareKeys",
					">> this.ctlrInstance = "
						+ this.ctlrInstance
						+ " and that.ctlrInstance = "
						+ that.ctlrInstance);

			// Shorts are promoted to int before subtracting, so the difference cannot overflow.
			// For example, instance 3 against 7 gives -4.
			compare = (int) (ctlrInstance - that.ctlrInstance);
			if (compare == 0) {
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(
						2,
						Controller.class.getName(),
						"compareKeys",
						">> this.ctlrBusNumber = "
							+ this.ctlrBusNumber
							+ " and that.ctlrBusNumber = "
							+ that.ctlrBusNumber);

				compare = (int) (ctlrBusNumber - that.ctlrBusNumber);
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(
				2,
				Controller.class.getName(),
				"compareKeys",
				">> Exiting compareKeys() with compare = " + compare);

		return compare;
	}

	// implement Packable interface
	public Packable getNext() {
		return ctlrNext;
	}
	public void setNext(Packable next) {
		// Throws ClassCastException if the next element is not a Controller.
		ctlrNext = (Controller) next;
	}

	//make viewable unique ID to be understood by everyone.
	//This has to combine instance and bus number with driver name to make things
	//unique
	public String makeControllerKey() {
		// Produces the key driver_instance_bus. For example, driver "sdd-v", instance 2 and bus 0
		// give "sdd-v_2_0". A null driver name appears as "null".
		StringBuffer buf = new StringBuffer();
		buf.append(ctlrDriverName);
		buf.append("_");
		buf.append(ctlrInstance);
		buf.append("_");
		buf.append(ctlrBusNumber);
		String key = buf.toString();
		return key;
	}

	// transform the object into XML format
	public void printController(GenericPrint gp) {
		int ind = 0;
		// Index 0 means the INDEX child node is not written.
		printController(gp, ind);
	}

	// transform the object into XML format
	public void printController(GenericPrint gp, int index) {
		String key = makeControllerKey();

		gp.printOpenTag("Controller");

		// Adding attribute for master version
		gp.setAttribute(
			"version",
			String.valueOf(1));

		// an index of 0 means no index is printed
		if (index != 0) {
			gp.printChildNode("INDEX", String.valueOf(index));
		}

		gp.printChildNode("ID", key);
		gp.printChildNode("Instance", String.valueOf(ctlrInstance));
		gp.printChildNode("BusNumber", String.valueOf(ctlrBusNumber));
		gp.printChildNode("DriverName", ctlrDriverName);
		gp.printChildNode("DriverDescription", ctlrDriverDescription);
		gp.printChildNode("Target", String.valueOf(ctlrTarget));
		gp.printChildNode("Type", String.valueOf(ctlrType));
		gp.printChildNode("HBAPortWWN", String.valueOf(ctlrHBAPortWWN));
		EntityWWPN ewwpn;
		if(ctlrWWPNs!=null) {
			// Walks the singly linked WWPN chain and writes one WWPNs node per entry, in chain
			// order.
			for(ewwpn=ctlrWWPNs; null!=ewwpn; ewwpn=ewwpn.entityWWPNNext) {
				gp.printChildNode("WWPNs", ewwpn.sWWPN);
			}
		}
		// A nonzero port WWN is what marks the controller as an HBA. With zero, the adapter
		// detail nodes are left out entirely.
		if (ctlrHBAPortWWN != 0) // only print if controller is a HBA
		{
			gp.printChildNode("HBANodeWWN", ctlrHBANodeWWN);
			gp.printChildNode("SerialNumber",ctlrSerialNumber);
			gp.printChildNode("DriverVersion",ctlrDriverVersion);
			gp.printChildNode("OptionROMVersion",ctlrOptionROMVersion);
			gp.printChildNode("FirmwareVersion",ctlrFirmwareVersion);
			gp.printChildNode("Manufacturer",ctlrManufacturer);
			gp.printChildNode("AdapterName",ctlrAdapterName);
			gp.printChildNode("Model",ctlrModel);
			gp.printChildNode("ModelDescription",ctlrModelDescription);
			gp.printChildNode("PortFcId",String.valueOf(ctlrPortFcID));
			gp.printChildNode("PortSpeed",String.valueOf(ctlrPortSpeed));
			gp.printChildNode("PortType",String.valueOf(ctlrPortType));
		}
		// Print our update bit
		if (ctlrUpdate) // Updated data
		{
			gp.printChildNode("Update","Y");
		}
		else // Packed data, last seen data
		{
			gp.printChildNode("Update","N");
		}
		// print the packed device access structures
		if (ctlrPackedDevices != null) {
			for (int i = 0; i < ctlrPackedDevices.length; i++) {
				// Device indexes start at 1, because index 0 means "no index" to the printers.
				ctlrPackedDevices[i].printDevAccess(gp, i + 1);
			}
		}
		gp.printCloseTag("Controller"); // 	Finish
		return;
	}

}
