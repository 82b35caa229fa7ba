package com.ibm.tpc.optimization.modeling.entities;

/**
 * JavaBean extension to PerformanceData.
 */
public class IORateScorePerformanceData extends PerformanceData {
	
	/**
	 * Capacity data
	 */
	protected long capacity = -1;
	
	public IORateScorePerformanceData(int entityID) {
		super(entityID);
	}

	@Override
	public PerformanceData newInstance() {
		// The copy takes this object's IORate and capacity and then recalculates its score rather
		// than copying it, so the copy's score is always the current IORate.
		IORateScorePerformanceData pd = new IORateScorePerformanceData(getEntityID());
		pd.setIORate(getIORate());
		pd.setCapacity(this.capacity);
		pd.calculateScore();
		// Deviation is copied as it stands and not recalculated.
		pd.deviation = this.deviation;
		return pd;
	}

	/**
	 * Setting the score is trivial: it is simply the current IORate.
	 */
	@Override
	public boolean calculateScore() {
		score = getIORate();		
		analysisUpToDate = true;
		return analysisUpToDate;
	}

	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
}
