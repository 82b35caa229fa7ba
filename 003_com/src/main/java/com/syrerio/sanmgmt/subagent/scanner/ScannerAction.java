package com.syrerio.sanmgmt.subagent.scanner;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

/**
 *  The object that will be used to perform the scan command.
 */
public class ScannerAction implements PrivilegedExceptionAction 
{
  /**
   *  The actual command to be performed.
   */
  private String scanCommand = null;
  
  private String[] env = null;
    
  /**
   * Both values are kept by reference and used only when run is called, which is what lets the
   * exec happen inside a privileged block.
   */
  public ScannerAction(String scanCmd, String[] envPassed) 
  {
    this.scanCommand = scanCmd;
    this.env = envPassed;
  }
  
    /**
     * Returns the Process used to execute the command.
     * @return       Process Object
     * @exception   IOException If  an I/O error occurs
     */
  public Object run() throws IOException 
  {
    // The whole command is one string, so exec splits it on whitespace; a null env makes the child
    // inherit this process's environment.
    return Runtime.getRuntime().exec(scanCommand, env);  
  }
}
