package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.constants.CounterMetricType;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * An extension of the Metric class for counters with additional properties
 * 
 */

public class CounterMetricAggregator extends Metric {
	private String compid = null;						//the component ID which the data is for
	private CounterMetricType cmtype = null;			//the counter type for the object
	private long sumValue = 0L;
	private long sumDuration = 0L;
	private double varianceProduct = 0.0;
	private long startTime = 0L;
	private long endTime = 0L;
	/**
	 * The regression fits one point per merge, using (this.timestamp, overall value). It feeds
	 * slope, R-squared and intercept.
	 */
	private SimpleRegression simpleRegression = new SimpleRegression(true);

	/**
	 * Construct a CounterMetricAggregator counter
	 * 
	 * @param cmtype the counter/metric type
	 */
	public CounterMetricAggregator(CounterMetricType cmtype) {
		super();
		// Sentinel extremes make the first merged max and min always win. getAsMetricStatistics
		// maps a max or min still at its sentinel to the average.
		this.max = -Double.MAX_VALUE;
		this.min = Double.MAX_VALUE;
		this.firstTimestamp = Long.MAX_VALUE;
		this.lastTimestamp = Long.MIN_VALUE;
		this.cmtype = cmtype;
		if (cmtype != null) {
			this.metricType = cmtype.getTypeID();
		}
	}

	/**
	 * Construct a CounterMetricAggregator counter with start and end times for filtering data points
	 * 
	 * @param  cmtype     the counter/metric type
	 * @param  startTime  inclusive start time, ignored unless positive
	 * @param  endTime    inclusive end time, ignored unless positive
	 */
	public CounterMetricAggregator(CounterMetricType cmtype, long startTime, long endTime) {
		// Unlike the other constructor, this one calls cmtype.getTypeID() without a null check.
		super();
		this.max = -Double.MAX_VALUE;
		this.min = Double.MAX_VALUE;
		// A bound stays 0 unless it is positive. isInRange skips filtering unless both bounds are
		// set.
		if (startTime > 0) {
			this.startTime = startTime;
		}
		if (endTime > 0) {
			this.endTime = endTime;
		}
		
		this.firstTimestamp = Long.MAX_VALUE;
		this.lastTimestamp = Long.MIN_VALUE;
		this.cmtype = cmtype;
		this.metricType = cmtype.getTypeID();
	}

	/**
	 * Set the componentID on this aggregator
	 * 
	 * @param 	compid		the component ID
	 */
	public void setComponentID(String compid) {
		this.compid = compid;
	}

	/**
	 * Static method to do a merge without creating an instance. Trivial case
	 * 
	 * @param  metric
	 * @param  aggregatedMetric
	 */
	public static void merge(CounterMetricAggregator metric, CounterMetricAggregator aggregatedMetric){
		// Adds only the values, for example 2.5 + 4.0 gives 6.5 stored in aggregatedMetric. The
		// other fields are unchanged.
		double newValue = aggregatedMetric.getValue() + metric.getValue(); 
		aggregatedMetric.value = newValue;
	}
	
	/**
	 * Merge an additional property
	 * 
	 * @param 	timestamp			the latest timestamp of data
	 * @param 	sumValue			the sum of the counter values
	 * @param 	sumDuration			the sum of the counter durations
	 * @param 	numDataPoints		the number of data points
	 * @param 	max					the maximum value
	 * @param 	maxTimestamp		the timestamp of the maximum value
	 * @param 	min					the minimum value
	 * @param 	minTimestamp		the timestamp of the minimum value
	 * @param 	average				average value within this range
	 * @param 	variance			variance for this set of values
	 * @param 	first				the first value within this range
	 * @param 	firstTimestamp		the timestamp of the first value
	 * @param 	last				the last value within this range
	 * @param 	lastTimestamp		the timestamp of the last value
	 */
	public void merge(long timestamp, long sumValue, long sumDuration, long numDataPoints, double max, long maxTimestamp, double min, long minTimestamp, double average, 
					  double variance, double first, long firstTimestamp, double last, long lastTimestamp) {
		this.timestamp = timestamp;
		this.sumValue += sumValue;
		this.sumDuration += sumDuration;

		// A max or min whose timestamp falls outside the start to end window is dropped. The sums
		// and counts are still merged.
		if (max > this.max && isInRange(maxTimestamp)) {
			this.max = max;
			this.maxTimestamp = maxTimestamp;
		}

		if (min < this.min && isInRange(minTimestamp)) {
			this.min = min;
			this.minTimestamp = minTimestamp;
		}
		
		long num1 = this.numDataPoints;
		long num2 = numDataPoints;
		long num = num1 + num2;
		this.numDataPoints = num;
		
		// The overall value is total value over total duration times the type factor. For example,
		// with sumValue 600, sumDuration 300 and factor 2, the value is 1.0. If the sums stay 0,
		// this gives NaN.
		value = ((double)this.sumValue) / (this.sumDuration * cmtype.getFactor());
		if(firstTimestamp < this.firstTimestamp){
			this.first = first;
			this.firstTimestamp = firstTimestamp;
		}
		if(lastTimestamp > this.lastTimestamp){
			this.last = last;
			this.lastTimestamp = lastTimestamp;
		}
		double ave1 = this.average;
		// This is the count-weighted mean, for example (2*10 + 3*20)/5 = 16. If both counts are 0,
		// it divides 0 by 0 and gives NaN.
		double ave = ((num1 * ave1) + (num2 * average)) / num;
		this.average = ave;
		// combine the sums of squared deviations of both sets around the new mean
		double var = (this.varianceProduct + (variance * numDataPoints)) + (num1 * ave1 * ave1) + (num2 * average * average) - (num * ave * ave);
		this.varianceProduct = var;
		this.variance = calculateVariance();

		simpleRegression.addData((double) this.timestamp, value);
	}
	
	/**
	 * Merge an additional property
	 * 
	 * @param 	timestamp			the latest timestamp of data
	 * @param 	sumValue			the sum of the counter values
	 * @param 	sumDuration			the sum of the counter durations
	 * @param 	numDataPoints		the number of data points
	 * @param 	max					the maximum value
	 * @param 	maxTimestamp		the timestamp of the maximum value
	 * @param 	min					the minimum value
	 * @param 	minTimestamp		the timestamp of the minimum value
	 * @param 	average				average value within this range
	 */
	public void merge(long timestamp, long sumValue, long sumDuration, long numDataPoints, double max, long maxTimestamp, double min, long minTimestamp, double average) {
		this.timestamp = timestamp;
		this.sumValue += sumValue;
		this.sumDuration += sumDuration;

		if (max > this.max && isInRange(maxTimestamp)) {
			this.max = max;
			this.maxTimestamp = maxTimestamp;
		}

		if (min < this.min && isInRange(minTimestamp)) {
			this.min = min;
			this.minTimestamp = minTimestamp;
		}
		
		long num1 = this.numDataPoints;
		long num2 = numDataPoints;
		long num = num1 + num2;
		this.numDataPoints = num;
		
		value = ((double)this.sumValue) / (this.sumDuration * cmtype.getFactor());
		// Here first and last take the newly computed overall value, not an input value. The
		// comparison uses the incoming timestamp.
		if(timestamp < firstTimestamp){
			this.first = value;
			this.firstTimestamp = timestamp;
		}
		if(timestamp > lastTimestamp){
			this.last = value;
			this.lastTimestamp = timestamp;
		}
		double ave = ((num1 * this.average) + (num2 * average)) / num;
		this.average = ave;

		simpleRegression.addData((double) this.timestamp, value);
	}

	/**
	 * Merge an additional property
	 * 
	 * @param 	timestamp			the latest timestamp of data
	 * @param 	sumValue			the sum of the counter values
	 * @param 	sumDuration			the sum of the counter durations
	 * @param 	numDataPoints		the number of data points
	 * @param 	max					the maximum value
	 * @param 	min					the minimum value
	 * @param 	average				average value within this range
	 */
	public void merge(long timestamp, long sumValue, long sumDuration, long numDataPoints, double max, double min, double average) {
		this.timestamp = timestamp;
		this.sumValue += sumValue;
		this.sumDuration += sumDuration;


		// This overload skips the range check and does not update the max or min timestamps or the
		// variance.
		long num1 = this.numDataPoints;
		long num2 = numDataPoints;
		long num = num1 + num2;
		this.numDataPoints = num;
		
		if (max > this.max) {
			this.max = max;
		}

		if (min < this.min) {
			this.min = min;
		}
		value = ((double)this.sumValue) / (this.sumDuration * cmtype.getFactor());
		if(timestamp < firstTimestamp){
			this.first = value;
			this.firstTimestamp = timestamp;
		}
		if(timestamp > lastTimestamp){
			this.last = value;
			this.lastTimestamp = timestamp;
		}
		double ave = ((num1 * this.average) + (num2 * average)) / num;
		this.average = ave;

		simpleRegression.addData((double) this.timestamp, value);
	}

	/**
	 * Merge an additional property
	 * 
	 * @param 	timestamp			the latest timestamp of data
	 * @param 	value				the counter/metric value
	 * @param 	numDataPoints		the number of data points
	 * @param 	max					the maximum value
	 * @param 	maxTimestamp		the timestamp of the maximum value
	 * @param 	min					the minimum value
	 * @param 	minTimestamp		the timestamp of the minimum value
	 * @param 	average				average value within this range
	 */
	public void merge(long timestamp, double value, long numDataPoints, double max, long maxTimestamp, double min, long minTimestamp, double average) {
		// The value is scaled back to a raw sum. numDataPoints is passed as both sumDuration and
		// the point count, so each point counts as one unit of duration.
		merge(timestamp, (long) (value * cmtype.getFactor()), numDataPoints, numDataPoints, max, maxTimestamp, min, minTimestamp, average);
	}

	/**
	 * Merge with a raw counter metric value
	 * @param value the new counter/metric value
	 * @param numDataPoints the number of raw data points for this new counter/metric value
	 */
	public void merge(long timestamp, double value, long numDataPoints, double average) {
		// Passing the current max and min leaves them unchanged, since the strict comparisons in
		// the merge fail.
		merge(timestamp, (long) (value * cmtype.getFactor()), numDataPoints, numDataPoints, this.max, this.maxTimestamp, this.min, this.minTimestamp, average);
	}

	/**
	 * Merge with another aggregator
	 *
	 * @param aggregator
	 */
	public void merge(CounterMetricAggregator aggregator) {
		merge(aggregator.getTimestamp(), 
			aggregator.getSumValue(), 
			aggregator.getSumDuration(), 
			aggregator.getNumDataPoints(), 
			aggregator.getMax(), 
			aggregator.getMaxTimestamp(), 
			aggregator.getMin(), 
			aggregator.getMinTimestamp(), 
			aggregator.getAverage(), 
			aggregator.getVariance(), 
			aggregator.getFirst(), 
			aggregator.getFirstTimestamp(), 
			aggregator.getLast(),
			aggregator.getLastTimestamp());
	}

	public void merge(Counter counter) {
		merge(counter.getTimestamp(), 
			counter.getValue(), 
			counter.getDuration(), 
			counter.getNumDataPoints(), 
			counter.getMax(),
			counter.getMaxTimestamp(), 
			counter.getMin(), 
			counter.getMinTimestamp(), 
			counter.getAverage());
	}

	/**
	 * The metric's value is scaled by this aggregator's factor and cast to long, which drops any
	 * fractional part.
	 */
	public void merge(Metric metric) {
		merge(metric.getTimestamp(),
			(long)(metric.getValue() * this.cmtype.getFactor()), 
			metric.getNumDataPoints(), 
			metric.getNumDataPoints(), 
			metric.getMax(), 
			metric.getMaxTimestamp(), 
			metric.getMin(), 
			metric.getMinTimestamp(), 
			metric.getAverage());
	}

	/**
	 * Whether a timestamp lies within the start and end times, if both are set
	 * 
	 * @return true if in range or no range is set
	 */
	private boolean isInRange(long timeStamp) {
		if (this.startTime == 0 || this.endTime == 0)
			return true;

		// Both bounds are inclusive.
		return (startTime <= timeStamp && timeStamp <= endTime) ? true : false;
	}

	/**
	 * Get the aggregated record as a raw counter record
	 */
	public Counter getAsCounter() {
		Counter.Builder builder = Counter.newBuilder();
		builder.setCounterType(this.metricType)
				.setTimestamp(this.timestamp)
                .setValue(this.sumValue)
                .setDuration(this.sumDuration)
				.setNumDataPoints(this.numDataPoints)
				.setMax(this.max)
				.setMaxTimestamp(this.maxTimestamp)
				.setMin(this.min)
				.setMinTimestamp(this.minTimestamp)
				.setAverage(this.average)
				.setVariance(this.variance)
				.setFirst(this.first)
				.setFirstTimestamp(this.firstTimestamp)
				.setLast(this.last)
				.setLastTimestamp(this.lastTimestamp);
		
		return builder.build();
	}

	/**
	 * Get the aggregated record as a metric statistic record
	 */
	public MetricStatistics getAsMetricStatistics() {
		MetricStatistics.Builder builder = MetricStatistics.newBuilder();
		builder.setNumDataPoints(this.numDataPoints)
                .setSumValue(this.sumValue)
                .setSumDuration(this.sumDuration)
				.setMax(this.max == -Double.MAX_VALUE ? this.average : this.max)
				.setMaxTimestamp(this.maxTimestamp)
				.setMin(this.min == Double.MAX_VALUE ? this.average : this.min)
				.setMinTimestamp(this.minTimestamp)
				.setAverage(this.average)
				.setOverall(this.value)
				.setStandardDeviation(getStandardDeviation())
				.setFirst(this.first)
				.setFirstTimestamp(this.firstTimestamp)
				.setLast(this.last)
				.setLastTimestamp(this.lastTimestamp)
				.setChange(getChange())
				.setChangePercent(getChangePercent())
				.setRange(getRange())
				.setRangePercent(getRangePercent())
				.setSlope(getSlope())
				.setRSquared(getRSquared())
				.setIntercept(getIntercept());
		return builder.build();
	}

	/**
	 * the component ID within this system for data regarding counters
	 *  
	 * @return the component's id
	 */
	public String getComponentID() {
		return compid;
	}

	/**
	 * the counter variant of the counter aggregator
	 * 
	 * @return the counter type
	 */
	public CounterMetricType getCounterOrMetricType() {
		return cmtype;
	}

	/**
	 * the sum of the (raw) counter values
	 * 
	 * @return the summation of the raw values
	 */
	public long getSumValue() {
		return sumValue;
	}
	
	public long getSumDuration(){
		return sumDuration;
	}

	/**
	 * Return the overall "value", sum counter value/ sum counter durations
	 * 
	 * @return the "overall" value
	 */
	public double getOverall() {
		return value;
	}

	/**
	 * Calculates the unbiased variance of available values.
	 * 
	 * @return the unbiased variance, or 0 if no values have been added
	 */
	public double getVarianceUnbiased() {
		// With exactly one data point this divides by zero and gives Infinity or NaN, not 0.
		return numDataPoints > 0 ? varianceProduct / (numDataPoints - 1L) : 0.0;
	}

	protected double calculateVariance() {
		// With no data points this gives NaN (0/0).
		return varianceProduct / numDataPoints;
	}

	/**
	 * Returns the unbiased standard deviation of the available values.
	 * 
	 * @return The standard deviation, 0 if no values have been added
	 */
	public double getStandardDeviationUnbiased() {
		return Math.sqrt(getVarianceUnbiased());
	}
	
	public double getStandardDeviation() {
		// Uses the stored population variance, which only the fourteen-argument merge updates.
		return Math.sqrt(getVariance());
	}
	
	/**
	 * Returns the change in value between the first and last points within the range.
	 * 
	 * @return The change in value
	 */
	public double getChange() {
		return last - first;
	}

	/**
	 * Return the change in percent between the first and last points within the range.
	 * 
	 * @return The change percent
	 */
	public double getChangePercent() {
		if (first != 0.0) {
			return (last - first) / first * 100.0;
		} else {
			// A zero first value returns NaN, not an infinite percentage.
			return Double.NaN;
		}
	}

	/**
	 * Returns the range (max-min) of the values
	 * 
	 * @return The range
	 */
	public double getRange() {
		return effectiveMax() - effectiveMin();
	}

	private double effectiveMax() {
		return max == -Double.MAX_VALUE ? average : max;
	}

	private double effectiveMin() {
		return min == Double.MAX_VALUE ? average : min;
	}

	/**
	 * Returns the range in percent of the values
	 * 
	 * @return The range percent
	 */
	public double getRangePercent() {
		double min = effectiveMin();
		if (min != 0.0) {
			return (effectiveMax() - min) / min * 100.0;
		} else {
			return Double.NaN;
		}
	}

	/**
	 * Returns the slope of the linear regression line
	 * 
	 * @return The slope
	 */
	public double getSlope() {
		// SimpleRegression returns NaN with fewer than two points. That is reported as 0.
		double slope = simpleRegression.getSlope();
		if (Double.isNaN(slope))
			slope = 0.0;

		return slope;
	}

	/**
	 * Returns the coefficient of determination, or R-squared, the square of the Pearson's product moment correlation coefficient
	 * 
	 * @return The R-squared, value between 0 and 1, 0 if fewer than two data points or if the slope is undefined
	 */
	public double getRSquared() {
		double r2 = simpleRegression.getRSquare();
		if (Double.isNaN(r2))
			r2 = 0.0;

		return r2;
	}

	/**
	 * Returns the intercept of the linear regression line
	 * 
	 * @return The intercept
	 */
	public double getIntercept() {
		double intercept = simpleRegression.getIntercept();
		if (Double.isNaN(intercept))
			intercept = 0.0;

		return intercept;
	}
		
	/**
	 * sumValue, sumDuration, timestamp and the start and end window are not cleared. Later merges
	 * add to the old sums.
	 */
	public void reset(){
		this.value = 0.0;
		this.numDataPoints = 0L;
		this.max = -Double.MAX_VALUE;
		this.min = Double.MAX_VALUE;
		this.first = 0.0;
		this.firstTimestamp = Long.MAX_VALUE;
		this.last = 0.0;
		this.lastTimestamp = Long.MIN_VALUE;
		this.average = 0.0;
		this.varianceProduct = 0.0;
		this.simpleRegression.clear();
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
