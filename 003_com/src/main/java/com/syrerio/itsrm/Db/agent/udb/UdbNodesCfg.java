/*
 * Reads the db2nodes.cfg file for one instance and returns its entries as a linked list of
 * UdbNode, each holding a node number and host name. parse finds the file in the instance home off
 * Windows, or in the instance profile directory stored in the registry on Windows.
 * initializeTokenizer then opens it, and tokenize calls getNode once per entry, prepending each
 * valid node. The reader, tokenizer, list head and node count are instance fields shared by these
 * steps, and the finished list is sorted with this object's compare.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Comparator;

/**
 * Class to parse the udb node configuration file for node numbers and host names.
 */
public class UdbNodesCfg implements Comparator
{
	private Rdbms rdbms;
	private String nodesFile;
	private BufferedReader reader = null;
	private StreamTokenizer tokenizer;
	private int nbrNodes = 0;

	/**
	 * Head of the list built by tokenize; new nodes go on the front, and nbrNodes counts them for
	 * the sort.
	 */
	private UdbNode nodeList = null;

	/**
	 * Constructor
	 */
	public UdbNodesCfg(Rdbms rdbms)
	{
		this.rdbms = rdbms;
	}

	/**
	 * Parse the file
	 */
	public UdbNode parse()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "parse", "");
		}

		nodesFile = null;

		if (!Agent.isWindows)
		{
			nodesFile = rdbms.rdbHome + File.separator + "db2nodes.cfg";
		}
		else
		{
			// there may be more than one UDB instance... but
			// we will just process this one
			String key = "SOFTWARE\\IBM\\DB2\\Profiles\\" + rdbms.rdbName;

			// The nodes file is only looked up when the instance's profile key has a NODES subkey;
			// otherwise nodesFile stays null and parse returns null. If DB2INSTPROF is missing or
			// is not a string, getStringValue returns null, which is joined into the path as the
			// text "null".
			if (keyExists(key))
			{
				if (keyExists(key + "\\NODES"))
				{
					nodesFile = getStringValue(key, "DB2INSTPROF")
							+ File.separator + rdbms.rdbName + File.separator
							+ "db2nodes.cfg";
				}
			}
		}

		if (nodesFile == null)
		{
			UdbNode traceResult = null;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "parse",
						traceResult);
			}
			return traceResult;
		}

		File file = new File(nodesFile);
		if (!file.exists())
		{
			UdbNode traceResult = null;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "parse",
						traceResult);
			}
			return traceResult;
		}

		try
		{
			initializeTokenizer();
			tokenize();
		}
		catch (Exception e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UdbNodesCfg.class.getName(), "parse", e);
			}
			MessageLog.logException("DBAxxxxI", e, nodesFile);
			// Any failure while reading drops the partly built list, so parse returns null rather
			// than a subset of the nodes.
			nodeList = null;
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
					{
						TraceLogger.exception(UdbNodesCfg.class.getName(),
								"parse", e);
					}
				}
			}
		}

		if (nodeList != null)
		{
			// The list is sorted only when at least one node was parsed, and nbrNodes is passed
			// along as the list length.
			LinkedResource sortedList = LinkedResource.sort(nodeList, this,
					nbrNodes);
			nodeList = (UdbNode) sortedList;
		}

		UdbNode traceResult = nodeList;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UdbNodesCfg.class.getName(), "parse", traceResult);
		}
		return traceResult;
	}

	/**
	 * Intialize the tokenizer
	 */
	private void initializeTokenizer() throws Exception
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(),
					"initializeTokenizer", "");
		}

		// create a tokenizer object
		reader = new BufferedReader(new FileReader(nodesFile));
		tokenizer = new StreamTokenizer(reader);

		// specify the syntactic elements to handle
		tokenizer.resetSyntax();
		// After resetSyntax every character is ordinary; only letters, digits, '/', '\\', '.' and
		// '_' build words, so node numbers come back as word tokens in sval rather than as parsed
		// numbers, and any other printable character ends a word.
		tokenizer.wordChars('a', 'z');
		tokenizer.wordChars('A', 'Z');
		tokenizer.wordChars('0', '9');
		tokenizer.wordChars('/', '/');
		tokenizer.wordChars('\\', '\\');
		tokenizer.wordChars('.', '.');
		tokenizer.wordChars('_', '_');
		tokenizer.whitespaceChars(0, ' ');
		tokenizer.commentChar('#');
		tokenizer.quoteChar('"');
		tokenizer.quoteChar('\'');
		// Line ends are returned as tokens so getNode can tell where each entry stops.
		tokenizer.eolIsSignificant(true);
		tokenizer.slashStarComments(true);
		tokenizer.slashSlashComments(true);
		tokenizer.lowerCaseMode(false);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UdbNodesCfg.class.getName(), "initializeTokenizer");
		}
	}

	/**
	 * Tokenize the db2nodes.cfg file
	 */
	private void tokenize() throws Exception
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "tokenize", "");
		}

		// Continue reading until end of file reached
		while (tokenizer.nextToken() != StreamTokenizer.TT_EOF)
		{
			// skip tokens that carry no text
			if (tokenizer.sval == null)
				continue;
			// skip tokens starting with a space
			if (tokenizer.sval.startsWith(" "))
				continue;
			// Line-end tokens and single ordinary characters have a null sval and were skipped
			// above, so getNode starts on the first word of an entry. Example: the lines "0 hostA
			// 0" and "1 hostB 0" yield nodes 0 and 1, and because each is prepended the list reads
			// 1, 0 before sorting.
			UdbNode uNode = getNode();
			if (uNode != null)
			{
				uNode.next = nodeList;
				nodeList = uNode;
				nbrNodes++;
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UdbNodesCfg.class.getName(), "tokenize");
		}
	}

	/**
	 * Parse a UdbNode.
	 */
	// each line starts with the node number followed by the host name;
	// any further fields on the line are ignored
	private UdbNode getNode() throws Exception
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "getNode", "");
		}

		int nodeNbr = -1;
		UdbNode result = new UdbNode();
		result.nodeNbr = -1;

		// get the node nbr
		nodeNbr = stringToInt(tokenizer.sval);

		// A first token that does not parse as a non-negative integer leaves the host unset, so
		// the entry is rejected below.
		if (nodeNbr > -1)
		{
			tokenizer.nextToken();
			if (tokenizer.sval != null)
			{
				if ((tokenizer.ttype == StreamTokenizer.TT_EOF)
						|| (tokenizer.ttype == StreamTokenizer.TT_EOL))
				{
					// nothing more to get
				}
				else
				{
					result.nodeNbr = nodeNbr;
					result.nodeHost = tokenizer.sval;
				}
			}
		}

		// synch to the end of line
		for (;;)
		{
			// Tokens after the host are read and ignored up to the line end or end of file, which
			// leaves the tokenizer at the start of the next entry.
			if (tokenizer.nextToken() == StreamTokenizer.TT_EOL)
				break;
			if (tokenizer.ttype == StreamTokenizer.TT_EOF)
				break;

		}

		// Example: the line "x hostA" gives -1 from stringToInt, so null is returned and tokenize
		// adds nothing for it.
		if ((nodeNbr < 0) || (result.nodeHost == null))
		{
			result = null;
		}

		UdbNode traceResult = result;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UdbNodesCfg.class.getName(), "getNode", traceResult);
		}
		return traceResult;

	}

	/**
	 * Convert a String to an integer.
	 */
	private int stringToInt(String s) throws Exception
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "stringToInt", "s");
		}

		try
		{
			int traceResult = Integer.parseInt(s);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "stringToInt",
						traceResult);
			}
			return traceResult;
		}
		catch (NumberFormatException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UdbNodesCfg.class.getName(),
						"stringToInt", e);
			}
			// A token that is not a whole number, such as "x" or "2.5", maps to -1, which getNode
			// treats as invalid.
			int traceResult = -1;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "stringToInt",
						traceResult);
			}
			return traceResult;
		}
	}

	/**
	 * Retrieve a String value from the Registry.
	 */
	private String getStringValue(String key, String name)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "getStringValue",
					"key, name");
		}

		try
		{
			Object keyValue = RegistryUtil.getValue(key, name);
			// A value of any type other than String is reported as null; a registry error is
			// printed and also gives null.
			String traceResult = keyValue instanceof String ? (String) keyValue
					: null;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "getStringValue",
						traceResult);
			}
			return traceResult;
		}
		catch (LocalizableException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UdbNodesCfg.class.getName(),
						"getStringValue", e);
			}
			e.print();
			String traceResult = null;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "getStringValue",
						traceResult);
			}
			return traceResult;
		}
	}

	/**
	 * Determine whether a given registry key exists.
	 */
	private boolean keyExists(String keyPath)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "keyExists",
					"keyPath");
		}

		try
		{
			boolean traceResult = RegistryUtil.keyExists(keyPath);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "keyExists",
						traceResult);
			}
			return traceResult;
		}
		catch (LocalizableException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UdbNodesCfg.class.getName(), "keyExists",
						e);
			}
			// A registry error counts as the key being absent, so parse finds no nodes file.
			boolean traceResult = false;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "keyExists",
						traceResult);
			}
			return traceResult;
		}
	}

	/**
	 * Compare 2 UdbNodes. This is so we can sort based on node number.
	 */
	public int compare(Object a, Object b)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UdbNodesCfg.class.getName(), "compare", "a, b");
		}

		UdbNode un1 = (UdbNode) a;
		UdbNode un2 = (UdbNode) b;
		// The ordering is inverted from the usual convention: a smaller node number returns 1 and
		// a larger one returns -1, so by the Comparator contract higher node numbers rank first,
		// and equal numbers return 0.
		if (un1.nodeNbr < un2.nodeNbr)
		{
			int traceResult = 1;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "compare",
						traceResult);
			}
			return traceResult;
		}
		else if (un1.nodeNbr > un2.nodeNbr)
		{
			int traceResult = -1;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "compare",
						traceResult);
			}
			return traceResult;
		}
		else
		{
			int traceResult = 0;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UdbNodesCfg.class.getName(), "compare",
						traceResult);
			}
			return traceResult;
		}
	}
}
