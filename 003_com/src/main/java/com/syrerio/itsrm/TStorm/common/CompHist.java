/*
 * One computer's down time, power cycles and monitoring window, kept as a node of a list chained
 * through chNext and tagged with a statistic-type code.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

@SuppressWarnings({"serial"})
public class CompHist implements Cloneable, Serializable
{
	final static long serialVersionUID = -9051173106710831129L;

	public CompHist	 chNext;			// next entry in the list
	public int		 chComputerID;
	public int		 chDownTime;
	public int		 chPowerCycles;
	public long	 	 chMonitorStart;
	public long		 chMonitorEnd;
	public byte		 chStatisticType;

	// values of chStatisticType
	public static final byte DAILY_HIST = 0;
	public static final byte WEEKLY_HIST = 1;
	public static final byte MONTHLY_HIST = 2;
	public static final byte WEEKLY_ACCUM = 3;
	public static final byte MONTHLY_ACCUM = 4;

	public Object clone()
	{
		try
		{
			// Copies fields one for one, so the copy shares the original's chNext node.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}
}
