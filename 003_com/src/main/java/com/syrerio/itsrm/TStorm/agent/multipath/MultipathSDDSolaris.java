package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class supports the SDD command set for controlling paths in a Solaris environment.
 */
public class MultipathSDDSolaris extends MultipathSDD
{
  private static String SDD_VERSION = "pkginfo -i IBMsdd | awk '{print $7}'";
  /**
   * The datapath command is run by its full path in this install directory rather than looked up
   * on the PATH.
   */
  private static String SDD_PATH = "/opt/IBMsdd/bin/";



  /**
   * Gets the command needed to get the version of SDD.
   * @return String array of command words
   */
  protected String[] getVersionCommand()
  {
    String[] cmdArray = new String[] {SDD_VERSION};
    return cmdArray;
  }



  /**
   * Gets the command to execute the datapath command.
   * @return command
   */
  protected String getDatapathCommand()
  {
    String command = SDD_PATH + super.getDatapathCommand();

    if (TraceLogger.enableTrace)
    {
      TraceLogger.traceMessage(3, getClass().getName(), "getCommand()", "SDD Solaris Command: " + command);
    }

    return command;
  }



  /**
   * Formats a wwpn as needed by the OS and driver.
   * @param wwpn to format
   * @return formatted wwpn
   */
  protected String formatWWPN(String wwpn)
  {
    String formattedWWPN = "";

    // format the wwpn
    for (int i=0; i<16; i+=2)
    {
      if (i >= 14)
      {
        formattedWWPN += wwpn.substring(i, i+2);
        break;
      }
      else
      {
        formattedWWPN += wwpn.substring(i, i+2) + ":";
      }
    }

    return formattedWWPN;
  }
  


}
