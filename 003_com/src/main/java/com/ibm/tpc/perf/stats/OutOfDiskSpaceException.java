package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * OutOfDiskSpaceException - TPCException descendent thrown when a database is out of disk space.
 */
public class OutOfDiskSpaceException
    extends TPCException
{
    /**
     * Fixed so serialized instances stay compatible with this class.
     */
    static final long serialVersionUID = 505109233699061546L;

    /**
     * Constructs a database exception with the given message
     *
     * @param tm
     */
    public OutOfDiskSpaceException(TPCMessage tm)
    {
        super( tm );
    }

    /**
     * Constructs a database exception with the given message
     *
     * @param tm
     * @param thrRoot
     */
    public OutOfDiskSpaceException(TPCMessage tm, Throwable thrRoot)
    {
        super( tm );
        // Cause is attached after construction because the superclass constructor takes only the
        // message.
        initCause( thrRoot );
    }

    /**
     * Constructs a database exception with the given message number.
     *
     * @param iMsgNum
     * @param astrInserts
     */
    public OutOfDiskSpaceException(int iMsgNum, String[] astrInserts)
    {
        // Messages are built with severity 'E'; a null insert array becomes an empty array.
        super( MsgUtil.getMsg(iMsgNum, 'E',
                    (astrInserts != null ? astrInserts : new String[0])) );
    }

    /**
     * Constructs a database exception with the given message number.
     *
     * @param iMsgNum
     * @param astrInserts
     * @param thrRoot
     */
    public OutOfDiskSpaceException(int iMsgNum, String[] astrInserts, Throwable thrRoot)
    {
        super( MsgUtil.getMsg(iMsgNum, 'E',
                    (astrInserts != null ? astrInserts : new String[0])) );
        initCause( thrRoot );
    }

}
