/*
 * Supplies one fixed table of job, probe and device-operation message texts to the standard
 * ResourceBundle lookup by extending ListResourceBundle. The public String constants repeat some
 * of the table's keys, so callers can pass a checked name to getString instead of a typed literal.
 * The order of use is fixed by the library. ListResourceBundle calls getContents the first time a
 * key is looked up, copies every key/text pair into its own map, and answers all later lookups
 * from that map. The text that comes back is raw: each {n} marker and each doubled apostrophe
 * stays as written until the caller formats it, usually with java.text.MessageFormat.
 */
package com.ibm.tpc.discovery.resources;

import java.util.ListResourceBundle;

// Resource bundle of job logging messages, keyed by message identifier.
public class JobLoggingTMS extends ListResourceBundle {
    /**
     * Every constant in this block holds a String equal to its own name, and that String is also a
     * key in CONTENTS, so getString(JobLoggingTMS.X) and getString("X") return the same text.
     * These are compile-time constants, so javac copies their values into calling classes;
     * changing a value here has no effect on callers until they are recompiled. Only part of the
     * table has a constant. Keys such as "DiscoverJob_jobStarted" or the BTAFM ones must be looked
     * up by literal, and a mistyped literal fails only at run time with MissingResourceException.
     */
    public final static String HWN025012E = "HWN025012E";
    public final static String HWN025013E = "HWN025013E";
    public final static String HWN025014E = "HWN025014E";
    public final static String HWN025015E = "HWN025015E";
    public final static String HWN025016E = "HWN025016E";
    /**
     * Takes one argument, {0}, which names where the logs to check can be found. The text is error
     * severity, as the trailing E of the key and of the rendered prefix both show.
     */
    public final static String HWN025017E = "HWN025017E";
    /**
     * Takes one argument, {0}, the file that could not be parsed. If a caller passes no arguments,
     * MessageFormat leaves the literal "{0}" in the output instead of failing.
     */
    public final static String HWN025018E = "HWN025018E";
    /**
     * Takes one argument, {0}, for where to look for logs. It has the same shape as HWN025017E but
     * words the failure as a general operation instead of a CLI command.
     */
    public final static String HWN025019E = "HWN025019E";
    /**
     * Takes three arguments in this order: size {0}, pool {1} and storage system {2}. If the size
     * is passed as a Long, MessageFormat formats it with the locale's grouping, so 1073741824
     * renders as "1,073,741,824" in an English locale. A preformatted String keeps the digits as
     * passed.
     */
    public final static String HWN025020E = "HWN025020E";
    /**
     * Has no placeholders, so any arguments a caller passes are ignored when the text is
     * formatted.
     */
    public final static String HWN025021E = "HWN025021E";
    /**
     * The arguments do not appear in the order they are numbered. {1} is the storage system, {0}
     * is the serial number that was found, and {2} is the expected serial number. With
     * ("S1","sys1","S2") the text renders "...detected storage system sys1 with serial number S1
     * instead of expected serial number S2."
     */
    public final static String HWN025022E = "HWN025022E";
    /**
     * Takes one argument, {0}, the schedule whose report task is starting. It opens the run of
     * HWN0250xx report-delivery messages that follow.
     */
    public final static String HWN025025I = "HWN025025I";
    /**
     * Takes one argument, {0}, the report's name, which is placed before the word "report".
     */
    public final static String HWN025026I = "HWN025026I";
    /**
     * Takes two arguments: the report name {0} and the report ID {1}. If the ID is passed as an
     * Integer, it gets locale grouping, so 1234 shows as "1,234".
     */
    public final static String HWN025027I = "HWN025027I";
    /**
     * Has the same two arguments as HWN025027I but reports that sending is done. With ("Capacity",
     * 42) the text renders "HWN025028I The Capacity report with ID 42 was sent by email to the
     * reports recipients."
     */
    public final static String HWN025028I = "HWN025028I";
    /**
     * Takes one argument, {0}, the schedule. The "''" in "Can''t" becomes one apostrophe only
     * after MessageFormat runs. If the raw getString result is printed, both apostrophes show.
     */
    public final static String HWN025029E = "HWN025029E";
    /**
     * Has no placeholders. Its doubled apostrophe still needs MessageFormat, or a matching
     * single-quote rule, to print as "can't".
     */
    public final static String HWN025030E = "HWN025030E";
    /**
     * Takes three arguments: report name {0}, report ID {1} and the error text {2}. Because the
     * text adds its own trailing period after {2}, an error text that already ends with a period
     * renders with two periods.
     */
    public final static String HWN025031E = "HWN025031E";
    /**
     * This key is different from HWN025031E, which has the same number; only the I/E suffix tells
     * them apart, both in the lookup and in the rendered prefix. It has no placeholders.
     */
    public final static String HWN025031I = "HWN025031I";
    /**
     * Has no placeholders. It reports a failure after data has been collected, not during
     * collection.
     */
    public final static String HWN025032E = "HWN025032E";
    /**
     * Takes two arguments: the report name {0} and the schedule {1}. The order of the arguments is
     * the reverse of HWN025025I, which takes only the schedule.
     */
    public final static String HWN025033E = "HWN025033E";
    /**
     * Takes one argument, {0}, the number of servers created. An Integer count such as 1200
     * renders as "1,200" because MessageFormat uses the locale's number format.
     */
    public final static String HWN025034I = "HWN025034I";
    /**
     * Takes one count, {0}, which is formatted the same way as in HWN025034I.
     */
    public final static String HWN025035I = "HWN025035I";
    /**
     * This is the first of four report-saving errors, HWN025036E to HWN025039E. None of them has a
     * placeholder, and each contains a doubled apostrophe that MessageFormat reduces to one.
     */
    public final static String HWN025036E = "HWN025036E";
    public final static String HWN025037E = "HWN025037E";
    public final static String HWN025038E = "HWN025038E";
    public final static String HWN025039E = "HWN025039E";
    /**
     * Takes four arguments: report name {0}, ID {1}, file name {2} and directory {3}. With
     * ("Capacity",7,"cap.pdf","/tmp") the text renders "...The Capacity report with ID 7 is being
     * saved as cap.pdf in the /tmp directory."
     */
    public final static String HWN025040I = "HWN025040I";
    /**
     * Takes the same four arguments in the same order as HWN025040I and marks the save as
     * finished. Passing the same argument array to both keeps the start and end lines consistent.
     */
    public final static String HWN025041I = "HWN025041I";
    /**
     * Takes three arguments: method {0}, returned value {1} and location {2}. Note the space
     * inside "@( {2})", which is not in the other HWN09999x location markers.
     */
    public final static String HWN099990I = "HWN099990I";
    /**
     * This is a generic trace line that takes two arguments: free text {0} and location {1},
     * rendered as "{0}@({1})" with no space. The W and E keys that follow use the same layout and
     * differ only in the prefix.
     */
    public final static String HWN099991I = "HWN099991I";
    /**
     * Has the same "{0}@({1})" layout as HWN099991I. Only the W suffix in the key and the rendered
     * prefix marks it as a warning.
     */
    public final static String HWN099992W = "HWN099992W";
    /**
     * Is the error form of the generic trace line. Unlike HWN099991I and HWN099992W, it has a
     * space before "@", so "failed" and "L1" render as "HWN099993E failed @(L1)".
     */
    public final static String HWN099993E = "HWN099993E";
    /**
     * Takes two arguments: class name {0} and location {1}. It records that an object was
     * instantiated.
     */
    public final static String HWN099994I = "HWN099994I";
    /**
     * This is a method-entry trace with four arguments: class {0}, method {1}, parameters {2} and
     * location {3}. With ("Foo","bar","[x]","L1") the text renders "HWN099995I |=== Foo.bar entry,
     * parameter(s): [x] @(L1)."
     */
    public final static String HWN099995I = "HWN099995I";
    /**
     * This is the exit counterpart of HWN099995I and takes five arguments: class, method, return
     * value, a value in parentheses, and location. With ("Foo","run","true","boolean","L7") the
     * text renders "HWN099996I ===| Foo.run exit, return value: true ( boolean) @(L7)."
     */
    public final static String HWN099996I = "HWN099996I";
    /**
     * Takes three arguments: service {0}, parameters {1} and location {2}. It is logged before the
     * call, and HWN099998I is its after-call pair.
     */
    public final static String HWN099997I = "HWN099997I";
    /**
     * Takes service {0}, result {1} and location {2}. The argument positions match HWN099997I, so
     * a before/after pair can share the first and last arguments.
     */
    public final static String HWN099998I = "HWN099998I";
    /**
     * Takes method {0}, parameters {1} and location {2}. It is the invocation-side pair of
     * HWN099990I, which reports the returned value.
     */
    public final static String HWN099999I = "HWN099999I";
    /**
     * Takes one argument, {0}, the operation name. It opens the HWN60xx block, whose keys have
     * four digits instead of six.
     */
    public final static String HWN6001I = "HWN6001I";
    /**
     * Has no placeholders, even though its key ends in I. The severity the reader sees is only the
     * rendered prefix.
     */
    public final static String HWN6002I = "HWN6002I";
    /**
     * Has no placeholders. It reports that tracing could not be set up.
     */
    public final static String HWN6003E = "HWN6003E";
    /**
     * Takes one argument, {0}, the name of the failed operation. HWN6001I is its success
     * counterpart.
     */
    public final static String HWN6004E = "HWN6004E";
    /**
     * Takes one argument, {0}, the operation name that was not recognized.
     */
    public final static String HWN6005E = "HWN6005E";
    /**
     * Takes one argument, {0}, a return code. If the code is passed as an int, the locale format
     * applies, so -1 renders as "-1" and 1000 renders as "1,000".
     */
    public final static String HWN6006E = "HWN6006E";
    /**
     * Takes one argument, {0}, the argument text that could not be parsed. Its text has no
     * trailing period, so output ends right after the argument.
     */
    public final static String HWN6007E = "HWN6007E";
    /**
     * Takes one argument, {0}, the command or detail that failed.
     */
    public final static String HWN6008E = "HWN6008E";
    /**
     * Has no placeholders. MessageFormat turns "''operation''" into 'operation'; the raw getString
     * result keeps the doubled quotes.
     */
    public final static String HWN6009E = "HWN6009E";
    /**
     * Takes one argument, {0}, the task name. HWN6011E reports failure of the same task.
     */
    public final static String HWN6010I = "HWN6010I";
    /**
     * Takes one argument, {0}, the task that failed.
     */
    public final static String HWN6011E = "HWN6011E";
    /**
     * Takes one argument, {0}, the address that is being switched to. The address that failed is
     * not part of the text.
     */
    public final static String HWN6012E = "HWN6012E";
    /**
     * Takes one argument, {0}, the error text from the command line.
     */
    public final static String HWN6013E = "HWN6013E";
    /**
     * Takes one argument, {0}, the command name. HWN6015E is its failure counterpart.
     */
    public final static String HWN6014I = "HWN6014I";
    /**
     * Takes one argument, {0}, the command that failed.
     */
    public final static String HWN6015E = "HWN6015E";
    /**
     * Takes one argument, {0}, the IP address that the connection was made to.
     */
    public final static String HWN6016I = "HWN6016I";
    public final static String HWN6017I = "HWN6017I";
    public final static String HWN6018I = "HWN6018I";
    public final static String HWN6019I = "HWN6019I";
    public final static String HWN6020I = "HWN6020I";
    public final static String HWN6021I = "HWN6021I";
    public final static String HWN6022I = "HWN6022I";
    public final static String HWN6023I = "HWN6023I";
    public final static String HWN6024I = "HWN6024I";
    public final static String HWN6025I = "HWN6025I";
    public final static String HWN6026I = "HWN6026I";
    /**
     * Takes one argument, {0}, the number of instances persisted. It is formatted with locale
     * grouping when it is passed as a Number. It opens the HWNEP block.
     */
    public final static String HWNEP0001I = "HWNEP0001I";
    /**
     * Takes one argument, {0}, the output file. "couldn''t" prints with one apostrophe only after
     * MessageFormat.
     */
    public final static String HWNEP0002E = "HWNEP0002E";
    /**
     * Takes one argument, {0}, the error code that the device command returned.
     */
    public final static String HWNEP0003E = "HWNEP0003E";
    /**
     * Takes one argument, {0}, the name of the volume group being created.
     */
    public final static String HWNEP0004I = "HWNEP0004I";
    /**
     * Takes two arguments: the group name {0} and the number the subsystem assigned {1}. A numeric
     * {1} gets locale grouping unless it is passed as a String.
     */
    public final static String HWNEP0005I = "HWNEP0005I";
    /**
     * Takes two arguments: the serial numbers {0} and the volume group {1}. {0} is printed as one
     * value, so a list must be joined into a single string or rely on the argument's toString.
     */
    public final static String HWNEP0006I = "HWNEP0006I";
    /**
     * Has no placeholders. It closes the add-volumes step that HWNEP0006I opened.
     */
    public final static String HWNEP0007I = "HWNEP0007I";
    /**
     * Takes three arguments: host {0}, subsystem {1} and volume group {2}.
     */
    public final static String HWNEP0008I = "HWNEP0008I";
    /**
     * Takes the same three arguments in the same order as HWNEP0008I, so one argument array serves
     * both the start line and the end line.
     */
    public final static String HWNEP0009I = "HWNEP0009I";
    /**
     * Takes two arguments: the serial numbers {0} and the volume group {1}. It is the removal
     * counterpart of HWNEP0006I.
     */
    public final static String HWNEP0010I = "HWNEP0010I";
    /**
     * Takes the same two arguments as HWNEP0010I and reports that the removal is finished.
     */
    public final static String HWNEP0011I = "HWNEP0011I";
    /**
     * Takes three arguments: pool {0}, subsystem {1} and the new size {2}.
     */
    public final static String HWNEP0012I = "HWNEP0012I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0013I = "HWNEP0013I";
    /**
     * Takes two arguments: the number of logical subsystems {0} and the storage system {1}.
     */
    public final static String HWNEP0014I = "HWNEP0014I";
    /**
     * Takes one argument, {0}, the storage system whose volume groups are being collected.
     */
    public final static String HWNEP0015I = "HWNEP0015I";
    /**
     * Takes one argument, {0}, the storage system whose hosts are being collected.
     */
    public final static String HWNEP0016I = "HWNEP0016I";
    /**
     * Takes one count, {0}. The number comes first in the rendered sentence.
     */
    public final static String HWNEP0017I = "HWNEP0017I";
    /**
     * Takes one argument, {0}, the devices for which the external process is launched.
     */
    public final static String HWNEP0018I = "HWNEP0018I";
    /**
     * Takes one argument, {0}, the same devices as HWNEP0018I.
     */
    public final static String HWNEP0019I = "HWNEP0019I";
    /**
     * Takes one argument, {0}, the connection target.
     */
    public final static String HWNEP0020E = "HWNEP0020E";
    /**
     * Takes one argument, {0}, the failure code. The text also tells the reader to treat the data
     * as suspect.
     */
    public final static String HWNEP0021E = "HWNEP0021E";
    /**
     * Takes one argument, {0}, the volume group number. A numeric value gets locale grouping.
     */
    public final static String HWNEP0022I = "HWNEP0022I";
    /**
     * Takes one argument, {0}, the same volume group number as HWNEP0022I.
     */
    public final static String HWNEP0023I = "HWNEP0023I";
    /**
     * Takes one argument, {0}, the storage system. The text ends in "{0} " with a trailing space
     * and no period.
     */
    public final static String HWNEP0100I = "HWNEP0100I";
    /**
     * Takes one argument, {0}, the running volume count. It is meant for progress lines that
     * repeat while the probe continues.
     */
    public final static String HWNEP0101I = "HWNEP0101I";
    /**
     * Takes one argument, {0}, the final volume count.
     */
    public final static String HWNEP0102I = "HWNEP0102I";
    /**
     * Takes one argument, {0}, the storage system whose configured disks are being probed.
     */
    public final static String HWNEP0103I = "HWNEP0103I";
    /**
     * Takes one argument, {0}, the running disk count, and works the same way as HWNEP0101I.
     */
    public final static String HWNEP0104I = "HWNEP0104I";
    /**
     * Takes one argument, {0}, the final configured-disk count.
     */
    public final static String HWNEP0105I = "HWNEP0105I";
    /**
     * Has no placeholders. It opens the views step that HWNEP0107I closes.
     */
    public final static String HWNEP0106I = "HWNEP0106I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0107I = "HWNEP0107I";
    /**
     * Takes one argument, {0}, the storage system. HWNEP0109I reports completion for the same
     * system.
     */
    public final static String HWNEP0108I = "HWNEP0108I";
    /**
     * Takes one argument, {0}, the storage system whose probe has completed.
     */
    public final static String HWNEP0109I = "HWNEP0109I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0110I = "HWNEP0110I";
    /**
     * Takes one argument, {0}, the error code. HWNEP0249W has the same wording at warning
     * severity.
     */
    public final static String HWNEP0111E = "HWNEP0111E";
    /**
     * Has no placeholders. It is a configuration-file check with no value to report.
     */
    public final static String HWNEP0113E = "HWNEP0113E";
    /**
     * Has no placeholders, and the text spells the word as "trustore".
     */
    public final static String HWNEP0114E = "HWNEP0114E";
    /**
     * Takes one argument, {0}, the device. The text has a space before the final period. Its key
     * is separate from HWNEP0115I.
     */
    public final static String HWNEP0115E = "HWNEP0115E";
    /**
     * Takes one argument, {0}, the subsystem for which the configured user lacks permission.
     */
    public final static String HWNEP0116E = "HWNEP0116E";
    /**
     * Takes three arguments: volume {0}, host {1} and device {2}. The text ends with a trailing
     * space and no period.
     */
    public final static String HWNEP0117E = "HWNEP0117E";
    /**
     * Takes one argument, {0}, the storage system. It shares its number with HWNEP0115E but is a
     * separate key.
     */
    public final static String HWNEP0115I = "HWNEP0115I";
    /**
     * Takes two arguments: volume {0} and subsystem {1}.
     */
    public final static String HWNEP0116I = "HWNEP0116I";
    /**
     * Takes the same volume and subsystem as HWNEP0116I and reports that the deletion is done.
     */
    public final static String HWNEP0117I = "HWNEP0117I";
    /**
     * Takes three arguments: disk list {0}, disk group {1} and subsystem {2}.
     */
    public final static String HWNEP0118I = "HWNEP0118I";
    /**
     * Takes the same three arguments as HWNEP0118I and reports that the add is finished.
     */
    public final static String HWNEP0119I = "HWNEP0119I";
    /**
     * Takes three arguments: size {0}, pool {1} and subsystem {2}. A Long size renders with
     * grouping, for example "1,073,741,824".
     */
    public final static String HWNEP0120I = "HWNEP0120I";
    /**
     * Takes four arguments: new volume {0}, size {1}, pool {2} and subsystem {3}. The arguments
     * are shifted by one from HWNEP0120I because the volume name comes first.
     */
    public final static String HWNEP0121I = "HWNEP0121I";
    /**
     * The rendered order is not the numeric order. The arguments are volume {0}, subsystem {1},
     * host {2} and initiator port {3}, but the port prints before the host. With
     * ("v1","s1","hostA","p1") the text renders "...volume v1 on subsystem s1 to initiator port p1
     * on host hostA."
     */
    public final static String HWNEP0122I = "HWNEP0122I";
    /**
     * Uses the same argument positions as HWNEP0122I, with the port {3} printed before the host
     * {2}.
     */
    public final static String HWNEP0123I = "HWNEP0123I";
    /**
     * Uses the same four arguments as HWNEP0122I, reads "from" instead of "to", and also prints
     * {3} before {2}.
     */
    public final static String HWNEP0124I = "HWNEP0124I";
    /**
     * Is the finish line for HWNEP0124I, with the same argument positions.
     */
    public final static String HWNEP0125I = "HWNEP0125I";
    /**
     * Takes three arguments: host {0}, subsystem {1} and initiator ports {2}.
     */
    public final static String HWNEP0126I = "HWNEP0126I";
    /**
     * Takes the same three arguments as HWNEP0126I and reports that host creation is finished.
     */
    public final static String HWNEP0127I = "HWNEP0127I";
    /**
     * Takes three arguments: host name {0}, WWPNs {1} and device {2}. The text ends with a
     * trailing space.
     */
    public final static String HWNEP0128I = "HWNEP0128I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0129E = "HWNEP0129E";
    /**
     * Takes one argument, {0}, the error text from the command line.
     */
    public final static String HWNEP0130E = "HWNEP0130E";
    public final static String HWNEP0131I = "HWNEP0131I";
    public final static String HWNEP0132E = "HWNEP0132E";
    /**
     * Takes one argument, {0}, the device for which the external process could not be invoked.
     */
    public final static String HWNEP0133E = "HWNEP0133E";
    /**
     * Takes one argument, {0}, the exception text. The text adds its own trailing period.
     */
    public final static String HWNEP0134E = "HWNEP0134E";
    /**
     * Takes one argument, {0}, the error code of the external process.
     */
    public final static String HWNEP0135E = "HWNEP0135E";
    /**
     * Takes two arguments: the target {0} and the user ID {1}.
     */
    public final static String HWNEP0136E = "HWNEP0136E";
    /**
     * Takes two arguments: the job {0} and the device {1}. A numeric job ID gets locale grouping.
     */
    public final static String HWNEP0137I = "HWNEP0137I";
    /**
     * Takes one argument, {0}, the device.
     */
    public final static String HWNEP0138I = "HWNEP0138I";
    /**
     * Takes four arguments: volume name {0}, size in bytes {1}, pool {2} and storage system {3}.
     * There are two spaces after {0}. With ("v1",1073741824L,"p1","s1") the text renders "...a
     * copy of the v1  1,073,741,824-byte volume in the p1 pool on the s1 storage system."
     */
    public final static String HWNEP0139I = "HWNEP0139I";
    /**
     * Takes five arguments: volume name, size in bytes, copy ID, pool and storage system. Like
     * HWNEP0139I it has two spaces after {0}, and numeric size and ID arguments get locale
     * grouping.
     */
    public final static String HWNEP0140I = "HWNEP0140I";
    /**
     * Takes one argument, {0}, the storage system whose internal drives are being probed.
     */
    public final static String HWNEP0141I = "HWNEP0141I";
    /**
     * Takes one argument, {0}, the running drive count, for repeated progress lines.
     */
    public final static String HWNEP0142I = "HWNEP0142I";
    /**
     * Takes one argument, {0}, the final count of internal drives.
     */
    public final static String HWNEP0143I = "HWNEP0143I";
    /**
     * Takes one argument, {0}, the storage system whose pools are being probed.
     */
    public final static String HWNEP0144I = "HWNEP0144I";
    /**
     * Takes one argument, {0}, the running pool count.
     */
    public final static String HWNEP0145I = "HWNEP0145I";
    /**
     * Takes one argument, {0}, the final pool count.
     */
    public final static String HWNEP0146I = "HWNEP0146I";
    /**
     * This key and the keys up to HWNEP0157I each take the storage system name as their only
     * argument, {0}. In every one of them the name is placed before the words "storage system".
     */
    public final static String HWNEP0147I = "HWNEP0147I";
    public final static String HWNEP0148I = "HWNEP0148I";
    public final static String HWNEP0149I = "HWNEP0149I";
    public final static String HWNEP0150I = "HWNEP0150I";
    public final static String HWNEP0151I = "HWNEP0151I";
    public final static String HWNEP0152I = "HWNEP0152I";
    public final static String HWNEP0153I = "HWNEP0153I";
    public final static String HWNEP0154I = "HWNEP0154I";
    public final static String HWNEP0155I = "HWNEP0155I";
    public final static String HWNEP0156I = "HWNEP0156I";
    public final static String HWNEP0157I = "HWNEP0157I";
    /**
     * Takes one argument, {0}, a file system, not a storage system as in the keys just before it.
     */
    public final static String HWNEP0158I = "HWNEP0158I";
    /**
     * Takes two arguments: export {0} and cluster {1}.
     */
    public final static String HWNEP0159I = "HWNEP0159I";
    /**
     * Takes three arguments: export {0}, cluster {1} and path {2}. The path is reported only when
     * the export has been created.
     */
    public final static String HWNEP0160I = "HWNEP0160I";
    /**
     * Takes two arguments, export {0} and cluster {1}, as HWNEP0159I does.
     */
    public final static String HWNEP0161I = "HWNEP0161I";
    /**
     * Takes the same two arguments as HWNEP0161I and reports that the change is done.
     */
    public final static String HWNEP0162I = "HWNEP0162I";
    /**
     * Takes two arguments: quota {0} and file system {1}.
     */
    public final static String HWNEP0163I = "HWNEP0163I";
    /**
     * Takes the same quota and file system as HWNEP0163I.
     */
    public final static String HWNEP0164I = "HWNEP0164I";
    /**
     * Takes one argument, {0}, the file system whose quota is being checked.
     */
    public final static String HWNEP0165I = "HWNEP0165I";
    /**
     * Takes one argument, {0}, the file system, and closes HWNEP0165I.
     */
    public final static String HWNEP0166I = "HWNEP0166I";
    /**
     * Takes two arguments: export {0} and cluster {1}.
     */
    public final static String HWNEP0167I = "HWNEP0167I";
    /**
     * Is the completion line for HWNEP0167I, with the same two arguments.
     */
    public final static String HWNEP0168I = "HWNEP0168I";
    /**
     * Takes two arguments: the command {0} and extra detail {1}. {1} follows the period directly
     * with no closing punctuation, so an empty String leaves the line ending in "complete. ".
     */
    public final static String HWNEP0169E = "HWNEP0169E";
    /**
     * Takes two arguments: fileset {0} and file system {1}. The fileset keys up to HWNEP0189I all
     * use this order.
     */
    public final static String HWNEP0170I = "HWNEP0170I";
    public final static String HWNEP0171I = "HWNEP0171I";
    public final static String HWNEP0172I = "HWNEP0172I";
    /**
     * The three keys HWNEP0333I to HWNEP0335I sit between HWNEP0172I and HWNEP0173I. Lookup is by
     * key, so their position affects nothing. Each takes the storage system as {0}.
     */
    public final static String HWNEP0333I = "HWNEP0333I";
    public final static String HWNEP0334I = "HWNEP0334I";
    public final static String HWNEP0335I = "HWNEP0335I";
    /**
     * Takes two arguments: fileset {0} and file system {1}. It closes the removal that HWNEP0172I
     * started.
     */
    public final static String HWNEP0173I = "HWNEP0173I";
    public final static String HWNEP0174I = "HWNEP0174I";
    /**
     * Takes two arguments: file system {0} and cluster {1}. The file-system keys up to HWNEP0181I
     * all use this order.
     */
    public final static String HWNEP0175I = "HWNEP0175I";
    public final static String HWNEP0176I = "HWNEP0176I";
    public final static String HWNEP0177I = "HWNEP0177I";
    public final static String HWNEP0178I = "HWNEP0178I";
    public final static String HWNEP0179I = "HWNEP0179I";
    public final static String HWNEP0180I = "HWNEP0180I";
    /**
     * Takes one argument, {0}, the file system. There is a space before the period; HWNEP0183I has
     * none.
     */
    public final static String HWNEP0181I = "HWNEP0181I";
    public final static String HWNEP0182I = "HWNEP0182I";
    /**
     * Takes one argument, {0}, the file system. Like HWNEP0182I, it has a space before the period.
     */
    public final static String HWNEP0183I = "HWNEP0183I";
    public final static String HWNEP0184I = "HWNEP0184I";
    /**
     * Takes fileset {0} and file system {1}. HWNEP0188I and HWNEP0189I reverse the link with the
     * same arguments.
     */
    public final static String HWNEP0185I = "HWNEP0185I";
    public final static String HWNEP0186I = "HWNEP0186I";
    public final static String HWNEP0187I = "HWNEP0187I";
    public final static String HWNEP0188I = "HWNEP0188I";
    /**
     * Takes one argument, {0}, the target that could not be reached over SSH.
     */
    public final static String HWNEP0189I = "HWNEP0189I";
    /**
     * Takes one argument, {0}, the target where SSH authentication failed.
     */
    public final static String HWNEP0190E = "HWNEP0190E";
    /**
     * Takes one argument, {0}, the device address.
     */
    public final static String HWNEP0191E = "HWNEP0191E";
    /**
     * Takes four arguments: command label {0}, return code {1}, device command {2} and output {3}.
     * The \n escapes split the text into four lines. With ("create export",2,"cmd","out") the text
     * renders "...failed with the return code 2:", then "cmd ", then "returned:", then "out".
     */
    public final static String HWNEP0192E = "HWNEP0192E";
    public final static String HWNEP0193E = "HWNEP0193E";
    /**
     * This key and the keys through HWNEP0210I are short labels with no placeholders. Apart from
     * the prefix, each renders exactly as written.
     */
    public final static String HWNEP0195I = "HWNEP0195I";
    public final static String HWNEP0196I = "HWNEP0196I";
    public final static String HWNEP0197I = "HWNEP0197I";
    public final static String HWNEP0198I = "HWNEP0198I";
    public final static String HWNEP0199I = "HWNEP0199I";
    public final static String HWNEP0200I = "HWNEP0200I";
    public final static String HWNEP0201I = "HWNEP0201I";
    public final static String HWNEP0202I = "HWNEP0202I";
    public final static String HWNEP0203I = "HWNEP0203I";
    public final static String HWNEP0204I = "HWNEP0204I";
    public final static String HWNEP0205I = "HWNEP0205I";
    public final static String HWNEP0206I = "HWNEP0206I";
    public final static String HWNEP0207I = "HWNEP0207I";
    public final static String HWNEP0208I = "HWNEP0208I";
    public final static String HWNEP0209I = "HWNEP0209I";
    public final static String HWNEP0210I = "HWNEP0210I";
    /**
     * Takes the same four arguments as HWNEP0193E and uses the same \n line breaks. It adds one
     * more line after {3} that says the stored data no longer matches the device.
     */
    public final static String HWNEP0211W = "HWNEP0211W";
    /**
     * A label with no placeholders.
     */
    public final static String HWNEP0212I = "HWNEP0212I";
    /**
     * Takes two arguments: host {0} and subsystem {1}. There is a space before the final period.
     */
    public final static String HWNEP0213I = "HWNEP0213I";
    /**
     * Takes the same host and subsystem as HWNEP0213I and marks the deletion as finished.
     */
    public final static String HWNEP0214I = "HWNEP0214I";
    /**
     * Takes one argument, {0}, the storage system whose cache information is collected.
     */
    public final static String HWNEP0215I = "HWNEP0215I";
    /**
     * This key and the keys up to HWNEP0221I are labels with no placeholders.
     */
    public final static String HWNEP0216I = "HWNEP0216I";
    public final static String HWNEP0217I = "HWNEP0217I";
    public final static String HWNEP0218I = "HWNEP0218I";
    public final static String HWNEP0219I = "HWNEP0219I";
    public final static String HWNEP0220I = "HWNEP0220I";
    public final static String HWNEP0221I = "HWNEP0221I";
    /**
     * Takes two arguments: cache source {0} and cluster {1}. The cache-source keys up to
     * HWNEP0227I all use this order.
     */
    public final static String HWNEP0222I = "HWNEP0222I";
    public final static String HWNEP0223I = "HWNEP0223I";
    public final static String HWNEP0224I = "HWNEP0224I";
    public final static String HWNEP0225I = "HWNEP0225I";
    public final static String HWNEP0226I = "HWNEP0226I";
    public final static String HWNEP0227I = "HWNEP0227I";
    /**
     * Takes two arguments: cache {0} and file system {1}. The cache keys up to HWNEP0233I all use
     * this order.
     */
    public final static String HWNEP0228I = "HWNEP0228I";
    public final static String HWNEP0229I = "HWNEP0229I";
    public final static String HWNEP0230I = "HWNEP0230I";
    public final static String HWNEP0231I = "HWNEP0231I";
    public final static String HWNEP0232I = "HWNEP0232I";
    public final static String HWNEP0233I = "HWNEP0233I";
    /**
     * HWNEP0234I and HWNEP0235I are labels with no placeholders.
     */
    public final static String HWNEP0234I = "HWNEP0234I";
    public final static String HWNEP0235I = "HWNEP0235I";
    /**
     * Takes one argument, {0}, the nodes being configured. A list has to be joined into one
     * printable value.
     */
    public final static String HWNEP0236I = "HWNEP0236I";
    public final static String HWNEP0237I = "HWNEP0237I";
    /**
     * Takes one argument, {0}, the nodes. HWNEP0239I reports that the same nodes are done.
     */
    public final static String HWNEP0238I = "HWNEP0238I";
    public final static String HWNEP0239I = "HWNEP0239I";
    /**
     * Takes two arguments: cache {0} and file system {1}.
     */
    public final static String HWNEP0240I = "HWNEP0240I";
    /**
     * HWNEP0241I to HWNEP0243I are labels with no placeholders.
     */
    public final static String HWNEP0241I = "HWNEP0241I";
    public final static String HWNEP0242I = "HWNEP0242I";
    public final static String HWNEP0243I = "HWNEP0243I";
    /**
     * Takes one argument, {0}, the file system. HWNEP0245I closes the same retrieval.
     */
    public final static String HWNEP0244I = "HWNEP0244I";
    public final static String HWNEP0245I = "HWNEP0245I";
    /**
     * Takes three arguments: fileset {0}, file system {1} and policy {2}.
     */
    public final static String HWNEP0246I = "HWNEP0246I";
    /**
     * Takes one argument, {0}, the fileset. The file system and policy from HWNEP0246I are not
     * repeated.
     */
    public final static String HWNEP0247I = "HWNEP0247I";
    /**
     * Takes one argument, {0}, the export. The text also says the probe keeps going.
     */
    public final static String HWNEP0248W = "HWNEP0248W";
    /**
     * Takes one argument, {0}, the error code. It has the same words as HWNEP0111E but a W prefix.
     */
    public final static String HWNEP0249W = "HWNEP0249W";
    /**
     * Takes three arguments: initiator ports {0}, host {1} and subsystem {2}.
     */
    public final static String HWNEP0250I = "HWNEP0250I";
    /**
     * Takes the same three arguments as HWNEP0250I.
     */
    public final static String HWNEP0251I = "HWNEP0251I";
    /**
     * Takes one argument, {0}, the warning text. There is a space before the colon and no period
     * at the end.
     */
    public final static String HWNEP0252W = "HWNEP0252W";
    /**
     * Takes the same four arguments as HWNEP0121I: volume, size, pool and subsystem.
     */
    public final static String HWNEP0253W = "HWNEP0253W";
    /**
     * Takes two arguments, volume {0} and subsystem {1}, as HWNEP0117I does.
     */
    public final static String HWNEP0254W = "HWNEP0254W";
    /**
     * Takes one argument, {0}, the storage system ID. An Integer 12345 renders as "12,345" in an
     * English locale; pass a String to print the raw digits.
     */
    public final static String HWNEP0255I = "HWNEP0255I";
    /**
     * Takes one argument, {0}, the system ID, with the same grouping behavior as HWNEP0255I.
     */
    public final static String HWNEP0256I = "HWNEP0256I";
    /**
     * Takes one argument, {0}, the system ID that was resumed.
     */
    public final static String HWNEP0257I = "HWNEP0257I";
    /**
     * Takes two arguments: volume ID {0} and storage system ID {1}. Both get locale grouping if
     * they are passed as Numbers.
     */
    public final static String HWNEP0258E = "HWNEP0258E";
    /**
     * Takes the same two IDs as HWNEP0258E, for the resume case.
     */
    public final static String HWNEP0259E = "HWNEP0259E";
    /**
     * Takes three arguments: host port {0}, storage system {1} and initiator port {2}.
     */
    public final static String HWNEP0260I = "HWNEP0260I";
    /**
     * Takes the same three arguments as HWNEP0260I.
     */
    public final static String HWNEP0261I = "HWNEP0261I";
    /**
     * Takes two arguments: volume {0} and error {1}. Nothing follows {1}.
     */
    public final static String HWNEP0262E = "HWNEP0262E";
    /**
     * Takes one argument, {0}, the volume.
     */
    public final static String HWNEP0263I = "HWNEP0263I";
    /**
     * Takes one argument, {0}, the volume whose synchronization failed.
     */
    public final static String HWNEP0264E = "HWNEP0264E";
    /**
     * Takes two arguments: storage system {0} and error {1}.
     */
    public final static String HWNEP0265E = "HWNEP0265E";
    /**
     * Takes four arguments: volume, subsystem, old byte size and new byte size. With
     * ("v1","s1",10737418240L,21474836480L) the text renders "...from 10,737,418,240 to
     * 21,474,836,480 bytes."
     */
    public final static String HWNEP0266I = "HWNEP0266I";
    /**
     * Takes three arguments: volume {0}, subsystem {1} and final byte size {2}. The old size is
     * not included.
     */
    public final static String HWNEP0267I = "HWNEP0267I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0268E = "HWNEP0268E";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0269E = "HWNEP0269E";
    /**
     * Has no placeholders. This key is separate from HWNEP0270I, which shares its number.
     */
    public final static String HWNEP0270E = "HWNEP0270E";
    /**
     * Takes one argument, {0}, the exception text.
     */
    public final static String HWNEP0271E = "HWNEP0271E";
    /**
     * Takes one argument, {0}, the exception text. No period follows it.
     */
    public final static String HWNEP0272E = "HWNEP0272E";
    /**
     * Takes one argument, {0}, the exception text.
     */
    public final static String HWNEP0273E = "HWNEP0273E";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0274E = "HWNEP0274E";
    /**
     * Takes one argument, {0}, the file module address.
     */
    public final static String HWNEP0270I = "HWNEP0270I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0271I = "HWNEP0271I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0272I = "HWNEP0272I";
    /**
     * Takes one argument, {0}, the error text. The text adds its own trailing period.
     */
    public final static String HWNEP0275W = "HWNEP0275W";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0276E = "HWNEP0276E";
    /**
     * Has no placeholders. MessageFormat renders "''sudo''" as 'sudo'.
     */
    public final static String HWNEP0277I = "HWNEP0277I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0278E = "HWNEP0278E";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0279I = "HWNEP0279I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0280I = "HWNEP0280I";
    /**
     * Has no placeholders. Its key is separate from HWNEP0281I.
     */
    public final static String HWNEP0281E = "HWNEP0281E";
    /**
     * Has no placeholders and no trailing period.
     */
    public final static String HWNEP0282E = "HWNEP0282E";
    /**
     * Takes one argument, {0}, the VSAN.
     */
    public final static String HWNEP0283E = "HWNEP0283E";
    /**
     * The next five keys, HWNEP0284E to HWNEP0288E, have no placeholders.
     */
    public final static String HWNEP0284E = "HWNEP0284E";
    public final static String HWNEP0285E = "HWNEP0285E";
    public final static String HWNEP0286E = "HWNEP0286E";
    public final static String HWNEP0287E = "HWNEP0287E";
    public final static String HWNEP0288E = "HWNEP0288E";
    /**
     * Takes one argument, {0}, the storage system. It shares its number with HWNEP0281E but is a
     * separate key.
     */
    public final static String HWNEP0281I = "HWNEP0281I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0282I = "HWNEP0282I";
    /**
     * Takes one argument, {0}, the maximum number of containers. An Integer 10000 renders inside
     * the parentheses as "(10,000)".
     */
    public final static String HWNEP0289E = "HWNEP0289E";
    /**
     * Takes two arguments: storage system {0} and user {1}.
     */
    public final static String HWNEP0290E = "HWNEP0290E";
    /**
     * Takes the same system and user as HWNEP0290E, for containers.
     */
    public final static String HWNEP0291E = "HWNEP0291E";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0292E = "HWNEP0292E";
    /**
     * Takes two arguments: storage system {0} and user {1}.
     */
    public final static String HWNEP0293W = "HWNEP0293W";
    /**
     * HWNEP0294W and HWNEP0295W have no placeholders.
     */
    public final static String HWNEP0294W = "HWNEP0294W";
    public final static String HWNEP0295W = "HWNEP0295W";
    /**
     * Takes one argument, {0}, the exception text.
     */
    public final static String HWNEP0296W = "HWNEP0296W";
    /**
     * Takes one argument, {0}, the exception text.
     */
    public final static String HWNEP0297W = "HWNEP0297W";
    /**
     * HWNEP0298I to HWNEP0300I have no placeholders.
     */
    public final static String HWNEP0298I = "HWNEP0298I";
    public final static String HWNEP0299I = "HWNEP0299I";
    public final static String HWNEP0300I = "HWNEP0300I";
    /**
     * Takes one argument, {0}, the IP address.
     */
    public final static String HWNEP0301W = "HWNEP0301W";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0302I = "HWNEP0302I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0303I = "HWNEP0303I";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0304E = "HWNEP0304E";
    /**
     * HWNEP0305I to HWNEP0308I each take the storage system as {0}.
     */
    public final static String HWNEP0305I = "HWNEP0305I";
    public final static String HWNEP0306I = "HWNEP0306I";
    public final static String HWNEP0307I = "HWNEP0307I";
    public final static String HWNEP0308I = "HWNEP0308I";
    /**
     * Takes one argument, {0}, the data collector.
     */
    public final static String HWNEP0309I = "HWNEP0309I";
    /**
     * Takes one argument, {0}, the count of storage systems discovered.
     */
    public final static String HWNEP0310I = "HWNEP0310I";
    /**
     * HWNEP0311I to HWNEP0321I alternate between a probing line that takes the storage system as
     * {0} and a found line that takes a count as {0}.
     */
    public final static String HWNEP0311I = "HWNEP0311I";
    public final static String HWNEP0312I = "HWNEP0312I";
    public final static String HWNEP0313I = "HWNEP0313I";
    public final static String HWNEP0314I = "HWNEP0314I";
    public final static String HWNEP0315I = "HWNEP0315I";
    public final static String HWNEP0316I = "HWNEP0316I";
    public final static String HWNEP0317I = "HWNEP0317I";
    public final static String HWNEP0318I = "HWNEP0318I";
    public final static String HWNEP0319I = "HWNEP0319I";
    public final static String HWNEP0320I = "HWNEP0320I";
    public final static String HWNEP0321I = "HWNEP0321I";
    public final static String HWNEP0322I = "HWNEP0322I";
    /**
     * Takes one argument, {0}, the running volume count. It is the progress form that comes before
     * HWNEP0323I.
     */
    public final static String HWNEP0323I = "HWNEP0323I";
    /**
     * Takes two arguments: the final volume count {0} and the storage system {1}.
     */
    public final static String HWNEP0324I = "HWNEP0324I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0325I = "HWNEP0325I";
    /**
     * Takes one argument, {0}, the count of file systems found.
     */
    public final static String HWNEP0326I = "HWNEP0326I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0327I = "HWNEP0327I";
    public final static String HWNEP0328I = "HWNEP0328I";
    /**
     * Takes two arguments: profile name {0} and version {1}.
     */
    public final static String HWNEP0329W = "HWNEP0329W";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP0330E = "HWNEP0330E";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP0331I = "HWNEP0331I";
    /**
     * Takes one argument, {0}, the count of copy pairs.
     */
    public final static String HWNEP0332I = "HWNEP0332I";
    /**
     * HWNEP1111E to HWNEP1123E have no placeholders. Each is a fixed connection or authentication
     * error text.
     */
    public final static String HWNEP1111E = "HWNEP1111E";
    public final static String HWNEP1112E = "HWNEP1112E";
    public final static String HWNEP1113E = "HWNEP1113E";
    public final static String HWNEP1114E = "HWNEP1114E";
    public final static String HWNEP1115E = "HWNEP1115E";
    public final static String HWNEP1116E = "HWNEP1116E";
    public final static String HWNEP1117E = "HWNEP1117E";
    public final static String HWNEP1118E = "HWNEP1118E";
    public final static String HWNEP1119E = "HWNEP1119E";
    public final static String HWNEP1120E = "HWNEP1120E";
    public final static String HWNEP1121E = "HWNEP1121E";
    public final static String HWNEP1122E = "HWNEP1122E";
    public final static String HWNEP1123E = "HWNEP1123E";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP1124I = "HWNEP1124I";
    /**
     * Takes one argument, {0}, the storage system.
     */
    public final static String HWNEP1125E = "HWNEP1125E";
    /**
     * Takes one argument, {0}, placed directly after "successfully".
     */
    public final static String HWNEP1126I = "HWNEP1126I";
    /**
     * Takes one argument, {0}, the error. It sits among the HWNEP11xx keys, but lookup is by key,
     * so that position has no effect.
     */
    public final static String HWNEP0112E = "HWNEP0112E";
    /**
     * Takes one argument, {0}, the expected location.
     */
    public final static String HWNEP1128E = "HWNEP1128E";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP1129E = "HWNEP1129E";
    /**
     * Has no placeholders.
     */
    public final static String HWNEP1130E = "HWNEP1130E";
    /**
     * Has no placeholders.
     */
    public final static String HWNPM5412E = "HWNPM5412E";
    /**
     * Takes two arguments: target {0} and protocol {1}. It opens the NAD block.
     */
    public final static String NAD0001I = "NAD0001I";
    /**
     * Takes three arguments: target, protocol and reason. NAD0005E has the same arguments and the
     * same words at error severity.
     */
    public final static String NAD0002W = "NAD0002W";
    /**
     * Takes two arguments: target {0} and protocol {1}.
     */
    public final static String NAD0003I = "NAD0003I";
    /**
     * Takes the same three arguments as NAD0002W.
     */
    public final static String NAD0005E = "NAD0005E";
    /**
     * Takes two arguments: method {0} and exception {1}.
     */
    public final static String NAD0006E = "NAD0006E";
    /**
     * Takes one argument, {0}, the target being closed.
     */
    public final static String NAD0007I = "NAD0007I";
    /**
     * Takes two arguments: protocol {0} and receiver {1}.
     */
    public final static String NAD0008E = "NAD0008E";
    /**
     * Takes two arguments: parameters {0} and receiver {1}.
     */
    public final static String NAD0010E = "NAD0010E";
    /**
     * Takes one argument, {0}, the remote machine.
     */
    public final static String NAD0013I = "NAD0013I";
    /**
     * Takes one argument, {0}, the remote machine.
     */
    public final static String NAD0014I = "NAD0014I";
    /**
     * Takes three arguments: machine {0}, error code {1} and command {2}.
     */
    public final static String NAD0018E = "NAD0018E";
    /**
     * Takes two arguments: parameter {0} and receiver {1}.
     */
    public final static String NAD0019E = "NAD0019E";
    /**
     * Takes one argument, {0}, the remote host.
     */
    public final static String NAD0055E = "NAD0055E";
    /**
     * Takes one argument, {0}, the target.
     */
    public final static String NAD0097I = "NAD0097I";
    /**
     * NAD0180I to NAD0182E each take the target as {0}.
     */
    public final static String NAD0180I = "NAD0180I";
    public final static String NAD0181I = "NAD0181I";
    public final static String NAD0182E = "NAD0182E";
    /**
     * NAD0186I and NAD0187I have no placeholders.
     */
    public final static String NAD0186I = "NAD0186I";
    public final static String NAD0187I = "NAD0187I";
    /**
     * Takes one argument, {0}, the path being checked.
     */
    public final static String NAD0188I = "NAD0188I";
    /**
     * Takes one argument, {0}, the target. The "''" in "machine''s" only collapses to one
     * apostrophe after MessageFormat.
     */
    public final static String NAD0146E = "NAD0146E";
    /**
     * Takes one argument, {0}, the server.
     */
    public final static String NAD0156E = "NAD0156E";
    /**
     * Takes one argument, {0}, the server.
     */
    public final static String NAD0157E = "NAD0157E";
    /**
     * Takes one argument, {0}, the agent.
     */
    public final static String NAD0260I = "NAD0260I";
    /**
     * Takes one argument, {0}, the target.
     */
    public final static String NAD0272W = "NAD0272W";
    /**
     * Takes one argument, {0}, the certificate.
     */
    public final static String NAD0274E = "NAD0274E";
    /**
     * NAD0275E to NAD0279E each take the remote host as {0}.
     */
    public final static String NAD0275E = "NAD0275E";
    public final static String NAD0276E = "NAD0276E";
    public final static String NAD0277E = "NAD0277E";
    public final static String NAD0278E = "NAD0278E";
    public final static String NAD0279E = "NAD0279E";
    /**
     * Takes one argument, {0}, the error.
     */
    public final static String NAD0281E = "NAD0281E";
    /**
     * Takes four arguments: disk {0}, hypervisor {1}, virtual machine {2} and detail {3}. The \"
     * escapes put double quotes around the disk and the machine. This key is separate from
     * BTAVM2272E.
     */
    public final static String BTAVM2272W = "BTAVM2272W";
    /**
     * Takes four arguments: file {0}, virtual disk {1}, hypervisor {2} and virtual machine {3}.
     * Three of them are wrapped in double quotes.
     */
    public final static String BTAVM2273W = "BTAVM2273W";
    /**
     * Takes one argument, {0}, the hypervisor.
     */
    public final static String BTAVM2274W = "BTAVM2274W";
    /**
     * Has no placeholders. The text is a question. This key is separate from BTAVM2014E.
     */
    public final static String BTAVM2014W = "BTAVM2014W";
    /**
     * Takes two arguments: the data source {0} and the reason {1}. This is the last constant, and
     * its key is also the last row in CONTENTS.
     */
    public final static String BTAVM4001I = "BTAVM4001I";

    /**
     * ListResourceBundle declares getContents as abstract, and its loader calls it once to build
     * the lookup map that later getString calls read. Any change made to the table after that
     * first load is not seen by a bundle that has already been loaded.
     */
    @Override
    public Object[][] getContents() {
        // Returns the one static array itself, so every instance and every caller gets the same
        // rows. Callers should treat it as read-only.
        return CONTENTS;
    }



    /**
     * Each row is a two-element {key, text} pair; the trailing comma inside a row does not add a
     * third element. CONTENTS is set during class initialization, before any getContents call, so
     * being declared after that method is fine. When the table is loaded, a null key or text
     * throws NullPointerException, and a repeated key silently keeps its last text. Each text
     * starts with its message ID, and some keys differ from that ID, for example
     * "CIMOM_UNEXPECTED_VALS". A new text with a single apostrophe must double it, or
     * MessageFormat treats it as a quote and prints the placeholders that follow literally.
     */
    private static final Object[][] CONTENTS = new Object[][] {
        { "DiscoverJob_jobStarted", "BTADS0000I Starting Discover Process {2} , with Device Server RUN ID {0} , and Job ID {1} .",},
        { "DiscoverJob_jobFinished", "BTADS0001I Discover Process with Device Server run ID {0} and job ID {1} is complete.",},
        { "DiscoverJob_childJobStarted", "BTADS0002I Starting Child Discover Process {1} with Job ID= {0} .",},
        { "DiscoverJob_childJobFinished", "BTADS0003I The Child Discover Process with Job ID {0} has completed with Status= {1} and Return Code= {2} .",},
        { "DiscoverJob_childJobFinishedWarn", "BTADS0004W The child discovery request with job ID {0} completed with status {1} and return code {2}.",},
        { "DiscoverJob_childJobFinishedErr", "BTADS0005E The child discovery request with job ID {0} completed with status {1} and return code {2}.",},
        { "OutbandScanner_invoke", "BTADS0010I Invoking outband scanner {0} on agent {1} .",},
        { "OutbandScanner_Successful", "BTADS0011I Outband scanner {0} on agent {1} completed successfully.",},
        { "OutbandScanner_Failed", "BTADS0012E Outband Scanner {0} on agent {1} failed with return code {2} .",},
        { "OutbandScanner_retrieveDataError", "BTADS0019E An outband scanner failed to capture the scan data.",},
        { "TSANMLegacyParserJob_Run", "BTADS0020I Processing {0} data from agent {1} .",},
        { "DESaxParserParserJob_Warning", "BTADS0021W Warning encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} .",},
        { "DESaxParserParserJob_Exception", "BTADS0022E Exception encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} .",},
        { "DESaxParserParserJob_FatalError", "BTADS0023E Fatal error encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} .",},
        { "TSANMLegacyParserJob_Error", "BTADS0024E Error encountered processing scanner {0} data from agent {1} . {2} .",},
        { "SLPObjectParserJob_Run", "BTADS0025I Running job to discover SMI-S providers through Service Location Protocol: RUN ID= {0} , Job ID= {1} .",},
        { "SLPObjectParser_NumCIMOMsFound", "BTADS0026I Service Location Protocol has found {0} SMI-S providers.",},
        { "SLPObjectParserJob_Error", "BTADS0027E Error encountered by a Service Location Protocol job: RUN ID= {0} , and Job ID= {1} . {2} .",},
        { "DiscoverJob_JobCanceled", "BTADS0028W The Device Server Job with RUN ID=: {0} , Job ID= {1} , Discover Request= {2} has been cancelled since it is long running.",},
        { "TSANMLegacyParserJob_SameBenchmark", "BTADS0029I Scanner {0} data from agent {1} has not changed since last scan.",},
        { "InbandScanner_invoke", "BTADS0030I Invoking inband Scanner {0} on agent {1} .",},
        { "InbandScanner_Successful", "BTADS0031I Inband Scanner {0} on Agent {1} completed successfully.",},
        { "InbandScanner_Failed", "BTADS0032E Inband Scanner {0} failed on agent {1} with Return Code {2} .",},
        { "InbandScanHandler_UnknownHostException", "BTADS0033E Error invoking {0} on host {1} .",},
        { "DESaxParserParserJob_PersistError", "BTADS0034E Fatal error encountered while persisting the data for job: RUN ID= {0} , and Job ID= {1} . {2} .",},
        { "Router_Error", "BTADS0035E The execution of the job failed with: {0} .",},
        { "DiscoverSNMPAgents_foundAgent", "BTADS0036I Found SNMP Target at {0} .",},
        { "DiscoverSNMPAgents_foundAgentWithoutRecord", "BTADS0037E Found SNMP Target at {0} but it is not persisted in the database. Will NOT perform discovery of information using the address.",},
        { "DiscoverSNMPAgents_startingScan", "BTADS0038I Starting scan of SNMP agents from {0} to {1} .",},
        { "DiscoverSNMPAgents_startingAgentProbes", "BTADS0039I Starting probe of detected agents.",},
        { "TSANMLegacyParserJob_Successful", "BTADS0040I Processing of Scanner {0} data from Agent {1} completed successfully.",},
        { "DiscoverJob_jobSuccessful", "BTADS0041I Discover Process with Device Server RUN ID {0} and Job ID {1} completed successfully.",},
        { "DiscoverJob_jobFailed", "BTADS0042E Discover Process with Device Server RUN ID {0} and Job ID {1} failed with return code {2} .",},
        { "Scanner_invoke", "BTADS0043I Invoking {0} scanner {1} on target {2} .",},
        { "Scanner_Successful", "BTADS0044I {0} scanner {1} on target {2} completed succesfully.",},
        { "Scanner_Failed", "BTADS0045E {0} Scanner {1} on target {2} failed with return code {3} .",},
        { "ParserJob_Run", "BTADS0046I Processing {0} data from agent {1} .",},
        { "ParserJob_Warning", "BTADS0047W The {0} parser encountered a warning while parsing XML for job with RUN ID= {1} , and Job ID {2} . The return code from the parser job is {3} .",},
        { "ParserJob_Exception", "BTADS0048E The {0} parser encountered an exception while parsing XML from job with RUN ID= {1} , and Job ID= {2} .The return code from the parser is {3} .",},
        { "ParserJob_Failed", "BTADS0049E The {0} parser for Device Server job with RUN ID= {1} , and Job ID= {2} failed. The return code from the parser is {3} .",},
        { "SLPObjectParser_FoundCIMOM", "BTADS0050I Service Location Protocol has found SMI-S provider, {0} , at address {1} .",},
        { "SLPObjectParser_FoundCIMOMNeedCredentials", "BTADS0051I Service Location Protocol has found SMI-S provider, {0} , at address {1} , which requires security information to be configured.",},
        { "DESaxParserParserJobFromAgent_Warning", "BTADS0052W Warning encountered while parsing {0} data from agent {1}. {2}.",},
        { "DESaxParserParserJobFromAgent_Exception", "BTADS0053E Exception encountered while parsing {0} data from agent {1}. {2}.",},
        { "DESaxParserParserJobFromAgent_FatalError", "BTADS0054E Fatal error encountered while parsing {0} data from agent {1}. {2}.",},
        { "OutbandScanner_McData_i10k", "BTADS0055E Outband Scanner {0} on agent {1} encountered the presence of a McData i10k. These devices do not report correctly via SNMP and can only be used with SMI-S provider.",},
        { "AdvancedTopologyScanner_TopologyXmlGeneratorError", "BTADS0056E Errors in Topology XML generator.",},
        { "AdvancedTopologyScanner_setIeContainsPortXrefsFailed", "BTADS0057E Errors occurred while resolving InterconnectElement and Port relationship.",},
        { "OutbandScanner_unableToCreateEntityException", "BTADS0058E Errors in creating an entity.",},
        { "OutbandScanner_invalidCiscoAddress", "BTADS0059E The outband agent target address {0} is not a Cisco device or is invalid.",},
        { "OutbandScanner_Timeout", "BTADS0060E Outband Scanner {0} is not responding.",},
        { "ParserMapper_Error", "BTADS0062E Encountered SQL error {0} while persisting some data.",},
        { "BSP_Error", "BTADS0063E The execution of the PM BSP invocation failed with: {0} .",},
        { "BSP_Warning", "BTADS0063W The performance data collection for the current device is not enabled.",},
        { "AutoDiscoverSS_startingScan", "BTADS0064I Starting scan of Storage Subsystems from {0} to {1} .",},
        { "AgentsForFabric", "BTADS0065I Outband and inband agents for fabric(s) specified in probe are {0} ",},
        { "Scanners_NotFound_ForAgent", "BTADS0066I Could not find scanners for agent {0} ",},
        { "AgentConfiguredForNoSANCalls", "BTADS0067I Agent {0} is configured for no SAN calls and so no scanners will be invoked for this particular agent",},
        { "No_ConnectionInfo_ForAgent", "BTADS0068I Could not retrieve connection information for agent {0}. Will not be able to invoke scanners for this particular agent",},
        { "Added_InbandScanner_Job", "BTADS0069I Added inband scanner job with id {0} discover request {1} for agent {2}.",},
        { "NoFabricsDiscoveredByAgent", "BTADS0070I Agent {0} has not discovered any fabrics and will not be used during the probe.",},
        { "InbandScanner_invoked", "BTADS0071I Invoked inband Scanner {0} on agent {1} .",},
        { "ReceivedAgentResponse", "BTADS0072I Successfully received response from agent for job {0} with request id {1} .",},
        { "ErrorProcessingAgentResponse", "BTADS0073E Received error response from agent for job {0} with request id {1}. Return code is {2}.",},
        { "AutoDiscoverSS_ScanCancel_WithResult", "BTADS0074E IP Scan Discovery was canceled due to a hung socket/thread detected. Partial result of the scan will be persisted.",},
        { "AutoDiscoverSS_ScanCancel", "BTADS0075E IP Scan Discovery was canceled due to a hung socket/thread detected.",},
        { "AutoDiscoverSS_Scanning_DSXIV", "BTADS0076I IP Scan Discovery has started for DS, XIV, and IBM SONAS subsystems.",},
        { "AutoDiscoverSS_ScanProgress", "BTADS0077I Scanning {0} out of {1} IP addresses.",},
        { "AutoDiscoverSS_Scanning_SVC", "BTADS0078I IP Scan Discovery has started for SVC subsystems.",},
        { "AutoDiscoverSS_Done_DSXIV", "BTADS0079I IP Scan Discovery for DS and XIV was done.",},
        { "AutoDiscoverSS_Done_SVC", "BTADS0080I IP Scan Discovery for SVC was done",},
        { "InbandScanner_NotCurrentlyAssigned", "BTADS0081I Inband Scanner {0} for agent address {1} is not required for probing switches and will not be used.",},
        { "RunningFailover", "BTADS0082W A first run of a switch probe failed. Additional agents will be used.",},
        { "LimitationsForProbe", "BTADS0083I The available agents provide a subset of possible features for the probed fabrics. {0} ",},
        { "NoLimitationsForProbe", "BTADS0084I There are no limitations for probing switch {0} based on the mix of agents that are configured.",},
        { "NotUsingAgentAssignment", "BTADS0085W A problem was encountered when agent assignments were being determined for the probe. All available agents will be used to collect information about the switch.",},
        { "AutoDiscoverSS_List", "BTADS0086I The following storage systems were discovered {0} ",},
        { "AutoDiscoverSS_NoSS_Found", "BTADS0087I IP Scan Discovery did not find any DS8000, SVC, XIV, and IBM SONAS storage systems in the given IP range.",},
        { "AutoDiscoverSS_Finish", "BTADS0088I IP Scan Discovery finished.",},
        { "NotRegisteredWithAgentManager", "BTADS0089E The Device server is not registered with agent manager. Scanners cannot be used for agent value. {0}.",},
        { "NoAgentsAvailableToProbeFabric", "BTADS0090E There are no agents currently available to probe switch {0}.",},
        { "InbandScanner_NotCurrentlyRunning", "BTADS0091I Inband Scanner {0} for agent address {1} is currently not running and will not be used.",},
        { "InbandScanner_DisabledFabric", "BTADS0092I Inband Scanner {0} for agent address {1} is currently disabled from performing fabric functions and will not be used.",},
        { "InbandScanner_NotReachable", "BTADS0093I Inband Scanner {0} for agent address {1} is currently not reachable and will not be used.",},
        { "FabricProbeLimitationPreamble", "BTADS0094W The probe for switch {0} has some limitations.",},
        { "FabricProbeLimitationForSwitch", "BTADS0095W For switch {0} some information will not be collected.",},
        { "ConfigureCIMOMToOvercomeFabricProbeLimitation", "BTADS0096I The probe limitation can be overcome by configuring an SMI agent to manage fabric {0}.",},
        { "ConfigureOutbandAgentToOvercomeFabricProbeLimitation", "BTADS0097I The probe limitation can be overcome by configuring SNMP agents to manage switches in fabric {0}.",},
        { "unknownOUI", "BTADS0099W The following WWN is not recognized as belonging to a known vendor: {0}.",},
        { "InvalidFabric2Switches", "BTADS0100W Invalid relationships between switches and fabrics were identified. If possible, these relationships will be fixed automatically for the following switches: {0}.",},
        { "DiscoverJob_jobFinishedWarning", "BTADS0101W The discover process that has the Device server run ID {0} and job ID {1} completed with one or more warnings.",},
        { "DiscoverJob_jobFinishedError", "BTADS0102E The probe with the run ID {0} completed with errors.",},
        { "NoAgentAvailableToProbeSwitch", "BTADS0103E No data source is available to probe switch {0}.",},
        { "externalProcessSnmpTimeout", "BTADS0104E A timeout occurred while processing the request. Try the request again.",},
        { "collectorTaskSnmpTimeout", "BTADS0105E A response from the data collector was not received within the specified time.",},
        { "collectorTaskSnmpFailed", "BTADS0106E The requested action on agent {0} did not complete because the data collector stopped or is not responding. The request failed with error code {1}.",},
        { "OutbandScanner_CiscoZoningTransactionInProgress", "BTADS0107W Outband Scanner {0} on agent {1} failed because of another transaction in progress on the switch.",},
        { "OutbandScanner_CiscoZoningCorruptedData", "BTADS0108E Outband Scanner {0} on agent {1} failed because unexpected data was returned by the switch. Check the trace file for more details.",},
        { "OutbandScanner_CiscoNoZoningData", "BTADS0109I Outband Scanner {0} on agent {1} did not collect zoning data.",},
        { "OutbandScanner_CiscoNoWriteCapabilities", "BTADS0110I Outband Scanner {0} on agent {1} did not pass write capabilities check.",},
        { "OutbandScanner_PostProcess_Fail", "BTADS0111E The probe was unable to collect some details of the switch.",},
        { "Persist_Error", "BTADS0112E Error encountered while persisting some data. {0} ",},
        { "Exception_Error", "BTADS0113E Error encountered while processing a probe job. {0} ",},
        { "SQL_Exception", "BTADS0114E The information cannot be saved to the database repository.",},
        { "collectorFailedBadStatus", "BTADS0115E The probe failed when collecting information about the resource. The data collector returned the following error status: {0}.",},
        
        { "BTAFM0000I", "BTAFM0000I Operation {0} processed successfully.",},
        { "BTAFM0100I", "BTAFM0100I Initializing Collection.",},
        { "BTAFM0110I", "BTAFM0110I Querying the SMI-S provider.",},
        { "BTAFM0113I", "BTAFM0113I Collecting for {0}, {1} of {2}.",},
        { "BTAFM0114I", "BTAFM0114I Probing data for switch {0}.",},
        { "BTAFM0115I", "BTAFM0115I Probing data for port {0}.",},
        { "BTAFM0150I", "BTAFM0150I Storing Information.",},
        { "BTAFM0151I", "BTAFM0151I The {0} of {1}  {2} stored.",},
        { "BTAFM0200I", "BTAFM0200I Traversing fabric topology.",},
        { "BTAFM0500I", "BTAFM0500I The IBM Spectrum Control Device Server service has started successfully.",},
        { "BTAFM0501I", "BTAFM0501I The IBM Spectrum Control Device Server service was shut down successfully.",},
        { "BTAFM0502I", "BTAFM0502I The IBM Spectrum Control Device Server service provides methods to collect, report and configure the fabric hardware.",},
        { "BTAFM0505I", "BTAFM0505I The delete missing function has started.",},
        { "BTAFM0506I", "BTAFM0506I The delete missing method was processed in {0} milliseconds.",},
        { "BTAFM2000W", "BTAFM2000W Operation {0} partially processed.",},
        { "BTAFM2501W", "BTAFM2501W Unable to shut down Device Server Service smoothly.",},
        { "BTAFM4000E", "BTAFM4000E Operation {0} failed.",},
        { "BTAFM4001E", "BTAFM4001E An internal error occurred.",},
        { "BTAFM4002E", "BTAFM4002E Could not get requested information due to an internal error - {0}",},
        { "BTAFM4100E", "BTAFM4100E Mandatory parameter {0} is missing.",},
        { "BTAFM4101E", "BTAFM4101E Invalid parameter {0}.",},
        { "BTAFM4103E", "BTAFM4103E Entity {0} was not found.",},
        { "BTAFM4104E", "BTAFM4104E Attribute {0} was not found.",},
        { "BTAFM4105E", "BTAFM4105E Computer {0} was not found.",},
        { "BTAFM4106E", "BTAFM4106E Fabric {0} was not found.",},
        { "BTAFM4107E", "BTAFM4107E Switch {0} was not found.",},
        { "BTAFM4108E", "BTAFM4108E Port {0} was not found.",},
        { "BTAFM4109E", "BTAFM4109E Zone set {0} was not found.",},
        { "BTAFM4110E", "BTAFM4110E Zone {0} was not found.",},
        { "BTAFM4111E", "BTAFM4111E Zone alias {0} was not found.",},
        { "BTAFM4112E", "BTAFM4112E Zone member {0} was not found.",},
        { "BTAFM4113E", "BTAFM4113E Subsystem {0} was not found.",},
        { "BTAFM4114E", "BTAFM4114E Host Bus Adapter {0} was not found.",},
        { "BTAFM4115E", "BTAFM4115E Node {0} was not found.",},
        { "BTAFM4116E", "BTAFM4116E Link from port {0} to port {1} was not found.",},
        { "BTAFM4117E", "BTAFM4117E Hub {0} was not found.",},
        { "BTAFM4118E", "BTAFM4118E Router {0} was not found.",},
        { "BTAFM4119E", "BTAFM4119E Bridge {0} was not found.",},
        { "BTAFM4120E", "BTAFM4120E LUN {0} was not found.",},
        { "BTAFM4140E", "BTAFM4140E Agent {0} was not found.",},
        { "BTAFM4141E", "BTAFM4141E Scanner {0} on agent {0} was not found.",},
        { "BTAFM4142W", "BTAFM4142W Agent {0} was ignored because the switch {1} was probed by agent {2}.",},
        { "BTAFM4150E", "BTAFM4150E Indexed properties {0} don''t match.",},
        { "BTAFM4180E", "BTAFM4180E Agent to gather sensor and event data is not available for the switch {0}.",},
        { "BTAFM4200E", "BTAFM4200E Credentials not found.",},
        { "BTAFM4300E", "BTAFM4300E The connection to the SMI agent for switch {0} could not be made.",},
        { "BTAFM4301E", "BTAFM4301E The invocation of CIM method {0} failed on SMI-S provider {1}. The return code is {2}.",},
        { "BTAFM4302E", "BTAFM4302E The invocation of CIM method {0} failed on SMI-S provider {1} with the following exception text: {2}.",},
        { "CIMOM_UNEXPECTED_VALS", "BTAFM4303E Received unexpected values from SMI-S provider {0} .",},
        { "BTAFM4304E", "BTAFM4304E SMI agent {0} can not contact switch {1}.",},
        { "BTAFM4305E", "BTAFM4305E The CIM method {0} is not supported on the switch {1}.",},
        { "BTAFM4306E", "BTAFM4306E Could not create connection to SMI-S provider {0} . Reason: {1}.",},
        { "BTAFM4307E", "BTAFM4307E The username {0} or password is wrong on SMI-S provider {1}.",},
        { "BTAFM4308I", "BTAFM4308I Could not create connection to SMI-S provider {0} . Reason: {1}. An alternate SMI-S provider will be used.",},
        { "BTAFM4501E", "BTAFM4501E No agent is available to configure the zoning on the fabric with ID {0}.",},
        { "BTAFM4502E", "BTAFM4502E The fabric with ID {0} is currently locked by another client of IBM Spectrum Control.",},
        { "BTAFM4503E", "BTAFM4503E A token for fabric {0} has expired for client {1}.",},
        { "BTAFM4504E", "BTAFM4504E The transaction for fabric {0} has expired.",},
        { "BTAFM4505E", "BTAFM4505E Another transaction is in progress for fabric {0}.",},
        { "BTAFM4506E", "BTAFM4506E Zone set {0} already exists.",},
        { "BTAFM4507E", "BTAFM4507E Zone {0} already exists.",},
        { "BTAFM4508E", "BTAFM4508E Zone alias {0} already exists.",},
        { "BTAFM4509E", "BTAFM4509E Zone member {0} already exists.",},
        { "BTAFM4510E", "BTAFM4510E Another job is in progress for fabric {0}.",},
        { "BTAFM4550E", "BTAFM4550E The Device Server encountered an error accessing the database.",},
        { "BTAFM4600E", "BTAFM4600E Unable to start the Device Server service.",},
        { "BTAFM5000E", "BTAFM5000E Step failed after collecting {0} entities for switch {1}. Continuing with next step.",},
        { "BTAFM5001E", "BTAFM5001E No set of fabrics or switches was defined for this probe.",},
        { "BTAFM5002E", "BTAFM5002E The SMI agents {0} returned an error or can no longer contact the switches.",},
        { "BTAFM5003E", "BTAFM5003E Requests to an SMI agent did not correctly collect a set of switches for fabric {0}.",},
        { "BTAFM5004E", "BTAFM5004E No switch retrieved from the SMI agent for fabric {0}.",},
        { "BTAFM5005E", "BTAFM5005E No switch found for fabric {0}.",},
        { "BTAFM5006E", "BTAFM5006E No switch retrieved from database.",},
        { "BTAFM5007E", "BTAFM5007E Failed to get CIM entity for fabric {0}.",},
        { "BTAFM5008E", "BTAFM5008E Failed to get CIM entity for switch {0}.",},
        { "BTAFM5009E", "BTAFM5009E Failed to enumerate CIM entity {0}.",},
        { "BTAFM5010E", "BTAFM5010E SMI-S provider is not available.",},
        { "BTAFM5011E", "BTAFM5011E Failed to get blade for switch {0}.",},
        { "BTAFM5012E", "BTAFM5012E Failed to get physicalpackage for blade with slot number {0}.",},
        { "BTAFM5013E", "BTAFM5013E Blade serial number is NULL.",},
        { "BTAFM5014E", "BTAFM5014E Step failed after collecting {0} entities for fabric {1}. Continuing with next step.",},
        { "BTAFM5015E", "BTAFM5015E Data source could not be retrieved from the IBM Spectrum Control database for fabric {0}.",},
        { "BTAFM5016E", "BTAFM5016E The selected data source could not be contacted for fabric {0}.",},
        { "BTAFM5017E", "BTAFM5017E Failed to get fabric for switch {0}.",},
        { "BTAFM5018E", "BTAFM5018E Failed to get CIM entity for port {0}.",},
        { "BTAFM5019E", "BTAFM5019E Failed to get switch for port {0}.",},
        { "BTAFM5020E", "BTAFM5020E Failed to get blade for port {0}.",},
        { "BTAFM5021E", "BTAFM5021E Failed to get CIM entity for blade {0}.",},
        { "BTAFM5022E", "BTAFM5022E Failed to get switch for blade {0}.",},
        { "BTAFM5023E", "BTAFM5023E Failed to discover Fabric and Switch.",},
        { "BTAFM5024E", "BTAFM5024E The data source for switch {0} was not retrieved from the database repository.",},
        { "BTAFM0600I", "BTAFM0600I {0} blades collected for switch {1}.",},
        { "BTAFM0601I", "BTAFM0601I Starting collection of switch blades for switch {0}.",},
        { "BTAFM0602I", "BTAFM0602I Collection of switch blades completed. {0} entities collected in total for switch {1}.",},
        { "BTAFM0603I", "BTAFM0603I Starting collection of switch fcports for switch {0}.",},
        { "BTAFM0604I", "BTAFM0604I Collection of switch fcports completed. {0} entities collected in total for switch {1}.",},
        { "BTAFM0605I", "BTAFM0605I Start probing {0} switches.",},
        { "BTAFM0606I", "BTAFM0606I Start topology probing for fabric {0}.",},
        { "BTAFM0609I", "BTAFM0609I {0} fcports collected for switch {1}.",},
        { "BTAFM0614I", "BTAFM0614I The probe task is to probe topology and zone. The probe algorithm is CIM association.",},
        { "BTAFM0616I", "BTAFM0616I The probe policy involves discovering segmented or merged fabrics.",},
        { "BTAFM0617I", "BTAFM0617I The probe policy doesn''t involve discovering segmented or merged fabrics.",},
        { "BTAFM0618I", "BTAFM0618I The probe task is to probe topology. The probe algorithm is CIM association.",},
        { "BTAFM0620I", "BTAFM0620I Start zone probing for fabric {0}.",},
        { "BTAFM0621I", "BTAFM0621I Starting collection of zone set for switch {0}.",},
        { "BTAFM0622I", "BTAFM0622I Starting collection of zone for switch {0}.",},
        { "BTAFM0623I", "BTAFM0623I Starting collection of zone alias for switch {0}.",},
        { "BTAFM0624I", "BTAFM0624I Starting collection of zone member from zone alias for switch {0}.",},
        { "BTAFM0625I", "BTAFM0625I Starting collection of zone member and zone alias from zone for switch {0}.",},
        { "BTAFM0626I", "BTAFM0626I Starting collection of zone member from zone for switch {0}.",},
        { "BTAFM0627I", "BTAFM0627I Starting collection of zone set for fabric {0}.",},
        { "BTAFM0628I", "BTAFM0628I {0} zone sets collected.",},
        { "BTAFM0629I", "BTAFM0629I Collection of zone set completed. {0} entities collected in total for fabric {1}.",},
        { "BTAFM0630I", "BTAFM0630I Starting collection of zone for fabric {0}.",},
        { "BTAFM0631I", "BTAFM0631I {0} zones collected.",},
        { "BTAFM0632I", "BTAFM0632I Collection of zone completed. {0} entities collected in total for fabric {1}.",},
        { "BTAFM0633I", "BTAFM0633I Starting collection of zone alias for fabric {0}.",},
        { "BTAFM0634I", "BTAFM0634I {0} zone aliases collected.",},
        { "BTAFM0635I", "BTAFM0635I Collection of zone alias completed. {0} entities collected in total for fabric {1}.",},
        { "BTAFM0636I", "BTAFM0636I Starting collection of zone member from zone alias for fabric {0}.",},
        { "BTAFM0637I", "BTAFM0637I Starting collection of zone member and zone alias from zone for fabric {0}.",},
        { "BTAFM0638I", "BTAFM0638I Starting collection of zone member from zone for fabric {0}.",},
        { "BTAFM0639I", "BTAFM0639I Collection of zone member completed. {0} entities collected in total for fabric {1}.",},
        { "BTAFM0640I", "BTAFM0640I Zone probe will discover both active and inactive zone definitions at selected data source {0}.",},
        { "BTAFM0641I", "BTAFM0641I Zone probe will discover only active zone sets at data source {0}.",},
        { "BTAFM0654I", "BTAFM0654I The port is not switch port.",},
        { "BTAFM0655I", "BTAFM0655I The switch profile doesn''t support this switch {0}. No further process to probe this switch.",},
        { "BTAFM0656I", "BTAFM0656I Start enumerating entity of association between fabric and zone set at selected data source {0}.",},
        { "BTAFM0657I", "BTAFM0657I Start enumerating entity of association between fabric and zone at selected data source {0}.",},
        { "BTAFM0658I", "BTAFM0658I Start enumerating entity of association between fabric and zone alias at selected data source {0}.",},
        { "BTAFM0659I", "BTAFM0659I Start enumerating entity of association between switch and zone set at selected data source {0}.",},
        { "BTAFM0660I", "BTAFM0660I Start enumerating entity of association between switch and zone at selected data source {0}.",},
        { "BTAFM0661I", "BTAFM0661I Start enumerating entity of association between switch and zone alias at selected data source {0}.",},
        { "BTAFM0662I", "BTAFM0662I Start enumerating associations between virtual fabric and zoning entities at selected data source {0}.",},
        { "BTAFM0663I", "BTAFM0663I Starting collection of switch control processor blades for switch {0}.",},
        { "BTAFM0664I", "BTAFM0664I {0} control processor blades collected for switch {1}.",},
        { "BTAFM0665I", "BTAFM0665I Collection of switch control processor blades completed. {0} entities collected in total for switch {1}.",},
        { "BTAFM0666I", "BTAFM0666I Checksums for the active and defined Zone Database could not be updated for {0}.",},
        { "BTAFM0669I", "BTAFM0669I job {0} with {1} was is not found. Device server may have been restarted after job was created.",},
        { "BTAFM0670E", "BTAFM0670E could not retrieve output file for job {0} with {1}.",},
        { "BTAFM0671E", "BTAFM0671E Another probe of fabric {0} is already in progress.",},
        { "BTAFM0672E", "BTAFM0672E Device server is not registered with agent manager. Will not be able to invoke scanner on host {0}.",},
        { "BTAFM0673E", "BTAFM0673E There are no agents that are currently available to probe fabric {0}.",},
        { "BTAFM0674W", "BTAFM0674W No fabric found for event source that is associated with switch with IP address {0}.",},
        { "BTAFM0677E", "BTAFM0677E Unable to connect to SNMP port {0} (another application may already be connected and forwarding messages).",},
        { "BTAFM0678I", "BTAFM0678I The {0} switch was removed.",},
        { "BTAFM0679I", "BTAFM0679I The {0} fabric was removed.",},
        { "BTAFM0680E", "BTAFM0680E The {0} switch was not removed because it is not missing.",},
        { "BTAFM0681E", "BTAFM0681E The {0} fabric was not removed because it is not missing.",},
        { "BTAFM0682E", "BTAFM0682E An error occurred while checking for access to the database to save new zoning information for fabric {0} to the database.",},
        { "BTAFM0683E", "BTAFM0683E Unable to access the database to save zoning information for fabric {0}. Another job is currently saving new zoning information to the database for the same fabric.",},
        { "BTAFM0684I", "BTAFM0684I The job is waiting to access the database to save new zoning information for fabric {0}. Another job is currently saving zoning information to the database for the same fabric.",},
        { "BTAFM0685W", "BTAFM0685W Host/IP Address {0} is not a switch.",},
        { "BTAFM0686W", "BTAFM0686W Switch {0} is not a supported switch.",},
        { "BTAFM0687W", "BTAFM0687W The switch {0} does not respond to SNMP queries.",},
        { "BTAFM0688W", "BTAFM0688W Cannot communicate with host or IP address {0}.",},
        { "BTAFM0689W", "BTAFM0689W No ports were discovered for the switch {0}.",},
        { "BTAFM0690I", "BTAFM0690I Collection of data from trunks is completed. Data was collected from {0} trunks.",},
        { "BTAFM0691I", "BTAFM0691I Starting collection of data from trunks for switch {0}.",},
        { "BTAFM0692I", "BTAFM0692I {0} trunks collected for switch {1}.",},
        { "BTAFM0692E", "BTAFM0692E A response from the data collector was not received within the specified time.",},
        { "BTAFM0693E", "BTAFM0693E A response from the data collector was not received. The request failed with return code {0} ",},
        { "BTAFM0694W", "BTAFM0694W Zoning data cannot be collected because there is a transaction in progress on the switch {0} ",},
        { "BTAFM0695E", "BTAFM0695E The switch {0} is returning unexpected data.",},
        { "BTAFM0696E", "BTAFM0696E Zone set {0} is already active.",},
        { "BTAFM0697E", "BTAFM0697E Zone set {0} is already inactive.",},
        { "BTAFM0698E", "BTAFM0698E On the switch {0} VSAN {1} was not found.",},
        { "BTAFM0699E", "BTAFM0699E The switch {0} did not return zoning data.",},
        { "BTAFM0700E", "BTAFM0700E Duplicate entries for the same switch: {0}.",},
        { "BTAFM0701E", "BTAFM0701E Current active full zone configuration is not synchronized with the zone configuration on the switch {0} for VSAN {1}.",},
        { "BTAFM0702E", "BTAFM0702E You cannot monitor Brocade Access Gateway switches without Network Advisor.",},
        { "BTAFM0703I", "BTAFM0703I Waiting for probes of other Access Gateway switches to complete.",},
        { "BTAFM0704W", "BTAFM0704W Distributing zone configuration across all the switches for VSAN {1} did not succeed on the switch {0}.",},
        { "BTAFM0705W", "BTAFM0705W Zone data collection after zone changes were made failed on the switch {0}.",},
        { "BTAFM0706E", "BTAFM0706E The fabric probe was unable to collect some details of the blades on the switches.",},
        { "BTAFM0707I", "BTAFM0707I You cannot use IBM Spectrum Control to make zoning changes for provisioning on switch {0}.",},
        { "BTAFM0708E", "BTAFM0708E The probe was unable to collect some details of the switches.",},
        { "InbandScanHandler_invokeScannerFailure", "BTAQE1107E InbandScanHandler failed to start InbandScanner {0} on managed host {1}.",},
        { "InbandScanHandler_getCallbacksFailure", "BTAQE1108E InbandScanHandler failed to get callback information for InbandScanner {0} on managed host {1}.",},
        { "OutbandScanHandler_UnknownHostException", "BTAQE1112E During an outband scan, the scanner {0} was unable to identify the target host {1}.",},
        { "OutbandScanHandler_OutbandScannerError", "BTAQE1113E Unable to invoke an Outband scan {0} on target {1}.",},
        { "OutbandScanHandler_callbackError", "BTAQE114E OutbandScannerHandler received invalid callback information for Outband scanner {0} on target {1}.",},
        { "OutbandScanHandler_MissingUniqueIdException", "BTAQE1115E The outband scanner {0} did not return the SAN ID on target {1}.",},
        { "BTAVM0001I", "BTAVM0001I The operation {0} processed successfully.",},
        { "BTAVM0002I", "BTAVM0002I The Web service call {0} processed successfully.",},
        { "BTAVM0003I", "BTAVM0003I Data source {0} successfully added.",},
        { "BTAVM0004I", "BTAVM0004I Data source {0} successfully deleted.",},
        { "BTAVM0005I", "BTAVM0005I Data source {0} successfully modified.",},
        { "BTAVM0006I", "BTAVM0006I Discovery on data source {0} has started.",},
        { "BTAVM0007I", "BTAVM0007I Discovery on data source {0} completed successfully.",},
        { "BTAVM0008I", "BTAVM0008I Probe of hypervisor {0} has started.",},
        { "BTAVM0009I", "BTAVM0009I Probe of hypervisor {0} completed successfully.",},
        { "BTAVM0010I", "BTAVM0010I A connection test to data source {0} has started.",},
        { "BTAVM0011I", "BTAVM0011I The Connection test to data source {0} completed successfully.",},
        { "BTAVM0012I", "BTAVM0012I Hypervisor {0} discovered/rediscovered.",},
        { "BTAVM0013I", "BTAVM0013I Discovery: Hypervisor {0} will not be discovered as it is managed by another data source.",},
        { "BTAVM0014I", "BTAVM0014I Discovery: Hypervisor {0} will not be discovered as it itself is registered as a data source.",},
        { "BTAVM0015I", "BTAVM0015I Collection of the physical storage configuration for hypervisor {0} has started.",},
        { "BTAVM0016I", "BTAVM0016I Collection of the physical storage configuration for hypervisor {0} completed successfully.",},
        { "BTAVM0017I", "BTAVM0017I Collection of the logical storage configuration for hypervisor {0} has started.",},
        { "BTAVM0018I", "BTAVM0018I Collection of the logical storage configuration for hypervisor {0} completed successfully.",},
        { "BTAVM0019I", "BTAVM0019I Collection of the virtual machines configuration for hypervisor {0} has started.",},
        { "BTAVM0020I", "BTAVM0020I Collection of the virtual machines configuration for hypervisor {0} completed successfully.",},
        { "BTAVM0021I", "BTAVM0021I The probe of {0} found {1} physical disks.",},
        { "BTAVM0022I", "BTAVM0022I The probe of {0} found {1} logical volumes.",},
        { "BTAVM0023I", "BTAVM0023I The probe of {0} found {1} virtual machines.",},
        { "BTAVM0024I", "BTAVM0024I The {0} hypervisor was removed.",},
        { "BTAVM0025I", "BTAVM0025I VMWare Cluster {0} discovered/rediscovered.",},
        { "BTAVM1301I", "BTAVM1301I The probe of {0} could collect partial information only for the disk with the device name {1}.",},
        { "BTAVM1302I", "BTAVM1302I LUN correlation is not supported for disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3}.",},
        { "BTAVM1503E", "BTAVM1503E An internal error occurred: {0}.",},
        { "BTAVM2001E", "BTAVM2001E The mandatory parameter {0} is missing.",},
        { "BTAVM2002E", "BTAVM2002E Invalid parameter {0}.",},
        { "BTAVM2003E", "BTAVM2003E A database error was encountered during database query or insert.",},
        { "BTAVM2004E", "BTAVM2004E Cannot connect to the database repository.",},
        { "BTAVM2006E", "BTAVM2006E The operation {0} failed for the following reason: {1}.",},
        { "BTAVM2007E", "BTAVM2007E The Web service call {0} failed for the following reason: {1}.",},
        { "BTAVM2008E", "BTAVM2008E The product {0} is not supported.",},
        { "BTAVM2010E", "BTAVM2010E The user name or password is invalid for {0}",},
        { "BTAVM2011E", "BTAVM2011E The operation {0} could not complete within the time limit of {1} milliseconds.",},
        { "BTAVM2012E", "BTAVM2012E An error occurred while trying to establish secure communication over SSL.",},
        { "BTAVM2013E", "BTAVM2013E The Add Device wizard could not add the {0} data source.",},
        { "BTAVM2014E", "BTAVM2014E The deletion of data source {0} failed.",},
        { "BTAVM2015E", "BTAVM2015E The modification of data source {0} failed.",},
        { "BTAVM2016E", "BTAVM2016E Discovery on data source {0} failed.",},
        { "BTAVM2017E", "BTAVM2017E Probe of the hypervisor {0} failed.",},
        { "BTAVM2018E", "BTAVM2018E IBM Spectrum Control can''t connect to the data source {0}.",},
        { "BTAVM2201E", "BTAVM2201E Probe: An error occurred during the collection of the physical storage configuration.",},
        { "BTAVM2202E", "BTAVM2202E Probe: An error occurred during the collection of the logical storage configuration.",},
        { "BTAVM2204E", "BTAVM2204E Probe: An error occurred during the collection of the virtual machine configuration.",},
        { "BTAVM2206E", "BTAVM2206E Discovery: the hypervisor {0} will not be discovered because its version is not supported.",},
        { "BTAVM2207E", "BTAVM2207E Calculation of the summary data for the hypervisor {0} failed.",},
        { "BTAVM2208E", "BTAVM2208E Unable to obtain the hypervisor version(s) from the datasource {0}.",},
        { "BTAVM2209E", "BTAVM2209E Unable to obtain information about other Virtual Centers managing the hypervisor(s) of datasource {0}.",},
        { "BTAVM2210W", "BTAVM2210W Error getting LUN definition data for the disk with the device name {0}, storage subsystem vendor: {1}, model: {2}, for hypervisor {3}.",},
        { "BTAVM2211E", "BTAVM2211E Probe: Virtualization Manager failed to get the VMWare VI data source for the hypervisor {0} from the database.",},
        { "BTAVM2212E", "BTAVM2212E Probe: The hypervisor {0} is not available on the VMWare VI datasource {1}.",},
        { "BTAVM2213E", "BTAVM2213E Data source {0} is disconnected from Virtual Center.",},
        { "BTAVM2214E", "BTAVM2214E The probe job encountered an NFS file system while probing ESX server {0}. IBM Spectrum Control currently does not support probes of ESX servers with NFS file systems. The probe job for this ESX server has been stopped. Probes of other ESX servers that are included in this probe job will continue.",},
        { "BTAVM2215W", "BTAVM2215W Unsupported storage subsystem disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3} with hypervisor version less than 3.5.0.",},
        { "BTAVM2216E", "BTAVM2216E Unable to get keystore instance.",},
        { "BTAVM2217E", "BTAVM2217E Unable to load keystore file.",},
        { "BTAVM2218E", "BTAVM2218E Unable to set certificate entry in keystore file.",},
        { "BTAVM2219E", "BTAVM2219E Unable to open keystore for writing.",},
        { "BTAVM2220E", "BTAVM2220E Unable to close keystore file.",},
        { "BTAVM2221E", "BTAVM2221E Unable to acquire lock on keystore file.",},
        { "BTAVM2222E", "BTAVM2222E Unable to store certificate in keystore file.",},
        { "BTAVM2223E", "BTAVM2223E Unable to release lock on keystore file.",},
        { "BTAVM2224E", "BTAVM2224E Unable to decrypt keystore password.",},
        { "BTAVM2225E", "BTAVM2225E Unable to open keystore for reading.",},
        { "BTAVM2226E", "BTAVM2226E Certificate already exists in keystore.",},
        { "BTAVM2227E", "BTAVM2227E {0} hypervisor is already being monitored and could not be added.",},
        { "BTAVM2228E", "BTAVM2228E Missing host name.",},
        { "BTAVM2229E", "BTAVM2229E Missing certificate.",},
        { "BTAVM2230E", "BTAVM2230E Cannot create keystore directory.",},
        { "BTAVM2231E", "BTAVM2231E Cannot download the certificate from Data Source {0}.",},
        { "BTAVM2232E", "BTAVM2232E Cannot connect to the {0} data source.",},
        { "BTAVM2233E", "BTAVM2233E Cannot download the certificate from the {0} port.",},
        { "BTAVM2234E", "BTAVM2234E The {0} hypervisor was not removed because IBM Spectrum Control is running other actions on the device.",},
        { "BTAVM2235E", "BTAVM2235E Unable to obtain the cluster(s) from the datasource {0}.",},
        { "BTAVM2236W", "BTAVM2236W Subsequent steps of probe process may not be able to collect data for the hypervisor {0} because the hypervisor is in critical state.",},
        { "BTAVM2237E", "BTAVM2237E Datastore Browser Task failed for hypervisor {0}, datastore {1} with error: {2}",},
        { "BTAVM2238E", "BTAVM2238E The registration of the vSphere Web Client extension for IBM Spectrum Control has started on {0}.",},
        { "BTAVM2239E", "BTAVM2239E The registration of the vSphere Web Client extension for IBM Spectrum Control did not extract the extension package.",},
        { "BTAVM2240E", "BTAVM2240E The registration of the vSphere Web Client extension for IBM Spectrum Control did not complete while updating the VASA web archive file, vasa.war, with the IBM Spectrum Control server configuration.",},
        { "BTAVM2241E", "BTAVM2241E The registration of the vSphere Web Client extension for IBM Spectrum Control completed.",},
        { "BTAVM2242E", "BTAVM2242E Unable to register IBM Spectrum Control as an extension on the vCenter server {0}. The validation of input values did not complete.",},
        { "BTAVM2243E", "BTAVM2243E Unable to register IBM Spectrum Control as an extension on the vCenter server {0}. Could not authenticate with the vCenter server.",},
        { "BTAVM2244E", "BTAVM2244E The registration of the vSphere Web Client extension for IBM Spectrum Control did not complete.",},
        { "BTAVM2245E", "BTAVM2245E Unable to connect to the vCenter Server {0}.",},
        { "BTAVM2246E", "BTAVM2246E Unable to configure the vCenter Server.",},
        { "BTAVM2247E", "BTAVM2247E The registration of the vSphere Web Client extension for IBM Spectrum Control did not delete the temporary directory {0}.",},
        { "BTAVM2248E", "BTAVM2248E The registration of IBM Spectrum Control as a VASA provider did not complete.",},
        { "BTAVM2249E", "BTAVM2249E Automatic registration of IBM Spectrum Control as a VASA provider is not supported for vCenter Server version 5.0 and earlier.",},
        { "BTAVM2250E", "BTAVM2250E IBM Spectrum Control is already registered as a VASA provider for vCenter Server {0}. Register IBM Spectrum Control as a VASA provider manually in the vSphere Web Client to update the credentials.",},
        { "BTAVM2251E", "BTAVM2251E One or more third-party VASA providers are already registered with the vCenter Server. IBM Spectrum Control VASA provider was not registered. Register IBM Spectrum Control as a VASA provider manually.",},
        { "BTAVM2252E", "BTAVM2252E The registration of IBM Spectrum Control as a VASA provider has started on {0}.",},
        { "BTAVM2253E", "BTAVM2253E The registration of IBM Spectrum Control as a VASA provider has completed.",},
        { "BTAVM2254E", "BTAVM2254E The registration of the vSphere Web Client extension for IBM Spectrum Control did not complete. The current session is invalid.",},
        { "BTAVM2255E", "BTAVM2255E The registration of IBM Spectrum Control as a VASA provider did not complete. The current session is invalid.",},
        { "BTAVM2256W", "BTAVM2256W Could not determine the host for VM with ID: {0} and Name: {1}. Check if the same mac address is used on other computers.",},
        { "BTAVM2257I", "BTAVM2257I Found {2} files on {1} of {0}.",},
        { "BTAVM2258I", "BTAVM2258I The probe of {0} found {1} controllers.",},
        { "BTAVM2259I", "BTAVM2259I Collecting file system details for hypervisor {0}.",},
        { "BTAVM2260I", "BTAVM2260I Collecting list of files for hypervisor {0}.",},
        { "BTAVM2261I", "BTAVM2261I Collecting logical volumes for hypervisor {0}.",},
        { "BTAVM2262I", "BTAVM2262I Collecting disk partition for hypervisor {0}.",},
        { "BTAVM2263I", "BTAVM2263I Files details for {0} being collected by {1}.",},
        { "BTAVM2264I", "BTAVM2264I Files details for {0} were collected by {1} on {2}.",},
        { "BTAVM2265E", "BTAVM2265E Invalid host name or IP address.",},
        { "BTAVM2266E", "BTAVM2266E The connection information cannot be updated because it points to another device.",},
        { "BTAVM2268E", "BTAVM2268E The connection information cannot be updated because IBM Spectrum Control cannot determine if the hypervisor is managed by the {0} data source.",},
        { "BTAVM2269E", "BTAVM2269E The connection information cannot be updated because a data source with this host name or IP address is already present.",},
        { "BTAVM2270E", "BTAVM2270E The connection information cannot be updated because it doesn''t point to a data source of the same type (vCenter/ESX).",},
        { "BTAVM2271W", "BTAVM2271W The hypervisor {0} cannot be discovered because its connection state is \"{1}\".",},
        { "BTAVM2272E", "BTAVM2272E The user {1} does not have the privilege to browse the datastore {0}.",},
        { "HWN020001I", "HWN020001I Operation {0} processed successfully.",},
        { "HWN020002E", "HWN020002E Mandatory parameter {0} missing",},
        { "HWN020003E", "HWN020003E Invalid parameter {0}",},
        { "HWN020101E", "HWN020101E The external process terminated unexpected.",},
        { "HWN020102W", "HWN020102W The external process was canceled per users request.",},
        { "HWN020103E", "HWN020103E The external process exceeded the timeout limit and was canceled.",},
        { "HWN020104E", "HWN020104E The external process could not be started.",},
        { "HWN020105E", "HWN020105E The data collector is not responding to the server.",},
        { "HWN020106E", "HWN020106E An external process was cancelled by the data collector.",},
        { "HWN021503E", "HWN021503E The action cannot be completed",},
        { "HWN021504E", "HWN021504E Entity {0} was not found.",},
        { "HWN021508E", "HWN021508E Credentials not found",},
        { "HWN021514E", "HWN021514E The invocation of CIM method {0} failed on SMI-S provider {1} . The return code is {2}",},
        { "HWN021515E", "HWN021515E The invocation of CIM method {0} failed on SMI-S provider {1} with the following exception text: {2}",},
        { "HWN021516E", "HWN021516E The LSS specified {0} on subsystem {1} is already at the maximum volume number (255). Volume creation can not be done on this LSS, please select a different one.",},
        { "HWN021517E", "HWN021517E The connection to SMI-S provider for storage system {0} could not be made.",},
        { "HWN021520E", "HWN021520E The attribute {0} was not found.",},
        { "HWN021522E", "HWN021522E Host port {0} not assigned to Volume {1}",},
        { "HWN021524E", "HWN021524E Indexed Properties {0} don''t match",},
        { "HWN021529E", "HWN021529E An SMI-S provider has reported unexpected values: {0}.",},
        { "HWN021530E", "HWN021530E The Volume - Port mapping can not be created. There are existing mappings that prevent this combination. VolumeCOP: {0} , Port: {1}",},
        { "HWN021531E", "HWN021531E SMI-S provider {0} can not reach storage system {1}",},
        { "HWN021535E", "HWN021535E There is not enough space left in the storage pool {0}on storage system {1} to create a volume of {2} bytes.",},
        { "HWN021536E", "HWN021536E The CIM method {1} is not supported on the storage system {0}",},
        { "HWN021537E", "HWN021537E Could not create connection to SMI-S provider {0}.Reason: {1}",},
        { "HWN021538E", "HWN021538E The username {0} or password is wrong on SMI-S provider {1}",},
        { "HWN021539E", "HWN021539E The SVC with IP {0} which is managed by SMI-S provider {1} can not be discovered. The status is {2} .",},
        { "HWN021540E", "HWN021540E The invocation of CIM method {0} failed on SMI-S provider {1} . The return code is {2}. Details provided by the SMI-S provider : {3}",},
        { "HWN021600W", "HWN021600W Operation {0} partially processed.",},
        { "HWN021601E", "HWN021601E The operation(s) {0} failed.",},
        { "HWN021602E", "HWN021602E It is necessary to specify target ports for storage device {0} VPD of the storage subsystem",},
        { "HWN021603W", "HWN021603W More storage volumes and ports than specified will loose access",},
        { "HWN021604E", "HWN021604E WWPNs and storage volumes to be unassigned not completely specified. Assigned WWPNs: {0} , missing WWPNs: {1} . Storage volumes to be unassigned not completely specified. Assigned storage volumes: {2} }, missing storage volumes: {3}",},
        { "HWN021605I", "HWN021605I More storage volumes and ports than specified will gain access.",},
        { "HWN021606E", "HWN021606E WWPNs and storage volumes to be assigned not completely specified. Missing WWPNs: {0} . Storage volumes to be assigned not completely specified. Missing storage volumes: {1}",},
        { "HWN021607E", "HWN021607E The client type {0} with description {1} is not supported on SMI-S provider {2} for storage subsystem {3}of volumes {4}",},
        { "HWN021608E", "HWN021608E The target port {0} does not belong to storage subsystem {1} of volumes {2}",},
        { "HWN021609E", "HWN021609E There is not enough space left in the storage pool {0} on storage system {1} to create {2} volumes of {3} bytes total.",},
        { "HWN021610E", "HWN021610E The specified size {0} is not supported on pool {1} Size has to be dividable by {2} and in between {3} and {4}",},
        { "HWN021611E", "HWN021611E Volume {0} has mappings, it can not be deleted.",},
        { "HWN021612E", "HWN021612E The mapping between volume {0} and port {1} exists already",},
        { "HWN021613E", "HWN021613E The WWPN {0} can not be found on subsystem {1}",},
        { "HWN021614E", "HWN021614E The WWPNs {0} have no mappings on storage system {1} ",},
        { "HWN021615E", "HWN021615E WWPNs {0} can not share mappings on storage system {1}}. There are existing mappings that prevent this.",},
        { "HWN021616E", "HWN021616E Volumes {0} can not share mappings on storage system {1} }. There are existing mappings that prevent this.",},
        { "HWN021617E", "HWN021617E The stored data for storage system {0} is not in sync with the environment. Rerun data collection.",},
        { "HWN021618E", "HWN021618E Modifying target ports is not supported by subsystem {0}.",},
        { "HWN021619E", "HWN021619E Modifying the target ports for mapping of initiator port {0} and volume {1} will also modify the target ports of the following mappings: {2} ",},
        { "HWN021620I", "HWN021620I Modifying the target ports for mapping of initiator port {0} and volume {0} will modify the target ports of more mappings than specified.",},
        { "HWN021621E", "HWN021621E It is not supported to modify the target ports of existing mappings and create new mappings in one step. Modify the existing mappings first and then create the new mappings. Existing mappings: {0} ",},
        { "HWN021622I", "HWN021622I Started modification of the assignment of volume {0} on subsystem {1} to initiator port {2}. Target ports to add: {3} Target ports to remove: {4} ",},
        { "HWN021623I", "HWN021623I Finished modification of the assignment of volume {0} on subsystem {1} to initiator port {2}. Target ports to add: {3} Target ports to remove: {4} ",},
        { "HWN021624E", "HWN021624E The modification of the assignment of volume {0} on subsystem {1} to initiator port {2} failed. Target ports to add: {3} Target ports to remove: {4} ",},
        { "HWN021650E", "HWN021650E A timeout occurred while connecting to SMI-S provider {0}.",},
        { "HWN021651E", "HWN021651E Job on SMI-S provider {0} failed. Job Status: {1}. Error code is {2}, error description: {3}. Check IBM Spectrum Control and SMI-S provider logs.",},
        { "HWN021652E", "HWN021652E The process has timed out. Check the IBM Spectrum Control log files for more information.",},
        { "HWN021653E", "HWN021653E The attribute {0} was not found.",},
        { "HWN021654E", "HWN021654E Pool ID {0}",},
        { "HWN021655E", "HWN021655E Volume ID {0} was not found.",},
        { "HWN021656E", "HWN021656E Port ID {0} was not found.",},
        { "HWN021657E", "HWN021657E Subsystem ID {0} was not found.",},
        { "HWN021658E", "HWN021658E Managed Disk ID {0} was not found.",},
        { "HWN021659E", "HWN021659E SMI-S provider {0} was not found",},
        { "HWN021660E", "HWN021660E IO Group {0} was not found.",},
        { "HWN021661E", "HWN021661E Extent {0} was not found.",},
        { "HWN021662E", "HWN021662E Physical volume {0} was not found.",},
        { "HWN021670E", "HWN021670E The client type {0} with description {1} is not unique on SMI-S provider {2} } for storage subsystem {3} of volumes {4}",},
        { "HWN021671I", "HWN021671I The storage system {0} was deleted from the database",},
        { "HWN021672E", "HWN021672E The {0} storage system was not removed because other monitoring actions are running on the device.",},
        { "HWN021673E", "HWN021673E The probe job on SMI-S provider {0} did not complete within the time limit of {1} microseconds. The job is {2} percent complete. Check the SMI-S provider log for job status. Job information: {3}. Run the probe job again after the current job has completed.",},
        { "HWN021674E", "HWN021674E Job on SMI-S provider {0} returned unexpected results. Job information: {1} Job status: {2}, status description: {3} Check SMI-S provider log. Redo probe if the job completed.",},
        { "HWN021675I", "HWN021675I Started creation of volume with size {0} in pool {1} on subsystem {2} ",},
        { "HWN021676I", "HWN021676I Volume creation completed successfully. New volume {0} created with size {1} in pool {2} on subsystem {3}.",},
        { "HWN021677E", "HWN021677E Volume creation failed. The volume of size {0} in pool {1} on subsystem {2} could not be created.",},
        { "HWN021678I", "HWN021678I Started assignment of volume {0} on subsystem {1} to initiator port {2}.",},
        { "HWN021679I", "HWN021679I Finished assignment of volume {0} on subsystem {1} to initiator port {2}.",},
        { "HWN021680E", "HWN021680E The assignment of volume {0} on subsystem {1} to initiator port {2} failed.",},
        { "HWN021681I", "HWN021681I Started unassignment of volume {0} on subsystem {1} to initiator port {2}.",},
        { "HWN021682I", "HWN021682I Finished unassignment of volume {0} on subsystem {1} to initiator port {2}.",},
        { "HWN021683E", "HWN021683E The unassignment of volume {0} on subsystem {1} to initiator port {2} failed.",},
        { "HWN021684I", "HWN021684I Started deletion of volume {0} on subsystem {1}.",},
        { "HWN021685I", "HWN021685I Volume deletion completed successfully. Volume {0} on subsystem {1} was deleted.",},
        { "HWN021686E", "HWN021686E Volume deletion failed. Volume {0} on subsystem {1} could not be deleted.",},
        { "HWN021687I", "HWN021687I Started modification of Pool {0} on subsystem {1}.",},
        { "HWN021688I", "HWN021688I Pool modification completed successfully. Pool {0} on subsystem {1} was modified.",},
        { "HWN021689E", "HWN021689E Pool modification failed. Pool {0} on subsystem {1} could not be modified.",},
        { "HWN021690I", "HWN021690I Started creation of {0} volumes with size {1} in pool {2} on subsystem {3} ",},
        { "HWN021691I", "HWN021691I Created {0} out of {1} volumes with size {2} in pool {3} on subsystem {4} ",},
        { "HWN021692E", "HWN021692E Volume creation failed. Created {0} out of {1} volumes with size {2} in pool {3} on subsystem {4} ",},
        { "HWN021693W", "HWN021693W Warning: The task succeeded, but the database update failed. Run probe to update the database.",},
        { "HWN021700I", "HWN021700I Enumerating CIM Associator {1} for {0}",},
        { "HWN021701I", "HWN021701I Enumerating CIM Class {1} for {0}",},
        { "HWN021702I", "HWN021702I Querying SMI-S provider",},
        { "HWN021703I", "HWN021703I Task starting on SMI-S provider {0}.",},
        { "HWN021708I", "HWN021708I Initializing Collection for storage system {0}.",},
        { "HWN021709I", "HWN021709I Collection for storage system {0} completed.",},
        { "HWN021710I", "HWN021710I Discovering devices for SAN Volume Controller {0}",},
        { "HWN021711I", "HWN021711I Discovery devices for SAN Volume Controller {0} failed with error message {1}",},
        { "HWN021712I", "HWN021712I Collecting Nodes for storage system {0}.",},
        { "HWN021713I", "HWN021713I Collecting fibre channel ports for storage system {0}.",},
        { "HWN021714I", "HWN021714I Collecting volumes for storage system {0}.",},
        { "HWN021715I", "HWN021715I Traversing host to volume assignments for storage system {0}.",},
        { "HWN021716I", "HWN021716I Collecting pools and volumes for storage system {0}.",},
        { "HWN021717I", "HWN021717I Collecting volume settings for storage system {0}.",},
        { "HWN021718I", "HWN021718I Collecting client setting data for storage system {0}.",},
        { "HWN021719I", "HWN021719I Perform collection post process tasks for storage system {0}.",},
        { "HWN021720I", "HWN021720I Flash enclosure is missing drive {0}.",},
        { "HWN021724W", "HWN021724W SMI-S provider {0} manages device(s) of type {1} which is supported through the native device interface or SNMP only.",},
        { "HWN021725I", "HWN021725I IBM Spectrum Control discovered/rediscovered a device with name {0} on SMI-S provider {1}.",},
        { "HWN021726I", "HWN021726I IBM Spectrum Control discovered/rediscovered no device on SMI-S provider {0}.",},
        { "HWN021727I", "HWN021727I IBM Spectrum Control discovery starting on SMI-S provider {0}.",},
        { "HWN021728I", "HWN021728I IBM Spectrum Control discovery on SMI-S provider {0} is complete.",},
        { "HWN021729W", "HWN021729W IBM Spectrum Control discovery of Device type {0} is not supported.",},
        { "HWN021730W", "HWN021730W IBM Spectrum Control discovery of device {0} with code level {1} is not supported on SMI-S provider {2}.",},
        { "HWN021731I", "HWN021731I Probing Volumes for Storage System: {0}.",},
        { "HWN021732I", "HWN021732I Number of Volumes Found Currently: {0}. Continuing to Probe Volumes.",},
        { "HWN021733I", "HWN021733I {0} Volumes Found.",},
        { "HWN021734I", "HWN021734I Probing Disks for Storage System: {0}.",},
        { "HWN021735I", "HWN021735I Number of Disks Found Currently: {0}. Continuing to Probe Disks.",},
        { "HWN021736I", "HWN021736I {0} Disks Found.",},
        { "HWN021737I", "HWN021737I Probing Virtual Disks for Cluster: {0} ",},
        { "HWN021738I", "HWN021738I Number of Virtual Disks currently found: {0}. Continuing to probe Virtual Disks.",},
        { "HWN021739I", "HWN021739I {0} Virtual Disks found.",},
        { "HWN021740I", "HWN021740I Probing Views of Host Initiator access to Volumes.",},
        { "HWN021741I", "HWN021741I {0} Views Found.",},
        { "HWN021742E", "HWN021742E The SMI-S provider {0} is not managing storage subsystems.",},
        { "HWN021743E", "HWN021743E The SMI-S provider {0} is not managing switches.",},
        { "HWN021744E", "HWN021744E Cannot connect to a resource because of an SSL certificate error. Troubleshooting information: <a href=http://support.example/ssl-certificate-errors>http://support.example/ssl-certificate-errors</a>",},
        { "HWN021745I", "HWN021745I Cannot connect to a resource because of an SSL certificate error. Troubleshooting information: <a href=http://support.example/ssl-certificate-errors>http://support.example/ssl-certificate-errors</a>. An alternate resource will be used.",},
        { "HWN021746W", "HWN021746W SMI-S provider {0} manages Cisco device types through SNMP only.",},
        { "HWN021747E", "HWN021747E Unable to add the specified switch by using SNMP. The switch is a Brocade switch and can be added only by using an SMI agent.",},
        { "HWN021800E", "HWN021800E Failed to get a database connection.",},
        { "HWN021801E", "HWN021801E The server failed to get SMI-S provider entity from database.",},
        { "HWN021802E", "HWN021802E Experienced SQL problems while working with database: {0}.",},
        { "HWN021803W", "HWN021803W The server did not get userid and or password for SMI-S provider {0} from database.",},
        { "HWN021804E", "HWN021804E The server failed to access slp attributes for SMI-S provider {0} from database.",},
        { "HWN021805E", "HWN021805E CIMOMManager failed to get a database mapper of type {0}.",},
        { "HWN021806E", "HWN021806E CIMOMManager failed to get a valid mapper result from {0}.",},
        { "HWN021807E", "HWN021807E CIMOMManager failed to get a proxy for calling slp discovery.",},
        { "HWN021808E", "HWN021808E The device cannot be contacted through any of the following SMI-S providers {0}. Possible causes are that the SMI-S providers are not accessible or the device is disconnected from the SMI-S providers.",},
        { "HWN021809E", "HWN021809E The host for SMI-S provider {0} was not resolvable in DNS.",},
        { "HWN021810E", "HWN021810E The service URL for SMI-S provider {0} is not valid.",},
        { "HWN021811I", "HWN021811I The operational status for device {0} on SMI-S provider {1} has this value {2} .",},
        { "HWN021812E", "HWN021812E The operational status for device {0} on SMI-S provider {1} could not be retrieved because SMI-S provider is in status {2} .",},
        { "HWN021813E", "HWN021813E Fabric ID {0} was not found.",},
        { "HWN021814E", "HWN021814E The device {0} cannot be contacted through the SMI-S provider {1}.",},
        { "HWN021899E", "HWN021899E Switch {0} has no associated Fabric.",},
        { "HWN021901E", "HWN021901E The virtual disk size cannot exceed {0} when creating space efficient virtual disks.",},
        { "HWN021902E", "HWN021902E Invalid grain size. Valid values are {0}.",},
        { "HWN021903E", "HWN021903E Authentication to {0} failed. Please specify correct authentication information.",},
        { "HWN021904E", "HWN021904E Connection to {0} failed with following operating system exception: {1}. Please make sure IP address is correct and machine is up and running. If this is a SVC V4 machine, it could be that its RAS interface is not up. If this is a SVC V5, make sure the SMI-S provider is up and running.",},
        { "HWN021905E", "HWN021905E Connection to {0} failed with following operating system exception: {1}.",},
        { "HWN021906E", "HWN021906E Failed to get native API entity from database.",},
        { "HWN021907E", "HWN021907E The IP address {0} was not resolvable in DNS.",},
        { "HWN021908E", "HWN021908E Failed to get a proxy for calling NAPI discovery.",},
        { "HWN021909E", "HWN021909E There are no IO Groups available for Virtual Disk creation.",},
        { "HWN021910E", "HWN021910E Managed Disk ID {0} is not in unmanaged mode and cannot be added to the specified managed-disk group.",},
        { "HWN021911E", "HWN021911E Another probe of storage subsystem {0} is already in progress.",},
        { "HWN021912E", "HWN021912E Other probes of storage subsystems {0} are already in progress.",},
        { "HWN021913E", "HWN021913E IBM Spectrum Control Device Server could not write to directory {0}.",},
        { "HWN021914E", "HWN021914E SSH key file {0} is still in use, so it cannot be deleted.",},
        { "HWN021915E", "HWN021915E IBM Spectrum Control Device Server could not delete the file {0}.",},
        { "HWN021916E", "HWN021916E The storage subsystem {0} is not configured for file level management.",},
        { "HWN021917E", "HWN021917E An invalid parameter {0} was specified. The corresponding file system mount point does not exist.",},
        { "HWN021919E", "HWN021919E The cluster ID {0} was not found.",},
        { "HWN021920E", "HWN021920E The export ID {0} was not found.",},
        { "HWN021921E", "HWN021921E The specified activity or protocol could not be used to change the export {0}.",},
        { "HWN021922E", "HWN021922E The file system ID {0} was not found.",},
        { "HWN021923E", "HWN021923E Invalid parameter {0}. File system does not exist.",},
        { "HWN021924E", "HWN021924E The parameter {0} is not a valid parameter.",},
        { "HWN021925E", "HWN021925E The fileset ID {0} was not found.",},
        { "HWN021926E", "HWN021926E The WAN-cache source ID {0} was not found.",},
        { "HWN021927E", "HWN021927E The WAN-cache ID {0} was not found.",},
        { "HWN023000I", "HWN023000I The Optimization Execution task has started.",},
        { "HWN023001E", "HWN023001E The task to optimize the volumes was not completed successfully.",},
        { "HWN023002I", "HWN023002I The Optimization Execution task has completed.",},
        { "HWN023003I", "HWN023003I The Optimization Execution task retrieved {0} recommendations",},
        { "HWN023004I", "HWN023004I The Optimization Automation request persisted recommendations to be processed.",},
        { "HWN023005I", "HWN023005I The Optimization Execution task updated the status of {0} recommendations.",},
        { "HWN023006I", "HWN023006I The Optimization Automation request begins processing {0} recommendations.",},
        { "HWN023007W", "HWN023007W The recommendation being processed contains a virtual disk that is no longer detected.",},
        { "HWN023008W", "HWN023008W The recommendation for virtual disk {0} contains a source storage pool that is no longer detected.",},
        { "HWN023009W", "HWN023009W The recommendation for virtual disk {0} contains a target storage pool that is no longer detected.",},
        { "HWN023010I", "HWN023010I Virtual disk {0} was successfully migrated from storage pool {1} to storage pool {2}.",},
        { "HWN023011W", "HWN023011W The recommendation for virtual disk {0} contains a virtual disk that does not exist in the source storage pool {1} or the target storage pool {2}.",},
        { "HWN023012W", "HWN023012W The recommendation for virtual disk {0} contains a non-mirrored virtual disk that is now a mirrored virtual disk.",},
        { "HWN023013W", "HWN023013W The recommendation for virtual disk {0} contains a mirrored virtual disk that is now a non-mirrored virtual disk.",},
        { "HWN023014I", "HWN023014I The recommendation for virtual disk {0} requires more space on target pool {1} to be processed.",},
        { "HWN023015I", "HWN023015I Virtual disk {0} will now be migrated from storage pool {1} to storage pool {2}.",},
        { "HWN023016I", "HWN023016I Successfully added virtual disk copy to virtual disk {0}.",},
        { "HWN023017I", "HWN023017I Synchronization for virtual disk {0} has completed {1}% and requires about {2} seconds to complete.",},
        { "HWN023018I", "HWN023018I Synchronization for virtual disk {0} has completed.",},
        { "HWN023019I", "HWN023019I Successfully removed a virtual disk copy from virtual disk {0}.",},
        { "HWN023020I", "HWN023020I Successfully changed the synchronization rate of virtual disk {0} to {1}%.",},
        { "HWN023021I", "HWN023021I Successfully changed the primary copy of virtual disk {0}.",},
        { "HWN023022E", "HWN023022E There is no space available on target pool {0} to migrate the virtual disk {1}.",},
        { "HWN023023E", "HWN023023E Unable to submit request to add vdisk copy command for virtual disk {0} due to rc ({1}).",},
        { "HWN023024E", "HWN023024E Unable to complete request to add vdisk copy command for virtual disk {0} due to rc ({1}).",},
        { "HWN023025E", "HWN023025E Unable to submit request to get vdisk synchronization progress for virtual disk {0} due to rc ({1}).",},
        { "HWN023026E", "HWN023026E Unable to complete request to get vdisk synchronization progress for virtual disk {0} due to rc ({1}).",},
        { "HWN023027E", "HWN023027E Unable to submit request to remove vdisk copy command for virtual disk {0} due to rc ({1}).",},
        { "HWN023028E", "HWN023028E Unable to complete request to remove vdisk copy command for virtual disk {0} due to rc ({1}).",},
        { "HWN023029E", "HWN023029E Unable to submit request to change the synchronization rate for virtual disk {0} due to rc ({1}).",},
        { "HWN023030E", "HWN023030E Unable to complete request to change the synchronization rate for virtual disk {0} due to rc ({1}).",},
        { "HWN023031E", "HWN023031E Unable to submit request to change the primary copy for virtual disk {0} due to rc ({1}).",},
        { "HWN023032E", "HWN023032E Unable to complete request to change the primary copy for virtual disk {0} due to rc ({1}).",},
        { "HWN023033E", "HWN023033E The request failed. Message from failed request: {0}.",},
        { "HWN023034E", "HWN023034E The Optimization Automation job completed with errors in the recommendations.",},
        { "HWN023035W", "HWN023035W The Optimization Execution task completed with warnings.",},
        { "HWN023036E", "HWN023036E The request failed because there were not enough extents in the storage pool.",},
        { "HWN023037E", "HWN023037E The request failed because the number of copies of this volume would exceed the limit.",},
        { "HWN023038E", "HWN023038E The request failed because the copy specified does not exist.",},
        { "HWN023039E", "HWN023039E The following exception occurred during a migration request: {0} ",},
        { "HWN023040E", "HWN023040E The migration request for volume {0} is already being processed.",},
        { "HWN023041W", "HWN023041W The request to migrate the mirrored volume {0} is suspended because the secondary volume is offline.",},
        { "HWN023042E", "HWN023042E The secondary copy needed for migration does not exist.",},
        { "HWN023043I", "HWN023043I The mirrored volume migration for volume {0} will be ignored.",},
        { "HWN023044I", "HWN023044I The mirrored volume migration for volume {0} will result in the current secondary volume becoming the primary volume.",},
        { "HWN023045I", "HWN023045I The mirrored volume migration for volume {0} will result in the primary volume being migrated to the target pool.",},
        { "HWN023046I", "HWN023046I The Migration of the previously abandoned Optimization Automation job has started.",},
        { "HWN023047I", "HWN023047I The Migration of the previously abandoned Optimization Automation job has completed.",},
        { "HWN023048I", "HWN023048I The Optimization Automation cancellation job {0} has started.",},
        { "HWN023049E", "HWN023049E The Optimization Automation cancellation job completed with errors.",},
        { "HWN023050I", "HWN023050I The Optimization Automation cancellation job {0} has completed.",},
        { "HWN023051I", "HWN023051I The Optimization Automation job {0} will be canceled.",},
        { "HWN023052W", "HWN023052W The Optimization Automation job is not in progress.",},
        { "HWN023053I", "HWN023053I The migration of volume {0} has been canceled.",},
        { "HWN023054W", "HWN023054W The Optimization Automation job was canceled.",},
        { "HWN023055I", "HWN023055I The volume that was chosen for transformation, {0}, is a secondary volume in a mirrored volume relationship. The secondary volume will be migrated to the specified target pool or converted as specified.",},
        { "HWN024000I", "HWN024000I An optimization analysis task was started.",},
        { "HWN024001I", "HWN024001I The analysis is completed.",},
        { "HWN024002W", "HWN024002W Unable to retrieve any policy for Tier {0}.",},
        { "HWN024003I", "HWN024003I Analyzed {0} volumes on tier {1} for storage virtualizer {2}.",},
        { "HWN024006W", "HWN024006W No target pools in subsystem {0} were selected.",},
        { "HWN024011W", "HWN024011W Destination storage pool {0} in subsystem {1} was not considered. Reason: {2}.",},
        { "HWN024012I", "HWN024012I It is recommended that {0} volumes on tier {1} are moved to tier {2}.",},
        { "HWN024015I", "HWN024015I The optimization analysis of the {0} subsystem was started.",},
        { "HWN024016W", "HWN024016W Volume {0} is already in the destination storage pool {1}. No recommendations will be generated for the volume.",},
        { "HWN024018W", "HWN024018W No destination storage pools in Tier {0} have been specified for subsystem {1}.",},
        { "HWN024019W", "HWN024019W The following pools on tier {0} on the {1} storage system cannot be balanced by redistributing or re-tiering volumes: {2}.",},
        { "HWN024020I", "HWN024020I Started analysis to balance pools on tier {0}.",},
        { "HWN024021W", "HWN024021W The {0} pool on tier {1} on the {2} storage system cannot be balanced by redistributing the volumes.",},
        { "HWN024027I", "HWN024027I Storage Pool {0} has insufficient available space for volume {2} in storage pool {2}.",},
        { "HWN024030W", "HWN024030W One or more entities specified as input for the analysis could not be found or pools or volumes in some input entities could not be found.",},
        { "HWN024031W", "HWN024031W One or more entities specified as candidate destinations for the analysis could not be found.",},
        { "HWN024032W", "HWN024032W For one or more mirrored volumes, both the primary and the secondary volume copies were chosen for transformation. You cannot transform both volume copies in the same transform task. Only the primary volume copies are included for transformation. You can transform the secondary volume copies in a separate transformation.",},
        { "HWN024033W", "HWN024033W The volume {0} cannot be analyzed because it is not in a capacity pool.",},
        { "HWN024034W", "HWN024034W The pool {0} cannot be analyzed because the pool is not in a capacity pool.",},
        { "HWN024035W", "HWN024035W The storage virtualizer {0} cannot be analyzed because the storage virtualizer is not in a capacity pool.",},
        { "HWN024036W", "HWN024036W The operation to transform the volumes on the {0} storage virtualizer cannot be completed because the destination pools were not available.",},
        { "HWN024037E", "HWN024037E An unexpected error occurred. The operation to transform the volumes on the {0} storage virtualizer cannot be completed because the destination pools were not identified.",},
        { "HWN024043I", "HWN024043I The capacity pools of the source volumes were selected as the target pools.",},
        { "HWN024046I", "HWN024046I The option that was selected to handle volumes with mirrored volumes is: After optimization, set the copy of the secondary volume in the destination pool as the primary volume. The original secondary volume remains the secondary volume.",},
        { "HWN024047I", "HWN024047I The number of days for collecting performance data to analyze the volumes is set to {0}.",},
        { "HWN024050I", "HWN024050I Automatic tiering was selected to tier the volumes.",},
        { "HWN024051I", "HWN024051I The tiering analysis is starting.",},
        { "HWN024052I", "HWN024052I Tier {0} has an I/O density threshold value of {1} per second per GiB.",},
        { "HWN024053I", "HWN024053I Tier {0}, has a file age threshold value of {1} percent of files last accessed within {2}.",},
        { "HWN024054I", "HWN024054I The real capacity for the thin-provisioned volumes is set to {0}  {1}.",},
        { "HWN024055I", "HWN024055I The auto expand property of the thin-provisioned volumes is set to {0}.",},
        { "HWN024056I", "HWN024056I The warning level for thin-provisioned volumes is set to {0} %.",},
        { "HWN024057I", "HWN024057I The grain size that was specified for the thin-provisioned volumes is {0} KiB.",},
        { "HWN024058I", "HWN024058I The real capacity for the compressed volumes is set to {0}  {1}.",},
        { "HWN024059I", "HWN024059I The auto expand property for the compressed volumes is set to {0}.",},
        { "HWN024060I", "HWN024060I The warning level for the compressed volumes is set to {0}.",},
        { "HWN024061I", "HWN024061I The option that was selected to handle volumes with mirrored volumes is: After optimization, set the secondary volume as the primary volume. The volume in the destination pool is the secondary volume.",},
        { "HWN024062I", "HWN024062I The option that was selected for mirrored volumes is: Do not optimize volumes with mirrored volumes.",},
        { "HWN024066I", "HWN024066I Tier {0} has an I/O rate threshold value of {1} I/O per second.",},
        { "HWN024067W", "HWN024067W Recommendations cannot be generated for {0} volumes because the volumes do not meet the tiering criteria for tier {1} or for any lower tier.",},
        { "HWN024068W", "HWN024068W Recommendations cannot be generated to move {0} volumes from {1} to tier {2} due to the pool activity limit value.",},
        { "HWN024069W", "HWN024069W Recommendations cannot be generated to move {0} volumes from tier {1} to to tier {2} because the destination storage pools do not have enough space.",},
        { "HWN024070I", "HWN024070I The analysis to optimize subsystem {0} was completed.",},
        { "HWN024071I", "HWN024071I The option that was selected was to restrict the placement of volumes in capacity pools to destination storage pools in the same capacity pool.",},
        { "HWN024072W", "HWN024072W No file age information for volume {0}.",},
        { "HWN024073W", "HWN024073W Storage pool {0} in tier {1} needs at least one additional storage pool in the same tier for the Balance Analysis to run on this tier.",},
        { "HWN024074W", "HWN024074W Storage pool {0} in tier {1} and capacity pool {2} needs at least one additional storage pool in the same tier and capacity pool for the Balance Analysis to run within this capacity pool and on this tier.",},
        { "HWN024075W", "HWN024075W {0} volumes from storage pool {1} could not be moved to the destination storage pools because the destination storage pools do not have enough space.",},
        { "HWN024076W", "HWN024076W {0} volumes from storage pool {1} could not be moved to the destination pools because the destination storage pools are not in the same capacity pool.",},
        { "HWN024077W", "HWN024077W {0} volumes from storage pool {1} could not be moved to the destination storage pools because the destination storage pools would have exceeded the pool activity limit value.",},
        { "HWN024078W", "HWN024078W {0} volumes from storage pool {1} could not be moved to the destination storage pools because the destination storage pools already have a volume copy.",},
        { "HWN024079W", "HWN024079W Because of an internal error, the number of volumes in the {1} storage pool that could not be moved to destination storage pools is {0}.",},
        { "HWN024080W", "HWN024080W Destination storage pool {0} already contains a copy of storage volume {1}.",},
        { "HWN024081W", "HWN024081W Because the destination storage pool does not have sufficient available space, the {0} storage volume in the {1} storage pool cannot be moved to the {2} destination storage pool.",},
        { "HWN024082W", "HWN024082W Because the destination storage pool contains a copy of the mirrored volume, the {0} volume in the {1} storage pool cannot be moved to the {2} destination storage pool.",},
        { "HWN024083W", "HWN024083W Because of an internal error, the {0} storage volume in the {1} storage pool could not be moved to the {2} destination storage pool.",},
        { "HWN024084W", "HWN024084W Because the destination storage pools contain one or more copies of the mirrored volumes, the number of volumes that could not be moved from tier {1} to tier {2} is {0}.",},
        { "HWN024085W", "HWN024085W The {0} storage pool cannot be balanced because the tier level of the pool was reset to none.",},
        { "HWN024086E", "HWN024086E Recommendations cannot be generated because the tier level of the {0} destination storage pool was reset to none.",},
        { "HWN024087W", "HWN024087W Recommendations cannot be generated for one or more of the volumes because collocated volumes cannot be placed in the same destination storage pool.",},
        { "HWN024088I", "HWN024088I The option to collocate volumes that are assigned to the same server or hypervisor was selected.",},
        { "HWN024089I", "HWN024089I The option to collocate volumes that are assigned to the same server or hypervisor was not selected.",},
        { "HWN024090W", "HWN024090W Because the storage pools do not meet the service class requirements, the number of volumes that cannot be moved is {0}.",},
        { "HWN024091W", "HWN024091W If the recommendation to move the {1} volume to the {0} storage pool is implemented, the service class requirements of the {1} volume cannot be met.",},
        { "HWN024092W", "HWN024092W Recommendations cannot be generated to move {0} volumes from tier {1} to tier {2} because the destination storage pools do not meet the service class requirements of the volumes.",},
        { "HWN024093I", "HWN024093I The number of volumes on tier {1} that were not analyzed because of the instruction to exclude mirrored volumes from the analysis is {0} volumes.",},
        { "HWN024094W", "HWN024094W Valid target pools were not selected for the {0} storage virtualizer.",},
        { "HWN024095I", "HWN024095I The grain size for the thin-provisioned volumes was set to the default value of {0} KiB.",},
        { "HWN024096W", "HWN024096W Volumes in the {0} pool on tier {1} cannot be moved to a higher tier to reduce the activity level of the pool to the user-defined level.",},
        { "HWN024097W", "HWN024097W Volumes in the {0} pool on tier {1} cannot be moved to a lower tier to reduce the activity level of the pool to the user-defined level.",},
        { "HWN024098W", "HWN024098W Cannot generate recommendations to tier volumes from the {0} storage system because all of the source volumes are in the selected destination storage pools.",},
        { "HWN024099I", "HWN024099I The number of volumes that were excluded from the analysis to plan the tiering of the {0} storage system is {1}. The volumes were excluded because performance data is not available for the volumes.",},
        { "HWN024100I", "HWN024100I The number of volumes that were excluded from the analysis to plan the tiering of the {0} storage system is {1}. The volumes were excluded from the analysis because the capacity of the volumes is zero.",},
        { "HWN024101I", "HWN024101I The number of volumes that were excluded from the analysis to plan the tiering of the {0} storage system is {1}. The volumes were excluded from the analysis because the volumes are not assigned to pools that are tiered or the thresholds were not defined for the tiers.",},
        { "HWN024102W", "HWN024102W The recommendation to move the {0} volume from the {1} storage pool to the {2} storage pool was not generated because the status of the destination pool is offline or excluded.",},
        { "HWN024103I", "HWN024103I Reclaiming volumes",},
        { "HWN024104I", "HWN024104I Planning for tiering volumes",},
        { "HWN024105W", "HWN024105W The recommendation to move the {0} volume from the {1} storage pool to the {2} storage pool will not be executed because the status of the destination pool is offline or excluded.",},
        { "HWN024106W", "HWN024106W The recommendation to move the {0} volume from the {1} storage pool was not generated because the status of the volume is offline.",},
        { "HWN024107W", "HWN024107W The recommendation to move the {0} volume from the {1} storage pool to the {2} storage pool will not be executed because the status of the volume is offline.",},
        { "HWN024108E", "HWN024108E The recommendations can''t be shown because the analysis was not completed.",},
        { "HWN024109W", "HWN024109W The data for the previous analyis of the {0} storage system was not deleted.",},
        { "HWN024110E", "HWN024110E Volumes reclamation analysis failed for {0} storage subsystem.",},
        { "HWN024111W", "HWN024111W Recommendations cannot be generated to move {0} volumes from tier {1} to tier {2} because there is no potential destination pool assigned to the recommended tier.",},
        { "HWN024112W", "HWN024112W Cannot generate recommendations to tier volumes from the {0} storage system because the source storage pools and the selected destination storage pools are assigned to the same tier.",},
        { "HWN024200I", "HWN024200I The days of the week to include in the analysis: {0}.",},
        { "HWN024201I", "HWN024201I The time window for the performance data to include in the analysis is set to {0} - {1}.",},
        { "HWN024202I", "HWN024202I The time window for the performance data to include in the analysis is set to {0} - {1}. The end time occurs on the next day.",},
        { "HWN024203W", "HWN024203W The volume {0} cannot be converted or moved because the target pools do not have sufficient available space or the target pool types are incorrect for the operation.",},
        { "HWN025000I", "HWN025000I Storage pool {0} in storage system {1} has storage from different types of back-end storage systems. Back-end disk data cannot be determined.",},
        { "HWN025001I", "HWN025001I Storage pool {0} in storage system {1} has storage from unknown back-end storage system(s). Back-end disk data cannot be determined.",},
        { "HWN025002I", "HWN025002I Storage pool {0} in storage system {1} has storage from multiple back-end storage systems or from multiple pools in a single storage system. Back-end disk data cannot be determined.",},
        { "HWN025003I", "HWN025003I Storage pool {0} in storage system {1} has storage from a back-end storage pool with multiple disk types. Back-end disk data cannot be determined.",},
        { "HWN025004I", "HWN025004I Storage pool {0} in storage system {1} has storage from a back-end storage pool with a mixed raid type. Back-end disk data cannot be determined.",},
        { "HWN025005I", "HWN025005I Storage pool {0} in storage system {1} has storage from a back-end storage pool with multiple raid types. Back-end disk data cannot be determined.",},
        { "HWN025006I", "HWN025006I Storage pool {0} in storage system {1} has storage from back-end disks of unknown type. Back-end disk data cannot be determined.",},
        { "HWN025007I", "HWN025007I Storage pool {0} in storage system {1} has storage from unknown number of back-end disks. Back-end disk data cannot be determined.",},
        { "HWN025008I", "HWN025008I Storage pool {0} in storage system {1} has storage from back-end disks with unknown raid type. Back-end disk data cannot be determined.",},
        { "HWN025009E", "HWN025009E Connection to Data Server failed. Make sure Data Server is up.",},
        { "HWN025011W", "HWN025011W All of the target ports for the storage system are used for the provisioning request. The request might take a long amount of time.",},
        { "HWN025010I", "HWN025010I Collecting parent pool volumes for storage system: {0}.",},
        { "HWN025011E", "HWN025011E The port {0} has a usage restriction which prevents it from being used as a target port for volume assignment.",},
        { "HWN025012E", "HWN025012E The invocation of CIM method ExposePaths failed on SMI-S provider {1} . The return code is {2}.",},
        { "HWN025013E", "HWN025013E The invocation of CIM method HidePaths failed on SMI-S provider {1} . The return code is {2}.",},
        { "HWN025014E", "HWN025014E The invocation of CIM method CreateOrModifyElementFromStoragePool failed on SMI-S provider {1} . The return code is {2}.",},
        { "HWN025015E", "HWN025015E The invocation of CIM method ReturnToStoragePool failed on SMI-S provider {1} . The return code is {2}.",},
        { "HWN025016E", "HWN025016E The invocation of CIM method DeleteStorageHardwareID failed on SMI-S provider {1} . The return code is {2}.",},
        { "HWN025017E", "HWN025017E A CLI command failed. Check the logs from {0}.",},
        { "HWN025018E", "HWN025018E An error occured when attempting to parse the file {0}.",},
        { "HWN025019E", "HWN025019E The requested operation failed. Check the logs from {0}.",},
        { "HWN025020E", "HWN025020E The volume cannot be created. The volume of size {0} in pool {1} on storage system {2} cannot be created. The pool might already have the maximum number of volumes allowed.",},
        { "HWN025021E", "HWN025021E Unable to resolve the address for the device because the request was not processed by the data collector.",},
        { "HWN025022E", "HWN025022E The data collection detected storage system {1} with serial number {0} instead of expected serial number {2}.",},
        { "HWN025025I", "HWN025025I Starting the task to send the report for schedule {0} by email.",},
        { "HWN025026I", "HWN025026I The {0} report is being created.",},
        { "HWN025027I", "HWN025027I The {0} report with ID {1} is being sent by email to the reports recipients.",},
        { "HWN025028I", "HWN025028I The {0} report with ID {1} was sent by email to the reports recipients.",},
        { "HWN025029E", "HWN025029E Can''t retrieve the configured settings of the report for schedule {0} .",},
        { "HWN025030E", "HWN025030E The report can''t be sent because the email server was not configured.",},
        { "HWN025031E", "HWN025031E Can''t send the {0} report with ID {1} by email because of the following error: {2}.",},
        { "HWN025031I", "HWN025031I To view the report, choose HTML as the message format or use an email application that supports HTML message formats.",},
        { "HWN025032E", "HWN025032E Job failed during post processing of collected data from the data source.",},
        { "HWN025033E", "HWN025033E Failed to send the {0} report for schedule {1}.",},
        { "HWN025034I", "HWN025034I Created {0} agentless servers automatically.",},
        { "HWN025035I", "HWN025035I Removed {0} agentless servers automatically.",},
        { "HWN025036E", "HWN025036E Can''t save the report in the directory.",},
        { "HWN025037E", "HWN025037E Can''t save the report because the path specifies a file name instead of a directory name.",},
        { "HWN025038E", "HWN025038E Can''t save the report, because the directory doesn''t exist.",},
        { "HWN025039E", "HWN025039E Can''t save the report because the directory doesn''t have enough disk space.",},
        { "HWN025040I", "HWN025040I The {0} report with ID {1} is being saved as {2} in the {3} directory.",},
        { "HWN025041I", "HWN025041I The {0} report with ID {1} was saved as {2} in the {3} directory.",},
        { "HWN099990I", "HWN099990I The method {0} of the device server returned {1} @( {2}).",},
        { "HWN099991I", "HWN099991I {0}@({1})",},
        { "HWN099992W", "HWN099992W {0}@({1})",},
        { "HWN099993E", "HWN099993E {0} @({1})",},
        { "HWN099994I", "HWN099994I An object of class {0} has been instantiated @({1}).",},
        { "HWN099995I", "HWN099995I |=== {0}.{1} entry, parameter(s): {2} @({3}).",},
        { "HWN099996I", "HWN099996I ===| {0}.{1} exit, return value: {2} ( {3}) @({4}).",},
        { "HWN099997I", "HWN099997I External service {0} will be invoked with parameter(s) {1}@({2}).",},
        { "HWN099998I", "HWN099998I Invocation of external service {0} returned result {1}@({2}).",},
        { "HWN099999I", "HWN099999I The method {0} of the device server was invoked with parameters {1}@({2}).",},
        { "HWN6001I", "HWN6001I Operation {0} completed successfully.",},
        { "HWN6002I", "HWN6002I Unable to set up NLS message file processing.",},
        { "HWN6003E", "HWN6003E Unable to set up tracing.",},
        { "HWN6004E", "HWN6004E Operation {0} failed.",},
        { "HWN6005E", "HWN6005E Unknown operation {0}.",},
        { "HWN6006E", "HWN6006E Could not initialize connection, rc is {0}",},
        { "HWN6007E", "HWN6007E Could not parse command arguments: {0}",},
        { "HWN6008E", "HWN6008E Error processing command: {0}",},
        { "HWN6009E", "HWN6009E Missing ''operation'' property in input file",},
        { "HWN6010I", "HWN6010I Task {0} completed successfully",},
        { "HWN6011E", "HWN6011E Task {0} failed",},
        { "HWN6012E", "HWN6012E Cannot connect to this IP, switching to {0}",},
        { "HWN6013E", "HWN6013E An IBM XIV CLI command failed. The error is {0}.",},
        { "HWN6014I", "HWN6014I Command {0} completed successfully",},
        { "HWN6015E", "HWN6015E Command {0} failed.",},
        { "HWN6016I", "HWN6016I Connected with IP address {0}",},
        { "HWN6017I", "HWN6017I Started creation of volume with size {0} in pool {0}.",},
        { "HWN6018I", "HWN6018I Volume creation completed successfully. New volume {0} created with size {0} in pool {0}.",},
        { "HWN6019I", "HWN6019I Started deletion of volume {0} in pool {0}.",},
        { "HWN6020I", "HWN6020I Volume deletion completed successfully. Volume {0} deleted in pool {0}",},
        { "HWN6021I", "HWN6021I Started creation of host {0} with initiator ports {0}",},
        { "HWN6022I", "HWN6022I Finished creation of host {0} with initiator ports {0}",},
        { "HWN6023I", "HWN6023I Started assignment of volume {0} to host {0}.",},
        { "HWN6024I", "HWN6024I Finished assignment of volume {0} to host {0}.",},
        { "HWN6025I", "HWN6025I Started unassignment of volume {0} from host {0}.",},
        { "HWN6026I", "HWN6026I Finished unassignment of volume {0} from host {0}",},
        { "HWNEP0001I", "HWNEP0001I Successfully persisted {0} instances.",},
        { "HWNEP0002E", "HWNEP0002E The probe failed as the data collector couldn''t write to its output file, {0}.",},
        { "HWNEP0003E", "HWNEP0003E A DS8000 ESSNI command failed. The error code is {0}.",},
        { "HWNEP0004I", "HWNEP0004I Started creation of volume group {0}.",},
        { "HWNEP0005I", "HWNEP0005I Finished creation of volume group {0} with subsystem volume group number {1}.",},
        { "HWNEP0006I", "HWNEP0006I Started adding volumes, with serial numbers {0}, to subsystem volume group {1}.",},
        { "HWNEP0007I", "HWNEP0007I Finished adding volumes to volume group.",},
        { "HWNEP0008I", "HWNEP0008I Started assignment of host {0} on subsystem {1} to volume group {2}.",},
        { "HWNEP0009I", "HWNEP0009I Finished assigning {0} on subsystem {1} to volume group {2}.",},
        { "HWNEP0010I", "HWNEP0010I Started removing volumes, with serial numbers {0}, from subsystem volume group {1}.",},
        { "HWNEP0011I", "HWNEP0011I Finished removing volumes, with serial numbers {0}, from subsystem volume group {1}.",},
        { "HWNEP0012I", "HWNEP0012I Increased virtual capacity of storage pool {0} on subsystem {1} to size {2}.",},
        { "HWNEP0013I", "HWNEP0013I Collecting pools for storage system {0}.",},
        { "HWNEP0014I", "HWNEP0014I Collecting volumes for {0} logical subsystems on storage system {1}.",},
        { "HWNEP0015I", "HWNEP0015I Collecting volume groups on storage system {0}.",},
        { "HWNEP0016I", "HWNEP0016I Collecting hosts on storage system {0}.",},
        { "HWNEP0017I", "HWNEP0017I {0} Hosts Found.",},
        { "HWNEP0018I", "HWNEP0018I Launching external process for devices {0}.",},
        { "HWNEP0019I", "HWNEP0019I External process for devices {0} completed successfully.",},
        { "HWNEP0020E", "HWNEP0020E Could not create connection to NAPI {0}.",},
        { "HWNEP0021E", "HWNEP0021E ESSNI API query for Space Efficient Volume failed with ESSNI code {0}. Data from ESSNI is considered suspect.",},
        { "HWNEP0022I", "HWNEP0022I Started deletion of volume group with number {0}.",},
        { "HWNEP0023I", "HWNEP0023I Finished deletion of volume group with number {0}.",},
        { "HWNEP0100I", "HWNEP0100I Probing Volumes for Storage System: {0} ",},
        { "HWNEP0101I", "HWNEP0101I Number of Volumes currently found: {0}. Continuing to probe Volumes.",},
        { "HWNEP0102I", "HWNEP0102I {0} Volumes found.",},
        { "HWNEP0103I", "HWNEP0103I Probing Configured Disks for Storage System: {0}.",},
        { "HWNEP0104I", "HWNEP0104I Number of Configured Disks Found Currently: {0}. Continuing to Probe Disks.",},
        { "HWNEP0105I", "HWNEP0105I {0} Configured Disks Found.",},
        { "HWNEP0106I", "HWNEP0106I Probing Views of Host Initiator access to Volumes.",},
        { "HWNEP0107I", "HWNEP0107I Finished probing Views.",},
        { "HWNEP0108I", "HWNEP0108I Initializing Probe for storage system {0}.",},
        { "HWNEP0109I", "HWNEP0109I Probe for storage system {0} completed.",},
        { "HWNEP0110I", "HWNEP0110I Collecting Nodes and fibre channel ports for storage system {0}.",},
        { "HWNEP0111E", "HWNEP0111E The connection to the storage device failed. The error code is {0}.",},
        { "HWNEP0113E", "HWNEP0113E The cluster IP address is not specified in the configuration file.",},
        { "HWNEP0114E", "HWNEP0114E The trustore location is not specified in the configuration file.",},
        { "HWNEP0115E", "HWNEP0115E The IBM Spectrum Control data is out of synch with the device configuration and a re-probe is required for device {0} .",},
        { "HWNEP0116E", "HWNEP0116E The user configured for the subsystem {0} is not permitted to perform the requested action.",},
        { "HWNEP0117E", "HWNEP0117E The virtual disk (VDisk)-to-host mapping was not created because the volume {0} is already mapped to the {1} host for the Device {2} ",},
        { "HWNEP0115I", "HWNEP0115I Starting Control Process for storage system {0}.",},
        { "HWNEP0116I", "HWNEP0116I Started deletion of volume {0} on subsystem {1}.",},
        { "HWNEP0117I", "HWNEP0117I Volume deletion completed successfully. Volume {0} on subsystem {1} was deleted.",},
        { "HWNEP0118I", "HWNEP0118I Started adding Managed Disk(s) {0} to Managed-disk group {1} on subsystem {2}.",},
        { "HWNEP0119I", "HWNEP0119I Finished adding Managed Disk(s) {0} to Managed-disk group {1} on subsystem {2}.",},
        { "HWNEP0120I", "HWNEP0120I Started creation of volume with size {0} in pool {1} on subsystem {2} ",},
        { "HWNEP0121I", "HWNEP0121I Volume creation completed successfully. New volume {0} created with size {1} in pool {2} on subsystem {3}.",},
        { "HWNEP0122I", "HWNEP0122I Started assignment of volume {0} on subsystem {1} to initiator port {3} on host {2}.",},
        { "HWNEP0123I", "HWNEP0123I Finished assignment of volume {0} on subsystem {1} to initiator port {3} on host {2}.",},
        { "HWNEP0124I", "HWNEP0124I Started unassignment of volume {0} on subsystem {1} from initiator port {3} on host {2}.",},
        { "HWNEP0125I", "HWNEP0125I Finished unassignment of volume {0} on subsystem {1} from initiator port {3} on host {2}.",},
        { "HWNEP0126I", "HWNEP0126I Started creation of host {0} on subsystem {1} with initiator ports {2}.",},
        { "HWNEP0127I", "HWNEP0127I Finished creation of host {0} on subsystem {1} with initiator ports {2}.",},
        { "HWNEP0128I", "HWNEP0128I Host name {0} already exists for the WWPNs {1} on the device {2} ",},
        { "HWNEP0129E", "HWNEP0129E The operation failed because the device returned unexpected values.",},
        { "HWNEP0130E", "HWNEP0130E A IBM XIV CLI command failed. The error is {0}.",},
        { "HWNEP0131I", "HWNEP0131I The host definition for host {0} on subsystem {1} contains additional Hostports {2} that will also be assigned to Volume {0}.",},
        { "HWNEP0132E", "HWNEP0132E The unassignment of Volume {0} from hostport {0} failed because the definition for host {0} on subsystem {1} contains additional hostports {2}.",},
        { "HWNEP0133E", "HWNEP0133E Error invoking the external process for device {0}.",},
        { "HWNEP0134E", "HWNEP0134E Following exception occurred: {0}.",},
        { "HWNEP0135E", "HWNEP0135E External process failed with error code {0}.",},
        { "HWNEP0136E", "HWNEP0136E Error connecting to {0} with user ID {1}.",},
        { "HWNEP0137I", "HWNEP0137I Job {0} submitted for device {1}.",},
        { "HWNEP0138I", "HWNEP0138I External process was successfully executed for device {0}.",},
        { "HWNEP0139I", "HWNEP0139I An instruction was issued to add a copy of the {0}  {1}-byte volume in the {2} pool on the {3} storage system.",},
        { "HWNEP0140I", "HWNEP0140I The copy of the {0}  {1}-byte volume with the copy ID of {2} in the {3} pool on the {4} storage system was added successfully.",},
        { "HWNEP0141I", "HWNEP0141I Probing Internal Drives for Storage System: {0}.",},
        { "HWNEP0142I", "HWNEP0142I Number of Internal Drives Found Currently: {0}. Continuing to Probe Internal Drives.",},
        { "HWNEP0143I", "HWNEP0143I {0} Internal Drives Found.",},
        { "HWNEP0144I", "HWNEP0144I Probing Pools for Storage System: {0}.",},
        { "HWNEP0145I", "HWNEP0145I Number of Pools Found Currently: {0}. Continuing to Probe Pools.",},
        { "HWNEP0146I", "HWNEP0146I {0} Pools Found.",},
        { "HWNEP0147I", "HWNEP0147I Collecting asset and status information about {0} storage system.",},
        { "HWNEP0148I", "HWNEP0148I Collecting cluster information for {0} storage system.",},
        { "HWNEP0149I", "HWNEP0149I Collecting file system exports for {0} storage system.",},
        { "HWNEP0150I", "HWNEP0150I Collecting nodes for {0} storage system.",},
        { "HWNEP0151I", "HWNEP0151I Collecting file systems for {0} storage system.",},
        { "HWNEP0152I", "HWNEP0152I Collecting pools for {0} storage system.",},
        { "HWNEP0153I", "HWNEP0153I Collecting file system storage for {0} storage system.",},
        { "HWNEP0154I", "HWNEP0154I Collecting filesets for {0} storage system.",},
        { "HWNEP0155I", "HWNEP0155I Collecting links between file systems and nodes for {0} storage system.",},
        { "HWNEP0156I", "HWNEP0156I Collecting quotas for {0} storage system.",},
        { "HWNEP0157I", "HWNEP0157I Collecting file system snapshots for {0} storage system.",},
        { "HWNEP0158I", "HWNEP0158I Collecting capacity for {0} file system.",},
        { "HWNEP0159I", "HWNEP0159I Creating the export {0} on cluster {1}.",},
        { "HWNEP0160I", "HWNEP0160I The export {0} on cluster {1} with path {2} was created.",},
        { "HWNEP0161I", "HWNEP0161I The export {0} on cluster {1} is being changed.",},
        { "HWNEP0162I", "HWNEP0162I The export {0} on cluster {1} was changed.",},
        { "HWNEP0163I", "HWNEP0163I Setting quota {0} on file system {1}.",},
        { "HWNEP0164I", "HWNEP0164I Quota {0} on file system {1} has been created.",},
        { "HWNEP0165I", "HWNEP0165I Checking quota on file system {0}.",},
        { "HWNEP0166I", "HWNEP0166I Quota on file system {0} has been checked.",},
        { "HWNEP0167I", "HWNEP0167I The export {0} on cluster {1} is being removed.",},
        { "HWNEP0168I", "HWNEP0168I The export {0} on cluster {1} was removed.",},
        { "HWNEP0169E", "HWNEP0169E Command: {0} did not complete. {1}",},
        { "HWNEP0170I", "HWNEP0170I Creating fileset {0} on file system {1}.",},
        { "HWNEP0171I", "HWNEP0171I Successfully created fileset {0} on file system {1}.",},
        { "HWNEP0172I", "HWNEP0172I Removing fileset {0} on file system {1}.",},
        { "HWNEP0333I", "HWNEP0333I Collecting Declustered Array information for {0} storage system.",},
        { "HWNEP0334I", "HWNEP0334I Collecting Physical Disk information for {0} storage system.",},
        { "HWNEP0335I", "HWNEP0335I Collecting Virtual Disk information for {0} storage system.",},
        { "HWNEP0173I", "HWNEP0173I Successfully removed fileset {0} on file system {1}.",},
        { "HWNEP0174I", "HWNEP0174I Modifying fileset {0} on file system {1}.",},
        { "HWNEP0175I", "HWNEP0175I Successfully modified fileset {0} on file system {1}.",},
        { "HWNEP0176I", "HWNEP0176I Creating file system {0} on cluster {1}.",},
        { "HWNEP0177I", "HWNEP0177I Successfully created file system {0} on cluster {1}.",},
        { "HWNEP0178I", "HWNEP0178I Changing file system {0} on cluster {1}.",},
        { "HWNEP0179I", "HWNEP0179I Successfully changed file system {0} on cluster {1}.",},
        { "HWNEP0180I", "HWNEP0180I Removing file system {0} on cluster {1}.",},
        { "HWNEP0181I", "HWNEP0181I Successfully removed file system {0} on cluster {1}.",},
        { "HWNEP0182I", "HWNEP0182I Mounting file system {0} .",},
        { "HWNEP0183I", "HWNEP0183I Successfully mounted file system {0}.",},
        { "HWNEP0184I", "HWNEP0184I Unmounting file system {0} .",},
        { "HWNEP0185I", "HWNEP0185I Successfully unmounted file system {0}.",},
        { "HWNEP0186I", "HWNEP0186I Linking fileset {0} on file system {1}.",},
        { "HWNEP0187I", "HWNEP0187I Successfully linked fileset {0} on file system {1}.",},
        { "HWNEP0188I", "HWNEP0188I Unlinking fileset {0} on file system {1}.",},
        { "HWNEP0189I", "HWNEP0189I Successfully unlinked fileset {0} on file system {1}.",},
        { "HWNEP0190E", "HWNEP0190E The IBM Spectrum Control server could not connect to {0} using the SSH protocol.",},
        { "HWNEP0191E", "HWNEP0191E The IBM Spectrum Control server could not authenticate with {0} using the SSH protocol.",},
        { "HWNEP0192E", "HWNEP0192E The IBM Spectrum Control server could not execute a command on the IBM Storwize V7000 Unified/IBM SONAS device at {0}.",},
        { "HWNEP0193E", "HWNEP0193E The {0} command failed because the following command executed on the NAS device failed with the return code {1}:\n{2} \nreturned:\n{3}",},
        { "HWNEP0195I", "HWNEP0195I modify fileset",},
        { "HWNEP0196I", "HWNEP0196I change export",},
        { "HWNEP0197I", "HWNEP0197I create export",},
        { "HWNEP0198I", "HWNEP0198I remove export",},
        { "HWNEP0199I", "HWNEP0199I create fileset",},
        { "HWNEP0200I", "HWNEP0200I link fileset",},
        { "HWNEP0201I", "HWNEP0201I remove fileset",},
        { "HWNEP0202I", "HWNEP0202I unlink fileset",},
        { "HWNEP0203I", "HWNEP0203I change filesystem",},
        { "HWNEP0204I", "HWNEP0204I create filesystem",},
        { "HWNEP0205I", "HWNEP0205I mount filesystem",},
        { "HWNEP0206I", "HWNEP0206I remove filesystem",},
        { "HWNEP0207I", "HWNEP0207I unmount filesystem",},
        { "HWNEP0208I", "HWNEP0208I check quota",},
        { "HWNEP0209I", "HWNEP0209I set quota",},
        { "HWNEP0210I", "HWNEP0210I probe",},
        { "HWNEP0211W", "HWNEP0211W The {0} command completed, however during post-processing the following command executed on the NAS device failed with the return code {1}:\n{2} \nreturned:\n{3} \nAs a result, the IBM Spectrum Control database is now out of sync with the current state of the NAS device.",},
        { "HWNEP0212I", "HWNEP0212I create disk in modifying file system",},
        { "HWNEP0213I", "HWNEP0213I Started deletion of host {0} on subsystem {1} .",},
        { "HWNEP0214I", "HWNEP0214I Finished deletion of host {0} on subsystem {1} .",},
        { "HWNEP0215I", "HWNEP0215I Collecting cache information for {0} storage system.",},
        { "HWNEP0216I", "HWNEP0216I remove cached source",},
        { "HWNEP0217I", "HWNEP0217I create cached node",},
        { "HWNEP0218I", "HWNEP0218I remove cached node",},
        { "HWNEP0219I", "HWNEP0219I create cache",},
        { "HWNEP0220I", "HWNEP0220I remove cache",},
        { "HWNEP0221I", "HWNEP0221I modify cache source",},
        { "HWNEP0222I", "HWNEP0222I Creating cache source {0} on cluster {1}.",},
        { "HWNEP0223I", "HWNEP0223I Created cache source {0} on cluster {1}.",},
        { "HWNEP0224I", "HWNEP0224I Removing cache source {0} on cluster {1}.",},
        { "HWNEP0225I", "HWNEP0225I Removed cache source {0} on cluster {1}.",},
        { "HWNEP0226I", "HWNEP0226I Modifying cache source {0} on cluster {1}.",},
        { "HWNEP0227I", "HWNEP0227I Modified cache source {0} on cluster {1}.",},
        { "HWNEP0228I", "HWNEP0228I Creating cache {0} on file system {1}.",},
        { "HWNEP0229I", "HWNEP0229I Created cache {0} on file system {1}.",},
        { "HWNEP0230I", "HWNEP0230I Removing cache {0} on file system {1}.",},
        { "HWNEP0231I", "HWNEP0231I Removed cache {0} on file system {1}.",},
        { "HWNEP0232I", "HWNEP0232I Modifying cache {0} on file system {1}.",},
        { "HWNEP0233I", "HWNEP0233I Modified cache {0} on file system {1}.",},
        { "HWNEP0234I", "HWNEP0234I modify cache",},
        { "HWNEP0235I", "HWNEP0235I create cached source",},
        { "HWNEP0236I", "HWNEP0236I Configuring nodes {0} as cached nodes.",},
        { "HWNEP0237I", "HWNEP0237I Configured nodes {0} as cached nodes.",},
        { "HWNEP0238I", "HWNEP0238I Unconfiguring cached nodes {0}.",},
        { "HWNEP0239I", "HWNEP0239I Unconfigured cached nodes {0}.",},
        { "HWNEP0240I", "HWNEP0240I Executed control operation on cache {0} on filesystem {1}.",},
        { "HWNEP0241I", "HWNEP0241I control cache",},
        { "HWNEP0242I", "HWNEP0242I run prepop",},
        { "HWNEP0243I", "HWNEP0243I list prepop",},
        { "HWNEP0244I", "HWNEP0244I Retrieving cache prepopulation status for file system {0}.",},
        { "HWNEP0245I", "HWNEP0245I Cache prepopulation status for file system {0} has been retrieved.",},
        { "HWNEP0246I", "HWNEP0246I Prepopulate cache data for fileset {0} on file system {1} using policy {2}.",},
        { "HWNEP0247I", "HWNEP0247I Command to pre populate cached data for fileset {0} was successful.",},
        { "HWNEP0248W", "HWNEP0248W An error was encountered while parsing protocol options for export {0}. The options were not persisted, the probe will continue.",},
        { "HWNEP0249W", "HWNEP0249W The connection to the storage device failed. The error code is {0}.",},
        { "HWNEP0250I", "HWNEP0250I Started adding initiator port(s) {0} to host {1} on subsystem {2}.",},
        { "HWNEP0251I", "HWNEP0251I Finished adding initiator port(s) {0} to host {1} on subsystem {2}.",},
        { "HWNEP0252W", "HWNEP0252W A CLI command completed with warning. The warning message is : {0}",},
        { "HWNEP0253W", "HWNEP0253W Volume creation completed with warning. New volume {0} created with size {1} in pool {2} on subsystem {3}.",},
        { "HWNEP0254W", "HWNEP0254W Volume deletion completed with warning. Volume {0} on subsystem {1} was deleted.",},
        { "HWNEP0255I", "HWNEP0255I The task to execute the recommendations for optimizing the volumes on the storage system with an ID of {0} was paused.",},
        { "HWNEP0256I", "HWNEP0256I The task for optimizing the volumes on the storage system with an ID of {0} was canceled.",},
        { "HWNEP0257I", "HWNEP0257I The task for optimizing the volumes on the storage system with an ID of {0} was resumed.",},
        { "HWNEP0258E", "HWNEP0258E The optimization task cannot be paused because the synchronization rate for the volume cannot be reset. The ID of the volume is {0} and the ID of the storage system is {1}.",},
        { "HWNEP0259E", "HWNEP0259E The optimization task cannot be resumed because the synchronization rate for the volume cannot be reset. The ID of the volume is {0} and the ID of the storage system is {1}.",},
        { "HWNEP0260I", "HWNEP0260I Started creation of host port {0} on storage system {1} with initiator port {2}.",},
        { "HWNEP0261I", "HWNEP0261I Finished creation of host port {0} on storage system {1} with initiator port {2}.",},
        { "HWNEP0262E", "HWNEP0262E The recommendation for the {0} volume was not implemented because the command that was issued by the storage virtualizer returned the following error: {1}",},
        { "HWNEP0263I", "HWNEP0263I The synchronization of the {0} volume with the volume copy was successful.",},
        { "HWNEP0264E", "HWNEP0264E The synchronization of the {0} volume with the volume copy was unsuccessful.",},
        { "HWNEP0265E", "HWNEP0265E The CLI command that was issued for the {0} storage system failed and generated the following error: {1}",},
        { "HWNEP0266I", "HWNEP0266I Started expanding the capacity of volume {0} on subsystem {1} from {2} to {3} bytes.",},
        { "HWNEP0267I", "HWNEP0267I Finished expanding the capacity of volume {0} on subsystem {1} to {2} bytes.",},
        { "HWNEP0268E", "HWNEP0268E The server operating system or version is not supported by IBM Spectrum Control for IBM Spectrum Scale.",},
        { "HWNEP0269E", "HWNEP0269E The IBM Spectrum Scale cluster information cannot be displayed. All the nodes in the cluster are down or cannot be contacted.",},
        { "HWNEP0270E", "HWNEP0270E The switch cannot respond to SNMP queries because of an authentication error.",},
        { "HWNEP0271E", "HWNEP0271E The following password decryption exception occurred: {0}",},
        { "HWNEP0272E", "HWNEP0272E The switch cannot respond to SNMP queries because of the following exception: {0}",},
        { "HWNEP0273E", "HWNEP0273E The following exception occurred because the OID format is incorrect: {0}",},
        { "HWNEP0274E", "HWNEP0274E The switch cannot respond to SNMP queries because of a timeout problem.",},
        { "HWNEP0270I", "HWNEP0270I Retrieved the file module address {0}.",},
        { "HWNEP0271I", "HWNEP0271I No quota data was collected. Quota limits are not activated for the file systems that are associated with the IBM Spectrum Scale cluster.",},
        { "HWNEP0272I", "HWNEP0272I Collecting file systems that are mounted on the nodes of storage system {0}.",},
        { "HWNEP0275W", "HWNEP0275W One or more operations failed for the CLI command that was issued for the storage system. The following error was generated: {0}.",},
        { "HWNEP0276E", "HWNEP0276E Command execution failed because sudo is not installed.",},
        { "HWNEP0277I", "HWNEP0277I Commands are executed through ''sudo''.",},
        { "HWNEP0278E", "HWNEP0278E User can not execute command through sudo.",},
        { "HWNEP0279I", "HWNEP0279I Collecting remote file systems for {0} storage system.",},
        { "HWNEP0280I", "HWNEP0280I Collecting remote file systems that are mounted on the nodes of storage system {0}.",},
        { "HWNEP0281E", "HWNEP0281E The switch is returning corrupted data.",},
        { "HWNEP0282E", "HWNEP0282E Zoning data cannot be collected because there is a transaction in progress on the switch",},
        { "HWNEP0283E", "HWNEP0283E VSAN {0} was not found.",},
        { "HWNEP0284E", "HWNEP0284E No zoning data collected from the switch.",},
        { "HWNEP0285E", "HWNEP0285E Cannot authenticate to the object storage using the specified user credentials.",},
        { "HWNEP0286E", "HWNEP0286E An object storage request failed on the GPFS cluster.",},
        { "HWNEP0287E", "HWNEP0287E Error when collecting Accounts information from Object Storage Service using REST protocol.",},
        { "HWNEP0288E", "HWNEP0288E Error when collecting Containers information from Object Storage Service using REST protocol.",},
        { "HWNEP0281I", "HWNEP0281I Collecting object storage accounts for {0} storage system.",},
        { "HWNEP0282I", "HWNEP0282I Collecting object storage containers for {0} storage system.",},
        { "HWNEP0289E", "HWNEP0289E Failed to retrieve container information because the number of containers now exceeds the maximum number of containers that can currently be collected for an account ({0}).",},
        { "HWNEP0290E", "HWNEP0290E The probe failed to retrieve object storage account information from the storage system {0} because the {1} user does not have the required authority.",},
        { "HWNEP0291E", "HWNEP0291E The probe failed to retrieve object storage container information from the storage system {0} because the {1} user does not have the required authority.",},
        { "HWNEP0292E", "HWNEP0292E Cannot query the object service for information about accounts and containers as the specified user does not have admin privileges.",},
        { "HWNEP0293W", "HWNEP0293W The probe did not collect information about all the object accounts for the storage system {0} as the {1} user does not have sufficient authority on the storage system.",},
        { "HWNEP0294W", "HWNEP0294W An authentication error prevented the switch from responding to SNMP queries regarding the ability of the switch to perform zone control.",},
        { "HWNEP0295W", "HWNEP0295W A timeout prevented the switch from responding to SNMP queries regarding the ability of the switch to perform zone control.",},
        { "HWNEP0296W", "HWNEP0296W The switch cannot respond to SNMP queries to check the ability of the switch to perform zone control because of the following exception: {0}",},
        { "HWNEP0297W", "HWNEP0297W The switch cannot respond to SNMP queries to check the ability of the switch to perform zone control because of the following exception: {0}",},
        { "HWNEP0298I", "HWNEP0298I Collecting IBM Cloud Object Storage configuration.",},
        { "HWNEP0299I", "HWNEP0299I Collecting IBM Cloud Object Storage vaults.",},
        { "HWNEP0300I", "HWNEP0300I Collecting detailed IBM Cloud Object Storage status.",},
        { "HWNEP0301W", "HWNEP0301W The IP address {0} for the FlashSystem storage system is not the management IP address.",},
        { "HWNEP0302I", "HWNEP0302I Collecting Transparent Cloud Tiering information for {0} storage system.",},
        { "HWNEP0303I", "HWNEP0303I No Transparent Cloud Tiering configuration was detected on the IBM Spectrum Scale cluster.",},
        { "HWNEP0304E", "HWNEP0304E Cannot connect to IBM Cloud Object Storage.",},
        { "HWNEP0305I", "HWNEP0305I Collecting disk controllers for storage system {0}.",},
        { "HWNEP0306I", "HWNEP0306I Collecting disks for storage system {0}.",},
        { "HWNEP0307I", "HWNEP0307I Collecting CIFS shares for storage system {0}.",},
        { "HWNEP0308I", "HWNEP0308I Collecting NFS exports for storage system {0}.",},
        { "HWNEP0309I", "HWNEP0309I The data is being collected by the data collector: {0}.",},
        { "HWNEP0310I", "HWNEP0310I Discovery found {0} storage systems.",},
        { "HWNEP0311I", "HWNEP0311I Probing nodes or directors for {0} storage system.",},
        { "HWNEP0312I", "HWNEP0312I Probe found {0} nodes or directors.",},
        { "HWNEP0313I", "HWNEP0313I Probing pools for {0} storage system.",},
        { "HWNEP0314I", "HWNEP0314I Probe found {0} pools.",},
        { "HWNEP0315I", "HWNEP0315I Probing disk groups for {0} storage system.",},
        { "HWNEP0316I", "HWNEP0316I Probe found {0} disk groups.",},
        { "HWNEP0317I", "HWNEP0317I Probing disks for {0} storage system.",},
        { "HWNEP0318I", "HWNEP0318I Probe found {0} disks.",},
        { "HWNEP0319I", "HWNEP0319I Probing host connections for {0} storage system.",},
        { "HWNEP0320I", "HWNEP0320I Probing ports for {0} storage system.",},
        { "HWNEP0321I", "HWNEP0321I Probing volumes for {0} storage system.",},
        { "HWNEP0322I", "HWNEP0322I Probe found {0} volumes. Continuing to probe volumes.",},
        { "HWNEP0323I", "HWNEP0323I Probe found {0} volumes for {1} storage system.",},
        { "HWNEP0324I", "HWNEP0324I Probing NAS nodes for {0} storage system.",},
        { "HWNEP0325I", "HWNEP0325I Probe found {0} NAS nodes.",},
        { "HWNEP0326I", "HWNEP0326I Probing file systems that are mounted on the NAS nodes of {0} storage system.",},
        { "HWNEP0327I", "HWNEP0327I Probe found {0} file systems.",},
        { "HWNEP0328I", "HWNEP0328I Probing file system exports for {0} storage system.",},
        { "HWNEP0329W", "HWNEP0329W {0} version {1} SMI-S Profile is not supported.",},
        { "HWNEP0330E", "HWNEP0330E Unable to find minimum required SMI-S profile to proceed with requested task.",},
        { "HWNEP0331I", "HWNEP0331I Probing copy pair relationships for {0} storage system.",},
        { "HWNEP0332I", "HWNEP0332I Probe found {0} copy pairs.",},
        { "HWNEP1111E", "HWNEP1111E There is no connection for the specified device.",},
        { "HWNEP1112E", "HWNEP1112E No SSH server found on the device.",},
        { "HWNEP1113E", "HWNEP1113E Unsupported version.",},
        { "HWNEP1114E", "HWNEP1114E The connection to the device failed.",},
        { "HWNEP1115E", "HWNEP1115E Authentication failed.",},
        { "HWNEP1116E", "HWNEP1116E Unknown host.",},
        { "HWNEP1117E", "HWNEP1117E The passphrase is wrong.",},
        { "HWNEP1118E", "HWNEP1118E The passphrase is missing.",},
        { "HWNEP1119E", "HWNEP1119E Unknown error.",},
        { "HWNEP1120E", "HWNEP1120E ESSNI not available.",},
        { "HWNEP1121E", "HWNEP1121E Private key not found.",},
        { "HWNEP1122E", "HWNEP1122E Invalid format for the private key.",},
        { "HWNEP1123E", "HWNEP1123E Unable to establish a connection to the device through http port 80.",},
        { "HWNEP1124I", "HWNEP1124I Log collection successfully started for {0} storage system.",},
        { "HWNEP1125E", "HWNEP1125E The activity requested is already in progress on {0} storage system.",},
        { "HWNEP1126I", "HWNEP1126I The support log activity has started successfully {0} storage system.",},
        { "HWNEP0112E", "HWNEP0112E The CLI command that was issued for the storage system failed and generated the following error: {0}",},
        { "HWNEP1128E", "HWNEP1128E The process failed because it was unable to find the Export Tool. Expected location was {0}.",},
        { "HWNEP1129E", "HWNEP1129E The process failed because the userid or password provided failed to connect to the Export Tool.",},
        { "HWNEP1130E", "HWNEP1130E The process failed because the Hitachi SVP was busy and did not return data or timed out.",},
        { "HWNPM5412E", "HWNPM5412E Performance statistics collection is not enabled.",},
        { "NAD0001I", "NAD0001I Connecting to {0} using {1} protocol.",},
        { "NAD0002W", "NAD0002W Connection to {0} failed using {1} protocol: {2}.",},
        { "NAD0003I", "NAD0003I Connected to {0} using {1} protocol.",},
        { "NAD0005E", "NAD0005E Connection to {0} failed using {1} protocol: {2}.",},
        { "NAD0006E", "NAD0006E Exception thrown for method {0}: {1}.",},
        { "NAD0007I", "NAD0007I Closing connection to {0}.",},
        { "NAD0008E", "NAD0008E Invalid protocol {0} passed to {1}.",},
        { "NAD0010E", "NAD0010E Invalid parameter(s) {0} passed to {1}.",},
        { "NAD0013I", "NAD0013I Installing GUID on remote machine: {0}.",},
        { "NAD0014I", "NAD0014I GUID successfully installed on remote machine: {0}.",},
        { "NAD0018E", "NAD0018E Command on remote machine: {0} failed. Error code = {1} executing command {2}.",},
        { "NAD0019E", "NAD0019E Parameter {0} passed to {1} is null or 0 length.",},
        { "NAD0055E", "NAD0055E Failed to connect to remote host {0}.",},
        { "NAD0097I", "NAD0097I Opening connection to {0}.",},
        { "NAD0180I", "NAD0180I Installing re-distributable package on {0}.",},
        { "NAD0181I", "NAD0181I Install of re-distributable package on {0} succeeded.",},
        { "NAD0182E", "NAD0182E Failed to install re-distributable package on {0}.",},
        { "NAD0186I", "NAD0186I Trying to locate package TIVguid using pkginfo ...",},
        { "NAD0187I", "NAD0187I Package TIVguid is not installed.",},
        { "NAD0188I", "NAD0188I Checking TIVguid default install path : {0} ...",},
        { "NAD0146E", "NAD0146E The connection to {0} failed because the Remote Execution and Access component was unable to create a temporary directory on the remote machine. Remove unneeded ~CSRI* directories in the remote machine''s temporary directory.",},
        { "NAD0156E", "NAD0156E The server {0} cannot be reached because the host name or IP address is not recognized.",},
        { "NAD0157E", "NAD0157E The server {0} cannot be contacted. The server might be down, unreachable due to network problems, or the SSH credentials might be invalid.",},
        { "NAD0260I", "NAD0260I Agent {0} is active.",},
        { "NAD0272W", "NAD0272W The connection to the Storage Resource Agent on {0} was not established. Retrying using the IP address.",},
        { "NAD0274E", "NAD0274E An SSH certificate {0} already exist.",},
        { "NAD0275E", "NAD0275E Failed to connect to remote host {0}. Failed to establish a secure connection.",},
        { "NAD0276E", "NAD0276E Failed to connect to remote host {0}. Failed to establish a secure connection because the SSL handshake failed.",},
        { "NAD0277E", "NAD0277E Failed to connect to remote host {0}. Failed to establish a secure connection because of an invalid SSL key.",},
        { "NAD0278E", "NAD0278E Failed to connect to remote host {0}. Failed to establish a secure connection because the identity of the peer could not be verified.",},
        { "NAD0279E", "NAD0279E Failed to connect to remote host {0}. Failed to establish a secure connection because of an SSL protocol error.",},
        { "NAD0281E", "NAD0281E The Storage Resource agent cannot be deployed because of insufficient space or other issues on the target system. The error is: {0}.",},
        { "BTAVM2272W", "BTAVM2272W Unsupported virtual disk backing info for disk \"{0}\" of hypervisor {1}, virtual machine \"{2}\": {3}.",},
        { "BTAVM2273W", "BTAVM2273W Unable to find file \"{0}\" which is the backing device of the virtual disk \"{1}\" of hypervisor {2}, virtual machine \"{3}\".",},
        { "BTAVM2274W", "BTAVM2274W Probe of hypervisor {0} completed with warnings.",},
        { "BTAVM2014W", "BTAVM2014W This VMWare VI Data Source is already defined with the same parameters. Would you like to save it anyway?",},
        { "BTAVM4001I", "BTAVM4001I Connection test to VMware VI Data Source {0} FAILED due to {1}",}
    };
}
