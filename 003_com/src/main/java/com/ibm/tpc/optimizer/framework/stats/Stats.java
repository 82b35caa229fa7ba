/*
 * Computes descriptive statistics over double arrays or collections of Double without keeping
 * state. Percentile sorts a copy of an index range, the means and the sum make one pass, variance
 * uses a running update, and min and max track a first-element flag. Collection elements are cast
 * to Double, so other element types throw ClassCastException.
 */
package com.ibm.tpc.optimizer.framework.stats;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class Stats {  

    public static double percentile(double[] values, int begin, int length, double p) {
        if ((p > 100) || (p < 0)) {
            throw new IllegalArgumentException("invalid quantile value: "+p);
        }
        double n = length;
        if (n == 0) {
            return Double.NaN;
        }
        if (n == 1) {
            return values[begin];
        }
        // Position p*(n+1)/100 in the sorted copy, interpolated between neighbours: values 1,2,3,4
        // with p=50 give pos 2.5, lower 2, upper 3 and result 2.5. Positions below 1 clamp to the
        // smallest value and positions at or past n to the largest.
        double pos = p * (n + 1) / 100;
        double fpos = Math.floor(pos);
        int intPos = (int) fpos;
        double dif = pos - fpos;
        // Sorting a copy of just the requested range leaves the caller's array unchanged.
        double[] sorted = new double[length];
        System.arraycopy(values, begin, sorted, 0, length);
        Arrays.sort(sorted);

        if (pos < 1) {
            return sorted[0];
        }
        if (pos >= n) {
            return sorted[length - 1];
        }
        double lower = sorted[intPos - 1];
        double upper = sorted[intPos];
        return lower + dif * (upper - lower);
    }
    
    public static double mean(double[] population) {
        // Empty input divides 0 by 0 and returns NaN.
        double m = 0.0;
        double n = 0.0;
        for (int i=0;i<population.length;i++){
            double x = population[i];
            n++;
            m += x;
        }
        m /= n;
        return m;
    }
    
    public static double mean(double[] population, int popLen) {
        double m = 0.0;
        double n = 0.0;
        // Averages only the first popLen entries.
        for (int i=0;i<popLen;i++){
            double x = population[i];
            n++;
            m += x;
        }
        m /= n;
        return m;
    }
    
    public static double mean(Collection population) {
        double m = 0.0;
        double n = 0.0;
        Iterator iter = population.iterator();
        while (iter.hasNext()) {
            double x = ((Double)iter.next()).doubleValue();
            n++;
            m += x;
        }
        m /= n;
        return m;
    }
    
    public static double variance(Collection population) {
        // Welford's running update gives the sample variance: for 2 and 4, the first step leaves
        // mean 2 and s 0, the second gives mean 3 and s 2, so the result is 2/1=2. Fewer than two
        // values give 0.0.
        double n = 0.0;
        double s = 0.0;
        double mean = 0.0;
        Iterator iter = population.iterator(); 
        while (iter.hasNext()) {
            double x = ((Double)iter.next()).doubleValue();
            n++;
            double delta = x - mean;
            mean += delta / n;
            s += delta * (x - mean);
        }
        return (n > 1)?s / (n-1):0.0;
    }

    public static double stddev(Collection population) {
        return Math.sqrt(variance(population));
    }

    public static double min(Collection population) {
        // k flags whether the first value has been taken; an empty collection returns 0.0.
        double min=0.0;
        int k=0;
        Iterator iter = population.iterator();  
        while (iter.hasNext()) {
            double x = ((Double)iter.next()).doubleValue();
            if (k==0) {
                min = x;
                k++;
            } else {
                if (x<min) {
                    min = x;
                }
            }
        }
        return min;
    }
    
    public static double max(Collection population) {
        // Same first-value rule as min, so an empty collection returns 0.0.
        double max=0.0;
        int k=0;
        Iterator iter = population.iterator();  
        while (iter.hasNext()) {
            double x = ((Double)iter.next()).doubleValue();
            if (k==0) {
                max = x;
                k++;
            } else {
                if (x>max) {
                    max = x;
                }
            }
        }
        return max;
    }
    
    public static double sum(Collection population) {
        double sum=0.0;
        Iterator iter = population.iterator();  
        while (iter.hasNext()) {
            double x = ((Double)iter.next()).doubleValue();
            sum += x;
        }
        return sum;
    }
}
