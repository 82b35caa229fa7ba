package com.ibm.tpc.perf.discovery;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * The whole point of this class is to manage everything associated 
 * with discovery that must be known by other packages and levels of software.
 *
 */
public final class PmBspDiscoverApi {

	// ------------------------
    private static final String PROC_PREFIX = "PmBsp ";
    /**
     * Suffix for process names that work from CIM instances rather than database rows; the *_CIM
     * names below are the plain name plus this suffix, so both variants stay distinct keys for the
     * router.
     */
    private static final String ADD_CIM    = " (CIM)";
	// ------------------------

	// *************************************************************************
    // Names of top-level processes exposed and usable by other parts of PM.

	// !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// SMI-S related
	// A process within this module that returns all information associated
	// with statistics in the cluster.
    public static final String PROC_CAP_AND_MAN_EXT_CIM  = PROC_PREFIX + "Capabilities And Manifests" + ADD_CIM;

	// A process within this module that returns all information associated
	// with statistical data in the cluster.
    public static final String PROC_REFERENTS_EXT  = PROC_PREFIX + "BSSDs and Referents";
	/**
	 * Equals PROC_REFERENTS_EXT + " (CIM)", e.g. "PmBsp BSSDs and Referents (CIM)"; callers must
	 * use this constant rather than rebuilding the text, since a changed space breaks the lookup.
	 */
	public static final String PROC_REFERENTS_EXT_CIM  = PROC_REFERENTS_EXT + ADD_CIM;

	// A process within this module that returns all ports and
	// port statistics for a cluster.
    public static final String PROC_PORTS_EXT  = PROC_PREFIX + "Ports and Statistics";
	public static final String PROC_PORTS_EXT_CIM  = PROC_PORTS_EXT + ADD_CIM;

    /**
     * No CIM variant of this process name is declared here.
     */
    public static final String PROC_SUBSYS_EXT  = PROC_PREFIX + "Subsystem and Statistics";

    public static final String PROC_VOLUMES_EXT  = PROC_PREFIX + "Volumes and Statistics";
	public static final String PROC_VOLUMES_EXT_CIM  = PROC_VOLUMES_EXT + ADD_CIM;

    public static final String PROC_DATA_EXT  = PROC_PREFIX + "Data";
	public static final String PROC_DATA_EXT_CIM  = PROC_DATA_EXT + ADD_CIM;

    public static final String PROC_BULK_DATA_EXT  = PROC_PREFIX + "Bulk Data";
	public static final String PROC_BULK_DATA_EXT_CIM  = PROC_BULK_DATA_EXT + ADD_CIM;

    public static final String PROC_SUBSYS  = PROC_PREFIX + "Subsystem";
    public static final String PROC_VOLUMES  = PROC_PREFIX + "Volumes";
    public static final String PROC_CONTROLLER  = PROC_PREFIX + "Controller";
    public static final String PROC_PORTS  = PROC_PREFIX + "Ports";
	// A process within this module that returns all ports and their top level computer system 
    public static final String PROC_PORTS_TOP  = PROC_PREFIX + "Ports Top";
	// A process within this module that returns all element stats data- associations
	public static final String PROC_ELEMENT_STATS_DATA_EXT  = PROC_PREFIX + "Element Statistical Data Associations";

	// *************************************************************************
	// Names of top level parameter keys used to create a Request for each external process.
	// All parameters are inputs.

	/**
	 * Parameter key providing a string describing what SMI-S version to use.
	 * Valid values are the INVAL_VERSION_* constants.
	 */
	public static final String INKEY_VERSION_PARM = "Version ";
	/**
	 * The values differ from the key text; PmBspNames compares the configured version against
	 * INVAL_VERSION_SMIS11_R1 only, so any other string, including LATEST, selects the R2 names.
	 */
	public static final String INVAL_VERSION_LATEST = "Version(LATEST)";
	public static final String INVAL_VERSION_SMIS11_R1 = "Version(SMIS11_R1)";
	public static final String INVAL_VERSION_SMIS11_R2 = "Version(SMIS11_R2)";

	/**
	 * Parameter key providing a string defining the types of components to interrogate
	 * at deeper levels of the recursion.
	 */
	public static final String INKEY_ELEMENT_TYPES = "Element types";

	/**
	 * Parameter key providing a supplied manifest collection.
	 */
	public static final String INKEY_CLIENT_MAN_COLL =
		"Manifest Collection (supplied)";

	/**
	 * Differs from INKEY_SUBSYSTEM_CIM only by the suffix; mixing them up puts the value under a
	 * key the step will not read.
	 */
	public static final String INKEY_SUBSYSTEM =
		"Storage Subsystem";
	public static final String INKEY_SUBSYSTEM_CIM =
		"Storage Subsystem CIM";

	public static final String INKEY_CONTROLLER_CIM =
		"Controller CIM";
		
	/**
	 * The value is the plain text "DeviceId".
	 */
	public static final String INKEY_DEVICEID = 
		"DeviceId";

	
	/**
	 * Database key of the storage subsystem.
	 */
	public static final String INKEY_SUBSYSTEMID = "StorageSubsystemId";
	/**
	 * CIMNamespaceId must be paired with subsystemId
	 */
	public static final String INKEY_CIMNAMESPACEID = "CIM Namespace Id";
	
	/**
	 * The value stored under this key is read back by isInvokedByDM, which expects a Boolean.
	 */
	public static final String INKEY_INVOKEDBYDISKMANAGER = "Disk Manager Invocation";
	
	/**
	 * Used to set the parameters for all of the Capability and Manifest
	 * associated parameters. This API should be used by other areas of the
	 * Discovery package to be assured that all of the keys have been defined.
	 * 
     * @param parameters A Hashtable to which a new mapping will be added
	 * @param cimom An array of Strings which allow a CIMI object to be instantiated
	 * @param subsystemCim The CIM object associated with this discovery
	 * @param subsystemKey The database row key of this discovery
	 * @param cimNamespaceKey The database row key of the namespace of the cimom
	 */
	public static void setParmsForCapManExtCim(
		Hashtable parameters,
		String[]  cimom,
		CIMInstance subsystemCim,
		int       subsystemKey,
		int       cimNamespaceKey )
	{
		// The names of the parameters which should be input parameters.
		parameters.put( PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM, subsystemCim );
		// This key is a literal rather than a constant; getKeysForCapManExtCim repeats the same
		// literal and both must change together.
		parameters.put( "CIMOM",                              cimom );
		// Integer wrappers are needed because a Hashtable stores objects; getTypesForCapManExtCim
		// declares these slots as Integer.
		parameters.put( INKEY_SUBSYSTEMID, new Integer( subsystemKey ) );
		parameters.put( INKEY_CIMNAMESPACEID, new Integer( cimNamespaceKey ) );
		// Always true here, so any map filled by this method reports isInvokedByDM as true.
		parameters.put( INKEY_INVOKEDBYDISKMANAGER, new Boolean( true ) );
	}

	
	/**
	 * Must list the same keys, in the same order, as setParmsForCapManExtCim puts them, because
	 * getTypesForCapManExtCim pairs with this array by index.
	 */
	public static String[] getKeysForCapManExtCim()
	{
		// The names of the parameters
		return new String[]{
			PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
			"CIMOM",
			INKEY_SUBSYSTEMID,
			INKEY_CIMNAMESPACEID,
			INKEY_INVOKEDBYDISKMANAGER };
	}

	/**
	 * Index i names the type of key i from getKeysForCapManExtCim, e.g. index 1 "CIMOM" is
	 * String[]; adding a key to one array without the other misaligns every later pair.
	 */
	public static String[] getTypesForCapManExtCim()
	{
		// The types of the parameters which should be input parameters.
		return new String[]{
			CIMInstance.class.getName(),
			String[].class.getName(),
			Integer.class.getName(),
			Integer.class.getName(),
			Boolean.class.getName() };
	}

	
	/**
	 * The API should be used to access the disk manager parameter.
	 * 
	 * @param parameters The Map in which to lookup the keys
	 * @return true If the disk manager is creating the process for the discovery
	 *         false if no information about disk manager process usage
	 *               is contained in the supplied discovery parameters
	 */
	public static boolean isInvokedByDM( Map parameters )
	{
		// A value under this key that is not a Boolean makes this cast throw ClassCastException.
		Boolean isInvokedByDM = (Boolean) parameters.get( INKEY_INVOKEDBYDISKMANAGER );
		if (isInvokedByDM != null) {
			// Auto-unboxing turns the stored Boolean into the primitive result.
			return isInvokedByDM;
		}
		else {
			// A missing key is treated as not invoked by the disk manager rather than as an error.
			return false;
		}
	}
	
	// *************************************************************************
	// Output keys of the external processes.
	public static final String OUTKEY_FIND_CAPABILITIES     = "Capabilities";
	/**
	 * The step input INKEY_FIND_STAT_DATA is defined as this constant, so changing the text
	 * renames that input as well.
	 */
	public static final String OUTKEY_FIND_STAT_COLL        = "StatisticsCollection";
	public static final String OUTKEY_FIND_MANIFESTS        = "Manifest";

    /**
     * Ensures that this static utility cannot be created.
     */
    private PmBspDiscoverApi() {
    }

    /**
     * Only forwards to PmBspDiscoverProcess.installAll, so other packages call this class instead
     * of the process class.
     */
    public static final void installAllProcesses() {
        PmBspDiscoverProcess.installAll();
    }
}
