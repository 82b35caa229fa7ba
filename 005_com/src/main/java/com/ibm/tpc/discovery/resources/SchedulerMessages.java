/*
 * Supplies the English message texts for a set of message ids as a standard Java resource bundle.
 * Each public id constant holds a string equal to its own name, and the private CONTENTS table
 * pairs each id with its text. ListResourceBundle calls getContents, builds its key lookup from
 * the returned rows on first use, and then answers getString or getObject for an id; an id with no
 * row raises MissingResourceException. CLASS_NAME gives the base name that
 * ResourceBundle.getBundle needs to find this bundle. Texts containing {n} placeholders expect
 * arguments in that position order when a caller formats them.
 */
package com.ibm.tpc.discovery.resources;

import java.util.ListResourceBundle;

/**
 * This class defines the message ids and messages.
 * Message ids will be defined in String format and corresponding messages will
 * be defined in an array (in the format that the ListResourceBundle can process).
 */
public class SchedulerMessages extends ListResourceBundle {

    /**
     * A plain public constant that is not one of the CONTENTS keys, so it can be read only as a
     * field and never through getString on this bundle.
     */
    public static final String COPYRIGHT = "IBM Spectrum Control";
    /**
     * Fully qualified name of this class, written as a literal. It has to be edited by hand if the
     * package or class is renamed, or getBundle with this base name fails with
     * MissingResourceException. For a requested locale, ResourceBundle.getBundle first tries this
     * name with a locale suffix, such as the name plus _fr, and then falls back to this class.
     */
    public final static String CLASS_NAME = "com.ibm.tpc.discovery.resources.SchedulerMessages";

    /**
     * Each id constant's value is identical to its name and is the key of one CONTENTS row, so
     * passing the constant instead of a literal lets the compiler catch a mistyped id. In most
     * rows the text also starts with the id and a space, so the rendered message carries its own
     * id. For example, getString(BPCSS0001W) returns BPCSS0001W The data collection is taking
     * longer than expected.
     */
    public static final String BPCSS0000E = "BPCSS0000E";
    public static final String BPCSS0001W = "BPCSS0001W";
    public static final String BPCSS0002E = "BPCSS0002E";
    /**
     * The text takes three arguments. {0} and {1} are placed one after the other after the words
     * at an interval of, and {2} names who requested the action. BPCSS0014I has the same interval
     * wording without the requester, so it takes only {0} and {1}.
     */
    public static final String BPCSS0005I = "BPCSS0005I";
    public static final String BPCSS0008I = "BPCSS0008I";
    public static final String BPCSS0009E = "BPCSS0009E";
    public static final String BPCSS0010E = "BPCSS0010E";
    public static final String BPCSS0011W = "BPCSS0011W";
    /**
     * The ids from here to BPCSS0024I come in pairs: the first of each pair ends with This action
     * was requested by {n}, and the second has the same text with no requester. The pairs are
     * 0012I/0013I, 0015I/0016I, 0017I/0018I, 0019I/0020I, 0021W/0022W and 0023I/0024I. In the
     * interval pairs the requester is {2}; in the others it is {0}. For example, BPCSS0012I
     * formatted with admin gives Performance monitor is stopped. This action was requested by
     * admin.
     */
    public static final String BPCSS0012I = "BPCSS0012I";
    public static final String BPCSS0013I = "BPCSS0013I";
    public static final String BPCSS0014I = "BPCSS0014I";
    public static final String BPCSS0015I = "BPCSS0015I";
    public static final String BPCSS0016I = "BPCSS0016I";
    public static final String BPCSS0017I = "BPCSS0017I";
    public static final String BPCSS0018I = "BPCSS0018I";
    public static final String BPCSS0019I = "BPCSS0019I";
    public static final String BPCSS0020I = "BPCSS0020I";
    public static final String BPCSS0021W = "BPCSS0021W";
    public static final String BPCSS0022W = "BPCSS0022W";
    public static final String BPCSS0023I = "BPCSS0023I";
    public static final String BPCSS0024I = "BPCSS0024I";
    /**
     * From BPCSS0025E to BPCSS0034E, each text takes one argument {0} for the agent, time stamp,
     * parameter, address, data source or subsystem it mentions. The exceptions are BPCSS0027E and
     * BPCSS0031E, which take no arguments. BPCSS0035E also takes none.
     */
    public static final String BPCSS0025E = "BPCSS0025E";
    public static final String BPCSS0026E = "BPCSS0026E";
    public static final String BPCSS0027E = "BPCSS0027E";
    public static final String BPCSS0028E = "BPCSS0028E";
    public static final String BPCSS0029E = "BPCSS0029E";
    public static final String BPCSS0030E = "BPCSS0030E";
    public static final String BPCSS0031E = "BPCSS0031E";
    public static final String BPCSS0032E = "BPCSS0032E";
    public static final String BPCSS0033E = "BPCSS0033E";
    public static final String BPCSS0034E = "BPCSS0034E";
    public static final String BPCSS0035E = "BPCSS0035E";
    public static final String BPCSS0036E = "BPCSS0036E";
    public static final String BPCSS0037W = "BPCSS0037W";
    public static final String BPCSS0038E = "BPCSS0038E";
    public static final String BPCSS0039E = "BPCSS0039E";
    /**
     * From BPCSS0040E to BPCSS0047E the texts take no arguments and echo earlier texts that take
     * one. 0040E matches 0039E, 0041E matches 0029E, 0042E matches 0030E, 0043E matches 0032E,
     * 0044E matches 0033E, 0046E matches 0034E and 0047E matches 0026E. Choose the argument-free
     * id when no value is at hand. MessageFormat given too few arguments leaves the literal {0} in
     * the output.
     */
    public static final String BPCSS0040E = "BPCSS0040E";
    public static final String BPCSS0041E = "BPCSS0041E";
    public static final String BPCSS0042E = "BPCSS0042E";
    public static final String BPCSS0043E = "BPCSS0043E";
    public static final String BPCSS0044E = "BPCSS0044E";
    public static final String BPCSS0045E = "BPCSS0045E";
    public static final String BPCSS0046E = "BPCSS0046E";
    public static final String BPCSS0047E = "BPCSS0047E";
    public static final String BPCSS0048E = "BPCSS0048E";
    public static final String BPCSS0049E = "BPCSS0049E";
    /**
     * Takes two arguments: {0} is the device and {1} is the reason, which appears inside the
     * parentheses.
     */
    public static final String BPCSS0050W = "BPCSS0050W";
    /**
     * {0} is placed directly against the word seconds inside the parentheses, so the caller
     * supplies just the number. For example, 30 yields (30seconds).
     */
    public static final String BPCSS0051E = "BPCSS0051E";
    /**
     * {0} is the number of discarded records and opens the final sentence. For example, 12 yields
     * 12 performance data records were discarded.
     */
    public static final String BPCSS0052W = "BPCSS0052W";
    public static final String BPCSS0053W = "BPCSS0053W";
    /**
     * {0} is appended after the colon, and the text keeps a trailing space after it.
     */
    public static final String BPCSS0054E = "BPCSS0054E";
    /**
     * BPCSS0055E and BPCSS0056E both take {0} for the device and {1} for the error.
     */
    public static final String BPCSS0055E = "BPCSS0055E";
    public static final String BPCSS0056E = "BPCSS0056E";
    public static final String BPCSS0057E = "BPCSS0057E";
    public static final String BPCSS0058E = "BPCSS0058E";
    public static final String BPCSS0059E = "BPCSS0059E";
    /**
     * Takes {0} for the resource. From BPCSS0062W to BPCSS0065E, 0062W, 0063W and 0065E each take
     * a single {0} for the system or collector, while 0064E takes none.
     */
    public static final String BPCSS0060E = "BPCSS0060E";
    /**
     * {0} is the total count and {1} the started count. For example, 10 and 7 give Out of 10
     * requests, only 7 were successfully started.
     */
    public static final String BPCSS0061W = "BPCSS0061W";
    public static final String BPCSS0062W = "BPCSS0062W";
    public static final String BPCSS0063W = "BPCSS0063W";
    /**
     * From BPCSS0066E to BPCSS0071E, and for BPCSS071E, the texts take no arguments.
     */
    public static final String BPCSS0064E = "BPCSS0064E";
    public static final String BPCSS0065E = "BPCSS0065E";
    public static final String BPCSS0066E = "BPCSS0066E";
    public static final String BPCSS0067E = "BPCSS0067E";
    public static final String BPCSS0068E = "BPCSS0068E";
    public static final String BPCSS0069E = "BPCSS0069E";
    public static final String BPCSS0070E = "BPCSS0070E";
    public static final String BPCSS0071E = "BPCSS0071E";
    /**
     * Its value differs from BPCSS0071E's by one character, so the two are separate bundle keys
     * that resolve to different texts. Referring to them by constant keeps the two apart.
     */
    public static final String BPCSS071E = "BPCSS071E";

    /**
     * The 01xx ids mirror the performance monitor ids above for the probe. 0105I, 0112I to 0114I
     * and 0117I to 0122W follow the with-requester and without-requester pattern. BPCSS0105I takes
     * {0} and {1} for the interval and {2} for the requester, and BPCSS0114I takes only {0} and
     * {1}.
     */
    public static final String BPCSS0105I = "BPCSS0105I";
    /**
     * BPCSS0109E, BPCSS0110E and BPCSS0111E take no arguments.
     */
    public static final String BPCSS0109E = "BPCSS0109E";
    public static final String BPCSS0110E = "BPCSS0110E";
    public static final String BPCSS0111E = "BPCSS0111E";
    public static final String BPCSS0112I = "BPCSS0112I";
    /**
     * The probe-stopped, enabled and disabled ids with a requester (0112I, 0117I, 0119I) take it
     * as {0}, and their partners (0113I, 0118I, 0120I) take nothing.
     */
    public static final String BPCSS0113I = "BPCSS0113I";
    public static final String BPCSS0114I = "BPCSS0114I";
    public static final String BPCSS0115I = "BPCSS0115I";
    /**
     * Unlike BPCSS0015I, the probe interval texts 0115I and 0123I take the whole interval as a
     * single {0} and the requester as {1}. Their partners 0116I and 0124I take only {0}. Callers
     * written for the performance monitor ids cannot reuse the same argument arrays here.
     */
    public static final String BPCSS0116I = "BPCSS0116I";
    public static final String BPCSS0117I = "BPCSS0117I";
    public static final String BPCSS0118I = "BPCSS0118I";
    public static final String BPCSS0119I = "BPCSS0119I";
    public static final String BPCSS0120I = "BPCSS0120I";
    /**
     * BPCSS0121W takes the requester as {0}, and BPCSS0122W is the same text without it.
     */
    public static final String BPCSS0121W = "BPCSS0121W";
    public static final String BPCSS0122W = "BPCSS0122W";
    public static final String BPCSS0123I = "BPCSS0123I";
    public static final String BPCSS0124I = "BPCSS0124I";
    /**
     * From BPCSS0125E to BPCSS0138E every text takes no arguments. The time limits quoted in 0137E
     * and 0138E are fixed words in the text, so they do not change if the actual limits change
     * elsewhere.
     */
    public static final String BPCSS0125E = "BPCSS0125E";
    public static final String BPCSS0126E = "BPCSS0126E";
    public static final String BPCSS0127E = "BPCSS0127E";
    public static final String BPCSS0128E = "BPCSS0128E";
    public static final String BPCSS0129E = "BPCSS0129E";
    public static final String BPCSS0130E = "BPCSS0130E";
    public static final String BPCSS0131E = "BPCSS0131E";
    public static final String BPCSS0132E = "BPCSS0132E";
    public static final String BPCSS0133E = "BPCSS0133E";
    public static final String BPCSS0134E = "BPCSS0134E";
    public static final String BPCSS0135E = "BPCSS0135E";
    public static final String BPCSS0136E = "BPCSS0136E";
    public static final String BPCSS0137E = "BPCSS0137E";
    public static final String BPCSS0138E = "BPCSS0138E";
    
    /**
     * The 2xxx ids cover device connection, collector package download and extraction, task
     * progress, log collection and upload, support cases and several connection or format
     * failures. BPCSS2000I to BPCSS2003I take no arguments.
     */
    public static final String BPCSS2000I = "BPCSS2000I";
    public static final String BPCSS2001I = "BPCSS2001I";
    public static final String BPCSS2002I = "BPCSS2002I";
    public static final String BPCSS2003I = "BPCSS2003I";
    /**
     * These four are declared ahead of BPCSS2004W but resolve the same way. Neither the field
     * order nor the row order in CONTENTS affects lookup, because the bundle finds texts by key.
     */
    public static final String BPCSS2022I = "BPCSS2022I";
    public static final String BPCSS2023I = "BPCSS2023I";
    public static final String BPCSS2024I = "BPCSS2024I";
    public static final String BPCSS2025I = "BPCSS2025I";
    /**
     * BPCSS2004W and BPCSS2005E take no arguments.
     */
    public static final String BPCSS2004W = "BPCSS2004W";
    public static final String BPCSS2005E = "BPCSS2005E";
    /**
     * Takes {0} for the system whose discovery data is being processed.
     */
    public static final String BPCSS2006I = "BPCSS2006I";
    public static final String BPCSS2007I = "BPCSS2007I";
    public static final String BPCSS2008I = "BPCSS2008I";
    /**
     * Takes no arguments.
     */
    public static final String BPCSS2009E = "BPCSS2009E";
    /**
     * The log collection texts put the ticket or case in {0} and the device serial number in {1},
     * even when the sentence mentions the serial number first. For example, BPCSS2011I formatted
     * with X and Y gives Collecting logs from device with serial number Y for ticket X. The same
     * order holds for BPCSS2010I to BPCSS2019E, BPCSS2026I, BPCSS2027E and BPCSS2032E to
     * BPCSS2039E.
     */
    public static final String BPCSS2010I = "BPCSS2010I";
    public static final String BPCSS2011I = "BPCSS2011I";
    public static final String BPCSS2012I = "BPCSS2012I";
    public static final String BPCSS2013E = "BPCSS2013E";
    public static final String BPCSS2014E = "BPCSS2014E";
    public static final String BPCSS2015I = "BPCSS2015I";
    public static final String BPCSS2016I = "BPCSS2016I";
    public static final String BPCSS2017E = "BPCSS2017E";
    public static final String BPCSS2018E = "BPCSS2018E";
    public static final String BPCSS2019E = "BPCSS2019E";
    /**
     * Takes {0} for the system. The next id, BPCSS2021E, takes none.
     */
    public static final String BPCSS2020W = "BPCSS2020W";
    public static final String BPCSS2021E = "BPCSS2021E";
    public static final String BPCSS2026I = "BPCSS2026I";
    public static final String BPCSS2027E = "BPCSS2027E";
    /**
     * BPCSS2028E and BPCSS2029E take a third argument, {2}, for the device firmware version, after
     * the ticket in {0} and the serial number in {1}. The minimum version they quote is fixed
     * text.
     */
    public static final String BPCSS2028E = "BPCSS2028E";
    public static final String BPCSS2029E = "BPCSS2029E";
    /**
     * BPCSS2030E and BPCSS2031E take only {0}, the ticket id. There is no serial number, unlike
     * the log collection texts around them.
     */
    public static final String BPCSS2030E = "BPCSS2030E";
    public static final String BPCSS2031E = "BPCSS2031E";
    public static final String BPCSS2032E = "BPCSS2032E";
    public static final String BPCSS2033E = "BPCSS2033E";
    public static final String BPCSS2034E = "BPCSS2034E";
    public static final String BPCSS2035E = "BPCSS2035E";
    public static final String BPCSS2036E = "BPCSS2036E";
    public static final String BPCSS2037E = "BPCSS2037E";
    public static final String BPCSS2038E = "BPCSS2038E";
    public static final String BPCSS2039E = "BPCSS2039E";
    /**
     * Takes the device serial number as {0}. The next id, BPCSS2045E, adds the error code as {1}.
     */
    public static final String BPCSS2044E = "BPCSS2044E";
    public static final String BPCSS2045E = "BPCSS2045E";
    /**
     * From BPCSS2046E through BPCSS2059E the texts take no arguments.
     */
    public static final String BPCSS2046E = "BPCSS2046E";
    public static final String BPCSS2047E = "BPCSS2047E";
    public static final String BPCSS2048E = "BPCSS2048E";
    public static final String BPCSS2049E = "BPCSS2049E";
    public static final String BPCSS2050E = "BPCSS2050E";
    public static final String BPCSS2051E = "BPCSS2051E";
    public static final String BPCSS2052E = "BPCSS2052E";
    public static final String BPCSS2053E = "BPCSS2053E";
    public static final String BPCSS2054E = "BPCSS2054E";
    public static final String BPCSS2055E = "BPCSS2055E";
    public static final String BPCSS2056E = "BPCSS2056E";
    public static final String BPCSS2057E = "BPCSS2057E";
    public static final String BPCSS2058E = "BPCSS2058E";
    public static final String BPCSS2059E = "BPCSS2059E";
    
    /**
     * ListResourceBundle calls this method when it first builds its lookup table, not when the
     * class loads. CONTENTS is a static field set during class initialization, so it is already
     * filled even though it is declared below. While building the table, each row's first element
     * is cast to String and a null key or value raises NullPointerException. If a key were
     * repeated, the later row would replace the earlier one.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself, so every bundle instance, such as one cached
        // per requested locale that falls back to this class, builds its lookup from the same
        // rows.
        return CONTENTS;
    }

    /**
     * Message texts keyed by message id.
     */
    private static final Object[][] CONTENTS =
        {   
            {BPCSS0000E, "BPCSS0000E An error occurred while collecting performance data from the device. "+
                         "The collection is being attempted by a different collector."},
            {BPCSS0001W, "BPCSS0001W The data collection is taking longer than expected."},
            {BPCSS0002E, "BPCSS0002E Currently, there is no data collector available for this device."},
            {BPCSS0005I, "BPCSS0005I Performance monitor is starting at an interval of {0}" +
                         "  {1}. This action was requested by {2}."},
            {BPCSS0008I, "BPCSS0008I Collection can no longer continue due to invalid credentials. Use the" +
                            " 'Modify Connection' dialog to fix the storage system credentials and resume collection."},
            {BPCSS0009E, "BPCSS0009E Failed to save the performance monitor schedule."},
            {BPCSS0010E, "A job cannot be run for resource {0} because there is a job already running for the resource."},
            {BPCSS0011W, "BPCSS0011W The schedule change was saved but the update to the active collection did not happen."},
            {BPCSS0012I, "BPCSS0012I Performance monitor is stopped. This action was requested by {0}."},
            {BPCSS0013I, "BPCSS0013I Performance monitor is stopped."},
            {BPCSS0014I, "BPCSS0014I Performance monitor is starting" +
                         " at an interval of {0}  {1}."},
            {BPCSS0015I, "BPCSS0015I Performance monitor collection interval was updated to {0}" +
                         "  {1}. This action was requested by {2}."},
            {BPCSS0016I, "BPCSS0016I Performance monitor collection interval was updated to {0}" +
                         "  {1}."},
            {BPCSS0017I, "BPCSS0017I Performance monitor is enabled. This action was requested by {0}."},
            {BPCSS0018I, "BPCSS0018I Performance monitor is enabled."},
            {BPCSS0019I, "BPCSS0019I Performance monitor is disabled. This action was requested by {0}."},
            {BPCSS0020I, "BPCSS0020I Performance monitor is disabled."},
            {BPCSS0021W, "BPCSS0021W Performance monitor is starting. The initial attempt to start collection failed so it is retried. This action was requested by {0}."},
            {BPCSS0022W, "BPCSS0022W Performance monitor is starting. The initial attempt to start collection failed so it is retried."},
            {BPCSS0023I, "BPCSS0023I Performance monitor collection interval is enabled and updated to {0}" +
                         "  {1}. This action was requested by {2}."},
            {BPCSS0024I, "BPCSS0024I Performance monitor collection interval is enabled and updated to {0}" +
                         "  {1}."},
            {BPCSS0025E, "BPCSS0025E Access to the agent or device is denied. Ensure that valid credentials are specified for agent {0}."},
            {BPCSS0026E, "BPCSS0026E New performance data is not yet available for the device. Statistics with time stamps later than {0} could not be found."},
            {BPCSS0027E, "BPCSS0027E The performance monitor failed due to an internal error."},
            {BPCSS0028E, "BPCSS0028E The value that is specified as parameter ({0}) is invalid."},
            {BPCSS0029E, "BPCSS0029E Cannot connect to the device with the address {0}."},
            {BPCSS0030E, "BPCSS0030E Cannot connect to the SNMP data source {0}."},
            {BPCSS0031E, "BPCSS0031E Cannot authenticate with the provided user credentials."},
            {BPCSS0032E, "BPCSS0032E Passphrase is incorrect for subsystem {0}."},
            {BPCSS0033E, "BPCSS0033E Passphrase is required. Specify one for subsystem {0}."},
            {BPCSS0034E, "BPCSS0034E Verify that the private key that was provided for subsystem {0} was in the OpenSSH file format. If it is in another format, it needs to be converted before it can be used."},
            {BPCSS0035E, "BPCSS0035E The user does not have the required authority to complete the task or command."},
            {BPCSS0036E, "BPCSS0036E Cannot connect to the storage system or cluster."},
            {BPCSS0037W, "BPCSS0037W The device cannot be reached."},
            {BPCSS0038E, "BPCSS0038E The device or device agent did not respond within the allotted time."},
            {BPCSS0039E, "BPCSS0039E The host name or IP address {0} is not valid."},
            {BPCSS0040E, "BPCSS0040E The host name or IP address is not valid."},
            {BPCSS0041E, "BPCSS0041E Cannot connect to the device."},
            {BPCSS0042E, "BPCSS0042E Cannot connect to the SNMP data source."},
            {BPCSS0043E, "BPCSS0043E Passphrase is incorrect."},
            {BPCSS0044E, "BPCSS0044E Passphrase is required."},
            {BPCSS0045E, "BPCSS0045E Access to the device is denied. Ensure that valid credentials are specified."},
            {BPCSS0046E, "BPCSS0046E Verify that the private key that was provided was in the OpenSSH file format. If it is in another format, it needs to be converted before it can be used."},
            {BPCSS0047E, "BPCSS0047E New performance data is not yet available for the device."},
            {BPCSS0048E, "BPCSS0048E The parameter for the Performance Manager API is invalid."},
            {BPCSS0049E, "Schedule is not enabled for the resource {0}."},
            {BPCSS0050W, "BPCSS0050W Performance data could not be collected for device {0} because the device or data source cannot be reached (reason {1}). The current samples are skipped."},
            {BPCSS0051E, "BPCSS0051E The device or device agent did not respond within the allotted time ({0}seconds)."},
            {BPCSS0052W, "BPCSS0052W Performance data continuity is broken. The device might have been reset or rebooted. {0} performance data records were discarded."},
            {BPCSS0053W, "BPCSS0053W No valid performance data was provided by the monitored resource. Zero performance data records were inserted into the database."},
            {BPCSS0054E, "BPCSS0054E A timeout occurred while polling the performance statistics for this device: {0} "},
            {BPCSS0055E, "BPCSS0055E Performance data was not collected for device {0} due to error {1}. The current samples are skipped."},
            {BPCSS0056E, "BPCSS0056E The last performance Data Collection was not readable for device {0}, the collection failed with error {1}."},
            {BPCSS0057E, "BPCSS0057E Cannot connect to the switch with the provided IP address, host name, protocol, and port."},
            {BPCSS0058E, "BPCSS0058E Cannot authenticate to the switch with the provided user name and password."},
            {BPCSS0059E, "BPCSS0059E The specified user name does not have the required permissions for the switch."},
            {BPCSS0060E, "BPCSS0060E Performance monitoring is unavailable for resource {0} because the ZiMon agent is not available."},
            {BPCSS0061W, "BPCSS0061W Out of {0} requests, only {1} were successfully started."},
            {BPCSS0062W, "BPCSS0062W The data collector monitoring system {0} is missing. Will attempt to switch to a new data collector."},
            {BPCSS0063W, "BPCSS0063W Configuration data is already being collected for system {0}. A new collection " +
                          "can not be started till the current one finished."},
            {BPCSS0064E, "BPCSS0064E The request encountered an internal error and could not be completed. Please try again."},
            {BPCSS0065E, "BPCSS0065E The Data Collector Manager could not retrieve system actions for all devices being monitored by collector {0}."},
            {BPCSS0066E, "BPCSS0066E The firmware level on the switch is not supported."},
            {BPCSS0067E, "BPCSS0067E The firmware level of the switch cannot be parsed."},
            {BPCSS0068E, "BPCSS0068E The show hardware command failed."},
            {BPCSS0069E, "BPCSS0069E The issued command is not supported by the device. The action can't be completed."},
            {BPCSS0070E, "BPCSS0070E The device is returning invalid data."},
            {BPCSS0071E, "BPCSS0071E The incorrect family type was selected for the storage system."},
            {BPCSS071E, "BPCSS071E Discovery task failed."},
            {BPCSS0105I, "BPCSS0105I Probe is starting at an interval of {0}  {1}. This action was requested by {2}."},
            {BPCSS0109E, "BPCSS0109E Can't save the schedule for the probe."},
            {BPCSS0110E, "BPCSS0110E The download of Data Collector installer package failed."},
            {BPCSS0111E, "BPCSS0111E The extraction of Data Collector installer package failed."},
            {BPCSS0112I, "BPCSS0112I The probe was stopped. This action was requested by {0}."},
            {BPCSS0113I, "BPCSS0113I The probe is stopped."},
            {BPCSS0114I, "BPCSS0114I The probe is starting at an interval of {0}  {1}."},
            {BPCSS0115I, "BPCSS0115I The probe interval was updated to {0}. This change was requested by {1}."},
            {BPCSS0116I, "BPCSS0116I The probe interval was updated to {0}."},
            {BPCSS0117I, "BPCSS0117I The probe is enabled. This action was requested by {0}."},
            {BPCSS0118I, "BPCSS0118I The probe is enabled."},
            {BPCSS0119I, "BPCSS0119I The probe is disabled. This action was requested by {0}."},
            {BPCSS0120I, "BPCSS0120I The probe is disabled."},
            {BPCSS0121W, "BPCSS0121W The probe started, but the initial attempt to collect metadata failed. This action was requested by {0}."},
            {BPCSS0122W, "BPCSS0122W The probe started, but the initial attempt to collect metadata failed."},
            {BPCSS0123I, "BPCSS0123I The Probe collection interval is enabled and updated to {0}. This action was requested by {1}."},
            {BPCSS0124I, "BPCSS0124I Probe interval is enabled and updated to {0}."},
            {BPCSS0125E, "BPCSS0125E The Data Collector upgrade operation failed with invalid parameters."},
            {BPCSS0126E, "BPCSS0126E The Data Collector upgrade operation failed due to locked files detection."},
            {BPCSS0127E, "BPCSS0127E The Data Collector upgrade operation failed during the uninstallation process of the existing Data Collector."},
            {BPCSS0128E, "BPCSS0128E The Data Collector upgrade operation failed while trying to delete old files."},
            {BPCSS0129E, "BPCSS0129E The Data Collector upgrade operation failed while trying to copy new files."},
            {BPCSS0130E, "BPCSS0130E The upgrade operation failed to install the new Data Collector for unknown reasons."},
            {BPCSS0131E, "BPCSS0131E The Data Collector upgrade failed."},
            {BPCSS0132E, "BPCSS0132E The data collector was not upgraded because there wasn't enough space in the installation directory."},
            {BPCSS0133E, "BPCSS0133E The data collector was not upgraded because the path to the compressed installation file is not valid."},
            {BPCSS0134E, "BPCSS0134E The data collector was not upgraded because the upgrade process does not have the required permissions on the installation directory."},
            {BPCSS0135E, "BPCSS0135E The data collector was not upgraded because the compressed file that contains the installation files could not be located."},
            {BPCSS0136E, "BPCSS0136E The data collector wasn't upgraded because there wasn't enough space in the installation directory."},
            {BPCSS0137E, "BPCSS0137E The data collector wasn't upgraded because the download of the data collector upgrade package took too long to complete. The default time in which the download should complete is 60 minutes."},
            {BPCSS0138E, "BPCSS0138E The data collector wasn't upgraded because the extraction of the data collector upgrade package took too long to complete. The default time in which the extraction should complete is 10 minutes."},
            {BPCSS2000I, "BPCSS2000I Cannot connect to the device as the user account is locked."},
            {BPCSS2001I, "BPCSS2001I Cannot connect to the device."},
            {BPCSS2002I, "BPCSS2002I The download of installer package that runs Data Collector upgrade operation is completed."},
            {BPCSS2003I, "BPCSS2003I The extraction of Data Collector installer package is completed."},
            {BPCSS2022I, "BPCSS2022I The data collector installer package is being downloaded."},
            {BPCSS2023I, "BPCSS2023I The data collector installer package is being extracted."},
            {BPCSS2024I, "BPCSS2024I Old data collector files are being replaced with new files from the data collector download package."},
            {BPCSS2025I, "BPCSS2025I Performance data is being uploaded."},
            {BPCSS2004W, "BPCSS2004W Performance data was not received for the device within the expected time. The current sample is skipped."},
            {BPCSS2005E, "BPCSS2005E Task timed out because it did not complete in the expected time."},
            {BPCSS2006I, "BPCSS2006I System discovery data is being processed for {0}."},
            {BPCSS2007I, "BPCSS2007I Running task {0} for system {0}."},
            {BPCSS2008I, "BPCSS2008I Running task {0} for data collector {0}."},
            {BPCSS2009E, "BPCSS2009E A policy group with the same name already exists."},
            {BPCSS2010I, "BPCSS2010I Opened ticket {0} and started collecting logs from the device with serial number {1}."},
            {BPCSS2011I, "BPCSS2011I Collecting logs from device with serial number {1} for ticket {0}."},
            {BPCSS2012I, "BPCSS2012I The log package for device with serial number {1} was collected for ticket {0}."},
            {BPCSS2013E, "BPCSS2013E Opened ticket {0}, but logs were not collected from the device with serial number {1}."},
            {BPCSS2014E, "BPCSS2014E Opened ticket {0}, but log collection from the device with serial number {1} timed out."},
            {BPCSS2015I, "BPCSS2015I The logs for device with serial number {1} are being uploaded for ticket {0}."},
            {BPCSS2016I, "BPCSS2016I The logs for device with serial number {1} have been uploaded for ticket {0}."},
            {BPCSS2017E, "BPCSS2017E Upload of the logs for device with serial number {1} for ticket {0} failed."},
            {BPCSS2018E, "BPCSS2018E Upload of the logs for device with serial number {1} for ticket {0} timed out."},
            {BPCSS2019E, "BPCSS2019E The Ticket Service Upload of the logs for device with serial number {1} for ticket {0} failed."},
            {BPCSS2020W, "BPCSS2020W An upgrade is already in progress for system {0} . A new upgrade can not be started till the current one finishes."},
            {BPCSS2021E, "BPCSS2021E The upgrade process of all data collectors stopped. Go to the Data Collectors page to upgrade manually."},
            {BPCSS2026I, "BPCSS2026I Started collecting logs from device with serial number {1} for ticket {0}."},
            {BPCSS2027E, "BPCSS2027E Logs were not collected from the device with serial number {1} for ticket {0}."},
            {BPCSS2028E, "BPCSS2028E Opened ticket {0}, but logs were not collected from device with serial number {1}, "+
                          "because the device firmware version {2} is lower than the minimum supported version 7.7.52.19."},
            {BPCSS2029E, "BPCSS2029E Logs were not collected from device with serial number {1} for ticket {0}, "+
                          "because the device firmware version {2} is lower than the minimum supported version 7.7.52.19."},
            {BPCSS2030E, "BPCSS2030E The ticket ID {0} is valid but the upload of the export file that contains the performance data failed."},
            {BPCSS2031E, "BPCSS2031E The ticket ID {0} provided to upload the export performance data is not open or is invalid."},
            {BPCSS2032E, "BPCSS2032E Opened ticket {0}, but the log package for the device with serial number {1} was not created, because the CLI Command issued for the storage system failed."},
            {BPCSS2033E, "BPCSS2033E The log package for the device with serial number {1} for ticket {0} was not created, because the CLI Command issued for the storage system failed."},
            {BPCSS2034E, "BPCSS2034E Opened ticket {0}, but the log package for the device with serial number {1} was not created, because another logs collection task is already running."},
            {BPCSS2035E, "BPCSS2035E The log package for the device with serial number {1} for ticket {0} was not created, because another logs collection task is already running."},
            {BPCSS2036E, "BPCSS2036E Opened case {0} for the device with serial number {1}, but the log package was not created. The connection to the device failed."},
            {BPCSS2037E, "BPCSS2037E The log package for the device with serial number {1} for case {0} was not created. The connection to the device failed."},
            {BPCSS2038E, "BPCSS2038E Opened case {0}, but the log package for the device with serial number {1} was not created, because of an internal error."},
            {BPCSS2039E, "BPCSS2039E The log package for the device with serial number {1} for case {0} was not created, because of an internal error."},
            {BPCSS2044E, "BPCSS2044E The support case was not opened for the device with serial number {0}. The license agreement for the device might be expired."},
            {BPCSS2045E, "BPCSS2045E The support case was not opened for the device with serial number {0} because of Electronic Customer Care (ECC) error {1}."},
            {BPCSS2046E, "BPCSS2046E The SNMP agent did not respond within the allotted time."},
            {BPCSS2047E, "BPCSS2047E Cannot connect to the device."},
            {BPCSS2048E, "BPCSS2048E Performance metadata cannot be collected."},
            {BPCSS2049E, "BPCSS2049E The operation can't be completed because the Hitachi VSP Model is not known. A Hitachi Export Tool to match it cannot be found."},
            {BPCSS2050E, "BPCSS2050E Performance metadata can't be collected at the configured sample interval."},
            {BPCSS2051E, "BPCSS2051E Cannot log in to the Hitachi Export Tool to collect performance metadata."},
            {BPCSS2052E, "BPCSS2052E Encrypted SSH keys in PuTTY Private Key format are not supported"},
            {BPCSS2053E, "BPCSS2053E The selected log package can't be uploaded."},
            {BPCSS2054E, "BPCSS2054E The device can't be added because older TLS protocols are disabled."},
            {BPCSS2055E, "BPCSS2055E The specified user name is new account whose password must be changed prior to use."},
            {BPCSS2056E, "BPCSS2056E The specified user account has an expired password."},
            {BPCSS2057E, "BPCSS2057E Cannot connect to the Call Home service for the storage system."},
            {BPCSS2058E, "BPCSS2058E Internal Error occured while processing the data files ."},
            {BPCSS2059E, "BPCSS2059E Unable to connect with Cloud Object Storage."}
         
        };
}
