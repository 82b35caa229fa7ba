package com.syrerio.itsrm.sqlgenerator;

import com.syrerio.itsrm.xmsg.IntlMessageFormat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;

/**
 * Parses the GenSql configuration file and extracts the properties
 * which are stored within.
 */
class ConfigParser
{
	private static final String MISSING_KEYWORD = "Required keyword <{0}> missing.";
	private static final String BAD_TOKEN = "Invalid token: <{0}>";
	private static final String PREMATURE_EOF = "Premature EOF encountered";
	private static final String BAD_KEYWORD = "Unrecognized keyword: <{0}>";
	private static final String BAD_CONFIG_FILE = "Unable to parse GenSql configuration file: {0}";


	/**
	 * Name of the configuration file
	 */
	private String configFile;


	/**
	 * Configuration file reader
	 */
	private BufferedReader reader = null;


	/**
	 * Configuration file tokenizer
	 */
	private StreamTokenizer tokenizer;


	/**
	 * End of file flag
	 */
	private boolean eof = false;


	/**
	 * Master location for all attributes gathered from the configuration file
	 */
	private GenSql genSql;



	/**
	 * Constructs a ConfigParser that parses the specified properties
	 * file, populating them into the specified GenSql object.
	 */
	ConfigParser(String configFile, GenSql genSql)
	{
		this.configFile = configFile;
		this.genSql = genSql;
	}



	/**
	 * Parses the configuration file into keywords and values and places
	 * these keywords and values into the GenSql object.
	 *
	 * @see GenSql#dbProperties
	 * @see GenSql#colProperties
	 */
	protected boolean parse()
	{
		try
		{
			initializeTokenizer();
			tokenize();
			// Only driver and url are required; every other setting keeps its GenSql default.
			if (genSql.jdbcDriver == null || genSql.jdbcDriver.length() == 0)
				throwException(MISSING_KEYWORD, "driver");
			if (genSql.jdbcURL == null || genSql.jdbcURL.length() == 0)
				throwException(MISSING_KEYWORD, "url");
		}
		catch (Exception e)
		{
			printMsg(BAD_CONFIG_FILE, new Object[]{configFile});
			System.out.println(e.getMessage());
			return false;
		}

		finally {
			// The reader is closed on both success and failure; errors from close are ignored.
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception e) {}
			}
		}
		return true;
	}



	/**
	 * Constructs and sets parameters for the reader and tokenizer objects.
	 */
	private void initializeTokenizer() throws Exception
	{
		reader = new BufferedReader(new FileReader(configFile));
		tokenizer = new StreamTokenizer(reader);
		tokenizer.resetSyntax();
		tokenizer.wordChars('a', 'z');
		tokenizer.wordChars('A', 'Z');
		tokenizer.wordChars('0', '9');
		// Slashes, backslashes, dots and commas count as word characters, so paths, URLs and
		// "type,suffix" values can appear unquoted.
		tokenizer.wordChars('/', '/');
		tokenizer.wordChars('\\', '\\');
		tokenizer.wordChars('.', '.');
		tokenizer.wordChars(',', ',');
		tokenizer.wordChars('_', '_');
		// Every control character up to and including space acts as a separator, and end of line
		// carries no meaning.
		tokenizer.whitespaceChars(0, ' ');
		tokenizer.commentChar('#');
		tokenizer.quoteChar('"');
		tokenizer.quoteChar('\'');
		tokenizer.eolIsSignificant(false);
		tokenizer.slashStarComments(false);
		tokenizer.slashSlashComments(false);
		tokenizer.lowerCaseMode(false);
	}



	/**
	 * Extracts tokens from the configuration file and gives them
	 * proper names.
	 */
	private void tokenize() throws Exception
	{
		String[] keyValuePair = new String[2];
		while (getKeyValuePair(keyValuePair))
		{
			if (keyValuePair[0].equalsIgnoreCase("driver"))
				genSql.jdbcDriver = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("url"))
				genSql.jdbcURL = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("user"))
				genSql.dbProperties.put("user", keyValuePair[1]);
			else
			if (keyValuePair[0].equalsIgnoreCase("password"))
				genSql.dbProperties.put("password", keyValuePair[1]);
			else
			if (keyValuePair[0].equalsIgnoreCase("codegenerator"))
				genSql.codeGeneratorClass = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("openbracenewline"))
				genSql.openBraceNewLine = new Boolean(keyValuePair[1]);
			else
			if (keyValuePair[0].equalsIgnoreCase("indent"))
				genSql.indentAmt = Integer.parseInt(keyValuePair[1]);
			else
			if (keyValuePair[0].equalsIgnoreCase("resultset"))
				genSql.resultSetVariable = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("selectstmt"))
				genSql.selectStmtVariable = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("insertstmt"))
				genSql.insertStmtVariable = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("updatestmt"))
				genSql.updateStmtVariable = keyValuePair[1];
			else
			if (keyValuePair[0].equalsIgnoreCase("connection"))
				genSql.connectionVariable = keyValuePair[1];
			else
			// Any other keyword is a column override
				genSql.colProperties.put(keyValuePair[0], keyValuePair[1]);
		}
	}



	/**
	 * Fetches the next token from the configuration file.
	 * Quoted strings are reported as words.
	 */
	private int nextToken(boolean tokenRequired, int expectedTokenType)
							throws Exception
	{
		// Once EOF has been reached the tokenizer is not advanced again, so repeated calls keep
		// reporting EOF.
		if (tokenizer.ttype != StreamTokenizer.TT_EOF)
			tokenizer.nextToken();
		if (tokenizer.ttype == StreamTokenizer.TT_EOF)
		{
			if (tokenRequired)
				throwException(PREMATURE_EOF, null);
		}
		else
		{
			// Quoted strings are treated as words so that a quoted value satisfies a TT_WORD
			// expectation; sval holds the text without quotes.
			if (tokenizer.ttype == '"' || tokenizer.ttype == '\'')
				tokenizer.ttype = StreamTokenizer.TT_WORD;
			if (expectedTokenType != 0)
			{
				if (expectedTokenType != tokenizer.ttype)
				throwException(BAD_TOKEN, tokenizer.toString());
			}
		}
		return tokenizer.ttype;
	}



	/**
	 * Fetches the next key-value pair from the configuration file.
	 */
	private boolean getKeyValuePair(String[] keyValuePair) throws Exception
	{
		if (nextToken(false, 0) == StreamTokenizer.TT_EOF)
			return false;
		if (tokenizer.ttype != StreamTokenizer.TT_WORD)
			throwException(BAD_TOKEN, tokenizer.toString());
		keyValuePair[0] = tokenizer.sval;
		// Every key must be followed by '=' and then a word or quoted value; EOF at either point
		// is an error.
		nextToken(true, '=');
		nextToken(true, StreamTokenizer.TT_WORD);
		keyValuePair[1] = tokenizer.sval;
		return true;
	}



	/**
	 * Throws an exception containing an error message.
	 */
	private void throwException(String msg, String parm1) throws Exception
	{
		Object[] args = {parm1};
		throw new Exception(getMsg(msg, args));
	}



	/**
	 * Sends the specified message to the console.
	 */
	private void printMsg(String pattern, Object[] args)
	{
		System.out.println(getMsg(pattern, args));
	}



	/**
	 * Returns the formatted version of the specified message.
	 */
	private String getMsg(String pattern, Object[] args)
	{
		return IntlMessageFormat.format(pattern, args);
	}
}
