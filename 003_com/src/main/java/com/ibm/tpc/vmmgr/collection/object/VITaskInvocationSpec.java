package com.ibm.tpc.vmmgr.collection.object;

/**
 * Encapsulates VITaskInvocationSpec related information
 */
public class VITaskInvocationSpec extends VIMethodInvocationSpec
{
    /**
     * whether to wait until the invoked task is finished
     */
    protected boolean   cWaitUntilTaskIsFinished = true;
    
    /**
     * whether to wait until the invoked task is finished
     */
    public boolean isWaitUntilTaskIsFinished()
    {
        // This defaults to true, so an invocation waits for the task to finish unless
        // setWaitUntilTaskIsFinished(false) is called.
        return this.cWaitUntilTaskIsFinished;
    }
    
    /**
     * whether to wait until the invoked task is finished
     */
    public void setWaitUntilTaskIsFinished(boolean pWaitUntilTaskIsFinished)
    {
        this.cWaitUntilTaskIsFinished = pWaitUntilTaskIsFinished;
    }
    
    /**
     * Formats all attribute values to a string
     *
     * @return formatted string
     */
    public String toString()
    {
        // This output is the same as the parent's toString. The wait flag is not included, so two
        // specs that differ only in that flag print alike.
        StringBuffer mBuffer = new StringBuffer(this.getClass().getName());
        mBuffer.append("StartRef: ").append(this.cStartReference);
        mBuffer.append("Method: ").append(this.CMethodName);
        mBuffer.append("Params: ").append(this.cParameters);
        String mMessage = mBuffer.toString();
        return mMessage;
    }
} // VITaskInvocationSpec
