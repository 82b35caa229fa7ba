package dc_sanswitch.utils;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Dates as the collector puts them in folder and file names.
 */
public class DateUtils
{
	/**
	 * Dots instead of colons, because this form goes into folder and file names.
	 */
	private static final DateTimeFormatter FILE_NAME_DATE = DateTimeFormatter.ofPattern("yyyyMMdd-HH.mm.ss");

	/**
	 * Colons as the switches print them. The Brocade collector swaps them for dots.
	 */
	private static final DateTimeFormatter SWITCH_DATE = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm:ss");

	/**
	 * @return the local date and time, for example 20240131-14.05.09
	 */
	public static String getCurrentDateandTime()
	{
		return LocalDateTime.now().format(FILE_NAME_DATE);
	}

	/**
	 * Reads a date and time that a switch printed.
	 * @param text the switch's text, for example "14:05:09.123 UTC Wed Jan 31 2024"
	 * @param pattern the text's pattern (java.time), for example "HH:mm:ss.SSS[ z] E MMM dd yyyy"
	 * @return the date and time as 20240131-14:05:09, or "" if the text does not fit the pattern
	 */
	public static String ParseDate(String text, String pattern)
	{
		try
		{
			// Locale.US lets English day and month names parse whatever the default locale is.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, Locale.US);
			// The zone is read but dropped, so the time stays as printed and is not converted.
			// Null text throws, since only DateTimeException is caught.
			return LocalDateTime.from(formatter.parse(text.trim())).format(SWITCH_DATE);
		} catch (DateTimeException e)
		{
			return "";
		}
	}
}
