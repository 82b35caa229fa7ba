package com.syrerio.itsrm.Db.agent.oracle;

/**
 * This class contains all of the information that is necessary to connect to and
 * customize an Oracle database.
 */
public class OracleInstance implements Comparable
{
		public OracleInstance  oiNext;                          // pointer to next Oracle instance
		public String          oiNetServiceName;				// Oracle net service name reference for this instance
	    public String          oiHost;                          // host name or IP address
	    public String          oiPort;                          // host port
	    public String          oiSID;                           // SID entry of the instance
	    public String          oiGlobalName;                    // global name entry in the TNS names file
	    public String          oiServiceName;                   // service name entry in the TNS names file
	    public String          oiInstanceName;                  // instance name entry in the TNS names file
		public OracleHome      oiHome;

	    /**
	     * Constructor method.  This form is used for local instances.
	     * @param host Host name or IP address.
	     * @param sid Oracle instance name.
	     * @param home ORACLE_HOME directory on this host.
	     */
	    public OracleInstance(String host, String sid, String home)
	    {
	      // Local instances get an empty net service name, not null, so compareTo does not fail on
	      // them.
	      this("", null, null, null, host, null, sid, home);  //$NON-NLS-1$
	    }
		
	    /**
	     * Constructor method.  This form is used for remote instances.
	     * @param netServiceName Name of the net service to which these data apply.
	     * @param globalName Global name of the database instance on the remote host.
	     * @param serviceName Service name of the database instance on the remote host.
	     * @param instanceName Instance name of the database instance on the remote host.
	     * @param host Host name or IP address.
	     * @param port Port number at which the remote host listens for this instance.
	     * @param sid Oracle instance name.
	     * @param home Default ORACLE_HOME to use on this host (may be null).
	     */
	    public OracleInstance(String netServiceName, String globalName, String serviceName, String instanceName, 
	                          String host, String port, String sid, String home)
	    {
	      oiNetServiceName = netServiceName; 
	      oiGlobalName     = globalName;
	      oiServiceName    = serviceName;
	      oiInstanceName   = instanceName;
	      oiHost           = host;
	      oiPort           = port;
	      oiSID            = sid;
	      // Each instance builds its own OracleHome, which scans that home's jdbc/lib directory at
	      // construction.
	      if (home != null)
	        oiHome = new OracleHome(home);
	    }
	    
	    /**
	     * Method to return the ORACLE_HOME associated with this database instance.
	     * @return ORACLE_HOME for this database instance.
	     */
	    public String getHome()
	    {
	      return (oiHome == null) ? null : oiHome.ohHome;
	    }
	    
	    /**
	     * Method to return the host port on which the remote host's database instance
	     * listens for connections from remote hosts.
	     * @return Host port on which the remote host's database instance listens.
	     */
	    public String getPort()
	    {
	      // When no port is recorded the Oracle listener default 1521 is returned; hasPort tells
	      // whether the value was explicit.
	      return (oiPort == null) ? "1521" : oiPort;  //$NON-NLS-1$
	    }
	    
	    
	    /**
	     * Method to return the Oracle SID associated with this database instance.
	     * @return Oracle name of the database instance on this host.
	     */
	    public String getSID()
	    {
	      // Instances from tnsnames may carry only an instance name; that is used when no SID is
	      // set.
	      return (oiSID == null) ? oiInstanceName : oiSID;
	    }
	    
	    /**
	     * Method to return whether this instance has an assigned port number.
	     * @return true if this instance has an assigned port number, false otherwise.
	     */
	    public boolean hasPort()
	    {
	      return (oiPort != null);
	    }

	    /**
	     * Method to compare instance objects in order to sort them into a list, for 
	     * example.
	     * @param o OracleInstance to be compared to this OracleInstance.
	     * @return comparison of the net service names.
	     */
	    public int compareTo(Object o)
	    {
	      OracleInstance that = (OracleInstance)o;
	      // Ordering is by net service name only and is case sensitive; a null name on either side
	      // throws NullPointerException.
	      return oiNetServiceName.compareTo(that.oiNetServiceName);
	    }
	}
