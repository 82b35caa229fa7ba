/*
 * Wraps a database cursor of monitor-state rows as an Iterator and turns each row into an
 * MdMonitorState on demand. Both hasNext and next pull rows through getNext, which advances the
 * cursor, maps placeholder strings to null and resolves the device identifier through a
 * per-iterator cache. A row fetched by hasNext is held until next hands it out, so repeated
 * hasNext calls do not skip rows. When the cursor runs out or a SQLException occurs, the cursor
 * and connection are closed and eod is set, and SQL failures are rethrown as TPCServerException.
 */
package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.MonitorState;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * Provides a dynamic iterator for MonitorStates.
 *
 */
public class MdMonitorStateIterator implements Iterator
{

  private ILoggingService ils;
  private IConfigDataService ics;
  private DBConnection con;
  private MonitorState.MonitorStateCursor msc;
  /**
   * Once true, hasNext returns false and next returns null without touching the cursor again.
   */
  private boolean eod;
  /**
   * Row read ahead by hasNext and not yet returned by next; null means nothing is buffered.
   */
  private MdMonitorState nextMdMonitorState;
  /**
   * Guards close so the cursor and connection are closed at most once.
   */
  private boolean closed = false;
  /**
   * Device identifiers keyed by id and type; set to null when the cursor is exhausted.
   */
  private HashMap cDeviceID = null;

  /**
   * Message number passed to MsgUtil.getMsg with severity 'E' when a SQL error is converted to
   * TPCServerException.
   */
  private static final int cursor = 4506;

  /**
   * Constructs an iterator for a monitor state.
   * @param pMsc monitor state cursor
   * @param pIls logging service
   * @param pCon connection to DB
   * @param pIcs config data service
   */
  public MdMonitorStateIterator(ILoggingService pIls, IConfigDataService pIcs, DBConnection pCon, MonitorState.MonitorStateCursor pMsc)
  {
    ils=pIls;
    con=pCon;
    msc=pMsc;
    ics = pIcs;
    eod=false;
    nextMdMonitorState=null;
    this.cDeviceID = new HashMap();
  }

  /**
   * @return true if the iterator has more elements. 
   */
  public boolean hasNext()
  {
    String methodName="hasNext()";
    ils.traceEntry(this, methodName);
    if (eod){
      ils.traceExit(this, methodName, "return=false;eod=true");
      return false;
    }
    // A row fetched by an earlier hasNext call is still pending, so answer true without advancing
    // the cursor.
    if (nextMdMonitorState!=null){
      ils.traceExit(this, methodName, "return=true");
      return true;
    }
    try{
      nextMdMonitorState = getNext();
    }
    catch (SQLException s){
      // Setting eod before closing makes every later call end at once instead of using the closed
      // cursor.
      eod = true;
      close();
      ils.traceException(this, methodName, s, "getNext() failed");
      TPCMessage tm = MsgUtil.getMsg(cursor, 'E');
      throw new TPCServerException(tm);
    }
    // getNext returns null only when the cursor has no more rows.
    if (nextMdMonitorState==null){
      ils.traceExit(this, methodName, "return=false");
      return false;
    }
    ils.traceExit(this, methodName, "return=true");
    return true;
  }

  /**
   * Returns the next element in the iteration.
   * @return next element in the iteration
   */
  public Object next()
  {
    String methodName="next()";
    ils.traceEntry(this, methodName);
    if (eod){
      ils.traceExit(this, methodName, "eod");
      return null;
    }
    // Hand out the buffered row and clear the buffer so the following call fetches a fresh one.
    MdMonitorState current = nextMdMonitorState;
    if (current!=null){
      nextMdMonitorState = null;
      ils.traceExit(this, methodName, "MdMonitorState="+current);
      return current;
    }
    // Nothing buffered, so read directly; this lets next work without a prior hasNext and yields
    // null at the end.
    try{
      current = getNext();
    }
    catch (SQLException s){
      eod = true;
      close();
      ils.traceException(this, methodName, s, "getNext() failed");
      TPCMessage tm = MsgUtil.getMsg(cursor, 'E');
      throw new TPCServerException(tm);
    }
    ils.traceExit(this, methodName, "MdMonitorState="+current);
    return current;
  }

  private MdMonitorState getNext() throws SQLException
  {
    String methodName="getNext()";
    ils.traceEntry(this, methodName);
    if (msc.next()){
      MonitorState ms = msc.getObject();

      short m_DevType = ms.getDevType();
      int m_DevId = ms.getDevId();
      Timestamp m_StartTime = ms.getStartTime();
      Timestamp m_LastRcvryTime = ms.getLastRcvryTime();
      Timestamp m_EndTime = ms.getEndTime();
      String m_Error= ms.getError();
      String m_SchedulerId = ms.getSchedulerId();
      short m_State = ms.getState();
      short m_Completion = ms.getCompletion();
      int m_RemDuration = ms.getRemDuration();
      short m_RecoveryCnt = ms.getRecoveryCnt();
      int m_PollNum = ms.getPollNum();
      long m_RecCnt = ms.getRecCnt();
      Timestamp m_LastSample = ms.getLastCollTime();
      String m_LogFile = ms.getLogfileName();
      String m_DevAgent = ms.getDevAgentId();

      // These placeholder strings are stored in place of missing values and are exposed to callers
      // as null.
      if ("__NULL__".equals(m_Error)){m_Error=null;}
      if ("__NULL__".equals(m_SchedulerId)){m_SchedulerId=null;}
      if ("*not set*".equals(m_DevAgent)){m_DevAgent=null;}

      DeviceId did = getDeviceID(m_DevId, m_DevType);

      MdMonitorState mdms=new MdMonitorState (did,
          m_StartTime,
          m_EndTime,
          m_LastRcvryTime,
          m_Error,
          m_SchedulerId,
          m_State,
          m_Completion,
          m_RemDuration,
          m_RecoveryCnt,
          m_PollNum,
          m_RecCnt,
          m_LastSample,
          m_LogFile,
          m_DevAgent
      );
      mdms.setDeviceId(did);

      ils.debugMax(this, methodName, "MdMonitorState Created="+mdms);
      return mdms;
    }
    else {
      // Dropping the cache at end of data makes any later getDeviceID call create identifiers
      // without caching.
      cDeviceID = null;
      close();
      eod = true;
      ils.traceExit(this, methodName, "eod");
      return null;
    }
  }

  /**
   * get and maintain a local DeviceId cache. 
   * @param pDevId device id
   * @param pDevType device type
   * @return the device identifier
   */
  private DeviceId getDeviceID(int pDevId, short pDevType){
    // Key combines the id in binary with the type, e.g. id 5 and type 2 give "101||2".
    String mKey = Integer.toBinaryString(pDevId) + "||"
                  + Short.toString(pDevType);
    DeviceId mReturn = null;
    if(this.cDeviceID != null){
      mReturn = (DeviceId)this.cDeviceID.get(mKey);
      if(mReturn == null){
        // not in cache yet, so go get it and add to the cache
        mReturn = ics.createDeviceId(pDevId,ApiConstants.DEV_TYPE_CAT_MAP[pDevType]);
        this.cDeviceID.put(mKey,mReturn);
      }
    }else{
      this.ils.traceMsg(this,"getDeviceID", " no Hashmap available");
      mReturn = ics.createDeviceId(pDevId,ApiConstants.DEV_TYPE_CAT_MAP[pDevType]);
    }

    return mReturn;
  }

  public void remove(){
  }

  /**
   * clean up method
   */
  public void close()
  {

    // Close may run from getNext, from the error paths and from callers, so repeat calls do
    // nothing; close errors are only logged, so the connection is still closed after the cursor
    // fails.
    if (!closed){

      if (msc!=null){
        try{
          msc.close();
        }
        catch (SQLException s){
          ils.debugMax(this, "close() cursor", s.toString());
        }
      }

      if (con!=null){
        try{
          con.close();
        }
        catch (SQLException s){
          ils.debugMax(this, "close() connection", s.toString());
        }
      }

      closed = true;
    }

  }

}
