package com.ibm.tpc.vmmgr.scanner;

import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>TaskInvocationOperation</code> represents an operation that will trigger a <code>Task</code> and
 * will return the results of this <code>Task</code> after its completion. The operation will
 * return an {@link ObjectResultContainer} which contains an instance of 
 * a <code>com.vmware.vim25.TaskInfo</code> object as result.<br>
 * Waiting for the task completion can be controlled when defining the operation.
 * 
 * @see MethodInvocationOperation
 */
public class TaskInvocationOperation extends MethodInvocationOperation
{
    protected static final String CLASS_TASK = "Task";
    
    /**
     * Milliseconds between task state polls, so a running task is queried about five times per
     * second.
     */
    private static final int SLEEP_TIME = 200;
    
    protected List<PropertyFilterSpec> cPropertyFilterSpecs = null;
    /**
     * The local variable of the same name in performOperation shadows this field, so the field
     * itself is not set there.
     */
    protected ObjectResultContainer              mCont                = null;
    protected boolean            cWaitTillCompletion  = true;
    
    
    /**
     * This methods controls whether the operation waits for a completion or not
     * 
     * @return <code>true</code> indicates that the operation will wait for a completion of the
     *          task, <code>false</code> will make a return immediately. Default is <code>true</code>
     */
    public boolean isWaitTillCompletion()
    {
        return cWaitTillCompletion;
    }
    
    
    /**
     * This methods controls whether the operation waits for a completion or not
     * 
     * @param pWaitTillCompletion <code>true</code> indicates that the operation will wait for a completion of the
     *          task, <code>false</code> will make a return immediately. Default is <code>true</code>
     */
    public void setWaitTillCompletion(boolean pWaitTillCompletion)
    {
        this.cWaitTillCompletion = pWaitTillCompletion;
    }
    
	/**
	 * Performs a VI Client call. It will trigger the <code>Task</code> and, if waiting for completion
	 * is enabled, will block until the <code>Task</code> completes. The <code>TaskInfo</code> of the
	 * <code>Task</code> is placed into the result list. If the invocated method didn't
	 * create a <code>Task</code> as result, a <code>VIException</code> is thrown.
	 * 
	 * The operation will return an {@link ObjectResultContainer} which contains an instance of 
     * a <code>com.vmware.vim25.TaskInfo</code> object as result.
	 * 
	 * @param pClient The client to use
	 * 
	 * @throws VIException The VI Client failed with an exception
	 */
    public List performOperation(VIClientWrapperIf pClient) throws VIException
    {
        String        methodName  = "performOperation";
        List          mResultList = null;
        
        if (cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY,getClass().getName(),methodName);
        
        if (pClient != null)
        {
            if (cTraceLogger.isLogging())
                cTraceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName, 
                        "Performing taskMethod invocation methods {0}, start {1}, parameters: {2}", new Object[]{cMethodName, cStartObject, cParameters});
            
            // The superclass result is expected to hold an ObjectResultContainer at index 0; an
            // empty list would make get(0) throw.
            mResultList       = super.performOperation(pClient);
            
            ObjectResultContainer mCont = (ObjectResultContainer) mResultList.get(0); 
            
            // Only a managed object reference whose type is exactly "Task" is polled; any other
            // result, including null, ends in a VIException.
            if (mCont.getResult() instanceof ManagedObjectReference && ((ManagedObjectReference)mCont.getResult()).getType().equals(CLASS_TASK))
            {
                ManagedObjectReference mTask = (ManagedObjectReference) mCont.getResult();
                
                // Got the task
                // now we have to wait for the completion of the task
                TaskInfo mTaskInfo   = null;
                boolean  mIsRunning  = true;
                
                // The state is fetched at least once, even when waiting is disabled, so the
                // returned TaskInfo is never null on this path.
                do
                {
                    mTaskInfo = collectTaskInfo(mTask,pClient);
                    // Only QUEUED and RUNNING keep the loop going; any other state ends the polling.
                    mIsRunning = mTaskInfo.getState().equals(TaskInfoState.RUNNING) || mTaskInfo.getState().equals(TaskInfoState.QUEUED);
                    
                    if (mIsRunning)
                    {
                        try
                        {
                            Thread.sleep(SLEEP_TIME);
                        }
                        catch (InterruptedException bEx)
                        {
                            // An interrupt stops the wait and returns the last TaskInfo read,
                            // which may still show the task as running.
                            mIsRunning=false;
                            
                            if (cTraceLogger.isLogging())
                                cTraceLogger.text(IRecordType.TYPE_WARNING,getClass().getName(),methodName, 
                                        "Thread interrupted while waiting for task result for {0}", new Object[]{cMethodName});
                        }
                    }
                }
                while (mIsRunning && cWaitTillCompletion);
                
                // The method's result is replaced, so callers see only the TaskInfo container and
                // not the original task reference.
                mResultList.clear();
                mResultList.add(createContainerInstance(mTaskInfo));
            }
            else
            {
                String bMsg = "Method " + cMethodName + " did not return a Task managed object";
                
                if (cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName, 
                            "Method {0} did not return a Task managed object (start: {1}, params: {2})", new Object[]{cMethodName, cStartObject, cParameters});
                
                throw new VIException(bMsg);
            }
        }
        
        if (cTraceLogger.isLogging())
            cTraceLogger.exit(IRecordType.TYPE_ENTRY,getClass().getName(),methodName,mResultList);  
        
        return mResultList;
    }
    
    
	/**
	 * Collects the <code>TaskInfo</code> of the given task.
	 * 
	 * @param pTask   The task to collect as a <code>ManagedObjectReference</code>
	 * @param pClient The VI client to use for collecting
	 * 
	 * @return the <code>TaskInfo</code> object of the task
	 * 
	 * @throws VIException The TaskInfo could not be retrieved
	 */
	private TaskInfo collectTaskInfo(ManagedObjectReference pTask, VIClientWrapperIf pClient) throws VIException
	{
	    String methodName   = "collectTaskInfo";
	    
        if (cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY,getClass().getName(),methodName, pTask);
	    
	    TaskInfo            mTaskInfo = null;
	    List<PropertyFilterSpec> mSpecs    = buildPropertyFilterSpec(pTask);
	    List<ObjectContent> mContents = pClient.collectProperties(mSpecs);
	    
	    try
	    {
	        // Expects the first property of the first object content to be the TaskInfo; an empty
	        // result or a failed cast is turned into a VIException.
	        mTaskInfo = (TaskInfo) ((DynamicProperty) mContents.get(0).getPropSet().get(0)).getVal();
	    }
	    catch (Exception bEx)
	    {
	        String bMsg = "Failed to retrieve the TaskInfo. ";
            
            if (cTraceLogger.isLogging())
                cTraceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName, bMsg + pTask);
            
	        throw new VIException(bMsg);
	    }
	    
        if (cTraceLogger.isLogging())
            cTraceLogger.exit(IRecordType.TYPE_ENTRY,getClass().getName(),methodName, mTaskInfo);
	    
	    return mTaskInfo;
	}
	
	
	/**
	 * Creates a <code>PropertyFilterSpec</code> for a task.
	 * 
	 * @param pTask  The task to create the property filter spec for as a <code>ManagedObjectReference</code>
	 * 
	 * @return List of <code>PropertyFilterSpec</code>,never <code>null</code>
	 */
	private List<PropertyFilterSpec> buildPropertyFilterSpec(ManagedObjectReference pTask)
	{
	    // The spec is built once and cached, so later calls reuse the task passed the first time
	    // even if a different task is given.
	    if (cPropertyFilterSpecs == null)
	    {
    	    PropertyFilterSpec mPropFilterSpec = new PropertyFilterSpec();
    	    
    	    ObjectSpec mObjectSpec = new ObjectSpec();
    	    mObjectSpec.setObj(pTask);
    	    mPropFilterSpec.getObjectSet().add(mObjectSpec);
    	    
    	    PropertySpec mPropSpec = new PropertySpec();
    	    mPropSpec.setType(CLASS_TASK);
    	    // Asks only for the "info" property, which carries the TaskInfo read back in
    	    // collectTaskInfo.
    	    mPropSpec.getPathSet().add("info");
    	    mPropFilterSpec.getPropSet().add(mPropSpec);
    
    	    cPropertyFilterSpecs = new ArrayList<>();
    	    cPropertyFilterSpecs.add(mPropFilterSpec);
	    }
	    
	    return cPropertyFilterSpecs;
	}
}
