/*
 * Exception for a failed PmEvent publish, built from a ready TPCMessage or from a message number
 * and inserts that MsgUtil turns into an 'E' message, optionally chained to a root cause.
 */
package com.ibm.tpc.perf.events;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * Exception indicating that an attempt to publish a PmEvent has failed.
 * The event may not have been published.
 */
public class EventPublishingException
extends TPCException
{
    static final long serialVersionUID = 7381222517285412034L;

    public EventPublishingException(TPCMessage tm)
    {
        super(tm);
    }

    public EventPublishingException(TPCMessage tm, Throwable thrRoot)
    {
        super(tm);
        // Attaches the root cause separately, because the super constructor used here takes only
        // the message.
        initCause(thrRoot);
    }

    public EventPublishingException(int iMsgNum, String [] astrInserts)
    {
        // Null inserts are replaced with an empty array before the message lookup.
        super(MsgUtil.getMsg(iMsgNum,
           'E',
           (astrInserts != null) ? astrInserts : new String [0]));
    }

    public EventPublishingException(int iMsgNum, String [] astrInserts,
        Throwable thrRoot)
    {
        super(MsgUtil.getMsg(iMsgNum,
           'E',
           (astrInserts != null) ? astrInserts : new String [0]));
        initCause(thrRoot);
    }

}
