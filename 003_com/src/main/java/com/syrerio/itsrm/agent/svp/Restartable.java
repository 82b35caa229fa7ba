/*
 * Declares one operation that restarts from a given job state and returns an int.
 */
package com.syrerio.itsrm.agent.svp;

public interface Restartable
{
    public int restart(JobState state);
}
