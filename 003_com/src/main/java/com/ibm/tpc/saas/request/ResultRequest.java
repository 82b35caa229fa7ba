package com.ibm.tpc.saas.request;

import com.ibm.collector.CollectorIdentification;

/**
 * Request to get the results of a previously executed request.
 *  
 */
public class ResultRequest extends BaseRequest {

    private static final long serialVersionUID = 4284218752997683527L;
    
    /**
     * Result.
     */
    private Result result = null;

  	private CollectorIdentification collectorIdentification = null;

    /**
     * Constructor.
     */
    public ResultRequest() {
    }
    
    /** 
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param result     result.
     * @param collectorIdentification  identification of the collector.
     */
    public ResultRequest(int processID, Result result, CollectorIdentification collectorIdentification) {
        // A result request carries another request's outcome, tagged with the same process ID.
        super(processID, RequestType.RESULT);
        this.result = result;
        this.collectorIdentification = collectorIdentification;
    }
    
    /**
     * Gets the result.
     * 
     * @return  result.
     */
    public Result getResult() {
        return result;
    }
    
    /**
     * Sets the result.
     * 
     * @param result  result.
     */
    public void setResult(Result result) {
        this.result = result;
    }

    public CollectorIdentification getCollectorIdentification() {
		return collectorIdentification;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Built by hand rather than through the base toString(boolean), so this format is
        // independent of the parent's; a missing collector prints an empty name.
        return "ResultRequest[" + 
                "processID=" + super.getProcessID() + ", " + 
                "requestType=" + super.getRequestType() + ", " + 
                "result=" + result + ", " + 
                "collectorId= " + ((collectorIdentification != null) ? collectorIdentification.getIdentificationName() : "") +
                "]";
    }

}
