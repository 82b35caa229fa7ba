package com.syrerio.itsrm.identity;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Builds the "S390" hardware ID on Linux for s390 from /proc/cpuinfo, plus the VM user ID when
 * running under VM.
 */
public class MainframeLinuxHWID
{
    /**
     * Static and written by every query call, so it reflects the most recent query only.
     */
    public static boolean underVM;      // true if running under VM on mainframe

//
//  Constants
//
    private static final String PROC_CPUINFO = "/proc/cpuinfo";
    /**
     * A CPU ID whose version component is 0xff or higher is treated as VM; see how getCPUID packs
     * the fields.
     */
    private static final long MIN_VM_IDENT = 0x0000ff0000000000L;   // lowest ident that is VM
    private static final String CPINT = "cpint";
    private static final String PROC_DEVICES = "/proc/devices";
    private static final String SLASH_DEV = "/dev";
    private static final String QUERY_USERID = "QUERY USERID";

//
//  Tables
//
    private static final String[] cpuIdentTags = {"version", "identification", "machine"};
    /**
     * Positions of the tags in cpuIdentTags within the split "processor" line; each value is read
     * from two fields after its tag.
     */
    private static final int[] cpuIdentFieldNumbers = {2, 5, 8};
    /**
     * Kept index-aligned with devFileMinorNumbers. A null entry means that device file gets no
     * link.
     */
    private static final String[] devSymLinks = {null, "cpcmd", "cpact", "cpmon"};

    // Minor numbers of the cpint device files; devSymLinks holds the matching link names.
    private static final int[] devFileMinorNumbers = {0, 8, 76, 220};

//
//  Native methods
//
    private static native boolean isModuleLoaded(String modName) throws LocalizableException;
    private static native void mknod(String path, int major, int minor, boolean release)
                                     throws LocalizableException;
    private static native void makeSymbolicLink(String oldpath, String newlink)
                                            throws LocalizableException;


    private static native String issueCPCmd(String command) throws LocalizableException;


    /**
    *   Read the information from the CPUINFO file.
    *
    *   @return     CPUID value
    *
    *   @exception  (LocalizableException)
    **/
    private static long getCPUID() throws LocalizableException
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(MainframeLinuxHWID.class.getName(), "getCPUID", "");

        Reader reader = null;
        try
        {
            reader = new FileReader(PROC_CPUINFO);
        }
        catch (IOException e)
        {
if (TraceLogger.enableTrace)
{
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getCPUID", e);
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");
}

            throw new NestableException("GEN0029E", null, e);
        }

        BufferedReader in = new BufferedReader(reader);
        LocalizableException exception = null;
        String line = null;

        //
        //  Read successive lines looking for one that starts with "processor".
        //
        try
        {
            while ((line = in.readLine()) != null && !line.startsWith("processor "))
                ;
        }
        catch (IOException e)
        {
if (TraceLogger.enableTrace)
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getCPUID", e);

            Object parms[] = {PROC_CPUINFO};
            exception = new NestableException("GEN0133E", parms, e);
        }

        try
        {
            in.close();
        }
        catch (IOException e)
        {
            // no-op
        }

        // The reader is closed before rethrowing, so it is released on both paths.
        if (exception != null)
        {
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");

            throw exception;
        }

        in = null;
        reader = null;

        if (line == null)
        {
            Object parms[] = {PROC_CPUINFO};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");

            throw new LocalizableException("GEN0135E", parms);  // no 'processor' line.
        }

        //
        //  Split the line into fields.
        //
        List list = Util.splitLine(line, 0);
        int i = list.size();
        // Fields are indexed up to 10 below, so fewer than 11 would overflow the array.
        if (i < 11)     // need at least 11 fields
        {
            Object parms[] = {line, "11"};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");

            throw new LocalizableException("GEN0202E", parms);  // too few fields
        }
        String[] fields = new String[i];
        list.toArray(fields);

        //
        //  Validate that the correct tag values are in the right places.
        //
        for (i = 0; i < cpuIdentTags.length; i++)
        {
            int fieldNumber = cpuIdentFieldNumbers[i];
            if (!fields[fieldNumber].equals(cpuIdentTags[i]))
            {
                Object parms[] = {line, new Integer(fieldNumber), cpuIdentTags[i]};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");

                throw new LocalizableException("GEN0203E", parms);  // bad labels
            }
        }

        //
        //  Translate the fields to numbers.
        //
        long[] components = new long[3];
        for (i = 0; i < components.length; i++)
        {
            int fieldNumber = cpuIdentFieldNumbers[i] + 2;
            String hexString = fields[fieldNumber];

            // The Version field may have a trailing comma.  Skip it if there is one.
            if (hexString.endsWith(","))
                hexString = hexString.substring(0, hexString.length() - 1);

            try
            {
                components[i] = Long.parseLong(hexString, 16);
            }
            catch (NumberFormatException e)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getCPUID", e);

                Object parms[] = {line, new Integer(fieldNumber)};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID");

                throw new LocalizableException("GEN0204E", parms);  // bad hex value
            }
        }

        //
        //  Combine the field into the ID value.
        //
        long traceResult = (components[0] << 40) | (components[1] << 16) | components[2];

if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getCPUID", traceResult);

        return traceResult;
    }


    /**
    *   Read the information from the UserID
    *
    *   @return     UserID value
    *
    *   @exception  (LocalizableException)
    **/
    private static String getVMUser() throws LocalizableException
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(MainframeLinuxHWID.class.getName(), "getVMUser", "");

        //
        //  See if the cpint module is loaded.  If it is not loaded, load it and create
        //  the device files.
        //
        if (!isModuleLoaded(CPINT))
        {
            //
            //  Load the module.
            //
            Process insmod = null;
            String[] argv = {"/sbin/modprobe", CPINT};
            try
            {
                insmod = Runtime.getRuntime().exec(argv);
            }
            catch (IOException e)
            {
if (TraceLogger.enableTrace)
{
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getVMUser", e);
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");
}

                Object parms[] = {argv[0]};
                throw new NestableException("AGT0116E", parms, e);
            }

            //
            //  Collect any messages that modprobe could have issued.
            //
            InputStreamReader errorStreamReader = new InputStreamReader(insmod.getErrorStream());
            // The error stream is drained before waitFor, so modprobe cannot block on a full pipe
            // while this thread waits.
            BufferedReader in = new BufferedReader(errorStreamReader);
            StringBuffer buf = new StringBuffer(200);
            String s;
            try
            {
                while ((s = in.readLine()) != null)
                {
                    buf.append(s);
                    buf.append('\n');
                }
            }
            catch (IOException e)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getVMUser", e);

                MessageLog.logException("AGT0016E", e);
            }
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // no-op
            }

            try
            {
                // If interrupted, exitValue below throws IllegalThreadStateException when the
                // process has not yet ended.
                insmod.waitFor();
            }
            catch (InterruptedException e)
            {
                // no-op
            }
            int exitCode = insmod.exitValue();
            if (exitCode != 0)
            {
                String number = Integer.toString(exitCode);
                Object parms[] = {argv[0], number, buf.toString()};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");

                throw new LocalizableException("GEN0205E", parms);
            }

            //
            //  Now that we have the module, we have to create the special files.  We
            //  need to get the major number first.
            //
            Reader reader = null;
            try
            {
                reader = new FileReader(PROC_DEVICES);
            }
            catch (IOException e)
            {
if (TraceLogger.enableTrace)
{
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getVMUser", e);
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");
}

                throw new NestableException("GEN0029E", null, e);
            }

            int major = -1;
            LocalizableException exception = null;
            in = new BufferedReader(reader);
            try
            {
                // Stops at the first "major name" line whose name is cpint; lines with other field
                // counts, such as section headers, are skipped.
                while (exception == null && major < 0 && (s = in.readLine()) != null)
                {
                    List list = Util.splitLine(s, 0);
                    if (list.size() == 2)
                    {
                        s = (String)list.get(1);
                        if (s.equals(CPINT))
                        {
                            s = (String)list.get(0);
                            try
                            {
                                major = Integer.parseInt(s);
                            }
                            catch (NumberFormatException e)
                            {
if (TraceLogger.enableTrace)
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getVMUser", e);

                                Object parms[] = {CPINT};
                                exception = new LocalizableException("GEN0207E", parms);
                            }
                        }
                    }
                }
            }
            catch (IOException e)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exception(MainframeLinuxHWID.class.getName(), "getVMUser", e);

                Object parms[] = {PROC_DEVICES};
                exception = new NestableException("GEN0133E", parms, e);
            }

            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // no-op
            }

            if (exception != null)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");

                throw exception;
            }

            if (major < 0)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");

                Object parms[] = {CPINT};
                throw new LocalizableException("GEN0208E", parms);
            }

            //
            //  Got the major ID.  Now get rid of any old device files.
            //
            File devDir = new File(SLASH_DEV);
            // list returns null if /dev cannot be read, which would throw here.
            String[] devFiles = devDir.list();
            for (int i = 0; i < devFiles.length; i++)
            {
                // Delete only files that might be cpint device files.
                if (devFiles[i].startsWith(CPINT))
                {
                    File file = new File(devDir, devFiles[i]);
                    file.delete();
                }
            }

            //
            //  Now get rid of any old symbolic links.
            //
            for (int i = 1; i < devSymLinks.length; i++)
            {
                File file = new File(devDir, devSymLinks[i]);
                file.delete();
            }

            //
            //  Create the device files and the corresponding symbolic links.
            //
            buf.setLength(0);
            buf.append(SLASH_DEV);
            buf.append('/');
            int baseLength = buf.length();
            for (int i = 0; i < devFileMinorNumbers.length; i++)
            {
                // Create the device file.
                buf.setLength(baseLength);
                buf.append(CPINT);
                buf.append(devFileMinorNumbers[i]);
                String devPath = buf.toString();
                // Creates nodes named cpint followed by the minor number, for example /dev/cpint8;
                // the link named at the same index then points to it.
                mknod(devPath, major, devFileMinorNumbers[i], false);

                // Create the associated symbolic link if needed.
                if (devSymLinks[i] != null)
                {
                    buf.setLength(baseLength);
                    buf.append(devSymLinks[i]);
                    makeSymbolicLink(devPath, buf.toString());
                }
            }
        }

        //
        //  Now we are ready to go for the data
        //
        String line = issueCPCmd(QUERY_USERID);
        List list = Util.splitLine(line, 0);
        if (list.size() == 0)
        {
            Object parms[] = {QUERY_USERID};
if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser");

            throw new LocalizableException("GEN0213E", parms);
        }

        String traceResult = (String)list.get(0);

if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "getVMUser", traceResult);

        return traceResult;
    }


    /**
    *   Get the hardware ID.
    *
    *   @param  hardwareID  object that receives the hardware ID bytes
    *
    *   @exception  (LocalizableException)
    **/
    public static void query(HardwareID hardwareID) throws LocalizableException
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(MainframeLinuxHWID.class.getName(), "query", "hardwareID");

        //
        //  Get the "hardware ID".
        //
        String vmUser = null;
        // This call can throw, so no ID is stored unless the CPU info parses.
        long cpuID = getCPUID();                 // from the first "processor" line

        //
        //  If the CPUID indicates we are running under VM, determine the UserID of
        //  our virtual machine.
        //
        underVM = cpuID >= MIN_VM_IDENT;
        if (underVM)
        {
            vmUser = getVMUser();
        }

        //
        //  Create a HardwareID object byte array containing the CPUID and
        //  VM UserID (if present).
        //
        int totalLength = 10;           // 4 bytes of ASCII ID plus 6 bytes of CPUID
        byte[] vmUserBytes;
        if (vmUser == null)
            vmUserBytes = null;         // no bytes of UserID
        else
        {
            // Default charset bytes with no length limit, unlike setBogusHardwareID.
            vmUserBytes = vmUser.getBytes();
            totalLength += vmUserBytes.length;      // could be any length
        }

        byte[] result = new byte[totalLength];
        result[0] = 83;     // 'S'
        result[1] = 51;     // '3'
        result[2] = 57;     // '9'
        result[3] = 48;     // '0'

        int i;
        // Only the low 6 bytes are stored, least significant first. For example, 0xff0123459672 is
        // stored as 72 96 45 23 01 ff.
        for (i = 0; i < 6; i++)
        {
            result[4 + i] = (byte)cpuID;
            cpuID >>= 8;
        }

        if (vmUserBytes != null)
        {
            System.arraycopy(vmUserBytes, 0, result, 10, vmUserBytes.length);
        }

        hardwareID.hardwareID = result;

if (TraceLogger.enableTrace)
    TraceLogger.exit(MainframeLinuxHWID.class.getName(), "query");
    }
}
