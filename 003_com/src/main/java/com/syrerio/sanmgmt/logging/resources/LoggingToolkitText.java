/*
 * Supplies the default English text for a logging command-line tool as a Java ListResourceBundle.
 * Public String constants name the lookup keys, and CONTENTS pairs each key with its text. Lookups
 * go by key string, so a constant's value and the first column of its CONTENTS row must stay
 * identical. The table holds command syntax lines, option flags, result and error messages with
 * {n} placeholders, help descriptions and header labels. getContents is the single hook through
 * which ListResourceBundle reads the table.
 */
package com.syrerio.sanmgmt.logging.resources;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so it is the base bundle answering any locale without a
 * closer match; a translation would be a sibling class named with a locale suffix, such as
 * LoggingToolkitText_fr, holding the same keys.
 */
public class LoggingToolkitText extends ListResourceBundle {
	/**
	 * Neither this constant nor CLASS_NAME is a key in CONTENTS, so a getString lookup with either
	 * throws MissingResourceException.
	 */
	public final static String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
	
	/**
	 * Holds this class's fully qualified name, which is the base-name form
	 * ResourceBundle.getBundle takes to load this bundle and its locale variants.
	 */
	public final static String CLASS_NAME = "com.syrerio.sanmgmt.logging.resources.LoggingToolkitText";
	
	/**
	 * Each key constant's value equals its own name, and that string is what CONTENTS and any
	 * translation store. Being compile-time constants, these values are inlined into the classes
	 * that use them, so changing a value requires recompiling those classes.
	 */
	public final static String LogManagerFactory_ready = "LogManagerFactory_ready";
	
	//method
	public final static String method_add = "method_add";
	/**
	 * Full option syntax with its argument; option_handler further down holds only the bare
	 * "-handler" flag, and the two are edited independently.
	 */
	public final static String method_add_option_handler = "method_add_option_handler";
	
	/**
	 * Same text as command_debug under a separate key. Syntax strings like this contain braces
	 * that are not argument numbers, such as {on|off}, so passing them to MessageFormat as a
	 * pattern would throw IllegalArgumentException. They must be shown as returned.
	 */
	public final static String method_debug = "method_debug";
	
	/**
	 * Plain get syntax with no target; method_getdebug below is the form that names an object, and
	 * each form has its own option keys.
	 */
	public final static String method_get = "method_get";
	/**
	 * Get options map to bare flag names with no value placeholder, unlike the set options below,
	 * which add an argument such as <max_files>.
	 */
	public final static String method_get_option_filterkey = "method_get_option_filterkey";
	public final static String method_get_option_locale = "method_get_option_locale";
	public final static String method_get_option_format = "method_get_option_format";
	public final static String method_get_option_maxfiles = "method_get_option_maxfiles";
	public final static String method_get_option_maxfilesize = "method_get_option_maxfilesize";
	
	/**
	 * Same verb as method_get but with an object name. Four of its options share text with
	 * method_get options ("-filterkey", "-locale", "-maxfiles", "-maxfilesize"), yet each keeps a
	 * distinct key.
	 */
	public final static String method_getdebug = "method_getdebug";
	public final static String method_getdebug_option_filename = "method_getdebug_option_filename";
	public final static String method_getdebug_option_filterkey = "method_getdebug_option_filterkey";
	public final static String method_getdebug_option_formatter = "method_getdebug_option_formatter";
	public final static String method_getdebug_option_handlers = "method_getdebug_option_handlers";
	public final static String method_getdebug_option_locale = "method_getdebug_option_locale";
	/**
	 * "-logstate" appears only among the object-scoped get options; its description text says the
	 * object name must be a logger.
	 */
	public final static String method_getdebug_option_logstate = "method_getdebug_option_logstate";
	public final static String method_getdebug_option_maxfiles = "method_getdebug_option_maxfiles";
	public final static String method_getdebug_option_maxfilesize = "method_getdebug_option_maxfilesize";
	
	/**
	 * The bare syntax takes no option, while the compact command_help form adds "[option]".
	 */
	public final static String method_help = "method_help";
	
	/**
	 * The list flags are dash-prefixed plural words; their help texts sit under the *_description
	 * keys further down.
	 */
	public final static String method_list = "method_list";
	public final static String method_list_option_formatters = "method_list_option_formatters";
	public final static String method_list_option_locales = "method_list_option_locales";
	public final static String method_list_option_loggers = "method_list_option_loggers";
	public final static String method_list_option_handlers = "method_list_option_handlers";
	
	/**
	 * Parallels add: the same <logger_name> argument and the same "-handler=<handler_name>" text,
	 * under keys of its own.
	 */
	public final static String method_remove = "method_remove";
	public final static String method_remove_option_handler = "method_remove_option_handler";
	
	public final static String method_set = "method_set";
	/**
	 * "-defaults" takes no value; its help text is filed under
	 * command_set_option_defaults_description rather than a method_set_option_ key.
	 */
	public final static String method_set_option_defaults = "method_set_option_defaults";
	/**
	 * The syntax text allows the filter levels INFO, ERROR and WARN; the object-scoped filterkey
	 * option shows the same three.
	 */
	public final static String method_set_option_filterkey = "method_set_option_filterkey";
	/**
	 * The two format names in this syntax are the same words as the values of alias_plain_text and
	 * alias_pdxml, but they are separate entries, so renaming a format in one leaves the others
	 * unchanged.
	 */
	public final static String method_set_option_format = "method_set_option_format";
	/**
	 * Accepts either a locale or the literal word default; the object-scoped locale option shows
	 * only <locale>.
	 */
	public final static String method_set_option_locale = "method_set_option_locale";
	/**
	 * Both max options take a number; the result and description texts give the size unit as
	 * kilobytes.
	 */
	public final static String method_set_option_maxfiles = "method_set_option_maxfiles";
	public final static String method_set_option_maxfilesize = "method_set_option_maxfilesize";
	
	/**
	 * Object-scoped set syntax. Besides the shared options it adds filename, formatter and
	 * logstate setters, and its -handlers option is declared further down as
	 * method_setdebug_option_handlers.
	 */
	public final static String method_setdebug = "method_setdebug";
	public final static String method_setdebug_option_filename = "method_setdebug_option_filename";
	public final static String method_setdebug_option_filterkey = "method_setdebug_option_filterkey";
	public final static String method_setdebug_option_formatter = "method_setdebug_option_formatter";
	public final static String method_setdebug_option_locale = "method_setdebug_option_locale";
	/**
	 * The on and off here are literal words inside the syntax text, separate from the translatable
	 * on and off keys below.
	 */
	public final static String method_setdebug_option_logstate = "method_setdebug_option_logstate";
	public final static String method_setdebug_option_maxfiles = "method_setdebug_option_maxfiles";
	public final static String method_setdebug_option_maxfilesize = "method_setdebug_option_maxfilesize";
	
	
	//error
	public final static String error_invalid_arg_number = "error_invalid_arg_number";
	/**
	 * Fixed text with no placeholder; error_invalid_option_object below is the form that names the
	 * rejected option through {0}.
	 */
	public final static String error_invalid_option = "error_invalid_option";
	/**
	 * Fixed text with no placeholder.
	 */
	public final static String error_native_no_support = "error_native_no_support";
	
	
	//get
	public final static String method_get_result_locale = "method_get_result_locale";
	/**
	 * This and the neighbouring result messages are patterns with a single {0}, and the bundle
	 * returns them unformatted, so the argument must be substituted before display. For example,
	 * "Locale is set to {0}." with fr gives "Locale is set to fr.".
	 */
	public final static String method_get_result_logstate = "method_get_result_logstate";
	/**
	 * The words on and off are keys of their own, so a translation can change them without
	 * touching any sentence pattern that may carry them in {0}.
	 */
	public final static String on = "on";
	public final static String off = "off";
	/**
	 * All handler names share one {0}, so several handlers have to arrive already combined into a
	 * single argument string.
	 */
	public final static String method_get_result_handlers = "method_get_result_handlers";
	public final static String method_get_result_filterkey = "method_get_result_filterkey";
	public final static String method_get_result_format = "method_get_result_format";
	public final static String method_get_result_formatter = "method_get_result_formatter";
	public final static String method_get_result_filename = "method_get_result_filename";
	public final static String method_get_result_maxfiles = "method_get_result_maxfiles";
	/**
	 * The unit KB is fixed in the pattern, so {0} is the bare number; 1024 yields "Maxfilesize is
	 * set to 1024 KB.".
	 */
	public final static String method_get_result_maxfilesize = "method_get_result_maxfilesize";
	
	//set
	public final static String method_set_result_locale = "method_set_result_locale";
	/**
	 * Set results use "was set to" where the get results use "is set to"; each pair still takes
	 * one {0}.
	 */
	public final static String method_set_result_filterkey = "method_set_result_filterkey";
	/**
	 * {0} carries the rejected format word; xml gives "Invalid format xml.".
	 */
	public final static String error_invalid_format = "error_invalid_format";
	public final static String method_set_result_format = "method_set_result_format";
	public final static String method_set_result_formatter = "method_set_result_formatter";
	public final static String method_set_result_filename = "method_set_result_filename";
	public final static String method_set_result_maxfiles = "method_set_result_maxfiles";
	public final static String method_set_result_maxfilesize = "method_set_result_maxfilesize";
	/**
	 * Fixed confirmation text with no placeholder.
	 */
	public final static String method_set_result_defaults = "method_set_result_defaults";
	/**
	 * Fixed text; invalid_logger at the end repeats this sentence after a logger name in {0}.
	 */
	public final static String error_set_failed = "error_set_failed";
	
	//set_setdebug
	public final static String method_set_result_logstate = "method_set_result_logstate";
	/**
	 * {0} names the rejected option; -foo gives "Invalid option -foo.".
	 */
	public final static String error_invalid_option_object = "error_invalid_option_object";
	
	//add/remove
	public final static String option_handler = "option_handler";
	/**
	 * The add and remove success and failure texts have no placeholder, so they do not name the
	 * handler or logger involved.
	 */
	public final static String method_add_result_handler_success = "method_add_result_handler_success";
	public final static String method_add_result_handler_fail = "method_add_result_handler_fail";
	public final static String method_remove_result_handler_success = "method_remove_result_handler_success";
	public final static String method_remove_result_handler_fail = "method_remove_result_handler_fail";
	/**
	 * {0} holds the unrecognised command word.
	 */
	public final static String error_invalid_command = "error_invalid_command";
	
	/**
	 * {0} carries the debug state; on gives "Debug is set to on.".
	 */
	public final static String method_debug_state = "method_debug_state";
	
	/**
	 * Values are the format names themselves, not prose, and they match the words in the -format
	 * syntax text.
	 */
	public final static String alias_plain_text = "alias_plain_text";
	public final static String alias_pdxml = "alias_pdxml";
	
	/**
	 * Fixed text with no placeholder, the get counterpart of error_set_failed.
	 */
	public final static String error_get_failed = "error_get_failed";
	
	/**
	 * Long one-line descriptions, one per command, for all seven commands; the command_ keys below
	 * hold the compact syntax for the same commands.
	 */
	public final static String method_get_description = "method_get_description";
	public final static String method_help_description = "method_help_description";
	public final static String method_set_description = "method_set_description";
	public final static String method_add_description = "method_add_description";
	public final static String method_debug_description = "method_debug_description";
	public final static String method_list_description = "method_list_description";
	public final static String method_remove_description = "method_remove_description";
	
	/**
	 * Compact syntax: "[option]" marks optional flags and "<...>" a required argument. debug has
	 * no "[option]" because its only argument is on or off.
	 */
	public final static String command_add = "command_add";
	public final static String command_debug = "command_debug";
	public final static String command_get = "command_get";
	public final static String command_help = "command_help";
	public final static String command_list = "command_list";
	public final static String command_remove = "command_remove";
	public final static String command_set = "command_set";
	
	/**
	 * Fixed title line with no placeholder.
	 */
	public final static String cli_header1 = "cli_header1";
    /**
     * The only pattern with four arguments, {0} to {3}. The first three follow the labels Version,
     * Release and Level, and the value keeps two spaces before {3} and a trailing space.
     */
    public final static String cli_header2 = "cli_header2";
    /**
     * These help header words are title-case labels; the allcaps keys further down are separate
     * upper-case labels.
     */
    public final static String cli_header_help = "cli_header_help";
    public final static String cli_header_help_command = "cli_header_help_command";
    public final static String cli_header_help_description = "cli_header_help_description";
    public final static String cli_header_help_see = "cli_header_help_see";
    /**
     * Help option flags keep a leading dash ("-add"), while option_add and its siblings below hold
     * the bare word ("add"); the two sets are separate strings.
     */
    public final static String method_help_option_add = "method_help_option_add";
    public final static String method_help_option_debug = "method_help_option_debug";
    public final static String method_help_option_get = "method_help_option_get";
    public final static String method_help_option_help = "method_help_option_help";
    public final static String method_help_option_list = "method_help_option_list";
    public final static String method_help_option_remove = "method_help_option_remove";
    public final static String method_help_option_set = "method_help_option_set";
    /**
     * Upper-case headings are separate keys rather than derived by case conversion, so a
     * translation can pick its own capitalisation.
     */
    public final static String cli_header_help_option_allcaps = "cli_header_help_option_allcaps";
    public final static String cli_header_help_command_allcaps = "cli_header_help_command_allcaps";
    public final static String cli_header_help_description_allcaps = "cli_header_help_description_allcaps";
    /**
     * Bare command words; the "help" word is declared further down as option_help.
     */
    public final static String option_add = "option_add";
    public final static String option_debug = "option_debug";
    public final static String option_get = "option_get";
    public final static String option_list = "option_list";
    public final static String option_remove = "option_remove";
    public final static String option_set = "option_set";
    /**
     * Nearly the same wording as method_add_description ("the handler" versus "a handler"), but
     * under a separate key.
     */
    public final static String option_add_description = "option_add_description";
    /**
     * Compact object-scoped get syntax; command_setdebug below is the matching form for set.
     */
    public final static String command_getdebug = "command_getdebug";
    /**
     * The filename, formatter, handler and logstate descriptions in this group refer to a
     * specified handler or logger, which pairs them with the object-scoped flags.
     */
    public final static String method_get_option_filterkey_description = "method_get_option_filterkey_description";
    public final static String method_get_option_maxfiles_description = "method_get_option_maxfiles_description";
    public final static String method_get_option_maxfilesize_description = "method_get_option_maxfilesize_description";
    public final static String method_get_option_format_description = "method_get_option_format_description";
    public final static String method_get_option_locale_description = "method_get_option_locale_description";
    public final static String method_get_option_filename_description = "method_get_option_filename_description";
    public final static String method_get_option_formatter_description = "method_get_option_formatter_description";
    public final static String method_get_option_handler_description = "method_get_option_handler_description";
    public final static String method_get_option_logstate_description = "method_get_option_logstate_description";
    /**
     * Object-scoped descriptions say "for the specified logger" or "by the specified handler",
     * unlike the plain get texts, which refer to the log file.
     */
    public final static String method_getdebug_option_filterkey_description = "method_getdebug_option_filterkey_description";
    public final static String method_getdebug_option_maxfiles_description = "method_getdebug_option_maxfiles_description";
    public final static String method_getdebug_option_maxfilesize_description = "method_getdebug_option_maxfilesize_description";
    public final static String command_setdebug = "command_setdebug";
    /**
     * The text tells the user the configuration is being restored to defaults; it has no
     * placeholder.
     */
    public final static String error_config_save_failed = "error_config_save_failed";
    public final static String method_list_option_loggers_description = "method_list_option_loggers_description";
    public final static String method_list_option_formatters_description = "method_list_option_formatters_description";
    public final static String method_list_option_handlers_description = "method_list_option_handlers_description";
    public final static String method_remove_option_handler_description = "method_remove_option_handler_description";
    /**
     * Declared here rather than with the other setdebug options; placement in the class or in
     * CONTENTS has no effect, because lookup goes by key alone. The syntax takes a list of
     * handlers after "=".
     */
    public final static String method_setdebug_option_handlers = "method_setdebug_option_handlers";
    public final static String method_set_option_filterkey_description = "method_set_option_filterkey_description";
    public final static String method_set_option_maxfiles_description = "method_set_option_maxfiles_description";
    /**
     * Help text for the size option gives kilobytes as the unit, matching the "KB" in the
     * maxfilesize result patterns.
     */
    public final static String method_set_option_maxfilesize_description = "method_set_option_maxfilesize_description";
    public final static String method_set_option_format_description = "method_set_option_format_description";
    public final static String method_set_option_filename_description = "method_set_option_filename_description";
    public final static String method_set_option_formatter_description = "method_set_option_formatter_description";
    /**
     * The text requires a logger as the object name for -logstate.
     */
    public final static String method_set_option_logstate_description = "method_set_option_logstate_description";
    public final static String method_setdebug_option_filterkey_description = "method_setdebug_option_filterkey_description";
    public final static String method_setdebug_option_maxfiles_description = "method_setdebug_option_maxfiles_description";
    public final static String method_setdebug_option_maxfilesize_description = "method_setdebug_option_maxfilesize_description";
    /**
     * Help text for the -defaults option of set, filed under a command_ prefix rather than the
     * method_set_option_ prefix of its neighbours.
     */
    public final static String command_set_option_defaults_description = "command_set_option_defaults_description";
    /**
     * Bare word for help, kept apart from the other option_ words above.
     */
    public final static String option_help = "option_help";
    /**
     * Single-word header labels: State, Filter, Handlers and Logger.
     */
    public final static String header_state = "header_state";
    public final static String header_filter = "header_filter";
    public final static String header_handlers = "header_handlers";
    public final static String header_logger = "header_logger";
	/**
	 * {0} comes first, so logger x yields "x is not a valid logger. Failed to update property.".
	 * MessageFormat places arguments by index, so a translation may move the placeholder.
	 */
	public final static String invalid_logger = "invalid_logger";

	
	/**
	 * Returns the static table itself, not a copy. ListResourceBundle reads it when it builds its
	 * key map on the first lookup and serves later lookups from that map; a key absent from the
	 * table makes getString throw MissingResourceException.
	 */
	@Override
	public Object[][] getContents() { return CONTENTS; }
	
	/**
	 * Each row is a {key, text} pair, and the order of rows has no effect on lookup. In
	 * MessageFormat patterns, a single apostrophe starts a quoted section and must be doubled to
	 * print, so text with an apostrophe added to a {n} message needs two of them.
	 */
	private final static Object[][] CONTENTS =
		{
			//Defines
			{LogManagerFactory_ready, "Logging Toolkit is ready."},
			
			//Methods
				//add
			{method_add, "log add <logger_name>"},
			{method_add_option_handler, "-handler=<handler_name>"},
			
				//debug
			{method_debug, "log debug {on|off}"},
			
				//get
			{method_get, "log get"},
			{method_get_option_filterkey, "-filterkey"},
			{method_get_option_locale, "-locale"},
			{method_get_option_format, "-format"},
			{method_get_option_maxfiles, "-maxfiles"},
			{method_get_option_maxfilesize, "-maxfilesize"},
			
				//getdebug
			{method_getdebug, "log get <object_name>"},
			{method_getdebug_option_filename, "-filename"},
			{method_getdebug_option_filterkey, "-filterkey"},
			{method_getdebug_option_formatter, "-formatter"},
			{method_getdebug_option_handlers, "-handlers"},
			{method_getdebug_option_locale, "-locale"},
			{method_getdebug_option_logstate, "-logstate"},
			{method_getdebug_option_maxfiles, "-maxfiles"},
			{method_getdebug_option_maxfilesize, "-maxfilesize"},
			
				//help
			{method_help, "log help"},
			
				//list
			{method_list, "log list"},
			{method_list_option_formatters, "-formatters"},
			{method_list_option_locales, "-locales"},
			{method_list_option_loggers, "-loggers"},
			{method_list_option_handlers, "-handlers"},
			
				//remove
			{method_remove, "log remove <logger_name>"},
			{method_remove_option_handler, "-handler=<handler_name>"},
			
				//set
			{method_set, "log set"},
			{method_set_option_defaults, "-defaults"},
			{method_set_option_filterkey, "-filterkey <INFO|ERROR|WARN>"},
			{method_set_option_format, "-format {plain_text|pdxml}"},
			{method_set_option_locale, "-locale {<locale>|default}"},
			{method_set_option_maxfiles, "-maxfiles <max_files>"},
			{method_set_option_maxfilesize, "-maxfilesize <max_file_size>"},
			
				//setdebug
			{method_setdebug, "log set <object_name>"},
			{method_setdebug_option_filename, "-filename <file_name>"},
			{method_setdebug_option_filterkey, "-filterkey <INFO|ERROR|WARN>"},
			{method_setdebug_option_formatter, "-formatter <formatter_name>"},
			{method_setdebug_option_locale, "-locale <locale>"},
			{method_setdebug_option_logstate, "-logstate {on|off}"},
			{method_setdebug_option_maxfiles, "-maxfiles <max_files>"},
			{method_setdebug_option_maxfilesize, "-maxfilesize <max_file_size>"},
			
				
			//Errors
			{error_invalid_arg_number, "Invalid number of parameters."},
			{error_invalid_option, "Invalid option."},
			{error_native_no_support, "Function not supported for native loggers."},

			
			//Messages
			
			{method_get_result_locale, "Locale is set to {0}."},
			{method_get_result_logstate, "Logger is {0}."},
			{on, "on"},
			{off, "off"},
			{method_get_result_handlers, "Attached handlers are {0}."},
			{method_get_result_filterkey, "Filterkey is set to {0}."},
			{method_get_result_format, "Format is set to {0}."},
			{method_get_result_formatter, "Formatter is set to {0}."},
			{method_get_result_filename, "Filename is set to {0}."},
			{method_get_result_maxfiles, "Maxfiles is set to {0}."},
			{method_get_result_maxfilesize, "Maxfilesize is set to {0} KB."},
			{method_set_result_locale, "Locale was set to {0}."},
			{method_set_result_filterkey, "Filterkey was set to {0}."},
			{error_invalid_format, "Invalid format {0}."},
			{method_set_result_format, "Format was set to {0}."},
			{method_set_result_formatter, "Formatter was set to {0}."},
			{method_set_result_filename, "Filename was set to {0}."},
			{method_set_result_maxfiles, "Maxfiles was set to {0}."},
			{method_set_result_maxfilesize, "Maxfilesize was set to {0} KB."},
			{method_set_result_defaults, "Logging defaults have been restored."},
			{error_set_failed, "Failed to update property."},
			{method_set_result_logstate, "Logger has been turned {0}."},
			{error_invalid_option_object, "Invalid option {0}."},
			{option_handler, "-handler"},
			{method_add_result_handler_success, "Handler added successfully."},
			{method_add_result_handler_fail, "Failed to add handler."},
			{method_remove_result_handler_success, "Handler removed successfully."},
			{method_remove_result_handler_fail, "Failed to remove handler."},
			{error_invalid_command, "Invalid command {0}."},
			{method_debug_state, "Debug is set to {0}."},
			
			//some other parameter
			{alias_plain_text, "plain_text"},
			{alias_pdxml, "pdxml"},
			{error_get_failed, "Failed to get property information."},
			
			//Help
			{method_get_description, "Displays logging properties."},
			{method_help_description, "Provides general information on the Logging Service commands."},
			{method_set_description, "Defines logging properties."},
			{method_add_description, "Adds a handler to the specified logger."},
			{method_debug_description, "Enables or disables additional logging commands."},
			{method_list_description, "Provides a list of loggers, handlers, or formatters."},
			{method_remove_description, "Removes a handler object."},
			
			//Compact Help
			{command_add, "log add <logger_name> [option]"},
			{command_debug, "log debug {on|off}"},
			{command_get, "log get [option]"},
			{command_help, "log help [option]"},
			{command_list, "log list [option]"}, 
			{command_remove, "log remove <logger_name> [option]"},
			{command_set, "log set [option]"},
			 
			//Help Messaging
            { cli_header1, "IBM Tivoli Storage Productivity Center Logging Toolkit for Fabric" },
            { cli_header2, "Command Line Interface - Version {0} Release {1} Level {2}  {3} " },
            { cli_header_help, "LOGGING SERVICE COMMANDS" },
            { cli_header_help_command, "Command" },
            { cli_header_help_description, "Description" },
            { cli_header_help_see, "See" },
            { method_help_option_add, "-add" },
            { method_help_option_debug, "-debug" },
            { method_help_option_get, "-get" },
            { method_help_option_help, "-help" },
            { method_help_option_list, "-list" },
            { method_help_option_remove, "-remove" },
            { method_help_option_set, "-set" },
            { cli_header_help_option_allcaps, "OPTION" },
            { cli_header_help_command_allcaps, "COMMAND" },
            { cli_header_help_description_allcaps, "DESCRIPTION" },
            { option_add, "add" },
            { option_debug, "debug" },
            { option_get, "get" },
            { option_list, "list" },
            { option_remove, "remove" },
            { option_set, "set" },
            
            { option_add_description, "Adds the handler to the specified logger." },
            { command_getdebug, "log get <object_name> [option]" },
            { method_get_option_filterkey_description, "Displays the current types of messages that are logged in the log file." },
            { method_get_option_maxfiles_description, "Displays the maximum number of log files to be created." },
            { method_get_option_maxfilesize_description, "Displays the maximum file size of the log before a new log file is created." },
            { method_get_option_format_description, "Displays the format in which messages are saved in the log file." },
            { method_get_option_locale_description, "Displays the current language locale setting in which messages are displayed in the message log file." },
            { method_get_option_filename_description, "Displays the file name associated with the specified handler." },
            { method_get_option_formatter_description, "Displays the formatter that is attached to the specified handler." },
            { method_get_option_handler_description, "Displays the handler that is attached to the specified logger." },
            { method_get_option_logstate_description, "Displays if the logger is on or off. You must specify a logger for the object name." },
            { method_getdebug_option_filterkey_description, "Displays the current types of messages that are logged for the specified logger." },
            { method_getdebug_option_maxfiles_description, "Displays the maximum number of log files to be created for the specified handler." },
            { method_getdebug_option_maxfilesize_description, "Displays the maximum file size of log files created by the specified handler." },
            { command_setdebug, "log set <object_name> [option]" },            
            { error_config_save_failed, "Logging configuration corrupted. Restoring default configuration." },
            { method_list_option_loggers_description, "Displays a list of loggers." },
            { method_list_option_formatters_description, "Displays a list of formatters." },
            { method_list_option_handlers_description, "Displays a list of handlers." },
            { method_remove_option_handler_description, "Removes the handler from the specified logger." },
            { method_setdebug_option_handlers, "-handlers=<list_of_handlers>" },            
            { method_set_option_filterkey_description, "Specifies the types of messages that will be logged." },
            { method_set_option_maxfiles_description, "Sets the maximum number of log files to be created." },
            { method_set_option_maxfilesize_description, "Sets the maximum file size (in kilobytes) of the log before a new log file is created." },
            { method_set_option_format_description, "Sets the format in which messages are saved in the log file." },
            { method_set_option_filename_description, "Sets the file name where the specified handler will output log messages." },
            { method_set_option_formatter_description, "Sets the formatter used by the specified handler." },
            { method_set_option_logstate_description, "Turns the log on or off. You must specify a logger for the object name." },
            { method_setdebug_option_filterkey_description, "Specifies the types of messages that will be logged." },
            { method_setdebug_option_maxfiles_description, "Sets the maximum number of log files to be created." },
            { method_setdebug_option_maxfilesize_description, "Sets the maximum file size (in kilobytes) of the log before a new log file is created." },
            { command_set_option_defaults_description, "Resets the logging properties to their default settings." },
            { option_help, "help" },
            { header_state, "State" },
            { header_filter, "Filter" },
            { header_handlers, "Handlers" },
            { header_logger, "Logger" },
			{ invalid_logger, "{0} is not a valid logger. Failed to update property." },

		};
	
}
