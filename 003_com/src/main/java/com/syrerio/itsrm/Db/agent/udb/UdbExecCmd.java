/*
 * Runs database quiesce and resume through native methods. On non-Windows systems it first points
 * the process's library search path and PATH at the instance's sqllib directories. The library
 * variable's name and the startup values of both variables are captured once in the static
 * initializer. Each setUDBEnv call rebuilds the values from those saved originals, so repeated
 * calls put the instance directories in front once rather than stacking them. Both public methods
 * follow the same order: set the environment, then make the native call and return its code
 * unchanged.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;

public class UdbExecCmd
{
   private static native int quiesceDB(
         String dbAlias, String dbVersion, String userName, String password );

   private static native int resumeDB(
         String dbAlias, String dbVersion, String userName, String password );

   private static String libPathName;
   private static String originalLibPath;
   private static String originalPath;
   
   
   /**
    * Constructor
    */
   public UdbExecCmd()
   {
   }
      
   static {
      // The osType code picks the name of the library search variable: 2 uses LIBPATH, 3 uses
      // SHLIB_PATH, and every other value uses LD_LIBRARY_PATH.
      switch ( Agent.hardwareID.osType ) {
      case 2:
            libPathName = "LIBPATH";
            break;         
      case 3:
         libPathName = "SHLIB_PATH";
      break;         
      default:
         libPathName = "LD_LIBRARY_PATH";
      }
      // On Windows the saved values stay null; setUDBEnv is only reached when not on Windows, so
      // they are never read there.
      if ( ! Agent.isWindows ) {
         // save the value of the libPath
         // that is already set in the environment
         originalLibPath = EnvUtil.getEnv( libPathName );
         originalPath = EnvUtil.getEnv( "PATH" );
      }
   }
   


   /**
    * Quiesce Database
    * 
    * @return the return code of the native quiesce call
    */
   public static int quiesceDatabase( String dbInstance,
                                          String dbAlias, 
                                          String dbVersion,
                                          String userName, 
                                          String password )
   {
      if ( TraceLogger.enableTrace ) { TraceLogger.entry( UdbExecCmd.class.getName(), "quiesceDatabase", "dbInstance, dbAlias, dbVersion, userName, password" ); }

      // The environment is set before the native call, and only off Windows; on Windows the call
      // runs with the environment as it stands.
      if ( !Agent.isWindows ) {
         setUDBEnv(dbInstance);
      }

      int rc = -1;
      rc = quiesceDB( dbAlias, dbVersion, userName, password );

      int traceResult = rc;
      if ( TraceLogger.enableTrace ) { TraceLogger.exit( UdbExecCmd.class.getName(), "quiesceDatabase", traceResult ); }
      return traceResult;
   }




   /**
    * Resume the Database
    * 
    * @return the return code of the native resume call
    */
   public static int resumeDatabase( String dbInstance,
                                     String dbAlias, 
                                     String dbVersion,
                                     String userName, 
                                     String password )
   {
      if ( TraceLogger.enableTrace ) { TraceLogger.entry( UdbExecCmd.class.getName(), "resumeDatabase", "dbInstance, dbAlias, dbVersion, userName, password" ); }

      if ( !Agent.isWindows ) {
         setUDBEnv(dbInstance);
      }

      int rc = -1;
      rc = resumeDB( dbAlias, dbVersion, userName, password );

      int traceResult = rc;
      if ( TraceLogger.enableTrace ) { TraceLogger.exit( UdbExecCmd.class.getName(), "resumeDatabase", traceResult ); }
      return traceResult;
   }


   private static void setUDBEnv( String dbInstance )
   {
      if ( TraceLogger.enableTrace ) { TraceLogger.entry( UdbExecCmd.class.getName(), "setUDBEnv", "dbInstance" ); }

      String udbLib = "";
      String udbHome = "";
      String udbPath = "";
      long length = 0;

      // Example: a home of /home/inst with a saved library path of /usr/lib gives
      // /home/inst/sqllib/lib:/usr/lib; with no saved value the sqllib path is used alone, and
      // PATH is built the same way from sqllib/bin.
      udbHome = UdbUtil.findUdbHome( dbInstance );
      udbLib = udbHome + File.separator + "sqllib" + File.separator + "lib";
      udbPath = udbHome + File.separator + "sqllib" + File.separator + "bin";

      // now append the original values
      if ( originalLibPath != null ) {
         udbLib = udbLib + ':' + originalLibPath;
      }
      if ( originalPath != null ) {
         udbPath = udbPath + ':' + originalPath;
      }
      // A failure to set either variable is only traced, and the caller still goes on to make its
      // native call.
      try {
         EnvUtil.putEnv( libPathName, udbLib, length );
         // The variable is set under the name "PATH", the same name the saved value was read from;
         // environment names on these platforms are case-sensitive.
         EnvUtil.putEnv( "PATH", udbPath, length );
      } catch ( Exception e ) {
         if ( TraceLogger.enableTrace ) { TraceLogger.exception( UdbExecCmd.class.getName(), "setUDBEnv", e ); }
      }
      
      if ( TraceLogger.enableTrace ) { TraceLogger.exit( UdbExecCmd.class.getName(), "setUDBEnv" ); }
   }
}
