/*
 * Defines the bracketed component and action tokens and the option keys that the emulation config
 * format accepts, plus one list of allowed option keys per action. ConfigData matches the first
 * two dot-separated tokens of a config line against the component and action tokens by prefix. It
 * then checks each option key against the list for the chosen action and rejects the line
 * otherwise. The three lists are filled once, in the static initializer, when the class loads.
 */
package com.ibm.tpc.ep.emulation;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains various static constants used for parsing and correlating config data.
 */
public class ConfigConstants {

    /** Default size */
    public static final int CONFIG_DEFAULT_SIZE = 50;

    /** Valid component values */
    public static final String CONFIG_COMPONENT_STORAGE_SYSTEM = "<storage system>";
    public static final String CONFIG_COMPONENT_STORAGE_CONTAINER = "<storage container>";
    public static final String CONFIG_COMPONENT_STORAGE_UNIT = "<storage unit>";
    public static final String CONFIG_COMPONENT_DELIVERY_UNIT = "<delivery unit>";
    public static final String CONFIG_COMPONENT_STORAGE_PORT = "<storage port>";

    /** Valid action values */
    public static final String CONFIG_ACTION_ADD = "<add>";
    public static final String CONFIG_ACTION_REMOVE = "<remove>";
    public static final String CONFIG_ACTION_SET = "<set>";

    /** Valid option values */
    public static final String CONFIG_OPTION_TYPE = "type";
    public static final String CONFIG_OPTION_COUNT = "count";
    public static final String CONFIG_OPTION_PREFIX = "prefix";
    public static final String CONFIG_OPTION_SUFFIX = "suffix";
    public static final String CONFIG_OPTION_SIZE = "size";
    public static final String CONFIG_OPTION_ALLOCATED_SIZE = "allocated_size";
    public static final String CONFIG_OPTION_ASSIGN_WWPN = "assignWWPN";
    public static final String CONFIG_OPTION_ASSIGN_HOSTNAME = "assignHostName";

    /** SET action options */
    public static final String CONFIG_OPTION_METRIC = "metric";
    public static final String CONFIG_OPTION_METRIC_EXPAND = "<expand>";
    public static final String CONFIG_OPTION_METRIC_GROW = "<grow>";


    /**
     * These lists are public and mutable, so anything added at run time widens what setOptions
     * accepts. Keys are matched by exact, case-sensitive equality, so "Count" is rejected.
     */
    public static List<String> validOptionsForAdd = new ArrayList<String>();
    public static List<String> validOptionsForRemove = new ArrayList<String>();
    public static List<String> validOptionsForSet = new ArrayList<String>();

    static {
        validOptionsForAdd.add(CONFIG_OPTION_TYPE);
        validOptionsForAdd.add(CONFIG_OPTION_COUNT);
        validOptionsForAdd.add(CONFIG_OPTION_PREFIX);
        validOptionsForAdd.add(CONFIG_OPTION_SUFFIX);
        validOptionsForAdd.add(CONFIG_OPTION_SIZE);
        validOptionsForAdd.add(CONFIG_OPTION_ALLOCATED_SIZE);
        validOptionsForAdd.add(CONFIG_OPTION_ASSIGN_WWPN);
        validOptionsForAdd.add(CONFIG_OPTION_ASSIGN_HOSTNAME);

        // REMOVE accepts only four keys, so a remove line that carries prefix or size fails as a
        // whole.
        validOptionsForRemove.add(CONFIG_OPTION_TYPE);
        validOptionsForRemove.add(CONFIG_OPTION_COUNT);
        validOptionsForRemove.add(CONFIG_OPTION_ASSIGN_WWPN);
        validOptionsForRemove.add(CONFIG_OPTION_ASSIGN_HOSTNAME);

        // SET is the only action that accepts metric, and it does not accept count.
        validOptionsForSet.add(CONFIG_OPTION_TYPE);
        validOptionsForSet.add(CONFIG_OPTION_METRIC);
        validOptionsForSet.add(CONFIG_OPTION_SIZE);
    }

}
