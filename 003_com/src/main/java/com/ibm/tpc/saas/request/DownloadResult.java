package com.ibm.tpc.saas.request;

/**
 * Result of a download into the EP root: the path of the downloaded file.
 */
public class DownloadResult extends Result {

    private static final long serialVersionUID = 2843021746389157733L;

    private String filePath = null;

    /**
     * filePath is set only here, and independently of wasSuccess.
     */
    public DownloadResult(int processID, String epRelativeWorkingDir, boolean wasSuccess, String filePath) {
        super(processID, epRelativeWorkingDir, wasSuccess);
        this.filePath = filePath;
    }

    /**
     * The error constructors leave filePath null.
     */
    public DownloadResult(int processID, String epRelativeWorkingDir, Throwable t) {
        super(processID, epRelativeWorkingDir, t);
    }

    public DownloadResult(int processID, String epRelativeWorkingDir, InternalError internalError) {
        super(processID, epRelativeWorkingDir, internalError);
    }

    @Override
    public String toString() {
        return "DownloadResult[" + super.toString() + ", filePath=" + filePath + "]";
    }
}
