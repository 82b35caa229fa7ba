/*
 * Gathers diagnostic files for the chosen components of an installed product into one zip archive
 * per component, then merges those archives into a single service archive, or, with the no-zip
 * option, copies the files uncompressed into per-component folders. main reads the service and
 * install directories from system properties and the first argument, checks the arguments, and for
 * each selected component builds a sorted set of paths. expandDirectories turns any directory in
 * that set into the files under it, isFileTypeCollected drops unwanted suffixes, and each
 * remaining path goes to zipIt or saveIt. After the loop, loose top-level files are copied to the
 * output directory, and addZipFilesToZip bundles them with the component archives before the
 * per-component folders are removed. The static fields are constants; the lower-cased OS name
 * chooses between Windows and shell behaviour for external commands and unzipping.
 */
package com.syrerio.itsrm.tools.Service;

import com.syrerio.itsrm.common.Unzip;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Has only static members; main is the entry point, and each helper is called either from main or
 * from another helper below.
 */
public class Service {

    // files whose names end with one of these are never collected
    private static final String[] DO_NOT_COLLECT_EXTENSIONS = {".jar", ".dll",
            ".a", ".c", ".h", ".dsp", ".dsw", ".sl", "Makefile", ".so", ".exe",
            ".lib", ".lck"};

    /**
     * Read once from the JVM and lower-cased, so every startsWith("win") test below matches
     * Windows names however they are capitalised.
     */
    private static final String OS = System.getProperty("os.name").toLowerCase();
    /**
     * zipIt looks for this text in an IOException message. A match means an entry with the same
     * name is already in the archive; the file is then skipped instead of ending the program.
     */
    private static final String DUPLICATE_ENTRY = "duplicate entry";

    /**
     * args[0] is passed to ProductInformation as the install location, and the whole array goes to
     * Validation. The method returns without collecting when validation fails or the output
     * directory can't be created or written.
     */
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // One flag per collectable component. All are reset at the top of each loop pass, and the
        // switch sets exactly one of them; inServer is derived afterwards from the device, data
        // and replication flags.
        boolean inDEVEnv = false;
        boolean inDataEnv = false;
        boolean inServer = false;
        boolean inSRAEnv = false;
        boolean inCLIEnv = false;
        boolean inINSTALLEnv = false;
        boolean inDBEnv = false;
        boolean inReplication = false;
        boolean inTCREnv = false;
        boolean inGuiEnv = false;
        boolean inCepEnv = false;
        // Only the NOZIP component clears this; it chooses between zip entries and plain file
        // copies for the whole run.
        boolean zipUp = true; //default to archiving and compressing data.
        String LOGS = "logs";
        String LOG = "log";
        String UNINST = "_uninst";
        // Shared across all components. It resolves the install directory first and later writes
        // product or DB information into each component folder.
        ProductInformation prodInfo = new ProductInformation();
        String serviceDir;
        String outputDirPath;
        String currentComponent = null;

        // Collection runs only when a first argument is present, because it supplies the install
        // location from which most paths below are built.
        if (args[0] != null) {
            // get the TPC_SERVICE_DIR value and update it with right value if necessary
            serviceDir = System.getProperty("TPC_SERVICE_DIR");
            if (serviceDir != null) {
                // Strips carriage returns and line feeds so a value taken from a script or file
                // line can't carry them into paths.
                serviceDir = serviceDir.replaceAll("(\\r|\\n)", "");
                // strip a trailing separator plus "." from the directory
                int length = serviceDir.length ();
                // For example, "/opt/svc/." has length 10 and ends in ".", so substring(0, 8)
                // leaves "/opt/svc".
                if (serviceDir.substring(length -1).compareTo(".") == 0) {
                    serviceDir = serviceDir.substring (0, length -2);
                }
            }
            
            // Most paths below are built as tpcBaseDir plus "..", which is the parent of this
            // directory, so a wrong value here shifts every collected path.
            String tpcBaseDir = prodInfo.setInstallDir (args[0]);
            if (tpcBaseDir != null) {
                tpcBaseDir = tpcBaseDir.replaceAll("(\\r|\\n)", "");
            }

            // If there was no service directory specified, use the install dir.
            if (serviceDir == null) {
                // Both sources may be null; the install directory from the first argument is used
                // only when no TPC_SERVICE_DIR property is set.
                serviceDir = tpcBaseDir;
            }
            
            System.out.println("\nTivoli Storage Productivity Center Service Program");
            System.out.println("\nService directory = " + safePath(serviceDir));
            //get and validate the arguments
            Validation val = new Validation(args);
            if (!val.passed()) {
                System.out.println(val.getValidationError());
                System.out.println(val.getHelpText());
                return;
            }

            List<Component> compList = val.getCompList();
            
            // ALL has no case in the switch below, so within this file it only affects the name of
            // the final archive.
            if (!val.getHasComponentArgs()) {
                compList.add(Component.ALL);
            }
            
            if (compList.contains(Component.NOZIP)) {
                zipUp = false;    
            }

            // Default output location. The OUTPUT option replaces it with the location from the
            // arguments.
            outputDirPath = serviceDir + File.separator + "data";
            
            if (compList.contains(Component.OUTPUT)) {
                outputDirPath = val.getOutputLocation();
            }
            
            System.out.println("\nService output directory = " + safePath(outputDirPath));
            System.out.println("Collecting service information for Tivoli Storage Productivity Center...");
            //make sure output directory exists and is writable
            File outDir = new File(outputDirPath);
            // The result of mkdirs is ignored, because the check that follows catches every way
            // creating the directory can fail.
            if (!outDir.exists())
                new File(outputDirPath).mkdirs();

            if (!outDir.exists() || !outDir.isDirectory() || !outDir.canWrite()) {
                System.out.println("Invalid output directory");
                System.out.println("Output directory does not exist, or is not a directory, or is not writable");
                return;
            }
        // On Windows the report is written into the service directory as msInfo.txt. The
        // otherFiles loop later copies it into the output directory, and addZipFilesToZip bundles
        // it from there.
        if (OS.startsWith("win")) 
        {
            generateMSInfoReport(serviceDir);
        }
            // Records each per-component folder so that, in zip mode, they can be deleted once
            // their archives have been merged.
            List<String> currCompPathList = new ArrayList<String>();
            for (Component comp : compList) 
            {
                // Reset on every pass, since a flag left set from the previous component would add
                // its paths to this one.
                inDEVEnv = false;
                inDataEnv = false;
                inServer = false;
                inSRAEnv = false;
                inCLIEnv = false;
                inINSTALLEnv = false;
                inDBEnv = false;
                inReplication = false;
                inTCREnv = false;
                inGuiEnv = false;
                inCepEnv = false;

                switch(comp)
                {
                case CLI:
                    inCLIEnv = true;
                    break;
                case DATA:
                    inDataEnv = true;
                    break;
                case DB:
                    inDBEnv = true;
                    break;
                case DEVICE:
                    inDEVEnv = true;
                    break;
                case GUI:
                    inGuiEnv = true;
                    break;
                case INSTALL:
                    inINSTALLEnv = true;
                    break;
                case REPL:
                    inReplication = true;
                    break;
                case SRA:
                    inSRAEnv = true;
                    break;
                case TCR:
                    inTCREnv = true;
                    break;
                case CEP:
                    inCepEnv = true;
                    break;
                   // Option markers such as ALL, NOZIP, OUTPUT, HELP and FILENAME fall through to
                   // here and are skipped without creating a folder or an archive.
                   default:
                    continue;                    
                }
                currentComponent = comp.getComponentName();
                
                // The component folder is emptied and recreated so that results from an earlier
                // run don't mix with this one.
                String outputCurrCompPath = outputDirPath + File.separator + currentComponent;
                File outCurrDir = new File(outputCurrCompPath);
                if (outCurrDir.exists()) {
                    try {
                        // If the delete fails, the error is reported and collection continues into
                        // whatever is left of the folder.
                        ProductInformation.deleteDir(outCurrDir, false);
                    } catch (Exception e) {
                        System.out.println("Exception occured while deleting " + outputCurrCompPath);
                        e.printStackTrace();
                        System.out.println("Collection of service information will attempt to proceed...");
                    }
                }
                new File(outputCurrCompPath).mkdirs();
                currCompPathList.add(outputCurrCompPath);
                // Device, data and replication count as server components; each of them gets
                // InstallVariable.properties, and device and data also get the dump-file scan.
                if (inDEVEnv || inDataEnv || inReplication) {
                    inServer = true;
                }

                // Every one of the ten switch cases sets a flag that the chain below handles, so
                // serviceFile is always set by the time it is used. propertyFile is set only for
                // device, data, TCR and replication, and wasconfFile only for device, replication,
                // GUI and CEP.
                String serviceFile = "";
                String propertyFile = "";
                String wasconfFile = "";
                if (inDEVEnv) {
                    propertyFile = tpcBaseDir + File.separator + ".." + File.separator + "config" + File.separator + "service.properties";
                    serviceFile = outputDirPath + File.separator + "TPCDEVservice.zip";
                    wasconfFile = tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "deviceServer" + File.separator + "server.xml";
                } else if (inDataEnv) {
                    propertyFile = tpcBaseDir + File.separator + ".." + File.separator + "config" + File.separator + "service.properties";
                    serviceFile = outputDirPath + File.separator + "TPCDATAservice.zip";
                } else if (inSRAEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCSRAservice.zip";
                } else if (inCLIEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCCLIservice.zip";
                } else if (inTCREnv) {
                    propertyFile = tpcBaseDir + File.separator + ".." + File.separator + "config" + File.separator + "service.properties";
                    serviceFile = outputDirPath + File.separator + "TPCTCRservice.zip";
                } else if (inINSTALLEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCINSTALLservice.zip";
                } else if (inReplication) {
                    propertyFile = tpcBaseDir + File.separator + ".." + File.separator + "config" + File.separator + "service.properties";
                    serviceFile = outputDirPath + File.separator + "TPCRservice.zip";
                    wasconfFile = tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "replicationServer" + File.separator + "server.xml";
                } else if (inGuiEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCGUIservice.zip";
                    wasconfFile = tpcBaseDir + File.separator + ".." + File.separator + "ewas" + File.separator + "profiles" + File.separator + "WebServerProfile" + File.separator + "config" + File.separator + "cells" + File.separator + "WebServerCell" + File.separator + "nodes" + File.separator + "WebServerNode" + File.separator + "servers" + File.separator + "webServer" + File.separator + "server.xml";
                } else if (inCepEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCCEPService.zip";
                    wasconfFile = tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "CEPServer" + File.separator + "server.xml";
                } else if (inDBEnv) {
                    serviceFile = outputDirPath + File.separator + "TPCDBservice.zip";
                }

                // Removes this component's archive from a previous run, since it is rebuilt from
                // scratch below.
                new File(serviceFile).delete();

                System.out.println("\nCollecting service information for component: " + currentComponent);
                // Replication and GUI pass the parent of the base directory, DB passes the parent
                // of the service directory, and every other component passes the base directory
                // itself. In the replication and GUI case all three flags are false.
                if (inReplication || inGuiEnv || inDBEnv) {
                    if (inDBEnv) {
                        // DB information is collected relative to the service directory
                        prodInfo.getDBInfo(outputCurrCompPath, safePath(serviceDir + File.separator + ".."));
                    } else  {
                        prodInfo.getProdInfo(outputCurrCompPath, safePath(tpcBaseDir + File.separator + ".."), inDEVEnv, inSRAEnv, inDataEnv);
                    } 
                } else {
                    prodInfo.getProdInfo (outputCurrCompPath, tpcBaseDir, inDEVEnv, inSRAEnv, inDataEnv);
                }

                // A TreeSet keeps the paths sorted and drops duplicates. Because each path goes
                // through safePath first, two spellings of the same file, such as one containing
                // "..", collapse into a single entry.
                Set<String> dirsOrFiles = new TreeSet<String>();
                if (inServer) {
                    String serverDir = tpcBaseDir + File.separator;
                    // Relative to the base directory this resolves to the sibling config folder,
                    // because safePath folds the ".." away.
                    dirsOrFiles.add(safePath(serverDir + ".." + File.separator + "config" + File.separator + "InstallVariable.properties"));
                }

                if (inDEVEnv) {
                    String deviceDir = tpcBaseDir + File.separator + "..". 
                            concat(File.separator).concat("device").concat(File.separator);
                    dirsOrFiles.add(safePath(deviceDir + "conf"));
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "deviceServer" + File.separator + "logs"));
                    String pathToBin = safePath(deviceDir + "bin");
                    // Optional paths like this one are added only when they exist. Paths added
                    // without a check are still reported later as "File not found" when they are
                    // missing.
                    if(new File(pathToBin).exists())
                        dirsOrFiles.add(pathToBin);
                    dirsOrFiles.add(safePath(wasconfFile));
                    dirsOrFiles.add(safePath(deviceDir + "portdef.props"));

                    String deviceVersionFile = safePath(deviceDir + "version.txt");
                    if (new File(deviceVersionFile).exists())
                        dirsOrFiles.add(deviceVersionFile);
                }

                if (inCepEnv) {
                    String cepDir = tpcBaseDir + File.separator + "..". 
                            concat(File.separator).concat("cep").concat(File.separator);

                    // Collects the CEP server's log folder and its server.xml, using the
                    // wasconfFile path set above.
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "CEPServer" + File.separator + "logs"));
                    dirsOrFiles.add(safePath(wasconfFile));
                }

                if (inCLIEnv) {
                    String cliDir = tpcBaseDir + File.separator + "..". 
                            concat(File.separator).concat("cli").concat(File.separator);
                    // The CLI properties files are added without an existence check; only the
                    // trace log is optional.
                    dirsOrFiles.add(safePath(cliDir + "cli.properties"));
                    dirsOrFiles.add(safePath(cliDir + "repcli.properties"));
                    dirsOrFiles.add(safePath(cliDir + "rmserver.properties"));
                    dirsOrFiles.add(safePath(cliDir + "tpcrcli-auth.properties"));

                    String cliTraceLog = safePath(cliDir + "cliTrace.log");
                    if(new File(cliTraceLog).exists())
                        dirsOrFiles.add(cliTraceLog);

                    dirsOrFiles.add(safePath(cliDir + "libs" + File.separator + "tpccli.conf"));
                }

                if (inDataEnv) {
                    // Unlike most other components, data paths are under the base directory
                    // itself, not its parent.
                    String dataConfigPath = safePath(tpcBaseDir + File.separator + "config");
                    if(new File(dataConfigPath).exists())
                        dirsOrFiles.add(dataConfigPath);
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + "server" + File.separator + "lib"));
                    String pathToClasses = safePath(tpcBaseDir + File.separator + "server" + File.separator + "classes");
                    if(new File(pathToClasses).exists())
                        dirsOrFiles.add(pathToClasses);

                    String dataVersionFile = safePath(tpcBaseDir + File.separator + "version.txt");
                    if (new File(dataVersionFile).exists())
                        dirsOrFiles.add(dataVersionFile);
                }

                // Used only by the TCR branch. The lookup order is the IA_INSTALL_LOG_DIR
                // property, then HOMEDRIVE joined with HOMEPATH, then HOME; all of these are Java
                // system properties, not environment variables.
                String iaInstallLogPath = System.getProperty("IA_INSTALL_LOG_DIR");
                if (iaInstallLogPath == null) {
                    String homeDrive = System.getProperty("HOMEDRIVE");
                    String homePath = System.getProperty("HOMEPATH");
                    String home = System.getProperty("HOME");
                    if (homeDrive != null && homePath != null) {
                        iaInstallLogPath = homeDrive + homePath;
                    } else if (home != null){
                            iaInstallLogPath = home;                        
                    } else {
                        iaInstallLogPath = "";
                    }
                }

                // Both values are read for every component but are used only inside the TCR
                // branch.
                String deploymentEngineHome = System.getProperty("DE_HOME");
                String jazzSMHome = System.getProperty("JAZZSM_HOME");

                if (inTCREnv) {
                    dirsOrFiles.add(safePath(deploymentEngineHome + File.separator + LOGS));

                    String deBinDir = deploymentEngineHome + File.separator + "bin";
                    // Writes coiList.txt into the top of the output directory rather than the
                    // component folder, and addZipFilesToZip later picks it up from there.
                    getCOIComponents(deBinDir, outputDirPath);

                    // Each of the three installer logs is added only if it exists under the
                    // install log location chosen above.
                    if (new File(safePath(iaInstallLogPath + File.separator + "TCR31InstallMessage00.log")).exists()) {
                        dirsOrFiles.add(safePath(iaInstallLogPath + File.separator + "TCR31InstallMessage00.log"));
                    }

                    if (new File(safePath(iaInstallLogPath + File.separator + "TCR31InstallTrace00.log")).exists()) {
                        dirsOrFiles.add(safePath(iaInstallLogPath + File.separator + "TCR31InstallTrace00.log"));
                    }

                    if (new File(safePath(iaInstallLogPath + File.separator + "TCRInstaller-00.log")).exists()) {
                        dirsOrFiles.add(safePath(iaInstallLogPath + File.separator + "TCRInstaller-00.log"));
                    }

                    String tcrBaseDir = jazzSMHome + File.separator + "reporting";
                    String standaloneDir = safePath(tcrBaseDir + File.separator + UNINST);
                    if (new File(standaloneDir).exists()) {
                        dirsOrFiles.add(standaloneDir);
                    }

                    standaloneDir = safePath(tcrBaseDir + File.separator + "logs");
                    if (new File(standaloneDir).exists()) {
                        dirsOrFiles.add(standaloneDir);
                    }

                    standaloneDir = safePath(tcrBaseDir + File.separator + "cognos" + File.separator + "logs");
                    if (new File(standaloneDir).exists()) {
                        dirsOrFiles.add(standaloneDir);
                    }

                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "logs"));
                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "etc"));
                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "properties"));
                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "profile" + File.separator + "logs"));
                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "profile" + File.separator
                            + "properties" + File.separator + "soap.client.props"));
                    dirsOrFiles.add(safePath(jazzSMHome + File.separator + "security" + File.separator + "logs"));

                    String safeFileName;
                    String jazzSMCell = jazzSMHome + File.separator + "profile" + File.separator
                    + "config" + File.separator + "cells" + File.separator;
                    // The cell folder name comes from the jazzsm.was.cell property. If loading the
                    // settings file throws, a fixed default for Windows or for other systems is
                    // used instead.
                    try {
                        Properties jazzSMSettings = new Properties();
                        jazzSMSettings.load(new FileInputStream(jazzSMHome
                                + File.separator + "etc" + File.separator
                                + "jazzsm.was.settings.properties"));
                        String name = jazzSMSettings.getProperty("jazzsm.was.cell");
                        jazzSMCell += name;
                    } catch (Exception e) {
                        String defaultName = "";
                        if (OS.startsWith("win")) {
                            defaultName = "localhostNode01Cell";                            
                        } else {
                            defaultName = "JazzSMNode01Cell";
                        }
                        jazzSMCell += defaultName;
                        System.out.println("Could not load JazzSM properties: " + e.getMessage());
                        System.out.println("The default JazzSM cell name to be used is \"" + defaultName +"\"");                        
                    } finally {
                        // In a finally block, so the four security files are looked for under the
                        // cell folder whichever way its name was found; each is added only if it
                        // exists.
                        safeFileName = safePath(jazzSMCell + File.separator + "admin-authz.xml");
                        if (new File(safeFileName).exists()) {
                            dirsOrFiles.add(safeFileName);
                        }
                        safeFileName = safePath(jazzSMCell + File.separator + "fileRegistry.xml");
                        if (new File(safeFileName).exists()) {
                            dirsOrFiles.add(safeFileName);
                        }
                        safeFileName = safePath(jazzSMCell + File.separator + "security.xml");
                        if (new File(safeFileName).exists()) {
                            dirsOrFiles.add(safeFileName);
                        }
                        safeFileName = safePath(jazzSMCell + File.separator + "wim"
                                + File.separator + "config" + File.separator + "wimconfig.xml");
                        if (new File(safeFileName).exists()) {
                            dirsOrFiles.add(safeFileName);
                        }
                    }
                }

                if (inINSTALLEnv) {
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "config"));
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "logs"));
                    // The uninstall registry file and the version properties are added without an
                    // existence check.
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + UNINST + File.separator + ".tpcreg"));
                    dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "properties" + File.separator + "version"));

                    // Scans the temp directory for installer output. A file name matches
                    // case-insensitively when it starts with "lax-" and ends with "-out.txt" or
                    // "-err.txt", so "LAX-12-out.txt" is collected.
                    String tempDirPath = System.getProperty("java.io.tmpdir");
                    if (tempDirPath != null && !tempDirPath.trim().isEmpty()) {
                        tempDirPath = tempDirPath.trim();
                        File tempDir = new File(safePath(tempDirPath));
                        if (tempDir.exists() && tempDir.isDirectory()) {
                            File[] LAXFiles = tempDir.listFiles(new FileFilter() {
                                public boolean accept(File file) {
                                    if (file.isFile()) {
                                        String fileName = file.getName().toLowerCase();
                                        if (fileName.startsWith("lax-") && (fileName.endsWith("-out.txt") || fileName.endsWith("-err.txt")))
                                            return true;
                                    }
                                    return false;
                                }
                            });

                            if (LAXFiles != null && LAXFiles.length > 0) {
                                // Each path is rebuilt from the trimmed temp directory and the
                                // bare file name, then made canonical.
                                for (File f : LAXFiles)
                                    dirsOrFiles.add(safePath(tempDirPath + File.separator + f.getName()));
                            }
                        } else {
                            System.out.println("Could not collect the LAX files because the java.io.tmpdir property was not set properly.");
                            System.out.println("java.io.tmpdir=" + tempDirPath);
                        }
                    } else {
                        System.out.println("Could not collect the LAX files because the java.io.tmpdir property was not set.");
                    }
                }

                // Adds the service.properties path chosen above when one was set; only device,
                // data, TCR and replication set one.
                if (!inSRAEnv && !inDBEnv) {
                    if (propertyFile != null && !propertyFile.equals("")) {
                        dirsOrFiles.add(safePath(propertyFile));
                    }
                }

                // Replication is a server component but is left out here. Data scans its base
                // directory, and device scans its server folder, for dump and monitor files.
                if (inServer && !inReplication) {
                    String[] tmpFiles = null;
                    String path = null;
                    if (inDataEnv) {
                        dirsOrFiles.add(safePath(tpcBaseDir + File.separator + LOG));
                        path = tpcBaseDir + File.separator;
                        // list returns null when the directory is missing or unreadable; the null
                        // check that follows skips the scan in that case.
                        tmpFiles = new File(path).list();
                    } else if (inDEVEnv) {
                        dirsOrFiles.add(safePath(tpcBaseDir + File.separator + ".." + File.separator + "device" + File.separator + LOG));
                        path = tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "deviceServer" + File.separator;
                        tmpFiles = new File(path).list();
                    }

                    if (tmpFiles != null) {
                        for (int i = 0; i < tmpFiles.length; i++) {
                            // Examples of names that match: "heapdump.1.phd", "tpc.x_md",
                            // "tpcmon.a.log" and "srv.tpcdump.zip". A file named "tpc.x.log"
                            // matches none of the patterns.
                            if (tmpFiles[i].startsWith("javacore.") ||
                                    tmpFiles[i].startsWith("heapdump.") ||
                                    tmpFiles[i].startsWith("tpc_javacore.") ||
                                    tmpFiles[i].startsWith("tpc_heapdump.") ||
                                    (tmpFiles[i].startsWith("tpc.") && tmpFiles[i].endsWith("_md")) ||
                                    (tmpFiles[i].startsWith("tpcmon.") && tmpFiles[i].endsWith(".log")) ||
                                    tmpFiles[i].endsWith(".tpcdump") ||
                                    tmpFiles[i].endsWith(".tpcdump.zip") ||
                                    tmpFiles[i].endsWith(".cachedump")) {
                                // Works because path was built with a trailing separator, so the
                                // file name is appended directly.
                                dirsOrFiles.add(safePath(path + tmpFiles[i]));
                            }
                        }
                    }
                }

                if (inGuiEnv) {
                    String eWASBaseDir = tpcBaseDir + File.separator + ".." + File.separator + "ewas";
                    // GUI paths are all added unconditionally, including the cell security files;
                    // any that are missing are reported when the files are written.
                    dirsOrFiles.add(safePath(eWASBaseDir + File.separator + "logs"));

                    String webServerGUIDir = tpcBaseDir + File.separator + ".." + File.separator + "ewas" + File.separator + "profiles" + File.separator + "WebServerProfile";
                    dirsOrFiles.add(safePath(webServerGUIDir + File.separator + "logs"));
                    dirsOrFiles.add(safePath(webServerGUIDir + File.separator + "properties" + File.separator + "soap.client.props"));

                    String webServerGUICellDir = webServerGUIDir + File.separator + "config" + File.separator + "cells" + File.separator + "WebServerCell";
                    dirsOrFiles.add(safePath(webServerGUICellDir + File.separator + "fileRegistry.xml"));
                    dirsOrFiles.add(safePath(webServerGUICellDir + File.separator + "security.xml"));
                    dirsOrFiles.add(safePath(webServerGUICellDir + File.separator + "admin-authz.xml"));
                    dirsOrFiles.add(safePath(webServerGUICellDir + File.separator + "wim" + File.separator + "config" + File.separator + "wimconfig.xml"));

                    dirsOrFiles.add(safePath(wasconfFile));

                    String webGUIDir = tpcBaseDir + File.separator + ".." + File.separator + "web";
                    dirsOrFiles.add(safePath(webGUIDir + File.separator + "log"));
                    dirsOrFiles.add(safePath(webGUIDir + File.separator + "conf"));
                }

                if (inReplication) {
                    // The replication version file is the only optional path; the log folders,
                    // properties folder and server.xml are always added.
                    String replDir = tpcBaseDir + File.separator + ".." + File.separator + "replication";
                    String replWLPProfileDir = tpcBaseDir + File.separator + ".." + File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "replicationServer";
                    String replWLPLogDir = replWLPProfileDir + File.separator + "logs";
                    dirsOrFiles.add(safePath(replWLPLogDir));
                    dirsOrFiles.add(safePath(replDir + File.separator + LOG));
                    dirsOrFiles.add(safePath(replWLPProfileDir + File.separator + "properties"));
                    dirsOrFiles.add(safePath(wasconfFile));

                    String replVersionFile = safePath(replDir + File.separator + "version.txt");
                    if (new File(replVersionFile).exists())
                        dirsOrFiles.add(replVersionFile);
                }

                // In no-zip mode the SRA or DB archive in the component folder is extracted in
                // place and deleted. The path set is then cleared, so those two components keep
                // only the extracted contents; every other component still goes through the copy
                // loop.
                if (!zipUp) {
                    String zipFile = null;
                    if (inSRAEnv) 
                    {
                        zipFile = safePath(outputCurrCompPath + File.separator + "SRAServiceInfo.zip");
                    } 
                    else if (inDBEnv)
                    {
                        zipFile = safePath(outputCurrCompPath + File.separator + "db2support.zip");
                    }
                    if (zipFile != null) 
                    {
                        unzip(zipFile, outputCurrCompPath);
                        new File(zipFile).delete();
                        dirsOrFiles.clear();
                    }
                } 
                else 
                {
                    // In zip mode the SRA or DB archive and the HTML report from the component
                    // folder become entries of the component archive, next to the collected files.
                    if (inSRAEnv) 
                    {
                        dirsOrFiles.add(safePath(outputCurrCompPath + File.separator + "SRAServiceInfo.zip"));
                    } 
                    else if (inDBEnv)
                    {
                        dirsOrFiles.add(safePath(outputCurrCompPath + File.separator + "db2support.zip"));
                    }
                    if (inDBEnv)
                    {
                        dirsOrFiles.add(safePath(outputCurrCompPath + File.separator + "TPCDBServiceInfo.html"));
                        //Add tpcdbcfg.out in the zip for db
                        addTpcDbCfgFileTo(dirsOrFiles);
                    }
                    else 
                    {
                        dirsOrFiles.add(safePath(outputCurrCompPath + File.separator + "TPCServiceInfo.html"));
                    }
                }

                {
                    // Writes every gathered path either as an entry of this component's archive or
                    // as a copy in its output folder.
                    try {
                        ZipOutputStream ouF = null;
                        if (zipUp) {
                            // ouF is created only in zip mode and stays null otherwise; it is used
                            // only when zipUp is true.
                            ouF = new ZipOutputStream(new FileOutputStream(serviceFile));
                        }
                        if (!dirsOrFiles.isEmpty()) {
                            // Must run before iterating, because it replaces each directory with
                            // the files found under it, and the loop below handles files only.
                            expandDirectories(dirsOrFiles);
                            Iterator<String> it = dirsOrFiles.iterator();
                            while (it.hasNext()) {
                                String s = it.next();
                                // The suffix filter runs after expansion, so it also excludes
                                // files found inside collected directories, such as a ".jar" under
                                // a lib folder.
                                if (!isFileTypeCollected(s)) { // skip not-collected file types
                                    continue;
                                }
                                if (new File(s).exists()) {
                                    if (zipUp) {
                                        boolean removeOrigPath = false;
                                        // These entries keep only their file name; all other
                                        // entries keep their full path with the drive or root
                                        // removed. The DB HTML report is covered by the inDBEnv
                                        // test.
                                        if (inSRAEnv || inDBEnv || s.endsWith(File.separator + "TPCServiceInfo.html")) {
                                            removeOrigPath = true;
                                        }
                                        zipIt(ouF, s, removeOrigPath);
                                    } else {
                                        // we are not in zip mode, instead we are saving a copy of
                                        // the original file, therefore we need to create the destination
                                        // directory, which is the originating component
                                        File destDir = new File(outputDirPath + File.separator + currentComponent);
                                        // This folder equals outputCurrCompPath, which was already
                                        // created above, so mkdir here normally has nothing to do.
                                        destDir.mkdir();

                                        // With useOrigPath true, the copy is rebuilt under the
                                        // component folder along the source's full path.
                                        saveIt(destDir, s, true);
                                    }
                                } else {
                                    System.out.println("File not found - " + s);
                                }
                            }
                        }

                        // Archives are closed only when one was opened, and a failure while
                        // closing is reported without stopping the run.
                        if (ouF != null) {
                            try {
                                ouF.flush();
                                ouF.finish();
                                ouF.closeEntry();
                                ouF.close();
                            } catch (Exception e) {
                                System.out.println("Error creating archive: " + e.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // startTime is taken once at the start of main, so each printed time is
                        // elapsed since the program began, truncated to whole seconds; 2999 ms
                        // prints as 2.
                        long endTime = System.currentTimeMillis();
                        System.out.println("Execution time in seconds: " + ((endTime - startTime)/1000));
                        System.out.println("Service completed successfully for Component: " + currentComponent);
                    }
                }
            }

            // These files are copied from the service directory into the output directory under
            // their bare names, each after its old copy is deleted.
            String[] otherFiles = { "vpd.properties", "vpd.script", "hosts", "version.txt", "msInfo.txt", "license.txt", "PWTool.log","jvm.options"};
            // Each file's old copy in the output directory is deleted before the copy, so a file
            // that no longer exists in the service directory isn't bundled again from an earlier
            // run.
            for (String fileName : otherFiles) 
            {
                new File(outputDirPath + File.separator + fileName).delete();
                File srcFile = new File(serviceDir + File.separator + fileName);
                if (srcFile.exists()) 
                {
                    saveIt(new File(outputDirPath), srcFile.getPath(), false);
                }
            }

            // Merging happens only in zip mode. In no-zip mode the per-component folders and the
            // loose files stay as they are in the output directory.
            if (zipUp) {

                StringBuffer componentsSelected = new StringBuffer();
                // The name suffix is ALL's name with '-' replaced by '_', or else the selected
                // names joined with nothing between them, leaving out NOZIP, OUTPUT and HELP. For
                // example, names "x-y" and "z" give "TPCServiceFilesx_yz.zip".
                if (compList.contains(Component.ALL)) {
                    componentsSelected.append(Component.ALL.toString().replace('-', '_'));
                } else {
                    for (Component component : compList) {
                        if(component.equals(Component.NOZIP) || component.equals(Component.OUTPUT) || 
                            component.equals(Component.HELP) )
                                    continue;
                        componentsSelected.append(component.toString().replace('-', '_'));
                    }
                }

                String fileName = File.separator + "TPCServiceFiles" + componentsSelected + ".zip";
                
                // A file name given with the FILENAME option replaces the generated name and is
                // placed directly in the output directory.
                if (compList.contains(Component.FILENAME)) {                	
                    fileName =  File.separator +val.getFilename();                	
                }
                
                String serviceZipFileName = outputDirPath + fileName;
                // Each component archive and loose file is deleted after it is added, so only the
                // merged archive remains at the top of the output directory.
                addZipFilesToZip(outputDirPath, serviceZipFileName);
                System.out.println("\n\nService information was collected in " + safePath(serviceZipFileName));
                
                // Once their archives have been merged, the per-component work folders are
                // deleted; a failed delete is reported and does not stop the run.
                for (String path : currCompPathList) {
                    File dir = new File(path);
                    if (dir.exists()) {
                        try {
                            ProductInformation.deleteDir(dir, false);
                        } catch (Exception e) {
                            System.out.println("Exception occured while deleting " + path);
                            e.printStackTrace();
                        }
                    }
                }
                
            } else {
                System.out.println("\n\nService information was collected in " + safePath(outputDirPath));
            }

            System.out.println("Service completed successfully. Exiting Service Tool");
            System.out.println("Send the service file to Examplecorp for diagnostic evaluation");

        }
    }

    /**
     * Adds tpcdbcfg.out from the temp directory when it exists. The directory is trimmed and given
     * a trailing separator, so "/tmp" and "/tmp/" both lead to "/tmp/tpcdbcfg.out".
     */
    private static void addTpcDbCfgFileTo(Set<String> dirsOrFiles) {
        String tmpdir = System.getProperty("java.io.tmpdir");
        System.out.println("java.io.tmpdir property value = " + tmpdir);
        if (!tmpdir.trim().endsWith(File.separator)) {
            tmpdir = tmpdir.trim() + File.separator;
        }
        if (new File (tmpdir + "tpcdbcfg.out").exists()) {
            System.out.println(tmpdir + "tpcdbcfg.out" + " exists.");
            dirsOrFiles.add(safePath(tmpdir + "tpcdbcfg.out"));
        }
    }

    /**
     * Returns false as soon as one excluded suffix matches. Matching is case-sensitive, so
     * "lib/util.JAR" is still collected.
     */
    private static boolean isFileTypeCollected(String path) {
        boolean ret = true;
        for (int i=0; i<DO_NOT_COLLECT_EXTENSIONS.length; i++) {
            if (path.endsWith(DO_NOT_COLLECT_EXTENSIONS[i])) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * Replaces each directory in the set with the regular files found under it. Directories are
     * removed through the iterator, which is safe during iteration, and their files are added only
     * after the loop ends, because adding to the TreeSet while iterating over it would break the
     * iterator.
     */
    private static void expandDirectories(Set<String> dirsOrFiles) {
        Iterator<String> it = dirsOrFiles.iterator();
        Set<String> directoriesOnly = new HashSet<String>();
        while(it.hasNext()) {
            String dirOrFile = it.next();
            File f = new File(dirOrFile);
            if (f.isDirectory()) {
                it.remove();
                // At this top level a directory named "models" in any case is dropped along with
                // its contents; deeper down getFiles skips only the exact lower-case name.
                if (!f.getName().equalsIgnoreCase("models"))
                    directoriesOnly.add(dirOrFile);
            }
        }
        if (directoriesOnly.size() > 0)
            dirsOrFiles.addAll(getFiles(directoriesOnly, null));
    }

    /**
     * Works recursively. On the first call parentDir is null, so each entry is used as a full
     * path; on deeper calls, child names from list are resolved against the parent's path. Regular
     * files are returned by getPath, without being made canonical.
     */
    private static Set<String> getFiles(Set<String> directories, String parentDir) {
        Set<String> filesOnly = new HashSet<String>();
        Iterator<String> it = directories.iterator();
        while(it.hasNext()) {
            String fileOrDir = it.next();
            // A null parent makes this the same as new File(fileOrDir), which is how the top-level
            // call works without a parent.
            File f = new File(parentDir, fileOrDir);
            if(f.isDirectory() && !f.getName().equals("models")) {
                String[] names = f.list();
                // list returns null for an unreadable directory, which is reported and skipped.
                if (names == null) {
                    System.err.println("Could not read directory - " + f.getPath());
                    continue;
                }
                Set<String> s = new HashSet<String>(Arrays.asList(names));
                // Recursion depth follows the depth of the directory tree, and one HashSet is
                // built at each level.
                filesOnly.addAll(getFiles(s, f.getPath()));
            } else if (f.isDirectory() && f.getName().equals("models")) {
                // skip models directories
                continue;
            } else if (f.isFile()) {
                filesOnly.add(f.getPath());
            } else {
                // Reached for names that are neither a directory nor a regular file, such as a
                // missing path; these are reported on standard error and left out.
                System.err.println("File not Found - " + f.getPath());
            }
        }
        return filesOnly;
    }

    /**
     * Removes CR and LF, then returns the canonical path, which resolves ".." and "." so that
     * "/opt/app/bin/../conf" becomes "/opt/app/conf". If that throws, it falls back to the
     * absolute path, and if that also fails, it returns the stripped input.
     */
    public static String safePath(String path) {
        String sPath = path.replaceAll("(\\r|\\n)", "");
        try{
            sPath = new File(sPath).getCanonicalPath();
        }catch(Exception ioe){
            try{
                sPath = new File(sPath).getAbsolutePath();
            }catch(Exception e){
                // Do nothing
            }
        }
        return sPath;
    }

    /**
     * Adds one file as an entry of the open archive and returns "" on success, or the message of a
     * duplicate-entry error. Any other IOException prints details and ends the process with status
     * 2.
     */
    public static String zipIt(ZipOutputStream aZipOutStream, String aName, boolean removeOrigPath) {
        String error = "";
        try {
            FileInputStream inF;
            File file = new File(aName);
            inF = new FileInputStream(aName);
            String canonical = file.getCanonicalPath();
            // strip the drive letter or leading slash so the entry name is relative
            canonical = canonical.replaceFirst("[a-zA-Z]:\\\\", "");
            if (canonical.startsWith("/")) {
                canonical = canonical.replaceFirst("/", "");
            }
            if (removeOrigPath) {
                // Keeps only the text after the last separator. When there is no separator,
                // lastIndexOf gives -1, and the +1 keeps the whole string.
                canonical = canonical.substring(canonical.lastIndexOf(File.separator) + 1);
            }
            System.out.println("Compressing " + canonical);
            ZipEntry zentry = new ZipEntry(canonical);
            // Carries the file's modification time into the entry, so the archive shows the
            // original times.
            zentry.setTime(file.lastModified());
            // Must come before any write, because the bytes written next belong to this entry.
            // ZipOutputStream throws here when the name is already present, which is the duplicate
            // case handled below.
            aZipOutStream.putNextEntry(zentry);
            
            int leng = 0;
            leng = aName.length();
            byte[] buf = new byte[leng];
            int len = 0;
            while ((len = inF.read(buf)) > 0) {
                aZipOutStream.write(buf, 0, len);
            }
            inF.close();
        } catch (IOException e) {
            error = e.getMessage();
            // A duplicate entry name only leaves the error text as the return value; every other
            // failure ends the whole program.
            if (error.indexOf(DUPLICATE_ENTRY) == -1) {
                e.printStackTrace();
                System.out.println("Error Compressing " + aName);
                System.out.println("Error = " + e.getMessage() + ".\r\n");
                System.out.println("Stack = " + e.toString() + ".\r\n");
                Runtime.getRuntime().exit(2);
            }
        }
        return error;
    }

    /**
     * Copies one file under destDir. For "/opt/app/conf/a.xml" and destDir "/out/comp",
     * useOrigPath gives "/out/comp/opt/app/conf/a.xml"; without it the copy is "/out/comp/a.xml".
     * Returns "" on success, and any IOException ends the process with status 2.
     */
    public static String saveIt(File destDir, String srcName, boolean useOrigPath) {
        String error = "";
        try {
            File srcFile = new File(srcName);

            String canonical = srcFile.getCanonicalPath();
            canonical = canonical.replaceFirst("[a-zA-Z]:\\\\", "");
            if (canonical.startsWith("/")) {
                canonical = canonical.replaceFirst("/", "");
            }
            // The parent part of the stripped path, "opt/app/conf" in the example above; it is
            // used only when the original path is kept.
            String canonicalPath = canonical.substring(0, canonical.lastIndexOf(File.separator));
            
            String fullDestDirPath;
            File dstFile;
            // With useOrigPath the copy is rebuilt under destDir along its whole stripped path.
            // Without it, only the file name of srcName is appended to destDir.
            if (useOrigPath) {
                fullDestDirPath = destDir.getAbsolutePath() + File.separator + canonicalPath;
                dstFile = new File(destDir.getAbsolutePath() + File.separator + canonical);
            } else {
                fullDestDirPath = destDir.getAbsolutePath();
                dstFile = new File(destDir.getAbsolutePath() + File.separator + srcFile.getName());
            }
            // Parent folders are created first, because createNewFile and FileOutputStream both
            // fail when the destination folder is missing.
            new File(fullDestDirPath).mkdirs(); // create any parent directories for the file
            dstFile.createNewFile();

            System.out.println("Saving a copy of file " + canonical);
            InputStream in = new FileInputStream(srcFile);
            OutputStream out = new FileOutputStream(dstFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) >= 0) {
                if (len > 0) { // only output if there was something to read
                    out.write(buf, 0, len);
                }
            }
            out.flush(); // flush pending output
            in.close();
            out.close();
        } catch (IOException e) {
            error = e.getMessage();
            e.printStackTrace();
            System.out.println("Error saving copy of file " + srcName);
            System.out.println("Error = " + e.getMessage() + ".\r\n");
            System.out.println("Stack = " + e.toString() + ".\r\n");
            Runtime.getRuntime().exit(2);
        }
        return error;
    }

    /**
     * Writes a new archive holding whichever of this fixed list of files exist as regular files,
     * in list order, each under its bare name. Each file is deleted once zipIt returns. Only a
     * failure to open the target archive is caught here; zipIt handles its own errors.
     */
    private static void addZipFilesToZip(String outputDir, String serviceZipFileName) {
        ZipOutputStream outF = null;
        String[] componentZipFiles = {  outputDir + File.separator + "TPCDEVCAservice.zip",
        		                        outputDir + File.separator + "TPCDATACAservice.zip",
                outputDir + File.separator + "TPCDATAservice.zip",
                outputDir + File.separator + "TPCDEVservice.zip",
                outputDir + File.separator + "TPCCEPService.zip",
                outputDir + File.separator + "TPCRservice.zip",
                outputDir + File.separator + "TPCSRAservice.zip",
                outputDir + File.separator + "TPCGUIservice.zip",
                outputDir + File.separator + "TPCCLIservice.zip",
                outputDir + File.separator + "TPCINSTALLservice.zip",
                outputDir + File.separator + "TPCTCRservice.zip",
                outputDir + File.separator + "TPCDBservice.zip",
                outputDir + File.separator + "vpd.properties",
                outputDir + File.separator + "vpd.script",
                outputDir + File.separator + "hosts",
                outputDir + File.separator + "version.txt",
                outputDir + File.separator + "msInfo.txt",
                outputDir + File.separator + "license.txt",
                outputDir + File.separator + "PWTool.log",
                outputDir + File.separator + "coiList.txt",
                outputDir + File.separator + "jvm.options"
        };

        try {
            outF = new ZipOutputStream(new FileOutputStream(serviceZipFileName));
            for (int i=0; i<componentZipFiles.length; i++) {
                File f = new File(componentZipFiles[i]);
                if (f.exists() && f.isFile()) {
                    zipIt(outF, f.getPath(), true);
                    // This line is reached only after zipIt returns, which means success or a
                    // duplicate name, because every other zip error ends the program before the
                    // delete.
                    f.delete();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Each closing step has its own try block, so a failure in one doesn't prevent the
            // later steps, including the final close of the file.
            if (outF != null) {
                try {
                    outF.flush();
                } catch (IOException e) {
                    // do nothing
                }
                try {
                    outF.finish();
                } catch (IOException e) {
                    // do nothing
                }
                try {
                    outF.closeEntry();
                } catch (IOException e) {
                    // do nothing
                }
                try {
                    outF.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Runs the listIU script with "-v", redirecting its output into coiList.txt in outputDir. The
     * command runs only when the script file exists. Its output lines are then scanned for error
     * text, and cmdInfo is cleaned once in every case where it was run.
     */
    private static void getCOIComponents(String deBinDir, String outputDir) {
        final String LISTIU_CMD = "listIU";
        final String COIFILE = outputDir + File.separator + "coiList.txt";
        // Deleted first, so a list from an earlier run isn't bundled when the command can't run
        // this time.
        new File(COIFILE).delete();

        CommandInformation cmdInfo = new CommandInformation();
        int rc = 0;
        String[] cmdArr = null;
        String listIUFilePath = "";

        if (OS.startsWith("win")) {
            listIUFilePath = safePath(deBinDir + File.separator + LISTIU_CMD + ".cmd");
            // The "> COIFILE" redirection is passed as separate arguments after "/c"; how it is
            // applied depends on runCmd and the shell.
            cmdArr = new String[] {"cmd", "/c", deBinDir + File.separator + LISTIU_CMD, "-v", ">", COIFILE};
        } else {
            listIUFilePath = safePath(deBinDir + File.separator + LISTIU_CMD + ".sh");
            // The whole command is a single string for "-c", so the shell performs the
            // redirection, and the quotes keep paths containing spaces intact.
            cmdArr = new String[] {"/bin/sh", "-c", "\"" + deBinDir + File.separator + LISTIU_CMD + ".sh\" -v > \"" + COIFILE + "\""};
        }

        if (new File(listIUFilePath).exists()) {            
        	rc = cmdInfo.runCmd(cmdArr);
        } else {
        	// Setting this to null marks that nothing was run, so the result handling below is
        	// skipped.
        	cmdArr = null;
            System.out.println("Could not find: " + listIUFilePath + " (No such file or directory)");
        }

        if (cmdArr != null) {
            // work was done for this cmd
            boolean isCleaned = false;
            // A zero return code isn't trusted on its own. The lines from cmdInfo are read until
            // null, and the first one containing "E:" or "Exception" in either case is printed and
            // ends the scan.
            if (rc == 0) { // success running cmd

                // check for local exceptions
                String buffer = "";
                while ((buffer = cmdInfo.getLine()) != null) {
                    if (buffer.contains("E:") || buffer.contains("Exception") || buffer.contains("exception")) {
                        System.out.println("ERROR Running coi cmd: " + cmdInfo.getCommand());
                        System.out.println(buffer);
                        // The scan cleans with false on an error line or a non-zero return code;
                        // the final check cleans with true otherwise. isCleaned makes sure
                        // cleanCmd is called only once.
                        cmdInfo.cleanCmd(false);
                        isCleaned = true;
                        break;
                    }
                }

            } else {
                // error running command
                System.out.println("ERROR(" + rc + ") Running COI cmd: " + cmdInfo.getCommand());
                cmdInfo.cleanCmd(false);
                isCleaned = true;
            }

            // if we have not been cleaned yet, then do full cleanCmd
            if (!isCleaned) {cmdInfo.cleanCmd(true);}
        }
    }

    /**
     * Extracts an archive into outputDir. Off Windows it passes "755" and true to Unzip.
     * Exceptions are printed and not rethrown, so collection continues after a failed extraction.
     */
    private static void unzip(String zipFileName, String outputDir) {
        Unzip unZIP = new Unzip();

        try {
            if (OS.startsWith("win")) {
                unZIP.unZIP(zipFileName, outputDir);
            } else {
                unZIP.unZIP(zipFileName, outputDir, "755", true);
            }
        } catch (Exception e) {
            System.out.println("Exception e = " + e.toString());
        }
    }

    private static void generateMSInfoReport(String outputDir) {
        // The executable path comes from the MSINFO32_EXE_PATH property. main passes the service
        // directory as outputDir, which is where the otherFiles loop later finds msInfo.txt.
        String msInfo32ExePath = safePath(System.getProperty("MSINFO32_EXE_PATH"));
        String msInfoFile = safePath(outputDir + File.separator + "msInfo.txt");
        // The old report is removed first, so a stale msInfo.txt isn't copied when the tool is
        // missing or fails.
        new File(msInfoFile).delete();

        if (new File(msInfo32ExePath).exists()) {
            System.out.println("\nCollecting system information for msInfo.txt report...");
            CommandInformation cmdInfo = new CommandInformation();
            String[] cmdArray = {msInfo32ExePath, "/report", msInfoFile};

            int rc = cmdInfo.runCmd(cmdArray);

            boolean isCleaned = false;
            // A non-zero return code is reported and cleaned with false; a zero code leads to
            // cleanCmd(true) below, so cleanCmd runs exactly once.
            if (rc != 0) { // error running command
                System.out.println("ERROR(" + rc + ") Running MSINFO32 cmd: " + cmdInfo.getCommand());
                cmdInfo.cleanCmd(false);
                isCleaned = true;
            }

            // if we have not been cleaned yet, then do full cleanCmd
            if (!isCleaned) {
                cmdInfo.cleanCmd(true);
            }
        } else {
            System.out.println("Could not find: " + msInfo32ExePath + " (No such file or directory)");
        }
    }
}
