package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;

import java.sql.Timestamp;
import java.util.List;

public class FileSystemPostProcessor
{
    /**
     * Passes successful create/delete results to the processor.
     * @param np processor that handles the changed filesystems
     * @param results results of the filesystem operations
     * @param timestamp time of the change
     * @return true if any changed filesystem was handled for a subsystem.
     */
    boolean handleFilesystemAfterChange(NAPIProcessor np, List<TPCAsyncResult> results, Timestamp timestamp)
    {
        boolean diskChanged = false;

        for (TPCAsyncResult result : results)
        {
            // Only status 1 results are passed on; other statuses are skipped.
            if (result.getStatus() == 1)
            {
                String[] filesystems = (String[])result.getResults();
                int subsystemID = np.handleFilesystemAfterChange(filesystems, timestamp);
                // A positive subsystem id is taken to mean a filesystem was handled; zero or
                // negative does not count.
                if (subsystemID > 0)
                {
                    diskChanged = true;
                }
            }
        }

        return diskChanged;
    }
}
