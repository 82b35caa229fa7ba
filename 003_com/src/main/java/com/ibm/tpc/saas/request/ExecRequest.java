package com.ibm.tpc.saas.request;

import java.util.Arrays;

/**
 * Request to execute a command, which behaves much like Runtime.exec().
 *  
 */
public class ExecRequest extends BaseRequest {

    private static final long serialVersionUID = -5113722233582446515L;
    
    /**
     * Command.
     */
    String[] command = null;
    
    /**
     * Return code.
     */
    int returnCodeIndicatingSuccess = 0;
    
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param command     command.
     * @param successRC   return code indicating success.
     */
    public ExecRequest(int processID, String[] command, int successRC) {
        super(processID, RequestType.EXEC);
        // The command array is stored as given, not cloned, so caller changes to it show through.
        this.command = command;
        // Success is judged later by an exact match against this code.
        this.returnCodeIndicatingSuccess = successRC;
    }
    
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param command     command.
     * @param successRC   return code indicating success.
     * @param priority    priority.
     */
    public ExecRequest(int processID, String[] command, int successRC, Priority priority) {
        super(processID, RequestType.EXEC, priority);
        this.command = command;
        this.returnCodeIndicatingSuccess = successRC;
    }

    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param command     command.
     * @param successRC   return code indicating success.
     * @param requestType  type of request.
     */
    protected ExecRequest(int processID, String[] command, int successRC, RequestType requestType) {
        super(processID, requestType);
        this.command = command;
        this.returnCodeIndicatingSuccess = successRC;
    }
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param command     command.
     * @param successRC   return code indicating success.
     * @param requestType  type of request.
     * @param priority    priority.
     */
    protected ExecRequest(int processID, String[] command, int successRC, RequestType requestType, Priority priority) {
        super(processID, requestType, priority);
        this.command = command;
        this.returnCodeIndicatingSuccess = successRC;
    }


    /**
     * Gets the command.
     * 
     * @return  array of Strings which defines the command.
     */
    public String[] getCommand() {
        return command;
    }

    /**
     * Gets return code indicating success.
     * 
     * @return  int
     */
    public int getReturnCodeIndicatingSuccess() {
        return returnCodeIndicatingSuccess;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toString(true);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.saas.request.BaseRequest#toString(boolean)
     */
    @Override
    public String toString(boolean header) {
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(getClass().getName()).append("[");
        }
        sb.append(super.toString(false));
        // A null command prints as "null" rather than failing.
        sb.append("command=").append(command != null ? Arrays.asList(command) : "null").append(", ");
        sb.append("returnCodeIndicatingSuccess=").append(returnCodeIndicatingSuccess).append(", ");
        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

}
