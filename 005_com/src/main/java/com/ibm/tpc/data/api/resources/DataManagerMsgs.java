/*
 * Holds the default text for the HWNDA messages of the data API as a ListResourceBundle, mainly
 * group, application, department, tiering-policy and option-file errors. Each public constant is a
 * message id whose value equals its name. CONTENTS maps that id to a pattern built by prefixing
 * the same id and a space to the English text, and getContents returns the table. ResourceBundle
 * builds its lookup from the table on first use, so getString(HWNDA0003E) returns 'HWNDA0003E
 * Invalid parameter {0}', and the caller fills in the numbered placeholders.
 */
package com.ibm.tpc.data.api.resources;

import java.util.ListResourceBundle;

/**
 * This class is to hold default messages for this package.
 * <p>
 */
public class DataManagerMsgs extends ListResourceBundle {
   public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

   // -------------------------------------------------------------------------
   // CLASS_NAME
   // -------------------------------------------------------------------------
   public static final String CLASS_NAME = "com.ibm.tpc.data.api.resources.DataManagerMsgs";

   /**
    * Every key constant below is used twice in CONTENTS, as the lookup key and as the id prefix of
    * its own text, so the two cannot drift apart. A key must also have a CONTENTS row, or
    * getString with it throws MissingResourceException.
    */
   public static final String HWNDA0001I = "HWNDA0001I"; //$NON-NLS-1$
   public static final String HWNDA0002E = "HWNDA0002E"; //$NON-NLS-1$
   public static final String HWNDA0003E = "HWNDA0003E"; //$NON-NLS-1$
   public static final String HWNDA0004E = "HWNDA0004E"; //$NON-NLS-1$
   public static final String HWNDA0005E = "HWNDA0005E"; //$NON-NLS-1$
   public static final String HWNDA0006E = "HWNDA0006E"; //$NON-NLS-1$
   public static final String HWNDA0007E = "HWNDA0007E"; //$NON-NLS-1$
   public static final String HWNDA0008E = "HWNDA0008E"; //$NON-NLS-1$
   public static final String HWNDA0009E = "HWNDA0009E"; //$NON-NLS-1$
   /**
    * The trailing letter belongs to the key: asking for 'HWNDA0010' or 'HWNDA0010E' finds no
    * entry. This message takes the group as {0} and the element list as {1}, inserted as a single
    * value.
    */
   public static final String HWNDA0010I = "HWNDA0010I"; //$NON-NLS-1$
   /**
    * Same argument order as HWNDA0010I: the group first, then the elements that could not be
    * removed.
    */
   public static final String HWNDA0011I = "HWNDA0011I"; //$NON-NLS-1$
   public static final String HWNDA0012E = "HWNDA0012E"; //$NON-NLS-1$
   /**
    * Takes three values in order: the rejected value, the input name and the length limit. With
    * ('abcdef', 'name', 5) the text reads '... value abcdef for input name exceeds the maximum
    * allowable length of 5 characters.' If a caller formats it with MessageFormat and passes an
    * Integer, values of 1000 or more gain a grouping separator in an English locale, as in 1,000.
    */
   public static final String HWNDA0013E = "HWNDA0013E"; //$NON-NLS-1$
   /**
    * The Java literal \\/:*?><|.\" yields the characters \/:*?><|." in the text, so the listed
    * characters include a backslash and a double quote. None of them is an apostrophe or a brace,
    * the only characters MessageFormat treats specially, so the list survives formatting
    * unchanged.
    */
   public static final String HWNDA0014E = "HWNDA0014E"; //$NON-NLS-1$
   public static final String HWNDA0015E = "HWNDA0015E"; //$NON-NLS-1$
   public static final String HWNDA0016E = "HWNDA0016E"; //$NON-NLS-1$
   public static final String HWNDA0017E = "HWNDA0017E"; //$NON-NLS-1$
   public static final String HWNDA0018E = "HWNDA0018E"; //$NON-NLS-1$
   /**
    * A single argument is shown for both the candidate and destination group names, because the
    * message covers the case where they are the same.
    */
   public static final String HWNDA0019E = "HWNDA0019E"; //$NON-NLS-1$
   public static final String HWNDA0020E = "HWNDA0020E"; //$NON-NLS-1$
   public static final String HWNDA0021E = "HWNDA0021E"; //$NON-NLS-1$
   /**
    * {0} is the new condition and {1} is the existing one it clashes with.
    */
   public static final String HWNDA0022E = "HWNDA0022E"; //$NON-NLS-1$
   public static final String HWNDA0023E = "HWNDA0023E"; //$NON-NLS-1$
   public static final String HWNDA0024E = "HWNDA0024E"; //$NON-NLS-1$
   public static final String HWNDA0025E = "HWNDA0025E"; //$NON-NLS-1$
   public static final String HWNDA0026E = "HWNDA0026E"; //$NON-NLS-1$
   /**
    * Takes no arguments. 0027E and 0056E each state a different required first option
    * (-appgroupname and -id), so the caller must pick the one for the option it requires.
    */
   public static final String HWNDA0027E = "HWNDA0027E"; //$NON-NLS-1$
   public static final String HWNDA0028E = "HWNDA0028E"; //$NON-NLS-1$
   /**
    * Takes four arguments: the two mutually exclusive options as {0} and {1}, then the line and
    * its text. 0031E uses the same order for two options of which neither was given.
    */
   public static final String HWNDA0029E = "HWNDA0029E"; //$NON-NLS-1$
   public static final String HWNDA0030E = "HWNDA0030E"; //$NON-NLS-1$
   public static final String HWNDA0031E = "HWNDA0031E"; //$NON-NLS-1$
   public static final String HWNDA0032E = "HWNDA0032E"; //$NON-NLS-1$
   /**
    * Has no line arguments, since it reports a sequence still open when the input ended.
    */
   public static final String HWNDA0033E = "HWNDA0033E"; //$NON-NLS-1$
   /**
    * Unlike the 'at or before' messages, 0034E and 0035E name the exact line where the bad option
    * or resource type was read.
    */
   public static final String HWNDA0034E = "HWNDA0034E"; //$NON-NLS-1$
   public static final String HWNDA0035E = "HWNDA0035E"; //$NON-NLS-1$
   /**
    * Here and in 0037E the numbering starts with the line at {0}, because neither message names an
    * option.
    */
   public static final String HWNDA0036E = "HWNDA0036E"; //$NON-NLS-1$
   public static final String HWNDA0037E = "HWNDA0037E"; //$NON-NLS-1$
   /**
    * {0} is the option, {1} the resource type it is not allowed for, then the line and its text.
    */
   public static final String HWNDA0038E = "HWNDA0038E"; //$NON-NLS-1$
   /**
    * 0039E to 0047E take no arguments; each describes one missing or invalid part of the input
    * data for application group changes.
    */
   public static final String HWNDA0039E = "HWNDA0039E"; //$NON-NLS-1$
   public static final String HWNDA0040E = "HWNDA0040E"; //$NON-NLS-1$
   public static final String HWNDA0041E = "HWNDA0041E"; //$NON-NLS-1$
   public static final String HWNDA0042E = "HWNDA0042E"; //$NON-NLS-1$
   public static final String HWNDA0043E = "HWNDA0043E"; //$NON-NLS-1$
   public static final String HWNDA0044E = "HWNDA0044E"; //$NON-NLS-1$
   public static final String HWNDA0045E = "HWNDA0045E"; //$NON-NLS-1$
   public static final String HWNDA0046E = "HWNDA0046E"; //$NON-NLS-1$
   public static final String HWNDA0047E = "HWNDA0047E"; //$NON-NLS-1$
   /**
    * First id ending in W; the ending is part of both the key and the printed prefix. 0048W and
    * 0049W each take one value: the names that were not found, or the tags that matched nothing.
    */
   public static final String HWNDA0048W = "HWNDA0048W"; //$NON-NLS-1$
   public static final String HWNDA0049W = "HWNDA0049W"; //$NON-NLS-1$
   public static final String HWNDA0050E = "HWNDA0050E"; //$NON-NLS-1$
   /**
    * 0051W takes one group name. 0052W names the group being added as {0} and the target group as
    * {1}, the same order as 0012E.
    */
   public static final String HWNDA0051W = "HWNDA0051W"; //$NON-NLS-1$
   public static final String HWNDA0052W = "HWNDA0052W"; //$NON-NLS-1$
   public static final String HWNDA0053W = "HWNDA0053W"; //$NON-NLS-1$
   public static final String HWNDA0054E = "HWNDA0054E"; //$NON-NLS-1$
   /**
    * Takes four arguments: the bad argument, the parameter it was given for, the line and the line
    * text. It names the exact line rather than 'at or before'.
    */
   public static final String HWNDA0055E = "HWNDA0055E"; //$NON-NLS-1$
   public static final String HWNDA0056E = "HWNDA0056E"; //$NON-NLS-1$
   /**
    * {0} is the group name and {1} the expected type; 0062E covers the fixed case of a department
    * group with a single argument.
    */
   public static final String HWNDA0057E = "HWNDA0057E"; //$NON-NLS-1$
   /**
    * {0} is the target group and {1} is the list of skipped groups whose names clashed.
    */
   public static final String HWNDA0058W = "HWNDA0058W"; //$NON-NLS-1$
   public static final String HWNDA0059E = "HWNDA0059E"; //$NON-NLS-1$
   /**
    * 0060W, 0061W and 0063W each take a single list of members, and their text states what was
    * left unchanged.
    */
   public static final String HWNDA0060W = "HWNDA0060W"; //$NON-NLS-1$
   public static final String HWNDA0061W = "HWNDA0061W"; //$NON-NLS-1$
   public static final String HWNDA0062E = "HWNDA0062E"; //$NON-NLS-1$
   public static final String HWNDA0063W = "HWNDA0063W"; //$NON-NLS-1$
   public static final String HWNDA0064E = "HWNDA0064E"; //$NON-NLS-1$
   public static final String HWNDA0065E = "HWNDA0065E"; //$NON-NLS-1$
   public static final String HWNDA0066E = "HWNDA0066E"; //$NON-NLS-1$
   public static final String HWNDA0067E = "HWNDA0067E"; //$NON-NLS-1$
   /**
    * The limit of five levels is fixed text in 0068E, 0069E, 0074E and 0076E rather than a
    * placeholder, so a different limit needs each of these strings edited.
    */
   public static final String HWNDA0068E = "HWNDA0068E"; //$NON-NLS-1$
   public static final String HWNDA0069E = "HWNDA0069E"; //$NON-NLS-1$
   /**
    * {0} is the file system list and {1} is the application.
    */
   public static final String HWNDA0070W = "HWNDA0070W"; //$NON-NLS-1$
   public static final String HWNDA0071E = "HWNDA0071E"; //$NON-NLS-1$
   public static final String HWNDA0072E = "HWNDA0072E"; //$NON-NLS-1$
   public static final String HWNDA0073E = "HWNDA0073E"; //$NON-NLS-1$
   public static final String HWNDA0074E = "HWNDA0074E"; //$NON-NLS-1$
   public static final String HWNDA0075E = "HWNDA0075E"; //$NON-NLS-1$
   public static final String HWNDA0076E = "HWNDA0076E"; //$NON-NLS-1$
   public static final String HWNDA0077E = "HWNDA0077E"; //$NON-NLS-1$
   /**
    * Last id. A new message needs both a constant here and a row in CONTENTS that uses the
    * constant for both the key and the prefix, as every existing row does.
    */
   public static final String HWNDA0078I = "HWNDA0078I"; //$NON-NLS-1$
   
   /**
    * Public constructor.
    */
   public DataManagerMsgs() {
   } // of public constructor

   /**
    * Each row is a key and a value. The ids are constants with literal values, so expressions like
    * HWNDA0001I + " " + "Operation..." are compile-time constants joined into one string. The
    * value is never formatted here, so placeholders reach the caller intact. ListResourceBundle
    * rejects a null key or value with NullPointerException when it builds its table, and with a
    * repeated key the later row replaces the earlier one.
    */
   private static final Object[][] CONTENTS =
   {
      { HWNDA0001I, HWNDA0001I + " " + "Operation {0} processed successfully." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0002E, HWNDA0002E + " " + "Mandatory parameter {0} missing" }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0003E, HWNDA0003E + " " + "Invalid parameter {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0004E, HWNDA0004E + " " + "An internal error occurred." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0005E, HWNDA0005E + " " + "The server encountered an error when it was accessing the database." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0006E, HWNDA0006E + " " + "The name provided while creating a new group is already in use." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0007E, HWNDA0007E + " " + "An external key could not be identified for the provided type {0} and id {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0008E, HWNDA0008E + " " + "The specified attribute {0} is not a valid attribute." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0009E, HWNDA0009E + " " + "An internal ID could not be identified for the provided type {0} and external key {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0010I, HWNDA0010I + " " + "The following elements are already members of the group {0}: {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0011I, HWNDA0011I + " " + "The following elements are not members of the {0} Group and cannot be removed: {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0012E, HWNDA0012E + " " + "Adding a Group with the name {0} to the {1} Group would create a circular relationship that is not allowed." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0013E, HWNDA0013E + " " + "The input parameter value {0} for input {1} exceeds the maximum allowable length of {2} characters." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0014E, HWNDA0014E + " " + "The provided Group attribute value {0} for the {1} Group attribute contains invalid characters. The following characters are not allowed, \\/:*?><|.\" " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0015E, HWNDA0015E + " " + "You are not the original creator of the provided Group name {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0016E, HWNDA0016E + " " + "The provided Tiering Policy name {0} is not unique." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0017E, HWNDA0017E + " " + "The provided Group {0} does not exist." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0018E, HWNDA0018E + " " + "The provided Tiering Policy name {0} does not exist." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0019E, HWNDA0019E + " " + "The provided candidate and destination Group names, {0}, cannot be the same." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0020E, HWNDA0020E + " " + "The provided condition {0} is not valid." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0021E, HWNDA0021E + " " + "The provided operand {0} is not valid." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0022E, HWNDA0022E + " " + "The provided condition {0} is either already applied to this tiering policy or conflicts with an existing condition, {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0023E, HWNDA0023E + " " + "The requested priority value {0} is invalid." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0024E, HWNDA0024E + " " + "The specified Group name {0} is not unique." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0025E, HWNDA0025E + " " + "Cannot add the specified resource because the resource type, {0}, is not supported as a child of the group." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0026E, HWNDA0026E + " " + "Cannot add the specified group, {0}, because the group type, {1}, is not supported as a child of the application." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0027E, HWNDA0027E + " " + "The first option specified in the file must be -appgroupname." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0028E, HWNDA0028E + " " + "The argument of the option {0} is missing at or before line {1} : {2} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0029E, HWNDA0029E + " " + "Both {0} and {1} were specified at or before line {2} : {3} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0030E, HWNDA0030E + " " + "The option {0} is missing at or before line {1} : {2} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0031E, HWNDA0031E + " " + "Neither {0} nor {1} was specified at or before line {2} : {3} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0032E, HWNDA0032E + " " + "Invalid number of parameters for option {0} at or before line {1} : {2} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0033E, HWNDA0033E + " " + "Incomplete options sequence before end of file." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0034E, HWNDA0034E + " " + "Invalid option {0} at line {1} : {2} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0035E, HWNDA0035E + " " + "Invalid resource type {0} at line {1} : {2} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0036E, HWNDA0036E + " " + "Invalid sequence of options at or before line {0} : {1} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0037E, HWNDA0037E + " " + "Syntax error, quote sequence not properly closed at line {0} : {1} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0038E, HWNDA0038E + " " + "Option {0} is not allowed for resource type {1} at or before line {2} : {3} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0039E, HWNDA0039E + " " + "The input data for modifying the application groups is missing." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0040E, HWNDA0040E + " " + "An invalid element was encountered in the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0041E, HWNDA0041E + " " + "The application group name is missing from the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0042E, HWNDA0042E + " " + "The operation is missing from the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0043E, HWNDA0043E + " " + "The resource type is missing from the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0044E, HWNDA0044E + " " + "The server name is missing from the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0045E, HWNDA0045E + " " + "The device name is missing from the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0046E, HWNDA0046E + " " + "Invalid values were specified for the server, device or cluster names in the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0047E, HWNDA0047E + " " + "Member names and the tags were specified for the same operation." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0048W, HWNDA0048W + " " + "The following entities were not found: {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0049W, HWNDA0049W + " " + "No entities were found for the tags: {0} " }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0050E, HWNDA0050E + " " + "The member names or tags were not specified for the operation." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0051W, HWNDA0051W + " " + "The group {0} cannot be added to itself." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0052W, HWNDA0052W + " " + "The group {0} cannot be added to the {1} group because it creates a circular relationship that is not allowed." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0053W, HWNDA0053W + " " + "The group {0} contains child groups and cannot be deleted. The child groups must be deleted before the parent group can be deleted." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0054E, HWNDA0054E + " " + "The filter mask that was used to create or edit a group filter is currently being used." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0055E, HWNDA0055E + " " + "The argument {0} for the parameter {1} on line {2} : {3} is invalid." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0056E, HWNDA0056E + " " + "The first option specified in the file must be -id." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0057E, HWNDA0057E + " " + "The specified Group {0} is not of type {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0058W, HWNDA0058W + " " + "These groups have same names as existing members of the group {0}: {1}. They were not added to the group." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0059E, HWNDA0059E + " " + "The specified tag key {0} is not valid." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0060W, HWNDA0060W + " " + "These group members are also members of another group: {0}. They are not deleted." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0061W, HWNDA0061W + " " + "These group members cannot be moved up one level in hierarchy due to name conflicts: {0}. The group is not deleted." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0062E, HWNDA0062E + " " + "The specified Group {0} is not a department group." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0063W, HWNDA0063W + " " + "These group members cannot be moved as top level groups in hierarchy due to name conflicts: {0}. No group members were removed from the group." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0064E, HWNDA0064E + " " + "An application with the same name already exists." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0065E, HWNDA0065E + " " + "A department with the same name already exists." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0066E, HWNDA0066E + " " + "Invalid values were specified for the device, cluster or file system names in the input data." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0067E, HWNDA0067E + " " + "Resources of type {0} cannot be added to an application or removed from an application using tags." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0068E, HWNDA0068E + " " + "The application cannot be added because the number of levels in the group hierarchy exceeds the maximum of five levels." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0069E, HWNDA0069E + " " + "The department cannot be added because the number of levels in the group hierarchy exceeds the maximum of five levels." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0070W, HWNDA0070W + " " + "The File Systems: {0} were not added to the application {1} because they are NAS file systems." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0071E, HWNDA0071E + " " + "Member IDs and the tags were specified for the same operation." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0072E, HWNDA0072E + " " + "Member IDs should be specified in the input data for resources of type appgroup." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0073E, HWNDA0073E + " " + "A general group with the same name already exists." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0074E, HWNDA0074E + " " + "The general group cannot be added because the number of levels in the group hierarchy exceeds the maximum of five levels." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0075E, HWNDA0075E + " " + "A dashboard with the same name already exists." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0076E, HWNDA0076E + " " + "The dashboard group cannot be added because the number of levels in the group hierarchy exceeds the maximum of five levels." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0077E, HWNDA0077E + " " + "A policy group with the same name already exists." }, //$NON-NLS-1$ //$NON-NLS-2$
      { HWNDA0078I, HWNDA0078I + " " + "The {0} policy group was removed." }, //$NON-NLS-1$ //$NON-NLS-2$
   };

   /**
    * Return the default strings
    */
   @Override
   public Object[][] getContents() {
      // Returns the shared static array itself on each call, not a copy; the base class reads it
      // when it first builds the lookup for a bundle instance.
      return CONTENTS;
   } // end getContents()

} // end DataManagerMsgs
