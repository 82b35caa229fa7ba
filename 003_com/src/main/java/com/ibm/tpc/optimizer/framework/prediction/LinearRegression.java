/*
 * Fits a straight line y = intercept + slope * x by least squares to a map of time keys and
 * values, then extrapolates from it. Callers run init first, which clears all state, loads the
 * points and builds the running sums. process then turns those sums into slope and intercept, and
 * only after that do the predict methods use the fitted line. The point list, count, sums and
 * coefficients are instance state shared by these steps, so one instance holds one fit at a time.
 */
package com.ibm.tpc.optimizer.framework.prediction;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class LinearRegression extends Prediction {
    //For Linear Regression, using least squares to
    //determine best line fit. The time forms the x values,
    //the stats values form the y values, then Yhat=intercept+slope*X
    
    private class Point {
        /**
         * Holds one observation, or in regress an x paired with its residual.
         */
        public double x;
        public double y;
        
        public Point (double xx, double yy) {
            x = xx; y = yy;
        }
        
        public String toString() {
            return "("+x+", "+y+")";
        }
    }
    
    private Vector points = null;
    private int numPoints = 0;
        
    private double sumX = 0;
    private double sumY = 0;
    private double sumYY = 0;
    private double sumXY = 0;
    private double sumXX = 0;
    
    private double intercept = 0;
    private double slope = 0;
    
    public LinearRegression(String[] args) { }
    
    /**
     * Casts each key and value to Double and adds a Point; the points follow the map's key
     * iteration order, which for a HashMap is unspecified, and predict(int) later reads them in
     * that stored order.
     */
    public void initPoints(HashMap tsData) {
        int i = 0;
        points = new Vector();
        Set xPoints = tsData.keySet();//time
        Iterator iter = xPoints.iterator();
        while (iter.hasNext()) {
            Double x = (Double)iter.next();
            Double y = (Double)tsData.get(x);
            points.add(i, new Point(x.doubleValue(),y.doubleValue()));
            i++;
        }
        this.numPoints = points.size();
    }
            
    //reset regression params/constants for future init()  
    private void resetData() {
        points = null;
        numPoints = 0;
        
        sumX = 0.0;
        sumY = 0.0;
        sumYY = 0.0;
        sumXY = 0.0;
        sumXX = 0.0;
        
        intercept = 0.0;
        slope = 0.0;
    }
    
    /**
     * Resetting first keeps sums from an earlier call out of this fit; for example, points (0,1)
     * and (1,3) give sumX=1, sumY=4, sumXX=1 and sumXY=3.
     */
    public void init(HashMap tsData) {
        resetData();
        initPoints(tsData);
            
        //initialize constant to be used in regression formula
        for (int i=0; i<numPoints; i++) {
            Point p = (Point) points.elementAt(i);
            sumX += p.x;
            sumY += p.y;

            sumXX += (p.x*p.x);
            sumYY += (p.y*p.y);
            sumXY += (p.x*p.y);
        }
    }
    
    private Vector regress() {
        Vector resid = new Vector();
        
        // Sxx and Sxy are centred sums; with the example above n=2, Sxx=1-0.5=0.5 and Sxy=3-2=1,
        // so slope=2 and intercept=(4-2)/2=1, giving y=1+2x. They are only used in the general
        // branch.
        double n = numPoints;
        double Sxx = sumXX - (sumX*sumX)/n;
        double Sxy = sumXY - (sumX*sumY)/n;
        
        // With no points the line is fixed at slope 1 and intercept 1; with one point the slope is
        // 1 and the intercept is that point's y, since sumY holds just that value.
        if (numPoints == 0) {
            slope = 1.0;
            intercept = 1.0;
        } else if (numPoints ==1) {
            slope = 1.0;
            intercept = sumY;
        } else {
            slope = Sxy/Sxx;
            intercept = (sumY - slope*sumX) / n;
        }
                
        Enumeration e = points.elements();
        while (e.hasMoreElements())  {
            Point p = (Point) e.nextElement();
            // Residual is observed y minus the fitted y at the same x.
            double currentResidual = p.y - (intercept + slope * p.x);
            Point q = new Point(p.x, currentResidual);
            resid.add(q);
        }
        return resid;
    }
    
    public void process() {
        // Sets slope and intercept; the residual list from regress is not kept.
        regress();
    }
    
    public double predict(double x) {
        return (intercept + slope*x);
    }
    
    /**
     * The copy loop writes numPoints slots, so numSteps must be at least numPoints; later slots
     * get fitted values at x = numPoints, numPoints+1 and so on, so with 2 points and numSteps 4,
     * slots 2 and 3 hold predict(2.0) and predict(3.0).
     */
    public double[][] predict(int numSteps) {
        double[][] predictions = new double[1][numSteps];
        double currXVal = (double)numPoints;
        int i;
        for (i=0; i<numPoints; i++) {
            predictions[0][i] = ((Point)points.elementAt(i)).y;
        }
        for (; i<numSteps; i++) {
            predictions[0][i] = predict(currXVal++);
        }
        return predictions;
    }
    
    public HashMap createPredictMap() {
        // Always returns null.
        return null;
    }
}
