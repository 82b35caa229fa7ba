/*
 * Java front end to native code that creates, alters, starts, stops and removes services, with AIX
 * variants that take a label plus start and stop commands. The static initializer calls the native
 * initIDs once, when the class is first used and before any other native method here can run. The
 * Java-side overloads only fill null for the arguments they leave out and delegate to the native
 * versions. splitUpUser is the one method with pure Java logic: it splits a logon name into the
 * user and userDomain fields of a WindowsService.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

//===========================================================================
// Description

//
// Run the utility that creates, starts, stops and destroys services.
//
//===========================================================================

public class ServiceUtil  {

  //-----------------------------------------------------------------------
  static {
    // Set the IDs and sigs that the DLL needs

    initIDs();
  }

  //-----------------------------------------------------------------------
  static public native void createService(WindowsService tempService)
  throws LocalizableException;
  static public native void createAIXService(String serviceLabel, String startCommand,
      String stopCommand)
  throws LocalizableException;
  static public native void copyAIXService(String serviceLabel, String startCommand,
      String stopCommand)
  throws LocalizableException;
  /**
   * Takes the account as separate strings, while alterWinServiceUser takes a whole WindowsService
   * definition, such as one whose user and userDomain were filled by splitUpUser.
   */
  static public native void alterWindowsService(String serviceName, String userID,
                                        String password)
  throws LocalizableException;
  static public native void alterWinServiceUser(WindowsService service)
  throws LocalizableException;
  /**
   * Unlike the other service calls, this one declares no LocalizableException, so callers learn
   * the outcome only from the boolean it returns.
   */
  static public native boolean changeServicesPassword(String userID,
                                             String password,
                                             String[] servicesToUpdate);
  //-----------------------------------------------------------------------
  static public native void startService(String serviceName,
                                         String machineName,
                                         String[] serviceArgs)
  throws LocalizableException;
  static public void startService(String serviceName, String machineName)
  throws LocalizableException {
    // Passes null service arguments to the native startService.
    startService(serviceName, machineName, null);
  }
  static public void startService(String serviceName)
  throws LocalizableException {
    // Passes null for both the machine name and the service arguments.
    startService(serviceName, null, null);
  }
  //-----------------------------------------------------------------------
  static public native boolean stopService(String serviceName,
                                           String machineName)
  throws LocalizableException;
  static public boolean stopService(String serviceName)
  throws LocalizableException  {
    // Passes a null machine name to the native stopService.
    return stopService(serviceName, null);
  }
  //-----------------------------------------------------------------------
  static public native void destroyService(String serviceName,
                                           String machineName)
  throws LocalizableException;
  //-----------------------------------------------------------------------
  static public void deInstallService(String serviceName, String machineName)
  throws LocalizableException  {
    // destroyService runs only when stopService returns true; on false this method removes nothing
    // and returns quietly, and exceptions from either call propagate to the caller.
    if (stopService(serviceName, machineName)) {
      destroyService(serviceName, machineName);
    }
  }
  //-----------------------------------------------------------------------
  static public void deInstallService(String serviceName)
  throws LocalizableException  {
    // Passes a null machine name to the two-argument form.
    deInstallService(serviceName, null);
  }
  //-----------------------------------------------------------------------
  // Split "domain\\user" or "user@domain" into user and userDomain
  //-----------------------------------------------------------------------
  static public void splitUpUser(String userID, WindowsService definition) {
    // userID must not be null. The backslash form is tested first and the first backslash wins, so
    // "DOM\\svc@x" gives user "svc@x" and domain "DOM".
    int idx = userID.indexOf('\\');
    if (idx >= 0) {
      // Strip off the domain part, keeping the user part
      definition.user = userID.substring(idx+1);
      // Example: "CORP\\svc" gives user "svc" and userDomain "CORP"; a leading backslash, as in
      // "\\svc", leaves userDomain as the empty string.
      definition.userDomain = userID.substring(0, idx);
    }
    else  {
      idx = userID.indexOf('@');
      if (idx < 0) {
        definition.user = userID;
        // The domain is set to null explicitly, so a value left in the definition from an earlier
        // call does not survive.
        definition.userDomain = null;
      }
      else  {
        definition.user = userID.substring(0, idx);
        // Splits at the first '@': "svc@CORP" gives user "svc" and userDomain "CORP".
        definition.userDomain = userID.substring(idx+1);
      }
    }
  }

  //-----------------------------------------------------------------------
  // Grab all the IDs and signatures that the DLL will need.
  //-----------------------------------------------------------------------
  static private native void initIDs();
}
