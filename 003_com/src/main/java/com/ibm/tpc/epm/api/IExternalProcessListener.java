/*
 * Completion callbacks for a batch passed to IExternalProcessMgr.launchBatchProcess: the whole
 * process array, or one finished sub job.
 */
package com.ibm.tpc.epm.api;

public interface IExternalProcessListener {

//
//	 IExternalProcess Completed
//----------------------------------------------------------------
    public void processCompleted(IExternalProcess[] processes);

//
// SubJob Completed
//----------------------------------------------------------------
    public void subJobCompleted(IExternalProcess subjob);
}
