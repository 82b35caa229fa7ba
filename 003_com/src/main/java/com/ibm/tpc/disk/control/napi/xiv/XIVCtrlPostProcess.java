package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPIProvisioningProcessor;
import com.ibm.tpc.discovery.parser.XIV_NAPI_Parser;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.NAPIControlPostProcessBase;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base controller post-processing class for XIV based controller post-processing
 * 
 */
public abstract class XIVCtrlPostProcess extends NAPIControlPostProcessBase {

	/**
	 * Creates new XIVCtrlPostProcess subclass
	 */
	public XIVCtrlPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}

	
	/**
	 * Controller post-processing will have its own result processor type needed for parsing operations
	 * 
	 * @return ProvisioningResultProcessor.
	 */
	
	@Override
	protected abstract ProvisioningResultProcessor getResultProcessor();
	
	@Override
	protected void doPostProcess(BasicExternalProcess xivEp, NAPIProcessor np, HashMap pParameters,
			List<TPCAsyncResult> pResult) throws ParameterException, SQLException {
		// Default will be to do nothing.  Can be overridden by subclasses.
	}
	
	/**
	 * Does nothing by default.
	 */
	@Override
	protected void doPartialPostProcess(BasicExternalProcess pEp, Token pToken,
			HashMap<String, Object> pParameters, List<com.ibm.tpc.common.api.TPCAsyncResult> results) throws Exception {
		// just leave this method blank as the default is to NOT do any partial updates
		// until the entire process is complete
	}
	
		
	@Override
	protected void doCommonPostProcess(HashMap pParameters)
	throws com.ibm.tpc.interfaces.ParameterException, SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doCommonPostProcess",
				new Object[] {});
		
		DBConnection dbConnection = null;
		
		try {
			dbConnection = ServiceUtils.getConnectionOrException();
			
			XIVPostCollectionProcess pXivPostCollectionProcess = new XIVPostCollectionProcess();
			
			/*
			 * Look up the napi2device entry for this device and NAPI to get the capability ID.
			 */
			Napi2device napi2dev = new Napi2device();
			
			// DEVICEID and cli_id must both be present and numeric, or else parseInt throws before
			// any lookup is made.
			String deviceId = String.valueOf(pParameters.get("DEVICEID"));

			int ssID = Integer.parseInt(deviceId);
			int napiID = Integer.parseInt(String.valueOf(pParameters.get("cli_id")));
			int capabID = -1;
			
			napi2dev.setDeviceId(ssID);
			napi2dev.setNapiId(napiID);
			
			// The capability ID comes from the napi2device row. Without that row there is nothing
			// to look up, so the method fails here.
			if (!napi2dev.retrieve(dbConnection)) {
				throw new IllegalStateException("No napi2dev found");
			} 

			capabID = napi2dev.getCapabilityId();

			CapabilityData capData = new CapabilityData();
			
			/*
			 * Retrieve the capability data for the subsystem id and capability id and stuff it into
			 * the parameter list as "CAPABILITY".  Fails if none is found.
			 */
			capData.setSubsystemId(ssID);
			capData.setCapabilityDataId(capabID);

			if(!capData.retrieve(dbConnection)){
				throw new IllegalStateException("No capability id found for subsystem ID: " + ssID + " and capability ID: " + capabID);
			}
			
			// The capability data is stored under "CAPABILITY" before the post-collection process
			// runs, so that process can read it from pParameters.
			pParameters.put("CAPABILITY", capData);
			
			// run the XIV post-collection process
			pXivPostCollectionProcess.process(null, pParameters);
		} finally {
			if (dbConnection != null) {
				try {
					dbConnection.close();
				} catch (SQLException e) {
					// A failure while closing the connection is only traced, so it does not mask
					// an exception from the try block.
					mLTH.traceError("Exception while closing the database connection: ", e);
				}
			}
			mLTH.exit(null);
		}
	}

	@Override
	public Integer getCliId(BasicExternalProcess ep) {
		// This cast assumes ep is an XIVControlExternalProcess. Any other type throws
		// ClassCastException.
		XIVControlExternalProcess xEp = (XIVControlExternalProcess) ep;
		return xEp.getNAPICliId();
	}

	@Override
	public String getNAPIIP(BasicExternalProcess ep) {
		XIVControlExternalProcess xEp = (XIVControlExternalProcess) ep;
		return xEp.getNAPIIP();
	}

	// TPC device model
	@Override
	public String getDeviceModel() {
		return "NAPI_XIV";
	}
	
	/**
	 * Perform the parsing and needed result processing based on the given NAPI Processor and file name.
	 * 
	 * @return ArrayList<MapperResult> an empty list
	 */
	@Override
	protected ArrayList<MapperResult> parseAndPersist(NAPIProcessor np, String outFile)
			throws FileNotFoundException, DiscoveryException {
		XIV_NAPI_Parser parser = new XIV_NAPI_Parser(np);
		NAPIProvisioningProcessor npp = (NAPIProvisioningProcessor)np;
		if (resultProcessor != null){
			// The result processor must be registered before parsing so that it receives the
			// parsed records.
			npp.addProvisioningResultProcessor(resultProcessor);
		}
		FileReader outputFile = new FileReader(outFile);			
		BufferedReader bufferedOutput = new BufferedReader(outputFile);
		try {
			parser.parseAndPersist(bufferedOutput); 
		} finally {
			try {
				bufferedOutput.close();
			} catch (IOException e) {
				// a failure while closing the reader does not affect the parsed results
			}
		}
		
		// Results are persisted through the processor while parsing, so the list returned here is
		// always empty.
		return new ArrayList<MapperResult>();
	}
}
