/*
 * Parses the output file of an ESSNI control operation for the DS8K model and passes each
 * provisioning result to the result processor that getResultProcessor supplies. The mapper results
 * are returned. Getters cast the external process to read its NAPI IP and CLI id.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPI_Provisioning_Parser;
import com.ibm.tpc.disk.control.napi.NAPIControlPostProcessBase;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_StorageSubsystemDBMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Map;

public abstract class ESSNICtrlPostProcess extends NAPIControlPostProcessBase {

	public static final String DEVICEMODEL = "NAPI_DS8K";

	public ESSNICtrlPostProcess(
			Map<String, Object> pPostProcessData){
		super(pPostProcessData);
	}

	@Override
	protected ArrayList<MapperResult> parseAndPersist(NAPIProcessor np,
			String outFile) throws FileNotFoundException, DiscoveryException {
		np.setDeviceModel(DEVICEMODEL);
		NAPI_Provisioning_Parser parser = new NAPI_Provisioning_Parser(np);
		parser.addProvisioningResultProcessor(getResultProcessor());
		// The reader closes on every path. Any failure, a missing file included, is rethrown as a
		// DiscoveryException wrapping the cause.
		try (BufferedReader outputReader = new BufferedReader(new FileReader(outFile))) {
			return parser
					.processOutputFile(outputReader);
		}
		catch(Exception e){
			throw new DiscoveryException(e);
		}
	}


	@Override
	public String getNAPIIP(BasicExternalProcess ep) {
		// Throws ClassCastException unless the process is an ESSNIControlExternalProcess. The same
		// holds for getCliId.
		return ((ESSNIControlExternalProcess)ep).getNAPIIP();
	}

	@Override
	protected String getDeviceModel() {
		return DEVICEMODEL;
	}
	
	@Override
	public Integer getCliId(BasicExternalProcess ep){
		return ((ESSNIControlExternalProcess)ep).getCliId();
	}

	@Override
	protected short getNameFormat() {
		// Uses the DS8K CLI mapper's name format, boxed by Short.valueOf and unboxed on return.
		return Short.valueOf(CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT);
	}
}
