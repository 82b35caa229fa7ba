/*
 * Turns a line-oriented text input of options into an array of ModifyDeptGroupOperation objects.
 * parseInputFile resets all state, wraps the reader in an InputParser and passes each token to
 * processToken, which dispatches on the option name. -id, -add or -remove, and -type fill in the
 * current section. -memberid, or -tagkey followed by -tagvalue, then closes it by building one
 * operation, clearing sectionStarted and pushing back the option that ended the value list. Values
 * left from a closed section carry over, so a later section may omit -id or -add. Input must begin
 * with -id and must not end mid-section.
 */
package com.ibm.tpc.data.api;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ModifyDeptGroupParser {
	private final static String DEPTGROUPID = "-id";
	private final static String ADD = "-add";
	private final static String REMOVE = "-remove";
	private final static String TYPE = "-type";
	private final static String MEMBERID = "-memberid";
	private final static String APPGROUP = "appgroup";
	private final static String DEPTGROUP = "deptgroup";
	private final static String TAGKEY = "-tagkey";
	private final static String TAGVALUE = "-tagvalue";
	/**
	 * Created anew by each parseInputFile call; process* methods pull option values from it
	 * directly.
	 */
	private InputParser parser = null;
	
	/**
	 * Completed operations in input order; returned as an array once the input is used up.
	 */
	ArrayList<ModifyDeptGroupOperation> objects = new ArrayList<ModifyDeptGroupOperation>();
	
	/**
	 * Raw -id value, kept as a flag that -id was given; deptGroupID holds the number parsed from
	 * it.
	 */
	private String deptGroupIDStr = null;
	private int deptGroupID = -1;
	private ModifyGroupOperation.GroupOperation operation = null;
	private DBConstants.DeptGroupResourceType resourceType = null;
	private String resourceTypeString = null;
	/**
	 * Last option read, with its line number and raw line, used only to fill error messages; null
	 * until the first token, which is how processToken enforces that input starts with -id.
	 */
	private String mostRecentOption = null;
	private int mostRecentOptionLineNr = 0;
	private String mostRecentOptionLine = "";
	
	/**
	 * True once -id, -add, -remove or -type has been read and no operation has yet been emitted.
	 * While true, repeating -id, -add/-remove or -type is rejected.
	 */
	private boolean sectionStarted = false;
	
	private ArrayList<Integer> memberids = new ArrayList<Integer>();
	private ArrayList<String> tagKeys = new ArrayList<String>();
	private ArrayList<String> tagValues = new ArrayList<String>();
	
	/**
	 * Options each resource type accepts; checked only for -tagkey. A null resourceType finds no
	 * entry, so -tagkey before -type fails.
	 */
	public static HashMap<DBConstants.DeptGroupResourceType,List<String>> optionsCompatibileWithType = new HashMap<DBConstants.DeptGroupResourceType,List<String>>();
	
	static {
		optionsCompatibileWithType.put(
				DBConstants.DeptGroupResourceType.APP_GROUP, 
				Arrays.asList(new String[] {ModifyDeptGroupParser.TAGKEY, ModifyDeptGroupParser.TAGVALUE}));
		optionsCompatibileWithType.put(
				DBConstants.DeptGroupResourceType.DEPT_GROUP, 
				Arrays.asList(new String[] {ModifyDeptGroupParser.TAGKEY, ModifyDeptGroupParser.TAGVALUE}));
	}
	
	
	public static final String DEPARTMENT_PREFIX = "/Department/";
	public static final String APPLICATION_PREFIX = "/Application/";
	
	
	public ModifyDeptGroupParser()
	{
	}
	
	/**
	 * Throws if the last section was opened but never closed by -memberid or -tagvalue; input with
	 * no tokens yields an empty array.
	 */
	public ModifyDeptGroupOperation[] parseInputFile(BufferedReader in) throws IOException, AppGroupParserException
	{
		init();
		
		parser = new InputParser(in);
		String token = null;
		while ((token = parser.getNextToken()) != null)
		{
			processToken(token);
		}
		
		if (sectionStarted)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0033E", new String[0]));
		}
		
		return objects.toArray(new ModifyDeptGroupOperation[0]);
	}
	
	/**
	 * Clears every field that parseInputFile relies on, so one instance can parse several inputs
	 * in turn.
	 */
	private void init()
	{
		deptGroupIDStr = null;
		deptGroupID = -1;
		operation = null;
		resourceType = null;
		mostRecentOption = null;
		mostRecentOptionLineNr = 0;
		mostRecentOptionLine = "";
		
		sectionStarted = false;
		
		memberids = new ArrayList<Integer>();
		tagKeys = new ArrayList<String>();
		tagValues = new ArrayList<String>();
		
		objects = new ArrayList<ModifyDeptGroupOperation>();
	}
	
	private void processToken(String token) throws IOException, AppGroupParserException
	{
		// Options match case-insensitively, so "-ID" also starts the input.
		if ((mostRecentOption == null) && (!token.equalsIgnoreCase(DEPTGROUPID)))
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0056E", new String[0]));
		}
		if (isOption(token))
		{
			mostRecentOption = token;
			mostRecentOptionLineNr = parser.getCurrentLineNr();
			mostRecentOptionLine = parser.getCurrentLine();
			if (token.equalsIgnoreCase(DEPTGROUPID))
			{
				processDeptGroupID();
			}	
			else if (token.equalsIgnoreCase(ADD))
			{
				processAdd();
			}
			else if (token.equalsIgnoreCase(REMOVE))
			{
				processRemove();
			}
			else if (token.equalsIgnoreCase(TYPE))
			{
				processType();
			}
			else if (token.equalsIgnoreCase(MEMBERID))
			{
				processMemberID();
			}
			else if (token.equalsIgnoreCase(TAGKEY))
			{
				processTagKey();
			}
			else if (token.equalsIgnoreCase(TAGVALUE))
			{
				processTagValue();
			}
			else
			{
				throw new AppGroupParserException(new TPCMessage("HWNDA0034E", new String[] {token, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			}
		}
		else
		{
			// A bare value where an option was expected lands here; the message names the
			// preceding option.
			throw new AppGroupParserException(new TPCMessage("HWNDA0032E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
	}
	
	/**
	 * Any token starting with '-' counts, so a value such as "-5" is read as an option.
	 */
	private boolean isOption(String token)
	{
		return token.startsWith("-") ? true : false;
	}
	
	/**
	 * Rejects setting a value a second time within an open section. After an operation is emitted
	 * sectionStarted is false, so a new section may override the carried-over value.
	 */
	private void verifyOptionsSequence(Object oldValue) throws AppGroupParserException
	{
		if ((oldValue != null) && (sectionStarted))
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0036E", new String[] {String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		}	
	}
	
	private void verifyOptionCompatibilityWithType(String option) throws AppGroupParserException
	{
		List<String> allowedOptionsForType = optionsCompatibileWithType.get(resourceType);
		if ((allowedOptionsForType == null) || (!(allowedOptionsForType.contains(option))))
		{
			throw new AppGroupParserException(new TPCMessage(
					"HWNDA0038E", 
					new String[] {mostRecentOption, resourceTypeString, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		}
	}
	
	/**
	 * Also resets operation and resourceType, so each new -id section needs its own -add/-remove
	 * and -type.
	 */
	private void processDeptGroupID() throws IOException, AppGroupParserException
	{
		verifyOptionsSequence(deptGroupIDStr);
		
		deptGroupIDStr = parser.getNextToken();
		if ((deptGroupIDStr == null) || isOption(deptGroupIDStr))
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		try
		{
			if (!(deptGroupIDStr.startsWith(DEPARTMENT_PREFIX)))
			{
				throw new AppGroupParserException(new TPCMessage("HWNDA0055E", new String[] {deptGroupIDStr, mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			}
			// The number is the text after the last '/': "/Department/42" gives 42, while
			// "/Department/" or "/Department/x" fails parseInt and is reported as an invalid ID.
			deptGroupID = Integer.parseInt(deptGroupIDStr.substring(deptGroupIDStr.lastIndexOf("/") + 1));
		}
		catch (NumberFormatException nfe)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0055E", new String[] {deptGroupIDStr, mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		sectionStarted = true;
		
		operation = null;
		resourceType = null;
	}
	
	private void processAdd() throws IOException, AppGroupParserException
	{
		verifyOptionsSequence(operation);
		
		operation = ModifyGroupOperation.GroupOperation.ADD;
		
		sectionStarted = true;
		// A new -add or -remove discards the type, forcing -type to follow again.
		resourceType = null;
	}
	
	private void processRemove() throws IOException, AppGroupParserException
	{
		verifyOptionsSequence(operation);
		
		operation = ModifyGroupOperation.GroupOperation.REMOVE;
		
		sectionStarted = true;
		resourceType = null;
	}
	
	private void processType() throws IOException, AppGroupParserException
	{
		verifyOptionsSequence(resourceType);
		
		resourceTypeString = parser.getNextToken();
		if ((resourceTypeString == null) || isOption(resourceTypeString))
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		String[] validTypeMnemonics = new String[] {APPGROUP, DEPTGROUP};
		DBConstants.DeptGroupResourceType[] types = new DBConstants.DeptGroupResourceType[] {DBConstants.DeptGroupResourceType.APP_GROUP, DBConstants.DeptGroupResourceType.DEPT_GROUP};
		
		resourceType = null;
		// Matching is case-insensitive; the mnemonic at index i maps to the type at the same
		// index.
		for (int i = 0; i < validTypeMnemonics.length; i++)
		{
			if (resourceTypeString.equalsIgnoreCase(validTypeMnemonics[i]))
			{
				resourceType = types[i];
				break;
			}
		}
		if (resourceType == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0035E", new String[] {resourceTypeString, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		}
		
		sectionStarted = true;
	}
	
	private void processMemberID() throws IOException, AppGroupParserException
	{
		String token = null;
		
		if (deptGroupIDStr == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {DEPTGROUPID, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (operation == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[] {ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (resourceType == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		// Consumes values until the next option or end of input.
		while (((token = parser.getNextToken()) != null) && (!isOption(token)))
		{
			int memberid = -1;
			
			try
			{
				if (!(token.startsWith(DEPARTMENT_PREFIX)) && !(token.startsWith(APPLICATION_PREFIX)))
				{
					throw new AppGroupParserException(new TPCMessage("HWNDA0055E", new String[] {token, mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
				}
				else
				{
					// The prefix must match the type: /Application/ IDs only under appgroup,
					// /Department/ IDs only under deptgroup.
					if ((token.startsWith(APPLICATION_PREFIX)&& (resourceType != DBConstants.DeptGroupResourceType.APP_GROUP)) ||
							(token.startsWith(DEPARTMENT_PREFIX)&& (resourceType != DBConstants.DeptGroupResourceType.DEPT_GROUP)))
					{
						throw new AppGroupParserException(
								new TPCMessage("HWNDA0057E", 
										new String[] {token, resourceType.toString()}));
					}
				}
				memberid = Integer.parseInt(token.substring(token.lastIndexOf("/") + 1));
			}
			catch(NumberFormatException nfe)
			{
				throw new AppGroupParserException(new TPCMessage("HWNDA0055E", new String[] {token, mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			}
			
			memberids.add(memberid);
		}
		
		if (!(memberids.isEmpty()))
		{
			ModifyDeptGroupOperation object = fillInModifyDeptGroupOperation();
			objects.add(object);
			
			sectionStarted = false;
			
			// Pushes the terminating option back so the main loop in parseInputFile dispatches it
			// next; at end of input nothing is pushed.
			if (token != null)
			{
				parser.reinsertLatestToken();
			}
		}
		else
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
	}

	
	/**
	 * Only collects keys; no operation is emitted until a matching -tagvalue list follows.
	 */
	private void processTagKey() throws IOException, AppGroupParserException
	{
		verifyOptionCompatibilityWithType(TAGKEY);
		
		String token = null;
		if (deptGroupIDStr == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {DEPTGROUPID, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (operation == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[] {ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (resourceType == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		while (((token = parser.getNextToken()) != null) && (!isOption(token)))
		{
			tagKeys.add(token);
		}
		
		if (tagKeys.isEmpty())
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}	
		
		if (token != null)
		{
			parser.reinsertLatestToken();
		}
	}
	
	
	private void processTagValue() throws IOException, AppGroupParserException
	{
		String token = null;
		if (deptGroupIDStr == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {DEPTGROUPID, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (operation == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[] {ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (resourceType == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		if (tagKeys == null)
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[] {TAGKEY, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
		
		while (((token = parser.getNextToken()) != null) && (!isOption(token)))
		{
			tagValues.add(token);
		}
		
		// Values pair with keys by position, so "-tagkey a b -tagvalue x y" gives a=x, b=y; a
		// count mismatch or no values is an error.
		if (!(tagValues.isEmpty()) && (tagValues.size() == tagKeys.size()))
		{
			ModifyDeptGroupOperation object = fillInModifyDeptGroupOperation();
			objects.add(object);
			
			sectionStarted = false;
			
			if (token != null)
			{
				parser.reinsertLatestToken();
			}
		}
		else
		{
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[] {mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}		
	}
	
	/**
	 * Uses the member list when it is non-empty, otherwise the tag lists, and clears whichever it
	 * used so the next section starts empty.
	 */
	private ModifyDeptGroupOperation fillInModifyDeptGroupOperation() throws IOException
	{
		ModifyDeptGroupOperation object = new ModifyDeptGroupOperation();

		object.setGroupID(deptGroupID);
		object.setOperation(operation);
		object.setResourceType(resourceType);
		
		if (!memberids.isEmpty())
		{
			object.setMemberIDs(memberids.toArray(new Integer[0]));
			memberids.clear();
		}
		else
		{
			// Pairs keys with values by index. processTagValue only calls this when the number of
			// values equals the number of keys.
			int size = tagKeys.size();
			TagKeyAndValue [] tags = new TagKeyAndValue[size];
			for (int i = 0; i<tagKeys.size(); ++i)
			{
				TagKeyAndValue tag = new TagKeyAndValue(tagKeys.get(i),tagValues.get(i));
				tags[i] = tag;
			}
			object.setTags(tags);
			tagKeys.clear();
			tagValues.clear();
		}

		return object;
	}

	
	/**
	 * Tokenizer with a token buffer and a one-token pushback.
	 */
	public class InputParser
	{
		BufferedReader in = null;
		private ArrayList<String> tokens = new ArrayList<String>();
		private String currentLine = "";
		private int currentLineNr = 0;
		/**
		 * Last token handed out, kept so reinsertLatestToken can push back exactly one token.
		 */
		String latestToken = null;
		
		public InputParser(BufferedReader in) {
			this.in = in;
		}
		
		public String getNextToken() throws IOException, AppGroupParserException
		{
			// Buffered tokens from the current line are used first; a new line is read only once
			// they run out.
			if (tokens.isEmpty())
			{
				boolean emptyLine = true;
				int lineNr = currentLineNr;
				String inpline;
				do
				{
					inpline = in.readLine();
					if (inpline == null)
					{
						latestToken = null;
						return null;
					}
					// Counts every physical line, blank or comment-only ones included, so reported
					// line numbers match the file.
					++lineNr;
					int commentStart;
					String line = inpline;
					// Everything from the first '#' is dropped before quotes are examined, so a
					// '#' inside quotes still cuts the line.
					if ((commentStart = line.indexOf('#')) >= 0)
					{
						line = line.substring(0, commentStart);
					}
					line = line.trim();
					if (line.length() != 0)
					{
						emptyLine = false;
						// Keeps the unstripped line for error messages.
						currentLine = inpline;
						currentLineNr = lineNr;
						parse(line);
						break;
					}
				} while (emptyLine);			
			}
			
			latestToken = tokens.remove(0);
			
			return latestToken;
		}
		
		/**
		 * Clears latestToken, so a second call before the next getNextToken does nothing.
		 */
		public void reinsertLatestToken()
		{
			if (latestToken != null)
			{
				tokens.add(0, latestToken);
				latestToken = null;
			}
		}
		
		/**
		 * Splits on spaces, tabs and commas outside double quotes; quote characters themselves are
		 * dropped. For example -tagvalue "a b",c yields -tagvalue, "a b" and "c". An empty ""
		 * produces no token.
		 */
		private void parse(String line) throws AppGroupParserException
		{
			char[] lineChars = line.toCharArray();
			int nrChars = lineChars.length;
			StringBuilder token = new StringBuilder();
			boolean inQuoteSeq = false;
			for (int i = 0; i < nrChars; i++)
			{
				Character ch = Character.valueOf(lineChars[i]);
				if (ch.charValue() == '"')
				{
					inQuoteSeq = !inQuoteSeq;
				} 
				else
				{
					if (!inQuoteSeq)
					{
						if ((ch.charValue() == ' ') || (ch.charValue() == '\t') || (ch.charValue() == ','))
						{
							if (token.length() > 0)
							{
								tokens.add(token.toString());
								token.setLength(0);				
							}	
						}
						else
						{
							token.append(ch);
						}	
					} 
					else
					{
						token.append(ch);
					}
				}		
			}
			
			if (token.length() > 0)
			{
				tokens.add(token.toString());
			}
			
			// Tokens from the line are already buffered when an unclosed quote is reported.
			if (inQuoteSeq)
			{
				throw new AppGroupParserException(new TPCMessage("HWNDA0037E", new String[] {String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
			}
		}
		
		public String getCurrentLine()
		{
			return currentLine;
		}
		
		public int getCurrentLineNr()
		{
			return currentLineNr;
		}
	}
}
