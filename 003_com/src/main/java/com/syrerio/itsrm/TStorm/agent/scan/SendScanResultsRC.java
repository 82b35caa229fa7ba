package com.syrerio.itsrm.TStorm.agent.scan;

/** 
 *  This interface is used for reporting completion status back from the thread object.
 */

public interface SendScanResultsRC
{
	/** 
	 *  This method is used to set the return code with the object.
	 */
	
	public void setResult(int sendRC);
}
