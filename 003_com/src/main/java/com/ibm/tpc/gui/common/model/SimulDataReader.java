/*
 * Loads pipe-delimited simulation rows from a classpath resource and turns each row into an
 * instance of a given class by reflection. The constructor takes the first data line as column
 * headers and every later line as a list of trimmed strings, and it drops rows whose column count
 * differs from the header. getObjects then matches each header to a field by name, searching
 * superclasses too, sets public fields directly and other fields through setters, and collects the
 * objects into a HashMap keyed by one column, with up to two optional column filters. The static
 * reflection and print helpers also work on their own, and main runs the reader over a fixed list
 * of resources and prints what it builds.
 */
package com.ibm.tpc.gui.common.model;

import com.ibm.tpc.gui.disk.common.model.GUIFabric;
import com.ibm.tpc.gui.disk.common.model.GUIHost;
import com.ibm.tpc.gui.disk.common.model.GUIIOGroup;
import com.ibm.tpc.gui.disk.common.model.GUIMDisk;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIPortAssignment;
import com.ibm.tpc.gui.disk.common.model.GUIStoragePool;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.ibm.tpc.gui.disk.common.model.GUIZone;
import com.ibm.tpc.gui.disk.common.model.GUIZoneMember;
import com.ibm.tpc.gui.disk.common.model.GUIZoneSet;
import com.ibm.tpc.gui.tape.common.model.GUICartridge;
import com.ibm.tpc.gui.tape.common.model.GUIDrive;
import com.ibm.tpc.gui.tape.common.model.GUIFrame;
import com.ibm.tpc.gui.tape.common.model.GUIIOPort;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.GUIMediaChanger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the parsed headers and rows between construction and getObjects; if the constructor fails,
 * both stay null and getObjects reports the resulting exception and returns null.
 */
public class SimulDataReader
{
    /**
     * Reads the resource through the system class loader; if it is not found, the null stream
     * makes the InputStreamReader constructor throw, and the catch at the end only prints it.
     */
    public SimulDataReader(String dataFile)
    {
        try
        {
            BufferedReader in = new BufferedReader(
                new InputStreamReader(ClassLoader.getSystemResourceAsStream(dataFile)));
                
            // Counts only data lines, because blank and comment lines are skipped before the
            // increment, so the number in the invalid-line message is not the file line number.
            int lineNum    = 0;
            int numOfAttrs = 0;

            for (String line; (line = in.readLine()) != null; )
            {
                if (line.trim().length() == 0) continue;
                // Blank lines are detected after trimming, but the comment marker must be the very
                // first character, so an indented '#' line is parsed as data.
                if (line.charAt(0) == '#') continue; // '#' as the first char is comment
        
                if (++lineNum == 1)
                {
                    // the first data line holds the field names
                    try
                    {
                        // StringTokenizer merges consecutive delimiters and ignores leading and
                        // trailing ones, so "a||b" yields 2 tokens, not 3; an empty column cannot
                        // be written, which is why "-" marks a missing value.
                        StringTokenizer headerParser = new StringTokenizer(line, DELIMINATOR);
                        // Fixes the row width that every later line must match exactly.
                        numOfAttrs = headerParser.countTokens();
                        data       = new ArrayList(); 
                        headers    = new Vector(numOfAttrs);
                
                        while (headerParser.hasMoreElements())
                            headers.add(((String)headerParser.nextElement()).trim());
                    }
                    catch (NoSuchElementException ex)
                    {
                        System.err.println(ex);
                        ex.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        StringTokenizer attrParser = new StringTokenizer(line, DELIMINATOR);
                        // Example: with 5 header names, a row "1|x||y|z" gives only 4 tokens
                        // because the empty column collapses, so it is reported and dropped.
                        if (numOfAttrs != attrParser.countTokens()) // meaning not valid line
                        {
                            System.err.println(
                                "\nInvalid line (+" + lineNum + "): " + line + "\n");
                            continue; // ignore the invalid line
                        }
                
                        // Values are stored verbatim, "-" included; getObjects turns "-" into an
                        // unset field.
                        ArrayList attrs = new ArrayList(numOfAttrs);
                        int index = 0;
                    
                        while (attrParser.hasMoreElements())
                        {
                            String attr = ((String)attrParser.nextElement()).trim();
                            attrs.add(attr); // even if attr == "-"
                        
                            index++;
                        }
    
                        data.add(attrs);
                    }
                    catch (NoSuchElementException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
    
            in.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Get the specified (private/protected) field, searching the superclasses too.
    public static Field getField(Class objectClass, String fieldName)
    {
        // Walks from the given class up the superclass chain; getDeclaredField sees fields of any
        // access level, throws rather than returns null when the name is absent, and the field
        // name must match the header exactly, case included.
        Field field;
        
        while (objectClass != null)
        {
            try
            {
                if ( (field = objectClass.getDeclaredField(fieldName)) != null)
                    return field;
            }
            catch (NoSuchFieldException nsfex)
            {
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
    
            objectClass = objectClass.getSuperclass();
        }

        return null;
    }    

    // Set a field value parsed from its string form.
    public static void setField(Object object, Field field, String value)
    {
        try
        {
            // Only byte, short, int, long, double, boolean and String fields are handled; a field
            // of any other type is left untouched without a message. A parse failure such as "abc"
            // for an int is printed, and the field keeps its default. Boolean.parseBoolean yields
            // false for anything other than "true" in any case.
            if (field.getType() == byte.class)
                field.setByte(object, Byte.parseByte(value));
            else
            if (field.getType() == short.class)
                field.setShort(object, Short.parseShort(value));
            else
            if (field.getType() == int.class)
                field.setInt(object, Integer.parseInt(value));
            else
            if (field.getType() == long.class)
                field.setLong(object, Long.parseLong(value));
            else
            if (field.getType() == double.class)
                field.setDouble(object, Double.parseDouble(value));
            else
            if (field.getType() == boolean.class)
                field.setBoolean(object, Boolean.parseBoolean(value));
            else
            if (field.getType() == String.class)
                field.set(object, value);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }    
    }

    // Get the setXXX() method of the specified field.
    public static Method getSetter(Class objectClass, Field field)
    {
        Method method;
        String fieldName = field.getName();
        String methodName;
        
        // For a boolean field named isXXX, the setter is named setXXX()
        // rather than setIsXXX().
        //
        if ( (field.getType() == boolean.class) && 
             (fieldName.startsWith("is")) && 
             (Character.isUpperCase(fieldName.charAt(2))) )
            fieldName = fieldName.substring(2);

        char leadingChar = fieldName.charAt(0);
        // Example: "capacity" gives "setCapacity"; the lookup below requires the parameter type to
        // equal the field type exactly, so an int field needs setCapacity(int), not
        // setCapacity(Integer).
        methodName = "set" + Character.toUpperCase(leadingChar) + fieldName.substring(1);
        Class paramType = field.getType();

        while (objectClass != null)
        {
            try
            {
                if ( (method = objectClass.getDeclaredMethod(
                    methodName, new Class[] {paramType})) != null)
                    return method;
            }
            catch (NoSuchMethodException nsfex)
            {                
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        
            objectClass = objectClass.getSuperclass();
        }

        return null;
    }        

    // Get the getXXX() method of the specified field.
    public static Method getGetter(Class objectClass, Field field)
    {
        Method method;
        String fieldName = field.getName();
        String methodName = null;
        
        // For a boolean field named isXXX, the getter is isXXX() itself
        // rather than isIsXXX().
        //
        if ( (field.getType() == boolean.class) && (fieldName.startsWith("is")) )
        {
            if (Character.isUpperCase(fieldName.charAt(2)))
            {
                methodName = fieldName;
            }
        }

        if (methodName == null)
        {
            char leadingChar = fieldName.charAt(0);
            if (field.getType() == boolean.class)
                methodName =   "is" + Character.toUpperCase(leadingChar) + fieldName.substring(1);
            else
                methodName =  "get" + Character.toUpperCase(leadingChar) + fieldName.substring(1);
        }

        while (objectClass != null)
        {
            try
            {
                // Only a method with no parameters matches; the search climbs the superclasses
                // like getField does.
                if ( (method = objectClass.getDeclaredMethod(methodName, new Class[0])) != null)
                    return method;
            }
            catch (NoSuchMethodException nsfex)
            {                
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        
            objectClass = objectClass.getSuperclass();
        }

        return null;
    }
        
    // Invoke a setter method of the specified field.
    public static Object invokeSetter(Object object, Method setter, Field field, String value)
    {
        // Numeric and boolean text is boxed into the matching wrapper, which Method.invoke unboxes
        // for a primitive parameter; String fields pass the text unchanged.
        Object fieldValue = value;
        
        try
        {
            if (field.getType() == byte.class)
                fieldValue = Byte.valueOf(value);
            else
            if (field.getType() == short.class)
                fieldValue = Short.valueOf(value);
            else
            if (field.getType() == int.class)
                fieldValue = Integer.valueOf(value);
            else
            if (field.getType() == long.class)
                fieldValue = Long.valueOf(value);
            else
            if (field.getType() == double.class)
                fieldValue = Double.valueOf(value);
            else
            if (field.getType() == boolean.class)
                fieldValue = Boolean.valueOf(value);
        
            // Returns whatever the setter returns, which is null for a void setter, so null does
            // not by itself signal failure.
            return setter.invoke(object, new Object[] {fieldValue});
        }
        catch (Exception ex)
        {
            // Any failure, such as a setter not accessible from this class, an unparsable number
            // or a type not converted above, is reported here and yields null.
            System.err.println("Cannot invoke " + setter.getName());
            ex.printStackTrace();
        }    

        return null;
    }
    
    // Invoke a getter method.
    public static Object invokeGetter(Object object, Method getter)
    {
        try
        {
            // Returns the getter's value, or null if the call fails, so a null result cannot tell
            // a null value from a failed call.
            return getter.invoke(object, new Object[0]);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }    

        return null;
    }
    
    // Print the data in form of <field> = <value> for a particular object.
    public static void print(Object object)
    {
        Field[] fields;

        // Prints the fields of each class in the chain, starting with the object's own class and
        // ending with the root.
        Class objectClass = object.getClass();
        System.out.println("\n**************** class : " + objectClass.getName());

        while (objectClass != null)
        {            
            fields = objectClass.getDeclaredFields();

            try
            {
                for (int i = 0; i < fields.length; i++)
                {
                    Field field    = fields[i];
                    // "-" is printed for a non-public field with no matching getter, so it differs
                    // from a null value, which is not printed at all.
                    Object fieldValue = "-";
    
                    int fieldModifiers = field.getModifiers();
    
                    if (Modifier.isPublic(fieldModifiers))
                    {
                        fieldValue = field.get(object);
                    }
                    else
                    {                    
                        // The getter is searched from the declaring class upward, so a getter
                        // declared only in a subclass is not found here.
                        Method getter = getGetter(objectClass, field);
                        if (getter != null)
                            fieldValue = invokeGetter(object, getter);
                    }
    
                    // Static fields are read but never printed, and null values are skipped.
                    if (!Modifier.isStatic(fieldModifiers))
                    if (fieldValue != null)
                       System.out.println("      " + field.getName() + " = " + fieldValue);                                                           
                }
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }

            // continue with the fields declared in the superclass
            objectClass = objectClass.getSuperclass();
        }
    }
    
    /**
     * Builds objects keyed by the hashKey column with no filtering.
     */
    public HashMap getObjects(Class objectClass, String hashKey)
    {
        return getObjects(objectClass, hashKey, null, null);
    }
    
    /**
     * Builds objects that must match one column value; a null filterName or filterValue means no
     * constraint.
     */
    public HashMap getObjects(
        Class objectClass, String hashKey, 
        String filterName, String filterValue)
    {
        return getObjects(
            objectClass, hashKey, filterName, filterValue, null, null);
    }
    
    public HashMap getObjects(Class objectClass, String hashKey, 
        String filter1Name, String filter1Value, 
        String filter2Name, String filter2Value)
    {
        try
        {
            // If no header matches hashKey, the first column silently becomes the key.
            int keyIndex     = 0;
            int filter1Index = -1;
            int filter2Index = -1;
            
            Vector fields  = new Vector(headers.size());
            Vector setters = new Vector(headers.size());
            
            for (int i = 0; i < headers.size(); i++)
            {    
                String header = (String) headers.get(i);
                // Header matching here ignores case, but getField below needs the exact field
                // name; if two headers match, the later one wins.
                if (header.equalsIgnoreCase(hashKey))    keyIndex     = i;                                
                if (filter1Name != null &&
                    header.equalsIgnoreCase(filter1Name)) filter1Index = i;
                if (filter2Name != null && 
                    header.equalsIgnoreCase(filter2Name)) filter2Index = i;
                    
                // Every header must name a field of the class or a superclass, or the whole call
                // returns null.
                Field field= getField(objectClass, header);
                if (field == null)
                {
                    System.err.println("Invalid field: " + header);
                    return null;
                }
                
                fields.add(field);
                
                Method setter = getSetter(objectClass, field);
                // A missing setter is fatal only for a non-public field; the message prints in
                // both cases.
                if (setter == null)
                {
                    System.err.println("Invalid setter for field: " + header);
                    // a public field can still be set directly
                    int fieldModifiers = field.getModifiers();
                    if (!Modifier.isPublic(fieldModifiers)) // non-public attr
                        return null;
                }
                // A null is still added for a public field without a setter so that setters stays
                // index-aligned with fields and with each row's columns.
                setters.add(setter);
            }
            
            // A filter name that matches no header makes the whole call return null.
            if (filter1Name != null && filter1Index == -1)
            {
                System.err.println("Invalid filter: " + filter1Name);
                return null;
            }

            if (filter2Name != null && filter2Index == -1)
            {
                System.err.println("Invalid filter: " + filter2Name);
                return null;
            }
            
            HashMap objects = new HashMap();

            for (int i = 0; i < data.size(); i++)
            {
                ArrayList attrs = (ArrayList) data.get(i);
                
                // Needs a no-argument constructor that can be called from here; if it fails, the
                // exception ends the whole call and null is returned.
                Object object = objectClass.newInstance();
                String key = null;
                String filter1 = null;
                String filter2 = null;

                for (int j = 0; j < attrs.size(); j++)
                {
                    Field field  = (Field) fields.get(j);
                    String value = (String)attrs.get(j);

                    // A "-" leaves the field at its default and also leaves key or filter null, so
                    // a row with "-" in the key column is rejected below, and "-" in a filter
                    // column fails any filter with a value.
                    if (value.equals("-")) continue; // "-" stands for null
                    
                    // Key and filter values are the raw strings from the row, before any type
                    // conversion.
                    if (j == keyIndex)     key     = value;
                    if (j == filter1Index) filter1 = value;
                    if (j == filter2Index) filter2 = value;
                    
                    int fieldModifiers = field.getModifiers();
                    
                    if (Modifier.isPublic(fieldModifiers))
                    {
                        setField(object, field, value);
                    }
                    else                                            
                    {                            
                        Method setter = (Method)setters.get(j);
                        invokeSetter(object, setter, field, value);
                    }
                }
                
                if (key == null)
                {
                    // i is the zero-based index into data, counting only rows that passed the
                    // width check, not a file line.
                    System.err.println("Invalid key for line # " + i);
                }                    
                else
                if ( (filter1Value != null && 
                      (filter1 == null || !filter1.equals(filter1Value))) ||
                     (filter2Value != null &&
                      (filter2 == null || !filter2.equals(filter2Value))))
                /* Filter not matched */;                    
                else
                   objects.put(key, object);
            }
            
            return objects;
        }    
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return null;
    }

    /**
     * A null map prints nothing; objects print in HashMap iteration order, which is not the file
     * order.
     */
    public static void print(HashMap hashMap)
    {
        if (hashMap != null)
        {
            Iterator iter = hashMap.values().iterator();

            while (iter.hasNext())
                print(iter.next());
        }
    }
    
    /**
     * Prints a heading and then one key per line; a null array prints nothing.
     */
    public static void print(String keyName, String[] keys)
    {            
        if (keys != null)
        {
            System.out.println("\n**************** " + keyName + ":");
            for (int i = 0; i < keys.length; i++)
                System.out.println(keys[i]);
        }
    }
        
    public static void main(String[] args)
    {
        // dataFiles, objectClasses and hashKeys are parallel arrays: entry i of each describes one
        // run, so they must stay in the same order.
        String[] dataFiles = new String[] {
            "com/ibm/tpc/gui/disk/common/simul/storage_subsystems.dat",
            "com/ibm/tpc/gui/disk/common/simul/storage_pools.dat",
            "com/ibm/tpc/gui/disk/common/simul/storage_volumes.dat",
            "com/ibm/tpc/gui/disk/common/simul/svc_io_groups.dat",
            "com/ibm/tpc/gui/disk/common/simul/svc_mdisk_groups.dat",
            "com/ibm/tpc/gui/disk/common/simul/svc_mdisks.dat",
            "com/ibm/tpc/gui/disk/common/simul/svc_vdisks.dat",
            "com/ibm/tpc/gui/disk/common/simul/fabrics.dat",
            "com/ibm/tpc/gui/disk/common/simul/zonesets.dat",
            "com/ibm/tpc/gui/disk/common/simul/zones.dat",
            "com/ibm/tpc/gui/disk/common/simul/hosts.dat",
            "com/ibm/tpc/gui/disk/common/simul/host_ports.dat",
            "com/ibm/tpc/gui/disk/common/simul/storage_subsystem_ports.dat",
            "com/ibm/tpc/gui/disk/common/simul/zone_members.dat",
            "com/ibm/tpc/gui/disk/common/simul/port_assignments.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_libraries.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_drives.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_mediaChangers.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_io_ports.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_frames.dat",
            "com/ibm/tpc/gui/tape/common/simul/tape_cartridges.dat"
        };

        // GUIPort appears twice because both the host port file and the storage subsystem port
        // file hold port rows.
        Class[] objectClasses = new Class[] {
            GUIStorageSubsystem.class,
            GUIStoragePool.class,
            GUIVolume.class,
            GUIIOGroup.class,
            GUIMDiskGroup.class,
            GUIMDisk.class,
            GUIVDisk.class,            
            GUIFabric.class,
            GUIZoneSet.class,
            GUIZone.class,
            GUIHost.class,
            GUIPort.class,
            GUIPort.class,                        
            GUIZoneMember.class,
            GUIPortAssignment.class,
            GUILibrary.class,
            GUIDrive.class,
            GUIMediaChanger.class,
            GUIIOPort.class,
            GUIFrame.class,
            GUICartridge.class
        };

        String[] hashKeys = new String[] {
            "id",
            "id",
            "id",
            "id",
            "id",
            "id",
            "id",            
            "id",
            "id",
            "id",
            "id",
            "id",
            "id",            
            "id",
            "id",            
            "id",
            "id",
            "id",
            "id",
            "id",
            "id"
        };

        // The loop is bounded by dataFiles.length, so objectClasses and hashKeys need at least as
        // many entries; each has 21.
        int numOfSamples = dataFiles.length;
        for (int i = 0; i < numOfSamples; i++)  
        {
            // A fresh reader per file, because headers and data belong to one resource.
            SimulDataReader sdReader = new SimulDataReader(dataFiles[i]);            
            HashMap objects = sdReader.getObjects(objectClasses[i], hashKeys[i]);
            print(objects);
        }

        System.out.println("\n<<<<< END >>>>>");
    }
    
    /**
     * StringTokenizer treats every character of this string as a delimiter; here there is only the
     * pipe.
     */
    private static final String DELIMINATOR = "|";
    
    /**
     * Trimmed column names from the first data line, in column order.
     */
    private Vector   headers = null;
    /**
     * One ArrayList of String per valid row, each with exactly headers.size() entries in header
     * order.
     */
    private ArrayList data    = null;
}
