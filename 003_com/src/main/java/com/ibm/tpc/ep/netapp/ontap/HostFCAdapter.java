/*
 * Reads the Fibre Channel adapter records of a storage system through an OntapConnection and turns
 * each into an Entity that can be written out as JSON. Both lookups build a property table with
 * verbose set to true. They pass it, together with the API name fcp-adapter-list-info and the
 * element name fcp-config-adapters, to the inherited getEntities and cast the result to a list of
 * HostFCAdapter. populate fills the fields from the children of one response element.
 * toSerializableObject writes those fields back out under the ATTR_ keys, and toString renders
 * that object as verbose JSON.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * The class has no setters, so its fields change only inside populate. Until populate runs,
 * numeric fields read 0, booleans read false and strings read null.
 */
public class HostFCAdapter extends Entity {

	// JSON attributes
	public static final String ATTR_ENTITYTYPE = "hostFcAdapter";
	/**
	 * Each ATTR_ key below names one field in the JSON output and is paired with one child element
	 * read in populate.
	 */
	public static final String ATTR_ADAPTERTYPE = "adapterType";
	public static final String ATTR_CACHELINESIZE = "cacheLineSize";
	public static final String ATTR_CONNECTIONESTABLISHED = "connectionEstablished";
	public static final String ATTR_DATALINKRATE = "dataLinkRate";
	public static final String ATTR_ERRORMSG = "errorMsg";
	public static final String ATTR_EXTERNALGBICENABLED = "externalGbicEnabled";
	public static final String ATTR_FABRICESTABLISHED = "fabricEstablished";
	public static final String ATTR_FIRMWAREREV = "firmwareRev";
	public static final String ATTR_HARDWAREREV= "hardwareRev";
	public static final String ATTR_INFONAME = "infoName";
	public static final String ATTR_LOOPID = "loopId";
	public static final String ATTR_MEDIATYPE = "mediaType";
	public static final String ATTR_NODENAME = "nodeName";
	public static final String ATTR_PACKETSIZE = "packetSize";
	public static final String ATTR_PARTNERADAPTER = "partnerAdapter";
	public static final String ATTR_PCIBUSWIDTH = "pciBusWidth";
	public static final String ATTR_PCICLOCKSPEED = "pciClockSpeed";
	public static final String ATTR_PORTADDRESS = "portAddress";
	public static final String ATTR_PORTID = "portId";
	public static final String ATTR_PORTNAME = "portName";
	public static final String ATTR_SPEED = "speed";
	public static final String ATTR_SRAMPARITYENABLED = "sramParityEnabled";
	public static final String ATTR_STANDBY = "standby";
	public static final String ATTR_STATE = "state";


	// Member variables
	private String adapterType = null;
	private int cacheLineSize = 0;
	private String connectionEstablished = null;
	private int dataLinkRate = 0;
	private String errorMsg = null;
	private boolean externalGbicEnabled = false;
	private boolean fabricEstablished = false;
	private String firmwareRev = null;
	private String hardwareRev = null;
	private String infoName = null;
	private int loopId = 0;
	private String mediaType = null;
	private String nodeName = null;
	private int packetSize = 0;
	private String partnerAdapter = null;
	private int pciBusWidth = 0;
	private int pciClockSpeed = 0;
	private int portAddress = 0;
	private int portId = 0;
	private String portName = null;
	private String speed = null;
	private boolean sramParityEnabled = false;
	private boolean standby = false;
	private String state = null;


	/* Get host FC adapters */
	private static List<HostFCAdapter> getHostFCAdapters(OntapConnection connection,  Hashtable<String,String> properties) throws NetAppException {
		// The result from getEntities is cast without a check. Which objects it holds depends on
		// the HostFCAdapter class passed here.
		List<HostFCAdapter> adapters = (List<HostFCAdapter>) getEntities(HostFCAdapter.class, connection, "fcp-adapter-list-info", properties, "fcp-config-adapters");
		// A null from getEntities reaches callers unchanged, and getHostFCAdapter reads that null
		// as "not found".
		if (adapters == null) return null;
		return adapters;
	}

	public static List<HostFCAdapter> getHostFCAdapters(OntapConnection connection) throws NetAppException {
		Hashtable<String,String> properties = new Hashtable<String,String>();
		// The verbose flag goes with every query this class makes; the single-adapter lookup sets
		// it too.
		properties.put("verbose", "true");
		return getHostFCAdapters(connection, properties);
	}


	/* Get a particular host FC adapter */
	public static HostFCAdapter getHostFCAdapter(OntapConnection connection, String name) throws NetAppException {
		Hashtable<String,String> properties = new Hashtable<String,String>();
		// The fcp-adapter property narrows the same list query to the adapter with this name.
		properties.put("fcp-adapter", name);
		properties.put("verbose", "true");

		List<HostFCAdapter> list = null;
		try {
			list = getHostFCAdapters(connection, properties);
		}
		catch (NetAppException ex) {
			Throwable cause = ex.getCause();
			// Only an API failure carried as the cause is examined here. Any other
			// NetAppException, or an API failure with a different errno, is rethrown unchanged.
			if (cause != null && cause instanceof NaAPIFailedException) {
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Errno 13122 is treated as "adapter not found"
				if (nae.getErrno() == 13122) {
					return null;
				}
			}
			throw ex;
		}
		if (list != null) {
			// Only the first element is returned, so the code expects a non-null list to hold at
			// least one entry. Calling get(0) on an empty list throws IndexOutOfBoundsException.
			return list.get(0);
		}
		else {
			return null;
		}
	}


	/**
	 * Reads one adapter's response element into this object. Numeric children are requested with a
	 * fallback of "0" and run through Integer.parseInt, so text that is not a decimal int throws
	 * NumberFormatException out of this method. Boolean children use a fallback of "false" and are
	 * true only when the text equals "true" in any letter case, so "TRUE" gives true and "yes"
	 * gives false.
	 */
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {

		// The inherited name field is taken from the adapter child. The list printout in main and
		// getHostFCAdapter both rely on this name to look the adapter up again.
		name = connection.getChildContent(elem, "adapter",  (String)null);

		adapterType = connection.getChildContent(elem,  "adapter-type", (String)null);
		cacheLineSize = Integer.parseInt(connection.getChildContent(elem, "cache-line-size",  "0"));
		connectionEstablished = connection.getChildContent(elem,  "connection-established", (String)null);
		dataLinkRate = Integer.parseInt(connection.getChildContent(elem, "data-link-rate",  "0"));
		errorMsg = connection.getChildContent(elem,  "error-msg", (String)null);
		externalGbicEnabled = connection.getChildContent(elem, "external-gbic-enabled", "false").equalsIgnoreCase("true");
		fabricEstablished = connection.getChildContent(elem, "fabric-established", "false").equalsIgnoreCase("true");
		firmwareRev = connection.getChildContent(elem,  "firmware-rev", (String)null);
		hardwareRev = connection.getChildContent(elem,  "hardware-rev", (String)null);
		infoName = connection.getChildContent(elem,  "info-name", (String)null);
		loopId = Integer.parseInt(connection.getChildContent(elem, "loop-id",  "0"));
		mediaType = connection.getChildContent(elem,  "media-type", (String)null);
		nodeName = connection.getChildContent(elem,  "node-name", (String)null);
		packetSize = Integer.parseInt(connection.getChildContent(elem, "packet-size",  "0"));
		partnerAdapter = connection.getChildContent(elem,  "partner-adapter", (String)null);
		pciBusWidth = Integer.parseInt(connection.getChildContent(elem, "pci-bus-width", "0"));
		pciClockSpeed = Integer.parseInt(connection.getChildContent(elem, "pci-clock-speed","0"));
		portAddress = Integer.parseInt(connection.getChildContent(elem, "port-address", "0"));
		portId = Integer.parseInt(connection.getChildContent(elem, "port-id", "0"));
		portName = connection.getChildContent(elem,  "port-name", (String)null);
		speed = connection.getChildContent(elem,  "speed", (String)null);
		sramParityEnabled = connection.getChildContent(elem, "sram-parity-enabled", "false").equalsIgnoreCase("true");
		standby = connection.getChildContent(elem, "standby", "false").equalsIgnoreCase("true");
		state = connection.getChildContent(elem,  "state", (String)null);

		// All attributes successfully populated
		return true;

	}


	/**
	 * Builds a fresh SerializableObject on each call. The order of keys matches the order of
	 * fields in populate.
	 */
	@Override
	public SerializableObject toSerializableObject() {

		SerializableObject obj = new SerializableObject();

		// entityType is always the constant "hostFcAdapter", so a reader can tell this record
		// apart from other Entity kinds.
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", name);

		obj.putString(ATTR_ADAPTERTYPE, adapterType);
		obj.putInt(ATTR_CACHELINESIZE, cacheLineSize);
		obj.putString(ATTR_CONNECTIONESTABLISHED, connectionEstablished);
		obj.putInt(ATTR_DATALINKRATE, dataLinkRate);
		obj.putString(ATTR_ERRORMSG, errorMsg);
		obj.putBoolean(ATTR_EXTERNALGBICENABLED, externalGbicEnabled);
		obj.putBoolean(ATTR_FABRICESTABLISHED, fabricEstablished);
		obj.putString(ATTR_FIRMWAREREV, firmwareRev);
		obj.putString(ATTR_HARDWAREREV, hardwareRev);
		obj.putString(ATTR_INFONAME, infoName);
		obj.putInt(ATTR_LOOPID, loopId);
		obj.putString(ATTR_MEDIATYPE, mediaType);
		obj.putString(ATTR_NODENAME, nodeName);
		obj.putInt(ATTR_PACKETSIZE, packetSize);
		obj.putString(ATTR_PARTNERADAPTER, partnerAdapter);
		obj.putInt(ATTR_PCIBUSWIDTH, pciBusWidth);
		obj.putInt(ATTR_PCICLOCKSPEED, pciClockSpeed);
		obj.putInt(ATTR_PORTADDRESS, portAddress);
		obj.putInt(ATTR_PORTID, portId);
		obj.putString(ATTR_PORTNAME, portName);
		obj.putString(ATTR_SPEED, speed);
		obj.putBoolean(ATTR_SRAMPARITYENABLED, sramParityEnabled);
		obj.putBoolean(ATTR_STANDBY, standby);
		obj.putString(ATTR_STATE, state);

		return obj;
	}


	public String toString() {
		// Rebuilds the serializable object on every call, so each toString reflects the current
		// field values.
		return toSerializableObject().toVerboseJSON();
	}


	public String getAdapterType() {
		return adapterType;
	}

	public int getCacheLineSize() {
		return cacheLineSize;
	}

	public String getConnectionEstablished() {
		return connectionEstablished;
	}

	public int getDataLinkRate() {
		return dataLinkRate;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean isExternalGbicEnabled() {
		return externalGbicEnabled;
	}

	public boolean isFabricEstablished() {
		return fabricEstablished;
	}

	public String getFirmwareRev() {
		return firmwareRev;
	}

	public String getHardwareRev() {
		return hardwareRev;
	}

	public String getInfoName() {
		return infoName;
	}

	public int getLoopId() {
		return loopId;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getNodeName() {
		return nodeName;
	}

	public int getPacketSize() {
		return packetSize;
	}

	public String getPartnerAdapter() {
		return partnerAdapter;
	}

	public int getPciBusWidth() {
		return pciBusWidth;
	}

	public int getPciClockSpeed() {
		return pciClockSpeed;
	}

	public int getPortAddress() {
		return portAddress;
	}

	public int getPortId() {
		return portId;
	}

	public String getPortName() {
		return portName;
	}

	public String getSpeed() {
		return speed;
	}

	public boolean isSramParityEnabled() {
		return sramParityEnabled;
	}

	public boolean isStandby() {
		return standby;
	}

	public String getState() {
		return state;
	}


	/* Main method for testing */
	public static void main(String[] args) {

		try {
			HostFCAdapter adapter = null;
			// The connection takes a host, a user and a password. The same connection is used for
			// every query below.
			OntapConnection conn = new OntapConnection("filer.example", "root", "<password>");


			// Query host FC adapters
			System.out.println("***Listing host FC adapters***");
			// This tests the list path. A null result skips the single-adapter test that follows.
			List<HostFCAdapter> list = HostFCAdapter.getHostFCAdapters(conn);
			if (list == null) {
				System.out.println("No adapters found");
			}
			else {
				for (HostFCAdapter ad : list) {
					System.out.println(ad.toSerializableObject().toCompactJSON());
				}
			}

			// Get an adapter that exists
			if (list != null) {
				System.out.println("\n***Getting an adapter that exists***");
				// This looks up the first listed adapter by the name that populate stored. It runs
				// the filtered query with the fcp-adapter property set.
				adapter = HostFCAdapter.getHostFCAdapter(conn, list.get(0).getName());
				if (adapter != null) {
					System.out.println(adapter.toSerializableObject().toVerboseJSON());
				}
				else {
					System.out.println("ERROR: Adapter " + list.get(0).getName() + " not found");
				}
			}

			// Get an adapter that hopefully doesn't exist
			System.out.println("\n***Getting an adapter that hopefully does not exist***");
			// This tests the not-found path. The lookup should return null through the errno check
			// or through a null list, not throw.
			adapter = HostFCAdapter.getHostFCAdapter(conn, "adapter_does_not_exit");
			if (adapter != null) {
				System.out.println(adapter.toSerializableObject().toCompactJSON());
			}
			else {
				System.out.println("Adapter adapter_does_not_exit not found");
			}


			System.out.println("\n***Completed all tests***");
		}
		catch (Exception e) {
			// Any exception, including a NetAppException rethrown by getHostFCAdapter, is printed
			// here, and main then returns normally.
			e.printStackTrace();
		}
	}

}
