package com.syrerio.itsrm.gui;

/**
 * Specifies the context in which to view a log file.
 *
 * @see		com.syrerio.itsrm.gui.LogViewerDDI
 */
public class LogViewerContext {

  protected int computerID;
  protected String logFile;
  protected int deviceRunNumber;
  protected short resourceType;
  protected boolean tpcServerProbe;
  
  public LogViewerContext(int computerID, String logFile, int deviceRunNumber, short resourceType, boolean tpcServerProbe) {
    this.computerID = computerID;
    this.logFile = logFile;
    this.deviceRunNumber = deviceRunNumber;
    this.resourceType = resourceType;
    
    // Records whether the log comes from a TPC server probe rather than an agent.
    this.tpcServerProbe = tpcServerProbe;
  }
}
