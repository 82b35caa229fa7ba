package com.syrerio.itsrm.install;

/**
 * The InstallLaunchPad class launches a StartInstallLaunchPad thread. 
 */
public class InstallLaunchPad extends StartInstallLaunchPad {
  
  /**
   * Counts constructions; the first one is ignored.
   */
  public static short pass = 0;
  
  /**
   * Starts the launch pad on the second construction only.
   */
  public InstallLaunchPad() { 
    // As in InstallGuid, the first construction only moves pass to 1; every one after that calls
    // go().
    if (pass == 1) {
      go();
    } else
      ++pass;
  }
}
