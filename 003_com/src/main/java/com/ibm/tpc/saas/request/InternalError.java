package com.ibm.tpc.saas.request;

/**
 * Internal Error.
 *  
 */
public enum InternalError {
    
    /**
     * The input of the task is invalid.
     */
    INVALID_INPUT,
    
    /**
     * The root of the EP could not be determined.
     */
    INVALID_EP_ROOT,
    
    /**
     * The input file could not be created.
     */
    CREATE_INPUT_FILE_FAILED,
    
    /**
     * The EP failed.
     */
    EP_FAILED,
    
    /**
     * The EP result files could not be read.
     */
    READ_EP_RESULT_FILES_FAILED,

    /**
     * The task waited too long before being executed.
     */
    EXPIRED,

    /**
     * The task's execution took too long.
     */
    TIMEOUT,
    
    /**
     * The result of the task could not be retrieved.
     */
    REQUEST_NOT_RETRIEVED,

    /**
     * The task was cancelled in the collector.
     */
    CANCELLED_IN_COLLECTOR,

    /**
     * A file that the task needs was not found.
     */
    FILE_NOT_FOUND,

    /**
     * The collector has too little disk space for the task.
     */
    INSUFFICIENT_SPACE;
}
