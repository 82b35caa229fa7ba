package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class supports the SDD command set for controlling paths in a AIX environment.
 */
public class MultipathSDDAIX extends MultipathSDD
{
  private static String SDD_VERSION = "lslpp -L | grep sdd | head -n 1 | awk '{print $2}'";

  private static final String PCMPATH = "pcmpath";
  private static final String ALGORITHM = "algorithm";

  /**
   * Gets the command needed to get the version of SDD.
   * @return String array of command words
   */
  protected String[] getVersionCommand()
  {
    // The whole shell pipeline is passed as a single element, so CommandProcessor must run it
    // through a shell for the pipes to work.
    String[] cmdArray = new String[] {SDD_VERSION};
    return cmdArray;
  }

  /**
   * Overrides superclass so that the right property is used:
   * 	algorithm, for sdd pcm,
   *    policy for sdd.
   * 
   * @see com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD#getVersion()
   */
  public String getVersion() {
	  // The policy word is switched only when getVersion is called; set commands issued before
	  // that still use "policy".
	  String version = super.getVersion();
	  if (isSDDPCMVersion(version)) {
		  policyParameter = ALGORITHM;
	  }
	  	return version;
  }
  
  
 /**
   * Gets the command to execute the datapath/pcmpath command.
   * @return command, based on version in use
   */
  protected String getDatapathCommand()
  {
    String methodName = "getDatapathCommand()";
    // Each call asks for the version, but it is cached after the first successful read.
    String sddVersion = getVersion();
    String command = null;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "sddVersio:" + sddVersion);
    }
    if (isSDDPCMVersion(sddVersion))
    {
      command = PCMPATH;
    } else {
    	command = super.getDatapathCommand();
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, command);
    }
    return command;
  }

  
  public static boolean isSDDPCMVersion(String pVersionString) {
	  String methodName = "isSDDPCMVersion()";
	  boolean returnVal = false;
	  // Any non-null version that does not start with "1", including an empty string, counts as
	  // PCM and uses pcmpath.
	  if (pVersionString != null && !pVersionString.startsWith("1")) {
		  returnVal = true;
	  }
	  if (TraceLogger.enableTrace) {
		  TraceLogger.traceMessage(1, MultipathSDDAIX.class.getName(), methodName, "Version " + pVersionString + " indicates PCM: " + returnVal);
	  }
	  return returnVal;
  }
  
  /**
   * Exactly the non-null versions starting with "1"; null is neither SDD nor PCM.
   */
  public static boolean isSDDVersion(String pVersionString) {
	  if (pVersionString != null && pVersionString.startsWith("1")) {
		  return true;
	  }
	  return false;
  }
}
