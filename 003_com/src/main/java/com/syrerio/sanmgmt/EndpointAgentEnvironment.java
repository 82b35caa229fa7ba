package com.syrerio.sanmgmt;

import com.ibm.log.Level;
import com.syrerio.agent.configurator.ConfigurationService;
import com.syrerio.agent.nativemgr.LibraryLoader;
import com.syrerio.agent.nativemgr.NativeManager;
import com.syrerio.sanmgmt.endpoint.agent.FabricActivator;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.File;
import java.io.IOException;

/**
 * Properties of an agent environment. Supplies information such as: home
 * directory, bin directory, listening port.
 */

public class EndpointAgentEnvironment extends AgentEnvironment implements LibraryLoader {

	 /**
     * The native environment library only needs to be loaded once.
     */
    static int agentNativeEnvironmentLibLoaded = 0;

	/**
	 * Static caches shared by every instance; reset() clears them all at once and the getters
	 * rebuild them lazily.
	 */
	private static String binDirectory = null;

	private static String endpointDir = null;

	private static String homeDir = null;

	/**
	 * -1 marks "not yet read"; a port of -1 from ConfigurationService would be fetched again on
	 * each call.
	 */
	private static int port = -1;

	private static ILogger traceLogger;

	private static ILogger msgLogger;

	private static final String TRACE_NAME = "san.logger.trace.EndpointTrace";

	private static final String CLASS_NAME = EndpointAgentEnvironment.class.getName();

	static {
		/**
		 * On HP-UX the native environment library is loaded through the
		 * NativeManager, with this class acting as the LibraryLoader and the
		 * bundle location of this class as the library location.
		 */

	    String os_name = System.getProperty("os.name");
	    String os_version = System.getProperty("os.version");
	    String os_arch = System.getProperty("os.arch");
	    // Runs once at class load, before init(); on HP-UX the library is loaded here through
	    // NativeManager, with a new instance acting as loader.
	    String myInterp = InterpResolver.getInterp(os_name, os_version, os_arch);
	    
	    if (myInterp != null && myInterp.equals("hpux")) {
	        NativeManager.loadLibrary(new EndpointAgentEnvironment(), "AgentNativeEnvironment",
	                NativeManager.getBundleLocation(com.syrerio.sanmgmt.EndpointAgentEnvironment.class));
	    }
	}

	/**
	 * For Load/Unload support This will be called prior to loading SanManager
	 * and the associated agent managers. This is intended to finish any
	 * initialization that can't be performed until other agents have finished
	 * starting up (e.g. filesystem initialization for FS Policy Manager). This
	 * is the first contact with the Agent Manager environment. Hence this
	 * method will do all the initializations that requires Agent Framework, to
	 * make a successful JNI Call loading native AgentNativeEnvironment.dll.
	 * An UnsatisfiedLinkError is raised when the native library cannot be
	 * loaded.
	 * 
	 */
	public void init() throws UnsatisfiedLinkError {

		// The logger must be set before loadLibrary runs, since the non-HP-UX branch traces
		// through it and would otherwise throw NullPointerException.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "init");

		/**
		 * This sets the default security context for agent domain.
		 */
		SecurityContext.setDefaultContext(new SystemSecurityContext());

		StringBuffer temp = new StringBuffer();

		// The flag keeps a second init() from loading the native library again; on HP-UX
		// loadLibrary sets it already.
		if (agentNativeEnvironmentLibLoaded != 1) {
		    loadLibrary("AgentNativeEnvironment");
			agentNativeEnvironmentLibLoaded = 1;
		}

		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "init");
	}

	/**
	 * Native lookup of an environment variable.
	 * 
	 * @return java.lang.String
	 */
	public static native String getEnv(String variable);

	/**
	 * Determines the platform interpretation of the running OS.
	 * 
	 * @return String
	 */
	private String getPlatform() {
	    
	    String os_name = System.getProperty("os.name");
	    String os_version = System.getProperty("os.version");
	    String os_arch = System.getProperty("os.arch");
	    
	    String myInterp = InterpResolver.getInterp(os_name, os_version, os_arch);
	    
	    return myInterp;
	}

	/**
	 * @see AgentEnvironment#loadLibrary(String)
	 */
	public void loadLibrary(String lib) {
		
        StringBuffer temp = new StringBuffer();
		
        try {
            // On HP-UX the library is found on the library path; elsewhere it is loaded by
            // absolute path from the bundle directory.
            if (getPlatform() != null && (getPlatform().equals("hpux"))) {
                
                System.loadLibrary(lib);
                agentNativeEnvironmentLibLoaded = 1; 
                
            } else {      
                // The platform name is added here, for example "AgentNativeEnvironment" becomes
                // "libAgentNativeEnvironment.so" on Linux or "AgentNativeEnvironment.dll" on
                // Windows.
                String mappedLibName = System.mapLibraryName(lib);
                
                traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, "loadLibrary", "Loading: " + mappedLibName);
                
                temp.append(binDirectory());
                temp.append(File.separatorChar);
                temp.append(mappedLibName);
                System.load(temp.toString());
            } 
        } catch (UnsatisfiedLinkError t) {
            // The error is logged with the path tried and then rethrown, so init() fails with the
            // same UnsatisfiedLinkError.
            traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "start", t, "Failed to load library: " + temp.toString());
            throw t;
        }
	}

	/**
	 * @see IEnvironment#reset().
	 */
	public void reset() {
		// Only the caches are cleared; the native library flag stays set, so no library is loaded
		// again.
		binDirectory = null; // triggers reinitialization of binDirectory
		endpointDir = null; // triggers reinitialization of endpointDir
		homeDir = null; // triggers reinitialization of homeDirectory

		port = -1; // triggers reinitialization of the port
	}

	/**
	 * @see IEnvironment#listeningPort()
	 *  
	 */
	public int listeningPort() {
		if (port == -1) {
			port = ConfigurationService.getPort();
		}
		return port;
	}

	/**
	 * @see IEnvironment#homeDirectory()
	 *  
	 */
	public String homeDirectory() {
		if (homeDir == null) {
			// Built from endpointDir(); if "user.dir" was missing the text "null" becomes part of
			// the path. Example: "/opt/agent" gives "/opt/agent/subagents/TPC/Fabric/".
			StringBuffer sb = new StringBuffer(endpointDir());
			sb.append(File.separator);
			sb.append("subagents");
			sb.append(File.separator);
			sb.append("TPC");
			sb.append(File.separator);
			sb.append("Fabric");
			sb.append(File.separator);
			homeDir = sb.toString();
		}

		return homeDir;
	}

	/**
	 * This method will return the directory where the Endpoint Services are
	 * installed. This is not to be confused with the home directory or the bin
	 * directory. The Endpoint Directory is taken from the "user.dir" system
	 * property.
	 */
	public String endpointDir() {
		if (endpointDir == null) {

			endpointDir = System.getProperty("user.dir");

		}
		return endpointDir;
	}

	/**
	 * @see IEnvironment#binDirectory()
	 * 
	 * The bin directory is the bundle location of the Fabric Agent.
	 */
	public String binDirectory() {
		if (binDirectory == null) {
            // The bundle of FabricActivator, not of this class, fixes where native libraries are
            // looked for outside HP-UX.
            binDirectory = NativeManager.getBundleLocation(FabricActivator.class);
		}
		return binDirectory;
	}

	/**
	 * @see IEnvironment#environmentType
	 * 
	 * @return environment type as defined in Environment.java
	 */
	public int environmentType() {
		return Environment.COMMON_ENDPOINT_SUBAGENT;
	}
	
    /**
     * @see IEnvironment#getEnvValue(String)
     *
     * Return the value of an environment variable.
     * @param name The name of the Environment variable.
     * @return the value of the environment variable.
     * @throws IOException
     */
    public String getEnvValue(String name) throws IOException {
        String value;
        String variable = name;
        value = NativeManager.getEnvironmentVariable(variable);
    
        return value ;
    } 
}
