package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPI_Provisioning_Parser;
import com.ibm.tpc.disk.control.napi.NAPIControlPostProcessBase;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.SONASControlResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SONAS_ControlPostProcess extends NAPIControlPostProcessBase {
    public final static String DEVICEMODEL = "NAPI_SONAS";

    public SONAS_ControlPostProcess(final Map<String, Object> pPostProcessData) {
        super(pPostProcessData);
    }

    @Override
    public String getNAPIIP(BasicExternalProcess ep) {
        // Both accessors assume the process is a SONAS_ControlExternalProcess and throw
        // ClassCastException otherwise.
        return ((SONAS_ControlExternalProcess)ep).getNAPIIP();
    }

    @Override
    public Integer getCliId(BasicExternalProcess ep) {
        return ((SONAS_ControlExternalProcess)ep).getCliId();
    }

    @Override
    protected String getDeviceModel() {
        return DEVICEMODEL;
    }

    @Override
    protected ArrayList<MapperResult> parseAndPersist(
            NAPIProcessor np,
            String outFile)
        throws FileNotFoundException, DiscoveryException {

        // The model is set on the processor before the parser is built from it.
        np.setDeviceModel(DEVICEMODEL);
        final NAPI_Provisioning_Parser parser = new NAPI_Provisioning_Parser(np);
        parser.addProvisioningResultProcessor(getResultProcessor());
        // don't know encoding used, either use UTF8 or detect it
        try (BufferedReader outputReader = new BufferedReader(new InputStreamReader(new FileInputStream(outFile),"UTF8"))) {
            return parser.processOutputFile(outputReader);
        } catch (Exception e) {
            // Any parse or read failure, including a missing file, is wrapped as a
            // DiscoveryException.
            throw new DiscoveryException(e);
        }
    }

    @Override
    protected ProvisioningResultProcessor getResultProcessor() {
        // Created lazily once and then reused for later calls on this instance.
        if (resultProcessor == null) {
            resultProcessor = new SONASControlResultProcessor();
        }
        return resultProcessor;
    }

    /**
     * Goes through the collection of TPCAsyncResults and returns true if it finds at least
     * one TPCAsyncResult that represents a Control operation that succeeded
     *
     * @param results the results of the Control operations
     * @return true if at least one Control operation succeeded
     */
    protected boolean oneOrMoreSuccessful(final List<TPCAsyncResult> results) {
        // An empty list returns false.
        boolean anyCmdsSuccessful = false;
        for (TPCAsyncResult result : results) {
            // Status 1 is the only value treated as success.
            if (result.getStatus()==1) {
                anyCmdsSuccessful = true;
                break; // treat one success as success for entire operation
            }
        }
        return anyCmdsSuccessful;
    }

}
