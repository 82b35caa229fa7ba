/*
 * Holds submitted runs in a doubly linked list with head and tail pointers, using the submitNext
 * and submitPrev links. addRunNodes appends a single node or an already linked chain. getNext
 * removes and returns the first node that is due by the database clock. Both methods are
 * synchronized on this object.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;

class ScheduleSubmitted
{	
	SchRunNode submittedRunHead, submittedRunTail, runPtr;

	// add submitted run list
	public synchronized void addRunNodes(SchRunNode newRunPtr)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduleSubmitted.class.getName(), "addRunNodes","newRunPtr");

		if (submittedRunHead == null)
			submittedRunHead = newRunPtr;
		else {
			submittedRunTail.submitNext = newRunPtr;
			newRunPtr.submitPrev = submittedRunTail;
		}
		// The added node may carry its own submitNext chain, so the code walks to the chain's last
		// node to keep the tail correct.
		while (newRunPtr.submitNext != null)
			newRunPtr = newRunPtr.submitNext;
		submittedRunTail = newRunPtr;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduleSubmitted.class.getName(), "addRunNodes");
	}


	// get next submitted run list
	public synchronized SchRunNode getNext(Connection connection)
	{
		long runMillis = 0;  
		// look for any "late" jobs

		try {
			// The database time is pushed forward by SchCommon.millisAdvanced. With a time of 1000
			// and an advance of 500, a node due at 1400 is returned, while one due at 1600 is
			// skipped. On any failure null is returned and the list is left unchanged.
			runMillis = SQLUtil.getTimestamp(connection).getTime() + SchCommon.millisAdvanced;
		} catch (Exception exc) {
			exc.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScheduleSubmitted.class.getName(), "getNext", exc);
			return null;
		}
		
		SchRunNode runPtr = submittedRunHead;
		while ((runPtr != null) && (runPtr.submitMillis > runMillis)) 
			runPtr = runPtr.submitNext;
		
		// The unlinked node ends with both links null, since a head or tail node already had a
		// null link on that side.
		if (runPtr != null) {
			SchRunNode prevRunPtr = runPtr.submitPrev;
			SchRunNode nextRunPtr = runPtr.submitNext;
			if (prevRunPtr == null) submittedRunHead = nextRunPtr;
			else {
				prevRunPtr.submitNext = nextRunPtr;
				runPtr.submitPrev = null;
			}
			if (nextRunPtr == null) submittedRunTail = prevRunPtr;
			else { 
				nextRunPtr.submitPrev = prevRunPtr;
				runPtr.submitNext = null;
			}
		}

		return runPtr;
	}
}
