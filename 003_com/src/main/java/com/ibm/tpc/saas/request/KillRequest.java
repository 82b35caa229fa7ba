package com.ibm.tpc.saas.request;

/**
 * Request to cancel a process.
 *  
 */
public class KillRequest extends BaseRequest {

    private static final long serialVersionUID = -6158260082362131901L;
    
    /**
     * Process ID to kill.
     */
    int processIdToKill = 0;
    
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param processIdToKill  process ID to kill.
     */
    public KillRequest(int processID, int processIdToKill) {
        super(processID, RequestType.KILL);
        // This is the target process ID; the ID passed to the superclass identifies the kill
        // request itself.
        this.processIdToKill = processIdToKill;
    }

    /**
     * Gets the process ID to kill.
     * 
     * @return  process ID.
     */
    public int getProcessIdToKill() {
        return processIdToKill;
    }

}
