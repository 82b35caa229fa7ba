package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;

/**
 * This class is the interface of all actions
 * that can be performed on individual files during scan.
 */
public interface FileAction
{
    /**
     * Perform the action on the file.
     */
    public void actUpon( Scanner scanner, FileAttributes info );

    /**
     * Enter a directory with this name.
     */
    public void directoryEntered( FileAttributes dir );

    /**
     * Leave the most recently entered directory.
     */
    public void directoryLeft();
}
