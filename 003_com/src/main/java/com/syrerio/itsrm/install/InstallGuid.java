package com.syrerio.itsrm.install;

/**
 * The <code>InstallGuid</code> class launches a StartInstallGuid thread. 
 */
public class InstallGuid extends StartInstallGuid {
  /**
   * Counts constructions; the first one is ignored.
   */
  public static short pass = 0;
  
  /**
   * Starts the install on the second construction only.
   */
  public InstallGuid(int installType) {
    // Only the second construction starts the install; the first just bumps pass to 1, and later
    // ones do the same as the second because pass stays at 1.
    if (pass == 1) {
      setInstallType(installType);
      go();
    } else
      ++pass;
  }
}
