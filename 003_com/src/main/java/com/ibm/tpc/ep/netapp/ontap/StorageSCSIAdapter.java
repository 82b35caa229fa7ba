package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * A class that represents a SCSI adapter
 * in the profile of Entity.
 *
 */
public class StorageSCSIAdapter extends Entity
{
	/**
	 * Entity type tag written first by toSerializableObject so readers of the JSON can tell this
	 * object from other entity kinds.
	 */
	public static final String ATTR_ENTITYTYPE           = "storageScsiAdapter";
	public static final String ATTR_TYPE                 = "type";
	public static final String ATTR_MODEL                = "model";
	public static final String ATTR_BUSWIDTH             = "busWidth";
	public static final String ATTR_FIRMWAREREVISION     = "firmwareRevision";
	public static final String ATTR_HARDWAREREVISION     = "hardwareRevision";
	public static final String ATTR_ENABLED              = "enabled";
	
	/**
	 * Only adapters whose "adapter-type" equals this exact string are accepted by populate; the
	 * comparison is case-sensitive.
	 */
	public static final String ATTR_TYPE_PARALLEL_SCSI   = "ADT_IF_PARALLEL_SCSI";
	
	private String  type                 = null;
	private String  model                = null;
	private String  busWidth             = null;
	private String  firmwareRevision     = null;
	private String  hardwareRevision     = null;
	/**
	 * Stays false unless the reply carries "is-enabled" with a value equal to "true", ignoring
	 * case.
	 */
	private boolean enabled              = false;
	
	/**
	 * Get a list of storage SCSI adapter entities
	 * from the provided connection.
	 * 
	 * @return A list of SCSI adapter objects or null if there are none.
	 */
    public static List<StorageSCSIAdapter> getStorageSCSIAdapters(OntapConnection connection)
    	throws NetAppException
    {
    	// Returns null rather than an empty list when nothing is found. Callers must check for
    	// null before iterating.
    	NaElement response = null;
    	response = connection.invokeCommand("storage-adapter-get-adapter-list", 
    	                                    null, 
    	                                    "adapter-list");
        // A null reply is treated the same as a system with no adapters.
        if (response != null) {
        	// Turn the repsonse children into adapters
        	Iterator<?> it = response.getChildren().iterator();
        	// The iterator from a collection is not expected to be null. An empty child list falls
        	// through to the loop and ends with list still null.
        	if (null == it) {
        	    return null; // No adapters
        	}
        	// Created lazily, so the method returns null, not an empty Vector, when no child
        	// yields a SCSI adapter.
        	Vector<StorageSCSIAdapter> list = null;
        	while ( it.hasNext() ) {
        	    // The cast assumes every child of the reply is an NaElement; any other type throws
        	    // ClassCastException.
        	    NaElement elem = (NaElement) it.next();
        	    // Get the adapter name so we can ask subsequent
        	    // questions using the name
        	    String adapterName = connection.getChildContent(elem,
        					                                    "adapter-name",
        					                                    null);
        	    // Entries without an "adapter-name" are skipped, because the per-adapter query
        	    // needs the name as its key.
        	    if ( null != adapterName )
        	    {
        			// Get info about the adapter given the name
        			// This will return null if no info was found or
        			// if this is not a SCSI adapter
        			StorageSCSIAdapter adapter =
        				getStorageSCSIAdapter(connection, adapterName);
        			// Null here means the adapter was not found or is not parallel SCSI; it is
        			// left out silently.
        			if ( null != adapter ) {
        			    // My, we have an adapter!
        			    if ( null == list ) {
        			        list = new Vector<StorageSCSIAdapter>();
        			    }        			        
        			    list.add(adapter);
        			}
        	    }
        	}
        	// Return the list or null if there are no adapters
        	return list;
        }
        return null;
    }
    
    /**
     * Get a specific storage SCSI adapter given the adapter name.
     * For example, call this method once you know the name from
     * a previous call to {@link #getStorageSCSIAdapters(OntapConnection)}.
     * 
     * @return An adapter object or null if the specified adapter
     *     was not found (or if it is not a SCSI adapter).
     */
    public static StorageSCSIAdapter getStorageSCSIAdapter(OntapConnection connection,
                                                           String adapterName)
    	throws NetAppException
    {
        // Returns the first matching entity, or null when the adapter is not found or populate
        // rejects it.
        List<StorageSCSIAdapter> list = null;
        Hashtable<String,String> properties = new Hashtable<String,String>();
        // Hashtable rejects null values, so a null adapterName throws NullPointerException here
        // before any command is sent.
        properties.put("adapter-name", adapterName);
        try {
            list = (List<StorageSCSIAdapter>) getEntities(StorageSCSIAdapter.class,
                               connection, 
                               "storage-adapter-get-adapter-info", 
                               properties,
                               "adapter-details");
        } catch (NetAppException ex) {
            // The adapter was not found or was not a SCSI adapter.
            // We can handle this.
            Throwable cause = ex.getCause();
            // Only an API failure wrapped as the cause is examined; all other NetAppExceptions are
            // rethrown below unchanged.
            if ( cause != null && cause instanceof NaAPIFailedException ) {
                NaAPIFailedException nae = (NaAPIFailedException) cause;
                // This errno is the one case mapped to a null "not found" result; any other errno
                // is rethrown.
                if ( 13115 == nae.getErrno() ) {
                    return null; // not found - deal with it!
                }
            }
            // Rethrows the original exception, so callers see the same type and cause they would
            // get without this handler.
            throw ex;
        }
        if (null != list) {
            // Only the first element is used; any further entries for the same name are ignored.
            return list.get(0);            
        }
        return null;
    }
    
    /**
     * Returns false to tell getEntities to drop this element; true keeps it. The type is read
     * first so non-SCSI adapters are rejected before any other field is read.
     */
    @Override
    protected boolean populate(OntapConnection connection, NaElement elem) 
        throws NetAppException 
    {
        // Get the adapter type that is returned
        type = connection.getChildContent(elem,
                                          "adapter-type",
                                          null );
        // We only handle SCSI so ignore everything else.
        if ( !ATTR_TYPE_PARALLEL_SCSI.equals(type) ) {
            return false;
        }
        // Otherwise get the SCSI info
        NaElement scsiElem = elem.getChildByName("adapter-parallel-scsi");
        if (null != scsiElem) {
            scsiElem = scsiElem.getChildByName("adapter-parallel-scsi-info");
        }
        if (null == scsiElem) {
            return false; // we got some other adapter
        }
        
        // The name is read only after both checks pass, so a rejected element never has its name
        // set by this method.
        name = connection.getChildContent(elem,
        								  "adapter-name",
        					              null );
        // Whew everything looks good so populate the object
        model = connection.getChildContent(scsiElem,
				                           "adapter-model",
				                           null );
        busWidth = connection.getChildContent(scsiElem,
                                              "bus-width",
                                              null );
        firmwareRevision = connection.getChildContent(scsiElem,
                                                      "firmware-rev",
                                                      null );
        hardwareRevision = connection.getChildContent(scsiElem,
                                                      "hardware-rev",
                                                      null );
        // The "false" default keeps equalsIgnoreCase from being called on null when the field is
        // absent.
        enabled = connection.getChildContent(scsiElem,
                                             "is-enabled",
                                             "false").equalsIgnoreCase("true");
        
        return true;
    }

    @Override
    public SerializableObject toSerializableObject()
    {
        SerializableObject obj = new SerializableObject();
        // "entityType" and "name" are written without a default, unlike the optional attributes
        // below, which each pass a default as the third argument.
        obj.putString("entityType", ATTR_ENTITYTYPE);
        obj.putString("name", name);
        // populate optional attributes
        obj.putString(ATTR_TYPE,                 type,             null);
        obj.putString(ATTR_MODEL,                model,            null);
        obj.putString(ATTR_BUSWIDTH,             busWidth,         null);
        obj.putString(ATTR_FIRMWAREREVISION,     firmwareRevision, null);
        obj.putString(ATTR_HARDWAREREVISION,     hardwareRevision, null);
        obj.putBoolean(ATTR_ENABLED,             enabled,          false);
        return obj;
    }

    @Override
    public String toString()
    {
        // Verbose JSON here, whereas StorageSystem.toString uses compact JSON.
        return toSerializableObject().toVerboseJSON();
    }

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @return the model
     */
    public String getModel()
    {
        return model;
    }

    /**
     * @return the busWidth
     */
    public String getBusWidth()
    {
        return busWidth;
    }

    /**
     * @return the firmwareRevision
     */
    public String getFirmwareRevision()
    {
        return firmwareRevision;
    }

    /**
     * @return the hardwareRevision
     */
    public String getHardwareRevision()
    {
        return hardwareRevision;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }

	
	/**
     * Command line test method
     */
    public static void main(String[] args)
    {
        // Manual test that needs a reachable filer. It lists the adapters, fetches the first one
        // by name, then asks for a name expected to be absent to exercise the errno-to-null path.
        try {
            StorageSCSIAdapter adapter = null;
            OntapConnection conn = new OntapConnection("filer1.example",
                                                       "root","<password>");
            System.out.println("***Listing SCSI adapters***");
            List<StorageSCSIAdapter> list = getStorageSCSIAdapters(conn);
            if (list == null) {
                System.out.println("No adapters found");
            } else {
                for ( StorageSCSIAdapter ad : list ) {
                    System.out.println(ad.toSerializableObject().toCompactJSON());
                }
            }
            if (list != null) {
                System.out.println("\n***Getting an adapter that exists***");
                // Runs only when the list is non-null, and a non-null list always holds at least
                // one adapter, so get(0) is in range.
                adapter = getStorageSCSIAdapter(conn, list.get(0).getName());
                if (adapter != null) {
                    System.out.println(adapter.toSerializableObject().toVerboseJSON());
                } else {
                    System.out.println("ERROR: Adapter "+list.get(0).getName()+" not found");
                }
            }        
            System.out.println("\n***Getting an adapter that hopefully does not exist***");
            // Expected to print the not-found message. Any other failure reaches the catch below
            // and prints a stack trace.
            adapter = getStorageSCSIAdapter(conn, "scsiadapter_does_not_exit");
            if (adapter != null) {
                System.out.println(adapter.toSerializableObject().toCompactJSON());
            } else {
                System.out.println("Adapter scsiadapter_does_not_exit not found");
            }
            System.out.println("\n***Completed all tests***");
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
