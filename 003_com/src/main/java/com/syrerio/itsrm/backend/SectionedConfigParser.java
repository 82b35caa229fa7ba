package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * USAGE NOTES: types of tokens included in returned values:
 *    '['   ']'   '=' ;
 *    keywords and values      ;
 *              TT_WORD
 *              
 * call nextSection as often as required to parse each section
 * if IO error occurs during call to nextSection and file needs
 *    to be closed, then call close() to close file
 */
public class SectionedConfigParser {

   private String fileName;                 // name of file
   private String[] sectionNames;           // list of section names to look for
   private String[][][] keywordValues;      // keyword-value pairs for each section
   private BufferedReader reader;           // file reader
   private StreamTokenizer tokenizer;       // tokenizer
   private String[] keyValuePair = new String[2];
   private String currentSection;           // section currently being processed
   private int sectionIndex;
   // values reported in addition to those in ascii range
   public static final int EOF = -1;
   
   /**
    * Each keywordValues[i] is the keyword table for sectionNames[i]; parsed values are written
    * into its [k][1] slots in place, so the caller reads results from its own arrays.
    */
   public SectionedConfigParser(String fileName, String[] sectionNames,
                                String[][][] keywordValues)
                                throws LocalizableException {
      if (TraceLogger.enableTrace) TraceLogger.entry(SectionedConfigParser.class.getName(),
         "SectionedConfigParser", "fileName, sectionNames, keywordValues");
      this.fileName = fileName;
      this.sectionNames = sectionNames;
      this.keywordValues = keywordValues;

      // open file and create tokenizer
      try {
         reader = new BufferedReader(new FileReader(fileName));
      } catch (FileNotFoundException e) {
       if (TraceLogger.enableTrace) TraceLogger.exception(SectionedConfigParser.class.getName(),
         "SectionedConfigParser", e);
         // throwException always throws, so the tokenizer below is only built when the file
         // opened.
         throwException("GEN0131E", fileName, null);
      }
      tokenizer = new StreamTokenizer(reader);
      // The syntax table is rebuilt from nothing: only letters, digits, '/', '\' and '.' form
      // words, so a path like C:\dir\file.txt needs no quotes, while ':' and other symbols come
      // back as single-character tokens.
      tokenizer.resetSyntax();          // erase default syntax table
      tokenizer.wordChars('a', 'z');
      tokenizer.wordChars('A', 'Z');
      tokenizer.wordChars('0', '9');
      tokenizer.wordChars('/', '/');
      tokenizer.wordChars('\\', '\\');
      tokenizer.wordChars('.', '.');
      // Codes 0 through 32 cover the control characters and the space, so tabs and line ends
      // separate tokens like blanks do.
      tokenizer.whitespaceChars(0,32);
      tokenizer.commentChar('#');
      // Text in double or single quotes becomes one token, which lets values hold spaces or '='.
      tokenizer.quoteChar('\"');
      tokenizer.quoteChar('\'');
      tokenizer.eolIsSignificant(false);
      tokenizer.slashStarComments(false);
      tokenizer.slashSlashComments(false);
      tokenizer.lowerCaseMode(false);
      if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
         "SectionedConfigParser");
   }
   
   public int nextSection() throws LocalizableException {
      if (TraceLogger.enableTrace) TraceLogger.entry(SectionedConfigParser.class.getName(),
         "nextSection", "");
      int i;
      try {
         // Anything before the next '[' is skipped without error, so text outside any header is
         // ignored; reaching end of file returns EOF.
         while (nextToken(false, '[') != tokenizer.TT_EOF) { // start of section header
            nextToken(true, tokenizer.TT_WORD);     // section name
            currentSection = tokenizer.sval;
            nextToken(true, ']');   // end of section header
            // look for section in section names
            for (i = 0; i < sectionNames.length; i++) {
               if (currentSection.equalsIgnoreCase(sectionNames[i])) {
                  parseSection(keywordValues[i]);
                  if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
                     "nextSection", i);
                  // Returns the index into sectionNames of the section just parsed; the same
                  // section may appear again and would overwrite earlier values.
                  return i;
               }
            }
            throwException("GEN0132E", currentSection, null);
         }
         if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
            "nextSection", EOF);
         return EOF;
      } catch (LocalizableException e) {
         if (TraceLogger.enableTrace) TraceLogger.exception(SectionedConfigParser.class.getName(),
            "nextSection", e);
         if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
            "nextSection");
         throw e;
      } catch (IOException e) {
         if (TraceLogger.enableTrace) TraceLogger.exception(SectionedConfigParser.class.getName(),
            "nextSection", e);
         Object[] args = {fileName};
         if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
            "nextSection");
         throw new NestableException("GEN0133E", args, e);
      }
   }
   
   public void close() {
      if (TraceLogger.enableTrace) TraceLogger.entry(SectionedConfigParser.class.getName(),
         "close", "");
      if (reader != null)
         try {
            reader.close();
         } catch (IOException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(SectionedConfigParser.class.getName(),
               "close", e);
         }
      if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(),
         "close");
   }
   
   /**
    * Reads key = value pairs until end of file or the next '['; a keyword not listed for the
    * section raises GEN0134E, and a repeated keyword keeps its last value.
    */
   private void parseSection(String[][] keywordArray)
      throws LocalizableException, IOException {
    // loop to process each key-value pair
    while (getKeyValuePair()) {
      // loop to search array of keywords for matching keyword
      int i;
      for (i = 0; i < keywordArray.length; i++) {
         // The key was lowercased on reading, so equalsIgnoreCase still lets the table list
         // keywords in any case.
         if (keyValuePair[0].equalsIgnoreCase(keywordArray[i][0])) {
            keywordArray[i][1] = keyValuePair[1];
            break;
         }
      }
      if (i >= keywordArray.length)
         throwException("GEN0134E", currentSection, keyValuePair[0]);
    }     // this loop loops once for each key-value pair
   }
   
   private int nextToken(boolean tokenRequired, int expectedTokenType)
      throws LocalizableException, IOException {
       if (TraceLogger.enableTrace) TraceLogger.entry(SectionedConfigParser.class.getName(), "nextToken", "tokenRequired, expectedTokenType");
    // read next token if necessary
    if (tokenizer.ttype != tokenizer.TT_EOF)
       tokenizer.nextToken();
    // if required but EOF reached, stop with exception
    if (tokenizer.ttype == tokenizer.TT_EOF) {
      if (tokenRequired)
         throwException("GEN0135E", null, null);
    } else {
      // if quoted string, change to word for returned token
      if (tokenizer.ttype == '\"' || tokenizer.ttype == '\'')
         tokenizer.ttype = tokenizer.TT_WORD;
      // An expected type of 0 means any token is accepted.
      if ((expectedTokenType != 0)
         && (expectedTokenType != tokenizer.ttype))
         throwException("GEN0134E", currentSection, tokenizer.toString());
    }
  if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(), "nextToken", tokenizer.ttype);
    return tokenizer.ttype;
   }
   
   private boolean getKeyValuePair()
      throws LocalizableException, IOException {
      if (TraceLogger.enableTrace) TraceLogger.entry(SectionedConfigParser.class.getName(), "getKeyValuePair",
         "");
    if (nextToken(false, 0) == tokenizer.TT_EOF) {   // keyword
      if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(), "getKeyValuePair", false);
      return false;                     // EOF
    }
    if (tokenizer.ttype == '[') {       // beginning of next section
      // Pushing back '[' leaves it as the next token, so the following nextSection call finds the
      // header.
      tokenizer.pushBack();             // leave '[' for nextSection
      if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(), "getKeyValuePair", false);
      return false;                     // next section
    }
    if (tokenizer.ttype != tokenizer.TT_WORD)
      throwException("GEN0136E", tokenizer.toString(), null);
    // The value stays in its original case; only the keyword is lowercased.
    keyValuePair[0] = tokenizer.sval.toLowerCase();    // keyword
    nextToken(true, '=');               // =
    nextToken(true, tokenizer.TT_WORD); // value
    keyValuePair[1] = tokenizer.sval;
      if (TraceLogger.enableTrace) TraceLogger.exit(SectionedConfigParser.class.getName(), "getKeyValuePair", true);
    return true;
   }
   
   /**
    * Always throws; the message arguments are the file name followed by the two given parameters,
    * either of which may be null.
    */
   private void throwException(String msgID, String parm1, String parm2)
      throws LocalizableException {
    Object[] args = new Object[] {fileName, parm1, parm2};
    throw new LocalizableException(msgID, args);
   }
   
}
