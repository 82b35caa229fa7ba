package com.syrerio.sanmgmt.subagent.scanner;

import java.util.Date;

/**
 * Holds a running scan process together with the command that started it
 * and the time it was started.
 */
public class ScannerProcess 
{
  /**
   * Process which started the scan
   */
  private Process proc = null;

  /**
   * Command that started the scan process
   */
  private String scanCmd = null;

  /**
   * Timestamp of the scan
   */
  private Date timeStamp = null;
  
  /**
   * Constructor 
   * @param       process scan process object
   * @param       scanCommand  scan command executed
   * @param       date time stamp when scan is started
   */
  public ScannerProcess(Process process, String scanCommand, Date date)
  {
    // Holds the three values as given, with no checks; any of them may be null and the getters
    // will return that null.
    this.proc = process;
    this.scanCmd = scanCommand;
    this.timeStamp = date;
  }

  /**
   * returns the process object
   */
  public Process getProc()
  {
    return this.proc;
  }

  /**
   * returns the scan command
   */

  public String getScanCmd()
  {
    return this.scanCmd;
  }

  /**
   * returns scan command timestamp
   */

  public Date getTimeStamp()
  {
    // Returns the stored Date itself, so a caller changing it changes this record's timestamp too.
    return this.timeStamp;
  }
}
