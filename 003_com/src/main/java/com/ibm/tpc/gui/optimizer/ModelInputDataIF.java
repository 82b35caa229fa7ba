package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;

/**
 * ModelInputDataIF.java is the interface definition for getting and setting 
 * OptimizerInputData objects
 */
interface ModelInputDataIF {
    /**
     * The setter is called after the getter's object is changed, so implementations may get back
     * the same instance.
     */
    public void setInputData(OptimizerInputData inputData);
    public OptimizerInputData getInputData();
}
