/*
 * Reads an emulation config file line by line and turns each usable line into a ConfigData,
 * returning them in file order. Each trimmed line that does not start with # is split on dots. The
 * first token is the component, the second is the action, and every later token is a key=value
 * option. Lines with fewer than three tokens are logged and skipped. The setters are called
 * component, action, then options, because setOptions requires the action to be set already. A
 * missing file yields an empty list rather than an exception.
 */
package com.ibm.tpc.ep.emulation;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Provides parsing of the configuration data provided.
 *
 */
public class ConfigParser {

    /**
     * The class Name for logging purposes.
     */
    private static final String CLASS_NAME = ConfigParser.class.getName();

    /**
     * Common objects ILogger and ITracer for logging/tracing.
     */
    protected ILoggerAndITracer loggerAndTracer = null;

    public static void main(String[] args) {
        ConfigParser cp = new ConfigParser(null);
    }

    public ConfigParser(ILoggerAndITracer loggerAndTracer) {
        this.loggerAndTracer = loggerAndTracer;
    }

    /**
     * Checks the given config file and parses its contents if it exists.
     *
     * @param argConfigFile
     *            String containing the location of the config file.
     */
    public List<ConfigData> parseConfigFile(String argConfigFile) {
        String methodName = "parseConfigFile";
        ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Parsing file: " + argConfigFile);
        List<ConfigData> result = new ArrayList<ConfigData>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(argConfigFile));
            String line;
            ConfigData cfgData = null;
            while ((line = in.readLine()) != null) {
                cfgData = null;
                line = line.trim();
                // A blank line is not treated as a comment, but it yields no tokens, so it ends up
                // in the incomplete branch below.
                if (line.startsWith("#")) {
                    // Ignore comments
                } else {
                    // Parse the line
                    StringTokenizer st = new StringTokenizer(line, ".");
                    String[] parameters = new String[2];
                    List<String> options = new ArrayList<String>();
                    int i = 0;
                    // Example: <storage system>[filter=a].<add>.count=3.prefix=ss gives the
                    // component and action tokens and the options [count=3, prefix=ss]. A dot
                    // inside a filter or option value splits that value into extra tokens.
                    while (st.hasMoreTokens()) {
                        String param = st.nextToken();
                        if (i < 2) {
                            parameters[i] = param;
                        } else {
                            options.add(param);
                        }
                        i = i + 1;
                    }

                    if (parameters[0] == null || parameters[1] == null || options == null || options.isEmpty() == true) {
                        ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Incomplete configuration provided: " + line);
                    } else {
                        cfgData = new ConfigData();

                        // A failed setter is logged and the partially filled object is
                        // discarded.
                        try {
                            // method to check parameters
                            cfgData.setComponent(parameters[0]);
                            cfgData.setAction(parameters[1]);
                            // An option without '=' makes setOptions throw NoSuchElementException,
                            // which the catches below do not handle. It reaches the outer catch
                            // and stops parsing, so only the lines accepted so far are returned.
                            cfgData.setOptions(options);
                        } catch (IllegalArgumentException ex) {
                            ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Could not set config data", ex);
                            cfgData = null;
                        } catch (IllegalStateException ex) {
                            ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Could not set config data", ex);
                            cfgData = null;
                        }
                        // A line is added only when all three setters succeeded.
                        if (cfgData != null && cfgData.isValidConfiguration()) {
                            result.add(cfgData);
                        }
                        cfgData = null;
                    }
                }
            }
            in.close();
        } catch (FileNotFoundException e) {
            ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Emulation config file, " + argConfigFile
                + ", could not be found.");
        } catch (Exception ex) {
            ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Exception occured during parsing config data", ex);
        }
        // Callers get an empty list, not null, when the file is missing or nothing parses.
        return result;
    }
}
