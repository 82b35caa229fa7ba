/*
 * Applies zoning changes to a fabric by turning the difference between a stored and a desired
 * ZoneDefinition into alias, zone and zone-set calls on an IBrocadeZoneControl backend. That
 * backend is BrocadeZoneNonLinux, whose library is opened at construction, on Windows, and
 * BrocadeZoneOnLinux on every other OS. The static block resolves the native directory, instance()
 * builds the single agent, and lock() opens a session whose handle SANtoHandle keeps for later
 * calls. sendCommandsToSwitch diffs through setZoneDB and then commits or activates a zone set,
 * while rollbackTransaction pushes the stored definition back. openTxns, guarded by
 * openTxnsVectorLock, tracks handles with an open transaction so shutdown can roll them back.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.interfaces.fabric.IBrocadeZoneControl;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import com.syrerio.sanmgmt.util.InterpResolver;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Singleton agent. The state for each SAN lives in the inherited maps keyed by SAN name
 * (SANtoHandle, SANtoZoneDef, SANtoCommands), so a SAN must be locked before other calls. Without
 * a stored handle, getCapabilities, ping and startTransaction fail through their catch paths.
 */
public class OutbandZoneControl extends ZoneControlAgent {
   
   /**
    * Directory of the platform's native libraries: baseDir, bin, interp, with a trailing
    * separator. It is an empty string when the interpreter cannot be resolved. The constructor
    * also builds the properties file path from it.
    */
   public static String executableLocation;
   static Class class$com$ibm$tpc$control$fabric$OutbandZoneControl;
   /**
    * Fully qualified class name used as the source name in the trace records. It is resolved once
    * through classForName and cached in the field above.
    */
   static final String className = (class$com$ibm$tpc$control$fabric$OutbandZoneControl == null ? (class$com$ibm$tpc$control$fabric$OutbandZoneControl = classForName("com.ibm.tpc.control.fabric.OutbandZoneControl")) : class$com$ibm$tpc$control$fabric$OutbandZoneControl).getName();
   /**
    * Handles that have an open switch transaction. activateTransactionNative appends one entry per
    * call. A successful commit, rollback, zone-set activation or deactivation removes one matching
    * entry, so duplicates count repeated activations on the same handle.
    */
   protected Vector openTxns = null;
   /**
    * Monitor held for each read and write of openTxns. Each change is followed by notifyAll, so
    * threads waiting on this lock can recheck the vector.
    */
   protected Object openTxnsVectorLock = null;
   /**
    * Set in the static block for any OS whose name has none of the three windows spellings, not
    * only Linux. It selects the backend in the constructor and the close path in
    * closeLibraryBrocade.
    */
   private static boolean isLinux = false;
   /**
    * Backend that carries out the switch operations. It is set once in the constructor and not
    * replaced afterwards.
    */
   private IBrocadeZoneControl brocadeZoning = null;
   /**
    * Appended directly after executableLocation plus two ".." steps. With executableLocation
    * "/base/bin/x/" the path is "/base/bin/x/../..//conf//user.properties", which lands in
    * /base/conf.
    */
   private static final String PROPERTY_FILE = "//conf//user.properties";
   private static final String TIMEOUT_PROPERTY = "BrocadeZoneLinuxReadTimeout";
   /**
    * Read timeout taken from the BrocadeZoneLinuxReadTimeout property. The constructor sets it
    * only on its non-Windows branch.
    */
   public static int timeOut = 0;
   private static final int DEFAULT_TIMEOUT = 300000;
   /**
    * The single instance handed out by instance(); null until the first call.
    */
   private static OutbandZoneControl ozc = null;
   
   /**
    * Runs once at class load, before any instance exists, so the loggers, executableLocation and
    * isLinux are ready for the constructor.
    */
   static 
   {
      msgLogger = ZoneConstants.zcAgentMsgLogger;
      traceLogger = ZoneConstants.zcAgentTraceLogger;
      if (traceLogger.isLogging()) 
      {
         traceLogger.entry(IRecordType.TYPE_API, className, "Static Block");
      }
      try
      {
         // Property reads and System.load run inside doPrivileged, so callers with fewer
         // permissions higher on the stack do not block them. Only checked exceptions from run()
         // come back wrapped in PrivilegedActionException. Runtime exceptions and errors, such as
         // a failed System.load, pass straight through.
         AccessController.doPrivileged(new PrivilegedExceptionAction() 
         {
            public Object run() throws SecurityException 
            {
               String baseDir = System.getProperty("tsnm.baseDir", "");
               String osName = System.getProperty("os.name");
               String osVersion = System.getProperty("os.version");
               String osArch = System.getProperty("os.arch");
               String interp = InterpResolver.getInterp(osName, osVersion, osArch);
               String extension = null;

               // A null interpreter or the literal "unknown" leaves executableLocation empty, so
               // the library and properties paths built from it carry no directory prefix.
               if ((interp != null && interp.equals("unknown")) || interp == null)
                  executableLocation = "";
               else
                  executableLocation = baseDir + File.separator + "bin" + File.separator + interp + File.separator;

               // Only an OS name containing windows, Windows or WINDOWS loads native libraries.
               // isLinux stays false on this branch, which later makes the constructor pick
               // BrocadeZoneNonLinux.
               if ((osName.indexOf("windows") != -1) || (osName.indexOf("Windows") != -1) || (osName.indexOf("WINDOWS") != -1)) 
               {
                  extension = ".dll";
                  //Dependency between libs
                  System.load(executableLocation + "msvcp60" + extension);
                  System.load(executableLocation + "xerces-c_1_7_0" + extension);
                  System.load(executableLocation + "brcdrpc" + extension);
                  System.load(executableLocation + "nthapi_3" + extension);

                  // System.load takes a complete path, so each name gets executableLocation in
                  // front and .dll after it; for example, executableLocation followed by
                  // BrocadeZoneControl.dll.
                  System.load(executableLocation + "BrocadeZoneControl" + extension);

               } else if ((osName.indexOf("Linux") != -1) || (osName.indexOf("linux") != -1) 
                     || (osName.indexOf("LINUX") != -1)) 
               {
                  if (traceLogger.isLogging()) 
                  {
                     traceLogger.entry(IRecordType.TYPE_API, className, "isLinux");
                  }
                  isLinux = true;
               }
               else
               {
                  // Any OS that is neither Windows nor Linux is treated like Linux: no library is
                  // loaded, and the constructor picks BrocadeZoneOnLinux.
                  isLinux = true;
                  if (traceLogger.isLogging()) 
                  {
                     traceLogger.entry(IRecordType.TYPE_API, className, "AIX not loading library");
                  }
               }
               return null;
            }
         });
      }
      catch (PrivilegedActionException pe)
      {
         // The wrapped exception is fetched but neither rethrown nor logged. Class initialisation
         // still completes with whatever executableLocation and isLinux were set before the
         // failure.
         pe.getException();
      }
      
   }
   
   /**
    * Creates the agent on the first call and returns that same object on later calls.
    */
   public static OutbandZoneControl instance()
   {
      if (ozc == null)
         ozc = new OutbandZoneControl();
      
      return ozc;
   }
   
   /**
    * Private, so instances come only from instance(). It sets up the transaction tracking, reads
    * the timeout and picks the backend from isLinux, which the static block has already set.
    */
   private OutbandZoneControl() {
      String methodName = "OutbandZoneControl";
      openTxns = new Vector();
      openTxnsVectorLock = new Object();

      msgLogger = ZoneConstants.zcAgentMsgLogger;
      traceLogger = ZoneConstants.zcAgentTraceLogger;
      if (traceLogger.isLogging()) {
         traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      }
      
      // On the non-Windows path the timeout comes from the properties file, and DEFAULT_TIMEOUT is
      // used when the file cannot be read or has no entry.
      if(isLinux){
         Properties prop = new Properties();
         FileInputStream propFile = null;
         try {
            propFile = new FileInputStream(executableLocation + ".." + File.separator + ".." + OutbandZoneControl.PROPERTY_FILE);
            prop.load(propFile);
         } catch (Exception e1) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e1);
            if (traceLogger.isLogging()) {
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1);
            }
            //Default Timeout for Linux/AIX zoneControl
            timeOut = DEFAULT_TIMEOUT;
         }
         // When loading failed, prop is still empty, so this lookup returns null and the next line
         // again yields DEFAULT_TIMEOUT. The assignment in the catch block is overwritten either
         // way.
         String value = (String)prop.get(TIMEOUT_PROPERTY);
         // A value that is present but not an integer, for example "5m", makes parseInt throw
         // NumberFormatException out of the constructor, and instance() passes it on to its
         // caller.
         timeOut = (value != null) ? Integer.parseInt(value) : DEFAULT_TIMEOUT;
         // No library is opened for this backend. closeLibraryBrocade instead calls
         // killBrocadeZoneControlProcesses for it.
         brocadeZoning = new BrocadeZoneOnLinux();
      }
      else
      {
         // The library is opened only after the backend is set, because openLibraryBrocade calls
         // through brocadeZoning.
         brocadeZoning = new BrocadeZoneNonLinux();
         openLibraryBrocade();
      }
   }
   
  /**
   * Fills a ZoneCapabilities from fixed flags plus five limits queried from the switch through the
   * SAN's session handle. Any exception, including a SAN with no handle, is logged and answered
   * with null rather than with partial capabilities.
   */
  public ZoneCapabilities getCapabilities(String SAN) {
    String methodName = "getCapabilities";

    try {
      if (traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      }

      // Unboxing throws NullPointerException when lock() never stored a handle for this SAN, and
      // that exception lands in the catch block below.
      int handle = ((Integer)SANtoHandle.get(SAN)).intValue();
      ZoneCapabilities capabilities = new ZoneCapabilities();
      capabilities.setSupportsAliases(true);
      capabilities.setAllowsNumericNameStart(false);
      capabilities.setSupportsNodeWWN(true);
      // One member limit from the switch is used for both aliases and zones, so
      // getZoneMaxMembersBrocade is called twice.
      capabilities.setMaxMembersInAlias(getZoneMaxMembersBrocade(handle));
      capabilities.setMaxMembersInZone(getZoneMaxMembersBrocade(handle));
      capabilities.setMaxNameLength(getZoneMaxNameLenBrocade(handle));
      capabilities.setMaxZones(getZoneMaxZonesBrocade(handle));
      capabilities.setMaxZoneSets(getZoneMaxSetsBrocade(handle));
      capabilities.setMaxZonesInSet(getZoneMaxZonesPerSetBrocade(handle));
      capabilities.setSupportsDomainPort(true);
      capabilities.setSupportsEmptyZoneAliases(false);
      capabilities.setSupportsEmptyZones(false);
      capabilities.setSupportsEmptyZoneSets(false);
      capabilities.setSupportsFCID(false);
      capabilities.setSupportsFullZoneDB(true);
      capabilities.setSupportsOrphanZoneAliases(true);
      capabilities.setSupportsOrphanZones(true);
      capabilities.setSupportsSpecialCharacters(false);
      capabilities.setZcAgentType(0);
      capabilities.setMaxZoneAliases(-1);
      capabilities.setMaxZoneMembers(-1);

      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Capabilities of SAN " + SAN + " are " + capabilities.toString());
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

      return capabilities;
    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      return null;
    }
  }

  /**
   * The capabilities this agent's SANs get from the fabric tables: the outband agent's fixed set.
   */
  public ZoneCapabilities getCapabilitiesFromDB(String SAN) {
    return FabricDbAccess.populateCapabilitiesForOutbandAgent(SAN);
  }
  
   /**
    * Returns the mapped ping status. It is 0 when the ping succeeds, 220000 plus getBrocadeErr on
    * a failed ping, and 221111 when anything throws, such as a SAN with no stored handle.
    */
   public int ping(String san, String[] parameters)
   {
      String methodName = "ping";
      int err = 1111;

        try
        {
          if (traceLogger.isLogging())
          {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
          }
          
          int handle = ((Integer)SANtoHandle.get(san)).intValue();
          err = pingBrocade(san, handle);
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Pinged SAN " + san + ". Return code " + err + ".");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
          }
          
        }
        catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if (traceLogger.isLogging())
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          err = 221111;
        }
        return err;
   }   

  /**
   * Opens a session to the switch and records its handle under the resource name. Returns 0 when
   * the session handle is positive and 1111 otherwise, including when an exception is thrown
   * before a session is made.
   */
  public int lock(String resource, String[] parameters) {
     String methodName = "lock";
     int handle = -1;     
     // parameters must hold at least three entries: switch address, user ID and encrypted
     // password. A shorter array throws ArrayIndexOutOfBoundsException, and the call returns 1111.
     try 
     {
        if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
        // Collect parameters
        String address = parameters[0];
        String userId = parameters[1];
        String encryptedPassword = parameters[2];
        String password = encryptedPassword;
        // Only the decrypted password reaches the session call. establishSessionBrocade traces the
        // address and user ID but not the password.
        password = SRMCrypto.decrypt(encryptedPassword);
        // Lock switch
      handle = establishSessionBrocade(address, userId, password);
      // A handle of 0 or below counts as a failed session and is not stored.
      if (handle > 0){
        // An existing mapping wins. If the resource is already locked, the new handle is not
        // recorded, and later calls keep using the first one.
        if (SANtoHandle.get(resource) == null)
          SANtoHandle.put(resource, Integer.valueOf(Integer.toString(handle)));
      }
  
        if (traceLogger.isLogging()) {
           traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Locked resource: " + address + ".");
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
     } catch (Exception e) {
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
        if (traceLogger.isLogging())
        {
           traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
    }
     // Returns 0 even when the resource already had a handle and the new one was not recorded.
     return ((handle > 0) ? 0 : 1111);
  } 
  
   /**
    * Starts a change on a SAN. It turns activate-on-commit off, replaces the SAN's command queue
    * with a new empty list (dropping anything queued earlier) and opens a switch transaction.
    * Returns 0, the activateTransactionNative code (10000 plus getBrocadeErr), or 11111 on an
    * exception such as a missing handle.
    */
   public int startTransaction(String SAN) {
      int status = 1111;
      String methodName = "startTransaction";

      try {
         if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         }
         
         setActivateOnCommit(SAN, false);
         
         // Create cmd queue
         SANtoCommands.put(SAN, new ArrayList());
         
         // activateTransactionNative records the handle in openTxns before the switch call, so a
         // failed activation still leaves an entry that shutdown will try to roll back.
         status = activateTransactionNative(((Integer) SANtoHandle.get(SAN)).intValue());
         
         if (status != 0){
            if (traceLogger.isLogging()) {
               traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to activate transaction with switch "
                             + SAN + ".  Err = " + status);
            }
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrStartTransaction", SAN);
            
            return status;
         }

         if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Started transaction with SAN: " + SAN);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
         
         return status;
      } catch (Exception e) {
         msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
         if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
         return 11111;
      }
   }

   /**
    * Undoes a change: it rolls back the switch transaction, opens a new one, reads what the switch
    * now holds and sends the stored definition back with code 1. Returns 0 without touching the
    * switch when the SAN has no handle or no stored definition. Returns 21999 when the present
    * definition cannot be read, 21111 on an exception, and otherwise the code of the first failing
    * step.
    */
   public int rollbackTransaction(String SAN) {
      int status = 0;
      String methodName = "rollbackTransaction";

      try {
         if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         }

         // Remove command queue
         ArrayList cmdQueue = (ArrayList) SANtoCommands.remove(SAN);
         // The queue is emptied and put back under the same key, so the SAN keeps an empty queue.
         // A SAN that had no queue still has none.
         if (cmdQueue != null){
            cmdQueue.clear();
            SANtoCommands.put(SAN, cmdQueue);
         }

         // Rollback transaction in switch
         
         Integer handleInt = (Integer) SANtoHandle.get(SAN);
         ZoneDefinition zDef = (ZoneDefinition) SANtoZoneDef.get(SAN);
         
         // Both values are needed: the handle for the switch calls, and the stored definition as
         // the state to restore.
         if(handleInt != null && zDef != null){
            int handle = handleInt.intValue();
            // Rollback on the switch comes first. A non-zero code (20000 plus getBrocadeErr) skips
            // every later step and is returned.
            status = rollbackTransactionBrocade(handle);
            // The successful rollback ended the transaction and removed one openTxns entry for the
            // handle. The restore edits below need a newly opened one.
            if(status == 0){
               //Open a new transaction
               status = activateTransactionNative(handleInt.intValue());
               if(status == 0){
                  // get orig zone def
                  ZoneDefinition origZDef = (ZoneDefinition) SANtoZoneDef.get(SAN);
                  // get present zone def
                  ZoneDefinition badZDef = readPresentZoneDefinition(SAN);
                  // A null result means the switch contents are unknown, so no diff can be made,
                  // and 21999 is returned.
                  if(badZDef != null){
                     // setZoneDB diffs against whatever SANtoZoneDef holds, so the switch's
                     // present state is stored there during the send. The diff then deletes what
                     // exists only on the switch and creates what exists only in the original.
                     SANtoZoneDef.put(SAN, badZDef);
                     try {
                        // Code 1 makes setZoneDB deactivate the switch's active set when the
                        // original has none. It also makes sendCommandsToSwitch either activate
                        // the original's active set or commit when the original has none.
                        status = sendCommandsToSwitch(SAN, origZDef, badZDef, 1); // go through setZoneDB
                     } finally {
                        // Restored in finally, so even an exception during the send leaves the
                        // original definition as the SAN's stored state.
                        SANtoZoneDef.put(SAN, origZDef);
                     }
                  }
                  else{
                     status = 21999;
                  }
               }
            }
         }
      } catch (Exception e) {
         msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
         if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
         status = 21111;
      }

      
      // Only failures are traced here; the status is returned unchanged either way.
      if (status != 0){
         if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Failed to rollback transaction on SAN " + SAN
                          + ".  Err = " + status);
         }
      }
     
      if (traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }     
      return status;
   }

   /**
    * Rolls back each handle left in openTxns and then closes the backend. The first failed
    * rollback returns its code at once, so later handles are not rolled back and the library is
    * not closed. A return of 0 means each rollback succeeded and the close was attempted.
    */
   public int shutdown() {
      String methodName = "shutdown";
      if (traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      }
      if (traceLogger != null && traceLogger.isLogging()) {
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Set shutdownInvoked to true");
      }
      
      // Rollback transactions in openTxns if they exist
      synchronized (openTxnsVectorLock){
         // Iterate over a copy, a successful rollback removes the handle from openTxns
         for (Iterator iter = new Vector(openTxns).iterator(); iter.hasNext();){
            Integer openHandle = (Integer)iter.next();
            if (openHandle != null){
               // Each successful rollback removes one entry for this handle from openTxns. A
               // handle recorded twice appears twice in the copy and is rolled back once per
               // entry.
               int status = rollbackTransactionBrocade(openHandle.intValue());
               if (status != 0){
                  traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Failed to rollback transaction.  Err = "
                        + status);
                  
                  return status;
               }                  
            }            
         }
         // Wakes threads waiting on the lock so they see the changed vector.
         openTxnsVectorLock.notifyAll();
      }
      
      // Close Library
      closeLibraryBrocade();
      
      if (traceLogger != null && traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return 0;
   }  

  /**
   * Pushes newZDef to the switch. setZoneDB first deletes and creates entities relative to the
   * stored definition, then the transaction ends by commit or by zone-set activation. zone_db_code
   * 1 or 2 applies the active zone set; any other value only commits. Returns 0 or the first
   * non-zero code.
   */
  protected int sendCommandsToSwitch(String SAN, ZoneDefinition newZDef, ZoneDefinition oldZDef, int zone_db_code) {
    String methodName = "sendCommandsToSwitch";
    int status = 0;
    // The SAN must already have a handle; otherwise unboxing throws here, and this method does not
    // catch it.
    int handle = ((Integer) SANtoHandle.get(SAN)).intValue();
    oldZDef.getActiveZoneSet();
    ZoneSet desiredActZSet = newZDef.getActiveZoneSet();
    // Codes 1 and 2 are the only ones that can end with activation. rollbackTransaction, for
    // example, passes 1 so that the original active zone set is applied again.
    boolean apply_active = (zone_db_code == 1)
        || (zone_db_code == 2);

    // A failed diff returns before any commit or activation, which leaves the transaction open and
    // the handle in openTxns.
    status = setZoneDB(SAN, newZDef, zone_db_code);
    if (status != 0) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
            "Error occurred while sending zoning commands to SAN " + SAN + ".");
      }
      return status;
    }

    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Commited transaction with SAN: "
          + SAN);
    }

    // When an active set is applied, activateZoneSetBrocade itself drops the handle from openTxns
    // on success, and no separate commit follows it.
    if (apply_active) {

      // If the active zone set in the desiredZoneDef is not set or null then
      // only "enable the zoning configuration".
      if (desiredActZSet == null) {
        if (traceLogger.isLogging()) {
          traceLogger
              .text(
                  IRecordType.TYPE_WARN,
                  this,
                  methodName,
                  "Enabling a zoning configuration with no activate ZoneSet  on SAN "
                      + SAN);
        }
        // Commit failures are 230000 plus getBrocadeErr. On success the handle's openTxns entry is
        // removed inside commitTransactionBrocade.
        status = commitTransactionBrocade(handle);
        if (status != 0) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                "Unable to commit transaction to SAN " + SAN + ".  Err = "
                    + status);
          }
          msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrBrocadeCommitTransaction", SAN);
          return status;
        }
      } else {
        
        // Activation failures are 200000 plus getBrocadeErr; for example, a native -4 becomes
        // 200000 + 3004 = 203004.
        status = activateZoneSetBrocade(handle, desiredActZSet.getName());
        if (status != 0) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                "Unable to activate ZoneSet " + desiredActZSet.getName() + " on SAN "
                    + SAN + ".  Err = " + status);
          }
          msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrBrocadeActivateZoneSet",
              desiredActZSet.getName(), SAN);
          return status;
        }

        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
              "Activated ZoneSet: " + desiredActZSet.getName() + ", SAN: "
                  + SAN);
        }
      }

    } else {
      // Without activation the edits are committed. A failure is logged and returned through the
      // final return below.
      status = commitTransactionBrocade(handle);
      if (status != 0) {
        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
              "Unable to commit transaction to SAN " + SAN + ".  Err = "
                  + status);
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "ZoneControl_ErrBrocadeCommitTransaction", SAN);
      }
    }

    return status;
  }

   /**
    * Turns the stored definition into the desired one by name. Entities matched by
    * findSameZoneEntities are left alone, those only in the stored definition are deleted, and
    * those only in the desired one are created. Each step runs only when all earlier steps
    * returned 0, so the first failure's code is returned and later steps are skipped.
    */
   private int setZoneDB(String SAN, ZoneDefinition definition, int zone_db_code) {
      String methodName = "setZoneDB";
      
      if (traceLogger.isLogging()){ 
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      }
      
      int status = 0;
      int handle = ((Integer)SANtoHandle.get(SAN)).intValue();

      //Get original ZoneDefinition
      ZoneDefinition currentDefinition = (ZoneDefinition) SANtoZoneDef.get(SAN);

      // Find same elements/entities of ZoneDefinition
      HashMap likeZoneSetsMap = new HashMap();
      HashMap likeZoneAliasesMap = new HashMap();
      HashMap likeZonesMap = new HashMap();
      // The three maps are filled by the inherited findSameZoneEntities. The helpers below look
      // them up by entity name, so an entity counts as matched only when its name is a key.
      findSameZoneEntities(currentDefinition, definition, likeZoneSetsMap,
            likeZoneAliasesMap, likeZonesMap);
      
      // Check if zone_db_code implies deactivating and 
      // resetting.
      if (zone_db_code == 1
            || zone_db_code == 2) {
         // deactivate and reset zoneset and zone
         status = deactivateAndReset(currentDefinition, definition, handle, SAN);
      }
      
      //Remove and add zone aliases
      if (status == 0){
         // The edits below go into the transaction that deactivateAndReset reopened whenever it
         // deactivated a set.
         status = deleteUnlikeZoneAliases(currentDefinition, likeZoneAliasesMap, handle, SAN);
      }
      if (status == 0){
         // Aliases are created before zones, because createUnlikeZones passes alias names as zone
         // members.
         status = createUnlikeZoneAliases(definition, likeZoneAliasesMap, handle, SAN);
      }
      
      //Remove and add zones
      if (status == 0)
         status = deleteUnlikeZones(currentDefinition, likeZonesMap, handle, SAN);            
      // Zones are created before zone sets, because createUnlikeZoneSets passes zone names as set
      // members.
      if (status == 0)
         status =  createUnlikeZones(definition, likeZonesMap, handle, SAN);
      
      //Remove and add zoneSets
      if (status == 0)
         status =  deleteUnlikeZoneSets(currentDefinition, definition, likeZoneSetsMap, handle, SAN);
      // Argument order here is desired first, then current, which is the reverse of
      // deleteUnlikeZoneSets.
      if (status == 0)
         status =  createUnlikeZoneSets(definition, currentDefinition, likeZoneSetsMap, handle, SAN);
     
      if (traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      
      return status;
   }
   
   /**
    * Deactivates the active zone set only when the stored definition has one and the desired
    * definition has none. It then opens a new transaction, because a successful deactivation
    * removes the handle from openTxns. When the desired definition has its own active set, nothing
    * happens here, and sendCommandsToSwitch activates that set later. Returns 0 or the failing
    * code.
    */
   private int deactivateAndReset(ZoneDefinition current, ZoneDefinition desired, int handle, String SAN){
      String methodName = "deactivateAndReset";
      int status = 0;
      
      String activeZoneSetName = null;
      ZoneSet activeZoneSet = current.getActiveZoneSet();

      //  Check if there is an active zone set.  If not, then none of this
      //  needs to be done.
      if( activeZoneSet != null) {
         activeZoneSetName = activeZoneSet.getName();
         
         //  If there is an active zone set, then check if there is a new
         //  active zone set in the new zone definition.  If so, don't do
         //  anything.
         
         ZoneSet newActiveZoneSet = desired.getActiveZoneSet();
         
         // Example: stored active set "cfgA", desired none. cfgA is deactivated (210000 plus
         // getBrocadeErr on failure), then a transaction is reopened (10000 plus getBrocadeErr on
         // failure).
         if( newActiveZoneSet == null) {
         
            //  If not, then deactivate the currently active zone set.
            
            status = deactivateZoneSetBrocade( handle, activeZoneSetName );
            if( status != 0 ){
               if (traceLogger.isLogging()){
                  traceLogger.text( IRecordType.TYPE_ERR, this, methodName, "Failed to deactivate ZoneSet on SAN " + SAN );
               }
               msgLogger.message( IRecordType.TYPE_ERR, this, methodName,"ZoneControl_ErrBrocadeDeactivateZoneSet", activeZoneSetName, SAN);
               return status;
            }
           
            status = activateTransactionNative(handle);
            if (status != 0){
               if (traceLogger.isLogging()){
                  traceLogger.text( IRecordType.TYPE_ERR, this, methodName, "Unable to activate transaction with switch " + SAN + ".  Err = " + status );
               }
               msgLogger.message( IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrStartTransaction", SAN );
               return status;
            }
         }
      }
      // Reached both on success and when no deactivation was needed.
      return 0;
   }
   
   /**
    * Deletes each alias of the stored definition whose name is not a key of the like-map. Stops at
    * the first failure and returns its code (190000 plus getBrocadeErr). Returns 0 when all
    * deletes succeed or none are needed.
    */
   private int deleteUnlikeZoneAliases(ZoneDefinition current, HashMap likeMap, int handle, String SAN) {
      String methodName = "deleteUnlikeZoneAliases";
      int status = 0;
      
      ZoneAlias aliases[] = current.getAliases();
      
      for (int count = 0; count < aliases.length; count++) {
         if (likeMap.get(aliases[count].getName()) == null) {
            status = deleteZoneAliasBrocade(handle, aliases[count].getName());  
            if (status != 0) {
               if (traceLogger.isLogging()){ 
                  traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to delete ZoneAlias " + aliases[count].getName()    + " on SAN "
                           + SAN + ".  Err = " + status);
               }
               msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeDeleteZoneAlias", aliases[count].getName(), SAN);
               return status;
            }  
         }
      }
      
      return 0;
   }

   /**
    * Creates each alias of the desired definition whose name is not in the like-map, passing
    * member names and types as parallel arrays. Stops at the first failure and returns its code
    * (60000 plus getBrocadeErr).
    */
   private int createUnlikeZoneAliases(ZoneDefinition desired, HashMap likeMap, int handle, String SAN) {
      String methodName = "createUnlikeZoneAliases";
      int status = 0;
      
      ZoneAlias aliases[] = desired.getAliases();
      
      for (int count = 0; count < aliases.length; count++) {
         if (likeMap.get(aliases[count].getName()) == null) {
            // Example: members w1 and w2 give memberNames {w1, w2} and membersType holding their
            // two types at the same indexes.
            ZoneMember members[] = desired.getMembers(aliases[count]);
            String memberNames[] = new String[members.length];
            short membersType[] = new short[members.length];
            
            for (int count1 = 0; count1 < members.length; count1++){
               memberNames[count1] = members[count1].getName();
               membersType[count1] = members[count1].getType();
            }
            
            int errorIndex = 0;
            // members.length is passed as the count. Each member name must be at most 75
            // characters for the copy in createZoneAliasBrocade.
            status = createZoneAliasBrocade(handle, aliases[count].getName(), members.length, memberNames, membersType);
            
            if (status != 0) {
               if (traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to create ZoneAlias "
                           + aliases[count].getName() + " on SAN " + SAN + ".  Err = " + status);
               }
               msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeCreateZoneAlias", aliases[count].getName(), SAN);
               return status;
            }  
         }
      }
      
      return status;
   }

   /**
    * Deletes zones of the stored definition that are not in the like-map and have vendor type 1.
    * Zones of any other vendor type stay on the switch. Stops at the first failure and returns its
    * code (170000 plus getBrocadeErr).
    */
   private int deleteUnlikeZones(ZoneDefinition current, HashMap likeMap, int handle, String SAN) {
      String methodName = "deleteUnlikeZones";
      int status = 0;
      
      Zone zones[] = current.getZones();
      
      for (int count = 0; count < zones.length; count++) {
         String hashKey = zones[count].getName();
         if (likeMap.get(hashKey) == null) {
            
            if(zones[count].getVendorType() == 1){ //Make sure this zone is a regular switch zone before deleting
               if (traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Going to delete Zone " + 
                        zones[count].getName() + " that has vendorType " + Short.toString(zones[count].getVendorType()));
               
               status = deleteZoneBrocade(handle, zones[count].getName());                              
            
               if (status != 0) {                          
                  if (traceLogger.isLogging()) {
                     traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to delete Zone"
                              + zones[count].getName() + " on SAN " + SAN + ".  Err = " + status);
                  }                        
                  msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeDeleteZone", zones[count].getName(), SAN);
                  return status;
               }
            }
         }
      }
      return status;
   }

   /**
    * Creates each desired zone with vendor type 1 that is not in the like-map. Its member list is
    * its direct members followed by the names of its aliases.
    */
   private int createUnlikeZones(ZoneDefinition desired, HashMap likeMap, int handle, String SAN) {
      String methodName = "createUnlikeZones";
      int status = 0;
            
      Zone zones[] = desired.getZones();
      
      for (int zoneCount = 0; zoneCount < zones.length; zoneCount++) {
         String hashKey = zones[zoneCount].getName();
         
         if (likeMap.get(hashKey) == null) {
            if(zones[zoneCount].getVendorType() == 1){ //Make sure this zone is a regular switch zone before creating
               ZoneMember members[] = desired.getMembers(zones[zoneCount]);
               ZoneAlias aliases[] = desired.getAliases(zones[zoneCount]);
               
               // Example: members m1 and m2 plus alias a1 give names {m1, m2, a1} and types {type
               // of m1, type of m2, 15}, and the count passed is 3.
               String memberNames[] = new String[members.length + aliases.length];
               short memberTypes[] = new short[members.length + aliases.length];
               
               for (int memberCount = 0; memberCount < members.length; memberCount++){
                  memberNames[memberCount] = members[memberCount].getName();                  
                  memberTypes[memberCount] = members[memberCount].getType();
               }
               for (int aliasCount = 0; aliasCount < aliases.length; aliasCount++){
                  memberNames[members.length+aliasCount] = aliases[aliasCount].getName();
                  
                  //Alias entries are passed with member type 15
                  memberTypes[members.length+aliasCount] = 15;
               }
               
               // Failures are 50000 plus getBrocadeErr, and the first one stops the loop.
               status = createZoneBrocade(handle, zones[zoneCount].getName(), memberNames.length, memberNames, memberTypes);
            
               if (status != 0) {
                  if (traceLogger.isLogging()) {
                     traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to create Zone"
                              + zones[zoneCount].getName() + " on SAN " + SAN + ".  Err = " + status);
                  }
                  msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeCreateZone",
                       zones[zoneCount].getName(), SAN);
                  return status;
               }
            }
         }
      }   
      return status;
   }

   /**
    * Deletes zone sets of the stored definition that are not in the like-map, unless
    * areChangesInZonesOnly finds the same-named set equal in both definitions. Failures are 180000
    * plus getBrocadeErr.
    */
   private int deleteUnlikeZoneSets(ZoneDefinition current, ZoneDefinition desired, HashMap likeMap, int handle, String SAN) {
      String methodName = "deleteUnlikeZoneSets";
      int status = 0;
      
      ZoneSet old[] = current.getZoneSets();
      for (int count = 0; count < old.length; count++) {
         
         String zsetName = old[count].getName();
         
         if (likeMap.get(zsetName) == null) {
            // When this check is true for a set, createUnlikeZoneSets skips it as well, so the set
            // is neither deleted nor recreated.
            if(!areChangesInZonesOnly(current, desired, zsetName)){
               status = deleteZoneSetBrocade(handle, old[count].getName());
               if (status != 0) {
                  if (traceLogger.isLogging()){
                     traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to delete ZoneSet"
                              + old[count].getName() + " on SAN " + SAN + ".  Err = " + status);
                  }      
                  msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeDeleteZoneSet",
                        old[count].getName(), SAN);
                  return status;
               }
            }
         }
      }  
      return status;
   }

   /**
    * Creates each desired zone set that is not in the like-map and not found equal by
    * areChangesInZonesOnly, listing its zones by name. Failures are 40000 plus getBrocadeErr and
    * stop the loop.
    */
   private int createUnlikeZoneSets(ZoneDefinition desired, ZoneDefinition current, HashMap likeMap, int handle, String SAN) {
      String methodName = "createUnlikeZoneSets";
      int status = 0;
      
      ZoneSet zoneSets[] = desired.getZoneSets();

      for (int zscount = 0; zscount < zoneSets.length; zscount++) {
         String zsName = zoneSets[zscount].getName();
         if (likeMap.get(zsName) == null) {
            if(!this.areChangesInZonesOnly(current, desired, zsName)){
               Zone zonesInSet[] = desired.getZones(zoneSets[zscount]);
               
               Vector zoneNamesV = new Vector();
               
               for (int zcount = 0; zcount < zonesInSet.length; zcount++)
                  zoneNamesV.add(zonesInSet[zcount].getName()); 
                  
               //Get all non standard zones
               ZoneSet oldZSet = current.getZoneSet(zoneSets[zscount].getName());
               // Example: the desired set lists z1 and z2, and the stored set of that name holds
               // z2 plus v1 with a vendor type other than 1. The set is then created with {z1, z2,
               // v1}.
               if(oldZSet != null){
                  Zone candidateNonStdZones[] = current.getZones(oldZSet);
                  for(int cnszindex = 0; cnszindex < candidateNonStdZones.length; cnszindex++){
                     if(candidateNonStdZones[cnszindex].getVendorType() != 1){
                        if(!zoneNamesV.contains(candidateNonStdZones[cnszindex].getName()))
                           //Keep non standard zones of the existing set
                           //so they are not removed.
                           zoneNamesV.add(candidateNonStdZones[cnszindex].getName());
                     }
                  }
               }
               // The vector keeps insertion order, so desired zones come first and the kept stored
               // zones after them.
               String zoneNames[] = new String[zoneNamesV.size()];
               zoneNamesV.toArray(zoneNames);
               status = createZoneSetBrocade(handle, zoneSets[zscount].getName(), zoneNames.length, zoneNames);
               if (status != 0) {
                  if (traceLogger.isLogging()) {
                     traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to create ZoneSet"
                              + zoneSets[zscount].getName() + " on SAN " + SAN + ".  Err = " + status);
                  }
                  msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrBrocadeCreateZoneSet", zoneSets[zscount].getName(), SAN);
                  return status;
               }
            }
         }
      }
      return status;
   }
   /**
    * True when the named set exists in both definitions and matches on name and version (both
    * ignoring case), on every parameter of the first set that both define, and on zone contents.
    * Callers then neither delete nor recreate the set. A missing set or a null name gives false.
    */
   private boolean areChangesInZonesOnly(ZoneDefinition def1, ZoneDefinition def2, String zoneSetName){
          
      ZoneSet zset1 = def1.getZoneSet(zoneSetName);
      ZoneSet zset2 = def2.getZoneSet(zoneSetName);
      
      if(zset1 == null || zset2 == null)
         return false;
      
      if(zset1.getName() == null || zset2.getName() == null)
         return false;
      
      if(!zset1.getName().equalsIgnoreCase(zset2.getName()))
         return false;
      
      // A null version in the first set throws NullPointerException here. A null version in the
      // second set compares as unequal and gives false.
      if(!zset1.getVersion().equalsIgnoreCase(zset2.getVersion())){
         return false;
      }
      
      // Only the first set's parameter names are walked, and a value missing on either side is not
      // a difference. For example, p=on vs p=ON matches, and p=on vs p absent also matches.
      for(Enumeration e =  zset1.getParameterNames() ; e.hasMoreElements() ;) {
         String param = (String)e.nextElement();
         String pval1 = (String)zset1.getParameterValue(param);
         String pval2 = (String)zset2.getParameterValue(param);
         
         if(pval1 != null && pval2 != null && !pval1.equalsIgnoreCase(pval2))
            return false;
      }
      
      Zone[] zones1 = def1.getZones(zset1);
      Zone[] zones2 = def2.getZones(zset2);
     
      // Counts are compared first, so the one-way membership test below also covers the second set
      // when neither set repeats a zone.
      if(zones1.length != zones2.length)
         return false;
      
      for(int i = 0; i < zones1.length; i++){
         boolean has_same_zone = false;
         int j = 0;
         
         // Each zone of the first set must equal some zone of the second under Zone.equals. One
         // zone of the second set may satisfy several zones of the first.
         while(j<zones2.length && !has_same_zone){
            if(zones1[i].equals(zones2[j++]))
               has_same_zone = true;
         }
         
         if(!has_same_zone)
            return false;
      }
      
      return true;
      
   }
   /**
    * Maps a native error to a positive code that callers add to their operation base. 101 becomes
    * 2101, magnitudes 2001 to 2007 pass through, other magnitudes under 5000 get 3000 added, and
    * larger ones pass through. Examples: -5 gives 3005, -2003 gives 2003, 2000 gives 5000, 6200
    * gives 6200, and -101 gives 3101 because only +101 is special.
    */
   private int getBrocadeErr(int nativeerr){
         int err = 0;

        if (nativeerr == 101)
        {
            err = 2101;
        }
        else if ((Math.abs(nativeerr) > 2000) && (Math.abs(nativeerr) < 2008)) 
        {
            err = Math.abs(nativeerr);
        }
        else
        {
            err = Math.abs(nativeerr);
            if (err < 5000)
                err = err + 3000;
        }
        
        return err;
   }
   
   /*****************************BROCADE ZONING*************************************/
   private int pingBrocade(String san, int handle){
      // Pings through the backend. 0 passes through, and any other status becomes 220000 plus
      // getBrocadeErr; for example, -1 becomes 223001.
      String methodName = "pingBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "SAN = " + san);
      }
      
      int status = brocadeZoning.pingExec(san, handle);
    
      if(status != 0)
         status = 220000 + getBrocadeErr(status);
             
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Returns the backend's handle without mapping; lock() treats only positive values as a
    * session.
    */
   private int establishSessionBrocade(String address, String userId, String password){
      String methodName = "establishSessionBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "address = " + address + ". userId = " + userId);
      }
      
      int handle = brocadeZoning.establishSessionExec(address, userId, password);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       
      return handle;
   }

   /**
    * Records the handle in openTxns before asking the backend to open the transaction, so the
    * entry exists even when that call fails. Failures are 10000 plus getBrocadeErr.
    */
   protected int activateTransactionNative(int handle){
      String methodName = "activateTransactionNative";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      synchronized (openTxnsVectorLock) {
         openTxns.add(new Integer(handle));
         openTxnsVectorLock.notifyAll();
      }

      int status = brocadeZoning.activateTransactionExec(handle);

      if(status != 0)
         status = 10000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Commits the transaction. On success it removes the first matching handle from openTxns. On
    * failure it returns 230000 plus getBrocadeErr and leaves the entry in place for shutdown to
    * roll back.
    */
   private int commitTransactionBrocade(int handle){
      String methodName = "commitTransactionBrocade";
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int status = brocadeZoning.commitTransactionExec(handle);
      if(status == 0){
         synchronized (openTxnsVectorLock) {
            for (Iterator iter = openTxns.iterator(); iter.hasNext(); ){
               Integer testHandle = (Integer) iter.next();
               if(testHandle != null && testHandle.intValue() == handle){
                  openTxns.remove(testHandle);
                  // Leaving the loop right after Vector.remove keeps the iterator from advancing
                  // over a changed vector, which would throw ConcurrentModificationException.
                  break;
               }
            }
            openTxnsVectorLock.notifyAll();
         }        
      }
      else
         status = 230000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Closes a session and returns 0 or 240000 plus getBrocadeErr. It touches neither SANtoHandle
    * nor openTxns.
    */
   protected int closeSessionNative(int handle){
      String methodName = "closeSessionNative";
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int status = brocadeZoning.closeSessionExec(handle);
      if(status != 0)
         status = 240000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;

   }

   /**
    * Copies each member name into a NUL-terminated row of 76 chars, since the backend call takes
    * char[][] rather than strings. Returns 0 or 50000 plus getBrocadeErr.
    */
   private int createZoneBrocade(int handle, String zoneName, int numMembers, String[] memberNames, short[] membersType){
	      String methodName =  "createZoneBrocade";
	      
	      if(traceLogger.isLogging()){
	         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
	         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = " + zoneName + ". numMembers = " + numMembers);
	         
	         // Members are traced only when the two arrays have equal length.
	         if(memberNames.length == membersType.length){
	        	 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Members:");
	        	 for(int i=0; i<memberNames.length; i++){
	        		 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, memberNames[i] + " , " + membersType[i]);
	        	 }
	         }
	      }
	      
	  	// Rows are zero-filled on creation, so everything after the terminator is NUL too; for
	  	// example, "z1" gives 'z', '1', '\0' followed by 73 zeros.
	  	char[][] memberNamesArray = new char[memberNames.length][76];
		    
	  	for(int i = 0; i < memberNames.length; i++){
	      	 char[] name = new char[76];
	           name = memberNames[i].toCharArray();
	           int j;
	           for(j = 0;j < memberNames[i].length();j++){
	           	memberNamesArray[i][j] = name[j];
	           }
	           // A name of 76 characters puts the terminator at index 76 and throws
	           // ArrayIndexOutOfBoundsException, and a longer name throws during the copy. Names
	           // must therefore be at most 75 characters.
	           memberNamesArray[i][j] = '\0';
	      }  
		
	    // numMembers is passed as given and not checked against memberNames.length.
	    int status = brocadeZoning.createZoneExec(handle, zoneName, numMembers, memberNamesArray, membersType);
	      
	      if(status != 0)
	    	  status = 50000 + getBrocadeErr(status);
	      
	      if(traceLogger.isLogging())
	         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	      
	      return status;	     

	   }
   
   /**
    * Uses the same row-copy scheme as createZoneBrocade, with zone names. Failures are 40000 plus
    * getBrocadeErr.
    */
   private int createZoneSetBrocade(int handle, String zoneSetName, int numZones, String[] zoneNames){
      String methodName =  "createZoneSetBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetName + ". numZones = " + numZones);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zones: ");
         for(int i=0; i<zoneNames.length;i++){
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, zoneNames[i]);
         }         
      }
      
      char[][] zoneNamesArray = new char[zoneNames.length][76];
            
      for(int i = 0; i < zoneNames.length; i++){
            char[] name = new char[76];
            name = zoneNames[i].toCharArray();
            int j;
            for(j = 0;j < zoneNames[i].length();j++){
               zoneNamesArray[i][j] = name[j];
            }
            // The same 75-character limit applies: a 76-character zone name throws at this
            // terminator.
            zoneNamesArray[i][j] = '\0';
         }         
      int status = brocadeZoning.createZoneSetExec(handle, zoneSetName, numZones, zoneNamesArray);
      if(status != 0)
         status = 40000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;

   }
   
   /**
    * Deletes one zone by name; failures are 170000 plus getBrocadeErr.
    */
   private int deleteZoneBrocade(int handle, String zoneName){
      String methodName = "deleteZoneBrocade";
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = " + zoneName);
      }
      
      int status = this.brocadeZoning.deleteZoneExec(handle, zoneName);
      
      if(status != 0)
         status = 170000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Deletes one zone set by name; failures are 180000 plus getBrocadeErr.
    */
   private int deleteZoneSetBrocade(int handle, String zoneSetName){
      String methodName = "deleteZoneSetBrocade";
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetName);
      }
      
      int status = this.brocadeZoning.deleteZoneSetExec(handle, zoneSetName);
      
      if(status != 0)
         status = 180000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Deactivates a zone set. On success it removes one openTxns entry for the handle, as a commit
    * does, so shutdown will not roll it back. On failure it returns 210000 plus getBrocadeErr.
    */
   private int deactivateZoneSetBrocade(int handle, String zoneSetName){
      String methodName ="deactivateZoneSetBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetName);
      }
      
      
      /* Remove handle from open txns vector */
      int status = this.brocadeZoning.deactivateZoneSetExec(handle, zoneSetName);
      
      // Only a successful call changes openTxns; a failure keeps the entry.
      if(status == 0){
         synchronized (openTxnsVectorLock) {
            for (Iterator iter = openTxns.iterator(); iter.hasNext(); ){
               Integer testHandle = (Integer) iter.next();
               if (testHandle != null && testHandle.intValue() == handle){
                  openTxns.remove(testHandle);
                  break;
               }                  
            }
            openTxnsVectorLock.notifyAll();
         }
      }
      else
         status = 210000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Activates a zone set. Success removes one openTxns entry for the handle, and failure gives
    * 200000 plus getBrocadeErr with the entry kept.
    */
   private int activateZoneSetBrocade(int handle, String zoneSetName){
      String methodName ="activateZoneSetBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetName);
      }
      
      
      /* Remove handle from open txns vector */
      int status = this.brocadeZoning.activateZoneSetExec(handle, zoneSetName);
      
      if(status == 0){
         synchronized (openTxnsVectorLock) {
            for (Iterator iter = openTxns.iterator(); iter.hasNext(); ){
               Integer testHandle = (Integer) iter.next();
               if (testHandle != null && testHandle.intValue() == handle){
                  openTxns.remove(testHandle);
                  break;
               }                  
            }
            openTxnsVectorLock.notifyAll();
         }
      }
      else
         status = 200000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Adds a zone to a zone set; failures are 80000 plus getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int addZoneToZoneSetBrocade(int handle, String zoneName, String zoneSetName){
      String methodName = "addZoneToZoneSetBrocade";
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = " + zoneName + ". zoneSetName = "+ zoneSetName);
      }
      
      int status = this.brocadeZoning.addZoneToZoneSetExec(handle, zoneName, zoneSetName);
      
      if(status != 0)
         status = 80000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Adds a named member to a zone. Failures are 90000 plus getBrocadeErr, the same base as the
    * domain/port variant, so the code alone does not tell the two apart.
    */
   @SuppressWarnings("unused")
   private int addZoneMemberToZoneBrocade(int handle, String wwn, String zoneName,  short type){
      String methodName = "addZoneMemberToZoneBrocade";
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + wwn + ". zoneName = " + zoneName + ". type = " + type);
      }

      int status = this.brocadeZoning.addZoneMemberToZoneExec(handle, wwn, zoneName, type);
      
      if(status != 0)
         status = 90000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Adds a domain/port member to a zone; failures use the shared 90000 base plus getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int addZoneMemberDomainPortToZoneBrocade(int handle, long domain,long port, String zoneName){
      String methodName = "addZoneMemberDomainPortToZoneBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "domain = " + domain + ". port = " + port + ". zoneName = " + zoneName);
      }

      int status = this.brocadeZoning.addZoneMemberDomainPortToZoneExec(handle,domain,port,zoneName);
      
      if(status != 0)
         status = 90000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Removes a zone from a zone set; failures are 120000 plus getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int removeZoneFromZoneSetBrocade(int handle, String zoneName, String zoneSetName){
      String methodName = "removeZoneFromZoneSetBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = " + zoneName + ". zoneSetName = "+ zoneSetName);
      }

      int status = this.brocadeZoning.removeZoneFromZoneSetExec(handle, zoneName, zoneSetName);
      
      if(status != 0)
         status = 120000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Removes a named member from a zone; failures are 140000 plus getBrocadeErr, shared with the
    * domain/port variant.
    */
   @SuppressWarnings("unused")
   private int removeZoneMemberFromZoneBrocade(int handle, String wwn, String zoneName){
      String methodName = "removeZoneMemberFromZoneBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + wwn + ". zoneName = " + zoneName);
      }

      int status = this.brocadeZoning.removeZoneMemberFromZoneExec(handle, wwn, zoneName);
      
      if(status != 0)
         status = 140000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Removes a domain/port member from a zone; failures use the shared 140000 base plus
    * getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int removeZoneMemberDomainPortFromZoneBrocade(int handle, long domain, long port, String zoneName){
      String methodName = "removeZoneMemberDomainPortFromZoneBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "domain = " + domain + ". port = " + port + ". zoneName = " + zoneName); 
      }
      int status = this.brocadeZoning.removeZoneMemberDomainPortFromZoneExec(handle, domain, port, zoneName);
      
      if(status != 0)
         status = 140000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Rolls back the handle's transaction. Success removes one openTxns entry for it, and failure
    * gives 20000 plus getBrocadeErr with the entry kept.
    */
   private int rollbackTransactionBrocade(int handle){
      String methodName = "rollbackTransactionBrocade";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      /* Remove handle from open txns vector */
      int status = this.brocadeZoning.rollbackTransactionExec(handle);
      if(status == 0){
         synchronized (openTxnsVectorLock) {
            for (Iterator iter = openTxns.iterator(); iter.hasNext(); ){
               Integer testHandle = (Integer) iter.next();
               if (testHandle != null && testHandle.intValue() == handle){
                  openTxns.remove(testHandle);
                  break;
               }                  
            }
            openTxnsVectorLock.notifyAll();
            if (traceLogger.isLogging()){
               traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Rolled back transaction.");
            }               
         }
      }
      else
         status = 20000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Opens the backend library with tsnm.baseDir, which is empty when unset. It does nothing when
    * isLinux is true.
    */
   private void openLibraryBrocade(){
      String methodName = "openLibraryBrocade";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      String baseDir = System.getProperty("tsnm.baseDir", "");
      System.getProperty("os.name");
      
      if(!isLinux)
         brocadeZoning.openLibraryExec(baseDir);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
   }

   /**
    * When isLinux is false, closes the library. Otherwise it calls killBrocadeZoneControlProcesses
    * with an empty address string. It is called from both shutdown and finalize, so it can run
    * twice on one instance.
    */
   private void closeLibraryBrocade(){
      String methodName = "closeLibraryBrocade";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
   
      System.getProperty("os.name");
   
      if(!isLinux)
         brocadeZoning.closeLibraryExec();
      else{
         String ip = "";
         brocadeZoning.killBrocadeZoneControlProcesses(ip);
      }
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);   
   }

   /**
    * Returns the backend's zoning description string unchanged, with no error mapping.
    */
   protected String getCurrentZoningInfoNative(int fabHandle) {
      String methodName = "getCurrentZoningInfoNative";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      String currentZoningInfo = brocadeZoning.getCurrentZoningInfoExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return currentZoningInfo;
   }
   
   /**
    * Alias counterpart of createZoneBrocade: member names go in NUL-terminated rows of 76 chars,
    * and failures are 60000 plus getBrocadeErr.
    */
   private int createZoneAliasBrocade(int fabHandle, String zoneAliasName, int numMembers, String[] memberNames, short[] membersType) {
      String methodName = "createZoneAliasBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneAliasName = " + zoneAliasName + ". numMembers = " + numMembers);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "ZoneMembers: ");
         if(memberNames.length == membersType.length){
            for(int i=0; i<memberNames.length;i++){
               traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, memberNames[i] + " , " + membersType[i]);
            }
         }
      }
      
      // Each name must be at most 75 characters, leaving room for the terminator in its row.
      char[][] memberNamesArray = new char[memberNames.length][76];
      
      for(int i = 0; i < memberNames.length; i++){
         char[] name = new char[76];
         name = memberNames[i].toCharArray();
         int j;
         for(j = 0;j < memberNames[i].length();j++){
            memberNamesArray[i][j] = name[j];
         }
         memberNamesArray[i][j] = '\0';
      }  
      
      int status = brocadeZoning.createZoneAliasExec(fabHandle, zoneAliasName, numMembers, memberNamesArray, membersType);
      if(status != 0)
         status = 60000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Deletes one alias by name; failures are 190000 plus getBrocadeErr.
    */
   private int deleteZoneAliasBrocade(int fabHandle, String zoneAliasName) {
      String methodName = "deleteZoneAliasBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneAliasName = " + zoneAliasName);
      }
      
      int status = brocadeZoning.deleteZoneAliasExec(fabHandle, zoneAliasName);
      
      if(status != 0)
         status = 190000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Adds an alias to a zone; failures are 100000 plus getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int addZoneAliasToZoneBrocade(int fabHandle, String zoneAliasName, String zoneName) {
      String methodName = "addZoneAliasToZoneBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneAliasName = " + zoneAliasName + ". zoneName = "+ zoneName);
      }
      int status = brocadeZoning.addZoneAliasToZoneExec(fabHandle, zoneAliasName, zoneName);
      
      if(status != 0)
         status = 100000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
   /**
    * Adds a named member to an alias. Failures are 110000 plus getBrocadeErr, shared with the
    * domain/port variant.
    */
   @SuppressWarnings("unused")
   private int addZoneMemberToZoneAliasBrocade(int fabHandle, String name, String zoneAliasName, short type) {
      String methodName = "addZoneMemberToZoneAliasBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "name = " + name + ". zoneAliasName = "+ zoneAliasName + ". type = " + type);
      }
      
      int status = brocadeZoning.addZoneMemberToZoneAliasExec(fabHandle, name, zoneAliasName, type);
      if(status != 0)
         status = 110000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;

   }
   
   /**
    * Adds a domain/port member to an alias; failures use the shared 110000 base plus
    * getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int addZoneMemberDomainPortToZoneAliasBrocade(int fabHandle, long domain, long port, String zoneAliasName){
      String methodName = "addZoneMemberDomainPortToZoneAliasBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "domain = " + domain + ". port = " + port + ". zoneAliasName = "+ zoneAliasName);
      }

      int status = brocadeZoning.addZoneMemberDomainPortToZoneAliasExec(fabHandle,domain,port,zoneAliasName);
              
      if(status != 0)
         status = 110000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
 
      return status;
   }
   
   /**
    * Removes an alias from a zone; failures are 130000 plus getBrocadeErr.
    */
   @SuppressWarnings("unused")
   private int removeZoneAliasFromZoneBrocade(int fabHandle, String zoneAliasName, String zoneName){
      String methodName = "removeZoneAliasFromZoneBrocade";
    
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneAliasName " + zoneAliasName + ". zoneName = "+ zoneName);
      }

      int status = brocadeZoning.removeZoneAliasFromZoneExec(fabHandle, zoneAliasName, zoneName);

      if(status != 0)
         status = 130000 + getBrocadeErr(status);

      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

   /**
    * Removes a named member from an alias. Failures are 150000 plus getBrocadeErr, shared with the
    * domain/port variant.
    */
   @SuppressWarnings("unused")
   private int removeZoneMemberFromZoneAliasBrocade(int fabHandle, String wwn, String zoneAliasName){
      String methodName = "removeZoneMemberFromZoneAliasBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + wwn + ". zoneAliasName = " + zoneAliasName);
      }
      
      int status = brocadeZoning.removeZoneMemberFromZoneAliasExec(fabHandle, wwn, zoneAliasName);
      if(status != 0)
         status = 150000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }

  /**
   * Removes a domain/port member from an alias; failures use the shared 150000 base plus
   * getBrocadeErr.
   */
  @SuppressWarnings("unused")
  private int removeZoneMemberDomainPortFromZoneAliasBrocade(int fabHandle, long domain, long port, String zoneAliasName) {
     String methodName = "removeZoneMemberDomainPortFromZoneAliasBrocade";
    
     if(traceLogger.isLogging()){
        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "domain = " + domain + ". port = " + port + ". zoneAliasName" + zoneAliasName);
     }

     int status = brocadeZoning.removeZoneMemberDomainPortFromZoneAliasExec(fabHandle, domain, port, zoneAliasName);

     if(status != 0)
        status = 150000 + getBrocadeErr(status);

     if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
     
     return status;
  }

   /**
    * Deletes a named member from the switch database. Failures are 160000 plus getBrocadeErr,
    * shared with the domain/port variant.
    */
   @SuppressWarnings("unused")
   private int deleteZoneMemberBrocade(int fabHandle, String wwn){
      String methodName = "deleteZoneMemberBrocade";
      
      if(traceLogger.isLogging()){
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + wwn);
      }
      int status = this.brocadeZoning.deleteZoneMemberExec(fabHandle, wwn);
      if(status != 0)
         status = 160000 + getBrocadeErr(status);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return status;
   }
   
  /**
   * Deletes a domain/port member; failures use the shared 160000 base plus getBrocadeErr.
   */
  @SuppressWarnings("unused")
  private int deleteZoneMemberDomainPortBrocade(int fabHandle, long domain, long port) {
     String methodName = "deleteZoneMemberDomainPortBrocade";
     
     if(traceLogger.isLogging()){
        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "domain = " + domain + ". port = " + port);
     }
     int status = this.brocadeZoning.deleteZoneMemberDomainPortExec(fabHandle, domain, port);
     if(status != 0)
        status = 160000 + getBrocadeErr(status);
     
     if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
     
     return status;
  }

   /**
    * Returns the backend's zone-set limit without getBrocadeErr mapping, and getCapabilities
    * stores it as is. The other limit getters below work the same way.
    */
   private int getZoneMaxSetsBrocade(int fabHandle) {
      String methodName = "getZoneMaxSetsBrocade";
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int ret = brocadeZoning.getZoneMaxSetsExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return ret;
   }

   /**
    * Zones-per-set limit, passed to setMaxZonesInSet unmapped.
    */
   private int getZoneMaxZonesPerSetBrocade(int fabHandle) {
      String methodName = "getZoneMaxZonesPerSetBrocade";
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int ret = brocadeZoning.getZoneMaxZonesPerSetExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return ret;
   }

   /**
    * Total zone limit, passed to setMaxZones unmapped.
    */
   private int getZoneMaxZonesBrocade(int fabHandle){
      String methodName = "getZoneMaxZonesBrocade";
      
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);

      int ret = brocadeZoning.getZoneMaxZonesExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return ret;
   }

   /**
    * Member limit, used by getCapabilities for both aliases and zones.
    */
   private int getZoneMaxMembersBrocade(int fabHandle){
      String methodName = "getZoneMaxMembersBrocade";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int ret = brocadeZoning.getZoneMaxMembersExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

      return ret;
   }

   /**
    * Name length limit, passed to setMaxNameLength unmapped.
    */
   private int getZoneMaxNameLenBrocade(int fabHandle){
      String methodName = "getZoneMaxNameLenBrocade";
      
      if(traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      
      int ret = brocadeZoning.getZoneMaxNameLenExec(fabHandle);
      
      if(traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return ret;
   }

   /**
    * Closes the backend when the object is collected. Exceptions are logged and not thrown out of
    * finalize.
    */
   public void finalize(){
      String methodName = "finalize";
      try {
         if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        
         closeLibraryBrocade();
        
         if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         
      } catch (Exception e) {
         msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
         if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
      }
   }

   /**
    * Overload taking a FabricConnectionData. It makes no backend call, leaves openTxns untouched
    * and reports success with 0.
    */
   @SuppressWarnings("unused")
  protected int activateTransactionNative(CIMOMSelector.FabricConnectionData handle){
	  return 0;
   }

   /**
    * Overload taking a FabricConnectionData. It closes nothing and reports success with 0.
    */
   @SuppressWarnings("unused")
   protected int closeSessionNative(CIMOMSelector.FabricConnectionData handle){
	   return 0;
   }
   
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, since the className field initialiser
   * cannot throw a checked exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
