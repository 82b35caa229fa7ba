/*
 * Creates storage hardware IDs through the inherited implementation, passing the names and WWPNs
 * on unchanged with no renaming. Each created ID whose CIM InstanceID begins with "VSP" is then
 * flagged as created in TPC.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * This class contains all (definitions for) VSP specific code to work with storage system hardware IDs.
 *
 */
public class HardwareIDManagementHDS11 extends HardwareIDMangement {

    public HardwareIDManagementHDS11(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClientWrapper,
                                     CIMObjectPath pStorageSystem, String pStorageSystemID, Token pToken) {
        super(pPlugin, pCIMClientWrapper, pStorageSystem, pStorageSystemID, pToken);
    }

    @Override
    public ArrayList<StorageHardwareID> createStorageHardwareIDs(ArrayList<String> pWWPNs, String[] pHardwareIDNames,
                                                                 CIMObjectPath pStorageClientSettingDataCOP,
                                                                 Vector<String> pAllExistingStorageHardwareIDs) throws TPCServerException {

        // Only the WWPNs and names are traced on entry; the setting-data path and the list of
        // existing IDs are not.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageHardwareIDs",
            new Object[] { pWWPNs, pHardwareIDNames });

        // The parent performs the actual creation and returns the new StorageHardwareID objects
        // that the loop below inspects.
        ArrayList<StorageHardwareID> storageHardwareIDS = super.createStorageHardwareIDs(pWWPNs, pHardwareIDNames,
            pStorageClientSettingDataCOP,
            pAllExistingStorageHardwareIDs);

        // hardware IDs whose InstanceID starts with "VSP" are marked as created in TPC
        for (StorageHardwareID stHWDID : storageHardwareIDS) {
            // Instances lacking an InstanceID property are skipped. For the rest, the property
            // value is converted to text and tested for the "VSP" prefix.
            if (stHWDID.getStorageHardwareIDInstance().getProperty("InstanceID") != null
                            && stHWDID.getStorageHardwareIDInstance().getProperty("InstanceID").getValue().toString().startsWith("VSP")) {
                // The flag is only ever set to true here; IDs that fail the test keep whatever
                // value the parent gave them.
                stHWDID.setCreatedInTPC(true);
            }
        }

        // The exit trace is written after the loop, so it records the flags as they are returned.
        mLTH.exit(storageHardwareIDS);

        return storageHardwareIDS;
    }

}
