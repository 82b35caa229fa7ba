package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/******************************************************************************
 * Utility functions to help read/parse credential information from the 
 * PmBypass.conf file.
 * 
 *******************************************************************************/
public class PmBypassUtils {
    private static String bypassFilePath;
    private static ILoggingService log;
    private static CdAgentConfig[] cachedConfig;
    private static long cachedTime;

    private static final String CLASS = "PmBypassUtils";
    private static final String CONF_DIRNAME = "conf";
    private static final String BYPASS_FILENAME = "PmBypass.conf";
    private static final int MSG_ERR_QUERY_FAILED = 4018;
    private static final int MSG_ERR_AGENT_FAILED = 4303;
    
    /**
     * The file path is fixed once at class load; if the device server directory is unset,
     * bypassFilePath stays null and every lookup returns no agents.
     */
    static
       { String fileSeparator = System.getProperty("file.separator");
         String deviceServerDir = PmControl.getDevSrvDir();
         if (deviceServerDir != null)  // no bypass file when the device server dir is not set
            bypassFilePath = deviceServerDir + CONF_DIRNAME + fileSeparator + BYPASS_FILENAME;
         log = LoggingServiceFactory.getInstance();
         cachedConfig = null;
         cachedTime = 0;
       }

    /** Do not instantiate this class. */
    private PmBypassUtils()
       {  }

    /**
     * Returns the bypass entries whose display name matches the device's display or internal name,
     * ignoring case, or null when none match, never an empty array.
     */
    public static CdAgentConfig[] getAgents(DeviceId device)
       { final String METHOD="getAgent"; // our qualified service method name
         CdAgentConfig[] retVal = null;
         List<CdAgentConfig> agents = new ArrayList<CdAgentConfig>();
         
         // Only device types 4, 2 and 3 are looked up in the bypass file
         if (device.getDeviceType() == 4 ||
             device.getDeviceType() == 2 || 
             device.getDeviceType() == 3)
            { // Refresh the cached bypass file entries if the file has changed,
              // then pick the entries that match this device.
              updatePmBypassFile();
              if (cachedConfig != null)
                 { for (CdAgentConfig agent : cachedConfig)
                      { String agentDevName = agent.getDisplayName();
                        // A null display name in a cached entry would throw here, but
                        // readPmBypassFile only accepts lines whose four fields are non-empty.
                        if (agentDevName.equalsIgnoreCase(device.getDisplayName()) ||
                            agentDevName.equalsIgnoreCase(device.getInternalName()))
                           { agents.add(agent); } // bypass file entry matches DeviceId
                      }
                 }
            }
         
         if (agents.size()>0)
            { log.debugMax(CLASS,METHOD,agents.size()+"agent(s) found for " +
                           agents.get(0).getDisplayName());
              retVal = agents.toArray(new CdAgentConfig[agents.size()]);
            }

         return(retVal);
       }   
    
    /** Checks to see if the cached copy of the credentials list
     *  is out of date and re-reads the file if so.
     * @return the up-to-date credentials information.
     */
    private static synchronized CdAgentConfig[] updatePmBypassFile()
       { final String METHOD = "updatePmBypassFile"; // method name
         // The file is re-read only when its modification time is newer than the cached one. When
         // it vanishes or turns unreadable, the cache is cleared so stale credentials are not
         // reused.
         if (bypassFilePath!=null)
            { File bypassFile = new File(bypassFilePath); // location in string
              if (bypassFile.exists() && bypassFile.canRead())
                 { if (cachedConfig == null ||
                       bypassFile.lastModified() > cachedTime)
                      { cachedTime = bypassFile.lastModified();
                        cachedConfig = readPmBypassFile(bypassFile);
                        log.debugMax(CLASS,METHOD,"Cache refreshed - file timestamp " +
                                     new Date(cachedTime).toString());
                      }
                 }
              else 
                 { cachedTime = 0; cachedConfig = null; }
            }
         return(cachedConfig);
       }

    /** Reads in all of the credential information contained within
     *  the conf/PmBypass.conf file.
     * @param bypassFile the File object that contains the credential
     *        information.
     * @return A list of CdAgentConfig objects.
     *         Null will be returned if no credentials could be 
     *         read. 
     */
    private static synchronized CdAgentConfig[] readPmBypassFile(File bypassFile)
       { final String METHOD = "readPmBypassFile"; // method name
         CdAgentConfig[] retVal = null; // what will be returned
         List<CdAgentConfig> tpcAgents = new ArrayList<CdAgentConfig>();
         BufferedReader reader = null;
         try
            { reader = new BufferedReader(new FileReader(bypassFile));
              String line;
              
              // Each non-comment line holds four non-empty, comma-separated fields
              while ((line = reader.readLine()) != null)
                 { if (line.startsWith("#"))
                      continue;
                   // Lines without exactly four comma-separated fields are skipped silently, and
                   // so are lines with any empty field.
                   String[] temp = line.split(",");
                   if (temp.length == 4)
                      { if (temp[0] != null && temp[0].length() > 0 &&
                            temp[1] != null && temp[1].length() > 0 &&
                            temp[2] != null && temp[2].length() > 0 &&
                            temp[3] != null && temp[3].length() > 0 )
                           tpcAgents.add(new CdAgentConfig(temp[0],temp[1],temp[2],temp[3]));
                      }
                 }
              // Closing again in the finally block is harmless; it also covers the case where
              // reading fails before reaching this line.
              reader.close();
            }
         catch (FileNotFoundException fnfe)
            { log.traceException(CLASS,METHOD,fnfe); }
         catch (IOException ioe)
            { log.traceException(CLASS,METHOD,ioe); }
         finally
            { 
              if (reader != null) 
                 { try { reader.close(); } catch (IOException ignore) { } }
            }
         log.debugMax(CLASS,METHOD,"Read "+tpcAgents.size()+" credentials.");
         // With no valid entries the method returns null, not an empty array, and callers test for
         // null.
         if (tpcAgents.size() > 0)
            { retVal = tpcAgents.toArray(new CdAgentConfig[tpcAgents.size()]); }
         return(retVal);
       }

    /** Gets a proxy for the performance manager service of the TPC agent.
     * @param agent - the agent configuration holding the address and credentials,
     *        may be null.
     * @return the proxy, or null if no agent was given.
     */
    public static IPerformanceManagerService getRemotePmProxy(CdAgentConfig agent)
                                                                throws RuntimeException
      { final String METHOD = "getRemotePmProxy";
        IPerformanceManagerService reportProxy = null; 
        UserSecurityContext usc = null;
        if (agent == null)
           return(null);
        String hostURI = agent.getAddress();
        String userName = agent.getUsername();
        String password = agent.getPassword();

        try
           { usc = new UserSecurityContext(userName, SRMCrypto.safeDecrypt(password));
             reportProxy = (IPerformanceManagerService) ServiceRegistry.bind(hostURI, "PerformanceManagerService", 
                                                                             IPerformanceManagerService.class, usc);
             log.debugMax(CLASS, METHOD, "connected to reporting service for: "+hostURI);
             return(reportProxy);
           } 
        catch (RuntimeException re) 
           { log.traceException(CLASS, METHOD, re); 
             throw re;
           }
      }

    /** Obtain the remote device representation for the specified local
     *  device from the specified agents.
     * @param pmProxy - The proxy for the agent we're querying. 
     *        IPerformanceManagerService.
     * @param device -  The local device representation.
     * 
     * @return {@link DeviceId} - The matching remote device representation
     * 
     * @throws DeviceOpFailedException - Thrown for any errors
     * @throws DeviceUnavailableException - Thrown if agent isn't available.
     */
    public static DeviceId getRemoteDeviceId(IPerformanceManagerService pmProxy,  
                                             DeviceId device)
                                       throws DeviceOpFailedException, DeviceUnavailableException
      { final String METHOD = "getRemoteDeviceId";
        DeviceId[] remoteDevices = null;
        // get all devices of correct type on remote device
        try 
           { remoteDevices = pmProxy.getSupportedDevices((short) 1, 
                                                         device.getDeviceType()); }
        catch(InvalidParameterException ipe)
           { log.traceException(device, CLASS, METHOD, ipe);
             throw new DeviceOpFailedException(MSG_ERR_QUERY_FAILED, 
                                               new String[] {device.getTraceName()}, ipe);
           }
        catch(TPCRemoteException tre)
           { log.traceException(device, CLASS, METHOD, tre);
             throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, 
                                               new String[] {"getSupportedDevices"}, tre);
           }
        catch(TPCServerException tse)
           { log.traceException(device, CLASS, METHOD, tse);
             throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, 
                                               new String[] {"getSupportedDevices"}, tse);
           }
        
        // iterate through devices
        if (remoteDevices != null && remoteDevices.length > 0)
           { for (DeviceId remoteDevice : remoteDevices)
                { if (remoteDevice.getDisplayName().equalsIgnoreCase(device.getDisplayName()) ||
                      remoteDevice.getInternalName().equalsIgnoreCase(device.getInternalName()))
                     { log.debugMax(device, CLASS, METHOD, 
                                    "found remote device ID: "+remoteDevice.toString());
                       return(remoteDevice); 
                     } //Found a match -- jump out
                }
           }
        return(null);
      }

  }  // End class PmBypassUtils
