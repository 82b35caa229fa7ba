package com.syrerio.itsrm.install;

import com.syrerio.itsrm.identity.HardwareID;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

//
// Life Cycle <br>
// 1. Create the ProcessHandler object <br>
// 2. Set the command line for the executable <br>
// 3. Execute the process <br>
// 4. retrieve ouputs <br>
//
public class ProcessHandler
{

  /**
   * The exit value is INVALID until a process has run.
   */
  public static final int INVALID = -1;
  public static final long MAX_TIMEOUT = Long.MAX_VALUE;
  
  private String processName = null;
  private String[] cmd = null;
  private int exitValue = INVALID;
  private String errString = null;
  private String outString = null;
  private File workingDir = null;
    
  //
  // Constructors
  //
  public ProcessHandler( String name )
    { processName = name; }
    
  /**
   * The name stays null; executeWindows calls getName().replace, which would then fail.
   */
  protected ProcessHandler() { this( null ); }//keep this constructor without a name
  
  //
  // Interface
  //
  protected void setCommand(String[] command) {cmd = command; }
    
  public String getName() { return processName; }
    
  public String[] getCommandline() { return cmd; }
      
  public String getErrorString() { return errString; }
      
  public void setErrorString(String s) { errString = s; }
    
  public void setOutputString(String s) { outString = s; }
    
  public String getOutputString() { return outString; }
    
  public int getExitValue() { return exitValue; }
    
  public int execute( boolean tendsToHang ) throws ProcessException
  {
    //Check things that could cause this process to fail
    if( getCommandline() == null )
      throw new ProcessException( "Command Line was not set" );
        
    //Now run it (OS type 5 is Windows)
    int os = HardwareID.getOSType();
    // Windows runs through the native loader and returns early, ignoring tendsToHang and the
    // working directory.
    if( os == 5 )
      return executeWindows();
        
    try
    {
      errString = null;
      outString = null;
      Runtime run = Runtime.getRuntime();
      Process p = null;
            
      if( workingDir == null )
        p = run.exec( cmd );
      else
        p = run.exec( cmd, null, workingDir );
            
      // When tendsToHang is true there is no wait and stderr is not read, and exitValue() throws
      // if the process is still running.
      final Process proc = p;
      final String[] err = new String[1];
      Thread errReader = null;
      if( !tendsToHang )//This is with the assumption that processes that tend to hang
      //dump up to the screen
      {
        errReader = new Thread() { public void run() { err[0] = readStream( proc.getErrorStream() ); } };
        errReader.start();
      }
      String out = readStream( p.getInputStream() );
            
      if( !tendsToHang )//hang until process finishes
      {
        errReader.join();
        setErrorString( err[0] );
        p.waitFor();
      }
        
      //Remember to set output last, it is the refernce to look at during polling
      setOutputString( out );
      exitValue = p.exitValue();
      return exitValue;
    }
    catch(Exception e){ throw new ProcessException( e ); }
  }//execute
    
    
    
  public int execute() throws ProcessException
  {
    return execute( false );
  }
    
  
  private int executeWindows()
  {
    try
    {
      winnative win = new winnative();
      
      //Parse out the commands for use by the loader
      String winCmd = new String( cmd[0] );
      // cmd[0] is the program and the rest are its arguments; an empty cmd fails here.
      String[] args = new String[ cmd.length - 1 ];
      System.arraycopy( cmd, 1, args, 0, args.length );
      
    //Construct the log files that this class uses to store the piped output
    //from the process that is run.
      String pname = getName().replace( ' ', '_' );
      // Output is sent to temporary log files named after the process, with spaces changed to
      // underscores.
      File outFile = File.createTempFile( pname + "_out", ".log" );
      File errFile = File.createTempFile( pname + "_err", ".log" );
		  
      win.load_exec( winCmd, args, new String[]{""}, 
                     outFile.getAbsolutePath(), errFile.getAbsolutePath(), 
                     null, -1, true, true, null );
      
      //In this case we force a successful exit value
      setExitValue(0);
      setErrorString("");
      return 0;
    }
    catch( IOException e )
    {
      setErrorString(e.getMessage());
      return 0;
    }
  }
    
  public void setWorkingDirectory( File f ) { workingDir = f; }
    
  public void setExitValue( int exit ) { exitValue = exit; }
    
  protected String readStream( InputStream in )
  {
    final int buffSize = 1024;
    byte[] ch = new byte[buffSize];
        
    StringBuffer sb = new StringBuffer();
    BufferedInputStream Bin = new BufferedInputStream( 
      in, 
    buffSize ); 
        
    boolean done = false;
    while( !done )
    {
      try
      {
        // Reads until end of stream; an IOException stops the read but keeps what was already
        // read.
        int length = Bin.read(ch);
          
        if (length < 0) { done = true; continue; }
          
        // Bytes are decoded with the platform default charset, chunk by chunk.
        String data = new String( ch, 0, length );
        sb.append( data );
      }
      catch( IOException e ) 
      {
        e.printStackTrace();
        done = true;
      }
    }
  return sb.toString();
  }
  
 
}//ProcessHandler
