package com.ibm.tpc.infrastructure.database;

/**
 * Maps a database table name to a DBTable class in the objects package, using naming conventions
 * only.
 */
public class ClassHelper {
    /**
     * The algorithm for altering db2 column names to java object
     * names is:
     * - set the initial letter to caps and the textphrase to
     * lower case
     * - for the rest of the string, for every occurence of an
     * underscore, capitalizing the next letter and remove the
     * underscore
     *
     * So the name would be converted with this method as follows:
     * TPC_HTTP_SERVER -- TpcHttpServer
     */
    private static String columnNameToMemberName (String inputString)
    {
        int x;
        // get a string buffer to hold the column information
        char[] input = inputString.toLowerCase().toCharArray();

        // Capacity is the input length; the result is never longer, because underscores are
        // dropped.
        StringBuffer output = new StringBuffer (inputString.length());

        // for every letter in the column
        for (x = 0; x < inputString.length(); x++)
        {
            // if we are not on the first character or on an underscore
            if ((x != 0) && (input[x] != '_'))
            {
                // add the value to our buffer
                output.append(input[x]);
            }
            else
            {
                if (input[x] == '_')
                {
                    // Skips the underscore so the following letter is the one capitalized, e.g.
                    // "A_B" gives "AB". Index 0 also reaches this branch, so the first letter is
                    // always upper-cased.
                    x++;
                }
                output.append(Character.toUpperCase(input[x]));
            }
        }

        return output.toString();
    }

    /**
     * Returns the appropriate object based on the table name or null if one is not found
    **/
    public static DBTable getObject (String tableName)
    {
        DBTable returnObject = null;
        Class objectClass = null;

        // For table names with format "R[A-Z]_..." remove "R[A-Z]_" prefix.
        String objClassName = null;
        // The search starts at index 2 so a two-letter prefix such as "RA_" is cut at its own
        // underscore. For example, "RA_DISK_INFO" is cut at 2, which leaves "DISK_INFO" and
        // becomes DiskInfo. With no underscore from index 2 on, indexOf returns -1 and
        // substring(0) keeps the whole name.
        int cutoffIndex=tableName.indexOf('_', 2);
        String cutTableName;
        cutTableName=tableName.substring(cutoffIndex+1);

        objClassName = "com.ibm.tpc.infrastructure.database.objects." + columnNameToMemberName(cutTableName);
        try {
            // Any failure, not only ClassNotFoundException, just leads on to the next naming
            // attempt.
            objectClass = Class.forName(objClassName);
        } catch (Exception e) {
            objectClass=null;
        }

        if (objectClass==null) {
            // For table names with format "[A-Z]_..." remove "[A-Z]_" prefix.

            cutoffIndex=1;
            // A fixed cut at index 2 removes one letter plus its underscore, so "T_DISK" becomes
            // "DISK".
            cutTableName=tableName.substring(cutoffIndex+1);

            objClassName = "com.ibm.tpc.infrastructure.database.objects." + columnNameToMemberName(cutTableName);
            try {
                objectClass = Class.forName(objClassName);
            } catch (Exception e) {
                objectClass=null;
            }
        }

        if (objectClass==null) {
            // Try the full table name without removing any prefix
            cutTableName=columnNameToMemberName2(tableName);

            objClassName = "com.ibm.tpc.infrastructure.database.objects." + cutTableName;
            try {
                objectClass = Class.forName(objClassName);
            } catch (Exception e) {
                objectClass=null;
            }
        }

        if (objectClass != null) {
            try {
                // This needs a public no-argument constructor. A failed instantiation or a failed
                // cast to DBTable gives null, the same result as a class that is not found.
                returnObject = (DBTable) objectClass.newInstance();
            } catch (Exception e) {
                returnObject = null;
            }
        }
        // Null when none of the three candidate class names resolves to a usable class.
        return returnObject;
    }
    /**
     * The algorithm for altering db2 column names to java object
     * names is:
     * - set the initial letter to caps and the textphrase to
     * lower case
     * - for the rest of the string, for every occurrence of an
     * underscore, capitalizing the next letter and remove the
     * underscore
     */
    private static String columnNameToMemberName2 (String inputString)
    {
        int x;
        // get a string buffer to hold the column information
        char[] input = inputString.toLowerCase().toCharArray();

        StringBuffer output = new StringBuffer (inputString.length());

        // for every letter in the column
        for (x = 0; x < inputString.length(); x++)
        {
            // if we are not on the first character or on an underscore
            if ((x != 0) && (input[x] != '_'))
            {
                // add the value to our buffer
                output.append(input[x]);
            }
            else
            {
                if (input[x] == '_')
                {
                    x++;
                }
                output.append(Character.toUpperCase(input[x]));
            }
        }

        return output.toString();
    }
}
