/*
 * Collects events from an elastic storage system through a CLI external process and persists the
 * parsed output through a DiskCIMProcessor. getEP and getEventJobPrefix supply the process and job
 * prefix to the poll thread, which later calls process with the finished process. process opens
 * its output file as UTF-8, starts a DiskCIMProcessor tagged with a scanner ID from getScannerId
 * and the subsystem ID, registers the discovery with the detectability service, then hands the
 * reader to parse. The thread-local attribute cache is cleared before returning.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.ELASTIC_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

public class NAPIElasticEventPostProcessor implements INAPIEventPostProcessor {

	@Override
	public GenericNAPIExternalProcess getEP(NAPI pNapi) {
		// Only the NAPI target and the fixed operation name are supplied; the other constructor
		// arguments are null.
		return new ELASTIC_CLI_ExternalProcess(null, pNapi, null, "CollectNAPIEvents");
	}

	@Override
	public String getEventJobPrefix() {
		// The poll thread builds the job ID as this prefix, the device name and the poll time.
		return NAPIEventPostProcessThread.ELASTIC_JOB_PREFIX;
	}

	@Override
    public void process(GenericNAPIExternalProcess ep) {
        String methodName = "process";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[]{ep});
        TPCResult mResult = new TPCResult(0);
        DiskCIMProcessor mDiskCIMProcessor = null;
        int fakeDiscoverRequest = 0;
        Reader outputFile = null;

        String scanID = getScannerId(ep);

        try {
            //open output file
            outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(ep, ep.getOutputFilename(), "UTF8");
            
            int elasticAutoId = ep.getNapi().getSubsystemId();
            // The subsystem auto ID also serves as the request number given to start,
            // endStatusPoll and shutdown, so all three calls refer to the same request.
            fakeDiscoverRequest = elasticAutoId;

            //create DiskCIMProcessor instance (only used for MH start/stop)
			mDiskCIMProcessor = new DiskCIMProcessor(scanID);
			mDiskCIMProcessor.setMCLIID(ep.getNapi().getCliId());
			//topLevelID is important for detection workflow - must be set
			mDiskCIMProcessor.setTopLvlID(ep.getNapi().getSubsystemId(), TPCEvent.AlertTopLevelType.STORAGESYSTEM);
			// Put before start and parsing so persisted rows can resolve their top-level system;
			// the finally block clears this cache.
			DBAttributeMapper.getThreadLocalCache().put("ref_toplevelsystem_id", Integer.toString(elasticAutoId));
			mDiskCIMProcessor.start(fakeDiscoverRequest);
            // Parse and persistence failures are handled here and still end the status poll as
            // failed; I/O errors when opening or closing the file fall to the outer catch.
            try {
            	// detectability workflow
            	DetectabilityService.startDiscovery(scanID, 1, elasticAutoId, "D"+fakeDiscoverRequest);

				parse(outputFile, mDiskCIMProcessor, mLTH);

				//mark discovery as complete
				mDiskCIMProcessor.endStatusPoll(true, fakeDiscoverRequest);
            } catch(Exception pEx) {
            	//mark discovery as failed
            	mDiskCIMProcessor.endStatusPoll(false, fakeDiscoverRequest);
			    // check for an SQL exception
				if (pEx.getCause() != null && pEx.getCause() instanceof SQLException) {
					// A wrapped SQLException is logged with its own message and leaves the result
					// code at 0; any other failure sets it to 1.
					SQLException sqlE = (SQLException) pEx.getCause();
					mLTH.traceError("Encountered an SQL exception while persisting data: " + sqlE.getMessage(), sqlE);

				} else {
					mLTH.traceError("Encountered error parsing output file: " + pEx.getMessage(), pEx);
					mResult.setRc(1);
				}
			}

			// Reached only after the file opened successfully.
			outputFile.close();

        } catch(IOException ioEx) {
            mLTH.traceError("Encountered error with output file: "+ep.getOutputFilename(), ioEx);

        } finally {
            //shutdown mDiskCIMProcessor
			if (mDiskCIMProcessor != null) {
				// Runs whenever the processor was constructed, whether parsing succeeded or not,
				// using the same request number passed to start.
				mDiskCIMProcessor.shutdown(fakeDiscoverRequest);
				mDiskCIMProcessor = null;
			}

			DBAttributeMapper.clearThreadLocalCache(); // remove thread local data before returning thread to pool.

            mLTH.exit(null);
        }
    }

	public String getScannerId(GenericNAPIExternalProcess ep) {
		// For NAPI IP host1 and subsystem 42 the result is PS9:host1+42.
		String prefix = "PS9";
		NAPI napi = ep.getNapi();
		String scanner = napi.getNapiIP() + "+" + Integer.toString(napi.getSubsystemId());
		String mScannerId = prefix + ":" + scanner;	
		return mScannerId;
	}

	public void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor,
			LogTraceHelper pLTH) throws DiscoveryException {
		// The device model is set before the parser is built on this processor.
		pDiskCIMProcessor.setDeviceModel("NAPI_ELASTIC");
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		parser.setJobLogger(pLTH);
		// The reader is buffered here, and the processor's known cluster is passed along with it.
		parser.processOutputFile( new BufferedReader(pOutputFile), pDiskCIMProcessor.getKnownCluster());
	}

}
