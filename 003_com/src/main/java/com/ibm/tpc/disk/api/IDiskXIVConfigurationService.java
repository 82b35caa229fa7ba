package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;

/**
 * Interface for XIV-specific methods exposed by the disk manager service.
 */
public interface IDiskXIVConfigurationService {

    /**
     * Copy volumes as described by the given modification data.
     */
    public TPCAsyncResult copyVolume(List<XIVVolModificationData> map)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;

}
