package com.syrerio.sanmgmt.dbconnparms.interfaces;

import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;

import java.util.ArrayList;
import java.util.Properties;

/**
 * <p>
 * This is the interface exported by SAN ConfigService. It provides methods for
 * accessing and retrieving database connection parameters and configuration
 * properties.
 * </p>
 * 
 */

public interface ISANDBParmsServiceR2
  {

    /**
     * Used when serializing an object to ensure that the defintion of this class
     * matches the definition used during the object's serialization.
     */
    public static final long serialVersionUID = 20000223L;

    /**
     * Service name for use with the registry service
     */
    public static final String SERVICE_NAME = "ConfigService";

    /**
     * Group name for accessing database properties. Include the database group
     * name when you call getProperties, setProperty, remove, or register to
     * retrieve or change database properties.
     */
    public static final String DB_GROUP = "database";

    /**
     * Group name for accessing user properties. Include the user group name when
     * you call getProperties, setProperty, remove, or register to retrieve or
     * change user properties.
     */
    public static final String USER_GROUP = "user";

    /**
     * Group name for accessing setup properties. Include the setup group name
     * when you call getProperties, setProperty, remove, or register to retrieve
     * or change setup properties.
     */
    public static final String SETUP_GROUP = "setup";

    /**
     * Group name for accessing internal properties. Include the internal group
     * name when you call getProperties, setProperty, remove, or register to
     * retrieve or change internal properties.
     */
    public static final String INTERNAL_GROUP = "internal";

    /**
     * Group name for accessing scheduler properties. Include the scheduler group
     * name when you call getProperties, setProperty, remove, or register to
     * retrieve or change scheduler properties.
     */
    public static final String SCHEDULER_GROUP = "scheduler";

    /**
     * Database properties file name.
     */
    public static final String DBFILE = "tsnmdbparms.properties";

    /**
     * User properties file name.
     */
    public static final String USERFILE = "user.properties";

    /**
     * Setup properties file name.
     */
    public static final String SETUPFILE = "setup.properties";

    /**
     * Internal properties file name.
     */
    public static final String INTERNALFILE = "internal.properties";

    /**
     * Scheduler properties file name.
     */
    public static final String SCHEDULERFILE = "scheduler.properties";

    /**
     * Tpc properties file name; not set.
     */
    public static final String TPCFILE = null;

    /**
     * Get the connection parameters for the local connection to the back end
     * database.
     * 
     * @return The connection parameter object.
     */
    public DBConnPoolParms getFcdeParms();

    /**
     * Get the connection parameters for the connection to the back end database.
     * 
     * @return The connection parameter object.
     */
    public DBConnPoolParms getParms();

    /**
     * Determines if a desired toggle is turned on.
     * 
     * @param toggleName
     *            is the name of the toggle to look for
     */
    public boolean isToggleOn(String toggleName);
    
    /**
     * Turns on a desired toggle.
     * 
     * @param toggleName
     *            is the name of the toggle to look for
     * @param saveIt
     *            if set to true the toggle is saved durably
     */
    public void turnToggleOn(String toggleName, boolean saveIt);

    /**
     * Turns off a desired toggle.
     * 
     * @param toggleName
     *            is the name of the toggle to look for
     * @param saveIt
     *            if set to true the toggle is removed durably
     */
    public void turnToggleOff(String toggleName, boolean saveIt);

    /**
     * Retrieves a set of properties that contains the internal representation of
     * the requested configuration options.
     * 
     * @param configType
     *            Specify the configuration type that contains the requested
     *            properties. Use one of the following:
     *            <ul>
     *            <li>DB_GROUP for database properties.
     *            <li>USER_GROUP for user properties.
     *            <li>SETUP_GROUP for setup properties.
     *            <li>INTERNAL_GROUP for internal properties.
     *            </ul>
     * @return A property set of the values for the requested configuration.
     */
    public Properties getProperties(String configType);

    /**
     * Retrieves a set of properties whose key begins with the specified
     * <code>filter</code>.
     * 
     * @param configType
     *            Specify the configuration type that contains the requested
     *            properties. Use one of the following:
     *            <ul>
     *            <li>DB_GROUP for database properties.
     *            <li>USER_GROUP for user properties.
     *            <li>SETUP_GROUP for setup properties.
     *            <li>INTERNAL_GROUP for internal properties.
     *            </ul>
     * @param filter
     *            The properties key filter. For example, to retrieve just the
     *            server properties, specify "server." in this parameter.
     * @return A property set of the values for the requested configuration.
     */
    public Properties getProperties(String configType, String filter);

    /**
     * Retrieve a specific configuration option from a particular set of
     * properties.
     * 
     * @param configType
     *            Specify the configuration type that contains the requested
     *            configuration option. Use one of the following:
     *            <ul>
     *            <li>DB_GROUP for database properties.
     *            <li>USER_GROUP for user properties.
     *            <li>SETUP_GROUP for setup properties.
     *            <li>INTERNAL_GROUP for internal properties.
     *            </ul>
     * @param key
     *            Specify the internal name of the configuration option that you
     *            want to retrieve.
     * @return A string object representing the value of the configuration
     *         option.
     */
    public String getProperty(String configType, String key);

    /**
     * Gets all internal options names specified in a group.
     * 
     * @param optionType
     *            the group to check.
     * 
     * @return A list containing the names of the configuration options in the
     *         group.
     */
    public ArrayList getKeys(String optionType);

    /**
     * Sets a particular property with a new value.
     * 
     * @param configType
     *            Specify the type of property set you want to change. Use one
     *            of the following:
     *            <ul>
     *            <li>DB_GROUP for database properties.
     *            <li>USER_GROUP for user properties.
     *            <li>SETUP_GROUP for setup properties.
     *            <li>INTERNAL_GROUP for internal properties.
     *            </ul>
     * @param key
     *            The key of the property to change
     * @param value
     *            The new value for the property
     * @return A value indicating the status of the call.
     */
    public int setProperty(String configType, String key, String value);

    /**
     * Deletes a property from the set in the location you specify.
     * 
     * @param configType
     *            Specify the type of property you want to delete. Use one of
     *            the following:
     *            <ul>
     *            <li>DB_GROUP for database properties.
     *            <li>USER_GROUP for user properties.
     *            <li>SETUP_GROUP for setup properties.
     *            <li>INTERNAL_GROUP for internal properties.
     *            </ul>
     * @param key
     *            The property to remove
     * @return A value indicating the status of the call.
     */
    public int remove(String configType, String key);

    /**
     * Registers an outside service for change notification.
     * 
     * @param configType
     *            Specify the type of property you want to register for change.
     * @param key
     *            The key of the property to register.
     * @param serviceName
     *            The name of the service that is registering for change
     *            notification.
     * @param KeyCallback
     *            callback used to report changes of this key.
     * @return A value indicating the status of the call.
     */
    public int register(String configType, String key, String serviceName, String KeyCallback);

    /**
     * Deregisters an outside service from change notification.
     * 
     * @param configType
     *            Specify the type of property you want to deregister.
     * @param key
     *            The key of the property to deregister.
     * @param serviceName
     *            The name of the service that registered for change
     *            notification.
     * @param KeyCallback
     *            callback used to report changes of this key.
     *            
     * @return A value indicating the status of the call.
     */
    public int deRegister(String configType, String key, String serviceName, String KeyCallback);

    /**
     * Save the secret key in the config service.
     * 
     * @param secretHex
     *            a hex represented String of the encrypted form of the secret
     *            key
     * @return A value indicating the status of the call.
     */
    public String setAuthenticationPw(String secretHex);

    /**
     * Updates a property in a named configuration file.
     * 
     * @param configType
     *            the configuration type
     * @param version
     *            version of the file we're working on.
     * @param key
     *            The key of the property that you want to update.
     * @param value
     *            The new value of the specified property.
     * @param type
     *            The property type of the specified property.
     * @return Returns a value indicating whether the changes were made.
     */
    public String updateConfig(String configType, int version, String key, String value, int type);

  }
