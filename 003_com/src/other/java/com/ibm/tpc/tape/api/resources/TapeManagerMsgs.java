/*
 * Supplies the message texts for tape library operations, request errors and collection progress
 * as a Java resource bundle keyed by message ID. Each ID is a public constant whose value equals
 * its own name, and the same constant is both the lookup key and the first word of its text.
 * Callers fetch a raw pattern through the bundle and fill its numbered placeholders themselves.
 */
package com.ibm.tpc.tape.api.resources;

import java.util.ListResourceBundle;

public class TapeManagerMsgs extends ListResourceBundle {
    
    static final public String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";   
    /**
     * Equals this class's fully qualified name, so it can serve as the base name given to
     * ResourceBundle.getBundle when loading this bundle.
     */
    static final public String CLASS_NAME = "com.ibm.tpc.tape.api.resources.TapeManagerMsgs";

    /**
     * Each key constant holds its own name, so code that refers to a message through the constant
     * gets a compile error on a misspelled ID rather than a failed lookup at run time.
     */
    final public static String HWNTM0001I = "HWNTM0001I"; 
    final public static String HWNTM0002E = "HWNTM0002E";
    final public static String HWNTM0003E = "HWNTM0003E";
    final public static String HWNTM1503E = "HWNTM1503E";
    final public static String HWNTM1504E = "HWNTM1504E";
    final public static String HWNTM1517E = "HWNTM1517E";
    final public static String HWNTM1519E = "HWNTM1519E";
    final public static String HWNTM1520E = "HWNTM1520E";
    final public static String HWNTM1529E = "HWNTM1529E";
    final public static String HWNTM1537E = "HWNTM1537E";
    final public static String HWNTM1538E = "HWNTM1538E";    
    final public static String HWNTM1600W = "HWNTM1600W";
    final public static String HWNTM1601E = "HWNTM1601E";  
    final public static String HWNTM1602I = "HWNTM1602I";    

    /**
     * The 21nn and 22nn IDs form pairs that share their last two digits, one starting and one
     * completing the same collection step, e.g. 2103 and 2203 for drives; declaration order has no
     * effect on lookup.
     */
    final public static String HWNTM2001I = "HWNTM2001I";
    final public static String HWNTM2002E = "HWNTM2002E";  
    final public static String HWNTM2100I = "HWNTM2100I";
    final public static String HWNTM2200I = "HWNTM2200I";
    final public static String HWNTM2101I = "HWNTM2101I";
    final public static String HWNTM2201I = "HWNTM2201I";
    final public static String HWNTM2102I = "HWNTM2102I";
    final public static String HWNTM2202I = "HWNTM2202I";
    final public static String HWNTM2103I = "HWNTM2103I";
    final public static String HWNTM2203I = "HWNTM2203I";
    final public static String HWNTM2104I = "HWNTM2104I";
    final public static String HWNTM2204I = "HWNTM2204I";
    final public static String HWNTM2105I = "HWNTM2105I";
    final public static String HWNTM2205I = "HWNTM2205I";
    final public static String HWNTM2106I = "HWNTM2106I";
    final public static String HWNTM2206I = "HWNTM2206I";
    final public static String HWNTM2207E = "HWNTM2207E";
    final public static String HWNTM2208I = "HWNTM2208I";
    final public static String HWNTM2209E = "HWNTM2209E"; 
    final public static String HWNTM2210E = "HWNTM2210E";
    final public static String HWNTM2211E = "HWNTM2211E";
    
    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, which needs this public
     * no-argument constructor.
     */
    public TapeManagerMsgs() {
        super();
    }

    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself; ListResourceBundle reads it to build its
        // key-to-text lookup.
        return contents;
    }

    /**
     * Each row is {key, pattern} and each pattern starts with the key and a space. With
     * java.text.MessageFormat, HWNTM1537E and the arguments "c1" and "timeout" give "HWNTM1537E
     * Could not create connection to CIMOM c1. Reason: timeout". A single quote in a pattern would
     * be read as MessageFormat quoting, so any text added here must double it.
     */
    private static final Object[][] contents = {
        /**
         * Messages for top level operation calls 
         */
        {HWNTM0001I, HWNTM0001I +" Operation {0} processed successfully."},
        {HWNTM0002E, HWNTM0002E +" Mandatory parameter {0} missing"}, 
        {HWNTM0003E, HWNTM0003E +" Invalid parameter {0}"},         
        	
        /**
         * Request level error messages for TMAPI operations 
         */
        {HWNTM1503E, HWNTM1503E +" An internal error occurred: {0}. Check the errorTrace.log file."},
        {HWNTM1504E, HWNTM1504E +" Entity corresponding to any of the cimomIDs not found"},
        {HWNTM1517E, HWNTM1517E +" The connection to CIMOM for tape library {0} could not be made."},
        {HWNTM1519E, HWNTM1519E +" Primary key {0} does not exist."},
        {HWNTM1520E, HWNTM1520E +" Attribute {0} cannot be found."},
        {HWNTM1529E, HWNTM1529E +" Received unexpected values from CIMOM {0}. Check the errorTrace.log file."},
        {HWNTM1537E, HWNTM1537E +" Could not create connection to CIMOM {0}. Reason: {1}"},        
        {HWNTM1538E, HWNTM1538E +" The username {0} or password is wrong on CIMOM {1} "   },
        {HWNTM1600W, HWNTM1600W +" Operation {0} partially processed."},
        {HWNTM1601E, HWNTM1601E +" Operation {0}failed."},
        {HWNTM1602I, HWNTM1602I +" This service is not supported for tape library >{0}<."},
                
        /**
         * Messages for CIMProcessors and the process management classes 
         */
        {HWNTM2001I, HWNTM2001I +" {0} entities collected."},
        {HWNTM2002E, HWNTM2002E +" Step failed after collecting {0} entities. Continuing with next step."},
        {HWNTM2100I, HWNTM2100I +" Starting collection of chassis for tape library >{0}<."},
        {HWNTM2200I, HWNTM2200I +" Collection of chassis completed. {0} entities collected in total."},
        {HWNTM2101I, HWNTM2101I +" Starting collection of media locations for tape library >{0}<."},
        {HWNTM2201I, HWNTM2201I +" Collection of media locations completed. {0} entities collected in total."},
        {HWNTM2102I, HWNTM2102I +" Starting collection of cartridges for tape library >{0}<."},
        {HWNTM2202I, HWNTM2202I +" Collection of cartridges completed. {0} entities collected in total."},
        {HWNTM2103I, HWNTM2103I +" Starting collection of drives for tape library >{0}<."},
        {HWNTM2203I, HWNTM2203I +" Collection of drives completed. {0} entities collected in total."},
        {HWNTM2104I, HWNTM2104I +" Starting collection of changer devices for tape library >{0}<."},
        {HWNTM2204I, HWNTM2204I +" Collection of changer devices completed. {0} entities collected in total."},
        {HWNTM2105I, HWNTM2105I +" Starting collection of limited access ports for tape library >{0}<."},
        {HWNTM2205I, HWNTM2205I +" Collection of limited access ports completed. {0} entities collected in total."},
        {HWNTM2106I, HWNTM2106I +" Starting collection of firmware information for tape library >{0}<."},
        {HWNTM2206I, HWNTM2206I +" Collection of firmware information completed. {0} entities collected in total."},
        {HWNTM2207E, HWNTM2207E +" Another probe of tape library {0} is already in progress."},
        {HWNTM2208I, HWNTM2208I +" The tape library {0} has been deleted from the database."},
        {HWNTM2209E, HWNTM2209E +" The {0} tape library was not removed because Tivoli Storage Productivity Center is running other actions on the device."},
        {HWNTM2210E, HWNTM2210E +" The tape library {0} was not found in the database."},
        {HWNTM2211E, HWNTM2211E +" Failed to delete the tape library {0} from the database."},

    };
}
