/*
 * Holds a command's name/value options in a Properties object, built either from argument strings
 * or from an existing Properties, together with a type of COMMAND_TYPE or KEY_AGREEMENT_TYPE.
 * Every constructor goes through copyProperties, which lower-cases option names starting with "-"
 * and drops the user id, password, encrypted password and encryption method entries, so lookups
 * must use lower-case option names. After construction the options change only through
 * setLaunchedForTask, and toProperties hands out a separate copy.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class takes a string array of parameters related to the task requested.
 * The array is in the form of -<parm name> <parm value> ex: -type LU.
 * 
 * This class defines 2 types of messages (commands):  COMMAND_TYPE (0) and KEY_AGREEMENT_TYPE (1).
 * User ids and passwords are never copied into the command.
 * 
 */
public final class ExternalTaskCommand implements Serializable {
    /**
     * Indicates the command is a regular command
     */
    protected static final int COMMAND_TYPE = 0;
    /**
     * Indicates the message is used for key agreement
     */
    protected static final int KEY_AGREEMENT_TYPE = 1;
    /**
     * Unique number required to indicate serialVersionUID
     */
    private static final long serialVersionUID = 1590641998801234519L;

    /**
     * Set only by the constructors; nothing checks that it is one of the two constants.
     */
    private int m_type;
    /**
     * Every key here has already been filtered and normalised by copyProperties.
     */
    private final Properties m_properties = new Properties();
    private static final String LOG_CLS = ExternalTaskCommand.class.getName();

    // Note that these property names must contain only lower case characters!
    static String USERID = "-user"; //$NON-NLS-1$
    static String PASSWD = "-passwd"; //$NON-NLS-1$
    static String ENCPASSWD = "-encpasswd"; //$NON-NLS-1$
    static String ENCMETHOD = "-encmethod"; //$NON-NLS-1$

    /**
     * Creates the ExternalTaskCommand by setting the given type and executing
     * the copyProperties method to copy the name/value pair arguments passed in
     * as a one-to-one relationship in the ExternalTaskCommand.
     * 
     * @param args The arguments given to the command
     * @param type The type of command
     * @throws IOException if the arguments can't be read as properties
     */
    public ExternalTaskCommand(String[] args, int type) throws IOException {
        m_type = type;

        StringBuffer argsStringBuffer = new StringBuffer();
        for (int i = 0; i < args.length; i++)
        {
            // Backslashes are doubled because Properties.load treats a backslash as an escape:
            // "C:\tmp" is written as "C:\\tmp" and loads back as "C:\tmp". Trimming removes
            // surrounding blanks before the line is parsed.
            argsStringBuffer.append(args[i].trim().replaceAll("\\\\", "\\\\\\\\"));
            // One element per line, so each element has to hold both name and value: {"-type LU"}
            // yields -type=LU, but {"-type", "LU"} yields two keys, -type and LU, each with an
            // empty value.
            argsStringBuffer.append("\n");
        }

        Properties props = new Properties();
        // load splits each line at the first space, '=' or ':' and drops lines starting with '#'
        // or '!'; getBytes uses the default charset while load reads ISO 8859-1, so only
        // characters that encode the same in both come through unchanged. An empty array gives no
        // properties.
        props.load(new ByteArrayInputStream(argsStringBuffer.toString().getBytes()));

        // Fills the still-empty m_properties; copyProperties refuses a target that already has
        // entries.
        copyProperties(props, m_properties);
    }

    /**
     * Creates the ExternalTaskCommand by setting the COMMAND_TYPE and calling 
     * {@link #ExternalTaskCommand(String[] args, int type)}
     * 
     * @param args The arguments given to the command
     * @throws IOException if the arguments can't be read as properties
     */
    public ExternalTaskCommand(String[] args) throws IOException {
        this(args, COMMAND_TYPE);
    }

    /**
     * Creates the ExternalTaskCommand by setting the given type and executing
     * the copyProperties method to copy the properties passed in as a one-to-one
     * relationship in the ExternalTaskCommand.
     * 
     * @param properties The given properties to set to the ExternalTaskCommand
     * @param type The type of command
     */
    public ExternalTaskCommand(Properties properties, int type) {
        m_type = type;

        // Entries are copied one by one, so later changes to the caller's Properties don't reach
        // this command.
        copyProperties(properties, m_properties);
    }

    /**
     * Creates the ExternalTaskCommand by setting the COMMAND_TYPE and executing
     * the copyProperties method to copy the properties passed in
     * as a one-to-one relationship in the ExternalTaskCommand.
     * 
     * @param properties The given properties to set to the ExternalTaskCommand
     */
    public ExternalTaskCommand(Properties properties) {
        this(properties, COMMAND_TYPE);
    }

    /**
     * Gets the type of command
     * 
     * @return The type of command
     */
    protected int getType() {
        return m_type;
    }

    /**
     * This gets the value for a given property name.
     * 
     * @param name The property name to be found
     * @return The string value found in the properties collection for the given
     * value
     */
    public String getProperty(String name) {
        // Names match exactly, so an option has to be asked for in lower case, e.g. "-type" and
        // not "-Type"; returns null when the name is absent.
        return m_properties.getProperty(name);
    }
    
    /**
     * This gets the string value for a given property name if exists. Otherwise
     * a empty string value will be returned.
     * 
     * @param name The property name to be found
     * @return The string value for a given property name if exists
     */
    public String getPropertyIfExists(String name) {
        return getPropertyIfExists(name, "");
    }
    
    /**
     * This gets the string value for a given property name if exists. Otherwise
     * the given default value will be returned.
     * 
     * @param name The property name to be found
     * @param defaultValue The default value to be returned
     * @return The string value for a given property name if exists
     */
    public String getPropertyIfExists(String name, String defaultValue) {
        // The default is used only when the name is missing; a property present with an empty
        // value returns the empty string.
        return m_properties.getProperty(name, defaultValue);
    }

    /**
     * This gets the boolean value for a given property name.
     * 
     * @param name The property name to be found
     * @return The boolean value found in the properties collection for the given
     * value
     */
    public boolean isPropertyTrue(String name) {
        // Boolean.valueOf accepts "true" in any case; a missing property or any other text gives
        // false.
        return Boolean.valueOf(m_properties.getProperty(name)).booleanValue();
    }
    
    /**
     * This takes in a property name and value to compare with what is in ExternalTaskCommand.
     * 
     * @param name The property name to be compared
     * @param value The property value to be compared
     * 
     * @return <code>true</code> if a property exists in the properties and has the given value
     * <code>false</code> if not
     */
    public boolean isPropertyEquals(String name, String value) {
        // The existence check keeps a missing property from reaching equals on null; a null value
        // argument then just yields false.
        if (!isPropertyExists(name)) {
            return false;
        }

        String propValue = getProperty(name);
        return propValue.equals(value);
    }
    
    /**
     * Specifies if the given property exists in the properties collection.
     * 
     * @param name The property name to be found
     * @return <code>true</code> if the property exists in the properties
     * collection, otherwise <code>false</code>
     */
    public boolean isPropertyExists(String name) {
        return m_properties.getProperty(name) != null;
    }
    
    /**
     * This marks whether this command was launched for a task by setting
     * the property named "launchedForTask".
     * @param value The value to set "launchedForTask" to
     */
    void setLaunchedForTask(boolean value) {
        // The name has no leading "-", so its case is kept; the value is stored as "true" or
        // "false", which isPropertyTrue reads back.
        m_properties.setProperty("launchedForTask", String.valueOf(value));
    }

    /**
     * Creates a string representation of the current ExternalTaskCommand,
     * listing the class name followed by one name=value line per property.
     */
    public String toString() {
        String retVal = getClass().getName() + "\n";

        // Keys come in Hashtable order, so the lines have no fixed order; credentials never appear
        // because they were never stored.
        Iterator keys = m_properties.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            retVal += "  " + key + "=" + m_properties.getProperty(key) + "\n";
        }

        return retVal;
    }

    /**
     * Copies the properties of this class into a new properties object.
     * 
     * @return A properties collection that has all the properties from
     * the current ExternalTaskCommand
     */
    public Properties toProperties() {
        // Returns a new object that callers can change without affecting this command; the filter
        // runs again but finds nothing left to drop.
        return copyProperties(m_properties);
    }

    /**
     * This routine iterates through the given properties set and creates a 
     * new instance of a properties object with the same values as the given properties object.
     * 
     * @param fromProps The properties from the object used to copy the contents to
     *        a new instance of Properties class
     * @return <code>Properties</code> object containing the properties of this Properties object
     */
    private static Properties copyProperties(Properties fromProps) {
        Properties toProps = new Properties();

        return copyProperties(fromProps, toProps);
    }

    /**
     * This routine iterates through the given properties set and sets the same values to 
     * the given second properties object.
     * 
     * @param fromProps The properties from the object used to copy the contents to
     *        the given second Properties class
     * @param toProps The properties object used to copy the contents from the original Properties object
     * @return <code>Properties</code> object containing the properties of this Properties object
     */    
    private static Properties copyProperties(Properties fromProps, Properties toProps) {
        // Both callers pass a fresh Properties, so this only guards against merging into one that
        // already has entries.
        if (toProps.size() != 0) {
            throw new IllegalStateException();
        }

        // keySet covers only the object's own entries, not any defaults chained into a Properties
        // supplied by a caller.
        Iterator iter = fromProps.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String checkKey = new String();

            // Transform option names starting with "-" to lower case;
            // other names are kept as given
            if (key.startsWith("-")) {
                // Names that differ only in case, such as "-Type" and "-TYPE", map to one key, and
                // whichever is iterated last wins.
                checkKey = key.toLowerCase();
            } else {
                checkKey = key;
            }

            // User ids and passwords are not copied.
            if (checkKey.equalsIgnoreCase(USERID) || checkKey.equalsIgnoreCase(PASSWD)
                    || checkKey.equalsIgnoreCase(ENCPASSWD) || checkKey.equalsIgnoreCase(ENCMETHOD)) {
                // Skipped entries leave no trace, so a command built with -user or -passwd reports
                // them as missing.
                continue;
            }

            // The value is read with the original key, since checkKey may differ from it in case.
            toProps.setProperty(checkKey, fromProps.getProperty(key));
        }

        return toProps;
    }
}
