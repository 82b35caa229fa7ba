/*
 * Tracks one queued job: its target, timing, status, success flag, return code and the request and
 * response it carries. Jobs form a doubly linked chain through previousJob and nextJob. A job with
 * no request of its own reads its predecessor's response as input, and a finished, successful job
 * reports the status of the next job in the chain. complete or readComplete tells QueueController
 * the job is done, drops the held request and response, and repeats readComplete back along the
 * chain. Observers are notified with the job itself when it finishes.
 */
package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.util.ObjectTracker;
import com.ibm.tpc.util.queue.QueueController;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Observable;

import javax.wbem.CloseableIterator;

/**
 * Tracking information for a Job.  This holds common information about any type
 * of Job and provides getXXX methods to access the information
 *
 */
public class JobInfo extends Observable implements Serializable {
	/**
	 * Codes 0 to 4 are also indexes into stateStrings; codes from ERROR upward are named in
	 * setStatus's switch instead.
	 */
	public static final int NOT_RUNNING = 0;
	public static final int RUNNING = 1;
	public static final int FINISHED = 2;
	public static final int CANCELED = 3;
	public static final int REPLACED = 4;
	public static final int ERROR = 99;
	public static final int INVALID_HOST = 100;
	public static final int INVALID_SCANNER = 101;
	public static final int INVALID_PROCESSOR = 103;
	
	public static final String[] stateStrings 
		= {"Not Running", "Running", "Finished", "Canceled", "Replaced"};

	/**
	 * Running mean of job durations in milliseconds and the number of jobs in it, shared by every
	 * JobInfo and updated by setEndTime.
	 */
	public static long stAvgJobTime=0;
	public static long stNumOfJobsForAvg=0;

	public static final int PROCESS_RESPONSE = 1;
	public static final int CLEAR_HISTORY = 2;

	/** Keys of the details of who queued a job (class, method, description), and of their table in a job's parameters. */
	public static final String ORIGINATORCLASS = "originatorClass";
	public static final String ORIGINATORMETHOD = "originatorMethod";
	public static final String ORIGINATORDESCRIPTION = "originatorDescription";
	public static final String ORIGINATORDETAILS = "originatorDetails";

	private Response response=null;
	private Response request=null;
	String discoverRequest=null;
	private String resourceQueue;
	private Hashtable<String, String> originatorDetails;
	private String[] target=null;
	private String resourceId=null;
	private String requestId=null;
	private long startTime=0;
	private long endTime=0;
	private boolean successful=true;
	private JobInfo previousJob=null;
	private JobInfo nextJob=null;
    private JobInfo replacementJob=null;
	/**
	 * Shared counter behind id; getNextId pre-increments it under the class lock, so the first job
	 * gets 1 and each later one the next number.
	 */
	private static int jobNumber = 0;
	private int id;
	private int status=NOT_RUNNING;
    private int rc=-1;

	private static synchronized int getNextId()
	{
		return ++jobNumber;
	}

	public JobInfo()
	{
		super();
		id=getNextId();
	}

	public void setResponse(Response response)
	{
		this.response=response;
	}

	/**
	 * Codes below ERROR are looked up in stateStrings by index, so they must lie between 0 and 4.
	 * Higher codes are named by the switch, any unknown one is recorded as Unknown Status, and the
	 * name goes to the object tracker.
	 */
	public synchronized void setStatus(int status)
	{
		this.status=status;

		String str;
		if (status<ERROR)
			str=stateStrings[status];
		else 
		switch(status)
		{
			case ERROR:
				str="ERROR";
				break; 
			case INVALID_HOST:
				str="Invalid Host";
				break;	
			case INVALID_SCANNER:
				str="Invalid Scanner";
				break;
				
			case INVALID_PROCESSOR:
				str="Invalid Processor";
				break;				 
			default:
				str="Unknown Status";
		}
		ObjectTracker.append(this, "Status set to: "+str);
	}

	/**
	 * A successful finished job that has a next job reports that job's status, recursively, so a
	 * chain reads as finished only when its last job is; for example FINISHED here with nextJob
	 * RUNNING returns RUNNING.
	 */
	public synchronized int getStatus() {
		if (status == FINISHED && successful && nextJob != null)
			return nextJob.getStatus();
		return status;
	}

    /**
     * Records the successor before marking this job REPLACED, which toString relies on to print
     * the replacement's id.
     */
    public void replaceWith(JobInfo job) {
        replacementJob = job;
        setStatus(REPLACED);
        ObjectTracker.append(this, "replaced by "+job);
    }
    
    public JobInfo getReplacementJob() {
        return replacementJob;
    }

	/**
	 * Copies the descriptive fields but not request, response, originator details, return code or
	 * next job, and the target array is shared, not copied. Status is set to NOT_RUNNING, but
	 * setStartTime then sets it to RUNNING, so the copy starts as running with a fresh id and
	 * start time.
	 */
	public Object clone()
	{
		JobInfo job= new JobInfo();
		job.discoverRequest=discoverRequest;
		job.resourceQueue=resourceQueue;
		job.target=target;
		job.resourceId=resourceId;
		job.requestId=requestId;
		job.successful=successful;
		job.previousJob=previousJob;
		job.setStatus(NOT_RUNNING);
		job.nextJob=null;
		job.setStartTime(System.currentTimeMillis());
		return job;
	}

	public String getId()
	{
		return new Integer(id).toString();
	}

	/**
	 * A missing response is reported only by printing a stack trace to standard error; null is
	 * still returned to the caller.
	 */
	public Response getResponse()
	{
        if (response==null) {
            try
            {
                throw new Exception("Returning NULL response for job " + id);
            }
            catch (Exception e) {
                System.err.println("JOB " + this.toString());
                e.printStackTrace();
            }
        }

		if (response instanceof CIMEnumerationResponse && response.getData() instanceof CloseableIterator)
		{
			CloseableIterator<?> i = (CloseableIterator<?>)response.getData();
		}
		ObjectTracker.access(this, "getResponse");
		return response;
	}

	public void setOriginatorDetails(Hashtable<String, String> originatorDetails)
	{
		this.originatorDetails = originatorDetails;
	}

	public Hashtable<String, String> getOriginatorDetails()
	{
		return originatorDetails;
	}

	public void setResourceQueue(String resourceQueue)
	{
		this.resourceQueue=resourceQueue;
	}

	public String getResourceQueue()
	{
		return resourceQueue;
	}

	public void setTarget(String [] target)
	{
		this.target=target;
	}

	public String [] getTarget()
	{
		return target;
	}

	/**
	 * Setting a start time also marks the job RUNNING.
	 */
	public void setStartTime(long startTime)
	{
		this.startTime=startTime;
		setStatus(RUNNING);
	}

	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * Only the first end time is folded into the average; later calls just overwrite endTime. The
	 * old mean is turned back into a total, the new duration added and the sum divided by the new
	 * count with integer division: a mean of 100 over 3 jobs plus a 200 ms job gives (200+300)/4 =
	 * 125.
	 */
	public void setEndTime(long endTime)
	{
		if (this.endTime==0)
		{
			long duration=endTime-this.startTime;
			duration+=(stAvgJobTime*stNumOfJobsForAvg);
			stNumOfJobsForAvg++;
			stAvgJobTime=duration/stNumOfJobsForAvg;
		}
		this.endTime=endTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public String getResourceId()
	{
		return resourceId;
	}

	public void setResourceId(String resourceId)
	{
		this.resourceId=resourceId;
	}

	public boolean isSuccessful()
	{
		return successful;
	}

	public void setSuccessful(boolean successful)
	{
		this.successful=successful;
	}

	/**
	 * The finally block runs even if an observer throws, so the queue controller always hears of
	 * the completion and the predecessor chain is always released. request and response are
	 * cleared only on success, so a failed job keeps its data.
	 */
	public void complete(boolean successful) {
		try {
			setEndTime(System.currentTimeMillis());
			this.successful = successful;
			setStatus(FINISHED);
		    setChanged();
		    notifyObservers(this);
		}finally {
			ObjectTracker.append(this, "Complete");
			QueueController.getInstance().jobComplete(this);
			if ( successful ) {
				request = null;
				response = null;
			}
			if (previousJob != null) {
				previousJob.readComplete();
			}
		}
	}
	
	
	/**
	 * Marks the job finished and notifies observers like complete, but leaves the queue
	 * controller, tracker and held data untouched; that release is left to readComplete, which the
	 * response classes' close methods call.
	 */
	public void queryComplete(boolean successful) {
		setEndTime(System.currentTimeMillis());
		ObjectTracker.append(this, "queryComplete with Successful="+successful);

		this.successful = successful;
		setStatus(FINISHED);
	    setChanged();
	    notifyObservers(this);
	}
	
	/**
	 * Releases this job and, through previousJob, every earlier job in the chain, clearing each
	 * one's request and response; status is not changed.
	 */
	public void readComplete() {
		QueueController.getInstance().jobComplete(this);
		ObjectTracker.remove(this);
		request = null;
		response = null;
		if (previousJob != null) {
			previousJob.readComplete();
		}
	}

	/**
	 * @return Returns the discoverRequest.
	 */
	public String getDiscoverRequest() {
		return discoverRequest;
	}
	/**
	 * @param discoverRequest The discoverRequest to set.
	 */
	public void setDiscoverRequest(String discoverRequest) {
		this.discoverRequest = discoverRequest;
	}
	/**
	 * @return Returns the previousJob.
	 */
	public JobInfo getPreviousJob() {
		return previousJob;
	}
	/**
	 * @param info The previousJob to set.
	 */
	public void setPreviousJob(JobInfo info) {
		this.previousJob = info;
	}
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String string) {
		requestId = string;
	}

	/**
	 * An explicitly set request wins; otherwise the previous job's response serves as this job's
	 * input. With neither, a stack trace is printed and null returned.
	 */
	public Response getRequest() {
		if (request != null)
			return request;
		Response result = null;
		if (this.previousJob != null)
			result = this.previousJob.getResponse();
		if (result != null)
			return result;
		else {
	        try	{
	            throw new Exception("Returning NULL request for job " + id);
	        } catch (Exception e) {
	            System.err.println("JOB " + this.toString());
	            e.printStackTrace();
	        }
		}
		return null;
	}

	public void setRequest(Response response)
	{
		this.request = response;
	}

	/**
	 * Before an end time is set, Duration shows 0 minus the start time.
	 */
	public String toString() {
		return "JobInfo\n" +
			"   ID:"+ getId() + "\n" +
			"   DiscoverRequest:"+ getDiscoverRequest() + "\n" +
			"   Queue:"+ getResourceQueue() + "\n" +
			"   Resource:"+ getResourceId() + "\n" +
			"   Request:"+ getRequestId() + "\n" +
			"   Started at:"+ getStartTime() + "\n" +
			"   Duration:"+ (getEndTime() - getStartTime()) + "\n" +
			"   Successful:"+ isSuccessful() + 
            "\n    Return Code:"+rc+
			"\n    Status:" + (status >= 0 && status < stateStrings.length ? stateStrings[status] : String.valueOf(status))
			+ (status == REPLACED ? " by " + replacementJob.id : "");
	}
	public JobInfo getNextJob() {
		return nextJob;
	}
	/**
	 * Linking forward also sets the back link, so getRequest and readComplete on the next job
	 * reach this one.
	 */
	public void setNextJob(JobInfo info) {
		this.nextJob = info;
		if (info != null)
			info.setPreviousJob(this);
	}

    public void setReturnCode(int rc) {
        this.rc = rc;
    }
    public int getReturnCode() {
        return rc;
    }
}
