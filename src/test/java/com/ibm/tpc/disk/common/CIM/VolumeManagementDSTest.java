package com.ibm.tpc.disk.common.CIM;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

/**
 * Volumes created on a DS through its CIM agent: the elements the agent returns are the new volumes.
 */
class VolumeManagementDSTest {

    @Test
    void createdVolumeIsReadFromTheReturnedElements() throws Exception {
        String environment = System.getProperty("tpc.environment");
        System.setProperty("tpc.environment", "Data Server");      // the server's logging
        List<String> fetched = new ArrayList<>();
        try {
            CIMClientWrapper client = new CIMClientWrapper("user", "pw", "https://127.0.0.1:5989", "root/ibm");
            VolumeManagementDS volumes = new VolumeManagementDS(null, client, null, "DS-1", null) {
                @Override
                public CIMObjectPath retrieveAssociatedStorageConfigurationService() {
                    return null;
                }
                @Override
                public void invokeCIMMethod(CIMObjectPath pCIMClass, String pMethod, CIMArgument<?>[] pInParams,
                        CIMArgument<?>[] pOutParams) {
                    pOutParams[0] = new CIMArgument<Object>("TheElements", CIMDataType.STRING_ARRAY_T,
                            new String[] { "root/ibm:B-1.DeviceID=\"1000\",SystemName=\"DS-1\"" });
                    pOutParams[1] = new CIMArgument<Object>("ReturnCodes", CIMDataType.STRING_ARRAY_T, new String[] { "0" });
                }
                @Override
                public CIMInstance retrieveCIMInstance(CIMObjectPath pCOP) throws WBEMException {
                    fetched.add(String.valueOf(pCOP.getKey("DeviceID").getValue()));
                    throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "not here");
                }
            };
            volumes.createStorageVolumes("P-1", null, new StorageSubsystem(), new CIMOM(), null, null, 1L << 30, 1);
        } finally {
            if (environment == null)
                System.clearProperty("tpc.environment");
            else
                System.setProperty("tpc.environment", environment);
        }
        assertEquals(List.of("1000"), fetched);
    }
}
