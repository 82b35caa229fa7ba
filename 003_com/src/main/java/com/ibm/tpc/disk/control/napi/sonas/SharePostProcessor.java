/*
 * Collects the distinct filesystems from results with status 1 whose logical disk update returned
 * rc 0, then runs the share update once over that list. For example, results [fs1, fs2] and [fs1]
 * with all updates succeeding yield [fs1, fs2]. A filesystem that appears twice is still passed
 * twice to the logical disk step.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.collection.SONAS_LogicalDiskUpdatePostProcess;
import com.ibm.tpc.disk.collection.SONAS_ShareUpdatePostProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the successful results and runs the logical disk and share update post processing
 * for their filesystems.
 */
class SharePostProcessor {
    void process(List<TPCAsyncResult> results) throws ParameterException {
        final ArrayList<String> filesystemList = new ArrayList<String>();
        for (TPCAsyncResult result : results) {
            if (result.getStatus() == 1) {
                final SONAS_LogicalDiskUpdatePostProcess pLogicalDiskUpdateProcess =
                        new SONAS_LogicalDiskUpdatePostProcess();
                final String[] filesystems = (String[])result.getResults();

                for (int i=0; i < filesystems.length; i++) {
                    final TPCResult mResult =
                        pLogicalDiskUpdateProcess.processOnOneFilesystem(filesystems[i]);
                    // The contains check keeps duplicates out of the list; a filesystem whose
                    // update returned a nonzero rc is left out of the share update.
                    if ((mResult.getRc() == 0) && (!filesystemList.contains(filesystems[i]))) {
                        filesystemList.add(filesystems[i]);
                    }
                }
            }
        }
        // Nothing runs when no filesystem qualified, for example when every result failed.
        if (filesystemList.size() > 0) {
            final SONAS_ShareUpdatePostProcess pShareUpdateProcess =
                new SONAS_ShareUpdatePostProcess();
            pShareUpdateProcess.processFilesystems(filesystemList);
        }
    }
}
