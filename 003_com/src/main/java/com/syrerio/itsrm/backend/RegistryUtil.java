package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * RegistryUtil class contains the calls to the Win32 specific
 * JNI DLL routines.
 */

public class RegistryUtil {
    static {
        // The native field and method IDs have to be set up before any other native method in this
        // class runs.
        initIDs();
    }

    /**
     * Initializes method and field IDs.
     */
    private static native void initIDs();

    /**
     * Inserts a registry file, i.e. ".reg" file, into the machine.
     * This method runs: 
     * <BR>regedit /S file.reg
     *
     * @param path file to be inserted.
     * @param checkKey key to be checked for valid registration
     */
    static public boolean insertRegFromFile(String path, String checkKey) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RegistryUtil.class.getName(), 
                "insertRegFromFile", "path, checkKey");
        }

        boolean result = false;
        // The command line passes /S ahead of the path, and the path is not quoted.
        String cmdLine = "/S " + path;
        try {
            runRegEdit(cmdLine);
            // Success is judged by whether checkKey is present afterwards, not by the result of
            // the regedit run.
            result = keyExists(checkKey);
        } catch (LocalizableException le) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RegistryUtil.class.getName(),
                                      "insertRegFromFile", le);
            }
            // Errors are printed and reported as false rather than thrown.
            le.print();
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RegistryUtil.class.getName(),
                "insertRegFromFile", result);
        }
        return result;
    }
    /**
     * Runs regedit with the given command line string.
     *
     * @param cmdLine command line.
     */
    native private static void runRegEdit(String cmdLine)
        throws LocalizableException;

    /**
     * Check if a key exists, the key might be a value in the registry.
     *
     * @param keyName key name.
     */
    native public static boolean keyExists(String keyName)
        throws LocalizableException;

    /**
     * Get a value for a particular subkey of a key.
     * <br><i>path is of the form: 
     * <ul>
     * <li>path is in the form of the top level path
     * <br>i.e.: <code>SOFTWARE\IBM\ITSRM</code>
     * </ul>
     *
     * @param path the name of the key e.g. <code>SOFTWARE\IBM\ITSRM</code>.
     * @param name of the value.
     * @return Object null - does not exist, 
     *         else mutable integer or a string.
     */
    static public Object getValue(String path, String name)
        throws LocalizableException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RegistryUtil.class.getName(), "getValue", "path, name");
        }

        // Integer.MIN_VALUE marks the case where the native call stored no integer. A stored value
        // equal to MIN_VALUE would therefore read as absent.
        MutableInteger i = new MutableInteger(Integer.MIN_VALUE);
        String s = getValueInternal(path, name, i);

        // if enable trace is on, please only use traceResult, DO NOT use
        // "s", "i", etc,  directly
        Object traceResult;
        // A non-null string takes priority over the integer.
        if (s != null)
        {
            traceResult = s;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RegistryUtil.class.getName(), "getValue", traceResult);
            }

            return s;
        }
 
        if (i.value == Integer.MIN_VALUE)
        {
            traceResult = null;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RegistryUtil.class.getName(), "getValue", traceResult);
            }

            return null;
        }

        traceResult = i;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RegistryUtil.class.getName(), "getValue", traceResult);
        }

        return i;
    }
    private static native String getValueInternal(String path, String name, 
                                                   MutableInteger status)
        throws LocalizableException;

    /**
     * Get a value for a subkey of a key if it exists.
     * <br><i>keyName is of the form: 
     * <ul>
     * <li>keyName is in the form of the top level path
     * <br>i.e.: <code>SOFTWARE\IBM\ITSRM</code>
     * <li>path and name are strings.
     * </ul>
     *
     * @param keyName the name of the key e.g. <code>SOFTWARE\IBM\ITSRM</code>
     * @param path name of the subkey
     * @param name name of the value from the subkey
     *
     * @return Object null - does not exist, 
     *         else mutable integer or a string.
     */
    static public Object getValueUnderKey(String keyName,
                                           String path, String name)
        throws LocalizableException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RegistryUtil.class.getName(),
                              "getValueUnderKey", "keyName, path, name");
        }

        // Uses the same MIN_VALUE marker as getValue, with the same limits.
        MutableInteger i = new MutableInteger(Integer.MIN_VALUE);
        String s = getValueUnderKeyInternal(keyName, path, name, i);

        // if enable trace is on, please only use traceResult, DO NOT use
        // "s", "i", etc,  directly
        Object traceResult;
        if (s != null)
        {
            traceResult = s;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RegistryUtil.class.getName(),
                                 "getValueUnderKey", traceResult);
            }
            
            return s;
        }

        if (i.value == Integer.MIN_VALUE)
        {
            traceResult = null;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RegistryUtil.class.getName(),
                                 "getValueUnderKey", traceResult);
            }
            
            return null;
        }

        traceResult = i;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RegistryUtil.class.getName(),
                             "getValueUnderKey", traceResult);
        }

        return i;
    }
    private static native String getValueUnderKeyInternal(String keyName,
                                                          String path, 
                                                          String name, 
                                                          MutableInteger status)
        throws LocalizableException;

    /**
     * A MutableInteger value is written as an integer, and any other value goes through the native
     * call with isMutable set to false.
     */
    static public void setValue(String path, String name, Object value)
        throws LocalizableException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RegistryUtil.class.getName(), "setValue", "path, name, value");
        }

        setValue(path, name, value, value instanceof MutableInteger);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RegistryUtil.class.getName(), "setValue");
        }

    }
    /**
     * Copy all values from source subkey to the target subkey, and
     * any source subkey will be copied recursively.
     * NOTE: Target key must exist.
     * <br><b>NOTE:</b><i>key names are of the form: 
     * <ul>
     * <li>path is in the form of the top level path
     * <br>i.e.: <code>SOFTWARE\IBM\ITSRM</code>
     * </ul>
     * @param sourceKey - the source key name <code> SOFTWARE\IBM\ITSRM</code>
     * @param targetKey -  existed target key
     * @return the status of the copy
     */
    native public static int copyMachineKey(String sourceKey, 
                                            String targetKey) 
        throws LocalizableException;

    /**
     * Create a subkey.
     * <br><b>NOTE:</b><i>keyName is of the form: 
     * <ul>
     * <li>keyName is in the form of the top level path
     * <br>i.e.: <code>SOFTWARE\IBM\ITSRM</code>
     * </ul>
     * @param keyName the name of key  e.g. <code>SOFTWARE\IBM\TEST</code>
     */
    native public static void makeMachineKey(String keyName) 
        throws LocalizableException;

    private static native void setValue(String path, String name, Object value, 
                                        boolean isMutable)
        throws LocalizableException;

    /**
     * Delete a key and any of its subkeys.
     *
     * @param keyName
     */
    native public static void deleteMachineKey(String keyName) 
        throws LocalizableException;

    /**
     * Subkey enumeration keeps its state in the instance fields below, so it needs an instance,
     * unlike the static helpers.
     */
    native public void enumSubKeys(String keyName) 
        throws LocalizableException;

    native public String nextSubKey() throws LocalizableException;

    native public void closeEnumSubKeys();

    /**
     * These fields are read and written by the native code, and their names must match what
     * initIDs looks up.
     */
    private int bufSize;      // Size of allocated buffer for path or name.
    private int index;        // Iterator index for enum subkey.
    private long buf;         // Allocated buffer for path or name.
    private long handle;      // Transient handle.
    private String path;      // Name used by the native code.

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5698-SRM\n" +
        "(C)Copyright IBM Corp. 2000, 2004 " +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - " +
        "Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
}
