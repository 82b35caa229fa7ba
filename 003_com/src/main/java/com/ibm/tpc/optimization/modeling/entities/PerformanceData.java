package com.ibm.tpc.optimization.modeling.entities;

/**
 * Class that encapsulates metrics for an element of the model.
 * 
 * This class is intended to contain I/O metrics and resource information.
 * It may also be used to contain other metric data types as necessary.
 */
public abstract class PerformanceData {
	
	/*
	 * Flag that indicates whether the score is current or up to date.
	 */
	protected boolean analysisUpToDate = false;
	
	/*
	 * Raw I/O Rate encapsulated by this object
	 */
	private double iorate = 0.0;
	
	/**
	 * Static constant to be used to indicate a the score has not been calculated or
	 * set.
	 */
	public static final double INVALID_SCORE = Double.MIN_VALUE;
	
	/**
	 * Static constant to be used to indicate the deviation was not successfully calculated.
	 */
	public static final int INVALID_DEVIATION = Integer.MIN_VALUE;
	
	/*
	 * Calculated score value for the entity encapsulated.
	 */
	protected double score = Double.MIN_VALUE;
	
	/*
	 * Calculated deviation from the score of the desired host, or some other target (as
	 * necessary).
	 */
	protected int deviation = Integer.MIN_VALUE;
	
    /**
     * Unique ID of the entity that this performance data instance is for.
     */
    private int entityID = -1;

    /**
     * Constructor.
     * 
     * @param entityID  Unique ID of the entity that this performance data contains metrics for.
     */
    public PerformanceData (int entityID) {
    	this.entityID = entityID;
    }
    
    /**
     * Method that clones the implementation sub-class.  Implementing classes must return
     * the subclass type, NOT the abstract PerformanceData-typed ref.
     * 
     * @return Implementing performance data subclass, cast to abstract PerformanceData class.
     */
    public abstract PerformanceData newInstance();
	
	
	/**
	 * Setter for the IORate.
	 * 
	 * @param ioRate The raw ioRate to encapsulate in this Object.
	 */
	public void setIORate(double ioRate) {
		this.iorate = ioRate;
	}
	
	/**
	 * Getter for the IORate.
	 * 
	 * @return The raw ioRate encapsulated by this object.
	 */
	public double getIORate() {
		return iorate;
	}
	
	/**
	 * Method that triggers the calculation of a score for the associated entity or entities.
	 * 
	 * @return True if an implementation of the scoring method can determine a reasonable score.
	 * False otherwise.
	 */
	public abstract boolean calculateScore ();
	
	
	/**
	 * Calculates the deviation from the score of the {@code desiredScore} score.
	 * 
	 * @param desiredScore Score value that is expected or used for deviation calculations.
	 */
	public void calculateDeviation (double desiredScore) {
		// Scores equal to INVALID_SCORE leave the deviation unchanged, which may still be
		// INVALID_DEVIATION.
		if (score != INVALID_SCORE) {
			//If the score is 0 and the desired score is 0, no imbalance exists (0% means "in balance").
			if (desiredScore == 0)
			   deviation = (score == 0 ? 0 : 100);
			else
			   deviation = new Double( ( (score - desiredScore) / desiredScore ) * 100).intValue();
		}
	}
	
	/**
	 * Getter method for the score that this instance encapsulates.
	 * <p>
	 * NOTE: The getter method of this class doesn't attempt to call calculateScore(),
	 * it just returns what is in the "score" variable.  It is recommended that the calling
	 * object call the calculateScore() and, if need be, the calculateDeviation() methods
	 * to ensure current scores/deviation calculations are returned.
	 * 
	 * @return Current score (if available) or the INVALID_SCORE value, if a score couldn't
	 * be calculated or is no longer current.
	 */
	public double getScore() {
		return score;
	}
	
	/**
	 * Setter method for the current score that this instance encapsulates.
	 * <p>
	 * NOTE: This method does allow any value to be set for the score, and it sets
	 * the analysisUpToDate flag as true.
	 * 
	 * @param score The score to be attached to this object.
	 */
	public void setScore(double score) {
		this.score = score;
		this.analysisUpToDate = true;
	}
	
	/**
	 * Marks the score and/or deviation as no longer valid, usually due to some configuration
	 * change that invalidates analysis of an entity or group of entities that the score is
	 * accounting for.
	 */
	public void markAnalysisAsInaccurate() {
		this.analysisUpToDate = false;
	}
	
	/**
	 * Getter for the validity status of the score/deviation analysis.
	 * 
	 * @return True if the analysis is not noted as being inaccurate.  False otherwise.
	 */
	public boolean isAnalysisUpToDate() {
		return this.analysisUpToDate;
	}
	
	/**
	 * Clears the analysis, which will result in the score data being cleared as well.
	 */
	public void clearAnalysis() {
		// Only the score is reset; the deviation and the analysisUpToDate flag are left unchanged.
		this.score = INVALID_SCORE;
	}
	
	/**
	 * String representation of this object.
	 *
     * @return This object in String form.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("IORate: "+iorate);
		sb.append("\n");
		
		if (this.score != INVALID_SCORE)
			sb.append("Score: "+this.score);
		else
			sb.append("Score: INVALID_SCORE");
		sb.append("\n");
		
		sb.append("Analysis Up To Date?: "+this.analysisUpToDate);
 		
		return sb.toString();
	}
	
	/**
	 * Returns the deviation value between the {@code score} of this node and the desired
	 * score given to {@link #calculateDeviation(double)}.
	 * 
	 * @return The percentage of difference between this node's score and the desired score.
	 */
	public int getDeviation() {
		return this.deviation;
	}
	
	/**
	 * Returns the ID of the entity that this instance of PerformanceData is for.
	 * 
	 * @return The ID of the entity that this instance of PerformanceData is for
	 */
	public int getEntityID() {
		return this.entityID;
	}
	
	/**
	 * Sets the ID of the entity that this instance of PerformanceData is for.
	 * 
	 * @param entityID The ID of the entity that this instance of PerformanceData is for
	 */
	public void setEntityID(int entityID) {
		this.entityID = entityID;
	}
}
