/*
 * Registers a masking and mapping probe that keeps all behaviour of
 * ProbeGenericMaskingMappingProcess and adds only a static table of registration entries under the
 * step name collectSHWIDsFromStorageSubsystem.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.CIMNames;

public class ProbeSVCLegacyMaskingMappingProcess extends ProbeGenericMaskingMappingProcess
    implements CIMNames {
    
    /**
     * @param description
     * @param mainProcess
     */
    public ProbeSVCLegacyMaskingMappingProcess (String description, boolean mainProcess) {
        // Passes both arguments unchanged to the generic parent; this class keeps no fields of its
        // own.
        super(description, mainProcess);
    }
    
    public ProbeSVCLegacyMaskingMappingProcess () {
    }
    
    /**
     * Builds a new array of four entries on each call; all entries share every argument except the
     * final version-like string, so supporting one more value means appending one more entry here.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // -------------------------------------------------------------------
        // Register this discovery process
        // -------------------------------
        DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "2.1.0.7"),
                new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.531"),
                new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.532"),
                new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.542")
        };
        return mReturn; 
    }
}
