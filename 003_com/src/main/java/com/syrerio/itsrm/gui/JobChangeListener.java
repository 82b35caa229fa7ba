package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;

/**
 * Listens for changes to jobs.
 */
public interface JobChangeListener {
  /**
   * Change type passed as the id to jobChangeOccurred.
   */
  public static final int JOB_SUBMITTED = 1001;

  /** 
   * The changed event fired on a job change.
   */
  public void	jobChangeOccurred(int id, NameList object);
}
