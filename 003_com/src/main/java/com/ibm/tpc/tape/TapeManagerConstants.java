package com.ibm.tpc.tape;

/**
 * Shared names for the tape manager's loggers, message file, job parameters and configuration
 * keys.
 */
public interface TapeManagerConstants {


  /**
   * The logical name of the Tape Manager Message Logger
   */
  public final static String MESSAGE_NAME = "san.TapeManagerMsgLogger";
  /**
   * The logical name of the Tape Manager Trace Logger
   */
  public final static String TRACE_NAME = "san.logger.trace.TapeManagerTraceLogger";
  /**
   * The logical name of the Tape Manager Message file name
   */
  public final static String MSG_FILE =  "com.ibm.tpc.tape.api.resources.TapeManagerMsgs";
  /**
   * The parameter for the tape library.
   */
  public final static String PARAM_TAPE_LIBRARY = "TAPELIBRARY";
  /**
   * The parameter for the type of collection to perform
   */
  public final static String PARAM_COLLECTION_TYPE = "COLLTYPE";
  /**
   * The parameter for the tape library id
   */
  public final static String PARAM_TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
  /**
   * The parameter for the creation class name id
   */
  public final static String PARAM_CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
  /**
   * The parameter for the tape library name
   */
  public final static String PARAM_NAME = "NAME";
  /**
   * The parameter for the tape library name format
   */
  public final static String PARAM_NAME_FORMAT = "NAME_FORMAT";
  /**
   * The resultHashMap key identifying that this hashmap contains cimom info in
   * the happy path case.
   */
  public final static String PARAM_CIMOM  = "CIMOM";
    /**
     * The prefix of the CIMOM attribute that identifies in a CIMOM HashMap that this
     * attribute identifies the system that is monitoring them.
     */
    public final static String IN_SYSTEM = "IN_SYSTEM_";
  /**
   * The base level name for the processName of the ES2RJob
   */
  public final static String BASICLEVELPROCESSNAMEFORTL = "collectDataFromTapeLibrary";
  /**
   * The base level name for the processName of the ES2RJob for 1 specific Tape library
   */
  public final static String PROCESSNAMEFORSINGLETL = "collectDataFromSingleTapeLibrary";

  
  /**
   * Configuration group and key under which the tape alert notification level setting is read.
   */
  public final static String TM_CONFIG_GROUP = "TapeManager";
  public final static String CONFIG_TAPE_ALERT_NOTIFICATION_LEVEL = "TapeAlertNotificationLevel";

}
