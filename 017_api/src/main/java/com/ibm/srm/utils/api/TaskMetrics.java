/*
 * Builds counters that count task updates. Each counter is named task_update and tagged with task
 * type, status, source, system type, error family and error name. One instance is created when the
 * class loads and is reached through getInstance. getTaskUpdateCounter turns null string tags into
 * "unknown" and then calls sourceProperties. sourceProperties resolves the return code through
 * ReturnCodes. getErrorFamily then looks up the code's response group in
 * RecoveryResponseGroupToIconMapper. The tags are folded into the name passed to counter.
 */
package com.ibm.srm.utils.api;

import com.codahale.metrics.Counter;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.RecoveryResponseGroup;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

public class TaskMetrics extends ServiceMetrics {
  
  private static final String SERVICE_NAME = "task";
  /**
   * Created eagerly; the private constructor prevents any other instance.
   */
  private static final TaskMetrics instance = new TaskMetrics(SERVICE_NAME);
  
  // Task Metric Tags:
  private static final String TASK_TYPE = "task_type";
  private static final String TASK_STATUS = "task_status";
  private static final String TASK_ERROR_FAMILY = "task_error_family";
  private static final String TASK_ERROR_NAME = "task_error_name";
  private static final String TASK_SOURCE = "task_source";
  private static final String SYSTEM_TYPE = "system_type";

  // Default, unknown string
  private static final String DEFAULT_UNKNOWN_STRING = "unknown";
  
  private TaskMetrics(String serviceName) {
    super(serviceName);
  }
  
  public static TaskMetrics getInstance() {
    return instance;
  }
  
  /** Returns the task update counter for the given task properties
   * 
   * @param taskType - task_type @ Task Metric Tags
   * @param taskStatus - task_status @ Task Metric Tags
   * @param taskSource - task_source @ Task Metric Tags
   * @param systemType
   * @param returnCode
   */
  public synchronized Counter getTaskUpdateCounter(String taskType, String taskStatus,
      String taskSource, short systemType, int returnCode) {
    // The three string tags default to "unknown" so that every counter name carries all six
    // properties; systemType and returnCode are primitives and cannot be null.
    if (null == taskType) {
      taskType = DEFAULT_UNKNOWN_STRING;
    }
    if (null == taskStatus) {
      taskStatus = DEFAULT_UNKNOWN_STRING;
    }
    if (null == taskSource) {
      taskSource = DEFAULT_UNKNOWN_STRING;
    }
    
    // getInstance returns this same object, because the private constructor is only called for the
    // static field.
    return TaskMetrics.getInstance().counter(Metrics.nameWithProperties("task_update",
        sourceProperties(taskType, taskStatus, taskSource, systemType, returnCode)));
  }
  
  private static String[] sourceProperties(String type, String status, String source, short systemType,
      int returnCode) {
    // When this lookup gives null, both error tags fall back to "unknown".
    ReturnCodes rc = ReturnCodes.getReturnCodeForRc(returnCode);
    return new String[] {
        Metrics.property(TASK_TYPE, type),
        Metrics.property(TASK_STATUS, status),
        Metrics.property(TASK_SOURCE, source),
        Metrics.property(SYSTEM_TYPE, ComponentConstants.getSystemType(systemType)),
        Metrics.property(TASK_ERROR_FAMILY, getErrorFamily(rc)),
        Metrics.property(TASK_ERROR_NAME, rc!=null ? rc.name() : DEFAULT_UNKNOWN_STRING)
    };
  }

  /** 
   * Function returns Error Family by taking return code as input
   * 
   * @param rc
   * @return error family string
   */
  private static String getErrorFamily (ReturnCodes rc) {
    
    // Stays empty only when the group is NO_RESPONSE, so such tasks get an empty error family
    // rather than "unknown".
    String errorFamily = "";
    
    if (rc != null) {
      if (rc.getResponseGroup() != RecoveryResponseGroup.NO_RESPONSE) {
          // For example, a code in group TIMED_OUT gives the status key of TASK_EXPIRED, while a
          // group missing from the map gives "unknown".
          if (RecoveryResponseGroupToIconMapper.STATUS_LABEL_MAP.get(rc.getResponseGroup()) != null) {
            errorFamily = RecoveryResponseGroupToIconMapper.STATUS_LABEL_MAP.get(rc.getResponseGroup()).getStatusKey();
          } else {
            errorFamily = DEFAULT_UNKNOWN_STRING;
          }
      }
    
    } else {
      errorFamily = DEFAULT_UNKNOWN_STRING;
    }
    
    return errorFamily;
  }
}
