package com.ibm.tpc.featuretoggle;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Features in TPC can be toggled in or out depending on the state they are in.
 * toggles.properties has the name of the features and the runtime mode in which they should be switched on. The switching is based on the RuntimeMode defined for the product. 
 *  
 * Example :
 * If a feature is expected to be toggled for Beta Users then -
 * Add an entry in toggles.properties as showing below. 
 * PNB = BETA 
 * 
 * This value for this feature toggle should be 
 * one among -
 * BETA
 * DEV
 * INTEGRATION
 * 
 * A toggle is switched on when the RuntimeMode of the product is at or above the mode configured for it.
 */

public enum Toggles {

    /**
     * The name of the toggle is TPC Server Management - the aspect enabled by the toggle is managing of the TPC server feature,
     * not use of TP-Ag.
     * 
     * This toggle is retained for "recovery re-enablement" of agent deploy/undeploy.
     */
    TPC_SERVER_MANAGEMENT("tpcServerManagement"),
    ISCSI_SUPPORT("iSCSI_support"),
    VMDK("vmdk"),
    SC_ASSOCIATION("sc_association"),

    // Enable data source level 2 Tab
    DATA_SOURCE_LEVEL2_TAB("dataSourceLevel2Tab"),

    // Enable data source level 3 Overlay
    DATA_SOURCE_LEVEL3_OVERLAY("dataSourceLevel3Overlay"),

    // Enable data source level 3 Perspective and Breadcrumb
    DATA_SOURCE_LEVEL3_PNB("dataSourceLevel3PNB"),

    /**
     * The intent of this toggle is to provide a way to see value customizing the highest role in license.xml vs. what TPC shows.
     */
    Story92902_TPC_LICENSE_HIGHEST_ROLE_DISPLAY("Story92902_TPC_LICENSE_HIGHEST_ROLE_DISPLAY"),

    // first step for common execution refactoring
    EXECUTION_REFACTOR("execution_refactor"),

    SERVICE_CLASS_COMPLIANCE("ServiceClassCompliance"),

    // enable provisioning to servers with WWPNs not already managed by TPC
    Story82945_PROVISIONING_2_UNKNOWN_WWPNS("Story82945_EnableProvisioning2UnknownWWPNs"),

    /**
     * Toggle for enabling thresholds tab in the pnb
     */
    ALERT_CONFIG("AlertConfig"),
    
    PerfDefaultsForLab("PerfDefaultsForLab"),

    CAPACITY_BY_TIER("capacityByTier"),
    
    GENERIC_DEV_CHARTING("genericDevCharting"),
    
    SAAS_COLLECTOR("saas_collector"),
    
    SAAS_COLLECTOR_DS8000_DISCOVERY("saas_collector_ds8000_discovery"), 
	
	SAAS_COLLECTOR_SVC_STORWIZE_DISCOVERY("saas_collector_svc_storwize_discovery"), 
	
	SAAS_COLLECTOR_XIV_DISCOVERY("saas_collector_xiv_discovery"), 
	
	SAAS_COLLECTOR_SVC_STORWIZE_PROBE("saas_collector_svc_storwize_probe"), 
	
	SAAS_COLLECTOR_SVC_PM("saas_collector_svc_pm"),
	
	OptimizationReclamationRetiering("OptimizationReclamationRetiering"),
	
	IGNORE_OS_CHECK_ELASTIC("ignore_os_check_elastic"),
	
	RETIERING_ANALYSIS_DASHBOARD("RetieringAnalysisDashboard"),
	
	CEP("cep"),
	RETIERING_RECLAMATION_TASKS_HIDE("RetieringReclamationTasksHide"),
	
	GPFS_DETAILS("gpfsAdditionalDetails"),
	
	ADAPTIVE_CHART_LOWER_THRESHOLDS("adaptiveChartsLowerThresholds"),
	
	CISCO_EPORT_CHANNELS("ciscoEPortChannels"),
	
	OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN("optimizationRecommendSchemaRedesign"),
	
	NSD_TIERS_109074("nsdTiers109074"),
	
	SAAS_LEVEL3_CAPACITY("saasCapacityL3");
	
    private static final String RUNTIME_MODE_PROPERTY = "RuntimeMode";

    private static final String FEATURE_FILE = "toggles.properties";
    private static final String CONFIG_DIR = "config";
    private static IEnvironment environment = null;
    // Hold the home directory of server installation on remote servers
    private static String homeDir = System.getProperty("user.dir");
    /**
     * Default location under the working directory. It is used when neither the environment nor
     * the fallbacks below resolve a home.
     */
    private static String propFile = homeDir + File.separator + CONFIG_DIR + File.separator + FEATURE_FILE;

    static {
        try {
        	//It will be executed only on server
        	environment = Environment.getEnv();
            // The server form looks one directory up from the home directory for
            // config/toggles.properties.
            homeDir = environment.homeDirectory();            
            // Full path of feature property file
            propFile = environment.homeDirectory() + File.separator + ".." + File.separator + CONFIG_DIR + File.separator + FEATURE_FILE;

        } catch (RuntimeException ignore) {
        	
            // if running on remote system...find the home directory resource and search for feature file
        	
            // this is a huge hack - the idea is to look for the string [path-separator]device[path-separator]
            // (or data / service) in the working directory to get to the root
            if (System.getProperty("catalina.home") != null) {
                // Under Tomcat, config/toggles.properties is read directly under catalina.home.
                homeDir = System.getProperty("catalina.home");
                propFile = homeDir + File.separator + CONFIG_DIR + File.separator + FEATURE_FILE;
            } else {
                // Look for the name of the activated server plug-in to find the
                // home/data
                // directory on the server
                int index = homeDir.indexOf(File.separator + "device" + File.separatorChar);
                // if we can't find the device term, look for the data term
                if (index < 0)
                    index = homeDir.indexOf(File.separator + "data" + File.separatorChar);
                // if we still can't find it, look for the service term
                if (index < 0)
                    index = homeDir.indexOf(File.separator + "service" + File.separatorChar);

                // if we found device || data || service...then parse down to the root directory
                if (index > 0) {
                    // Cuts the working directory at the first device, data or service segment. For
                    // example, /opt/tpc/device/bin becomes /opt/tpc. A match at index 0 is not
                    // used, and propFile keeps its default.
                    homeDir = homeDir.substring(0, index);
                    propFile = homeDir + File.separator + CONFIG_DIR + File.separator + FEATURE_FILE;
                }
            }
        }

        // Must run at the end of the static block so propFile has its final value. The enum
        // constants are already built at this point.
        initialize();
    }

    private String toggleName;
    private boolean toggleOn = false;
    /**
     * Set only by initialize(). The main method reads it to report the detected mode.
     */
    private static RuntimeMode actualProductRuntimeMode;
    
    Toggles(String toggleName) {

        this.toggleName = toggleName;
    }

    private void setToggleOn() {

        this.toggleOn = true;
    }

    /**
     * Ordered by value so a higher mode includes every lower one. For example, a product running
     * as INTEGRATION (2) turns on toggles set to GA (0), BETA (1) and INTEGRATION (2), but not DEV
     * (3).
     */
    private enum RuntimeMode {
        /**
         * INVALID has the highest value, so a toggle left at INVALID is never on in any product
         * mode.
         */
        GA(0), BETA(1), INTEGRATION(2), DEV(3), INVALID(4);
        private int runtimeMode;
        
        public int getRuntimeValue(){
            return this.runtimeMode;
        }
        
        private RuntimeMode(int runtimeMode) {

            this.runtimeMode = runtimeMode;
        }

    }

    /**
     * The default for a toggle that has no entry in the file or an unrecognised value. It keeps
     * that toggle off.
     */
    private RuntimeMode toggleMode = RuntimeMode.INVALID;

    /**
     * Called once from the static block, after every constant exists, so values() sees the full
     * set. A missing or unreadable file leaves the product at GA and every toggle off.
     */
    private static void initialize() {

        actualProductRuntimeMode = RuntimeMode.GA;

        // read the files, its values and configure the state of each feature
        if (propFile != null) {
            // check if property file exists
            File file = new File(propFile);
            if (file.exists()) {
                FileInputStream filein = null;
                try {
                    filein = new FileInputStream(propFile);
                    Properties properties = new Properties();
                    properties.load(filein);
                    
                    // first check for which runtime mode are the non ga features intended for
                    String propValue = properties.getProperty(RUNTIME_MODE_PROPERTY);
                    // A missing RuntimeMode key gives GA here, because getRuntimeMode maps null to
                    // GA.
                    actualProductRuntimeMode = getRuntimeMode(propValue);
                    // An unrecognised product mode falls back to GA rather than INVALID. Otherwise
                    // every toggle set to DEV would switch on.
                    if(actualProductRuntimeMode.equals(RuntimeMode.INVALID))
                        actualProductRuntimeMode = RuntimeMode.GA;
                    
                    // check for each toggle defined in the enum if toggle is to set registered
                    for (Toggles t : Toggles.values()) {
                        String propName = t.getToggleName();
                        // The lookup is by the toggle's property name, not the constant name. For
                        // example, VMDK is read from the key "vmdk".
                        propValue = properties.getProperty(propName);
                        if (propValue != null)
                            t.toggleMode = getRuntimeMode(propValue);

                        // match the runtime mode of the feature with that defined in action
                        // and set toggle to true if eligible for it
                        if (actualProductRuntimeMode.getRuntimeValue() >= t.toggleMode.getRuntimeValue())
                            t.setToggleOn();

                    }

                } catch (Exception e) {
                } finally {
                    // Runs whether or not loading succeeded. A failed close is ignored, since the
                    // toggles are already set by then.
                    if (filein != null) {
                        try {
                            filein.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Matching ignores case and surrounding spaces, so " beta " gives BETA. Null gives GA. Any
     * other text, including "GA" itself, gives INVALID.
     */
    private static RuntimeMode getRuntimeMode(String runtimeMode) {

        RuntimeMode toReturn = RuntimeMode.GA;
        if (runtimeMode != null) {
            // trim any spaces then
            runtimeMode = runtimeMode.trim();
            // skipping the check for GA - else if BETA, else if..
            if (RuntimeMode.BETA.name().compareToIgnoreCase(runtimeMode) == 0) {
                toReturn = RuntimeMode.BETA;
            } else if (RuntimeMode.INTEGRATION.name().compareToIgnoreCase(runtimeMode) == 0) {
                toReturn = RuntimeMode.INTEGRATION;
            } else if (RuntimeMode.DEV.name().compareToIgnoreCase(runtimeMode) == 0) {
                toReturn = RuntimeMode.DEV;
            } else {
                // invalid runtime mode.
                toReturn = RuntimeMode.INVALID;
            }
        }
        return toReturn;
    }

    public boolean isToggleOn() {

        return this.toggleOn;
    }

    public String getToggleName() {

        return this.toggleName;
    }

    /**
     * Returns a new list in declaration order on each call. It is empty when no toggle is on.
     */
    public static List<Toggles> getToggled() {

        List<Toggles> toReturn = new ArrayList<Toggles>();
        for (Toggles t : Toggles.values())
            if (t.isToggleOn())
                toReturn.add(t);

        return toReturn;
    }
    
    /**
     * Toggles are only ever switched on, never off. A toggle turned on here stays on for every
     * caller in the same JVM.
     */
    public void setToggleOnForUnitTesting(){
        setToggleOn();
    }

    /**
     * This main method will list out the current values of all the toggles.
     */
    public static void main(String[] args) {

        try {
            System.out.println("Detected RuntimeMode = "+actualProductRuntimeMode);
            System.out.println("\n\nListing out all the toggles :\n");
            for (Toggles t : Toggles.values()) {
                System.out.println(t.name() + " = " + t.isToggleOn());
            }

            System.out.println("\n\nListing out enabled toggles :\n");
            List<Toggles> toggledList = getToggled();
            for (Toggles t : toggledList)
                System.out.println(t.name());
            System.out.println("\n   " + toggledList.size() + " of " + Toggles.values().length + " enabled");

            int numInvalidOrUnconfiguredToggles = 0;
            System.out.println("\n\nListing out invalid or unconfigured toggles :\n");
            for (Toggles t : Toggles.values()) {
                // Counts toggles that are unconfigured and toggles whose value was not recognised.
                // Both are left at INVALID.
                if(t.toggleMode.equals(RuntimeMode.INVALID)){
                    System.out.println(t.name());
                    ++numInvalidOrUnconfiguredToggles;
                }
            }
            System.out.println("\n   "+numInvalidOrUnconfiguredToggles + " of " + Toggles.values().length + " invalid or unconfigured");
            System.out.println("\n\nDetected RuntimeMode = "+actualProductRuntimeMode);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
