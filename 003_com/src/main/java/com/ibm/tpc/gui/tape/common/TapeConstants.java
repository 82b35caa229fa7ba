/*
 * Holds the help topic keys that the tape library screens share, so each screen and tab opens help
 * by one key.
 */
package com.ibm.tpc.gui.tape.common;

/**
 * Used for common constants used in more than one place
 */
public class TapeConstants
{  
  public static String TAPE_LIBRARY_HELP 
  = "bta_dlg_tapemanager_tapelibraries";
  
  /**
   * The tab keys that follow reuse the tape library key as a prefix, with a tab suffix.
   */
  public static String TAPE_LIBRARY_DETAILS_HELP
  = "bta_dlg_tapemanager_tapelibraries_detailstab";
  
  public static String MEDIA_CHANGERS_HELP 
  = "bta_dlg_tapemanager_tapelibraries_mediachangerstab";
  
  public static String DRIVES_HELP
  = "bta_dlg_tapemanager_tapelibraries_drivestab";
  
  public static String IO_PORTS_HELP 
  = "bta_dlg_tapemanager_tapelibraries_ioportstab";
  
  public static String CARTRIDGES_HELP
  = "bta_dlg_tapemanager_tapelibraries_cartridgestab";
  
  public static String LIBRARY_GROUPS_HELP
  = "bta_dlg_tapemanager_monitoringgroups";
  
  /**
   * Uses the alerting prefix, not the tape manager one.
   */
  public static String TAPE_ALERT_LOG_HELP
  = "bta_dlg_alerting_alertlog_tapelibs";
  
}


// End of Class
