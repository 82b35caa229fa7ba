package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.framework.stats.Stats;
import com.ibm.tpc.optimizer.planner.selector.pool.AlgoMetric;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base class all equality-compared entities inherit from.
 */
public class Entity
implements Comparable
{

    protected long entityId;
    protected String name;
    protected short nameFormat;
    protected OptimizerEntityMap db;
    /**
     * Serves both as the bottleneck cutoff and as the percentile point in calcPercentileUtil.
     */
    protected double utilizationThreshold = 90;
    private AlgoMetric algoMetric;

    public Entity (long id, String iName, short iNameFormat, double threshold, OptimizerEntityMap iDb)
    {
        entityId = id;
        name = iName;
        nameFormat = iNameFormat;
        utilizationThreshold=threshold;
        db = iDb;
        algoMetric = new AlgoMetric();
        if (db != null)
            addToMap();
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. This hash must stay
        // consistent with equals, which also uses id and name.
        result = prime * result + (int) (entityId ^ (entityId >>> 32));
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Entity other = (Entity) obj;
        if (entityId != other.entityId)
            return false;
        if (name == null)
        {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }
    public void setEntityId(long iEntityId)
    {
        entityId = iEntityId;
    }

    public long getEntityId()
    {
        return entityId;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Compare by entity id.
     */
    public final int compareTo(Object obj)
    {
        // Throws ClassCastException for a non-Entity argument.
        Entity other = (Entity)obj;
        return Long.compare(getEntityId(), other.getEntityId());
    }



    public final boolean addToMap()
    {
        // Precondition: db must be non-null. The constructor only calls this when a map is given.
        return db.addObjectToEntityMap(new Long(entityId), this);
    }

    public short getNameFormat() {
        return nameFormat;
    }

    public void setNameFormat(short nameFormat) {
        this.nameFormat = nameFormat;
    }
    public OptimizerEntityMap getDb() {
        return db;
    }

    public void setDb(OptimizerEntityMap db) {
        this.db = db;
    }
    public double getUtilizationThreshold() {
        return utilizationThreshold;
    }

    public void setUtilizationThreshold(double utilizationThreshold) {
        this.utilizationThreshold = utilizationThreshold;
    }

    public double getAlgoMetric(int ioGroupId) {
        return algoMetric.getMetric(ioGroupId);
    }

    public void setAlgoMetric(int ioGroupId, double inAlgoMetric) {
        algoMetric.setMetric(ioGroupId, inAlgoMetric);
    }

    public boolean isBottlenecked(int ioGroupId)
    {
        boolean retVal = false;

        // The check is strictly greater than, so a metric exactly equal to the threshold (for
        // example, 90 with the default threshold) is not treated as bottlenecked.
        if (getAlgoMetric(ioGroupId)> utilizationThreshold)
        {
            retVal = true;
        }

        return retVal;
    }

    /**
     * get the max ut value for the component. Uses stats DB.
     * @param aggrStatsDB
     * @param time
     * @return
     */
	public double getMaxUtilization(EntityStats aggrStatsDB, double time)
	{
		double maxUtil = 0;
		Object[] results = aggrStatsDB.getStats(time,time);
        // A missing sample or an empty result returns 0, which cannot be told apart from a real
        // utilization of 0.
        if (results==null || results.length == 0) return 0;
		// Only the first returned sample is examined. Each value must be a Double, or the cast
		// throws.
		HashMap statsMap = (HashMap)results[0];
        if (statsMap==null) return 0;

		double statUtil;
		Iterator iter = statsMap.keySet().iterator();
		while (iter.hasNext())
		{
			String statsType = (String) iter.next();
            // check to exclude IOrate types
            if (!statsType.equals("IOrate") && !statsType.equals("SERVICE_TIME"))
            {
                statUtil = ((Double)statsMap.get(statsType)).doubleValue();
                if (statUtil > maxUtil)
                    maxUtil = statUtil;
            }
		}
		return maxUtil;
	}

    /**
     *  Treats each counter stream (e.g. IOPS) independently and computes
     *  its percentile value, using the utilization threshold as the
     *  percentile point.
     *  @param resultsArray samples, each a HashMap of stats type to value
     *  @return map of stats type to percentile value, or null if there are no samples
     */
    public HashMap calcPercentileUtil(Object[] resultsArray)
    {

        // Assumption: resultsArray has components of type HashMap
        // Assumption: Each HashMap has the same number and type of keys

        HashMap returnMap = null;

        if (resultsArray == null || resultsArray.length <= 0)
            return null;

        returnMap = new HashMap();

        // The key set comes from the first sample. Every other sample must contain every one of
        // those keys with a Double value, otherwise a NullPointerException or ClassCastException
        // is thrown.
        HashMap statsMap2 = (HashMap)resultsArray[0];

        String[] statsTypes = new String[statsMap2.keySet().size()];
        statsTypes = (String[]) statsMap2.keySet().toArray(statsTypes);

        for (int j=0;j< statsTypes.length;j++)
        {
            double[] data = new double[resultsArray.length];

            // Convert into double array
            for (int i = 0; i < resultsArray.length; i++) {

                HashMap statsMap = (HashMap) resultsArray[i];

                double value = ((Double) statsMap.get(statsTypes[j])).doubleValue();
                data[i] = value;

            }
            // The threshold doubles as the percentile, so the default of 90 yields the 90th
            // percentile of each stat.
            double percentile = Stats.percentile(data, 0, data.length,
                    utilizationThreshold);
            returnMap.put(statsTypes[j], new Double(percentile));
        }

        return returnMap;
    }
    /**
     * Aggregate the samples of statsDB into aggrStatsDB at the given time.
     * @param currTime
     * @param statsDB
     * @param aggrStatsDB
     */
    public void getAggregate(double currTime, EntityStats statsDB, EntityStats aggrStatsDB)
    {
        // StatsType - util
        // Aggregation type - percentile
        Object[] resultsArray = statsDB.getStats();
        // The result may be null when there are no samples, and that null is stored as it is.
        HashMap utils = this.calcPercentileUtil(resultsArray);
        aggrStatsDB.putStats(currTime, utils);
    }
};
