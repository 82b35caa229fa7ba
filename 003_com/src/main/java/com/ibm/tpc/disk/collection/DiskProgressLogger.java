/*
 * Adapts the shared progress logger so its messages go to the disk component's LogTraceHelper
 * instead of the base logger. entry resets the count, each discovered element advances it,
 * complete marks success, and exit reports failure if complete was never called. Calls are
 * therefore expected in the order entry, elements, complete, exit.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.log.Level;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

public class DiskProgressLogger
  extends ProgressLogger
  implements IProgressLogger
{
  private LogTraceHelper cLTH;
  
  public DiskProgressLogger(LogTraceHelper pLTH, String pSystemName, String pEntryMessage, String pProgressMessage, String pCompleteMessage, String pFailedMessage)
  {
    super(null, pSystemName, pEntryMessage, pProgressMessage, pCompleteMessage, pFailedMessage);
    this.cLTH = pLTH;
  }
  
  public void entry()
  {
    this.cElementCount = 0;
    this.cComplete = false;
    
    log(IRecordType.TYPE_INFO, "entry", this.cEntryMessage, this.cSystemName);
  }
  
  public void elementDiscovered()
  {
    if (!isHierarchical()) {
      advance();
    }
  }
  
  protected void advance()
  {
    // Logs at every interval-th element; with an interval of 50, messages appear at counts 50, 100
    // and so on.
    if (++this.cElementCount % getInterval() == 0) {
      log(IRecordType.TYPE_INFO, "increment", this.cProgressMessage, Integer.toString(this.cElementCount));
    }
  }
  
  public void complete()
  {
    this.cComplete = true;
    log(IRecordType.TYPE_INFO, "complete", this.cCompleteMessage, Integer.toString(this.cElementCount));
  }
  
  public void exit()
  {
    if (!this.cComplete) {
      log(IRecordType.TYPE_ERROR, "exit", this.cFailedMessage, Integer.toString(this.cElementCount));
    }
  }
  
  protected void log(Level pRecordType, String pMethod, String pMsgId, Object pObj)
  {
    log(pRecordType, pMethod, pMsgId, new Object[] { pObj });
  }
  
  /**
   * Only message id and arguments reach logMsg, and record type and method name are dropped; a
   * null or empty message id logs nothing.
   */
  protected void log(Level pRecordType, String pMethod, String pMsgId, Object[] pObjects)
  {
    if ((pMsgId != null) && (pMsgId.length() > 0)) {
      this.cLTH.logMsg(pMsgId, pObjects);
    }
  }
}
