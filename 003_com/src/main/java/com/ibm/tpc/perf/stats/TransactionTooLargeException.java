package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;

/**
 * Exception thrown when a transaction holds too many rows.
 *
 */
public class TransactionTooLargeException extends TPCException
{
    private int rows=0;
	/**
	 * identifier used for serialization
	 */
	static final long serialVersionUID = -3012098010261246632L;

	public TransactionTooLargeException(TPCMessage tm) {
		super(tm);
	}
	
	public TransactionTooLargeException(TPCMessage tm, Throwable thrRoot) {
		super(tm);
		initCause(thrRoot);
	}
	
	public TransactionTooLargeException(int iMsgNum, String[] astrInserts){
		// A null inserts array is replaced by an empty one before the message is looked up; the
		// message is always built with severity 'E'.
		super(MsgUtil.getMsg(iMsgNum, 'E', (astrInserts != null ? astrInserts : new String[0])));
	}
	
	/**
	 * Builds the message the same way as the two-argument form, then records the root cause.
	 */
	public TransactionTooLargeException(int iMsgNum, String[] astrInserts, Throwable thrRoot){
		super(MsgUtil.getMsg(iMsgNum, 'E', (astrInserts != null ? astrInserts : new String[0])));
		initCause(thrRoot);
	}
	
    /**
     * Set the number of rows that were in the failed transaction 
     * @param iRows The number of rows that were in the failed transaction
     */
    public synchronized void setRows(int iRows)
    {
        rows=iRows;
    }
    
    public int getRows()
    {
        return rows;
    }
}
