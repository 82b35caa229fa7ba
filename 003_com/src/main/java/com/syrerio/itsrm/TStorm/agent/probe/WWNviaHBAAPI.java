/*
 * Lazily created singleton that gathers HBA world-wide names through native HBA API libraries.
 * getCurrent builds it once and lets native findLibraries fill the library list, while addLibrary
 * rejects 64-bit paths, HP-UX .so files and duplicates. findWWNs calls native enumHBAs per library
 * and returns the list held in queried. addTargetPortWWN pushes ports onto targetQueried, and
 * addWWN pushes an HBA entry that takes over that pending port list.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WWNviaHBAAPI {
   
   /**
    * Candidate library paths in insertion order, with exact duplicates kept out by addLibrary.
    */
   private List libraries = new LinkedList();
   
   /**
    * Head of the result list being built, newest entry first.
    */
   private HBAAPIWWN queried;
   
   /**
    * Target ports collected for the next addWWN, which attaches them and clears this field.
    */
   private HBAAPIPortWWN targetQueried;
   
   /**
    * Path fragments that mark a 64-bit library directory.
    */
   private static final String lib64_1 = File.separator + "64";
   
   private static final String lib64_2 = "64" + File.separator;
   
   private WWNviaHBAAPI() {
   }
   
   private static WWNviaHBAAPI api = null;
   
   /**
    * Synchronized so concurrent first callers share one instance and one findLibraries run.
    */
   public static synchronized WWNviaHBAAPI getCurrent()
         throws LocalizableException {
      if (api == null) {
         api = new WWNviaHBAAPI();
         api.findLibraries();
      }
      return api;
   }
   
   /**
    * Returns true only when the path is added. With "/" as separator, "/usr/lib/64/libx.so" is
    * rejected because "/64" appears past position 0.
    */
   private boolean addLibrary(String library) {
      String methodName="addLibrary";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(this.getClass().getName(), "addLibrary", library);
      }
      // indexOf > 0 means a marker at position 0 does not count as a match.
      if((library.indexOf(lib64_1) > 0) || (library.indexOf(lib64_2) > 0) || library.endsWith("64.so")) {
         if(TraceLogger.enableTrace){
            TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, 
            ">> Non-supported HBAAPI 64-bit library " + library + " ... skip adding to list");
         } 
         return false;
      }
      String osName = System.getProperty("os.name",  " ");
      if (TraceLogger.enableTrace) {
         String osArch = System.getProperty("os.arch", " ");
         String osVersion = System.getProperty("os.version", " ");
         TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, ">> osName = "+
                                    osName+", osArch = "+osArch+", osVersion = "+osVersion);
      }
      // On HP-UX, any library ending in .so is refused.
      if(osName.equalsIgnoreCase("HP-UX") && library.endsWith(".so")) {
         if(TraceLogger.enableTrace){
            TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, 
                  ">> Non-supported HP Itanium HBAAPI library " + library + " ... skip adding to list");
         }
         return false;
      }
      
      Iterator iterator = libraries.iterator();
      while(iterator.hasNext()) {
         String old = iterator.next().toString();
         if(old.compareTo(library) == 0){
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, 
                  ">> Duplicate libraries: current = " + library + " and existing = " + old + " ... skip adding to list");
            }
            return false;
         }
      }
      
      libraries.add(library);
      if (TraceLogger.enableTrace){
         TraceLogger.exit(this.getClass().getName(), methodName);
      }
      
      return true;
   }

   /**
    * Pushes a new HBA entry onto queried and gives it the pending target ports, so ports added
    * before this call belong to this HBA.
    */
   private void addWWN(long wwn, int busNumber, String osPath) {
      HBAAPIWWN structure = new HBAAPIWWN();
      structure.wwName = wwn;
      structure.wwBusNumber = busNumber;
      structure.wwOSPath = osPath;
      structure.wwTargetPorts = targetQueried;
      structure.wwNext = queried;
      queried = structure;
      targetQueried = null;
   }

   private void addTargetPortWWN(int targetNumber, long wwnPort, long wwnNode) {
      HBAAPIPortWWN structure = new HBAAPIPortWWN();
      structure.wwnPort = wwnPort;
      structure.wwTarget = targetNumber;
      structure.wwnNode = wwnNode;
      structure.wwNext = targetQueried;
      targetQueried = structure;
   }

   private native void findLibraries() throws LocalizableException;
   
   private native void enumHBAs(String library, int index) throws LocalizableException;

   /**
    * On Windows only "hbaapi" is tried, at index 0; elsewhere each listed library gets the next
    * index. The last exception is thrown only if every call failed; each replaced exception is
    * printed. With an empty list on another OS, nothing fails and queried is returned as is.
    */
   public HBAAPIWWN findWWNs() throws LocalizableException {
      String methodName="findWWNs";
      boolean allFailed = true;
      int index = 0;
      LocalizableException exception = null;
      Iterator iterator = libraries.iterator();
      String osName = System.getProperty("os.name");
      osName = osName.toLowerCase();
      if(osName.startsWith("win")) {
         try {
            if(TraceLogger.enableTrace){
               TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, 
               "Invoking enumHBAs for library hbaapi");
            } 
            enumHBAs("hbaapi", index++);
            allFailed = false;
         } catch (LocalizableException e) {
            if (exception != null) {
               exception.print();
            }
            exception = e;
         }
      }
      else {
         while(iterator.hasNext()) {
            String library = iterator.next().toString();
            try {
               if(TraceLogger.enableTrace){
                  TraceLogger.traceMessage(2, WWNviaHBAAPI.class.getName(), methodName, 
                  "Invoking enumHBAs for library " + library + ", index " + index);
               } 
               enumHBAs(library, index++);
               allFailed = false;
            } catch (LocalizableException e) {
               if (exception != null) {
                    exception.print();
                }
                exception = e;
            }
         }
      }

      // Detaches the result so the next call starts with an empty list.
      HBAAPIWWN result = queried;
      queried = null;
      if (exception != null) {
         if (allFailed) {
            throw exception;
         }
         else {
            exception.print();
         }
      }
      return result;
   }
   
   private static native void initIDs();

   static {
      // Runs native initIDs once when the class loads, before any native method is used.
      initIDs();
   }
}
