/*
 * Contract for predictors: init loads a time-to-value map, process fits it, and the predict
 * methods extrapolate.
 */
package com.ibm.tpc.optimizer.framework.prediction;

import java.util.HashMap;

public abstract class Prediction {
    public abstract void init(HashMap tsData);
    public abstract void process();
    public abstract double predict(double x);
    public abstract double[][] predict(int numSteps);
    public abstract HashMap createPredictMap();
}
