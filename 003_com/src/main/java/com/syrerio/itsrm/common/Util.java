package com.syrerio.itsrm.common;

import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.security.KeyStore;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;

public class Util
{
    // decimal formatter
    private static final DecimalFormat dFmt = new DecimalFormat();
    private static final DecimalFormat d0Fmt  = new DecimalFormat("###0");
    private static final DecimalFormat d2Fmt = new DecimalFormat("###0.00");
    private static final DecimalFormat d3Fmt = new DecimalFormat("###0.0");
    
    // labels
    private static final String NA = MessageLog.getMessageNoID("STG0019T");
    private static final String MHZ = MessageLog.getMessageNoID("GEN0186T");
    private static final String GHZ = MessageLog.getMessageNoID("GEN0187T");
    private static final String KB = MessageLog.getMessageNoID("GEN0188T");
    private static final String MB = MessageLog.getMessageNoID("GEN0189T");
    private static final String GB = MessageLog.getMessageNoID("GEN0190T");
    private static final String TB = MessageLog.getMessageNoID("GEN0191T");
     
    // valid ip address pattern
    private static final String IP_ADDRESS_PATTERN = "\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+";
    
    // ResourceBundles
    private static ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources");
    private static ResourceBundle fabric_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.FabricGuiResources");
    private static ResourceBundle disk_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.DiskGuiResources");
    private static ResourceBundle pm_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.PerfGuiResources");
    private static ResourceBundle tape_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.TapeGuiResources");
    private static ResourceBundle topo_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.TopologyGuiResources");
    private static ResourceBundle tsm_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.TSMGuiResources");
    private static ResourceBundle plan_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.PlannerGuiResources");
    private static ResourceBundle rm_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.RMGuiResources");
    private static ResourceBundle vmware_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.VMWareGuiResources");
    private static ResourceBundle config_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.ConfigGuiResources");
    private static ResourceBundle autoConfig_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.AutoConfigGuiResources");
    private static ResourceBundle dmc_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.DmcGuiResources");
    
    // Prefixes for ResourceBundles
    private static String fabricLabelPrefix = "Fabric";
    private static String diskLabelPrefix = "DISK";
    private static String pmLabelPrefix = "PERF";
    private static String tapeLabelPrefix = "TAPE";
    private static String topoLabelPrefix = "TOPO";
    private static String tsmLabelPrefix = "TSM";
    private static String planLabelPrefix = "PLAN";
    private static String rmLabelPrefix = "RM";
    private static String rmSqlNamePrefix = "SQL_NAME_RM";
    private static String rmSqlDescPrefix = "SQL_DESC_RM";
    private static String vmwareLabelPrefix = "VMWARE";
    private static String configLabelPrefix = "CONFIG";
    private static String autoConfigLabelPrefix = "AUTOCONFIG";
    private static String dmcLabelPrefix = "DMC";
    
    // error resource bundles
    private static ResourceBundle fabric_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.FabricUIErrorMessages");
    private static ResourceBundle disk_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.DiskUIErrorMessages");
    private static ResourceBundle pm_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.PerfUIErrorMessages");
    private static ResourceBundle plan_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.PlannerUIErrorMessages");
    private static ResourceBundle vm_err_rb = ResourceBundle.getBundle("com.ibm.tpc.discovery.resources.JobLoggingTMS");
    private static ResourceBundle dmc_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.DmcUIErrorMessages");
    private static ResourceBundle rm_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.RmUIErrorMessages");
    private static ResourceBundle sso_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.SsoUIErrorMessages");
    private static ResourceBundle cnfg_err_rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.ConfigUIErrorMessages");

    // error resource prefixes
    private static String fabricErrorMsgPrefix = "FMSG_";
    private static String diskErrorMsgPrefix = "DMSG_";
    private static String pmErrorMsgPrefix = "PMSG_";
    private static String planErrorMsgPrefix = "PLNMSG";
    private static String vmErrorMsgPrefix = "BTAVM";
    private static String dmcErrorMsgPrefix = "EMSG";
    private static String rmErrorMsgPrefix = "HWNRM";
    private static String ssoErrorMsgPrefix = "HWNSS";
    private static String cnfgErrorMsgPrefix = "CNFG";

    /** 
     * Tests a string for empty condition.
     *
     * @param s String to test
     */
    public static boolean isEmpty(String s)
    {
        if (s == null)
            return true;
        else
        {
            int length = s.length();
            // A string that is exactly one space counts as empty, the same as null or "". Two
            // spaces or a tab do not.
            if (length == 0 || (length == 1 && s.charAt(0) == ' '))
                return true;
        }

        return false;
    }


    /** 
     * Tests two strings for equality, both nulls
     * and strings with a single space are equal.
     *
     * @param one   First string.
     * @param another   Other string.
     */
    public static boolean stringsEqual(String one, String another)
    {
        boolean oneEmpty = isEmpty(one);
        boolean anotherEmpty = isEmpty(another);

        // A blank value equals only another blank value, so null, "" and " " all compare equal to
        // each other.
        if ((oneEmpty) || (anotherEmpty))
            return oneEmpty == anotherEmpty;

        return one.equals(another);
    }


    /** 
     * Tests if the given String starts with the specified String.
     * An empty string will never be considered equal to another.
     *
     * @param one   First string.
     * @param another   Other string.
     */
    public static boolean stringStartsWith(String one, String another)
    {
        boolean oneEmpty = isEmpty(one);
        boolean anotherEmpty = isEmpty(another);

        if ((!oneEmpty) && (!anotherEmpty))
            return one.startsWith(another);

        return false;
    }


    /** 
     * Compares two strings, null/empty strings are equal.
     *
     * @param one   First string.
     * @param another   Other string.
     */
    public static int compareStrings(String one, String another)
    {
        boolean oneEmpty = isEmpty(one);
        boolean anotherEmpty = isEmpty(another);

        if ((!oneEmpty) && (!anotherEmpty))
            return one.compareTo(another);
        else if ((oneEmpty) && (anotherEmpty))
            return 0;
        else if (oneEmpty)
            return -1;

        return 1;
    }


    /** 
     * Tests two strings for equality, both nulls
     * and strings with a single space are equal.
     *
     * @param one   First string.
     * @param another   Other string.
     */
    public static boolean stringsEqualIgnoreCase(String one, String another)
    {
        boolean oneEmpty = isEmpty(one);
        boolean anotherEmpty = isEmpty(another);

        if ((oneEmpty) || (anotherEmpty))
            return oneEmpty == anotherEmpty;

        return one.equalsIgnoreCase(another);
    }


    /** 
     * Returns the next word in a string starting at the specified position.
     *
     * @param s String to parse
     * @param pPos Starting position to search from, updated to position after word on
     *             return
     */
    public static String nextWord(String s, MutableInteger pPos)
    {
        // Use local var for performance, then write back to original value at end
        int pos = pPos.value;

        // s and pPos must not be null, and pPos.value must be at least 0.
        int length = s.length();

        // skip any leading whitespace
        while ((pos < length) && 
               (Character.isWhitespace(s.charAt(pos))))
            pos++;

        // At the end of the text pPos is left unchanged and null is returned. Callers loop until
        // they get null.
        if (pos >= length)
            return null;

        int start = pos;

        // find first character after word
        while ((pos < length) && 
               (!Character.isWhitespace(s.charAt(pos))))
            pos++;

        // return next word, update position to just after word
        pPos.value = pos;
        return s.substring(start, pos);
    }


    public static String convertTZ(String timeZone)
    {
	TimeZone tz = TimeZone.getTimeZone(timeZone);
	String[] tzIDs = TimeZone.getAvailableIDs(tz.getRawOffset());
	// The first three-letter ID with the same raw offset and the same daylight-saving use wins,
	// which depends on the order of getAvailableIDs. An unknown ID becomes GMT through
	// getTimeZone, and with no match the result is "GMT".
	for (int i=0; i<tzIDs.length; ++i)
	    if ((tzIDs[i].length() == 3) &&
		(tz.useDaylightTime() == TimeZone.getTimeZone(tzIDs[i]).useDaylightTime()))
		    return tzIDs[i];
	    
	return "GMT";
    }

    /** Get a dot-delimited name from the provided parameters.
     * Only the ip (first) is used if it is an IPv4 address
     * or a FQDN name.
     *
     * @param ip the ipaddress or first name.
     * @param shortname the shortname or second name.
     * @return a string of format: ip.shortname
     */
    public static String getDotName(String ip, String shortname)
    {
	return(joinName(ip, shortname, '.'));
    }


    /** Get a joined name from the provided parameters.
     * Only the first name is used if it is an IPv4 address
     * or a FQDN name.
     *
     * @param first the first or left name.
     * @param second the second or right name.
     * @param sep the separator used to join the two names.
     * @return a string of format: first + sep + second
     */
    public static String joinName(String first, String second, String sep)
    {
	StringBuffer buf = new StringBuffer(80);
	boolean join = true;
	// Here only null and a single space count as missing. An empty string passes, so ("", "x")
	// gives the separator and then "x".
	boolean aok = (first != null && !first.equals(" "));
	boolean bok = (second != null && !second.equals(" "));

	if (aok)
	{
	    if (Constants.isIPV4Address(first))
		join = false;
	    else
	    {
		// Not IPV4 must be RSCT.  Don't join if there is word, a ".", followed by another word, followed by a "."
		int firstdot = first.indexOf('.');
		// Names with at least two dots, each after some text, such as "a.b.c", count as fully
		// qualified, and the second name is dropped. "a.b" still gets joined.
		if ((firstdot > 0) && (first.indexOf('.', firstdot + 1) > 0))
		    join = false;
	    }

	    buf.append(first);
	}

	if (join)
	{
	    if (aok && bok)
		buf.append(sep);

	    if (bok)
		buf.append(second);
	}

	return(buf.toString());
    }

    public static String joinName(String first, String second, char sep)
    {
	String sepstr = "" + sep;
	return(joinName(first, second, sepstr));
    }

    /*
     *  Formats argument bytes as xxxx MB, xxxx KB etc.
     */
    public static String formatBytes(long bytes)
    {
        return formatBytes(bytes, true);
    }

    /*
     *  Formats argument bytes as xxxx MB, xxxx KB etc.
     */
    public static String formatBytes(double bytes, boolean wantDecimal)
    {   
        String fmtBytes = new String();
        // wantDecimal picks two decimal places ("###0.00") or whole numbers ("###0"). The d3Fmt
        // pattern is not used by any method here.
        DecimalFormat decFmt = (wantDecimal)?d2Fmt:d0Fmt;
        
        // if bytes is less than 0, its NA.
        if (bytes < 0)
            fmtBytes = NA;
        else if (bytes < 1024.0)
            fmtBytes = dFmt.format(bytes) + "      ";  //extra padding to push KB right over
        else if (bytes < 1048576.0)
            fmtBytes = decFmt.format(bytes / 1024.0) + " " + KB;
        else if (bytes < 1073741824.0)
            fmtBytes = decFmt.format(bytes / 1048576.0) + " " + MB;
        else if (bytes < 1099511627776.0)
            fmtBytes = decFmt.format(bytes / 1073741824.0) + " " + GB;
        else
        {
            // Values of 1 TiB and up are divided by 1048576 twice, so 1099511627776 bytes shows as
            // 1.00 TB.
            bytes /= 1048576.0;
            fmtBytes = decFmt.format(bytes / 1048576.0) + " " + TB;
        }
    
        return fmtBytes;
    }

    /*
     *  Formats argument bytes as xxxx MB, xxxx KB etc. honoring user preference on size units
     */
    public static String formatPrefBytes(long bytes, boolean wantDecimal)
    {   
        DecimalFormat decFmt = (wantDecimal)?d2Fmt:d0Fmt;
        // A spaceUnits of 0 uses the automatic unit choice, 1 to 3 force KB, MB or GB, and any
        // other value forces TB. Negative sizes show the NA label in every case.
        if(Variables.spaceUnits == 0)
            return formatBytes(bytes);
        else if (bytes < 0)
            return NA;
        else if(Variables.spaceUnits == 1)
            return decFmt.format(bytes / 1024.0) + " " + KB;
        else if(Variables.spaceUnits == 2)
            return decFmt.format(bytes / 1048576.0) + " " + MB;
        else if(Variables.spaceUnits == 3)
            return decFmt.format(bytes / 1073741824.0) + " " + GB;
        else
        {
            // Integer division on the long drops the remainder below 1 MiB before the second
            // division by 1048576.0, so 1649267441664 bytes gives 1572864 and then 1.50 TB.
            bytes /= 1048576;
            return decFmt.format(bytes / 1048576.0) + " " + TB;
        }
    }

    /*
     *  Formats argument bytes as xxxx MB, xxxx KB etc. honoring user preference on size units
     */
    public static String formatPrefBytes(long bytes)
    {
        return formatPrefBytes(bytes, true);
    }
    
    /*
     * Formats argument megahertz for display
     */
    public static String formatHertz(int speed)
    {
        String hertz;
        if (speed <= 0)
            hertz = NA;
        else
            hertz = Integer.toString(speed) + " " + MHZ;
    
        return hertz;
    }

    /*
     * Process the line and the parms
     * A '{x}' is replaced with the xth member of the parm array, or "<text unavailable>" if it is null or empty.
     * A '[x]' is replaced with the xth member of the parm array, used raw.
     * A '' is replaced with a single single quote " ' ".
     *
     * Parms:
     *
     *   line - required
     *   buffer - required - output buffer - must have been previously initialized.
     *   parms - required - an array of objects to be inserted into the line.
     */
    public static void formatLine(String line, StringBuffer buffer, Object[] parms)
    {
        int position;
        char c;

        for(position=0; position < line.length();position++)
        {
            c = line.charAt(position);
            if (c == '{')
            {
                // get the array index.
                int parmIndex = 0;
                Object value = null;
                while (true)
                {
                    position++;
                    // The index runs until the first non-digit, and that character (usually the
                    // closing brace or bracket) is consumed and not copied. An unterminated "{" at
                    // the end of the line runs past the end and throws
                    // StringIndexOutOfBoundsException.
                    if (Character.isDigit(line.charAt(position)))
                    {
                        parmIndex = parmIndex*10;
                        parmIndex = parmIndex + line.charAt(position) - '0';
                    }
                    else
                    {
                        break;
                    }
                }

                // A brace with no digits reads parms[0], and an index past the array end throws
                // ArrayIndexOutOfBoundsException.
                value = parms[parmIndex];
                if ((value == null) || (value.equals("")))
                    value = "<text unavailable>";  // TODO translatable
                buffer.append(value.toString());
            }
            else if (c == '[')
            {
                // get the array index.
                int parmIndex = 0;

                while (true)
                {
                    position++;
                    if (Character.isDigit(line.charAt(position)))
                    {
                        parmIndex = parmIndex*10;
                        parmIndex = parmIndex + line.charAt(position) - '0';
                    }
                    else
                    {
                        break;
                    }
                }

                // Just add the string, raw.
                buffer.append(parms[parmIndex].toString());
            }
            else if (c == '\'')
            {
                // Check the next character. If it is another ', then this is a
                // escaped single quote.  Leave one single quote and adjust the position
                // so that the second single quote is skipped.
                // If it is not a single quote, then ignore - just apped the single quote.
                char c2 = (position + 1 < line.length()) ? line.charAt(position+1) : 0;
                // A doubled quote collapses to one quote, and a single quote is copied unchanged.
                // The output is the same either way, but the second quote of a pair is skipped.
                if (c2 == '\'')
                {
                    buffer.append(c);
                    position++;
                }
                else
                {
                    buffer.append(c);
                }
            }
            else
            {
                buffer.append(c);
            }
        }
    }

    /*
     * Format the date and time
     */
    public static String formatDateTime(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    /**
     * Format a date/time for user display.
     */
    public static String formatTimeStamp(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL).format(date);
    }

    /**
     * Formats the specified time zone for user display.
     *
     * @param tzID The TimeZone ID to format
     */
    public static String formatTimeZone(String tzID)
    {
        TimeZone TZ = TimeZone.getTimeZone(tzID);

	int rawOffsetMin = TZ.getRawOffset()/60000; // (raw offset)/milliseconds
	int iHours = rawOffsetMin/60;
	// The minutes are always shown as positive, while the sign comes from the hours. For -3:30,
	// -210 minutes gives -3 and 30, so the text is "(GMT-3:30)". For offsets between -1 hour and
	// 0, such as -30 minutes, the hours are 0 and no sign is printed.
	int iMins = Math.abs(rawOffsetMin%60);

        // Format the timezone offset +/- HH:MM meaning someone about -8 GMT
        // should be displayed as (GMT-8:00) PST

        String strId = "(GMT" + 
                       (rawOffsetMin >= 0 ? "+" : "") +
	               iHours + ":" + (iMins < 10 ? "0" : "") + 
		       iMins + ")";

        StringBuffer buf = new StringBuffer(strId);

        buf.append(" ");

        buf.append(tzID);

        return(buf.toString()); 
    }

    /* return 3 parts of the input, divided on '\n' characters
        a\nb\nc    ==>   {a,b,c}
        \nb\nc     ==>   {" ",b,c}
        \n\n       ==>   {" ", "\n", " "}
     */
    public static void breakIntoThree(String input, String[] output)
    {
       breakIntoTwo(input, output);

       // A part of length one, such as the single space from breakIntoTwo, means the input had no
       // second line, so the third part defaults to a space. A real one-character second line ends
       // up in the same branch, so it is never split further.
       if (output[1].length() == 1)
            output[2] = " ";
       else {
            // The first part is saved before breakIntoTwo overwrites output[0] and output[1]. The
            // two new parts then shift to the second and third slots.
            String temp = output[0];
            breakIntoTwo(output[1], output);
            output[2] = output[1];
            output[1] = output[0];
            output[0] = temp;
       }
    }

    /* return the first 2 parts of the input, divided on '\n' characters
        a\nb\nc    ==>   {a,b}
        \nb\nc     ==>   {" ",b}
        \n         ==>   {" ", " "}
        \n\n       ==>   {" ", "\n"}
     */
    public static void breakIntoTwo(String input, String[] output)
    {
        if ((input == null) ||
            (input.length() == 0))
        {
            output[0] = " ";
            output[1] = " ";
            return;
        }
        
        if (input.charAt(0) == '\n')
        {
            output[0] = " "; 
            if (input.length() < 2)
                output[1] = " ";
            else
                output[1] = input.substring(1);
        }
        else
        {
            output[0] = input;
            output[1] = " ";

            // The search starts at 1 because a leading newline is handled above. Only the first
            // newline splits, and everything after it stays in output[1].
            for (int i = 1;i < input.length(); i++)
            {
                if (input.charAt(i) == '\n')
                {
                    output[0] = input.substring(0, i);

                    i++;

                    // A trailing newline, as in "a\n", leaves output[1] as the single-space
                    // default.
                    if (i < input.length())
                    {
                        output[1] = input.substring(i);
                    }

                    return;
                }
            }
        }
    }

      
    /** Split a string into words.
     * The string is split on whitespace.
     *
     * @param line the line to split.
     * @param pos the position to start processing at.
     *
     * @return a List of the words in the line.
     */
    public static List splitLine(String line, int pos)
    {
	List result = new LinkedList();
	int length = line.length();

	boolean going = true;
	do {
	    // skip any leading whitespace
	    while ((pos < length) && 
		   (Character.isWhitespace(line.charAt(pos))))
		pos++;

	    if (pos >= length)
	    {
		going = false;
	    }
	    else
	    {
		// Get the next word in this line
		int i=pos+1;
		while ((i < length) &&
		       (!Character.isWhitespace(line.charAt(i))))
		    i++;

		// Add word to our list of words for this line
		result.add(line.substring(pos, i));

		// Update for the next word
		pos = i;
	    }
	} while (going);

	return result;
    }

    /**
     *  getString returns the text associated with the key.  If the key is not found,
     *  it checks the message text file for a message, otherwise, it returns the key.
     *  
     *  Parms:
     *    key - the key of the resource to find.
     */
    public static String getString(String key)
    {
        String resourceString = null;
        try
        {
	    // See if the Resource is Fabric
	    if (stringStartsWith(key,fabricLabelPrefix))
	    {
		resourceString = fabric_rb.getString(key);
	    }
	    // See if the Resource is Disk
	    else if (stringStartsWith(key,diskLabelPrefix))
	    {
		resourceString = disk_rb.getString(key);
	    }
	    // See if the Resource is Perf
	    else if (stringStartsWith(key,pmLabelPrefix))
	    {
		resourceString = pm_rb.getString(key);
	    }
	    // See if the Resource is Tape
	    else if (stringStartsWith(key,tapeLabelPrefix))
	    {
		resourceString = tape_rb.getString(key);
	    }
	    // See if the Resource is Topo
	    else if (stringStartsWith(key,topoLabelPrefix))
	    {
		resourceString = topo_rb.getString(key);
	    }
	    // See if the Resource is TSM
            else if (stringStartsWith(key,tsmLabelPrefix))
            {
                resourceString = tsm_rb.getString(key);
            }
	    // See if the Resource is Planner
	    else if (stringStartsWith(key,planLabelPrefix))
	    {
		resourceString = plan_rb.getString(key);
	    }
	    // See if the Resource is RM
	    else if ((stringStartsWith(key,rmLabelPrefix)) || 
		     (stringStartsWith(key,rmSqlNamePrefix)) ||
		     (stringStartsWith(key,rmSqlDescPrefix)))
	    {
		resourceString = rm_rb.getString(key);
	    }
	    // See if the Resource is VMWare
	    else if (stringStartsWith(key,vmwareLabelPrefix))
	    {
		resourceString = vmware_rb.getString(key);
	    }
	    // See if the Resource is Config
	    else if (stringStartsWith(key,configLabelPrefix))
	    {
		resourceString = config_rb.getString(key);
	    }
	    // See if the Resource is AutoConfig
	    else if (stringStartsWith(key,autoConfigLabelPrefix))
	    {
		resourceString = autoConfig_rb.getString(key);
	    }
	    // See if the Resource is DMC
	    else if (stringStartsWith(key,dmcLabelPrefix))
	    {
		resourceString = dmc_rb.getString(key);
	    }
	    // Is the resource Fabric UI Error Messages
	    else if (stringStartsWith(key,fabricErrorMsgPrefix))
	    {
		resourceString = fabric_err_rb.getString(key);
	    }
	    // Is the resource Disk UI Error Messages
	    else if (stringStartsWith(key,diskErrorMsgPrefix))
	    {
		resourceString = disk_err_rb.getString(key);
	    }
	    // Is the resource PerfMgr UI Error Messages
	    else if (stringStartsWith(key,pmErrorMsgPrefix))
	    {
		resourceString = pm_err_rb.getString(key);
	    }
	    // Is the resource Plan UI Error Messages
   	    else if (stringStartsWith(key,planErrorMsgPrefix))
	    {
		resourceString = plan_err_rb.getString(key);
	    }
	    // Is the resource VM UI Error Messages
  	    else if (stringStartsWith(key,vmErrorMsgPrefix))
	    {
		resourceString = vm_err_rb.getString(key);
	    }
	    // Is the resource DMC UI Error Messages
  	    else if (stringStartsWith(key,dmcErrorMsgPrefix))
	    {
		resourceString = dmc_err_rb.getString(key);
	    }
	    // Is the resource RM UI Error Messages
	    else if (stringStartsWith(key,rmErrorMsgPrefix))
	    {
		resourceString = rm_err_rb.getString(key);
	    }
	    // Is the resource SSO UI Error Messages
	    else if (stringStartsWith(key,ssoErrorMsgPrefix))
	    {
		resourceString = sso_err_rb.getString(key);
	    }
	    // Is the resource Config UI Error Messages
	    else if (stringStartsWith(key,cnfgErrorMsgPrefix))
	    {
		resourceString = cnfg_err_rb.getString(key);
	    }
	    // GUI Resources
	    else
	    {
		resourceString = rb.getString(key);
	    }
	}

        catch (Exception e)
        {
	    // Not UI Resource. It could be from DataServer or the DB.
            // Process it:

	    if (key.length() != 8)
		return key;
	    
            resourceString = MessageLog.getMessageNoID(key);

            if (resourceString.equals("<text unavailable>"))
                return key;
        }
        
        return resourceString;
    }

    /**
     *  getString returns the text associated with the key, substituting specific substitution values
     *  in the text, corresponding to the inserts specified.
     *  
     *  String[] args;  //Listed in the order they should be processed in the text
     *  args[0] = "args A string: {0}";
     *  args[1] = "args B string: {1}";
     *  
     *  Parms:
     *    key - the key of the resource to find.
     *    args - string array of inserts to merge into resource text.
     */

    public static String getString (String key, String[] inserts)
    {
        String resourceString = getString(key);
        String msg = IntlMessageFormat.format( resourceString, inserts);

        return msg;
    }
    
    /**
     *  Special method for handling translatable strings with one insert parameter.
     *  
     *  Parms:
     *    String key - the resource text to merge insert into
     *    String insert1 - the resource text to be translated and inserted into the specified resource text
     */
    public static String getString(String key, String insert1)
    {
        // Each insert is itself resolved through getString, so a plain value that happens to match
        // a resource key is replaced by that text.
        String[] args = { getString(insert1) };
        String resourceString = getString(key, args);

        return resourceString;
    }
    
    /**
     *  Special method for handling translatable strings with two insert parameters.
     *  
     *  Parms:
     *    String key - the resource text to merge insert into
     *    String insert1 - the resource text to be translated and inserted at {0} in the specified resource text
     *    String insert2 - the resource text to be translated and inserted at {1} in the specified resource text
     */
    public static String getString(String key, String insert1, String insert2)
    {
        String[] args = { getString(insert1), getString(insert2) };
        String resourceString = getString(key, args);

        return resourceString;
    }

    public static String getTranslatedName(String key)
    {
	// Current format is TPCUser.SQL_TPC_USER
	// We need to detect this as "TPCUser" cannot be translated.
	// It will be translated when we detect "SQL_TPC_USER"

	if (key == null)
	    return("");

	int keyLength = key.length();

	// Keys of the form "TPCUser.X" keep the literal prefix and translate only X. The other user
	// prefixes are handled the same way below.
	if (keyLength > 8)
	{
	    String substring = key.substring(0, 8);
	    if (substring.equals("TPCUser."))
	    {
		substring = key.substring(8,key.length());
		StringBuffer fullString = new StringBuffer("TPCUser.");
		return(fullString.append(Util.getString(substring)).toString());
	    }
	}
	
	if (keyLength > 8 )
	{
	    if (key.startsWith("TPCDiskUser."))
	    {
		int n = "TPCDiskUser".length() + 1;
		String substring = key.substring(n,keyLength);
		StringBuffer fullString = new StringBuffer("TPCDiskUser.");
		return(fullString.append(Util.getString(substring)).toString());
	    }
	}
	
        if (keyLength > 8 )
	{
            if (key.startsWith("TPCFabricUser."))
            {
                int n = "TPCFabricUser".length() + 1;
                String substring = key.substring(n,keyLength);
                StringBuffer fullString = new StringBuffer("TPCFabricUser.");
                return(fullString.append(Util.getString(substring)).toString());
            }
        }		
			
	if (keyLength > 8 )
	{
	    if (key.startsWith("TPCTapeUser."))
	    {
		int n = "TPCTapeUser".length() + 1;
		String substring = key.substring(n,keyLength);
		StringBuffer fullString = new StringBuffer("TPCTapeUser.");
		return(fullString.append(Util.getString(substring)).toString());
	    }
	}

	// Other keys are translated only when they start with "SQL_". Everything else is returned
	// unchanged.
	if (keyLength > 4)
	{
	    String substring = key.substring(0, 4);
	    if (substring.equals("SQL_"))
		return(Util.getString(key));
	    
	    return(key);
	}

	return(key);
    }

    public static void printKeyValuePair(PrintWriter writer, String key, String value)
    {
        Util.printKeyValuePair(writer, key, value, false);
    }

    public static void printKeyValuePair(PrintWriter writer, String key, String value, boolean quoteValue)
    {
	StringBuffer buffer = new StringBuffer(64);

	buffer.setLength(0);
	buffer.append(key);
	buffer.append('=');
	if (quoteValue)
	{
            buffer.append('"');
            buffer.append(value);
            buffer.append('"');
	}
	else
	    buffer.append(value);
	    
	writer.println(buffer.toString());
    }
    
    public static String charToHex(String strIN, int outLen)
    {
	/* Purpose:   return 'strIN' as hexadecimal in string variable size ('outLen').
	 *    Return NULL is strIN is Empty or if strIN does not contain a decimal number
	 */

	String inHex;

	if (strIN == null)
	    return(null);

	try {
	    inHex = Integer.toHexString(Integer.parseInt(strIN)).toUpperCase();
	} catch (NumberFormatException e) {
	    return(null);
	}

        int inLen = inHex.length();
	/* Calculate the number of '0' LEADING characters to be concatenated */
        int iDiff = (int)(outLen - inLen);		
	/* String cannot be truncated to define that length (outLen) */
	if(iDiff < 0)
	{
	    outLen = inLen;
	    iDiff = 0;
	}
	
	int i=0;
	int z=0;
	char[] work = new char[outLen];

	/* Pad leading spaces with '0' */
	if(iDiff > 0) 
	    for(i=0;i<iDiff;i++)  work[i] = '0'; 

	/* Now concat SOURCE */
	for(;i<outLen; i++)
	{
	    work[i] = inHex.charAt(z);
	    z++;
	}
	return String.valueOf(work);
    }


    public static String charHexToDecimal(String strIN)
    {
	/* Purpose:   return hexadecimal 'strIN' as a decimal string.
	 *    Return NULL if strIN is null or does not contain a hexadecimal number
	 */

	if (strIN == null)
	    return(null);

	try {
	    // The result is limited to the int range. "FFFFFFFF" overflows and returns null, not -1.
	    return(Integer.toString(Integer.parseInt(strIN, 16)));
	} catch (NumberFormatException e) {
	    return(null);
	}	    
    }

    public static boolean deleteTree(File dir) {return deleteTree(dir, true);}
    
    private static boolean deleteTree(File file, boolean complete)
    {
        // complete is always true when called from outside, so the return value depends only on
        // this file's own delete. A failure inside the tree does not change the result, though the
        // directory delete then usually fails as well.
        boolean deleteStatus = complete;

	if(file.isDirectory()) 
        {
	    File[] files = file.listFiles();
	    if (files != null && files.length != 0) {
		for (int i=0; i<files.length; i++)
			deleteTree(files[i], complete);
	    }
	}
	if (!file.delete() || !deleteStatus){
	    deleteStatus = false;
	}
        return deleteStatus;
    }
    
    /**
     *  Given a passphrase and path to a trust store, verify whether the
     *  passhrase matches the trust store. 
     * 
     *  @param pathToTruststore String representing location of truststore on disk
     *  @param password String, the password to be verified
     *  
     *  @return true iff password string matches truststore location and password
     *  @throws FileNotFoundException iff pathToTruststore is invalid
     *  @throws IOException If truststore is unreadable
     */ 
    public static boolean verifyTrustsorePassword(final String pathToTruststore, 
						  final String password) 
        throws FileNotFoundException, IOException
    {
	boolean result = false;
	
	File trustStoreFile = new File(pathToTruststore);
	
	// A missing path or a directory throws FileNotFoundException. A wrong password or a store that
	// cannot be read as JKS returns false.
	if(trustStoreFile.exists() && trustStoreFile.isFile()){
	    if(!trustStoreFile.canRead()){
		throw new IOException("Truststore cannot be read.");
	    }
	    
	    InputStream in = new FileInputStream(trustStoreFile);
	    try {
		KeyStore keyStore = KeyStore.getInstance("jks");
		// Loading succeeds only when the password passes the store's integrity check, which is why
		// loading counts as verification. A null password throws NullPointerException before the
		// try block.
		keyStore.load(in, password.toCharArray());
		
		result = true;		
	    }
	    catch(Exception e){
		//keystore cannot be loaded
	    }
            finally {
                if(in != null){
                    try{
                        in.close();
                    }
                    catch(Exception eat){                        
                    }
                }                
            }
	}
	else {
	    throw new FileNotFoundException("Truststore not found at: " + pathToTruststore);
	}
	return result;
    }
    
    
    
    /**
     * Read the environment on the machine
     *
     * @return Properties where the keys are env. variable names and values are env. variable values
     */
    public static Properties readEnv()
    {
        Properties  envVars = new Properties();
        BufferedReader br = null;
        
        try {
            Runtime rt = Runtime.getRuntime();
            Process proc = null;

            // get the os.name property
            String osName = System.getProperty("os.name", " ");
            
            // is this running on windows?
            if (osName.regionMatches(true, 0, "win", 0, 3))
            {
                // yes, run set:
                proc = rt.exec("cmd.exe /c set");
            }
            else
            {
                // run env:
                proc = rt.exec("env");
            }
            
            br = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            String line;
            
            while ((line = br.readLine()) != null)
            {
                int idx = line.indexOf('=');
                if (idx > -1)
                {
                    // Variable names are upper-cased, so names that differ only in case end with
                    // the last one read. Lines without '=' are skipped, and values are cut at the
                    // first '=' only.
                    String key = line.substring(0, idx).toUpperCase();
                    String value = line.substring(idx+1);
                    envVars.setProperty(key, value);
                }
            }
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        finally
        {
            try
            {
                if (br != null)
                {
                    br.close();
                }
            }
            catch (IOException io)
            {
                //Do nothing - maybe log here if we had logging.
            }
        }
            
        return envVars;
    }

    /**
     * Converts a byte array into a String of hexadecimal characters.
     *
     * @param array byte[] an array of bytes
     *
     * @return String a String with hexadecimal characters
     */
    public static String byteArrayToString(byte[] array)
    {
        String result = null;
        StringBuffer sb = new StringBuffer();

        if (array != null && array.length > 0)
        {
            for (int i = 0; i < array.length; i++)
            {
                // Bytes up to 0x0f get a leading zero, so each byte always makes two hex digits.
                // Null or empty input returns null, not "".
                if ((array[i] & 0xff) <= 0x0f)
                {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(array[i] & 0xff));
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Calculates the adjusted used space based on the new file system capacity caused by a reported
     * size change.
     *
     * @param nonAdjustedFsCap Non-adjusted file system capacity in bytes.
     * @param adjustedFsCap Adjusted file system capacity in bytes.
     * @param fsFreeSpace File system free space in bytes.
     * @param fsUsedSpace File system used space in bytes.
     * @return Adjusted file system used space in bytes.
     */
    public static long calcAdjustedUsedSpace(long nonAdjustedFsCap, long adjustedFsCap,
                                             long fsFreeSpace, long fsUsedSpace)
    {
        long adjustedFsUsedSpace = 0;

        // Calculate the overhead from the original file system capacity, then subtract it
        // from the new capacity to determine the new used space.
        long overhead = nonAdjustedFsCap - fsFreeSpace - fsUsedSpace;
        long calcUsedSpace = adjustedFsCap - fsFreeSpace;
        // When the adjusted capacity is below the free space, the result is 0. The result can
        // still be negative if the overhead is larger than capacity minus free space.
        if (calcUsedSpace >= 0)
        {
            adjustedFsUsedSpace = adjustedFsCap - fsFreeSpace - overhead;
        }
        return adjustedFsUsedSpace;

    }
}
