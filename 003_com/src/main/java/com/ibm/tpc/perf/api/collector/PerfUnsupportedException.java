package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.perf.MsgUtil;

/**
 * The PerfUnsupportedException is thrown if there is a problem
 * with performance data collection support.
 */
public class PerfUnsupportedException extends TPCException
  {
  /** Serializable id. */
  static final long serialVersionUID = 3988003921662531939L;


  /**
   * Constructs a PerfUnsupportedException object.
   *
   * @param iMsgNum  Message identifier.
   * @param astrInserts  String inserts for this type of message.
   */
  public PerfUnsupportedException(int iMsgNum, java.lang.String[] astrInserts)
    {
    // A null insert array is replaced by an empty one before the message is formatted. The message
    // severity is always 'E'.
    super(MsgUtil.getMsg(iMsgNum, 'E',
                         (astrInserts != null) ? astrInserts : new String[0]));
    }

  /**
   * Constructs a PerfUnsupportedException object.
   *
   * @param iMsgNum  Message identifier.
   * @param astrInserts  String inserts for this type of message.
   * @param thrRoot  Originating exception.
   */
  public PerfUnsupportedException(int iMsgNum, java.lang.String[] astrInserts,
                                  java.lang.Throwable thrRoot)
    {
    super(MsgUtil.getMsg(iMsgNum, 'E',
                         (astrInserts != null) ? astrInserts : new String[0]));
    // The cause is set after construction because the superclass constructor shown here takes only
    // a message. initCause may be called only once per throwable.
    this.initCause (thrRoot);
    }

  }
