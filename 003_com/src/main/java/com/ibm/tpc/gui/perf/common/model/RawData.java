package com.ibm.tpc.gui.perf.common.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class defines the fields necessary to store performance data.
 * This object stores the raw data associated with a metric value at a 
 * particular time in the simulator.
 * 
 */
public class RawData 
{
	private Calendar calendar = null;  
	private Object data = null;
	/**
	 * The shared SimpleDateFormat is not thread-safe, so concurrent toString calls can garble
	 * dates.
	 */
	private static final SimpleDateFormat dateFormatter = new SimpleDateFormat( "M/dd/yyyy HH:mm:ss " );
	
	public RawData( Calendar calendar, Object data )
	{
		// The Calendar is kept by reference, so changes the caller makes afterwards show through
		// getCalendar.
		this.calendar = calendar;  
		this.data = data;
	}

	public Object getData()
	{
		return( this.data );
	}
	
	public Calendar getCalendar()
	{
		return( this.calendar );
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("[date=[");
		// Throws NullPointerException if the instance was built with a null calendar.
		buffer.append( RawData.dateFormatter.format( this.calendar.getTime() ) );
		buffer.append( "]," );
		buffer.append(" value=[");
		buffer.append( this.data );
		buffer.append("]]");
		
		return( buffer.toString() );
	}
	
}
