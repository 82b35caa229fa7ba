/*
 * Supplies the DirectoryReader for a directory, with first marking the scan's starting directory.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.xmsg.LocalizableException;

public interface DirectoryReaderFactory
{
    public DirectoryReader newDirectoryReader(Scanner scanner, boolean first)
                           throws LocalizableException;
}
