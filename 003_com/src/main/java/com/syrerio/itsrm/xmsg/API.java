package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/*****************************************************************
 * API - holds internal generic api mappings of
 * message key (id) to message text
 *****************************************************************/
public class API extends ListResourceBundle {
   public static final String COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5698-SRS\n" +
      "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Formatting
   public static final String TEXT_NEW_LINE  = "API0001I";
   /**
    * The formatting keys map to single separators, whitespace and unit symbols, so even a "." or
    * "KB" in output is fetched from the bundle like any other message.
    */
   public static final String TEXT_DOT       = "API0002I";
   public static final String TEXT_BLANK     = "API0003I";
   public static final String TEXT_COLON     = "API0004I";
   public static final String TEXT_NA        = "API0005I";
   public static final String TEXT_NOT_AVAILABLE = "API0006I";
   public static final String TEXT_NOT_APPLICABLE = "API0007I";
   public static final String TEXT_KILOBYTE  = "API0008I";
   public static final String TEXT_MEGABYTE  = "API0009I";
   public static final String TEXT_GIGABYTE  = "API0010I";
   public static final String TEXT_TERABYTE  = "API0011I";
   public static final String TEXT_PERCENT   = "API0012I";
   
   // API Identifier Names
   public static final String TEXT_SERVER_NAME      = "API0013I";
   /**
    * The identifier-name keys map to lowercase underscore words such as server_name. A
    * locale-specific bundle in this package, named API with a language suffix, can give other text
    * for the same keys and falls back to these rows for any key it lacks.
    */
   public static final String TEXT_SERVER_PORT      = "API0014I";
   public static final String TEXT_USER_NAME        = "API0015I";
   public static final String TEXT_USER_PSWD        = "API0016I";
   public static final String TEXT_SESSION_ID       = "API0017I";
   public static final String TEXT_HOSTNAME         = "API0018I";
   public static final String TEXT_FILE_SYSTEM      = "API0019I";
   public static final String TEXT_LOGICAL_VOLUME   = "API0020I";
   public static final String TEXT_VOLUME_GROUP     = "API0021I";
   public static final String TEXT_DISK_NAME        = "API0022I";
   public static final String TEXT_LUN              = "API0023I";
   public static final String TEXT_LUNS             = "API0024I";
   public static final String TEXT_SERIAL_NUM       = "API0025I";
   public static final String TEXT_DB_INSTANCE      = "API0026I";
   public static final String TEXT_DB_TYPE          = "API0027I";
   public static final String TEXT_DB_NAME          = "API0028I";
   public static final String TEXT_TBLSPC_NAME      = "API0029I";
   public static final String TEXT_LOG_FILENAME     = "API0030I";
   public static final String TEXT_DATA_FILENAME    = "API0031I";
   public static final String TEXT_UNKNOWN		     = "API0032I";
   public static final String TEXT_TRUE		        = "API0033I";
   public static final String TEXT_FALSE	           = "API0034I";
   /**
    * This key closes the identifier range at 0035, and 0036 is already taken by TEXT_BOUNDS_EX. A
    * new identifier name therefore needs a number outside 0013-0038 so that it does not reuse an
    * existing key.
    */
   public static final String TEXT_AMT_IN_BYTES     = "API0035I";
   
   // API Messages
   public static final String TEXT_BOUNDS_EX          = "API0036E"; // IndexOutOfBoundsException in {0}
   /**
    * Numbering carries on straight from the identifier range into the API error keys, which use
    * the E suffix.
    */
   public static final String TEXT_NO_RESPONSE        = "API0037E"; // Unknown error encountered - no response received
   public static final String TEXT_INVALID_RESPONSE   = "API0038E"; // Invalid response received from server
   
   // Server Messages
   public static final String TEXT_RECEIVED_REQ   = "API0251I"; // {0} requests {1}
   
   // CLI Messages
   public static final String TEXT_CMD_PARM              = "API0501E"; // [{0}]   
   /**
    * Placeholders are positional. If this pattern is formatted with java.text.MessageFormat, the
    * arguments x and y give "Usage: x y". The CLI range starts at 0501, leaving a gap after the
    * single server key 0251.
    */
   public static final String TEXT_USAGE_ERR             = "API0502E"; // Usage: {0} {1}
   public static final String TEXT_UNSUPPORTED_CMD	     = "API0503E"; // {0}: command not found 
   public static final String TEXT_USER_NAME_REQ         = "API0504E"; // User name is required
   public static final String TEXT_USER_PSWD_REQ         = "API0505E"; // User password is required
   public static final String TEXT_CHECK_SERVER          = "API0506E"; // Unable to contact server
   public static final String TEXT_SESSION_ID_REQ        = "API0507E"; // Session ID is required
   /**
    * The authentication and permission error keys take the user name as {0}, while the "is
    * required" keys take no argument.
    */
   public static final String TEXT_USER_AUTH_FAILED      = "API0508E"; // Unable to authenticate user {0}
   public static final String TEXT_SERVER_ERR            = "API0509E"; // Unknown server error occured
   public static final String TEXT_SERVER_LVL_ERR        = "API0510E"; // Invalid server level
   public static final String TEXT_NO_CMD_TO_EXE         = "API0511E"; // No command to execute
   public static final String TEXT_VERSION_ERR           = "API0512E"; // Unable to read version information
   public static final String TEXT_SERVER_NAME_REQ       = "API0513E"; // Server name is required
   public static final String TEXT_SERVER_PORT_REQ       = "API0514E"; // Server port is required
   public static final String TEXT_INVALID_PORT          = "API0515E"; // Server port is invalid
   public static final String TEXT_PERMISSION_ERR        = "API0516E"; // User {0} does not have sufficient rights to perform this operation
   
   // CLI Help Messages
   public static final String TEXT_CLI_NAME           = "API0517I"; // TSRMC command name
   public static final String TEXT_CLI_COMMAND		  = "API0518I"; // Command
   public static final String TEXT_CLI_PARMS		     = "API0519I"; // Parameters ...
   

   
   // Array holding internal generic language message key/message value mappings
   private static final Object[][] contents_ = {
         {TEXT_NEW_LINE,                  "\n"},
         {TEXT_DOT,                       "."},
         {TEXT_BLANK,                     " "},
         {TEXT_COLON,                     ":"},
         {TEXT_NA,                        "N/A"},
         {TEXT_NOT_AVAILABLE,             "Not Available."},
         {TEXT_NOT_APPLICABLE,            "Not Applicable."},
         {TEXT_KILOBYTE,                  "KB"},
         {TEXT_MEGABYTE,                  "MB"},
         {TEXT_GIGABYTE,                  "GB"},
         {TEXT_TERABYTE,                  "TB"},
         {TEXT_PERCENT,                   "%"},
         {TEXT_SERVER_NAME,               "server_name"},
         {TEXT_SERVER_PORT,               "server_port"},
         {TEXT_USER_NAME,                 "user_name"},
         {TEXT_USER_PSWD,                 "user_password"},
         {TEXT_SESSION_ID,			        "session_id"},
         {TEXT_HOSTNAME,                  "host_name"},
         {TEXT_FILE_SYSTEM,               "file_system"},
         {TEXT_LOGICAL_VOLUME,            "logical_volume"},
         {TEXT_VOLUME_GROUP,              "volume_group"},
         {TEXT_DISK_NAME,                 "disk"},
         {TEXT_LUN,                       "lun"},
         {TEXT_LUNS,		              "luns"},
         {TEXT_SERIAL_NUM,                "serial_number"},
         {TEXT_DB_INSTANCE,               "database_instance"},
         {TEXT_DB_TYPE,                   "database_type"},
         {TEXT_DB_NAME,                   "database_name"},
         {TEXT_TBLSPC_NAME,               "tablespace_name"},
         {TEXT_LOG_FILENAME,              "log_file_name"},
         {TEXT_DATA_FILENAME,             "data_file_name"},   
         {TEXT_UNKNOWN,			         "unknown"},
         {TEXT_TRUE,					        "true"}, 
         {TEXT_FALSE,				        "false"}, 
         {TEXT_AMT_IN_BYTES,		            "amount_in_bytes"},        
         {TEXT_BOUNDS_EX,                 "IndexOutOfBoundsException in {0}"},
         {TEXT_NO_RESPONSE,               "Unknown error encountered - no response received"},
         {TEXT_INVALID_RESPONSE,          "Invalid response received from server"},
         {TEXT_RECEIVED_REQ,              "{0} requests {1}"},
         {TEXT_CMD_PARM,                  "[{0}]"},
         {TEXT_USAGE_ERR,                 "Usage: {0} {1}"},
         {TEXT_UNSUPPORTED_CMD,           "{0}: command not found"},
         {TEXT_USER_NAME_REQ,             "User name is required"},
         {TEXT_USER_PSWD_REQ,             "User password is required"},
         {TEXT_CHECK_SERVER,              "Unable to contact server"},
         {TEXT_SESSION_ID_REQ,            "Session ID is required"},
         {TEXT_USER_AUTH_FAILED,          "Unable to authenticate user {0}"},
         {TEXT_SERVER_ERR,                "Unknown server error occured"},
         {TEXT_SERVER_LVL_ERR,            "Invalid server level"},
         {TEXT_NO_CMD_TO_EXE,             "No command to execute"},
         {TEXT_VERSION_ERR,               "Unable to read version information"},
         {TEXT_SERVER_NAME_REQ,           "Server name is required"},
         {TEXT_SERVER_PORT_REQ,           "Server port is required"},          
         {TEXT_INVALID_PORT,              "Server port is invalid"}, 
         {TEXT_PERMISSION_ERR,            "User {0} does not have sufficient rights to perform this operation"},
         {TEXT_CLI_NAME,			        "TSRMC"},
         {TEXT_CLI_COMMAND,			        "Command"},
         {TEXT_CLI_PARMS,		            "Parameters ..."},
   };
   
   
   /**
    * Returns the shared static array itself, not a copy. ListResourceBundle reads it when the
    * bundle first builds its lookup table and takes each row as a key followed by a value. A null
    * key or value raises NullPointerException there, and a repeated key would leave only one of
    * its rows reachable.
    */
   public Object[][] getContents() { return contents_; }
}
