package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * SchScheduleNode is a class which represents a schedule. It is a doubly linked list of
 * "runs".
 */

public class SchScheduleNode {
    SchScheduleNode prev;
    SchScheduleNode next;
    SchRunNode runHdr;
    LinkedInteger pingList;  // null if no pings will be performed
    int SID;  // schedule identifier
    String creator;  // schedule creator
    private String name;
    String arguments;
    Serializable jobData;
    short jobType;
    int alertID;  // ID of the T_ALERT_DEFINITION row for this schedule, if there is one.  -1 if not.
    int alertLogID;  // ID of the entry in the T_ALERT_LOG table related to this schedule.  -1 if it has not been set.
    String scriptName;
    int runNumber;
    long submitMillis;  // time this schedule was first run
    int numberRuns;
    int completedRuns;
    int successfulRuns;
    boolean anyWarnings;
    boolean completed;
    /**
     * 2 marks the outcome as not yet decided; processComplete sets 0, 1 or 3 once every run has
     * completed.
     */
    int state;  // 0 failed, 1 successful, 3 successful with warnings; reset to 2 by clear()
    Request request;
    
    boolean bRecurSched;	// To  be Used only for recurring schedules.
    
    /**
     * Returns the translated name to the caller in response to an RPC. The translated name consists of
     * multiple subparts, where each part is separated by the "\t" character. Each subpart consists of either
     * a token to be passed to the translation method, or a constant string. A sample subpart: <BR>
     * <I>SCH0017I [arg1 [arg2 ...]]</I> <BR>
     * or <BR>
     * <I>Component Name</I> <BR>
     * @return The translated name to be passed back via RPC.
     * @see com.syrerio.itsrm.backend.GUIUtil#buildLabel
     */
    public String getName() {
        return Util.getTranslatedName(name);
    }

    public String getTrueName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * storage, release the runHdr and references/pointers.
     */
    public void clear() {
        prev = null;
        next = null;
        runHdr = null;
        creator = null;
        name = null;
        arguments = null;
        request = null;
        numberRuns = 0;
        completedRuns = 0;
        successfulRuns = 0;
        anyWarnings = false;
        completed = false;
        // SID, jobType and runNumber are kept, so the node still identifies its schedule after
        // clearing.
        state = 2;
        jobData = null;
	alertLogID = -1;
    }
    
    /**
      * Called when any job in a schedule run (a schedule run may contain multiple jobs)
      * completes. When a run completes, completedRuns is incremented.  When all
      * runs have completed, the schedule state is set to failed, to successful with
      * warnings if one of the jobs returned a warning, or to successful.

      */
     public synchronized void processComplete(SchRunNode runPtr) {

       if (TraceLogger.enableTrace)
           TraceLogger.entry(SchScheduleNode.class.getName(), "processComplete","runPtr");

       // Codes up to JOB_WARNING (4) count as success; any nonzero success code, such as 4, flags
       // a warning.
       if (runPtr.returnCode <= SchHistoryJobNode.JOB_WARNING) {
           successfulRuns++;
           if (runPtr.returnCode != SchHistoryJobNode.SUCCESS) anyWarnings = true;
       }
       completedRuns++;

       // Uses >= so that extra completions beyond numberRuns still settle the state. For example,
       // numberRuns 3 with successfulRuns 2 gives state 0.
       if (completedRuns >= numberRuns){
           // The last job alone failing also fails the whole schedule, even if the counts would
           // pass.
           if ((numberRuns > successfulRuns) || runPtr.returnCode >= SchHistoryJobNode.JOB_ERROR)
               state = 0;
           else if (anyWarnings) state = 3;
           else state = 1;
           completed = true;
       }

       if (TraceLogger.enableTrace)
           TraceLogger.exit(SchScheduleNode.class.getName(), "processComplete");

     }


    /**
      *  check if this schedulenode is for a failed job.
      */
    public boolean failed() {
	    return (state == 0);
    }



	/**
	 * Return the time  assigned to the job via the arguments of the schedule (duration = <time>h).
	 * Duration is in hours.  From this, return the time in ms.
	 */
	public long getJobDuration() {
		// Matches only the exact text "duration =" with a single space before '='. For example,
		// "duration = 2h" gives 7200000 ms.
		final String DURATION = "duration =";
		final long MILLIS_PER_HOUR = 60 * 60 * 1000;
		int idx = -1;
		long lDur = 0;
		String temp = null;

		if ((arguments != null) && (arguments.length() > 0)) {
			StringTokenizer st = new StringTokenizer(arguments, ";");
			while (st.hasMoreTokens()) {
				temp = st.nextToken();
				idx = temp.indexOf(DURATION);
				// Only the first argument containing the key is used; the loop breaks after it
				// whether or not it parsed.
				if (idx == -1) continue;
				// got argument, strip the trailing 'h'
				try {
				    // An empty value after the key would make charAt throw
				    // StringIndexOutOfBoundsException, which is not caught here.
				    temp = temp.substring(idx + DURATION.length()).trim();
				    // A value without a trailing 'h', or a zero or negative number of hours,
				    // yields 0 or that raw number unscaled.
				    if (temp.charAt(temp.length()-1) == 'h') {
				        temp = temp.substring(0, temp.length()-1);
				        lDur = Integer.parseInt(temp);
				        if (lDur > 0) {  // duration is in hours, convert to ms
				            lDur = lDur * MILLIS_PER_HOUR;
				        }
				    }
				}
				catch (NumberFormatException nfe) {  // just return 0
				   lDur = 0;
				}
				break;
			}
		}
		return lDur;
	}

/**
 * Return the Schedule Id
 * @return int Schedule ID
 */
public int getSID() {
	return this.SID;
}

/**
 * Return the next SchScheduleNode in the list
 * @return SchScheduleNode Next schedule node
 */

public SchScheduleNode getNext() {
    return next;
}

/**
 * Return numberRuns
 */
public int getNumberRuns() {
    return numberRuns;
}

/**
 * Set numberRuns
 */
public void setNumberRuns(int numberRuns) {
    this.numberRuns = numberRuns;
}

/**
 * Return completedRuns
 */
public int getCompletedRuns() {
    return completedRuns;
}

/**
 * Set completedRuns
 */
public void setCompletedRuns(int completedRuns) {
    this.completedRuns = completedRuns;
}

/**
 * Return successfulRuns
 */
public int getSuccessfulRuns() {
    return successfulRuns;
}

/**
 * Set successfulRuns
 */
public void setSuccessfulRuns(int successfulRuns) {
    this.successfulRuns = successfulRuns;
}
// Returns the recurring schedule flag that has been set
public final boolean isOnRecurringSchedule()
{
	return this.bRecurSched;
}

} // SchScheduleNode
