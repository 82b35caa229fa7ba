package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

/**
 * This class is responsible for starting the udbexec process
 * and handling the return code output from it.
 */
public class UdbExec
{
   private static String libPathName;
   private static String originalLibPath;
   private CmdExecer cmdExecer = null;
   private String      passwd; 
   private String[] argv;
   
   public UdbExec() { }

   static {
      // The OS type codes 2 and 3 select LIBPATH and SHLIB_PATH; every other type falls back to
      // LD_LIBRARY_PATH.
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
      if ( ! Agent.isWindows ) {
         // save the value of the libPath
         // that is already set in the environment
         originalLibPath = EnvUtil.getEnv( libPathName );
      }
   }

   // public inputs
   public BufferedReader buffReader = null;
   public BufferedWriter buffWriter = null;
   
   /**
    * This method starts the database executable. 
    * The remaining information needed by the database (outside of the input/user/pwd)
    * is passed into the exec on the command line.
    * @param argv - the command and any arguments, as a String array  
    * @return <PRE>  0   exec successfully started
    *   
    *  8   exec not started</PRE>
    */
   public int execCmd( String[] argv, String udbInstance, String passwd )
   {
      if ( TraceLogger.enableTrace ) { 
         TraceLogger.entry( UdbExec.class.getName(), "execCmd", "argv, udbInstance, passwd" );
      }

      String udbLib = null;
      // construct the command exec; on Windows a "_v9" binary
      // is used for DB2 version 9 and later when it is present
      argv[0] =  Agent.exeDirectory + File.separator + "udbexec";
      if ( Agent.isWindows ) {
         // The version probe runs db2level as a separate process, so every Windows exec pays for a
         // second process start; any result below 9, including -1 on failure, keeps the plain
         // binary.
         if ( ( getDB2Version( udbInstance ) >= 9 )
         &&    ( new File( argv[0] + "_v9.EXE" ).exists() ) ) {
            argv[0] = argv[0] + "_v9";
         }
         argv[0] = argv[0] + ".EXE";
      } else {
         udbLib = UdbUtil.findUdbHome( udbInstance ) 
                  + File.separator + "sqllib"
                  + File.separator + "lib";
         String udbLib32 = udbLib + "32";
         // When a lib32 directory exists next to lib, it is preferred over lib, so the 32-bit
         // libraries come first on the library path.
         if ( ( new File( udbLib32 )).isDirectory() ) {
            udbLib = udbLib32;
         }
      }

      // save the parameters in the object
      this.argv = argv;
      this.passwd = passwd;

      // reset the buffers
      buffReader = null;
      buffWriter = null;

      int rc = 0;
      long envBlock;

      // On Windows udbLib stays null and envBlock is 0, which makes the child process inherit the
      // agent's environment unchanged.
      if (udbLib == null) {
         envBlock = 0;
      } else {
         envBlock = EnvUtil.allocEnvBlock();
         String newLibPath;
         // The instance library directory is placed ahead of the saved original value, e.g.
         // "/home/db2inst1/sqllib/lib32:/usr/lib", so its libraries are found first.
         if (originalLibPath == null) {
            newLibPath = udbLib;
         } else {
            StringBuffer buf = new StringBuffer(200);
            buf.append(udbLib);
            buf.append(':');
            buf.append(originalLibPath);
            newLibPath = buf.toString();
         }
         EnvUtil.modifyEnvBlock(envBlock, libPathName, newLibPath);
      }

      cmdExecer = new CmdExecer( argv, true, envBlock );
      if ( !cmdExecer.exec() ) {
          // error submitting exec
          rc = 8;
      } else {
          // exec set up - return references to its stdin/stdout streams
          buffReader = cmdExecer.stdout;
          buffWriter = cmdExecer.stdin;
          try {
             // The password goes to the child on stdin rather than on the command line. Closing
             // stdin right after the write signals end of input to the child.
             buffWriter.write( this.passwd );
             buffWriter.close();
          }
          catch ( IOException e ) 
          {
             if ( TraceLogger.enableTrace ) {
                TraceLogger.exception( UdbExec.class.getName(), "execCmd", e );
             }
             // A failed password write is only logged; rc stays 0, so the caller still reads
             // stdout and calls getRC.
             MessageLog.logException( "DBA0132E", e, "stdin" );
          }
      }

      // The block is freed on both the success and failure paths once the child is started;
      // execCmd also frees it when envBlock is 0.
      EnvUtil.freeEnvBlock(envBlock);

      int traceResult = rc;
      if ( TraceLogger.enableTrace ) { 
         TraceLogger.exit( UdbExec.class.getName(), "execCmd", traceResult );
      }
      return traceResult;
   }
   
   /**
    * Get the process return code.
   */
   public int getRC()
   {
      // This must follow a successful execCmd; cmdExecer is null before that and again after this
      // method, so a second call throws NullPointerException.
      if ( TraceLogger.enableTrace ) { TraceLogger.entry( UdbExec.class.getName(), "getRC", "" ); }
      int rc = 0;

      BufferedReader ein = cmdExecer.stderr;
      try {
          String line;
          while ( ( line = ein.readLine() ) != null ) {
              // Lines of one character or less are dropped. The first character is a severity tag:
              // E means error, W means warning, and anything else is logged whole as a warning.
              if ( line.length() > 1 ) {
                 if ( line.startsWith( "E" ) ) {
                    rc = 8;
                    MessageLog.logMessage( "DBA0131E", line.substring( 1 ) );
                 } else if ( line.startsWith( "W" ) ) {
                    // A W line sets 4 only while no error has been seen. After an E line, specific
                    // SQL codes in a W line refine 8 into 9, 10 or 11, and any other W line leaves
                    // the code unchanged.
                    if ( rc < 8 ) {
                       rc = 4;
                    } else if ( line.indexOf( "SQL1097N" ) >= 0 ) {
                       rc = 9;
                    } else if ( line.indexOf( "SQL30082N" ) >= 0 ) {
                       rc = 10;
                    } else if ( line.indexOf( "SQL5035N" ) >= 0 ) {
                       rc = 11;
                    }
                    MessageLog.logMessage( "DBA0133W", line.substring( 1 ) );
                 } else {
                    MessageLog.logMessage( "DBA0133W", line );
                 }
             }
          }
          ein.close();
      }
      catch ( IOException e) {
         if ( TraceLogger.enableTrace ) { TraceLogger.exception( UdbExec.class.getName(), "getRC", e ); }
         // argv[1] is read here, so execCmd must have been given at least two arguments.
         MessageLog.logMessage( "DBA0132E", "udbexec", argv[1], e.getMessage() );
      }
 
      // after consuming the stderr pipe, perform any final cleanup actions for this exec
      cmdExecer.close();
      cmdExecer = null;

      int traceResult = rc;
      if ( TraceLogger.enableTrace ) { TraceLogger.exit( UdbExec.class.getName(), "getRC", traceResult ); }
      return traceResult;
   }
   
   
   /**
    * Get the major version of DB2 from the db2level output
    *
    * @return the version number, or -1 if it cannot be determined
   */
   private int getDB2Version ( String instanceName )
   {
      int db2Version = -1;
      String db2VersionString = "";
      String db2levelOutput = "";
      int startPos = 0;
      char nextChar = '\0';
      
      long envBlock = EnvUtil.allocEnvBlock();
      EnvUtil.modifyEnvBlock(envBlock, "DB2INSTANCE", instanceName);

      // The temporary environment sets DB2INSTANCE so that db2level reports on the requested
      // instance rather than the default one.
      UdbDiscovery ud =
            new UdbDiscovery( ( Agent.isWindows ? true : false ), true);
      CmdExecer db2levelExec;
      if ( Agent.isWindows ) {
         String[] cmd = new String[] { ud.getUdbHome( instanceName )
                                         + File.separator
                                         + "bin"
                                         + File.separator
                                         + "db2level.exe" };
         db2levelExec = new CmdExecer( cmd, false, envBlock );
      } else {
         String[] cmd = new String[] { ud.getUdbHome( instanceName )
                                         + File.separator
                                         + "bin"
                                         + File.separator
                                         + "db2level" };
         db2levelExec = new CmdExecer( cmd, false, envBlock );
      }
      
      if ( !db2levelExec.exec() ) {
         // error submitting exec
         EnvUtil.freeEnvBlock(envBlock);
         MessageLog.logMessage( "DBA0130E", "db2level" );
         return -1;
      }

      EnvUtil.freeEnvBlock(envBlock);
      
      // exec set up - get references to the streams to consume
      // use the streams until all of the output produced by the exec has been consumed
      BufferedReader stdoutReader = db2levelExec.stdout;
      BufferedReader stderrReader = db2levelExec.stderr;
      
      String line;
      
      // read all of the "stdout" lines
      try {
         while ( ( line = stdoutReader.readLine() ) != null ) {
             // Output lines are joined with a leading space, so a quoted token that spans two
             // lines still appears in one searchable string.
             db2levelOutput = db2levelOutput + " " + line;
         }
         stdoutReader.close();
      }
      catch ( IOException e ) {
         if ( TraceLogger.enableTrace ) { 
            TraceLogger.exception( UdbExec.class.getName(), "getDB2Version", e );
         }
         MessageLog.logMessage( "DBA0131E", e.getMessage() );
         return -1;
      }

      // read and discard all of the "stderr" lines
      try {
         // stderr is drained only so the child can finish and its pipe can close; its text is
         // ignored.
         while ( ( line = stderrReader.readLine() ) != null ) {
         }
         stderrReader.close();
      }
      catch ( IOException e ) {
         // Continue to attempt data collection
      }

      // after consuming both pipes, perform any final cleanup actions for this exec
      db2levelExec.close();
      
      // now parse db2levelOutput for db2 version
      int nextTokenIdx = 0;

      try {
         for ( ; ; ) {
            int idx = db2levelOutput.indexOf( "\"DB2", startPos );
            if ( idx == -1 ) {
               break;
            }
            nextTokenIdx = idx + "\"DB2".length();
            nextChar = db2levelOutput.charAt( nextTokenIdx );
            while ( Character.isWhitespace( nextChar ) ) {
               nextTokenIdx++;
               nextChar = db2levelOutput.charAt( nextTokenIdx );
            }
            while ( nextChar == 'v' ) {
               nextTokenIdx++;
               db2VersionString = "";
               // The loop stops at the first non-digit, such as the '.' in v9.7. If no digits
               // follow the 'v', parseInt throws NumberFormatException, which the catch below does
               // not handle.
               while ( Character.isDigit( nextChar = db2levelOutput.charAt( nextTokenIdx ) ) ) {
                  db2VersionString = db2VersionString + nextChar;
                  nextTokenIdx++;
               }
               db2Version = Integer.parseInt( db2VersionString );
               break;
            }      
            // If a match has no 'v', the search resumes after that token and tries the next quoted
            // "DB2.
            if ( db2Version == -1 ) {
               startPos = nextTokenIdx;
               continue;
            }
            break;
         }
      } catch ( IndexOutOfBoundsException ex ) {
      }
      
      return db2Version;
   }


}
