package com.syrerio.itsrm.gui;

import com.ibm.ps.uil.util.UilTimeFieldBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

/**
 * This class supports the selection of a time that can be displayed as an hour-minute string.
 */

public class TimeSelector extends JPanel
{

	/** A calendar instance used to provide date and time values to user interface elements. */
	private Calendar cal = Calendar.getInstance();

	/** A time field GUI element. */
	private UilTimeFieldBean tfdTime = new UilTimeFieldBean();
	

	/**
	 * Creates a new object initialized with the current time.
	 */
	public TimeSelector()
	{
		super();
		initFromCalendar(cal);
		buildPanel();
	}


	/**
	 * Creates a new object initialized with the specified hour and minute.
	 * 
	 * @param  hr  The hour to initialize the time selector with.		
	 * @param  min  The minute to initialize the time selector with.		
	 */
	public TimeSelector(short hr, short min)
	{
		super();
		initFromShorts(hr, min);
		setTime();
		buildPanel();
	}


	/**
	 * Initializes the time selector panel with the specified calendar date and time.
	 * 
	 * @param  cal   The date and time to initialize the panel with.
	 */
	private void initFromCalendar(Calendar cal)
	{
		tfdTime.setTime(cal.getTime());
	}


	/**
	 * Initializes the time selector panel with the specified hour and minute.
	 * 
	 * @param  hr    The hour to initialize the panel with.
	 * @param  min   The minute to initialize the panel with.
	 */
	private void initFromShorts(short hr, short min)
	{
		// Only the internal calendar changes; callers must still push it to the field, as setTime
		// and the constructor do.
		cal.set(Calendar.HOUR_OF_DAY, hr);
		cal.set(Calendar.MINUTE, min);
	}


	/**
	 * Sets the time represented by the panel to the specified time.
	 * 
	 * @param  hr   The new hour value.
	 * @param  min   The new minute value.
	 */
	public void setTime(short hr, short min)
	{
		initFromShorts(hr, min);
		setTime();
	}


	/**
	 * Sets the time represented by the panel to the specified time.
	 * 
	 * @param  ms   A time value in milliseconds.
	 */
	public void setTime(long ms)
	{
		cal.setTime(new Date(ms));
		initFromCalendar(cal);
		setTime();
	}


	/**
	 * Retrieves the time represented by the panel.
	 * 
	 * @return  The selected hour and minute values in an array.
	 */
	public short[] getTime()
	{
		getSelection();
		short[] time = new short[2];
		time[0] = (short)cal.get(Calendar.HOUR_OF_DAY);
		time[1] = (short)cal.get(Calendar.MINUTE);	
		return time;
	}


	/**
	 * Returns the time represented by the panel in milliseconds.
	 * 
	 * @return  The selected time value in milliseconds.
	 */
	public long getLongTime()
	{
		// Reads the field first so the result reflects edits made by the user.
		getSelection();
		return cal.getTime().getTime();
	}
	
	
	/**
	 * Enables or disables the time field.
	 * 
	 * @param  setBoolean  
	 * 		A Boolean value. True enables the field. False disables it.
	 */
	public void setEnabled(boolean setBoolean)
	{
		tfdTime.setEnabled(setBoolean);
	}


	//----- private methods ------------------------------------------------------------------------

	/*
	 * Builds a time selector panel.
	 */
	private void buildPanel()
	{
        // Short time format shows hours and minutes only; seconds are not kept by the user's
        // selection.
        tfdTime.setDateFormat(DateFormat.getTimeInstance(DateFormat.SHORT));
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		add(tfdTime, c);
	}


	/*
	 * Updates the time field from the internal calendar.
	 */
	private void setTime()
	{
 		tfdTime.setTime(cal.getTime());
	}


	/* 
	 * Sets the internal date and time based on the current time field value.
	 */
	private void getSelection()
	{
		cal.setTime(tfdTime.getTime());
	}

}
