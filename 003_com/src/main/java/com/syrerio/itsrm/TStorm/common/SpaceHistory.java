/*
 * Records one space measurement at a point in time, chained through shNext. It sorts by legend
 * text, then by time.
 */
package com.syrerio.itsrm.TStorm.common;

public class SpaceHistory implements java.io.Serializable, Comparable
{
	static final long serialVersionUID=-1267487445209483388L;

	/**
	 * Integer.MIN_VALUE serves as a sentinel ID value.
	 */
	public static final int NULL_ID=Integer.MIN_VALUE;
	
	public SpaceHistory shNext;
	public int shLegendID1,shLegendID2;
	public long shStatisticTime,shTotalSize,shUsedSize,shFileCount;
	
	public transient String shLegend;


public SpaceHistory()
{
	super();
}


/*
**	orders by legend, then by statistic time
*/
public int compareTo(Object obj)
{
	// shLegend must be set on both objects; it is transient, so it must be filled in again after
	// deserialization.
	SpaceHistory that=(SpaceHistory)obj;

	int result=this.shLegend.compareTo(that.shLegend);

	// Example: legends "A" and "B" give a negative result whatever the times; equal legends with
	// times 100 and 200 give -1.
	if(result==0)
	{
		if(this.shStatisticTime<that.shStatisticTime) return -1;
		if(this.shStatisticTime>that.shStatisticTime) return 1;
	}

	return result;
}
}
