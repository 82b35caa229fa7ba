package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.util.LogException;
import com.ibm.log.util.MessageCatalog;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.util.MissingRequiredFileException;
import com.syrerio.sanmgmt.logging.interfaces.Ilog;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * @tpc.pluginsInfo name="log"
 *                  localizedName="%log_Name"
 *                  description="Logging Toolkit"
 *                  localizedDescription="%log_Description"
 * 
 * @description This class is used as an interface to the Logging Toolkit
 * utilities. It accepts input from the CLI and uses the provided
 * functions to view/change logging configuration options of this Toolkit.
 *               
 */
public class log implements Ilog {
  /**
   * log class string for trace calls
   */
  private final String className = "log";
  /**
   * Status reported for this service
   */
  private Status loggingStatus = new Status(5, 8);


  /**
   * Logger for internal tracing
   */
  protected transient ILogger traceLogger;
  /**
   * Logger for messages
   */
  protected transient ILogger msgLogger;

  /**
   * Name of logger used for messages
   */
  private final String MESSAGE_NAME = "san.LoggingToolkitLogger";
  /**
   * Name of logger used for developer tracing
   */
  private final String TRACE_NAME = "san.logger.trace.LoggingToolkitTraceLogger";

  /**
   * Default native handler
   */
  private final String DEFAULT_HANDLER = "file";
  /**
   * Default native formatter
   */
  private final String DEFAULT_FORMATTER = "formatter";
  /**
   * Default native logger
   */
  private final String DEFAULT_SAN_MSGLOGGER = "san";
  private final String DEFAULT_SRM_MSGLOGGER = "srm";

  /**
   * formatter to align the CLI text values into formatted headers
   */
  private BlockFormatter fmt = new BlockFormatter();

  /**
   * log resource bundle
   */
  private MessageCatalog msgcat = new MessageCatalog(
      "com.syrerio.sanmgmt.logging.resources.LoggingToolkitText");
  /**
   * config for logging setter/getters
   */
  private Config cfg = null;

  /**
   * Class wide variable to check if hidden debug commands should be enabled or
   * not based on the logging configuration.
   */
  private static boolean debug_commands_enabled = false;

  /**
   * Class variable for store statistics
   */
  private String statistics = "Running";

  /**
   * Class variable for store logger wrapper
   */
  private LogWrapper logWrapper;

  /**
   * Small container class to hold option and value for CLI
   * parsing.
   * 
   */
  class Option {
    /**
     * option for CLI parsing.
     */
    String opt = null;
    /**
     * Value attached to option for CLI parsing.
     */
    String val = null;

    public Option(String option, String value) {
      opt = option;
      val = value;
    }

    public Option(String option) {
      opt = option;
      val = null;
    }

    String getOption() {
      return opt;
    }

    String getValue() {
      return val;
    }
  }

  /**
   * Custom CLI parser to handle command line params. Supports single option
   * parsing with possible arguments attached. Allows for the dispatch method to
   * pass in a separate command (split out of arg[]) in addition to Strings
   * 
   */
  class ParseCLI {
    /**
     * Vector of arguments passed into command line
     */
    private Vector<String> cmdArgs = new Vector<String>();
    /**
     * Vector of options passed into command line
     */
    private Vector<Option> cmdOptions = new Vector<Option>();
    /**
     * Iterator for arguments
     */
    private Iterator<String> itrCmdArgs = null;
    /**
     * Iterator for options
     */
    private Iterator<Option> itrCmdOptions = null;
    /**
     * Options will have this preceding them
     */
    private final String OPTION_INDICATOR = "-";

    /**
     * The option to call is sometimes split out from the args in dispatch
     * mode. This constructor allows for both the command that comes from the
     * dispatch when the whole arg[] gets passed to method (e.g., .dispatch),
     * but then is split off to get only the args[] or options sent in on that
     * command line. Note: command passed in must already start with "-"
     * 
     * @param dispatch_arg
     */
    public ParseCLI(String dispatch_arg) {
      Vector<String> tempArgs = new Vector<String>();
      Vector<Option> tempOptions = new Vector<Option>();
      // A single token is taken as an option only when it already starts with "-", e.g. "-get";
      // the help calls in get, set and list depend on this.
      if (dispatch_arg.startsWith(OPTION_INDICATOR))
        tempOptions.add(new Option(dispatch_arg));
      else
        tempArgs.add(dispatch_arg);
      // save as the new vectors
      cmdArgs = tempArgs;
      cmdOptions = tempOptions;

      itrCmdArgs = cmdArgs.iterator();
      itrCmdOptions = cmdOptions.iterator();
    }

    /**
     * Used when String[] is passed into other methods (e.g., .help, .get, .set)
     * for CLI translation into args and options
     * 
     * @param dispatch_args
     */
    public ParseCLI(String[] dispatch_args) {
      // split the arguments into args and options
      parseCLI(dispatch_args);
      // get the iterators
      itrCmdArgs = cmdArgs.iterator();
      itrCmdOptions = cmdOptions.iterator();
    }

    /**
     * An argument not starting with "-" that directly follows an option is
     * taken as that option's value. The method does not support 2 parameter
     * options like "-set" attached to "-loggers" in any way.
     * 
     * @param args
     */
    private void parseCLI(String[] args) {
      String tempOption = null;
      // tempValue is not reset per option; because only the first option is ever stored, a value
      // left over from an earlier flag cannot reach a stored option.
      String tempValue = null;
      String methodName = "parseCLI";
      int arg;
      // The option after a flag is taken as its value only when the next token does not start with
      // "-", so "-maxfiles 5 file" gives option "-maxfiles" with value "5" and the argument
      // "file".
      for (arg = 0; arg < args.length; arg++) {
        if (args[arg].startsWith(OPTION_INDICATOR)) {
          tempOption = args[arg];
          // check to see if the next one isn't an option, and set the value if
          // not
          if (args.length > arg + 1) {
            if (!(args[arg + 1].startsWith(OPTION_INDICATOR))) {
              // need to bump up the arg count if set, since item will be
              // combined
              tempValue = args[++arg];
            }
          }

          // only 1 option object supported
          if (cmdOptions.size() < 1)
            cmdOptions.add(new Option(tempOption, tempValue));
          else
            logWrapper
                .trace_text(
                    IRecordType.TYPE_ERROR,
                    className,
                    methodName,
                    "log CLI currently only supports one option per call.  The first option will be used");
        } else
          cmdArgs.add(args[arg]);

      }

    }

    public int nArgs() {
      return cmdArgs.size();
    }

    public int nOptions() {
      return cmdOptions.size();
    }

    public boolean hasMoreArgs() {
      return (itrCmdArgs.hasNext());
    }

    public boolean hasMoreOptions() {
      return (itrCmdOptions.hasNext());
    }

    public String nextArg() {
      return itrCmdArgs.next();
    }

    public Option nextOption() {
      return itrCmdOptions.next();
    }
  }

  /**
   * Allows the setting of the hidden debug commands via the "debug" method.
   * 
   * @param state
   */
  public static void setDebugState(boolean state)
  {
    debug_commands_enabled = state;
  }

  /**
   * Provides a list of available commands to the user, hidden debug commands
   * are only listed in debug mode.
   * 
   * @return formatted list of commands
   */
  public String help() {
    String methodName = "help";
    logWrapper.trace_entry(className, methodName);
    StringBuffer outputMsg = new StringBuffer();
    try {
      String[] cmd = { "" }; // default text is blank
      // One column 70 wide for the command lines, and below that two columns of 10 and 60 for
      // command and description, 70 in all.
      int[] cmdWidth = { 70 }; // the command alone uses a single column
      outputMsg.append(msgcat.getMessage("cli_header_help"));
      outputMsg.append("\n");
      // Hidden debug commands are listed only while debug mode is on; the order in which they are
      // appended sets the order shown to the user.
      if (debug_commands_enabled) {
        cmd[0] = msgcat.getMessage("command_add");
        outputMsg.append(fmt.format(cmd, cmdWidth));

        cmd[0] = msgcat.getMessage("command_debug");
        outputMsg.append(fmt.format(cmd, cmdWidth));
      }

      cmd[0] = msgcat.getMessage("command_get");
      outputMsg.append(fmt.format(cmd, cmdWidth));

      if (debug_commands_enabled) {
        cmd[0] = msgcat.getMessage("command_getdebug");
        outputMsg.append(fmt.format(cmd, cmdWidth));
      }

      cmd[0] = msgcat.getMessage("command_help");
      outputMsg.append(fmt.format(cmd, cmdWidth));

      if (debug_commands_enabled) {
        cmd[0] = msgcat.getMessage("command_list");
        outputMsg.append(fmt.format(cmd, cmdWidth));

        cmd[0] = msgcat.getMessage("command_remove");
        outputMsg.append(fmt.format(cmd, cmdWidth));
      }

      cmd[0] = msgcat.getMessage("command_set");
      outputMsg.append(fmt.format(cmd, cmdWidth));

      if (debug_commands_enabled) {
        cmd[0] = msgcat.getMessage("command_setdebug");
        outputMsg.append(fmt.format(cmd, cmdWidth));
      }

      outputMsg.append("\n");
      String[] cmdAndDes = { "", "" }; // default text is blank
      int[] cmdAndDesWidth = { 10, 60 }; // command and description columns
      cmdAndDes[0] = msgcat.getMessage("cli_header_help_command_allcaps");
      cmdAndDes[1] = msgcat
          .getMessage("cli_header_help_description_allcaps");
      outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

      if (debug_commands_enabled) {
        cmdAndDes[0] = msgcat.getMessage("option_add");
        cmdAndDes[1] = msgcat.getMessage("method_add_description");
        outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

        cmdAndDes[0] = msgcat.getMessage("option_debug");
        cmdAndDes[1] = msgcat.getMessage("method_debug_description");
        outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));
      }

      cmdAndDes[0] = msgcat.getMessage("option_get");
      cmdAndDes[1] = msgcat.getMessage("method_get_description");
      outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

      cmdAndDes[0] = msgcat.getMessage("option_help");
      cmdAndDes[1] = msgcat.getMessage("method_help_description");
      outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

      if (debug_commands_enabled) {
        cmdAndDes[0] = msgcat.getMessage("option_list");
        cmdAndDes[1] = msgcat.getMessage("method_list_description");
        outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

        cmdAndDes[0] = msgcat.getMessage("option_remove");
        cmdAndDes[1] = msgcat.getMessage("method_remove_description");
        outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));
      }

      cmdAndDes[0] = msgcat.getMessage("option_set");
      cmdAndDes[1] = msgcat.getMessage("method_set_description");
      outputMsg.append(fmt.format(cmdAndDes, cmdAndDesWidth));

    } catch (Exception e) {

    }
    return outputMsg.toString();
  }

  /**
   * Help with getting specific commands supported by log. Note, commands
   * returned depending upon debug mode.
   * 
   * @param getParam
   *            ParseCLI with option set (e.g.:-get) and argument options
   *            (optional)
   * @return formatted description of the commands available
   */
  public String help(ParseCLI getParam) {
    String methodName = "help";
    logWrapper.trace_entry(className, methodName);
    Option current_option = null; // dispatch allows only one option at time
    // method allows only one argument, may be null
    String arg = null;
    // result is the string returned from log
    String result = null;
    StringBuffer outputMsg = new StringBuffer();
    String[] twoColumnMessageString = { "", "" }; // default text is blank
    String[] oneColumnMessageString = { "" }; // default text is blank
    int[] method = { 60 }; // single command column
    // Option and description columns of 25 and 45 add up to 70, the same total width as the
    // general help.
    int[] options = { 25, 45 }; // option and description columns
    // more than 1 argument, return the error
    if (getParam.nArgs() > 1) {
      return msgcat.getMessage("error_invalid_arg_number");
    }

    if (getParam.hasMoreOptions()) {
      if (getParam.hasMoreArgs())
        arg = getParam.nextArg();
      else
        arg = null;
      current_option = getParam.nextOption();

      try {
        if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_add"))) {
          // make header lines more compact and aligned
          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_add");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_add_option_handler");
          twoColumnMessageString[1] = msgcat
              .getMessage("option_add_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));
          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_get"))) {
          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_get");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          oneColumnMessageString[0] = msgcat.getMessage("command_getdebug");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          outputMsg.append("\n");

          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          // The filter key description depends on debug mode, while the option label printed with
          // it stays the same.
          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_getdebug_option_filterkey_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_filterkey_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_get_option_filterkey");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_get_option_locale");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_get_option_locale_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_getdebug_option_logstate");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_logstate_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_getdebug_option_maxfiles_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_maxfiles_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_get_option_maxfiles");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_getdebug_option_maxfilesize_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_maxfilesize_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_get_option_maxfilesize");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          // The format option is only listed outside debug mode; in debug mode the formatter,
          // filename and handler options appear instead.
          if (!debug_commands_enabled) {

            twoColumnMessageString[0] = msgcat
                .getMessage("method_get_option_format");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_format_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }
          // ********** debug commands only ************
          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_getdebug_option_filename");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_filename_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));

            twoColumnMessageString[0] = msgcat
                .getMessage("method_getdebug_option_formatter");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_formatter_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));

            twoColumnMessageString[0] = msgcat
                .getMessage("method_getdebug_option_handlers");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_get_option_handler_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));

          }

          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_help"))) {

          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_help");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_help_option_add");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_add_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_help_option_debug");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_debug_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          twoColumnMessageString[0] = msgcat
              .getMessage("method_help_option_get");
          twoColumnMessageString[1] = msgcat.getMessage("method_get_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_help_option_help");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_help_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_help_option_list");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_list_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));

            twoColumnMessageString[0] = msgcat
                .getMessage("method_help_option_remove");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_remove_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          twoColumnMessageString[0] = msgcat
              .getMessage("method_help_option_set");
          twoColumnMessageString[1] = msgcat.getMessage("method_set_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_list"))) {

          // make header lines more compact and aligned
          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_list");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_list_option_formatters");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_list_option_formatters_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_list_option_handlers");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_list_option_handlers_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_list_option_loggers");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_list_option_loggers_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_remove"))) {

          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_remove");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));
          twoColumnMessageString[0] = msgcat
              .getMessage("method_remove_option_handler");
          twoColumnMessageString[1] = msgcat
              .getMessage("method_remove_option_handler_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_debug"))) {
          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_debug");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          // No options at this time
          result = outputMsg.toString();

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_help_option_set"))) {

          oneColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_command_allcaps");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_set");
          outputMsg.append(fmt.format(oneColumnMessageString, method));
          oneColumnMessageString[0] = msgcat.getMessage("command_setdebug");
          outputMsg.append(fmt.format(oneColumnMessageString, method));

          outputMsg.append("\n");
          // make header lines more compact and aligned
          twoColumnMessageString[0] = msgcat
              .getMessage("cli_header_help_option_allcaps");
          twoColumnMessageString[1] = msgcat
              .getMessage("cli_header_help_description_allcaps");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          twoColumnMessageString[0] = msgcat
              .getMessage("method_set_option_defaults");
          twoColumnMessageString[1] = msgcat
              .getMessage("command_set_option_defaults_description");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_setdebug_option_filterkey_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_filterkey_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_set_option_filterkey");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_setdebug_option_logstate");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_logstate_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }
          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_setdebug_option_maxfiles_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_maxfiles_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_set_option_maxfiles");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          if (debug_commands_enabled)
            twoColumnMessageString[1] = msgcat
                .getMessage("method_setdebug_option_maxfilesize_description");
          else
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_maxfilesize_description");

          twoColumnMessageString[0] = msgcat
              .getMessage("method_set_option_maxfilesize");
          outputMsg.append(fmt.format(twoColumnMessageString, options));

          // As in get, format is shown only outside debug mode and the formatter and filename
          // options only in debug mode.
          if (!debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_set_option_format");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_format_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          // ********** debug commands only ************
          if (debug_commands_enabled) {
            twoColumnMessageString[0] = msgcat
                .getMessage("method_setdebug_option_filename");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_filename_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));

            twoColumnMessageString[0] = msgcat
                .getMessage("method_setdebug_option_formatter");
            twoColumnMessageString[1] = msgcat
                .getMessage("method_set_option_formatter_description");
            outputMsg.append(fmt.format(twoColumnMessageString, options));
          }

          result = outputMsg.toString();

        } else {
          result = msgcat.getMessage("error_invalid_option_object",
              current_option.getOption());
        }
      } catch (Exception e) {
        logWrapper.trace_exception(className, methodName, e);
      }
    } else {
      // With no option the general command list is returned, the same as calling help without a
      // parser.
      result = help();
    }
    return result;
  }

  /**
   * Obtains the various values of a given method (if applicable) depending upon
   * call.
   * 
   * @param getParam
   *            ParseCLI with option set (e.g.: -get) and argument options
   * @return String with value expected
   */
  public String get(ParseCLI getParam) {
    String methodName = "get";
    // dispatch allows only one option at time
    Option current_option = null;
    // method allows only one argument, may be null
    String arg = null;
    // result is the string returned from log
    String result = null;
    logWrapper.trace_entry(className, methodName);

    // more than 1 argument, return the error
    if (getParam.nArgs() > 1)
      return msgcat.getMessage("error_invalid_arg_number");

    if (getParam.hasMoreArgs())
      arg = getParam.nextArg();
    if (getParam.hasMoreOptions()) {
      current_option = getParam.nextOption();
      try {
        if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_get_option_locale"))) {
          // if no argument specify default component
          if (arg == null)
            arg = DEFAULT_FORMATTER;
          // if native is passed in, inform them resource bundle not supported
          if (arg.startsWith("native"))
            result = msgcat.getMessage("error_native_no_support");
          else
            result = msgcat.getMessage("method_get_result_locale", cfg
                .getLocale(arg));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_logstate"))) { // DEBUG
          // MODE
          if (arg == null)
            // no logger passed in
            result = msgcat.getMessage("error_invalid_option");
          else {
            // expecting only true or false
            String returnedVal = cfg.getIsLogging(arg);
            result = msgcat.getMessage("method_get_result_logstate",
                (returnedVal.equals("true")) ? msgcat.getMessage("on") : msgcat
                    .getMessage("off"));
          }

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_handlers"))) { // DEBUG
          // MODE
          // if no argument specify default component
          if (arg == null)
            arg = DEFAULT_SAN_MSGLOGGER;
          // if native is passed in, inform user not supported
          if (arg.startsWith("native"))
            result = msgcat.getMessage("error_native_no_support");
          else
           
            result = msgcat.getMessage("method_get_result_handlers", cfg
                .getHandlers(arg));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_filterkey"))) {// DEBUG
          // MODE
          // if no argument specify default component
          if (arg == null)
            arg = DEFAULT_SAN_MSGLOGGER;
          result = msgcat.getMessage("method_get_result_filterkey", cfg
              .getFilterKey(arg));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_get_option_format"))) {
          // if no argument for a handler, default to this native handler
          if (arg == null)
            arg = DEFAULT_HANDLER;
          // get results, expecting back from PD formats (see message
          // catalog for list of supported formatted outputs)
          String returnedVal = cfg.getFormatter(arg);
          // The handler's formatter is shown under its user alias, plain text for "formatter" and
          // the PDXML alias for "formatter.PDXML"; any other formatter name is shown as it is.
          if (returnedVal.equals(DEFAULT_FORMATTER))
            returnedVal = msgcat.getMessage("alias_plain_text");
          if (returnedVal.equals("formatter.PDXML"))
            returnedVal = msgcat.getMessage("alias_pdxml");
          result = msgcat.getMessage("method_get_result_format", returnedVal);

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_formatter"))) { // DEBUG
          // MODE
          // if no argument for a handler, default to this default native
          // handler
          if (arg == null)
            arg = DEFAULT_HANDLER;
          // if native is passed in, inform them resource bundle not supported
          if (arg.startsWith("native"))
            result = msgcat.getMessage("error_native_no_support");
          else {
            // return the configured formatter of the handler
            String returnedVal = cfg.getFormatter(arg);
            result = msgcat.getMessage("method_get_result_formatter",
                returnedVal);
          }

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_filename"))) { // DEBUG
          // MODE
          if (arg == null)
            // no handler passed in
            result = msgcat.getMessage("error_invalid_option");
          else if (arg.startsWith("native"))
            // no support in native resource bundles for this value
            result = msgcat.getMessage("error_native_no_support");
          else
            result = msgcat.getMessage("method_get_result_filename", cfg
                .getFileName(arg));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_maxfiles"))) { // DEBUG
          // MODE
          if (arg == null)
            // no handler passed in, so assume the file handler which uses
            // this value
            arg = DEFAULT_HANDLER;
          result = msgcat.getMessage("method_get_result_maxfiles", cfg
              .getMaxFiles(arg));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_maxfilesize"))) { // DEBUG
          // MODE
          if (arg == null)
            // no handler passed in, so assume the file handler which uses
            // this
            // value
            arg = DEFAULT_HANDLER;
          // obtain the max filesize
          String maxfilesize = cfg.getMaxFileSize(arg);
          // if the native handler specified, then display the KBytes, not
          // bytes
          if (arg.startsWith("native"))
            maxfilesize = maxfilesize.substring(0, maxfilesize.length() - 3);
          result = msgcat.getMessage("method_get_result_maxfilesize",
              maxfilesize);

        } else {
          result = msgcat.getMessage("error_invalid_option_object",
              current_option.getOption());
        }
      } catch (Exception e) {
        result = msgcat.getMessage("error_get_failed");
        logWrapper.trace_exception(className, methodName, e);

      }
      logWrapper.trace_exit(className, methodName);
      return result;
    }
    // no option given, so show get detailed help message
    return help(new ParseCLI("-get"));
  }

  /**
   * Method sets the timing and format of logging via parameters.
   * 
   * @param getParam
   *            ParseCLI with option set and argument options
   * @return String with action taken (if any).
   */
  public String set(ParseCLI getParam) {
    String methodName = "set";
    // dispatch allows only one option at time
    Option current_option = null;
    // method allows only one argument, may be null
    String arg = null;
    // result is the string returned from log
    String result = null;
    logWrapper.trace_entry(className, methodName);

    if (getParam.nArgs() > 1)
      return msgcat.getMessage("error_invalid_arg_number");

    if (getParam.hasMoreArgs())
      arg = getParam.nextArg();
    if (getParam.hasMoreOptions()) {
      current_option = getParam.nextOption();
      // Every option except the defaults one needs a value attached, e.g. "-logstate on"; an
      // option without a value only matches the defaults option and otherwise gives the set failed
      // message.
      if (current_option.getValue() != null) {
        // The argument was already taken above, so the iterator is empty here unless no argument
        // was read; with nArgs at most 1 this call does not change arg.
        if (getParam.hasMoreArgs())
          arg = getParam.nextArg();

        if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_logstate"))) { // DEBUG
          // MODE
          if (arg == null)
            // no logger passed in
            result = msgcat.getMessage("error_invalid_option");
          else {
            // Toolkit expects only true or false
            String setState;
            String onOff;
            // Any value other than the localized "on" text, including a misspelling, turns logging
            // off; the comparison here is case sensitive, unlike the debug command.
            if (current_option.getValue().equals(msgcat.getMessage("on"))) {
              setState = "true";
              onOff = msgcat.getMessage("on");
            } else {
              setState = "false";
              onOff = msgcat.getMessage("off");
            }
            // call to set the returned value
            result = returnValForSetCmd(
                cfg.setIsLogging(arg, setState),
                msgcat.getMessage("method_set_result_logstate", onOff));
          }

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_filterkey"))) { // DEBUG
          // MODE
          // if no argument set both default message loggers
          // if arg is passed in, then it must either be native or a
          // configured PDLogger
          boolean returnOK = false;
          if (arg == null) {
            try {
              returnOK = cfg.setFilterKey(DEFAULT_SAN_MSGLOGGER, current_option
                  .getValue());
              // Both default message loggers get the new key when no logger is named, but only the
              // result for the san logger decides the message; a failure on the srm logger is not
              // reported.
              cfg.setFilterKey(DEFAULT_SRM_MSGLOGGER, current_option.getValue());
            } catch (MissingRequiredFileException e) {
            }
          } else {
            returnOK = false;
            try {
              // A named logger must either start with "native." or be configured as a PDLogger;
              // anything else leaves returnOK false, so the set failed message is returned without
              // calling the configuration.
              if (arg.startsWith("native.")
                  // further restrict by class name existing
                  || cfg.configOfType(arg, PDLogger.class.getName()))
                returnOK = cfg.setFilterKey(arg, current_option.getValue());
            } catch (Exception e) {

            }
          }
          result = returnValForSetCmd(returnOK, msgcat.getMessage(
              "method_set_result_filterkey", current_option.getValue()));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_get_option_format"))) {

          String returnedVal;
          // if no argument the default handler is set
          String inputValue = current_option.getValue();
          String valueToSet = null;
          String valueToSetNative = null;
          // if native is passed in, first inform them not supported
          if (arg != null)
            if (arg.startsWith("native")) {
              // This result is replaced further down in every path, either by the invalid format
              // error or by the set result, so the native error text is never what the caller
              // sees.
              result = msgcat.getMessage("error_native_no_support");
            }
          if (inputValue.equals(msgcat.getMessage("alias_plain_text"))) {
            valueToSet = DEFAULT_FORMATTER;
            valueToSetNative = "native.fmt";
          } else if (inputValue.equals(msgcat.getMessage("alias_pdxml"))) {
            valueToSet = DEFAULT_FORMATTER + ".PDXML";
            valueToSetNative = "native.fmt.pdxml";
          } else {
            return msgcat.getMessage("error_invalid_format", inputValue);
          }
          boolean returnOK = false;
          // if arg is null, then assume the default handler
          if (arg == null)
            returnOK = cfg.setFormatter(DEFAULT_HANDLER, valueToSet);
          else
            returnOK = cfg.setFormatter(arg, valueToSet);
          // On success returnValForSetCmd hands back valueToSet, which is then mapped back to its
          // user alias; on failure the set failed text passes through unchanged and is wrapped in
          // the result message.
          returnedVal = returnValForSetCmd(returnOK, valueToSet);
          if (returnedVal.equals(DEFAULT_FORMATTER))
            returnedVal = msgcat.getMessage("alias_plain_text");
          else if (returnedVal.equals("formatter.PDXML"))
            returnedVal = msgcat.getMessage("alias_pdxml");
          result = msgcat.getMessage("method_set_result_format", returnedVal);

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_formatter"))) { // DEBUG
          // MODE
          // a handler argument is required
          if (arg == null)
            result = msgcat.getMessage("error_invalid_option");
          else if (arg.startsWith("native"))
            // no support in native resource bundles for this
            result = msgcat.getMessage("error_native_no_support");
          else {
            String returnedVal = returnValForSetCmd(cfg.setFormatter(arg,
                current_option.getValue()), current_option.getValue());
            result = msgcat.getMessage("method_set_result_formatter",
                returnedVal);
          }
        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_filename"))) { // DEBUG
          // MODE
          if (arg == null)
            // no handler passed in
            result = msgcat.getMessage("error_invalid_option");
          else if (arg.startsWith("native"))
            // no support in native resource bundles for this
            result = msgcat.getMessage("error_native_no_support");
          else
            result = returnValForSetCmd(cfg.setFileName(arg, current_option
                .getValue()), msgcat.getMessage("method_set_result_filename",
                current_option.getValue()));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_maxfiles"))) { // DEBUG
          // MODE
          boolean returnOK = false;
          try {
            // validate integer value passed in
            // throw exception if not valid
            new Integer(current_option.getValue());
            if (arg == null)
              // no handler passed in, so assume the file handler for parm
              returnOK = cfg.setMaxFiles(DEFAULT_HANDLER, current_option
                  .getValue());
            else
              returnOK = cfg.setMaxFiles(arg, current_option.getValue());
          } catch (NumberFormatException e) {
          }
          result = returnValForSetCmd(returnOK, msgcat.getMessage(
              "method_set_result_maxfiles", current_option.getValue()));

        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_getdebug_option_maxfilesize"))) { // DEBUG
          // MODE
          boolean returnOK = false;
          try {
            // validate integer value passed in
            // throw exception if not valid
            new Integer(current_option.getValue());

            // convert from KBytes to bytes for native handlers
            StringBuffer maxfilesizeBytes = new StringBuffer(current_option
                .getValue());
            // Appending three zeros turns the KBytes value into bytes, e.g. "512" becomes
            // "512000"; the buffer is only passed on for native handlers, the others take the
            // value as entered.
            maxfilesizeBytes.append("000");

            if (arg == null)
              // no handler passed in, so assume the file handler for parm
              returnOK = cfg.setMaxFileSize(DEFAULT_HANDLER, current_option
                  .getValue());
            else if (arg.startsWith("native"))
              // native handlers take the size in bytes
              returnOK = cfg.setMaxFileSize(arg, maxfilesizeBytes.toString());
            else
              returnOK = cfg.setMaxFileSize(arg, current_option.getValue());
          } catch (NumberFormatException e) {
          }
          result = returnValForSetCmd(returnOK, msgcat.getMessage(
              "method_set_result_maxfilesize", current_option.getValue()));

        } else {
          result = msgcat.getMessage("error_invalid_option_object",
              current_option.getOption());
        }
      } else if (current_option.getOption().equalsIgnoreCase(
          msgcat.getMessage("method_set_option_defaults"))) { // set defaults
        // back
        // to
        // original
        // config
        result = returnValForSetCmd(cfg.restoreOrigConfig(), msgcat
            .getMessage("method_set_result_defaults"));
      } else
        result = msgcat.getMessage("error_set_failed");
      logWrapper.trace_exit(className, methodName);
      return result;

    }
    // Without an option the set command shows its own detailed help, the same text as "help -set";
    // the trace exit is skipped on this path.
    return help(new ParseCLI("-set"));
  }

  /**
   * Short method for supplying the text for those calls that are returning just
   * true or false. The passed in string should be the success message begin
   * returned.
   * 
   * @param returnVal
   *            the boolean true or false to determine what to return
   * @param success
   *            string supplied as message if true to make func more flexible
   * @return String with success or failure dependent upon boolean provided
   */
  private String returnValForSetCmd(boolean returnVal, String success) {
    // Every false result gives the same set failed text whatever the cause, so callers cannot tell
    // a rejected value from a configuration error.
    String commandFailed = msgcat.getMessage("error_set_failed");
    if (returnVal)
      return success;
    return commandFailed;
  }

  /**
   * Simple method that just turns on or off all debug commands.
   * 
   * @param getParam
   *            ParseCLI with a single on or off argument
   * @return String with the new debug state or an error message
   */
  public String debug(ParseCLI getParam) {
    String arg = null;
    String methodName = "debug";
    // result is the string returned from log
    String result = null;
    logWrapper.trace_entry(className, methodName);

    // only 1 argument, state must be on or off
    if (getParam.nArgs() != 1)
      return msgcat.getMessage("error_invalid_arg_number");
    // there will only be one arg, either on or off
    arg = getParam.nextArg();
    // Only the localized on and off words are accepted, case insensitive; anything else is
    // rejected and the stored state is left as it was.
    boolean propertySet = false;
    if (arg.equalsIgnoreCase(msgcat.getMessage("on"))) {
      // store the debug state in the logging configuration
      cfg.setDebugState(true);

      // update this class too so don't have to restart to use cmds
      debug_commands_enabled = true;
      result = msgcat.getMessage("method_debug_state", arg);
    } else if (arg.equalsIgnoreCase(msgcat.getMessage("off"))) {
      // store the debug state in the logging configuration
      cfg.setDebugState(false);

      // update this class too so don't have to restart to use cmds
      debug_commands_enabled = false;
      result = msgcat.getMessage("method_debug_state", arg);
    } else
      result = msgcat.getMessage("error_invalid_option_object", arg);

    logWrapper.trace_exit(className, methodName);
    return result;
  }

  /**
   * List available log items like formatters or handlers.
   * 
   * @param getParam
   *            ParseCLI with option set and argument options (optional)
   * @return String list requested
   */
  public String list(ParseCLI getParam) {
    String methodName = "list";
    // dispatch allows only one option at time
    Option current_option = null;
    // method allows only one argument, may be null
    String arg = null;
    // result is the string returned from log
    String result = "";
    logWrapper.trace_entry(className, methodName);

    // List takes no argument at all; any argument, even together with a valid option, returns the
    // argument count error.
    if (getParam.hasMoreArgs())
      return msgcat.getMessage("error_invalid_arg_number");
    if (getParam.hasMoreOptions()) {
      current_option = getParam.nextOption();

      try {
        if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_list_option_formatters"))) {
          result = cfg.getAvailableFormatters();
        } else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_list_option_handlers")))
          result = cfg.getAvailableHandlers();
        else if (current_option.getOption().equalsIgnoreCase(
            msgcat.getMessage("method_list_option_loggers")))
          result = cfg.getListOLoggers("ALL");
        else
          result = msgcat.getMessage("error_invalid_option_object",
              current_option.getOption());

      } catch (LogException logE) {
        // Only LogException is caught; the result then stays the empty string set above.
        logWrapper.trace_exception(className, methodName, logE);

      }
    } else
      result = help(new ParseCLI("-list"));
    logWrapper.trace_exit(className, methodName);
    return result;
  }

  /**
   * Adds a handler to the list of handlers for selected logging component
   * 
   * @param getParam
   *            ParseCLI with option set and 1 argument
   * @return String with action taken (if any).
   */
  public String add(ParseCLI getParam) {
    String methodName = "add";
    // method allows only one argument, may be null, but must be present
    String arg = null;
    // hold the return message
    String returnVal = null;
    logWrapper.trace_entry(className, methodName);

    // exactly 1 argument required, otherwise return the error
    if (getParam.nArgs() != 1)
      return msgcat.getMessage("error_invalid_arg_number");

    arg = getParam.nextArg();
    // both the argument and an option are required
    if (!getParam.hasMoreOptions())
      return msgcat.getMessage("error_invalid_option");
    Option current_option = getParam.nextOption();

    if (current_option.getOption().equalsIgnoreCase(
        msgcat.getMessage("option_handler"))) {
      if (cfg.addHandler(arg, current_option.getValue()))
        returnVal = msgcat.getMessage("method_add_result_handler_success");
      else
        returnVal = msgcat.getMessage("method_add_result_handler_fail");
    } else
      returnVal = msgcat.getMessage("error_invalid_option_object",
          current_option.getOption());

    logWrapper.trace_exit(className, methodName);
    return returnVal;
  }

  /**
   * Removes a handler from the list of handlers for selected logging component
   * 
   * @param getParam
   *            ParseCLI with option set and 1 argument
   * @return String with action taken (if any).
   */
  public String remove(ParseCLI getParam) {
    String methodName = "remove";
    // method allows only one argument, must be present, but may be null
    String arg = null;
    // hold the return message
    String returnVal = null;
    logWrapper.trace_entry(className, methodName);

    // exactly 1 argument required, otherwise return the error
    if (getParam.nArgs() != 1)
      return msgcat.getMessage("error_invalid_arg_number");

    arg = getParam.nextArg();
    // both the argument and an option are required
    if (!getParam.hasMoreOptions())
      return msgcat.getMessage("error_invalid_option");
    Option current_option = getParam.nextOption();

    if (current_option.getOption().equalsIgnoreCase(
        msgcat.getMessage("option_handler"))) {
      if (cfg.removeHandler(arg, current_option.getValue()))
        returnVal = msgcat.getMessage("method_remove_result_handler_success");
      else
        returnVal = msgcat.getMessage("method_remove_result_handler_fail");
    } else
      returnVal = msgcat.getMessage("error_invalid_option_object",
          current_option.getOption());
    logWrapper.trace_exit(className, methodName);

    return returnVal;
  }

  /**
   * This method retrieves the version of the product/plugin component
   * 
   * @return The product version.
   */
  public String getVersion() {
    return "5.2.4.1";
  }

  /**
   * This method retrieves the name of the plugin/product.
   * 
   * @return name identifier
   */
  public String getName() {
    return "log";
  }

  /**
   * This method retrieves the name of the plugin/product, localized.
   * 
   * @return name localized identifier
   */
  public String getLocalizedName(Locale locale) {
    ResourceBundle rb = ResourceBundle.getBundle(
        "com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("log_Name");
  }

  /**
   * This method retrieves the description of the plugin/product, localized.
   * 
   * @return descriptive long name
   */
  public String getLocalizedDescription(Locale locale) {
    ResourceBundle rb = ResourceBundle.getBundle(
        "com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("log_Description");
  }

  /**
   * There is no state to save for this plugin.
   * 
   * @return always true
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean saveState() {
    return true;
  }

  /**
   * There is no saved state to restore for this plugin.
   * 
   * @return always true
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean restore() {
    return true;
  }

  /**
   * Nothing needs to be removed for this plugin.
   * 
   * @return always true
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean remove() {
    return true;
  }

  /**
   * Starts the plugin: obtains the logging configuration and the logger
   * wrapper and reads the debug state.
   * 
   * 
   * @return true if successful
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean startup() {
    boolean returnVal = false;

    // obtain the logging configuration
    cfg = LogManagerFactory.getLogConfig();

    // This piece sets up the logger and does a very simple check to make sure
    // everything is good
    logWrapper = new LogWrapper(TRACE_NAME, MESSAGE_NAME);
    // A newly constructed object is never null, so this check always passes and startup returns
    // true.
    if (logWrapper != null)
      returnVal = true;

    // check if the debug commands should be enabled.
    try {
     // The stored debug state survives restarts, so the hidden commands are shown again after
     // startup; a missing or unreadable value leaves them hidden.
     debug_commands_enabled =
     cfg.getDebugState().equals("true");
    } catch (Exception e) {
      // default to false if the debug state cannot be read
      debug_commands_enabled = false;
    }
    return returnVal;

  }

  /**
   * Nothing needs to be released on shutdown.
   * 
   * @return true
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean shutdown() {
    return true;

  }

  /**
   * This method retrieves the description of the plugin.
   * 
   * @return The description of the plugin.
   */
  public String getDescription() {
    return "Logging Toolkit";
  }

  /**
   * Retrieves the status of the log utility.
   */
  public Status getStatus() {
    return loggingStatus;
  }

  /**
   * Returns the statistics string.
   */
  public String getStats() {
    return statistics;
  }

  /**
   * Called from any TPC code that wishes to call the Service.
   * 
   * @param methodName
   *            identifies the function to call
   * @param args
   *            the parameters to pass to the function
   * @return result string same format as CLI
   */
  @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
  public String dispatch(String methodName, String[] args) {
    String output = "";
    logWrapper.trace_entry(className, "dispatch", methodName);

    if (methodName.equalsIgnoreCase("help")) {
      output = help(new ParseCLI(args));
    } else if (methodName.equalsIgnoreCase("get")) {

      output = get(new ParseCLI(args));

    } else if (methodName.equalsIgnoreCase("set")) {

      output = set(new ParseCLI(args));

    } else if (methodName.equalsIgnoreCase("debug")) {
      // The debug command takes exactly one argument, so a wrong count is rejected before any
      // parsing happens; debug checks the count again.
      if (args.length != 1) {
        output = msgcat.getMessage("error_invalid_arg_number");
      } else
        output = debug(new ParseCLI(args));

    } else if (methodName.equalsIgnoreCase("list")) {

      output = list(new ParseCLI(args));

    } else if (methodName.equalsIgnoreCase("add")) {

      output = add(new ParseCLI(args));

    } else if (methodName.equalsIgnoreCase("remove")) {

      output = remove(new ParseCLI(args));

    } else
      output = msgcat.getMessage("error_invalid_command", methodName);
    logWrapper.trace_exit(className, "dispatch");
    // Every dispatched command, errors included, starts with the same header line and a blank
    // line.
    output = msgcat.getMessage("cli_header1") + "\n\n" + output;
    return output;
  }

  /**
   * This method retrieves the version of the interface for which the product
   * was built.
   * 
   * @return that version.
   * @see TPCVersion
   */
  public TPCVersion getAPIVersion() {
    return new TPCVersion();

  }

  /**
   * This method gets the trace level of the given trace logger.
   * 
   * @param logger
   *            logger to get trace level
   * @return level of logger in string
   */
  public String getTraceLevel(String logger) {
    String level = null;
    try {
      // A null logger, like a LogException, gives a null level.
      if (logger != null)
        level = cfg.getFilterKey(logger);
    } catch (LogException e) {
      logWrapper.trace_exception(className, "getLoggerLevel", e);
      level = null;
    }
    return level;
  }

  /**
   * Sets the trace level of the given trace logger.
   * 
   * @param logger
   *            to set
   * @param level
   *            (DEBUG_MIN, DEBUG_MID, or DEBUG_MAX)
   * @return true if set operation succesful.
   */
  public boolean setTraceLevel(String logger, String level)
      throws MissingRequiredFileException {
    boolean result = false;
    // Only the three DEBUG levels, in any case, reach the configuration; anything else is traced
    // and false is returned without changing the logger.
    if (level.equalsIgnoreCase("DEBUG_MIN")
        || level.equalsIgnoreCase("DEBUG_MID")
        || level.equalsIgnoreCase("DEBUG_MAX")) {
      result = cfg.setFilterKey(logger, level);
    } else {
      logWrapper.trace_text(Level.DEBUG_MIN, className, "setTraceLevel",
          "Invalid trace level: " + level);
    }
    return result;
  }
}
