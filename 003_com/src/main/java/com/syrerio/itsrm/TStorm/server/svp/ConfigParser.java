/*
 * Reads a configuration file made of bracketed sections, [server] and [gui], each holding key =
 * value pairs, and stores the values it accepts in static fields of AgentSvp. parse opens the file
 * through initializeTokenizer and then runs tokenize, which loops over section headers and hands
 * each section to serverSection or guiSection. Those pull pairs one at a time from
 * getKeyValuePair, which reads tokens through nextToken and the shared tokenizer. Keys a section
 * does not handle go to threadParms, which fills the shared threadPoolSize and maxThreads fields;
 * tokenize copies these into AgentSvp after each section. Any syntax or value error is raised
 * through throwException, logged once in parse, and rethrown as a bare Exception.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;

/**
 * Parses the SVP configuration file
 */
public class ConfigParser
{

    /**
     * Path of the file to read; opened only when parse runs, and passed as the parameter of the
     * STS0003E message when parsing fails.
     */
    private String configFile;

    /**
     * Opened by initializeTokenizer and closed in parse's finally block; it stays null if the
     * FileReader constructor throws, which is why the close is guarded.
     */
    private BufferedReader reader = null;

    /**
     * Its ttype is shared state: nextToken sets and checks it, and callers read ttype and sval
     * right after each nextToken call.
     */
    private StreamTokenizer tokenizer;

    private boolean eof = false;

    /**
     * Set by threadParms and copied into AgentSvp by tokenize after each section. They are not
     * reset between sections, so a [gui] section without threadpoolsize gets the value left by the
     * [server] section, or 0 if neither set it.
     */
    private int threadPoolSize, maxThreads;

    /**
     * Section name exactly as written in the file, case kept; used in the STS0004E, STS0007E and
     * STS0008E messages.
     */
    private String currentSection;

    /**
     * Section names are matched against these two constants ignoring case, so [Server] and [GUI]
     * are accepted too.
     */
    private final String SERVER_SECTION = "server";

    private final String GUI_SECTION = "gui";

    /**
     * 
     * @param configFile String
     */
    public ConfigParser(String configFile)
    {
        // Only stores the path; no file access happens until parse is called.
        this.configFile = configFile;

    }

    /**
     * Parses the SVP configuration file.
     * 
     * @throws Exception
     */
    public void parse() throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "parse", "");
        }
        try
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "parse",
                        ">> Calling initializeTokenizer()...");
            }
            // Must run before tokenize, which reads from the tokenizer and reader created here.
            initializeTokenizer(); // initialize tokenizer
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "parse",
                        ">> Calling tokenizer()...");
            }
            tokenize(); // parse config file
        }
        catch (Exception e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(ConfigParser.class.getName(), "parse", e);
            }
            // The logged exception carries the detail message built by throwException; the
            // Exception thrown next has no message and no cause, so callers learn only that
            // parsing failed. The exit trace is written here because the throw skips the one after
            // the finally block.
            MessageLog.logException("STS0003E", e, configFile);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ConfigParser.class.getName(), "parse");
            }
            throw new Exception();
        }
        finally
        {
            // Runs on both success and failure. A failure while closing is only traced, so it
            // never replaces the exception already in flight.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (Exception e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(ConfigParser.class.getName(), "parse", e);
                    }
                }
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "parse");
        }
    }

    /**
     * Initializes StreamTokenizer
     * 
     * @throws Exception
     */
    private void initializeTokenizer() throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "initializeTokenizer", "");
        }
        // initialize tokenizer
        reader = new BufferedReader(new FileReader(configFile));
        // resetSyntax makes every character ordinary, and also drops number parsing. Digits are
        // therefore word characters below, so a value such as 4 comes back as the word "4" and is
        // converted later by stringToInt.
        tokenizer = new StreamTokenizer(reader);
        // set tokenizer syntax
        tokenizer.resetSyntax();
        // Letters, digits, '/', '\\' and '.' form words, so a path or a dotted value is a single
        // token. Any other character is ordinary and becomes its own token; for example, an
        // unquoted -5 after '=' yields '-' first, and getKeyValuePair rejects it with STS0006E.
        tokenizer.wordChars('a', 'z'); // word chars
        tokenizer.wordChars('A', 'Z'); // word chars
        tokenizer.wordChars('0', '9'); // word chars
        tokenizer.wordChars('/', '/'); // special chars
        tokenizer.wordChars('\\', '\\'); // special chars
        tokenizer.wordChars('.', '.'); // special chars
        // Every character from code 0 through the space, including tab, CR and LF, separates
        // tokens.
        tokenizer.whitespaceChars(0, ' '); // whiltespace
        // Text from '#' to the end of the line is skipped.
        tokenizer.commentChar('#'); // comments start with #
        // A quoted token returns the quote character as ttype and its contents in sval. nextToken
        // turns this into TT_WORD, so "a b" or 'x-1' can be used wherever a word is expected.
        tokenizer.quoteChar('\"'); // "allows spaces in strings"
        tokenizer.quoteChar('\''); // 'allows spaces in strings'
        // Line ends are plain whitespace, so a key, the '=' and the value may sit on separate
        // lines.
        tokenizer.eolIsSignificant(false);
        tokenizer.slashStarComments(false);
        tokenizer.slashSlashComments(false);
        tokenizer.lowerCaseMode(false);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "initializeTokenizer");
        }
    }

    /**
     * Tokenizes readings from config file
     * 
     * @throws Exception
     */
    private void tokenize() throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "tokenize", "");
        }
        /*
         * sections:
         * 
         * [server]... [gui]... if error, throw Exception
         */
        while (true)
        {
            // At end of file this returns without error and the loop ends. Any other token must be
            // '[', so a key = value line before the first header raises STS0006E.
            nextToken(false, '[');
            if (tokenizer.ttype == StreamTokenizer.TT_EOF)// end of file
            {
                break;
            }
            // The section name must be a word or a quoted string, and the file may not end here;
            // otherwise STS0006E or STS0005E is raised.
            nextToken(true, StreamTokenizer.TT_WORD); // name of section
            currentSection = tokenizer.sval;
            nextToken(true, ']');
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "tokenize",
                        ">> currentSection = " + currentSection);
            }
            if (currentSection.equalsIgnoreCase(SERVER_SECTION))
            { // configure Server threads
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "tokenize",
                            ">> Parsing Server section ...");
                }
                serverSection();
                // Copied after the section has ended, so the last threadpoolsize or maxthreads
                // value in the section wins.
                AgentSvp.srvThreadPoolSize = threadPoolSize;
                AgentSvp.srvMaxThreads = maxThreads;
                continue;
            }
            else if (currentSection.equalsIgnoreCase(GUI_SECTION))
            { // configure GUI threads
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "tokenize",
                            ">> Parsing GUI section ...");
                }
                guiSection();
                // The same shared fields feed the GUI pool, which is why they can still hold
                // values from an earlier [server] section.
                AgentSvp.guiThreadPoolSize = threadPoolSize;
                AgentSvp.guiMaxThreads = maxThreads;
                continue;
            }
            else
            { // invalid section
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "tokenize",
                            ">> Throwing Exception with STS0004E ...");
                }
                // throwException always throws, so an unknown section name such as [client] ends
                // the whole parse.
                throwException("STS0004E", currentSection, null);
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "tokenize");
        }
    }

    /**
     * Gets the next token in stream.
     * 
     * @param tokenRequired boolean
     * @param expectedTokenType int
     * @return The next token in the stream.
     * @throws Exception
     */
    private int nextToken(boolean tokenRequired, int expectedTokenType) throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "nextToken", "tokenRequired, expectedTokenType");
        }
        // if not end of file, get next token
        if (tokenizer.ttype != StreamTokenizer.TT_EOF)
        {
            tokenizer.nextToken();
        }
        if (tokenizer.ttype == StreamTokenizer.TT_EOF)
        { // end of file
            // A required token at end of file, such as a missing value after '=', raises STS0005E.
            if (tokenRequired) // we must have tokens left in file
            {
                throwException("STS0005E", null, null);
            }
        }
        else
        {
            // convert quoted strings to words
            if (tokenizer.ttype == '\"' || tokenizer.ttype == '\'')
            {
                tokenizer.ttype = StreamTokenizer.TT_WORD;
            }
            // check for correct token type
            if (expectedTokenType != 0 && expectedTokenType != tokenizer.ttype)
            {
                // tokenizer.toString() describes the offending token and its line, and becomes the
                // STS0006E parameter.
                throwException("STS0006E", tokenizer.toString(), null);
            }
        }
        int traceResult = tokenizer.ttype;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "nextToken", traceResult);
        }
        // Returns TT_EOF, TT_WORD or the code of an ordinary character; callers also read sval
        // directly from the tokenizer.
        return traceResult;
    }

    /**
     * Parses the Server section
     */
    private void serverSection() throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "serverSection", "");
        }
        // get next key value pair in section
        char ch;
        // One array is reused for every pair; getKeyValuePair overwrites both slots on each
        // successful call.
        String[] keyValuePair = new String[2];
        // Stops at end of file, or at the next '[' without consuming it.
        while (getKeyValuePair(keyValuePair))
        { // returns true if section has more names & values
            if (keyValuePair[0].equalsIgnoreCase("pingreceivetimeout"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed PingReceiveTimeout parameter ...");
                }
                int timeout = stringToInt(keyValuePair);
                // Values outside 3 through 60 are skipped with only a trace entry, and
                // AgentSvp.pingReceiveTimeout keeps its previous value. For example, 2 is ignored
                // while 3 and 60 are stored.
                if (timeout < 3 || timeout > 60) // if it is not a valid value
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                                ">> PingReceiveTimeout " + timeout + " is not between 3 and 60");
                    }
                    continue;
                }
                AgentSvp.pingReceiveTimeout = timeout;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2,
                            ConfigParser.class.getName(),
                            "serverSection",
                            ">> Updated AgentSvp.pingReceivedTimeout to " + timeout);
                }
            }
            else if (keyValuePair[0].equalsIgnoreCase("savenonroot"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed SaveNonRoot parameter ...");
                }
                // Boolean keys look only at the first character, lowercased: "Yes", "y" and "1"
                // mean true. Any other value, such as "true" (first character 't') or "no", takes
                // the false branch, which assigns nothing and leaves the AgentSvp field as it was.
                ch = 'n';
                if (!Util.isEmpty(keyValuePair[1]))// value
                {
                    ch = Character.toLowerCase(keyValuePair[1].charAt(0));
                }
                if (ch == 'y' || ch == '1')
                {
                    AgentSvp.saveNonRootExports = true;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.saveNonRootExports to TRUE");
                    }
                }
                else
                { // false
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.saveNonRootExports to FALSE");
                    }
                }
            }
            else if (keyValuePair[0].equalsIgnoreCase("abbreviatedprobe"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed AbbreviatedProbe parameter ...");
                }
                ch = 'n';
                if (!Util.isEmpty(keyValuePair[1]))// value
                {
                    ch = Character.toLowerCase(keyValuePair[1].charAt(0));
                }
                if (ch == 'y' || ch == '1')
                {
                    AgentSvp.abbreviatedProbe = true;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.abbreviatedProbe to TRUE");
                    }
                }
                else
                { // false
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.abbreviatedProbe to FALSE");
                    }
                }
            }
            else if (keyValuePair[0].equalsIgnoreCase("skipautofs"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed SkipAutoFS parameter ...");
                }
                ch = 'n';
                if (!Util.isEmpty(keyValuePair[1]))// value
                {
                    ch = Character.toLowerCase(keyValuePair[1].charAt(0));
                }
                if (ch == 'y' || ch == '1')
                {
                    AgentSvp.skipAutoFS = true;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.skipAutoFS to TRUE");
                    }
                }
                else
                { // false
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.skipAutoFS to FALSE");
                    }
                }
            }
            else if (keyValuePair[0].equalsIgnoreCase("batchpartitionwaitretrycount"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed batchPartitionWaitRetryCount parameter ...");
                }
                // No range check is made here; a quoted value such as "-1" parses and is stored as
                // is.
                int retryCount = stringToInt(keyValuePair);
                AgentSvp.batchPartitionWaitRetryCount = retryCount;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2,
                            ConfigParser.class.getName(),
                            "serverSection",
                            ">> Updated AgentSvp.batchPartitionWaitRetryCount to " + retryCount);
                }
            }
            else if (keyValuePair[0].equalsIgnoreCase("rxatrace"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "serverSection",
                            ">> Parsed rxatrace parameter ...");
                }
                ch = 'n';
                if (!Util.isEmpty(keyValuePair[1]))// value
                {
                    ch = Character.toLowerCase(keyValuePair[1].charAt(0));
                }
                if (ch == 'y' || ch == '1')
                {
                    AgentSvp.rxaTracing = true;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.rxaTracing to TRUE");
                    }
                }
                else
                { // false
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2,
                                ConfigParser.class.getName(),
                                "serverSection",
                                ">> Updated AgentSvp.rxaTracing to FALSE");
                    }
                }
            }

            else
            {
                // Any other key is treated as a thread setting. threadParms throws STS0008E for
                // keys it does not know, so a misspelled key stops the whole parse.
                threadParms(keyValuePair);
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "serverSection");
        }
    }

    /**
     * Parses the GUI section
     */
    private void guiSection() throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "guiSection", "");
        }
        // get next key value pair in section
        String[] keyValuePair = new String[2];
        while (getKeyValuePair(keyValuePair))
        { // returns true if section has more names & values
            // The key arrives lowercased from getKeyValuePair, and equalsIgnoreCase still matches
            // this mixed-case literal.
            if (keyValuePair[0].equalsIgnoreCase("reportRowLimit"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Parsed ReportRowLimit parameter ...");
                }
                int rowLimit = stringToInt(keyValuePair);
                // Only 1 through 10000 is stored; 0 or 20000 is traced and skipped, leaving
                // AgentSvp.reportRowLimit unchanged.
                if (rowLimit <= 0 || rowLimit > 10000) // if it is not a valid
                // value
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                                ">> ReportRowLimit " + rowLimit + " is not between 1 and 10000");
                    }
                    continue;
                }
                AgentSvp.reportRowLimit = rowLimit;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Updated AgentSvp.reportRowLimit to " + rowLimit);
                }
            } // ENDIF reportRowLimit
            else if (keyValuePair[0].equalsIgnoreCase("keepCachedReport"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Parsed KeepCacheReport parameter ...");
                }
                int keepTime = stringToInt(keyValuePair);
                // Only 30 through 600 is stored; for example, 15 is skipped and the previous
                // AgentSvp.keepCachedReport value stays.
                if (keepTime < 30 || keepTime > 600) // if it is not a valid
                // value
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                                ">> KeepCachedReport " + keepTime + " is not between 30 and 600");
                    }
                    continue;
                }
                AgentSvp.keepCachedReport = keepTime;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Updated AgentSvp.keepCachedReport to " + keepTime);
                }
            } // END KeepCacheReport parameter
            else if (keyValuePair[0].equalsIgnoreCase("pmReportRowLimit"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Parsed pmReportRowLimit parameter ...");
                }
                int rowLimit = stringToInt(keyValuePair);
                // Stored without a range check, unlike reportRowLimit.
                AgentSvp.pmReportRowLimit = rowLimit;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Updated AgentSvp.pmReportRowLimit to " + rowLimit);
                }
            }// ENDIF pmReportRowLimit
            else if (keyValuePair[0].equalsIgnoreCase("pmBatchChartReportRowLimit"))
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Parsed pmBatchReportRowLimit parameter ...");
                }
                int rowLimit = stringToInt(keyValuePair);
                AgentSvp.pmBatchChartReportRowLimit = rowLimit;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "guiSection",
                            ">> Updated AgentSvp.pmBatchChartReportRowLimit to " + rowLimit);
                }
            }// ENDIF pmBatchRptRowLimit
            else
            {
                // Unknown GUI keys get the same handling as in serverSection: threadpoolsize and
                // maxthreads are accepted, and anything else raises STS0008E.
                threadParms(keyValuePair);
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "guiSection");
        }
    }

    /**
     * 
     * @param keyValuePair String[]
     * @throws Exception
     */
    private void threadParms(String[] keyValuePair) throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "threadParms", "keyValuePair");
        }
        if (keyValuePair[0].equalsIgnoreCase("threadpoolsize"))
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "threadParams",
                        ">> Parsed ThreadPoolSize parameter ...");
            }
            // convert to integer
            threadPoolSize = stringToInt(keyValuePair);
            // Zero or a negative value, for example a quoted "0", raises STS0007E naming the
            // section and key. There is no upper limit.
            if (threadPoolSize < 1)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "threadParms",
                            ">> ThreadPoolSize < 1 ... Throwing Exception with STS0007E ...");
                }
                throwException("STS0007E", currentSection, "threadpoolsize");
            }
            else
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2,
                            ConfigParser.class.getName(),
                            "threadParms",
                            ">> ThreadPoolSize = " + threadPoolSize);
                }
            }
        }
        else if (keyValuePair[0].equalsIgnoreCase("maxthreads"))
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "threadParams",
                        ">> Parsed MaxThreads parameter ...");
            }
            maxThreads = stringToInt(keyValuePair);
            // Same rule as threadpoolsize: the value must be at least 1.
            if (maxThreads < 1)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, ConfigParser.class.getName(), "threadParms",
                            ">> MaxThreads < 1 ... Throwing Exception with STS0007E ...");
                }
                throwException("STS0007E", currentSection, "maxThreads");
            }
            else
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2,
                            ConfigParser.class.getName(),
                            "threadParms",
                            ">> MaxThreads = " + maxThreads);
                }
            }
        }
        else
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, ConfigParser.class.getName(), "threadParams",
                        ">> Throwing Exception with STS0008E ...");
            }
            // Reached for every key that neither section method nor this method recognizes.
            throwException("STS0008E", currentSection, keyValuePair[0]);
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "threadParms");
        }
    }

    /**
     * Returns true if key-value pair parsed, false if end of section occurred
     * 
     * @param keyValuePair String[]
     * @return boolean
     * @throws Exception
     */
    private boolean getKeyValuePair(String[] keyValuePair) throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "getKeyValuePair", "keyValuePair");
        }
        // End of file ends the current section normally; it is not an error here.
        if (nextToken(false, 0) == StreamTokenizer.TT_EOF)// section token or EOF
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", false);
            }
            return false;
        }
        else if (tokenizer.ttype == '[') // start of section is ok
        {
            // The '[' is pushed back so that tokenize's next nextToken(false, '[') reads it again
            // as the next section header. Without this, the bracket would be lost and the section
            // name would fail the '[' check.
            tokenizer.pushBack();
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", false);
            }
            return false;
        }
        else if (tokenizer.ttype != StreamTokenizer.TT_WORD) // all tokens must be words
        {
            // A line must start with a word or a quoted string; a stray ']' or '=' raises
            // STS0006E.
            throwException("STS0006E", tokenizer.toString(), null);
        }
        // The key is lowercased; the value is kept exactly as written.
        keyValuePair[0] = tokenizer.sval.toLowerCase();
        // Requires '=' and then a word. For example, "threadpoolsize = 4" gives key
        // "threadpoolsize" and value "4", while "threadpoolsize 4" fails on the missing '='.
        nextToken(true, '=');
        nextToken(true, StreamTokenizer.TT_WORD);
        keyValuePair[1] = tokenizer.sval;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", true);
        }
        return true;
    }

    /**
     * Converts string to an integer
     * 
     * @param keyValuePair String[]
     * @return int
     * @throws Exception
     */
    private int stringToInt(String[] keyValuePair) throws Exception // convert string to integer and
    // catch potential exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "stringToInt", "keyValuePair");
        }
        try
        {
            // Because '.' is a word character, "4.5" arrives as one word and fails here. Any parse
            // failure raises STS0007E with the section and key.
            int traceResult = Integer.parseInt(keyValuePair[1]);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ConfigParser.class.getName(), "stringToInt", traceResult);
            }
            return traceResult;
        }
        catch (NumberFormatException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(ConfigParser.class.getName(), "stringToInt", e);
            }
            throwException("STS0007E", currentSection, keyValuePair[0]);
        }
        // throwException always throws, so execution does not reach this -1 after a parse failure;
        // Java still needs a return statement here.
        int traceResult = -1;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "stringToInt", traceResult);
        }
        return traceResult;
    }

    /**
     * 
     * @param msgId String
     * @param parm1 String
     * @param parm2 String
     * @throws Exception
     */
    private void throwException(String msgId, String parm1, String parm2) throws Exception
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConfigParser.class.getName(), "throwException", "msgId, parm1, parm2");
        }
        // parm1 and parm2 may be null, for example when STS0005E is raised with no parameters.
        Object[] args =
        { parm1, parm2 }; // get error message
        String msg = MessageLog.getMessage(msgId, args);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConfigParser.class.getName(), "throwException");
        }
        // The exception's message is the text that remains after dropping as many leading
        // characters as the blank literal holds.
        throw new Exception(msg.substring("                                     ".length())); // strip message prefix

    }
} // end of class ConfigParser
