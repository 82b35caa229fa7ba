/*
 * Reads a configuration file made of bracketed sections of key = value pairs into public fields
 * and an array of Service objects. parse opens the file through initializeTokenizer, then tokenize
 * reads each [section] header and hands control to the matching section method. That method pulls
 * pairs through getKeyValuePair until it meets the next '[' or the end of the file. The section
 * methods write the shared fields directly, and serviceSection adds one Service per section to
 * serviceMap. Any error becomes an Exception whose text comes from the message catalogue through
 * throwException; parse logs it and returns null. The public fields keep their defaults until a
 * section sets them, so they mean something only after parse has run.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.Transform;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

// Title:       ConfigParser.java
// Description: parses configuration file
public class ConfigParser
{
    /**
     * currentSection is set by tokenize just before each section method runs, so stringToInt can
     * name the right section in its SRV0008E error.
     */
    private String configFile, passwordFile, currentSection;
    /**
     * Opened in initializeTokenizer and closed in the finally block of parse; it stays null if the
     * file could not be opened.
     */
    private BufferedReader reader = null;
    private StreamTokenizer tokenizer;
    private boolean eof = false;
    /**
     * Maps a service name to its Service; the array that parse returns follows the HashMap's
     * iteration order, not the order of the sections in the file.
     */
    private HashMap serviceMap = new HashMap();
    /**
     * Section headers are compared with these ignoring case; the same strings are also passed as
     * the section parameter of error messages.
     */
    private final String CONTROLLER_SECTION = "controller",
                         SERVICE_SECTION = "service",
                         REPOSITORY_SECTION = "repository",
                         LOGGING_SECTION = "logging",
                         HARDWARE_SECTION = "hardware";

    /**
     * dupCompInfo is stored exactly as written in the file and is not compared with these values
     * here.
     */
    public static final String DELETE_DUPCOMPINFO = "delete" ;
    public static final String KEEP_DUPCOMPINFO = "keep" ;

    /**
     * name, hostAlias, repositoryDriver and repositoryURL start as null; tokenize rejects a
     * missing driver or url, and name is filled in by controllerSection when a controller section
     * leaves it empty.
     */
    public String name, hostAlias, repositoryDriver, repositoryURL;
    public HardwareID hardwareID;
    /**
     * These initial values are what callers see when the matching key is absent from the file.
     */
    public int connectionPoolSize = 5, listenerPort = 3123, agentErrorLimit = 0;
    public int messagesPerLog = 1000000, logsKept = 5;
    public short maxConnections = 200, routerThreads = 1, serviceThreads = 2;
    String adminGroup = null;
    public boolean commEncrypted = false;
    public String dupCompInfo = "";
    /**
     * Receives every repository key except driver and url, under its lower-cased name, plus a
     * password entry when a password file was given.
     */
    public Properties repositoryProperties = new Properties();
    /**
     * Becomes true as soon as the key appears, whatever value it is given.
     */
    public boolean multipleMaintenance = false;

    /**
     * Only stores the two paths; nothing is read until parse. A null passwordFile means no
     * password property is added.
     */
    public ConfigParser(String configFile, String passwordFile)
    {
        this.configFile = configFile;
        this.passwordFile = passwordFile;
    }

    /**
     * Returns null both when parsing fails and when the file defines no service; either way the
     * cause is written to the message log instead of being thrown.
     */
    public Service[] parse()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "parse", "");
        Service[] services = null;
        final String SERVER_SVP = "server.Svp";

        try
        {
            // The tokenizer must exist before tokenize runs, because every later read goes through
            // the shared tokenizer field.
            initializeTokenizer();
            tokenize();

            // The check runs before the built-in service is added, so a file without any service
            // section still counts as empty.
            if (serviceMap.isEmpty())
                MessageLog.logMessage("SRV0005E", configFile);
            else
            {
                // HashMap.put replaces an existing entry, so a service section named server.Svp is
                // replaced by this one, which has no arguments.
                serviceMap.put(SERVER_SVP, new Service(SERVER_SVP, new String[0]));
                services = new Service[serviceMap.size()];
                // toArray fills the presized array, which already has room for every entry,
                // including the built-in service.
                serviceMap.values().toArray(services);
            }
        }
        catch (Exception e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ConfigParser.class.getName(), "parse", e);
            // Every failure from opening, tokenizing or a section method ends here, including the
            // required-key checks in tokenize.
            MessageLog.logException("SRV0004E", e, configFile);
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (Exception e)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ConfigParser.class.getName(), "parse", e);
                }
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "parse", services);
        return services;
    }

    // *****************************************************************************
    // Purpose:   Initialize the tokenizer.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void initializeTokenizer() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "initializeTokenizer", "");
        reader = new BufferedReader(new FileReader(configFile));
        tokenizer = new StreamTokenizer(reader);
        // resetSyntax makes every character ordinary and disables number parsing. A value such as
        // 3123 is therefore read as a word and converted later by stringToInt, while '[', ']' and
        // '=' each come back as single-character tokens.
        tokenizer.resetSyntax();
        tokenizer.wordChars('a','z');
        tokenizer.wordChars('A','Z');
        tokenizer.wordChars('0', '9');
        // Because '/', '\\', '.' and '_' are word characters, an unquoted path like
        // /opt/app/conf.txt is one token. A value containing ':' or '-' must be quoted: url =
        // jdbc:x splits at ':', and the next getKeyValuePair call fails with SRV0006E on the ':'
        // token.
        tokenizer.wordChars('/', '/');
        tokenizer.wordChars('\\','\\');
        tokenizer.wordChars('.', '.');
        tokenizer.wordChars('_', '_');
        // Every character from code 0 through the space is a separator, so newlines, tabs and
        // carriage returns play no role in the grammar.
        tokenizer.whitespaceChars(0, 32);
        // Everything from '#' to the end of the line is skipped, anywhere a token could start.
        tokenizer.commentChar('#');
        // Quoted strings keep their inner text in sval; nextToken relabels them as words so they
        // can serve as keys or values.
        tokenizer.quoteChar('"');
        tokenizer.quoteChar('\'');
        tokenizer.eolIsSignificant(false);
        tokenizer.slashStarComments(false);
        tokenizer.slashSlashComments(false);
        tokenizer.lowerCaseMode(false);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "initializeTokenizer");
    }

    // *****************************************************************************
    // Purpose:   Tokenize the entire configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void tokenize() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "tokenize", "");

        // End of file is accepted only here, between sections; anything else at this point must be
        // '[', otherwise the error is SRV0006E.
        while (nextToken(false, '[') != StreamTokenizer.TT_EOF)
        {
            // The section name must be a word, and the closing ']' is required, so a header cut
            // off at the end of the file raises SRV0007E.
            nextToken(true, StreamTokenizer.TT_WORD);
            String section = tokenizer.sval;
            nextToken(true, ']');

            if (section.equalsIgnoreCase(CONTROLLER_SECTION))
            {
                currentSection = CONTROLLER_SECTION;
                controllerSection();
            }
            else if (section.equalsIgnoreCase(LOGGING_SECTION))
            {
                currentSection = LOGGING_SECTION;
                loggingSection();
            }
            else if (section.equalsIgnoreCase(SERVICE_SECTION))
            {
                currentSection = SERVICE_SECTION;
                serviceSection();
            }
            else if (section.equalsIgnoreCase(REPOSITORY_SECTION))
            {
                currentSection = REPOSITORY_SECTION;
                repositorySection();
            }
            else if (section.equalsIgnoreCase(HARDWARE_SECTION))
            {
                currentSection = HARDWARE_SECTION;
                hardwareSection();
            }
            else
                throwException("SRV0010E", section, null);
        }
        // These checks run only after the whole file has been read, so the repository section may
        // appear anywhere but must exist and set both keys.
        if (repositoryDriver == null || repositoryDriver.length() == 0)
            throwException("SRV0003E", REPOSITORY_SECTION, "driver");
        if (repositoryURL == null || repositoryURL.length() == 0)
            throwException("SRV0003E", REPOSITORY_SECTION, "url");
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "tokenize");
    }

    // *****************************************************************************
    // Purpose:  Return the next token.
    //           1) if 'tokenRequired' is 'false', EOF is returned when nothing
    //              more is in the stream; if 'true', an exception is thrown
    //              when EOF is encountered.
    //           2) if 'expectedTokenType' is not 0, an exception is thrown when
    //              the token found is of a different type.
    // Returns:  the Token Type
    // Notes:    none
    // *****************************************************************************
    private int nextToken(boolean tokenRequired, int expectedTokenType) throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "nextToken", "tokenRequired, expectedTokenType");
        // Once end of file has been reached, no further reads happen, so repeated calls keep
        // returning TT_EOF. The first call reads normally because a new tokenizer starts with
        // TT_NOTHING.
        if (tokenizer.ttype != StreamTokenizer.TT_EOF)
            tokenizer.nextToken();

        if (tokenizer.ttype == StreamTokenizer.TT_EOF)
        {
            if (tokenRequired)
                throwException("SRV0007E", null, null);
        }
        else
        {
            // The quote character is the token type for a quoted string, so without this
            // relabelling a quoted key or value would fail the TT_WORD checks.
            if (tokenizer.ttype == '"' || tokenizer.ttype == '\'')
                tokenizer.ttype = StreamTokenizer.TT_WORD;   // tokenize quoted tokens as words
            // An expected type of 0 accepts any token; the caller then inspects ttype itself, as
            // getKeyValuePair does.
            if (expectedTokenType != 0 && expectedTokenType != tokenizer.ttype)
                throwException("SRV0006E", tokenizer.toString(), null);
        }
        int result = tokenizer.ttype;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "nextToken", result);
        return result;
    }

    // *****************************************************************************
    // Purpose:   Parse the 'controller' section of the configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void controllerSection() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "controllerSection", "");
        // One two-element array is reused for every pair; getKeyValuePair overwrites both slots on
        // each successful call.
        String [] keyValuePair = new String[2];

        // Keys arrive lower-cased from getKeyValuePair, so the mixed-case names below still match.
        while (getKeyValuePair(keyValuePair))
        {
            if (keyValuePair[0].equalsIgnoreCase("name"))
                name = keyValuePair[1];
            else if (keyValuePair[0].equalsIgnoreCase("hostalias"))
            {
                hostAlias = keyValuePair[1];
                if (hostAlias != null)
                        hostAlias = hostAlias.toLowerCase();
            }
            else if (keyValuePair[0].equalsIgnoreCase("port"))
            {
                // The value is converted first and then range-checked; for example, port = 0
                // converts to 0 and raises SRV0008E, while port = abc fails inside stringToInt
                // with the same message id.
                listenerPort = stringToInt(keyValuePair);
                if (listenerPort < 1)
                    throwException("SRV0008E", CONTROLLER_SECTION, "port");
            }
            else if (keyValuePair[0].equalsIgnoreCase("maxconnections"))
            {
                // The int is cast to short before the check against the minimum of 20 connections.
                maxConnections = (short)stringToInt(keyValuePair);
                if (maxConnections < 20)
                    throwException("SRV0008E", CONTROLLER_SECTION, "maxConnections");
            }
            else if (keyValuePair[0].equalsIgnoreCase("routerthreads"))
            {
                routerThreads = (short)stringToInt(keyValuePair);
                if (routerThreads < 1)
                    throwException("SRV0008E", CONTROLLER_SECTION, "routerThreads");
            }
            else if (keyValuePair[0].equalsIgnoreCase("servicethreads"))
            {
                serviceThreads = (short)stringToInt(keyValuePair);
                if (serviceThreads < 1)
                    throwException("SRV0008E", CONTROLLER_SECTION, "serviceThreads");
            }
            else if (keyValuePair[0].equalsIgnoreCase("agenterrorlimit"))
            {
                // Unlike the thread and port keys, agentErrorLimit has no range check, so any
                // integer is accepted.
                agentErrorLimit = stringToInt(keyValuePair);
            }
            else if (keyValuePair[0].equalsIgnoreCase("admingroup"))
            {
                adminGroup = keyValuePair[1];
            }
            else if (keyValuePair[0].equalsIgnoreCase("commencrypted"))
            {
                // Only a value of exactly 1 turns encryption on; 0 or 2 turn it off, and a
                // non-numeric value raises SRV0008E.
                commEncrypted = (stringToInt(keyValuePair) == 1);
            }
            else if (keyValuePair[0].equalsIgnoreCase("dupCompInfo")) {
                dupCompInfo = keyValuePair[1];
            }
            else if (keyValuePair[0].equalsIgnoreCase("multiplemaintenance")) {
                multipleMaintenance = true;
            }
            else if (keyValuePair[0].equalsIgnoreCase("AgentConnectionTimeOut") || keyValuePair[0].equalsIgnoreCase("FileSystemScanNFSTimeout")) {
                // These keys are accepted but ignored
            }
            else
            {
                throwException("SRV0009E",this.CONTROLLER_SECTION,keyValuePair[0]);
            }
        }
        // Runs at the end of each controller section; if the file has no controller section at
        // all, name stays null.
        if (name == null || name.length() == 0)
            name = HardwareID.getLocalHostName();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "controllerSection");
    }

    // *****************************************************************************
    // Purpose:   Parse the 'logging' section of the configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void loggingSection() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "loggingSection", "");
        String [] keyValuePair = new String[2];

        while (getKeyValuePair(keyValuePair))
        {
            // Neither logging value is range-checked, so zero or values larger than the defaults
            // are stored as given.
            if (keyValuePair[0].equalsIgnoreCase("logskept"))
                logsKept = stringToInt(keyValuePair);
            else if (keyValuePair[0].equalsIgnoreCase("messagesperlog"))
                messagesPerLog = stringToInt(keyValuePair);
            else
                throwException("SRV0009E", this.LOGGING_SECTION, keyValuePair[0]);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "loggingSection");
    }

    // *****************************************************************************
    // Purpose:   Parse the 'service' sub-sections of the configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void serviceSection() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "serviceSection", "");
        String [] keyValuePair = new String[2];
        // This local variable hides the controller's name field; each service section starts with
        // no name.
        String name = null;
        // parm may repeat, and the values are kept in file order to become the Service's argument
        // array.
        ArrayList parms = new ArrayList();

        while (getKeyValuePair(keyValuePair))
        {
            if (keyValuePair[0].equalsIgnoreCase("name"))
                name = keyValuePair[1];
            else if (keyValuePair[0].equalsIgnoreCase("parm"))
                parms.add(keyValuePair[1]);
            else
                throwException("SRV0009E", this.SERVICE_SECTION, keyValuePair[0]);
        }
        // The name check runs after the section's pairs are read, so name may appear after the
        // parm lines.
        if (name == null || name.length() == 0)
            throwException("SRV0003E", SERVICE_SECTION, "name");

        // A repeated service name is logged, not thrown; parsing continues and the first
        // definition is kept.
        if (serviceMap.containsKey(name))
            MessageLog.logMessage("SRV0002E", name);
        else
        {
            String [] args = new String[parms.size()];
            args = (String [])parms.toArray(args);
            serviceMap.put(name, new Service(name, args));
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "serviceSection");
    }

    // *****************************************************************************
    // Purpose:   Parse the 'repository' section of the configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void repositorySection() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "repositorySection", "");
        String [] keyValuePair = new String[2];

        while (getKeyValuePair(keyValuePair))
        {
            if (keyValuePair[0].equalsIgnoreCase("driver"))
                repositoryDriver = keyValuePair[1];
            else if (keyValuePair[0].equalsIgnoreCase("url"))
                repositoryURL = keyValuePair[1];
            else if (keyValuePair[0].equalsIgnoreCase("connectionpool"))
            {
                connectionPoolSize = stringToInt(keyValuePair);
                // The key is stored as the lower-cased connectionpool, and it is stored before the
                // range check; a negative value still ends parsing.
                repositoryProperties.put(keyValuePair[0], keyValuePair[1]);
                // Zero passes this check; only negative pool sizes are rejected.
                if (connectionPoolSize < 0)
                    throwException("SRV0008E", REPOSITORY_SECTION, "connectionPool");
            }
            else
            {
                // Unknown repository keys are not errors; they are passed on as properties under
                // their lower-cased names.
                repositoryProperties.put(keyValuePair[0], keyValuePair[1]);
            }
        }
        // This runs after the section's pairs are read, so the password from the file replaces any
        // password key given in the section. It runs again for each repository section.
        if (passwordFile != null)
        {
            String password = Transform.getTransformed(passwordFile);
            if (password == null)
                throwException("SRV0067E", passwordFile, null);
            else
                repositoryProperties.put("password", password);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "repositorySection");
    }

    // *****************************************************************************
    // Purpose:   Tokenize the 'hardware' section of the configuration file.
    // Parms:     none
    // Returns:   nothing
    // Throws:    Exception
    // Notes:     none
    // *****************************************************************************
    private void hardwareSection() throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "hardwareSection", "");
        String manufacturer = null, hardwareIDStr = null;
        String [] keyValuePair = new String[2];

        while (getKeyValuePair(keyValuePair))
        {
            if (keyValuePair[0].equalsIgnoreCase("manufacturer"))
                manufacturer = keyValuePair[1];
            else if (keyValuePair[0].equalsIgnoreCase("hardwareid"))
                hardwareIDStr = keyValuePair[1];
            else
                throwException("SRV0009E", this.HARDWARE_SECTION, keyValuePair[0]);
        }

        // Both keys are required, but the check happens only when a hardware section exists;
        // without one, hardwareID stays null.
        if (manufacturer == null || manufacturer.length() == 0)
            throwException("SRV0003E", HARDWARE_SECTION, "manufacturer");

        if (hardwareIDStr == null || hardwareIDStr.length() == 0)
            throwException("SRV0003E", HARDWARE_SECTION, "hardwareid");

        try
        {
            // getBytes uses the platform default charset to turn the identifier text into bytes.
            hardwareID = new HardwareID(hardwareIDStr.getBytes(), manufacturer);
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ConfigParser.class.getName(), "hardwareSection", e);
            // The exception's details are printed here because the plain Exception thrown next
            // carries no message, and parse logs only that.
            e.print();
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ConfigParser.class.getName(), "hardwareSection");
            throw new Exception();
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "hardwareSection");
    }

    // *****************************************************************************
    // Private:  Get the next key/value pair of the current section.
    // Parms:    keyValuePair - receives the key (lower case) and the value
    // Returns:  true if a key/value pair was read, false at EOF or at the
    //           start of the next section.
    // Throws:   Exception
    // Notes:    none
    // *****************************************************************************
    private boolean getKeyValuePair(String [] keyValuePair) throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "getKeyValuePair", "keyValuePair");

        // End of file ends the current section normally, which is how the last section of the file
        // is finished.
        if (nextToken(false, 0) == StreamTokenizer.TT_EOF)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", false);
            return false;
        }
        // A '[' starts the next section, so it is pushed back for the while condition in tokenize
        // to read again as the header's opening bracket.
        if (tokenizer.ttype == '[')
        {
            tokenizer.pushBack();
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", false);
            return false;
        }
        if (tokenizer.ttype != StreamTokenizer.TT_WORD)
            throwException("SRV0006E", tokenizer.toString(), null);
        // Only the key is lower-cased; the value is kept as written, which is why hostalias
        // lower-cases its value itself.
        keyValuePair[0] = tokenizer.sval.toLowerCase();
        // Each key must be followed by '=' and then a word or quoted string; an empty value
        // therefore needs empty quotes.
        nextToken(true, '=');
        nextToken(true, StreamTokenizer.TT_WORD);
        keyValuePair[1] = tokenizer.sval;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", true);
        return true;
    }

    // *****************************************************************************
    // Private:  Parse an integer from keyValuePair[1].
    // Parms:    keyValuePair - the key and its value
    // Returns:  the parsed value
    // Throws:   Exception if the value is not a number
    // Notes:    none
    // *****************************************************************************
    private int stringToInt(String [] keyValuePair) throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "stringToInt", "keyValuePair");

        try
        {
            // Because '-' is not a word character, a negative number reaches this point only when
            // quoted. A value outside the int range makes parseInt throw and is reported as
            // SRV0008E.
            int result = Integer.parseInt(keyValuePair[1]);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ConfigParser.class.getName(), "stringToInt", result);
            return result;
        }
        catch (NumberFormatException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ConfigParser.class.getName(), "stringToInt", e);
            throwException("SRV0008E",currentSection, keyValuePair[0]);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ConfigParser.class.getName(), "stringToInt", -1);
            return -1;
        }
    }

    // *****************************************************************************
    // Private:  Throws an Exception based on the given MessageDictionary string.
    // Parms:    msgId - id of message
    //           parm1,parm2 - values to be substituted in the message
    // Returns:  nothing
    // Throws:   Exception
    // Notes:    none
    // *****************************************************************************
    private void throwException(String msgId, String parm1, String parm2) throws Exception
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigParser.class.getName(), "throwException", "msgId, parm1, parm2");
        // null parameters are passed through as array entries, for messages that use fewer than
        // two substitutions.
        Object [] args = {parm1, parm2};
        String msg = MessageLog.getMessage(msgId, args);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigParser.class.getName(), "throwException");
        // Drops a leading prefix from the catalogue text, exactly as long as the blank literal, so
        // the Exception carries only the rest of the message.
        throw new Exception(msg.substring("                                     ".length()));
    }
}
