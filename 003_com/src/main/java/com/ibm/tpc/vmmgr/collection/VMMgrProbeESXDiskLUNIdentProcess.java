package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostScsiDisk;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.util.HexConverter;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ScsiLunDurableName;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VMMgrProbeESXDiskLUNIdentProcess extends
        VMMgrProbeGenericDiskCorrelationProcess 
{
    //============================================================ instance data
    private ILogger mJobLogger               = null;

    // set when a disk could not be correlated, so that a warning is raised
    private boolean cCorrelationFailed       = false;

    //========================================================== static methods
    /* registration data */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        return new VMMgrDiscoverProcess.RegistrationData[] {
                new VMMgrDiscoverProcess.RegistrationData(
                        "PROCESS_PROBE_HYPERVISOR_CORRELATION",
                        "VMware, Inc.",
                        "esx",
                        "3.5u5"),

                new VMMgrDiscoverProcess.RegistrationData(
                        "PROCESS_PROBE_HYPERVISOR_CORRELATION",
                        "VMware, Inc.",
                        "VC",
                        "2.5u5") };
    }

    //===========================================================ctor & destroy
    /**
     * Constructor - make sure we register as a type of process so that the
     * framework knows about us
     * 
     */
    public VMMgrProbeESXDiskLUNIdentProcess() {
        this("PROCESS_PROBE_HYPERVISOR_CORRELATION", false);
    }

    /**
     * Constructor - make sure we register as a type of process so that the
     * framework knows about us.
     * 
     * @param pDescription The Task description.
     * @param pIsMainProcess Indicates whether this process is the "main" process 
     * (TRUE) which is responsible for processing data. Processes not beeing the "main" process 
     * (FALSE) contribute data and are run in the context of the "main" process.
     */
    public VMMgrProbeESXDiskLUNIdentProcess(String pDescription,
            boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }


    //=================================================================== core execution
    @Override
    public TPCResult process(Request pRequest, Map pParameters)
    throws ParameterException {
        String methodName = "process";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
                    new Object[] { pRequest, pParameters });
        }
        TPCResult mResult = new TPCResult();

        mJobLogger = pRequest.getJobLogger();

        boolean mStatus =
            false;

        VMMgrProcessor mProcessor = 
            null;

        try {
            mProcessor = 
                new VMMgrProcessor(pRequest.getScannerId());

            Set mLocalDeviceNameSet = (Set)pParameters.get(
                    "PARAM_OWNED_DISKS_DEVICENAME_SET");
            ObjectPropertyContainer mHostScsiDisk =
                (ObjectPropertyContainer)pParameters.get(
                        "PARAM_HOST_SCSI_DISK");
            String mDeviceName =
                (String)mHostScsiDisk.getAllProperties().get(HostScsiDisk.DEVICENAME.name());

            //Hypervisor name and version for version dependent logic
            String hypervisorName = null;
            String hypervisorVersion = null;
            HypervisorContainer hypervisorContainer = (HypervisorContainer) pParameters
                    .get("PARAM_HYPERVISOR_CONTAINER");
            if (hypervisorContainer != null) {
                hypervisorName = hypervisorContainer.getName();
                hypervisorVersion = hypervisorContainer.getVersion();
            }

            //the set represents the local disks attached to the hypervisor;
            //a disk is correlated only when the set is provided and does not contain it
            if (mLocalDeviceNameSet != null && !mLocalDeviceNameSet.contains(mDeviceName)) {

                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                            "Finding LUN identification for disk " + mDeviceName
                                    + " of hypervisor " + hypervisorName);
                }

                //Do the correlation that needs to be done
                correlateDisk(mHostScsiDisk, hypervisorName, hypervisorVersion);
            }
            else if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                        "Disk  " + mDeviceName + " is local disk for hypervisor " + hypervisorName);
            }
            // Reached even when correlation logs a failure, because correlation failures are
            // reported through cCorrelationFailed and a warning, not through the return code.
            mStatus = true;
        }
        catch (Exception bEx) {
            if (traceLogger.isLogging()) {
               traceLogger.text(IRecordType.TYPE_ERROR,
                     this.getClass().getName(),
                     methodName, "LUN disk identification process failed " + TraceHelper.getStackTraceMsg(bEx));                
            }
        }
        finally {
            // Return code 0 means the process ran through; 1 means an exception escaped, for
            // example a missing PARAM_HOST_SCSI_DISK, which makes the property lookup fail with a
            // NullPointerException.
            mResult.setRc(mStatus
                    ? 0
                    : 1);
            if (mProcessor != null) {
                mProcessor.shutdown();
            }
            if (traceLogger.isLogging()) {
               traceLogger.exit(IRecordType.TYPE_EXIT,
                     this.getClass().getName(),
                     methodName, mResult);
            }
        }
        
        // Written after the finally block so the result is always published when process() returns
        // normally; exceptions are caught above, so this line is reached on failure too.
        pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
        // The flag is an instance field that is never reset, so once one disk fails, every later
        // call on the same instance also raises the warning.
        if (cCorrelationFailed)
           pParameters.put("PARAM_WARNING_RAISED", Boolean.TRUE);

        return mResult;
    }

    private boolean correlateDisk(ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion) throws Exception
    {
        boolean retval = true;
        
        //get required properties
        Map props = hostScsiDisk.getAllProperties();
        String uuid = (String) props.get(HostScsiDisk.UUID.name());
        String vendor = (String) props.get(HostScsiDisk.VENDOR.name());
        String model = (String) props.get(HostScsiDisk.MODEL.name());
        String deviceName = (String) props.get(HostScsiDisk.DEVICENAME.name());

        //convert possible null values to empty strings and remove surrounding whitespace
        vendor = trim(vendor);
        model = trim(model);


        //array of mapping of vendor/model patterns to a correlation method name;
        //the last four entries of each row are: method name, storage system type,
        //standard vendor name and standard model name
        String[][] types = 
        {
            { "EMC", "SYM.*", "correlateDisk_EMC_SYMMETRIX", Short.toString((short) 11), null, null }
            , 
            { "DGC", ".*", "correlateDisk_EMC_CLARIION", Short.toString((short) 32), null, null }
            , 
            {
                "IBM", "3542.*",
                "3552.*",
                "1722.*",
                "1742.*",
                "1815.*",
                "1724.*",
                "1814.*",
                "1710.*",
                "1740.*",
                "1812.*",
                "3560.*",
                "1818.*",
                "MPP_Virtual_Disk.*",
                "correlateDisk_IBM_3542",
                Short.toString((short) 15),
                null, null
            }
            , 
            {
                "IBM",
                "7091.*",
                "7900.*",
                "correlateDisk_IBM_3542",
                Short.toString((short) 37),
                null, null
            }
            , 
            {
                "IBM", "2105.*", "correlateDisk_IBM_2105", Short.toString((short) 12), null, null
            }
            , 
            {
             // SVC category
                "IBM",
                "2145.*",
                "2076.*",
                "4939.*",
                "2072.*",
                "2071.*",
                "2077.*",
                "2078.*",
                "9846.*",
                "correlateDisk_IBM_SVC",
                Short.toString((short) 21),
                null, null
            }
            , 
            {
                "IBM", "2107.*", "correlateDisk_IBM_2107_1750",
                Short.toString((short) 25), null, null
            }
            , 
            {
                "IBM", "1750.*", "correlateDisk_IBM_2107_1750",
                Short.toString((short) 27), null, null
            }
            , 
            // XIV category
            { "IBM", "2810.*", "correlateDisk_XIV_2810", Short.toString((short) 36), null, null }
            , 
            { "IBM", "2812.*", "correlateDisk_XIV_2812", Short.toString((short) 36), null, null }
            , 
            // HITACHI
            {
                "HITACHI.*",
                "3380-.*",
                "3390-.*",
                "OPEN-.*",
                "DF.*",
                "correlateDisk_HITACHI",
                Short.toString((short) 14),
                null, null
            }
            , 
            // HP models handled like HITACHI
            {
                "HP.*",
                "3380-.*",
                "3390-.*",
                "OPEN-.*", "correlateDisk_HITACHI",
                Short.toString((short) 14),
                null, null
            }
            , 
            //3PAR category
            {
                "3PAR.*", "VV.*", 
                "InServ.*", "correlateDisk_3PAR_VV", Short.toString((short) 31), null, null
            }
            , 
            // HP EVA
            {
                "COMPAQ.*",
                "HSV.*",
                "correlateDisk_COMPAQ_HP_EVA",
                Short.toString((short) 18),
                null, null
            }
            , 
            {
                "DEC.*",
                "HSV.*",
                "correlateDisk_COMPAQ_HP_EVA",
                Short.toString((short) 18),
                null, null
            }
            , 
            {
                "HP.*",
                "HSV.*",
                "correlateDisk_COMPAQ_HP_EVA",
                Short.toString((short) 18),
                null, null
            }
            , 
            // Netapp
            {
                "NETAPP.*",
                "LUN.*",
                "correlateDisk_Netapp",
                Short.toString((short) 10),
                null, null
            }
        };


        //find storage system type, and correlation method based on drive vendor/model
        String methodToInvoke = null;
        String storageSystemType = null;
        String vendorStandardName = null;
        String modelStandardName = null;

        // The loop does not stop at the first hit, so when several rows match, the last matching
        // row wins; keep more specific rows below general ones, or reorder with care.
        for (int i=0; i<types.length; i++)
        {
            boolean matched = false;
            String[] info = types[i];
            // The last four cells of every row are method name, storage system type, standard
            // vendor and standard model, so the model patterns sit in cells 1 to length-5; a row
            // with only a vendor and those four cells has pozMethod 1 and matches on vendor alone.
            int pozMethod = info.length - 4;

            //match vendor
            String vendorPattern = info[0];
            // Vendor is never null here because trim() turns null into an empty string, so an
            // absent vendor is matched as "" against each pattern.
            if (vendor != null && (vendorPattern == null || vendor.matches(vendorPattern)))
            {
                if (pozMethod > 1)
                {
                    //match model; any one of the model patterns is enough
                    matched = false;
                    for (int j=1; j<pozMethod; j++)
                    {
                        String modelPattern = info[j];
                        // String.matches requires the whole string to match, so "SYM.*" accepts
                        // "SYMMETRIX" but not "XSYM".
                        if (model != null && (modelPattern == null || model.matches(modelPattern)))
                        {
                            matched = true;
                            break;
                        }
                    }
                }
                else
                {
                    //There is no model to match against.
                    matched = true;
                }
            }
            if (matched)
            {
                //set correlation method and system implementation type
                methodToInvoke = info[pozMethod];
                storageSystemType = info[pozMethod+1];
                vendorStandardName = info[pozMethod+2];
                modelStandardName = info[pozMethod+3];
            }
        }
        // False means no table row matched; the result is only logged and does not affect the
        // return code of process().
        retval = (methodToInvoke != null);

        //execute correlation method for found disk type
        if (retval)
        {
            // The method is looked up by the name stored in the table, so renaming a
            // correlateDisk_* method or changing its four parameter types breaks the lookup at run
            // time with NoSuchMethodException, not at compile time.
            Method method = getClass().getDeclaredMethod(methodToInvoke, new Class[] { String.class, ObjectPropertyContainer.class, String.class, String.class });
            // Exceptions thrown inside the target arrive wrapped in InvocationTargetException and
            // reach the catch in process(), which sets return code 1; the correlation methods
            // catch their own exceptions, so this mostly covers lookup and access failures.
            method.invoke(this, new Object[] { uuid, hostScsiDisk, hypervisorName, hypervisorVersion });

            //set storage system type
            if (storageSystemType != null)
            {
                hostScsiDisk.addProperty(HostScsiDisk.STORAGE_SYSTEM_TYPE.name(), storageSystemType);
            }

            //set vendor
            if (vendorStandardName != null)
            {
                hostScsiDisk.addProperty(HostScsiDisk.VENDOR.name(), vendorStandardName);
            }

            //set model
            if (modelStandardName != null)
            {
                hostScsiDisk.addProperty(HostScsiDisk.MODEL.name(), modelStandardName);
            }
        }
        //no match to invoke - log message indicating that correlation does not support this device
        if (!retval)
        {
            mJobLogger.message(Level.INFO, getClass(), "correlateDisk", "BTAVM1302I", new Object[] { deviceName, vendor, model, hypervisorName });
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_WARN, this.getClass().getName(), "correlateDisk", "Correlation not supported for this device " +
                  deviceName + ".  Vendor: " + vendor + ", model: " + model + ", for hypervisor " + hypervisorName);
        }
        return retval;
    }


    private void correlateDisk_IBM_SVC(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_IBM_SVC"))
           return;
        try
        {
            // The UUID is a hex string; for example, with a 42-character UUID this takes
            // characters 10 to 27 as the subsystem serial and 28 to 41 as the serial. A shorter
            // UUID throws StringIndexOutOfBoundsException, which is logged as a correlation
            // failure.
            String subSerial = uuid.substring (10, 28);
            String serial = uuid.substring (28, 42);
            hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
            hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_IBM_SVC",
                  "ESX disk correlation failed " + ex);

            // Falls back to the canonical name when the device name is empty, so the warning still
            // identifies the disk.
            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_IBM_SVC");
        }
    }

    private void correlateDisk_IBM_2105(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_IBM_2105"))
           return;
        try
        {
            // Six hex characters decode to three ASCII characters, and a "1" is then put in front,
            // giving a four-character serial; the ten characters at 16 to 25 decode to a
            // five-character subsystem serial.
            String serial = uuid.substring (10, 16);
            serial = HexConverter.hexToAscii (serial);
            serial = "1".concat (serial);

            String subSerial = uuid.substring (16, 26);
            subSerial = HexConverter.hexToAscii (subSerial);
            
            hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
            hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_IBM_2105",
                  "ESX disk correlation failed " + ex);

            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_IBM_2105");
        }
    }

    private void correlateDisk_IBM_3542(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_IBM_3542"))
           return;
        try
        {
            // Characters 10 to 17 are the subsystem serial and 18 to 41 the serial; no hex
            // decoding is done for these models.
            String subSerial = uuid.substring (10, 18);
            String serial = uuid.substring (18, 42);
            hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
            hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_IBM_3542",
                  "ESX disk correlation failed " + ex);

            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_IBM_3542");
        }
    }

    private void correlateDisk_3PAR_VV(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_3PAR_VV"))
           return;
        try
        {
            // The subsystem serial is the last four characters of the serial: the serial covers
            // characters 10 to 25 and the subsystem serial covers 22 to 25.
            String subSerial = uuid.substring (22, 26);
            String serial = uuid.substring (10, 26);
            hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
            hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_3PAR_VV",
                  "ESX disk correlation failed " + ex);

            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_3PAR_VV");
        }
    }

    private void correlateDisk_EMC_SYMMETRIX(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_EMC_SYMMETRIX"))
           return;
        try
        {
            byte[] standardInquiry = (byte[]) hostScsiDisk.getAllProperties().get(HostScsiDisk.STANDARDINQUIRY.name());

            //page 83 identifier from the alternate name with namespace id 5
            byte[] pag83BytesLessFirst4 = extractAsByteArrayFromAlternateName(hostScsiDisk, 5);

            String subSerial, serialNum;

            //if StandardInquiry and AlternateName returned data then extract the sub-serial from Inquiry and serial num from AlternateName
            if ((standardInquiry != null && standardInquiry.length >=129) && (pag83BytesLessFirst4 != null && pag83BytesLessFirst4.length > 0))
            {
                // Five bytes give ten upper-case hex digits, and the "00" prefix makes twelve
                // characters.
                subSerial = "00" + HexConverter.byteArrayToHexUC(standardInquiry, 124, 5);

                //use at most the first 16 bytes of the identifier
                int nnn = pag83BytesLessFirst4.length;
                // Capping at 16 bytes limits the serial to at most 32 hex digits.
                if (nnn > 16)
                {
                    nnn = 16;
                }
                serialNum = HexConverter.byteArrayToHexUC(pag83BytesLessFirst4, 0, nnn);
            }
            //otherwise derive both values from the UUID
            else
            {
                // The fallback gives the same twelve-character layout: "00" plus ten UUID
                // characters; the six characters at 22 to 27 decode to a three-character serial.
                subSerial = "00" + uuid.substring (10, 20);
                String serialNumHex = uuid.substring (22, 28);
                serialNum = HexConverter.hexToAscii (serialNumHex);
            }
            hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serialNum);
            hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_EMC_SYMMETRIX",
                  "ESX disk correlation failed " + ex);

            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_EMC_SYMMETRIX");
         }
    }

    private void correlateDisk_EMC_CLARIION(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name()) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_EMC_CLARIION"))
           return;

        boolean failed = true;

        try
        {
            String subSerial = null;
            String serialNum = null;

            //Get ASCII value of the subsystem serial number from alternate name
            subSerial = extractAsStringFromAlternateName(hostScsiDisk, "SERIALNUM");
            // A subsystem serial that is only blanks counts as missing and triggers the fallback
            // to the inquiry data.
            if (subSerial == null || subSerial.trim().length() == 0)
            {
                //fall back to the standard inquiry data
                byte[] standardInquiry = (byte[]) hostScsiDisk.getAllProperties().get(HostScsiDisk.STANDARDINQUIRY.name());
                // Offset 161 plus 14 bytes ends at byte 174, hence the minimum length of 175.
                if (standardInquiry != null && standardInquiry.length >= 175)
                {
                    subSerial = convertByteArrayToString(standardInquiry, 161, 14);
                }
            }

            byte[] pag83BytesLessFirst4 = null;
            pag83BytesLessFirst4 = extractAsByteArrayFromDurableName(hostScsiDisk);

            // More than four bytes are needed so that byte 3, the length field, exists and some
            // data follows it.
            if (pag83BytesLessFirst4 != null && pag83BytesLessFirst4.length > 4)
            {
                //byte 3 holds the identifier length; limit it to the available data
                int nnn = pag83BytesLessFirst4[3] & 0xFF;
                // The declared length is clamped to the bytes actually present; for example, a
                // length byte of 16 with only 10 data bytes reads 10.
                if (nnn > pag83BytesLessFirst4.length-4)
                {
                    nnn = pag83BytesLessFirst4.length-4;
                }
                serialNum = HexConverter.byteArrayToHexUC(pag83BytesLessFirst4, 4, nnn);
            }

            // Both values must be found; otherwise nothing is written and the failure warning is
            // logged below.
            if (subSerial != null && serialNum != null)
            {
               hostScsiDisk.addProperty(HostScsiDisk.SERIALNUMBER.name(), serialNum.trim());
               hostScsiDisk.addProperty(HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial.trim());
               failed = false;
            }
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_EMC_CLARIION",
                  "ESX disk correlation failed " + ex);
        }

        if (failed)
        {
            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_EMC_CLARIION");
        }
    }

    private void correlateDisk_IBM_2107_1750(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_IBM_2107_1750"))
           return;

        boolean failed = true;

        try
        {
            //extract serialnum from alternate name
            String combinedSerial = extractAsStringFromAlternateName(hostScsiDisk, "SERIALNUM"); /* SerialNumber */

            // The alternate name holds both values: characters 0 to 6 are the subsystem serial and
            // 7 to 10 the serial; anything past 11 characters is ignored.
            if (combinedSerial != null && combinedSerial.length() >= 11)
            {
                String subSerial = combinedSerial.substring(0, 7).trim(); /* SubSystemSN */
                String serial = combinedSerial.substring(7, 11).trim(); /* SerialNumber */
                hostScsiDisk.addProperty(HostScsiDisk.SERIALNUMBER.name(), serial);
                hostScsiDisk.addProperty(HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
                failed = false;
            }
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_IBM_2107_1750",
                  "ESX disk correlation failed " + ex);
        }

        if (failed)
        {
            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_IBM_2107_1750");
        }
    }

    private void correlateDisk_XIV_2810(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        correlateDisk_XIV(uuid, hostScsiDisk, hypervisorName, hypervisorVersion, "correlateDisk_XIV_2810");
    }

    private void correlateDisk_XIV_2812(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        correlateDisk_XIV(uuid, hostScsiDisk, hypervisorName, hypervisorVersion, "correlateDisk_XIV_2812");
    }

    private void correlateDisk_XIV(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion, String loggingMethod)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, loggingMethod))
           return;

        boolean failed = true;

        try
        {
            byte[] page0x83BytesDurableName = null;
            page0x83BytesDurableName = extractAsByteArrayFromDurableName(hostScsiDisk);

            if (page0x83BytesDurableName != null)
            {
                // Uses the platform default charset to build the string, so non-ASCII bytes may
                // decode differently between platforms.
                String strDurableName = new String(page0x83BytesDurableName);
                //chars 0-1 are kept, chars 2-6 are hex converted to decimal, the rest is the serial number
                if (strDurableName != null && strDurableName.length() >=11)
                {
                    //subsystem serial number; convert from hex to decimal with leading zero
                    String subSerial = strDurableName.substring(0, 2) + HexConverter.convertHexToDecimal(strDurableName.substring(2, 7), 5);
                    String serial = strDurableName.substring(7);
                    hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
                    hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
                    failed = false;
                }
            }
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), loggingMethod,
                  "XIV disk correlation failed " + ex);
        }

        if (failed)
        {
            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, loggingMethod);
        }
    }

    private void correlateDisk_HITACHI(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name()) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_HITACHI"))
           return;

        boolean failed = true;
        byte[] combinedSerial = null;
        
        try
        {
            // Each model uses its own layout; for OPEN-V, characters 30 to 33 of the UUID are the
            // subsystem serial and 38 to 41 the serial, which is why at least 42 characters are
            // required.
            if (model.equalsIgnoreCase("OPEN-V"))
            {
                if (uuid != null && uuid.length() >= 42)
                {
                    String subSerial = uuid.substring (30, 34);
                    String serial = uuid.substring (38, 42);
                    if (subSerial != null && serial != null)
                    {
                        hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
                        hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
                        failed = false;
                    }
                }
            }
            else if (model.equalsIgnoreCase("DF600F"))
            {
                // Characters 18 to 25 and 30 to 33 are read, so 34 characters are needed.
                if (uuid != null && uuid.length() >= 34)
                {
                    String subSerial = getHitachi_DF600F_SubsystemSerialNumber(uuid.substring (18, 26));
                    String serial = getHitachi_DF600F_SerialNumber(uuid.substring (30, 34));
                    if (subSerial != null && serial != null)
                    {
                        hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), serial);
                        hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
                        failed = false;
                    }
                }
            }
            else
            {
                //extract serialnum from alternate name
                combinedSerial = extractAsByteArrayFromAlternateName(hostScsiDisk, 5);    /* page83 identifier */

                // Bytes 16 to 23 are read, four for the subsystem serial and four for the serial.
                if (combinedSerial != null && combinedSerial.length >= 24)
                {
                    String subSerial = convertByteArrayToString(combinedSerial, 16, 4, true); /* SubSystemSN */
                    String serial = convertByteArrayToString(combinedSerial, 20, 4, true); /* SerialNumber */
                    if (subSerial != null && serial != null)
                    {
                        hostScsiDisk.addProperty(HostScsiDisk.SERIALNUMBER.name(), serial);
                        hostScsiDisk.addProperty(HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial);
                        failed = false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_HITACHI",
                  "ESX disk correlation failed " + ex);
        }

        if (failed)
        {
            String name = (deviceName.length()==0)
               ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
               : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_HITACHI");
        }
    }

    private void correlateDisk_COMPAQ_HP_EVA(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
      String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
      String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
      String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

      if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_COMPAQ_HP_EVA"))
         return;

      boolean failed = true;

      try
      {
          byte[] standardInquiry = (byte[]) hostScsiDisk.getAllProperties().get(HostScsiDisk.STANDARDINQUIRY.name());

          //serial number is the identifier stored in the durable name, after its first 4 bytes
          byte[] pag83BytesLessFirst4 = extractAsByteArrayFromDurableName(hostScsiDisk);

          if (standardInquiry != null && standardInquiry.length >= 138 && pag83BytesLessFirst4 != null && pag83BytesLessFirst4.length > 4)
          {
              //byte 3 holds the identifier length
              int nnn = pag83BytesLessFirst4[3]& 0xFF;
              // The identifier must be at least six bytes and must fit in the data that is
              // present; unlike the CLARIION path, an oversize length is rejected, not clamped.
              if (nnn >= 0x06 && nnn <= pag83BytesLessFirst4.length-4)
              {
                  // Offset 130 plus 8 bytes ends at byte 137, hence the minimum inquiry length of
                  // 138.
                  String subSerial = HexConverter.byteArrayToHexUC(standardInquiry, 130, 8);
                  String serialNum = HexConverter.byteArrayToHexUC(pag83BytesLessFirst4, 4, nnn);

                  hostScsiDisk.addProperty(HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), subSerial.trim());
                  hostScsiDisk.addProperty(HostScsiDisk.SERIALNUMBER.name(), serialNum.trim());
                  failed = false;
              }
          }
      }
      catch (Exception ex)
      {
          if (traceLogger.isLogging())
             traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_COMPAQ_HP_EVA",
                "ESX disk correlation failed " + ex);
      }

      if (failed)
      {
          String name = (deviceName.length()==0)
             ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
             : deviceName;
          logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_COMPAQ_HP_EVA");
      }
    }


    private void correlateDisk_Netapp(String uuid, ObjectPropertyContainer hostScsiDisk, String hypervisorName, String hypervisorVersion)
    {
        //extract serial_number and subsystemserialnumber from alternate name
        String deviceName = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.DEVICENAME.name() ) );
        String vendor = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.VENDOR.name() ) );
        String model = trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.MODEL.name() ) );

        if (oldHypervisorVersion(hypervisorName, hypervisorVersion, deviceName, vendor, model, "correlateDisk_NETAPP"))
           return;

        boolean failed = true;
        
        try
        {
           String combinedSerial = extractAsStringFromAlternateName (hostScsiDisk, "SERIALNUM");

           // Any string of five or more characters is accepted; the full string becomes the serial
           // and the text before the first "/" the subsystem serial, or the whole string when
           // there is no "/".
           if (combinedSerial != null && combinedSerial.length() >= 5)
           {
               //subsystem serial number is the part before the first "/"
               String[] parts = combinedSerial.split ("/");
               hostScsiDisk.addProperty (HostScsiDisk.SERIALNUMBER.name(), combinedSerial);
               hostScsiDisk.addProperty (HostScsiDisk.SUBSYSTEM_SERIAL_NUMBER.name(), parts[0]);
               failed = false;
           }
        }
        catch (Exception ex)
        {
            if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "correlateDisk_NETAPP",
                  "ESX disk correlation failed " + ex);
        }

        if (failed)
        {
            String name = (deviceName.length()==0)
                ? trim( (String) hostScsiDisk.getAllProperties().get( HostScsiDisk.CANONICALNAME.name() ) )
                : deviceName;
            logDiskCorrelationFailed(hypervisorName, name, vendor, model, "correlateDisk_NETAPP");
        }
    }
    
    
    //===================================================== byte array/string conversion methods
    /**
     * Get a String representation of a byte array, in the given offset and
     * length of the array (the bytes may not be indexed from 0).
     * Bytes between 0 and 127 are converted to ASCII characters using
     * the encoding ISO-8859-1 charset.
     * 
     * @param bytes - bytes array, the bytes may not be indexed from 0
     * @param offset - offset in bytes from which to start. Lesser than 0 -> default to 0.
     * @param length - number of bytes to count. Lesser than 0 or greater than the array length -> default to the array length.
     * @param trim - whether the result is trimmed
     * @return String representation of the byte array, or null if it could not be converted
     */
    private String convertByteArrayToString(byte[] bytes, int offset, int length, boolean trim)
    {
        String charsetName = "ISO-8859-1";
        String rez = null;

        if (bytes != null)
        {
            if (offset < 0)
                offset = 0;
            // A non-negative length past the end of the array is replaced by the full length, but
            // offset plus length can still overrun; that throws, is traced, and the method returns
            // null.
            if (length < 0 || length > bytes.length)
                length = bytes.length;

            try
            {
                rez = new String(bytes, offset, length, charsetName);
                if (trim)
                    rez = rez.trim();
            }
            catch (Exception ex)
            {
                if (traceLogger.isLogging())
                   traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "convertByteArrayToString",
                      "Exception when converting byte array to string: " + ex);
            }
        }

        return rez;
    }

    /**
     * Get a String representation of a byte array, in the given offset and
     * length of the array (the bytes may not be indexed from 0).
     * Bytes between 0 and 127 are converted to ASCII characters using
     * the encoding ISO-8859-1 charset.
     * 
     * @param bytes - bytes array, the bytes may not be indexed from 0
     * @param offset - offset in bytes from which to start. Lesser than 0 -> default to 0.
     * @param length - number of bytes to count. Greater than the array length -> default to the array length.
     * @return String representation of the byte array, not trimmed
     */
    private String convertByteArrayToString(byte[] bytes, int offset, int length)
    {
        return convertByteArrayToString(bytes, offset, length, false);
    }

    /**
     * Get a String representation of a byte array value.
     * Bytes between 0 and 127 are converted to ASCII characters using
     * the encoding ISO-8859-1 charset.
     * 
     * @param bytes - bytes array 
     * @return String representation of the byte array
     */
    private String convertByteArrayToString(byte[] bytes)
    {
        return convertByteArrayToString(bytes, 0, -1, false);
    }

    /**
     * Convert a Byte array into a byte array
     * 
     * @param byteObjs array of Byte objects
     * @return primitive byte array, or null if the input is null or empty
     */
    private byte[] convertByteArrayTobyteArray(Byte[] byteObjs)
    {
        byte[] bytes = null;

        // An empty list gives null, not an empty array, so callers' null checks also cover empty
        // alternate names.
        if (byteObjs != null && byteObjs.length > 0)
        {
            bytes = new byte[byteObjs.length];

            for (int i=0; i < byteObjs.length; i++)
            {
                // Auto-unboxing throws a NullPointerException if the list holds a null element.
                bytes[i] = byteObjs[i];
            }
        }

        return bytes;
    }

    /**
     * trim version that supports null
     * 
     * @param str String to be trimmed
     * @return trimmed String, or empty (not null) String if parameter null
     */
    private static String trim(String str)
    {
        return (str != null ? str.trim() : "");
    }


    //========================================================= disk correlation messages/logging
    /**
     * log warning message for a disk correlation failure
     * 
     * @param hypervisorName the hypervisor name
     * @param deviceName the device's kernel name
     * @param vendor vendor of disk device
     * @param model model of disk device
     * @param loggingMethod method we're in 
     */
    private void logDiskCorrelationFailed(String hypervisorName, String deviceName, String vendor, String model, String loggingMethod)
    {
        // The same warning goes to the job log and the message log; the flag set below makes
        // process() report PARAM_WARNING_RAISED.
        mJobLogger.message(Level.WARN, getClass(), loggingMethod, "BTAVM2210W", new Object[] { deviceName, vendor, model, hypervisorName });
        msgLogger.message(Level.WARN, getClass(), loggingMethod, "BTAVM2210W", new Object[] { deviceName, vendor, model, hypervisorName });
        cCorrelationFailed = true;
    }

    /**
     * check for old hypervisor version and log warning message when necessary
     * 
     * @param hypervisorName (for logging only)
     * @param hypervisorVersion (version as a String)
     * @param deviceName (for logging only)
     * @param vendor (for logging only)
     * @param model (for logging only)
     * @param loggingMethod (for logging only)
     * @return whether the hypervisor version is old (prior to 3.5.0)
     */
    private boolean oldHypervisorVersion(String hypervisorName, String hypervisorVersion, String deviceName, String vendor, String model, String loggingMethod)
    {
        // Returns true for old hypervisors so the caller skips extraction; a null version is never
        // treated as old.
        boolean isOld = false;

        //Check if it is an old version (v. < 3.5)
        if (hypervisorVersion != null && hypervisorVersion.compareTo("3.5.0") < 0)
        {
            mJobLogger.message(Level.WARN, getClass(), loggingMethod, "BTAVM2215W", new Object[] { deviceName, vendor, model, hypervisorName });
            msgLogger.message(Level.INFO, getClass(), loggingMethod, "BTAVM2215W", new Object[] { deviceName, vendor, model, hypervisorName });
            isOld = true;
        }

        return isOld;
    }
    
    
    //========================================================= alt name / durable name byte array extraction methods
    /**
     * Extract information about a disk, as a byte array, from the alternate name list
     * associated with the disk.
     * 
     * @param hostScsiDisk the disk properties
     * @param namespace namespace name, compared ignoring case
     * @return data of the first matching alternate name, or null
     */
    private byte[] extractAsByteArrayFromAlternateName(ObjectPropertyContainer hostScsiDisk, String namespace)
    {
        List<ScsiLunDurableName> info = (List<ScsiLunDurableName>) hostScsiDisk.getAllProperties().get(HostScsiDisk.ALTERNATENAME.name());

        if (info != null && info.size() > 0)
        {
            for (int i=0; i < info.size(); i++)
            {
                if (namespace.equalsIgnoreCase(info.get(i).getNamespace()))
                {
                    List<Byte> listByte = info.get(i).getData();
                    Byte[] byteObjs = listByte.toArray(new Byte[listByte.size()]);
                    return convertByteArrayTobyteArray(byteObjs);
                }
            }
        }

        return null;
    }

    /**
     * Extract information about a disk, as a byte array, from the alternate name list
     * associated with the disk.
     * Get the first information associated with the given namespace ID value
     * 
     * @param hostScsiDisk the disk properties
     * @param namespaceId namespace id
     * @return data of the first matching alternate name, or null
     */
    private byte[] extractAsByteArrayFromAlternateName(ObjectPropertyContainer hostScsiDisk, int namespaceId)
    {
        List<ScsiLunDurableName> info = (List<ScsiLunDurableName>) hostScsiDisk.getAllProperties().get(HostScsiDisk.ALTERNATENAME.name());

        if (info != null && info.size() > 0)
        {
            for (int i=0; i < info.size(); i++)
            {
                // Only the first alternate name with this namespace id is used; later entries with
                // the same id are ignored.
                if (info.get(i).getNamespaceId() == ((byte)namespaceId & 0xFF))
                {
                    List<Byte> listByte = info.get(i).getData();
                    Byte[] byteObjs = listByte.toArray(new Byte[listByte.size()]);
                    return convertByteArrayTobyteArray(byteObjs);
                }
            }
        }

        return null;
    }

    /**
     * Extract information about a disk, as a String, from the alternatename list
     * associated with the disk.
     * 
     * @param hostScsiDisk the disk properties
     * @param namespace namespace name, compared ignoring case
     * @return data of the first matching alternate name as a String, or null
     */
    private String extractAsStringFromAlternateName(ObjectPropertyContainer hostScsiDisk, String namespace)
    {
        byte[] byteArray = extractAsByteArrayFromAlternateName(hostScsiDisk, namespace);
        return convertByteArrayToString(byteArray);
    }

    /**
     * Extract information about a disk, as a String, from the alternatename list
     * associated with the disk.
     * Get the first information associated with the given namespace ID value
     * 
     * @param hostScsiDisk the disk properties
     * @param namespaceId namespace id
     * @return data of the first matching alternate name as a String, or null
     */
    private String extractAsStringFromAlternateName(ObjectPropertyContainer hostScsiDisk, int namespaceId)
    {
        byte[] byteArray = extractAsByteArrayFromAlternateName(hostScsiDisk, namespaceId);
        return convertByteArrayToString(byteArray);
    }


    /**
     * Extract information about the disk, as a byte array, from the durable name
     * 
     * @param hostScsiDisk the disk properties
     * @return data of the durable name, or null
     */
    private byte[] extractAsByteArrayFromDurableName(ObjectPropertyContainer hostScsiDisk)
    {
        byte[] rez = null;
        Object durableName  = hostScsiDisk.getAllProperties().get( HostScsiDisk.DURABLENAME.name() );

        // The instanceof test already excludes null; anything that is not a ScsiLunDurableName
        // yields null.
        if (durableName != null && durableName instanceof ScsiLunDurableName)
        {
            List<Byte> listByte = ((ScsiLunDurableName)durableName).getData();
            Byte[] byteObjs = listByte.toArray(new Byte[listByte.size()]);
            rez = convertByteArrayTobyteArray(byteObjs);
        }

        return rez;
    }

    
    //================================================= hitachi DF600F support
    /**
     * Get the Serial Number in decimal for the DF600F model of Hitachi storage system
     * 
     * @param uuidSubString hex ASCII values of the characters of the hexadecimal serial number
     * @return SerialNumber as at least 4 decimal digits
     */
    private String getHitachi_DF600F_SerialNumber(String uuidSubString) {

        StringBuilder asciiChars = new StringBuilder();

        // hex-ascii conversion
        for (int i=0; i < uuidSubString.length(); i=i+2) {
            String hexAscii = uuidSubString.substring(i, i+2);
            asciiChars.append((char)Integer.parseInt(hexAscii, 16));
        }

        Integer ssi = Integer.valueOf(asciiChars.toString(), 16);
        // Pads to four digits; larger values keep all their digits.
        return String.format("%04d", ssi);
    }

    /**
     * Get the Subsystem Serial Number for the DF600F model of Hitachi storage system
     * 
     * @param uuidSubString hex ASCII values of the characters of the subsystem serial number
     * @return SubsystemSerialNumber
     */
    private String getHitachi_DF600F_SubsystemSerialNumber(String uuidSubString)
    {
        StringBuilder asciiChars = new StringBuilder();

        // hex-ascii conversion
        for (int i=0; i < uuidSubString.length(); i=i+2)
        {
            String hexAscii = uuidSubString.substring(i, i+2);
            asciiChars.append((char)Integer.parseInt(hexAscii, 16));
        }

        return asciiChars.toString();
    }    


}
