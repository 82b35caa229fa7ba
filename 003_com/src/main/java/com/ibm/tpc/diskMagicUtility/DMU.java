/*
 * Loads a per-subsystem native library and calls its JNI entry point to run a model for one
 * storage subsystem type. The central methods switch on a short code from DMUConstants.
 * loadLibrary turns the code into a library file name. Model picks the matching native function,
 * hands it a fresh DMUOutput and stores the native int result as that output's return code. The
 * set*Data helpers fill a DMUInput with fixed sample values. main is a command-line driver that
 * parses arguments, loads the library, fills sample input, can have a template file generated, and
 * then times repeated Model calls.
 */
package com.ibm.tpc.diskMagicUtility;

import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.TemplateGenDS4K;
import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.TemplateGenDS8k;
import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.TemplateGenESS;
import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.TemplateGenSVCCluster;
import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.TemplateGenXIV;

import java.io.File;
import java.util.Date;

public class DMU {
    /**
     * Evaluated once when the class loads. An os.name starting with "Win" makes loadLibrary build
     * a .dll name; any other system gets a lib-prefixed .so name.
     */
    static boolean bWindows = System.getProperty("os.name").startsWith("Win");
	/**
	 * Suffixes appended to the TPCDMU base name. DS8000 and DS6000 share this one, so both types
	 * load the same library.
	 */
	private static final String DS_LIB = "MM";
    private static final String SVC_LIB = "SVC";
    private static final String FAStT_LIB = "FASTT";
    private static final String ESS_LIB = "ESS";
    private static final String XIV_LIB = "XIV";
    /*
     * Native library entry points.
     */
	static native int DMModelMM(DMUInput dmuInput, DMUOutput dmuOutput);	
	/**
	 * Each entry point receives the input and the output object that Model created, and its int
	 * result becomes the output's return code. The call can only resolve after the matching
	 * library has been loaded through loadLibrary.
	 */
	static native int DMModelSVC(DMUInput dmuInput, DMUOutput dmuOutput);	
	static native int DMModelESS(DMUInput dmuInput, DMUOutput dmuOutput);
	static native int DMModelFAStT(DMUInput dmuInput, DMUOutput dmuOutput);
	static native int DMModelXIV(DMUInput dmuInput, DMUOutput dmuOutput);
	/**
	 * Built once at class load from the tsnm.baseDir system property plus the conf and
	 * diskMagicTool sub-directories.
	 */
	static public String libDir = new String(System.getProperty("tsnm.baseDir")+File.separator+"conf"+File.separator+"diskMagicTool");
	
	/**
	 * Builds the library file name from the subsystem code and loads it by full path with
	 * System.load, which needs an absolute path and throws UnsatisfiedLinkError when the file
	 * cannot be loaded. For example, DS6000 gives TPCDMUMM.dll on Windows and libTPCDMUMM.so
	 * elsewhere. A code outside DMUConstants appends no suffix, so plain TPCDMU is loaded.
	 */
	public static void loadLibrary (String strLibraryDir, short sSubSystemType) {
        StringBuilder dmuLib = new StringBuilder("TPCDMU");
        switch (sSubSystemType) {
        case DMUConstants.DS8000:
        case DMUConstants.DS6000:
            dmuLib.append(DS_LIB);
            break;
        case DMUConstants.SVC:
            dmuLib.append(SVC_LIB);
            break;
        case DMUConstants.FAStT:
            dmuLib.append(FAStT_LIB);
            break;
        case DMUConstants.ESS:
            dmuLib.append(ESS_LIB);
            break;
        case DMUConstants.XIV:
            dmuLib.append(XIV_LIB);
            break;
        }
        if (bWindows) {
            dmuLib.append(".dll");
        } else {
            // The insert at index 0 puts the prefix at the front before the extension is added, so
            // TPCDMUXIV becomes libTPCDMUXIV.so.
            dmuLib.insert(0, "lib").append(".so");
        }
        System.load (strLibraryDir + File.separator + dmuLib);
	}
    /**
     * On every call, loads the library for the input's subsystem type from the input's library
     * directory, then calls that type's native entry point with a new output. A type with no case
     * leaves the return code at 0 and the output as constructed. The library directory must
     * already be set on the input, because none of the sample helpers set it.
     */
    public static DMUOutput Model (DMUInput dmuInput){
        int          iRet = 0;
        DMUOutput    dmuOutput = new DMUOutput ();

        loadLibrary (dmuInput.getStrLibraryDir(), dmuInput.sSubSystemType);
        switch (dmuInput.sSubSystemType) {
        // DS6000 falls through to the shared MM entry point, which matches the shared library that
        // loadLibrary chose.
        case DMUConstants.DS8000:   
        case DMUConstants.DS6000:   
            iRet = DMModelMM (dmuInput, dmuOutput);
            break;  
        case DMUConstants.SVC:   
            iRet = DMModelSVC (dmuInput, dmuOutput);
            break;  
        case DMUConstants.FAStT:
            iRet = DMModelFAStT (dmuInput, dmuOutput);
            break;
            
        case DMUConstants.ESS:
            iRet = DMModelESS (dmuInput, dmuOutput);
            break;
            
        case DMUConstants.XIV:
            iRet = DMModelXIV (dmuInput, dmuOutput);
            break;
        } 
        dmuOutput.setLReturnCode (iRet);
        return dmuOutput;
    }


   /*
    * Create the input Object and assign values
    */

    public static DMUInput setTestData (short sSubSystemType, DMUInput dmuInput) {
        // Fills the given input with the sample values for the subsystem type and returns it. An
        // unknown code returns the input untouched. The helpers assign fields on the object passed
        // in, so the returned reference is that same object.
        switch (sSubSystemType) {
        case DMUConstants.DS8000:   
            dmuInput = setDS8KData (dmuInput);
            break;  
        case DMUConstants.DS6000:   
            dmuInput = setDS8KData (dmuInput);
            // DS6000 reuses the DS8K sample and then overrides the type, which setDS8KData sets to
            // DS8000, along with wayness and control unit type. These overrides must come after
            // the call, or the helper would overwrite them.
            dmuInput.sSubSystemType = DMUConstants.DS6000;
            dmuInput.mwWayness = 5;
            dmuInput.cutConrtolUnitType = 2;
            break;  
        case DMUConstants.SVC:   
            dmuInput = setSVCData (dmuInput);
            break;  
        case DMUConstants.FAStT:
            dmuInput = setFAStTData (dmuInput);
            break;
            
        case DMUConstants.ESS:
            dmuInput = setESSData (dmuInput);
            break;
            
        case DMUConstants.XIV:
            dmuInput = setXIVData (dmuInput);
            break;
        } 

        return dmuInput;
    }

    /**
     * Sets the same fields and values as setDS8KData, except that cutConrtolUnitType is 1 instead
     * of 4. It also sets nvsSize, which setDS8KData leaves alone.
     */
    public static DMUInput setXXXXData(DMUInput dmuInput) {
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.DS8000;
        dmuInput.lSubsystemId = 3211;
        dmuInput.mwWayness = 1;
        dmuInput.cutConrtolUnitType = 1;
        dmuInput.cacheSizeGB = 4;
        dmuInput.nvsSize = 1024;
        dmuInput.backBusType = 0;
        dmuInput.nodePairCount = 2;
        dmuInput.iFibre1GbChannels = 0;
        dmuInput.iFibre2GbChannels = 0;
        dmuInput.iFibre4GbChannels = 4;
        dmuInput.iFibreHostAdapters = 2;
        dmuInput.iNumberChannels = 4;
        dmuInput.lPoolId = 2456;
        dmuInput.devicesPerRank = 8;
        dmuInput.raidType = 1;
        dmuInput.logicalDevices = 1024;
        dmuInput.capacity = 500;
        dmuInput.hddType = 25;
        dmuInput.channelType = 8;
        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 200;
        dmuInput.rReadBytesPerXfer = 8192;
        dmuInput.rWriteBytesPerXfer = 8192;
        dmuInput.rReadWriteRatio = 9999;
        dmuInput.rReadHitRatio = 0.0;
        dmuInput.rFractionSequentialStage = 0.0;
        dmuInput.rRandomDestageFraction = 0.0;
        dmuInput.rSequentialDestageFraction = 0.0;
        dmuInput.rSeekFraction = 0.33;
        dmuInput.rReadServiceTime = 0;
        return dmuInput;
    }

    /**
     * DS8000 sample, which setTestData also uses as the base for DS6000. Like the other helpers,
     * it overwrites only the fields it names and leaves the rest of the object as it was.
     */
    public static DMUInput setDS8KData(DMUInput dmuInput) {
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.DS8000;
        dmuInput.lSubsystemId = 3211;
        dmuInput.mwWayness = 1;
        dmuInput.cutConrtolUnitType = 4;
        dmuInput.cacheSizeGB = 4;
        dmuInput.backBusType = 0;
        dmuInput.nodePairCount = 2;
        dmuInput.iFibre1GbChannels = 0;
        dmuInput.iFibre2GbChannels = 0;
        dmuInput.iFibre4GbChannels = 4;
        dmuInput.iFibreHostAdapters = 2;
        dmuInput.iNumberChannels = 4;
        dmuInput.lPoolId = 2456;
        dmuInput.devicesPerRank = 8;
        dmuInput.raidType = 1;
        dmuInput.logicalDevices = 1024;
        dmuInput.capacity = 500;
        dmuInput.hddType = 25;
        dmuInput.channelType = 8;
        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 200;
        dmuInput.rReadBytesPerXfer = 8192;
        dmuInput.rWriteBytesPerXfer = 8192;
        dmuInput.rReadWriteRatio = 9999;
        dmuInput.rReadHitRatio = 0.0;
        dmuInput.rFractionSequentialStage = 0.0;
        dmuInput.rRandomDestageFraction = 0.0;
        dmuInput.rSequentialDestageFraction = 0.0;
        dmuInput.rSeekFraction = 0.33;
        dmuInput.rReadServiceTime = 0;
        return dmuInput;
    }

    /**
     * SVC sample. It leaves wayness, cache size, back bus type and the fibre channel and host
     * adapter counts unassigned, so those keep whatever the passed object held.
     */
    public static DMUInput setSVCData(DMUInput dmuInput) {
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.SVC;
        dmuInput.lSubsystemId = 3211;
        dmuInput.cutConrtolUnitType = 9;
        dmuInput.nodePairCount = 1;
        dmuInput.iNumberChannels = 8;
        dmuInput.lPoolId = 2456;
        dmuInput.capacity = 0;
        dmuInput.hddType = 53;
        dmuInput.logicalDevices = 2;
        dmuInput.raidType = 2;
        dmuInput.devicesPerRank = 2;
        dmuInput.channelType = 7;
        dmuInput.rReadServiceTime = 0;

        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 2083.4458469945357;
        dmuInput.rReadBytesPerXfer = 4096;
        dmuInput.rWriteBytesPerXfer = 4096;
        dmuInput.rReadWriteRatio = 0.02040816326530612;
        dmuInput.rReadHitRatio = 1.0;
        dmuInput.rFractionSequentialStage = 0.01;
        dmuInput.rRandomDestageFraction = 0.015;
        dmuInput.rSequentialDestageFraction = 0.015;
        dmuInput.rReadServiceTime = 0;
        dmuInput.rSeekFraction = 0.165;
        return dmuInput;

    }

   /**
    * ESS sample. It assigns neither rReadBytesPerXfer nor rReadServiceTime, so those two fields
    * keep the values already on the passed object.
    */
   public static DMUInput setESSData (DMUInput dmuInput) {
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.ESS;
        dmuInput.lSubsystemId = 3211;
        dmuInput.cutConrtolUnitType = 5;
        dmuInput.lPoolId = 2456;
        dmuInput.raidType = 2;
        dmuInput.capacity = 832;
        dmuInput.hddType = 11;
        dmuInput.logicalDevices = 256;

        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 500;
        dmuInput.rWriteBytesPerXfer = 4096;
        dmuInput.rReadWriteRatio = 1.0;
        dmuInput.rReadHitRatio = 0.5;
        dmuInput.rFractionSequentialStage = 0.4;
        dmuInput.rRandomDestageFraction = .2;
        dmuInput.rSequentialDestageFraction = .8;
        dmuInput.rSeekFraction = 0.3;

        return dmuInput;

    }

    /**
     * FAStT sample. Its eight 4Gb channels equal its iNumberChannels of 8, with the 1Gb and 2Gb
     * counts at zero.
     */
    public static DMUInput setFAStTData (DMUInput dmuInput) {
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.FAStT;
        dmuInput.lSubsystemId = 3211;
        dmuInput.cutConrtolUnitType = 10;

        dmuInput.backBusType = 3;
        dmuInput.channelType = 3;
        dmuInput.iFibre1GbChannels = 0;
        dmuInput.iFibre2GbChannels = 0;
        dmuInput.iFibre4GbChannels = 8;
        dmuInput.iNumberChannels = 8;
        dmuInput.lPoolId = 2456;

        dmuInput.devicesPerRank = 16;
        dmuInput.raidType = 2;
        dmuInput.capacity = 33000;
        dmuInput.hddType = 25;
        dmuInput.logicalDevices = 128;

        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 500;
        dmuInput.rReadBytesPerXfer = 4096;
        dmuInput.rWriteBytesPerXfer = 4096;
        dmuInput.rReadWriteRatio = 2.33;
        dmuInput.rReadHitRatio = 0.48;
        dmuInput.rRandomDestageFraction = 0.15015276;
        dmuInput.rSequentialDestageFraction = 0.1501528;
        dmuInput.rFractionSequentialStage = 0.3498472;
        dmuInput.rSeekFraction = 0.165;
        return dmuInput;

    }
    /*
     * Generate template file
     */
    void generateTemplateFile (DMUInput dmuInput, String strTemplateDir) {
        // Picks a fixed file name inside the given directory for the subsystem type, then
        // constructs the matching template generator with that file and the input; the generator
        // object is not kept. An unknown type does nothing. Any exception is printed rather than
        // thrown, so the caller cannot tell whether a file was produced.
        File fileTemplate = null;
        
        try {
            switch (dmuInput.getSSubSystemType()) {
                case DMUConstants.DS8000:
                    fileTemplate = new File (strTemplateDir, "Template_DS8K.ini");
                    new  TemplateGenDS8k (fileTemplate, dmuInput);
                    break;
                case DMUConstants.DS6000:
                    fileTemplate = new File (strTemplateDir, "Template_DS6K.ini");
                    // DS6000 gets its own file name but uses the same generator as DS8000.
                    new  TemplateGenDS8k (fileTemplate, dmuInput);
                    break;
                case DMUConstants.SVC:
                    fileTemplate = new File (strTemplateDir, "Template_SVC.ini");
                    new  TemplateGenSVCCluster (fileTemplate, dmuInput);
                    break;
                case DMUConstants.FAStT:
                    fileTemplate = new File (strTemplateDir, "Template_FAStT.ini");
                    // FAStT input is handed to the DS4K generator.
                    new  TemplateGenDS4K (fileTemplate, dmuInput);
                    break;
                case DMUConstants.ESS:
                    fileTemplate = new File (strTemplateDir, "Template_ESS.ini");
                    new  TemplateGenESS (fileTemplate, dmuInput);
                    break;
                case DMUConstants.XIV:
                    fileTemplate = new File (strTemplateDir, "Template_XIV.ini");
                    new  TemplateGenXIV (fileTemplate, dmuInput);
                    break;
            } 
        } catch (Exception e) {
            System.out.println (e);
            e.printStackTrace ();
        }
    }
   /*
    * Fill the input Object with XIV test values.
    */

    public static DMUInput setXIVData (DMUInput dmuInput) {
        // This is the only sample helper that sets iDataModules and iInterfaceModules.
        dmuInput.lJobId = 1422;
        dmuInput.sSubSystemType = DMUConstants.XIV;
        dmuInput.lSubsystemId = 3211;
        dmuInput.cutConrtolUnitType = 2;

        dmuInput.channelType = 3;
        dmuInput.iFibre1GbChannels = 0;
        dmuInput.iFibre2GbChannels = 0;
        dmuInput.iFibre4GbChannels = 4;
        dmuInput.iNumberChannels = 4;
        dmuInput.iDataModules = 15;
        dmuInput.iInterfaceModules= 6;
        dmuInput.lPoolId = 2456;

        dmuInput.capacity = 0;
        dmuInput.hddType = 35;

        dmuInput.lWorkloadId = 3456;
        dmuInput.rIoRate = 1000;
        dmuInput.rReadBytesPerXfer = 5120;
        dmuInput.rWriteBytesPerXfer = 0;
        dmuInput.rReadWriteRatio = 9999;
        dmuInput.rReadHitRatio = 1.0;
        dmuInput.rFractionSequentialStage = 0.5;
        dmuInput.rRandomDestageFraction = 0;
        dmuInput.rSequentialDestageFraction = 0;
        dmuInput.rSeekFraction = 0.15;
        return dmuInput;
    }

    /*
     * Main program
     */
    public static void main (String [] args) {
        // Arguments are positional: library directory, numeric subsystem code, iteration count, a
        // flag starting with -genTemp, and a template directory that is read only when the flag is
        // given. For example, libdir 2 3 -genTemp out runs the SVC sample three times and
        // generates its template into out, provided out is a directory. A non-numeric code or
        // count makes Short.valueOf throw NumberFormatException.
        System.out.println ("DMU Main program started.");
        String strLibDir = "C:\\Program Files\\IBM\\TPC\\device\\conf\\diskMagicTool";

        // On any non-Windows system the default directory becomes the Unix one, and args[0]
        // overrides either default.
        if (!bWindows) {
            strLibDir = "/opt/IBM/TPC/device/conf/diskMagicTool";
        }
        short sSubSystemType = DMUConstants.DS8000;
        short sIteration = 1;

        boolean bGenerateTemplateFile = false;
        String strTemplateDir = ".";
        if (args.length > 0)
            strLibDir = args[0];
        if (args.length > 1)
            sSubSystemType = Short.valueOf (args[1]);
        if (args.length > 2)
            sIteration = Short.valueOf (args[2]);
        if (args.length > 3)
            bGenerateTemplateFile = args[3].startsWith ("-genTemp");
        // If the given path is not a directory, the template directory stays at the current
        // directory.
        if (bGenerateTemplateFile && args.length > 4) {
            File fileTemplateDir = new File (args[4]);
            if (fileTemplateDir.isDirectory())
                strTemplateDir = args[4];
            else
                System.out.println ("Error: Directory " + args[4] + " does not exist. Defaulting to current dir.");
        }
        // The library is loaded here before any other work, and Model loads it again from
        // dmuInput.strLibraryDir on each iteration.
        loadLibrary (strLibDir, sSubSystemType);
		
		DMU dmu = new DMU ();
		DMUInput dmuInput = new DMUInput ();
        dmuInput = setTestData (sSubSystemType, dmuInput);
        // This must be set after setTestData, because no sample helper sets it and Model reads the
        // library directory from the input.
        dmuInput.strLibraryDir = strLibDir;
        DMUOutput dmuOutput = new DMUOutput ();
        if (bGenerateTemplateFile)
            dmu.generateTemplateFile (dmuInput, strTemplateDir);
        // All three dates start at about the same instant, so the first iteration's time also
        // counts the time since these lines ran. The final total is the last end time minus this
        // start.
        Date dateInit = new Date ();
        Date dateLast = new Date ();
        Date dateCur = new Date ();
        
        // Each iteration is timed from the end of the previous one. With an iteration count of 0
        // or less, the loop is skipped and the printed output is the empty DMUOutput created
        // above.
        for (int i = 0; i < sIteration; i++) {
            System.out.println ("Last Time = " + dateLast.getTime());
            dmuOutput = DMU.Model (dmuInput);
            dateCur = new Date ();
            System.out.println ("Cur Time = " + dateCur.getTime());
            System.out.println ("Time taken by iteration " + (i+1) + " = " + 
                        (dateCur.getTime() - dateLast.getTime()) + " milliseconds." );
            dateLast = dateCur;
        }
        // Only the output of the last iteration is printed.
        System.out.println (dmuOutput.toString ());
        System.out.println ("Time taken by all iteration = " + 
                    (dateLast.getTime() - dateInit.getTime()) + " milliseconds." );
    }
}
