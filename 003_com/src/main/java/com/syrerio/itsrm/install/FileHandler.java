package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * FileHandler
 *
 * Logistics. Used by DirectoryReader to handle files.
 */
public interface FileHandler {
  /**
   * Called by DirectoryReader for each file it handles.
   */
  void handle(DirectoryReader dirReader) throws LocalizableException;
}
