/*
 * Maps numeric request type codes to the classes that handle them. Each short constant is a code,
 * and classTable holds, at the index equal to that code, a RequestHandlerDesc naming the handler
 * class as a fully qualified string, with a second argument of 0 in every entry. Finding the
 * handler is a plain array index by code, so the constants and the table positions must stay in
 * step. Several codes share one handler class. Because the class names are plain strings, the
 * compiler does not catch a misspelled or moved class.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.server.RequestHandlerDesc;

/**
 * Has no instance state; the codes and the table are all static.
 */
public class ServerHandlers
{
   /**
    * Codes start at 1 because slot 0 of classTable holds no handler. A code's value is its array
    * index, so renumbering a constant points it at a different handler.
    */
   public static final short STATE_CHANGE = 1;
   public static final short SERVER_STATUS = 2;
   public static final short GUI_TO_AGENT = 3;
   public static final short AGENT_REG = 4;
   public static final short AGENT_STATE = 5;
   public static final short LOCK_QUERY = 6;
   public static final short GUI_INFO = 7;
   public static final short BROADCAST = 8;
   public static final short RENAME = 9;
   /**
    * SIGNON and SSO_SIGNON (46) name different classes, SignonHndlr and SingleSignonHndlr.
    */
   public static final short SIGNON = 10;
   public static final short DEL_ALERT = 11;
   public static final short USER_PREF_UPD = 12;
   /**
    * READ_ALERT_LOG, DELETE_ALL_ALERT_LOG (47) and CLEAR_ALL_ALERT_LOG (48) all name the same
    * AlertLogHndlr class.
    */
   public static final short READ_ALERT_LOG = 13;
   /**
    * DEL_ALERT_LOG, CLEAR_ALERT_LOG and ALERT_LOG_MSG, codes 14 to 16, all share AlertLogIDHndlr.
    */
   public static final short DEL_ALERT_LOG = 14;
   public static final short CLEAR_ALERT_LOG = 15;
   public static final short ALERT_LOG_MSG = 16;
   public static final short REFRESH_ALERTS = 17;
   /**
    * NETWORK_STTNGS, RETENTION_STTNGS (23), DATA_ADMIN_EMAIL (54) and UPDATE_CONFIG_SETTINGS (55)
    * all map to ConfigSettingsHndlr, the most shared class in the table.
    */
   public static final short NETWORK_STTNGS = 18;
   public static final short READ_JOB_LOG = 19;
   public static final short ID_FOR_AGENT = 20;
   public static final short UNINSTALL_AGENT = 21;
   /**
    * KEY_EDITOR maps to GuiLicenseKeyHndlr, while LICENSE_EDITOR (25) maps to EditLicenseHndlr, so
    * the two edit requests go to separate classes.
    */
   public static final short KEY_EDITOR = 22;
   public static final short RETENTION_STTNGS = 23;
   public static final short UPDATE_TOTALS = 24;
   public static final short LICENSE_EDITOR = 25;
   public static final short LICENSE_REG = 26;
   public static final short LOG_CONFIG = 27;
   public static final short AGENT_TO_AGENT = 28;
   public static final short EPMGR_DATA_REQ = 29;
   public static final short AGENT_COMMAND = 30;
   /**
    * This code's slot names AMQueryReqHndlr, whose name does not follow the constant's.
    */
   public static final short EP_LIST_REQ = 31;
   /**
    * This entry names a class under com.syrerio.itsrm.TStorm.server.svp, unlike the other entries,
    * which all sit in com.syrerio.itsrm.server.
    */
   public static final short CA_UTIL = 32;
   public static final short DEVICE_SERVER_STATUS = 33;
   public static final short GENERATE_ALERT = 34;
   public static final short DEVICE_SERVER_REGISTRATION = 35;
   /**
    * Codes jump from 35 to 37, and the null slot at 36 keeps this code at index 37. Dropping that
    * null would shift this entry and every later one down by one, misrouting each code from 37 to
    * 55.
    */
   public static final short RETRIEVE_TPCLUMINFO = 37;
   public static final short READ_DEVICE_LOG = 38;
   public static final short AUDIT_CONFIG = 39;
   public static final short AGENT_EXTENDED_INFO = 40;
   public static final short FABRIC_AGENT_UPDATE = 41;
   /**
    * This code's slot names DataSrvMonitorReqHndlr.
    */
   public static final short DSM_HANDLER = 42;
   /**
    * The entries for this code and DELETE_SSPC_LICENSE name VerifySSPCLicense and
    * DeleteSSPCLicense, which lack the Hndlr suffix that most other entries use.
    */
   public static final short SSPC_LICENSE = 43;
   public static final short DELETE_SSPC_LICENSE = 44;
   public static final short NATIVE_AGENT_REG = 45;
   public static final short SSO_SIGNON = 46;
   public static final short DELETE_ALL_ALERT_LOG = 47;
   public static final short CLEAR_ALL_ALERT_LOG = 48;
   public static final short VALIDATE_SERVICE = 49;
   public static final short XFER_SSHCERTFILE = 50;
   public static final short LICENSE_FILER = 51;
   public static final short MODIFY_ALERT_LOG = 52;
   public static final short GET_AUTO_ID = 53;
   public static final short DATA_ADMIN_EMAIL = 54;
   /**
    * This is the highest code: classTable has 56 entries, 0 through 55, so 55 is the last valid
    * index. Indexing the table with a larger code throws ArrayIndexOutOfBoundsException, so a new
    * code needs its entry appended at the matching position.
    */
   public static final short UPDATE_CONFIG_SETTINGS = 55;
   
   // Indexed by the request type constants above; index 0 and 36 are unused
   public static final RequestHandlerDesc[] classTable =
   {
      null, new RequestHandlerDesc("com.syrerio.itsrm.server.StateChangeHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ServerStatusHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.GuiToAgentHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AgentRegHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AgentStateHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.LockQueryHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.GuiHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.BroadcastHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.RenameHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.SignonHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertDeleteHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.UserPrefUpdHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogIDHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogIDHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogIDHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.RefreshAlertsHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ConfigSettingsHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ReadJobLogHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.IDForAgentHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.UninstallAgentHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.GuiLicenseKeyHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ConfigSettingsHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.UpdateTotalsHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.EditLicenseHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.LicenseRegHndlr", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.ServerLogConfigHandler", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AgentToAgentHndlr", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.EndpointManagerDataHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AgentCommandHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AMQueryReqHndlr", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.TStorm.server.svp.CommonAgentUtilHndlr", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.DeviceServerStatusHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.GenerateAlertHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.DeviceServerRegHndlr", 0),
      null, new RequestHandlerDesc(
         "com.syrerio.itsrm.server.TPCLUMInfoUpdateHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ReadDeviceLogHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ServerAuditConfigHandler", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.GetExtendedAgentInfoHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.FabricAgentUpdateHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.DataSrvMonitorReqHndlr", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.VerifySSPCLicense", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.DeleteSSPCLicense", 0),
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.NativeAgentRegHndlr", 0),      
      new RequestHandlerDesc(
         "com.syrerio.itsrm.server.SingleSignonHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AlertLogHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ValidateServiceHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.XferSSHCertFileHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.LicenseFilerHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ModifyAlertHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.AutoIdentifierHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ConfigSettingsHndlr", 0),
      new RequestHandlerDesc("com.syrerio.itsrm.server.ConfigSettingsHndlr", 0),
   };
}
