/*
 * Holds message identifier strings as public static fields, one per error condition named in the
 * field, for other code in this package to read. The fields are not final, so any code can
 * reassign them.
 */
package com.ibm.tpc.policy;

public class ConfigurationCheckerMsgConsts {

  public static String DATA_RETRIEVAL_ERROR          = "HWNCC0010E";
  public static String POLICY_SERVICE_SQL_ERROR      = "HWNCC0020E";
  public static String INIT_POLICY_SQL_ERROR         = "HWNCC0021E";
  public static String INVALID_NAME_VALUE_PAIR       = "HWNCC0030E";
  public static String CONFIG_INFO_ERROR             = "HWNCC0031E";
  public static String AUDITOR_ERROR                 = "HWNCC0032E";
  public static String POLICY_ERROR                  = "HWNCC0033E";
  public static String WRAPPER_ERROR                 = "HWNCC0034E";
  public static String EXPRESSION_FACTORY_ERROR      = "HWNCC0035E";
  public static String TEMPLATE_ERROR                = "HWNCC0036E";
  public static String POLICY_VALIDATION_ERROR       = "HWNCC0037E";
  public static String POLICY_STORAGE_ERROR          = "HWNCC0038E";

}
