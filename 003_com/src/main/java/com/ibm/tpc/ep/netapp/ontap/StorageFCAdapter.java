package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * Represents a FC (Fibre Channel) Adapter. This class is not instantiated directly, use the static methods to create instances of this object.
 *
 */
public class StorageFCAdapter extends Entity
{
	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>STATIC FIELDS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	//Some attribute names
	public static final String ATTR_ENTITYTYPE = "storageFcAdapter";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_BARS = "bars";
	public static final String ATTR_MODEL = "model";
	public static final String ATTR_SFFPARTNUMBER = "sffPartNumber";
	public static final String ATTR_SFFSERIALNUMBER = "sffSerialNumber";
	public static final String ATTR_SFFSPEEDCAPABILITIES = "sffSpeedCapabilities";
	public static final String ATTR_SFFVENDOR = "sffVendor";
	public static final String ATTR_SFPPARTNUMBER = "sfpPartNumber";
	public static final String ATTR_SFPSERIALNUMBER = "sfpSerialNumber";
	public static final String ATTR_SFPSPEEDCAPABILITIES = "sfpSpeedCapabilities";
	public static final String ATTR_SFPVENDOR = "sfpVendor";
	public static final String ATTR_CACHELINESIZE = "cacheLineSize";
	public static final String ATTR_LINKRATE = "linkRate";
	public static final String ATTR_NODENAME = "nodeName";
	public static final String ATTR_PACKETSIZE = "packetSize";
	public static final String ATTR_FIRMWAREREVISION = "firmwareRevision";
	public static final String ATTR_HARDWAREREVISION = "hardwareRevision";
	public static final String ATTR_HOSTLOOPID = "hostLoopId";
	public static final String ATTR_HOSTPORTID = "hostPortId";
	public static final String ATTR_ENABLED = "enabled";
	public static final String ATTR_EXTERNALGBIC = "externalGbic";
	public static final String ATTR_INUSE = "inUse";
	public static final String ATTR_PCI64CAPABLE = "pci64Capable";
	public static final String ATTR_REDUNDANT = "redundant";
	public static final String ATTR_SRAMPARITY = "sramParity";

	//Some possible device type values
	public static final String ATTR_TYPE_FC = "ADT_IF_FC";

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>INSTANCE FIELDS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	private String type = null;
	private List<Bar> bars = null;
	private String model = null;
	private String sffPartNumber = null;
	private String sffSerialNumber = null;
	private String sffSpeedCapabilities = null;
	private String sffVendor = null;
	private String sfpPartNumber = null;
	private String sfpSerialNumber = null;
	private String sfpSpeedCapabilities = null;
	private String sfpVendor = null;
	private short cacheLineSize = 0;
	private short linkRate = 0;
	private String nodeName = null;
	private int packetSize = 0;
	private String firmwareRevision = null;
	private String hardwareRevision = null;
	private short hostLoopId = 0;
	private int hostPortId = 0;
	private boolean enabled = false;
	private boolean externalGbic = false;
	private boolean inUse = false;
	private boolean pci64Capable = false;
	private boolean redundant = false;
	private boolean sramParity = false;

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>NESTED CLASSES<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	/**This class represents an adapter bar*/
	public class Bar
	{
		public static final String ATTR_BASE = "base";
		public static final String ATTR_SIZE = "size";
		public static final String ATTR_TYPE = "type";

		private long base = 0;
		private int size = 0;
		private String type = null;

		/**
		 * Returns the bar base.
		 * @return The bar base.
		 */
		public long getBase()
		{
			return base;
		}

		/**
		 * Sets the bar base.
		 * @param base
		 */
		public void setBase(long base)
		{
			this.base = base;
		}

		/**
		 * Returns the bar size.
		 * @return The bar size.
		 */
		public int getSize()
		{
			return size;
		}

		/**
		 * Sets the bar size.
		 * @param size
		 */
		public void setSize(int size)
		{
			this.size = size;
		}

		/**
		 * Returns the bar type.
		 * @return The bar type.
		 */
		public String getType()
		{
			return type;
		}

		/**
		 * Sets the bar type.
		 * @param type
		 */
		public void setType(String type)
		{
			this.type = type;
		}

		/**
		 * Converts this object to a SerializableObject
		 * @return This object represented as a SerializableObject
		 */
		public SerializableObject toSerializableObject()
		{
			SerializableObject obj = new SerializableObject();

			obj.putLong(ATTR_BASE, base, 0L);
			// The int size is widened to long for output, so the value is unchanged.
			obj.putLong(ATTR_SIZE, size, 0L);
			obj.putString(ATTR_TYPE, type, null);

			return obj;
		}
	}

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>STATIC METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	/**
	 * Returns a list of all of the storage adapters of type Fibre Channel.
	 * @param connection The connection information for the storage device to query.
	 * @return A list of all of the storage adapters of type Fibre Channel, or null if none are found.
	 */
	public static List<StorageFCAdapter> getStorageFCAdapters(OntapConnection connection) throws NetAppException
	{
		//Run the API
		NaElement response = null;
		// This fetches every adapter of every type. Each name is then queried again on its own, so
		// there is one extra API call per adapter.
		response = connection.invokeCommand("storage-adapter-get-adapter-list", null, "adapter-list");

		//Process the results
		if (response != null)
		{
			//Go through each device
			Iterator<?> it = response.getChildren().iterator();
			// A null iterator means no results.
			if (it == null) return null;
			
			//Process each child
			Vector<StorageFCAdapter> list = null;
			while(it.hasNext())
			{
				NaElement elem = (NaElement)it.next();
				String adapterName = connection.getChildContent(elem, "adapter-name", null); 
				if (adapterName != null)
				{
					// A null result, whether from an unknown name or any other null from the
					// lookup, is skipped rather than added.
					StorageFCAdapter adapter = getStorageFCAdapter(connection, adapterName);
					if (adapter != null)
					{
						// The list is created only on the first hit, so a device with no matching
						// adapters gives null, not an empty list.
						if (list == null) list = new Vector<StorageFCAdapter>();
						list.add(adapter);
					}
				}
			}
			return list;
		}

		return null;
	}

	/**
	 * Returns the requested adapter. Does not throw an exception if the adapter is not found, just returns null.
	 * @param connection The connection information for the storage device to query.
	 * @param name The unique name of the adapter to query.
	 * @return A StorageFCAdapter object representing the adapter if found, or null if the adapter is not found.
	 */
	@SuppressWarnings("unchecked")
	public static StorageFCAdapter getStorageFCAdapter(OntapConnection connection, String name) throws NetAppException
	{
		List<StorageFCAdapter> list = null;
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("adapter-name", name);

		//Call the method, handle errors if the item is not found
		try
		{
			// The cast through Object lets the generic list be viewed as a list of this class. No
			// element is checked here, so a wrong element type would surface only when it is used.
			list = (List<StorageFCAdapter>)(Object)getEntities(StorageFCAdapter.class, connection, "storage-adapter-get-adapter-info", properties, "adapter-details");
		}
		catch(NetAppException ex)
		{
			Throwable cause = ex.getCause();
			if (cause != null && (cause instanceof NaAPIFailedException))
			{
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Error 13115 means the adapter name was not found. Only that error becomes a null
				// result; every other failure is rethrown unchanged.
				if (nae.getErrno() == 13115) //Adapter not found
				{
					return null;
				}
			}
			throw ex;
		}
		
		// Only the first entry of the info response is used.
		if (list != null) return list.get(0);
		return null;
	}

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	// Populates the object with data from the passed-in Elem. Returns true if populated.
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException
	{
		//Validate the adapter type
		type = connection.getChildContent(elem, "adapter-type", null);
		// Assign the type before the check so it is set even when this returns false. Any type
		// other than ADT_IF_FC, including a missing one, rejects the element before any FC field
		// is read.
		if (!ATTR_TYPE_FC.equals(type)) return false;

		//Fibre Channel
		NaElement fcElem = elem.getChildByName("adapter-fc");
		// The FC details sit two levels deep, under adapter-fc then adapter-fc-info. If either
		// level is missing the element is rejected.
		if (fcElem != null) fcElem = fcElem.getChildByName("adapter-fc-info");
		if (fcElem == null) return false;

		//Basic device info
		name = connection.getChildContent(elem, "adapter-name", null);
		model = connection.getChildContent(fcElem, "adapter-model", null);
		NaElement list = fcElem.getChildByName("adapter-bar");
		Iterator<?> it = null;
		if (list != null)
		{
			it = list.getChildren().iterator();
			if (it != null)
			{
				while(it.hasNext())
				{
					NaElement e = (NaElement)it.next();
					// A missing bar-base or bar-size reads as "0". Text that is not a number
					// throws NumberFormatException and stops population.
					long b = Long.parseLong(connection.getChildContent(e, "bar-base", "0"));
					int s = Integer.parseInt(connection.getChildContent(e, "bar-size", "0"));
					String t = connection.getChildContent(e, "bar-type", null); 
					// A bar whose base and size are zero and whose type is absent carries no data
					// and is skipped.
					if (b != 0 || s != 0 || t != null)
					{
						// The list is created only when the first real bar is found, so bars stays
						// null rather than empty when there are none. A second populate call on
						// the same object appends to the existing list.
						if (bars == null) bars = new Vector<Bar>();
						Bar bar = new Bar();
						bar.setBase(b);
						bar.setSize(s);
						bar.setType(t);
						bars.add(bar);
					}
				}
			}
		}
		NaElement sffElem = fcElem.getChildByName("adapter-sff-info");
		if (sffElem != null)
		{
			sffPartNumber = connection.getChildContent(sffElem, "part-number", null);
			sffSerialNumber = connection.getChildContent(sffElem, "serial-number", null);
			sffSpeedCapabilities = connection.getChildContent(sffElem, "speed-capabilities", null);
			sffVendor = connection.getChildContent(sffElem, "vendor", null);
		}
		NaElement sfpElem = fcElem.getChildByName("adapter-sfp-info");
		if (sfpElem != null)
		{
			sfpPartNumber = connection.getChildContent(sfpElem, "part-number", null);
			sfpSerialNumber = connection.getChildContent(sfpElem, "serial-number", null);
			sfpSpeedCapabilities = connection.getChildContent(sfpElem, "speed-capabilities", null);
			sfpVendor = connection.getChildContent(sfpElem, "vendor", null);
		}
		// Short.parseShort accepts only -32768..32767. A larger value, such as "40000", throws
		// instead of wrapping.
		cacheLineSize = Short.parseShort(connection.getChildContent(fcElem, "cache-line-sz", "0"));
		linkRate = Short.parseShort(connection.getChildContent(fcElem, "fc-link-rate", "0"));
		nodeName = connection.getChildContent(fcElem, "fc-node-name", null);
		packetSize = Integer.parseInt(connection.getChildContent(fcElem, "fc-packet-size", "0"));
		firmwareRevision = connection.getChildContent(fcElem, "firmware-rev", null);
		hardwareRevision = connection.getChildContent(fcElem, "hardware-rev", null);
		hostLoopId = Short.parseShort(connection.getChildContent(fcElem, "host-loop-id", "0"));
		// Integer.decode accepts a 0x, 0X or # prefix, so "0x10" becomes 16. The other numeric
		// fields use decimal-only parsing.
		hostPortId = Integer.decode(connection.getChildContent(fcElem, "host-port-id", "0"));
		// Only "true" in any letter case gives true. A missing tag or any other text gives false.
		enabled = connection.getChildContent(fcElem, "is-enabled", "false").equalsIgnoreCase("true");
		externalGbic = connection.getChildContent(fcElem, "is-ext-gbic", "false").equalsIgnoreCase("true");
		inUse = connection.getChildContent(fcElem, "is-in-use", "false").equalsIgnoreCase("true");
		pci64Capable = connection.getChildContent(fcElem, "is-pci-64-capable", "false").equalsIgnoreCase("true");
		redundant = connection.getChildContent(fcElem, "is-redundant", "false").equalsIgnoreCase("true");
		sramParity = connection.getChildContent(fcElem, "is-sram-parity", "false").equalsIgnoreCase("true");

		return true;
	}

	/**
	 * Converts this object to a SerializableObject
	 * @return This object represented as a SerializableObject
	 */
	@Override
	public SerializableObject toSerializableObject()
	{
		SerializableObject obj = new SerializableObject();

		// Every entity carries its type tag and name, so a reader can tell adapter kinds apart in
		// mixed JSON output.
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", name);

		obj.putString(ATTR_TYPE, type, null);
		// The bars key is left out entirely when no bars were read.
		if (bars != null)
		{
			SerializableArray barArray = new SerializableArray();
			Iterator<Bar> it = bars.iterator();
			while(it.hasNext())
			{
				Bar bar = it.next();
				barArray.addSerializableObject(bar.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_BARS, barArray);
		}
		obj.putString(ATTR_MODEL, model, null);
		obj.putString(ATTR_SFFPARTNUMBER, sffPartNumber, null);
		obj.putString(ATTR_SFFSERIALNUMBER, sffSerialNumber, null);
		obj.putString(ATTR_SFFSPEEDCAPABILITIES, sffSpeedCapabilities, null);
		obj.putString(ATTR_SFFVENDOR, sffVendor, null);
		obj.putString(ATTR_SFPPARTNUMBER, sfpPartNumber, null);
		obj.putString(ATTR_SFPSERIALNUMBER, sfpSerialNumber, null);
		obj.putString(ATTR_SFPSPEEDCAPABILITIES, sfpSpeedCapabilities, null);
		obj.putString(ATTR_SFPVENDOR, sfpVendor, null);
		obj.putShort(ATTR_CACHELINESIZE, cacheLineSize, (short)0);
		obj.putShort(ATTR_LINKRATE, linkRate, (short)0);
		obj.putString(ATTR_NODENAME, nodeName, null);
		obj.putInt(ATTR_PACKETSIZE, packetSize, 0);
		obj.putString(ATTR_FIRMWAREREVISION, firmwareRevision, null);
		obj.putString(ATTR_HARDWAREREVISION, hardwareRevision, null);
		obj.putShort(ATTR_HOSTLOOPID, hostLoopId, (short)0);
		obj.putInt(ATTR_HOSTPORTID, hostPortId, 0);
		obj.putBoolean(ATTR_ENABLED, enabled, false);
		obj.putBoolean(ATTR_EXTERNALGBIC, externalGbic, false);
		obj.putBoolean(ATTR_INUSE, inUse, false);
		obj.putBoolean(ATTR_PCI64CAPABLE, pci64Capable, false);
		obj.putBoolean(ATTR_REDUNDANT, redundant, false);
		obj.putBoolean(ATTR_SRAMPARITY, sramParity, false);
		
		return obj;
	}

	/**
	 * Converts this object to a String
	 */
	@Override
	public String toString()
	{
		// The verbose JSON form gives the full field dump.
		return toSerializableObject().toVerboseJSON();
	}

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>ACCESSORS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	/**
	 * Returns the adapter type.
	 * @return The adapter type.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Returns the list of adapter bars, or null if none defined.
	 * @return The list of adapter bars, or null if none defined.
	 */
	public List<Bar> getBars()
	{
		return bars;
	}

	/**
	 * Returns the adapter model.
	 * @return The adapter model.
	 */
	public String getModel()
	{
		return model;
	}

	/**
	 * Returns the SFF part number.
	 * @return The SFF part number.
	 */
	public String getSffPartNumber()
	{
		return sffPartNumber;
	}

	/**
	 * Returns the SFF serial number.
	 * @return The SFF serial number.
	 */
	public String getSffSerialNumber()
	{
		return sffSerialNumber;
	}

	/**
	 * Returns the SFF speed capabilities.
	 * @return The SFF speed capabilities.
	 */
	public String getSffSpeedCapabilities()
	{
		return sffSpeedCapabilities;
	}

	/**
	 * Returns the SFF vendor.
	 * @return The SFF vendor.
	 */
	public String getSffVendor()
	{
		return sffVendor;
	}

	/**
	 * Returns the SFP part number.
	 * @return The SFP part number.
	 */
	public String getSfpPartNumber()
	{
		return sfpPartNumber;
	}

	/**
	 * Returns the SFP serial number.
	 * @return The SFP serial number.
	 */
	public String getSfpSerialNumber()
	{
		return sfpSerialNumber;
	}

	/**
	 * Returns the SFP speed capabilities.
	 * @return The SFP speed capabilities.
	 */
	public String getSfpSpeedCapabilities()
	{
		return sfpSpeedCapabilities;
	}

	/**
	 * Returns the SFP vendor.
	 * @return The SFP vendor.
	 */
	public String getSfpVendor()
	{
		return sfpVendor;
	}

	/**
	 * Returns the adapter cache line size.
	 * @return The adapter cache line size.
	 */
	public short getCacheLineSize()
	{
		return cacheLineSize;
	}

	/**
	 * Returns the adapter link rate.
	 * @return The adapter link rate.
	 */
	public short getLinkRate()
	{
		return linkRate;
	}

	/**
	 * Returns the adapter node name.
	 * @return The adapter node name.
	 */
	public String getNodeName()
	{
		return nodeName;
	}

	/**
	 * Returns the adapter packet size.
	 * @return The adapter packet size.
	 */
	public int getPacketSize()
	{
		return packetSize;
	}

	/**
	 * Returns the adapter firmware revision.
	 * @return The adapter firmware revision.
	 */
	public String getFirmwareRevision()
	{
		return firmwareRevision;
	}

	/**
	 * Returns the adapter hardware revision.
	 * @return The adapter hardware revision.
	 */
	public String getHardwareRevision()
	{
		return hardwareRevision;
	}

	/**
	 * Returns the adapter host loop id.
	 * @return The adapter host loop id.
	 */
	public short getHostLoopId()
	{
		return hostLoopId;
	}

	/**
	 * Returns the adapter host port id.
	 * @return The adapter host port id.
	 */
	public int getHostPortId()
	{
		return hostPortId;
	}

	/**
	 * Returns true if the adapter is enabled.
	 * @return True if the adapter is enabled.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Returns true if the adapter has an external gbic.
	 * @return True if the adapter has an external gbic.
	 */
	public boolean isExternalGbic()
	{
		return externalGbic;
	}

	/**
	 * Returns true if the adapter is in use.
	 * @return True if the adapter is in use.
	 */
	public boolean isInUse()
	{
		return inUse;
	}

	/**
	 * Returns true if the adapter is 64 bit pci capable.
	 * @return True if the adapter is 64 bit pci capable.
	 */
	public boolean isPci64Capable()
	{
		return pci64Capable;
	}

	/**
	 * Returns true if the adapter is redundant.
	 * @return True if the adapter is redundant.
	 */
	public boolean isRedundant()
	{
		return redundant;
	}

	/**
	 * Returns true if the adapter has sram parity.
	 * @return True if the adapter has sram parity.
	 */
	public boolean isSramParity()
	{
		return sramParity;
	}

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> MAIN <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	public static void main(String[] args)
	{
		try
		{
			StorageFCAdapter adapter = null;

			OntapConnection conn = new OntapConnection("filer-a.example", "root", "<password>");

			//Get a list of adapters
			System.out.println("***Listing FC adapters***");
			List<StorageFCAdapter> list = getStorageFCAdapters(conn);
			if (list == null)
			{
				System.out.println("No adapters found");
			}
			else
			{
				Iterator<StorageFCAdapter> it = list.iterator();
				while(it.hasNext())
				{
					StorageFCAdapter ad = it.next();
					System.out.println(ad.toSerializableObject().toVerboseJSON());
				}
			}

			//Get the first adapter in the list
			if (list != null)
			{
				System.out.println("\n***Getting an adapter that exists***");
				// list.get(0) cannot fail here, because a non-null list always holds at least one
				// adapter. Looking it up again by name exercises the single-adapter path.
				adapter = getStorageFCAdapter(conn, (list.get(0)).getName());
				if (adapter != null)
				{
					System.out.println(adapter.toSerializableObject().toVerboseJSON());
				}
				else
				{
					System.out.println("ERROR: Adapter " + (list.get(0)).getName() + " not found");
				}
			}

			//Get an adapter that hopefully does not exist
			System.out.println("\n***Getting an adapter that hopefully does not exist***");
			// This name is expected to be absent, which exercises the 13115 branch that returns
			// null.
			adapter = getStorageFCAdapter(conn, "fcadapter_does_not_exit");
			if (adapter != null)
			{
				System.out.println(adapter.toSerializableObject().toCompactJSON());
			}
			else
			{
				System.out.println("Adapter fcadapter_does_not_exit not found");
			}

			System.out.println("\n***Completed all tests***");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
