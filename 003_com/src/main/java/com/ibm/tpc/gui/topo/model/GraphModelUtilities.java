/*
 * Static helpers that the topology model code uses to combine entity statuses, turn raw values
 * into localized display text, and query or assemble GraphModel contents. Health and performance
 * statuses fold pairwise through aggregateStatus, and change statuses through
 * aggregateChangeRoverStatus; the Vector versions start from null, so an empty input yields null.
 * Display helpers read their text through GuiUtil.getString, and the tooltip constants are built
 * once when the class is initialized. The model queries walk GraphModel enumerations and
 * associator links (alert to policy violation to violated entity, zone fabric to zone set to zone
 * to member) and return lists of entity IDs, while appendModel and getEntityList copy or gather
 * entities of fixed types. Two comparators order GraphEntity objects by sorting value, then by
 * collation key, with null entities last.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.syrerio.itsrm.gui.GuiUtil;

import java.text.CollationKey;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every member is static; the only shared state is the three unit-size fields, the tooltip strings
 * fixed at class initialization and the two comparator fields.
 */
public class GraphModelUtilities {
    
    /**
     * An entity counts as abnormal only when it has a health status that is neither unknown nor
     * normal; a null or unknown health status gives false, while warning, critical, missing or any
     * other code gives true.
     */
    public static boolean isAbnormal(GraphEntity entity) {
        return entity.getHealthStatus() != null &&
               !entity.getHealthStatus().equals(GraphModelConstant.STATUS_UNKNOWN) &&
               !entity.getHealthStatus().equals(GraphModelConstant.STATUS_NORMAL);
    }
    
    /**
     * Combines two status codes into one. A null side yields the other side, so a fold that starts
     * from null takes the first non-null status as it is. Otherwise the code with the smaller int
     * value is kept, except for the missing and critical pair, which is handled first.
     */
    public static Integer aggregateStatus(Integer oldStatus, Integer newStatus) {
        if (oldStatus == null) {
            return newStatus;
        } else if (newStatus == null) {
            return oldStatus;
        } else if ( (GraphModelConstant.STATUS_MISSING.equals(oldStatus)  && 
                     GraphModelConstant.STATUS_CRITICAL.equals(newStatus)    ) ||
                    (GraphModelConstant.STATUS_MISSING.equals(newStatus)  && 
                     GraphModelConstant.STATUS_CRITICAL.equals(oldStatus)    )   ) {
            // Missing paired with critical, in either order, gives critical whatever their int
            // values are, so this test must stay ahead of the numeric comparison below.
            return GraphModelConstant.STATUS_CRITICAL;
        }
        else if( oldStatus.intValue() <= newStatus.intValue() ) {
            // On equal values the old status is returned; for example old 3 with new 5 keeps 3,
            // and old 5 with new 3 also yields 3.
            return oldStatus;
        } else return newStatus;
    }
    
    /**
     * Combines two change statuses. A null side yields the other, and equal values are kept as
     * they are. Two different values become normal when neither carries a change (each is normal
     * or inexistent, as hasChanges tests), and modified otherwise. Examples: added with removed
     * gives modified, normal with inexistent gives normal, added with normal gives modified.
     */
    public static Integer aggregateChangeRoverStatus(Integer oldStatus, Integer newStatus) {
        Integer aggregatedStatus = null;
        
        if (oldStatus == null) {
            if (newStatus == null) {
                aggregatedStatus = null;
            } else {
                aggregatedStatus = newStatus;
            }
        } else {
            if (newStatus == null) {
                aggregatedStatus = oldStatus;
            } else {
                if (newStatus.equals(oldStatus)) {
                    aggregatedStatus = oldStatus;
                } else {
                    // hasChanges calls equals on its argument; both values are known to be
                    // non-null here because the null cases were handled in the branches above.
                    if (!hasChanges(oldStatus) && !hasChanges(newStatus)) {
                        aggregatedStatus = GraphModelConstant.STATUS_NORMAL;
                    } else {
                        aggregatedStatus = GraphModelConstant.STATUS_MODIFIED;
                    }
                }
            }
        }
        
        // The isInfoVisible test keeps the message string from being built when info output is
        // off.
        if (GraphDebug.isInfoVisible()) GraphDebug.info("oldStatus=["+oldStatus+"], newStatus=["+newStatus+"], aggStatus=["+aggregatedStatus+"]");
        return aggregatedStatus;
    }
    
    /**
     * True for any status other than normal and inexistent, so added, removed and modified all
     * count as changes. The argument must be non-null, since equals is called on it.
     */
    private static boolean hasChanges(Integer changeStatus) {
        boolean hasChanges = false;
        
        if (!changeStatus.equals(GraphModelConstant.STATUS_NORMAL) &&
            !changeStatus.equals(GraphModelConstant.STATUS_INEXISTENT)   ) {
            hasChanges = true;
        }
        
        return hasChanges;
    }
    
    /**
     * Folds each entity's health status through aggregateStatus, starting from null. Null elements
     * in the Vector are skipped, and an empty Vector, or one whose statuses are all null, returns
     * null. The Vector itself must be non-null.
     */
    public static Integer aggregateHealthStatus(Vector entityV) {
        Integer healthStatus = null;
        
        for (int i=0; i<entityV.size(); i++) {
            GraphEntity entity = (GraphEntity)entityV.elementAt(i);
            if (entity != null) {
                healthStatus = aggregateStatus(healthStatus, entity.getHealthStatus());
            }
        }
        
        return healthStatus;
    }
    
    /**
     * Same fold as aggregateHealthStatus, applied to performance status, but elements are not
     * null-checked, so every element must be a non-null GraphEntity.
     */
    public static Integer aggregatePerfStatus(Vector entityV) {
        Integer perfStatus = null;
        
        for (int i=0; i<entityV.size(); i++) {
            GraphEntity entity = (GraphEntity)entityV.elementAt(i);
            perfStatus = aggregateStatus(perfStatus, entity.getPerfStatus());
        }
        
        return perfStatus;
    }
    
    /**
     * Folds change statuses across the entities in order. An empty Vector returns null. Example:
     * for [normal, added] the accumulator becomes normal and then modified; for [normal,
     * inexistent] it stays normal, because neither value carries a change.
     */
    public static Integer aggregateChangeRoverStatus(Vector entityV) {
        Integer changeRoverStatus = null;
        
        for (int i=0; i<entityV.size(); i++) {
            GraphEntity entity = (GraphEntity)entityV.elementAt(i);
            // While the accumulator is still null it takes this entity's value, so the call below
            // sees two equal values and returns that value unchanged; if the value is null, the
            // next entity seeds it instead.
            if (changeRoverStatus == null) {
                changeRoverStatus = entity.getChangeRoverStatus();
            }
            changeRoverStatus = aggregateChangeRoverStatus(changeRoverStatus, entity.getChangeRoverStatus());
        }
        
        return changeRoverStatus;
    }
    
    /**
     * Alert flags combine with logical OR, so one alerted entity marks the whole group.
     */
    public static boolean aggregateAlertStatus(boolean oldStatus, boolean newStatus) {
        return oldStatus || newStatus;
    }
    
    /**
     * Alert counters add up; for example 2 and 3 give 5.
     */
    public static int aggregateAlertCounter(int oldCounter, int newCounter) {
        return oldCounter + newCounter;
    }
    
    /**
     * Returns null for a null Boolean, otherwise the localized true or false label.
     */
    public static String getBooleanStr(Boolean b) {
        if (b == null)
            return null;
        if (b.booleanValue())
            return GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
        else
            return GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
    }
    
    /**
     * Unit sizes in bytes as powers of 1024: 1,024, 1,048,576 and 1,073,741,824. The GB product
     * still fits in an int, so the int multiplication does not overflow before the value is boxed.
     * Each size is used as the divisor and also as the precision limit in the rounding loops
     * below.
     */
    protected static Long UNIT_KB = new Long(1024);
    protected static Long UNIT_MB = new Long(1024 * 1024);
    protected static Long UNIT_GB = new Long(1024 * 1024 * 1024);

    /**
     * Formats the raw byte count with the default locale's NumberFormat, which adds grouping
     * separators; for example 1234567 becomes 1,234,567 in an English locale. Null returns null.
     */
    public static String byte2ByteString(Long byteValue) {
        if (byteValue == null){
            return null;
        }
        
        return NumberFormat.getInstance().format(byteValue);
    }

    /**
     * Converts bytes to KiB and formats the result. The value is rounded to two decimals when that
     * leaves it non-zero; otherwise the loop tries a finer precision, but once the precision
     * multiplier would pass 1024 it falls back to the unrounded quantity. Zero bytes skip the loop
     * and format as 0; null returns null.
     */
    public static String byte2KBString(Long byteValue) {
        if (byteValue == null) {
            return null;
        }
        
        // byteValue is converted to double before dividing, so the fraction is kept; for example
        // 1536 bytes gives 1.5 KiB.
        double putputQuantity = byteValue.doubleValue() / UNIT_KB.doubleValue();

        double putputCalculatiedQuanity = 0.0;
        double roundingCalculator= 100.0;		
        double outputValue = 0.0;
        
        // increase the rounding precision until the value no longer rounds to zero
        while ( (putputCalculatiedQuanity == 0.0) && (putputQuantity != 0.0) )  {
            // Math.rint rounds half to even at the current precision; a multiplier of 100 means
            // two decimals, 1000 means three. Example: 5000 bytes is 4.8828125 KiB, times 100 is
            // 488.28125, rint gives 488, so 4.88 is kept.
            outputValue = Math.rint(putputQuantity * roundingCalculator) / roundingCalculator;
            roundingCalculator *= 10;
            
            //    stop refining once the precision exceeds the unit size
            if (roundingCalculator > UNIT_KB.doubleValue()) {
                // With a 1024 unit only the first pass (two decimals) can be kept; on the second
                // pass the multiplier reaches 10000, so the three-decimal result is dropped and
                // the raw quantity is used. Example: 3 bytes is 0.0029296875 KiB, which rounds to
                // 0 at two decimals and therefore falls through to the raw value.
                putputCalculatiedQuanity = putputQuantity;
                break;
            } else {
                putputCalculatiedQuanity = outputValue;
            }
        }

        // The default NumberFormat applies its own fraction-digit limit (three by default), so the
        // raw value from the example above prints as 0.003.
        return NumberFormat.getInstance().format(putputCalculatiedQuanity);
    }    
    
    /**
     * Same scheme as byte2KBString with a 1,048,576-byte unit. Because the multiplier must exceed
     * 1,048,576 before the loop gives up, results rounded to two, three, four or five decimals can
     * be kept, and only a value still zero at five decimals falls back to the raw quantity.
     */
    public static String byte2MBString(Long byteValue) {
        if (byteValue == null) {
            return null;
        }
        
        double putputQuantity = byteValue.doubleValue() / UNIT_MB.doubleValue();

        double putputCalculatiedQuanity = 0.0;
        double roundingCalculator= 100.0;		
        double outputValue = 0.0;
        
        // increase the rounding precision until the value no longer rounds to zero
        while ( (putputCalculatiedQuanity == 0.0) && (putputQuantity != 0.0) )  {
            // Example: 1500 bytes is about 0.00143 MiB; it rounds to 0 at two decimals, then to
            // 0.001 at three decimals, which is kept and printed as 0.001.
            outputValue = Math.rint(putputQuantity * roundingCalculator) / roundingCalculator;		        		
            roundingCalculator *= 10;
            
            //    stop refining once the precision exceeds the unit size
            if (roundingCalculator > UNIT_MB.doubleValue()) {
                putputCalculatiedQuanity = putputQuantity;
                break;
            } else {
                putputCalculatiedQuanity = outputValue; 		        		
            }
        }

        return NumberFormat.getInstance().format(putputCalculatiedQuanity);
    }    
    
    /**
     * Same scheme with a 1,073,741,824-byte unit; a multiplier of 1,000,000,000 is still below the
     * unit, so rounding from two up to eight decimals can be kept before the raw quantity is used.
     * Example: 524,288,000 bytes is 0.48828125 GiB, kept as 0.49; 10,737,418,240 bytes is exactly
     * 10 and prints as 10.
     */
    public static String byte2GBString(Long byteValue) {
        if (byteValue == null) {
            return null;
        }

        double putputQuantity = byteValue.doubleValue() / UNIT_GB.doubleValue();

        double putputCalculatiedQuanity = 0.0;
        double roundingCalculator= 100.0;		
        double outputValue = 0.0;
        
        // increase the rounding precision until the value no longer rounds to zero
        while ((putputCalculatiedQuanity == 0.0) && (putputQuantity != 0.0))  {
            outputValue = Math.rint(putputQuantity * roundingCalculator) / roundingCalculator;
            roundingCalculator *= 10;
            
            //    stop refining once the precision exceeds the unit size
            if (roundingCalculator > UNIT_GB.doubleValue()) {
                putputCalculatiedQuanity = putputQuantity;
                break;
            } else {
                putputCalculatiedQuanity = outputValue;
            }
        }

        return NumberFormat.getInstance().format(putputCalculatiedQuanity);
    }    
    
    /**
     * Null becomes an empty string rather than null, unlike the byte formatters; other values get
     * locale grouping.
     */
    public static String formatInteger(Integer value) {
        return (value == null) ? "" : NumberFormat.getInstance().format(value);
    }

    /**
     * Rounds to two decimals by multiplying by 100, rounding with Math.round and dividing by
     * 100.0; for example 3.14159 gives 314 and then 3.14. A null value shows the localized unknown
     * label rather than an empty string.
     */
    public static String formatDouble(Double value) {
    	String s = "";
    	if (value != null ) {
    		s = NumberFormat.getInstance().format(Math.round(value.doubleValue()*100)/100.0);
    	} else {
    		s = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
    	}

    	return s;    	 
    }
    
    /**
     * Like formatDouble, but a negative value is also shown as the unknown label, so only zero and
     * positive values print as numbers.
     */
    public static String formatPmDouble(Double value) { 
    	String s = "";
    	// The null test comes first so the comparison, which unboxes value, is only reached for a
    	// non-null Double.
    	if (( value != null ) && ( value >= 0 )) {
    		s = NumberFormat.getInstance().format(Math.round(value.doubleValue()*100)/100.0);
    	} else {
    		s = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
    	}
    	
    	return s;
    }
    
    
    /**
     * Builds the text s1 (s2); Java string concatenation turns a null argument into the text null.
     */
    public static String appendSecondValueInParen(String s1, String s2) {
        return s1 + " (" + s2 + ")";
    }

    /**
     * Formats both byte counts as GiB through byte2GBString before joining; for example
     * 10,737,418,240 and 5,368,709,120 give 10 (5). A null byte value becomes null from
     * byte2GBString and then prints as null.
     */
    public static String appendSecondValueInParen(Long byteValue1, Long byteValue2) {
    	return appendSecondValueInParen(byte2GBString(byteValue1), byte2GBString(byteValue2));		    	
    }
    
    
    /**
     * Type strings starting with OTHER: carry a numeric code after the prefix, which getOtherType
     * resolves; every other string is looked up through DiskConstants. Example: OTHER:35 is parsed
     * to 35 and passed on. Null returns null.
     */
    public static String getSubsystemType(String typeStr) {
        
        if (typeStr == null) return null;
        
        String resultType = null;
        String prefix = "OTHER:";
        if (typeStr.startsWith(prefix)) {
            String s = typeStr.substring(prefix.length());
            // A non-numeric suffix makes the Integer constructor throw; the exception is printed
            // and the method returns null.
            try {
                resultType = getOtherType(new Integer(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            resultType = DiskConstants.getSubsystemType(typeStr);
        }
        
        return resultType;
    }
    
    /**
     * Codes of 30 and above are resolved as PE types and lower codes as node types, both through
     * FabricGuiUtil; null returns null.
     */
    public static String getOtherType(Integer type) {
        if (type == null) return null;
        
        String res = null;
        if (type.intValue() >= 30) {
            res = FabricGuiUtil.getPeTypeString(type.intValue());
        } else {
            res = FabricGuiUtil.getNodeTypeString(type.intValue());
        }
        
        return  res;
    }
    
    /**
     * Decodes a bit mask of operational status codes into a comma-separated list of localized
     * labels. Bits are examined from 23 down to 0, so labels appear from the highest set bit to
     * the lowest. Example: 12 has bits 3 and 2 set and yields the degraded label, a comma and
     * space, then the operational label. An input of 0 gives an empty string; null returns null.
     */
    public static String getOperationalStatus(Integer operationalStatus) {
        if (operationalStatus == null) return null;

        // extract applicable status codes from int value
        Vector multiStatus = new Vector();
        try {
            int opInt = operationalStatus.intValue();
            // bit 23 is the highest status code evaluated
            int bitlength = 23;
            // Each step tests whether the remaining value is at least 2^i and, if so, records i
            // and subtracts 2^i; for values from 0 to 2^24 - 1 this recovers exactly the set bits,
            // and a negative value records nothing.
            for (int i = bitlength; i>=0; i--) {
                // if exponent (i) result <= opInt subtract from opInt and store
                double bitValue = Math.pow(2, i);
                double division = (double)opInt / bitValue;
                if (division >= 1) {
                    // ignore (omit from output) status code 19
                    if (i != 19) multiStatus.addElement(String.valueOf(i));
                    // Bit 19 is still subtracted even though it is not recorded, so the lower bits
                    // are tested against the correct remainder. The compound assignment narrows
                    // the double back to int, which is exact for these powers of two.
                    opInt -= bitValue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // convert collected codes (numeric values) to language-dependent key strings
        // (for appending later)
        Vector v = new Vector();
        // Maps each recorded code to its label; a code with no branch leaves key null and adds
        // nothing. Code 0 means bit 0 is set (an odd input); an input of zero sets no bits and
        // produces no label at all.
        for (Iterator it = multiStatus.iterator(); it.hasNext();) {
            String value = (String)it.next();
            String key = null;
            if (value.equals("0"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_UKNOWN");
            else if (value.equals("1"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_OTHER");
            else if (value.equals("2"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_OPERATIONAL");
            else if (value.equals("3"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_DEGRADED");
            else if (value.equals("4"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_STRESSED");
            else if (value.equals("5"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_PREDICTIVE_ERROR");
            else if (value.equals("6"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_ERROR");
            else if (value.equals("7"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_NONRECOVERABLE_ERROR");
            else if (value.equals("8"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_STARTING");
            else if (value.equals("9"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_STOPPING");
            else if (value.equals("10"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_STOPPED");
            else if (value.equals("11"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_IN_SERVICE");
            else if (value.equals("12"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_NO_CONTACT");
            else if (value.equals("13"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_LOST_COMMUNICATION");
            else if (value.equals("14"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_ABORTED");
            else if (value.equals("15"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_DORMANT");
            else if (value.equals("16"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_SUPPORTING_ENTITY_IN_ERROR");
            else if (value.equals("17"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_COMPLETED");
            else if (value.equals("18"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_POWER_MODE");
            // entry 19 is excluded above
            else if (value.equals("20"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_CP_OUT_SYNC");
            else if (value.equals("21"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_CP_FAILED");
            else if (value.equals("22"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_CPS_FAILED");
            else if (value.equals("23"))
                key = GuiUtil.getString("TOPO_LABEL_OPERATIONALSTATUS_FOREIGN_KEY");

            if (key != null) {
                v.add(key);
            }
        }

        // join the labels as a comma-separated text
        StringBuffer sb = new StringBuffer();
        // Joins labels with a comma and space, putting the separator only before the second and
        // later labels.
        for (int i=0; i<v.size(); i++) {
            String s = (String)v.elementAt(i);
            if (i!=0)
                sb.append(", ");
            sb.append(s);
        }

        return sb.toString();
    }
    
    /**
     * Null and the unknown state both map to the unknown label; a value matching none of the four
     * state constants returns null.
     */
    public static String getEnabledState(Integer state) {
        String s = null;
        if (state == null || GraphModelConstant.STATE_UNKNOWN.equals(state)) {
            s = GuiUtil.getString("FabricPortEnabledStateUnknown");
        } else if(GraphModelConstant.STATE_ENABLED.equals(state)) {
            s = GuiUtil.getString("FabricPortEnabledStateEnabled");
        } else if(GraphModelConstant.STATE_DISABLED.equals(state)) {
            s = GuiUtil.getString("FabricPortEnabledStateDisabled");
        } else if(GraphModelConstant.STATE_ENABLED_BUT_OFFLINE.equals(state)) {
            s = GuiUtil.getString("FabricPortEnabledStateEnabledButOffline");
        }
        
        return s;
    }
    
    /**
     * Null and NA both give the NA label; a status matching none of the six constants returns
     * null.
     */
    public static String getStatusAlias(Integer status) {
        String s = null;
        if (status == null || GraphModelConstant.STATUS_NA.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
        } else if (GraphModelConstant.STATUS_UNKNOWN.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
        } else if (GraphModelConstant.STATUS_NORMAL.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_STATUS_NORMAL");
        } else if (GraphModelConstant.STATUS_WARNING.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_STATUS_WARNING");
        } else if (GraphModelConstant.STATUS_CRITICAL.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_STATUS_CRITICAL");
        } else if (GraphModelConstant.STATUS_MISSING.equals(status)) {
            s = GuiUtil.getString("TOPO_LABEL_STATUS_MISSING");
        }
        return s;
    }
    
    /**
     * Tooltip texts are concatenated once at class initialization from the health label, a colon
     * and space, and the status label, so their language is fixed from that point on.
     */
    public static final String TOOLTIP_HEALTH_NA = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_COMMON_NA");
    public static final String TOOLTIP_HEALTH_UNKNOWN = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
    public static final String TOOLTIP_HEALTH_NORMAL = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_NORMAL");
    public static final String TOOLTIP_HEALTH_WARNING = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_WARNING");
    public static final String TOOLTIP_HEALTH_CRITICAL = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_CRITICAL");
    public static final String TOOLTIP_HEALTH_MISSING = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_MISSING");
    
    /**
     * Uses the same branches as getStatusAlias but returns the prefixed tooltip constants; an
     * unmatched status returns null.
     */
    public static String getTooltipHealth(Integer status) {
        String s = null;
        if (status == null || GraphModelConstant.STATUS_NA.equals(status)) {
            s = TOOLTIP_HEALTH_NA;
        } else if (GraphModelConstant.STATUS_UNKNOWN.equals(status)) {
            s = TOOLTIP_HEALTH_UNKNOWN;
        } else if (GraphModelConstant.STATUS_NORMAL.equals(status)) {
            s = TOOLTIP_HEALTH_NORMAL;
        } else if (GraphModelConstant.STATUS_WARNING.equals(status)) {
            s = TOOLTIP_HEALTH_WARNING;
        } else if (GraphModelConstant.STATUS_CRITICAL.equals(status)) {
            s = TOOLTIP_HEALTH_CRITICAL;
        } else if (GraphModelConstant.STATUS_MISSING.equals(status)) {
            s = TOOLTIP_HEALTH_MISSING;
        }
        return s;
    }
    
    
    /**
     * Performance tooltip texts, built the same way as the health ones but with the performance
     * label as prefix.
     */
    public static final String TOOLTIP_PERF_NA = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_COMMON_NA");
    public static final String TOOLTIP_PERF_UNKNOWN = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
    public static final String TOOLTIP_PERF_NORMAL = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_NORMAL");
    public static final String TOOLTIP_PERF_WARNING = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_WARNING");
    public static final String TOOLTIP_PERF_CRITICAL = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_CRITICAL");
    public static final String TOOLTIP_PERF_MISSING = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF") + ": " + GuiUtil.getString("TOPO_LABEL_STATUS_MISSING");
    
    /**
     * Mirrors getTooltipHealth for performance status; an unmatched status returns null.
     */
    public static String getTooltipPerf(Integer status) {
        String s = null;
        if (status == null || GraphModelConstant.STATUS_NA.equals(status)) {
            s = TOOLTIP_PERF_NA;
        } else if (GraphModelConstant.STATUS_UNKNOWN.equals(status)) {
            s = TOOLTIP_PERF_UNKNOWN;
        } else if (GraphModelConstant.STATUS_NORMAL.equals(status)) {
            s = TOOLTIP_PERF_NORMAL;
        } else if (GraphModelConstant.STATUS_WARNING.equals(status)) {
            s = TOOLTIP_PERF_WARNING;
        } else if (GraphModelConstant.STATUS_CRITICAL.equals(status)) {
            s = TOOLTIP_PERF_CRITICAL;
        } else if (GraphModelConstant.STATUS_MISSING.equals(status)) {
            s = TOOLTIP_PERF_MISSING;
        }
        return s;
    }
    
    /**
     * The change label is resolved once and reused as the prefix of every change tooltip below.
     */
    public static final String TOOLTIP_CHANGE_ROVER_COMMON = GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE");
    public static final String TOOLTIP_CHANGE_ROVER_NA = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_LABEL_COMMON_NA");
    public static final String TOOLTIP_CHANGE_ROVER_ADDED = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_ADDED");
    public static final String TOOLTIP_CHANGE_ROVER_REMOVED = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_REMOVED");
    public static final String TOOLTIP_CHANGE_ROVER_MODIFIED = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_MODIFIED");
    public static final String TOOLTIP_CHANGE_ROVER_NORMAL = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_NORMAL");
    public static final String TOOLTIP_CHANGE_ROVER_INEXISTENT = TOOLTIP_CHANGE_ROVER_COMMON + ": " + GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_INEXISTENT");

    /**
     * Unlike the health and performance tooltips, a change status matching none of the known
     * constants falls back to the NA tooltip instead of null, so this method never returns null.
     */
    public static String getTooltipCRStatus(Integer crStatus) {
        String s = null;
        if (crStatus == null || GraphModelConstant.STATUS_NA.equals(crStatus)) {
            s = TOOLTIP_CHANGE_ROVER_NA;
        } else if (crStatus.equals(GraphModelConstant.STATUS_ADDED)) {
            s = TOOLTIP_CHANGE_ROVER_ADDED;
        } else if (crStatus.equals(GraphModelConstant.STATUS_REMOVED)) {
            s = TOOLTIP_CHANGE_ROVER_REMOVED;
        } else if (crStatus.equals(GraphModelConstant.STATUS_MODIFIED)) {
            s = TOOLTIP_CHANGE_ROVER_MODIFIED;
        } else if (crStatus.equals(GraphModelConstant.STATUS_NORMAL)) {
            s = TOOLTIP_CHANGE_ROVER_NORMAL;
        } else if (crStatus.equals(GraphModelConstant.STATUS_INEXISTENT)) {
            s = TOOLTIP_CHANGE_ROVER_INEXISTENT;
        } else {
            s = TOOLTIP_CHANGE_ROVER_NA;
        }
        return s;
    }
    
    public static final String TOOLTIP_PIN_TRUE = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED");
    /**
     * Unpinned entities get a null tooltip, not an empty string, so callers must handle null.
     */
    public static final String TOOLTIP_PIN_FALSE = null;
    
    public static String getTooltipPin(boolean b) {
        return b ? TOOLTIP_PIN_TRUE : TOOLTIP_PIN_FALSE;
    }
    
    public static final String TOOLTIP_ALERT_TRUE = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED");
    /**
     * Same pattern as the pin tooltip: null when the entity is not alerted.
     */
    public static final String TOOLTIP_ALERT_FALSE = null;
    
    public static String getTooltipAlert(boolean b) {
        return b ? TOOLTIP_ALERT_TRUE : TOOLTIP_ALERT_FALSE;
    }
    
    /**
     * Starts from the unknown label, which is kept for null and for any value equal to none of the
     * non-solid-state, solid-state or mixed constants.
     */
    public static String getSolidState(Integer ssd) {
        String s = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
        if (GraphModelConstant.SSD_NON_SOLID_STATE.equals(ssd)) {
            s = GuiUtil.getString("TOPO_LABEL_SSD_NON_SOLID_STATE");
        } 
        else if (GraphModelConstant.SSD_SOLID_STATE.equals(ssd)) {
            s = GuiUtil.getString("TOPO_LABEL_SSD_SOLID_STATE");
        } 
        else if (GraphModelConstant.SSD_MIXED.equals(ssd)) {
            s = GuiUtil.getString("TOPO_LABEL_SSD_MIXED");
        }
        return s;
    }
    
    /**
     * Maps a focus-level name to its view label by case-sensitive exact matches. Null returns
     * null, while any other unrecognized name returns the invalid-view label.
     */
    public static String getViewAlias(String focusLevel) {
        String s = null;
        if (focusLevel != null) {
            if ("Overview".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_OVERVIEW");
            } else if ("FabricL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0FABRIC");
            } else if ("FabricL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1FABRIC");
            } else if ("FabricL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2FABRIC");
            } else if ("ComputerL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0COMPUTER");
            } else if ("ComputerL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1COMPUTER");
            } else if ("ComputerL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2COMPUTER");
            } else if ("SwitchL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0SWITCH");
            } else if ("SwitchL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1SWITCH");
            } else if ("SwitchL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2SWITCH");            
            } else if ("StorageL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0STORAGE");
            } else if ("SubsystemL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1SUBSYSTEM");
            } else if ("SubsystemL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2SUBSYSTEM");
            } else if ("TapeLibraryL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1TAPELIBRARY");
            } else if ("TapeLibraryL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2TAPELIBRARY");
            } else if ("SRGL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0SRG");
            } else if ("SRGL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2SRG");
            } else if ("OtherL0".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L0OTHER");
            } else if ("OtherL1".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L1OTHER");
            } else if ("OtherL2".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_L2OTHER");
            } else if ("DataPath".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_DATAPATH");
            } else if ("PlanPreview".equals(focusLevel)) {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_PLANPREVIEW");
            } else {
                s = GuiUtil.getString("TOPO_LABEL_VIEW_INVALID");
            }
        }
        return s;
    }
    
    /**
     * Returns the localized type label for an entity ID by testing its class in a fixed order; the
     * first matching instanceof wins, and an ID of any other class, or null, returns null.
     */
    public static String getEntityPrefix(GraphEntity.ID entityID) {
        if (entityID == null) return null;
        
        String prefix = null;
        
        if (entityID instanceof GraphFabric.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC");
        } else if (entityID instanceof GraphComputer.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
        } else if (entityID instanceof GraphSwitch.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
        } else if (entityID instanceof GraphSubsystem.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
        } else if (entityID instanceof GraphTapeLibrary.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
        } else if (entityID instanceof GraphOther.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
        } else if (entityID instanceof GraphFilesystem.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM");
        } else if (entityID instanceof GraphHBA.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_HBA");
        } else if (entityID instanceof GraphFCPort.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT");
        } else if (entityID instanceof GraphDisk.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK");
        } else if (entityID instanceof GraphPool.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL");
        } else if (entityID instanceof GraphVolume.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME");
        } else if (entityID instanceof GraphZoneSet.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_ZONESET");
        } else if (entityID instanceof GraphZone.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_ZONE");
        } else if (entityID instanceof GraphSRG.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_SRG");        
        } else if (entityID instanceof GraphCluster.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_CLUSTER");
        } else if (entityID instanceof GraphNode.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_NODE");
        } else if (entityID instanceof GraphFilepool.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL");
        } else if (entityID instanceof GraphFileset.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET");            
        } else if (entityID instanceof GraphNSD.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD");            
        } else if (entityID instanceof GraphExport.ID) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT");                        
        }
        
        return prefix;
    }
    
    
    
    /**
     * Extracts the numeric part after the last colon of a String id; for example an id of abc:42
     * gives 42. Without a colon, lastIndexOf returns -1 and the whole string is parsed. A null ID
     * or a non-String id returns -1.
     */
    public static long getAutoIDFromEntityID(GraphEntity.ID entityID) {
        if (entityID == null) return -1;
        try {
            if (!(entityID.id instanceof String)) {
                return -1;
            }
            
            // the auto id is the part after the last ':'
            String key = (String)entityID.id;
            String id = key.substring(key.lastIndexOf(':') + 1);
            
            // Long.parseLong throws NumberFormatException for a non-numeric tail; that exception
            // is not caught here and reaches the caller.
            return Long.parseLong(id);
        } catch( IndexOutOfBoundsException e ) {
            return -1;
        }
    }
    
    
    /**
     * Case-sensitive match on pe, node or port; any other string, or null, returns null.
     */
    public static String getEntityPrefix(String type) {
        if (type == null) return null;
        
        String prefix = null;
        
        if (type.equals("pe")) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_PE");
        } else if (type.equals("node")) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_NODE");
        } else if (type.equals("port")) {
            prefix = GuiUtil.getString("TOPO_LABEL_ENTITY_PORT");
        }
        
        return prefix;
    }
    
    
    /**
     * Collects IDs related to the given entities from every alert in the model. A plain alert
     * contributes its own ID when its resource or parent ID is in entitiesList. An alert whose
     * resource is a policy-violation alert is instead followed through the model's associations to
     * each policy violation and then to each violated entity, and the IDs of matching violated
     * entities are added. The result therefore mixes GraphAlert.ID and
     * GraphPolicyViolatedEntity.ID values and is not deduplicated.
     */
    public static List getAlertsForEntities(GraphModel dataModel, List entitiesList) {
        List alerts = new ArrayList();
        Enumeration enu = dataModel.enumerate(GraphAlert.TYPE);
        while (enu.hasMoreElements()) {
            GraphAlert alert = (GraphAlert) enu.nextElement();
            GraphAlert.ID alertID = (GraphAlert.ID) alert.getEntityID();
            GraphEntity.ID resourceID = alert.getResourceID();
            if (resourceID instanceof GraphPolicyViolationAlert.ID) {
                // The policy-violation alert named as the resource must be present in dataModel,
                // because the lookup result is used without a null check.
                GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert) dataModel.get(resourceID);
                GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID) pvAlert.getEntityID();
                Enumeration pvEnu = dataModel.associator(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
                while (pvEnu.hasMoreElements()) {
                    GraphPolicyViolation pv = (GraphPolicyViolation) pvEnu.nextElement();
                    GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID) pv.getEntityID();
                    Enumeration pvEntityEnu = dataModel.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
                    while (pvEntityEnu.hasMoreElements()) {
                        GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) pvEntityEnu.nextElement();
                        GraphPolicyViolatedEntity.ID pvEntityID = (GraphPolicyViolatedEntity.ID) pvEntity.getEntityID();
                        // Matching for violated entities uses their own parent and resource IDs,
                        // not those of the alert that led here.
                        if (isAlertForEntities(pvEntity, entitiesList)) {
                            alerts.add(pvEntityID);
                        }
                    }                    
                }
            } else {
                if (isAlertForEntities(alert, entitiesList)) {
                    alerts.add(alertID);
                }
            }    
        }      
        return alerts;
    }
    
    /**
     * Walks every zone fabric, its zone sets, their zones and each zone's members, and returns the
     * IDs of members that match entityID together with their enclosing zones and zone sets. A
     * member qualifies only if isExistingCRStatus accepts its change status, so removed or
     * inexistent members are left out. In the list, a zone's matching members come before the
     * zone, and a zone set's zones before the zone set.
     */
    public static List getZoningObjectsForEntities(GraphModel dataModel, GraphEntity.ID entityID) {
        List zoningObj = new ArrayList();
        
        boolean addZSet = false;
        boolean addZone = false;
        
        Enumeration zoneFabricEnu = dataModel.enumerate(GraphZoneFabric.TYPE);
        while (zoneFabricEnu.hasMoreElements()) {
            GraphZoneFabric zoneFabric = (GraphZoneFabric) zoneFabricEnu.nextElement();
            GraphZoneFabric.ID zoneFabricID = (GraphZoneFabric.ID) zoneFabric.getEntityID();
            Enumeration zsetEnu = dataModel.associator(GraphZoneFabric2ZoneSet.TYPE, zoneFabricID);
            while(zsetEnu.hasMoreElements()) {
                // Reset for each zone set, so a zone set is added only when at least one of its
                // zones had a matching member.
                addZSet = false;
                GraphZoneSet zset = (GraphZoneSet) zsetEnu.nextElement();
                GraphZoneSet.ID zsetID = (GraphZoneSet.ID) zset.getEntityID();
                Enumeration zoneEnu = dataModel.associator(GraphZoneSet2Zone.TYPE, zsetID);
                while(zoneEnu.hasMoreElements()) {
                    // Reset for each zone, so a zone is added only when one of its own members
                    // matched.
                    addZone = false;
                    GraphZone zone = (GraphZone) zoneEnu.nextElement();
                    GraphZone.ID zoneID = (GraphZone.ID) zone.getEntityID();
                    Enumeration zmemEnu = dataModel.associator(GraphZone2ZoneMember.TYPE, zoneID);
                    while (zmemEnu.hasMoreElements()) {
                        GraphZoneMember zmem = (GraphZoneMember) zmemEnu.nextElement();
                        GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                        // The change-status test runs first, so isZoneMemberForEntities is
                        // consulted only for existing members.
                        if (GraphModelUtilities.isExistingCRStatus(zmem.getChangeRoverStatus()) && 
                                isZoneMemberForEntities(zmem, entityID)) {    
                            zoningObj.add(zmemID);
                            addZone = true;
                            addZSet = true;
                        }                     
                    }
                    // Each zone is added once, after all of its matching members, however many
                    // members matched.
                    if (addZone) {
                        zoningObj.add(zoneID);
                    }
                }
                if (addZSet) {
                    zoningObj.add(zsetID);
                }
            }
        }
        return zoningObj;
    }
    
    
    /**
     * An FC port ID matches only a member whose FC port ID equals it; any other entity ID is
     * compared with the member's parent ID, and a member without a parent never matches.
     */
    private static boolean isZoneMemberForEntities(GraphZoneMember zoneMember, GraphEntity.ID entityID) {      
       boolean isZoneForEntities = false;
       
       if( entityID instanceof GraphFCPort.ID){
    	  /* return true only if the FCPort is related directly. */
    	   isZoneForEntities = entityID.equals(zoneMember.getFCPortID());
        }
       else{
	        GraphEntity.ID parentID = zoneMember.getParentID();
	        if (parentID != null) {
	            isZoneForEntities = parentID.equals(entityID);
	        }
       }
        return isZoneForEntities;
    }
    
    
    private static boolean isAlertForEntities(GraphAlert alert, List entities) {
        boolean isAlertForEntities = isAlertForEntities(alert.getParentID(), alert.getResourceID(), entities);
        return isAlertForEntities;
    }
    
    
    private static boolean isAlertForEntities(GraphPolicyViolatedEntity pvEntity, List entities) {
        boolean isAlertForEntities = isAlertForEntities(pvEntity.getParentID(), pvEntity.getResourceID(), entities);
        return isAlertForEntities;
    }
    
    
    /**
     * The entities list is searched with contains, so IDs match through their equals method;
     * either the resource ID or the parent ID is enough.
     */
    private static boolean isAlertForEntities(GraphEntity.ID alertParentID, GraphEntity.ID alertResourceID, List entities) {
        return (entities.contains(alertResourceID) || entities.contains(alertParentID));     
    }
    

    /**
     * True only for a non-null inexistent status; null gives false.
     */
    public static boolean isInexistentCRStatus(Integer changeStatus) {
        boolean isInexistentCRStatus = false;
        
        if (changeStatus != null && changeStatus.equals(GraphModelConstant.STATUS_INEXISTENT)) {
            isInexistentCRStatus = true;
        }
        
        return isInexistentCRStatus;
    }
    

    // a missing change status counts as existing
    public static boolean isExistingCRStatus(Integer changeStatus) {
        // Added, normal and modified count as existing; removed, inexistent and any other non-null
        // code give false.
        boolean isExistingCRStatus = false;
        
        if (changeStatus != null) {
            if (changeStatus.equals(GraphModelConstant.STATUS_ADDED) || changeStatus.equals(GraphModelConstant.STATUS_NORMAL) || changeStatus.equals(GraphModelConstant.STATUS_MODIFIED)) {
                isExistingCRStatus = true;
            }
        } else {
            isExistingCRStatus = true;
        }

        return isExistingCRStatus;
    }

    

    /**
     * Added, removed and modified count as changed; null, normal, inexistent and any other code
     * give false. Removed is therefore changed but not existing.
     */
    public static boolean isChangedCRStatus(Integer changeStatus) {
        boolean isChangedCRStatus = false;
        
        if (changeStatus != null && (changeStatus.equals(GraphModelConstant.STATUS_ADDED) || changeStatus.equals(GraphModelConstant.STATUS_REMOVED) || changeStatus.equals(GraphModelConstant.STATUS_MODIFIED))) {
            isChangedCRStatus = true;
        }
        
        return isChangedCRStatus;
        
    }

    /**
     * In topo mode 1 the alert overlay is reported as off regardless of the setting; in any other
     * mode the setting decides.
     */
    public static boolean isOverlayAlertEnabled(ControllerApp app, TopoSetting setting) {
        boolean isOverlayAlertEnabled = false;
        
        if (app.getTopoMode() != 1) {
            isOverlayAlertEnabled = setting.isOverlayAlertEnabled();
        }
        
        return isOverlayAlertEnabled;
    }
    
    /**
     * Same rule as isOverlayAlertEnabled, applied to the performance overlay setting.
     */
    public static boolean isOverlayPerfEnabled(ControllerApp app, TopoSetting setting) {
        boolean isOverlayPerfEnabled = false;
        
        if (app.getTopoMode() != 1) {
            isOverlayPerfEnabled = setting.isOverlayPerfEnabled();
        }
        
        return isOverlayPerfEnabled;
    }

    /**
     * Puts every entity of the listed device and storage types from newModel into mainModel, then
     * every relationship of the listed link types, and returns mainModel itself, which is changed
     * in place. Only the types enumerated below are carried over; other types in newModel, such as
     * GraphOther, zones or alerts, are not copied.
     */
    public static GraphModel appendModel(GraphModel mainModel, GraphModel newModel) {

        // entities
        Enumeration compEnum = newModel.enumerate(GraphComputer.TYPE);
        while (compEnum.hasMoreElements()) {
            GraphComputer comp = (GraphComputer) compEnum.nextElement();
            mainModel.put(comp);
        }
        Enumeration subsystemEnum = newModel.enumerate(GraphSubsystem.TYPE);
        while (subsystemEnum.hasMoreElements()) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemEnum.nextElement();
            mainModel.put(subsystem);
        }
        Enumeration volumeEnum = newModel.enumerate(GraphVolume.TYPE);
        while (volumeEnum.hasMoreElements()) {
            GraphVolume volume = (GraphVolume) volumeEnum.nextElement();
            mainModel.put(volume);
        }
        Enumeration poolEnum = newModel.enumerate(GraphPool.TYPE);
        while (poolEnum.hasMoreElements()) {
            GraphPool pool = (GraphPool) poolEnum.nextElement();
            mainModel.put(pool);
        }        
        Enumeration fabricEnum = newModel.enumerate(GraphFabric.TYPE);
        while (fabricEnum.hasMoreElements()) {
            GraphFabric fabric = (GraphFabric) fabricEnum.nextElement();
            mainModel.put(fabric);
        }
        Enumeration srgEnum = newModel.enumerate(GraphSRG.TYPE);
        while (srgEnum.hasMoreElements()) {
            GraphSRG srg = (GraphSRG) srgEnum.nextElement();
            mainModel.put(srg);
        }
        Enumeration switchEnum = newModel.enumerate(GraphSwitch.TYPE);
        while (switchEnum.hasMoreElements()) {
            GraphSwitch switch1 = (GraphSwitch) switchEnum.nextElement();
            mainModel.put(switch1);
        }
        Enumeration diskEnum = newModel.enumerate(GraphDisk.TYPE);
        while (diskEnum.hasMoreElements()) {
            GraphDisk disk = (GraphDisk) diskEnum.nextElement();
            mainModel.put(disk);
        }
        Enumeration vmdiskEnum = newModel.enumerate(GraphVMDisk.TYPE);
        while (vmdiskEnum.hasMoreElements()) {
            GraphVMDisk vmdisk = (GraphVMDisk) vmdiskEnum.nextElement();
            mainModel.put(vmdisk);
        }        
        Enumeration tapeLibraryEnum = newModel.enumerate(GraphTapeLibrary.TYPE);
        while (tapeLibraryEnum.hasMoreElements()) {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnum.nextElement();
            mainModel.put(tapeLibrary);
        }
        Enumeration tapeDriveEnum = newModel.enumerate(GraphTapeDrive.TYPE);
        while (tapeDriveEnum.hasMoreElements()) {
            GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveEnum.nextElement();
            mainModel.put(tapeDrive);
        }
        Enumeration mediaChangerEnum = newModel.enumerate(GraphMediaChanger.TYPE);
        while (mediaChangerEnum.hasMoreElements()) {
            GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerEnum.nextElement();
            mainModel.put(mediaChanger);
        }
        
        // relationship
        Enumeration c2dEnum = newModel.enumerate(GraphComputer2Disk.TYPE);
        // Relationship objects follow, after all entity types have been put.
        while (c2dEnum.hasMoreElements()) {
            GraphComputer2Disk entity = (GraphComputer2Disk) c2dEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration c2vmdEnum = newModel.enumerate(GraphComputer2VMDisk.TYPE);
        while (c2vmdEnum.hasMoreElements()) {
            GraphComputer2VMDisk entity = (GraphComputer2VMDisk) c2vmdEnum.nextElement();
            mainModel.put(entity);
        }        
        Enumeration s2pEnum = newModel.enumerate(GraphSubsystem2Pool.TYPE);
        while (s2pEnum.hasMoreElements()) {
            GraphSubsystem2Pool entity = (GraphSubsystem2Pool) s2pEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration p2vEnum = newModel.enumerate(GraphPool2Volume.TYPE);
        while (p2vEnum.hasMoreElements()) {
            GraphPool2Volume entity = (GraphPool2Volume) p2vEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration f2sEnum = newModel.enumerate(GraphFabric2Subsystem.TYPE);
        while (f2sEnum.hasMoreElements()) {
            GraphFabric2Subsystem entity = (GraphFabric2Subsystem) f2sEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration f2cEnum = newModel.enumerate(GraphFabric2Computer.TYPE);
        while (f2cEnum.hasMoreElements()) {
            GraphFabric2Computer entity = (GraphFabric2Computer) f2cEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration f2oEnum = newModel.enumerate(GraphFabric2Other.TYPE);
        while (f2oEnum.hasMoreElements()) {
            GraphFabric2Other entity = (GraphFabric2Other) f2oEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration f2swEnum = newModel.enumerate(GraphFabric2Switch.TYPE);
        while (f2swEnum.hasMoreElements()) {
            GraphFabric2Switch entity = (GraphFabric2Switch) f2swEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration p2dEnum = newModel.enumerate(GraphPool2Disk.TYPE);
        while (p2dEnum.hasMoreElements()) {
            GraphPool2Disk entity = (GraphPool2Disk) p2dEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration t2tEnum = newModel.enumerate(GraphTapeLibrary2TapeDrive.TYPE);
        while (t2tEnum.hasMoreElements()) {
            GraphTapeLibrary2TapeDrive entity = (GraphTapeLibrary2TapeDrive) t2tEnum.nextElement();
            mainModel.put(entity);
        }
        Enumeration t2mEnum = newModel.enumerate(GraphTapeLibrary2MediaChanger.TYPE);
        while (t2mEnum.hasMoreElements()) {
            GraphTapeLibrary2MediaChanger entity = (GraphTapeLibrary2MediaChanger) t2mEnum.nextElement();
            mainModel.put(entity);
        }
        
        // The same instance passed as mainModel is returned, so callers may ignore the result or
        // chain on it.
        return mainModel;
    }
    
    
    /**
     * Gathers entities of fixed types in type order: computers, subsystems, volumes, pools,
     * fabrics, SRGs, switches, disks, VM disks, tape libraries, tape drives, media changers and
     * others. The initial capacity of 30 only presizes the list and does not cap it.
     */
    public static ArrayList getEntityList(GraphModel model) {
        ArrayList entityList = new ArrayList(30);
        
        // entities
        Enumeration compEnum = model.enumerate(GraphComputer.TYPE);
        while (compEnum.hasMoreElements()) {
            GraphComputer comp = (GraphComputer) compEnum.nextElement();
            // Computers, subsystems, pools, fabrics and tape libraries carrying the
            // implicit_entity scope are skipped; the other types are added without this check.
            if (comp.containScope("implicit_entity"))
            	continue;
            entityList.add(comp);
        }
        Enumeration subsystemEnum = model.enumerate(GraphSubsystem.TYPE);
        while (subsystemEnum.hasMoreElements()) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemEnum.nextElement();
            if (subsystem.containScope("implicit_entity"))
            	continue;            
            entityList.add(subsystem);
        }
        Enumeration volumeEnum = model.enumerate(GraphVolume.TYPE);
        while (volumeEnum.hasMoreElements()) {
            GraphVolume volume = (GraphVolume) volumeEnum.nextElement();
            entityList.add(volume);
        }
        Enumeration poolEnum = model.enumerate(GraphPool.TYPE);
        while (poolEnum.hasMoreElements()) {
            GraphPool pool = (GraphPool) poolEnum.nextElement();
            if (pool.containScope("implicit_entity"))
            	continue;
            entityList.add(pool);
        }
        Enumeration fabricEnum = model.enumerate(GraphFabric.TYPE);
        while (fabricEnum.hasMoreElements()) {
            GraphFabric fabric = (GraphFabric) fabricEnum.nextElement();
            if (fabric.containScope("implicit_entity"))
            	continue;
            entityList.add(fabric);
        }
        Enumeration srgEnum = model.enumerate(GraphSRG.TYPE);
        while (srgEnum.hasMoreElements()) {
            GraphSRG srg = (GraphSRG) srgEnum.nextElement();
            // SRGs whose relationship is parent are skipped; getRelationship must be non-null
            // here, since equals is called on it.
            if (srg.getRelationship().equals("parent")) continue;
            entityList.add(srg);
        }
        Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
        while (switchEnum.hasMoreElements()) {
            GraphSwitch switch1 = (GraphSwitch) switchEnum.nextElement();
            entityList.add(switch1);
        }
        Enumeration diskEnum = model.enumerate(GraphDisk.TYPE);
        while (diskEnum.hasMoreElements()) {
            GraphDisk disk = (GraphDisk) diskEnum.nextElement();
            entityList.add(disk);
        }
        Enumeration vmdiskEnum = model.enumerate(GraphVMDisk.TYPE);
        while (vmdiskEnum.hasMoreElements()) {
            GraphVMDisk vmdisk = (GraphVMDisk) vmdiskEnum.nextElement();
            entityList.add(vmdisk);
        }        
        Enumeration tapeLibraryEnum = model.enumerate(GraphTapeLibrary.TYPE);
        while (tapeLibraryEnum.hasMoreElements()) {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnum.nextElement();
            if (tapeLibrary.containScope("implicit_entity"))
            	continue;
            entityList.add(tapeLibrary);
        }
        Enumeration tapeDriveEnum = model.enumerate(GraphTapeDrive.TYPE);
        while (tapeDriveEnum.hasMoreElements()) {
            GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveEnum.nextElement();
            entityList.add(tapeDrive);
        }
        Enumeration mediaChangerEnum = model.enumerate(GraphMediaChanger.TYPE);
        while (mediaChangerEnum.hasMoreElements()) {
            GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerEnum.nextElement();
            entityList.add(mediaChanger);
        }
        Enumeration otherEnum = model.enumerate(GraphOther.TYPE);
        while (otherEnum.hasMoreElements()) {
            GraphOther other = (GraphOther) otherEnum.nextElement();
            entityList.add(other);
        }
        return entityList;
    }
    
    /**
     * Ascending order for GraphEntity lists. Example: an entity with sorting value 5 precedes one
     * with no sorting value, whatever their collation keys, and two entities with neither value
     * nor key compare as 0.
     */
    public static Comparator DEFAULT_COMPARATOR = new Comparator() {
        
        /** 
         * rules:
         * 1) if both priority Comparables exists, compare priority
         * 2) elif priority Comparable exists for one of them, return the one with the priority
         * 3) elif both name exists, compare name
         */
        public int compare(Object o1, Object o2) {
            GraphEntity entity1 = (GraphEntity)o1;
            GraphEntity entity2 = (GraphEntity)o2;
            
            // Null entities are placed last: a null first argument returns 1 and a null second
            // argument returns -1.
            if( entity1 == null && entity2 == null ) {
                return 0;
            } else if( entity1 == null ) {
                return 1;
            } else if( entity2 == null ) {
                return -1;
            }
            
            // Sorting values are compared with compareTo, so two entities that both have one must
            // supply values of mutually comparable types.
            Comparable c1 = entity1.getSortingValue();
            Comparable c2 = entity2.getSortingValue();
            
            if( c1 != null && c2 != null )
            	return c1.compareTo(c2);
            else if ( c1 != null )
            	return -1;
            else if ( c2 != null )
            	return 1;            	
           
            // Collation keys are consulted only when neither entity has a sorting value; a key
            // present on one side only puts that entity first.
            CollationKey k1 = entity1.getCollationKey();
            CollationKey k2 = entity2.getCollationKey();
            if( k1 != null && k2 != null )
            	return k1.compareTo(k2);
            else if ( k1 != null )
            	return -1;
            else if ( k2 != null )
            	return 1;
                        
            // Entities with neither a sorting value nor a collation key compare as equal.
            return 0;
        }
        
        // Delegates to Object.equals, so two comparators are equal only when they are the same
        // instance.
        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    };
    
    /**
     * Reverses the default order only where both entities supply the value being compared. Null
     * entities still sort last, and the entity that has a sorting value or collation key still
     * comes first when the other lacks it, exactly as in DEFAULT_COMPARATOR.
     */
    public static Comparator REVERSEORDER_COMPARATOR = new Comparator() {
        
        /** 
         * rules:
         * 1) if both entities have priority Comparables, then reverse order from 'DEFAULT' comparator.
         * 2) no reverse order for one entity priority == null
         * 3) if both name exists, reverse order from 'Default' comparator,
         */
        public int compare(Object o1, Object o2) {
            GraphEntity entity1 = (GraphEntity)o1;
            GraphEntity entity2 = (GraphEntity)o2;
            
            if( entity1 == null && entity2 == null ) {
                return 0;
            } else if( entity1 == null ) {
                return 1;
            } else if( entity2 == null ) {
                return -1;
            }
            
            Comparable c1 = entity1.getSortingValue();
            Comparable c2 = entity2.getSortingValue();
            
            if( c1 != null && c2 != null ){
            	int cmp =  c1.compareTo(c2);
            	// Negating cmp | (cmp >>> 1) flips the sign without overflow and keeps 0 as 0. For
            	// 3 it gives 3 | 1 = 3, returned as -3; for -1 it gives -1, returned as 1; for
            	// Integer.MIN_VALUE it gives -1073741824, returned as 1073741824, whereas plain
            	// negation of Integer.MIN_VALUE would stay negative.
            	return -(cmp | cmp >>> 0x01); //reverse order
            }
            
            else if ( c1 != null )
            	return -1;
            else if ( c2 != null )
            	return 1;            	
           
            CollationKey k1 = entity1.getCollationKey();
            CollationKey k2 = entity2.getCollationKey();
            if( k1 != null && k2 != null ){
            	int cmp =  k1.compareTo(k2);
            	// Same sign flip for the collation-key comparison, so collation keys sort in
            	// descending order.
            	return -(cmp | cmp >>> 0x01); //reverse order
            }
            
            else if ( k1 != null )
            	return -1;
            else if ( k2 != null )
            	return 1;
                        
            return 0;
        }
        
        // Identity equality, as in DEFAULT_COMPARATOR.
        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    };
}
