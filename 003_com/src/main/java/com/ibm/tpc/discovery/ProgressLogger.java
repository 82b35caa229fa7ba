package com.ibm.tpc.discovery;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * A default implementation for the ProgressLogger. This logger will log
 * progress by increments of 50.
 */
public class ProgressLogger implements IProgressLogger {
  /**
   * An IProgressListener that will notify an enclosing ProgressLogger 
   * when an element is discovered. This is used only for objects
   * that have child objects.
   * 
   * @see ProgressLogger
   */
  public static class InnerProgressLogger implements IProgressLogger {
    public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";

    /**
     * Constructor.
     * 
     * @param pLogger The parent ProgressLogger. This logger will be
     * instructed to advance when the enclosed progress <code>elementDiscovered()</code>
     * method is invoked.
     */
    public InnerProgressLogger(ProgressLogger pLogger) {
      cLogger = pLogger;
    }
    
    /**
     * The inner logger's complete, entry and exit do nothing; only the parent logger reports
     * start, end and failure.
     */
    public void complete() {
      // ignore
    }
    
    /**
     * Each child element advances the parent's shared count, so progress is counted once across
     * all children.
     */
    public void elementDiscovered() {
      cLogger.advance();
    }

    public void entry() {
      // ignore
    }

    public void exit() {
      // ignore
    }
    
    private ProgressLogger cLogger;
  }
  
  public static final String COPYRIGHT =
    "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";
  
  /**
   * Constructor.
   * 
   * @param pLogger The ILogger that will receive the progress messages.
   * @param pSystemName The system name of the object that is being
   * discovered. 
   * @param pEntryMessage The entry message.
   * @param pProgressMessage The progress message. Please note that this
   * message will have as its first parameter an integer indicating the
   * proress (count).
   * @param pCompleteMessage The complete message. This will have only
   * one parameter: an integer indicate the final count.
   */
  public ProgressLogger(ILogger pLogger,
      String pSystemName,
      String pEntryMessage,
      String pProgressMessage,
      String pCompleteMessage,
      String pFailedMessage) {
    cJobLogger = pLogger;
    // A null system name is replaced with "n/a" so the entry message always gets a value.
    cSystemName = pSystemName != null ? pSystemName : "n/a";
    cEntryMessage = pEntryMessage;
    cProgressMessage = pProgressMessage;
    cCompleteMessage = pCompleteMessage;
    cFailedMessage = pFailedMessage;
  }

  public int getInterval() {
    return cInterval;
  }

  public void setInterval(int pInterval) {
    cInterval = pInterval;
  }

  /**
   * Resets the count and completion flag so the same logger can be reused for another run.
   */
  public void entry() {
    cElementCount = 0;
    cComplete = false;
    cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
        "entry", cEntryMessage, cSystemName);
  }

  /**
   * In hierarchical mode top-level discoveries are not counted here; InnerProgressLogger instances
   * call advance instead, so no element is counted twice.
   */
  public void elementDiscovered() {
    if (! cHierarchical) 
      advance();
  }

  public void complete() {
    cComplete = true;
    cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
        "complete", cCompleteMessage,
        Integer.toString(cElementCount));
  }

  /**
   * Calling exit without a prior complete logs the failed message at error level, with the count
   * reached so far.
   */
  public void exit() {
    if (! cComplete) {
      cJobLogger.message(IRecordType.TYPE_ERROR, getClass().getName(),
          "exit", cFailedMessage,
          Integer.toString(cElementCount));
    }
  }
  
  public void enableHierarchicalMode() {
    cHierarchical = true;
  }
  
  public void disableHierarchicalMode() {
    cHierarchical = false;
  }
  
  public boolean isHierarchical() {
    return cHierarchical;
  }
  
  /**
   * A progress message goes out only when the count is a multiple of cInterval. With the default
   * of 50 that is at 50, 100, 150 and so on.
   */
  protected void advance() {
    cElementCount++;
    if (cElementCount % cInterval == 0)
      cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
          "increment", cProgressMessage,
          Integer.toString(cElementCount));
  }
  
  protected ILogger cJobLogger;
  protected String cEntryMessage;
  protected String cCompleteMessage;
  protected String cProgressMessage;
  protected String cFailedMessage;
  protected int cInterval = 50;
  protected int cElementCount = 0;
  protected boolean cComplete = false;
  protected String cSystemName;
  private boolean cHierarchical = false;
}
