package com.ibm.tpc.gui.common.model;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * This class provides general utility functions that can be used
 * for data conversion or presentation by GUI classes.
 */
public class GUIEntityUtil {


    /**
     * Storage capacity units defined to be used when
     * converting storage capacity from one unit to another and
     * formating storage capacity when displayed on the GUI.
     */
    public static final int STORAGE_CAPACITY_UNIT_BYTE = 0;
    public static final int STORAGE_CAPACITY_UNIT_KB = 1;
    public static final int STORAGE_CAPACITY_UNIT_MB = 2;
    public static final int STORAGE_CAPACITY_UNIT_GB = 3;
    public static final int STORAGE_CAPACITY_UNIT_TB = 4;
    public static final int STORAGE_CAPACITY_UNIT_PB = 5;

    /**
     * Storage capacity conversion table (1 << i * 10)
     */
    private static final int[] STORAGE_CAPACITY_CONVERSION_TABLE = {0, 10, 20, 30, 40, 50};
    private static BigInteger STORAGE_CAPACITY_CONVERSION_BASE = BigInteger.valueOf(2);

    /**
     * Convert storage capacity from one unit to another.
     *
     * @param sourceStorageCapacity the source capacity to be converted
     * @param sourceStorageCapacityUnit An <B>int</B> representing the unit of measure of the source capacity
     * @param destinationStorageCapacityUnit An <B>int</B> representing the unit of measure of the destination capacity
     * @param maximumFractionDigits An <B>int</B> representing the maximum number of digits after a decimal point in the converted result
     *
     * @return the conversion result of type <B>double</B>
     **/
    public static double convertStorageCapacity(double sourceStorageCapacity, int sourceStorageCapacityUnit, int destinationStorageCapacityUnit, int maximumFractionDigits) {

        // BigDecimal keeps the scaling exact up to petabytes before the final rounding. For
        // example 7500000000000 bytes divided by 2^30 to GB with 2 digits gives 6984.92.
        BigDecimal sourceFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[sourceStorageCapacityUnit]));
        BigDecimal destinationFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[destinationStorageCapacityUnit]));
        BigDecimal multiplier = new BigDecimal(sourceStorageCapacity);

        // The quotient is rounded to maximumFractionDigits, half up, before it becomes a double.
        return multiplier.multiply(sourceFactor).divide(destinationFactor, maximumFractionDigits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Convert storage capacity from one unit to another.
     *
     * @param sourceStorageCapacity the source capacity to be converted
     * @param sourceStorageCapacityUnit An <B>int</B> representing the unit of measure of the source capacity
     * @param destinationStorageCapacityUnit An <B>int</B> representing the unit of measure of the destination capacity
     *
     * @return the conversion result of type <B>long</B>
     **/
    public static long convertStorageCapacity(long sourceStorageCapacity, int sourceStorageCapacityUnit, int destinationStorageCapacityUnit) {

        BigInteger multiplier = BigInteger.valueOf(sourceStorageCapacity);
        
        // Integer division truncates toward zero, so 7500000000000 bytes in GB gives 6984, and
        // 1023 bytes in KB gives 0. longValue keeps only the low 64 bits if the product is too
        // large.
        return multiplier.multiply(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[sourceStorageCapacityUnit])).divide(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[destinationStorageCapacityUnit])).longValue();
    }

    
    /**
     * Convert storage capacity from one unit to another.
     *
     * @param sourceStorageCapacity the source capacity to be converted
     * @param sourceStorageCapacityUnit An <B>int</B> representing the unit of measure of the source capacity
     * @param destinationStorageCapacityUnit An <B>int</B> representing the unit of measure of the destination capacity
     * @param maximumFractionDigits An <B>int</B> representing the maximum number of digits after a decimal point in the converted result
     *
     * @return the conversion result of type <B>float</B>
     **/
    public static float convertStorageCapacityDecimal(double sourceStorageCapacity, int sourceStorageCapacityUnit, int destinationStorageCapacityUnit, int maximumFractionDigits) {

        BigDecimal sourceFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[sourceStorageCapacityUnit]));
        BigDecimal destinationFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[destinationStorageCapacityUnit]));
        BigDecimal multiplier = new BigDecimal(sourceStorageCapacity);

        return multiplier.multiply(sourceFactor).divide(destinationFactor, maximumFractionDigits, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Convert storage capacity from one unit to another. Specifying the rounding mode.
     *
     * @param sourceStorageCapacity the source capacity to be converted
     * @param sourceStorageCapacityUnit An <B>int</B> representing the unit of measure of the source capacity
     * @param destinationStorageCapacityUnit An <B>int</B> representing the unit of measure of the destination capacity
     * @param maximumFractionDigits An <B>int</B> representing the maximum number of digits after a decimal point in the converted result
     * @param roundingMode An <B>int</B> representing the BigDecimal rounding mode for the final result after conversion
     *
     * @return the conversion result of type <B>float</B>
     **/
    public static float convertStorageCapacityDecimal(double sourceStorageCapacity, int sourceStorageCapacityUnit, int destinationStorageCapacityUnit, int maximumFractionDigits, int roundingMode) {

        BigDecimal sourceFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[sourceStorageCapacityUnit]));
        BigDecimal destinationFactor = new BigDecimal(STORAGE_CAPACITY_CONVERSION_BASE.pow(STORAGE_CAPACITY_CONVERSION_TABLE[destinationStorageCapacityUnit]));
        BigDecimal multiplier = new BigDecimal(sourceStorageCapacity);

        return multiplier.multiply(sourceFactor).divide(destinationFactor, maximumFractionDigits, roundingMode).floatValue();
    }

    /**
     * Convert the storage capacity to a decimal format string 
     * for display.
     *
     * @param storageCapacity An <B>Object</B> containing the storage capacity to be 
     *                        converted to a decimal format string for display.
     * @param decimalFormat A <B>DecimalFormat</B> used to convert the storage capacity to a decimal 
     *                      format string.
     *
     * @return The storage capacity as a decimal format string.
     **/
    public static String convertStorageCapacityString(Object storageCapacity, DecimalFormat decimalFormat) {
        String capacity;
        // The formatter passed in is changed to always show exactly two fraction digits, and that
        // setting stays on it for later callers.
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        // Values whose string form holds an exponent, such as 1.5E10 from a Double, bypass the
        // formatter and are built from the mantissa and exponent. Only the mantissa and exponent
        // are used, so these values do not get the two fixed fraction digits.
        int indexOfE = storageCapacity.toString().indexOf("E");
        if (indexOfE != -1) {
            int exp = Integer.parseInt(storageCapacity.toString().substring(indexOfE+1));
            BigDecimal size = new BigDecimal(storageCapacity.toString().substring(0, indexOfE));
            if (exp <0) {
                capacity = size.movePointRight(exp).toString();
            } else {
                capacity = size.movePointRight(exp).toString();
            }
        } else {
            // Anything that is not a Number throws ClassCastException here.
            capacity = decimalFormat.format((Number) storageCapacity);
        }
        return capacity;
    }


    /**
     * Returns a String representing the Number object that is
     * passed into it.
     * Given the Number type and Locale type, a NumberFormat
     * object will be created to format the number.
     *
     * @param number the number to be formated in proper form.
     * @param itsLocale the locale used to format the number.
     * @return the formated number in String
     */
    public static String getNumberString(Number number,
                                         Locale itsLocale) {

        try
        {
            NumberFormat nf = NumberFormat.getInstance(itsLocale);

            // If the formatter rejects the argument an empty string is returned instead of
            // throwing.
            return nf.format(number);
        } catch (IllegalArgumentException ex)
        {
            return "";
        }
    }

    /**
     * Returns a String representing the Number object that is
     * passed into it. Given the Number type and Locale type
     * and the number of maximum fraction digits, a NumberFormat
     * object will be created to format the number.
     *
     * @param number the number to be formated in proper form.
     * @param numFractionDigits maximum number of fraction digits
     * @param itsLocale the locale used to format the number.
     * @return the formated number in String
     */
    public static String getNumberString(Number number,
                                         int numFractionDigits,
                                         Locale itsLocale) {

        try
        {
            NumberFormat nf = NumberFormat.getInstance(itsLocale);
            // Only the maximum is set; trailing zeros are still dropped, so 2.50 with two digits
            // shows as 2.5.
            nf.setMaximumFractionDigits(numFractionDigits);

            return nf.format(number);
        } catch (IllegalArgumentException ex)
        {
            return "";
        }
    }

    /**
     * Returns a String that represents of the long date/time of
     * the Date object in proper format for the passed in local.
     *
     * @param time The Date object.
     * @param itsLocale The Locale object, which is used to format the Date object.
     * @return the String for the date/time given the params. 
     */
    public static String getTimeLongString(Date time,
                                           Locale itsLocale) {

        // Times at or before the epoch count as unset and show as an empty string; a null Date
        // throws NullPointerException.
        if (time.getTime() <= 0L)
        {
            return "";
        } else
        {
            try
            {
                DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, itsLocale);

                return dfDefined.format(time);
            } catch (IllegalArgumentException ex)
            {
                return "";
            }
        }
    }

    /**
     * Returns a String that represents of the time of the Date object in
     * proper format for the passed in local.
     *
     * @param time The Date object.
     * @param itsLocale The Locale object, which is used to format the Date object.
     * @return the String for the time given the params. 
     */
    public static String getTimeString(Date time,
                                       Locale itsLocale) {

        if (time.getTime() <= 0L)
        {
            return "";
        } else
        {
            try
            {
                DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, itsLocale);

                return dfDefined.format(time);
            } catch (IllegalArgumentException ex)
            {
                return "";
            }
        }
    }

    /**
     * Get the Number object that the number String represents.
     * Based on the numstring String, create the NumberFormat
     * object and get the parse the string for the Number
     * instance.
     *
     * @param numstring the string that represents the number. 
     * @param itsLocale the local specific format.
     * @return the Number object for the specified string
     */
    public static Number getNumber(String numstring, Locale itsLocale) throws ParseException {

        NumberFormat nf = NumberFormat.getInstance(itsLocale);

        // Parsing stops at the first character that cannot be part of a number, so "12abc" returns
        // 12; ParseException comes only when no number is found at the start.
        return nf.parse(numstring);

    }
    
    /**
     * Returns a new java.swing.JLabel object that represents
     * the object with the state given. The label contains an
     * icon and label text that corresponds to the state given.
     *
     * @param entity the GUIEntity object whose state the label
     * will indicate.
     * @return JLabel the label that represents the object state.
     */
    public static JLabel getEntityStateLabel(GUIEntity entity) {

        String labelText = "";
        javax.swing.ImageIcon labelIcon = null;

        // An entity that cannot be detected shows as unreachable whatever its state value.
        if (!entity.isDetectable())
        {
            labelText = GuiUtil.getString("DISK_COMMON_STATE_UNREACHABLE");
            labelIcon = IconFactory.getStateUreachableIcon();
        } else
        {

            switch (entity.getState())
            {
                // unknown
                case -1:
                    labelText = GuiUtil.getString("DISK_COMMON_UNKNOWN");
                    labelIcon = IconFactory.getStateUnknownIcon();
                    break;

                // normal
                case 0:
                    labelText = GuiUtil.getString("DISK_COMMON_STATE_NORMAL");
                    labelIcon = IconFactory.getStateUpIcon();
                    break;

                // warning
                case 1:
                    labelText = GuiUtil.getString("DISK_COMMON_STATE_WARNING");
                    labelIcon = IconFactory.getStateWarningIcon();
                    break;

                // critical
                case 2:
                    labelText = GuiUtil.getString("DISK_COMMON_STATE_CRITICAL");
                    labelIcon = IconFactory.getStateFailedIcon();
                    break;

                // Any state outside -1 to 2 throws instead of producing a label.
                default:
                    throw new RuntimeException("Unknown state: "+ entity
                                               .getState());

            }
        }
        // Setting the description gives the icon the same accessible text as the label.
        if (labelIcon != null)
        {
            labelIcon.setDescription(labelText);
        }
        return new JLabel(labelText, labelIcon, javax.swing.SwingConstants.LEADING);
    }

    /**
     * Sort the entities in the Vector orig by name,
     * and return them in a new Vector.
     *
     * @param orig the Vector that is to be sorted by names.
     * @return the sorted Vector.
     */
    public static Vector sort(Vector orig) {

        // Sorts by name, then maps each name back to an entity. Each entity is matched only once,
        // so entities that share a name all appear in the result. A null name throws during the sort.
        Vector nameVector = new Vector();
        Vector sorted = new Vector();
        int index = -1;

        for (int i = 0; i < orig.size(); i++)
        {
            nameVector.add(((GUIEntity)orig.get(i)).getName());
        }
        Collections.sort(nameVector);
        Vector remaining = new Vector(orig);
        for (int i = 0; i < nameVector.size(); i++)
        {
            index = findName(remaining, nameVector.get(i).toString());
            if (index != -1) 
                sorted.insertElementAt(remaining.remove(index), i);
        }

        return sorted;
    }

    /**
     * Returns the integer index of the GUIEntity object in the
     * Vector the searchVector with specific name given.<p>
     * If the name can't be find, return -1.
     *
     * @param searchVector the serchVector contains list of GUIEntity(s)
     * @param name the name is used to find the GUIEntity by name.
     * @return the index of the GUIEntity, or -1 if the GUIEntity
     * is not found.
     */
    public static int findName(Vector searchVector, String name) {

        int index = -1;

        for (int i = 0; i < searchVector.size(); i++)
        {
            if (name.equals(((GUIEntity)searchVector.get(i)).getName()))
            {
                return i;
            }
        }

        return index;
    }

    /**
     * Calculates and returns a raid level.<p>
     * Examples:<p>
     * <ul>
     * <li>For Raid 0: pass dataRedundancy=1 and packageRedundancy=0</li>
     * <li>For Raid 5: pass dataRedundancy=1 and packageRedundancy=1</li>
     * <li>For Raid 6: pass dataRedundancy=1 and packageRedundancy=2</li>
     * <li>For Raid 10: pass dataRedundancy=2 and packageRedundancy=1</li>
     * <li>For Raid 15: pass dataRedundancy=2 and packageRedundancy=2</li>
     * </ul>
     *
     * @param dataRedundancy The data redundancy value.
     * @param packageRedundancy The package redundancy value.
     * @return the RAID level. Returns -1 if an invalid parameter is
     * supplied.
     */
    public static int getRaidLevel(int dataRedundancy, int packageRedundancy) {

        int raidLevel = -1;

        // Only the five pairings below map to a level; any other pair returns -1.
        if (packageRedundancy == 0 && dataRedundancy == 1)
        {
            raidLevel = 0;
        } 
        else if (packageRedundancy == 1 && dataRedundancy == 2)
        {
            raidLevel = 10;
        } 
        else if (packageRedundancy == 1 && dataRedundancy == 1)
        {
            raidLevel = 5;
        } 
        else if (packageRedundancy == 2 && dataRedundancy == 1)
        {
            raidLevel = 6;
        }
        else if (packageRedundancy == 2 && dataRedundancy == 2)
        {
            raidLevel = 15;
        }

        return raidLevel;
    }
    
    /**
     * Utility method to translate an object into something displayable.  If the 
     * passed in object is null or empty, this method returns an empty string.
     * 
     * @param obj The object to be translated
     * @return String returned for display
     */
    public static String getDisplayText(Object obj) {
        
        // Empty strings and null both become an empty string; any other object shows its toString
        // value.
        if (obj == null || obj.equals(""))
            return "";
        else
            return String.valueOf(obj);
    }
    
    /**
     * Utility method to translate an object into a non-null value
     * that a model can process.  If the passed in object is null,
     * this method returns zero in Short.
     * 
     * @param value The object to be translated
     * @return the object, or zero if it was null
     */
    public static Object getNumberValue(Object value) {
        
        // A null value is replaced by a Short zero; non-null values are returned unchanged,
        // whatever their type.
        if (value == null)
            return new Short((short)0);
        else
            return value;
    }
    /**
     * Utility method to translate an object into a non-null value
     * that a model can process.  If the passed in object is null,
     * this method returns zero in Integer.
     * 
     * @param value The object to be translated
     * @return the object, or zero if it was null
     */
    public static Object getNumberValueInteger(Object value) {
        
        if (value == null)
            return new Integer(0);
        else
            return value;
    }
    
    /**
     * Utility method to translate an object into a non-null value
     * that a model can process.  If the passed in object is null,
     * this method returns an empty string.
     * 
     * @param value The object to be translated
     * @return the object, or an empty string if it was null
     */
    public static Object getStringValue(Object value) {
        
        if (value == null)
            return new String();
        else
            return value;
    }
    
    /**
     * Prints the double and long conversions of the same 7500000000000 bytes in GB to compare
     * rounding with truncation.
     */
    public static void main(String[] args) {
    
        System.out.println("Result (double)= "+convertStorageCapacity(7500000000000.0d, STORAGE_CAPACITY_UNIT_BYTE, STORAGE_CAPACITY_UNIT_GB, 2)+" "+"GB");
        System.out.println("Result (long) = "+convertStorageCapacity(7500000000000L, STORAGE_CAPACITY_UNIT_BYTE, STORAGE_CAPACITY_UNIT_GB)+" "+"GB");
    }
}
