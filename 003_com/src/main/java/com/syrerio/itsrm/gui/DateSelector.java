package com.syrerio.itsrm.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * This class supports the selection of a day, shown in the short date format
 * of the locale.
 */
public class DateSelector extends JPanel
{

	/** A calendar instance used to provide date values to user interface elements. */
	private Calendar cal = Calendar.getInstance();

	/** The date field GUI element. */
	private JSpinner spnDate = new JSpinner(new SpinnerDateModel());


	/**
	 * Creates a new object initialized with the current date.
	 */
	public DateSelector()
	{
		super();
		buildPanel();
		setDate();
	}


	/**
	 * Creates a new object initialized with the specified time.
	 *
	 * @param  ms  A time value in milliseconds.
	 */
	public DateSelector(long ms)
	{
		super();
		buildPanel();
		setDate(ms);
	}


	/**
	 * Creates a new object initialized with the specified day.
	 *
	 * @param  year   The year.
	 * @param  month  The month, 0 for January as in Calendar.
	 * @param  day    The day of the month.
	 */
	public DateSelector(short year, short month, short day)
	{
		super();
		buildPanel();
		// Month is 0-based and the calendar is lenient, so January 32 becomes February 1. The time
		// of day of the creation moment is kept.
		cal.set(year, month, day);
		setDate();
	}


	/**
	 * Sets the day represented by the panel to the day of the specified time.
	 *
	 * @param  ms   A time value in milliseconds.
	 */
	public void setDate(long ms)
	{
		cal.setTime(new Date(ms));
		setDate();
	}


	/**
	 * Retrieves the day represented by the panel.
	 *
	 * @return  The year, month (0 for January) and day of the month.
	 */
	public short[] getDate()
	{
		getSelection();
		short[] date = new short[3];
		date[0] = (short)cal.get(Calendar.YEAR);
		date[1] = (short)cal.get(Calendar.MONTH);
		date[2] = (short)cal.get(Calendar.DAY_OF_MONTH);
		return date;
	}


	/**
	 * Returns the selected day, at the time of day it was set with, in
	 * milliseconds.
	 */
	public long getLongDate()
	{
		getSelection();
		return cal.getTime().getTime();
	}


	/**
	 * Returns the first millisecond of the selected day.
	 */
	public long getStartOfDay()
	{
		getSelection();
		// A clone, so that cal keeps its time of day.
		Calendar day = (Calendar)cal.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTime().getTime();
	}


	/**
	 * Returns the last millisecond of the selected day.
	 */
	public long getEndOfDay()
	{
		getSelection();
		Calendar day = (Calendar)cal.clone();
		day.set(Calendar.HOUR_OF_DAY, 23);
		day.set(Calendar.MINUTE, 59);
		day.set(Calendar.SECOND, 59);
		day.set(Calendar.MILLISECOND, 999);
		return day.getTime().getTime();
	}


	/**
	 * Enables or disables the date field.
	 *
	 * @param  setBoolean
	 * 		A Boolean value. True enables the field. False disables it.
	 */
	public void setEnabled(boolean setBoolean)
	{
		spnDate.setEnabled(setBoolean);
	}


	//----- private methods ------------------------------------------------------------------------

	/*
	 * Builds a date selector panel.
	 */
	private void buildPanel()
	{
		DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
		// The pattern is used when the locale's format has none to give.
		String pattern = format instanceof SimpleDateFormat ? ((SimpleDateFormat)format).toPattern() : "yyyy-MM-dd";
		spnDate.setEditor(new JSpinner.DateEditor(spnDate, pattern));

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		add(spnDate, c);
	}


	/*
	 * Updates the date field from the internal calendar.
	 */
	private void setDate()
	{
		spnDate.setValue(cal.getTime());
	}


	/*
	 * Sets the internal date based on the current date field value; the time
	 * of day is kept.
	 */
	private void getSelection()
	{
		Calendar selected = Calendar.getInstance();
		selected.setTime((Date)spnDate.getValue());
		// Only the date is copied: cal keeps its time of day, and the time in the spinner's value
		// is ignored.
		cal.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
	}

}
