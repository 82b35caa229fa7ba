package com.syrerio.itsrm.TStorm.agent.multipath;

/**
 * This class supports the SDD command set for controlling paths in a Linux environment.
 */
public class MultipathSDDLinux extends MultipathSDD
{
  /**
   * Run as a single element; the output line is the package name with its version, and only its
   * first line is kept.
   */
  private static String SDD_VERSION = "rpm -q IBMsdd";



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
