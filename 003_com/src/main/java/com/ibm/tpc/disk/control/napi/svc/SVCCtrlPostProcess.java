/*
 * Base for SVC control post-processes. parseAndPersist feeds an external-process output file to
 * NAPI_Provisioning_Parser, adding a result processor when a subclass supplies one.
 * doCommonPostProcess loads the NAPI-to-device row and its capability data, then runs the SVC
 * post-collection process. The generic doPostProcess casts the process to
 * SVCControlExternalProcess and passes it to the abstract typed version that subclasses implement.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPI_Provisioning_Parser;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SVCCtrlPostProcess extends NAPIControlPostProcessBase {

	public static final String DEVICEMODEL = "NAPI_SVC";

	public SVCCtrlPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	protected ArrayList<MapperResult> parseAndPersist(NAPIProcessor np, String outFile) 
							throws FileNotFoundException, DiscoveryException {
		// The device model is set on the processor before the parser is constructed from it.
		np.setDeviceModel(DEVICEMODEL);
		NAPI_Provisioning_Parser parser = new NAPI_Provisioning_Parser(np);
		
		ProvisioningResultProcessor resultProcessor = getResultProcessor();
		// The base returns null, so a processor is only added when a subclass overrides
		// getResultProcessor.
		if (resultProcessor != null) {
			parser.addProvisioningResultProcessor(resultProcessor);
		}
		// The reader is closed by try-with-resources, and any exception, including failure to open
		// the file, is rethrown wrapped in DiscoveryException.
		try (BufferedReader outputReader = new BufferedReader(new FileReader(outFile))) {
			return parser.processOutputFile(outputReader);

		} catch (Exception e) {
			throw new DiscoveryException(e);
		}
	}

	protected String getDeviceModel() {
		return DEVICEMODEL;
	}
	
	protected ProvisioningResultProcessor getResultProcessor() {
		return null;
	}
	
	protected void doCommonPostProcess(HashMap pParameters)
	throws ParameterException, SQLException {
String methodName = "doCommonPostProcess";
LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
	new Object[0]);
 DBConnection dbConnection = null;

try {
	dbConnection = ServiceUtils.getConnectionOrException();
	SvcPostCollectionProcess pSvcPostCollectionProcess = new SvcPostCollectionProcess();
	Napi2device napi2dev = new Napi2device();
	// DEVICEID and cli_id are read as strings and parsed, so a missing key yields "null" and a
	// NumberFormatException.
	String deviceId = String.valueOf(pParameters.get("DEVICEID"));
	int ssID = Integer.parseInt(deviceId);
	int napiID = Integer.parseInt(String.valueOf(pParameters.get("cli_id")));
	int capabID = -1;
	napi2dev.setDeviceId(ssID);
	napi2dev.setNapiId(napiID);
	
	// The capability ID is taken from the NAPI-to-device row; if either lookup fails, an
	// IllegalStateException is thrown.
	if (!napi2dev.retrieve(dbConnection)) {
		throw new IllegalStateException("No napi2dev found");
	}
	
	capabID = napi2dev.getCapabilityId();
	
	CapabilityData capData = new CapabilityData();
			capData.setSubsystemId(ssID);
			capData.setCapabilityDataId(capabID);
			if (!capData.retrieve(dbConnection)) {
				throw new IllegalStateException("No capability id found for subsystem ID: " + ssID
						+ " and capability ID: " + capabID);
	}
	// CAPABILITY is added to the caller's map, so it remains there after return and is visible to
	// the post-collection process.
	pParameters.put("CAPABILITY", capData);
	pSvcPostCollectionProcess.process(null, pParameters);
} finally {
	// A failure to close the connection is only traced, so it does not replace an exception
	// already in flight.
	if (dbConnection != null) {
		try {
			dbConnection.close();
		} catch (SQLException e) {
			mLTH.traceError("Exception while closing the database connection: ",e);

		}
	}
	mLTH.exit(null);
} 
}

	@Override
protected void doPostProcess(BasicExternalProcess svcEp,
			NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
					throws ParameterException, SQLException {
		
		// Throws ClassCastException if the process is not an SVCControlExternalProcess; the
		// accessors below cast the same way.
		doPostProcess((SVCControlExternalProcess)svcEp, np, pParameters, pResult);
	}
	
	protected abstract void doPostProcess(SVCControlExternalProcess svcEp,
			NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
					throws ParameterException, SQLException;
	
	public String getNAPIIP(BasicExternalProcess bEp) {
		
		return ((SVCControlExternalProcess)bEp).getNAPIIP();
	}
	
	public Integer getCliId(BasicExternalProcess bEp) {
		
		return ((SVCControlExternalProcess)bEp).getCliId();
	}
	
}
