package com.syrerio.itsrm.identity;

import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.guid.GuidOFactory;
import com.syrerio.srm.guid.GuidStatusException;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Identity of a machine: the ID bytes plus manufacturer, host name, OS type and CPU architecture.
 * Only the ID bytes and the manufacturer take part in equals.
 */
public class HardwareID implements Serializable
{
    static final long serialVersionUID = 1177468458824214297L;

    private static final int MAX_HWID_LENGTH = 20;      // maximum number of bytes in a bogus HWID

//
//  Fields
//
    public byte[] hardwareID;
    public String manufacturer;
    public String hostName;
    public short osType;
    public short cpuArchitecture;
    /**
     * Transient, so it is false after deserialization; it only steers the Ethernet fallback while
     * the constructor runs.
     */
    private transient boolean isPCArchitecture;

    /**
     * Static, so these are shared by every instance and are not serialized with an object.
     */
    public static String model;
    public static String serialNumber;

//
//  Constructor helpers
//
    private void init(byte[] hwID, String mfr, String pHostName, short pOSType, short pCPUArch)
    {
        hardwareID          = hwID;
        manufacturer        = mfr;
        hostName            = pHostName;
        osType              = pOSType;
        cpuArchitecture     = pCPUArch;
    }

    /**
    *   Create a HardwareID object.
    *
    *   @param  hwID        hardware ID
    *   @param  mfr         manufacturer
    *   @param  pHostName   host name
    *   @param  pOSType     operating system type
    *   @param  pCPUArch    CPU architecture
    *
    **/
    public HardwareID(byte[] hwID, String mfr, String pHostName, short pOSType, short pCPUArch)
    {
        init(hwID, mfr, pHostName, pOSType, pCPUArch);
    }


    /**
     * CPU architecture defaults to 0, the same value getOSType leaves for an unrecognised OS.
     */
    public HardwareID(byte[] hwID, String mfr, String pHostName, short pOSType)
    {
        init(hwID, mfr, pHostName, pOSType, (short)0);
    }


    /**
    *   Create a HardwareID object.
    *
    *   @param  hwID        hardware ID
    *   @param  mfr         manufacturer
    *
    *   @exception (LocalizableException)
    **/
    public HardwareID(byte[] hwID, String mfr)
                                   throws LocalizableException
    {
        MutableShort cpuArch = new MutableShort();
        short pOSType = HardwareID.getOSType(cpuArch);
        // Both the OS type and the CPU architecture come from this JVM's system properties, not
        // from the caller.
        init(hwID, mfr, getLocalHostName(), pOSType, cpuArch.value);
    }


    /**
    *   Get the hardware ID for this computer.
    *
    *   @param  localHostName   host name of this computer
    *
    **/
    public HardwareID(String localHostName)
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "HardwareID", "localHostName");

        isPCArchitecture = false;       // assume it is not
        manufacturer = "UNKNOWN";       // assume it is not HP or IBM

        //
        //  Find out on what kind of system we are running.
        //
        MutableShort cpuArch = new MutableShort();
        // The CPU architecture must be known before the hardware query below, since it picks the
        // mainframe path.
        osType = HardwareID.getOSType(cpuArch);
        cpuArchitecture = cpuArch.value;
        cpuArch = null;

        //
        //  Get Console *local* specific information.
        //
        initIDs();

        try
        {
            // Architecture 5 is set by getOSType only for Linux on an s390 os.arch.
            if (cpuArchitecture != 5)
            {
                queryHardware();
            }
            else    // Mainframe Linux
            {
                MainframeLinuxHWID.query(this);
                manufacturer = "IBM";   // this really has one
            }

            // When the OS type is not 6, a GUID read without error replaces whatever ID the
            // hardware query produced. If the read fails, the earlier value is kept and a warning
            // is logged.
            if (osType != 6)
            {
                try
                {
                    GuidOFactory guidOFactory = new GuidOFactory();
                    hardwareID = guidOFactory.readGuid().toByteArray();
                    guidOFactory = null;
                }
                catch (GuidStatusException gsE)
                {
if (TraceLogger.enableTrace)
    TraceLogger.exception(HardwareID.class.getName(), "HardwareID", gsE);
                    MessageLog.logMessage("AGT0019W", gsE.getMessage());
                }
            }
        }
        catch (LocalizableException e)
        {
if (TraceLogger.enableTrace)
    TraceLogger.exception(HardwareID.class.getName(), "HardwareID", e);
            e.print();
        }

        //
        //  If everything else failed and we're running on a PC architecture, get information
        //  from the Ethernet card.
        //
        if (hardwareID == null && isPCArchitecture)
        {
            MessageLog.logMessage("GEN0083I");

            try
            {
                queryEthernetCard();
                MessageLog.logMessage("GEN0084I");
            }
            catch (LocalizableException e)
            {
if (TraceLogger.enableTrace)
    TraceLogger.exception(HardwareID.class.getName(), "HardwareID", e);
                e.print();
            }
        }

        // Set last, so the host name passed in always wins over anything the queries stored.
        hostName = localHostName;

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "HardwareID");
    }


    /**
    *   Get the hardware ID for this computer.
    *
    *   @exception  (LocalizableException)
    *
    **/
    public HardwareID() throws LocalizableException
    {
        // getLocalHostName is the only step here that can throw; hardware query failures are
        // printed inside the other constructor instead.
        this(getLocalHostName());
    }


    // Use the given string as a bogus HW ID, truncated to MAX_HWID_LENGTH bytes
    public void setBogusHardwareID(String bogus)
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "setBogusHardwareID", "bogus");

        hardwareID = bogus.getBytes();
        if (hardwareID.length > HardwareID.MAX_HWID_LENGTH)
        {
            byte[] newArray = new byte[MAX_HWID_LENGTH];
            System.arraycopy(hardwareID, 0, newArray, 0, newArray.length);
            hardwareID = newArray;
        }

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "setBogusHardwareID");
    }


    /**
    *   Get the name of this host.
    *
    *   @return     The name of this host.
    *
    *   @exception  (LocalizableException)
    **/
    public static native String getLocalHostName()
        throws LocalizableException;


    private static native void initIDs();


    //
    //  Capture low level data about this computer.
    //
    private native void queryHardware() throws LocalizableException;

    private native void queryEthernetCard() throws LocalizableException;


    /**
     * Returns 3 unless os.version has a second component that parses as 10, in which case it
     * returns 7. For example "B.10.20" gives 7, "B.11.00" gives 3, and a value with no dot gives
     * 3.
     */
    private static short handleHPUX()
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "handleHPUX", "");

        //
        //  Initialize with the version 11 number.  This will also be the default
        //  if getting the system properties fails.
        //
        short osType = 3;
        String osVersion = System.getProperty("os.version");
        if (osVersion != null)
        {
            int pos = osVersion.indexOf('.');
            if (pos >= 0)
            {
                //
                //  Move the position to just after the dot.
                //
                pos++;
                int secondDot = osVersion.indexOf('.', pos);
                if (secondDot < 0)
                    secondDot = osVersion.length();

                //
                //  Get the major level.
                //
                String majorString = osVersion.substring(pos, secondDot);
                // Starts at 11, so a second component that is not numeric keeps the default type
                // 3.
                int major = 11;
                try
                {
                    major = Integer.parseInt(majorString);
                }
                catch (NumberFormatException e)
                {
                    // Not worrying about this.
                }

                //
                //  Update the OS type if this is V10 HP-UX.
                //
                if (major == 10)
                    osType = 7;
            }
        }

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "handleHPUX", osType);

        return osType;
    }


    /**
    *   Get the OS type and CPU architecture.
    *
    *   @param  cpuArchitecture     CPU architecture (output)
    *
    *   @return     The OS type value
    **/
    public static short getOSType(MutableShort cpuArchitecture)
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "getOSType", "cpuArchitecture");

        short osType = 0;
        cpuArchitecture.value = 0;

        // The single-space default keeps the comparisons below free of null checks; it matches no
        // branch.
        String osName = System.getProperty("os.name", " ");

        if (osName.equalsIgnoreCase("Solaris"))
        {
            osType = 6;
            cpuArchitecture.value = 3;
        }
        else if (osName.equalsIgnoreCase("SunOS"))
        {
            osType = 6;
            cpuArchitecture.value = 3;
        }
        else if (osName.equalsIgnoreCase("linux"))
        {
            osType = 1;

            String osArch = System.getProperty("os.arch", " ");
            osArch = osArch.toLowerCase();
            if (osArch.startsWith("s390"))
                cpuArchitecture.value = 5;
            else if (osArch.startsWith("ppc"))
                cpuArchitecture.value = 1;
            else
                cpuArchitecture.value = 2;
        }
        else if (osName.regionMatches(true, 0, "win", 0, 3))
        {
            cpuArchitecture.value = 2;
            String osVersion = System.getProperty("os.version", " ");

            // Only the first character is examined, so a version such as "10.0" reads as '1' and
            // gives 4. A version that is empty throws StringIndexOutOfBoundsException.
            if (osVersion.charAt(0) >= '5')
                osType = 5;
            else
                osType = 4;
        }
        else if (osName.equalsIgnoreCase("aix"))
        {
            osType = 2;
            cpuArchitecture.value = 1;
        }
        else if (osName.equalsIgnoreCase("HP-UX"))
        {
            osType = handleHPUX();
            cpuArchitecture.value = 4;
        }

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "getOSType", osType);

        return osType;
    }


    /**
    *   Get the OS type.
    *
    *   @return     The OS type value
    **/
    public static short getOSType()
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "getOSType", "");

        MutableShort discarded = new MutableShort();
        short traceResult = HardwareID.getOSType(discarded);

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "getOSType", traceResult);

        return traceResult;
    }


    /**
    *   Get the CPU architecture.
    *
    *   @return     The CPU architecture.
    **/
    public static short getCPUArch()
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "getCPUArch", "");

        MutableShort cpuArch = new MutableShort();
        HardwareID.getOSType(cpuArch);

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "getCPUArch", cpuArch.value);

        return cpuArch.value;
    }


    /**
    *   Check to see if we are equal to another hardware ID.
    *
    *   @param  obj     hardware ID to be checked
    *
    *   @return     true if the hardware IDs are equal; otherwise false
    **/
    public boolean equals(Object obj)
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(HardwareID.class.getName(), "equals", "obj");

        // Throws ClassCastException for a non-HardwareID argument and NullPointerException for
        // null. A null manufacturer on this object also throws. hashCode is not overridden to
        // match this method.
        HardwareID right = (HardwareID)obj;

        boolean traceResult = Arrays.equals(hardwareID, right.hardwareID)
                              &&
                              manufacturer.compareToIgnoreCase(right.manufacturer) == 0;

if (TraceLogger.enableTrace)
    TraceLogger.exit(HardwareID.class.getName(), "equals", traceResult);

        return traceResult;
    }
}
