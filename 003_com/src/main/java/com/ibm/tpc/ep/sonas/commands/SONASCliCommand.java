/*
 * Shared base for the SONAS CLI commands: it holds the loggers, the SONAS provider and the
 * sub-result list that the concrete commands use, and supplies do-nothing defaults for the command
 * operations. Whoever runs a command injects each field through a setter, and subclasses read them
 * during execute and setResultStatus. setSubResultsStatus turns an operation and an object label
 * into a SoNASSubResult appended to the shared list, so results from several commands can collect
 * in one list.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.common.command.INAPICommand;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.tpc.ep.sonas.SoNASSubResult;

import java.util.ArrayList;

public abstract class SONASCliCommand implements INAPICommand {
	protected PDLogger traceLogger = null;
	protected PDLogger msgLogger = null;
	/**
	 * Holds the caller's list object rather than a copy, so entries added here appear in the
	 * caller's list. It is null until setSubResultList runs.
	 */
	protected ArrayList<SoNASSubResult> cmdSubResults = null;
	protected SoNASProvider provider = null;

	/**
	 * execute the command.
	 * 
	 * @throws CommandFailedException
	 * @throws NAPIConnectionException
	 * @return String - runtime information of command execution
	 */
	public String execute() throws CommandFailedException, NAPIConnectionException {
		// The base returns null; the concrete commands override this.
		return null;
	}

	/**
	 * Set parameter to command.
	 * 
	 * @param param INapiData - parameter information
	 */ 
	public void setParameter(INapiData param) {
		
	}

	/**
	 * get parameter from command.
	 * 
	 * @param param INapiData
	 * @return INapiData
	 */     
	public INapiData getParameter(INapiData param) {
		// Returns null in the base and ignores its argument.
		return null;
	}

	public void setTraceLogger(PDLogger traceLogger) {
		this.traceLogger = traceLogger;
	}

	public void setMsgLogger(PDLogger msgLogger) {
		this.msgLogger = msgLogger;
	}
	
	public void setSONASProvider(SoNASProvider provider) {
		this.provider = provider;
	}

	public SoNASProvider getSONASProvider() {
		return provider;
	}
	
	public void setSubResultList(ArrayList<SoNASSubResult> sonasSubResults) {
		// Stores the reference. setSubResultsStatus needs this set first, because adding to a null
		// list fails.
		cmdSubResults = sonasSubResults;
	}
	
	protected void setSubResultsStatus(ExternalProcessConstants.NapiOperation napiOp, String[] objectNames, String stdOut, int status) {
		
		// Every supported group takes the first object name as its label, falling back to unknown
		// when the array or its first element is null. Callers must pass a non-empty array, since
		// index 0 is read without a length check.
		switch (napiOp) {
			case EXPORT_CREATE:	
			case EXPORT_CHANGE:	
			case EXPORT_REMOVE:
			{
				String exportName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					exportName = objectNames[0];
				}
				// The status is stored as given; the cache source and export commands pass 0.
				cmdSubResults.add(new SoNASSubResult(exportName, status));
				break;
			}
			
			case QUOTA_SET:
			case QUOTA_CHECK:	
			{
				String quotaName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					quotaName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(quotaName, status));
				break;
			}		
            
			case FILESET_CREATE:	
			case FILESET_REMOVE:
			case FILESET_MODIFY:
			case FILESET_LINK:
			case FILESET_UNLINK:
			{
				String filesetName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					filesetName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(filesetName, status));
				break;
			}
			
			case FILESYSTEM_CREATE:	
			case FILESYSTEM_CHANGE:
			case FILESYSTEM_MOUNT:
			case FILESYSTEM_UNMOUNT:
			case FILESYSTEM_REMOVE:
			{
				String filesystemName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					filesystemName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(filesystemName, status));
				break;
			}
			
			case CACHENODE_CREATE:	
			case CACHENODE_REMOVE:
			{
				String nodeName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					nodeName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(nodeName, status));
				break;
			}
			
			case CACHESOURCE_CREATE:	
			case CACHESOURCE_MODIFY:
			case CACHESOURCE_REMOVE:
			{
				String cachesourceName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					cachesourceName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(cachesourceName, status));
				break;
			}
			
			case CACHE_CREATE:	
			case CACHE_MODIFY:
			case CACHE_REMOVE:
			case CACHE_CONTROL:
			{
				String cacheName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					cacheName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(cacheName, status));
				break;
			}
			
			case PREPOP_RUN:
			{
				String runCacheName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					runCacheName = objectNames[0];
				}
				cmdSubResults.add(new SoNASSubResult(runCacheName, status));
				break;
			}
			
			case PREPOP_LIST:
			{
				String cacheFilesystemName = "unknown";
				if (objectNames != null && objectNames[0] != null) {
					cacheFilesystemName = objectNames[0];
				}
				// Only this case keeps the standard output text, using the three-argument
				// SoNASSubResult constructor; every other case drops stdOut.
				cmdSubResults.add(new SoNASSubResult(cacheFilesystemName, status, stdOut));
				break;
			}

			default: 
			{
				// An operation without a case above is rejected rather than recorded, so each new
				// command type needs its own case.
				throw new IllegalArgumentException("Unsupported SONAS operation:" + napiOp);
			}
		}
	}
	
	/**
	 * Empty in the base; subclasses override it to call setSubResultsStatus with their own
	 * operation.
	 */
	public void setResultStatus() {
		
	}
}
