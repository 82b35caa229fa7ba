/*
 * Maps environment type codes and the tpc.environment system property to IEnvironment
 * implementations, building each on first request and returning the same instance afterwards.
 * getEnv() turns the property value into a type code and hands it to getEnv(int). getEnv(int)
 * checks that code's cache slot, creates the matching class on a miss and stores it. Unknown codes
 * and unset or unrecognised property values end in a RuntimeException.
 */
package com.syrerio.sanmgmt;

/**
 * Constants and methods for lookup of environments.
 */
public class Environment {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //  Valid Environments
    public static final int DEFAULT                  =   0;
    /**
     * Type codes start at 1, so each maps to cache slot code minus 1; DEFAULT (0) is not a real
     * type, and getEnv(int) rejects it.
     */
    public static final int MANAGER                  =   1;
    public static final int COMMON_ENDPOINT_SUBAGENT =   2;
    public static final int STAND_ALONE_AGENT        =   3;
    public static final int DATA_SERVER              =   4;
    public static final int TPC_INSTALLER			 =   5;
    public static final int EXTERNAL_SERVER			 =   6;
    public static final int REPLICATION_SERVER		 = 	 7;
    
    // web server environment
    public static final int WEB_SERVER               =   8;
    
    //For SAAS Environment
    public static final int SAAS_COLLECTOR_AGENT     =   9;

    public static final int CEP_SERVER               =  10;
    public static final int COLLECTOR_EP             =  11;
    
    // make sure this value is always one greater than the last valid environment id
    public static final int LAST = 12;                  
  
    /**
     * Read by getEnv(); its value is matched, ignoring case, against the ENV_ names below, e.g.
     * "data server" gives DATA_SERVER.
     */
    public static final String ENV_PROPERTY = "tpc.environment";
    
    /**
     * getEnv() maps nine of these names; ENV_TOMCAT_WEB_SERVER has no branch there, so that value
     * resolves like an unknown name.
     */
    public static final String ENV_DEVICE_SERVER           = "Device_Server";
    public static final String ENV_DATA_SERVER             = "Data Server";
    public static final String ENV_COMMON_AGENT            = "Common Agent";
    public static final String ENV_STANDALONE_AGENT        = "Standalone Agent";
    public static final String ENV_TPC_INSTALLER           = "TPC Installer";
    public static final String ENV_EXTERNAL_SRV            = "External_Server";
    public static final String ENV_REPLICATION_SERVER      = "Replication_Server";
    public static final String ENV_WEB_SERVER              = "Web Server";
    public static final String ENV_TOMCAT_WEB_SERVER       = "Tomcat Web Server";
    public static final String ENV_SAAS_COLLECTOR_AGENT    = "SAAS_COLLECTOR_AGENT";

    /**
     * Holds one cached instance per type code at index code minus 1, e.g. COLLECTOR_EP (11) is
     * stored at index 10.
     */
    private static IEnvironment env[] = new IEnvironment[LAST];    
    static {
        for (int i = 0; i < LAST; i++) {
            env[i] = null;
        }
    };
    
    /**
     * Not instantiable; all access goes through the static getEnv methods.
     */
    private Environment() {
    }
    

    /**
     * Return the environment of the given type, creating and caching it on
     * first use.
     *
     * @throws RuntimeException if the environment type is not supported
     * @return the environment of the given type
     */ 
    public static IEnvironment getEnv(int environment) {
       // Cache hit check: codes outside 1..LAST skip the array read, so 0 or a negative code
       // cannot index out of range and falls through to the throw below.
       if ( (environment > DEFAULT) && 
            (environment <= LAST)    &&
            (env[ environment - 1 ] != null) ) {
            return env[ environment -1];
       }
       
       // Cache miss: build the class for this code and store it, so later calls with the same code
       // return this same object.
       if (environment == DATA_SERVER) {
           env[ environment -1 ] = new DataServerEnvironment();
       } else if (environment == MANAGER) {
           env[ environment -1 ] = new ManagerEnvironment();
       } else if (environment == COMMON_ENDPOINT_SUBAGENT) {
           env[ environment -1 ] = new EndpointAgentEnvironment();
 } else if (environment == STAND_ALONE_AGENT) {
           // The development-only notice prints once per run, since the instance is cached
           // afterwards.
           StringBuffer sb = new StringBuffer();            
           sb.append("Stand alone agent environment is provided\n");
           sb.append("for DEVELOPMENT PURPOSES ONLY\n");
           System.out.println(sb.toString());
           env[ environment -1 ] = new StandAloneAgentEnvironment();
       } else if (environment == TPC_INSTALLER) {
          env[environment -1] = new TPCInstallEnvironment(); 
       } else if (environment == EXTERNAL_SERVER) {
           env[environment - 1] = new ExternalServerEnvironment();
       } else if (environment == REPLICATION_SERVER) {
           env[environment - 1] = new ReplicationServerEnvironment();
       } else if (environment == WEB_SERVER) {
           env[environment - 1] = new WebServerEnvironment();
       } else if (environment == SAAS_COLLECTOR_AGENT) {
           env[environment - 1] = new SaasCollectorAgentEnvironment();
       } else if (environment == CEP_SERVER) {
           env[environment - 1] = new CepServerEnvironment();
       } else if (environment == COLLECTOR_EP) {
           env[environment - 1] = new CollectorEPEnvironment();
       }else {
            // Reached for DEFAULT, LAST, negatives and any other code without a branch; nothing is
            // cached.
            throw new RuntimeException("Unsupported environment type: " + environment);
       }
       
       return env[environment -1];
    }

    /**
     * Resolves the type from the tpc.environment property; CEP_SERVER and COLLECTOR_EP have no
     * property name here and are reachable only through getEnv(int).
     */
    public static IEnvironment getEnv() {
        
        String type = System.getProperty(ENV_PROPERTY);
        int environment = DEFAULT; 
        
        if (type == null) {
            throw new RuntimeException("Unknown environment - property " +
                                        ENV_PROPERTY + " is not set");
        } else if (type.equalsIgnoreCase(ENV_DEVICE_SERVER)) {
            environment = MANAGER;
        } else if (type.equalsIgnoreCase(ENV_DATA_SERVER)) {
            environment = DATA_SERVER;
        } else if (type.equalsIgnoreCase(ENV_COMMON_AGENT)) {
            environment = COMMON_ENDPOINT_SUBAGENT;
        } else if (type.equalsIgnoreCase(ENV_STANDALONE_AGENT)) {
            environment = STAND_ALONE_AGENT;
        } else if (type.equalsIgnoreCase(ENV_TPC_INSTALLER)) {
        	environment = TPC_INSTALLER;
        } else if (type.equalsIgnoreCase(ENV_EXTERNAL_SRV)) {
        	environment = EXTERNAL_SERVER;
        } else if (type.equalsIgnoreCase(ENV_REPLICATION_SERVER)) {
        	environment = REPLICATION_SERVER;
    	} else if (type.equalsIgnoreCase(ENV_WEB_SERVER)) {
    		environment = WEB_SERVER;
		} else if (type.equalsIgnoreCase(ENV_SAAS_COLLECTOR_AGENT)) {
			environment = SAAS_COLLECTOR_AGENT;
		}
        
        // A set but unrecognised value leaves environment at DEFAULT, so getEnv(0) throws
        // "Unsupported environment type: 0".
        return getEnv(environment);
    }
}
