/*
 * Supplies the UI's English message texts as a java.util.ListResourceBundle. Each public String
 * constant is a lookup key whose value is its own name, and CONTENTS pairs those keys with texts.
 * ListResourceBundle reads that array through getContents to build its key-to-text table, so a
 * caller passes a constant to getString and gets back the matching text. The texts use
 * java.text.MessageFormat syntax: {n} placeholders are filled from an argument array, and a
 * doubled apostrophe stands for one. Adding a message takes both a constant and a CONTENTS row
 * with the same string; a key with no row makes getString throw MissingResourceException.
 */
package com.ibm.tpc.ui.xmsg;

import java.util.ListResourceBundle;

/**
 * Message numbers and message texts used in the TPC UI component
 */
public class TPCUIMessages extends ListResourceBundle {
	/**
	 * No row in CONTENTS uses this value as its key, so it is a plain string constant and not a
	 * message key; asking this bundle for it finds no text.
	 */
	public static final String COPYRIGHT = "IBM Tivoli Storage Productivity Center";
    /**
     * Equals this class's fully qualified name, which is the form of base name
     * ResourceBundle.getBundle takes. Given this name, getBundle looks first for classes or
     * property files whose names add a locale suffix, such as one ending in _de, and falls back to
     * this class for the root locale.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.ui.xmsg.TPCUIMessages";
	/**
	 * Each key constant holds its own name, so TPCUIMessages.BPCUI0000E and the literal
	 * "BPCUI0000E" find the same text. Here the text ends in ": {0}.", so the argument "disk full"
	 * gives "...error occurred: disk full." The pattern's can''t prints as can't; a single
	 * apostrophe there would open a MessageFormat quoted span and leave {0} unreplaced.
	 */
	public static final String BPCUI0000E = "BPCUI0000E";
	/**
	 * The text ends with "{0} " and a trailing space, so the formatted result keeps that space
	 * after the inserted error text.
	 */
	public static final String BPCUI0001E = "BPCUI0001E";
	/**
	 * The text has no placeholder, so formatting returns it unchanged and ignores any arguments
	 * that are passed.
	 */
	public static final String BPCUI0002E = "BPCUI0002E";
	/**
	 * {0} receives the address of the NAPI. As with any pattern here, if no argument is supplied
	 * MessageFormat prints the placeholder as written, so the user would see the literal "{0}".
	 */
	public static final String BPCUI0003E = "BPCUI0003E";
	/**
	 * {0} names the NAPI whose SSH private key upload failed, the same subject as in the previous
	 * key's text.
	 */
	public static final String BPCUI0004E = "BPCUI0004E";
	/**
	 * Unlike BPCUI0000E, this text says "internal error" and "cannot"; both take the error text as
	 * {0} before a closing period.
	 */
	public static final String BPCUI0005E = "BPCUI0005E";
	/**
	 * Numbers jump from 0005 to 0007, and gaps recur all through the list, so a key cannot be
	 * worked out from its neighbour or from its row position in CONTENTS.
	 */
	public static final String BPCUI0007E = "BPCUI0007E";
	/**
	 * The text is the same as the one paired with BPCUI0248E, but the two rows are separate, so
	 * editing one leaves the other unchanged. No space follows "reason:", so "timeout" gives
	 * "reason:timeout " with the trailing space kept.
	 */
	public static final String BPCUI0009E = "BPCUI0009E";
	/**
	 * {0} follows "is a", so the argument is the detected kind of storage system, which the text
	 * sets against the kind the user chose.
	 */
	public static final String BPCUI0010E = "BPCUI0010E";
	public static final String BPCUI0011E = "BPCUI0011E";
	/**
	 * {0} takes the device address that could not be reached, inserted before the closing period.
	 */
	public static final String BPCUI0012E = "BPCUI0012E";
	public static final String BPCUI0019E = "BPCUI0019E";
	/**
	 * {0} identifies the failed probe job by whatever value the caller passes; a Number argument
	 * would be printed with the locale's digit grouping.
	 */
	public static final String BPCUI0025E = "BPCUI0025E";
	/**
	 * The constant's declaration has no space after the equals sign; its value still matches the
	 * key used in its CONTENTS row.
	 */
	public static final String BPCUI0029E ="BPCUI0029E";
	public static final String BPCUI0030I = "BPCUI0030I";
	public static final String BPCUI0032E = "BPCUI0032E";
	/**
	 * {0} is the lower bound and {1} the upper. Integer arguments go through the locale's
	 * NumberFormat, so 1 and 1000 give "between 1 and 1,000" in an English locale, while String
	 * arguments print as passed.
	 */
	public static final String BPCUI0034E = "BPCUI0034E";
	/**
	 * The pattern's days'' prints as days' after formatting; the bounds fill {0} and {1} in the
	 * same way as BPCUI0034E.
	 */
	public static final String BPCUI0035E = "BPCUI0035E";
	/**
	 * {0} is the schedule id. A Long id of 12345 prints as "12,345" through MessageFormat's number
	 * formatting, so passing the id as a String keeps its digits ungrouped.
	 */
	public static final String BPCUI0036E = "BPCUI0036E";
	public static final String BPCUI0037E = "BPCUI0037E";
	/**
	 * Same bound layout as BPCUI0034E, for alert retention days.
	 */
	public static final String BPCUI0038E = "BPCUI0038E";
	/**
	 * {0} takes the parser's error message; the text names the Data server as the other end of the
	 * call.
	 */
	public static final String BPCUI0040E = "BPCUI0040E";
	/**
	 * Ends with a trailing space after {0}, like BPCUI0001E.
	 */
	public static final String BPCUI0042E = "BPCUI0042E";
	public static final String BPCUI0043E = "BPCUI0043E";
	public static final String BPCUI0044E = "BPCUI0044E";
	/**
	 * The 255 limit is literal text, not a placeholder, so changing the real limit anywhere else
	 * needs a matching change to this text.
	 */
	public static final String BPCUI0045E = "BPCUI0045E";
	/**
	 * The doubled apostrophes around {0} print as single quotes around the report name. Because
	 * each pair is an escaped quote and not the start of a quoted span, {0} is still replaced:
	 * "Daily" gives "Report 'Daily' not found".
	 */
	public static final String BPCUI0046E = "BPCUI0046E";
	/**
	 * {0} is the parameter, shown in single quotes, and {1} is the report, so a two-element
	 * argument array is needed.
	 */
	public static final String BPCUI0047E = "BPCUI0047E";
	/**
	 * {0} is the report name; the text has no placeholder for the property.
	 */
	public static final String BPCUI0048E = "BPCUI0048E";
	/**
	 * The placeholders appear out of index order: {1}, the property, is printed before {0}, the
	 * report. The caller still passes the report first, so arguments ("Daily", "size") put "size"
	 * after "property" and "Daily" after "report".
	 */
	public static final String BPCUI0049E = "BPCUI0049E";
	/**
	 * {0} opens the sentence, so the argument is the name of the thing that cannot be overridden.
	 */
	public static final String BPCUI0050E = "BPCUI0050E";
	/**
	 * {0} leads the text and takes the rejected output-format value.
	 */
	public static final String BPCUI0051E = "BPCUI0051E";
	/**
	 * {0} leads the text and takes the target that could not be reached.
	 */
	public static final String BPCUI0052E = "BPCUI0052E";
	public static final String BPCUI0053E = "BPCUI0053E";
	/**
	 * Same text as BPCUI0252E, with {0} as the rejected host name or address.
	 */
	public static final String BPCUI0054E = "BPCUI0054E";
	/**
	 * A shorter form of the next key; this text names only the storage system.
	 */
	public static final String BPCUI0055E = "BPCUI0055E";
	/**
	 * Same text as BPCUI0251E; the rows are independent.
	 */
	public static final String BPCUI0056E = "BPCUI0056E";
	/**
	 * {0} names the data source on which no supported resources were found.
	 */
	public static final String BPCUI0058I = "BPCUI0058I";
	/**
	 * {0} is the uploaded file's name; the texts for BPCUI0061E and BPCUI0439E report failures
	 * about uploaded files.
	 */
	public static final String BPCUI0060I = "BPCUI0060I";
	/**
	 * {0} is the rejected file type, inserted before "is not supported".
	 */
	public static final String BPCUI0061E = "BPCUI0061E";
	/**
	 * Takes the error message as {0}, followed by a trailing space.
	 */
	public static final String BPCUI0062E = "BPCUI0062E";
	/**
	 * {0} is the schedule id and {1} the device id; both are printed in one sentence, and numeric
	 * ids get digit grouping unless passed as Strings.
	 */
	public static final String BPCUI0063E = "BPCUI0063E";
	public static final String BPCUI0064E = "BPCUI0064E";
	/**
	 * {0} is the day limit and {1} the run limit: 30 and 5 give "older than 30 days or it exceeded
	 * the maximum number of 5 runs".
	 */
	public static final String BPCUI0065E = "BPCUI0065E";
	/**
	 * The three keys BPCUI0067E to BPCUI0069E cover creating, proposing and deleting the
	 * status-and-asset schedule, with no placeholders.
	 */
	public static final String BPCUI0067E = "BPCUI0067E";
	public static final String BPCUI0068E = "BPCUI0068E";
	public static final String BPCUI0069E = "BPCUI0069E";
	/**
	 * {0} is the task's name or id, inserted after "The task".
	 */
	public static final String BPCUI0071E = "BPCUI0071E";
	public static final String BPCUI0072E = "BPCUI0072E";
	/**
	 * The pattern's Can''t prints as Can't; {0} comes before "storage resource", so the argument
	 * is a type or name.
	 */
	public static final String BPCUI0073E = "BPCUI0073E";
	public static final String BPCUI0074E = "BPCUI0074E";
	/**
	 * The pattern's wasn''t prints as wasn't after formatting.
	 */
	public static final String BPCUI0075E = "BPCUI0075E";
	/**
	 * The declaration and its CONTENTS row both have no space after the opening brace; this does
	 * not affect the key.
	 */
	public static final String BPCUI0076W = "BPCUI0076W";
	public static final String BPCUI0077E = "BPCUI0077E";
	public static final String BPCUI0078I = "BPCUI0078I";
	/**
	 * Paired with BPCUI0077E for load failures and BPCUI0078I for success.
	 */
	public static final String BPCUI0079E = "BPCUI0079E";
	/**
	 * BPCUI0089W reports the related case in which the intervals obtained are not a valid set.
	 */
	public static final String BPCUI0084W = "BPCUI0084W";
	/**
	 * The keys BPCUI0085E to BPCUI0088E each take the hypervisor or server name as {0}, and differ
	 * only in the cause they report: credentials, certificate or firewall, version, and address or
	 * reachability.
	 */
	public static final String BPCUI0085E = "BPCUI0085E";
	public static final String BPCUI0086E = "BPCUI0086E";
	public static final String BPCUI0087E = "BPCUI0087E";
	public static final String BPCUI0088E = "BPCUI0088E";
	public static final String BPCUI0089W = "BPCUI0089W";
	/**
	 * BPCUI0090I reports that every alert was removed; a partial result uses BPCUI0091W instead.
	 */
	public static final String BPCUI0090I = "BPCUI0090I";
	/**
	 * {0} is the number not removed and {1} the total: 2 and 10 give "2 of 10 alerts were not
	 * removed."
	 */
	public static final String BPCUI0091W = "BPCUI0091W";
	/**
	 * {0} names the resource that has no data path.
	 */
	public static final String BPCUI0093I = "BPCUI0093I";
	/**
	 * BPCUI0094E, BPCUI0097E and BPCUI0098E separate an internal failure, an invalid request
	 * context and a missing permission.
	 */
	public static final String BPCUI0094E = "BPCUI0094E";
	public static final String BPCUI0097E = "BPCUI0097E";
	public static final String BPCUI0098E = "BPCUI0098E";
	public static final String BPCUI0099E = "BPCUI0099E";
	/**
	 * The plural form, with a count as {0}; BPCUI0101I is the singular form without a count. A
	 * caller choosing by count uses BPCUI0101I for 1 and this key for 4, giving "4 alerts were
	 * marked as acknowledged."
	 */
	public static final String BPCUI0100I = "BPCUI0100I";
	public static final String BPCUI0101I = "BPCUI0101I";
	public static final String BPCUI0102E = "BPCUI0102E";
	/**
	 * Plural counterpart of BPCUI0105I, formatted the same way as BPCUI0100I.
	 */
	public static final String BPCUI0104I = "BPCUI0104I";
	public static final String BPCUI0105I = "BPCUI0105I";
	/**
	 * Reports that every informational alert was acknowledged; BPCUI0110W is the partial case.
	 */
	public static final String BPCUI0108I = "BPCUI0108I";
	public static final String BPCUI0110W = "BPCUI0110W";
	public static final String BPCUI0111I = "BPCUI0111I";
	/**
	 * Plural form with a count as {0}; BPCUI0113I is the singular form, and BPCUI0114I covers
	 * removing all acknowledged alerts.
	 */
	public static final String BPCUI0112I = "BPCUI0112I";
	public static final String BPCUI0113I = "BPCUI0113I";
	public static final String BPCUI0114I = "BPCUI0114I";
	/**
	 * Partial-failure counterpart of BPCUI0114I.
	 */
	public static final String BPCUI0116W = "BPCUI0116W";
	public static final String BPCUI0120W = "BPCUI0120W";
	/**
	 * The text names the product server generically, unlike the Data server and Device server
	 * texts elsewhere.
	 */
	public static final String BPCUI0121E = "BPCUI0121E";
	public static final String BPCUI0122E = "BPCUI0122E";
	public static final String BPCUI0123E = "BPCUI0123E";
	public static final String BPCUI0124E = "BPCUI0124E";
	public static final String BPCUI0125E = "BPCUI0125E";
	public static final String BPCUI0126E = "BPCUI0126E";
	/**
	 * Texts without placeholders such as this one can be shown as they are, since they contain no
	 * doubled apostrophes that would need MessageFormat to collapse.
	 */
	public static final String BPCUI0127E = "BPCUI0127E";
	public static final String BPCUI0128E = "BPCUI0128E";
	public static final String BPCUI0129I = "BPCUI0129I";
	/**
	 * BPCUI0130E and BPCUI0131E cover the case where every target alert was deleted; BPCUI0134E
	 * and BPCUI0135E are the single-alert forms.
	 */
	public static final String BPCUI0130E = "BPCUI0130E";
	public static final String BPCUI0131E = "BPCUI0131E";
	/**
	 * {0} counts the alerts that were acknowledged and {1} those skipped as deleted: 8 and 2 give
	 * "8 alerts were marked as acknowledged. 2 alerts cannot be marked as acknowledged because
	 * they were deleted."
	 */
	public static final String BPCUI0132W = "BPCUI0132W";
	/**
	 * Mirrors BPCUI0132W for unacknowledging, with the same argument order.
	 */
	public static final String BPCUI0133W = "BPCUI0133W";
	public static final String BPCUI0134E = "BPCUI0134E";
	public static final String BPCUI0135E = "BPCUI0135E";
	/**
	 * {0} is the device type for which removal is refused.
	 */
	public static final String BPCUI0136E = "BPCUI0136E";
	/**
	 * {0} lists the invalid characters and {1} is the whole input, and the text ends with a
	 * trailing space. Input "a<b" with bad character "<" puts "<" first and "a<b" after "Input
	 * text:".
	 */
	public static final String BPCUI0137E = "BPCUI0137E";
    public static final String BPCUI0141E = "BPCUI0141E";
    /**
     * Same layout as BPCUI0141E, with {0} as the rejected WWPN.
     */
    public static final String BPCUI0143E = "BPCUI0143E";
    public static final String BPCUI0144E = "BPCUI0144E";
    /**
     * Takes the file name only; BPCUI0146E adds the failing line as {1}.
     */
    public static final String BPCUI0145E = "BPCUI0145E";
    public static final String BPCUI0146E = "BPCUI0146E";
    /**
     * {0} is the deleted server; BPCUI0149I uses {0} the same way for port changes.
     */
    public static final String BPCUI0148I = "BPCUI0148I";
    public static final String BPCUI0149I = "BPCUI0149I";
    /**
     * Singular form; BPCUI0466I and BPCUI0467W report on several servers.
     */
    public static final String BPCUI0150I = "BPCUI0150I";
    public static final String BPCUI0151E = "BPCUI0151E";
    /**
     * Ends with a colon and has no placeholder for the detected resources, so the list is not part
     * of this formatted text.
     */
    public static final String BPCUI0152I = "BPCUI0152I";
    /**
     * BPCUI0155W to BPCUI0159W are reasons volume provisioning is blocked or changed for the
     * selected servers and virtual machines.
     */
    public static final String BPCUI0155W = "BPCUI0155W";
    public static final String BPCUI0156W = "BPCUI0156W";
    public static final String BPCUI0157W = "BPCUI0157W";
    public static final String BPCUI0158I = "BPCUI0158I";
    public static final String BPCUI0159W = "BPCUI0159W";
    /**
     * Same four-argument layout as BPCUI0144E, with {0} as the duplicated port WWPN.
     */
    public static final String BPCUI0160E = "BPCUI0160E";
    /**
     * {0} is the file name; compare BPCUI0173E, which covers a missing or empty file.
     */
    public static final String BPCUI0162W = "BPCUI0162W";
    /**
     * {0} is the subsystem and {1} the capacity pools as one argument. MessageFormat turns an
     * argument that is not a String, Number or Date into text with toString, so a List would print
     * in its bracketed form. The text ends with a trailing space.
     */
    public static final String BPCUI0166W = "BPCUI0166W";
    /**
     * Single-argument counterpart of BPCUI0166W for a subsystem in no capacity pool.
     */
    public static final String BPCUI0167W = "BPCUI0167W";
    /**
     * Same two-argument layout as BPCUI0166W, with {0} as the server.
     */
    public static final String BPCUI0168W = "BPCUI0168W";
    public static final String BPCUI0169W = "BPCUI0169W";
    /**
     * Same layout again, with {0} as a generic storage entity.
     */
    public static final String BPCUI0170W = "BPCUI0170W";
    public static final String BPCUI0171W = "BPCUI0171W";
    public static final String BPCUI0172E = "BPCUI0172E";
    /**
     * Same text as BPCUI0438E; the two rows are kept separately.
     */
    public static final String BPCUI0173E = "BPCUI0173E";
    public static final String BPCUI0174E = "BPCUI0174E";
    public static final String BPCUI0175E = "BPCUI0175E";
    public static final String BPCUI0176E = "BPCUI0176E";
    /**
     * Range layout like BPCUI0034E: {0} lower bound, {1} upper bound.
     */
    public static final String BPCUI0177E = "BPCUI0177E";
    /**
     * BPCUI0178E is the duplicate check for service classes; BPCUI0305E is the duplicate check for
     * capacity pools.
     */
    public static final String BPCUI0178E = "BPCUI0178E";
    public static final String BPCUI0179I = "BPCUI0179I";
    public static final String BPCUI0180I = "BPCUI0180I";
    /**
     * {0} is the kind the user selected and {1} the kind detected: ("switch", "fabric") gives "You
     * selected to add a switch resource, but a fabric resource was detected and will be added."
     */
    public static final String BPCUI0181I = "BPCUI0181I";
    /**
     * Counterpart of BPCUI0152I for the case with no new resources, so it ends in a full sentence,
     * not a colon.
     */
    public static final String BPCUI0182I = "BPCUI0182I";
    /**
     * {0} is the character limit; an Integer 1000 would print as "1,000".
     */
    public static final String BPCUI0183E = "BPCUI0183E";
    /**
     * {0} is the host name whose address lookup failed.
     */
    public static final String BPCUI0185W = "BPCUI0185W";
    public static final String BPCUI0191E = "BPCUI0191E";
    public static final String BPCUI0192E = "BPCUI0192E";
    /**
     * BPCUI0193E to BPCUI0201E report SMI-S provider connection outcomes; BPCUI0541E to BPCUI0544E
     * carry matching texts for an SMI agent.
     */
    public static final String BPCUI0193E = "BPCUI0193E";
    public static final String BPCUI0194E = "BPCUI0194E";
    public static final String BPCUI0195E = "BPCUI0195E";
    public static final String BPCUI0196E = "BPCUI0196E";
    public static final String BPCUI0197E = "BPCUI0197E";
    public static final String BPCUI0198E = "BPCUI0198E";
    /**
     * The pattern's ''http'' and ''https'' print as 'http' and 'https' after formatting.
     */
    public static final String BPCUI0199E = "BPCUI0199E";
    public static final String BPCUI0201E = "BPCUI0201E";
    /**
     * The shortest text in the table, used as a plain success word.
     */
    public static final String BPCUI0202I = "BPCUI0202I";
    public static final String BPCUI0203E = "BPCUI0203E";
    /**
     * {0} removed and {1} selected: 3 and 5 give "3 of 5 of the selected resources were removed."
     */
    public static final String BPCUI0204W = "BPCUI0204W";
    /**
     * {0} counts removed resources; the singular form of this warning is BPCUI0306W.
     */
    public static final String BPCUI0205W = "BPCUI0205W";
    public static final String BPCUI0209E = "BPCUI0209E";
    /**
     * {0} is the device that supports performance monitoring.
     */
    public static final String BPCUI0210I = "BPCUI0210I";
    public static final String BPCUI0211E = "BPCUI0211E";
    /**
     * BPCUI0212E to BPCUI0219E report SSH key and connection failures; several take the subsystem
     * as {0}.
     */
    public static final String BPCUI0212E = "BPCUI0212E";
    public static final String BPCUI0213E = "BPCUI0213E";
    public static final String BPCUI0214E = "BPCUI0214E";
    public static final String BPCUI0215E = "BPCUI0215E";
    public static final String BPCUI0216E = "BPCUI0216E";
    public static final String BPCUI0217E = "BPCUI0217E";
    /**
     * {0} names the subsystem at the end of the second sentence.
     */
    public static final String BPCUI0218E = "BPCUI0218E";
    public static final String BPCUI0219E = "BPCUI0219E";
    public static final String BPCUI0220E = "BPCUI0220E";
    public static final String BPCUI0221E = "BPCUI0221E";
    public static final String BPCUI0222E = "BPCUI0222E";
    public static final String BPCUI0223E = "BPCUI0223E";
    /**
     * The text carries HTML anchor markup and no placeholder; the markup shows as a link only
     * where the UI renders the text as HTML.
     */
    public static final String BPCUI0224E = "BPCUI0224E";
    /**
     * {0} is the target of the discovery that is running long.
     */
    public static final String BPCUI0226I = "BPCUI0226I";
    public static final String BPCUI0227E = "BPCUI0227E";
    /**
     * Singular form with the target as {0}; the plural BPCUI0231I moves the target to {1} and puts
     * the count in {0}, so a caller switching between them must change the argument order. (5,
     * "Pool A") gives "5 resources were added to Pool A."
     */
    public static final String BPCUI0229I = "BPCUI0229I";
    public static final String BPCUI0231I = "BPCUI0231I";
    /**
     * BPCUI0233E to BPCUI0235E tell apart a host name clash, an address clash, and both.
     */
    public static final String BPCUI0233E = "BPCUI0233E";
    public static final String BPCUI0234E = "BPCUI0234E";
    public static final String BPCUI0235E = "BPCUI0235E";
    /**
     * BPCUI0236E to BPCUI0239I cover disabling agents: total failure, some errors, warnings with a
     * count, and success.
     */
    public static final String BPCUI0236E = "BPCUI0236E";
    public static final String BPCUI0237E = "BPCUI0237E";
    public static final String BPCUI0238W = "BPCUI0238W";
    /**
     * {0} appears twice, so one argument fills both places: 3 gives "3 of the 3 selected agents
     * were disabled."
     */
    public static final String BPCUI0239I = "BPCUI0239I";
    /**
     * BPCUI0240E to BPCUI0243I mirror the disable set for enabling.
     */
    public static final String BPCUI0240E = "BPCUI0240E";
    public static final String BPCUI0241E = "BPCUI0241E";
    public static final String BPCUI0242W = "BPCUI0242W";
    /**
     * Uses {0} twice in the same way as BPCUI0239I.
     */
    public static final String BPCUI0243I = "BPCUI0243I";
    /**
     * Singular form; BPCUI0245I takes the agent count as {0}.
     */
    public static final String BPCUI0244I = "BPCUI0244I";
    public static final String BPCUI0245I = "BPCUI0245I";	
    public static final String BPCUI0246E = "BPCUI0246E";
    public static final String BPCUI0247E = "BPCUI0247E";
    /**
     * Same text as BPCUI0009E.
     */
    public static final String BPCUI0248E = "BPCUI0248E";
    public static final String BPCUI0249E = "BPCUI0249E";
    public static final String BPCUI0250E = "BPCUI0250E";
    /**
     * Same text as BPCUI0056E; the declaration's row has no space after the opening brace.
     */
    public static final String BPCUI0251E = "BPCUI0251E";
    /**
     * Same text as BPCUI0054E.
     */
    public static final String BPCUI0252E = "BPCUI0252E";
    public static final String BPCUI0253E = "BPCUI0253E";
    public static final String BPCUI0254E = "BPCUI0254E";
    /**
     * BPCUI0255W, BPCUI0256W and BPCUI0257W have the same text, so a reader of the output can't
     * tell them apart; only the key differs.
     */
    public static final String BPCUI0255W = "BPCUI0255W";
    public static final String BPCUI0256W = "BPCUI0256W";
    public static final String BPCUI0257W = "BPCUI0257W";
    /**
     * A variant of the capacity-pool move prompt naming a storage system's internal resources.
     */
    public static final String BPCUI0258W = "BPCUI0258W";
    public static final String BPCUI0259W = "BPCUI0259W";
    public static final String BPCUI0260E = "BPCUI0260E";
    public static final String BPCUI0261E = "BPCUI0261E";
    public static final String BPCUI0262E = "BPCUI0262E";
    public static final String BPCUI0263E = "BPCUI0263E";
    public static final String BPCUI0264E = "BPCUI0264E";
    /**
     * {0} counts the agents with warnings; BPCUI0266I takes the count of scheduled agents in {0}.
     */
    public static final String BPCUI0265W = "BPCUI0265W";
    public static final String BPCUI0266I = "BPCUI0266I";
    /**
     * {0} names the agent whose upgrade was scheduled.
     */
    public static final String BPCUI0267I = "BPCUI0267I";
    /**
     * Ends with a colon, with no placeholder for the volumes or shares.
     */
    public static final String BPCUI0268W = "BPCUI0268W";
    /**
     * {0} is the service class; the list of volumes is not part of this text. BPCUI0270W is the
     * same text for shares.
     */
    public static final String BPCUI0269W = "BPCUI0269W";
    public static final String BPCUI0270W = "BPCUI0270W";
    /**
     * {0} is the service class about to be deleted; BPCUI0272W is the shares form.
     */
    public static final String BPCUI0271W = "BPCUI0271W";
    public static final String BPCUI0272W = "BPCUI0272W";
    public static final String BPCUI0273E = "BPCUI0273E";
    /**
     * {0} is the resource whose connection test passed; BPCUI0392I is the data-source form.
     */
    public static final String BPCUI0274I = "BPCUI0274I";
    /**
     * BPCUI0276I to BPCUI0278I are the single-item forms of the agent disable, enable and
     * credential messages, each naming the item as {0}.
     */
    public static final String BPCUI0276I = "BPCUI0276I";
    public static final String BPCUI0277I = "BPCUI0277I";
    public static final String BPCUI0278I = "BPCUI0278I";
    /**
     * {0} is the device without a job; the text asks for a job to be created first.
     */
    public static final String BPCUI0279I = "BPCUI0279I";
    /**
     * {0} names the data source; BPCUI0284I uses the same layout for fabrics.
     */
    public static final String BPCUI0280I = "BPCUI0280I";
    public static final String BPCUI0282I = "BPCUI0282I";
    public static final String BPCUI0284I = "BPCUI0284I";
    public static final String BPCUI0286I = "BPCUI0286I";
    /**
     * BPCUI0289W and BPCUI0291W have the same text; BPCUI0290W adds file systems.
     */
    public static final String BPCUI0289W = "BPCUI0289W";
    public static final String BPCUI0290W = "BPCUI0290W";
    public static final String BPCUI0291W = "BPCUI0291W";
    /**
     * {0} is the unreachable host name or address.
     */
    public static final String BPCUI0292E = "BPCUI0292E";
    /**
     * BPCUI0293I to BPCUI0295I report probe and monitor starts and stops, with the resource as
     * {0}.
     */
    public static final String BPCUI0293I = "BPCUI0293I";
    public static final String BPCUI0294I = "BPCUI0294I";
    public static final String BPCUI0295I = "BPCUI0295I";
    /**
     * One of four forms chosen by whether one or several resources were added and one or several
     * were missing. This form, one added and one missing, takes just the target as {0}.
     */
    public static final String BPCUI0297W = "BPCUI0297W";
    /**
     * Several added, one missing: {0} added count, {1} target.
     */
    public static final String BPCUI0298W = "BPCUI0298W";
    /**
     * One added, several missing: {0} target, {1} missing count, so the target moves to index 0 in
     * this form.
     */
    public static final String BPCUI0299W = "BPCUI0299W";
    /**
     * Several added, several missing: {0} added, {1} target, {2} missing. (3, "Tier1", 2) gives "3
     * resources were added to Tier1. 2 resources could not be added because they could not be
     * found."
     */
    public static final String BPCUI0300W = "BPCUI0300W";
	   
    /**
     * {0} is the role that could not be assigned.
     */
    public static final String BPCUI0301E = "BPCUI0301E";
	public static final String BPCUI0302E = "BPCUI0302E";
	public static final String BPCUI0303E = "BPCUI0303E";
	/**
	 * {0} follows "of the", so the argument is a noun phrase naming the kind of object whose
	 * properties failed to save.
	 */
	public static final String BPCUI0304W = "BPCUI0304W";
    public static final String BPCUI0305E = "BPCUI0305E";
    public static final String BPCUI0306W = "BPCUI0306W";
    /**
     * BPCUI0307E has no placeholder; the schedule-specific failures BPCUI0332E to BPCUI0334E take
     * the schedule as {0}.
     */
    public static final String BPCUI0307E = "BPCUI0307E";
    /**
     * BPCUI0308I points to the add storage system action; BPCUI0601I is the matching text for
     * switches and fabrics.
     */
    public static final String BPCUI0308I = "BPCUI0308I";
    /**
     * BPCUI0309I, BPCUI0310I and BPCUI0311I cover a probe schedule only, a monitor schedule only,
     * and both; each names the resource as {0}.
     */
    public static final String BPCUI0309I = "BPCUI0309I";
    public static final String BPCUI0310I = "BPCUI0310I";
    public static final String BPCUI0311I = "BPCUI0311I";
    /**
     * SNMP form of the discovery-running-long notice, without a placeholder.
     */
    public static final String BPCUI0312I = "BPCUI0312I";
    /**
     * {0} names the server being upgraded.
     */
    public static final String BPCUI0313I = "BPCUI0313I";
    /**
     * BPCUI0314E and BPCUI0315E separate a retrieval failure from an invalid search string;
     * BPCUI0325E and BPCUI0326E do the same for users.
     */
    public static final String BPCUI0314E = "BPCUI0314E";
    public static final String BPCUI0315E = "BPCUI0315E";
    public static final String BPCUI0316W = "BPCUI0316W";
    /**
     * BPCUI0317E and BPCUI0318E both block a change that would leave no Administrator user.
     */
    public static final String BPCUI0317E = "BPCUI0317E";
    public static final String BPCUI0318E = "BPCUI0318E";
    /**
     * BPCUI0319I to BPCUI0324E report task start, pause, pause failure, resume and resume failure,
     * each with the resource as {0}.
     */
    public static final String BPCUI0319I = "BPCUI0319I";
    /**
     * Extends BPCUI0311I with a second sentence about a monitor that follows the probe.
     */
    public static final String BPCUI0320I = "BPCUI0320I";
    public static final String BPCUI0321I = "BPCUI0321I";
    public static final String BPCUI0322E = "BPCUI0322E";
    public static final String BPCUI0323I = "BPCUI0323I";
    public static final String BPCUI0324E = "BPCUI0324E";
    public static final String BPCUI0325E = "BPCUI0325E";
    public static final String BPCUI0326E = "BPCUI0326E";
    public static final String BPCUI0327E = "BPCUI0327E";
    /**
     * BPCUI0328I, BPCUI0329I, BPCUI0340I and the rename errors BPCUI0341E and BPCUI0342E report
     * task lifecycle results without placeholders.
     */
    public static final String BPCUI0328I = "BPCUI0328I";
    public static final String BPCUI0329I = "BPCUI0329I";
    /**
     * {0} is the user who was denied access.
     */
    public static final String BPCUI0330E = "BPCUI0330E";
    /**
     * Cancel counterpart of BPCUI0319I, with the resource as {0}.
     */
    public static final String BPCUI0331I = "BPCUI0331I";
    /**
     * {0} is the schedule; BPCUI0333E and BPCUI0334E split the pause and resume cases.
     */
    public static final String BPCUI0332E = "BPCUI0332E";
    public static final String BPCUI0333E = "BPCUI0333E";
    public static final String BPCUI0334E = "BPCUI0334E";
    /**
     * No placeholder; the text names both converting and moving volumes.
     */
    public static final String BPCUI0335E = "BPCUI0335E";
    public static final String BPCUI0336I = "BPCUI0336I";
    /**
     * BPCUI0338E and BPCUI0339E report REST authorization outcomes without placeholders.
     */
    public static final String BPCUI0338E = "BPCUI0338E";
    public static final String BPCUI0339E = "BPCUI0339E";
    public static final String BPCUI0340I = "BPCUI0340I";
    public static final String BPCUI0341E = "BPCUI0341E";
    public static final String BPCUI0342E = "BPCUI0342E";
    /**
     * The text itself begins with the key string, followed by the message, so the formatted result
     * carries the key inside the text; {0} is the resource.
     */
    public static final String BPCUI0343I = "BPCUI0343I";
    /**
     * {0} is the capacity pool and {1} the service classes as one argument, formatted with
     * toString if it is not a String.
     */
    public static final String BPCUI0344W = "BPCUI0344W";
    /**
     * BPCUI0348W to BPCUI0352W and BPCUI0367W to BPCUI0369W give further reasons volume
     * provisioning is blocked.
     */
    public static final String BPCUI0348W = "BPCUI0348W";
    public static final String BPCUI0349W = "BPCUI0349W";
    public static final String BPCUI0350W = "BPCUI0350W";
    public static final String BPCUI0351W = "BPCUI0351W";
    public static final String BPCUI0352W = "BPCUI0352W";
    /**
     * BPCUI0355W to BPCUI0358W pair block volumes with file shares, one for a missing service
     * class and one for missing permission.
     */
    public static final String BPCUI0355W = "BPCUI0355W";
    public static final String BPCUI0356W = "BPCUI0356W";
    public static final String BPCUI0357W = "BPCUI0357W";
    public static final String BPCUI0358W = "BPCUI0358W";
    /**
     * Server-credential results: BPCUI0359E none updated, BPCUI0360W some, BPCUI0361W and
     * BPCUI0362W success with warnings.
     */
    public static final String BPCUI0359E = "BPCUI0359E";
    /**
     * {0} updated and {1} selected: 2 and 4 give "The credentials for 2 of 4 of the selected
     * servers were updated."
     */
    public static final String BPCUI0360W = "BPCUI0360W";
    public static final String BPCUI0361W = "BPCUI0361W";
    /**
     * Plural form with the count as {0}; BPCUI0361W is the singular form without a placeholder.
     */
    public static final String BPCUI0362W = "BPCUI0362W";
    /**
     * {0} names the SNMP data source that could not be reached.
     */
    public static final String BPCUI0363E = "BPCUI0363E";
    /**
     * {0} names the resource whose monitor schedule changed.
     */
    public static final String BPCUI0364I = "BPCUI0364I";
    /**
     * {0} is the server that does not support the action.
     */
    public static final String BPCUI0366W = "BPCUI0366W";
    public static final String BPCUI0367W = "BPCUI0367W";
    public static final String BPCUI0368W = "BPCUI0368W";
    public static final String BPCUI0369W = "BPCUI0369W";
    /**
     * {0} is the display name and {1} the resource that already holds it.
     */
    public static final String BPCUI0370E = "BPCUI0370E";
    public static final String BPCUI0372I = "BPCUI0372I";
    public static final String BPCUI0373I = "BPCUI0373I";
	/**
	 * {0} is the resource whose schedule is not enabled.
	 */
	public static final String BPCUI0374E = "BPCUI0374E";
	public static final String BPCUI0375E = "BPCUI0375E";
	/**
	 * BPCUI0376E to BPCUI0380E and BPCUI0385E all take a lower bound as {0} and an upper bound as
	 * {1}, formatted like BPCUI0034E.
	 */
	public static final String BPCUI0376E = "BPCUI0376E";
	public static final String BPCUI0377E = "BPCUI0377E";
	public static final String BPCUI0378E = "BPCUI0378E";
	public static final String BPCUI0379E = "BPCUI0379E";
	public static final String BPCUI0380E = "BPCUI0380E";
	/**
	 * BPCUI0381E, BPCUI0383E and BPCUI0384E report failures to update or read retention settings,
	 * without placeholders.
	 */
	public static final String BPCUI0381E = "BPCUI0381E";
	/**
	 * {0} is the resource; BPCUI0343I covers the narrower case of a resource that was not probed.
	 */
	public static final String BPCUI0382E = "BPCUI0382E";
	public static final String BPCUI0383E = "BPCUI0383E";
	public static final String BPCUI0384E = "BPCUI0384E";
	public static final String BPCUI0385E = "BPCUI0385E";
	/**
	 * {0} is the resource that already has a job running.
	 */
	public static final String BPCUI0386E = "BPCUI0386E";
	/**
	 * The CONTENTS text is joined from two literals with +; since both are constants, the compiler
	 * joins them into one string. The trailing space on the first piece is what separates the two
	 * sentences.
	 */
	public static final String BPCUI0387I = "BPCUI0387I";
	/**
	 * Joined from three literals; the leading space of the second piece keeps "provided." and "If"
	 * apart, so dropping it would run the sentences together. {0} is the resource.
	 */
	public static final String BPCUI0388E = "BPCUI0388E";
	/**
	 * Built the same way as BPCUI0388E but without a placeholder.
	 */
	public static final String BPCUI0389E = "BPCUI0389E";
	public static final String BPCUI0390I = "BPCUI0390I";
	/**
	 * {0} is the data source. BPCUI0392I is the plain success form, BPCUI0526I drops the health
	 * sentence, and BPCUI0603E is the failure form.
	 */
	public static final String BPCUI0391I = "BPCUI0391I";
	public static final String BPCUI0392I = "BPCUI0392I";
	/**
	 * BPCUI0393E to BPCUI0396E each take the user or server name as {0} and report why the client
	 * extension cannot be deployed.
	 */
	public static final String BPCUI0393E = "BPCUI0393E";
	public static final String BPCUI0394E = "BPCUI0394E";
	public static final String BPCUI0395E = "BPCUI0395E";
	public static final String BPCUI0396E = "BPCUI0396E";
	/**
	 * BPCUI0397E names the server's credentials; BPCUI0398E is the generic form.
	 */
	public static final String BPCUI0397E = "BPCUI0397E";
	public static final String BPCUI0398E = "BPCUI0398E";
	public static final String BPCUI0399I = "BPCUI0399I";
	/**
	 * BPCUI0400E, BPCUI0402E and BPCUI0405E name the Data server; BPCUI0471E, BPCUI0472E and
	 * BPCUI0474E are the Alert server forms.
	 */
	public static final String BPCUI0400E = "BPCUI0400E";
	public static final String BPCUI0402E = "BPCUI0402E";
	public static final String BPCUI0403E = "BPCUI0403E";
	/**
	 * The \n in the literal is a newline character, so shown as plain text the message breaks
	 * after "restored."; {0} is the original file and {1} the backup location.
	 */
	public static final String BPCUI0404E = "BPCUI0404E";
	public static final String BPCUI0405E = "BPCUI0405E";
	/**
	 * {0} takes the start script's own error output, followed by a trailing space; BPCUI0407E and
	 * BPCUI0408E take the script path as {0}.
	 */
	public static final String BPCUI0406E = "BPCUI0406E";
	public static final String BPCUI0407E = "BPCUI0407E";
	public static final String BPCUI0408E = "BPCUI0408E";
	/**
	 * BPCUI0409W, BPCUI0411W and BPCUI0414W are the slow-start and slow-stop warnings, with no
	 * placeholders.
	 */
	public static final String BPCUI0409W = "BPCUI0409W";
	/**
	 * Stop counterpart of BPCUI0406E; BPCUI0412E and BPCUI0413E take the stop script path as {0}.
	 */
	public static final String BPCUI0410E = "BPCUI0410E";
	public static final String BPCUI0411W = "BPCUI0411W";
	public static final String BPCUI0412E = "BPCUI0412E";
	public static final String BPCUI0413E = "BPCUI0413E";
	public static final String BPCUI0414W = "BPCUI0414W";
	/**
	 * {0} is the service that failed to start.
	 */
	public static final String BPCUI0415E = "BPCUI0415E";
	public static final String BPCUI0416I = "BPCUI0416I";
	public static final String BPCUI0417I = "BPCUI0417I";
	public static final String BPCUI0418E = "BPCUI0418E";
	/**
	 * {0} is the tracing configuration file involved in the backup or change.
	 */
	public static final String BPCUI0420E = "BPCUI0420E";
	/**
	 * BPCUI0421E to BPCUI0423E are log-collection errors; the latter two take the script path as
	 * {0}.
	 */
	public static final String BPCUI0421E = "BPCUI0421E";
	public static final String BPCUI0422E = "BPCUI0422E";
	public static final String BPCUI0423E = "BPCUI0423E";
    /**
     * {0} is the capacity pool and {1} the service class. The text ends with a colon and has no
     * placeholder for the reason.
     */
    public static final String BPCUI0424E = "BPCUI0424E";
    /**
     * {0} is the task that is already running.
     */
    public static final String BPCUI0425W = "BPCUI0425W";
    /**
     * Single-argument counterpart of BPCUI0424E, with the service class as {0}.
     */
    public static final String BPCUI0426E = "BPCUI0426E";
    /**
     * BPCUI0427W and BPCUI0428I report the outcome of a group action over tasks.
     */
    public static final String BPCUI0427W = "BPCUI0427W";
    public static final String BPCUI0428I = "BPCUI0428I";
    public static final String BPCUI0429E = "BPCUI0429E";
    public static final String BPCUI0430I = "BPCUI0430I";
    public static final String BPCUI0431E = "BPCUI0431E";
    public static final String BPCUI0432E = "BPCUI0432E";
    /**
     * Same three-argument parse layout as BPCUI0141E, with {0} as the OS type.
     */
    public static final String BPCUI0433E = "BPCUI0433E";
    /**
     * {0} is the data source that was not found.
     */
    public static final String BPCUI0434E = "BPCUI0434E";
    /**
     * Here the line number is {0} and the file {1}, one index lower than in BPCUI0141E, because no
     * offending value comes first.
     */
    public static final String BPCUI0435E = "BPCUI0435E";
    public static final String BPCUI0436E = "BPCUI0436E";
    public static final String BPCUI0437E = "BPCUI0437E";
    /**
     * Same text as BPCUI0173E.
     */
    public static final String BPCUI0438E = "BPCUI0438E";
    /**
     * {0} is the file that failed to upload.
     */
    public static final String BPCUI0439E = "BPCUI0439E";
    /**
     * Four arguments: {0} text, {1} line, {2} file, {3} invalid characters; the text ends with a
     * trailing space.
     */
    public static final String BPCUI0440E = "BPCUI0440E";
	/**
	 * BPCUI0436E, BPCUI0437E, BPCUI0441E and BPCUI0442E pair display and save failures for
	 * notification settings and alert definitions.
	 */
	public static final String BPCUI0441E = "BPCUI0441E";
    public static final String BPCUI0442E = "BPCUI0442E";
    /**
     * BPCUI0443E and BPCUI0444E ask for a managed server; BPCUI0447E and BPCUI0448E ask for a
     * managed storage subsystem.
     */
    public static final String BPCUI0443E = "BPCUI0443E";
    public static final String BPCUI0444E = "BPCUI0444E";
    public static final String BPCUI0445W = "BPCUI0445W";
    /**
     * The text has a space before the closing brace in its row; this does not change the text.
     */
    public static final String BPCUI0446E = "BPCUI0446E";
    public static final String BPCUI0447E = "BPCUI0447E";
    public static final String BPCUI0448E = "BPCUI0448E";
    public static final String BPCUI0449E = "BPCUI0449E";
    /**
     * {0} is the list of applications as one argument; BPCUI0453E does the same for departments.
     */
    public static final String BPCUI0451E = "BPCUI0451E";
	/**
	 * {0} opens the sentence and names the resource that does not support data collection.
	 */
	public static final String BPCUI0452E = "BPCUI0452E";
	public static final String BPCUI0453E = "BPCUI0453E";
	public static final String BPCUI0455I = "BPCUI0455I";
	public static final String BPCUI0456E = "BPCUI0456E";
	/**
	 * {0} lists the applications and {1} their subcomponents, each passed as one argument.
	 */
	public static final String BPCUI0457W = "BPCUI0457W";
	/**
	 * Same two-argument layout as BPCUI0457W, for departments.
	 */
	public static final String BPCUI0458W = "BPCUI0458W";	
	/**
	 * BPCUI0459W and BPCUI0460W are the placeholder-free forms for removing items from an
	 * application or a department.
	 */
	public static final String BPCUI0459W = "BPCUI0459W";
	public static final String BPCUI0460W = "BPCUI0460W";
    public static final String BPCUI0461W = "BPCUI0461W";
    /**
     * BPCUI0462E to BPCUI0465E share the cause, a data collector that does not respond, and differ
     * in the action named.
     */
    public static final String BPCUI0462E = "BPCUI0462E";
    public static final String BPCUI0463E = "BPCUI0463E";
    public static final String BPCUI0464E = "BPCUI0464E";
    public static final String BPCUI0465E = "BPCUI0465E";
    public static final String BPCUI0466I = "BPCUI0466I";
    /**
     * {0} created and {1} requested: 3 and 5 give "3 of 5 servers were created."
     */
    public static final String BPCUI0467W = "BPCUI0467W";
    public static final String BPCUI0468E = "BPCUI0468E";
    /**
     * {0} is the resource with no schedule job.
     */
    public static final String BPCUI0469E = "BPCUI0469E";
    /**
     * {0} file, {1} size, {2} maximum. A Double size of 2.34567 prints as "2.346" because
     * MessageFormat's default number format keeps at most three fraction digits.
     */
    public static final String BPCUI0470E = "BPCUI0470E";
    public static final String BPCUI0471E = "BPCUI0471E";
    public static final String BPCUI0472E = "BPCUI0472E";
    public static final String BPCUI0474E = "BPCUI0474E";
    /**
     * BPCUI0475I and BPCUI0476I are the two outcomes of changing whether volumes are in the
     * reclamation analysis.
     */
    public static final String BPCUI0475I = "BPCUI0475I";
    public static final String BPCUI0476I = "BPCUI0476I";
    public static final String BPCUI0477E = "BPCUI0477E"; 
    /**
     * No placeholder, so the text does not show the scheduled time.
     */
    public static final String BPCUI0478E = "BPCUI0478E";
    public static final String BPCUI0479E = "BPCUI0479E";
    public static final String BPCUI0480E = "BPCUI0480E";
    /**
     * A W key for a removal that changed nothing, next to BPCUI0482E, the E key for an update that
     * changed nothing.
     */
    public static final String BPCUI0481W = "BPCUI0481W";
    public static final String BPCUI0482E = "BPCUI0482E";
    public static final String BPCUI0483E = "BPCUI0483E";
    /**
     * {0} is the device whose connection was updated.
     */
    public static final String BPCUI0484I = "BPCUI0484I";
    public static final String BPCUI0485E = "BPCUI0485E";
    public static final String BPCUI0486E = "BPCUI0486E";
    /**
     * Phrased as a question; BPCUI0488I and BPCUI0489W report the outcomes of updating all
     * devices.
     */
    public static final String BPCUI0487I = "BPCUI0487I";
    public static final String BPCUI0488I = "BPCUI0488I";
    public static final String BPCUI0489W = "BPCUI0489W";
    /**
     * {0} is the server that was removed; BPCUI0491E is the not-found form.
     */
    public static final String BPCUI0490I = "BPCUI0490I";
    public static final String BPCUI0491E = "BPCUI0491E";
    public static final String BPCUI0492E = "BPCUI0492E";
    /**
     * {0} is the server and {1} the number of hypervisors removed.
     */
    public static final String BPCUI0493I = "BPCUI0493I";
    /**
     * {0} counts the servers and {1} the hypervisors: 2 and 6 give "The 2 selected vCenter Servers
     * and all 6 hypervisors monitored by them were successfully removed."
     */
    public static final String BPCUI0494I = "BPCUI0494I";
    /**
     * Four counts: {0} servers removed, {1} servers selected, {2} hypervisors removed, {3}
     * hypervisors in all. (2, 3, 5, 8) gives "Only 2 of 3 of the selected vCenter Servers and 5 of
     * 8 of the hypervisors monitored by them were successfully removed."
     */
    public static final String BPCUI0495W = "BPCUI0495W";
    /**
     * {0} lists the detected fabrics as one argument; BPCUI0497E uses the same argument for
     * fabrics the agent cannot monitor.
     */
    public static final String BPCUI0496I = "BPCUI0496I";
    public static final String BPCUI0497E = "BPCUI0497E";
    public static final String BPCUI0498E = "BPCUI0498E";
    /**
     * Switch counterpart of BPCUI0496I, with no placeholder for the switches.
     */
    public static final String BPCUI0499I = "BPCUI0499I";
    public static final String BPCUI0500E = "BPCUI0500E";
    public static final String BPCUI0501E = "BPCUI0501E";
    public static final String BPCUI0502E = "BPCUI0502E";
    /**
     * Switch result paired with BPCUI0499I.
     */
    public static final String BPCUI0503I = "BPCUI0503I";
    /**
     * {0} is the data source whose resource versions are unsupported.
     */
    public static final String BPCUI0504I = "BPCUI0504I";
    public static final String BPCUI0505E = "BPCUI0505E";
    public static final String BPCUI0506E = "BPCUI0506E";
    /**
     * {0} precedes the server product name in the text, so the argument is the unsupported
     * version.
     */
    public static final String BPCUI0507E = "BPCUI0507E";
    /**
     * {0} is the rollup server and {1} the port. An Integer port of 9550 prints as "9,550" in an
     * English locale, so passing it as a String keeps the plain digits.
     */
    public static final String BPCUI0508E = "BPCUI0508E";
    public static final String BPCUI0509E = "BPCUI0509E";
    /**
     * No placeholder, so the rejected dates are not shown.
     */
    public static final String BPCUI0510E = "BPCUI0510E";
    /**
     * {0} takes the alert names as one argument; BPCUI0512E uses the same layout.
     */
    public static final String BPCUI0511E = "BPCUI0511E";
    public static final String BPCUI0512E = "BPCUI0512E";
    /**
     * {0} is the rollup server that cannot reach the repository database.
     */
    public static final String BPCUI0513E = "BPCUI0513E";
    /**
     * {0} is the server given as secondary that is already the primary.
     */
    public static final String BPCUI0514E = "BPCUI0514E";
    /**
     * {0} is the minimum number of hours for the probe window.
     */
    public static final String BPCUI0515E = "BPCUI0515E";
    public static final String BPCUI0516W = "BPCUI0516W";
    /**
     * No placeholder; the user name is not shown.
     */
    public static final String BPCUI0519E = "BPCUI0519E";
    /**
     * {0} is the address that is not the management address.
     */
    public static final String BPCUI0520E = "BPCUI0520E";
    /**
     * The pattern's can''t prints as can't; BPCUI0524E and BPCUI0525E use the same escape, and
     * BPCUI0525E also has isn''t.
     */
    public static final String BPCUI0521E = "BPCUI0521E";
    public static final String BPCUI0522E = "BPCUI0522E";
    public static final String BPCUI0523E = "BPCUI0523E";
    public static final String BPCUI0524E = "BPCUI0524E";
    public static final String BPCUI0525E = "BPCUI0525E";
    public static final String BPCUI0527E = "BPCUI0527E";
    public static final String BPCUI0528E = "BPCUI0528E";
    /**
     * This row sits after BPCUI0528E in CONTENTS. Row order does not matter, because lookup goes
     * through the table ListResourceBundle builds from the pairs, keyed by string.
     */
    public static final String BPCUI0526I = "BPCUI0526I";
    /**
     * {0} is the data source that is already managed; BPCUI0530I is the form that ends with a
     * colon before newly found resources.
     */
    public static final String BPCUI0529I = "BPCUI0529I";
    public static final String BPCUI0530I = "BPCUI0530I";
    /**
     * BPCUI0531E, BPCUI0533E, BPCUI0546E, BPCUI0555E and BPCUI0607E are LDAP configuration
     * failures, without placeholders.
     */
    public static final String BPCUI0531E = "BPCUI0531E";
    public static final String BPCUI0532E = "BPCUI0532E";
    public static final String BPCUI0533E = "BPCUI0533E";
    /**
     * {0} fills the href attribute of the anchor, so the argument is the link target and not
     * display text; the label is fixed in the pattern.
     */
    public static final String BPCUI0534E = "BPCUI0534E";
    /**
     * Uses the same anchor layout as BPCUI0534E, with {0} as the href target.
     */
    public static final String BPCUI0535E = "BPCUI0535E";
    /**
     * BPCUI0536E to BPCUI0540E report support-data collection failures, each with a fixed cause
     * and no placeholder.
     */
    public static final String BPCUI0536E = "BPCUI0536E";
    public static final String BPCUI0537E = "BPCUI0537E";
    public static final String BPCUI0538E = "BPCUI0538E";
    public static final String BPCUI0539E = "BPCUI0539E";
    public static final String BPCUI0540E = "BPCUI0540E";
    /**
     * BPCUI0541E to BPCUI0545E repeat the SMI-S provider texts of BPCUI0193E, BPCUI0197E,
     * BPCUI0198E, BPCUI0201E and BPCUI0403E for an SMI agent.
     */
    public static final String BPCUI0541E = "BPCUI0541E";
    public static final String BPCUI0542E = "BPCUI0542E";
    public static final String BPCUI0543E = "BPCUI0543E";
    public static final String BPCUI0544E = "BPCUI0544E";
    public static final String BPCUI0545E = "BPCUI0545E";
    public static final String BPCUI0546E = "BPCUI0546E";
    public static final String BPCUI0547E = "BPCUI0547E";
    /**
     * BPCUI0548E is the general certificate failure; BPCUI0549E names a wrong password as the
     * cause.
     */
    public static final String BPCUI0548E = "BPCUI0548E";
    public static final String BPCUI0549E = "BPCUI0549E";
    /**
     * No placeholder; the text names the REST API service as the rejecting side.
     */
    public static final String BPCUI0550E = "BPCUI0550E";
    public static final String BPCUI0551E = "BPCUI0551E";
    /**
     * BPCUI0554E covers a failed certificate download, unlike BPCUI0551E, which rejects the chosen
     * file.
     */
    public static final String BPCUI0554E = "BPCUI0554E";
    public static final String BPCUI0555E = "BPCUI0555E";
    /**
     * BPCUI0556E and BPCUI0557E split an unexpected failure from an invalid request for support
     * tickets.
     */
    public static final String BPCUI0556E = "BPCUI0556E";
    public static final String BPCUI0557E = "BPCUI0557E";
    public static final String BPCUI0558E = "BPCUI0558E";
    /**
     * No placeholder; the text asks the user to cancel and refresh.
     */
    public static final String BPCUI0559E = "BPCUI0559E";
    /**
     * The pattern's Can''t prints as Can't after formatting.
     */
    public static final String BPCUI0600W = "BPCUI0600W";
    /**
     * Switch and fabric counterpart of BPCUI0308I.
     */
    public static final String BPCUI0601I = "BPCUI0601I";
    /**
     * {0} is the error reported by the osAuthentication script, inserted before the closing
     * period.
     */
    public static final String BPCUI0602E = "BPCUI0602E"; 
    /**
     * {0} is the data source; failure counterpart of BPCUI0392I.
     */
    public static final String BPCUI0603E = "BPCUI0603E"; 
    /**
     * BPCUI0604E and BPCUI0605E take the resource as {0} and use the escaped Can''t.
     */
    public static final String BPCUI0604E = "BPCUI0604E"; 
    public static final String BPCUI0605E = "BPCUI0605E";
    /**
     * BPCUI0606E to BPCUI0608E share the opening "The action cannot be completed because" and name
     * file write, file read and group lookup failures.
     */
    public static final String BPCUI0606E = "BPCUI0606E";
    public static final String BPCUI0607E = "BPCUI0607E";
    public static final String BPCUI0608E = "BPCUI0608E";
    /**
     * The last key in both the constants and CONTENTS; its row has no trailing comma.
     */
    public static final String BPCUI0609E = "BPCUI0609E";
    
    /**
     * Each row is a two-element {key, text} pair. ListResourceBundle needs the first element to be
     * a String and uses it as the table key, so two rows with the same key would leave just one of
     * their texts reachable. Any apostrophe in a new text must be doubled for MessageFormat to
     * print it.
     */
    private static final Object[][] CONTENTS = {
			{BPCUI0000E, "The action can''t be completed because the following error occurred: {0}."},
			{BPCUI0001E, "An action could not be completed and the following error message was generated: {0} " },
			{BPCUI0002E, "Failed to retrieve the requested data because the service is unavailable." },
			{BPCUI0003E, "The NAPI with the IP address {0} was not added because of an Internal Error" },
			{BPCUI0004E, "The SSH private key for the NAPI {0} could not be uploaded" },
			{BPCUI0005E, "The action cannot be completed because the following internal error has occurred: {0}." },
			{BPCUI0007E, "The discovery job failed to complete."},
			{BPCUI0009E, "The SSH key could not be loaded for the following reason:{0} "},	
			{BPCUI0010E, "The host name or IP address that you entered is a {0}, but you selected to add a different type of storage system."},
			{BPCUI0011E, "The Device Server did not discover any device"},
			{BPCUI0012E, "Cannot connect to the device with the address {0}."},
			{BPCUI0019E, "No data is available for this selection."},
			{BPCUI0025E, "Probe job {0} failed."},
			{BPCUI0029E, "Invalid parameter {0} passed."},
			{BPCUI0030I, "This task was already executed."},
			{BPCUI0032E, "An unexpected response was received from the server."},
			{BPCUI0034E, "Invalid number of runs to keep for each schedule. The number should be between {0} and {1}."},
			{BPCUI0035E, "Invalid number of days'' worth of log-files to keep. The number should be between {0} and {1}."},
			{BPCUI0036E, "The schedule id {0} associated with this job is no longer valid. It might have been deleted. Refresh the view and try again."},
			{BPCUI0037E, "The replication server is not installed or is unavailable."},
			{BPCUI0038E, "Invalid number of days to retain alerts. The number should be between {0} and {1}."},
			{BPCUI0040E, "Parsing results from a call to the Data server failed with the following error message: {0}."},
			{BPCUI0042E, "Communication with the Data Server failed with the following error: {0} "},
			{BPCUI0043E, "Cannot connect to the Data server."},
			{BPCUI0044E, "The entity was not found in the database."},
            {BPCUI0045E, "Host name length exceeds the 255 character limit" },
			{BPCUI0046E, "Report ''{0}'' not found" },
			{BPCUI0047E, "Parameter ''{0}'' is not defined in report {1}''" },
			{BPCUI0048E, "No property is not defined for report {0}''" },
			{BPCUI0049E, "No such property {1} for report {0}''" },
			{BPCUI0050E, "{0} can not be overridden" },
			{BPCUI0051E, "{0} not valid report output format." },
			{BPCUI0052E, "{0} not reachable" },
			{BPCUI0053E, "Cannot authenticate with the provided user credentials."},
			{BPCUI0054E, "The host name or IP address {0} is not valid."},
			{BPCUI0055E, "Cannot connect to the storage system."},
			{BPCUI0056E, "Cannot connect to the storage system or cluster."},
			{BPCUI0058I, "No supported resources were discovered on the data source {0}."},
			{BPCUI0060I, "File {0} was successfully uploaded to the Data Server."},
			{BPCUI0061E, "Upload file type {0} is not supported."},
			{BPCUI0062E, "The requested action failed with the following error message: {0} "},
			{BPCUI0063E, "Cannot find jobs for scheduleId {0} and deviceId {1}. No logs are displayed."},
			{BPCUI0064E, "A log file cannot be displayed for the job."},
			{BPCUI0065E, "The job log file cannot be accessed. The log file may have been manually removed or may have been deleted because it was older than {0} days or it exceeded the maximum number of {1} runs."},
			{BPCUI0067E, "The schedule for collecting status and asset data cannot be created."},
			{BPCUI0068E, "A proposed schedule for collecting status and asset data cannot be created."},
			{BPCUI0069E, "The proposed schedule for collecting status and asset data cannot be deleted."},		
			{BPCUI0071E, "The task {0} could not be completed."},
			{BPCUI0072E, "Cannot connect to the Device server. Verify that the database service and Device server are running, and that the Device server is accessible."},
			{BPCUI0073E, "Can''t make a connection to the {0} storage resource."},
			{BPCUI0074E, "The wizard could not set an attribute for the storage resource."},
			{BPCUI0075E, "The certificate wasn''t saved on the server."},
			{BPCUI0076W,"The initial job to collect status and asset data did not start."},
			{BPCUI0077E, "A failure occurred loading the certificate."},
			{BPCUI0078I, "The certificate was loaded successfully."},
			{BPCUI0079E, "The SSL certificate is not in the expected format."},
			{BPCUI0084W, "The wizard could not retrieve the default interval information for performance monitoring."},
			{BPCUI0085E, "The user name or password for the {0} hypervisor or vCenter Server is invalid."},
			{BPCUI0086E, "The SSL certificate is invalid for the {0} hypervisor or vCenter Server, or the firewall is blocking access to it."},
			{BPCUI0087E, "The version of the {0} hypervisor or vCenter Server is not supported."},
			{BPCUI0088E, "The host name, protocol, or port for the {0} hypervisor or vCenter Server is invalid, or the hypervisor or vCenter Server is unreachable."},
			{BPCUI0089W, "Cannot retrieve a valid set of data collection intervals for performance monitoring."},
			{BPCUI0090I, "All alerts were removed."},
			{BPCUI0091W, "{0} of {1} alerts were not removed."},
			{BPCUI0093I, "No data path is available for {0}."}, 
			{BPCUI0094E, "Authorization failed due to an internal error."},
			{BPCUI0097E, "Authorization failed due to an invalid request context."},
			{BPCUI0098E, "The current user is not authorized to perform the requested function."},
			{BPCUI0099E, "Information about the storage resource is not available."},
			{BPCUI0100I, "{0} alerts were marked as acknowledged."},
			{BPCUI0101I, "The alert was marked as acknowledged."},
			{BPCUI0102E, "None of the alerts were marked as acknowledged."},
			{BPCUI0104I, "{0} alerts were marked as unacknowledged."},
			{BPCUI0105I, "The alert was marked as unacknowledged."},
			{BPCUI0108I, "All informational alerts were marked as acknowledged."},
			{BPCUI0110W, "Some informational alerts were not marked as acknowledged."},
			{BPCUI0111I, "All alerts were marked as acknowledged."},
			{BPCUI0112I, "{0} alerts were removed."},
			{BPCUI0113I, "The alert was removed."},
			{BPCUI0114I, "All acknowledged alerts were removed."},
			{BPCUI0116W, "Some acknowledged alerts were not removed."},
			{BPCUI0120W, "Some acknowledged alerts were not marked as unacknowledged."},
			{BPCUI0121E, "Unable to communicate with the product server. Make sure that the server is running properly."},
			{BPCUI0122E, "No job log file was created for this job run."},
			{BPCUI0123E, "The action cannot be completed."},
			{BPCUI0124E, "An unexpected error occurred during the execution of the action."},
			{BPCUI0125E, "The alert is not available."},
			{BPCUI0126E, "The status of the Performance Monitors could not be retrieved."},
			{BPCUI0127E, "The currently installed version of the product does not have the required product license for the function that you requested."},
			{BPCUI0128E, "An undefined capacity chart metric was requested."},
			{BPCUI0129I, "Alerts that were migrated from a previous version of the product are not shown on this page."},
			{BPCUI0130E, "The alerts cannot be acknowledged because they were deleted."},
			{BPCUI0131E, "The alerts cannot be unacknowledged because they were deleted."},
			{BPCUI0132W, "{0} alerts were marked as acknowledged. {1} alerts cannot be marked as acknowledged because they were deleted."},
			{BPCUI0133W, "{0} alerts were marked as unacknowledged. {1} alerts cannot be marked as unacknowledged because they were deleted."},
			{BPCUI0134E, "The alert cannot be acknowledged because it was deleted."},
			{BPCUI0135E, "The alert cannot be unacknowledged because it was deleted."},
			{BPCUI0136E, "The device was not removed because the action is not supported for devices of type {0}."},
			{BPCUI0137E, "Input text provided has invalid character(s): {0}. Input text: {1} "},			
            {BPCUI0141E, "Host name or IP address {0} specified on line {1} of file {2} is not valid."}, 
            {BPCUI0143E, "Host port WWPN {0} specified on line {1} of file {2} is not valid."},  
            {BPCUI0144E, "Duplicate server {0} specified on lines {1} and {2} of file {3}."},  
            {BPCUI0145E, "Could not parse file {0}."},
            {BPCUI0146E, "Could not parse file {0}. Invalid entry on line {1}."},
            {BPCUI0148I, "Successfully deleted server {0}."}, 
            {BPCUI0149I, "Successfully modified ports of server {0}."},  
            {BPCUI0150I, "The server was created."},
            {BPCUI0151E, "The host name or IP address is associated with another resource."},     
            {BPCUI0152I, "The data source {0} was successfully added as a data source for monitoring. The following new resources were detected:"},   
            {BPCUI0155W, "You cannot provision volumes because there is no Fibre Channel host port information for at least one server."},
            {BPCUI0156W, "You cannot provision volumes to servers that use different operating systems."},
            {BPCUI0157W, "You cannot provision volumes to servers and virtual machines at the same time. To provision volumes, ensure that you select either only servers or only virtual machines."},              
            {BPCUI0158I, "Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines."},              
            {BPCUI0159W, "You cannot provision volumes because at least one of the hypervisors that host the virtual machines is not being monitored. Ensure that all the hypervisors that are hosting the virtual machines that were selected for provisioning were probed."},
            {BPCUI0160E, "Duplicate port WWPN {0} specified on lines {1} and {2} of file {3}."},  
            {BPCUI0162W, "File {0} does not contain any servers to create."},                 
            {BPCUI0166W, "Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools belong to more than one capacity pool. Following are capacity pools the subsystem is associated with: {1} "}, 
			{BPCUI0167W, "Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools are not part of any capacity pool."},
			{BPCUI0168W, "Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server belong to more than one capacity pool. Following are associated capacity pools: {1} "},
			{BPCUI0169W, "Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server are not part of any capacity pool."},
			{BPCUI0170W, "Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it belong to more than one capacity pool. Following are associated capacity pools: {1} "},
			{BPCUI0171W, "Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it are not part of any capacity pool."},
			{BPCUI0172E, "The operation timed out while waiting for a response from the server."},
			{BPCUI0173E, "File {0} does not exist or is empty."},
			{BPCUI0174E, "The device does not support the credential mechanism used."},
			{BPCUI0175E, "A required parameter is missing."},
			{BPCUI0176E, "The highlighted field contains an invalid value."},
			{BPCUI0177E, "The highlighted field contains a value that is outside of the allowed range. The value must be between {0} and {1}."},
			{BPCUI0178E, "A service class with the same name and type already exists."},
			{BPCUI0179I, "The service class was created."},
			{BPCUI0180I, "Based on the known configuration of storage system host connections, fabric zone aliases, and HBA ports, additional ports may have been added to the selection below." },
			{BPCUI0181I, "You selected to add a {0} resource, but a {1} resource was detected and will be added."},
			{BPCUI0182I, "The data source {0} was added as a data source for monitoring. No new resources were detected."},
			{BPCUI0183E, "The text in the highlighted field exceeds the {0} character limit."},
			{BPCUI0185W, "Unable to lookup the IP Address for Host Name {0}. Enter the IP Address manually."},
			{BPCUI0191E, "An internal error occurred while testing conneciton to {0}."},
			{BPCUI0192E, "The supplied service class type is invalid."},
			{BPCUI0193E, "The specified SMI-S provider was not found. Make sure that the protocol, SMI-S provider host name or IP address, and port are specified correctly and that the SMI-S provider is properly configured at that location."},
			{BPCUI0194E, "An unknown error has occurred. Please review all values entered."},
			{BPCUI0195E, "The Interop Namespace is not correct. Please correct this entry."},
			{BPCUI0196E, "A timeout occured while processing the request. Please retry request."},
			{BPCUI0197E, "A connection was not established. Make sure that the protocol, SMI-S provider host name or IP address, and port are specified correctly."},
			{BPCUI0198E, "The authentication to the SMI-S provider failed."},
			{BPCUI0199E, "An SSLHandshakeException or SSLProtocolException has occurred. This exception might be due to an invalid SLP registration, e.g. ''http'' instead of ''https''."},
			{BPCUI0201E, "There is a pending delete in process for this SMI-S provider." },
			{BPCUI0202I, "Success"},
			{BPCUI0203E, "The selected resources were not removed."},
			{BPCUI0204W, "{0} of {1} of the selected resources were removed."},
			{BPCUI0205W, "{0} selected resources were removed, however warnings did occur."},
			{BPCUI0209E, "A database operation cannot be completed."},
			{BPCUI0210I, "Device {0} supports performance monitoring."}, 
			{BPCUI0211E, "No performance data is available for a resource."},		
			{BPCUI0212E, "There is no Secure Shell running at this host/IP."}, 
			{BPCUI0213E, "Unsupported Secure Shell protocol was used."},		
			{BPCUI0214E, "Invalid public key location for subsystem {0}."},		
			{BPCUI0215E, "Invalid public key format for subsystem {0}."}, 
			{BPCUI0216E, "Passphrase was incorrect for subsystem {0}."},		
			{BPCUI0217E, "Unable to transfer the key(s) to the server {0}."},
			{BPCUI0218E, "The specified private key file format is not supported. Please convert it to Open SSH (.pem) key file format for subsystem {0}."},
			{BPCUI0219E, "The specified key file or key file name is already linked to another user."},
			{BPCUI0220E, "The IP address that was entered was the address of the management console for the storage system. You must enter the valid IP address of the block component of the storage system."},
			{BPCUI0221E, "The IP address you entered is the address of another device''s management console."},
			{BPCUI0222E, "The IP address you entered points to a device of another type."},
			{BPCUI0223E, "Passphrase is required. Specify one for subsystem {0}."},
			{BPCUI0224E, "Cannot connect to a resource because of an SSL certificate error. Troubleshooting information: <a target=_blank href=http://www.ibm.com/support/docview.wss?uid=swg21976237>http://www.ibm.com/support/docview.wss?uid=swg21976237</a>"},
			{BPCUI0226I, "Discovery of {0} is taking longer than expected. Click Close to run the discovery in the background."},
			{BPCUI0227E, "Thin provisioning must be enabled when compression is enabled."},
			{BPCUI0229I, "1 resource was added to {0}."},
			{BPCUI0231I, "{0} resources were added to {1}."},
			{BPCUI0233E, "The specified host name is already associated with an existing server."},
			{BPCUI0234E, "The specified IP address is already associated with an existing server."},
			{BPCUI0235E, "The specified host name and IP address are already associated with an existing server."},
			{BPCUI0236E, "The disabling of the agents failed."},
			{BPCUI0237E, "Errors occurred when attempting to disable some of the agents."},
			{BPCUI0238W, "Warnings occurred when attempting to disable {0} of the agents."},	
			{BPCUI0239I, "{0} of the {0} selected agents were disabled."},
			{BPCUI0240E, "The agents were not enabled."},
			{BPCUI0241E, "Errors occurred when attempting to enable some of the agents."},
			{BPCUI0242W, "Warnings occurred when attempting to enable {0} of the agents."},	
			{BPCUI0243I, "{0} of the {0} selected agents were enabled."},
			{BPCUI0244I, "The credentials of an agent were updated."},
			{BPCUI0245I, "The credentials of {0} agents were updated."},		
			{BPCUI0246E, "Cannot authenticate to the file module with the provided user credentials."}, 	
			{BPCUI0247E, "Unknown file module key user."},
			{BPCUI0248E, "The SSH key could not be loaded for the following reason:{0} "},	
			{BPCUI0249E, "Passphrase is incorrect."},
			{BPCUI0250E, "Passphrase is required."},
			{BPCUI0251E,"Cannot connect to the storage system or cluster."},
			{BPCUI0252E, "The host name or IP address {0} is not valid."},
			{BPCUI0253E, "Cannot connect to the data source for the resource with the address {0}."},		
			{BPCUI0254E, "Invalid private key location."},	
			{BPCUI0255W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
			{BPCUI0256W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
			{BPCUI0257W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
			{BPCUI0258W, "The following internal resources of a storage system you are attempting to add are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
			{BPCUI0259W, "The following storage systems and storage-system internal resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
			{BPCUI0260E, "The specified private key file format for the file module is not supported. Please convert it to Open SSH (.pem) key file."},
			{BPCUI0261E, "The service class was not found in the database."},
			{BPCUI0262E, "The capacity pool was not found in the database."},
			{BPCUI0263E, "The scheduling of the agent upgrade jobs failed."},
			{BPCUI0264E, "Errors occurred when attempting to schedule the upgrade jobs of some of the agents."},
			{BPCUI0265W, "Warnings occurred when scheduling the upgrade of {0} of the agents."},
			{BPCUI0266I, "{0} of the selected agents were scheduled for upgrade."},
			{BPCUI0267I, "The upgrade agent job was successfuly scheduled for {0}."},
			{BPCUI0268W, "Deleting a capacity pool does not affect any volumes or shares that were provisioned from the capacity pool. However, the volumes or shares are no longer associated with the capacity pool. Associations with the following volumes or shares will be removed:"},
			{BPCUI0269W, "The following volumes are associated with the service class {0}. When the volumes were created, they satisfied the requirements of the service class. If you modify the service class, the volumes are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the volumes have properties that they do not possess."},
			{BPCUI0270W, "The following shares are associated with the service class {0}. When the shares were created, they satisfied the requirements of the service class. If you modify the service class, the shares are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the shares have properties that they do not possess."},
			{BPCUI0271W, "The following volumes are associated with the service class {0}. If you delete the service class, the volumes are no longer associated with any service class."},
			{BPCUI0272W, "The following shares are associated with the service class {0}. If you delete the service class, the shares are no longer associated with any service class."},
			{BPCUI0273E, "The action does not support the specified type of device."},
			{BPCUI0274I, "The connection test to resource {0} was successful."},
			{BPCUI0276I, "Agent {0} was disabled."},
			{BPCUI0277I, "Agent {0} was enabled."},
			{BPCUI0278I, "The credentials for {0} were updated."},
			{BPCUI0279I, "There is no job defined for the device {0}. Please create a job first before running it again."},
			{BPCUI0280I, "No switches are managed by the {0} data source."},
			{BPCUI0282I, "The resources that are managed by {0} are already known. One or more resources were added."},
			{BPCUI0284I, "No fabrics are managed by the {0} data source."},
			{BPCUI0286I, "The fabrics that are managed by {0} are already being monitored."},
            {BPCUI0289W, "The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool?"},
            {BPCUI0290W, "The following file systems and network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?"},
            {BPCUI0291W, "The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool?"},
            {BPCUI0292E, "The host name or IP address {0} cannot be reached."},
            {BPCUI0293I, "A probe is started for {0}."},
            {BPCUI0294I, "A performance monitor is started for {0}."},
            {BPCUI0295I, "The performance monitor is stopped for {0}."},
			{BPCUI0297W, "One resource was added to {0}. One resource could not be added because it could not be found."},
			{BPCUI0298W, "{0} resources were added to {1}. One resource could not be added because it could not be found."},
			{BPCUI0299W, "One resource was added to {0}. {1} resources could not be added because they could not be found."},
			{BPCUI0300W, "{0} resources were added to {1}. {2} resources could not be added because they could not be found."},		
    
		    {BPCUI0301E, "Failed to assign the {0} role."},
		  	{BPCUI0302E, "Failed to retrieve the existing role assignments."},
		  	{BPCUI0303E, "Failed to remove all role assignments from the specified groups."},
		  	{BPCUI0304W, "An error occurred when saving the user-defined properties of the {0}."},
		    {BPCUI0305E, "A capacity pool with the same name already exists."},
		    {BPCUI0306W, "The selected resource was removed, however warnings did occur."},
		    {BPCUI0307E, "The schedule could not be deleted."},
            {BPCUI0308I, "The resource does not have a connection configured. To add a connection to the resource, click Add Storage System."},
            {BPCUI0309I, "A probe schedule is defined for {0}."},
            {BPCUI0310I, "A performance monitor schedule is defined for {0}."},
            {BPCUI0311I, "Probe and performance monitor schedules are defined for {0}."},
            {BPCUI0312I, "SNMP Discovery of switches is taking longer than expected. Click Close to run the discovery in the background."},
            {BPCUI0313I, "An upgrade is started for server {0}."},
            {BPCUI0314E, "Failed to retrieve the list of user groups from the WebSphere user repository."},
            {BPCUI0315E, "Failed to retrieve the list of user groups from user repository due to an invalid search string."},
            {BPCUI0316W, "Failed to update the role cache maintained by the Device server."},
            {BPCUI0317E, "Access can not be removed, because at least one Administrator user must remain in the system."},
            {BPCUI0318E, "The group mapping can not be modified, because at least one Administrator user must remain in the system."},
            {BPCUI0319I, "A task is started for resource {0}."},
            {BPCUI0320I, "Probe and performance monitor schedules are defined for {0}. A performance monitor is scheduled to collect performance data after the probe is done."},
            {BPCUI0321I, "A task is paused for resource {0}."},
            {BPCUI0322E, "A task could not be paused for resource {0}."},
            {BPCUI0323I, "A task is resumed for resource {0}."},
            {BPCUI0324E, "A task could not be resumed for resource {0}."},
            {BPCUI0325E, "Failed to retrieve the list of users from the WebSphere user repository."},
            {BPCUI0326E, "Failed to retrieve the list of users from user repository due to an invalid search string."},
            {BPCUI0327E, "Failed to get the roles associated with the current user."},
            {BPCUI0328I, "A task is saved."},
            {BPCUI0329I, "A task was successfully deleted."},
            {BPCUI0330E, "The user {0} is not authorized to access the product."},
            {BPCUI0331I, "A task is cancelled for resource {0}."},
            {BPCUI0332E, "An unexpected error occurred. The task for schedule {0} could not be paused or resumed."},
            {BPCUI0333E, "An unexpected error occurred. The task for schedule {0} could not be be paused."},
            {BPCUI0334E, "An unexpected error occurred. The task for schedule {0} could not be resumed."},
            {BPCUI0335E, "The volumes cannot be converted or moved because the target pools do not have sufficient available space."},
            {BPCUI0336I, "The ability to provision with block storage devices is only available with the advanced license."},
            {BPCUI0338E, "Insufficient user privileges to service the REST request."},
            {BPCUI0339E, "An unexpected error occurred while authorizing the REST request."},
            {BPCUI0340I, "A task was successfully renamed."},
            {BPCUI0341E, "The task could not be renamed."},
            {BPCUI0342E, "The task could not be renamed because the specified name already exists."},
            {BPCUI0343I, "BPCUI0343I Performance monitoring is unavailable for resource {0} because the resource was not probed."},
            {BPCUI0344W, "The following service classes allow provisioning only from the {0} capacity pool: {1}. If you delete this capacity pool, the service classes will allow provisioning from any available storage."},
            {BPCUI0348W, "You cannot provision volumes because at least one of the selected hosts was not found in the database. Ensure that all hosts that are selected for provisioning are being monitored."},
            {BPCUI0349W, "You cannot provision volumes because not all of the selected hosts appear to have Fibre Channel connectivity."},
            {BPCUI0350W, "You cannot provision volumes because the hypervisors that host the virtual machines use different operating systems."},
            {BPCUI0351W, "You cannot provision volumes because there is no Fibre Channel host port information for at least one hypervisor."},
            {BPCUI0352W, "You cannot provision volumes because not all of the hypervisors that host the virtual machines appear to have Fibre Channel connectivity."},
            {BPCUI0355W, "You cannot provision volumes because no block-storage service class exists."},
            {BPCUI0356W, "You cannot provision shares because no file-storage service class exists."},
            {BPCUI0357W, "You cannot provision volumes because you do not have permission to provision by using any block-storage service class."},
            {BPCUI0358W, "You cannot provision shares because you do not have permission to provision by using any file-storage service class."},
            {BPCUI0359E, "The credentials for the servers were not updated."},
            {BPCUI0360W, "The credentials for {0} of {1} of the selected servers were updated."},
            {BPCUI0361W, "The credentials for the selected server was updated, however warnings did occur."},
            {BPCUI0362W, "The credentials for {0} selected servers were updated, however warnings did occur."},
            {BPCUI0363E, "Cannot connect to the SNMP data source {0}."},
            {BPCUI0364I, "The performance monitor schedule was updated for {0}."},
            {BPCUI0366W, "The server {0} was not updated because it does not support the action."},
            {BPCUI0367W, "You cannot provision volumes to virtual machines with NPIV ports and virtual machines without NPIV ports at the same time. To provision volumes to virtual machines, ensure that you select either only virtual machines with NPIV ports or only virtual machines without NPIV ports."},
            {BPCUI0368W, "You cannot provision volumes because none of the selected hosts appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy."},
            {BPCUI0369W, "You cannot provision volumes because none of the hypervisors that manage the selected virtual machines appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy."},
            {BPCUI0370E, "The display name {0} is already assigned to resource {1}."},
            {BPCUI0372I, "The selected hosts do not appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task. Also, be aware that all fabric-related options will be ignored."},
            {BPCUI0373I, "Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task. Also, be aware that all fabric-related options will be ignored."},
    		{BPCUI0374E, "Schedule is not enabled for the resource {0}."},
            {BPCUI0375E, "Performance data is not available."},
            {BPCUI0376E, "Invalid number of days to keep configuration history. The number should be between {0} and {1}."},
            {BPCUI0377E, "Invalid number of days to keep data for removed resources. The number should be between {0} and {1}."},
            {BPCUI0378E, "Invalid number of days to keep sample performance data. The number should be between {0} and {1}."},
            {BPCUI0379E, "Invalid number of days to keep hourly performance data. The number should be between {0} and {1}."},
            {BPCUI0380E, "Invalid number of days to keep daily performance data. The number should be between {0} and {1}."},
            {BPCUI0381E, "Failed to update the performance data retention settings."}, 
            {BPCUI0382E, "Performance monitoring is unavailable for resource {0}."},
            {BPCUI0383E, "Failed to update the history retention settings."},	
            {BPCUI0384E, "Failed to retrieve the history retention settings."}, 
            {BPCUI0385E, "Invalid number of runs to keep log files for each schedule. The number should be between {0} and {1}."}, 
            {BPCUI0386E, "A job cannot be run for resource {0} because there is a job already running for the resource. Wait for the job to finish and try again."},
	    	{BPCUI0387I, "The selected resources support different performance monitor intervals. " + 
	    		   "If you select multiple resources, intervals that are common to all resources are displayed in the interval list."},
	    	{BPCUI0388E, "The probe schedule cannot be created for resource {0} because not all the information was provided." +
	    		   " If you are configuring a probe for a resource for the first time, you must enter values for the probe status, time, " +
	    		   "and frequency fields."},
	    	{BPCUI0389E, "The performance monitor schedule cannot be created because not all the information was provided." +
	    		   " If you are configuring a performance monitor for a resource for the first time, you must enter values for the " +
	    		   "performance monitor status and interval fields."},
	    	{BPCUI0390I, "The service logs were successfully created."},
	    	{BPCUI0391I, "The connection test to data source {0} was successful. A probe is running. The health status is unknown until the probe is finished."},
	    	{BPCUI0392I, "The connection test to the data source {0} was successful."},
    	    {BPCUI0393E, "The user {0} does not have sufficient privileges to deploy the vSphere Web Client extensionr."},
    	    {BPCUI0394E, "The user {0} does not have permission to log in to the vCenter Server system."},
    	    {BPCUI0395E, "This version of the vCenter Server {0} does not support the deployment of the vSphere Web Client extension for the product."},
    	    {BPCUI0396E, "The user {0} does not have the required role. The role associated with this user must be Administrator, Monitor, or External Application."},
    		{BPCUI0397E, "The vCenter Server user name or password is invalid."},
    		{BPCUI0398E, "The user name or password is invalid."},
    		{BPCUI0399I, "The server was started."},
			{BPCUI0400E, "Failed to retrieve the system management information from the Data server."},
			{BPCUI0402E, "Failed to retrieve the server status of the Data server."},
			{BPCUI0403E, "The SMI-S provider service is not available."},
			{BPCUI0404E, "An error occurred while updating the trace log configuration file. The original file {0} was deleted and could not be restored.\nA backup of this file may be available at {1}."},
			{BPCUI0405E, "Failed to set the trace settings from the Data server."},
			{BPCUI0406E, "Cannot start the server. The start script reported the following error: {0} "},	
			{BPCUI0407E, "Cannot start the server. Unable to locate the start script {0}."},
			{BPCUI0408E, "Cannot start the server. Unable to execute the start script {0}."},
			{BPCUI0409W, "The server is taking a long time to start. If the server status continues to show an error status after a reasonable interval, try to start the server again."},
			{BPCUI0410E, "Cannot stop the server. The stop script reported the following error: {0} "},	
			{BPCUI0411W, "The server is taking a long time to stop. If the server status continues to show that it is still running try to stop the server again after a reasonable interval."},
			{BPCUI0412E, "Cannot stop the server. Unable to locate the stop script {0}."},
			{BPCUI0413E, "Cannot stop the server. Unable to execute the stop script {0}."},
			{BPCUI0414W, "It is taking a long time for the services to start. If the server status continues to show an error status after a reasonable interval, try to start the services again. If the problem persists then restart the server."},
			{BPCUI0415E, "Failed to start the service {0}."},
			{BPCUI0416I, "The server was stopped."},
			{BPCUI0417I, "The services of the server were started."},
			{BPCUI0418E, "The action cannot be completed because the data source that is managing this resource cannot be reached."},
			{BPCUI0420E, "A file access error occurred when the system attempted to back up or modify the tracing configuration file {0}."},	
			{BPCUI0421E, "There is a log collection operation already running. A new one cannot be submitted until the current one completes."},
			{BPCUI0422E, "Cannot start the log collecting job. Unable to locate the required script {0}."},
			{BPCUI0423E, "Cannot start the log collecting job. Unable to run the log collection script {0}."},
			{BPCUI0424E, "Storage cannot be provisioned from capacity pool {0} using service class {1} for the following reason:"},
			{BPCUI0425W, "The task {0} cannot be scheduled because it is already running."},
			{BPCUI0426E, "Storage cannot be provisioned by using service class {0} for the following reason:"},
			{BPCUI0427W, "The selected group action is complete for all tasks, but warnings were reported."},
			{BPCUI0428I, "The selected group action is complete for all tasks. Some informational messages were returned."},
			{BPCUI0429E, "The validation process cannot contact the server. The server might be down or unreachable due to network problems."},
			{BPCUI0430I, "Some tasks were not deleted because they were already run."},
			{BPCUI0431E, "Failed to retrieve the list of managed devices."},
			{BPCUI0432E, "Failed to retrieve the performance monitoring granularity from the Device server. Check the connection to the Device server and retry the operation."},
			{BPCUI0433E, "OS type {0} specified on line {1} of file {2} is not valid."},
            {BPCUI0434E, "Data source {0} could not be found."},
            {BPCUI0435E, "Required host name or IP address and OS type were not specified on line {0} of file {1}."},
            {BPCUI0436E, "The alert notification settings cannot be displayed."},
            {BPCUI0437E, "The alert notification settings cannot be saved."},
            {BPCUI0438E, "File {0} does not exist or is empty."},
            {BPCUI0439E, "The file {0} could not be uploaded."},
            {BPCUI0440E, "The text {0} specified on line {1} of file {2} has invalid character(s): {3} "},
			{BPCUI0441E, "The alert definitions cannot be displayed."},
            {BPCUI0442E, "The alert definitions cannot be saved."},
            {BPCUI0443E, "Select at least one managed server that is deployed for which alert notification settings need to be displayed."},
            {BPCUI0444E, "Select at least one managed server that is deployed for which alert definitions need to be displayed."},
            {BPCUI0445W, "The discovery job completed with errors. Some available devices were not discovered."},
            {BPCUI0446E, "Unable to test the connection to the device because the request was not processed by the data collector." },
            {BPCUI0447E, "Select at least one managed storage subsystem for which alert notification settings need to be displayed."},
            {BPCUI0448E, "Select at least one managed storage subsystem for which alert definitions need to be displayed."},
            {BPCUI0449E, "The user does not have the required authority to complete the task or command."},
            {BPCUI0451E, "One or more applications from provided list: {0} do not exist."},
            {BPCUI0452E, "{0} is not supporting data collection actions."}, 
            {BPCUI0453E, "One or more departments from provided list: {0} do not exist."},
            {BPCUI0455I, "No performance data is available for the selected resources."},
            {BPCUI0456E, "You cannot complete the action because the service is temporarily unavailable."},
            {BPCUI0457W, "The applications {0} cannot be deleted because they contain subcomponents {1}, which cannot be moved up a level in the applications hierarchy due to name conflicts with existing applications in that higher level."}, 										
			{BPCUI0458W, "The deparments {0} cannot be deleted because they contain subdepartments or applications {1}, which cannot be moved up a level in the departments hierarchy due to name conflicts with departments in that higher level."}, 							
			{BPCUI0459W, "The selected subcomponents cannot be removed from the application because they cannot be moved up a level in the application hierarchy due to name conflicts with the existing applications or subcomponents at the higher level."},	
			{BPCUI0460W, "The selected applications or subdepartments cannot be removed from the department because they cannot be moved up a level in the department hierarchy due to name conflicts with the existing applications or subdepartments at the higher level."},
            {BPCUI0461W, "There are no task details to display. The analysis-execution task could not be run."},
            {BPCUI0462E, "Failed to add the device because the data collector is not responding."},
            {BPCUI0463E, "The discovery failed because the data collector is not responding."},
            {BPCUI0464E, "The connection test failed because the data collector is not responding."},
            {BPCUI0465E, "The requested action failed because the data collector is not responding."},
            {BPCUI0466I, "The servers were created."},
            {BPCUI0467W, "{0} of {1} servers were created."},
            {BPCUI0468E, "The creation of the servers failed."},
            {BPCUI0469E, "Schedule job does not exist for {0}."},
            {BPCUI0470E, "Invalid file {0} size of {1} GB. Maximum allowed file size is {2} GB." },
            {BPCUI0471E, "Failed to set the trace settings from the Alert server."},
            {BPCUI0472E, "Failed to retrieve the system management information from the Alert server."},
			{BPCUI0474E, "Failed to retrieve the server status of the Alert server."},
			{BPCUI0475I, "The volumes have been excluded from the reclamation analysis." },
			{BPCUI0476I, "The volumes will be included in future analyses to reclaim storage." },
			{BPCUI0477E, "An unexpected error occurred when modifying the optimization characteristics of the volumes." },
			{BPCUI0478E, "The scheduled agent upgrade time is in the past." },
			{BPCUI0479E, "The object storage credentials are incorrect. Enter the correct credentials. Alternatively, clear the object credentials check box and do not specify the authentication credentials for object storage now. You can use the Modify Connection action to add the object storage later." },
			{BPCUI0480E, "An object storage request failed on the GPFS cluster." },
			{BPCUI0481W, "No resources were removed." },
			{BPCUI0482E, "No resources were updated." },
			{BPCUI0483E, "The connection information cannot be updated because it points to another device." },
			{BPCUI0484I, "The connection information for {0} was updated." },
			{BPCUI0485E, "The connection information cannot be updated." },
			{BPCUI0486E, "Cannot query the object service for information about accounts and containers as the specified user does not have admin privileges." },
			{BPCUI0487I, "The connection information of the selected device was successfully updated. Other devices were detected as being managed by the same data source. Would you like to update the connection information of all of them?" },
			{BPCUI0488I, "The connection information of all devices connecting through this data source was updated." },
			{BPCUI0489W, "Some of the devices connecting through this data source failed to be updated." },
			{BPCUI0490I, "The {0} vCenter Server was removed." },
			{BPCUI0491E, "The {0} vCenter Server was not found in the database." },
			{BPCUI0492E, "The selected vCenter Servers were not found in the database." },
			{BPCUI0493I, "The {0} vCenter Server and all {1} hypervisors monitored by it were successfully removed." },
			{BPCUI0494I, "The {0} selected vCenter Servers and all {1} hypervisors monitored by them were successfully removed." },
			{BPCUI0495W, "Only {0} of {1} of the selected vCenter Servers and {2} of {3} of the hypervisors monitored by them were successfully removed." },
			{BPCUI0496I, "The following fabrics were detected as being managed by the same data source: {0}. This action applies to all fabrics that are managed by the current data source. Would you like to update the connection information of all of them?" },
            {BPCUI0497E, "The following fabrics cannot be monitored through the SMI agent: {0}. The data source connection information will not be updated." },
            {BPCUI0498E, "The fabric cannot cannot be monitored through the SMI agent." },
            {BPCUI0499I, "Other switches were detected as being managed by the same data source. This action applies to all switches that are managed by the current data source. Would you like to update the connection information of all of them?" },
            {BPCUI0500E, "One or more switches cannot be monitored through the SMI agent. The data source connection information will not be updated." },
            {BPCUI0501E, "The information cannot be displayed. Log out of the GUI, log in, and try the action again." },
            {BPCUI0502E, "The device is already managed by this data source. The data source connection information will not be updated." },
            {BPCUI0503I, "The connection information of the selected switches was updated." },
            {BPCUI0504I, "The detected versions of the resources discovered on the data source {0} are unsupported." },
            {BPCUI0505E, "The resource does not have a connection configured." },
            {BPCUI0506E, "Cannot connect to the Alert server." },
            {BPCUI0507E, "The version of the {0} IBM Spectrum Control Server is not supported." },
			{BPCUI0508E, "Cannot connect to the rollup server {0} on port {1}."},
			{BPCUI0509E, "Cannot authenticate with the rollup server using the provided credentials." },
			{BPCUI0510E, "You entered an invalid time range. The start date and time must be before the end date and time."},
			{BPCUI0511E, "The following alert name(s) are not unique: {0}."},
			{BPCUI0512E, "Custom alerts already exist for other resources with the following alert name(s): {0}."},
			{BPCUI0513E, "Unable to connect from rollup server {0} to the repository database." },
			{BPCUI0514E, "The specified secondary server {0} is the primary server." },
			{BPCUI0515E, "The duration of the automated probe run window must be at least {0} hours."},
			{BPCUI0516W, "The selected subgroups cannot be removed from the general group because they cannot be moved up a level in the groups hierarchy due to name conflicts with the general groups at the higher level." },
			{BPCUI0519E, "Authorization has failed because the private key is not valid for the user name that you have specified."},
		    {BPCUI0520E, "The IP address {0} for the FlashSystem storage system is not the management IP address."},
		    {BPCUI0521E, "The configuration for the report can''t be saved."},
		    {BPCUI0522E, "Failed to delete a report configuration."},
		    {BPCUI0523E, "Alerts cannot be defined for this storage system."},
		    {BPCUI0524E, "The changes to the report configuration can''t be saved."},
		    {BPCUI0525E, "The configuration for the report can''t be saved because the report title isn''t unique."},
		    {BPCUI0527E, "The action cannot be completed because of an invalid request."},
		    {BPCUI0528E, "The action cannot be completed because of an invalid file upload request."},
		    {BPCUI0526I, "The connection test to data source {0} was successful. A probe is running."},
		    {BPCUI0529I, "The data source {0} is already being managed as a data source for monitoring. No new resources were detected." },
		    {BPCUI0530I, "The data source {0} is already being managed as a data source for monitoring. The following new resources were detected:" },
		    {BPCUI0531E, "The action cannot be completed because LDAP registry file failed to upload." },
		    {BPCUI0532E, "The action failed because of a missing resource." },
		    {BPCUI0533E, "The LDAP configuration test failed."},
		    {BPCUI0534E, "There was an error executing the collect log process. If this problem persists, you can try collecting and uploading the service logs manually. <a target=_blank href={0}>Learn More</a>."},
		    {BPCUI0535E, "An FTP connection can not be established. If your organization requires the use of a proxy server, consult the following documentation: <a target=_blank href={0}>Troubleshooting FTP Transfers</a>."},
		    {BPCUI0536E, "The support data collection failed due to an invalid PMR number format."},
			{BPCUI0537E, "The support package could not be created because file system permissions prevent the creation of temporary files."},
			{BPCUI0538E, "The support data collection completed creating a support package, but the package could not be uploaded to IBM."},
			{BPCUI0539E, "The support data collection failed with an internal error"},
			{BPCUI0540E, "The support data collection failed due to an invalid email address format."},
			{BPCUI0541E, "The specified SMI agent was not found. Make sure that the protocol, SMI agent host name or IP address, and port are specified correctly and that the SMI agent is properly configured at that location."},                                                       
			{BPCUI0542E, "A connection was not established. Make sure that the protocol, SMI agent host name or IP address, and port are specified correctly."},                                                                                                                                       
			{BPCUI0543E, "The authentication to the SMI agent failed."},    
			{BPCUI0544E, "There is a pending delete in process for this SMI agent." },
			{BPCUI0545E, "The SMI agent service is not available."},
			{BPCUI0546E, "The action cannot be completed because the LDAP registry file could not be updated." },
			{BPCUI0547E, "Connection failed. The server might be down or unreachable due to network problems." },
			{BPCUI0548E, "The add SSL certificate action failed."},
			{BPCUI0549E, "The add SSL certificate action failed because of a wrong password."},
			{BPCUI0550E, "The specified storage resource is not valid for the REST API service request."},
			{BPCUI0551E, "The file cannnot be used because it is not a valid SSL certificate. Select a valid certificate file and try again."},
            {BPCUI0554E, "The SSL certificate download process failed."},
            {BPCUI0555E, "The test connection to the LDAP server failed. Verify that your XML file contains the correct syntax and values and that the LDAP server is running."},
            {BPCUI0556E, "An unexpected error occurred creating or updating a support ticket."},
            {BPCUI0557E, "An invalid request was made when creating or updating a support ticket."},
            {BPCUI0558E, "This tier name is already in use. Enter a different name."},
            {BPCUI0559E, "The custom dashboard was removed by another user. Cancel the action and refresh the page manually."},
            {BPCUI0600W, "Can''t save the scheduling information for the report because the Data server is offline."},
            {BPCUI0601I, "The resource does not have a connection configured. To add a connection to the resource, click Add Switch or Add Fabric."},
            {BPCUI0602E, "The osAuthentication script does not start. The script reported the following error: {0}."},
			{BPCUI0603E, "The connection test to data source {0} was not successful."},
            {BPCUI0604E, "Can''t stop data collection for {0}."},
            {BPCUI0605E, "Can''t restart data collection for {0}."},
            {BPCUI0606E, "The action cannot be completed because there was a failure to create or write into the pending configuration file."},
            {BPCUI0607E, "The action cannot be completed because there was a failure to read the pending LDAP registry file."},
            {BPCUI0608E, "The action cannot be completed because there was a failure to get the list of LDAP groups."},
            {BPCUI0609E, "The Local OS authentication configuration test failed."}
	};	
	/**
	 * Constructor.
	 */
	public TPCUIMessages() {
		// ResourceBundle.getBundle creates class-based bundles by reflection through a public
		// no-argument constructor, so this constructor has to stay public for the class to load as
		// a bundle.
		super();
	}
	
	/**
	 * Returns the contents.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance and any direct
		// caller of this method see the same rows; ListResourceBundle builds its lookup table from
		// these pairs.
		return CONTENTS;
	}
}
