package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

/****************************************************
 * Allows e-mail addresses to be generated using
 * rules defined by a rule-language.
 * 
 * Access to an EmailAddressFactory is through a factory
 * method that guarantees there is only one object
 * representing a particular set of rules.
 * 
 ****************************************************/
public class EmailAddressFactory{
   /****************************************************
    * The text representation of the rules needed to
    * generate the e-mail.
    *
    ****************************************************/
	   private static String rules;
   /****************************************************
    * The factory used by getFactory.
    *
    ****************************************************/
   public static EmailAddressFactory factory;
   /****************************************************
    * Each instances represents the rules for one
    * part of the e-mail being generated. This field
    * links any subsequent parts.
    *
    ****************************************************/
   public EmailAddressFactory next;
   /****************************************************
    * Indicates if a substring operation is to be
    * applied to the e-mail part.
    *
    ****************************************************/
   public boolean substring;
   /****************************************************
    * If the substring attribute is true, this is the
    * start point for the substring operation on the
    * part.
    *
    ****************************************************/
   public short substringStart;
   /****************************************************
    * If the substring attribute is true, this is the
    * end point for the substring operation on the
    * part.
    *
    ****************************************************/
   public short substringEnd;
   /****************************************************
    * If the source type is LITERAL, this holds the
    * literal.
    *
    ****************************************************/
   public String literal;
   /****************************************************
    * Defines the source value of the part of the e-mail.
    * Can be a literal value or one of the other values
    * to use data from the user.
    *
    ****************************************************/
   public short sourceType;
   /****************************************************
    * Source is from the userID.
    *
    ****************************************************/
   public final static short USERID    = 0;
   /****************************************************
    * Source is from the last name.
    *
    ****************************************************/
   public final static short LASTNAME  = 1;
   /****************************************************
    * Source is from the first name.
    *
    ****************************************************/
   public final static short FIRSTNAME = 2;
   /****************************************************
    * Source is a literal.
    *
    ****************************************************/
   public final static short LITERAL   = 3;
   /****************************************************
    * The localized version of the string for "userid".
    *
    ****************************************************/
   public final static String USERNAME_STRING =
                                                 MessageLog.getMessageNoID("STG6074L");
   /****************************************************
    * Returns an EmailAddressFactory that represents the
    * rules defined in the Settings object.
    *
    * Only one EmailAddressFactory exists for each set
    * of rules.
    *
    * @param settings The settings object used to get the rules.
    * @return An EmailAddressFactory that represents the defined rules.
    * @exception LocalizableException Indicates a problem exists with the specified
    *                                 rules or a problem occurred parsing the rules.
    *
    ****************************************************/
   public static synchronized EmailAddressFactory getFactory(Settings settings) throws LocalizableException{
      // The cached factory is reused only while the rule text is unchanged; a different rule
      // string from the settings forces a reparse. A null rule string from the settings throws
      // here, since equals is called on it.
      if ((null == factory) || (!settings.seEmailAddrRules.equals(rules))){
         rules = settings.seEmailAddrRules;
         // If parsing throws, rules has already been updated but factory still holds the old
         // chain, so the next call with the same rules skips the reparse and returns the old
         // chain.
         factory = parseRules(rules);
         // An empty or all-whitespace rule string (or one with only '+' signs) yields no parts, so
         // parseRules returns null here.
         if (null == factory){
            // The default chain copies the user ID unchanged.
            factory = makeDefaultFactory();
         }
      }
      return factory;
   }
   /****************************************************
    * Parses the rules into a data structure to be used
    * to generate the e-mail addreses.
    *
    * @param rules The rules received from the server.
    * @return The resulting EmailAddressFactory.
    * @exception LocalizableException Bad rules.
    *
    ****************************************************/
   public static EmailAddressFactory parseRules(String rules) throws LocalizableException{
      Reader      reader = new StringReader(rules);
      StreamTokenizer tokenizer;
      try {
         // resetSyntax clears every character class, so only the characters listed below form
         // words; any other character, such as '(' ',' ')' '+' '@' or '-', comes back as a
         // single-character token.
         tokenizer = new StreamTokenizer(reader);
         // Set up the tokenizer to parse the rules.
         tokenizer.resetSyntax();
         // Anything not part of a special class is
         // all word characters.
         tokenizer.wordChars('a', 'z');
         tokenizer.wordChars('A', 'Z');
         tokenizer.wordChars('0', '9');
         tokenizer.wordChars('/', '/');
         tokenizer.wordChars('\\', '\\');
         // '.' is a word character so that a literal like a domain name stays one token.
         tokenizer.wordChars('.', '.');
         // Whitespace is whitespace.
         tokenizer.whitespaceChars(0, ' ');
         // Quote and comment marks indicate quoted
         // strings. But there is no comment parsing.
         tokenizer.quoteChar('"');
         // Either quote mark starts a quoted string, which lets a literal contain characters that
         // are not word characters, such as '@'. nextToken turns quoted strings into words.
         tokenizer.quoteChar('\'');
         tokenizer.eolIsSignificant(false);
         tokenizer.slashStarComments(false);
         tokenizer.slashSlashComments(false);
         tokenizer.lowerCaseMode(false);

         // Parse the rules.
         return tokenize(tokenizer);
      }
      finally {
         try {
            // The close is done whether or not parsing throws; a failure to close is ignored.
            reader.close();
         }
         catch (Exception e){
            // Nothing to do if the close fails.
         }
      }
   }
   /****************************************************
    * Creates the factory that represents the default
    * rules used to generate the e-mail address.
    *
    * The default rules cause no change to the source
    * of the e-mail address.
    *
    * @return The resulting EmailAddressFactory.
    *
    ****************************************************/
   public static EmailAddressFactory makeDefaultFactory(){
      // Substring is off, so the zero start and end values are unused.
      return new EmailAddressFactory(USERID, null, false, 0, 0);
   }
   /****************************************************
    * Parses the rules.
    *
    * @param tokenizer
    * @return The resulting EmailAddressFactory.
    * @exception LocalizableException Bad rules.
    *
    ****************************************************/
   private static EmailAddressFactory tokenize(StreamTokenizer tokenizer) throws LocalizableException{
      // Parts are appended to a singly linked list in rule order; factoryList is the head,
      // prevFactory the tail.
      EmailAddressFactory factoryList = null;
      EmailAddressFactory prevFactory = null;
      EmailAddressFactory currFactory = null;

      // Parse the tokens. Each factory is a part of the e-mail
      // address.
      while (-1 != nextToken(tokenizer, false, 0)){
         if (tokenizer.ttype == StreamTokenizer.TT_WORD){
            // The keyword is matched in English regardless of case, or exactly against its
            // localized form.
            if (tokenizer.sval.equalsIgnoreCase("substring") 
            	|| tokenizer.sval.equals(MessageLog.getMessageNoID("STG6079L")))
            {
               currFactory = substring(tokenizer);
            }
            else {
               // Any word that is not a recognized field name becomes a literal, so a misspelled
               // field name is copied into the address as text rather than rejected.
               short sourceType = getSourceType(tokenizer.sval);
               String literalValue = null;
               if (sourceType == LITERAL){
                  literalValue = tokenizer.sval;
               }
               currFactory = new EmailAddressFactory(sourceType, literalValue, false, 0, 0);
            }
         }
         else if (tokenizer.ttype == '+'){
            // Skip the '+'.
            continue;
         }
         else {
            // Any other single-character token, such as '(' or ',' outside a substring, rejects
            // the whole rule string.
            badTokenException(tokenizer);
         }
         // Link the factory in the list.
         if (null == prevFactory){
            // The first factory is the one that
            // handles the starting part of the
            // e-mail address.
            factoryList = currFactory;
         }
         else {
            prevFactory.next = currFactory;
         }
         prevFactory = currFactory;
      }
      return factoryList;
   }
   /****************************************************
    * Parses the substring rule.
    *
    * @param tokenizer
    * @return The resulting EmailAddressFactory.
    * @exception LocalizableException Bad rules.
    *
    ****************************************************/
   private static EmailAddressFactory substring(StreamTokenizer tokenizer) throws LocalizableException{
      int     substringStart = 0;
      // When the end is omitted, Short.MAX_VALUE stands for "to the end of the source";
      // appendSubstring clips it to the source length.
      int     substringEnd   = Short.MAX_VALUE;
      int     sourceType;

      // Parse tokens. Enclosed in ( ).
      nextToken(tokenizer, true, '(');
      // The operand must be a word; a quoted string is also accepted as a word but is then
      // rejected if it is not a field name.
      nextToken(tokenizer, true, StreamTokenizer.TT_WORD);
      sourceType = getSourceType(tokenizer.sval);
      if (LITERAL == sourceType){
         // String to operate on cannot be a literal.
         badTokenException(tokenizer);
      }
      // Comma.
      nextToken(tokenizer, true, ',');
      // This is the substring start value. A number.
      nextToken(tokenizer, true, StreamTokenizer.TT_WORD);
      // The start must be a plain integer; a non-numeric word throws a bad-token exception.
      substringStart = stringToInt(tokenizer);
      // Check if there are any more.
      nextToken(tokenizer, true, 0);
      // Forms accepted: substring(field, start) or substring(field, start, end). For example
      // substring(firstname,0,1) gives the first letter.
      if (tokenizer.ttype == ','){
         // The substring end value. A number.
         nextToken(tokenizer, true, StreamTokenizer.TT_WORD);
         substringEnd = stringToInt(tokenizer);
         // End paren.
         nextToken(tokenizer, true, ')');
      }
      else if (tokenizer.ttype != ')'){
         // Not a comma or end paren.
         badTokenException(tokenizer);
      }
      // An empty or reversed range is rejected; for example (3,3) and (5,2) both throw.
      if (substringStart >= substringEnd){
         throw new LocalizableException("STS0071E", null);
      }
      // The values are stored as short, so a start or end outside the short range wraps when cast
      // in the constructor.
      return new EmailAddressFactory((short)sourceType, null, true, substringStart, substringEnd);
   }
   /****************************************************
    * Gets the source type signified by the token passed
    * in.
    *
    * @param token The token
    * @return The type.
    *
    ****************************************************/
   private static short getSourceType(String token){
      short sourceType;
      // Field names match their English keyword regardless of case, or their localized text
      // exactly.
      if (token.equalsIgnoreCase("firstname") || token.equals(MessageLog.getMessageNoID("STG6075L"))){
         sourceType = FIRSTNAME;
      }
      else if (token.equalsIgnoreCase("lastname") || token.equals(MessageLog.getMessageNoID("STG6076L"))){
         sourceType = LASTNAME;
      }
      else if (token.equalsIgnoreCase("userid") || token.equals(MessageLog.getMessageNoID("STG6074L"))){
         sourceType = USERID;
      }
      else {
         // It must be a literal.
         sourceType = LITERAL;
      }
      return sourceType;
   }
   /****************************************************
    * Gets the next token from the string being parsed.
    *
    * @param tokenizer        The tokenizer used to get the token.
    * @param tokenRequired    If true, an exception is thrown if
    *                         the end of the string is reached.
    * @param expectedTokenValue The token value expected here.
    *                         If different, an exception is thrown.
    * @return The token value found.
    * @exception LocalizableException Indicates a problem occurred parsing the
    *                                 rules string.
    *
    ****************************************************/
   private static int nextToken(StreamTokenizer tokenizer,
                    boolean tokenRequired,
                    int     expectedTokenValue)
                       throws LocalizableException{
      try {
         // Termination indicates EOF, not EOL.
         if (tokenizer.ttype != StreamTokenizer.TT_EOF){
            // If the current token indicates we
            // are at the end of the file don't
            // read again.
            tokenizer.nextToken();
         }
      }
      catch (IOException e){
         // A StringReader is the only input, but nextToken still declares IOException, which is
         // wrapped here.
         throw new NestableException("STS0068E", null, e);
      }

      if (tokenizer.ttype == StreamTokenizer.TT_EOF){
         if (tokenRequired){
            // Signal "premature" end of file.
            throw new LocalizableException("STS0069E", null);
         }
      }
      else {
         if ((tokenizer.ttype == '"') || (tokenizer.ttype == '\'')){
            // Quoted strings are reported as words so that callers handle literals and field names
            // the same way; sval holds the text without the quotes.
            tokenizer.ttype = StreamTokenizer.TT_WORD;
         }
         // An expected value of 0 means any token is accepted.
         if ((expectedTokenValue != 0) && (expectedTokenValue != tokenizer.ttype)){
            badTokenException(tokenizer);
         }
      }
      return tokenizer.ttype;
   }
   /****************************************************
    * Parses an int from the string in the tokenizer.
    *
    * @param tokenizer The tokenizer to use.
    * @return The value of the int.
    * @exception LocalizableException The string in the 
    *                                 tokenizer is NOT an int.
    *
    ****************************************************/
   private static int stringToInt(StreamTokenizer tokenizer) throws LocalizableException{
      try {
         return Integer.parseInt(tokenizer.sval);
      }
      catch (NumberFormatException e){
         // The value was not a valid integer.
         badTokenException(tokenizer);
         // The previous statement makes this return
         // value unneeded.
         return -1;
      }
   }
   /****************************************************
    * Creates and throws a bad token exception.
    *
    * @param tokenizer The tokenizer. Used solely to build
    *                  the exception text.
    * @exception LocalizableException Bad token exception.
    *
    ****************************************************/
   private static void badTokenException(StreamTokenizer tokenizer) throws LocalizableException{
      Object[] args = new Object[]{
                 tokenizer.toString()};
      // The tokenizer's string form, which includes the current token and line, is the only detail
      // passed to the message.
      throw new LocalizableException("STS0070E", args);
   }
   /****************************************************
    * Constructor
    *
    * @param sourceType   The source of the data.
    * @param literal      The literal value if the source type is
    *                     LITERAL.
    * @param substring    Indicates if a substring operation is
    *                     to be applied to the data.
    * @param substringStart The start point of a substring.
    * @param substringEnd   The end point of a substring.
    *
    ****************************************************/
   private EmailAddressFactory(short   sourceType,
                       String  literal,
                       boolean substring,
                       int     substringStart,
                       int     substringEnd){
      this.sourceType     = sourceType;
      this.literal        = literal;
      this.substring      = substring;
      // Narrowing to short keeps only the low 16 bits; parsed values above Short.MAX_VALUE wrap.
      this.substringStart = (short) substringStart;
      this.substringEnd   = (short) substringEnd;
   }
   /****************************************************
    * Generates an e-mail address.
    *
    * @param ug The UserOrGroup that represents the data we
    *           are to use to generate the e-mail address.
    * @return The new e-mail address.
    *
    ****************************************************/
   public String genAddress(UserOrGroup ug){
      StringBuffer buffer = new StringBuffer(32);
      return genAddress(ug, buffer);
   }
   /****************************************************
    * Generates an e-mail address.
    *
    * @param ug     The UserOrGroup that represents the data we
    *               are to use.
    * @param buffer The buffer to hold the address.
    * @return The new e-mail address.
    *         Very roughly this is what is happening here:
    *            buffer = buffer + ugData.subString(substringStart, substringEnd) + next ...
    *
    ****************************************************/
   private String genAddress(UserOrGroup ug, StringBuffer buffer){
      // A part with a literal is always copied unchanged; the substring and source type settings
      // are ignored for it.
      if (null != literal){
         buffer.append(literal);
      }
      else {
         // Get the data based on the source.
         String source;
         if (sourceType == USERID){
            // A null user name is appended as the text "null".
            source = ug.ugName;
         }
         else if (sourceType == LASTNAME){
            source = getLastName(ug);
         }
         else {
            source = getFirstName(ug);
         }
         if (substring){
            appendSubstring(source, buffer);
         }
         else {
            buffer.append(source);
         }
      }
      // The parts are processed in chain order, each appending to the same buffer, and the last
      // part returns the text.
      return (null == next) ? buffer.toString() : next.genAddress(ug, buffer);
   }
   /****************************************************
    * Gets the last name of the ug. If ugDescription is
    * null, an empty string is returned.
    *
    * @param ug The UserOrGroup.
    * @return The last name of the ug.
    *
    ****************************************************/
   private String getLastName(UserOrGroup ug){
      if (null == ug.ugDescription){
         return "";
      }
      int start, end;
      String name = ug.ugDescription;
      // Get rid of any trailing whitespace.
      for (end = name.length() - 1; (end >= 0) && Character.isWhitespace(name.charAt(end)); end--)
         ;
      // With no whitespace in the name, start runs to -1 and the whole trimmed name is returned.
      for (start = end; (start >= 0) && (!Character.isWhitespace(name.charAt(start))); start--)
         ;
      return name.substring(start + 1, end + 1);
   }
   /****************************************************
    * Gets the first name of the ug. If ugDescription is
    * null, an empty string is returned.
    *
    * @param ug The UserOrGroup.
    * @return The first name of the ug.
    *
    ****************************************************/
   private String getFirstName(UserOrGroup ug){
      if (null == ug.ugDescription){
         return "";
      }
      int start, end;
      String name = ug.ugDescription;
      int nameLength = name.length();
      // Get rid of any leading whitespace.
      for (start = 0; (start < nameLength) && Character.isWhitespace(name.charAt(start)); start++)
         ;
      for (end = start; (end < nameLength) && (!Character.isWhitespace(name.charAt(end))); end++)
         ;
      return name.substring(start, end);
   }
   /****************************************************
    * If substring is indicated, this is the method used
    * to operate on the data to make the substring.
    *
    * @param source The source to operate on.
    * @param buffer The buffer to append the result to.
    *
    ****************************************************/
   private void appendSubstring(String source, StringBuffer buffer){
      // A start at or beyond the source length appends nothing, so short names add no text rather
      // than throwing.
      if (substringStart >= source.length()){
         return;
      }
      // An end past the source length is clipped; for "Smith" with (0,3) this gives "Smi", with
      // (2,100) "ith".
      int end = (substringEnd > source.length()) ? source.length() : substringEnd;
      for (int i = substringStart; i < end; i++){
         buffer.append(source.charAt(i));
      }
   }
}
