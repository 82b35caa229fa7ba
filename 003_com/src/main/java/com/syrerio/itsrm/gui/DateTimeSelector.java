package com.syrerio.itsrm.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JPanel;

/// This class contains both a date selector and a time selector.
///
/// When creating a DateTimeSelector, if no arguments are passed in, then the
/// current date and time is initially displayed.
public class DateTimeSelector extends JPanel implements ActionListener
{
	/** Set to true if date/time should be validated on changed events. */
	private boolean bValidate = true;

	/** The minimum year (short). */
	private int minYear = 2000;

	/** The maximum year (short). */
	private int maxYear;

	/** The main calendar object. */
	private Calendar calendar = Calendar.getInstance();

	/** The date component. */
	private DateSelector dateBox = new DateSelector();

	/** The time component. */
	private TimeSelector timeBox = new TimeSelector();

	/**
	 * Creates either a new DateTimeSelector. The object starts with the
	 * current date and time.
	 */
	public DateTimeSelector()
	{
		initFromCalendar(calendar);
		buildPanel();
	}

	/**
	 * Creates either a new DateTimeSelector, with a custom minimum year.
	 * @param initYear The starting year.
	 */
	public DateTimeSelector(short initYear)
	{
		// Only a year later than 2000 replaces the default minimum; 2000 or earlier leaves minYear
		// at 2000.
		if (initYear > 2000)
			minYear = initYear;
		initFromCalendar(calendar);
		buildPanel();
	}

	/**
	 * Creates a new DateTimeSelector with a Java time.
	 * @param milliseconds
	 */
	public DateTimeSelector(long milliseconds)
	{
		calendar.setTime(new Date(milliseconds));
		initFromCalendar(calendar);
		buildPanel();
	}

	/**
	 * Creates either a new DateTimeSelector. The object starts with the given
	 * date and time, or with the current date and time if <b>year</b> is 0.
	 * @param year The starting year.
	 * @param month The starting month (jan = 1).
	 * @param day The starting day.
	 * @param hour The starting hour.
	 * @param minute The starting minute.
	 */
	public DateTimeSelector(short year, short month, short day, short hour,
		short minute)
	{
		// A year of 0 means "use now", so month, day, hour and minute are ignored in that case.
		if (year == 0)
			initFromCalendar(calendar);
		else
			initFromShorts(year, month, day, hour, minute);
		buildPanel();
	}

	// ------------------------------------------------------------------------
	//	PUBLIC METHODS.
	// ------------------------------------------------------------------------

	/**
	 * Intializes the DateTimeSelector with a calendar object.
	 * @param cal The calendar
	 */
	private void initFromCalendar(Calendar cal)
	{
		// Years before 2000 are raised to 2000 while month, day and time stay as they were, e.g.
		// 1999-06-15 becomes 2000-06-15.
		if (cal.get(Calendar.YEAR) < 2000)
			cal.set(Calendar.YEAR, 2000);
		timeBox.setTime(cal.getTime().getTime());
		dateBox.setDate(cal.getTime().getTime());
	}

	/**
	 * Intializes the DateTimeSelector with these values.
	 * @param year The starting year (2001 for example).
	 * @param month The starting month (1 to 12)
	 * @param day The starting day (1 to 31).
	 * @param hour The starting hour (0 to 23 is 24-hour time).
	 * @param minute The starting minute (0 to 59).
	 */
	private void initFromShorts(short year, short month, short day, short hour,
		short minute)
	{
		// Only the year is clamped to minYear; month, day, hour and minute are passed on unchecked
		// and Calendar rolls any overflow into the next field.
		if (year < (short) minYear)
			year = (short) minYear;
		// Calendar months start at 0, so the 1-based month is shifted down, e.g. month 3 (March)
		// becomes 2.
		calendar.set(year, month - 1, day, hour, minute);
		timeBox.setTime(calendar.getTime().getTime());
		dateBox.setDate(calendar.getTime().getTime());
	}

	/**
	 * Sets the date members out of these specific values.
	 * @param year The starting year (2001 for example).
	 * @param month The starting month (1 to 12)
	 * @param day The starting day (1 to 31).
	 * @param hour The starting hour (0 to 23 is 24-hour time).
	 * @param minute The starting minute (0 to 59).
	 */
	public void setDateTime(short year, short month, short day, short hour,
		short minute)
	{
		initFromShorts(year, month, day, hour, minute);
		// Pushes the calendar into both boxes again, this time with bValidate off so the change
		// events are ignored.
		setDateTime();
	}

	/**
	 * Sets the date members out of a long (a java time).
	 * @param milliseconds The specified time.
	 */
	public void setDateTime(long milliseconds)
	{
		calendar.setTime(new Date(milliseconds));
		initFromCalendar(calendar);
		setDateTime();
	}

	/**
	 * Gets the date and time selections.
	 * @return The date/time selections in an array of 5 short values:
	 * { year(2002), month(0-11), day(1-31), hour(0-23), minute(0-59) }.
	 */
	public short[] getDateTime()
	{
		// Copies the current box values into the calendar first, so the result reflects user
		// edits, not the last value set in code.
		getSelection();
		short[] dateTime = new short[5];
		dateTime[0] = (short) calendar.get(Calendar.YEAR);
		// Returned month is 0-based as Calendar keeps it, unlike the 1-based month the setters
		// take.
		dateTime[1] = (short) calendar.get(Calendar.MONTH);
		dateTime[2] = (short) calendar.get(Calendar.DAY_OF_MONTH);
		dateTime[3] = (short) calendar.get(Calendar.HOUR_OF_DAY);
		dateTime[4] = (short) calendar.get(Calendar.MINUTE);
		return dateTime;
	}

	/**
	 * Gets the date and time selections as a Java long.
	 * @return the selected date and time as a java long.
	 */
	public long getMilliseconds()
	{
		getSelection();
		// This is the shared member, not a copy, so clearing seconds and milliseconds also changes
		// the stored calendar.
		Calendar dateTime = calendar;
		dateTime.set(Calendar.SECOND, 0);
		dateTime.set(Calendar.MILLISECOND, 0);
		return dateTime.getTime().getTime();
	}

	/**
	 * Sets the editable state of the components.
	 * @param state Set to true to make them editable. Set to false to make them
	 * read only.
	 */
	public void setEnabled(boolean state)
	{
		dateBox.setEnabled(state);
		timeBox.setEnabled(state);
	}

	// ------------------------------------------------------------------------
	//	PRIVATE METHODS.
	// ------------------------------------------------------------------------

	/**
	 * Builds the panel with the date and time selectors.
	 */
	private void buildPanel()
	{
		// Called before layout so the boxes show the calendar value; validation is off while they
		// are filled.
		setDateTime();
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		add(dateBox, gbc);
		add(Box.createHorizontalStrut(18), gbc);
		add(timeBox, gbc);
	}

	/**
	 * Sets the date members out of calendar object.
	 */
	private void setDateTime()
	{
		// Do not do any validation while setting the time and date.
		bValidate = false;

		timeBox.setTime(calendar.getTime().getTime());
		dateBox.setDate(calendar.getTime().getTime());
		// Validation is turned back on only after both boxes are set, so events raised by either
		// set are ignored.
		bValidate = true;
	}

	/**
	 * Gets the individual parts from the time box and date box calendar
	 * objects on the selection. Saves the values in the calendar member.
	 */
	private void getSelection()
	{
		// Date parts come from the date box and hour and minute from the time box; the stored
		// seconds and milliseconds are left as they were.
		Calendar calDate = Calendar.getInstance();
		calDate.setTime(new Date(dateBox.getLongDate()));
		Calendar calTime = Calendar.getInstance();
		calTime.setTime(new Date(timeBox.getLongTime()));
		calendar.set(calDate.get(Calendar.YEAR), calDate.get(Calendar.MONTH), calDate
			.get(Calendar.DAY_OF_MONTH), calTime.get(Calendar.HOUR_OF_DAY), calTime
			.get(Calendar.MINUTE));
	}

	/**
	 * Monitors the changed events on the date or time components.
	 * @param e The action event on either a date or a time component.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Events raised while setDateTime fills the boxes are dropped here.
		if (bValidate == false)
			return;

		e.getSource();
	}
}
