package com.syrerio.itsrm.scheduler;

/**
 * SchRunNode is a class which represents a "run" of a schedule. It is a linked list of
 * jobs (schedule-run), since a schedule may have more than one job.
 * The schedule row: 12:34 MDWT ,
 * would produce a list:
 * 12:34 M , 12:34 T , 12:34 W , 12:34 D , 12:34 F .
 */

public class SchRunNode
{
    SchRunNode next;  // pointer to next job of run
    SchRunNode submitPrev;  // submitNext pointers only for the jobs on the submission queue
    SchRunNode submitNext;  // if a job has completed or is never to be submitted, these will be zero
    SchRunNode overflowNext;  // used to queue up jobs which fail to be submitted
    SchScheduleNode back;  // pointer to parent schedule
    long submitMillis;  // what the hard queue looks at, before submitting, will be the absolute scheduled time
    int CID;
    int runNumber;
    int returnCode;  // return code from the job submission
    boolean globalJob;  // whether the job is global and to be run on all computers
    boolean rowInserted;  // whether a Schedulerun row has been inserted into the database. Set to true by the fetch routine (here or non-adjacent).
    String logFileName;  // log file name where job was submitted to


    /**
     * Releases the referenced storage.  Call this
     * routine on a SchRunNode which will be put onto a processing queue.
     */
    public void clear() {
        // Drops every link, including back to the parent schedule, so a queued run node keeps
        // nothing else alive.
        next = null;
        submitPrev = null;
        submitNext = null;
        overflowNext = null;
        back = null;
        submitMillis = 0;
        CID = 0;
        runNumber = 0;
        returnCode = 0;
        globalJob = false;
        rowInserted = false;
        logFileName = null;
    }
}
