package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class supports the SDD command set for controlling paths in a HPUX environment.
 */
public class MultipathSDDHPUX extends MultipathSDD
{
  private static String SDD_VERSION = "swlist | grep IBMsdd | awk '{print $2}'";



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
   * Gets the adapter name for the wwpn; always empty on this platform.
   * @param wwpn of adapter
   * @return empty adapter name
   */
  protected String getAdapterName(String wwpn)
  {
    String methodName = "getAdapterName()";
    // Always empty, so getPathId matches the first text after the serial and reads the path number
    // from that line.
    String adapterName = "";
    int offset = -1;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(getClass().getName(), methodName, "WWPN:" + wwpn);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(getClass().getName(), methodName, adapterName);
    }

    return adapterName;
  }
  
  
  
}
