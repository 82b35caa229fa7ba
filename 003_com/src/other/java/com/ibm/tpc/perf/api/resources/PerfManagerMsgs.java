/*
 * Maps performance manager message IDs to English message texts through a ListResourceBundle. Each
 * public constant holds its own name as its value, and the private contents array pairs that
 * string with the same string plus a space and the message. getContents hands the array to
 * ListResourceBundle, which builds its lookup table from the rows the first time a key is looked
 * up or the keys are listed. A lookup with a constant therefore returns text that already starts
 * with the ID, with placeholders such as {0} left for the caller to fill, for example with
 * java.text.MessageFormat. CLASS_NAME spells out the full package and class name, which is the
 * form ResourceBundle.getBundle takes as a base name.
 */
package com.ibm.tpc.perf.api.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the performance manager messages, looked up by message ID. Each key is the
 * same string as its constant, so callers pass the constant and get back text that already begins
 * with that ID.
 */
public class PerfManagerMsgs extends ListResourceBundle {

/**
 * Only the class itself uses this text. No lookup key refers to it, so message lookups never
 * return it.
 */
public static final String COPYRIGHT = "Acme Confidential (C) Copyright Acme Corp. 2005. 5608-VC4 Acme Tivoli Storage Productivity Center All Rights Reserved Licensed Material - Property of Acme The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U. S. Copyright Office.";


//****************************************************************************//
//
// Message IDs
// Please maintain the list alphabetically
//
//****************************************************************************//
public static final String HWNPM0001E    = "HWNPM0001E";
/**
 * Each constant's value is exactly its own name, because the value is the lookup key used in
 * contents below. Renaming a constant without changing its string leaves lookups working; changing
 * the string without updating contents makes that lookup fail with MissingResourceException.
 */
public static final String HWNPM0002E    = "HWNPM0002E";
/**
 * Has the same sentence shape as the summarization level and device category messages above it,
 * differing only in the noun, with the rejected device type as {0}.
 */
public static final String HWNPM0003E    = "HWNPM0003E";
/**
 * Follows the same shape again, so a caller that switches between these four range checks only has
 * to change the key, not the arguments it passes.
 */
public static final String HWNPM0004E    = "HWNPM0004E";
/**
 * Takes two arguments: {0} is the parameter value that was too long and {1} is the allowed length.
 * A caller that passes only the string leaves {1} unfilled in the output.
 */
public static final String HWNPM0006E    = "HWNPM0006E";
/**
 * Takes only the rejected value as {0} and states no rule or range, unlike the length message just
 * above, so the reader learns what was rejected but not why.
 */
public static final String HWNPM0007E    = "HWNPM0007E";
/**
 * Takes no arguments and names no parameter, so a caller that wants the missing parameter's name
 * in the log has to add it outside this message.
 */
public static final String HWNPM0008E    = "HWNPM0008E";
/**
 * The matching text wraps name+nameFormat in single quotes. If the text is formatted with
 * java.text.MessageFormat, the quotes mark a literal section and are dropped from the output, so
 * the reader sees the pattern without them.
 */
public static final String HWNPM0010E    = "HWNPM0010E";
/**
 * Unlike the other component ID messages, the text states its rule in full: a plain WWN of 16
 * hexadecimal characters. The offending ID is {0}.
 */
public static final String HWNPM0011E    = "HWNPM0011E";
/**
 * One text covers two outcomes, an ID that matched no row and an ID that matched more than one, so
 * the message alone does not tell the reader which of the two happened.
 */
public static final String HWNPM0012E    = "HWNPM0012E";
/**
 * The shortest of the component ID messages. It carries only the ID as {0} and states no rule, so
 * it fits checks that have no simpler explanation to give.
 */
public static final String HWNPM0013E    = "HWNPM0013E";
/**
 * Takes no arguments and reports only that the database is unavailable. HWNPM0090E is the broader
 * text that also covers a failed operation on a database that was reached.
 */
public static final String HWNPM0015E    = "HWNPM0015E";
/**
 * Takes the device identifier as {0} and, unlike HWNPM0010E, gives no pattern that the identifier
 * must follow.
 */
public static final String HWNPM0021E    = "HWNPM0021E";
/**
 * Takes no arguments and joins two conditions in one text, an unreachable database and a failed
 * operation, so the message alone does not tell the reader which one occurred.
 */
public static final String HWNPM0090E    = "HWNPM0090E";
/**
 * Takes no arguments and describes the failure only as internal, so any detail about the cause has
 * to be logged alongside it.
 */
public static final String HWNPM0099E    = "HWNPM0099E";
/**
 * Takes the performance service instance that could not be created as {0}. HWNPM0606E is the same
 * kind of failure for reporting services.
 */
public static final String HWNPM0101E    = "HWNPM0101E";
/**
 * Success message whose {0} names the operation. HWNPM0400I is the same message for the threshold
 * service, so the key, not the argument, tells which service succeeded.
 */
public static final String HWNPM0200I    = "HWNPM0200I";
/**
 * Takes the device as {0}. HWNPM0401E has the same meaning with the wording "was passed", and
 * callers choose between them by key.
 */
public static final String HWNPM0201E    = "HWNPM0201E";
/**
 * Takes the device category that failed the check as {0}; the text states no list of valid
 * categories.
 */
public static final String HWNPM0202E    = "HWNPM0202E";
/**
 * Has exactly the same text as HWNPM0420E. The two differ only in ID, so the key the caller picks
 * is the only thing in the output that tells which service raised it.
 */
public static final String HWNPM0203E    = "HWNPM0203E";
/**
 * Takes no arguments, because the unsupported device type, HOST, is written into the text itself.
 */
public static final String HWNPM0204E    = "HWNPM0204E";
/**
 * Singular form for one policy that is invalid. HWNPM0230E is the plural form used when a list
 * holds one or more invalid policies.
 */
public static final String HWNPM0205E    = "HWNPM0205E";
/**
 * Informational and without arguments; reports that both the device type and the device category
 * passed validation.
 */
public static final String HWNPM0209I    = "HWNPM0209I";
/**
 * The collector start failure takes no arguments and blames a system failure only in general
 * terms. HWNPM0220E is the matching text for stopping.
 */
public static final String HWNPM0210E    = "HWNPM0210E";
/**
 * Stop counterpart of HWNPM0210E, again without arguments.
 */
public static final String HWNPM0220E    = "HWNPM0220E";
/**
 * Plural counterpart of HWNPM0205E; the text says one or more policies are invalid but does not
 * name them.
 */
public static final String HWNPM0230E    = "HWNPM0230E";
/**
 * A W suffix marks the same kind of key as E and I. The bundle treats it as an ordinary string and
 * attaches no meaning to the letter.
 */
public static final String HWNPM0231W    = "HWNPM0231W";
/**
 * HWNPM0232E, 0233E and 0234E each name one unsupported policy field: interval length, frequency
 * and duration in turn. None takes an argument, so the rejected value is not part of the text.
 */
public static final String HWNPM0232E    = "HWNPM0232E";
/**
 * Frequency field of the group above; no argument.
 */
public static final String HWNPM0233E    = "HWNPM0233E";
/**
 * Duration field of the same group; no argument.
 */
public static final String HWNPM0234E    = "HWNPM0234E";
/**
 * HWNPM0240E, 0241E and 0242E report a failed update, reset and remove of the specified policies,
 * in that order, all without arguments.
 */
public static final String HWNPM0240E    = "HWNPM0240E";
/**
 * Reset form of the policy failures.
 */
public static final String HWNPM0241E    = "HWNPM0241E";
/**
 * Remove form of the policy failures.
 */
public static final String HWNPM0242E    = "HWNPM0242E";
/**
 * A warning rather than an error. The text reports only that pushing a new policy to collectors
 * already running failed, and it names neither the collectors nor the policy.
 */
public static final String HWNPM0249W    = "HWNPM0249W";
/**
 * Takes no arguments and reports that one or more default policies are missing from the database
 * without naming which ones.
 */
public static final String HWNPM0250E    = "HWNPM0250E";
/**
 * The texts from HWNPM0281I to HWNPM0290E all begin "Performance monitoring is unavailable for
 * resource {0} because" and each gives one reason, so the resource is {0} in every one of them.
 */
public static final String HWNPM0281I    = "HWNPM0281I";
/**
 * Agents exist here but cannot collect data from the resource, as opposed to HWNPM0281I, where no
 * agent was defined at all.
 */
public static final String HWNPM0282I    = "HWNPM0282I";
/**
 * Takes a second argument: {1} is the firmware level the resource needs, and the resource stays
 * {0}.
 */
public static final String HWNPM0283I    = "HWNPM0283I";
/**
 * Like HWNPM0283I, but {1} is the software level the agent needs rather than the firmware level of
 * the resource.
 */
public static final String HWNPM0284I    = "HWNPM0284I";
/**
 * The agent can only partly monitor the resource. There is no second argument.
 */
public static final String HWNPM0285I    = "HWNPM0285I";
/**
 * Reason is missing SMI-S support in the CIM agent; only the resource is passed, as {0}.
 */
public static final String HWNPM0286I    = "HWNPM0286I";
/**
 * One text covers both the resource and the agent lacking support, without saying which of the two
 * it is.
 */
public static final String HWNPM0287I    = "HWNPM0287I";
/**
 * Reason is that the resource was not probed; takes only {0}.
 */
public static final String HWNPM0288I    = "HWNPM0288I";
/**
 * Same opening as the informational texts above, but marked W, because there are no agents
 * available at all.
 */
public static final String HWNPM0289W    = "HWNPM0289W";
/**
 * Same opening again, but marked E: an agent exists and could not be selected.
 */
public static final String HWNPM0290E    = "HWNPM0290E";
/**
 * Used when a call that covers several devices fails for each device separately. The text takes no
 * arguments, so any per-device detail has to be carried some other way.
 */
public static final String HWNPM0300E    = "HWNPM0300E"; // per device exception
/**
 * Its text is identical to HWNPM0590E. Neither takes an argument, so only the key separates them
 * in a log.
 */
public static final String HWNPM0390E    = "HWNPM0390E";
/**
 * Threshold service counterpart of HWNPM0200I, with the operation as {0}.
 */
public static final String HWNPM0400I    = "HWNPM0400I";
/**
 * Threshold service counterpart of HWNPM0201E, with the device as {0} and the wording "was
 * passed".
 */
public static final String HWNPM0401E    = "HWNPM0401E";
/**
 * HWNPM0410E, 0411E and 0412E report a null threshold policy, threshold and threshold filter in
 * turn. Whatever the caller passes as {0} is printed in the parentheses next to the word null.
 */
public static final String HWNPM0410E    = "HWNPM0410E";
/**
 * Null threshold form of the group; {0} goes in the parentheses.
 */
public static final String HWNPM0411E    = "HWNPM0411E";
/**
 * Null threshold filter form of the group; {0} goes in the parentheses.
 */
public static final String HWNPM0412E    = "HWNPM0412E";
/**
 * Same text as HWNPM0203E, with the device type as {0}.
 */
public static final String HWNPM0420E    = "HWNPM0420E";
/**
 * Takes no arguments, and one text covers both a missing default threshold policy and a missing
 * default threshold filter for the device.
 */
public static final String HWNPM0421E    = "HWNPM0421E";
/**
 * This is the threshold counterpart of HWNPM0300E. It is also a message with no arguments that
 * covers the whole multiple-device call.
 */
public static final String HWNPM0425E    = "HWNPM0425E"; // per device exception
/**
 * Same text as HWNPM0390E, with no arguments.
 */
public static final String HWNPM0590E    = "HWNPM0590E";
/**
 * From here on the constants are aligned with a single space instead of padding. Alignment has no
 * effect; only the string value matters.
 */
public static final String HWNPM0600E = "HWNPM0600E";
/**
 * Takes no arguments. It answers a request to continue data retrieval when no continuation
 * information exists.
 */
public static final String HWNPM0601E = "HWNPM0601E";
/**
 * Two arguments: {0} is the device type and {1} is the reporting API function that does not
 * support it.
 */
public static final String HWNPM0602E = "HWNPM0602E";
/**
 * Three arguments: {0} is the reporting API, {1} the time of the failure, and {2} the ID of the
 * message in the logs that describes the internal exception, which ties the two log entries
 * together.
 */
public static final String HWNPM0603E = "HWNPM0603E";
/**
 * {0} is the reporting API and {1} is the position in the sort order list of the value that is
 * missing from the report columns list.
 */
public static final String HWNPM0604E = "HWNPM0604E";
/**
 * Four arguments in this order: reporting API, device type, component type code, then the metric
 * or counter type code that is not available.
 */
public static final String HWNPM0605E = "HWNPM0605E";
/**
 * Takes the reporting service that could not be instantiated as {0}.
 */
public static final String HWNPM0606E = "HWNPM0606E";
/**
 * Takes the rejected operator of the filter expression as {0}.
 */
public static final String HWNPM0630E = "HWNPM0630E";
/**
 * {0} appears twice in the text, so the one argument fills both places. HWNPM0633E has the same
 * form for the second operand.
 */
public static final String HWNPM0631E = "HWNPM0631E";
/**
 * Unlike its neighbours, {0} is the operand's data type rather than the operand itself.
 */
public static final String HWNPM0632E = "HWNPM0632E";
/**
 * Second operand counterpart of HWNPM0631E, again with {0} used in two places.
 */
public static final String HWNPM0633E = "HWNPM0633E";
/**
 * Four arguments: {0} is the reporting API, {1} the exception, {2} the method that threw it, and
 * {3} the internal service that owns that method.
 */
public static final String HWNPM0650E = "HWNPM0650E";
/**
 * Takes the device as {0}. The other failures of the affected volumes and hosts report are in the
 * 3600 range.
 */
public static final String HWNPM0651E = "HWNPM0651E";
/**
 * The 2000 range holds monitor life-cycle, policy and collection messages. The texts take the
 * device as argument {0}.
 */
public static final String HWNPM2000I    = "HWNPM2000I";
/**
 * Negative counterpart of HWNPM2000I. Neither takes arguments.
 */
public static final String HWNPM2001E    = "HWNPM2001E";
/**
 * Takes no arguments and reports the initialization error only in general terms.
 */
public static final String HWNPM2002E    = "HWNPM2002E";
/**
 * HWNPM2003E to 2008E each name one service whose initialization failed and state what stops
 * working as a result. Only HWNPM2007E takes arguments.
 */
public static final String HWNPM2003E    = "HWNPM2003E";
/**
 * The scheduler status service; the text says monitor status will not be updated in the GUI.
 */
public static final String HWNPM2004E    = "HWNPM2004E";
/**
 * The configuration data service; the text says monitors cannot be started without it.
 */
public static final String HWNPM2005E    = "HWNPM2005E";
/**
 * The performance data service; the text says data cannot be saved in the database.
 */
public static final String HWNPM2006E    = "HWNPM2006E";
/**
 * Two arguments: {0} is the device type the counter data service was for and {1} is what was used
 * for it. Per the text, only devices of that type lose collection.
 */
public static final String HWNPM2007E    = "HWNPM2007E";
/**
 * The metadata service; like HWNPM2005E, the text says monitors cannot be started without it.
 */
public static final String HWNPM2008E    = "HWNPM2008E";
/**
 * HWNPM2009E, 2010E and 2011E each take the thing that could not be instantiated as {0}: a lower
 * level service, a collection logic implementation and a statistics data class.
 */
public static final String HWNPM2009E    = "HWNPM2009E";
/**
 * Collection logic implementation as {0}.
 */
public static final String HWNPM2010E    = "HWNPM2010E";
/**
 * Performance statistics data class as {0}.
 */
public static final String HWNPM2011E    = "HWNPM2011E";
/**
 * Informational; the trace log directory in use is {0}.
 */
public static final String HWNPM2012I    = "HWNPM2012I";
/**
 * These warnings report an update that is skipped because no monitor is active. Callers treat the
 * update as unnecessary, not failed.
 */
public static final String HWNPM2020W    = "HWNPM2020W";
/**
 * Threshold policy counterpart of HWNPM2020W, with the device as {0}.
 */
public static final String HWNPM2021W    = "HWNPM2021W";
/**
 * An error rather than a warning: a second monitor for device {0} is refused while one is active,
 * until the first completes or is cancelled.
 */
public static final String HWNPM2022E    = "HWNPM2022E";
/**
 * A warning for a stop request on a monitor that is not active; takes the device as {0}.
 */
public static final String HWNPM2023W    = "HWNPM2023W";
/**
 * HWNPM2024E and 2025E are the monitor policy and threshold policy forms of the same failure, each
 * with the device as {0}.
 */
public static final String HWNPM2024E    = "HWNPM2024E";
/**
 * Threshold policy form; device as {0}.
 */
public static final String HWNPM2025E    = "HWNPM2025E";
/**
 * HWNPM2026I, 2027I and 2028I each name one failed part of the monitor (primary process, threshold
 * checker, purge process) and say recovery is being tried. HWNPM2029I and HWNPM2030E report the
 * two outcomes.
 */
public static final String HWNPM2026I    = "HWNPM2026I";
/**
 * Threshold checker form; no arguments.
 */
public static final String HWNPM2027I    = "HWNPM2027I";
/**
 * Purge process form; no arguments.
 */
public static final String HWNPM2028I    = "HWNPM2028I";
/**
 * The successful recovery outcome; takes no arguments.
 */
public static final String HWNPM2029I    = "HWNPM2029I";
/**
 * The failed recovery outcome, also without arguments; its text says the monitor for the device
 * will be shut down.
 */
public static final String HWNPM2030E    = "HWNPM2030E";
/**
 * Takes the internal error as {0}, placed at the end of the sentence.
 */
public static final String HWNPM2031E    = "HWNPM2031E";
/**
 * The 2032 and 2033 texts pair with 2020 and 2021. In these the monitor is active but not using
 * the default policy, so again no update is needed.
 */
public static final String HWNPM2032W    = "HWNPM2032W";
/**
 * Threshold policy counterpart of HWNPM2032W, with the device as {0}.
 */
public static final String HWNPM2033W    = "HWNPM2033W";
/**
 * Takes the device key as {0}; the text states that the device does not exist in the database.
 */
public static final String HWNPM2040E    = "HWNPM2040E";
/**
 * Takes the device as {0}. HWNPM2130W has nearly the same text as a warning, so the severity comes
 * from the key the caller picks.
 */
public static final String HWNPM2050E    = "HWNPM2050E";
/**
 * {0} is the device and {1} is the collection interval that was skipped because of a shutdown
 * request.
 */
public static final String HWNPM2051E    = "HWNPM2051E";
/**
 * Here {1} is the previous polling interval that still had data, not the current one that failed.
 */
public static final String HWNPM2052E    = "HWNPM2052E";
/**
 * HWNPM2053E, 2054E and 2055E are the three save failures. The first two each name a database
 * setting to raise, transaction log and lock list, and the third covers any other error.
 */
public static final String HWNPM2053E    = "HWNPM2053E";
/**
 * Lock list case; device as {0}.
 */
public static final String HWNPM2054E    = "HWNPM2054E";
/**
 * Unexpected error case; the text asks that the DBMS be checked.
 */
public static final String HWNPM2055E    = "HWNPM2055E";
/**
 * Takes only the device as {0}. The job status it names sits inside single quotes, which
 * MessageFormat would consume as quoting.
 */
public static final String HWNPM2056E    = "HWNPM2056E";
/**
 * The 2060 and 2061 texts take two arguments: {0} is the segment pool and {1} is the array or
 * device adapter that gets only partial data.
 */
public static final String HWNPM2060W    = "HWNPM2060W";
/**
 * HWNPM4187W has the same two-argument shape, a pool then an array, for pools that hold Space
 * Efficient Volumes.
 */
public static final String HWNPM2061W    = "HWNPM2061W";
/**
 * Takes no arguments.
 */
public static final String HWNPM2062W    = "HWNPM2062W";

/**
 * After the gap the numbering jumps to 2100. Constants and contents entries do not have to be
 * contiguous, but every constant that callers use needs a matching row in contents.
 */
public static final String HWNPM2100E    = "HWNPM2100E";
/**
 * Unlike HWNPM2100E, the text does not say the monitor cannot start; it reports only that every
 * agent able to collect from device {0} is non-operational.
 */
public static final String HWNPM2101E    = "HWNPM2101E";
/**
 * The monitor cannot start because it could not be determined whether the device supports
 * collection at all; device as {0}.
 */
public static final String HWNPM2102E    = "HWNPM2102E";
/**
 * Takes the agent as {0}; the text says another agent is being sought. HWNPM2112I reports the
 * agent that is then selected.
 */
public static final String HWNPM2103W    = "HWNPM2103W";
/**
 * {0} is the interval length and {1} the frequency after adjustment for agent limitations. No unit
 * appears in the text, whereas HWNPM2117I prints seconds.
 */
public static final String HWNPM2104I    = "HWNPM2104I";
/**
 * The device could not be reached to enable collection; takes only the device.
 */
public static final String HWNPM2105E    = "HWNPM2105E";
/**
 * HWNPM2106E and 2107E both put the error detail in {1}; the first is for recognized errors and
 * the second for unrecognized ones.
 */
public static final String HWNPM2106E    = "HWNPM2106E";
/**
 * Unrecognized error form, with the detail as {1}.
 */
public static final String HWNPM2107E    = "HWNPM2107E";
/**
 * HWNPM2108E to 2110E mirror HWNPM2105E to 2107E for shutdown: unreachable device, errors with
 * detail {1}, and unrecognized errors with detail {1}.
 */
public static final String HWNPM2108E    = "HWNPM2108E";
public static final String HWNPM2109E    = "HWNPM2109E";
public static final String HWNPM2110E    = "HWNPM2110E";
/**
 * Retrieving the latest configuration data failed, and the text reports the monitor itself as
 * failed, not just one sample.
 */
public static final String HWNPM2111E    = "HWNPM2111E";
/**
 * Informational messages that describe how the monitor starts and which agent it chose. 2112 takes
 * the agent as {0} and the device as {1}, in that order.
 */
public static final String HWNPM2112I    = "HWNPM2112I";
/**
 * HWNPM2113I and 2114I are the two start states, active and dormant, each with the device as {0}.
 */
public static final String HWNPM2113I    = "HWNPM2113I";
/**
 * Dormant start state.
 */
public static final String HWNPM2114I    = "HWNPM2114I";
/**
 * HWNPM2115I and 2118I print name, creator and description in double quotes. The backslash escapes
 * put the quote characters into the Java string, and MessageFormat treats double quotes as plain
 * text, so they appear in the output.
 */
public static final String HWNPM2115I    = "HWNPM2115I";
/**
 * Three retention periods in days, in the order sample, hourly, daily.
 */
public static final String HWNPM2116I    = "HWNPM2116I";
/**
 * {0} interval length and {1} frequency are in seconds and {2} duration in hours. HWNPM2121I is
 * the form for a duration with no end.
 */
public static final String HWNPM2117I    = "HWNPM2117I";
/**
 * Threshold policy counterpart of HWNPM2115I, with the same three arguments.
 */
public static final String HWNPM2118I    = "HWNPM2118I";
/**
 * A single retention period, for exception data, in days.
 */
public static final String HWNPM2119I    = "HWNPM2119I";
/**
 * 2120 takes eight arguments, {0} through {7}. Callers must supply all of them, or the missing
 * placeholders appear literally in the formatted text.
 */
public static final String HWNPM2120I    = "HWNPM2120I";
/**
 * Takes only two arguments, since the duration is fixed text.
 */
public static final String HWNPM2121I    = "HWNPM2121I";
/**
 * Takes no arguments; the zero record count is part of the text, whereas HWNPM2123I takes the
 * count as {1}.
 */
public static final String HWNPM2122I    = "HWNPM2122I";
/**
 * {0} is the timestamp of the data and {1} is the number of records inserted; passing 42 prints
 * "42 performance data records were inserted".
 */
public static final String HWNPM2123I    = "HWNPM2123I";
/**
 * 2124 and 2125 go together. The first reports how many records were discarded after a continuity
 * break, and the second warns that aggregates computed from the remaining records may be
 * inaccurate.
 */
public static final String HWNPM2124W    = "HWNPM2124W";
/**
 * Takes no arguments.
 */
public static final String HWNPM2125W    = "HWNPM2125W";
/**
 * HWNPM2126I to 2129I give the reason a monitor stops: duration elapsed, user request, unexpected
 * failure, shutdown. Only the failure case is marked E.
 */
public static final String HWNPM2126I    = "HWNPM2126I";
public static final String HWNPM2127I    = "HWNPM2127I";
public static final String HWNPM2128E    = "HWNPM2128E";
public static final String HWNPM2129I    = "HWNPM2129I";
/**
 * Warning form of HWNPM2050E, with "retrieve" in place of "get".
 */
public static final String HWNPM2130W    = "HWNPM2130W";
/**
 * {1} is the reason the device or agent could not be reached, printed in parentheses.
 */
public static final String HWNPM2131W    = "HWNPM2131W";
/**
 * The 2134 to 2139 warnings each name one monitor state inside single quotes. Under MessageFormat
 * those quotes are treated as quoting and do not print. 2140 is the general form that names no
 * state.
 */
public static final String HWNPM2132W    = "HWNPM2132W";
/**
 * Takes only the device; used when the cause of the failed collection is unknown.
 */
public static final String HWNPM2133W    = "HWNPM2133W";
/**
 * Each of HWNPM2134W to 2139W takes only the device as {0}, because the state name is fixed text;
 * a new state needs a new key and a new row.
 */
public static final String HWNPM2134W    = "HWNPM2134W";
public static final String HWNPM2135W    = "HWNPM2135W";
public static final String HWNPM2136W    = "HWNPM2136W";
public static final String HWNPM2137W    = "HWNPM2137W";
public static final String HWNPM2138W    = "HWNPM2138W";
public static final String HWNPM2139W    = "HWNPM2139W";
public static final String HWNPM2140W    = "HWNPM2140W";
/**
 * 2143 has the same text as 2134 but a different severity letter. Callers choose by key, not by
 * text.
 */
public static final String HWNPM2141E    = "HWNPM2141E";
/**
 * Takes the device as {0}; collection was disabled early for it.
 */
public static final String HWNPM2142E    = "HWNPM2142E";
public static final String HWNPM2143E    = "HWNPM2143E";
/**
 * Configuration summary messages for different device kinds. The position of each count argument
 * is fixed by the text: for example, 2200 expects eight counts in the order pools, controllers,
 * adapters, ports, host connections, ranks, arrays, volumes.
 */
public static final String HWNPM2200I    = "HWNPM2200I";
/**
 * Eight counts in the order I/O groups, nodes, ports, host connections, MDisk groups, MDisks,
 * LDisks, VDisks, which differs from the order in HWNPM2200I.
 */
public static final String HWNPM2201I    = "HWNPM2201I";
/**
 * A single count, the ports of the switch, as {0}.
 */
public static final String HWNPM2202I    = "HWNPM2202I";
/**
 * Five counts in the order host connections, modules, ports, pools, volumes.
 */
public static final String HWNPM2203I   = "HWNPM2203I";

/**
 * The 3000 range covers database failures. The 35xx texts state that the transaction was rolled
 * back, so callers using them should already have rolled back.
 */
public static final String HWNPM3000E    = "HWNPM3000E";
/**
 * Takes no arguments; a cursor returned a null row.
 */
public static final String HWNPM3001E    = "HWNPM3001E";
/**
 * The general database exception, without arguments.
 */
public static final String HWNPM3002E    = "HWNPM3002E";
/**
 * Like HWNPM3002E but limited to the snapshot tables.
 */
public static final String HWNPM3003E    = "HWNPM3003E";
/**
 * Takes no arguments, so the missing snapshot ID is not in the text.
 */
public static final String HWNPM3004E    = "HWNPM3004E";
/**
 * HWNPM3500E to 3503E give one rollback cause each: deadlock, timeout, exhausted transaction log,
 * exhausted disk space.
 */
public static final String HWNPM3500E    = "HWNPM3500E";
/**
 * Timeout cause.
 */
public static final String HWNPM3501E    = "HWNPM3501E";
/**
 * Transaction log cause; compare HWNPM2053E, which names the same setting for a failed save.
 */
public static final String HWNPM3502E    = "HWNPM3502E";
/**
 * Disk space cause.
 */
public static final String HWNPM3503E    = "HWNPM3503E";

/**
 * Messages for the affected volumes and hosts report. 3601 takes the component type as {0} and the
 * threshold identifier as {1}.
 */
public static final String HWNPM3600E    = "HWNPM3600E";
public static final String HWNPM3601E    = "HWNPM3601E";
/**
 * Takes the device as {0}; retrieving the needed performance data failed.
 */
public static final String HWNPM3602E    = "HWNPM3602E";
/**
 * Takes the device as {0}; the sample volume data was not found.
 */
public static final String HWNPM3603E    = "HWNPM3603E";
/**
 * {0} is the target component; the text states that the resulting report will be empty.
 */
public static final String HWNPM3604E    = "HWNPM3604E";
/**
 * The 4000 range holds counter data service messages. Most take the device as {0}, and several
 * texts are repeated under different IDs across the sub-ranges.
 */
public static final String HWNPM4000E    = "HWNPM4000E";
/**
 * Timeout while starting collection; device as {0}.
 */
public static final String HWNPM4001E    = "HWNPM4001E";
/**
 * Same text as HWNPM4154E.
 */
public static final String HWNPM4002E    = "HWNPM4002E";
/**
 * Same text as HWNPM4059I and HWNPM4152E; the severity comes from the key the caller picks.
 */
public static final String HWNPM4003E    = "HWNPM4003E";
/**
 * Same text as HWNPM4155E.
 */
public static final String HWNPM4004E    = "HWNPM4004E";
/**
 * 4005 and 4011 take the access point as {0}, not the device.
 */
public static final String HWNPM4005I    = "HWNPM4005I";
/**
 * An exception while starting collection, as opposed to the timeout in HWNPM4001E.
 */
public static final String HWNPM4006E    = "HWNPM4006E";
/**
 * Stop side of HWNPM4001E.
 */
public static final String HWNPM4007E    = "HWNPM4007E";
/**
 * Same text as HWNPM4156E.
 */
public static final String HWNPM4008E    = "HWNPM4008E";
/**
 * Same text as HWNPM4015I, 4153E and 4161E.
 */
public static final String HWNPM4009E    = "HWNPM4009E";
/**
 * Same text as HWNPM4022E and 4157E.
 */
public static final String HWNPM4010E    = "HWNPM4010E";
/**
 * Counterpart of HWNPM4005I for disabling, with the access point as {0}.
 */
public static final String HWNPM4011I    = "HWNPM4011I";
/**
 * Same text as HWNPM4024E.
 */
public static final String HWNPM4012E    = "HWNPM4012E";
/**
 * HWNPM4013E and 4014E are the timeout and general failure forms of the status query.
 */
public static final String HWNPM4013E    = "HWNPM4013E";
public static final String HWNPM4014E    = "HWNPM4014E";
/**
 * Informational form of HWNPM4009E's text.
 */
public static final String HWNPM4015I    = "HWNPM4015I";
/**
 * Positive result of the status query; device as {0}.
 */
public static final String HWNPM4016I    = "HWNPM4016I";
/**
 * The status could not be determined, as opposed to not retrieved in HWNPM4014E.
 */
public static final String HWNPM4017E    = "HWNPM4017E";
public static final String HWNPM4018E    = "HWNPM4018E";
/**
 * HWNPM4019E, 4020E and 4021E cover polling statistics: timeout, failure, and no statistics
 * available yet.
 */
public static final String HWNPM4019E    = "HWNPM4019E";
public static final String HWNPM4020E    = "HWNPM4020E";
public static final String HWNPM4021E    = "HWNPM4021E";
/**
 * Same text as HWNPM4010E.
 */
public static final String HWNPM4022E    = "HWNPM4022E";
/**
 * 4023 is a warning for an empty statistics set. The collection continues with the rest.
 */
public static final String HWNPM4023W    = "HWNPM4023W";
/**
 * Same text as HWNPM4012E.
 */
public static final String HWNPM4024E    = "HWNPM4024E";
/**
 * Same text as HWNPM4150E.
 */
public static final String HWNPM4025E    = "HWNPM4025E";
/**
 * "Failed" form of HWNPM4025E.
 */
public static final String HWNPM4026E    = "HWNPM4026E";
/**
 * Counter data service initialization for one device, as {0}.
 */
public static final String HWNPM4027E    = "HWNPM4027E";
/**
 * Two arguments: {0} is the device user and {1} is the device.
 */
public static final String HWNPM4028W    = "HWNPM4028W";
/**
 * Takes the device as {0}; a reference to the configuration data service could not be obtained.
 */
public static final String HWNPM4051E    = "HWNPM4051E";
/**
 * HWNPM4052E and 4053E are the error and not found forms of getting the device agent.
 */
public static final String HWNPM4052E    = "HWNPM4052E";
public static final String HWNPM4053E    = "HWNPM4053E";
/**
 * HWNPM4054E and 4055E are the error and failure forms of building the poll state.
 */
public static final String HWNPM4054E    = "HWNPM4054E";
public static final String HWNPM4055E    = "HWNPM4055E";
/**
 * Two timeouts in seconds: {0} for a step and {1} for the whole operation.
 */
public static final String HWNPM4056E    = "HWNPM4056E";
/**
 * Device identifier mismatch; device as {0}.
 */
public static final String HWNPM4057E    = "HWNPM4057E";
public static final String HWNPM4058E    = "HWNPM4058E";
/**
 * Informational form of HWNPM4003E.
 */
public static final String HWNPM4059I    = "HWNPM4059I";
/**
 * HWNPM4060I, 4061E and 4062I report start success, start failure and stop success; each takes the
 * device as {0}.
 */
public static final String HWNPM4060I    = "HWNPM4060I";
public static final String HWNPM4061E    = "HWNPM4061E";
public static final String HWNPM4062I    = "HWNPM4062I";
/**
 * A parse exception is only a warning, while the wrong format in HWNPM4064E is an error.
 */
public static final String HWNPM4063W    = "HWNPM4063W";
public static final String HWNPM4064E    = "HWNPM4064E";
/**
 * 4065 and 4066 take a count as {0}. The count is of values replaced by server timestamps or by
 * default values.
 */
public static final String HWNPM4065W    = "HWNPM4065W";
/**
 * Takes as {0} the count of null Port Operational Status values replaced by defaults.
 */
public static final String HWNPM4066W    = "HWNPM4066W";
/**
 * The 4081 to 4086 texts are the same database failure texts as some in the 45xx range, under
 * different IDs.
 */
public static final String HWNPM4081E    = "HWNPM4081E";
/**
 * Same text as HWNPM4507E.
 */
public static final String HWNPM4082E    = "HWNPM4082E";
/**
 * Same text as HWNPM4508E.
 */
public static final String HWNPM4083E    = "HWNPM4083E";
/**
 * Same text as HWNPM4509E.
 */
public static final String HWNPM4084E    = "HWNPM4084E";
/**
 * Same text as HWNPM4510E.
 */
public static final String HWNPM4085E    = "HWNPM4085E";
/**
 * 4087 takes the CIMOM as {0} and the device as {1}.
 */
public static final String HWNPM4086W    = "HWNPM4086W";
public static final String HWNPM4087W    = "HWNPM4087W";
/**
 * Takes no arguments. HWNPM4092E puts what was encountered in {0}.
 */
public static final String HWNPM4091E    = "HWNPM4091E";
/**
 * {0} is what was encountered during the discover process.
 */
public static final String HWNPM4092E    = "HWNPM4092E";
/**
 * Takes no arguments.
 */
public static final String HWNPM4093E    = "HWNPM4093E";
/**
 * The 41xx texts before 4150 are about SVC. 4111 takes three arguments: dump kind, node and return
 * code.
 */
public static final String HWNPM4100E    = "HWNPM4100E";
/**
 * Configuration service counterpart of HWNPM4100E; takes no arguments.
 */
public static final String HWNPM4101E    = "HWNPM4101E";
/**
 * {0} is the file name suffix that could not be parsed as a timestamp.
 */
public static final String HWNPM4102E    = "HWNPM4102E";
/**
 * A single timeout in seconds as {0}, unlike the two in HWNPM4056E.
 */
public static final String HWNPM4103E    = "HWNPM4103E";
/**
 * {0} is the access point whose password could not be retrieved.
 */
public static final String HWNPM4104E    = "HWNPM4104E";
/**
 * Aligned with a single space. Only the string value matters.
 */
public static final String HWNPM4105E = "HWNPM4105E";
/**
 * {0} is the component type that was not recognized.
 */
public static final String HWNPM4106E    = "HWNPM4106E";
/**
 * {0} is the object that could not be created.
 */
public static final String HWNPM4107E    = "HWNPM4107E";
/**
 * HWNPM4108E and 4109E cover a missing TimeZone property and an unrecognized one. In the second,
 * {0} is the value, not the cluster.
 */
public static final String HWNPM4108E    = "HWNPM4108E";
public static final String HWNPM4109E    = "HWNPM4109E";
/**
 * The StatisticsStatus property is missing; cluster as {0}.
 */
public static final String HWNPM4110E    = "HWNPM4110E";
public static final String HWNPM4111E   = "HWNPM4111E";
/**
 * The IsConfigNode property is missing; node as {0}.
 */
public static final String HWNPM4112E   = "HWNPM4112E";
/**
 * {0} is what was caught while processing the XML performance data.
 */
public static final String HWNPM4113E    = "HWNPM4113E";
/**
 * HWNPM4114E and 4115E are the too many and none cases for configuration nodes, each with the
 * cluster as {0}.
 */
public static final String HWNPM4114E    = "HWNPM4114E";
public static final String HWNPM4115E    = "HWNPM4115E";
/**
 * Takes no arguments; node data could not be associated with configuration node data.
 */
public static final String HWNPM4116W    = "HWNPM4116W";
/**
 * Takes no arguments.
 */
public static final String HWNPM4117W    = "HWNPM4117W";
/**
 * 4119 takes the subsystem as {0}, the installed firmware as {1} and the minimum supported
 * firmware as {2}.
 */
public static final String HWNPM4118E    = "HWNPM4118E";
public static final String HWNPM4119E    = "HWNPM4119E";
/**
 * The 4150 to 4192 texts go with another counter data service and reuse several earlier texts. For
 * example, 4150 has the same text as 4025.
 */
public static final String HWNPM4150E    = "HWNPM4150E";
/**
 * Like HWNPM4017E, but the text says "any" collection.
 */
public static final String HWNPM4151E    = "HWNPM4151E";
/**
 * Same text as HWNPM4003E.
 */
public static final String HWNPM4152E    = "HWNPM4152E";
/**
 * Same text as HWNPM4009E and 4161E.
 */
public static final String HWNPM4153E    = "HWNPM4153E";
/**
 * Same text as HWNPM4002E.
 */
public static final String HWNPM4154E    = "HWNPM4154E";
/**
 * Same text as HWNPM4004E.
 */
public static final String HWNPM4155E    = "HWNPM4155E";
/**
 * Same text as HWNPM4008E.
 */
public static final String HWNPM4156E    = "HWNPM4156E";
/**
 * Same text as HWNPM4010E.
 */
public static final String HWNPM4157E    = "HWNPM4157E";
/**
 * HWNPM4158E, 4159E and 4160E report start, stop and status query tasks that did not complete.
 */
public static final String HWNPM4158E    = "HWNPM4158E";
public static final String HWNPM4159E    = "HWNPM4159E";
public static final String HWNPM4160E    = "HWNPM4160E";
/**
 * Same text as HWNPM4153E.
 */
public static final String HWNPM4161E    = "HWNPM4161E";
/**
 * HWNPM4162E to 4165E cover port, volume and rank statistics, then statistics in general.
 */
public static final String HWNPM4162E    = "HWNPM4162E";
public static final String HWNPM4163E    = "HWNPM4163E";
public static final String HWNPM4164E    = "HWNPM4164E";
public static final String HWNPM4165E    = "HWNPM4165E";
/**
 * The polling task did not complete; device as {0}.
 */
public static final String HWNPM4166E    = "HWNPM4166E";
/**
 * The agent for the device could not be retrieved.
 */
public static final String HWNPM4167E    = "HWNPM4167E";
/**
 * {0} is the device whose counter data service was used and {1} is the device it was used with.
 */
public static final String HWNPM4168E    = "HWNPM4168E";
/**
 * {0} is the invalid access point and {1} is the device.
 */
public static final String HWNPM4169E    = "HWNPM4169E";
/**
 * The doubled apostrophe makes MessageFormat print one apostrophe; a single one would open a
 * quoted section that hides the placeholders. {0} is the device and {1} is the access point.
 */
public static final String HWNPM4170E    = "HWNPM4170E";
/**
 * 4171 to 4174 take the timeout in seconds as {0} and the device as {1}, which is the reverse of
 * most messages in this range.
 */
public static final String HWNPM4171E    = "HWNPM4171E";
public static final String HWNPM4172E    = "HWNPM4172E";
public static final String HWNPM4173E    = "HWNPM4173E";
public static final String HWNPM4174E    = "HWNPM4174E";
/**
 * 4175 to 4177 mean one component's statistics were left out. 4181 to 4183 give a count of
 * unrecognized statistics.
 */
public static final String HWNPM4175W    = "HWNPM4175W";
public static final String HWNPM4176W    = "HWNPM4176W";
public static final String HWNPM4177W    = "HWNPM4177W";
/**
 * Uses the same doubled apostrophe as HWNPM4170E, with the device as {0}.
 */
public static final String HWNPM4178E    = "HWNPM4178E";
/**
 * Takes the device as {0}. Collection is enabled but with errors, so this is a warning.
 */
public static final String HWNPM4179W    = "HWNPM4179W";
/**
 * {0} names the value that could not be retrieved from the discover process.
 */
public static final String HWNPM4180E    = "HWNPM4180E";
/**
 * HWNPM4181W, 4182W and 4183W give as {0} the count of unrecognized port, volume and rank
 * statistics left out of the interval.
 */
public static final String HWNPM4181W    = "HWNPM4181W";
public static final String HWNPM4182W    = "HWNPM4182W";
public static final String HWNPM4183W    = "HWNPM4183W";
/**
 * {0} is the current agent version and {1} is the minimum required.
 */
public static final String HWNPM4184E    = "HWNPM4184E";
/**
 * Takes no arguments; the incomplete data is still processed.
 */
public static final String HWNPM4185W    = "HWNPM4185W";
/**
 * Takes no arguments; data for both clusters was not returned.
 */
public static final String HWNPM4186W    = "HWNPM4186W";
/**
 * {0} is the pool and {1} is the array; same shape as HWNPM2060W.
 */
public static final String HWNPM4187W    = "HWNPM4187W";
/**
 * 4188 takes a list of component types as a single {0} argument, so callers join the list before
 * formatting.
 */
public static final String HWNPM4188W    = "HWNPM4188W";
/**
 * Count of unrecognized MDisk statistics as {0}.
 */
public static final String HWNPM4189W    = "HWNPM4189W";
/**
 * Count of unrecognized node statistics as {0}.
 */
public static final String HWNPM4190W    = "HWNPM4190W";
/**
 * 4191 takes two counts: {0} for the modules that failed and {1} for the total.
 */
public static final String HWNPM4191W    = "HWNPM4191W";
/**
 * Count of unrecognized local disk statistics as {0}.
 */
public static final String HWNPM4192W    = "HWNPM4192W";
/**
 * The 4250 range covers SMI-S. Most texts take the access point as {0} and the device as {1}.
 */
public static final String HWNPM4250E    = "HWNPM4250E";
/**
 * Configuration service counterpart of HWNPM4250E; takes no arguments.
 */
public static final String HWNPM4251E    = "HWNPM4251E";
/**
 * {0} is the access point returned and {1} is the device.
 */
public static final String HWNPM4252I    = "HWNPM4252I";
/**
 * HWNPM4254I and 4255I report the active and inactive state for access point {0} and device {1}.
 */
public static final String HWNPM4253I    = "HWNPM4253I";
public static final String HWNPM4254I    = "HWNPM4254I";
/**
 * HWNPM4256I and 4257W report statistics returned and not returned, with the same two arguments.
 */
public static final String HWNPM4255I    = "HWNPM4255I";
public static final String HWNPM4256I    = "HWNPM4256I";
public static final String HWNPM4257W    = "HWNPM4257W";

/**
 * These error texts take the device as {0}.
 */
public static final String HWNPM4258E    = "HWNPM4258E";
/**
 * Subsystem counterpart of HWNPM4258E.
 */
public static final String HWNPM4259E    = "HWNPM4259E";
/**
 * The polling context failed to initialize; device as {0}.
 */
public static final String HWNPM4260E    = "HWNPM4260E";
/**
 * HWNPM4261E is the general failure and 4262E the database exception form for device capabilities.
 */
public static final String HWNPM4261E    = "HWNPM4261E";
public static final String HWNPM4262E    = "HWNPM4262E";
/**
 * Database exception while retrieving the subsystem.
 */
public static final String HWNPM4263E    = "HWNPM4263E";
/**
 * {0} names what the manifest was for, not necessarily a device.
 */
public static final String HWNPM4264W    = "HWNPM4264W";
/**
 * HWNPM4265E is a database exception; HWNPM4266E reports that no manifests exist.
 */
public static final String HWNPM4265E    = "HWNPM4265E";
public static final String HWNPM4266E    = "HWNPM4266E";
/**
 * Database exception while retrieving discovery parameters.
 */
public static final String HWNPM4267E    = "HWNPM4267E";
/**
 * HWNPM4268E and 4269E take the exception as {0}; one is for formatting and the other for parsing.
 */
public static final String HWNPM4268E    = "HWNPM4268E";
public static final String HWNPM4269E    = "HWNPM4269E";
/**
 * Takes the device as {0}.
 */
public static final String HWNPM4270W    = "HWNPM4270W";

/**
 * These report that a CIM/OM or subsystem was found but is not valid, as distinct from 4258 and
 * 4259 where none was found.
 */
public static final String HWNPM4271E    = "HWNPM4271E";
/**
 * Subsystem counterpart of HWNPM4271E.
 */
public static final String HWNPM4272E    = "HWNPM4272E";

/**
 * Stale statistics are dropped, not treated as an error.
 */
public static final String HWNPM4273W    = "HWNPM4273W";

/**
 * 4274 takes no arguments.
 */
public static final String HWNPM4274E = "HWNPM4274E";

/**
 * Messages about agent access, timeout and data availability. 4301 takes seconds as {0}, and 4302
 * takes the last timestamp as {0}.
 */
public static final String HWNPM4300E = "HWNPM4300E";
/**
 * Takes the timeout in seconds as {0}.
 */
public static final String HWNPM4301E = "HWNPM4301E";
public static final String HWNPM4302E = "HWNPM4302E";
/**
 * {0} is the agent API call that failed.
 */
public static final String HWNPM4303E = "HWNPM4303E";
/**
 * Takes no arguments.
 */
public static final String HWNPM4304E = "HWNPM4304E";

/**
 * Policy and database update messages. 4502 is the error for an attempt to delete a default
 * policy.
 */
public static final String HWNPM4502E    = "HWNPM4502E";
/**
 * HWNPM4503E, 4504E and 4505E cover update, insert and delete, which have no counterpart in the
 * 408x range.
 */
public static final String HWNPM4503E    = "HWNPM4503E";
public static final String HWNPM4504E    = "HWNPM4504E";
public static final String HWNPM4505E    = "HWNPM4505E";
/**
 * HWNPM4506E to 4510E have the same texts as HWNPM4081E to 4085E, in the same order.
 */
public static final String HWNPM4506E    = "HWNPM4506E";
public static final String HWNPM4507E    = "HWNPM4507E";
public static final String HWNPM4508E    = "HWNPM4508E";
public static final String HWNPM4509E    = "HWNPM4509E";
public static final String HWNPM4510E    = "HWNPM4510E";
/**
 * Commit failure; no counterpart in the 408x range.
 */
public static final String HWNPM4511E    = "HWNPM4511E";
/**
 * Event publishing messages. 5200 takes the event as {0} and the exception as {1}.
 */
public static final String HWNPM5200E    = "HWNPM5200E";
/**
 * Takes no arguments and names neither the event nor the module.
 */
public static final String HWNPM5210E    = "HWNPM5210E";

/**
 * 5211 and 5212 take no arguments and refer only to the first or second parameter of the calling
 * method.
 */
public static final String HWNPM5211E    = "HWNPM5211E";
public static final String HWNPM5212E    = "HWNPM5212E";

/**
 * Messages for run job bookkeeping. 5400 takes three identifiers in the order schedule ID,
 * schedule run number, job run number.
 */
public static final String HWNPM5400E = "HWNPM5400E";
/**
 * {0} is the connection problem detail.
 */
public static final String HWNPM5401E = "HWNPM5401E";
/**
 * {0} is the detail of the failure to create the entry.
 */
public static final String HWNPM5402E = "HWNPM5402E";
/**
 * {0} is the run job entry and {1} is the problem detail.
 */
public static final String HWNPM5403E = "HWNPM5403E";
/**
 * {0} is the detail of the failure to close the connection.
 */
public static final String HWNPM5404E = "HWNPM5404E";
public static final String HWNPM5405E = "HWNPM5405E";
/**
 * Same text as HWNPM5407E, with the run job number as {0}.
 */
public static final String HWNPM5406E = "HWNPM5406E";
public static final String HWNPM5407E = "HWNPM5407E";
/**
 * Uses the run number rather than the run job number as {0}.
 */
public static final String HWNPM5408E = "HWNPM5408E";
/**
 * 5409 takes four counts in the order clusters, nodes, file systems, pools.
 */
public static final String HWNPM5409I = "HWNPM5409I";

// Class name
public static final String CLASS_NAME    = "com.ibm.tpc.perf.api.resources.PerfManagerMsgs";

//****************************************************************************//
//
// Message Contents
// Please maintain the list alphabetically
//
//****************************************************************************//
    @Override
    public Object[][] getContents() { return contents; }

    /**
     * Each row is {key, text}, where the text is the key followed by a space and the message.
     * ListResourceBundle loads these rows into its lookup table, and a null key or text in any row
     * makes that load throw NullPointerException.
     */
    private static final Object[][] contents = {
        {HWNPM0001E,  HWNPM0001E + " The specified summarization level ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0002E,  HWNPM0002E + " The specified device category ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0003E,  HWNPM0003E + " The specified device type ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0004E,  HWNPM0004E + " The specified component type ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0006E,  HWNPM0006E + " The string specified as parameter ({0}) exceeded its allowed length ({1})."},
        {HWNPM0007E,  HWNPM0007E + " The value specified as parameter ({0}) is invalid."},
        {HWNPM0008E,  HWNPM0008E + " A required parameter is missing (null)."},
        {HWNPM0010E,  HWNPM0010E + " The specified device ID ({0}) is invalid. It must conform to the pattern 'name+nameFormat'."},
        {HWNPM0011E,  HWNPM0011E + " The specified component ID ({0}) is invalid. It must be a simple WWN (16 hexadecimal characters)."},
        {HWNPM0012E,  HWNPM0012E + " The specified component ID ({0}) was not found or is not unique in the TPC database."},
        {HWNPM0013E,  HWNPM0013E + " The specified component ID ({0}) is invalid."},
        {HWNPM0015E,  HWNPM0015E + " The TPC database is unavailable."},
        {HWNPM0021E,  HWNPM0021E + " The device identifier specified as parameter ({0}) is invalid."},
        {HWNPM0090E,  HWNPM0090E + " The TPC database could not be reached, or a database operation failed."},
        {HWNPM0099E,  HWNPM0099E + " An internal error occurred that caused the failure of the requested operation."},
        {HWNPM0101E,  HWNPM0101E + " Unable to create the specified performance service instance ({0})."},
        {HWNPM0200I,  HWNPM0200I + " This operation ({0})on Performance Manager was successful."},
        {HWNPM0201E,  HWNPM0201E + " The device that passed to the method ({0})is invalid."},
        {HWNPM0202E,  HWNPM0202E + " The device category that passed to the method ({0})is invalid."},
        {HWNPM0203E,  HWNPM0203E + " The device type received ({0})is invalid."},
        {HWNPM0204E,  HWNPM0204E + " The device type - HOST - that passed to the method is not supported."},
        {HWNPM0205E,  HWNPM0205E + " The specified performance collection policy is invalid."},
        {HWNPM0209I,  HWNPM0209I + " The device type and device category are valid."},
        {HWNPM0210E,  HWNPM0210E + " Collector failed to start due to system failure."},
        {HWNPM0220E,  HWNPM0220E + " Collector failed to stop due to system failure."},
        {HWNPM0230E,  HWNPM0230E + " One or more of the specified performance collection policies are invalid."},
        {HWNPM0231W,  HWNPM0231W + " The specified performance collection policy is ignored because it conflicts with another policy in the same parameter list."},
        {HWNPM0232E,  HWNPM0232E + " The specified performance collection policy contains an unsupported interval length."},
        {HWNPM0233E,  HWNPM0233E + " The specified performance collection policy contains an unsupported frequency."},
        {HWNPM0234E,  HWNPM0234E + " The specified performance collection policy contains an unsupported duration."},
        {HWNPM0240E,  HWNPM0240E + " The attempt to update the specified performance collection policies has failed."},
        {HWNPM0241E,  HWNPM0241E + " The attempt to reset the specified performance collection policies has failed."},
        {HWNPM0242E,  HWNPM0242E + " The attempt to remove the specified performance collection policies has failed."},
        {HWNPM0249W,  HWNPM0249W + " An attempt to dynamically update one or more running performance collectors with a new performance collection policy has failed."},
        {HWNPM0250E,  HWNPM0250E + " One or more default performance collection policies are missing from the database."},
        {HWNPM0281I,  HWNPM0281I + " Performance monitoring is unavailable for resource {0} because an agent for monitoring the resource was not defined."},
        {HWNPM0282I,  HWNPM0282I + " Performance monitoring is unavailable for resource {0} because the associated agents are unable to collect performance data from the resource."},
        {HWNPM0283I,  HWNPM0283I + " Performance monitoring is unavailable for resource {0} because the resource does not have the required level of firmware {1}."},
        {HWNPM0284I,  HWNPM0284I + " Performance monitoring is unavailable for resource {0} because the associated agent does not have the required level of software {1}."},
        {HWNPM0285I,  HWNPM0285I + " Performance monitoring is unavailable for resource {0} because the associated agent is unable to fully monitor the resource."},
        {HWNPM0286I,  HWNPM0286I + " Performance monitoring is unavailable for resource {0} because the associated CIM agent does not have the required SMI-S support."},
        {HWNPM0287I,  HWNPM0287I + " Performance monitoring is unavailable for resource {0} because the resource or the associated agent does not support performance monitoring."},
        {HWNPM0288I,  HWNPM0288I + " Performance monitoring is unavailable for resource {0} because the resource was not probed."},
        {HWNPM0289W,  HWNPM0289W + " Performance monitoring is unavailable for resource {0} because no agents are available."},
        {HWNPM0290E,  HWNPM0290E + " Performance monitoring is unavailable for resource {0} because the associated agent was unable to be selected."},
        {HWNPM0300E,  HWNPM0300E + " There is an exception for each device processed in a multiple devices call."},
        {HWNPM0390E,  HWNPM0390E + " Performance Manager failed due to system failure."},
        {HWNPM0400I,  HWNPM0400I + " This operation ({0})on Threshold Service was successful."},
        {HWNPM0401E,  HWNPM0401E + " The device that was passed to the method ({0})is invalid."},
        {HWNPM0410E,  HWNPM0410E + " The Performance threshold policy that was passed to the method ({0})is null."},
        {HWNPM0411E,  HWNPM0411E + " The Performance threshold that was passed to the method ({0})is null."},
        {HWNPM0412E,  HWNPM0412E + " The Performance threshold filter that was passed to the method ({0})is null."},
        {HWNPM0420E,  HWNPM0420E + " The device type received ({0})is invalid."},
        {HWNPM0421E,  HWNPM0421E + " There is no Acme default performance threshold policy, or default threshold filter for this device."},
        {HWNPM0425E,  HWNPM0425E + " There is an exception for each device processed in a multiple devices threshold call."},
        {HWNPM0590E,  HWNPM0590E + " Performance Manager failed due to system failure."},
        {HWNPM0600E,  HWNPM0600E + " Parameter number {0} of the call made to the TPC Performance Manager reporting API {1} is invalid. The invalid value is {2} of parameter {3}."},
        {HWNPM0601E,  HWNPM0601E + " A request to continue the data retrieval can not be performed. Information for continuing the data retrieval does not exist."},
        {HWNPM0602E,  HWNPM0602E + " Support for the device type {0} is not available in the Performance Manager reporting API function {1}."},
        {HWNPM0603E,  HWNPM0603E + " The TPC Performance Manager reporting API {0} failed as a result of an internal processing exception, at time {1}. The Performance Manager logs contain message {2} describing the internal processing exception."},
        {HWNPM0604E,  HWNPM0604E + " The sort order parameter of a call to TPC Performance Manager reporting API {0} contains a value not included in the report columns list, at position {1} in the sort order list."},
        {HWNPM0605E,  HWNPM0605E + " The report columns parameter of a call to TPC Performance Manager reporting API {0} contains a metric or counter type that is not available for a specified device of type {1} and specified component with type code {2}. The metric or counter type code is {3}."},
        {HWNPM0606E,  HWNPM0606E + " Unable to instantiate performance reporting service {0}."},
        {HWNPM0630E,  HWNPM0630E + " An invalid operator ({0}) was specified for the filter expression."},
        {HWNPM0631E,  HWNPM0631E + " An invalid first operand ({0}) was specified for the filter expression. It must be a {0} class."},
        {HWNPM0632E,  HWNPM0632E + " An invalid first operand was specified for the filter expression. The data type of the operand ({0}) is invalid or unsupported."},
        {HWNPM0633E,  HWNPM0633E + " An invalid second operand ({0}) was specified for the filter expression. It must be a {0} class."},
        {HWNPM0650E,  HWNPM0650E + " The TPC Performance Manager reporting API {0} failed as a result of exception {1} from a call to method {2}, of the {3} internal service."},
        {HWNPM0651E,  HWNPM0651E + " The configuration data needed to generate the affected volumes and hosts report for the device {0} was not found in the TPC database."},
        {HWNPM2000I,  HWNPM2000I + " The TPC Performance Manager is operational."},
        {HWNPM2001E,  HWNPM2001E + " The TPC Performance Manager is not operational."},
        {HWNPM2002E,  HWNPM2002E + " The Performance Manager component of the Tivoli Storage Productivity Center (TPC) encountered an initialization error."},
        {HWNPM2003E,  HWNPM2003E + " Initialization of the Performance Manager event service failed. No performance threshold exception alerts will be generated."},
        {HWNPM2004E,  HWNPM2004E + " Initialization of the Performance Manager scheduler status service failed. The status of performance monitors will not be updated in the GUI."},
        {HWNPM2005E,  HWNPM2005E + " Initialization of the Performance Manager configuration data service failed. Performance monitors cannot be started without this service."},
        {HWNPM2006E,  HWNPM2006E + " Initialization of the Performance Manager performance data service failed. Performance data cannot be saved in the database."},
        {HWNPM2007E,  HWNPM2007E + " Initialization of the Performance Manager counter data service failed for {0} using {1}. Performance Monitors will not be able to collect performance data from devices of this type."},
        {HWNPM2008E,  HWNPM2008E + " Initialization of the Performance Manager metadata service failed. Performance monitors cannot be started without this service."},
        {HWNPM2009E,  HWNPM2009E + " Unable to instantiate lower level service {0}."},
        {HWNPM2010E,  HWNPM2010E + " Unable to instantiate the collection logic implementation {0}."},
        {HWNPM2011E,  HWNPM2011E + " Unable to instantiate the performance statistics data class {0}."},
        {HWNPM2012I,  HWNPM2012I + " Performance Manager is using trace log directory {0}."},
        {HWNPM2020W,  HWNPM2020W + " The performance monitor for device {0} is not currently active, so a dynamic update of its monitor policy is not necessary."},
        {HWNPM2021W,  HWNPM2021W + " The performance monitor for device {0} is not currently active, so a dynamic update of its threshold policy is not necessary."},
        {HWNPM2022E,  HWNPM2022E + " A performance monitor for device {0} is already active. A new monitor for the same device cannot be started until the previous monitor completes or is cancelled."},
        {HWNPM2023W,  HWNPM2023W + " The performance monitor for device {0} is not currently active, and therefore cannot be stopped."},
        {HWNPM2024E,  HWNPM2024E + " Unable to find a monitor policy applicable to device {0}."},
        {HWNPM2025E,  HWNPM2025E + " Unable to find a threshold policy applicable to device {0}."},
        {HWNPM2026I,  HWNPM2026I + " The performance monitor's primary process has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2027I,  HWNPM2027I + " The performance monitor's threshold checker has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2028I,  HWNPM2028I + " The performance monitor's purge process has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2029I,  HWNPM2029I + " Successfully recovered from the performance monitor failure."},
        {HWNPM2030E,  HWNPM2030E + " Unable to recover from the performance monitor failure. The monitor for this device will be shut down."},
        {HWNPM2031E,  HWNPM2031E + " The performance monitor failed due to an internal error: {0}."},
        {HWNPM2032W,  HWNPM2032W + " The performance monitor for device {0} is not currently using the default monitor policy, so a dynamic update of the policy is not necessary."},
        {HWNPM2033W,  HWNPM2033W + " The performance monitor for device {0} is not currently using the default threshold policy, so a dynamic update of the policy is not necessary."},
        {HWNPM2040E,  HWNPM2040E + " The device key specified for the snapshot vote ({0}) was not found in the TPC database. The device does not exist."},
        {HWNPM2050E,  HWNPM2050E + " Failed to get the latest configuration data for device {0}."},
        {HWNPM2051E,  HWNPM2051E + " No performance data was collected from device {0} for the current collection interval ({1}) due to a shutdown request."},
        {HWNPM2052E,  HWNPM2052E + " No performance data was collected from device {0} for the current collection interval due to an error. The previous polling interval with data was at ({1})."},
        {HWNPM2053E,  HWNPM2053E + " The new performance data collected from device {0} could not be saved in the database. Adjust the TPC database settings to increase the size of the transaction log."},
        {HWNPM2054E,  HWNPM2054E + " The new performance data collected from device {0} could not be saved in the database. Adjust the TPC database settings to increase the size of the lock list."},
        {HWNPM2055E,  HWNPM2055E + " The new performance data collected from device {0} could not be saved in the database due to an unexpected error. Ensure that the DBMS is operational."},
        {HWNPM2056E,  HWNPM2056E + " No performance data was collected from device {0} for the current performance monitor job duration. The performance monitor job status is set to 'failed'."},
        {HWNPM2060W,  HWNPM2060W + " The device does not support performance management for segment pool {0}. Only incomplete performance data can be collected for array {1}."},
        {HWNPM2061W,  HWNPM2061W + " The device does not support performance management for segment pool {0}. Only incomplete performance data can be collected for device adapter {1}."},
        {HWNPM2062W,  HWNPM2062W + " Invalid error message saved in database"},
        {HWNPM2100E,  HWNPM2100E + " The performance monitor for device {0} cannot be started because the configuration data for the device is not available."},
        {HWNPM2101E,  HWNPM2101E + " All agents that support performance data collection for device {0} are currently non-operational."},
        {HWNPM2102E,  HWNPM2102E + " The performance monitor for device {0} cannot be started because of a failure to determine whether the device supports performance data collection."},
        {HWNPM2103W,  HWNPM2103W + " Agent {0} has been marked non-operational. Attempting to find an alternative agent."},
        {HWNPM2104I,  HWNPM2104I + " The performance monitor policy was adjusted due to agent limitations. Current values in effect are: interval-length={0}, frequency={1}."},
        {HWNPM2105E,  HWNPM2105E + " The performance monitor for device {0} failed because the device cannot be reached for enabling performance data collection."},
        {HWNPM2106E,  HWNPM2106E + " The performance monitor for device {0} failed because of errors trying to enable performance data collection on the device or device agent: {1}"},
        {HWNPM2107E,  HWNPM2107E + " The performance monitor for device {0} failed because of unrecognized errors trying to enable performance data collection on the device or device agent: {1}"},
        {HWNPM2108E,  HWNPM2108E + " The performance monitor for device {0} failed during shutdown because the device cannot be reached for terminating performance data collection."},
        {HWNPM2109E,  HWNPM2109E + " The performance monitor for device {0} failed during shutdown because of errors during termination of performance data collection on the device or device agent: {1}"},
        {HWNPM2110E,  HWNPM2110E + " The performance monitor for device {0} failed during shutdown because of unrecognized errors during termination of performance data collection on the device or device agent: {1}"},
        {HWNPM2111E,  HWNPM2111E + " The performance monitor for device {0} failed because of errors retrieving the latest configuration data for the device."},
        {HWNPM2112I,  HWNPM2112I + " Agent {0} has been selected for performance data collection from device {1}."},
        {HWNPM2113I,  HWNPM2113I + " The performance monitor for device {0} is starting in an active state."},
        {HWNPM2114I,  HWNPM2114I + " The performance monitor for device {0} is starting in a dormant state."},
        {HWNPM2115I,  HWNPM2115I + " Monitor Policy: name=\"{0}\", creator=\"{1}\", description=\"{2}\" "},
        {HWNPM2116I,  HWNPM2116I + " Monitor Policy: retention period: sample data={0} days, hourly data={1} days, daily data={2} days."},
        {HWNPM2117I,  HWNPM2117I + " Monitor Policy: interval length={0} secs, frequency={1} secs, duration={2} hours."},
        {HWNPM2118I,  HWNPM2118I + " Threshold Policy: name=\"{0}\", creator=\"{1}\", description=\"{2}\" "},
        {HWNPM2119I,  HWNPM2119I + " Threshold Policy: retention period: exception data={0} days."},
        {HWNPM2120I,  HWNPM2120I + " Threshold Policy: threshold name={0}, component={1}, enabled={2}, boundaries={3},{4},{5},{6}  {7}."},
        {HWNPM2121I,  HWNPM2121I + " Monitor Policy: interval length={0} secs, frequency={1} secs, duration=continue indefinitely."},
        {HWNPM2122I,  HWNPM2122I + " No valid performance data was provided by the monitored resource. 0 performance data records were inserted into the database."},
        {HWNPM2123I,  HWNPM2123I + " Performance data for timestamp {0} was collected and processed successfully. {1} performance data records were inserted into the database."},
        {HWNPM2124W,  HWNPM2124W + " Performance data continuity has been broken. The device might have been reset or rebooted. {0} performance data records were discarded."},
        {HWNPM2125W,  HWNPM2125W + " Aggregated performance values have been computed from the remaining data records, but their accuracy cannot be guaranteed."},
        {HWNPM2126I,  HWNPM2126I + " The performance monitor for device {0} is stopping because its intended duration has elapsed."},
        {HWNPM2127I,  HWNPM2127I + " The performance monitor for device {0} is stopping due to a user request."},
        {HWNPM2128E,  HWNPM2128E + " The performance monitor for device {0} is stopping due to an unexpected failure."},
        {HWNPM2129I,  HWNPM2129I + " The performance monitor for device {0} is stopping because of a shutdown request."},
        {HWNPM2130W,  HWNPM2130W + " Failed to retrieve the latest configuration data for device {0}."},
        {HWNPM2131W,  HWNPM2131W + " Performance data could not be collected for device {0}, because the device or device agent cannot be reached (reason {1}). The current samples are skipped."},
        {HWNPM2132W,  HWNPM2132W + " Performance data could not be collected for device {0}. The current samples are skipped. ({1})"},
        {HWNPM2133W,  HWNPM2133W + " Performance data could not be collected for device {0} due to an unknown error. The current samples are skipped."},
        {HWNPM2134W,  HWNPM2134W + " The state of the performance monitor for device {0} has changed to 'starting', but could not be recorded appropriately."},
        {HWNPM2135W,  HWNPM2135W + " The state of the performance monitor for device {0} has changed to 'active', but could not be recorded appropriately."},
        {HWNPM2136W,  HWNPM2136W + " The state of the performance monitor for device {0} has changed to 'warning', but could not be recorded appropriately."},
        {HWNPM2137W,  HWNPM2137W + " The state of the performance monitor for device {0} has changed to 'stopping', but could not be recorded appropriately."},
        {HWNPM2138W,  HWNPM2138W + " The state of the performance monitor for device {0} has changed to 'complete', but could not be recorded appropriately."},
        {HWNPM2139W,  HWNPM2139W + " The state of the performance monitor for device {0} has changed to 'failed', but could not be recorded appropriately."},
        {HWNPM2140W,  HWNPM2140W + " The state of the performance monitor for device {0} has changed, but could not be recorded appropriately."},
        {HWNPM2141E,  HWNPM2141E + " An unexpected exception occurred while servicing a request."},
        {HWNPM2142E,  HWNPM2142E + " Performance data collection has been disabled prematurely for device {0}."},
        {HWNPM2143E,  HWNPM2143E + " The state of the performance monitor for device {0} has changed to 'starting', but could not be recorded appropriately."},
        {HWNPM2200I,  HWNPM2200I + " Successfully retrieved the configuration data for the storage system. Found {0} pools, {1} controllers, {2} device adapters, {3} ports, {4} host connections, {5} ranks, {6} arrays, and {7} volumes."},
        {HWNPM2201I,  HWNPM2201I + " Successfully retrieved the configuration data for the storage system. Found {0} I/O Groups, {1} Nodes, {2} Ports, {3} Host Connections, {4} MDisk Groups, {5} MDisks, {6} LDisks, and {7} VDisks."},
        {HWNPM2202I,  HWNPM2202I + " Successfully retrieved the configuration data for the switch. Found {0} ports."},
        {HWNPM2203I,  HWNPM2203I + " Successfully retrieved the configuration data for the storage system. Found {0} host connections, {1} modules, {2} ports, {3} pools, and {4} volumes."},
        {HWNPM3000E,  HWNPM3000E + " There was a problem establishing the database connection."},
        {HWNPM3001E,  HWNPM3001E + " An unexpected null row was returned from a database cursor."},
        {HWNPM3002E,  HWNPM3002E + " An unexpected database exception occurred."},
        {HWNPM3003E,  HWNPM3003E + " An unexpected database exception occurred on the snapshot database tables."},
        {HWNPM3004E,  HWNPM3004E + " The snapshot ID could not be found."},
        {HWNPM3500E,  HWNPM3500E + " The current transaction has been rolled back because of a deadlock."},
        {HWNPM3501E,  HWNPM3501E + " The current transaction has been rolled back because of a time out."},
        {HWNPM3502E,  HWNPM3502E + " The current transaction has been rolled back because the database transaction log has been exhausted."},
        {HWNPM3503E,  HWNPM3503E + " The current transaction has been rolled back because the database disk space has been exhausted."},
        {HWNPM3600E,  HWNPM3600E + " The threshold identifier parameter value : {0} is not valid."},
        {HWNPM3601E,  HWNPM3601E + " The target component type parameter value : {0} is not valid for the threshold identifier : {1} passed to the affected volumes and hosts reporting function."},
        {HWNPM3602E,  HWNPM3602E + " There was a problem retrieving the performance data needed to generate the affected volumes and hosts report for the device {0}."},
        {HWNPM3603E,  HWNPM3603E + " The sample volume performance data needed to generate the affected volumes and hosts report for the device {0} was not found in the TPC database."},
        {HWNPM3604E,  HWNPM3604E + " There are no volumes associated with the specified target component, {0}, in the TPC database. Therefore, the resulting Affected Volumes and Hosts report will be empty."},
        {HWNPM4000E,  HWNPM4000E + " Unable to retrieve the device agent that managed this device: {0}."},
        {HWNPM4001E,  HWNPM4001E + " Time out while starting performance data collection for this device: {0}."},
        {HWNPM4002E,  HWNPM4002E + " Unable to start performance data collection for this device: {0}."},
        {HWNPM4003E,  HWNPM4003E + " Performance data collection has already been enabled for this device: {0}."},
        {HWNPM4004E,  HWNPM4004E + " Failed to enable performance data collection for this device: {0}."},
        {HWNPM4005I,  HWNPM4005I + " Successfully enabled performance data collection on the storage subsystem, using device access point {0}."},
        {HWNPM4006E,  HWNPM4006E + " An exception occurred while starting performance data collection for this device: {0}."},
        {HWNPM4007E,  HWNPM4007E + " A time out occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4008E,  HWNPM4008E + " Unable to stop performance data collection for this device: {0}."},
        {HWNPM4009E,  HWNPM4009E + " Performance data collection is not enabled for this device: {0}."},
        {HWNPM4010E,  HWNPM4010E + " Failed to disable performance data collection for this device: {0}."},
        {HWNPM4011I,  HWNPM4011I + " Successfully disabled performance data collection on the storage subsystem, using device access point {0}."},
        {HWNPM4012E,  HWNPM4012E + " An exception occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4013E,  HWNPM4013E + " A time out occurred while retrieving the status of the performance data collection for this device: {0}."},
        {HWNPM4014E,  HWNPM4014E + " Unable to retrieve the status of the performance data collection for this device: {0}."},
        {HWNPM4015I,  HWNPM4015I + " Performance data collection is not enabled for this device: {0}."},
        {HWNPM4016I,  HWNPM4016I + " Performance data collection is enabled for this device: {0}."},
        {HWNPM4017E,  HWNPM4017E + " Unable to determine the status of the performance data collection for this device: {0}."},
        {HWNPM4018E,  HWNPM4018E + " Failed to retrieve the status of the performance data collection for this device: {0}."},
        {HWNPM4019E,  HWNPM4019E + " A time out occurred while polling the performance statistics for this device: {0}."},
        {HWNPM4020E,  HWNPM4020E + " Unable to retrieve the performance statistics for this device: {0}."},
        {HWNPM4021E,  HWNPM4021E + " No performance statistics available at the current time for this device: {0}."},
        {HWNPM4022E,  HWNPM4022E + " Failed to disable performance data collection for this device: {0}."},
        {HWNPM4023W,  HWNPM4023W + " A set of performance statistics data was empty for this device: {0}."},
        {HWNPM4024E,  HWNPM4024E + " An exception occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4025E,  HWNPM4025E + " Unable to retrieve storage subsystem for this device: {0}."},
        {HWNPM4026E,  HWNPM4026E + " Failed to retrieve storage subsystem for this device: {0}."},
        {HWNPM4027E,  HWNPM4027E + " Failed to properly initialize counter data service for this device: {0}."},
        {HWNPM4028W,  HWNPM4028W + " The device user {0} used to communicate with the device does not have Administrative authority. The performance data collection might not able to successfully collect from device {1}."},
        {HWNPM4051E,  HWNPM4051E + " Failed to obtain a reference to the Performance Manager Configuration Data Service for this device: {0}."},
        {HWNPM4052E,  HWNPM4052E + " Error occurred in trying to retrieve a device agent for this device: {0}."},
        {HWNPM4053E,  HWNPM4053E + " Unable to locate or retrieve the device agent that manages this device: {0}."},
        {HWNPM4054E,  HWNPM4054E + " Error occurred in trying to construct the poll state information for this device: {0}."},
        {HWNPM4055E,  HWNPM4055E + " Unable to construct the poll state information for this device: {0}."},
        {HWNPM4056E,  HWNPM4056E + " CIM/OM operation triggered a time out (step time out= {0} seconds, operation time out= {1} seconds,)."},
        {HWNPM4057E,  HWNPM4057E + " Mismatch in device identifier for this device: {0}."},
        {HWNPM4058E,  HWNPM4058E + " Failed to build the parameter Map for this device: {0}."},
        {HWNPM4059I,  HWNPM4059I + " Performance data collection has already been enabled for this device: {0}."},
        {HWNPM4060I,  HWNPM4060I + " Performance data collection was successfully started for this device: {0}."},
        {HWNPM4061E,  HWNPM4061E + " Performance data collection could not be started for this device: {0}."},
        {HWNPM4062I,  HWNPM4062I + " Performance data collection successfully stopped for this device: {0}."},
        {HWNPM4063W,  HWNPM4063W + " Parse exception in performance data collected this device: {0}."},
        {HWNPM4064E,  HWNPM4064E + " Wrong format in performance data collected for this device: {0}."},
        {HWNPM4065W,  HWNPM4065W + " {0} null time stamp(s)for performance data collected from the device were substituted by server time stamp(s)."},
        {HWNPM4066W,  HWNPM4066W + " {0} null Port Operational Status value(s) for performance data collected from the device was/were substituted by default value(s)."},
        {HWNPM4081E,  HWNPM4081E + " A database cursor operation failed."},
        {HWNPM4082E,  HWNPM4082E + " A database connect operation failed."},
        {HWNPM4083E,  HWNPM4083E + " A database retrieve operation failed."},
        {HWNPM4084E,  HWNPM4084E + " A database operation failed."},
        {HWNPM4085E,  HWNPM4085E + " A database query operation failed."},
        {HWNPM4086W,  HWNPM4086W + " A database query gave no result rows."},
        {HWNPM4087W,  HWNPM4087W + " Missing or invalid association between CIMOM {0} and device {1}. The configured CIMOM is inoperative, or may no longer be managing the specified device."},
        {HWNPM4091E,  HWNPM4091E + " Encountered an error during execution of a discover service process."},
        {HWNPM4092E,  HWNPM4092E + " Encountered {0} during execution of a discover service process."},
        {HWNPM4093E,  HWNPM4093E + " An input business object could not be converted to a CIMInstance."},
        {HWNPM4100E,  HWNPM4100E + " Failed to initialize SVC counter data service discover service reference."},
        {HWNPM4101E,  HWNPM4101E + " Failed to initialize SVC counter data service configuration service reference."},
        {HWNPM4102E,  HWNPM4102E + " Failed to parse performance data file time stamp suffix: {0}."},
        {HWNPM4103E,  HWNPM4103E + " CIM/OM operation time out ({0} seconds) expired."},
        {HWNPM4104E,  HWNPM4104E + " Failed to retrieve CIM/OM password for SVC counter data service access point: {0}."},
        {HWNPM4105E,  HWNPM4105E + " Encountered an error when communicating with the device agent."},
        {HWNPM4106E,  HWNPM4106E + " Encountered invalid SVC component type: {0}."},
        {HWNPM4107E,  HWNPM4107E + " Failed to create performance data object: {0}."},
        {HWNPM4108E,  HWNPM4108E + " TimeZone property is not defined for SVC cluster: {0}."},
        {HWNPM4109E,  HWNPM4109E + " SVC cluster TimeZone property is set to unrecognized value: {0}."},
        {HWNPM4110E,  HWNPM4110E + " StatisticsStatus property is not defined for SVC cluster: {0}."},
        {HWNPM4111E,  HWNPM4111E + " Failed to retrieve {0} dump from SVC node {1} (return code = {2})."},
        {HWNPM4112E,  HWNPM4112E + " IsConfigNode property is not defined for SVC node: {0}."},
        {HWNPM4113E,  HWNPM4113E + " Caught {0} while processing SVC XML performance data."},
        {HWNPM4114E,  HWNPM4114E + " SVC cluster {0} has more than one configuration node."},
        {HWNPM4115E,  HWNPM4115E + " SVC cluster {0} does not have a configuration node."},
        {HWNPM4116W,  HWNPM4116W + " Failed to associate SVC performance data from non-configuration node with SVC performance data from configuration node."},
        {HWNPM4117W,  HWNPM4117W + " Encountered incomplete SVC performance data sample."},
        {HWNPM4118E,  HWNPM4118E + " Firmware version information is not available for storage subsystem {0}. Performance data collection cannot proceed."},
        {HWNPM4119E,  HWNPM4119E + " The firmware installed on storage subsystem {0} ({1}) is not supported for performance data collection. The minimum level of firmware supported for performance data collection is {2}."},
        {HWNPM4150E,  HWNPM4150E + " Unable to retrieve storage subsystem for this device: {0}."},
        {HWNPM4151E,  HWNPM4151E + " Unable to determine the status of any performance data collection for this device: {0}."},
        {HWNPM4152E,  HWNPM4152E + " Performance data collection has already been enabled for this device: {0}."},
        {HWNPM4153E,  HWNPM4153E + " Performance data collection is not enabled for this device: {0}."},
        {HWNPM4154E,  HWNPM4154E + " Unable to start performance data collection for this device: {0}."},
        {HWNPM4155E,  HWNPM4155E + " Failed to enable performance data collection for this device: {0}."},
        {HWNPM4156E,  HWNPM4156E + " Unable to stop performance data collection for this device: {0}."},
        {HWNPM4157E,  HWNPM4157E + " Failed to disable performance data collection for this device: {0}."},
        {HWNPM4158E,  HWNPM4158E + " Unable to complete start performance data collection task for this device: {0}."},
        {HWNPM4159E,  HWNPM4159E + " Unable to complete stop performance data collection task for this device: {0}."},
        {HWNPM4160E,  HWNPM4160E + " Unable to complete performance data collection status query task for this device: {0}."},
        {HWNPM4161E,  HWNPM4161E + " Performance data collection is not enabled for this device: {0}."},
        {HWNPM4162E,  HWNPM4162E + " Unable to retrieve port performance statistics data for this device: {0}."},
        {HWNPM4163E,  HWNPM4163E + " Unable to retrieve volume performance statistics data for this device: {0}."},
        {HWNPM4164E,  HWNPM4164E + " Unable to retrieve rank performance statistics data for this device: {0}."},
        {HWNPM4165E,  HWNPM4165E + " Unable to retrieve performance statistics data for this device: {0}."},
        {HWNPM4166E,  HWNPM4166E + " Unable to complete polling for performance data collection task for this device: {0}."},
        {HWNPM4167E,  HWNPM4167E + " Unable to retrieve a device agent for this device: {0}."},
        {HWNPM4168E,  HWNPM4168E + " Failed attempt to use device {0} counter data service with device {1}."},
        {HWNPM4169E,  HWNPM4169E + " An invalid access point of {0} was used to acquire the agent for this device: {1}."},
        {HWNPM4170E,  HWNPM4170E + " The device agent''s configuration for {0} has changed from the given access point, {1}."},
        {HWNPM4171E,  HWNPM4171E + " Performance data collection start task timed out after {0} seconds for device: {1}."},
        {HWNPM4172E,  HWNPM4172E + " Performance data collection stop task timed out after {0} seconds for device: {1}."},
        {HWNPM4173E,  HWNPM4173E + " Performance data collection check status task timed out after {0} seconds for device: {1}."},
        {HWNPM4174E,  HWNPM4174E + " Performance data collection poll task timed out after {0} seconds for device: {1}."},
        {HWNPM4175W,  HWNPM4175W + " An error occurred while parsing statistics for port {0}. Its statistics will be excluded."},
        {HWNPM4176W,  HWNPM4176W + " An error occurred while parsing statistics for volume {0}. Its statistics will be excluded."},
        {HWNPM4177W,  HWNPM4177W + " An error occurred while parsing statistics for rank {0}. Its statistics will be excluded."},
        {HWNPM4178E,  HWNPM4178E + " Failed to decrypt the device agent''s password for device {0}."},
        {HWNPM4179W,  HWNPM4179W + " Performance data collection is currently enabled with errors for device {0}."},
        {HWNPM4180E,  HWNPM4180E + " Unable to retrieve {0} value from the internal discover process."},
        {HWNPM4181W,  HWNPM4181W + " {0} of the port statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4182W,  HWNPM4182W + " {0} of the volume statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4183W,  HWNPM4183W + " {0} of the rank statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4184E,  HWNPM4184E + " The device agent configured for this storage subsystem is not supported for this task. The current version, {0}, is downlevel from from the minimum required, {1}."},
        {HWNPM4185W,  HWNPM4185W + " The device agent did not return all performance statistics data for this time interval. The incomplete data is being processed."},
        {HWNPM4186W,  HWNPM4186W + " The ESS CIM agent did not return performance statistics data for both clusters for this time interval. The incomplete data is being processed."},
        {HWNPM4187W,  HWNPM4187W + " The device does not support performance management for pool {0} because it contains Space Efficient Volumes. Only incomplete performance data can be collected for array {1}."},
        {HWNPM4188W,  HWNPM4188W + " The performance monitor was unable to collect performance statistics data from the device agent for the following component types: {0}."},
        {HWNPM4189W,  HWNPM4189W + " {0} of the MDisk statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4190W,  HWNPM4190W + " {0} of the node statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4191W,  HWNPM4191W + " {0} out of {1} module statistics could not be retrieved from the device agent due to errors, and were not included in this sample interval."},
        {HWNPM4192W,  HWNPM4192W + " {0} of the local disk statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4250E,  HWNPM4250E + " Failed to start the discover service for the SMI-S counter data service."},
        {HWNPM4251E,  HWNPM4251E + " Failed to start the configuration service for the SMI-S counter data service."},
        {HWNPM4252I,  HWNPM4252I + " Successfully returned access point {0} for device {1}."},
        {HWNPM4253I,  HWNPM4253I + " Successfully stopped SMI-S counter data service on access point {0} for device {1}."},
        {HWNPM4254I,  HWNPM4254I + " The SMI-S counter data service is active on access point {0} for device {1}."},
        {HWNPM4255I,  HWNPM4255I + " The SMI-S counter data service is inactive on access point {0} for device {1}."},
        {HWNPM4256I,  HWNPM4256I + " Performance statistics successfully returned on access point {0} for device {1}."},
        {HWNPM4257W,  HWNPM4257W + " Performance statistics not returned on access point {0} for device {1}."},

        {HWNPM4258E,  HWNPM4258E + " No CIM/OMs found for device {0}."},
        {HWNPM4259E,  HWNPM4259E + " No storage subsystem found for device {0}."},
        {HWNPM4260E,  HWNPM4260E + " Failed to initialize the polling context for device {0}."},
        {HWNPM4261E,  HWNPM4261E + " Failed to retrieve the device capabilities for device {0}."},
        {HWNPM4262E,  HWNPM4262E + " A database exception occurred trying to retrieve the device capabilities for device {0}."},
        {HWNPM4263E,  HWNPM4263E + " A database exception occurred trying to retrieve the storage subsystem for device {0}."},
        {HWNPM4264W,  HWNPM4264W + " Failed to retrieve manifest for {0}."},
        {HWNPM4265E,  HWNPM4265E + " A database exception occurred trying to retrieve the Manifests for device {0}."},
        {HWNPM4266E,  HWNPM4266E + " No manifests found for device {0}."},
        {HWNPM4267E,  HWNPM4267E + " A database exception occurred trying to retrieve the discovery parameters for device {0}."},
        {HWNPM4268E,  HWNPM4268E + " Statistics record not correctly formatted due to exception {0}."},
        {HWNPM4269E,  HWNPM4269E + " Statistics record not correctly parsed due to exception {0}."},
        {HWNPM4270W,  HWNPM4270W + " The block storage statistics is not formatted for device {0}."},

        {HWNPM4271E,  HWNPM4271E + " The CIM/OM found for device {0} is not valid."},
        {HWNPM4272E,  HWNPM4272E + " The storage subsystem found for device {0} is not valid."},

        {HWNPM4273W,  HWNPM4273W + " Discarding the stale performance statistics returned on access point {0} for device {1}."},

        {HWNPM4274E,  HWNPM4274E + " The CIM/OM found for this device has changed. Please re-run CIM/OM discovery and probe."},

        {HWNPM4300E, HWNPM4300E + " Access to the agent or device has been denied. Ensure that valid credentials have been specified for agent {0}."},
        {HWNPM4301E, HWNPM4301E + " The device or device agent did not respond within the alotted time ( {0} seconds)."},
        {HWNPM4302E, HWNPM4302E + " New performance data is not yet available for the device. Statistics with timestamps later than {0}) could not be found."},
        {HWNPM4303E, HWNPM4303E + " An agent API call ({0}) failed while attempting to retrieve performance data for the device."},
        {HWNPM4304E, HWNPM4304E + " The request for performance data could not be retrieved from the queue by the collector agent, probably this one is down or encountered problems connecting to the server."},

        {HWNPM4502E,  HWNPM4502E + " Attempt to delete a default policy."},
        {HWNPM4503E,  HWNPM4503E + " A database update operation failed."},
        {HWNPM4504E,  HWNPM4504E + " A database insert operation failed."},
        {HWNPM4505E,  HWNPM4505E + " A database delete operation failed."},
        {HWNPM4506E,  HWNPM4506E + " A database cursor operation failed."},
        {HWNPM4507E,  HWNPM4507E + " A database connect operation failed."},
        {HWNPM4508E,  HWNPM4508E + " A database retrieve operation failed."},
        {HWNPM4509E,  HWNPM4509E + " A database operation failed."},
        {HWNPM4510E,  HWNPM4510E + " A database query operation failed."},
        {HWNPM4511E,  HWNPM4511E + " A database commit operation failed."},

        {HWNPM5200E, HWNPM5200E + " The performance manager failed to publish event {0} due to exception {1}."},
        {HWNPM5210E, HWNPM5210E + " The performance manager failed to receive event from other modules."},

        {HWNPM5211E, HWNPM5211E + " The first parameter passed to this method is null."},
        {HWNPM5212E, HWNPM5212E + " The second parameter passed to this method is invalid."},

        {HWNPM5400E,  HWNPM5400E + " The performance data collection identifiers are not valid integers: schedule ID {0}, schedule run number {1}, job run number {2}."},
        {HWNPM5401E,  HWNPM5401E + " There was a problem establishing the database connection: {0}."},
        {HWNPM5402E,  HWNPM5402E + " There was a problem creating the new run job entry: {0}."},
        {HWNPM5403E,  HWNPM5403E + " There was a problem updating the run job entry {0}: {1}."},
        {HWNPM5404E,  HWNPM5404E + " There was a problem closing the database connection: {0}."},
        {HWNPM5405E,  HWNPM5405E + " There was a problem inserting a new run job into the database: {0}."},
        {HWNPM5406E,  HWNPM5406E + " There was a problem executing an update for run job number {0} in the database."},
        {HWNPM5407E,  HWNPM5407E + " There was a problem executing an update for run job number {0} in the database."},
        {HWNPM5408E,  HWNPM5408E + " There was a problem executing an update for run number {0} in the database."},
        {HWNPM5409I,  HWNPM5409I + " Successfully retrieved the configuration data for the storage subsystem. Found {0} Clusters, {1} Nodes, {2} File systems, {3} Pools,"},
    };
}
