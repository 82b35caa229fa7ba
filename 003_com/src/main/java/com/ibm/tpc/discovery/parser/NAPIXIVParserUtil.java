/*
 * Keeps one millisecond timestamp per IP address in a properties file under the environment home's
 * conf folder, and turns the stored value into formatted text. processEPInputSystemTime reads the
 * value for an address, writes a fixed default through updateSystemTime when the file or key is
 * missing, and formats the result with DATE_FORMAT, clamped so it is never earlier than that
 * default. updateSystemTime loads the whole file, replaces one key and writes it back. filterEvent
 * compares two times against a one-minute window. The deprecated filter reads and rewrites the
 * same file, keyed by address.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

public class NAPIXIVParserUtil {

	private static final String confDir = "conf";

	private static final String eventsPropsFile = "eventsFetch.properties";

	/**
	 * Window in milliseconds (60000, one minute) that filterEvent compares a lag against.
	 */
	private static long defaultProcessingTime = 60000;

	/**
	 * SimpleDateFormat pattern for the text that processEPInputSystemTime returns.
	 */
	public  static final String DATE_FORMAT = "yyyy-MM-dd.HH:mm:ss";

	/**
	 * The path is rebuilt from Environment's home directory on every call, so each reader and
	 * writer here opens the same file.
	 */
	public static String getPropsFile() {
		String prosFile =
				Environment.getEnv().homeDirectory()
				+ File.separator + confDir + File.separator
				+ eventsPropsFile;
		return prosFile;
	}

	/**
	 * Compare event timestamp and system timestamp
	 *
	 */
	boolean filterEvent(long eventTime, long systemTime)
	throws DiscoveryException {

		// A time of zero or less counts as unknown, and the event is kept (false). Example:
		// eventTime 10000 and systemTime 80000 give a lag of 70000, which is over 60000, so the
		// result is true; a lag of exactly 60000 gives false.
		if (eventTime > 0 && systemTime > 0) {

			return (systemTime - eventTime) > defaultProcessingTime;
		}

		return false;
	}

	boolean updateSystemTime(String dtFormat, String IPAddress,
			long systemTime) throws DiscoveryException {
		boolean updStatus = false;

		// Creates an empty file first so the FileInputStream below can open it; if creation fails,
		// the method returns before writing anything.
		try {
			File propsFile = new File(getPropsFile());
			if (!propsFile.exists())
				propsFile.createNewFile();
		} catch (IOException ioe) {
			return updStatus;
		}

		Properties props = new Properties();
		FileInputStream in = null;
		FileOutputStream out = null;

		// All existing keys are loaded before the output stream is opened, because
		// FileOutputStream truncates the file; opening it first would erase other addresses'
		// entries.
		try {
			in = new FileInputStream(getPropsFile());
			props.load(in);

			// Update the timestamp value
			out = new FileOutputStream(getPropsFile());
			// Stored as decimal millisecond text under the address key, replacing any earlier
			// value for that address.
			props.put(IPAddress, Long.toString(systemTime));
			props.store(out, " System Timestamp updated in milliseconds ");

		} catch (IOException e) {
			// Read or write failures are printed, not rethrown.
			e.printStackTrace();
		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return updStatus;

	}

	public String processEPInputSystemTime(String IPAddress) throws DiscoveryException {

		String retVal = "0";
		FileInputStream inputStream = null;
		// Fallback timestamp from a fixed calendar point in the default time zone; it seeds
		// missing entries and is the lower bound of the result.
		GregorianCalendar cal = new GregorianCalendar(2000, 1, 1);
		long defaultSystemTimeStamp = cal.getTimeInMillis();

		Date defaultDate = new Date(defaultSystemTimeStamp);

		try {

			File propsFile = new File(getPropsFile());
			// With no file, the default is written and retVal stays "0", which the clamp below
			// turns into the default instant.
			if (!propsFile.exists())
				updateSystemTime(DATE_FORMAT, IPAddress, defaultSystemTimeStamp);
			else {

				Properties props = new Properties();
				inputStream = new FileInputStream(getPropsFile());
				props.load(inputStream);

				String lastSystemTimeStamp = props.getProperty(IPAddress);
				// An empty stored value is treated like a missing key.
				if (lastSystemTimeStamp != null
						&& lastSystemTimeStamp.length() > 0)
					retVal = lastSystemTimeStamp;
				else
					updateSystemTime(DATE_FORMAT, IPAddress,
							defaultSystemTimeStamp);
			}

		} catch (IOException e) {
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		// A stored value that is not a valid long makes Long.parseLong throw NumberFormatException
		// out of this method.
		DateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
		Date date = new Date(Long.parseLong(retVal));
		// "0" is the epoch, which lies before the default, so an address with no stored time
		// formats as the default.
		if (date.before(defaultDate)) {
			date = defaultDate;
		}
		return formatter.format(date);

	}

	/**
	 * Store the last processed event timestamp in milliseconds
	 *
	 */
	@Deprecated
	boolean filterEventDeprecated(long eventTime, String dtFormat,
			String IPAddress, long systemTime) throws DiscoveryException {

		try {
			File propsFile = new File(getPropsFile());
			if (!propsFile.exists())
				propsFile.createNewFile();
		} catch (IOException ioe) {
			// When the file cannot be created, the event is filtered out.
			return true;
		}

		String lastEventTimeStamp = "";
		Properties props = new Properties();
		FileInputStream inputStream = null;
		FileOutputStream out1 = null;
		FileOutputStream out2 = null;
		FileOutputStream out3 = null;

		try {
			inputStream = new FileInputStream(getPropsFile());
			props.load(inputStream);

			lastEventTimeStamp = props.getProperty(IPAddress);

			// This local 60000 shadows the static field of the same name.
			long defaultProcessingTime = 60000;
			long systemLag = 0;

			if (lastEventTimeStamp != null && lastEventTimeStamp.length() > 0) {

				systemLag = systemTime - Long.parseLong(lastEventTimeStamp);

				// When the stored stamp trails systemTime by more than a minute, it is moved up to
				// systemTime - 60000 + 1000. Example: stored 0 and systemTime 100000 give 41000.
				if (systemLag > defaultProcessingTime) {
					// Calculated system lag is more than default value
					props.put(IPAddress, Long.toString(1000 + systemTime
							- defaultProcessingTime));
					out1 = new FileOutputStream(getPropsFile());

					props.store(out1,
							" Updated System timestamp in milliseconds ");
				}
			}

			if (eventTime == 1000) {
				// Marker event time: the event is filtered out
				props.put(IPAddress, Long.toString(1000 + systemTime));

				return true;
			} else if (lastEventTimeStamp == null
					|| lastEventTimeStamp.length() == 0) {
				// No timestamp stored yet for this address
				props.put(IPAddress, Long.toString(1000 + systemTime
						- defaultProcessingTime));

				// On a first sighting, systemTime - 59000 is stored and the event is kept.
				out2 = new FileOutputStream(getPropsFile());
				props.store(out2, " New System timestamp in milliseconds ");
				return false;

			} else if (Long.valueOf(lastEventTimeStamp) > eventTime)
				return true;
			else {
				// The stored value becomes eventTime + 1000. Example: event 5000 stores 6000, so a
				// later event at 5000 meets the comparison above (6000 > 5000) and is filtered.
				// That comparison uses the value read at the start, not the catch-up value written
				// above.
				String eventsTimeStampInMilliseconds = Long
						.toString(1000 + eventTime);
				props.put(IPAddress, eventsTimeStampInMilliseconds);

				out3 = new FileOutputStream(getPropsFile());
				props.store(out3,
						" Last processed event timestamp in milliseconds ");
			}

		} catch (IOException e) {
			// An I/O failure filters the event out.
			return true;
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}

			if (out1 != null) {
				try {
					out1.close();
				} catch (IOException e) {
				}
			}

			if (out2 != null) {
				try {
					out2.close();
				} catch (IOException e) {
				}
			}

			if (out3 != null) {
				try {
					out3.close();
				} catch (IOException e) {
				}
			}
		}

		return false;
	}

}
