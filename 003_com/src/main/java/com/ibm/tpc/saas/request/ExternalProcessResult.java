package com.ibm.tpc.saas.request;

/**
 * Result of an external process, judged by its return code.
 *  
 */
public class ExternalProcessResult extends Result {

    private static final long serialVersionUID = 921317879175828214L;
    
    /**
     * Return code.
     */
    private int returnCode = Integer.MIN_VALUE;
    
    /**
     * This is used to determine whether this command is a success.
     */
    private int returnCodeIndicatingSuccess = 0;
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory, relative to the root of the EP, which contains the working files.
     * @param returnCode  return code.
     * @param returnCodeIndicatingSuccess  return code indicating success.
     */
    public ExternalProcessResult(int processID, String epRelativeWorkingDir, int returnCode, int returnCodeIndicatingSuccess) {
        // Success is decided once here by exact equality, for example 0 against 0 is true and 1
        // against 0 is false.
        super(processID, epRelativeWorkingDir, (returnCode == returnCodeIndicatingSuccess));
        this.returnCode = returnCode;
        this.returnCodeIndicatingSuccess = returnCodeIndicatingSuccess;
    }
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory which contains the working files.
     * @param returnCodeIndicatingSuccess  return code indicating success.
     * @param t  exception.
     */
    public ExternalProcessResult(int processID, String epRelativeWorkingDir, int returnCodeIndicatingSuccess, Throwable t) {
        // Without a return code the field stays Integer.MIN_VALUE, so isSuccess is false unless
        // the success code is itself Integer.MIN_VALUE.
        super(processID, epRelativeWorkingDir, t);
        this.returnCodeIndicatingSuccess = returnCodeIndicatingSuccess;
    }
    
    /**
     * Gets the return code.
     * 
     * @return  return code.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Indicates whether request was a success.
     * 
     * @return  true if the return code matches the one indicating success, false otherwise.
     */
    @Override
    public boolean isSuccess() {
        // Recomputes from the stored codes rather than reading the flag set in the superclass.
        return (returnCodeIndicatingSuccess == returnCode);
    }

}
