package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * LockingConflictException - TPCException descendent thrown when a locking conflict occurs.
 */
public class LockingConflictException
    extends TPCException
{
    /**
     * Row count a caller may attach to report how far work went before the conflict; 0 unless set.
     */
    private int rows = 0;
    
    /**
     * Fixed so serialized instances stay compatible with this class.
     */
    static final long serialVersionUID = -1173368428513411354L;

    /**
     * Constructs an exception with the given message.
     *
     * @param tm
     */
    public LockingConflictException(TPCMessage tm)
    {
        // Root cause stays unset here.
        super( tm );
    }


    /**
     * Constructs an exception with the given message.
     *
     * @param tm
     * @param thrRoot
     */
    public LockingConflictException(TPCMessage tm, Throwable thrRoot)
    {
        super( tm );
        // Cause is attached after construction because the superclass constructor takes only the
        // message.
        initCause( thrRoot );
    }


    /**
     * Constructs a exception with the given message number.
     *
     * @param iMsgNum
     * @param astrInserts inserts as strings
     */
    public LockingConflictException(int iMsgNum, String[] astrInserts)
    {
        // A null insert array becomes an empty array so message formatting always gets an array.
        super( MsgUtil.getMsg(iMsgNum, 'E',
                    (astrInserts != null ? astrInserts : new String[0]) ) );
    }

    /**
     * Constructs a exception with the given message number.
     *
     * @param iMsgNum
     * @param astrInserts inserts as strings
     * @param thrRoot
     */
    public LockingConflictException(int iMsgNum, String[] astrInserts, Throwable thrRoot)
    {
        super( MsgUtil.getMsg(iMsgNum, 'E',
                    (astrInserts != null ? astrInserts : new String[0])) );
        initCause( thrRoot );
    }

    /**
     * The write is synchronized but getRows is not, so a reader on another thread may not see the
     * new value.
     */
    public synchronized void setRows(int iRows)
    {
        rows = iRows;
    }

    public int getRows()
    {
        return rows;
    }

}
