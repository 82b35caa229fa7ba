/*
 * Turns the results file written by a SONAS provisioning external process into one TPCAsyncResult
 * per entity. getResultsFromResultsFile reads the UTF-8 file from the process's working directory
 * and parses it with ProvisioningResults into SoNASResultInfo entries carrying status, output and
 * failed-command details. getResults then marks negative statuses as failures and other statuses
 * as successes. When the file is missing, empty or unreadable, getResults returns a single failure
 * result with no entity. processMapperResult does nothing here.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.ep.sonas.ProvisioningResults;
import com.ibm.tpc.ep.sonas.RemoteCommandExecutionException;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SONASControlResultProcessor extends ProvisioningResultProcessor {

	@Override
	public void processMapperResult(MapperResult mr) {
	}

	@Override
	protected List<TPCAsyncResult> getResults(BasicExternalProcess bep, Token pToken, String subsystemName, short subsystemNameFormat) {
		final String mMethod = "getResults";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[]{bep, pToken});
		List<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
		try {
			// A null list means the file could not be used, which is handled in the outer else; an
			// empty list from a file with no entries yields an empty result list.
			List<ResultInfo> ri = getResultsFromResultsFile(bep, pToken);
			if (ri != null) {
				for (ResultInfo r : ri) {
					// A negative status is what getResultsFromResultsFile labels FAILED, so this
					// branch builds a failure result.
					if (r.getStatus() < 0) {
						// If the external process status itself maps to a message, that message
						// wins over any per-entity script details, and no exception is attached.
						TPCMessage msgForEpStatus = ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
						if (msgForEpStatus != null) {
							TPCAsyncResult asyncResult = new TPCAsyncResult();
							asyncResult.setTPCMessage(msgForEpStatus);

							asyncResult.setRc(10001);
							asyncResult.setStatus(0);
							asyncResult.setResults(new String[]{r.getEntityID()});
							results.add(asyncResult);
						} else {
							TPCAsyncResult asyncResult = new TPCAsyncResult();
							asyncResult.setStatus(0);
							asyncResult.setResults(new String[]{r.getEntityID()});
							if (r instanceof SoNASResultInfo) {
								SoNASResultInfo sonasResultInfo = ((SoNASResultInfo) r);
								// When the file had no failed command, these arguments are the
								// reader's defaults: an empty command, Integer.MIN_VALUE as return
								// code, empty stderr and a null summary message.
								RemoteCommandExecutionException rootCause = 
									new RemoteCommandExecutionException(
											sonasResultInfo.getFailedSummaryMsg(), 
											sonasResultInfo.getFailedCmd(), 
											sonasResultInfo.getFailedCmdRc(), 
											sonasResultInfo.getFailedCmdStdErr());
								
								// Fallback for statuses not listed below, for example -1 or -7.
								int returnCode = 10001;
								// map the script's negative status to the controller return code
								switch (r.getStatus()) 
								{
									// For -6 to -2 the message is the failed command's summary,
									// which is null when the file gave none.
									case -6:
										returnCode = -10003;
										asyncResult.setTPCMessage(sonasResultInfo.getFailedSummaryMsg());
										break;										
									case -5:
										returnCode = 10033;
										asyncResult.setTPCMessage(sonasResultInfo.getFailedSummaryMsg());
										break;		
									case -4:
										returnCode = 10032;
										asyncResult.setTPCMessage(sonasResultInfo.getFailedSummaryMsg());
										break;	
									case -3:
										returnCode = 10031;
										asyncResult.setTPCMessage(sonasResultInfo.getFailedSummaryMsg());
										break;		
									case -2:
										returnCode = 10034;
										asyncResult.setTPCMessage(sonasResultInfo.getFailedSummaryMsg());
										break;					
									default:
										returnCode = 10001;
										// The insert is the raw status, so a status of -1 gives
										// the insert "-1".
										asyncResult.setTPCMessage(new TPCMessage("HWNEP0135E", new String[]{String.valueOf(r.getStatus())}));	
										break;
								}
								asyncResult.setRc(returnCode);
								asyncResult.setReturnException(rootCause);
								
								results.add(asyncResult);
							} else {
								// Entries of the base type carry no command details, so only the
								// generic message and code 10001 are set, with no exception.
								asyncResult.setTPCMessage(new TPCMessage("HWNEP0135E", new String[]{String.valueOf(r.getStatus())}));	
								asyncResult.setRc(10001);
								results.add(asyncResult);
							}
						}
					} else {
						// getResultsFromResultsFile below builds only SoNASResultInfo entries, so
						// this cast holds for its lists.
						SoNASResultInfo sonasResultInfo = ((SoNASResultInfo) r);
						// The output is appended only when present: with output "x" the results
						// are {entity, "x"}, and with null output just {entity}.
						String[] resultObjs = sonasResultInfo.getOutput() == null ? new String[]{r.getEntityID()} : new String[]{r.getEntityID(), sonasResultInfo.getOutput()};
						TPCAsyncResult asyncResult = new TPCAsyncResult();
						asyncResult.setTPCMessage(new TPCMessage("HWNEP0138I", new String[]{subsystemName}));
						asyncResult.setRc(0);
						asyncResult.setStatus(1);
						asyncResult.setResults(resultObjs);
						results.add(asyncResult);
					}
				}
			} else {
				// Reached when the results file was missing, empty or failed to parse, so this
				// single result names no entity.
				TPCMessage msgForEpStatus = ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
				if (msgForEpStatus != null) {
					TPCAsyncResult asyncResult = new TPCAsyncResult();
					asyncResult.setTPCMessage(msgForEpStatus);
					asyncResult.setRc(10001);
					asyncResult.setStatus(0);
					results.add(asyncResult);
				} else {
					TPCAsyncResult asyncResult = new TPCAsyncResult();
					asyncResult.setTPCMessage(new TPCMessage("HWNEP0129E", null));
					asyncResult.setRc(10001);
					asyncResult.setStatus(0);
					results.add(asyncResult);
				}
			}
		} finally {
			// Tracing exit in finally logs the list even if an exception escapes the loop.
			mLTH.exit(results);
		}
		return results;
	}
	
	@Override
	protected ArrayList<ResultInfo> getResultsFromResultsFile(BasicExternalProcess pEp, Token pToken) {
		final String mMethod = "getResultsFromResultsFile"; 
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[]{pEp, pToken});
		ArrayList<ResultInfo> rInfos = new ArrayList<ResultInfo>();
		// The file is located from the external process's own working directory and results
		// filename.
		File resultsFile = new File(pEp.getWorkingDir(), pEp.getResultsFilename());
		if (resultsFile.exists()) {
			BufferedReader reader = null;		
			try {
				String charsetName = "UTF8";
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(resultsFile), charsetName));

				// ready() being false is taken to mean an empty file and is treated as a read failure.
				if (reader.ready()) {						
					// Any parse failure raised here lands in the catch below, which drops every
					// entry read so far.
					ProvisioningResults provisioningResult = ProvisioningResults.read(reader);
					for (ProvisioningResults.Result result : provisioningResult.getResults()) {
						boolean failedCmdPresent = false;
						if (result.getFailedCommand() != null) {
							failedCmdPresent = true;
						}
						TPCMessage message = null;
						// A TPCMessage is built only when the failed command has a message; its
						// inserts list becomes the message's argument array.
						if (failedCmdPresent && result.getFailedCommand().getMessage() != null) {
							String key = result.getFailedCommand().getMessage().getKey();
							String[] inserts = result.getFailedCommand().getMessage().getInserts().toArray(new String[0]);
							message = new TPCMessage(key, inserts);
						}

						// The status text follows the sign of the result value, so 0 gives
						// SUCCEEDED and -3 gives FAILED; the results list passed in is always
						// empty.
						SoNASResultInfo currResultInfo = new SoNASResultInfo(result.getEntity(), new ArrayList<String>(), result.getResultValue(), result.getResultValue() >= 0 ? "SUCCEEDED" : "FAILED", 
								result.getOutput(), 
								failedCmdPresent ? result.getFailedCommand().getCmd() : "",
								failedCmdPresent ? result.getFailedCommand().getReturnCode() : Integer.MIN_VALUE,
										failedCmdPresent ? result.getFailedCommand().getStdErr() : "", message);
						rInfos.add(currResultInfo);
					}
				} else {
					mLTH.traceAlways("Error reading results file " + resultsFile.getPath());
					rInfos = null;
				}
			} catch (Exception e) {
				mLTH.traceError("Error reading results file " + resultsFile.getPath(), e);
				rInfos = null;
			} finally {
				// The reader is closed on every path, and an error while closing is ignored so it
				// cannot replace the outcome.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignore) {}
				}

			}
		} else {
			// A missing file returns null just like an unreadable one, so getResults treats both
			// the same way.
			mLTH.traceAlways("Failed to open results file " + resultsFile.getPath());
			rInfos = null;
		}
		mLTH.exit(rInfos);
		return rInfos;
	}

}
