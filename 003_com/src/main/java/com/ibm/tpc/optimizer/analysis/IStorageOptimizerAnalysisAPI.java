package com.ibm.tpc.optimizer.analysis;

import com.ibm.log.util.LogException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.optimizer.framework.common.InvalidParameterException;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;

import java.io.IOException;

/**
 * The <code>IStorageOptimizerAnalysisAPI</code> interface declares the APIs that
 * are exposed by the storage optimizer analysis service.
 */
public interface IStorageOptimizerAnalysisAPI
{   
    /**
     * This method submits a job to collect storage subsystem, switches, FC port, volume, host port and 
     * disk information in analysis only mode
     * 
     * @param loginID the user's loginID
     * @param input
     *            the optimizer inputs for the collection job
     * @return the result of the submitted job
     * @throws AccessDeniedException
     *             if user is not allowed access to this api
     * @throws InvalidParameterException
     *             if the input is not valid
     * @throws IOException
     * @throws LogException
     */
    TPCAsyncResult optimizerCollector(String loginID, StorageOptimizerInputs input) 
            throws AccessDeniedException, InvalidParameterException, IOException, LogException;
    
    
    /**
     * This method submits a job to collect storage subsystem, switches, FC port, volume, host port and 
     * disk information in report only mode
     * 
     * @param loginID the user's loginID
     * @param input
     *            the optimizer inputs for the collection job
     * @return the result of the submitted job
     * @throws AccessDeniedException
     *             if user is not allowed access to this api
     * @throws InvalidParameterException
     *             if the input is not valid
     * @throws IOException
     * @throws LogException
     */
    TPCAsyncResult optimizerReportCollector(String loginID, StorageOptimizerInputs input) 
            throws AccessDeniedException, InvalidParameterException, IOException, LogException;
    /**
     * This method checks if the jdbc connectivity for data source to collect from
     * and host name for collector are supported   
     * 
     * @param loginID the user's loginID
     * @param input
     *            the optimizer inputs to check
     * @return the result of the check
     * @throws AccessDeniedException
     *             if user is not allowed access to this api
     * @throws InvalidParameterException
     *             if the input is not valid
     */
    TPCResult optimizerCheckCollectorInput(String loginID, StorageOptimizerInputs input) 
            throws AccessDeniedException, InvalidParameterException;
    

    
}
