package com.ibm.tpc.disk.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

class StorageConfigurationPluginTest {

    private static String volumeName(TPCAsyncResult pResult) {
        return ((VolumeID) pResult.getResults()[0]).getStorageVolumeID().split("\\+")[0];
    }

    /** A deletion that fails before any volume is done reports each volume in its own result. */
    @Test
    void failedDeletionKeepsOneResultPerVolume() throws Exception {
        StorageSubsystem mSubsystem = new StorageSubsystem();
        mSubsystem.setName("DS-1");
        mSubsystem.setNameFormat((short) 1);
        DeleteStorageVolumesParameter mParam = new DeleteStorageVolumesParameter(mSubsystem, null);
        for (String mName : new String[] {"V1", "V2"}) {
            StorageVolume mVolume = new StorageVolume();
            mVolume.setName(mName);
            mVolume.setNameFormat((short) 1);
            mParam.addDeleteStorageVolumeParameter(mVolume, null);
        }
        String mEnvironment = System.setProperty("tpc.environment", "Data Server");      // the server's logging
        try {
            TPCAsyncResult[] mResults = new StorageConfigurationPlugin(mParam).deleteStorageVolumes(mParam);
            assertEquals(2, mResults.length);
            assertEquals("V1", volumeName(mResults[0]));
            assertEquals("V2", volumeName(mResults[1]));
        } finally {
            if (mEnvironment == null)
                System.clearProperty("tpc.environment");
            else
                System.setProperty("tpc.environment", mEnvironment);
        }
    }
}
