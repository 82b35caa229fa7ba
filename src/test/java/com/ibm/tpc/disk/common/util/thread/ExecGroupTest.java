package com.ibm.tpc.disk.common.util.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.control.storagesubsystem.StorageSubsystemController;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

/**
 * Methods run as subJobs by an ExecGroup: their results end the subJobs they were started with.
 */
class ExecGroupTest {

    /** A pool modification answers with one result and no sub results of its own. */
    public static class PoolPlugin {
        public TPCAsyncResult modifyStoragePoolSize(ModifyStoragePoolParameter pParam) {
            return new TPCAsyncResult(0, TPCAsyncResult.SUCCESSFUL);
        }
    }

    /** Books the subJobs it is asked to start and end. */
    static class SubJobBook extends StorageSubsystemController {
        final List<Integer> ended = new ArrayList<>();
        SubJobBook() {
            super(null, null, null, null);
        }
        @Override
        public int startSubJob(String jobName, boolean persistedJob, int deviceId, short resourceType) {
            return 7;
        }
        @Override
        public boolean endSubJob(int subJobNum, int rc, int status, String subJobLogFileName, TPCMessage msg,
                Exception returnException, Object[] returnObjs) {
            ended.add(subJobNum);
            ended.add(status);
            return true;
        }
    }

    @Test
    void singleResultEndsItsOneSubJob() throws Exception {
        String environment = System.getProperty("tpc.environment");
        System.setProperty("tpc.environment", "Data Server");      // the server's logging
        ExecGroup group = DiskThreadManager.getExecutionGroup();
        SubJobBook controller = new SubJobBook();
        StorageSubsystem subsystem = new StorageSubsystem();
        subsystem.setName("SVC-1");
        ModifyStoragePoolParameter param = new ModifyStoragePoolParameter(subsystem, null);
        try {
            Long execId = group.executeAsSubJob(new PoolPlugin(), "modifyStoragePoolSize", new Object[] { param },
                    null, controller, 1);
            group.waitForCompletion(10000);
            TPCAsyncResult result = group.getExecutionResultInSubJob(execId, controller, null);
            assertEquals(TPCAsyncResult.SUCCESSFUL, result.getStatus());
            assertEquals(List.of(7, TPCAsyncResult.SUCCESSFUL), controller.ended);
        } finally {
            group.clear();
            if (environment == null)
                System.clearProperty("tpc.environment");
            else
                System.setProperty("tpc.environment", environment);
        }
    }
}
