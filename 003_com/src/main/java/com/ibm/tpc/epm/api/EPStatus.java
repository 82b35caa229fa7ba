/*
 * Mutable, serializable snapshot of an external process's state: a Status value, a progress count,
 * a maximum step and the process exit value. The constructors fill one, two or all four fields and
 * leave the others at 0, and a copy constructor duplicates another status. equals and hashCode use
 * all four fields together. isStopped sorts the Status values into final and non-final ones.
 */
package com.ibm.tpc.epm.api;

import java.io.Serializable;

public class EPStatus implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    public enum Status {

        NEW, INITIALIZED, QUEUED, RUNNING, SUCCESS, WARNING, FAILED, TERMINATED, 
        CANCELLING, CANCELLED_ON_TIMEOUT, CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT, CANCELLED_BY_USER
    }
    
    /**
     * Aliases of the enum values, so callers can write EPStatus.NEW as well as
     * EPStatus.Status.NEW; both name the same constant.
     */
    public static final Status NEW = Status.NEW;
    public static final Status INITIALIZED = Status.INITIALIZED;
    public static final Status QUEUED = Status.QUEUED;
    public static final Status RUNNING = Status.RUNNING;
    public static final Status SUCCESS = Status.SUCCESS;
    public static final Status WARNING = Status.WARNING;
    public static final Status FAILED = Status.FAILED;
    public static final Status TERMINATED = Status.TERMINATED;
    public static final Status CANCELLING = Status.CANCELLING;
    public static final Status CANCELLED_ON_TIMEOUT = Status.CANCELLED_ON_TIMEOUT;
    public static final Status CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT = Status.CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT;
    public static final Status CANCELLED_BY_USER = Status.CANCELLED_BY_USER;
    
    /**
     * Fixed progress codes: the success code is the largest int and the others are negative, so
     * none of them equals the default progress of 0.
     */
    public static int PROGRESS_SUCCESS = Integer.MAX_VALUE;
    public static final int PROGRESS_ERROR = -1;
    public static final int PROGRESS_FAILED_TO_START = -99999;
    public static final int PROGRESS_TIMEOUT = -99998;
    public static final int PROGRESS_COLLECTOR_QUEUE_TIMEOUT = -99997;
    public static final int PROGRESS_WARNING = -100000;

    /**
     * Defaults for fields a constructor does not set; e.g. new EPStatus(RUNNING, 3) has progress 0
     * and maxstep 0.
     */
    private Status status = EPStatus.NEW;
    private int progress = 0;
    private int maxstep = 0;
    private int processExitValue = 0;

    public EPStatus(Status status) {
        this.status = status;
    }

    public EPStatus(Status status, int processExitValue) {
        this.status = status;
        this.processExitValue = processExitValue;
    }

    public EPStatus(Status status, int progress, int maxstep, int processExitValue) {
        this.status = status;
        this.progress = progress;
        this.maxstep = maxstep;
        this.processExitValue = processExitValue;
    }

    /**
     * Copies the four fields through the getters; a null argument throws NullPointerException.
     */
    public EPStatus(EPStatus eps) {
        this.status = eps.getStatus();
        this.progress = eps.getProgress();
        this.maxstep = eps.getMaxstep();
        this.processExitValue = eps.getProcessExitValue();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxstep() {
        return maxstep;
    }

    public void setMaxstep(int maxstep) {
        this.maxstep = maxstep;
    }

    public int getProcessExitValue() {
        return processExitValue;
    }

    public void setProcessExitValue(int processExitValue) {
        this.processExitValue = processExitValue;
    }

    @Override
    public boolean equals(Object anotherEPStatus) {
        // Equal only to another EPStatus, subclasses included, with the same status, progress,
        // maxstep and exit value; enum values compare by identity.
        return (anotherEPStatus != null && (anotherEPStatus instanceof EPStatus) && status == ((EPStatus) anotherEPStatus).getStatus()
                && progress == ((EPStatus) anotherEPStatus).getProgress() && maxstep == ((EPStatus) anotherEPStatus).getMaxstep() && processExitValue == ((EPStatus) anotherEPStatus)
                    .getProcessExitValue());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes the same four fields as equals with the factor 31, so equal statuses hash alike; a
        // null status adds 0 instead of calling hashCode on it.
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        result = prime * result + progress;
        result = prime * result + maxstep;
        result = prime * result + processExitValue;
        return result;
    }

    @Override
    public String toString() {
        return "EPStatus(status=" + status + ", progress=" + progress + ", maxstep=" + maxstep + ", processExitValue=" + processExitValue + ")";
    }
    
    /**
     * True for final states only. QUEUED, RUNNING and CANCELLING all report false here; a null
     * status throws NullPointerException from the switch.
     */
    public boolean isStopped(){
        boolean ret = false;
        switch(status){
	    case CANCELLED_BY_USER:
	    case CANCELLED_ON_TIMEOUT:
	    case CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT:
            case SUCCESS:
            case WARNING:
            case FAILED:
            case TERMINATED:
                ret = true;
                break;
            // NEW and INITIALIZED also land here and report false.
            default:
                ret = false;
            
        }
        return ret;
    }
}
