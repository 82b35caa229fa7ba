package com.ibm.tpc.vmmgr.client.thread;

/**
 ** Interface so that threads can notify invokers that they have completed their task
 */
public interface VIThreadObserver
{
    /**
     ** Method invoked for notification of task completion
     */
    public void notifyExecutionComplete();
}
