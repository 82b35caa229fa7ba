/*
 * Discovery step that starts no command and passes a null cmd to the parent. Instead, it takes a
 * container list already stored in the parameter map under cExistingInstanceName. It persists that
 * list and runs the child steps through the inherited persistDataWithProcessor and processSteps.
 * If the list is absent, it logs a warning and returns false.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.List;
import java.util.Map;

public class VMMgrLinkListStep extends VMMgrDiscoverStep
{
	protected String className = VMMgrLinkListStep.class.getName();
	/**
	 * Map key under which an earlier step stored the list of ObjectPropertyContainer to reuse.
	 */
	protected String cExistingInstanceName = null;
	
	public VMMgrLinkListStep(final String pExistingInstanceName, final String instanceName, GenericProcessor pProcessor)
	{
		// The null cmd is never routed, because process is overridden; cmd appears only in the
		// trace text of processSteps.
		super(null,instanceName,pProcessor);
		cExistingInstanceName = pExistingInstanceName;
	}
		
	public VMMgrLinkListStep(final String pExistingInstanceName,final String instanceName, Processor pProcessor, IProgressLogger pProgressLogger)
	{
		super(null,instanceName,pProcessor,pProgressLogger);
		cExistingInstanceName = pExistingInstanceName;
	}

		@Override
		public boolean process(String discoverRequest, Map parameters) throws Exception
		{
			final String methodName = "process";
			if (traceLogger.isLogging())
	          traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,
	                            	  new Object[] {discoverRequest,parameters});
	    
			boolean mResult = false;
	    
			progressLogger.entry();
	    
			try{
				// The scanner id is discarded, and unlike the parent, no probe performance is
				// tracked.
				Router.getRouter().getRequest(discoverRequest).getScannerId();

					// The value must be a List, or the ClassCastException is traced and rethrown
					// below.
					List mScannerData = (List)parameters.get(cExistingInstanceName);
					
					// An empty list persists nothing, runs no steps and returns true.
					if (mScannerData != null) {
						if (traceLogger.isLogging())
				        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
				        			"Found scannerData list to perform steps on using "+cExistingInstanceName+". "+mScannerData);
						
						Router.getRouter().getRequest(discoverRequest);

						//persist returned results from scanner on the database
		      			persistDataWithProcessor(mScannerData,discoverRequest,parameters);
						
		      			//process discovery probe steps against the return data
						mResult = processSteps(discoverRequest,parameters,mScannerData);
					}else {
						if (traceLogger.isLogging())
				        	traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, 
				        			"Unable to find scannerData list using "+cExistingInstanceName+". ");
						
						mResult = false;
					}
			}
			catch (DiscoveryException bEx)
			{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
				}
				throw bEx;
			}
			catch (ClassCastException bEx)
			{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
				}
				throw bEx;
			}
			finally
			{
				// Runs on every path, so progress and trace exit always match their entries.
				progressLogger.exit();
				if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,getClass().getName(), methodName, Boolean.valueOf(mResult));
						    
			}
			return mResult;
		}
		
}
