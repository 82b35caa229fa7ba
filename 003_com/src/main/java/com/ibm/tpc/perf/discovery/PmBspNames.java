package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.perf.PmProperties;

/**
 * Points out version-specific names of pieces of information which
 * may change based on the SMI-S standard either version 1.1r1 or version 1.1r2
 * IMPORTANT. The selection of whether 1.1r1 or 1.1r2 names are used is based
 * on the com.ibm.tpc.perf.SmisVersion property.
 *
 */
public class PmBspNames  {

    /**
     * Built lazily without synchronization, so concurrent first calls can each run the
     * constructor; both write the same static fields.
     */
    private static PmBspNames instance = null;

    /**
     * Default used when the property is absent; the fields are filled only when the instance is
     * created.
     */
    private static String smisVersion = PmBspDiscoverApi.INVAL_VERSION_SMIS11_R2; 

    // Various class names
    public static String BlockStatisticsService;
    /**
     * These names are static and set only by init, so they are null until getInstance has been
     * called once.
     */
    public static String BlockStatisticsCapabilities;
    public static String AssociatedManifestCollection;
    public static String ManifestCollection;
    public static String BlockManifest;
    
    // Property names in the Capabilities CIM
    public static String StatisticTimeInclude;
    public static String TotalIOsInclude;
    public static String KBytesTransferredInclude;
    public static String IOTimeCounterInclude;
    public static String ReadIOsInclude;
    public static String ReadHitIOsInclude;
    public static String ReadIOTimeCounterInclude;
    public static String ReadHitIOTimeCounterInclude;
    public static String KBytesReadInclude;
    public static String WriteIOsInclude;
    public static String WriteHitIOsInclude;
    public static String WriteIOTimeCounterInclude;
    public static String WriteHitIOTimeCounterInclude;
    public static String KBytesWrittenInclude;
    public static String IdleTimeCounterInclude;
    public static String MaintOpInclude;
    public static String MaintTimeCounterInclude;
    public static String ElementsSupported;
    

    /**
     * Constructor. Reads the configured SMI-S version and
     * initializes the names accordingly.
     */
    private PmBspNames() {
            // we need to know which version of SMI-S is supported on this system
    	PmProperties properties = PmProperties.getInstance();
    	// Any non-null value replaces the default; only an exact match with the R1 constant
    	// selects the SNIA names.
    	String version = properties.getProperty( "com.ibm.tpc.perf.SmisVersion" );
    	if ( version != null ) {
			PmBspNames.smisVersion = version;
    	}
        // Must run after the version is chosen, because init picks the name set from smisVersion.
        init();
    }
    
    /**
     * Return the singleton instance of this class.
     * 
     * @return the class singleton.
     */
    public static PmBspNames getInstance() {
        // The version is read only once; changing the property later has no effect.
        if (instance == null) {
            instance = new PmBspNames();
        }
        return instance;
    }
    
    /**
     * @return the version of SMI-S being used
     */
    public static String getSmisVersion() {
    	// Before the first getInstance this returns the R2 default, whatever is configured.
    	return PmBspNames.smisVersion;
    }

    private static void init() {

        // An exact, case-sensitive match; e.g. "Version(smis11_r1)" falls to the R2 branch.
        if( PmBspNames.smisVersion.equals( PmBspDiscoverApi.INVAL_VERSION_SMIS11_R1 )) {
            BlockStatisticsService = "SNIA_BlockStatisticsService";
            BlockStatisticsCapabilities = "SNIA_BlockStatisticsCapabilities";
            AssociatedManifestCollection = "SNIA_AssociatedManifestCollection";
            ManifestCollection = "SNIA_ManifestCollection";
            BlockManifest = "SNIA_BlockManifest";
            
            // Property names in the Capabilities CIM
            StatisticTimeInclude = "StatisticTimeInclude";
            TotalIOsInclude = "TotalIOsInclude";
            KBytesTransferredInclude = "KBytesTransferredInclude";
            IOTimeCounterInclude = "IOTimeCounterInclude";
            ReadIOsInclude = "ReadIOsInclude";
            ReadHitIOsInclude = "ReadHitIOsInclude";
            ReadIOTimeCounterInclude = "ReadIOTimeCounterInclude";
            ReadHitIOTimeCounterInclude = "ReadHitIOTimeCounterInclude";
            KBytesReadInclude = "KBytesReadInclude";
            WriteIOsInclude = "WriteIOsInclude";
            WriteHitIOsInclude = "WriteHitIOsInclude";
            WriteIOTimeCounterInclude = "WriteIOTimeCounterInclude";
            WriteHitIOTimeCounterInclude = "WriteHitIOTimeCounterInclude";
            KBytesWrittenInclude = "KBytesWrittenInclude";
            IdleTimeCounterInclude = "IdleTimeCounterInclude";
            MaintOpInclude = "MaintOpInclude";
            MaintTimeCounterInclude = "MaintTimeCounterInclude";
            ElementsSupported = "ElementsSupported";
        } else {  // for all other cases initialize for R2
            // In R2 the classes take the CIM_ prefix and the capability properties take the
            // Include prefix.
            BlockStatisticsService = "CIM_BlockStatisticsService";
            BlockStatisticsCapabilities = "CIM_BlockStatisticsCapabilities";
            AssociatedManifestCollection = "CIM_AssociatedBlockStatisticsManifestCollection";
            ManifestCollection = "CIM_BlockStatisticsManifestCollection";
            BlockManifest = "CIM_BlockStatisticsManifest";
           
            // Property names in the Capabilities CIM
            StatisticTimeInclude = "IncludeStatisticTime";
            TotalIOsInclude = "IncludeTotalIOs";
            KBytesTransferredInclude = "IncludeKBytesTransferred";
            IOTimeCounterInclude = "IncludeIOTimeCounter";
            ReadIOsInclude = "IncludeReadIOs";
            ReadHitIOsInclude = "IncludeReadHitIOs";
            ReadIOTimeCounterInclude = "IncludeReadIOTimeCounter";
            ReadHitIOTimeCounterInclude = "IncludeReadHitIOTimeCounter";
            KBytesReadInclude = "IncludeKBytesRead";
            WriteIOsInclude = "IncludeWriteIOs";
            WriteHitIOsInclude = "IncludeWriteHitIOs";
            WriteIOTimeCounterInclude = "IncludeWriteIOTimeCounter";
            WriteHitIOTimeCounterInclude = "IncludeWriteHitIOTimeCounter";
            KBytesWrittenInclude = "IncludeKBytesWritten";
            IdleTimeCounterInclude = "IncludeIdleTimeCounter";
            MaintOpInclude = "IncludeMaintOp";
            MaintTimeCounterInclude = "IncludeMaintTimeCounter";
            // The R2 name differs as well, so readers must use this field, not a literal.
            ElementsSupported = "ElementTypesSupported";
        }
    }

}
