/*
 * Drives the server maintenance wizard by turning each step number into the InstallProcess to run
 * next, reading and changing flags in the shared static InstallData. In interactive mode, step 15
 * builds a checklist of progress items. Later steps tick an earlier item and show the text of the
 * current one as the progress label. In silent mode the screens become DummyProcess objects, while
 * the work steps, such as the repository alter, the product copy and the server start, still run.
 * Around the repository steps it toggles UdbMigrate.swapMigInfo, moves the trace file before the
 * repository alter and the install log at the end, and creates or removes a scheduled-upgrades
 * marker file before the product copy.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;

public class ServerMaint extends InstallController {
    /**
     * Selectors for moveLogFile: TRACE moves the trace output into the install log directory,
     * INSTALL moves the install log there.
     */
    protected static int TRACE = 0;
    protected static int INSTALL = 1;
    /**
     * Indexed by step number: setup fills slots 15 to 26 as the progress checklist and leaves null
     * any slot whose item does not apply; later steps read slots under the same flag tests that
     * setup used.
     */
    private JCheckBox[] list = new JCheckBox[28];  //Increase array size by 1 if new item is introduced
    private int installStep;

    /**
     * Maps a step number to the process for it; any number outside 4 to 28 gives null. Work such
     * as flag changes, checklist ticks, log moves and the marker file update runs when the step is
     * looked up here, not when the returned process runs.
     */
    InstallProcess getClass(int step) {
        switch (step) {
            case 4:
                return (new DbUpgrade());

            case 5:
                // Steps 5 to 14 are screens; silent mode replaces each with DummyProcess, so every
                // step number still yields a process.
                if (InstallData.silent == false) {
                    return (new UdbMigrate());
                } else {
                    return (new Install.DummyProcess());
                }

            case 6:
                // Before the database selection screen, migration info is swapped according to
                // udbMigrate; step 8 swaps it back to false once these screens are past.
                if (InstallData.udbMigrate == true) {
                    UdbMigrate.swapMigInfo(true);
                } else {
                    UdbMigrate.swapMigInfo(false);
                }
                if (InstallData.silent == false) {
                    return (new UdbSelection());
                } else {
                    return (new Install.DummyProcess());
                }

            case 7:
                if (InstallData.silent == false) {
                    return (new RepositorySpace());
                } else {
                    return (new Install.DummyProcess());
                }

            case 8:
                if (InstallData.udbMigrate == true) {
                    UdbMigrate.swapMigInfo(false);
                }
                if (InstallData.silent == false) {
                    return (new ScheduleUpgrades());
                } else {
                    return (new Install.DummyProcess());
                }

            case 9:
                if (InstallData.silent == false) {
                    return (new InstallSpaceRequirements());
                } else {
                    return (new Install.DummyProcess());
                }

            case 10:
                if (InstallData.silent == false) {
                    return (new ServerUpgradeSpaceRequirements());
                } else {
                    return (new Install.DummyProcess());
                }

            case 11:
                // Agent work is dropped when bit value 2 of tiComponent is clear and no agent
                // installation was recorded; agentInstalled then gates the later agent screens,
                // endpoint steps and checklist items.
                if ((InstallData.installation.tiComponent & 2) == 0 && InstallData.agentInstallation == null) {
                    InstallData.agentInstalled = false;
                }
                if (InstallData.silent == false) {

                    // A server that CopyTSRM reports as pre-TPC gets the EndpointManager screen;
                    // otherwise GetEPMgrfromTPCDServer is used.
                    if (CopyTSRM.isServerPreTPC()) {
                        return (new EndpointManager());
                    } else {
                        return (new GetEPMgrfromTPCDServer());
                    }
                } else {
                    return (new Install.DummyProcess());
                }

            case 12:
                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    return (new AgentInstallData());
                } else {
                    return (new Install.DummyProcess());
                }

            case 13:
                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    return (new AgentInstallDirectory());
                } else {
                    return (new Install.DummyProcess());
                }

            case 14:
                if (InstallData.silent == false) {
                    return (new MaintConfirmation());
                } else {
                    return (new Install.DummyProcess());
                }

            case 15:
                if (InstallData.silent == false) {
                    // setup must run before any later list access, since it fills the checklist
                    // from this index and opens the progress panel. Silent mode skips it, which is
                    // why every later checklist access is guarded by silent == false.
                    setup(step);
                    ProgressPanel.setLabel(list[step].getText());
                    return (new StopServer());
                } else {
                    // Silent mode still stops the server, through the constructor that takes a
                    // byte argument.
                    return (new StopServer((byte) 3));
                }

            case 16:
                if (InstallData.silent == false) {
                    // Ticks slot 15, then falls into case 17 with step still 16, so that case
                    // ticks slot 15 again, labels slot 16 and returns the endpoint process.
                    list[step - 1].setSelected(true);
                } else {
                    return (new Install.DummyProcess());
                }
                // fall through to the endpoint step

            case 17:
                // Example for step 17, interactive, agent present, no endpoint detected: slot 16
                // is ticked, slot 17's text becomes the label and EndpointInstall is returned;
                // with an endpoint detected, EndpointUpgrade is returned instead.
                if (InstallData.agentInstalled == false) {
                    return (new Install.DummyProcess());
                }
                if (InstallData.silent == false) {
                    list[step - 1].setSelected(true);
                    if (InstallData.endpointDetected == false) {
                        ProgressPanel.setLabel(list[step].getText());
                        return (new EndpointInstall());
                    } else {
                        ProgressPanel.setLabel(list[step].getText());
                        return (new EndpointUpgrade());
                    }
                } else {
                    return (new Install.DummyProcess());
                }

            case 18:
                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    list[step - 1].setSelected(true);
                }

                if (InstallData.silent == false) {
                	ProgressPanel.setLabel(list[step].getText());
                }
				
                // Runs in both modes before RepositoryAlter is returned, moving the trace file
                // into the install log directory and creating nativelog.config if it is absent.
                moveLogFile(TRACE);
                return (new RepositoryAlter());

            case 19:
                // Steps 19 and 20 only do work when migrating: migration info is swapped on for
                // RepositoryInstall, then off again for ExecuteUdbMigrate.
                if (InstallData.udbMigrate == false) {
                    return (new Install.DummyProcess());
                }
                UdbMigrate.swapMigInfo(true);
                if (InstallData.silent == false) {
                    list[step - 1].setSelected(true);
                    ProgressPanel.setLabel(list[step].getText());
                }
                return (new RepositoryInstall());

            case 20:
                if (InstallData.udbMigrate == false) {
                    return (new Install.DummyProcess());
                }
                UdbMigrate.swapMigInfo(false);
                if (InstallData.silent == false) {
                    list[step - 1].setSelected(true);
                    ProgressPanel.setLabel(list[step].getText());
                }
                return (new ExecuteUdbMigrate());

            case 21:
                // The SCHEDULED_UPGRADES marker is created or removed in both modes before
                // CopyTSRM is returned.
                createOrDeleteUpgradeFile();
                if (InstallData.silent == false) {
                    if (InstallData.udbMigrate == true) {
                        list[step - 1].setSelected(true);
                    } else {
                        // Without migration, setup left slots 19 and 20 null, so the last filled
                        // slot before this step is 18, which is step - 3.
                        list[step - 3].setSelected(true);
                    }
                    ProgressPanel.setLabel(list[step].getText());
                }
                
                InstallProcess install = new CopyTSRM();

                return (install);

            case 22:
                // Step 22 always yields DummyProcess: interactive mode only ticks slot 21 and
                // falls into case 23, whose test needs silent mode. TellOSAboutServer is therefore
                // reached only at step 23, in silent mode with osType 2.
                if (InstallData.silent == false) {
                    list[step - 1].setSelected(true);
                } else {
                    return (new Install.DummyProcess());
                }
                // fall through

            case 23:
                if (InstallData.silent == true && Install.osType == 2) {
                    return (new TellOSAboutServer());
                } else {
                    return (new Install.DummyProcess());
                }

            case 24:
                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    list[step - 2].setSelected(true);
                }

                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    ProgressPanel.setLabel(list[step].getText());
                }

                // The startup script is set and StartServer returned in both modes; the progress
                // label changes only when the agent is installed.
                UnixScripts.setServerStartupScript();
                return (new StartServer());

            case 25:
                if (InstallData.silent == false) {
                    // Falls into case 26 with step 25, so a pre-TPC agent gets slot 25 as its
                    // label and RemoveServerOrAgent(true) at this step.
                    list[step - 2].setSelected(true);
                } else {
                    return (new Install.DummyProcess());
                }
                // fall through

            case 26:
                if (InstallData.silent == false && InstallData.agentInstalled == true) {
                    list[step - 2].setSelected(true);
                }
                // Both removal steps need a pre-TPC agent that is also installed; otherwise they
                // return DummyProcess.
                if (InstallData.preTPCAgent && InstallData.agentInstalled) {
                    if (InstallData.silent == false) {
                        ProgressPanel.setLabel(list[step].getText());
                    }
                    return (new RemoveServerOrAgent(true));
                } else {
                    return (new Install.DummyProcess());
                }
                
            case 27:
                if (InstallData.preTPCAgent && InstallData.agentInstalled) {
                    if (InstallData.silent == false) {
                        list[step - 2].setSelected(true);
                        // Labels slot 26, the last slot setup fills, since slot 27 is never
                        // filled.
                        ProgressPanel.setLabel(list[step - 1].getText());
                    }
                    return (new RemovePreTPCAgent());
                } else {
                    return (new Install.DummyProcess());
                }

            case 28:
                if (InstallData.silent == false) {
                    int tmpStep = 0;
                    if (InstallData.preTPCAgent && InstallData.agentInstalled) {
                        list[step - 2].setSelected(true);
                    }
                }

                if (InstallData.silent == false) {
                    // The install log is moved only in interactive mode; there the move redirects
                    // System.err into the new log file.
                    moveLogFile(INSTALL);
                }

                if (InstallData.silent == false) {
                    installLaunchPad();
                    return (new MaintComplete());
                } else {
                    return (new Install.DummyProcess());
                }

            default:
                return (null);

        }
    }

    protected void installLaunchPad()
    {
        // Any effect comes from InstallLaunchPad's constructor; the created objects are not kept.
        new InstallLaunchPad();
        new InstallLaunchPad();
    }

    protected void updateAgentVersAndLogLoc() {
        // Delegates to the go method of a new RepositoryUpdate.
        RepositoryUpdate ru = new RepositoryUpdate();
        ru.go();
    }
    
    /**
     * Fills the checklist from index step (15) upward. Each optional item either takes its slot or
     * the index is advanced past it, so every item keeps a fixed index that later steps rely on.
     * Example without agent or migration: slots 15, 18, 21 and 23 are filled and the others stay
     * null.
     */
    private void setup(int step) {
        list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS0092L")));
        if (InstallData.agentInstalled == true) {
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS1200I")));
        } else {
            step++;
        }
        if (InstallData.agentInstalled == true) {
            if (InstallData.endpointDetected == false) {
                list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS5084I")));
            } else {
                list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS6030L"))); //endpoint upgrade
            }
        } else {
            step++;
        }
        list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS3009I")));
        if (InstallData.udbMigrate == true) {
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS0504L"))); //migration
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS0505L"))); //populate tables
        } else {
            step += 2;
        }

        list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS3003I")));
        if (InstallData.agentInstalled == true) {
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS5102I")));
        } else {
            step++;
        }
        list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS3004I")));
        if (InstallData.agentInstalled == true) {
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS3007I")));
        } else {
            step++;
        }
        // The two pre-TPC removal items come last, so no indexes are reserved for them when they
        // do not apply.
        if (InstallData.preTPCAgent && InstallData.agentInstalled == true) {
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS5104I")));
            list[step++] = (new JCheckBox(MessageLog.getMessageNoID("INS5105I")));
        }

        new ProgressPanel("INS0089I", list);
        // Copies the installation's database library path into the shared InstallData.
        InstallData.dbLibpath = InstallData.installation.tiDbLibpath;
    }

    /**
     * Keeps a SCHEDULED_UPGRADES marker file in the install directory in line with the
     * scheduleUpgrades flag; failures are logged, not thrown.
     */
    protected void createOrDeleteUpgradeFile() {

        String fileName = InstallData.installDirectory + File.separatorChar + "SCHEDULED_UPGRADES"; // NO TRANSLATE

        // file name, for use with logging messages
        File file = new File(fileName);

        if (InstallData.scheduleUpgrades) {
            // create the file
            try {
                // createNewFile returns false without error when the file already exists, and the
                // created message is still logged then.
                file.createNewFile();
                MessageLog.logMessage("INS0128I", fileName); // Created file {0}.

            } catch (IOException e) {
                Object[] args = {fileName, ""};
                MessageLog.logException("INS1022E", e, args); // cannot write to file, IO error
            }
        } else {
            // delete the file, if it exists
            if (file.exists()) {
                // A failed delete only logs a warning; the method then returns normally.
                if (file.delete()) {
                    MessageLog.logMessage("INS0129I", fileName); // Deleted file {0}.

                } else {
                    MessageLog.logMessage("INS0130W", fileName); // Unsuccessful in deleting file {0}.

                }
            }
        }

    }

    // remove the Trelli* files from the install log directory
    protected void cleanLogFile() {
        String logDir = new String(InstallData.installDirectory + File.separatorChar + "log");
        String command = new String();
        // osType values 4 and 5 get a del /Q command, every other value an rm -fr command.
        if (Install.osType != 5 && Install.osType != 4) {
            command = "rm -fr \"" + logDir + File.separatorChar + "Trelli*.*\"";
        } else {
            command = "del /Q \"" + logDir + File.separatorChar + "Trelli*.*\"";
        }
        Util.executeCommand(command);
    }

    /*******************************************************
     * Copy the log or trace file to the log directory under
     * the install directory.
     * @param fileType type of log file
     */
    protected void moveLogFile(int fileType) {

        // The target directory is the log directory under the install directory; the install
        // directory is created and secured first.
        String logFileProperty = "TivoliTSRM.log.file";

        String logFile = null;
        StringBuffer dirBuffer = new StringBuffer();

        try {
            // Create the install directory if necessary
            // and then make it writable only by administrators
            // or writable only by root (unix)
            dirBuffer.append(InstallData.installDirectory);
                int dirLength = dirBuffer.length();
            Util.ensureDirectoryExists(InstallData.installDirectory);
            SuperUser.secureDirectory(InstallData.installDirectory);
            dirBuffer.setLength(dirLength); // drop install portion
            
            // dirBuffer now contains install log dir
            dirBuffer.append(File.separatorChar);
            dirBuffer.append("log");
            Util.ensureDirectoryExists(dirBuffer.toString());
            String newTraceFileDir = dirBuffer.toString();

            if (fileType == INSTALL) {

                // A log named by the TivoliTSRM.log.file property keeps its base name; with no
                // property set, an install_ name built from the current date and time is used.
                String tmpLogFile = System.getProperty(logFileProperty);

                // name the file if one is not already present
                if (tmpLogFile == null) {
                    SimpleDateFormat df = new SimpleDateFormat("yyMMdd_hhmmss");
                    logFile = "install_" + df.format(new Date()) + ".log";
                } else {
                    logFile = new File(tmpLogFile).getName();
                }

                // append log dir and name of file
                dirBuffer.append(File.separatorChar);
                dirBuffer.append(logFile);
                logFile = dirBuffer.toString();
                // Stores the final path in the shared InstallData.
                InstallData.logFileName = logFile;

                if (tmpLogFile != null) {
                    // The old log is copied before the streams are redirected and deleted only
                    // afterwards, so its content survives the move.
                    Util.copyFileWithException(tmpLogFile, logFile);
                }

                // redirect output streams to new log file
                FileOutputStream logStream = new FileOutputStream(logFile, true);
                // The old streams are closed before being replaced; System.err always goes to the
                // new file, while System.out, the message thread log and the log property change
                // only in silent mode.
                System.out.close();
                System.err.close();
                PrintStream ps = new PrintStream(logStream);
                System.setErr(ps);
                if (InstallData.silent) {
                    System.setOut(ps);
                    MessageLog.setThreadLog(new PrintWriter(logStream, true));
                    System.setProperty(logFileProperty, logFile);
                }

                if (tmpLogFile != null) {
                    File file = new File(tmpLogFile);
                    file.delete();
                }
            } else if (fileType == TRACE) {
            	
                // Trace handling first makes sure config/nativelog.config exists under the install
                // directory, then moves the trace file only when tracing is on.
                String configDir = InstallData.installDirectory + File.separator + "config";
                String pathToFile = configDir + File.separator + "nativelog.config";
                File file = new File(pathToFile);
                if(!file.exists()) {
            	   ConfigCreator.nativeLogConfig(configDir);
                }

                if (InstallData.doTracing) {
                    String tmpTraceFile = InstallData.installTracer.getTraceLoggerFilename();
                    if (tmpTraceFile != null) {
                        // The new name keeps the part of the old path from traceTPCDNative onward;
                        // for example, a/b/traceTPCDNative1.log becomes traceTPCDNative1.log in
                        // the log directory.
                        int strLen = tmpTraceFile.length();
                        // keep the original filename
                        String newTraceFile = newTraceFileDir + File.separatorChar
                            + tmpTraceFile.substring(tmpTraceFile.indexOf("traceTPCDNative"), strLen);
                        Util.copyFileWithException(tmpTraceFile, newTraceFile);
                        // The tracer is pointed at the new directory before the old file is
                        // deleted.
                        InstallData.installTracer.updateTraceLoggerFilename(newTraceFileDir);
                        if (tmpTraceFile != null) {
                            file = new File(tmpTraceFile);
                            file.delete();
                        }
                    } else {
                        try {
                            // With no current trace file, the tracer is restarted in the log
                            // directory; a failure is logged and the method carries on.
                            InstallData.installTracer.reInitInstallTraceLogger(newTraceFileDir);
                        } catch ( LocalizableException e ) {
                        	MessageLog.logMessage ( e.getMessage() );
                        }
                    }
                }
            }     	

        } catch ( LocalizableException e ) {
            // Checked errors are reported here and not passed to the caller.
            e.print();
        } catch ( IOException ioe ) {
            // name the parameter as being the file name in the exception logging
            MessageLog.logException("INS2079E", ioe, logFile);
        }


    }
}
