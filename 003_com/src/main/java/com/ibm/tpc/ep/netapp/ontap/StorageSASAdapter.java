package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * Represents a SAS (Serial Attached SCSI) Adapter. This class is not instantiated directly, use the static methods to create instances of this object.
 *
 */
public class StorageSASAdapter extends Entity
{
	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>STATIC FIELDS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	//Some attribute names
	public static final String ATTR_ENTITYTYPE = "storageSasAdapter";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_MODEL = "model";
	public static final String ATTR_BASEWWN = "baseWWN";
	public static final String ATTR_FIRMWAREREVISION = "firmwareRevision";
	public static final String ATTR_HARDWAREREVISION = "hardwareRevision";
	public static final String ATTR_ENABLED = "enabled";
	public static final String ATTR_INUSE = "inUse";
	public static final String ATTR_REDUNDANT = "redundant";
	public static final String ATTR_PHYSICALSTATES = "physicalStates";

	//Some possible device type values
	public static final String ATTR_TYPE_SAS = "ADT_IF_SAS";

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>INSTANCE FIELDS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	private String type = null;
	private String model = null;
	private String baseWWN = null;
	private String firmwareRevision = null;
	private String hardwareRevision = null;
	private boolean enabled = false;
	private boolean inUse = false;
	private boolean redundant = false;

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>STATIC METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	/**
	 * Returns a list of all of the storage adapters of type SAS.
	 * @param connection The connection information for the storage device to query.
	 * @return A list of all of the storage adapters of type SAS, or null if none are found.
	 */
	public static List<StorageSASAdapter> getStorageSASAdapters(OntapConnection connection) throws NetAppException
	{
		//Run the API
		NaElement response = null;
		// This lists adapters of all types. Each name is then queried again, so there is one extra
		// API call per adapter.
		response = connection.invokeCommand("storage-adapter-get-adapter-list", null, "adapter-list");

		//Process the results
		if (response != null)
		{
			//Go through each device
			Iterator<?> it = response.getChildren().iterator();
			// A null iterator means no results.
			if (it == null) return null;
			
			//Process each child
			Vector<StorageSASAdapter> list = null;
			while(it.hasNext())
			{
				NaElement elem = (NaElement)it.next();
				String adapterName = connection.getChildContent(elem, "adapter-name", null); 
				if (adapterName != null)
				{
					// A null result is skipped rather than added.
					StorageSASAdapter adapter = getStorageSASAdapter(connection, adapterName);
					if (adapter != null)
					{
						// The list is created only on the first hit, so a device with no SAS
						// adapters gives null, not an empty list.
						if (list == null) list = new Vector<StorageSASAdapter>();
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
	 * @return A StorageSASAdapter object representing the adapter if found, or null if the adapter is not found.
	 */
	@SuppressWarnings("unchecked")
	public static StorageSASAdapter getStorageSASAdapter(OntapConnection connection, String name) throws NetAppException
	{
		List<StorageSASAdapter> list = null;
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("adapter-name", name);

		//Call the method, handle errors if the item is not found
		try
		{
			// The cast through Object lets the generic list be viewed as a list of this class. No
			// element is checked here.
			list = (List<StorageSASAdapter>)(Object)getEntities(StorageSASAdapter.class, connection, "storage-adapter-get-adapter-info", properties, "adapter-details");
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
		// other than ADT_IF_SAS, including a missing one, rejects the element before any SAS field
		// is read.
		if (!ATTR_TYPE_SAS.equals(type)) return false;

		//Serial Attached SCSI
		NaElement sasElem = elem.getChildByName("adapter-sas");
		// The SAS details sit under adapter-sas then adapter-sas-info. If either level is missing
		// the element is rejected.
		if (sasElem != null) sasElem = sasElem.getChildByName("adapter-sas-info");
		if (sasElem == null) return false;

		//Basic device info
		name = connection.getChildContent(elem, "adapter-name", null);
		model = connection.getChildContent(sasElem, "adapter-model", null);
		baseWWN = connection.getChildContent(sasElem, "base-wwn", null);
		firmwareRevision = connection.getChildContent(sasElem, "firmware-rev", null);
		hardwareRevision = connection.getChildContent(sasElem, "hardware-rev", null);
		// Only "true" in any letter case gives true. A missing tag or any other text gives false.
		enabled = connection.getChildContent(sasElem, "is-enabled", "false").equalsIgnoreCase("true");
		inUse = connection.getChildContent(sasElem, "is-in-use", "false").equalsIgnoreCase("true");
		redundant = connection.getChildContent(sasElem, "is-redundant", "false").equalsIgnoreCase("true");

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
		obj.putString(ATTR_MODEL, model, null);
		obj.putString(ATTR_BASEWWN, baseWWN, null);
		obj.putString(ATTR_FIRMWAREREVISION, firmwareRevision, null);
		obj.putString(ATTR_HARDWAREREVISION, hardwareRevision, null);
		obj.putBoolean(ATTR_ENABLED, enabled, false);
		obj.putBoolean(ATTR_INUSE, inUse, false);
		obj.putBoolean(ATTR_REDUNDANT, redundant, false);
		
		return obj;
	}

	/**
	 * Converts this object to a String
	 */
	@Override
	public String toString()
	{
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
	 * Returns the adapter model.
	 * @return The adapter model.
	 */
	public String getModel()
	{
		return model;
	}

	/**
	 * Returns the adapter base WWN.
	 * @return The adapter base WWN.
	 */
	public String getBaseWWN()
	{
		return baseWWN;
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
	 * Returns true if the adapter is enabled.
	 * @return True if the adapter is enabled.
	 */
	public boolean isEnabled()
	{
		return enabled;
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
	 * Returns true if the adapter is redundant.
	 * @return True if the adapter is redundant.
	 */
	public boolean isRedundant()
	{
		return redundant;
	}

	/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> MAIN <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
	public static void main(String[] args)
	{
		try
		{
			StorageSASAdapter adapter = null;

			OntapConnection conn = new OntapConnection("filer-b.example", "root", "<password>");

			//Get a list of adapters
			System.out.println("***Listing SAS adapters***");
			List<StorageSASAdapter> list = getStorageSASAdapters(conn);
			if (list == null)
			{
				System.out.println("No adapters found");
			}
			else
			{
				Iterator<StorageSASAdapter> it = list.iterator();
				while(it.hasNext())
				{
					StorageSASAdapter ad = it.next();
					System.out.println(ad.toSerializableObject().toCompactJSON());
				}
			}

			//Get the first adapter in the list
			if (list != null)
			{
				System.out.println("\n***Getting an adapter that exists***");
				// list.get(0) cannot fail here, because a non-null list always holds at least one
				// adapter.
				adapter = getStorageSASAdapter(conn, (list.get(0)).getName());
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
			adapter = getStorageSASAdapter(conn, "sasadapter_does_not_exit");
			if (adapter != null)
			{
				System.out.println(adapter.toSerializableObject().toCompactJSON());
			}
			else
			{
				System.out.println("Adapter sasadapter_does_not_exit not found");
			}

			System.out.println("\n***Completed all tests***");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
