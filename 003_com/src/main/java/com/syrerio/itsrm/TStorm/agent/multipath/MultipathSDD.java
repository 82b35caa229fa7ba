package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * This class supports the SDD command set for controlling paths.
 */
public class MultipathSDD extends MultipathDriver
{
  protected static final String DATAPATH = "datapath";
  private static String QUERY = "query";
  private static String WWPN = "wwpn";
  private static String SET = "set";
  protected static final String DEVICE = "device";
  protected static final String POLICY = "policy";
  private static String PATH = "path";
  private static String SDD_POLICY_ROUND_ROBIN = "rr";
  private static String SDD_POLICY_LOAD_BALANCING = "lb";
  private static String SDD_POLICY_FAILOVER = "fo";
  private static String SDD_STATE_OFFLINE = "offline";
  private static String SDD_STATE_ONLINE = "online";
  private static String SDD_DEV = "DEV#";
  private static String SDD_DEV2 = "Dev#";
  private static String SDD_INVALID = "Invalid argument";
  private static String SDD_NO_DEVICE_FILE_FOUND = "No device file found";
  /**
   * Filled by the first 'query device' call and reused by getDevId and getPathId; it is never
   * refreshed, so later calls parse the same output.
   */
  protected String deviceOutput  = null; // cached results of SDD 'query device'
  /**
   * Filled by the first 'query wwpn' call in getAdapterName and reused for every later lookup.
   */
  protected String wwpnOutput    = null; // cached results of SDD 'query wwpn'
  /**
   * Once a version has been read it is reused without running the command again; a null result
   * leaves it null, so the command runs again next time.
   */
  protected String sddVersion    = null;
  /**
   * Word used for the policy in 'set device'; the AIX subclass switches it to "algorithm" for PCM
   * versions.
   */
  protected String policyParameter = POLICY;
  /**
   * These lists only grow; entries from earlier calls stay until the caller handles them.
   */
  private ArrayList errorDevices = new ArrayList();
  private ArrayList errorWWPNs = new ArrayList();



  /**
   * Gets the version of SDD.
   * @return version or null
   */
  public String getVersion()
  {
    String methodName = "getVersion()";
    int rc = 8;
    String stdOut = null;
    String stdErr = null;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "");
    }

    String[] command = getVersionCommand();
    // Without an OS-specific version command nothing runs and any cached version is returned,
    // which may be null.
    if ((command != null) && (sddVersion == null))
    {
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      rc = cmdProcessor.executeCommand();
      stdOut = cmdProcessor.getStdOut();
      stdErr = cmdProcessor.getStdErr();
      if (stdOut != null)
      {
        // we only want the first line
        int index = stdOut.indexOf("\n");
        // Only output that has a newline after some text is cut down to its first line; text with
        // no newline is kept whole.
        if (index > 0)
        {
          stdOut = stdOut.substring(0, index);
        }
        // The message counts wherever it appears in the line, including at its very start.
        if (stdOut.indexOf(SDD_NO_DEVICE_FILE_FOUND) != -1)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.traceMessage(1, getClass().getName(), methodName, "SDD incorrect version.  SDD must be at version 1.6.1 or higher");
          }
          stdOut = null;
        }
        else if ((rc != 0) || ((stdErr != null) && (stdErr.length() > 0)) || isCmdInvalid(stdOut))
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error getting SDD version: " + stdErr);
          }
          stdOut = null;
        }
      }
      sddVersion = stdOut;
    }
    else
    {
      stdOut = sddVersion;
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, stdOut);
    }

    return stdOut;
  }



  /**
   * Sets the policy for a given LUN.
   * <br>Processing stops at the first device that fails; that device is
   * <br>added to the error devices.
   * @param policy - new policy for the LUN
   * @param devices - serial numbers of LUN's to change
   * @return result code (0 = success, 4 = warning, 8 = failure)
   */
  public int setPolicy(int policy, String[] devices)
  {
    String methodName = "setPolicy()";
    int rc = 8;
    String sddPolicy = null;
    String stdOut = null;
    String stdErr = null;
    int devId = -1;
    boolean bWarning = false;
    boolean bSuccess = false;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "Policy: "+policy);
    }

    // translate the policy from the encoded value to the SDD-specific value
    if (policy == 2)
    {
      sddPolicy = SDD_POLICY_LOAD_BALANCING;
    }
    else if (policy == 3)
    {
      sddPolicy = SDD_POLICY_ROUND_ROBIN;
    }
    else // failover_only
    {
      sddPolicy = SDD_POLICY_FAILOVER;
    }

    // The loop stops at the first failing device, so devices after it are not tried and are not
    // added to errorDevices.
    for (int i=0; i<devices.length; i++)
    {
      // get the internal ID of the device
      devId = getDevId(devices[i]);

      // if it's invalid, stop
      if (devId == -1)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "No SDD Device for " + devices[i]);
        }
        bWarning = true;
        errorDevices.add(devices[i]);
        break;
      }
      String[] command = new String[] {getDatapathCommand(), SET, DEVICE, devId+"", policyParameter, sddPolicy};
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      rc = cmdProcessor.executeCommand();
      stdOut = cmdProcessor.getStdOut();
      stdErr = cmdProcessor.getStdErr();
      if ((rc != 0) || ((stdErr != null) && (stdErr.length() > 0)) || isCmdInvalid(stdOut))
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error on device " + devId + ": " + stdErr);
        }
        bWarning = true;
        errorDevices.add(devices[i]);
        break;
      }
      bSuccess = true;
    }

    // either all was successful or some was not
    if (bSuccess)
    {
      if (bWarning)
      {
        rc = 4; // some success
      }
      else
      {
        rc = 0; // complete success
      }
    }
    else
    {
      rc = 8; // failure
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, rc);
    }

    return rc;
  }



  /**
   * Sets a state on a path.
   * @param state - state of the path
   * @param device - serial number of LUN
   * @param wwpns - wwpn array of HBA attached to the LUN
   * @return - result code (0 = successful, 4 = warning, 8 = failure)
   */
  public int setState(int state, String device, String[] wwpns)
  {
    String methodName = "setMultipathState()";
    int rc = 8;
    String sddState = null;
    String wwpn = null;
    String stdOut = null;
    String stdErr = null;
    int devId = -1;
    int pathId = -1;
    boolean bSuccess = false;
    boolean bWarning = false;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "State: "+state);
    }

    // translate state to SDD-specific
    if (state == 0)
    {
      sddState = SDD_STATE_OFFLINE;
    }
    else
    {
      sddState = SDD_STATE_ONLINE;
    }

    // get the device id
    devId = getDevId(device);
    // An unknown device returns 8 straight away, and nothing is added to errorWWPNs.
    if (devId == -1)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "No SDD Device for " + device);
      }
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(getClass().getName(), methodName, rc);
      }
      return rc;
    }

    for (int i=0; i<wwpns.length; i++)
    {
      // prepare the wwpn
      wwpn = formatWWPN(wwpns[i]);

      // get the path id from the device id and wwpn
      pathId = getPathId(device, wwpn);
      if (pathId == -1)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "No SDD Path for " + device+" & "+wwpns[i]);
        }
        bWarning = true;
        errorWWPNs.add(wwpns[i]);
        break;
      }

      String[] command = new String[] {getDatapathCommand(), SET, DEVICE, "" + devId, PATH, ""+pathId, sddState};
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      rc = cmdProcessor.executeCommand();
      stdOut = cmdProcessor.getStdOut();
      stdErr = cmdProcessor.getStdErr();
      if ((rc != 0) || ((stdErr != null) && (stdErr.length() > 0)) || isCmdInvalid(stdOut))
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "Error on device " + devId + ", path "+pathId+": " + stdErr);
        }
        bWarning = true;
        errorWWPNs.add(wwpns[i]);
        break;
      }
      bSuccess = true;
    }

    // either all was successful or some was not
    if (bSuccess)
    {
      if (bWarning)
      {
        rc = 4;
      }
      else
      {
        rc = 0;
      }
    }
    else
    {
      rc = 8;
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, rc);
    }

    return rc;
  }



  /**
   * Gets the File object for this platform.
   * <br>Subclasses may override this.
   * @return File object
   */
  protected File getFile()
  {
    return null;
  }



  /**
   * Formats a wwpn as needed by the OS and driver.
   * <br>Subclasses may override this to format based on OS.
   * @param wwpn to format
   * @return formatted wwpn
   */
  protected String formatWWPN(String wwpn)
  {
    return wwpn;
  }



  /**
   * Gets the command needed to execute the datapath command.
   * @return command
   */
  protected String getDatapathCommand()
  {
    String command = DATAPATH;
    return command;
  }



  /**
   * Gets the command needed to get the version of SDD.
   * <br>Overridden by the OS specific subclasses.
   * @return String array of command words
   */
  protected String[] getVersionCommand()
  {
    String methodName = "getVersionCommand()";

    if (TraceLogger.enableTrace)
    {
      TraceLogger.traceMessage(1, getClass().getName(), methodName, "OS specific MultipathSDD class not found!  Returning null.");
    }

    return null;
  }



  /**
   * Gets the adapter name for the wwpn.
   * @param wwpn of adapter
   * @return adapter name
   */
  protected String getAdapterName(String wwpn)
  {
    String methodName = "getAdapterName()";
    String adapterName = "";
    int offset = -1;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "WWPN:" + wwpn);
    }

    wwpn = wwpn.toUpperCase();

    // if this is our first request, fill in the wwpn string
    if (wwpnOutput == null)
    {
      // Ex:  
      // 10000000C9443491        fscsi0        CHANGED        CLOSE-NORMAL
      String[] command = new String[] {getDatapathCommand(), QUERY, WWPN};
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      cmdProcessor.executeCommand();
      wwpnOutput = cmdProcessor.getStdOut();
    }

    // if we get an invalid command
    if (isCmdInvalid(wwpnOutput))
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Failed to get 'datapath query wwpn'.");
        TraceLogger.exit(getClass().getName(), methodName, adapterName);
      }
      return adapterName;
    }

    // find the wwpn in the output
    offset = wwpnOutput.indexOf(wwpn);

    if (offset == -1)
    {
      wwpn = wwpn.toLowerCase();
      offset = wwpnOutput.indexOf(wwpn);
      if (offset == -1)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "No match for " + wwpn);
          TraceLogger.exit(getClass().getName(), methodName, adapterName);
        }
        return adapterName;
      }
    }

    // get the whole line, then extract the adapter name
    adapterName = wwpnOutput.substring(wwpnOutput.lastIndexOf("\n", offset), offset);
    adapterName = adapterName.trim();
    offset = adapterName.indexOf(":");
    if (offset != -1)
    {
      adapterName = adapterName.substring(0, offset); // cut off :1, :2, etc.
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, adapterName);
    }

    return adapterName;
  }



  /**
   * Gets the corresponding DEV# for the serial number.
   * <br>Dev#: 0(sd)          SE powerdata::05230  [SVC] 0b: OPEN    NORMAL
   * <br> *  (3) 
   * <br>         fscsi0/path1                                  OPEN    NORMAL     183      0
   * @param serial number of LUN
   * @return internal SDD device id, -1 if not found
   */
  private int getDevId(String serial)
  {
    String methodName = "getDevId()";
    int offset = -1;
    int devId  = -1;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "S/N:" + serial);
    }

    // if this is our first request, fill in the device string
    if (deviceOutput == null)
    {
      // Ex:  
      // Path#                  Adapter/Path Name        State   Mode      Select    Errors
      //    0              fscsi0/path0                 CLOSE   NORMAL         0         0
      //    1              fscsi1/path1       OPEN    NORMAL     183         0
      String[] command = new String[] {getDatapathCommand(), QUERY, DEVICE};
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      cmdProcessor.executeCommand();
      deviceOutput = cmdProcessor.getStdOut();
    }

    // if we get an invalid command
    if (isCmdInvalid(deviceOutput))
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Failed to get 'datapath query device': " + deviceOutput);
        TraceLogger.exit(getClass().getName(), methodName, devId);
      }
      return devId;
    }

    // find the serial in the output
    serial = serial.toUpperCase();
    offset = deviceOutput.indexOf(serial);
    if (offset == -1)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "No match for " + serial);
        TraceLogger.exit(getClass().getName(), methodName, devId);
      }
      return devId;
    }

    // get the id
    int initialOffset = offset;
    // lastIndexOf finds the device header nearest before the serial, so the id comes from the
    // block that contains the serial.
    offset = deviceOutput.lastIndexOf(SDD_DEV, initialOffset); // versions of SDD will be either "DEV#" or "Dev#"
    if (offset == -1)
    {
      offset = deviceOutput.lastIndexOf(SDD_DEV2, initialOffset);
      if (offset == -1)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(1, getClass().getName(), methodName, "No match for " + SDD_DEV);
          TraceLogger.exit(getClass().getName(), methodName, devId);
        }
        return devId;
      }
    }
    // The id is read from the six characters after "DEV#:" plus one more; with "Dev#: 12 (sd" this
    // gives " 12 (s", so the text must trim to a plain number or parseInt throws.
    String deviceId = deviceOutput.substring(offset+5, offset+11);
    devId = Integer.parseInt(deviceId.trim()); // trim id because will have trailing space for small two-digit-id's

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, devId);
    }

    return devId;
  }



  /**
   * Gets the corresponding path id for the serial number and adapter name.
   * @param serial number of device
   * @param wwpn of adapter
   * @return path id, -1 if not found
   */
  private int getPathId(String serial, String wwpn)
  {
    String methodName = "getPathId()";
    int offset = -1;
    int pathId = -1;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "S/N:" + serial+", WWPN:"+wwpn);
    }

    serial = serial.toUpperCase();
    String adapterName = getAdapterName(wwpn);

    // if this is our first request, fill in the device string
    if (deviceOutput == null)
    {
      // Ex:  
      // Dev#: 0(sd)          SE powerdata::05230  [SVC] 0b: OPEN    NORMAL
      //  * (3) 
      //     fscsi0/path1                                  OPEN    NORMAL     183      0
      String[] command = new String[] {getDatapathCommand(), QUERY, DEVICE};
      CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
      cmdProcessor.executeCommand();
      deviceOutput = cmdProcessor.getStdOut();
    }

    // if we get an invalid command
    if (isCmdInvalid(deviceOutput))
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "Failed to get 'datapath query device'.");
        TraceLogger.exit(getClass().getName(), methodName, pathId);
      }
      return pathId;
    }

    // find the serial in the output, then the adapter
    offset = deviceOutput.indexOf(serial);
    if (offset == -1)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "No match for " + serial);
        TraceLogger.exit(getClass().getName(), methodName, pathId);
      }
      return pathId;
    }
    // Looks for the adapter name only after the serial, so it finds the first path line of that
    // device which names the adapter. An empty adapter name would match right at the serial
    // offset, so it counts as not found.
    offset = deviceOutput.indexOf(adapterName, offset);
    if ((offset == -1) || (adapterName.length() == 0))
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(1, getClass().getName(), methodName, "No match for " + adapterName);
        TraceLogger.exit(getClass().getName(), methodName, pathId);
      }
      return pathId;
    }

    // get the id
    String path = deviceOutput.substring(deviceOutput.lastIndexOf("\n", offset), offset);
    pathId = Integer.parseInt(path.trim());

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, pathId);
    }

    return pathId;
  }



  /**
   * Tests the standard output return value for validity.
   * <br>This method tests the return value for a couple of invalid conditions.
   * @param stdOut to test
   * @return returns true if invalid
   */
  protected boolean isCmdInvalid(String stdOut)
  {
    if (stdOut == null)
    {
      return true;
    }

    int offset = stdOut.indexOf(SDD_INVALID);
    int offset2 = stdOut.indexOf(SDD_NO_DEVICE_FILE_FOUND);
    // Output that has either of the two messages is treated as invalid.
    if ((offset != -1) || (offset2 != -1)) // invalid if either message is present
    {
      return true;
    }

    return false;
  }



  /**
   * Gets an array of the device serial numbers that could not be processed
   * @return device serial numbers that could not be processed
   */
  public ArrayList getErrorDevices()
  {
    // Returns the live list, not a copy, so changes made by the caller show up here.
    return errorDevices;
  }



  /**
   * Gets an array of the WWPNs that could not be processed
   * @return WWPNs that could not be processed
   */
  public ArrayList getErrorWWPNs()
  {
    return errorWWPNs;
  }
  
  
  
  
}
