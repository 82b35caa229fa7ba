/*
 * Supplies a message catalog as a java.util.ListResourceBundle. Each public String constant is a
 * lookup key, and the static contents table pairs each key with a text that begins with that same
 * key. The rest of each text is a pattern whose {n} markers are positional arguments in
 * java.text.MessageFormat style. A lookup by key through ResourceBundle is answered from the map
 * that ListResourceBundle builds out of getContents on first use.
 */
package com.ibm.tpc.data.api.resources;

import java.util.ListResourceBundle;

/**
 * Has no instance state and contributes only getContents. The base class handles key lookup, key
 * enumeration and falling back to a parent bundle.
 */
public class DataManagerMsgs extends ListResourceBundle {

    /**
     * A plain string value; nothing in this class reads or resolves it.
     */
    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    /**
     * Holds this class's fully qualified name, the form ResourceBundle.getBundle accepts as a base
     * name. Nothing ties the string to the class, so it must be edited by hand if the class is
     * moved or renamed.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.data.api.resources.DataManagerMsgs";

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle reads it once into
     * its lookup map, so each row must be a two-element pair of String key and value. A null key
     * or value makes that load throw NullPointerException, and a later duplicate key replaces the
     * earlier row in the map.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * The keys form a single numbered sequence from 0001 to 0065, each ending in I, E or W, with
     * no number repeated under another letter. Each constant's value equals its own name, so a key
     * can be compared or logged without a lookup. Adding a message needs both a constant here and
     * a matching row in contents.
     */
    public static final String HWNDA0001I = "HWNDA0001I";
    /**
     * Its text takes one argument, {0}, the parameter reported as missing.
     */
    public static final String HWNDA0002E = "HWNDA0002E";
    public static final String HWNDA0003E = "HWNDA0003E";
    public static final String HWNDA0004E = "HWNDA0004E";
    public static final String HWNDA0005E = "HWNDA0005E";
    public static final String HWNDA0006E = "HWNDA0006E";
    public static final String HWNDA0007E = "HWNDA0007E";
    public static final String HWNDA0008E = "HWNDA0008E";
    public static final String HWNDA0009E = "HWNDA0009E";
    /**
     * This and 0011I take two arguments: {0} is the group and {1} the element list. The list
     * therefore has to arrive already joined into a single argument.
     */
    public static final String HWNDA0010I = "HWNDA0010I";
    public static final String HWNDA0011I = "HWNDA0011I";
    public static final String HWNDA0012E = "HWNDA0012E";
    /**
     * Takes three arguments: the value, the input name and the maximum length. MessageFormat
     * renders a numeric {2} with locale grouping, so 1000 appears as "1,000" in an English locale.
     */
    public static final String HWNDA0013E = "HWNDA0013E";
    /**
     * In the Java source the row's double backslash and escaped quote yield one backslash and one
     * double quote, so the listed characters read \/:*?><|. plus a quote. The text holds no
     * apostrophe, which MessageFormat would treat as the start of quoted text.
     */
    public static final String HWNDA0014E = "HWNDA0014E";
    public static final String HWNDA0015E = "HWNDA0015E";
    public static final String HWNDA0016E = "HWNDA0016E";
    public static final String HWNDA0017E = "HWNDA0017E";
    public static final String HWNDA0018E = "HWNDA0018E";
    public static final String HWNDA0019E = "HWNDA0019E";
    public static final String HWNDA0020E = "HWNDA0020E";
    public static final String HWNDA0021E = "HWNDA0021E";
    public static final String HWNDA0022E = "HWNDA0022E";
    public static final String HWNDA0023E = "HWNDA0023E";
    public static final String HWNDA0024E = "HWNDA0024E";
    public static final String HWNDA0025E = "HWNDA0025E";
    public static final String HWNDA0026E = "HWNDA0026E";
    public static final String HWNDA0027E = "HWNDA0027E";
    /**
     * From here through 0038E, every message except 0033E ends with a line number and that line's
     * text as its last two arguments: {1} and {2} here, {2} and {3} for 0029E, and {0} and {1} for
     * 0036E. A numeric line argument such as 1200 is formatted as "1,200".
     */
    public static final String HWNDA0028E = "HWNDA0028E";
    public static final String HWNDA0029E = "HWNDA0029E";
    public static final String HWNDA0030E = "HWNDA0030E";
    public static final String HWNDA0031E = "HWNDA0031E";
    public static final String HWNDA0032E = "HWNDA0032E";
    /**
     * Its text has no placeholders, so formatting leaves it unchanged.
     */
    public static final String HWNDA0033E = "HWNDA0033E";
    public static final String HWNDA0034E = "HWNDA0034E";
    public static final String HWNDA0035E = "HWNDA0035E";
    public static final String HWNDA0036E = "HWNDA0036E";
    public static final String HWNDA0037E = "HWNDA0037E";
    public static final String HWNDA0038E = "HWNDA0038E";
    public static final String HWNDA0039E = "HWNDA0039E";
    public static final String HWNDA0040E = "HWNDA0040E";
    public static final String HWNDA0041E = "HWNDA0041E";
    public static final String HWNDA0042E = "HWNDA0042E";
    public static final String HWNDA0043E = "HWNDA0043E";
    public static final String HWNDA0044E = "HWNDA0044E";
    public static final String HWNDA0045E = "HWNDA0045E";
    public static final String HWNDA0046E = "HWNDA0046E";
    public static final String HWNDA0047E = "HWNDA0047E";
    /**
     * 0048W and 0049W sit between 0047E and 0050E because the numbering runs across letters rather
     * than being grouped by letter.
     */
    public static final String HWNDA0048W = "HWNDA0048W";
    public static final String HWNDA0049W = "HWNDA0049W";
    public static final String HWNDA0050E = "HWNDA0050E";
    public static final String HWNDA0051W = "HWNDA0051W";
    public static final String HWNDA0052W = "HWNDA0052W";
    public static final String HWNDA0053W = "HWNDA0053W";
    public static final String HWNDA0054E = "HWNDA0054E";
    public static final String HWNDA0055E = "HWNDA0055E";
    public static final String HWNDA0056E = "HWNDA0056E";
    public static final String HWNDA0057E = "HWNDA0057E";
    public static final String HWNDA0058W = "HWNDA0058W";
    public static final String HWNDA0059E = "HWNDA0059E";
    public static final String HWNDA0060W = "HWNDA0060W";
    public static final String HWNDA0061W = "HWNDA0061W";
    public static final String HWNDA0062E = "HWNDA0062E";
    public static final String HWNDA0063W = "HWNDA0063W";
    /**
     * This and 0065E carry fixed texts with no arguments, as 0006E does for groups.
     */
    public static final String HWNDA0064E = "HWNDA0064E";
    public static final String HWNDA0065E = "HWNDA0065E";


    /**
     * Although declared after getContents, this static field is filled during class
     * initialization, before any instance can call getContents. Row order has no effect on lookup,
     * which goes through the map built from this table.
     */
    static private final Object[][] contents = {
        {HWNDA0001I, "HWNDA0001I Operation {0} processed successfully."},
        {HWNDA0002E, "HWNDA0002E Mandatory parameter {0} missing"},
        {HWNDA0003E, "HWNDA0003E Invalid parameter {0}"},
        {HWNDA0004E, "HWNDA0004E An internal error occurred."},
        {HWNDA0005E, "HWNDA0005E The Data Manager encountered an error when it was accessing the database."},
        {HWNDA0006E, "HWNDA0006E The name provided while creating a new group is already in use."},
        {HWNDA0007E, "HWNDA0007E An external key could not be identified for the provided type {0} and id {1}."},
        {HWNDA0008E, "HWNDA0008E The specified attribute {0} is not a valid attribute."},
        {HWNDA0009E, "HWNDA0009E An internal ID could not be identified for the provided type {0} and external key {1}."},
        {HWNDA0010I, "HWNDA0010I The following elements are already members of the group {0}: {1}."},
        {HWNDA0011I, "HWNDA0011I The following elements are not members of the {0} Group and cannot be removed: {1}."},
        {HWNDA0012E, "HWNDA0012E Adding a Group with the name {0} to the {1} Group would create a circular relationship that is not allowed."},
        {HWNDA0013E, "HWNDA0013E The input parameter value {0} for input {1} exceeds the maximum allowable length of {2} characters."},
        {HWNDA0014E, "HWNDA0014E The provided Group attribute value {0} for the {1} Group attribute contains invalid characters. The following characters are not allowed, \\/:*?><|.\" "},
        {HWNDA0015E, "HWNDA0015E You are not the original creator of the provided Group name {0}."},
        {HWNDA0016E, "HWNDA0016E The provided Tiering Policy name {0} is not unique."},
        {HWNDA0017E, "HWNDA0017E The provided Group {0} does not exist."},
        {HWNDA0018E, "HWNDA0018E The provided Tiering Policy name {0} does not exist."},
        {HWNDA0019E, "HWNDA0019E The provided candidate and destination Group names, {0}, cannot be the same."},
        {HWNDA0020E, "HWNDA0020E The provided condition {0} is not valid."},
        {HWNDA0021E, "HWNDA0021E The provided operand {0} is not valid."},
        {HWNDA0022E, "HWNDA0022E The provided condition {0} is either already applied to this tiering policy or conflicts with an existing condition, {1}."},
        {HWNDA0023E, "HWNDA0023E The requested priority value {0} is invalid."},
        {HWNDA0024E, "HWNDA0024E The specified Group name {0} is not unique."},
        {HWNDA0025E, "HWNDA0025E Unsupported element type {0}."},
        {HWNDA0026E, "HWNDA0026E The specified Group {0} is not an Application Group."},
        {HWNDA0027E, "HWNDA0027E The first option specified in the file must be -appgroupname."},
        {HWNDA0028E, "HWNDA0028E The argument of the option {0} is missing at or before line {1} : {2} "},
        {HWNDA0029E, "HWNDA0029E Both {0} and {1} were specified at or before line {2} : {3} "},
        {HWNDA0030E, "HWNDA0030E The option {0} is missing at or before line {1} : {2} "},
        {HWNDA0031E, "HWNDA0031E Neither {0} nor {1} was specified at or before line {2} : {3} "},
        {HWNDA0032E, "HWNDA0032E Invalid number of parameters for option {0} at or before line {1} : {2} "},
        {HWNDA0033E, "HWNDA0033E Incomplete options sequence before end of file."},
        {HWNDA0034E, "HWNDA0034E Invalid option {0} at line {1} : {2} "},
        {HWNDA0035E, "HWNDA0035E Invalid resource type {0} at line {1} : {2} "},
        {HWNDA0036E, "HWNDA0036E Invalid sequence of options at or before line {0} : {1} "},
        {HWNDA0037E, "HWNDA0037E Syntax error, quote sequence not properly closed at line {0} : {1} "},
        {HWNDA0038E, "HWNDA0038E Option {0} is not allowed for resource type {1} at or before line {2} : {3} "},
        {HWNDA0039E, "HWNDA0039E The input data for modifying the application groups is missing."},
        {HWNDA0040E, "HWNDA0040E An invalid element was encountered in the input data."},
        {HWNDA0041E, "HWNDA0041E The application group name is missing from the input data."},
        {HWNDA0042E, "HWNDA0042E The operation is missing from the input data."},
        {HWNDA0043E, "HWNDA0043E The resource type is missing from the input data."},
        {HWNDA0044E, "HWNDA0044E The server name is missing from the input data."},
        {HWNDA0045E, "HWNDA0045E The device name is missing from the input data."},
        {HWNDA0046E, "HWNDA0046E Invalid values of server/device/cluster names were specified in the input data."},
        {HWNDA0047E, "HWNDA0047E Member names and the tags were specified for the same operation."},
        {HWNDA0048W, "HWNDA0048W The following entities were not found: {0}."},
        {HWNDA0049W, "HWNDA0049W No entities were found for the tags: {0} "},
        {HWNDA0050E, "HWNDA0050E The member names or tags were not specified for the operation."},
        {HWNDA0051W, "HWNDA0051W The group {0} cannot be added to itself."},
        {HWNDA0052W, "HWNDA0052W The group {0} cannot be added to the {1} group because it creates a circular relationship that is not allowed."},
        {HWNDA0053W, "HWNDA0053W The group {0} contains child groups and cannot be deleted. The child groups must be deleted before the parent group can be deleted."},
        {HWNDA0054E, "HWNDA0054E The filter mask that was used to create or edit a group filter is currently being used."},
        {HWNDA0055E, "HWNDA0055E The argument {0} for the parameter {2} on {3} : {2} is invalid."},
        {HWNDA0056E, "HWNDA0056E The first option specified in the file must be -id."},
        {HWNDA0057E, "HWNDA0057E The specified Group {0} is not of type {1}."},
        {HWNDA0058W, "HWNDA0058W These groups have same names as existing members of the group {0}: {1}. They were not added to the group."},
        {HWNDA0059E, "HWNDA0059E The specified tag key {0} is not valid."},
        {HWNDA0060W, "HWNDA0060W These group members are also members of another group: {0}. They are not deleted."},
        {HWNDA0061W, "HWNDA0061W These group members cannot be moved up one level in hierarchy due to name conflicts: {0}. The group is not deleted."},
        {HWNDA0062E, "HWNDA0062E The specified Group {0} is not a department group."},
        {HWNDA0063W, "HWNDA0063W These group members cannot be moved as top level groups in hierarchy due to name conflicts: {0}. No group members were removed from the group."},
        {HWNDA0064E, "HWNDA0064E The name provided while creating a new application is already in use."},
        {HWNDA0065E, "HWNDA0065E The name provided while creating a new department is already in use."}
    };
}
