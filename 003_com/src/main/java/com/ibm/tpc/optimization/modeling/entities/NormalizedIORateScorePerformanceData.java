package com.ibm.tpc.optimization.modeling.entities;

/**
 * Extended performance data class that calculates a "score" for the base IORate.  The base
 * IORate is normalized by the capacity set on this instance.
 */
public class NormalizedIORateScorePerformanceData extends PerformanceData {
	
	/**
	 * Helper constant used to convert a block count to a GiB unit count.  
	 */
	private static final double BLOCK_TO_GIB = 4.768371582031250E-7;
	 
	/**
	 * The capacity used when calculating the score.  Capacity is measured in blocks.
	 */
	protected long capacity = -1;

	/**
	 * Creates a new object
	 * 
	 * @param entityUID  The UID of the entity that this performance data instance contains metrics for.
	 */
	public NormalizedIORateScorePerformanceData(int entityUID) {
		super(entityUID);
	}

	/**
	 * This method must be implemented for each instance of PerformanceData.  The derived type of this
	 * abstract class must be returned so that the type isn't lost.
	 * 
	 * @see com.ibm.tpc.optimization.modeling.entities.PerformanceData#newInstance()
	 */
	public PerformanceData newInstance() {
		NormalizedIORateScorePerformanceData copy = new NormalizedIORateScorePerformanceData(this.getEntityID());
		
		copy.setIORate(this.getIORate());
		copy.setCapacity(this.capacity);
		// The score is recalculated from the copied rate and capacity rather than copied. The
		// deviation is copied as is.
		copy.calculateScore();
		copy.deviation = this.deviation;
		
		return copy;
	}
	
	/**
	 * Calculates the score of the encapsulated entity workload.
	 * <p>
	 * <b>Score Definition:</b> IORate / Capacity(GiB)
	 *   
	 *  @return True if the score could be determined, false otherwise.
	 */
	@Override
	public boolean calculateScore () {
		// Conform to expectations.
		this.analysisUpToDate = false;
		
		/*
		 * A capacity of 0 would divide by zero here; in that case
		 * Double.MIN_VALUE is assigned as the score.
		 */
		if (capacity == 0) {
			// This is the same value as INVALID_SCORE, so a zero capacity reads as "no score." A
			// negative capacity, including the default of -1, still divides and gives a negative
			// score.
			score = Double.MIN_VALUE;
		}
		else {
			// For example, 2097152 blocks times 4.76837158203125E-7 is 1 GiB, so an I/O rate of 50
			// scores 50.
			score = (getIORate() / (capacity * BLOCK_TO_GIB));
		}

		// Conform to expectations.
		this.analysisUpToDate = true;
		
		return this.analysisUpToDate;
	}

	/**
	 * Returns the capacity represented in these performance data.
	 * 
	 * @return The capacity of this objects workload.
	 */
	public long getCapacity() {
		return capacity;
	}

	/**
	 * Sets the capacity, which will be used in the calculateScore() method.
	 * <p>
	 * When setting this method, the value of blocks will be expected.
	 * 
	 * @param capacity The capacity with which this instance's score value will be calculated.
	 */
	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

}
