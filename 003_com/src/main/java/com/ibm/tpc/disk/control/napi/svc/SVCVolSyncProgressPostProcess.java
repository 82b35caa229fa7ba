/*
 * Reads the output file of a sync-progress external process and turns its first data line into one
 * VolumeSynchData. The volume ID is stored as the volume number and name joined by a colon,
 * followed by the copy ID, the progress percentage and an optional end time. The filled object
 * becomes the only entry in the results of the first async result.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPI_Provisioning_Parser;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.VolumeSyncProgressResultProcessor;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class SVCVolSyncProgressPostProcess extends SVCCtrlPostProcess {
	
	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return this.volumeSyncProgressResultProcessor;
	}

	private VolumeSyncProgressResultProcessor volumeSyncProgressResultProcessor = new VolumeSyncProgressResultProcessor();
	/**
	 * constructor.
	 * @param pPostProcessData - a map that is used by the post process and is sent into the doPostProcess method.
	 */
	public SVCVolSyncProgressPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);		
	}

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] { svcEp, np, pParameters, pResult });
		// The output file is found by joining the external process's working directory and output
		// file name with the platform separator.
		String outputFileName = svcEp.getWorkingDir() 
        + File.separator 
		+ svcEp.getOutputFilename();
		np.setDeviceModel("NAPI_SVC");
		NAPI_Provisioning_Parser parser = new NAPI_Provisioning_Parser(np);
				
		ProvisioningResultProcessor resultProcessor = this.getResultProcessor();
		if (resultProcessor != null){
			parser.addProvisioningResultProcessor(resultProcessor);
		}	
		
		FileReader outputFile;
		String output = null;
		try {
			// Errors opening or reading the file are rethrown as ParameterException carrying the
			// exception text.
			outputFile = new FileReader(outputFileName);
			BufferedReader outputDataReader = new BufferedReader(outputFile);
			// Skip blank, comment and header lines up to the first data line
			do {
				output = outputDataReader.readLine();
			} while (output != null && (output.isEmpty() || output.startsWith("#") || output.startsWith("Properties")));
		} catch (Exception e){
			throw new ParameterException ( e.toString() );
		}
		
		VolumeSynchData vsd = new VolumeSynchData();
		// When no data line is found, an empty VolumeSynchData is still stored as the result.
		if (output != null){
			// Fields are comma-separated in a fixed order. Example: "5,vol1,0,87" gives volume ID
			// "5:vol1", copy "0", progress 87 and no end time. Fewer than four fields throw
			// NoSuchElementException, and non-numeric progress throws NumberFormatException;
			// neither is caught here.
			StringTokenizer token = new StringTokenizer(output, ",");
			String volumeID = token.nextToken();
			String volumeName = token.nextToken();
			vsd.setVolumeID(volumeID + ":" + volumeName);
			vsd.setCopyID(token.nextToken());
			vsd.setProgress(Short.parseShort(token.nextToken()));
			if (token.hasMoreTokens()){
				try {
					String endTime = token.nextToken();
					vsd.setEndTime(endTime);
				} catch (Exception e){
					throw new ParameterException ( e.toString() );
				} 
			} 		
		}
		
		// Only the first async result receives the parsed data, so pResult must hold at least one
		// entry.
		TPCAsyncResult result = pResult.get(0);
		result.setResults( new Object[] {vsd});
		
	    mLTH.exit(pResult);
	}
}
