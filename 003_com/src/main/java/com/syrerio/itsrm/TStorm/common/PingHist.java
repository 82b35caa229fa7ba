package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Base class for subsystem data for ping history report data.
 */
public class PingHist implements Cloneable, Serializable
  {
	/**
	 * Class version identifier set manually
	 */
	static final long serialVersionUID = -8260652165464400227L;  
		
	/**
	 * Link to a following record; clone does not follow it, so a copy shares the same next record.
	 */
	public PingHist pngNext;
    public int pngComputerID;
    public long pngMonitorStart;
    public long pngMonitorEnd;
    // per monitor period:
    public int pngTransmitted;
    public int pngReceived;
    public int pngDamaged;
    public int pngMinTransitTime;
    public int pngMaxTransitTime;
    public long pngAvgTransitTime;
    // one of the statistic type constants below
    public byte pngStatisticType;
    
    public static final byte DAILY_HIST = 0;
    public static final byte WEEKLY_HIST = 1;
    public static final byte MONTHLY_HIST = 2;
    public static final byte WEEKLY_ACCUM = 3;
    public static final byte MONTHLY_ACCUM = 4;


    public Object clone()
    {
      try
      {
    	return super.clone();
      }
      catch(CloneNotSupportedException e)
      {
    	// Cannot be reached because the class implements Cloneable.
    	return null; // won't be thrown!
      } // try
    } // clone

  } // PingHist
