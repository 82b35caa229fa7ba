/*
 * Turns the text output of cluster command-line tools into Field name/value pairs, either as one
 * list per row or grouped in maps keyed by device, NSD, pool or file system name. Most parsers
 * split the output on newlines, read column names from a header line and pair them with each data
 * row's values by position. The other parsers scan for marker text or for space-separated columns
 * instead. Every method is static and shares no state, and column names and the delimiter come
 * from ELASTICCommandConstants. The generic parsers catch any exception, print it and return what
 * they had built up to that point.
 */
package com.ibm.tpc.ep.elastic.common;

import com.ibm.tpc.ep.base.EPCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ELASTICCLIOutputParser extends EPCLIOutputParser
{

    /**
     * Colon-delimited form of parseFieldsToListGenericDelimiterBased. The header is the second
     * line, or the third when the second is an informational line.
     */
    public static List<List<Field>> parseFieldsToList(String output)
    {
        List<List<Field>> fields = null;
        try
        {
            fields = ELASTICCLIOutputParser.parseFieldsToListGenericDelimiterBased(output, ":");
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return (fields);
    }

    /**
     * Parses the input stream and converts it to identified list of fields.
     */
    public static List<List<Field>> parseFieldsToListGenericDelimiterBased(String output, String delimiter)
    {
        List<List<Field>> fields = null;
        try
        {
            // The list is created first inside the try, so a later exception still returns the
            // rows already parsed rather than null.
            fields = new ArrayList<List<Field>>();

            String[] parts = output.split("\n");
            // The first line is always skipped and the header is read from fromIndex - 1. For
            // example, "title\nname:size\nfs1:10" gives one row, [name=fs1, size=10].
            int fromIndex = 2;

            /*
             * An extra informational line before the header moves the header and data down by one.
             */
            if (parts.length >= 2 && (parts[1].startsWith("[") || parts[1].contains("Collecting fileset usage information")))
            {
                fromIndex = 3;
            }
            // There must be at least one line after the header, or the result is an empty list.
            if (parts.length >= (fromIndex + 1))
            {
                // String.split treats the delimiter as a regular expression and drops trailing
                // empty strings, so "a:b::" gives only two values.
                String[] headerParts = parts[fromIndex - 1].split(delimiter);
                for (int idx = fromIndex; idx < parts.length; idx++)
                {
                    if (parts[idx].contains("EFSSG1000I"))
                        continue;
                    String[] bodyParts = parts[idx].split(delimiter);
                    List<Field> fieldList = new ArrayList<Field>();
                    // Names are matched to values by position; values beyond the last header
                    // name are ignored.
                    for (int idx2 = 0; idx2 < bodyParts.length && idx2 < headerParts.length; idx2++)
                    {
                        Field aField = new Field();
                        aField.setName(headerParts[idx2]);
                        aField.setValue(bodyParts[idx2]);
                        fieldList.add(aField);
                    }
                    int fieldListSize = fieldList.size();
                    // A row is dropped only when it has no values. A blank line still gives one
                    // field with an empty value, because splitting an empty string yields one
                    // empty element.
                    if (fieldListSize > 0)
                        fields.add(fieldList);
                }
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return (fields);
    }

    /**
     * Finds the columns whose header matches nameIdentifier and valueIdentifier, ignoring case,
     * and turns each data row into one Field. That Field takes its name and value from those two
     * columns. The header is the first line, or the second when the second starts with "[".
     */
    public static List<Field> parseNameValueGenericDelimiterBased(String output, String delimiter, String nameIdentifier, String valueIdentifier)
    {
        ArrayList<Field> fields = null;
        try
        {
            fields = new ArrayList<Field>();

            String[] parts = output.split("\n");
            int fromIndex = 1;

            /*
             * An extra informational line before the header moves the header and data down by one.
             */
            if (parts.length >= 2 && parts[1].startsWith("["))
            {
                fromIndex = 2;
            }
            if (parts.length >= fromIndex)
            {
                String[] headerParts = parts[fromIndex - 1].split(delimiter);
                int nameIndex = 0;
                int valueIndex = 0;
                boolean foundNameIndex = false;
                boolean foundValueIndex = false;
                // For each identifier the first matching column wins, and the scan stops once both
                // are found. If both identifiers name the same column, the name and value are the
                // same text.
                for (int i = 0; i < headerParts.length; i++)
                {
                    String headerColumn = headerParts[i];
                    if (!foundNameIndex && headerColumn.equalsIgnoreCase(nameIdentifier))
                    {
                        nameIndex = i;
                        foundNameIndex = true;
                    }
                    if (!foundValueIndex && headerColumn.equalsIgnoreCase(valueIdentifier))
                    {
                        valueIndex = i;
                        foundValueIndex = true;
                    }
                    if (foundValueIndex && foundNameIndex)
                        break;
                }
                // If either column is missing from the header, no rows are read and an empty list
                // is returned.
                if (foundValueIndex && foundNameIndex)
                {
                    for (int idx = fromIndex; idx < parts.length; idx++)
                    {
                        if (parts[idx].contains("EFSSG1000I"))
                            continue;
                        String[] bodyParts = parts[idx].split(delimiter);
                        Field aField = new Field();
                        // A row too short for either index throws ArrayIndexOutOfBoundsException.
                        // The catch below then returns only the rows before it.
                        aField.setName(bodyParts[nameIndex]);
                        aField.setValue(bodyParts[valueIndex]);
                        fields.add(aField);
                    }
                }

            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return (fields);
    }

    /**
     * Takes the list device command output and command arguments then returns the requested
     * device.
     */
    public static String parseDeviceForNSD(String argNSD, String output)
    {
        // A null server name lets a line from any server match.
        return parseDevicesForNSD(argNSD, output, null);
    }

    /**
     * Returns the first token starting with "/" on the first line after the header that contains
     * argNSD, and also serverName when that is non-null. For example, "nsd1 0A0B /dev/sdb node1"
     * gives "/dev/sdb". Matching is by substring, so "nsd1" also matches a line for "nsd10".
     * Returns null when nothing matches.
     */
    public static String parseDevicesForNSD(String argNSD, String output, String serverName)
    {
        String result = null;

        String[] parts = output.split("\n");

        for (int i = 1; i < parts.length; i++)
        {
            if (parts[i].contains(argNSD) && (serverName == null || parts[i].contains(serverName)))
            {
                // Runs of spaces produce empty tokens, but they never start with "/" and so are
                // passed over.
                String[] cols = parts[i].split(" ");
                for (int j = 0; j < (cols.length); j++)
                {
                    if (cols[j].startsWith("/"))
                    {
                        result = cols[j];
                        return (result);
                    }
                }
            }
        }
        return (result);
    }

    /**
     * Takes the list fs_detail command output as input and returns the fs names with list of
     * details.
     */
    public static Map<String, List<Field>> parseMMLSFSDetailCommand(String argOutput)
    {
        // Rows are read from the third line on, with column positions taken from the second line.
        Map<String, List<Field>> result = new HashMap<String, List<Field>>();
        String[] parts = argOutput.split("\n");
        /*
         * Identify the field indexes from the header line.
         */
        String headerLine = parts[1];
        String[] headers = headerLine.split(ELASTICCommandConstants.DELIMITER);
        // Each index stays -1 if its exact, case-sensitive header name is absent. Indexing a
        // matching row with -1 then throws.
        int deviceNameIndex = -1;
        int fieldNameIndex = -1;
        int dataIndex = -1;

        for (int i = 0; i < headers.length; i++)
        {
            if(headers[i].equals(ELASTICCommandConstants.FIELD_DEVICE_NAME))
            {
                deviceNameIndex = i;
            }else if(headers[i].equals(ELASTICCommandConstants.FIELD_FIELD_NAME))
            {
                fieldNameIndex = i;
            }else if(headers[i].equals(ELASTICCommandConstants.FIELD_DATA))
            {
                dataIndex = i;
            }
        }
        /*
         * Iterate over the list and add the parsed output to the map.
         */
        for (int i = 2; i < parts.length; i++)
        {
            String[] line = parts[i].split(ELASTICCommandConstants.DELIMITER);
            // Only rows whose first column starts with "mmlsfs" are read. All others are ignored.
            if (line[0] != null && !line[0].isEmpty() && line[0].startsWith("mmlsfs"))
            {
                /*
                 * mmlsfs has a custom output format and and is not suitable for common parser
                 */
                String deviceName = line[deviceNameIndex];
                String fieldName = line[fieldNameIndex];

                String data = "";
                // When the value is empty the data column can be missing, because split drops
                // trailing empty strings. The value then stays "".
                if (line.length > dataIndex)
                    data = line[dataIndex];

                // A defaultMountPoint value holding "%" is URL-decoded as UTF-8, so "/gpfs%3Afs1"
                // becomes "/gpfs:fs1". URLDecoder also turns "+" into a space. A malformed escape
                // throws IllegalArgumentException, which is not caught here.
                if (fieldName.equalsIgnoreCase("defaultMountPoint"))
                {
                    if (data != null && data.contains("%"))
                    {
                        String decoded = null;
                        try {
                            decoded = URLDecoder.decode(data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // Ignore
                        }
                        data = (decoded != null) ? decoded : data;
                    }
                }

                // The first row for a device seeds its list with a deviceName field. Each list
                // therefore starts with the device name, followed by its fields in row order.
                if (result.containsKey(deviceName))
                {
                    List<Field> list = result.get(deviceName);
                    list.add(new Field().setName(fieldName).setValue(data));
                } else
                {
                    List<Field> list = new ArrayList<Field>();
                    list.add(new Field().setName("deviceName").setValue(deviceName));
                    list.add(new Field().setName(fieldName).setValue(data));
                    result.put(deviceName, list);
                }
            }
        }
        return (result);
    }

    /**
     * A line "File system attributes for X:" starts a section keyed by X with every colon removed.
     * Each later line containing "-d" adds a "disk" field to that section. A "-d" line before any
     * section header finds no list and throws NullPointerException.
     */
    public static Map<String, List<Field>> parseMMLSFSCommand(String argOutput)
    {
        Map<String, List<Field>> result = new HashMap<String, List<Field>>();
        String[] parts = argOutput.split("\n");
        String filesystem = null;
        for (int i = 0; i < parts.length; i++)
        {
            String disk = null;
            if (parts[i].contains("File system attributes for "))
            {
                String[] temp = parts[i].split("File system attributes for ");
                int index = temp[1].lastIndexOf(":");
                filesystem = temp[1].replaceAll(":", "");
                if (!result.containsKey(filesystem))
                {
                    List<Field> list = new ArrayList<Field>();
                    result.put(filesystem, list);
                }
                continue;
            }
            if (parts[i].contains("-d") && i > 0)
            {
                String[] temp = parts[i].split("-d");
                // The disk text lies between "-d" and "Disks". For example, " -d  nsd1;nsd2  Disks
                // in file system" gives "nsd1;nsd2".
                String[] temp2 = temp[1].split("Disks");
                Field field = new Field();
                field.setName("disk").setValue(temp2[0].trim());
                List<Field> list = result.get(filesystem);
                list.add(field);
            }
        }
        return (result);
    }

    /**
     * Lines containing "HEADER" give the column names for the record type in their second column,
     * which is nsd, poolTotal, fsTotal or inode. The other data lines are named by position from
     * the header of their type. The result holds three maps: "nsds" and "pools" are keyed by
     * column 6, and "filesystem" is keyed by the record type.
     */
    public static Map<String, Map<String, List<Field>>> parseMMDFCommand(String argOutput)
    {
        Map<String, Map<String, List<Field>>> result = new HashMap<String, Map<String, List<Field>>>();
        Map<String, List<Field>> filesystem = new HashMap<String, List<Field>>();
        Map<String, List<Field>> nsds = new HashMap<String, List<Field>>();
        Map<String, List<Field>> pools = new HashMap<String, List<Field>>();
        String[] parts = argOutput.split("\n");
        String[] nsdHeader = null, poolTotalHeader = null, fsTotalHeader = null, inodeHeader = null;

        for (int i = 0; i < parts.length; i++)
        {
            // A type's header line must come before its data rows. Otherwise its header array is
            // null and naming a field throws.
            if (parts[i].contains("HEADER"))
            {
                String[] headers = parts[i].split(ELASTICCommandConstants.DELIMITER);
                String key = headers[1];
                if (key.equalsIgnoreCase("nsd"))
                    nsdHeader = headers;
                else if (key.equalsIgnoreCase("poolTotal"))
                    poolTotalHeader = headers;
                else if (key.equalsIgnoreCase("fsTotal"))
                    fsTotalHeader = headers;
                else if (key.equalsIgnoreCase("inode"))
                    inodeHeader = headers;
            } else if (!parts[i].contains("/"))
            {
                String[] data = parts[i].split(ELASTICCommandConstants.DELIMITER);
                String key = data[1];
                List<Field> list = new ArrayList<Field>();
                for (int j = 0; j < data.length; j++)
                {
                    Field field = new Field();
                    field.setValue(data[j]);
                    // Data rows of a type with no header branch keep a null name on every field
                    // but are still stored under "filesystem".
                    if (key.equalsIgnoreCase("nsd"))
                        field.setName(nsdHeader[j]);
                    else if (key.equalsIgnoreCase("poolTotal"))
                        field.setName(poolTotalHeader[j]);
                    else if (key.equalsIgnoreCase("fsTotal"))
                        field.setName(fsTotalHeader[j]);
                    else if (key.equalsIgnoreCase("inode"))
                        field.setName(inodeHeader[j]);
                    list.add(field);
                }
                if (key.equalsIgnoreCase("nsd"))
                    nsds.put(data[6], list);
                else if (key.equalsIgnoreCase("poolTotal"))
                    pools.put(data[6], list);
                else
                    filesystem.put(key, list);
            }
        }
        result.put("filesystem", filesystem);
        result.put("nsds", nsds);
        result.put("pools", pools);
        return (result);
    }

    public static Map<String, List<Field>> parseNSDInfoCommand(String argOutput)
    {
        HashMap<String, List<Field>> result = new HashMap<String, List<Field>>();
        // Null output gives an empty map. Otherwise the header is the second line and rows start
        // at the third.
        if (argOutput == null)
        {
            return (result);
        }
        String[] parts = argOutput.split("\n");
        String headerLine = parts[1];
        String[] headerParts = headerLine.split(ELASTICCommandConstants.DELIMITER);
        for (int i = 2; i < parts.length; i++)
        {
            String[] data = parts[i].split(ELASTICCommandConstants.DELIMITER);
            // Each row is keyed by its column 6, so rows sharing that value replace one another.
            String key = data[6];
            ArrayList<Field> list = new ArrayList<Field>();
            for (int j = 0; j < data.length; j++)
            {
                Field field = new Field();
                // A row with more columns than the header throws ArrayIndexOutOfBoundsException,
                // which is not caught.
                String fieldName = headerParts[j];
                String fieldData = data[j];

                // The sdrq_mount_point value is URL-decoded in the same way as defaultMountPoint
                // in parseMMLSFSDetailCommand.
                if (fieldName.equalsIgnoreCase("sdrq_mount_point"))
                {
                    if (fieldData != null && fieldData.contains("%"))
                    {
                        String decoded = null;
                        try {
                            decoded = URLDecoder.decode(fieldData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // Ignore;
                        }
                        fieldData = (decoded != null) ? decoded : fieldData;
                    }
                }
                field.setName(fieldName).setValue(fieldData);
                list.add(field);
            }
            result.put(key, list);
        }
        return (result);
    }

    /**
     * Takes the list device command output and the NSD name then returns the device
     * for each server.
     */
    public static Map<String, String> filterDevicesForNSD(String argNSD, String mmlsnsd)
    {
        // Returns a map from server name to device for the NSD. The values come from the lines
        // after the first that contain argNSD as a substring.
        HashMap<String, String> result = new HashMap<String, String>();
        String[] parts = mmlsnsd.split("\n");

        for (int i = 1; i < parts.length; i++)
        {
            if (parts[i].contains(argNSD))
            {
                String[] cols = parts[i].split(" ");
                String deviceName = null;
                String serverName = null;
                int columnCount = 0;
                // Only non-empty tokens are counted: the third is the device and the fourth the
                // server. For example, "nsd1 0A0B /dev/sdb node1" maps node1 to /dev/sdb. A third
                // token starting with "-" gives no device, so that line is skipped.
                for (int j = 0; j < (cols.length); j++)
                {
                    if (!cols[j].isEmpty())
                    {
                        columnCount++;
                        if (columnCount == 3 && !cols[j].startsWith("-"))
                        {
                            deviceName = cols[j];
                        } else if (columnCount == 4)
                        {
                            serverName = cols[j];
                        }
                    }
                }
                // When one server appears on several lines, its first device is kept.
                if (deviceName != null && serverName != null && !result.containsKey(serverName))
                {
                    result.put(serverName, deviceName);
                }
            }
        }
        return (result);
    }

}
