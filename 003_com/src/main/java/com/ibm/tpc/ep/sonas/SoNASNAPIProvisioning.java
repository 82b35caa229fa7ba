/*
 * Runs a numbered batch of provisioning tasks against a remote storage cluster and reports on each
 * one. run() opens an RXAAdapter connection and a SoNASProvider, then doProvisioning() walks tasks
 * 1..taskCount. For each task, runCommand() builds the command for the task's operation and
 * executes it, and doPostProcessing() dispatches by operation to re-list the affected resources
 * and print matching property blocks to the output stream. Per-task results collect in
 * sonasSubResults in task order, from the commands and from the failure handlers here. When a task
 * fails, it and every later task get failure entries, and the whole list is written to the sub-job
 * results file.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants.NapiOperation;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.commands.SONASCliCommand;
import com.ibm.tpc.ep.sonas.commands.SONASCommandFactory;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.ep.sonas.data.SONASCacheData;
import com.ibm.tpc.ep.sonas.data.SONASCacheNodeData;
import com.ibm.tpc.ep.sonas.data.SONASCacheSourceData;
import com.ibm.tpc.ep.sonas.data.SONASExportData;
import com.ibm.tpc.ep.sonas.data.SONASFilesetData;
import com.ibm.tpc.ep.sonas.data.SONASFilesystemData;
import com.ibm.tpc.ep.sonas.data.SONASQuotaData;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

/**
 * parseArgs must run before the task loop, because taskCount and the connection settings come from
 * cProperties. The provider set in run() is used by every post-processing method through
 * getProvider().
 */
public class SoNASNAPIProvisioning extends SoNASNAPI {

	/**
	 * Holds the number of tasks to run, read from task_total_count in parseArgs. It stays -1 until
	 * then. A value of zero or less makes the task loop run no times and leaves nothing to mark as
	 * failed.
	 */
	private int taskCount = -1;

	/**
	 * Holds one entry per task, in task order, so entry k-1 belongs to task k. doProvisioning
	 * relies on this when it takes size()+1 as the index of the failing task. Anything that adds
	 * or skips an entry out of order shifts every later result.
	 */
	protected ArrayList<SoNASSubResult> sonasSubResults = new ArrayList<SoNASSubResult>();
	/**
	 * Called by the External Process Framework (EPF) to start the External Process Handler.
	 */
	@Override
	public void run() throws EPHdlrRunException {
		String methodName = "run()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		try {
			// Status 0 marks the start. The later values follow a fixed scheme: Integer.MAX_VALUE
			// for success, -100 for connection failure, -101 for handler or command failure, and
			// -1 for anything else.
			updateStatus(0);
			parseArgs(cProperties);
			// The protocol, address, credentials, certificate and timeout fields used here are
			// only meaningful after parseArgs has run, which is why it comes first.
			setDeviceConnection(new RXAAdapter(protocol, sonasIP, sonasIP, userName, password, certFile, passPhrase, timeout, true, "UTF-8", loggerAndTracer));

			// Connect to remote device
			int connectionCode = getDeviceConnection().connect();
			// A non-zero connect code is not thrown. It is logged with message HWNEP0111E and
			// becomes status -100, the same status a thrown NAPIConnectionException gets.
			if (connectionCode == 0) {
				// set the provider
				setProvider(new SoNASProvider(this.getDeviceConnection(), sonasIP, cTraceLogger, cMsgLogger));
				
				doProvisioning();
				
				// Reached only when every task ran without throwing. A failing task skips this
				// line, and the catch blocks below set the failure status instead.
				updateStatus(Integer.MAX_VALUE);
			} else {
				cTraceLogger.text(Level.ERROR, this, methodName, String.valueOf(connectionCode));
				cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", Integer.valueOf(connectionCode));
				updateStatus(-100);
			}
		} catch (NAPIConnectionException e) {
			// The catch order matters: the specific exception types are tested before Exception
			// and Throwable, so each maps to its own status. No exception from the try block
			// leaves run() as an exception.
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", Short
					.valueOf(e.getRc()));
			updateStatus(-100);
		} catch (EPHdlrRunException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
			updateStatus(-101);
		} catch (CommandFailedException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			updateStatus(-101);
		} catch (Exception e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			updateStatus(-1);
		} catch (Throwable t) {
			cTraceLogger.exception(Level.ERROR, this, methodName, t);
			updateStatus(-1);
		} finally {
			// The provider is shut down before the connection it wraps is closed. Both null checks
			// cover the case where connecting failed before the provider was ever set.
			if (getProvider() != null) {
				getProvider().shutdown();
			}
			
			if (getDeviceConnection() != null) {
				getDeviceConnection().disconnect();
			}
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	/**
	 * Cleans up through the superclass.
	 */
	@Override
	public void cleanup() {
		String methodName = "cleanup()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		super.cleanup();
		
        cTraceLogger.exit(Level.INFO, this, methodName);
    }
	
	/**
	 * Runs all tasks, writes their output and records the sub job results.
	 * 
	 * @throws NAPIConnectionException 
	 * @throws EPHdlrRunException
	 * @throws CommandFailedException 
	 * @throws Exception 
	 */
	private void doProvisioning() throws NAPIConnectionException, EPHdlrRunException, CommandFailedException, Exception {
		String methodName = "doProvisioning()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		long startTime = System.currentTimeMillis();
		// Wraps cOutputStream in a buffer with UTF-8 encoding. Closing this writer in the finally
		// block also closes cOutputStream, so nothing can write to that stream afterwards.
		PrintWriter outWriter = new PrintWriter(new OutputStreamWriter(
				new BufferedOutputStream(cOutputStream), "UTF8"));
		// The metadata is written before any task output, so it heads the report even when the
		// first task fails.
		writeMetadata(outWriter);
		
		try {
			// Tasks are numbered from 1, matching the indexed DEVICE_TASK properties read by
			// getNapiOperation.
			for (int i = 1; i <= taskCount; i++) {
				NapiOperation napiOp = getNapiOperation(i);
				cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
						"Converted operation is:" + napiOp);

				// A throw here stops the loop. Later tasks are never executed, and the finally
				// block below marks them as failed.
				runCommand(outWriter,i, napiOp);

				// update subjob status after each operation
				updateStepStatus(i);
			}
			long endTime = System.currentTimeMillis();
			cTraceLogger.text(Level.INFO, this, methodName,
					"collectData() start time = " + new Date(startTime));
			cTraceLogger.text(Level.INFO, this, methodName,
					"collectData() end time = " + new Date(endTime));
			// The explicit flush is only on the success path. On failure, the close in the finally
			// block still flushes whatever was already written.
			outWriter.flush();

		}catch(CommandFailedException e){
			// Only RemoteCommandExecutionException carries the command, return code and summary
			// message, so only it gets a detailed failure entry. Example: with taskCount 4 and two
			// entries recorded, task 3 is marked with the exception details. The size check keeps
			// the list from growing past taskCount.
			if (sonasSubResults.size() < taskCount && e instanceof RemoteCommandExecutionException) {
				RemoteCommandExecutionException sonasCmdException = (RemoteCommandExecutionException)e;
				updateFailedSubresults(sonasSubResults.size()+1, sonasCmdException); // mark the failed subresult								
			}
			// Rethrown so that run() sets status -101, but only after the finally block has
			// written the results file.
			throw e;
		}finally{
			try {
				// Runs on success and failure alike. Continuing the example, task 4 gets a plain
				// failure entry (result -1, no command, return code Integer.MIN_VALUE), so the
				// results file lists an entry for each task.
				if (sonasSubResults.size() < taskCount) {
					for (int i = sonasSubResults.size()+1; i <= taskCount; i++) {
						updateFailedSubresults(i); // mark those subresults after the failing one 							
					}					
				}
				// Kept in its own try so that a failure here is only traced. It does not replace
				// an exception already propagating from the task loop.
				updateSubJobResultStatus(cSubResultsFilename, sonasSubResults);
			} catch (Exception e) {
				cTraceLogger.exception(Level.ERROR, this, methodName, e);
			}
			try {
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (Exception e) {
				cTraceLogger.exception(Level.ERROR, this, methodName, e);
			}
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * Reads the required DEVICE_TASK property for the given task index and converts the string to
	 * an operation through NapiUtilities. updateFailedSubresults calls this again, so both paths
	 * see the same operation for an index.
	 */
	private NapiOperation getNapiOperation(int taskIndex) throws EPHdlrRunException {
		String strTask = NapiUtilities.retrieveRequiredProperty("DEVICE_TASK", cProperties, taskIndex);
		NapiOperation napiOp = NapiUtilities.convertToNapiOp(strTask);
		return napiOp;
	}
	
	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		String methodName = "parseArgs";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// The superclass parses its own arguments first; only task_total_count is added here.
		super.parseArgs(properties);
				
		// the rest of the required parameters for this implementation
		String taskCountKey = "task_total_count";
		String strTaskCount = NapiUtilities.retrieveRequiredProperty(taskCountKey, properties, -1);
		if (strTaskCount == null) {
			throw new EPHdlrRunException("The taskCount read from property key " +
					taskCountKey + " is null");
		}
		int count = -1;
		// A non-numeric value such as "four" makes Integer.valueOf throw, which is rethrown as
		// EPHdlrRunException naming the key and the value. Negative numbers are accepted and make
		// the task loop run no times.
		try {
			count = Integer.valueOf(strTaskCount);
			setTaskCount(count);
		} catch (Exception e) {
			throw new EPHdlrRunException("The value, " + strTaskCount +
					", associated with the required property key " +
					taskCountKey + " is not a valid integer.");
		}
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	private void runCommand(PrintWriter outWriter, int taskNumber, NapiOperation napiOp)
		throws EPHdlrRunException, CommandFailedException, NAPIConnectionException, Exception{
		String methodName = "runCommand(PrintWriter outWriter, int taskNumber)";

		cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {
				Integer.valueOf(taskNumber) });

		// The factory maps the operation to a command object. The command gets the loggers, the
		// provider and the shared result list before it parses its inputs.
		SONASCliCommand cmd = SONASCommandFactory.getCommand(napiOp);
		cmd.setTraceLogger(cTraceLogger);
		cmd.setMsgLogger(cMsgLogger);
		cmd.setSONASProvider(getProvider());
		cmd.setSubResultList(sonasSubResults);

		// The command reads its own indexed task properties for this task number. The same
		// parameter object is then passed to post-processing, which casts it to the data type of
		// the operation's group.
		INapiData param = cmd.parseInputParameter(cProperties, taskNumber);
		
		cmd.setParameter(param);

		//execute command and all its post processing here
		String executeOut = null;
		
		try {
			executeOut = cmd.execute();
		} catch (RemoteCommandExecutionException sonasCmdException) {
			// The summary message is logged only when both the message and its id exist. The
			// exception is then rethrown unchanged, so doProvisioning can record it as the failed
			// task.
			if (sonasCmdException.getSummaryMsg() != null && sonasCmdException.getSummaryMsg().getMsgId() != null) {
				cMsgLogger.message(Level.ERROR, this, methodName, sonasCmdException.getSummaryMsg().getMsgId(), sonasCmdException.getSummaryMsg().getMsgInserts());
			}
			throw sonasCmdException;
		}
		
		// The provider flag is set before any re-listing of resources and is not cleared in this
		// method.
		SoNASProvider.inPostProcessing.set(true);
		doPostProcessing(outWriter, param, napiOp, executeOut);
		// Called only after post-processing returns. If post-processing throws, this call is
		// skipped for the task.
		cmd.setResultStatus();
		
		cTraceLogger.exit(Level.INFO, this, methodName, new Object[] {
				Integer.valueOf(taskNumber) });
	}

	
	/**
	 * post processing for all types of commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 * @throws EPHdlrRunException 
	 * @throws Exception 
	 */
	public void doPostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException, EPHdlrRunException, Exception {
		String methodName = "doPostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// Each group of operations goes to the handler that casts param to its own data type.
		// QUOTA_CHECK, CACHE_CONTROL and PREPOP_LIST write nothing here, and PREPOP_RUN writes
		// only a blank line and the raw output. An operation outside these cases throws
		// IllegalArgumentException, which run() turns into status -1.
		switch (napiOp) {
		case EXPORT_CREATE:
		case EXPORT_CHANGE:
		case EXPORT_REMOVE:
			doExportPostProcessing(outWriter, param, napiOp, output);
			break;
		case QUOTA_SET:
			doQuotaPostProcessing(outWriter, param, napiOp, output);
			break;
		case QUOTA_CHECK:	//no post-processing for quota check
		case CACHE_CONTROL: //no post-processing for cache control
		case PREPOP_LIST:
			break;				
		case FILESET_CREATE:
		case FILESET_MODIFY:
		case FILESET_REMOVE:
		case FILESET_LINK:
		case FILESET_UNLINK:
			doFilesetPostProcessing(outWriter, param, napiOp, output);
			break;
		case FILESYSTEM_CREATE:
		case FILESYSTEM_CHANGE:
		case FILESYSTEM_MOUNT:
		case FILESYSTEM_UNMOUNT:
		case FILESYSTEM_REMOVE:				
			doFilesystemPostProcessing(outWriter, param, napiOp, output);
			break;
		case CACHESOURCE_CREATE:
		case CACHESOURCE_MODIFY:
		case CACHESOURCE_REMOVE:				
			doCachesourcePostProcessing(outWriter, param, napiOp, output);
			break;
		case CACHE_CREATE:
		case CACHE_MODIFY:
		case CACHE_REMOVE:				
			doCachePostProcessing(outWriter, param, napiOp, output);
			break;
		case CACHENODE_CREATE:
		case CACHENODE_REMOVE:				
			doCachenodePostProcessing(outWriter, param, napiOp, output);
			break;		
		case PREPOP_RUN:
			outWriter.println();
			outWriter.println(output);
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * post processing for export related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 */
	public void doExportPostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException {
		String methodName = "doExportPostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// This cast relies on the dispatch in doPostProcessing. Passing another data type throws
		// ClassCastException.
		SONASExportData exportData = (SONASExportData) param;
		//get command output
		switch (napiOp) {
		case EXPORT_CREATE:
			{
				outWriter.println();
				outWriter.println(output);
				
				// After a create or change, the export list is fetched again, and only entries
				// whose Name equals the requested export name are printed. The report therefore
				// carries just the affected export, not the whole list.
				ArrayList<Field[]> newexports = SoNASCLIOutputParser.parseFields(getProvider()
						.getExportOutput(exportData.getClusterName(),
								refresh, napiOp.getOpName()));
				printResource(outWriter, newexports, "export protocol", getProvider().getLsexportCommand(),
						exportData.getClusterKey(), "Name", exportData.getName());
			}
			break;
		case EXPORT_CHANGE:
			{
				outWriter.println();
				outWriter.println(output);
				
				ArrayList<Field[]> exports = SoNASCLIOutputParser.parseFields(getProvider()
						.getExportOutput(exportData.getClusterName(),
								refresh, napiOp.getOpName()));	
				printResource(outWriter, exports, "export protocol", getProvider().getLsexportCommand(),
						exportData.getClusterKey(), "Name", exportData.getName());
			}
			break;
		// A removal prints only the command output; no listing is made for the removed export.
		case EXPORT_REMOVE:
			outWriter.println();
			outWriter.println(output);
			
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	
	/**
	 * post processing for quota related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 */
	public void doQuotaPostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException {
		String methodName = "doQuotaPostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASQuotaData quotaData = (SONASQuotaData) param;
		
		outWriter.println();
		outWriter.println(output);
		//filter the quota data by the device names and types to make sure do not return extra quota data
		String typeStr = null;
		// Turns the numeric quota type into the one-letter code used in the listing: user U, group
		// G, fileset F. Any other value leaves typeStr null, so no entry passes the Type filter
		// below.
		short type = quotaData.getType();
		if (type == SoNASProvider.QUOTA_TYPE_USER) {
			typeStr = "U";
		} else if (type == SoNASProvider.QUOTA_TYPE_GROUP) {
			typeStr = "G";
		} else if (type == SoNASProvider.QUOTA_TYPE_FILESET) {
			typeStr = "F";
		}			
		// Lists every quota of the filesystem, then keeps only entries that match both Name and
		// Type, because the same name can appear with several types.
		ArrayList<Field[]> quotas = SoNASCLIOutputParser
		.parseFields(getProvider().getQuotaForFilesystemOutput(
				quotaData.getClusterName(), quotaData.getFilesystem(), refresh, napiOp.getOpName()));
		
		printResource(outWriter, quotas, quotaData.getClusterKey(), "quota", getProvider().getLsquotaCommand(),
				"Name", quotaData.getName(), "Type", typeStr); 
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	
	protected void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}
	
	/**
	 * store the failed subresult with the given information
	 * 
	 * @param taskIndex
	 * @throws EPHdlrRunException
	 */
	private void updateFailedSubresults(int taskIndex)
			throws EPHdlrRunException {

		// Marks a task that never ran, or failed without details. It records result -1, no
		// command, return code Integer.MIN_VALUE, and no stderr or message.
		updateFailedSubresults(taskIndex, -1, null, Integer.MIN_VALUE,
				null, null);
	}	

	/**
	 * remember sub job results
	 * @param taskIndex the task number of subjob
	 * @param subResult sub job result
	 * @param failedCmd the failed command
	 * @param failedCmd_RC the return code of the failing command
	 * @param failedCmd_SysOut the standard error message from the failing command
	 * @param failedCmd_summaryMsg the summary message of the failing command
	 */
	private void updateFailedSubresults(int taskIndex, int subResult, String failedCmd,
			int failedCmd_RC, String failedCmd_SysOut, TPCMessage failedCmd_summaryMsg) throws EPHdlrRunException {

		SoNASSubResult sonasSubResult = null;

		// The operation is read again from the task properties, so the result name is built from
		// that operation's own property keys.
		NapiOperation napiOp = getNapiOperation(taskIndex);
		// Each case joins its identifying properties with '+', most specific first. Example:
		// export exp1 on cluster key c1 gives exp1+c1; fileset fs_a in filesystem gpfs0 on c1
		// gives fs_a+gpfs0+c1.
		String clusterKey = "";
		String filesystemKey = "";
		
		String exportName;
		String exportKey;
		String filesystemName;
		String filesetName;
		String filesetKey;
		String cachesourceName;
		String cachesourceKey;
		String cacheName;
		String cacheKey;
		String cachenodeName;
		String cachenodeKey;
		
		// Every case below appends exactly one entry, which keeps the list aligned with task
		// numbers.
		switch (napiOp) {
		case EXPORT_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_export_cluster_key", cProperties, taskIndex);
			exportName = NapiUtilities.retrieveOptionalProperty("task_create_export_name", cProperties, taskIndex);
			exportKey = exportName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(exportKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case EXPORT_CHANGE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_change_export_cluster_key", cProperties, taskIndex);
			exportName = NapiUtilities.retrieveOptionalProperty("task_change_export_name", cProperties, taskIndex);
			exportKey = exportName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(exportKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case EXPORT_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_export_cluster_key", cProperties, taskIndex);
			exportName = NapiUtilities.retrieveOptionalProperty("task_remove_export_name", cProperties, taskIndex);
			exportKey = exportName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(exportKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case QUOTA_SET:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_set_quota_cluster_key", cProperties, taskIndex);
			String quotaName = NapiUtilities.retrieveOptionalProperty("task_set_quota_name", cProperties, taskIndex);
			String quotaType = NapiUtilities.retrieveOptionalProperty("task_set_quota_type", cProperties, taskIndex);
			String filesystemId = NapiUtilities.retrieveOptionalProperty("task_set_quota_filesystem_id", cProperties, taskIndex);
			// The subsystem key is the part of the cluster key after the first '+'. Example: c1+55
			// gives 55. With no '+', indexOf returns -1, so substring(0) keeps the whole key.
			String subsystemKey = clusterKey.substring(clusterKey.indexOf("+") + 1);
			String typeCode = null;
			// The type property is a digit mapped to a letter: 0 to G, 1 to U, 2 to F. Any other
			// value leaves typeCode null.
			if (quotaType != null) {
				if (quotaType.equalsIgnoreCase("0")) typeCode = "G";
				if (quotaType.equalsIgnoreCase("1")) typeCode = "U";
				if (quotaType.equalsIgnoreCase("2")) typeCode = "F";
			}
			// Example: filesystem id 7, type 1, quota name q1 and subsystem key 55 give 7_U_q1+55.
			String quotaKey = filesystemId + "_" + typeCode + "_" + quotaName + "+" + subsystemKey;
            sonasSubResult = new SoNASSubResult(quotaKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case QUOTA_CHECK:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_check_quota_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_check_quota_filesystem", cProperties, taskIndex);
			// Quota check results are keyed by filesystem and cluster, not by a single quota.
			filesystemKey = filesystemName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case FILESET_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_fileset_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_create_fileset_filesystem", cProperties, taskIndex);
			filesetName = NapiUtilities.retrieveOptionalProperty("task_create_fileset_name", cProperties, taskIndex);
			filesetKey = filesetName + "+" + filesystemName+"+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesetKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case FILESET_MODIFY:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_filesystem", cProperties, taskIndex);
			filesetName = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_name", cProperties, taskIndex);
			filesetKey = filesetName + "+" + filesystemName+"+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesetKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case FILESET_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_fileset_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_remove_fileset_filesystem", cProperties, taskIndex);
			filesetName = NapiUtilities.retrieveOptionalProperty("task_remove_fileset_name", cProperties, taskIndex);
			filesetKey = filesetName + "+" + filesystemName+"+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesetKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);

			sonasSubResults.add(sonasSubResult);
			break;
		case FILESET_LINK:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_link_fileset_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_link_fileset_filesystem", cProperties, taskIndex);
			filesetName = NapiUtilities.retrieveOptionalProperty("task_link_fileset_name", cProperties, taskIndex);
			filesetKey = filesetName + "+" + filesystemName+"+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesetKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case FILESET_UNLINK:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_unlink_fileset_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_unlink_fileset_filesystem", cProperties, taskIndex);
			filesetName = NapiUtilities.retrieveOptionalProperty("task_unlink_fileset_name", cProperties, taskIndex);
			filesetKey = filesetName + "+" + filesystemName+"+" + clusterKey;
            sonasSubResult = new SoNASSubResult(filesetKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case FILESYSTEM_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_name", cProperties, taskIndex);
			filesystemKey = filesystemName + "+" + clusterKey;
             sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case FILESYSTEM_CHANGE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_name", cProperties, taskIndex);
			filesystemKey = filesystemName + "+" + clusterKey;
             sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case FILESYSTEM_MOUNT:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_mount_filesystem_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_mount_filesystem_name", cProperties, taskIndex);
			filesystemKey = filesystemName + "+" + clusterKey;
             sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case FILESYSTEM_UNMOUNT:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_unmount_filesystem_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_unmount_filesystem_name", cProperties, taskIndex);
			filesystemKey = filesystemName + "+" + clusterKey;
             sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case FILESYSTEM_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_filesystem_cluster_key", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_remove_filesystem_name", cProperties, taskIndex);
			filesystemKey = filesystemName + "+" + clusterKey;
             sonasSubResult = new SoNASSubResult(filesystemKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHESOURCE_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_cachesource_cluster_key", cProperties, taskIndex);
			cachesourceName = NapiUtilities.retrieveOptionalProperty("task_create_cachesource_name", cProperties, taskIndex);
			cachesourceKey = cachesourceName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cachesourceKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;			
		case CACHESOURCE_MODIFY:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_modify_cachesource_cluster_key", cProperties, taskIndex);
			cachesourceName = NapiUtilities.retrieveOptionalProperty("task_modify_cachesource_name", cProperties, taskIndex);
			cachesourceKey = cachesourceName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cachesourceKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHESOURCE_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_cachesource_cluster_key", cProperties, taskIndex);
			cachesourceName = NapiUtilities.retrieveOptionalProperty("task_remove_cachesource_name", cProperties, taskIndex);
			cachesourceKey = cachesourceName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cachesourceKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHE_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_cache_cluster_key", cProperties, taskIndex);
			cacheName = NapiUtilities.retrieveOptionalProperty("task_create_cache_name", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_create_cache_filesystem", cProperties, taskIndex);
			// Cache keys put the filesystem between the cache name and the cluster key. Example:
			// cache ca in filesystem gpfs0 on cluster c1 gives ca+gpfs0+c1.
			cacheKey = cacheName + "+" + filesystemName +  "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHE_MODIFY:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_modify_cache_cluster_key", cProperties, taskIndex);
			cacheName = NapiUtilities.retrieveOptionalProperty("task_modify_cache_name", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_create_cache_filesystem", cProperties, taskIndex);
			cacheKey = cacheName + "+" + filesystemName +  "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHE_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_cache_cluster_key", cProperties, taskIndex);
			cacheName = NapiUtilities.retrieveOptionalProperty("task_remove_cache_name", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_remove_cache_filesystem", cProperties, taskIndex);
			cacheKey = cacheName + "+" + filesystemName +  "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHENODE_CREATE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_create_cachenode_cluster_key", cProperties, taskIndex);
            // The node list property is used whole as the name. Example: the list n1,n2 on cluster
            // c1 gives the key n1,n2+c1.
            cachenodeName = NapiUtilities.retrieveOptionalProperty("task_create_cachenode_nodelist", cProperties, taskIndex);
			cachenodeKey = cachenodeName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cachenodeKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHENODE_REMOVE:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_remove_cachenode_cluster_key", cProperties, taskIndex);
			cachenodeName = NapiUtilities.retrieveOptionalProperty("task_remove_cachenode_nodelist", cProperties, taskIndex);
			cachenodeKey = cachenodeName + "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cachenodeKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
 			sonasSubResults.add(sonasSubResult);
			break;
		case CACHE_CONTROL:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_control_cache_cluster_key", cProperties, taskIndex);
			// Cache control names the cache through its fileset property, in the same
			// cache+filesystem+cluster shape.
			cacheName = NapiUtilities.retrieveOptionalProperty("task_control_cache_fileset", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_control_cache_filesystem", cProperties, taskIndex);
			cacheKey = cacheName + "+" + filesystemName +  "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		// The properties are read in a different order, but the key has the same
		// cache+filesystem+cluster shape as the other cache operations.
		case PREPOP_RUN:
			cacheName = NapiUtilities.retrieveOptionalProperty("task_runprepop_cacheName", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_runprepop_filesystem", cProperties, taskIndex);
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_runprepop_cluster_key", cProperties, taskIndex);
			cacheKey = cacheName + "+" + filesystemName +  "+" + clusterKey;
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		case PREPOP_LIST:
			clusterKey = NapiUtilities.retrieveOptionalProperty("task_list_prepop_cluster_key", cProperties, taskIndex);
			cacheName = NapiUtilities.retrieveOptionalProperty("task_list_prepop_cache", cProperties, taskIndex);
			filesystemName = NapiUtilities.retrieveOptionalProperty("task_list_prepop_filesystem", cProperties, taskIndex);
			
			// An empty or missing cache name drops its segment. Example: cache ca, filesystem fs1
			// and cluster c1 give ca+fs1+c1; with no cache the key is fs1+c1.
			if(cacheName != null && !cacheName.equals(""))
				cacheKey = cacheName + "+";
			else
				cacheKey = "";
				
			cacheKey = cacheKey + filesystemName + "+" + clusterKey; 
            sonasSubResult = new SoNASSubResult(cacheKey, subResult, failedCmd, failedCmd_RC, failedCmd_SysOut, failedCmd_summaryMsg);
			sonasSubResults.add(sonasSubResult);
			break;
		}
	}
	/**
	 * update the status in result xml file
	 * 
	 * @throws IOException
	 */
	public void updateSubJobResultStatus(String subjobResultFilename, ArrayList<SoNASSubResult> sonasSubResults) throws IOException{
        // Opens the results file through cBaseLayer and writes it as UTF-8. One Result is built
        // per entry, in list order, so the file follows task order.
        String charsetName = "UTF-8";
        Writer resultFileWriter = new OutputStreamWriter(cBaseLayer.getSubjobStatusFile(subjobResultFilename),charsetName);
        ProvisioningResults provisioningResult = new ProvisioningResults();
        for (SoNASSubResult subResult : sonasSubResults) {
        	ProvisioningResults.Message message = null;
        	// A Message is attached only when the entry has a summary message. Null inserts become
        	// an empty list, so the message always carries a list.
        	if (subResult.getFailedCmd_summaryMsg() != null) {
        		TPCMessage msg = subResult.getFailedCmd_summaryMsg();
        		List<String> msgInsertsList = null;
                if (msg.getMsgInserts() != null) {
                	msgInsertsList = Arrays.asList(msg.getMsgInserts());
                } else {
                	msgInsertsList = new ArrayList<String>();
                }        		
        		message = new ProvisioningResults.Message(msg.getMsgId(), msgInsertsList);
        	}
			// Every entry gets a Command part, holding whatever command, return code and stderr
			// the entry carries, including entries that never ran.
			ProvisioningResults.Command command = new ProvisioningResults.Command(subResult.getFailedCmd(), subResult.getFailedCmd_returnCode(),
					subResult.getFailedCmd_stdErr(), message);
			ProvisioningResults.Result result =  new ProvisioningResults.Result(subResult.getName(), subResult.getResult(), command, subResult.getOutput());
			provisioningResult.addResult(result);	
        } //end of for
         
        // A JAXBException is wrapped in IOException, so callers see one checked type. The writer
        // is closed whether or not writing succeeds.
        try {
            provisioningResult.write(resultFileWriter);
        } catch (JAXBException e) {
            throw new IOException("Failed to write the SoNAS provisioning results file.", e);
        } finally {
            resultFileWriter.close();
        }
    }	
	
	/**
	 * Prints every entity, unfiltered. Each block is a blank line, a "Properties , section"
	 * header, a "# command date" line, one name,value line per field, and a clustername line when
	 * clusterKey is non-null. Example: section disk with fields Name=d1 and Size=10 gives
	 * "Name,d1" and "Size,10" under "Properties , disk".
	 */
	private void printResource(PrintWriter out, ArrayList<Field[]> resources,
			String clusterKey, String sectionName, String command) {
		//print out the resources output
		for (Field[] fields : resources) {
			out.println();
			out.append("Properties");
			out.append(" ");
			out.append(",");
			out.append(" ");
			out.append(sectionName);
			out.println();
			
			out.append("# ");
			out.append(command);
			// The timestamp is taken separately for each block with Date.toString, so blocks from
			// one call can show different seconds.
			out.append(" " + new Date(System.currentTimeMillis()).toString());
			out.println();
			
			//now print properties
			StringBuffer oneEntity = new StringBuffer();	
			for (Field field : fields) {
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
			}
			
			if (clusterKey != null) {
				oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
			}
			//append a new line
			out.println(oneEntity.toString());
		}
	}	
	
	/**
	 * Uses the same unfiltered layout, with a devicename line for the filesystem after the
	 * clustername line when filesystemName is non-null.
	 */
	private void printResource(PrintWriter out, ArrayList<Field[]> resources,
			String clusterKey, String filesystemName, String sectionName, String command) {
		//print out the resources output
		for (Field[] fields : resources) {
			out.println();
			out.append("Properties");
			out.append(" ");
			out.append(",");
			out.append(" ");
			out.append(sectionName);
			out.println();
			
			out.append("# ");
			out.append(command);
			out.append(" " + new Date(System.currentTimeMillis()).toString());
			out.println();
			
			//now print properties
			StringBuffer oneEntity = new StringBuffer();	
			for (Field field : fields) {
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
			}
			
			if (clusterKey != null) {
				oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
			}
			if (filesystemName != null) {
				oneEntity.append("devicename,"+ filesystemName +NEW_LINE_SEPARATOR);
			}
			//append a new line
			out.println(oneEntity.toString());
		}
	}
	
	/**
	 * Prints one block for raw command output that is not split into fields. The clustername line
	 * comes first, then the output text as is.
	 */
	private void printSVCResource(PrintWriter out, String output,
			String clusterKey, String sectionName, String command) {
			//print out the resources output
			
			out.println();
			out.append("Properties");
			out.append(" ");
			out.append(",");
			out.append(" ");
			out.append(sectionName);
			out.println();
			
			out.append("# ");
			out.append(command);
			out.append(" " + new Date(System.currentTimeMillis()).toString());
			out.println();
			
			//now print properties
			StringBuffer oneEntity = new StringBuffer();
			if (clusterKey != null) {
				oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
			}
			oneEntity.append(output);

			//append a new line
			out.println(oneEntity.toString());
	}
	
	/**
	 * Drops the first line of the output. Example: "header\n12" prints 12. Output with no newline
	 * has indexOf -1, so substring(0) prints it whole.
	 */
	private void appendNumberOfExtents(PrintWriter out, String numberOfExtents) {
		// print out the resources output, skipping its first line
		
		int start = numberOfExtents.indexOf("\n");
		out.println(numberOfExtents.substring(start + 1));
	}
	
	/**
	 * Uses the unfiltered layout but starts every entity with an mdisk_id line, so each extent
	 * block records which mdisk it was queried for.
	 */
	private void printVDisk2MDiskResource(PrintWriter out, ArrayList<Field[]> resources,
			String clusterKey, String sectionName, String command, String mdiskid) {
		//print out the resources output
		
		for (Field[] fields : resources) {
			out.println();
			out.append("Properties");
			out.append(" ");
			out.append(",");
			out.append(" ");
			out.append(sectionName);
			out.println();
			
			out.append("# ");
			out.append(command);
			out.append(" " + new Date(System.currentTimeMillis()).toString());
			out.println();
			
			//now print properties
			StringBuffer oneEntity = new StringBuffer();
			oneEntity.append("mdisk_id," + mdiskid + NEW_LINE_SEPARATOR);
			for (Field field : fields) {
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
			}
			
			if (clusterKey != null) {
				oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
			}
			//append a new line
			out.println(oneEntity.toString());
		}
	}	

	/**
	 * Prints only entities that have a field whose name equals filterName (ignoring case) and
	 * whose value equals filterValue exactly. The block text is built before the match is known
	 * and is discarded when no field matches.
	 */
	private void printResource(PrintWriter out, ArrayList<Field[]> resources, String sectionName,
			String command, String clusterKey, String filterName, String filterValue) {
		//print out the resources output. print all entities which satisfy the filter.
		for (Field[] fields : resources) {
			
			//now print properties
			StringBuffer oneEntity = new StringBuffer();
			
			boolean found = false;
			String name = null;
			String value = null;
			// For the filesystem and wcache sections, %3A in remote device and RemoteFilesetPath
			// values is printed as a colon. The filter still compares the unchanged value from
			// getValue().
			for (Field field : fields) {
				name = field.getName();
				value = field.getValue();
				
				//in post processing for filesystem, replace %3A with :
				if (sectionName.equals("filesystem") && name.equalsIgnoreCase("remote device")) {
					value = value.replace("%3A", ":");
				}

				if (sectionName.equals("wcache") && name.equalsIgnoreCase("RemoteFilesetPath")) {
					value = value.replace("%3A", ":");
				}

				oneEntity.append(name + "," + value + NEW_LINE_SEPARATOR);
				
				if (name.equalsIgnoreCase(filterName) && field.getValue().equals(filterValue)) {
					found = true;
				}
			}
			
			// Several entities can match, and each gets its own block. If none match, nothing is
			// printed.
			if (found) { // only append this entity if found
				//now append properties section name
				out.println();
				out.append("Properties");
				out.append(" ");
				out.append(",");
				out.append(" ");
				out.append(sectionName);
				out.println();
				
				out.append("# ");
				out.append(command);
				out.append(" " + new Date(System.currentTimeMillis()).toString());
				out.println();
				
				if (clusterKey != null) {
					oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
				}				
				
				//append a new line
				out.println(oneEntity.toString());
			}
			
		}
	}
	
	/**
	 * Keeps entities that match both name/value pairs. The two matches may come from different
	 * fields of the same entity. A null filterValue2 matches no field, because equals(null) is
	 * false.
	 */
	private void printResource(PrintWriter out, ArrayList<Field[]> resources,
			String clusterKey, String sectionName, String command, String filterName1,
			String filterValue1, String filterName2, String filterValue2) {
		//print out the resources output
		for (Field[] fields : resources) {
			//now print properties
			StringBuffer oneEntity = new StringBuffer();
			boolean found1 = false;
			boolean found2 = false;
			for (Field field : fields) {
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
				
				if (field.getName().equalsIgnoreCase(filterName1)
						&& field.getValue().equals(filterValue1)) {
					found1 = true;
				}
				if (field.getName().equalsIgnoreCase(filterName2)
						&& field.getValue().equals(filterValue2)) {
					found2 = true;
				}
			}
			
			if (found1 && found2) {
				//first print properties section name
				out.println();
				out.append("Properties");
				out.append(" ");
				out.append(",");
				out.append(" ");
				out.append(sectionName);
				out.println();
				
				out.append("# ");
				out.append(command);
				out.append(" " + new Date(System.currentTimeMillis()).toString());
				out.println();
				
				if (clusterKey != null) {
					oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
				}
				
				//append a new line
				out.println(oneEntity.toString());
			}
		}
	}		
	
	/**
	 * A filtered print that also adds a devicename line. It returns true when at least one entity
	 * matched, so the caller can tell whether the listing already shows the resource.
	 */
	private boolean printResource(PrintWriter out, ArrayList<Field[]> resources,
			String sectionName, String command, String clusterKey,
			String filesystemName, String filterName, String filterValue) {
		//print out the resources output. print all entities which satisfy the filter. return true if meet input filter
		
		boolean isEntityFound = false;
		                               
		for (Field[] fields : resources) {
			//now print properties
			StringBuffer oneEntity = new StringBuffer();
			boolean found = false;
			
			for (Field field : fields) {
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
				
				if (field.getName().equalsIgnoreCase(filterName) && field.getValue().equals(filterValue)) {
					found = true;
					isEntityFound = true;
				}
			}
			
			if (found) { // only append this entity if found
				//now append properties section name
				out.println();
				out.append("Properties");
				out.append(" ");
				out.append(",");
				out.append(" ");
				out.append(sectionName);
				out.println();
				
				out.append("# ");
				out.append(command);
				out.append(" " + new Date(System.currentTimeMillis()).toString());
				out.println();
				
				if (clusterKey != null) {
					oneEntity.append("clustername,"+ clusterKey +NEW_LINE_SEPARATOR);
				}
			
				if (filesystemName != null) {
					oneEntity.append("devicename,"+ filesystemName +NEW_LINE_SEPARATOR);
				}			
				
				
				//append a new line
				out.println(oneEntity.toString());
			}
			
		}
		
		return isEntityFound;
	}


	/**
	 * post processing for fileset related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 * @throws EPHdlrRunException 
	 */
	public void doFilesetPostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException, EPHdlrRunException {
		
		String methodName = "doFilesetPostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASFilesetData filesetData = (SONASFilesetData) param;
		//get command output

		ArrayList<Field[]> filesets;
		switch (napiOp) {
		case FILESET_CREATE:
			{
				outWriter.println();
				outWriter.println(output);
				
				// if a new fileset created, we need to filter it by fileset name
				// to make sure we only return this new one
				ArrayList<Field[]> newfilesets = SoNASCLIOutputParser
						.parseFields(getProvider().getFilesetOutput(filesetData.getClusterName(),
								filesetData.getFilesystem(), refresh, napiOp.getOpName(), false));
				// On create, a fresh listing may not show the new fileset yet, so the boolean
				// result from printResource decides whether to retry.
				boolean isEntityFound = printResource(outWriter, newfilesets, "fileset", getProvider().getLsfsetCommand(),
						filesetData.getClusterKey(), filesetData.getFilesystem(), "Name", filesetData.getName());
				
				// The do-while with --retryCount > 0 makes six more listings, at counts 6, 5, 4,
				// 3, 2 and 1. Each sleeps 5 s first, so up to 30 s of waiting pass before giving
				// up.
				if (!isEntityFound) {
					// The list fileset command did not return the newly created fileset yet;
					// retry up to 6 times, waiting 5 seconds each time
					int retryCount = 6;
					String lsfsetcmd = getProvider().getLsfsetCommand();
					do {
						try {
							cTraceLogger.text(Level.ERROR, this, methodName,
							"New fileset not found in list fileset output, retrying (retryCount = " + retryCount + ")");
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							throw new EPHdlrRunException("Sleep interrupted while retrying list file set command", e);
						}
				
						// Retries pass true for the refresh argument, where the first listing
						// passed the refresh field.
						newfilesets.clear();
						newfilesets = SoNASCLIOutputParser.parseFields(getProvider().getFilesetOutput(
								filesetData.getClusterName(), filesetData.getFilesystem(), 
								true, napiOp.getOpName(), false));
						// A listing that lacks the fileset prints nothing, so only the successful
						// attempt adds a block to the report.
						isEntityFound = printResource(outWriter, newfilesets, "fileset", lsfsetcmd,
								filesetData.getClusterKey(), filesetData.getFilesystem(), "Name", filesetData.getName());
						
					} while (!isEntityFound && (--retryCount > 0));
					
					// After the last attempt the task fails with EPHdlrRunException, which run()
					// maps to status -101.
					if (!isEntityFound) {
						throw new EPHdlrRunException( "In post processing list file set command (" +
								lsfsetcmd + ") failed to return newly created file set " + filesetData.getName());
					}
				}				
			}
			break;
		case FILESET_MODIFY:
			{
				outWriter.println();
				outWriter.println(output);
				
				filesets = SoNASCLIOutputParser
						.parseFields(getProvider().getFilesetOutput(filesetData.getClusterName(), 
								filesetData.getFilesystem(), refresh, napiOp.getOpName(), false));	
				
				// A rename is shown under the new name. A null or empty new name means the fileset
				// kept its old name.
				String newName = filesetData.getNewName();
				if (newName == null || newName.equals("")) {
					newName = filesetData.getName();
				}
				
				printResource(outWriter, filesets, "fileset", getProvider().getLsfsetCommand(), filesetData.getClusterKey(),
						filesetData.getFilesystem(), "Name", newName);
			}
			break;
		case FILESET_REMOVE:
			outWriter.println();
			outWriter.println(output);
			break;
		// Link and unlink re-list the filesystem's filesets and print the fileset by its unchanged
		// name.
		case FILESET_LINK:
		case FILESET_UNLINK:
			{
				outWriter.println();
				outWriter.println(output);
			
				filesets = SoNASCLIOutputParser
						.parseFields(getProvider().getFilesetOutput(filesetData.getClusterName(), 
								filesetData.getFilesystem(), refresh, napiOp.getOpName(), false));
				
				printResource(outWriter, filesets, "fileset", getProvider().getLsfsetCommand(), filesetData.getClusterKey(), 
						filesetData.getFilesystem(), "Name", filesetData.getName());
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
	
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}

	
	public void doFilesystemPostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException {
		String methodName = "doFilesystemPostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASFilesystemData filesystemData = (SONASFilesystemData) param;		
		ArrayList<String> mdiskIDs;
		ArrayList<Field[]> mdisks;
		ArrayList<Field[]> filesystems;
		ArrayList<Field[]> logicaldisks;
		ArrayList<Field[]> mdiskgrps;
		
		// Disk and extent reporting happens only when this type equals StorageSubsystemType.IFS,
		// compared ignoring case. A null type skips it.
		String ssType = filesystemData.getSSType();
	
		switch (napiOp) {
		case FILESYSTEM_CREATE:
			{
				outWriter.println();				
				outWriter.println(output);
				
				// The filesystem listing is filtered on "Device name". After it, all disks of the
				// filesystem and all its filesets are printed unfiltered.
				filesystems = SoNASCLIOutputParser
					.parseFields(getProvider().getFileSystemOutput(clusterName, refresh, null, false, napiOp.getOpName()));
				printResource(outWriter, filesystems, "filesystem", getProvider().getLsfsCommand(), 
						filesystemData.getClusterKey(), "Device name", filesystemData.getName());

				logicaldisks = SoNASCLIOutputParser
				.parseFields(getProvider().getNSDForFilesystemOutput(filesystemData.getClusterName(),
						refresh, filesystemData.getName(), napiOp.getOpName()));
				printResource(outWriter, logicaldisks, filesystemData.getClusterKey(), "disk", 
						getProvider().getLsdiskCommand());

				//display related filesets for new file system	
				ArrayList<Field[]> newfilesets = SoNASCLIOutputParser
					.parseFields(getProvider().getFilesetOutput(filesystemData.getClusterName(), 
							filesystemData.getName(), refresh, napiOp.getOpName(), false));
				
				printResource(outWriter, newfilesets, 
						filesystemData.getClusterKey(), filesystemData.getName(), "fileset", 
						getProvider().getLsfsetCommand());				
				
				// Backing-disk data is reported on create only when the request named disks to
				// create.
				if (ssType != null && ssType.equalsIgnoreCase(StorageSubsystemType.IFS.toString())) {
					String createDisks = filesystemData.getCreateDisks();
					if ((createDisks != null) && (createDisks.length() > 0)) {
						processAfterMDiskCreated(outWriter, napiOp, filesystemData, false);
					}
				}
			}
			break;
		case FILESYSTEM_CHANGE:
			outWriter.println();
			outWriter.println(output);

			filesystems = SoNASCLIOutputParser
				.parseFields(getProvider().getFileSystemOutput(clusterName, refresh, null, false, napiOp.getOpName()));

			printResource(outWriter, filesystems, "filesystem", getProvider().getLsfsCommand(), 
					filesystemData.getClusterKey(), "Device name", filesystemData.getName());	
			
			logicaldisks = SoNASCLIOutputParser
			.parseFields(getProvider().getNSDForFilesystemOutput(filesystemData.getClusterName(),
					refresh, filesystemData.getName(), napiOp.getOpName()));
			printResource(outWriter, logicaldisks, filesystemData.getClusterKey(), "disk", 
					getProvider().getLsdiskCommand());	
			
			if (ssType != null && ssType.equalsIgnoreCase(StorageSubsystemType.IFS.toString())) {
				String createDisks = filesystemData.getCreateDisks();
				String removeDisks = filesystemData.getRemoveDisks();
				// When both create and remove disk lists are set, the create branch wins and the
				// full report, volumes included, is written. Remove-only writes groups and extents
				// but skips I/O groups and volumes.
				boolean bCreateDisks = ((createDisks != null) && (createDisks.length() > 0));
				boolean bRemoveDisks = ((removeDisks != null) && (removeDisks.length() > 0));
				if (bCreateDisks) {
					processAfterMDiskCreated(outWriter, napiOp, filesystemData, false);	
				} else if (bRemoveDisks) {
					processAfterMDiskCreated(outWriter, napiOp, filesystemData, true);
				}
			}
			break;
		case FILESYSTEM_MOUNT:
		case FILESYSTEM_UNMOUNT:
			outWriter.println();
			outWriter.println(output);
			break;
		case FILESYSTEM_REMOVE:
			outWriter.println();
			outWriter.println(output);
			
			// After a removal, the whole mdisk group list and every mdisk's extents are reported,
			// not filtered by the removed filesystem.
			if (ssType != null && ssType.equalsIgnoreCase(StorageSubsystemType.IFS.toString())) {
				
				// all mdisk groups
				mdiskgrps = SoNASCLIOutputParser
						.parseFields(getProvider().getMDiskGroupOutput(null, napiOp.getOpName()));
				printResource(outWriter, mdiskgrps, filesystemData.getClusterKey(), 
						"mdiskgroup", getProvider().getLsmdiskgroupCommand());
				
				mdiskIDs = new ArrayList<String>();
				mdisks = SoNASCLIOutputParser
						.parseFields(getProvider().getMDiskOutput(null, napiOp.getOpName()));
				// Takes IDs from the first id field of each mdisk entity, skipping repeats.
				getMDiskIDs(mdiskIDs, mdisks);
				// Each mdisk is queried twice: once for its details, printed as a storageextent
				// block, and once for its extent count, printed without its first line.
				for (String mdiskid : mdiskIDs) {
					String extentoutput = getProvider().getMDiskOutput(mdiskid, napiOp.getOpName());

					// storage extents
					printSVCResource(outWriter, extentoutput, filesystemData.getClusterKey(),
							"storageextent", getProvider().getLsmdiskCommand());
					String numberOfExtents = getProvider().getNumberOfExtentsOutput(mdiskid, napiOp.getOpName());
					appendNumberOfExtents(outWriter, numberOfExtents);
				}

			}
			
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
	
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}

	
	/**
	 * post processing for cache source related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 */
	public void doCachesourcePostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
		throws IllegalArgumentException, CommandFailedException {
			
		String methodName = "doCachesourcePostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASCacheSourceData cachesourceData = (SONASCacheSourceData) param;
		//get command output
		
		ArrayList<Field[]> newcachesources;
		
		switch (napiOp) {
		case CACHESOURCE_CREATE:
		case CACHESOURCE_MODIFY:
			{
				outWriter.println();
				outWriter.println(output);
				
				// filter the cache sources by name to make sure we only return the affected one
				newcachesources = SoNASCLIOutputParser
						.parseFields(getProvider().getWCacheSourceOutput(cachesourceData.getClusterName(), 
								refresh, napiOp.getOpName()));
				
				// Create and modify both print only the cache source whose "WCache-Source Name"
				// matches the request.
				printResource(outWriter, newcachesources, "wcachesource", getProvider().getLsWCacheSourceCommand(), 
						cachesourceData.getClusterKey(), "WCache-Source Name", cachesourceData.getName());
			}
			break;
		case CACHESOURCE_REMOVE:
			outWriter.println();
			outWriter.println(output);
			
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}

	
	/**
	 * post processing for cache related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 */
	public void doCachePostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException {
			
		String methodName = "doCachePostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASCacheData cacheData = (SONASCacheData) param;
		//get command output
		
		ArrayList<Field[]> allcaches; //all caches of the file system
		ArrayList<Field[]> newcacheState; //the output of list file set cache state command
		
		switch (napiOp) {
		case CACHE_CREATE:
		case CACHE_MODIFY:
			{
				outWriter.println();
				outWriter.println(output);
				
				// filter the caches by cache name to make sure we only return the affected one
				allcaches = SoNASCLIOutputParser
						.parseFields(getProvider().getWCacheOutput(cacheData.getClusterName(), cacheData.getFilesystem(), 
								refresh, napiOp.getOpName()));
				// The new name is used when present, because a modify may rename the cache. It
				// selects both the state query and the entry to print.
				String cacheName = cacheData.getNewName();
				if (cacheName == null || cacheName.length() <= 0) {
					cacheName = cacheData.getName();
				}
				// The state is queried with true for the refresh argument. Only the first state
				// entity is read, and an empty result skips printing the cache entirely.
				newcacheState = SoNASCLIOutputParser
						.parseFields(getProvider().getWCacheStateOutput(cacheData.getClusterName(), 
								cacheData.getFilesystem(), cacheName, true, napiOp.getOpName()));

				if (newcacheState.size() > 0) {
					//get cache and cache state, filter by cache name
					ArrayList<Field[]> newcache = new ArrayList<Field[]>();
					
					for (Field[] fields : allcaches) {
						// For the entry whose Name matches, three fields are appended: Devicename
						// (the filesystem), Remote Fileset Status and Cache-Gateway Status, left
						// empty when the state lacks them. Example: a five-field entry becomes an
						// eight-field array. The %3A rewrite of RemoteFilesetPath changes the
						// shared Field objects in place, so the copy shows the colon form whether
						// that field comes before or after Name.
						for (Field field : fields) {	
							if (field.getName().equalsIgnoreCase("Name") 
									&& field.getValue().equals(cacheName)) {

								//add the attributes from the cache state to the cache entry
								String cacheRFStatus = "";
								String cacheGatewayStatus = "";
								for (Field statefield : newcacheState.get(0)) {
									if (statefield.getName().equalsIgnoreCase("Remote Fileset Status")) {
										cacheRFStatus = statefield.getValue();
									} else if (statefield.getName().equalsIgnoreCase("Cache-Gateway Status")) {
										cacheGatewayStatus = statefield.getValue();
									}
								}
			
								Field fsDeviceField = new Field();
								fsDeviceField.setName("Devicename");
								fsDeviceField.setValue(cacheData.getFilesystem());
			
								Field rfStatusField = new Field();
								rfStatusField.setName("Remote Fileset Status");
								rfStatusField.setValue(cacheRFStatus);
			
								Field cacheGatewayStatusField = new Field();
								cacheGatewayStatusField.setName("Cache-Gateway Status");
								cacheGatewayStatusField.setValue(cacheGatewayStatus);
								
								Field[] cache = new Field[fields.length+3];
								System.arraycopy(fields, 0, cache, 0, fields.length);
								cache[fields.length] = fsDeviceField;
								cache[fields.length+1] = rfStatusField;
								cache[fields.length+2] = cacheGatewayStatusField;
																
								newcache.add(cache);
							} else if (field.getName().equalsIgnoreCase("RemoteFilesetPath")) {
								//replace %3A with : in the remote fileset path
								field.setValue(field.getValue().replaceAll("%3A", ":"));
							}	
						}	
					}               
					// Printed through the unfiltered printer, because newcache already holds only
					// the matching cache.
					printResource(outWriter, newcache, 
							cacheData.getClusterKey(), "wcache", getProvider().getLsWCacheCommand());					
				}
					
				
			}
			break;
		case CACHE_REMOVE:
			outWriter.println();
			outWriter.println(output);
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
		
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}


	/**
	 * post processing for cache node related commands
	 * 
	 * @param outWriter
	 * @param param
	 * @param napiOp
	 * @param output
	 * @throws IllegalArgumentException
	 * @throws CommandFailedException 
	 * @throws Exception 
	 */
	public void doCachenodePostProcessing(PrintWriter outWriter, INapiData param, NapiOperation napiOp, String output)
			throws IllegalArgumentException, CommandFailedException, Exception {
				
		String methodName = "doCachenodePostProcessing()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SONASCacheNodeData nodeData = (SONASCacheNodeData) param;
		//get command output
		
		ArrayList<Field[]> nodes; 
		
		switch (napiOp) {
		case CACHENODE_CREATE:
		case CACHENODE_REMOVE:
			{
				outWriter.println();
				outWriter.println(output);
				
				// The node list is split on commas, and each name is printed from the same
				// listing, filtered by Hostname. Example: n1,n2 prints the n1 block then the n2
				// block. A name absent from the listing prints nothing.
				nodes = SoNASCLIOutputParser.parseFields(getProvider().getNodeOutput(nodeData.getClusterName(), refresh));
			
				StringTokenizer st = new StringTokenizer(nodeData.getNodelist(), ",");
				String nodeName = "";
				while(st.hasMoreTokens()) {
					nodeName = st.nextToken();
					if (!nodeName.isEmpty()){
						printResource(outWriter, nodes, "gpfsnode", getProvider().getLsnodeCommand(),
								nodeData.getClusterKey(), "Hostname", nodeName); 
					}
				}
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupported SONAS operation: " + napiOp);
		}
	
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}

	
	/**
	 * Takes the first field named name (any case) from each entity. Repeats are kept, so a volume
	 * listed twice is queried twice.
	 */
	private ArrayList<String> getVDiskIDs(ArrayList<Field[]> resources) {
		//get VDisk ID of cluster
		ArrayList<String> vdiskIDs = new ArrayList<String>();
		
		for (Field[] fields : resources) {
			for (Field field : fields) {
				if (field.getName().equalsIgnoreCase("name")) {
					vdiskIDs.add(field.getValue());
					break;
				}
			}
		}
		
		return vdiskIDs;
	}
	
	/**
	 * Collects distinct IO_group_name values, at most one per entity, in first-seen order.
	 */
	private ArrayList<String> getIOGrpIDs(ArrayList<Field[]> resources) {
		// get I/O group list of cluster
		ArrayList<String> ioGrpIDs = new ArrayList<String>();		
		for (Field[] fields : resources) {
			for (Field field : fields) {
				if (field.getName().equalsIgnoreCase("IO_group_name") && !ioGrpIDs.contains(field.getValue())) {
					ioGrpIDs.add(field.getValue());
					break;
				}				
			}			
		}		
		return ioGrpIDs;
	}
	
	/**
	 * Appends into the caller's list, so calls across several listings accumulate without repeats.
	 * processAfterMDiskCreated relies on this when it gathers the member mdisks of several
	 * volumes.
	 */
	private void getMDiskIDs(ArrayList<String> mdiskids, ArrayList<Field[]> resources) {
		//get mdisk id
		
		for (Field[] fields : resources) {
			for (Field field : fields) {
				if (field.getName().equalsIgnoreCase("id") && !mdiskids.contains(field.getValue())) {
					mdiskids.add(field.getValue());
					break;
				}
			}
		}
	}
	
	/**
	 * Chooses the result code: -2 when there is no summary message or its id is HWNEP0193E,
	 * otherwise -6. The command, return code, stderr and message from the exception are stored
	 * with it.
	 */
	private void updateFailedSubresults(int index, RemoteCommandExecutionException e)
			throws EPHdlrRunException {
		int rc;
		
		if (e.getSummaryMsg() == null || "HWNEP0193E".equals(e.getSummaryMsg().getMsgId())) {
			rc = -2;
		} else {
			rc = -6;
		}

		updateFailedSubresults(index, rc, e.getCmd(), e.getReturnCode(), e.getStdErr(), e.getSummaryMsg());
		
	}

	/**
	 * Writes the mdisk group, I/O group, volume and extent data after disks were added to or removed from a file system
	 */	
	private void processAfterMDiskCreated(PrintWriter outWriter, NapiOperation napiOp, SONASFilesystemData filesystemData, boolean isRemoveDiskOnly) 
			throws CommandFailedException {
		// Writes output in this order: mdisk groups; then, unless remove-only, the I/O groups and
		// volumes of the filesystem; then every mdisk's extents; then, unless remove-only, the
		// volume-to-mdisk extents.
		String iogrpoutput;
		ArrayList<Field[]> vdisk2extents;
		ArrayList<Field[]> mdiskgrps;
		ArrayList<String> malldiskIDs;
		ArrayList<Field[]> vdisks;
		ArrayList<String> ioGrpIDs;
		// Java's definite-assignment rule needs this initialised, because it is read in a later
		// block guarded by a separate check. Only the first non-remove block fills it.
		ArrayList<String> vdiskIDs = new ArrayList<String>();
		ArrayList<Field[]> mdisks;
		ArrayList<String> mdiskIDs;
		String voloutput;
		
		// record latest mdisk group
		mdiskgrps = SoNASCLIOutputParser
			.parseFields(getProvider().getMDiskGroupOutput(null, napiOp.getOpName()));		
		printResource(outWriter, mdiskgrps, filesystemData.getClusterKey(), 
				"mdiskgroup", getProvider().getLsmdiskgroupCommand());
		
		if (!isRemoveDiskOnly) { 
			vdisks = SoNASCLIOutputParser.parseFields(
					getProvider().getVDiskForFilesystemOutput(filesystemData.getName(), napiOp.getOpName()));
			
			// record I/O group			
			ioGrpIDs = getIOGrpIDs(vdisks);
			// Prints one io_grp block per distinct I/O group of the filesystem's volumes.
			for (String ioGrpID : ioGrpIDs) {
				iogrpoutput = getProvider().getIOGrpOutput(ioGrpID, napiOp.getOpName());
				printSVCResource(outWriter, iogrpoutput, filesystemData.getClusterKey(), 
						"io_grp", getProvider().getLsiogrpCommand()); 

			}			
			// record volume information
			vdiskIDs = getVDiskIDs(vdisks);			
			// Prints one storagevolume block per volume name, each queried separately.
			for (String vdiskID : vdiskIDs) {
				voloutput = getProvider().getVDiskOutput(vdiskID, napiOp.getOpName());
				printSVCResource(outWriter, voloutput, filesystemData.getClusterKey(), 
						"storagevolume", getProvider().getLsvdiskCommand());
			}
		}
		
		// get all storage extents
		malldiskIDs = new ArrayList<String>();
		mdisks = SoNASCLIOutputParser
				.parseFields(getProvider().getMDiskOutput(null, napiOp.getOpName()));
		getMDiskIDs(malldiskIDs, mdisks);
		
		// Extents are reported for all mdisks, not only those of this filesystem.
		for (String mdiskid : malldiskIDs) {
			String extentoutput = getProvider().getMDiskOutput(mdiskid, napiOp.getOpName());
			printSVCResource(outWriter, extentoutput, filesystemData.getClusterKey(), 
					"storageextent", getProvider().getLsmdiskCommand());
			
			String numberOfExtents = getProvider().getNumberOfExtentsOutput(mdiskid, napiOp.getOpName());
			appendNumberOfExtents(outWriter, numberOfExtents);
		}

		if (!isRemoveDiskOnly) { 
			//get extents for related VDisks
			mdiskIDs = new ArrayList<String>();
			// Member mdisk IDs of all volumes are merged without repeats before the per-mdisk
			// extent query. An mdisk shared by two volumes is therefore queried and printed once.
			for (String vdiskID : vdiskIDs) {
				mdisks = SoNASCLIOutputParser
						.parseFields(getProvider().getVDiskMemberOutput(vdiskID, napiOp.getOpName()));
				getMDiskIDs(mdiskIDs, mdisks);
			}
			
			// for each extent, get related extents
			for (String mdiskid : mdiskIDs) {
				vdisk2extents = SoNASCLIOutputParser
						.parseFields(getProvider().getVDisk2MDiskOutput(mdiskid, napiOp.getOpName()));
				printVDisk2MDiskResource(outWriter, vdisk2extents, filesystemData.getClusterKey(), 
						"mdiskextent", getProvider().getLsvdisk2mdiskCommand(), mdiskid);
			}
		}
	}

	
}
