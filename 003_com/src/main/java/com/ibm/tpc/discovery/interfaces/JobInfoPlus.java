/*
 * A JobInfo that also carries an arbitrary array of objects as payload, shared by reference with
 * clones and printed by toString.
 */
package com.ibm.tpc.discovery.interfaces;

public class JobInfoPlus extends JobInfo {
    //In case we want to pass along something.  Using Object to draw from inheritance tree
    private Object [] payload = null;  
	
    public JobInfoPlus() {
        super();
    }
    public JobInfoPlus(Object[] passedLoad) {
        super();
        this.setPayload(passedLoad);
    }
    
    /**
     * Unlike JobInfo.clone this never calls setStartTime, so the copy stays NOT_RUNNING with a
     * start time of 0. The target and payload arrays are shared with the original, and passing
     * null to setNextJob sets no back link.
     */
    public Object clone()
    {
        JobInfoPlus job= new JobInfoPlus();
        job.discoverRequest=discoverRequest;
        job.setResourceQueue(this.getResourceQueue());
        job.setTarget(this.getTarget());
        job.setResourceId(this.getResourceId());
        job.setRequestId(this.getRequestId());
        job.setSuccessful(this.isSuccessful());
        job.setPreviousJob(this.getPreviousJob());
        job.setStatus(NOT_RUNNING);
        job.setNextJob(null);
        job.setPayload(this.getPayload());
        return job;
    }

    /**
     * Status comes from getStatus, so a finished job with a next job shows that job's state. The
     * payload prints through Object[].toString, which gives the array's type and identity hash,
     * not its elements.
     */
    public String toString() {
        return "JobInfoPlus\n" +
            "   ID:"+ this.getId() + "\n" +
            "   DiscoverRequest:"+ this.getDiscoverRequest() + "\n" +
            "   Queue:"+ this.getResourceQueue() + "\n" +
            "   Resource:"+ this.getResourceId() + "\n" +
            "   Request:"+ this.getRequestId() + "\n" +
            "   Started at:"+ this.getStartTime() + "\n" +
            "   Duration:"+ (this.getEndTime() - this.getStartTime()) + "\n" +
            "   Successful:"+ this.isSuccessful() + 
            "\n    Return Code:"+this.getReturnCode()+
            "\n    Status:" + (this.getStatus() >= 0 && this.getStatus() < stateStrings.length ? stateStrings[this.getStatus()] : String.valueOf(this.getStatus()))
            + (this.getStatus() == REPLACED ? " by " + this.getReplacementJob().getId() : "") +
    		"\n    Payload:" + (this.getPayload() != null ? this.getPayload().toString() : "");
    }  
    
    public Object [] getPayload() {
        return payload;
    }
    public void setPayload(Object [] passedInfo) {
        this.payload = passedInfo;
    }
}
