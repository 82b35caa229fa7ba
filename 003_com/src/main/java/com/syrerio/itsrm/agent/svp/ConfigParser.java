/*
 * Reads a key = value configuration file and fills caller-supplied name/value rows in place.
 * readValues first calls initializeTokenizer to open the file and build the tokenizer and lookup
 * map. It then loops on getKeyValuePair, which pulls tokens through nextToken with type checks and
 * returns a lowercased key with its value. Names match without regard to case, and keys the caller
 * did not ask for are skipped. A missing file, a read error, input that ends early or an
 * unexpected token is logged and surfaces as GeneralException.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.Map;

/*
 * Configuration file parser
 */
public class ConfigParser
{
    /**
     * Public and only read when readValues opens the file, so a change made here takes effect on
     * the next readValues call.
     */
    public String configFile;
    /**
     * Maps each lowercased variable name to the caller's own String[] row, so writing v[1] updates
     * the caller's array directly; it is rebuilt on every readValues call.
     */
    private Map map;
    /**
     * Both tokenizer and reader stay null until initializeTokenizer runs, so nextToken and
     * getKeyValuePair only work from inside readValues.
     */
    private StreamTokenizer tokenizer;
    private BufferedReader reader;

    /**
     * Constructs a new <code>ConfigParser</code> using a specific configuration file
     */
    public ConfigParser(String pConfigFile)
    {
        configFile = pConfigFile;
    }

    /**
     * Opens up a reader on the config file, then configures the tokenizer
     */
    private void initializeTokenizer() throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ConfigParser.class.getName(), "initializeTokenizer", "");
        }

        Reader raw = null;
        try
        {
            // If the file cannot be opened, GEN0029E is logged and GeneralException is thrown
            // before map and reader are assigned, so readValues has nothing to close.
            raw = new FileReader(configFile);
        }
        catch (FileNotFoundException fnfe)
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(ConfigParser.class.getName(), "initializeTokenizer", fnfe);
            }
            MessageLog.logException("GEN0029E", fnfe);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(ConfigParser.class.getName(), "initializeTokenizer");
            }
            throw new GeneralException();
        }
        map = new HashMap();
        reader = new BufferedReader(raw);
        tokenizer = new StreamTokenizer(reader);
        // resetSyntax makes every character ordinary and turns off number parsing, so once digits
        // are word characters below, a value such as 8080 comes back as a word in sval rather than
        // as a number.
        tokenizer.resetSyntax();

        // configure for the words we use
        tokenizer.wordChars('a', 'z');
        tokenizer.wordChars('A', 'Z');
        tokenizer.wordChars('0', '9');
        tokenizer.wordChars('/', '/');
        tokenizer.wordChars('\\', '\\');
        tokenizer.wordChars('.', '.');
        tokenizer.wordChars('-', '-');
        tokenizer.wordChars('_', '_');
        tokenizer.wordChars(':', ':');
        // Codes 0 through space, including tab, CR and LF, only separate tokens, so a pair may
        // span lines, e.g. key on one line and "= value" on the next.
        tokenizer.whitespaceChars(0, ' ');

        // '#' discards the rest of its line. '=' and any unlisted character such as ',' or '@'
        // stay ordinary and come back as single-character tokens, which is how '=' is recognized
        // and how other symbols fail the type check.
        tokenizer.commentChar('#');
        // For a quoted string the tokenizer sets ttype to the quote character and sval to the text
        // without quotes, so values may contain spaces or '#'.
        tokenizer.quoteChar('"');
        tokenizer.quoteChar('\'');
        tokenizer.eolIsSignificant(false);
        tokenizer.slashStarComments(false);
        tokenizer.slashSlashComments(false);
        // Keeps sval in its original case; only keys are lowercased, in getKeyValuePair.
        tokenizer.lowerCaseMode(false);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ConfigParser.class.getName(), "initializeTokenizer");
        }
    }

    /**
     * Moves to the next token in the stream
     * @param tokenRequired Whether a token is required at this time
     * @param expectedTokenType If not equal to zero, what type of token it should be
     */
    private int nextToken(boolean tokenRequired, int expectedTokenType) throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ConfigParser.class.getName(), "nextToken", "tokenRequired, expectedTokenType");
        }

        // -1 is TT_EOF. A freshly built tokenizer holds a different ttype, so the first call
        // reads; once end of input is seen, nothing more is read and every later call reports EOF
        // again.
        if (tokenizer.ttype != -1)
        {
            try
            {
                tokenizer.nextToken();
            }
            catch (IOException e)
            {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ConfigParser.class.getName(), "nextToken", e);
                }
                MessageLog.logException("AGT0035W", e, configFile);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(ConfigParser.class.getName(), "nextToken");
                }
                throw new GeneralException();
            }
        }
        // At end of input an optional token simply returns EOF to the caller, while a required one
        // logs AGT0037W and throws.
        if (tokenizer.ttype == -1)
        {
            if (tokenRequired)
            {
                MessageLog.logMessage("AGT0037W", configFile);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(ConfigParser.class.getName(), "nextToken");
                }
                throw new GeneralException();
            }
        }
        else
        {
            // treat quoted strings as words
            if (tokenizer.ttype == '"' || tokenizer.ttype == '\'')
            {
                // Rewriting ttype lets quoted text pass a TT_WORD check; e.g. path = "C:\My Dir"
                // yields the value C:\My Dir.
                tokenizer.ttype = StreamTokenizer.TT_WORD;
            }
            if (expectedTokenType != 0 && expectedTokenType != tokenizer.ttype)
            {
                MessageLog.logMessage("AGT0045E", configFile, new Integer(tokenizer.lineno()));
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(ConfigParser.class.getName(), "nextToken");
                }
                throw new GeneralException();
            }
        }

        // Returns ttype after the quote rewrite, so callers see TT_WORD for quoted strings.
        int traceResult = tokenizer.ttype;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ConfigParser.class.getName(), "nextToken", traceResult);
        }
        return traceResult;
    }

    /**
     * Reads in a key/value pair
     */
    private boolean getKeyValuePair(String[] keyValuePair) throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ConfigParser.class.getName(), "getKeyValuePair", "keyValuePair");
        }

        // the first token is optional, a missing one means end of file
        if (nextToken(false,0) == StreamTokenizer.TT_EOF)
        {
            // end of file
            boolean traceResult = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", traceResult);
            }
            // Ending at a pair boundary is the only clean stop; input that ends after a key or
            // after '=' throws from the required nextToken calls below.
            return traceResult;
        }
        else if (tokenizer.ttype != StreamTokenizer.TT_WORD)
        {
            // A first token that is not a word, such as a stray '=', is rejected here with its
            // line number.
            MessageLog.logMessage("AGT0045E", configFile, new Integer(tokenizer.lineno()));
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair");
            }
            throw new GeneralException();
        }
        else
        {
            // Lowercased to match the map keys built in readValues; a quoted key is accepted too.
            keyValuePair[0] = tokenizer.sval.toLowerCase();

            // now we want an equal sign
            nextToken(true,'=');
            // now we want a value
            nextToken(true,StreamTokenizer.TT_WORD);

            // Example: "Name = x" yields ["name", "x"], while "Name =" followed by end of input
            // logs AGT0037W and throws.
            keyValuePair[1] = tokenizer.sval;
        }
        boolean traceResult = true;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ConfigParser.class.getName(), "getKeyValuePair", traceResult);
        }
        return traceResult;
    }

    /**
     * Parses the configuration file and fills in values for the requested properties
     */
    public void readValues(String[][] variables) throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ConfigParser.class.getName(), "readValues", "variables");
        }

        // Must run before the loop because it creates map, reader and tokenizer; a missing file
        // throws from here.
        initializeTokenizer();

        // first put all the variables into a Map of our own design where the key is
        // the variable name in lower case...
        for (int i=0; i<variables.length; i++)
        {
            // Names are lowercased, so rows named "LogDir" and "logdir" collide and only the later
            // row is kept and filled.
            String miniscule = variables[i][0].toLowerCase();
            map.put(miniscule,variables[i]);
        }

        String[] pair = new String[2];
        try
        {
            while (true)
            {
                if (!getKeyValuePair(pair))
                    break;

                // if we find one of our variables, copy the value
                String[] v = (String[])map.get(pair[0]);
                // A key found twice leaves its later value, because each occurrence overwrites
                // v[1]. Rows never matched keep whatever v[1] held before, so callers can preload
                // defaults.
                if (v != null)
                {
                    v[1] = pair[1];
                }
            }
        }
        finally
        {
            try
            {
                // Runs whether the loop ends at EOF or a GeneralException propagates; an error on
                // close is only traced.
                reader.close();
            }
            catch (IOException ignored)
            {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ConfigParser.class.getName(), "readValues", ignored);
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ConfigParser.class.getName(), "readValues");
        }
    }
}
