package com.ibm.collector;

import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.ServiceToolResult;

import java.io.IOException;
import java.sql.SQLException;

/**
 * This interface is the contract for running work on the collector. Managed calls take a
 * CollectorTask and may throw IOException or SQLException. synchronousTaskRequest issues a task
 * and obtains its result in one call, while issueTaskRequest returns without waiting. A caller
 * then uses waitOnTask, bounded by timeoutMs, or getTaskResult, both keyed by the task's
 * processId. Unmanaged calls take a BaseRequest, bypass the collector service's management and
 * declare no checked exceptions. The synchronous forms receive the processId from the caller, and
 * each unmanaged form has an overload without a relative working directory.
 */
public interface ICollectorTaskMgmt
{
    /**
     * Gets the IP address for the provided host name.
     * 
     * @param hostname
     * @return the IP address
     */
    public String resolveIP(String hostname);

    /**
     * Runs a collector service tool.
     * 
     * @param toolName
     *            the name of the service tool to run
     * @return the result of running the service tool
     */
    public ServiceToolResult runCollectorServiceTool(String toolName);

    /**
     * Issues a task to the collector and obtains a result for that task.
     * 
     * @param task
     *            the {@link CollectorTask} to run
     * @return the result of the task
     * @throws IOException
     * @throws SQLException
     */
    public Result synchronousTaskRequest(CollectorTask task) throws IOException, SQLException;

    /**
     * Issues a task to the collector without waiting for it to finish. Callers may follow up by
     * waiting for the task results.
     * 
     * @param task
     *            the {@link CollectorTask}
     * @return the result of issuing the task
     * @throws IOException
     * @throws SQLException
     */
    public Result issueTaskRequest(CollectorTask task) throws IOException, SQLException;

    /**
     * Waits for a {@link Result} for this process to become available.
     * 
     * @param processId
     *            the processId
     * @param timeoutMs
     *            a timeout in milliseconds for this wait
     * @return the result of the task
     */
    public Result waitOnTask(int processId, int timeoutMs);

    /**
     * Gets the result of the task with the given processId.
     * 
     * @param processId
     *            the process ID used
     * @return the result for the task
     */
    public Result getTaskResult(int processId);

    /**
     * Issue a task unmanaged by the collector service, and return its result.
     * 
     * @param taskRequest
     *            the taskRequest
     * @param processId
     *            the processId to use
     * @param relativeWorkingDirectory
     *            a relative working directory to run the EP in
     * @return the result of request execution
     */
    public Result issueUnmanagedSynchronousRequest(BaseRequest taskRequest, int processId,
        String relativeWorkingDirectory);

    /**
     * Same as {@link #issueUnmanagedSynchronousRequest(BaseRequest, int, String)} without a
     * relative working directory.
     * 
     * @param taskRequest
     *            the task request to run
     * @param processId
     *            the processId to use
     * @return the result of request execution
     */
    public Result issueUnmanagedSynchronousRequest(BaseRequest taskRequest, int processId);

    /**
     * Issue a task asynchronously, unmanaged by the collector service.
     * 
     * @param taskRequest
     *            the taskRequest
     * @param relativeWorkingDirectory
     *            a relative working directory to run the EP in
     */
    public void issueUnmanagedRequest(BaseRequest taskRequest, String relativeWorkingDirectory);

    /**
     * Same as {@link #issueUnmanagedRequest(BaseRequest, String)} without a relative working
     * directory.
     * 
     * @param taskRequest
     *            the taskRequest
     * 
     */
    public void issueUnmanagedRequest(BaseRequest taskRequest);
}
