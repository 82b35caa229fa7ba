/*
 * Turns raw cell values into display strings for tables and reports: durations, byte sizes,
 * percentages, dates, plain numbers and metric values. Most renderers follow one convention: null
 * or -2 gives an empty string, and any other negative gives the localized not-available text NA.
 * Some methods differ: they treat only -1 as NA, or show every negative as empty. Unit labels are
 * read once from the message catalog when the class loads. Methods that take a StringBuffer clear
 * it and use it as scratch space, and the DecimalFormat fields are static and shared by every
 * call.
 */
package com.syrerio.itsrm.common;

import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public class TableCellStrings {

	/**
	 * Seconds per day and per hour; both duration formatters use them to peel off whole days and
	 * then hours.
	 */
	private static final int    SEC_PER_DAY = 24*60*60;
	private static final int    SEC_PER_HR = 60*60;
	/**
	 * These localized labels are fetched once at class load, so their wording comes from the
	 * message catalog.
	 */
	private static final String DAY = MessageLog.getMessageNoID("STG4061L");
	private static final String HRS = MessageLog.getMessageNoID("STG4062L");
	private static final String MIN = MessageLog.getMessageNoID("STG4063L");
	private static final String SEC = MessageLog.getMessageNoID("STG4087L");
	private static final String KB  = MessageLog.getMessageNoID("GEN0188T");
	private static final String MB  = MessageLog.getMessageNoID("GEN0189T");
	private static final String GB  = MessageLog.getMessageNoID("GEN0190T");
	private static final String TB  = MessageLog.getMessageNoID("GEN0191T");
	private static final String NA  = MessageLog.getMessageNoID("STG0019T");

	/**
	 * d0Fmt uses the default-locale pattern, and d2Fmt always shows exactly two decimals with
	 * grouping. MetricRenderer resets the fraction digits of dmFmt on each non-CSV call.
	 */
	private static final DecimalFormat  d0Fmt = new DecimalFormat();
	private static final DecimalFormat  d2Fmt = new DecimalFormat("###,###,###,##0.00");
	private static final DecimalFormat  dmFmt = new DecimalFormat();

    /**
     * Identifiers for the kinds of renderer; no method in this class branches on them.
     */
    public static final int DATE_RENDERER = 1;
    public static final int DECIMAL_RENDERER = 2;
    public static final int DURATION_RENDERER = 3;
    public static final int MEGABYTE_RENDERER = 4;
    public static final int NUMBER_RENDERER = 5;
    public static final int PERCENT_RENDERER = 6;
    public static final int SPACE_RENDERER = 7;
    public static final int SPACEINT_RENDERER = 8;
    public static final int HERTZ_RENDERER = 9;
    public static final int METRIC_RENDERER = 10;
    public static final int PERFORMANCE_INTERVAL_RENDERER = 11;

	/**
	 * The value is split into whole and remainder by pDivisor and joined with a dot, e.g. 1234
	 * with divisor 100 gives "12.34"; with divisor 1000 and 1005 it gives "1.005", because the
	 * remainder is zero-padded.
	 */
	public static String DecimalRenderer(int pDivisor, String pUnits, Object pObject, StringBuffer pBuffer) {
		String mData = "";
		Number value = (Number)pObject;
		if (value == null) {
			mData = "";
		} else if (value.intValue() < 0) {
			mData = NA;
		} else {
			// The caller's buffer is wiped and used as scratch, so anything it held before is
			// lost.
			pBuffer.setLength(0);
			pBuffer.append(value.intValue()/pDivisor);
			pBuffer.append('.');
			String bRemainder = String.valueOf(value.intValue()%pDivisor);
			// Pads the remainder with zeros up to the digit count of pDivisor-1. For example,
			// divisor 100 and value 1203 give remainder 3, padded to "03", so the result is
			// "12.03" rather than "12.3".
			for (int i = bRemainder.length(); i < String.valueOf(pDivisor-1).length(); i++) {
				pBuffer.append('0');
			}
			pBuffer.append(bRemainder);
			// The text is parsed back to a double so that d0Fmt can apply locale grouping; for
			// example, 123456 with divisor 100 becomes 1234.56. The units are appended with no
			// space.
			double bDecimalValue = Double.parseDouble(pBuffer.toString());
			
			pBuffer.delete(0, pBuffer.length());
			pBuffer.setLength(0);
			pBuffer.append(d0Fmt.format(bDecimalValue));
			if (pUnits != null) {
				pBuffer.append(pUnits);
			}
			mData = pBuffer.toString();
		}
		return mData;
	}

	public static String DateRenderer(Object pObject, DateFormat pDF) {
		String mData = "";
		if (pObject instanceof Date) {
			// compareTo >= 1 means only dates strictly after Constants.NULL_DATE_DATE are
			// formatted; that date itself, or any earlier one, shows as NA.
			if (pObject != null && ((Date)pObject).compareTo(Constants.NULL_DATE_DATE)>=1) {
				mData = pDF.format((Date)pObject);
			} else {
				mData = NA;
			}
		} else {
			// Values that are not Dates are shown through toString, and null is shown as empty.
			if (pObject == null) {
				mData = "";
			} else {
				mData = pObject.toString();
			}
		}
		return mData;
	}

	public static String NumberRenderer(int pNumber) {
		String mData = "";
		// -2 means no value and renders empty; every other negative renders NA.
		if (pNumber == -2) {
			mData = "";
		} else if (pNumber < 0) {
			mData = NA;
		} else {
			mData = d0Fmt.format(pNumber);
		}
		return mData;
	}
	
	public static String NumberRenderer(Object pObject, DecimalFormat pDF) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			if (((Number)pObject).longValue() < 0) {
				mData = NA;
			} else {
				mData = pDF.format((Number)pObject);
			}
		} else {
			mData = "";
		}
		return mData;
	}

	public static String NumberRenderer2(Object pObject, DecimalFormat pDF) {
		String mData = "";
		// Unlike NumberRenderer, null and every negative value render as empty text, never as NA.
		if (pObject != null && ((Number)pObject).longValue() >= 0) {
			mData = pDF.format((Number)pObject);
		} else {
			mData = "";
		}
		return mData;
	}
	
	public static String MegabyteRenderer(Object pObject, DecimalFormat pDF) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			if (((Number)pObject).longValue() < 0) {
				mData = NA;
			} else {
				// The MB label follows a single space.
				mData = pDF.format((Number)pObject) + " " + MB;
			}
		} else {
			mData = "";
		}
		return mData;
	}
	
	public static String SpaceRenderer(Object pObject) {
		String mData = "";
		String numString = "";
		
		// protect against null pointer exceptions by non-components invoking TableCellStrings.xxx
		if (pObject != null) {
			numString = pObject.toString();
			// Only values whose text looks like a decimal or scientific number are rendered;
			// anything else leaves the cell empty.
			if (numString.matches("((-|\\+)?[0-9]+(\\.[0-9]+)?([eE][+-]?[0-9]+)?)")) {
				long v = ((Number)pObject).longValue();
				// -2 and -1024 both render as empty text; other negatives render NA.
				if (v != -2L 
						&& v != -1024L) {
					if (v < 0) {
						mData = NA;
					} else {
						// Variables.spaceUnits picks the unit. 0 lets Util.formatBytes choose, 1
						// to 3 fix KB, MB or GB in 1024-based steps with two decimals, and any
						// other value gives TB.
						if (Variables.spaceUnits == 0) {
							mData = Util.formatBytes(((Number)pObject).longValue(), true);
						}
						else if (Variables.spaceUnits == 1) {
							mData = d2Fmt.format(v/1024.0) + " " + KB;
						} else if (Variables.spaceUnits == 2) {
							mData = d2Fmt.format(v/(1024.0*1024.0)) +  " " + MB;
						} else if (Variables.spaceUnits == 3) {
							mData = d2Fmt.format(v/(1024.0*1024.0*1024.0)) +  " " + GB;
						} else {
							// TB is computed in two steps. Integer division by 2^20 first drops
							// any part below one MiB, then the double division scales to TiB; for
							// example, 1649267441664 becomes 1572864 and then "1.50 TB".
							v /= 1024*1024;
							mData = d2Fmt.format(v/(1024.0*1024.0)) + " " + TB;
						}
					}
				}
			}
		}
		return mData;
	}

	public static String SpaceNoDecimalRenderer(Object pObject) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L && 
				((Number)pObject).longValue() != -1024L) { 
			if (((Number)pObject).longValue() < 0) {
				mData = NA;
			} else {					
				// Uses the same sentinels as SpaceRenderer, but passes false as the second flag to
				// formatBytes and takes no unit choice from Variables.spaceUnits.
				mData = Util.formatBytes(((Number)pObject).longValue(), false);
			}
		} else {
			mData = "";
		}
		return mData;
	}
	
	public static String PercentRenderer(Object pObject, DecimalFormat pDF) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			if (((Number)pObject).longValue() < 0) {
				mData = NA;
			} else {
				// The value is in percentage points, and the percent format multiplies by 100, so
				// the value is divided first; for example, 45 becomes 0.45 and prints as 45%.
				double d = ((Number)pObject).doubleValue()/(double)100;
				mData = DecimalFormat.getPercentInstance().format(d);
			}
		} else {
			mData = "";
		}
		return mData;
	}

	public static String DurationRenderer(Object pObject, StringBuffer pBuffer) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			// Only -1 renders NA here; any other negative except -2 is passed on to
			// formatDuration.
			if (((Number)pObject).intValue() == -1) {
				mData = NA;
			} else {
				int bDuration = ((Number)pObject).intValue();
				mData = formatDuration(bDuration, pBuffer);
			}
		} else {
			mData = "";
		}
		return mData;
	}

	/**
	 * Splits a count of seconds into days, hours, minutes and seconds, each written as a space,
	 * label, colon, space and value. For example, 3600 gives the hours 1, minutes 0 and seconds 0
	 * parts, while 45 gives only the seconds 45 part.
	 */
	public static String formatDuration(int pDuration, StringBuffer pBuffer) {
		int mDays = pDuration/SEC_PER_DAY;
		pDuration %= SEC_PER_DAY;
		int mHours = pDuration/SEC_PER_HR;
		pDuration %= SEC_PER_HR;
		int mMinutes = pDuration/60;
		int mSeconds = pDuration%60;

		pBuffer.setLength(0);
		// gotValue records whether a larger unit has been written, so zero hours or minutes still
		// show after a nonzero day. Passing true for seconds makes them always appear.
		boolean		gotValue = appendValue(mDays, DAY, false, pBuffer);
		gotValue = appendValue(mHours, HRS, gotValue, pBuffer);
		appendValue(mMinutes, MIN, gotValue, pBuffer);
		appendValue(mSeconds, SEC, true, pBuffer);

		return pBuffer.toString();
	}

	// append 'value' and 'suffix' if 'pGotValue' or 'value'>0
	private static boolean appendValue(int pValue, String pSuffix, boolean pGotValue, StringBuffer pBuffer) {
		// Returns true once anything has been written, and the caller feeds that flag into the
		// next unit.
		if (pValue > 0 || pGotValue) {
			pBuffer.append(' ');
			pBuffer.append(pSuffix);
			pBuffer.append(":");
			pBuffer.append(' ');
			pBuffer.append(pValue);
			pGotValue = true;
		}
		return pGotValue;
	}

	public static String DurationRenderer2(Object pObject, StringBuffer pBuffer) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			if (((Number)pObject).intValue() == -1) {
				mData = NA;
			} else {
				int bDuration = ((Number)pObject).intValue();
				mData = formatDuration2(bDuration, pBuffer);
			}
		} else {
			mData = "";
		}
		return mData;
	}

// return days, hours, e.g. "1 day,  4 hours"
	public static String formatDuration2(int pDuration, StringBuffer pBuffer) {
		// Only days and whole hours are kept, and leftover minutes and seconds are dropped. For
		// example, 90000 seconds gives 1 day and 1 hour, while 3599 seconds gives an empty string.
		int mDays = pDuration/SEC_PER_DAY;
		pDuration %= SEC_PER_DAY;
		int mHours = pDuration/SEC_PER_HR;

		pBuffer.setLength(0);
		boolean		gotValue = appendValue2(mDays, DAY, false, pBuffer);
		// The comma is added only after a day count; once it is written, hours print even when
		// they are zero.
		if (gotValue) {
			pBuffer.append(",");
		}
		appendValue2(mHours, HRS, gotValue, pBuffer);

		return pBuffer.toString();
	}

	// append 'value' and 'suffix' if 'pGotValue' or 'value'>0
	private static boolean appendValue2(int pValue, String pSuffix, boolean pGotValue, StringBuffer pBuffer) {
		// Unlike appendValue, the number comes before the label, as " value label".
		if (pValue > 0 || pGotValue) {
			pBuffer.append(' ');
			pBuffer.append(pValue);
			pBuffer.append(' ');
			pBuffer.append(pSuffix);
			pGotValue = true;
		}
		return pGotValue;
	}
	
	public static String NumberWithSuffixRenderer(Object pObject, DecimalFormat pDF, String pSuffix) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			if (((Number)pObject).longValue() < 0) {
				mData = NA;
			} else {
				// The suffix is appended directly, with no separating space.
				mData = pDF.format((Number)pObject);
				StringBuffer buff = new StringBuffer(mData);
				buff.append(pSuffix);
				mData = buff.toString();
			}
		} else {
			mData = "";
		}
		return mData;
	}

	public static String MetricRenderer(MetricValue metricValue, boolean usedInCsvReport) {
		StringBuffer buff = new StringBuffer();
		if (metricValue != null) {
			IMetric metric = metricValue.getMetric();
			if (metricValue.getValue() instanceof Number) {
				Number n = (Number)metricValue.getValue();
				if (n.doubleValue() < 0.0) {
					buff.append(NA);
				} else {
					if (!usedInCsvReport) {
						// dmFmt is shared static state, so its maximum fraction digits are set to
						// the metric's precision before each non-CSV format.
						dmFmt.setMaximumFractionDigits(metric.getPrecision());
						buff.append(dmFmt.format(n.doubleValue()));
						buff.append(" ");
						buff.append(metric.getUnitTypeText());
					} else {
						// CSV output gets the raw Number text, with no locale formatting and no
						// unit.
						buff.append(n.toString());
					}
				}
			} else {
				// For a non-numeric value, the MetricValue's own toString is written rather than
				// getValue(), followed by the unit unless the output is for CSV.
				buff.append(metricValue.toString());
				if (!usedInCsvReport) {
					buff.append(" ");
					buff.append(metric.getUnitTypeText());
				}
			}
		}
		return buff.toString();
	}
	
	public static String IntervalRenderer(Object pObject, StringBuffer pBuffer) {
		String mData = "";
		if (pObject != null && ((Number)pObject).longValue() != -2L) {
			// Uses the same sentinels as DurationRenderer. Any other value prints as its integer,
			// a space and a catalog label that is fetched on every call.
			if (((Number)pObject).intValue() == -1) {
				mData = NA;
			} else {
				int interval = ((Number)pObject).intValue();
				mData = interval + " " + MessageLog.getMessageNoID("STG8809L");
			}
		} else {
			mData = "";
		}
		return mData;
	}
}
