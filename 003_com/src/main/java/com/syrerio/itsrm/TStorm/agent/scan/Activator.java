/*
 * Reacts to a matched file by making sure a chain of MonDirAccum targets shares a
 * monitored-directory record, then adds this activator's directory spec to that record. Only the
 * head target's directory is checked; when it is null, a new SMonDir is built with the scanner's
 * filesystem and given to every target in the chain.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.LinkedList;

public class Activator implements FileAction
{
	private MonDirAccum targets;
	private MonDirSpec dirSpec;
	public Activator nextActivator;
	public long selectNode;
	
	/**
	 * Constructor for Activator.
	 */
	public Activator(MonDirAccum pTargets, MonDirSpec pDirSpec) 
    {
        super();
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(Activator.class.getName(),"Activator",
                              "pTargets, pDirSpec");
        
        targets = pTargets;
        dirSpec = pDirSpec;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(Activator.class.getName(),"Activator");
    }

	public void actUpon(Scanner scanner, FileAttributes info)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(Activator.class.getName(),"actUpon",
                              "scanner, info");
        
        SMonDir directory = targets.directory;
        // The new SMonDir starts with filesystem ID -1, directory ID 0 and an empty spec list.
        if (directory == null)
        {
            directory = new SMonDir();
            directory.smFilesystemID = -1;
            directory.smDirectoryID = 0;
            directory.smDirSpecs = new LinkedList();
            directory.smFilesystem = scanner.filesystem;
            for (MonDirAccum acc = targets; acc != null; acc = acc.nextAccum)
            {
                // Each target learns which file triggered the activation before it receives the
                // shared directory.
                acc.setActivatingDirectory(info);
                acc.activate(directory);
            }
        }
        // This runs on every call, whether or not the directory was just created, so the spec is
        // appended once per matching file.
        directory.smDirSpecs.add(dirSpec);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(Activator.class.getName(),"actUpon");
    }
    
    
	/**
	 * Directory boundaries are ignored; this action only works per file.
	 */
	public void directoryEntered(FileAttributes dirInfo) {}
	public void directoryLeft() {}

}
