package com.ibm.tpc.perf.api;

/**  
 * Perf historical data object interface.
 * <p>
 * In addition to the IPerfData contents, historical
 * performance samples provide metric values per
 * aggregate function.
 * 
 */
public interface IPerfFuncData extends IPerfData
{
   
        /**
         * Metric value columns property as an object array.
         * <p>
         * This is the aggregate values as Average, Max, Min, etc.
         * 
         * @param perfFunc
         *            the perf func to decide which metric to return
         * @return the metric value column values
         */
	public Object[] getPerfFuncColumnValues(ApiConstants.PerfFunc perfFunc);
}
