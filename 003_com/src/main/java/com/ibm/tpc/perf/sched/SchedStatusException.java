package com.ibm.tpc.perf.sched;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * <p>
 * SchedStatusException is the exception thrown when there is a problem
 * related to the handling of a <code>TPrfSchedStatus Table</code> entry.</p>
 */
public class SchedStatusException extends TPCException{

    /**
     * Serialization  id.
     */
    static final long serialVersionUID = 6494201460332779830L;

    /**
     * This notational extension allows the caller to convey any arbitrary
     * type of Error.
     * @param tm  Populated TPCMessage object identifying the exception
     * circumstance and population details.
    */
    public SchedStatusException(TPCMessage tm) {
        // The message object is handed to the superclass unchanged, so no cause is attached and
        // getCause() returns null unless initCause is called later.
        super(tm);
    }

    /**
     * This notational extension allows the caller to convey any arbitrary
     * type of Error and additionally relays a cause exception for further
     * diagnosis.
     * @param tm  Populated TPCMessage object identifying the exception
     * circumstance and population details.
     * @param thrRoot Throwable (rootcause) object encountered  by the caller.
     */
    public SchedStatusException(TPCMessage tm, Throwable thrRoot) {
        // The cause is attached after construction through initCause, because the superclass is
        // only given the message here. Throwable allows initCause once, so callers must not call
        // it again on this exception.
        super(tm);
        this.initCause(thrRoot);
    }

    /**
     * <p>This constructor allows the caller to specify a resource
     *  message key (an "int"), and a set of optional (string) parameters, and
     *  assemble them together into an error message.</p>
     * <p>If the insert parameters are null, an empty insert array is used.</p>
     *
     * @param iMsgNum Resource message key to be used.
     * @param astrInserts Task population parameters to be merged.
    */
    public SchedStatusException(int iMsgNum, String[] astrInserts) {
        // A null insert array becomes a zero-length array, so MsgUtil.getMsg always receives a
        // non-null array. The 'E' argument is passed with every numeric message key in this class.
        super(MsgUtil.getMsg(iMsgNum, 'E', astrInserts != null ? astrInserts :
            new String[0]));
    }

    /**
     * <p>This constructor allows the caller to specify a resource
     * message key (an "int"), and a set of optional (string) parameters, and
     * assemble them together into an error message, and additionally relays
     * a cause exception for further diagnosis.</p>
     * <p>If the insert parameters are null, an empty insert array is used.</p>
     *
     * @param iMsgNum Resource message key to be used.
     * @param astrInserts Task population parameters to be merged.
     * @param thrRoot Throwable (rootcause) object encountered  by the caller.
    */
    public SchedStatusException(int iMsgNum, String[] astrInserts
            , Throwable thrRoot) {
        // The null-insert rule is the same as in the two-argument form; the cause is then attached
        // once through initCause.
        super(MsgUtil.getMsg(iMsgNum, 'E', astrInserts != null ? astrInserts :
            new String[0]));
        this.initCause(thrRoot);
    }

}
