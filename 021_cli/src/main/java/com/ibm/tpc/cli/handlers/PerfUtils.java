/*
 * Holds the shared helpers that the CLI performance handlers use to read and check command options
 * and to reach remote services. Static tables map numeric codes for summary levels, time-zone
 * options and component types to their command-line names, and back. Static blocks fill these
 * tables at class load in textual order, and each reverse table is built from its forward table.
 * The parsing methods read MetaParameters by name and raise MetaProcessException on bad input. The
 * proxy methods bind a remote service through ServiceRegistry, using the caller's security
 * context, and check the bound proxy's version before returning it.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.IDiskPerformanceService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.fabric.api.IFabricPerformanceService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 
 *  Performance Utilities
 * 
 */
public class PerfUtils {

    /**
     * Option names passed to MetaMethod.getParamByName to look up the parameter that the user set
     * on the command line.
     */
    public final static String userParam = "user";
    public final static String pwdParam = "pwd";
    public final static String subsysParam = "subsys";
    public final static String fabricParam = "fabric";
    public final static String urlParam = "url";
    public final static String compParam = "ctype";
    public final static String compsParam = "comps";
    public final static String reportParam = "report";
    public final static String startTimeParam = "start";
    public final static String durationParam = "duration";
    public final static String levelParam = "level";
    public final static String columnParam = "columns";
    public final static String perfParam = "perf";
    public final static String tzTypeParam = "tztype";

    /**
     * Service name given to ServiceRegistry.bind together with FabricManagerClass; the performance
     * proxy is reached through the manager service.
     */
    public final static String FabricPerformanceService = "FabricManagerService";
    public final static Class FabricPerformanceClass = IFabricPerformanceService.class;
    public final static Class FabricManagerClass = IFabricManagerService.class;

    /**
     * Service name given to ServiceRegistry.bind together with DiskManagerClass in
     * getDiskPerformanceProxy.
     */
    public final static String DiskPerformanceService = "DiskManagerService";
    public final static Class DiskPerformanceClass = IDiskPerformanceService.class;
    public final static Class DiskManagerClass = IDiskManagerService.class;

    // Default format for commandline.
    public final static String timeFormat = "yyyy.MM.dd:HH:mm:ss";

    /**
     * Short component type code to its command-line name; filled in the third static block below.
     */
    public static HashMap compType2compName;

    /**
     * Reverse of compType2compName (name to Short code), built from it and used by
     * getComponentType to resolve names.
     */
    public static HashMap compName2compType;

    /**
     * Short component type code to a message key for the type's description; it has codes 16 to
     * 18, which the name tables lack.
     */
    public static HashMap compType2compDescriptionKey;

    /**
     * Sorted by the Short code; this initializer runs before the static block below because static
     * initializers run in textual order.
     */
    public static TreeMap levelOption2levelName = new TreeMap(); // short -> String

    /**
     * Reverse of levelOption2levelName; getLevel looks names up here, for example "hourly" maps to
     * 2.
     */
    public static TreeMap levelName2levelOption = new TreeMap(); // String -> short

    static {
        // Codes 0 to 3 are the summary levels; the reverse map below is derived from these
        // entries.
        levelOption2levelName.put(new Short((short) 0), new String("unknown")); //$NON-NLS-1$
        levelOption2levelName.put(new Short((short) 1), new String("sample")); //$NON-NLS-1$
        levelOption2levelName.put(new Short((short) 2), new String("hourly")); //$NON-NLS-1$
        levelOption2levelName.put(new Short((short) 3), new String("daily")); //$NON-NLS-1$

        // Copies each code/name pair in reverse, so both maps always hold the same four pairs.
        for (Iterator levelIterator = levelOption2levelName.keySet().iterator(); levelIterator.hasNext();) {
            Object key = levelIterator.next();
            levelName2levelOption.put(levelOption2levelName.get(key), key);
        }
    }

    public static TreeMap zoneOption2zoneName;
    public static TreeMap zoneName2zoneOption;
    static {
        zoneOption2zoneName = new TreeMap();
        zoneName2zoneOption = new TreeMap();

        // Codes 0 to 3 are the time-zone options; getTimeZoneOption falls back to 2 ("server").
        zoneOption2zoneName.put(new Short((short) 0), new String("unknown"));
        zoneOption2zoneName.put(new Short((short) 1), new String("device")); //$NON-NLS-1$
        zoneOption2zoneName.put(new Short((short) 2), new String("server")); //$NON-NLS-1$
        zoneOption2zoneName.put(new Short((short) 3), new String("client")); //$NON-NLS-1$

        // Builds zoneName2zoneOption from the forward map, so a name such as "client" resolves to
        // 1.
        for (Iterator zoneIterator = zoneOption2zoneName.keySet().iterator(); zoneIterator.hasNext();) {
            Object key = zoneIterator.next();
            zoneName2zoneOption.put(zoneOption2zoneName.get(key), key);
        }
    }

    static {
        // Component codes are grouped by source: disk subsystem, fabric and virtual disk
        // subsystem.
        compType2compName = new HashMap();

        // These components are used for the disk subsystem.
        compType2compName.put(new Short((short) 1), new String("subsystem"));
        compType2compName.put(new Short((short) 2), new String("subsys_port"));
        compType2compName.put(new Short((short) 3), new String("controller"));
        compType2compName.put(new Short((short) 7), new String("stor_pool"));
        compType2compName.put(new Short((short) 5), new String("svc_iogrp"));
        compType2compName.put(new Short((short) 6), new String("ds_rio"));
        compType2compName.put(new Short((short) 7), new String("svc_mdgrp"));
        compType2compName.put(new Short((short) 8), new String("da"));
        compType2compName.put(new Short((short) 9), new String("ds_rank"));
        compType2compName.put(new Short((short) 10), new String("array"));
        compType2compName.put(new Short((short) 11), new String("svc_mdisk"));
        compType2compName.put(new Short((short) 12), new String("vol"));

        // These components are used for fabric.
        compType2compName.put(new Short((short) 13), new String("switch"));
        compType2compName.put(new Short((short) 14), new String("switch_port"));

        // These components are used for the virtual disk subsystems.
        compType2compName.put(new Short((short) 15), new String("svc_node"));

    }

    static {
        // This block must come after the one that fills compType2compName, since it iterates that
        // map; static blocks run in source order.
        compName2compType = new HashMap();

        // Inverts each entry of compType2compName; each code holds one name, so each name found
        // maps back to its code.
        for (Iterator compIterator = compType2compName.keySet().iterator(); compIterator.hasNext();) {
            Object key = compIterator.next();
            compName2compType.put(compType2compName.get(key), key);
        }
        // stor_pool shares type 7 with svc_mdgrp, the name that compType2compName keeps for it.
        compName2compType.put("stor_pool", new Short((short) 7));
    }

    static {
        // Code 7 is put twice, so the svc_mdgrp description key replaces the stor_pool one.
        compType2compDescriptionKey = new HashMap();
        // These components are used for the disk subsystem.
        compType2compDescriptionKey.put(new Short((short) 1), new String("Type.lstype.Description.subsystem"));
        compType2compDescriptionKey.put(new Short((short) 2), new String("Type.lstype.Description.subsys_port"));
        compType2compDescriptionKey.put(new Short((short) 3), new String("Type.lstype.Description.controller"));
        compType2compDescriptionKey.put(new Short((short) 7), new String("Type.lstype.Description.stor_pool"));
        compType2compDescriptionKey.put(new Short((short) 5), new String("Type.lstype.Description.svc_iogrp"));
        compType2compDescriptionKey.put(new Short((short) 6), new String("Type.lstype.Description.ds_rio"));
        compType2compDescriptionKey.put(new Short((short) 7), new String("Type.lstype.Description.svc_mdgrp"));
        compType2compDescriptionKey.put(new Short((short) 8), new String("Type.lstype.Description.da"));
        compType2compDescriptionKey.put(new Short((short) 9), new String("Type.lstype.Description.ds_rank"));
        compType2compDescriptionKey.put(new Short((short) 10), new String("Type.lstype.Description.array"));
        compType2compDescriptionKey.put(new Short((short) 11), new String("Type.lstype.Description.svc_mdisk"));
        compType2compDescriptionKey.put(new Short((short) 12), new String("Type.lstype.Description.vol"));

        // These components are used for fabric.
        compType2compDescriptionKey.put(new Short((short) 13), new String("Type.lstype.Description.switch"));
        compType2compDescriptionKey.put(new Short((short) 14), new String("Type.lstype.Description.switch_port"));

        // These components are used for VSAN disks;
        compType2compDescriptionKey.put(new Short((short) 15), new String("Type.lstype.Description.svc_node"));
        compType2compDescriptionKey.put(new Short((short) 16), new String("Type.lstype.Description.svc_nnode"));
        compType2compDescriptionKey.put(new Short((short) 17), new String("Type.lstype.Description.svc_nmdisk"));
        compType2compDescriptionKey.put(new Short((short) 18), new String("Type.lstype.Description.svc_nvdisk"));

    }

    /**
     * Delegates to BasicHandler so these helpers use the same credentials as the other handlers.
     */
    static public SecurityContext getUserSecurityContext(MetaMethod mm) {
        return BasicHandler.getUserSecurityContext(mm);
    }

    /**
     * Binds the disk manager service at the URL given by the url option. Returning it as
     * IDiskPerformanceService compiles only because the manager interface is a subtype of the
     * performance interface. The version check runs before the proxy is handed out.
     */
    static public IDiskPerformanceService getDiskPerformanceProxy(MetaMethod mm) throws MetaProcessException {
        IDiskManagerService proxy = (IDiskManagerService) ServiceRegistry
                .bind(mm.getParamByName(urlParam).getValue(), DiskPerformanceService, DiskManagerClass, getUserSecurityContext(mm));

        BasicHandler.verifyVersion(proxy, IDiskManagerService.class, DiskPerformanceService);
        return proxy;
    }

    /**
     * Binds the fabric manager service at the url option's address and returns it through the
     * performance interface, after the version check.
     */
    static public IFabricPerformanceService getFabricPerformanceProxy(MetaMethod mm) throws MetaProcessException {
        IFabricManagerService proxy = (IFabricManagerService) ServiceRegistry.bind(mm.getParamByName(urlParam).getValue(), FabricPerformanceService,
                FabricManagerClass, getUserSecurityContext(mm));
        BasicHandler.verifyVersion(proxy, IFabricManagerService.class, DiskPerformanceService);
        return proxy;
    }

    //return true if the given parameter has value set
    static public boolean paramSet(MetaMethod mm, String param) {
        boolean result;
        // A parameter that is absent, or that has no value, counts as not set.
        MetaParameter metaParameter = mm.getParamByName(param);
        result = metaParameter != null && metaParameter.getValue() != null;
        if (result) {
            // Data type 10 marks a boolean flag; for it, only the text "true" counts as set.
            switch (metaParameter.getDataType()) {
                // boolean parameter
                case 10:
                    // For example, "false" or "TRUE" both give false.
                    result = metaParameter.getValue().equals("true");
                    break;
                default:
                    // Any other type counts as set only when its value is non-empty, so "" is
                    // treated as absent.
                    result = metaParameter.getValue().length() != 0;
            }
        }
        return result;
    }

    //return true if the -perf option was selected for the command.
    static public boolean perfSelected(MetaMethod mm) {
        return paramSet(mm, perfParam);
    }

    //return true if the -subsys option was selected for the command.
    static public boolean subsysSelected(MetaMethod mm) {
        return paramSet(mm, subsysParam);
    }

    //return true if the -fabric option was selected for the command.
    static public boolean fabricSelected(MetaMethod mm) {
        return paramSet(mm, fabricParam);
    }

    /**
     * Adds the quote character only when the value contains a space. For example, "my group" with
     * "'" gives "'my group'", while "grp1" and null are returned unchanged.
     */
    static public String wrapString(String val, String quote) {
        if (val == null || val.indexOf(' ') == -1) {
            return val;
        }
        return quote + val + quote;
    }

    static public void displayExceptionMessage(TpcCliClient tcc, Throwable throwable) {
        // Remote proxies wrap checked exceptions that the interface does not declare in
        // UndeclaredThrowableException; unwrapping shows the real cause.
        if (throwable instanceof UndeclaredThrowableException) {
            throwable = ((UndeclaredThrowableException) throwable).getUndeclaredThrowable();
        }

        // Any value of the CLIDEBUG system property switches to a full stack trace; otherwise one
        // line is printed, using toString when there is no localized message.
        if (System.getProperty("CLIDEBUG") != null) //$NON-NLS-1$
            throwable.printStackTrace(System.err);
        else
            System.err.println(
                    (throwable.getLocalizedMessage() != null) ? throwable.getLocalizedMessage() : throwable.toString()
                    );
    }

    /**
     * Returns the component type for the metamethod.
     *
     * @throws MetaProcessException if the componentType option was specified and is not a valid name.
     */
    static public short getComponentType(MetaMethod mm) throws MetaProcessException {
        // Stays -1 when the ctype option is absent or empty.
        short retval = -1;

        if (mm.getParamByName(compParam) != null) {
            String value = mm.getParamByName(compParam).getValue();

            if (value != null && value.length() != 0) {
                // Check to see if it valid component type name before doing a cast.
                Short val = (Short) compName2compType.get(value);
                if (val == null) {
                    try {
                        // If the name is not known, the text is read as a number, so "12" gives
                        // 12. Any value that fits in a short is returned as is, while "abc" or
                        // "40000" raises the syntax error.
                        val = Short.valueOf(value);
                    } catch (NumberFormatException ex) {
                        throw new MetaProcessException(mm, "syntax.badargumentformat", new Object[] { value, "-" + mm.getParamByName(compParam).getCLISyntax() }); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                // Unboxes the Short into the primitive result.
                retval = val;
            }
        }
        return retval;
    }

    /**
     * Returns the string name for the compenent type
     */
    static private String getCompName(short compType) {
        // For an unmapped code the decimal text is returned, so 4 gives "4".
        return (compType2compName.get(new Short(compType)) != null) ? compType2compName.get(new Short(compType)).toString() : Short.toString(compType);
    }

    /**
     * Returns the String value in the HashMap for a particular key
     */
    static private String getStringAttribute(HashMap attribMap, String key) {
        // Gives null for a missing key instead of the text "null".
        Object retval = attribMap.get(key);
        return (retval == null ? null : retval.toString());
    }

    /**
     * Returns the time period for the given command.
     *
     * @return the time period to use for the command or null if not set
     * @throws MetaProcessException if the start time or duration is invalid or only one of them is given
     */
    public static PerfActivityTime getTimeRange(MetaMethod mm) throws MetaProcessException {
        // Stays null when neither start nor duration is set, so callers can tell that no range was
        // asked for.
        PerfActivityTime result = null;

        if (paramSet(mm, startTimeParam) && paramSet(mm, durationParam)) {
            result = new PerfActivityTime();
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(timeFormat);
            // The ParsePosition form returns null on failure instead of throwing ParseException.
            // Text left after the yyyy.MM.dd:HH:mm:ss pattern is ignored. The format and the
            // calendar both use the JVM's default time zone.
            Date d = df.parse(mm.getParamByName(startTimeParam).getValue(), new ParsePosition(0));
            if (d == null) {
                throw BasicHandler.createMetaProcessException("reporting.bad_start_time", 5, (TpcCliClient) mm.getMotherProvider().getMetaClient()); //$NON-NLS-1$
            }
            cal.setTime(d);
            result.setStart(cal);
            try {
                // Duration must be a plain decimal int; blank or non-numeric text gives the
                // bad_duration error.
                result.setDuration((Integer.parseInt(mm.getParamByName(durationParam).getValue())));
            } catch (java.lang.NumberFormatException ex) {
                throw BasicHandler.createMetaProcessException("reporting.bad_duration", 5, (TpcCliClient) mm.getMotherProvider().getMetaClient()); //$NON-NLS-1$
            }

            // Zone option comes from the tztype option and defaults to 2 ("server").
            short zoneOption = getTimeZoneOption(mm);
            result.setZoneOption(zoneOption);
            result.setTimeOfDayStartOffset(0);
            // Sets a time-of-day window with offset 0 and length 60*60*24 = 86400.
            result.setTimeOfDayDuration(60 * 60 * 24);

        } else if ((paramSet(mm, startTimeParam) && !paramSet(mm, durationParam)) || (!paramSet(mm, startTimeParam) && paramSet(mm, durationParam))) {
            throw BasicHandler.createMetaProcessException("reporting.start_and_duration_must_be_used_together", 5, (TpcCliClient) mm
                    .getMotherProvider().getMetaClient()); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Returns an array of columns for the command.
     * There should bea valid integer in the columns param.
     *
     * @return columns to report on for the command
     * @throws MetaProcessException execption if the string is not a valid integer
     */
    static public int[] getColumns(MetaMethod mm) throws MetaProcessException {
        // Comma-separated column ids, for example "1,3,5" gives {1, 3, 5}.
        String[] values = ((String) mm.getParamByName(columnParam).getValue()).split(","); //$NON-NLS-1$

        int[] retvals = new int[values.length];

        for (int ii = 0; ii < retvals.length; ii++) {
            try {
                // Spaces are not trimmed, so "1, 3" fails on " 3" and raises bad_column_id; an
                // empty value gives one empty token, which fails too.
                retvals[ii] = Integer.parseInt(values[ii]);
            } catch (NumberFormatException ex) {
                throw BasicHandler.createMetaProcessException("reporting.bad_column_id", 5, (TpcCliClient) mm //$NON-NLS-1$
                        .getMotherProvider().getMetaClient());
            }
        }
        return retvals;
    }

    /**
     * return a string array of the entered components.
     */
    static public String[] getComponents(MetaMethod mm) {
        // String.split drops trailing empty strings, so "a,b," gives {"a", "b"}.
        return (mm.getParamByName(compsParam).getValue()).split(","); //$NON-NLS-1$
    }

    /**
     * Get the summary level option.
     * @throws MetaProcessException if the level is neither a known name nor a number
     */
    static public short getLevel(MetaMethod mm) throws MetaProcessException {
        short retval = 0;

        String value = mm.getParamByName(levelParam).getValue();

        // A level name is tried first, so "daily" gives 3.
        Short level = (Short) levelName2levelOption.get(value);
        if (level == null) {
            try {
                // Otherwise the value must parse as a short, so "5" gives 5 and "weekly" raises
                // malformed_summary_level.
                retval = Short.parseShort(value);
            } catch (NumberFormatException ex) {
                throw BasicHandler.createMetaProcessException("reporting.malformed_summary_level", 5, (TpcCliClient) mm //$NON-NLS-1$
                        .getMotherProvider().getMetaClient());
            }
        } else {
            retval = level;
        }

        return retval;
    }

    /**
     * Returns the timezone for the command. If it is invalid or it was not present return the defaut value,
     * the server zone option.
     */
    static public short getTimeZoneOption(MetaMethod mm) {
        // 2 is the "server" option, used when tztype is missing, null or an unknown name.
        short retval = 2;

        if (mm != null && mm.getParamByName(tzTypeParam) != null) {
            String value = mm.getParamByName(tzTypeParam).getValue();

            // Null is checked first because a TreeMap using natural ordering throws on a null key.
            // Only names match, so "1" falls back to 2.
            Short zoneOption = (value == null) ? null : (Short) zoneName2zoneOption.get(value);
            if (zoneOption != null) {
                retval = zoneOption.shortValue();
            }
        }
        return retval;
    }
}
