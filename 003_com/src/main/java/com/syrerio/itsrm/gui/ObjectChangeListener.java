package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;

/**
 * In some cases, a GUI panel will need to update itself when a change
 * has occurred to a particular NameList object.  The ObjectChangeListener
 * interface serves this purpose.
 */
public interface ObjectChangeListener {
  public static final int RENAMED = 0;
  public static final int ADDED = 1;
  /**
   * The negative values mark removals: DELETED and the SSDELETED variant.
   */
  public static final int DELETED = -1;

  public static final int SSDELETED = -2;

  /**
   * Set well apart from the add, rename and delete codes.
   */
  public static final int GROUP_CHANGED = 100;

  /** 
   * The changed event fired on an object change.
   *
   * @param id the kind of change
   * @param object the changed object
   */
  public void	changeOccurred(int id, NameList object);
}
