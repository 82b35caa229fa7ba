package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;

/**
 * Interface for classes that analyze storage subsystem models.
 * This typically involves modifying the model in some way after it
 * has been generated from the database.
 *
 */
public interface ModelAnalyzer
{
    /**
     * Analyzes a specific storage pool model.
     * 
     * @param poolModel the specific storage pool entity model to analyze.
     * @return boolean specifying whether the analysis was successful. Could be true even if no changes are made to the model.
     */
    public boolean analyzeStoragePool (StoragePoolModel poolModel);

    /**
     * Analyzes the specified subsystem model.
     * 
     * @param subsystemModel the subsystem model to analyze.
     * @return boolean specifying whether the analysis was successful. Could be true even if no changes are made to the model.
     */
    public boolean analyzeModel (StorageSubsystemModel subsystemModel);
}
