package com.syrerio.itsrm.install;

import com.syrerio.itsrm.server.was.WASSvp;

/**
 * This implements the stop of WebSphere
 */
public class StopWAS extends InstallProcess implements LongRunner
{
  /** The status variable.*/
  private boolean status;
  private String installDir;

  /**
   * Construct the StopWAS
   */
  public StopWAS()
  {
    status = false;
    // The install directory is read when the object is built, so later changes to InstallData do
    // not reach go().
    installDir = InstallData.installDirectory;
  }

  /** This method returns success.
    *@return boolean - good completion status of the process.
    */
  public boolean status()
  {
    // Always reports success whatever go() did; the status field is not consulted.
    return true;
  }

  /** This method is called by the CP object.
   *It simply creates a long running process and executes it.
   *@return always false; the outcome is reported through status().
   */
  boolean process()
  {
    // Start thread
    new LongRunningProcess(this, this);
    return false;
  }

  /** Stops WebSphere, except on OS types 3 and 7. */
  public void go()
  {
    int osType = Install.osType;
    // On OS types 3 and 7 no stop is attempted, but the step still ends with status set to true.
    if(osType != 3 && osType != 7)
    {
      // Shutdown mode 1 is passed to the WebSphere stop.
      WASSvp.stopWAS(installDir, (byte) 1);
    }
    status = true;
  }

  /** Run from the command line.
   *@param args - String array of arguments.*/
  public static void main(String args[])
  {
  }

}
