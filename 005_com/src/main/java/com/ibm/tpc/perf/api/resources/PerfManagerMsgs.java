/*
 * Maps message IDs to the display texts of a performance-monitoring service through the
 * java.util.ListResourceBundle mechanism. Each ID is a String constant whose value equals its own
 * name. The static CONTENTS table pairs those constants with texts written in
 * java.text.MessageFormat pattern syntax, which uses {n} placeholders and doubled apostrophes.
 * getContents hands that one table to ListResourceBundle, which turns it into a key-to-text map on
 * the first lookup. After that, getString(ID) returns the unformatted pattern and the caller fills
 * in the arguments. The only state is the static CONTENTS array, fixed once the class is
 * initialized and shared by every instance.
 */
package com.ibm.tpc.perf.api.resources;

import java.util.ListResourceBundle;

/**
 * This class stores perf manager message and its message id
 * mapping.
 *
 *   
 */
public class PerfManagerMsgs extends ListResourceBundle
{
	/**
	 * A compile-time constant String, so any class that reads it gets the literal copied in at its
	 * own compile time and sees a changed value only after it is recompiled. It is not a key in
	 * CONTENTS, so the bundle never returns it from getString.
	 */
	public static final String COPYRIGHT =
		"Acme Confidential (C) Copyright Acme Corp. 2005. " +
		"5608-VC4 Acme Tivoli Storage Productivity Center All Rights Reserved " +
        "Licensed Material - Property of Acme " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U. S. Copyright Office.";

    /**
     * Holds this class's fully qualified name, which is the form ResourceBundle.getBundle expects
     * as a base name for a ListResourceBundle subclass. Moving or renaming the class without
     * changing this string makes getBundle with this value throw MissingResourceException. Because
     * the field is a compile-time constant, classes that read it keep the old value until they are
     * recompiled.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.perf.api.resources.PerfManagerMsgs";
    
    /**
     * Every ID constant holds its own name as its value, and CONTENTS uses these constants rather
     * than literals as keys. Editing a value therefore changes the table key at the same time;
     * only callers that pass literal strings would lose the match. The trailing letter is part of
     * the key, so looking up HWNPM0001 or HWNPM0001W instead of HWNPM0001E throws
     * MissingResourceException. Here {0} receives the rejected summarization level.
     */
    public static final String HWNPM0001E = "HWNPM0001E";  
    /**
     * Has the same shape as HWNPM0001E, with {0} as the rejected category value. When
     * MessageFormat gets an argument array shorter than the placeholders, it prints the missing
     * ones literally. For example, a one-element array leaves {1} as written in the output.
     */
    public static final String HWNPM0002E = "HWNPM0002E";
    public static final String HWNPM0003E = "HWNPM0003E"; 
    public static final String HWNPM0004E = "HWNPM0004E";  
    /**
     * {0} names the parameter and {1} is its maximum length. Passed as an Integer, the length goes
     * through the locale's NumberFormat, so 1000 shows as 1,000 under an English locale. Passing
     * it as a String keeps the raw digits.
     */
    public static final String HWNPM0006E = "HWNPM0006E";
    /**
     * Carries only the parameter value in {0}, with no limit or reason, whereas HWNPM0006E adds
     * the allowed length in {1}.
     */
    public static final String HWNPM0007E = "HWNPM0007E";
    /**
     * The text has no placeholders, so MessageFormat ignores any arguments the caller supplies.
     * The parentheses around null are ordinary literal characters in the pattern.
     */
    public static final String HWNPM0008E = "HWNPM0008E";
    /**
     * The accepted pattern is wrapped in doubled apostrophes, which MessageFormat turns into
     * single ones, so the user sees 'name+nameFormat'. Printing getString's result without
     * formatting it would show the doubled pairs instead. {0} is the rejected device ID.
     */
    public static final String HWNPM0010E = "HWNPM0010E";
    /**
     * {0} is the rejected component ID, and the text spells out the expected form as 16
     * hexadecimal characters. The check that raises this ID and this wording therefore have to
     * change together.
     */
    public static final String HWNPM0011E = "HWNPM0011E";
    /**
     * One text covers two cases, an ID that is absent and an ID that matches more than one entry,
     * so the message alone does not say which case occurred. {0} is the ID that was looked up.
     */
    public static final String HWNPM0012E = "HWNPM0012E";
    public static final String HWNPM0013E = "HWNPM0013E";
    /**
     * Shares its wording after the ID with HWNPM0090E, so only the ID prefix at the start of the
     * text tells a reader which of the two was raised.
     */
    public static final String HWNPM0015E = "HWNPM0015E";
    /**
     * {0} is the device identifier as the caller received it, inserted unchanged when it is a
     * String.
     */
    public static final String HWNPM0021E = "HWNPM0021E";
    
    public static final String HWNPM0090E = "HWNPM0090E";
    /**
     * A catch-all text with no placeholders, so it cannot carry any detail about the cause;
     * MessageFormat drops any arguments given with it.
     */
    public static final String HWNPM0099E = "HWNPM0099E";
    /**
     * {0} names the performance service instance that could not be created.
     */
    public static final String HWNPM0101E = "HWNPM0101E";
    
    /**
     * {0} receives the name of the operation that succeeded. HWNPM0400I uses the same pattern for
     * the threshold service, so the caller chooses the ID by service, not by outcome.
     */
    public static final String HWNPM0200I = "HWNPM0200I";   
    /**
     * Has the same wording as HWNPM0401E, so only the ID tells which service rejected the device
     * passed in {0}.
     */
    public static final String HWNPM0201E = "HWNPM0201E";   
    public static final String HWNPM0202E = "HWNPM0202E";   
    /**
     * Matches HWNPM0420E word for word after the ID. {0} is the device type value that was
     * received.
     */
    public static final String HWNPM0203E = "HWNPM0203E";   
    /**
     * The unsupported type is fixed in the text rather than given by a placeholder, so this ID can
     * describe only that one type. Any other unsupported type has to be reported through an ID
     * with a placeholder, such as HWNPM0203E.
     */
    public static final String HWNPM0204E = "HWNPM0204E";   
    /**
     * Refers to a single policy and names none. HWNPM0230E is the form for one or more invalid
     * policies.
     */
    public static final String HWNPM0205E = "HWNPM0205E";
    public static final String HWNPM0209I = "HWNPM0209I";    
    public static final String HWNPM0210E = "HWNPM0210E";   
    /**
     * Counterpart of HWNPM0210E for stopping the collector rather than starting it. Neither text
     * takes arguments.
     */
    public static final String HWNPM0220E = "HWNPM0220E";
    
    public static final String HWNPM0230E = "HWNPM0230E";
    /**
     * Unlike the policy errors around it, this warning's text reports that the conflicting policy
     * was ignored, not that the request failed.
     */
    public static final String HWNPM0231W = "HWNPM0231W";
    /**
     * This ID and the next two each name one unsupported policy field: interval length, frequency
     * or duration. The caller picks the ID by field, and none of the three carries the offending
     * value.
     */
    public static final String HWNPM0232E = "HWNPM0232E";
    public static final String HWNPM0233E = "HWNPM0233E";
    public static final String HWNPM0234E = "HWNPM0234E";
    /**
     * Update, reset and remove failures each have their own ID, and none of the three texts takes
     * arguments.
     */
    public static final String HWNPM0240E = "HWNPM0240E";
    public static final String HWNPM0241E = "HWNPM0241E";
    public static final String HWNPM0242E = "HWNPM0242E";
    public static final String HWNPM0249W = "HWNPM0249W";
    /**
     * Has no placeholders, so it does not say which default policies are missing.
     */
    public static final String HWNPM0250E = "HWNPM0250E";
    /**
     * From here through HWNPM0293I, each text puts the resource in {0} and states the reason as
     * fixed words. HWNPM0284I also takes a software level in {1}, and HWNPM0293I takes a link
     * target in {1}.
     */
    public static final String HWNPM0281I = "HWNPM0281I";
    public static final String HWNPM0282I = "HWNPM0282I";
    public static final String HWNPM0283I = "HWNPM0283I";
    /**
     * {1} is placed directly after the words required level of software, so the caller passes the
     * required level itself.
     */
    public static final String HWNPM0284I = "HWNPM0284I";
    public static final String HWNPM0285I = "HWNPM0285I";
    public static final String HWNPM0286I = "HWNPM0286I";
    public static final String HWNPM0287I = "HWNPM0287I";
    /**
     * Carries only the resource in {0}, although its suffix differs from the I-suffixed messages
     * around it.
     */
    public static final String HWNPM0289W = "HWNPM0289W";
    public static final String HWNPM0290E = "HWNPM0290E";
    /**
     * {0} is a switch name, and the reason, that the switch has no ports, is fixed in the text.
     */
    public static final String HWNPM0291I = "HWNPM0291I";
    /**
     * {1} is inserted into the href of an HTML anchor inside the text, so the link works only
     * where the message is rendered as HTML; plain-text output shows the tags as written.
     * MessageFormat inserts a String argument unchanged, so {1} appears in the attribute exactly
     * as passed.
     */
    public static final String HWNPM0293I = "HWNPM0293I";
    
    /**
     * Mirrors HWNPM0425E, which is the same report for multi-device threshold calls. Neither names
     * a device.
     */
    public static final String HWNPM0300E = "HWNPM0300E";
    
    /**
     * A generic failure text with no placeholders.
     */
    public static final String HWNPM0390E = "HWNPM0390E";
    
    /**
     * Takes the operation name in {0}, like HWNPM0200I, but for the threshold service.
     */
    public static final String HWNPM0400I = "HWNPM0400I";    
    public static final String HWNPM0401E = "HWNPM0401E";    
    /**
     * This ID and the next two differ only in which input was null: threshold policy, threshold or
     * threshold filter. Each takes one argument in {0}.
     */
    public static final String HWNPM0410E = "HWNPM0410E";    
    public static final String HWNPM0411E = "HWNPM0411E";    
    public static final String HWNPM0412E = "HWNPM0412E"; 
    public static final String HWNPM0420E = "HWNPM0420E";    
    /**
     * One text covers both a missing default threshold policy and a missing default filter. It has
     * no placeholders, so it does not say which one was absent.
     */
    public static final String HWNPM0421E = "HWNPM0421E";
    public static final String HWNPM0425E = "HWNPM0425E";
    
    /**
     * Has no placeholders, so the failing step is not named in the text.
     */
    public static final String HWNPM0590E = "HWNPM0590E";
    
    /**
     * Takes four arguments in this order: {0} is the position of the bad parameter, {1} the
     * reporting API name, {2} the invalid value and {3} the parameter it belongs to. Passing them
     * in another order produces a readable but wrong sentence, because MessageFormat maps
     * arguments by index only.
     */
    public static final String HWNPM0600E = "HWNPM0600E"; 
    /**
     * Has no placeholders. It reports that no saved state exists for continuing a data retrieval.
     */
    public static final String HWNPM0601E = "HWNPM0601E";    
    /**
     * {0} is the device type and {1} the reporting API function that lacks support for it.
     */
    public static final String HWNPM0602E = "HWNPM0602E";   
    /**
     * {0} is the API, {1} the point where it failed, and {2} the ID of another message written to
     * the logs so the user can find the detailed entry. That logged ID is passed as an ordinary
     * argument and is not looked up in this bundle.
     */
    public static final String HWNPM0603E = "HWNPM0603E"; 
    /**
     * {0} is the API and {1} the position in the sort order list of the value that is not among
     * the report columns.
     */
    public static final String HWNPM0604E = "HWNPM0604E";   
    /**
     * {0} is the API, {1} the device type, {2} the component type code and {3} the metric or
     * counter type code that is unavailable for that device and component.
     */
    public static final String HWNPM0605E = "HWNPM0605E";
    public static final String HWNPM0606E = "HWNPM0606E";
    public static final String HWNPM0607E = "HWNPM0607E";
    /**
     * {0} is the rejected operator of the filter expression.
     */
    public static final String HWNPM0630E = "HWNPM0630E"; 
    public static final String HWNPM0631E = "HWNPM0631E"; 
    /**
     * {0} is the data type of the first operand that was rejected.
     */
    public static final String HWNPM0632E = "HWNPM0632E"; 
    public static final String HWNPM0633E = "HWNPM0633E";
    /**
     * Takes four arguments: {0} the API, {1} the exception, {2} the method called and {3} the
     * internal service that owns the method. An exception object passed as {1} is rendered through
     * its toString, which gives the class name followed by the exception's message.
     */
    public static final String HWNPM0650E = "HWNPM0650E";
    /**
     * {0} is the device whose configuration data was not found in the database.
     */
    public static final String HWNPM0651E = "HWNPM0651E";
    
    /**
     * Confirms that monitoring is enabled and takes no arguments.
     */
    public static final String HWNPM2000I = "HWNPM2000I";
    public static final String HWNPM2001E = "HWNPM2001E";
    public static final String HWNPM2002E = "HWNPM2002E";
    /**
     * Each initialization message from here to HWNPM2008E names one service whose start-up failed
     * and states the consequence in fixed text, with no arguments.
     */
    public static final String HWNPM2003E = "HWNPM2003E";
    public static final String HWNPM2004E = "HWNPM2004E";
    /**
     * Has the same wording as HWNPM2006E after the ID, so only the ID tells the two start-up
     * failures apart.
     */
    public static final String HWNPM2005E = "HWNPM2005E";
    public static final String HWNPM2006E = "HWNPM2006E";
    public static final String HWNPM2007E = "HWNPM2007E";
    public static final String HWNPM2008E = "HWNPM2008E";
    /**
     * This ID and the next two put in {0} the name of what could not be instantiated: a
     * lower-level service, a collection logic implementation, or a statistics data class.
     */
    public static final String HWNPM2009E = "HWNPM2009E";
    public static final String HWNPM2010E = "HWNPM2010E";
    public static final String HWNPM2011E = "HWNPM2011E";
    public static final String HWNPM2012I = "HWNPM2012I";
    /**
     * Pairs with HWNPM2021W. This one covers a monitor-policy update and that one a
     * threshold-policy update. Both take the device in {0} and report that the update was skipped
     * because the monitor is inactive.
     */
    public static final String HWNPM2020W = "HWNPM2020W";
    public static final String HWNPM2021W = "HWNPM2021W";
    /**
     * {0} is the device that already has an active monitor. The text states that a new monitor
     * must wait until the previous one completes or is cancelled.
     */
    public static final String HWNPM2022E = "HWNPM2022E";
    public static final String HWNPM2023W = "HWNPM2023W";
    public static final String HWNPM2024E = "HWNPM2024E";
    /**
     * {0} is the resource for which no threshold policy applies.
     */
    public static final String HWNPM2025E = "HWNPM2025E";
    /**
     * The apostrophe is doubled because MessageFormat treats a lone quote as the start of a quoted
     * section. With a single quote, the rest of the text would be taken literally with the quote
     * dropped, so a pattern such as can't see {0} would print as cant see {0} with no
     * substitution. Any new text containing an apostrophe needs the same doubling.
     */
    public static final String HWNPM2026I = "HWNPM2026I";
    /**
     * HWNPM2026I, HWNPM2027I and HWNPM2028I name which process failed: primary, threshold checker
     * or purge. HWNPM2029I or HWNPM2030E then reports the outcome of the recovery attempt.
     */
    public static final String HWNPM2027I = "HWNPM2027I";
    public static final String HWNPM2028I = "HWNPM2028I";
    public static final String HWNPM2029I = "HWNPM2029I";
    public static final String HWNPM2030E = "HWNPM2030E";
    public static final String HWNPM2031E = "HWNPM2031E";
    /**
     * Pairs with HWNPM2033W for threshold policies. Both take the device in {0} and report that a
     * non-default policy made the dynamic update unnecessary.
     */
    public static final String HWNPM2032W = "HWNPM2032W";
    public static final String HWNPM2033W = "HWNPM2033W";
    /**
     * {0} is the device key that was not found when the snapshot vote was processed.
     */
    public static final String HWNPM2040E = "HWNPM2040E";
    public static final String HWNPM2050E = "HWNPM2050E";
    /**
     * {1} is the collection interval, shown in parentheses. HWNPM2057E has the same meaning
     * without the interval argument.
     */
    public static final String HWNPM2051E = "HWNPM2051E";
    /**
     * {1} is the time data was last collected. MessageFormat renders a java.util.Date in the
     * locale's short date-and-time style and inserts a preformatted String unchanged. HWNPM2058E
     * is the same message without the last-collected time.
     */
    public static final String HWNPM2052E = "HWNPM2052E";
    /**
     * HWNPM2053E, HWNPM2054E and HWNPM2055E all report a failed save of new data. The first two
     * name a database setting to enlarge, the transaction log or the lock list. HWNPM2055E gives
     * no cause and takes a resource rather than a device in {0}.
     */
    public static final String HWNPM2053E = "HWNPM2053E";
    public static final String HWNPM2054E = "HWNPM2054E";
    public static final String HWNPM2055E = "HWNPM2055E";
    /**
     * After formatting, the doubled apostrophes around failed render as single quotes. {0} is the
     * device.
     */
    public static final String HWNPM2056E = "HWNPM2056E";
    public static final String HWNPM2057E = "HWNPM2057E";
    public static final String HWNPM2058E = "HWNPM2058E";
    /**
     * {0} is the segment pool. {1} is the array here and the device adapter in HWNPM2061W.
     */
    public static final String HWNPM2060W = "HWNPM2060W";
    public static final String HWNPM2061W = "HWNPM2061W";
    /**
     * Has no placeholders, so it does not quote the stored message it refers to.
     */
    public static final String HWNPM2062W = "HWNPM2062W";
    /**
     * This ID and the next two report that a monitor could not start, giving as the reason missing
     * configuration data, agents that are down, or possibly unsupported collection. Each takes the
     * resource in {0}.
     */
    public static final String HWNPM2100E = "HWNPM2100E";
    public static final String HWNPM2101E = "HWNPM2101E";
    public static final String HWNPM2102E = "HWNPM2102E";
    /**
     * {0} is the agent that is non-operational. The text reports that an alternative agent is
     * being sought.
     */
    public static final String HWNPM2103W = "HWNPM2103W";
    /**
     * {0} and {1} are the adjusted interval length and frequency. With Integer arguments 300 and
     * 900, MessageFormat produces interval-length=300, frequency=900. Values of 1000 or more gain
     * a grouping separator under an English locale, for example 3,600.
     */
    public static final String HWNPM2104I = "HWNPM2104I";
    public static final String HWNPM2105E = "HWNPM2105E";
    /**
     * {1} carries the error detail after a colon at the end of the text. HWNPM2107E is the same
     * message for unrecognized errors.
     */
    public static final String HWNPM2106E = "HWNPM2106E";
    public static final String HWNPM2107E = "HWNPM2107E";
    /**
     * This ID and the next two cover shutdown: the resource cannot be reached, known errors in
     * {1}, or unrecognized errors in {1}. Each takes the resource in {0}.
     */
    public static final String HWNPM2108E = "HWNPM2108E";
    public static final String HWNPM2109E = "HWNPM2109E";
    public static final String HWNPM2110E = "HWNPM2110E";
    public static final String HWNPM2111E = "HWNPM2111E";
    /**
     * The arguments are ordered agent first in {0} and resource second in {1}.
     */
    public static final String HWNPM2112I = "HWNPM2112I";
    /**
     * HWNPM2113I and HWNPM2114I differ only in the starting state, active or dormant. Both take
     * the resource in {0}.
     */
    public static final String HWNPM2113I = "HWNPM2113I";
    public static final String HWNPM2114I = "HWNPM2114I";
    /**
     * The backslash escapes are Java string escapes that put literal double quotes around the
     * name, creator and description. MessageFormat treats double quotes as ordinary characters, so
     * they appear in the output. HWNPM2118I uses the same layout for threshold policies.
     */
    public static final String HWNPM2115I = "HWNPM2115I";
    /**
     * The three retention periods are in days and in this order: sample data in {0}, hourly data
     * in {1}, daily data in {2}.
     */
    public static final String HWNPM2116I = "HWNPM2116I";
    /**
     * Seconds for {0} and {1}, hours for {2}. HWNPM2121I is the variant for a duration that
     * continues indefinitely, so it has no {2}.
     */
    public static final String HWNPM2117I = "HWNPM2117I";
    public static final String HWNPM2118I = "HWNPM2118I";
    public static final String HWNPM2119I = "HWNPM2119I";
    /**
     * Takes eight arguments: {0} the threshold name, {1} the component, {2} the enabled flag, {3}
     * to {6} the four boundaries joined by commas, and {7} after two spaces. For boundaries 90,
     * 80, 70 and 60 the middle reads boundaries=90,80,70,60. A Boolean passed for {2} prints as
     * true or false through its toString.
     */
    public static final String HWNPM2120I = "HWNPM2120I";
    public static final String HWNPM2121I = "HWNPM2121I";
    /**
     * Has no placeholders. It is the zero-records counterpart of HWNPM2123I.
     */
    public static final String HWNPM2122W = "HWNPM2122W";
    /**
     * {0} is the timestamp and {1} the number of records inserted. An Integer count of 1500
     * renders as 1,500 under an English locale.
     */
    public static final String HWNPM2123I = "HWNPM2123I";
    /**
     * {0} is the number of records discarded because continuity was broken.
     */
    public static final String HWNPM2124W = "HWNPM2124W";
    /**
     * The doubled apostrophe in can''t renders as one after formatting. The text has no
     * placeholders.
     */
    public static final String HWNPM2125W = "HWNPM2125W";
    /**
     * HWNPM2126I to HWNPM2129I each take the device in {0} and state the reason for stopping in
     * fixed text: duration elapsed, user request, unexpected failure or shutdown. Only the failure
     * case carries the E suffix.
     */
    public static final String HWNPM2126I = "HWNPM2126I";
    public static final String HWNPM2127I = "HWNPM2127I";
    public static final String HWNPM2128E = "HWNPM2128E";
    public static final String HWNPM2129I = "HWNPM2129I";
    /**
     * {0} is the device whose latest configuration could not be retrieved. It is the warning form
     * of HWNPM2050E.
     */
    public static final String HWNPM2130W = "HWNPM2130W";
    /**
     * {0} is the device and {1} the reason it could not be reached, shown in parentheses.
     */
    public static final String HWNPM2131W = "HWNPM2131W";
    /**
     * {1} is free-form detail placed in parentheses at the end of the text.
     */
    public static final String HWNPM2132W = "HWNPM2132W";
    public static final String HWNPM2133W = "HWNPM2133W";
    /**
     * From here through HWNPM2140W, each message reports a monitor state whose status record was
     * not updated, and each takes the resource or device in {0}. HWNPM2143E is an error-level form
     * of the started case.
     */
    public static final String HWNPM2134W = "HWNPM2134W";
    public static final String HWNPM2135W = "HWNPM2135W";
    public static final String HWNPM2136W = "HWNPM2136W";
    public static final String HWNPM2137W = "HWNPM2137W";
    public static final String HWNPM2138W = "HWNPM2138W";
    public static final String HWNPM2139W = "HWNPM2139W";
    public static final String HWNPM2140W = "HWNPM2140W";
    public static final String HWNPM2141E = "HWNPM2141E";
    /**
     * {0} is the resource, and the doubled apostrophe in can''t renders as one.
     */
    public static final String HWNPM2142E = "HWNPM2142E";
    public static final String HWNPM2143E = "HWNPM2143E";
    /**
     * Has no placeholders. It reports that alert checking was skipped.
     */
    public static final String HWNPM2144W = "HWNPM2144W";
    /**
     * {0} names the data collector doing the collection.
     */
    public static final String HWNPM2145I = "HWNPM2145I";
    /**
     * Each of these six messages skips the current samples for the device in {0}. They differ only
     * in the reason fixed in the text, so the caller maps the failure kind to an ID. HWNPM2131W
     * and HWNPM2132W pass the reason as an argument instead.
     */
    public static final String HWNPM2146W = "HWNPM2146W";
    public static final String HWNPM2147W = "HWNPM2147W";
    public static final String HWNPM2148W = "HWNPM2148W";
    public static final String HWNPM2149W = "HWNPM2149W";
    public static final String HWNPM2150W = "HWNPM2150W";
    public static final String HWNPM2151W = "HWNPM2151W";
    
    /**
     * Eight counts in this order: pools, controllers, device adapters, ports, host connections,
     * ranks, arrays and volumes, in {0} to {7}. The caller must supply them in exactly that order,
     * because MessageFormat maps arguments by index.
     */
    public static final String HWNPM2200I = "HWNPM2200I";
    /**
     * Nine counts, {0} to {8}: I/O groups, nodes, ports, host connections, pools, managed disks,
     * local disks, volumes and volume copies.
     */
    public static final String HWNPM2201I = "HWNPM2201I";
    /**
     * {0} is the number of trunks and {1} the number of ports found on the switch.
     */
    public static final String HWNPM2202I = "HWNPM2202I";
    /**
     * HWNPM2203I, HWNPM2204I and HWNPM2205I each list a different set of component counts, so the
     * caller picks the ID that matches the kind of system it probed.
     */
    public static final String HWNPM2203I = "HWNPM2203I";
    public static final String HWNPM2204I = "HWNPM2204I";
    public static final String HWNPM2205I = "HWNPM2205I";
    
    /**
     * Database failures from here to HWNPM3004E carry no arguments. Each names one case:
     * connection, null cursor row, general exception, snapshot-table exception, or a missing
     * snapshot ID.
     */
    public static final String HWNPM3000E = "HWNPM3000E";  
    public static final String HWNPM3001E = "HWNPM3001E";  
    public static final String HWNPM3002E = "HWNPM3002E";  
    public static final String HWNPM3003E = "HWNPM3003E";  
    public static final String HWNPM3004E = "HWNPM3004E";  
    /**
     * HWNPM3500E to HWNPM3503E each report a rolled-back transaction and name its cause: deadlock,
     * timeout, exhausted log or exhausted disk. None takes arguments.
     */
    public static final String HWNPM3500E = "HWNPM3500E"; 
    public static final String HWNPM3501E = "HWNPM3501E"; 
    public static final String HWNPM3502E = "HWNPM3502E"; 
    public static final String HWNPM3503E = "HWNPM3503E";   
    /**
     * {0} is the threshold identifier that was rejected.
     */
    public static final String HWNPM3600E = "HWNPM3600E";
    /**
     * {0} is the target component type and {1} the threshold identifier it was checked against.
     */
    public static final String HWNPM3601E = "HWNPM3601E";
    /**
     * HWNPM3602E and HWNPM3603E both take the device in {0}. One reports a retrieval problem and
     * the other missing sample volume data.
     */
    public static final String HWNPM3602E = "HWNPM3602E";
    public static final String HWNPM3603E = "HWNPM3603E";
    /**
     * {0} is the target component. The text states that the resulting report will be empty rather
     * than that the call fails.
     */
    public static final String HWNPM3604E = "HWNPM3604E";
    
    /**
     * Messages from here through HWNPM4027E mostly take the device in {0}. They cover the start,
     * stop, status and poll steps of collection, with separate IDs for the timeout, unable and
     * exception outcomes of each step.
     */
    public static final String HWNPM4000E = "HWNPM4000E";
    public static final String HWNPM4001E = "HWNPM4001E";
    public static final String HWNPM4002E = "HWNPM4002E";
    public static final String HWNPM4003E = "HWNPM4003E";
    public static final String HWNPM4004E = "HWNPM4004E";
    /**
     * {0} is the device access point used. HWNPM4011I is the matching message for disabling
     * collection.
     */
    public static final String HWNPM4005I = "HWNPM4005I";
    public static final String HWNPM4006E = "HWNPM4006E";
    public static final String HWNPM4007E = "HWNPM4007E";
    public static final String HWNPM4008E = "HWNPM4008E";
    public static final String HWNPM4009E = "HWNPM4009E";
    public static final String HWNPM4010E = "HWNPM4010E";
    public static final String HWNPM4011I = "HWNPM4011I";
    public static final String HWNPM4012E = "HWNPM4012E";
    public static final String HWNPM4013E = "HWNPM4013E";
    public static final String HWNPM4014E = "HWNPM4014E";
    public static final String HWNPM4015I = "HWNPM4015I";
    public static final String HWNPM4016I = "HWNPM4016I";
    public static final String HWNPM4017E = "HWNPM4017E";
    public static final String HWNPM4018E = "HWNPM4018E";
    public static final String HWNPM4019E = "HWNPM4019E";
    public static final String HWNPM4020E = "HWNPM4020E";
    public static final String HWNPM4021E = "HWNPM4021E";
    public static final String HWNPM4022E = "HWNPM4022E";
    /**
     * {0} is the device whose statistics set was empty. It is a warning rather than an error like
     * the poll failures before it.
     */
    public static final String HWNPM4023W = "HWNPM4023W";
    public static final String HWNPM4024E = "HWNPM4024E";
    public static final String HWNPM4025E = "HWNPM4025E";
    public static final String HWNPM4026E = "HWNPM4026E";
    public static final String HWNPM4027E = "HWNPM4027E";
    /**
     * Takes three arguments: {0} the authority, {1} the user account and {2} what the account was
     * used to access.
     */
    public static final String HWNPM4028W = "HWNPM4028W";
    
    /**
     * {0} is the device for which no reference to the configuration data service could be
     * obtained.
     */
    public static final String HWNPM4051E = "HWNPM4051E";
    public static final String HWNPM4052E = "HWNPM4052E";
    public static final String HWNPM4053E = "HWNPM4053E";
    public static final String HWNPM4054E = "HWNPM4054E";
    public static final String HWNPM4055E = "HWNPM4055E";
    /**
     * {0} is the step timeout and {1} the operation timeout, both in seconds.
     */
    public static final String HWNPM4056E = "HWNPM4056E";
    public static final String HWNPM4057E = "HWNPM4057E";
    public static final String HWNPM4058E = "HWNPM4058E";
    public static final String HWNPM4059I = "HWNPM4059I";
    public static final String HWNPM4060I = "HWNPM4060I";
    public static final String HWNPM4061E = "HWNPM4061E";
    public static final String HWNPM4062I = "HWNPM4062I";
    /**
     * {0} is the device whose data had a parse exception. It is a warning, while HWNPM4064E
     * reports a wrong format as an error.
     */
    public static final String HWNPM4063W = "HWNPM4063W";
    public static final String HWNPM4064E = "HWNPM4064E";
    /**
     * The count comes first, in {0}, and the text covers both singular and plural with time
     * stamp(s). A count of 1 therefore reads 1 null time stamp(s).
     */
    public static final String HWNPM4065W = "HWNPM4065W";
    /**
     * {0} counts the null Port Operational Status values replaced by defaults.
     */
    public static final String HWNPM4066W = "HWNPM4066W";

    /**
     * HWNPM4081E to HWNPM4085E share their wording with HWNPM4506E to HWNPM4510E, so only the ID
     * tells which set raised the message.
     */
    public static final String HWNPM4081E = "HWNPM4081E";
    public static final String HWNPM4082E = "HWNPM4082E";
    public static final String HWNPM4083E = "HWNPM4083E";
    public static final String HWNPM4084E = "HWNPM4084E";
    public static final String HWNPM4085E = "HWNPM4085E";
    /**
     * A warning for an empty query result, separate from the query failure in HWNPM4085E.
     */
    public static final String HWNPM4086W = "HWNPM4086W";
    /**
     * {0} is the provider and {1} the device whose association is missing or invalid.
     */
    public static final String HWNPM4087W = "HWNPM4087W";
    
    /**
     * HWNPM4091E reports a discover failure without detail. HWNPM4092E puts what was encountered
     * in {0}.
     */
    public static final String HWNPM4091E = "HWNPM4091E";
    public static final String HWNPM4092E = "HWNPM4092E";
    /**
     * Has no placeholders. It reports that an input object could not be converted.
     */
    public static final String HWNPM4093E = "HWNPM4093E";
    
    /**
     * HWNPM4100E and HWNPM4101E report two separate service references failing to initialize.
     * Neither takes arguments.
     */
    public static final String HWNPM4100E = "HWNPM4100E";
    public static final String HWNPM4101E = "HWNPM4101E";
    /**
     * {0} is the time stamp suffix that could not be parsed.
     */
    public static final String HWNPM4102E = "HWNPM4102E";
    /**
     * {0} is the timeout in seconds that expired.
     */
    public static final String HWNPM4103E = "HWNPM4103E";
    /**
     * {0} is the access point whose password could not be retrieved.
     */
    public static final String HWNPM4104E = "HWNPM4104E";
    public static final String HWNPM4105E = "HWNPM4105E";
    public static final String HWNPM4106E = "HWNPM4106E";
    public static final String HWNPM4107E = "HWNPM4107E";
    /**
     * {0} is the cluster. HWNPM4109E is used instead when the property exists but has an
     * unrecognized value, which it carries in {0}.
     */
    public static final String HWNPM4108E = "HWNPM4108E";
    public static final String HWNPM4109E = "HWNPM4109E";
    public static final String HWNPM4110E = "HWNPM4110E";
    /**
     * Takes three arguments: {0} what was dumped, {1} the node and {2} the return code, shown
     * after return code =.
     */
    public static final String HWNPM4111E = "HWNPM4111E";
    public static final String HWNPM4112E = "HWNPM4112E";
    /**
     * {0} is what was caught while the XML performance data was processed.
     */
    public static final String HWNPM4113E = "HWNPM4113E";
    /**
     * HWNPM4114E and HWNPM4115E cover the two ways a cluster can fail to have exactly one
     * configuration node: more than one, or none. Both take the cluster in {0}.
     */
    public static final String HWNPM4114E = "HWNPM4114E";
    public static final String HWNPM4115E = "HWNPM4115E";
    /**
     * Has no placeholders. HWNPM4117W is the companion warning for an incomplete sample.
     */
    public static final String HWNPM4116W = "HWNPM4116W";
    public static final String HWNPM4117W = "HWNPM4117W";
    public static final String HWNPM4118E = "HWNPM4118E";
    /**
     * {0} is the storage subsystem, {1} the installed firmware and {2} the minimum supported
     * level. HWNPM4118E covers the case where no firmware information is available.
     */
    public static final String HWNPM4119E = "HWNPM4119E";
    
    /**
     * From here to HWNPM4166E, the texts take the device in {0} and cover the collection steps of
     * a second counter data service.
     */
    public static final String HWNPM4150E = "HWNPM4150E";
    public static final String HWNPM4151E = "HWNPM4151E";
    public static final String HWNPM4152E = "HWNPM4152E";
    public static final String HWNPM4153E = "HWNPM4153E";
    public static final String HWNPM4154E = "HWNPM4154E";
    public static final String HWNPM4155E = "HWNPM4155E";
    public static final String HWNPM4156E = "HWNPM4156E";
    public static final String HWNPM4157E = "HWNPM4157E";
    public static final String HWNPM4158E = "HWNPM4158E";
    public static final String HWNPM4159E = "HWNPM4159E";
    public static final String HWNPM4160E = "HWNPM4160E";
    public static final String HWNPM4161E = "HWNPM4161E";
    /**
     * HWNPM4162E to HWNPM4164E name the component kind, port, volume or rank, whose statistics
     * could not be retrieved. HWNPM4165E is the general form.
     */
    public static final String HWNPM4162E = "HWNPM4162E";
    public static final String HWNPM4163E = "HWNPM4163E";
    public static final String HWNPM4164E = "HWNPM4164E";
    public static final String HWNPM4165E = "HWNPM4165E";
    public static final String HWNPM4166E = "HWNPM4166E";
    public static final String HWNPM4167E = "HWNPM4167E";
    /**
     * {0} names the device counter data service and {1} the device it was wrongly used with.
     */
    public static final String HWNPM4168E = "HWNPM4168E";
    /**
     * {0} is the invalid access point and {1} the device.
     */
    public static final String HWNPM4169E = "HWNPM4169E";
    /**
     * {0} is the device and {1} the access point. The doubled apostrophe in agent''s renders as
     * one after formatting.
     */
    public static final String HWNPM4170E = "HWNPM4170E";
    /**
     * Unlike most device messages here, HWNPM4171E to HWNPM4174E put the seconds in {0} and the
     * device in {1}. Swapping them gives a wrong sentence, such as timed out after disk01 seconds.
     */
    public static final String HWNPM4171E = "HWNPM4171E";
    public static final String HWNPM4172E = "HWNPM4172E";
    public static final String HWNPM4173E = "HWNPM4173E";
    public static final String HWNPM4174E = "HWNPM4174E";
    /**
     * HWNPM4175W to HWNPM4177W put the port, volume or rank whose statistics were excluded in {0}.
     */
    public static final String HWNPM4175W = "HWNPM4175W";
    public static final String HWNPM4176W = "HWNPM4176W";
    public static final String HWNPM4177W = "HWNPM4177W";
    /**
     * {0} is the device whose agent password could not be decrypted.
     */
    public static final String HWNPM4178E = "HWNPM4178E";
    /**
     * {0} is the device whose collection is enabled but reported errors.
     */
    public static final String HWNPM4179W = "HWNPM4179W";
    public static final String HWNPM4180E = "HWNPM4180E";
    /**
     * HWNPM4181W to HWNPM4183W and the later per-component warnings put the count of unrecognized
     * statistics first, in {0}. An Integer count is grouped by locale, for example 1,200.
     */
    public static final String HWNPM4181W = "HWNPM4181W";
    public static final String HWNPM4182W = "HWNPM4182W";
    public static final String HWNPM4183W = "HWNPM4183W";
    /**
     * {0} is the current version and {1} the minimum required version.
     */
    public static final String HWNPM4184E = "HWNPM4184E";
    public static final String HWNPM4185W = "HWNPM4185W";
    /**
     * Has no placeholders. HWNPM4185W is the general form of the same incomplete-data warning.
     */
    public static final String HWNPM4186W = "HWNPM4186W";
    /**
     * {0} is the pool and {1} the array. It parallels HWNPM2060W for pools that contain
     * space-efficient volumes.
     */
    public static final String HWNPM4187W = "HWNPM4187W";
    /**
     * {0} lists the component types that could not be collected, passed as one preformatted
     * String.
     */
    public static final String HWNPM4188W = "HWNPM4188W";
    public static final String HWNPM4189W = "HWNPM4189W";
    /**
     * {0} is the number of module statistics that failed and {1} the total number.
     */
    public static final String HWNPM4191W = "HWNPM4191W";
    public static final String HWNPM4192W = "HWNPM4192W";
    public static final String HWNPM4193W = "HWNPM4193W";
    public static final String HWNPM4194W = "HWNPM4194W";
    public static final String HWNPM4195W = "HWNPM4195W";
    
    /**
     * HWNPM4250E and HWNPM4251E report the discover service and the configuration service failing
     * to start. Neither takes arguments.
     */
    public static final String HWNPM4250E = "HWNPM4250E";
    public static final String HWNPM4251E = "HWNPM4251E";
    /**
     * HWNPM4252I to HWNPM4257W and HWNPM4273W all take the access point in {0} and the device in
     * {1}, in that order.
     */
    public static final String HWNPM4252I = "HWNPM4252I";
    public static final String HWNPM4253I = "HWNPM4253I";
    public static final String HWNPM4254I = "HWNPM4254I";
    public static final String HWNPM4255I = "HWNPM4255I";
    public static final String HWNPM4256I = "HWNPM4256I";
    public static final String HWNPM4257W = "HWNPM4257W";
    /**
     * HWNPM4258E and HWNPM4259E both take the device in {0}. One reports no providers and the
     * other no storage subsystem.
     */
    public static final String HWNPM4258E = "HWNPM4258E";
    public static final String HWNPM4259E = "HWNPM4259E";
    /**
     * {0} is the device whose polling context could not be initialized.
     */
    public static final String HWNPM4260E = "HWNPM4260E";
    public static final String HWNPM4261E = "HWNPM4261E";
    /**
     * HWNPM4262E, HWNPM4263E, HWNPM4265E and HWNPM4267E all report database exceptions for the
     * device in {0}. They differ only in what was being retrieved.
     */
    public static final String HWNPM4262E = "HWNPM4262E";
    public static final String HWNPM4263E = "HWNPM4263E";
    public static final String HWNPM4264W = "HWNPM4264W";
    public static final String HWNPM4265E = "HWNPM4265E";
    public static final String HWNPM4266E = "HWNPM4266E";
    public static final String HWNPM4267E = "HWNPM4267E";
    public static final String HWNPM4268E = "HWNPM4268E";
    /**
     * HWNPM4268E and HWNPM4269E put the exception in {0}. They distinguish a formatting failure
     * from a parsing failure.
     */
    public static final String HWNPM4269E = "HWNPM4269E";
    public static final String HWNPM4270W = "HWNPM4270W";
    /**
     * HWNPM4271E and HWNPM4272E take the device in {0}, for an invalid provider and an invalid
     * storage subsystem.
     */
    public static final String HWNPM4271E = "HWNPM4271E";
    public static final String HWNPM4272E = "HWNPM4272E";
    public static final String HWNPM4273W = "HWNPM4273W";
    /**
     * Has no placeholders. The remedy, rerunning discovery and probe, is fixed in the text.
     */
    public static final String HWNPM4274E = "HWNPM4274E";
    /**
     * {0} is the agent whose credentials should be checked.
     */
    public static final String HWNPM4300E = "HWNPM4300E";
    /**
     * {0} is the number of seconds allowed before the device or agent failed to respond.
     */
    public static final String HWNPM4301E = "HWNPM4301E";
    /**
     * {0} is the time stamp after which no new statistics were found. MessageFormat renders a Date
     * in the locale's short style and a String unchanged.
     */
    public static final String HWNPM4302E = "HWNPM4302E";
    /**
     * {0} names the agent API call that failed.
     */
    public static final String HWNPM4303E = "HWNPM4303E";
    /**
     * Has no placeholders. It reports that the request could not be taken from the queue.
     */
    public static final String HWNPM4304E = "HWNPM4304E";
    
    /**
     * Has no placeholders. It reports an attempt to delete a default policy.
     */
    public static final String HWNPM4502E = "HWNPM4502E"; 
    /**
     * HWNPM4503E to HWNPM4511E each name one kind of database operation that failed: update,
     * insert, delete, cursor, connect, retrieve, general, query or commit. None takes arguments.
     */
    public static final String HWNPM4503E = "HWNPM4503E"; 
    public static final String HWNPM4504E = "HWNPM4504E";   
    public static final String HWNPM4505E = "HWNPM4505E";   
    public static final String HWNPM4506E = "HWNPM4506E";   
    public static final String HWNPM4507E = "HWNPM4507E"; 
    public static final String HWNPM4508E = "HWNPM4508E";
    public static final String HWNPM4509E = "HWNPM4509E";
    public static final String HWNPM4510E = "HWNPM4510E";  
    public static final String HWNPM4511E = "HWNPM4511E";
    
    /**
     * {0} is the event and {1} the exception. An exception object passed as {1} is rendered
     * through its toString, which gives the class name, a colon and the exception's message when
     * one is set.
     */
    public static final String HWNPM5200E = "HWNPM5200E";     
    /**
     * Has no placeholders. It reports a failure to receive an event.
     */
    public static final String HWNPM5210E = "HWNPM5210E";     
    /**
     * HWNPM5211E and HWNPM5212E report a null first parameter and an invalid second parameter,
     * without naming the method.
     */
    public static final String HWNPM5211E = "HWNPM5211E";     
    public static final String HWNPM5212E = "HWNPM5212E";     

    /**
     * Takes three identifiers in the order schedule ID, schedule run number and job run number.
     * Because they are reported as not valid integers, they reach here as the original Strings,
     * which MessageFormat inserts unchanged.
     */
    public static final String HWNPM5400E = "HWNPM5400E";
    /**
     * HWNPM5401E and HWNPM5404E cover opening and closing the database connection. Each takes the
     * error detail in {0}.
     */
    public static final String HWNPM5401E = "HWNPM5401E";
    public static final String HWNPM5402E = "HWNPM5402E";
    /**
     * {0} is the run job entry and {1} the error detail.
     */
    public static final String HWNPM5403E = "HWNPM5403E";
    public static final String HWNPM5404E = "HWNPM5404E";
    /**
     * Has the same wording as HWNPM5407E, so only the ID tells the two update failures apart. Both
     * take the run job number in {0}.
     */
    public static final String HWNPM5405E = "HWNPM5405E";
    public static final String HWNPM5406E = "HWNPM5406E";
    public static final String HWNPM5407E = "HWNPM5407E";
    public static final String HWNPM5408E = "HWNPM5408E";
    /**
     * {0} is the number of nodes and {1} the number of file systems found.
     */
    public static final String HWNPM5409I = "HWNPM5409I";
    /**
     * HWNPM5410W and HWNPM5411W each take a preformatted list in {0}, of cluster nodes or of file
     * systems.
     */
    public static final String HWNPM5410W = "HWNPM5410W";
    public static final String HWNPM5411W = "HWNPM5411W";
    /**
     * {0} is the expected location of the export tool.
     */
    public static final String HWNPM5412E = "HWNPM5412E";
    /**
     * HWNPM5413E and HWNPM5414E have no placeholders. They name a login failure and a busy or
     * timed-out service processor.
     */
    public static final String HWNPM5413E = "HWNPM5413E";
    public static final String HWNPM5414E = "HWNPM5414E";
    
    
    /**
     * Get the contents of this resource bundle
     */
    @Override
    public Object[][] getContents() 
    {
        // Returns the one static CONTENTS array itself, not a copy, so every instance shares the
        // same rows. ListResourceBundle reads the array once per bundle instance to build its
        // lookup map. Keys are then found by that map, and a key absent here and in any parent
        // bundle makes getString throw MissingResourceException.
        return CONTENTS;
    }
    
    /**
     * Each row must hold exactly two elements, the key and the text. A null key or text makes
     * ListResourceBundle throw NullPointerException when it first builds its map. A key repeated
     * in two rows does not fail; the later row replaces the earlier one in the map. An ID constant
     * with no row resolves only through a parent bundle, and otherwise getString throws
     * MissingResourceException. Texts must stay valid MessageFormat patterns, so a literal brace
     * needs quoting.
     */
    private static final Object[][] CONTENTS = 
    { 
        {HWNPM0001E, "HWNPM0001E The specified summarization level ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0002E, "HWNPM0002E The specified device category ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."}, 
        {HWNPM0003E, "HWNPM0003E The specified device type ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0004E, "HWNPM0004E The specified component type ({0}) is invalid. It must be an integer value between {1} and {1}, inclusive."},
        {HWNPM0006E, "HWNPM0006E The string specified as parameter ({0}) exceeded its allowed length ({1})."},
        {HWNPM0007E, "HWNPM0007E The value specified as parameter ({0}) is invalid."},
        {HWNPM0008E, "HWNPM0008E A required parameter is missing (null)."}, 
        {HWNPM0010E, "HWNPM0010E The specified device ID ({0}) is invalid. It must conform to the pattern ''name+nameFormat''."},
        {HWNPM0011E, "HWNPM0011E The specified component ID ({0}) is invalid. It must be a simple WWN (16 hexadecimal characters)."}, 
        {HWNPM0012E, "HWNPM0012E The specified component ID ({0}) was not found or is not unique in the Acme Spectrum Control database."},
        {HWNPM0013E, "HWNPM0013E The specified component ID ({0}) is invalid."},
        {HWNPM0015E, "HWNPM0015E Failed to retrieve the requested data because the service is unavailable."},
        {HWNPM0021E, "HWNPM0021E The device identifier specified as parameter ({0}) is invalid."},         
        {HWNPM0090E, "HWNPM0090E Failed to retrieve the requested data because the service is unavailable."},
        {HWNPM0099E, "HWNPM0099E The requested operation failed because of an internal error."},
        {HWNPM0101E, "HWNPM0101E Unable to create the specified performance service instance ({0})."}, 
         
        {HWNPM0200I, "HWNPM0200I This operation ({0})on Performance Manager was successful."},
        {HWNPM0201E, "HWNPM0201E The device ({0}) that was passed to the method is invalid."}, 
        {HWNPM0202E, "HWNPM0202E The device category ({0}) that was passed to the method is invalid."},
        {HWNPM0203E, "HWNPM0203E The device type received ({0}) is invalid."}, 
        {HWNPM0204E, "HWNPM0204E The device type - HOST - that was passed to the method is not supported."},
        {HWNPM0205E, "HWNPM0205E The specified performance collection policy is invalid."},
        {HWNPM0209I, "HWNPM0209I The device type and device category are valid."},
        {HWNPM0210E, "HWNPM0210E Collector failed to start due to system failure."},
        {HWNPM0220E, "HWNPM0220E Collector failed to stop due to system failure."},
        
        {HWNPM0230E, "HWNPM0230E One or more of the specified performance collection policies are invalid."},
        {HWNPM0231W, "HWNPM0231W The specified performance collection policy is ignored because it conflicts with another policy in the same parameter list."},
        {HWNPM0232E, "HWNPM0232E The specified performance collection policy contains an unsupported interval length."},
        {HWNPM0233E, "HWNPM0233E The specified performance collection policy contains an unsupported frequency."},
        {HWNPM0234E, "HWNPM0234E The specified performance collection policy contains an unsupported duration."}, 
        {HWNPM0240E, "HWNPM0240E The attempt to update the specified performance collection policies has failed."},
        {HWNPM0241E, "HWNPM0241E The attempt to reset the specified performance collection policies has failed."},
        {HWNPM0242E, "HWNPM0242E The attempt to remove the specified performance collection policies has failed."}, 
        {HWNPM0249W, "HWNPM0249W An attempt to dynamically update one or more running performance collectors with a new performance collection policy has failed."},
        {HWNPM0250E, "HWNPM0250E One or more default performance collection policies are missing from the database."},
        {HWNPM0281I, "HWNPM0281I Performance monitoring is unavailable for resource {0} because an agent for monitoring the resource was not defined. For Acme Spectrum Scale, the problem might occur because the data collection service cannot connect to port 9084 on the node where the collector component of the Acme Spectrum Scale performance monitoring tool is running."},
        {HWNPM0282I, "HWNPM0282I Performance monitoring is unavailable for resource {0} because the associated data sources are unable to collect performance data from the resource."},
        {HWNPM0283I, "HWNPM0283I Performance monitoring is unavailable for {0} because this resource does not support performance monitoring."},
        {HWNPM0284I, "HWNPM0284I Performance monitoring is unavailable for resource {0} because the associated agent does not have the required level of software {1}."}, 
        {HWNPM0285I, "HWNPM0285I Performance monitoring is unavailable for resource {0} because the associated agent is unable to fully monitor the resource."},
        {HWNPM0286I, "HWNPM0286I Performance monitoring is unavailable for resource {0} because the associated SMI-S provider does not have the required SMI-S support."},
        {HWNPM0287I, "HWNPM0287I Performance monitoring is unavailable for resource {0} because the resource or the associated agent does not support performance monitoring."},
        {HWNPM0289W, "HWNPM0289W Performance monitoring is unavailable for resource {0} because no agents are available."},
        {HWNPM0290E, "HWNPM0290E Performance monitoring is unavailable for resource {0} because the associated agent was could not be selected."}, 
        {HWNPM0291I, "HWNPM0291I Performance monitoring is unavailable for switch {0} because the switch has no ports."},
        {HWNPM0293I, "HWNPM0293I Performance monitoring is unavailable for FlashSystem {0} because its SNMP agent is disabled. You can enable SNMP for FlashSystem storage systems in the <a target=_blank href={1}>FlashSystem GUI<a>."},
  
        {HWNPM0300E, "HWNPM0300E There is an exception for each device processed in a multiple devices call."},
        {HWNPM0390E, "HWNPM0390E A system failure occurred."},
         
        {HWNPM0400I, "HWNPM0400I This operation ({0})on Threshold Service was successful."},
        {HWNPM0401E, "HWNPM0401E The device ({0}) that was passed to the method is invalid."}, 
        {HWNPM0410E, "HWNPM0410E The Performance threshold policy that was passed to the method ({0})is null."},
        {HWNPM0411E, "HWNPM0411E The Performance threshold that was passed to the method ({0})is null."}, 
        {HWNPM0412E, "HWNPM0412E The Performance threshold filter that was passed to the method ({0})is null."},
        {HWNPM0420E, "HWNPM0420E The device type received ({0}) is invalid."},
        {HWNPM0421E, "HWNPM0421E There is no default performance threshold policy or default threshold filter for this device."},
        {HWNPM0425E, "HWNPM0425E There is an exception for each device processed in a multiple devices threshold call."},
        
        {HWNPM0590E, "HWNPM0590E Performance Manager failed due to system failure."}, 
        
        {HWNPM0600E, "HWNPM0600E Parameter number {0} of the call made to the Acme Spectrum Control Performance Manager reporting API {1} is invalid. The invalid value is {2} of parameter {3}."}, 
        {HWNPM0601E, "HWNPM0601E A request to continue the data retrieval can not be performed. Information for continuing the data retrieval does not exist."},
        {HWNPM0602E, "HWNPM0602E Support for the device type {0} is not available in the Performance Manager reporting API function {1}."},
        {HWNPM0603E, "HWNPM0603E The performance reporting API {0} failed at {1} as a result of an internal processing exception. The Performance Manager logs contain message {2} that describes the internal processing exception."},
        {HWNPM0604E, "HWNPM0604E The sort order parameter of a call to the performance reporting API {0} contains a value not included in the report columns list, at position {1} in the sort order list."},
        {HWNPM0605E, "HWNPM0605E The report columns parameter of a call to the performance reporting API {0} contains a metric or counter type that is not available for a specified device of type {1} and specified component with type code {2}. The metric or counter type code is {3}."},
        {HWNPM0606E, "HWNPM0606E Unable to instantiate performance reporting service {0}."},
        {HWNPM0607E, "HWNPM0607E An error occurred while the performance data was being retrieved."},
        
        {HWNPM0630E, "HWNPM0630E An invalid operator ({0}) was specified for the filter expression."}, 
        {HWNPM0631E, "HWNPM0631E An invalid first operand ({0}) was specified for the filter expression. It must be a {0} class."}, 
        {HWNPM0632E, "HWNPM0632E An invalid first operand was specified for the filter expression. The data type of the operand ({0}) is invalid or unsupported."}, 
        {HWNPM0633E, "HWNPM0633E An invalid second operand ({0}) was specified for the filter expression. It must be a {0} class."}, 

        {HWNPM0650E, "HWNPM0650E The Acme Spectrum Control Performance Manager reporting API {0} failed as a result of exception {1} from a call to method {2}, of the {3} internal service."},
        {HWNPM0651E, "HWNPM0651E The configuration data needed to generate the affected volumes and hosts report for the device {0} was not found in the Acme Spectrum Control database."}, 

        {HWNPM2000I, "HWNPM2000I Performance monitoring is enabled."},
        {HWNPM2001E, "HWNPM2001E The Acme Spectrum Control Performance Manager is not operational."},
        {HWNPM2002E, "HWNPM2002E An initialization error occurred."},
        {HWNPM2003E, "HWNPM2003E Initialization of the Device server event service failed. No performance threshold exception alerts will be generated."},
        {HWNPM2004E, "HWNPM2004E Initialization of the product scheduler status service failed. The status of performance monitors will not be updated in the GUI."},
        {HWNPM2005E, "HWNPM2005E Initialization of the product configuration data service failed. Performance monitors cannot be started without this service."},
        {HWNPM2006E, "HWNPM2006E Initialization of the product configuration data service failed. Performance monitors cannot be started without this service."},
        {HWNPM2007E, "HWNPM2007E Initialization of the product counter data service failed for device type using agent type. Performance monitors will not be able to collect performance data from devices of this type."},
        {HWNPM2008E, "HWNPM2008E Initialization of the product metadata service failed. Performance monitors cannot be started without this service."},
        {HWNPM2009E, "HWNPM2009E Unable to instantiate lower level service {0}."},
        {HWNPM2010E, "HWNPM2010E Unable to instantiate the collection logic implementation {0}."},
        {HWNPM2011E, "HWNPM2011E Unable to instantiate the performance statistics data class {0}."},
        {HWNPM2012I, "HWNPM2012I The product is using trace log directory log directory name."},  
        {HWNPM2020W, "HWNPM2020W The performance monitor for device {0} is not currently active, so a dynamic update of its monitor policy is not necessary."},
        {HWNPM2021W, "HWNPM2021W The performance monitor for device {0} is not currently active, so a dynamic update of its threshold policy is not necessary."},
        {HWNPM2022E, "HWNPM2022E A performance monitor for device {0} is already active. A new monitor for the same device cannot be started until the previous monitor completes or is cancelled."},
        {HWNPM2023W, "HWNPM2023W The performance monitor for device {0} is not currently active."},
        {HWNPM2024E, "HWNPM2024E Unable to find a monitor policy applicable to resource resource name."},
        {HWNPM2025E, "HWNPM2025E Unable to find a threshold policy applicable to resource {0}."},
        {HWNPM2026I, "HWNPM2026I The performance monitor''s primary process has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2027I, "HWNPM2027I The performance monitor threshold checker has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2028I, "HWNPM2028I The performance monitor purge process has failed unexpectedly. Attempting to recover from the failure."},
        {HWNPM2029I, "HWNPM2029I Successfully recovered from the performance monitor failure."}, 
        {HWNPM2030E, "HWNPM2030E Unable to recover from the performance monitor failure. The performance monitor for the storage resource will be shut down."},
        {HWNPM2031E, "HWNPM2031E The performance monitor failed due to an internal error."}, 
        {HWNPM2032W, "HWNPM2032W The performance monitor for device {0} is not currently using the default monitor policy, so a dynamic update of the policy is not necessary."}, 
        {HWNPM2033W, "HWNPM2033W The performance monitor for device {0} is not currently using the default threshold policy, so a dynamic update of the policy is not necessary."}, 
        {HWNPM2040E, "HWNPM2040E The device key specified for the snapshot vote ({0}) was not found in the database. The device does not exist."},    
        {HWNPM2050E, "HWNPM2050E Failed to get the latest configuration data for device {0}."},
        {HWNPM2051E, "HWNPM2051E No performance data was collected from device {0} for the current collection interval ({1}) because the performance monitor was stopped."}, 
        {HWNPM2052E, "HWNPM2052E No performance data was collected from device {0} for the current collection interval due to an error. Data was last collected at {1}."}, 
        {HWNPM2053E, "HWNPM2053E The new performance data collected from device {0} could not be saved in the database. Increase the size of the transaction log."}, 
        {HWNPM2054E, "HWNPM2054E The new performance data collected from device {0} could not be saved in the database. Increase the size of the database lock list."}, 
        {HWNPM2055E, "HWNPM2055E The new performance data collected from resource {0} could not be saved."},
        {HWNPM2056E, "HWNPM2056E No performance data was collected from device {0} for the current performance monitor job duration. The performance monitor job status is set to ''failed''."},
        {HWNPM2057E, "HWNPM2057E No performance data was collected from device {0} for the current collection interval because the performance monitor was stopped."},
        {HWNPM2058E, "HWNPM2058E No performance data was collected from device {0} for the current collection interval due to an error."},
        {HWNPM2060W, "HWNPM2060W The device does not support performance management for segment pool {0}. Only incomplete performance data can be collected for array {1}."},
        {HWNPM2061W, "HWNPM2061W The device does not support performance management for segment pool {0}. Only incomplete performance data can be collected for device adapter {1}."}, 
        {HWNPM2062W, "HWNPM2062W Invalid error message saved in database"},          
        {HWNPM2100E, "HWNPM2100E The performance monitor for resource {0} cannot be started because configuration data for the resource is not available."},
        {HWNPM2101E, "HWNPM2101E All agents that can collect performance data for resource {0} are currently non-operational."},
        {HWNPM2102E, "HWNPM2102E The performance monitor for resource {0} cannot be started because the resource might not support the collection of performance data."},       
        {HWNPM2103W, "HWNPM2103W Agent {0} is non-operational. Attempting to find an alternative agent."},
        {HWNPM2104I, "HWNPM2104I The performance monitor policy was adjusted due to agent limitations. Current values in effect are: interval-length={0}, frequency={1}."},
        {HWNPM2105E, "HWNPM2105E The performance monitor for resource {0} failed because the resource for enabling performance data collection cannot be reached."},
        {HWNPM2106E, "HWNPM2106E The performance monitor for device {0} failed because of errors trying to enable performance data collection on the device or device agent: {1}"},
        {HWNPM2107E, "HWNPM2107E The performance monitor for device {0} failed because of unrecognized errors trying to enable performance data collection on the device or device agent: {1}"},
        {HWNPM2108E, "HWNPM2108E The performance monitor for resource {0} failed during shutdown because the resource cannot be reached for terminating data collection."},
        {HWNPM2109E, "HWNPM2109E The performance monitor for resource {0} failed during shutdown because of errors during termination of performance data collection: {1}"},
        {HWNPM2110E, "HWNPM2110E The performance monitor for resource {0} failed during shutdown because of unrecognized errors during termination of performance data collection: {1}"},
        {HWNPM2111E, "HWNPM2111E The performance monitor for resource {0} failed because of errors retrieving the most recent configuration data for the resource."},
        {HWNPM2112I, "HWNPM2112I Agent {0} was selected for performance data collection from resource {1}."},
        {HWNPM2113I, "HWNPM2113I The performance monitor for resource {0} is starting in an active state."},
        {HWNPM2114I, "HWNPM2114I The performance monitor for resource {0} is starting in a dormant state."},
        {HWNPM2115I, "HWNPM2115I Monitor Policy: name=\"{0}\", creator=\"{1}\", description=\"{2}\" "},
        {HWNPM2116I, "HWNPM2116I Monitor Policy: retention period: sample data={0} days, hourly data={1} days, daily data={2} days."},
        {HWNPM2117I, "HWNPM2117I Monitor Policy: interval length={0} secs, frequency={1} secs, duration={2} hours."},
        {HWNPM2118I, "HWNPM2118I Threshold Policy: name=\"{0}\", creator=\"{1}\", description=\"{2}\" "},
        {HWNPM2119I, "HWNPM2119I Threshold Policy: retention period: exception data={0} days."},
        {HWNPM2120I, "HWNPM2120I Threshold Policy: threshold name={0}, component={1}, enabled={2}, boundaries={3},{4},{5},{6}  {7}."},
        {HWNPM2121I, "HWNPM2121I Monitor Policy: interval length={0} secs, frequency={1} secs, duration=continue indefinitely."},
        {HWNPM2122W, "HWNPM2122W No valid performance data was provided by the monitored resource. No performance data records were inserted into the database."},
        {HWNPM2123I, "HWNPM2123I Performance data for resource timestamp {0} was collected and processed successfully. {1} performance data records were inserted into the database repository."},
        {HWNPM2124W, "HWNPM2124W Performance data continuity is broken. The device was possibly reset or rebooted. {0} performance data records were discarded."},
        {HWNPM2125W, "HWNPM2125W Aggregated performance values were calculated from the remaining metadata, but their accuracy can''t be guaranteed."},
        {HWNPM2126I, "HWNPM2126I The performance monitor for device {0} is stopping because its intended duration has elapsed."},
        {HWNPM2127I, "HWNPM2127I The performance monitor for device {0} is stopping due to a user request."},
        {HWNPM2128E, "HWNPM2128E The performance monitor for device {0} is stopping due to an unexpected failure."},
        {HWNPM2129I, "HWNPM2129I The performance monitor for device {0} is stopping because of a shutdown request."},
        {HWNPM2130W, "HWNPM2130W Failed to retrieve the latest configuration data for device {0}."},
        {HWNPM2131W, "HWNPM2131W Performance data could not be collected for device {0}, because the device or data source cannot be reached (reason {1}). The current samples are skipped."},
        {HWNPM2132W, "HWNPM2132W Performance data could not be collected for device {0}. The current samples are skipped. ({1})"},
        {HWNPM2133W, "HWNPM2133W Performance data could not be collected for device {0} due to an unknown error. The current samples are skipped."},
        {HWNPM2134W, "HWNPM2134W The state of the performance monitor for resource {0} started, but the status of the performance monitor was not updated."},
        {HWNPM2135W, "HWNPM2135W The state of the performance monitor for device {0} has changed to ''active'', but could not be recorded appropriately."},
        {HWNPM2136W, "HWNPM2136W The performance monitor for the resource {0} generated a warning, but the status of the performance monitor was not updated."},
        {HWNPM2137W, "HWNPM2137W The performance monitor for the resource {0} stopped, but the status of the performance monitor was not updated."},
        {HWNPM2138W, "HWNPM2138W The performance monitor for the resource {0} completed the collection of data, but the status of the performance monitor was not updated."},
        {HWNPM2139W, "HWNPM2139W The performance monitor for the resource {0} failed, but the status of the performance monitor was not updated."},
        {HWNPM2140W, "HWNPM2140W The status of the performance monitor for the resource {0} was not updated."},
        {HWNPM2141E, "HWNPM2141E The service is unavailable because an unexpected error occurred."},
        {HWNPM2142E, "HWNPM2142E Performance data can''t be collected for the resource {0} because the performance monitor was disabled."},
        {HWNPM2143E, "HWNPM2143E The performance monitor for the resource {0} was started, but the status of the performance monitor was not updated and might not be shown in the GUI."},
        {HWNPM2144W, "HWNPM2144W The performance data cannot be checked against the alert conditions, so no alerts can be generated."},
        {HWNPM2145I, "HWNPM2145I The data is being collected by the data collector: {0}."},
        {HWNPM2146W, "HWNPM2146W Performance data could not be collected for device {0}, the exact reason for the failure could not be determined. The current samples are skipped."},
        {HWNPM2147W, "HWNPM2147W Performance data could not be collected for device {0}, because of a bad target (device or agent) address. The current samples are skipped."},
        {HWNPM2148W, "HWNPM2148W Performance data could not be collected for device {0}, because of an unknown target address. The current samples are skipped."},
        {HWNPM2149W, "HWNPM2149W Performance data could not be collected for device {0}, because of an unreachable target address. The current samples are skipped."},
        {HWNPM2150W, "HWNPM2150W Performance data could not be collected for device {0}, because of an unresponsive target. The current samples are skipped."},
        {HWNPM2151W, "HWNPM2151W Performance data could not be collected for device {0}, because a communication time-out for communication that uses UDP rather than TCP. The current samples are skipped."},
        {HWNPM2200I, "HWNPM2200I The performance monitor successfully collected the configuration data for the storage system with the following internal resources: {0} pools, {1} controllers, {2} device adapters, {3} ports, {4} host connections, {5} ranks, {6} arrays, and {7} volumes."},
        {HWNPM2201I, "HWNPM2201I The performance monitor successfully collected the configuration data for the storage system with the following internal resources: {0} I/O Groups, {1} nodes, {2} ports, {3} host connections, {4} pools, {5} managed disks, {6} local disks, {7} volumes, and {8} volume copies."},
        {HWNPM2202I, "HWNPM2202I The performance monitor successfully retrieved the configuration data for the switch. The following internal resources were found: {0} trunks, and {1} ports."},
        {HWNPM2203I, "HWNPM2203I The performance monitor successfully retrieved the configuration data for the storage system. The following internal resources were found: {0} host connections, {1} modules, {2} ports, {3} pools, and {4} volumes."},
        {HWNPM2204I, "HWNPM2204I The performance monitor successfully retrieved the configuration data for the storage system. The following internal resources were found: {0} nodes, {1} ports, and {2} flash modules."},
        {HWNPM2205I, "HWNPM2205I The performance monitor successfully retrieved the configuration data for the storage system. The following internal resources were found: {0} ports, {1} controllers, {2} volumes, and {3} disks."},
         
        {HWNPM3000E, "HWNPM3000E There was a problem establishing the database connection."},
        {HWNPM3001E, "HWNPM3001E An unexpected null row was returned from a database cursor."}, 
        {HWNPM3002E, "HWNPM3002E An unexpected database exception occurred."},
        {HWNPM3003E, "HWNPM3003E An unexpected database exception occurred on the snapshot database tables."}, 
        {HWNPM3004E, "HWNPM3004E The snapshot ID could not be found."},        
        {HWNPM3500E, "HWNPM3500E The current transaction has been rolled back because of a deadlock."}, 
        {HWNPM3501E, "HWNPM3501E The current transaction has been rolled back because of a timeout."}, 
        {HWNPM3502E, "HWNPM3502E The current transaction has been rolled back because the database transaction log has been exhausted."}, 
        {HWNPM3503E, "HWNPM3503E The current transaction has been rolled back because the database disk space has been exhausted."},
        
        {HWNPM3600E, "HWNPM3600E The threshold identifier parameter value : {0} is not valid."},
        {HWNPM3601E, "HWNPM3601E The target component type parameter value : {0} is not valid for the threshold identifier : {1} passed to the affected volumes and hosts reporting function."},
        {HWNPM3602E, "HWNPM3602E There was a problem retrieving the performance data needed to generate the affected volumes and hosts report for the device {0}."},
        {HWNPM3603E, "HWNPM3603E The sample volume performance data needed to generate the affected volumes and hosts report for the device {0} was not found in the Acme Spectrum Control database."},
        {HWNPM3604E, "HWNPM3604E There are no volumes associated with the specified target component, {0}, in the Acme Spectrum Control database. Therefore, the resulting Affected Volumes and Hosts report will be empty."},
        
        {HWNPM4000E, "HWNPM4000E Unable to retrieve the device agent that managed this device: {0}."},
        {HWNPM4001E, "HWNPM4001E Timeout while starting performance data collection for this device: {0}."},
        {HWNPM4002E, "HWNPM4002E Unable to start performance data collection for this device: {0}."},
        {HWNPM4003E, "HWNPM4003E Performance data collection has already been enabled for this device: {0}."},
        {HWNPM4004E, "HWNPM4004E Failed to enable performance data collection for this device: {0}."},
        {HWNPM4005I, "HWNPM4005I Successfully enabled performance data collection on the storage subsystem, using device access point {0}."},
        {HWNPM4006E, "HWNPM4006E An exception occurred while starting performance data collection for this device: {0}."},
        {HWNPM4007E, "HWNPM4007E A timeout occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4008E, "HWNPM4008E Unable to stop performance data collection for this device: {0}."},
        {HWNPM4009E, "HWNPM4009E Performance data collection is not enabled for this device: {0}."},
        {HWNPM4010E, "HWNPM4010E Failed to disable performance data collection for this device: {0}."},
        {HWNPM4011I, "HWNPM4011I Successfully disabled performance data collection on the storage subsystem, using device access point {0}."},
        {HWNPM4012E, "HWNPM4012E An exception occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4013E, "HWNPM4013E A timeout occurred while retrieving the status of the performance data collection for this device: {0}."},
        {HWNPM4014E, "HWNPM4014E Unable to retrieve the status of the performance data collection for this device: {0}."},
        {HWNPM4015I, "HWNPM4015I Performance data collection is not enabled for this device: {0}."},
        {HWNPM4016I, "HWNPM4016I Performance data collection is enabled for this device: {0}."},        
        {HWNPM4017E, "HWNPM4017E Unable to determine the status of the performance data collection for this device: {0}."},
        {HWNPM4018E, "HWNPM4018E Failed to retrieve the status of the performance data collection for this device: {0}."},
        {HWNPM4019E, "HWNPM4019E A timeout occurred while polling the performance statistics for this device: {0}."},
        {HWNPM4020E, "HWNPM4020E Unable to retrieve the performance statistics for this device: {0}."},
        {HWNPM4021E, "HWNPM4021E No performance statistics available at the current time for this device: {0}."},
        {HWNPM4022E, "HWNPM4022E Failed to disable performance data collection for this device: {0}."}, 
        {HWNPM4023W, "HWNPM4023W A set of performance statistics data was empty for this device: {0}."}, 
        {HWNPM4024E, "HWNPM4024E An exception occurred while stopping performance data collection for this device: {0}."},
        {HWNPM4025E, "HWNPM4025E Unable to retrieve storage subsystem for this device: {0}."},
        {HWNPM4026E, "HWNPM4026E Failed to retrieve storage subsystem for this device: {0}."},
        {HWNPM4027E, "HWNPM4027E Failed to properly initialize counter data service for this device: {0}."}, 
        {HWNPM4028W, "HWNPM4028W Performance data cannot be collected because the {0} authority of the user account {1} for accessing {2} is not sufficient."},
        
        {HWNPM4051E, "HWNPM4051E Failed to obtain a reference to the Performance Manager Configuration Data Service for this device: {0}."},
        {HWNPM4052E, "HWNPM4052E Error occurred in trying to retrieve a device agent for this device: {0}."}, 
        {HWNPM4053E, "HWNPM4053E Unable to locate or retrieve the device agent that manages this device: {0}."}, 
        {HWNPM4054E, "HWNPM4054E Error occurred in trying to construct the poll state information for this device: {0}."}, 
        {HWNPM4055E, "HWNPM4055E Unable to construct the poll state information for this device: {0}."}, 
        {HWNPM4056E, "HWNPM4056E SMI-S provider operation triggered a timeout (step timeout= {0} seconds, operation timeout= {1} seconds,)."}, 
        {HWNPM4057E, "HWNPM4057E Mismatch in device identifier for this device: {0}."}, 
        {HWNPM4058E, "HWNPM4058E Failed to build the parameter Map for this device: {0}."}, 
        {HWNPM4059I, "HWNPM4059I Performance data collection has already been enabled for this device: {0}."}, 
        {HWNPM4060I, "HWNPM4060I Performance data collection was successfully started for this device: {0}."}, 
        {HWNPM4061E, "HWNPM4061E Performance data collection could not be started for this device: {0}."}, 
        {HWNPM4062I, "HWNPM4062I Performance data collection successfully stopped for this device: {0}."},
        {HWNPM4063W, "HWNPM4063W Parse exception in performance data collected this device: {0}."},
        {HWNPM4064E, "HWNPM4064E Wrong format in performance data collected for this device: {0}."},
        {HWNPM4065W, "HWNPM4065W {0} null time stamp(s)for performance data collected from the device were substituted by server time stamp(s)."},
        {HWNPM4066W, "HWNPM4066W {0} null Port Operational Status value(s) for performance data collected from the device was/were substituted by default value(s)."},
        
        {HWNPM4081E, "HWNPM4081E A database cursor operation failed."}, 
        {HWNPM4082E, "HWNPM4082E A database connect operation failed."}, 
        {HWNPM4083E, "HWNPM4083E A database retrieve operation failed."},
        {HWNPM4084E, "HWNPM4084E A database operation failed."}, 
        {HWNPM4085E, "HWNPM4085E A database query operation failed."},
        {HWNPM4086W, "HWNPM4086W A database query gave no result rows."},
        {HWNPM4087W, "HWNPM4087W Missing or invalid association between SMI-S provider {0} and device {1}. The configured SMI-S provider is inoperative, or may no longer be managing the specified device."},
        
        {HWNPM4091E, "HWNPM4091E Encountered an error during execution of a discover service process."},
        {HWNPM4092E, "HWNPM4092E Encountered {0} during execution of a discover service process."},
        {HWNPM4093E, "HWNPM4093E An input business object could not be converted to a CIMInstance."},
        
        {HWNPM4100E, "HWNPM4100E Failed to initialize SVC counter data service discover service reference."}, 
        {HWNPM4101E, "HWNPM4101E Failed to initialize SVC counter data service configuration service reference."}, 
        {HWNPM4102E, "HWNPM4102E Failed to parse performance data file time stamp suffix: {0}."}, 
        {HWNPM4103E, "HWNPM4103E SMI-S provider operation timeout ({0} seconds) expired."},
        {HWNPM4104E, "HWNPM4104E Failed to retrieve SMI-S provider password for SVC counter data service access point: {0}."}, 
        {HWNPM4105E, "HWNPM4105E Encountered an error when communicating with the device agent."},
        {HWNPM4106E, "HWNPM4106E Encountered invalid SVC component type: {0}."}, 
        {HWNPM4107E, "HWNPM4107E Failed to create performance data object: {0}."}, 
        {HWNPM4108E, "HWNPM4108E TimeZone property is not defined for SVC cluster: {0}."}, 
        {HWNPM4109E, "HWNPM4109E SVC cluster TimeZone property is set to unrecognized value: {0}."}, 
        {HWNPM4110E, "HWNPM4110E StatisticsStatus property is not defined for SVC cluster: {0}."}, 
        {HWNPM4111E, "HWNPM4111E Failed to retrieve {0} dump from SVC node {1} (return code = {2})."}, 
        {HWNPM4112E, "HWNPM4112E IsConfigNode property is not defined for SVC node: {0}."}, 
        {HWNPM4113E, "HWNPM4113E Caught {0} while processing SVC XML performance data."}, 
        {HWNPM4114E, "HWNPM4114E SVC cluster {0} has more than one configuration node."}, 
        {HWNPM4115E, "HWNPM4115E SVC cluster {0} does not have a configuration node."},
        {HWNPM4116W, "HWNPM4116W Failed to associate SVC performance data from non-configuration node with SVC performance data from configuration node."}, 
        {HWNPM4117W, "HWNPM4117W Encountered incomplete SVC performance data sample."}, 
        {HWNPM4118E, "HWNPM4118E Firmware version information is not available for storage subsystem {0}. Performance data collection cannot proceed."},
        {HWNPM4119E, "HWNPM4119E The firmware installed on storage subsystem {0} ({1}) is not supported for performance data collection. The minimum level of firmware supported for performance data collection is {2}."}, 
        
        {HWNPM4150E, "HWNPM4150E Unable to retrieve storage subsystem for this device: {0}."},
        {HWNPM4151E, "HWNPM4151E Unable to determine the status of any performance data collection for this device: {0}."},
        {HWNPM4152E, "HWNPM4152E Performance data collection has already been enabled for this device: {0}."},
        {HWNPM4153E, "HWNPM4153E Performance data collection is not enabled for this device: {0}."}, 
        {HWNPM4154E, "HWNPM4154E Unable to start performance data collection for this device: {0}."}, 
        {HWNPM4155E, "HWNPM4155E Failed to enable performance data collection for this device: {0}."}, 
        {HWNPM4156E, "HWNPM4156E Unable to stop performance data collection for this device: {0}."}, 
        {HWNPM4157E, "HWNPM4157E Failed to disable performance data collection for this device: {0}."}, 
        {HWNPM4158E, "HWNPM4158E Unable to complete start performance data collection task for this device: {0}."}, 
        {HWNPM4159E, "HWNPM4159E Unable to complete stop performance data collection task for this device: {0}."}, 
        {HWNPM4160E, "HWNPM4160E Unable to complete performance data collection status query task for this device: {0}."}, 
        {HWNPM4161E, "HWNPM4161E Performance data collection is not enabled for this device: {0}."}, 
        {HWNPM4162E, "HWNPM4162E Unable to retrieve port performance statistics data for this device: {0}."}, 
        {HWNPM4163E, "HWNPM4163E Unable to retrieve volume performance statistics data for this device: {0}."}, 
        {HWNPM4164E, "HWNPM4164E Unable to retrieve rank performance statistics data for this device: {0}."}, 
        {HWNPM4165E, "HWNPM4165E Unable to retrieve performance statistics data for this device: {0}."}, 
        {HWNPM4166E, "HWNPM4166E Unable to complete polling for performance data collection task for this device: {0}."}, 
        {HWNPM4167E, "HWNPM4167E Unable to retrieve a device agent for this device: {0}."},
        {HWNPM4168E, "HWNPM4168E Failed attempt to use device {0} counter data service with device {1}."},
        {HWNPM4169E, "HWNPM4169E An invalid access point of {0} was used to acquire the agent for this device: {1}."},
        {HWNPM4170E, "HWNPM4170E The device agent''s configuration for {0} has changed from the given access point, {1}."},
        {HWNPM4171E, "HWNPM4171E Performance data collection start task timed out after {0} seconds for device: {1}."},
        {HWNPM4172E, "HWNPM4172E Performance data collection stop task timed out after {0} seconds for device: {1}."},
        {HWNPM4173E, "HWNPM4173E Performance data collection check status task timed out after {0} seconds for device: {1}."},
        {HWNPM4174E, "HWNPM4174E Performance data collection poll task timed out after {0} seconds for device: {1}."},
        {HWNPM4175W, "HWNPM4175W An error occurred while parsing statistics for port {0}. Its statistics will be excluded."},
        {HWNPM4176W, "HWNPM4176W An error occurred while parsing statistics for volume {0}. Its statistics will be excluded."},
        {HWNPM4177W, "HWNPM4177W An error occurred while parsing statistics for rank {0}. Its statistics will be excluded."},
        {HWNPM4178E, "HWNPM4178E Failed to decrypt the device agent''s password for device {0}."},
        {HWNPM4179W, "HWNPM4179W Performance data collection is currently enabled with errors for device {0}."},
        {HWNPM4180E, "HWNPM4180E Unable to retrieve {0} value from the internal discover process."},
        {HWNPM4181W, "HWNPM4181W {0} of the port statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4182W, "HWNPM4182W {0} of the volume statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4183W, "HWNPM4183W {0} of the rank statistics from the device agent were unrecognized and were not included in this sample interval."},
        {HWNPM4184E, "HWNPM4184E The device agent configured for this storage subsystem is not supported for this task. The current version, {0}, is downlevel from from the minimum required, {1}."},
        {HWNPM4185W, "HWNPM4185W The device agent did not return all performance statistics data for this time interval. The incomplete data is being processed."},
        {HWNPM4186W, "HWNPM4186W The ESS SMI-S provider did not return performance statistics data for both clusters for this time interval. The incomplete data is being processed."},
        {HWNPM4187W, "HWNPM4187W The device does not support performance management for pool {0} because it contains Space Efficient Volumes. Only incomplete performance data can be collected for array {1}."},
        {HWNPM4188W, "HWNPM4188W The performance monitor was unable to collect performance statistics data from the device agent for the following component types: {0}."},
        {HWNPM4189W, "HWNPM4189W {0} of the MDisk statistics from the device agent were unrecognized and were not included in this data collection interval."},
        {HWNPM4191W, "HWNPM4191W {0} out of {1} module statistics could not be retrieved from the device agent due to errors, and were not included in this data collection interval."},
        {HWNPM4192W, "HWNPM4192W {0} of the drive statistics from the device agent were unrecognized and were not included in this data collection interval."},
        {HWNPM4193W, "HWNPM4193W {0} of the volume-copy statistics from the device agent were unrecognized and were not included in this data collection interval."},
        {HWNPM4194W, "HWNPM4194W {0} of the partition statistics from the device agent were unrecognized and were not included in this data collection interval."},
        {HWNPM4195W, "HWNPM4195W {0} of the file system statistics from the device agent were unrecognized and were not included in this data collection interval."},
        
        {HWNPM4250E, "HWNPM4250E Failed to start the discover service for the SMI-S counter data service."},
        {HWNPM4251E, "HWNPM4251E Failed to start the configuration service for the SMI-S counter data service."},
        {HWNPM4252I, "HWNPM4252I Successfully returned access point {0} for device {1}."},
        {HWNPM4253I, "HWNPM4253I Successfully stopped SMI-S counter data service on access point {0} for device {1}."},
        {HWNPM4254I, "HWNPM4254I The SMI-S counter data service is active on access point {0} for device {1}."},
        {HWNPM4255I, "HWNPM4255I The SMI-S counter data service is inactive on access point {0} for device {1}."},
        {HWNPM4256I, "HWNPM4256I Performance statistics successfully returned on access point {0} for device {1}."},
        {HWNPM4257W, "HWNPM4257W Performance statistics not returned on access point {0} for device {1}."},
        {HWNPM4258E, "HWNPM4258E No SMI-S providers found for device {0}."},
        {HWNPM4259E, "HWNPM4259E No storage subsystem found for device {0}."},
        {HWNPM4260E, "HWNPM4260E Failed to initialize the polling context for device {0}."},
        {HWNPM4261E, "HWNPM4261E Failed to retrieve the device capabilities for device {0}."},
        {HWNPM4262E, "HWNPM4262E A database exception occurred trying to retrieve the device capabilities for device {0}."},
        {HWNPM4263E, "HWNPM4263E A database exception occurred trying to retrieve the storage subsystem for device {0}."},
        {HWNPM4264W, "HWNPM4264W Failed to retrieve manifest for {0}."},
        {HWNPM4265E, "HWNPM4265E A database exception occurred trying to retrieve the Manifests for device {0}."},
        {HWNPM4266E, "HWNPM4266E No manifests found for device {0}."},
        {HWNPM4267E, "HWNPM4267E A database exception occurred trying to retrieve the discovery parameters for device {0}."},
        {HWNPM4268E, "HWNPM4268E Statistics record not correctly formatted due to exception {0}."},
        {HWNPM4269E, "HWNPM4269E Statistics record not correctly parsed due to exception {0}."},
        {HWNPM4270W, "HWNPM4270W The block storage statistics is not formatted for device {0}."},
        {HWNPM4271E, "HWNPM4271E The SMI-S provider found for device {0} is not valid."},
        {HWNPM4272E, "HWNPM4272E The storage subsystem found for device {0} is not valid."},
        {HWNPM4273W, "HWNPM4273W Discarding the stale performance statistics returned on access point {0} for device {1}."},
        {HWNPM4274E, "HWNPM4274E The SMI-S provider found for this device has changed. Please re-run SMI-S provider discovery and probe."},
        {HWNPM4300E, "HWNPM4300E Access to the agent or device has been denied. Ensure that valid credentials have been specified for agent {0}."},
        {HWNPM4301E, "HWNPM4301E The device or device agent did not respond within the alotted time ( {0} seconds)."},
        {HWNPM4302E, "HWNPM4302E New performance data is not yet available for the device. Statistics with time stamps later than {0} could not be found."},
        {HWNPM4303E, "HWNPM4303E An agent API call ({0}) failed while attempting to retrieve performance data for the device."},
        {HWNPM4304E, "HWNPM4304E The request for performance data could not be retrieved from the queue by the data collector, probably this one is down or encountered problems connecting to the server."},

        {HWNPM4502E, "HWNPM4502E Attempt to delete a default policy."}, 
        {HWNPM4503E, "HWNPM4503E A database update operation failed."},
        {HWNPM4504E, "HWNPM4504E A database insert operation failed."}, 
        {HWNPM4505E, "HWNPM4505E A database delete operation failed."}, 
        {HWNPM4506E, "HWNPM4506E A database cursor operation failed."}, 
        {HWNPM4507E, "HWNPM4507E A database connect operation failed."},
        {HWNPM4508E, "HWNPM4508E A database retrieve operation failed."}, 
        {HWNPM4509E, "HWNPM4509E A database operation failed."}, 
        {HWNPM4510E, "HWNPM4510E A database query operation failed."}, 
        {HWNPM4511E, "HWNPM4511E A database commit operation failed."},

        {HWNPM5200E, "HWNPM5200E The performance manager failed to publish event {0} due to exception {1}."},
        {HWNPM5210E, "HWNPM5210E The performance manager failed to receive event from other modules."},
        {HWNPM5211E, "HWNPM5211E The first parameter passed to this method is null."},
        {HWNPM5212E, "HWNPM5212E The second parameter passed to this method is invalid."},

        {HWNPM5400E, "HWNPM5400E The performance data collection identifiers are not valid integers: schedule ID {0}, schedule run number {1}, job run number {2}."}, 
        {HWNPM5401E, "HWNPM5401E There was a problem establishing the database connection: {0}."}, 
        {HWNPM5402E, "HWNPM5402E There was a problem creating the new run job entry: {0}."}, 
        {HWNPM5403E, "HWNPM5403E There was a problem updating the run job entry {0}: {1}."},
        {HWNPM5404E, "HWNPM5404E There was a problem closing the database connection: {0}."}, 
        {HWNPM5405E, "HWNPM5405E There was a problem inserting a new run job into the database: {0}."}, 
        {HWNPM5406E, "HWNPM5406E There was a problem executing an update for run job number {0} in the database."}, 
        {HWNPM5407E, "HWNPM5407E There was a problem executing an update for run job number {0} in the database."}, 
        {HWNPM5408E, "HWNPM5408E There was a problem executing an update for run number {0} in the database."}, 
        {HWNPM5409I, "HWNPM5409I Successfully retrieved the configuration data for the elastic device. Found {0} Nodes and {1} File systems,"},
        {HWNPM5410W, "HWNPM5410W The performance monitor could not collect performance data for the following cluster nodes: {0}."},
        {HWNPM5411W, "HWNPM5411W The performance monitor could not collect performance data for the following filesystems: {0}."},
        {HWNPM5412E, "HWNPM5412E The process failed because it was unable to find the Export Tool. Expected location was {0}"},
        {HWNPM5413E, "HWNPM5413E The process failed because the userid or password provided failed to connect to the Export Tool."},
        {HWNPM5414E, "HWNPM5414E The process failed because the Hitachi SVP was busy and did not return data or timed out."},
    };
}
