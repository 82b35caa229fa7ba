package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Serializable so rows can travel between server and GUI. Long fields default to 0 when unset.
 */
public class IFSMapping implements Serializable
{
  public String ss_name;      // SubSystem Name
  public String fs_name;		 // File system name
  public String share_name;
  /**
   * Only this text field is expected to be null; the adjuster shows it as not available.
   */
  public String mounted_on;   // May be absent
  public long fs_capacity;  	 // File system capacity
  public long used_space;
  public long free_space;
  public long available_space;
  public long file_count;
  public long free_inodes;
  public long used_inodes;
}
