/*
 * Reads tnsnames.ora-style entries from a StreamTokenizer and builds a linked list of
 * OracleInstance objects, one for each TCP address of each usable net service. parse calls
 * getNetServiceDef once per entry; that method reads the entry name, then getDescription
 * dispatches on keywords to getAddress, getAddressList and getConnectData, which fill the current
 * TnsDescription and TnsAddress nodes. Nesting of parentheses is tracked by a TokenizerHelper that
 * each parsing method creates after its keyword and steps until its group closes. All parser state
 * lives in fields shared by these methods and by the inner classes' constructors, which link each
 * new node into the current description or address list, so results keep accumulating across calls
 * on one instance.
 */
package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Class to parse the tnsnames.ora file to get a list
 * of Oracle databases on the system.
 */
public class OracleTnsNames
 {
   private StreamTokenizer tokenizer;
   private String netServiceName;
   /**
    * Current description: each new TnsDescription replaces it and chains the previous one through
    * next, so after an entry it refers to the last DESCRIPTION read in that entry.
    */
   private TnsDescription netServiceDef;
   /**
    * Non-null only while getAddressList is reading an ADDRESS_LIST group; TnsAddress nodes created
    * meanwhile are linked under it rather than under the description.
    */
   private TnsAddress descAddressList;
   /**
    * Head of the result list; makeInstance prepends, so instances are held in reverse order of
    * discovery, and it stays null if no TCP address is found.
    */
   private OracleInstance instanceList;

   public OracleTnsNames(StreamTokenizer streamTokenizer)
    {
      tokenizer = streamTokenizer;
    }

   /**
    * Returns the instance list, or null if nothing qualified; an IOException from the tokenizer is
    * logged and rethrown as a GeneralException carrying message DBA0017W, while syntax errors from
    * nextToken propagate as they are.
    */
   public OracleInstance parse() throws GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "parse", "");

      try
       {
         while (getNetServiceDef())
          {
            /* Ignore entries for non-Oracle systems and RDB */

            if ((!netServiceDef.rdbDatabase) &&
                (!netServiceDef.nonOracleSystem))
             {
               // With SOURCE_ROUTE on, only the first address listed in the file is turned into
               // instances; otherwise every top-level address or address list of the description
               // is processed.
               if (netServiceDef.sourceRoute)
                  processAddress(firstInFile(netServiceDef.addressList));
               else
                {
                  for (TnsAddress address = netServiceDef.addressList; address != null; address = address.next)
                     processAddress(address);
                }
             }
          }
       } /* try */
      catch (IOException ioe)
       {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(OracleTnsNames.class.getName(), "parse", ioe);

         String msg = MessageLog.getMessageWithException("DBA0017W", ioe);

         if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleTnsNames.class.getName(), "parse");

         throw new GeneralException(msg);
       }

      OracleInstance traceResult = instanceList;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "parse", traceResult);

      return traceResult;
    }

   /**
    * Returns true once an entry containing DESCRIPTION has been read, or false when the next token
    * is not a word, for example at end of file. Entries without DESCRIPTION are consumed and the
    * loop reads the next name, so "X = (OTHER = Y)" is skipped.
    */
   private boolean getNetServiceDef() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getNetServiceDef", "");

      boolean foundNetService = false;

      do
       {
         /* Get the net service name */

         if (tokenizer.nextToken() != StreamTokenizer.TT_WORD)
          {
            boolean traceResult = false;

            if (TraceLogger.enableTrace)
               TraceLogger.exit(OracleTnsNames.class.getName(), "getNetServiceDef", traceResult);

            return traceResult;
          }

         netServiceName = tokenizer.sval;

         /* Scan the parameters, looking for DESCRIPTION */

         TokenizerHelper helper = new TokenizerHelper(false);

         // This helper starts at depth 0, so stepToken stops at the ")" matching the "(" just
         // before DESCRIPTION, which encloses the whole entry, and pushes it back for the
         // nextToken call below to consume.
         while (helper.stepToken())
          {
            if ((tokenizer.ttype == StreamTokenizer.TT_WORD) &&
                tokenizer.sval.equalsIgnoreCase("DESCRIPTION"))
             {
               getDescription();
               foundNetService = true;
             }
          }

         /* Skip the closing parenthesis of the entry */

         tokenizer.nextToken();
       }
      while (!foundNetService);

      boolean traceResult = true;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getNetServiceDef", traceResult);

      return traceResult;
    }

   /**
    * The local TnsDescription makes itself netServiceDef in its constructor, which is how
    * getConnectData and new TnsAddress nodes reach it; the local reference itself is only used to
    * store SOURCE_ROUTE.
    */
   private void getDescription() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getDescription", "");

      TnsDescription description = new TnsDescription();
      // Depth starts at 1 because the "(" consumed by the constructor opens the first nested
      // parameter, such as "(ADDRESS"; stepToken returns false at the first unmatched ")", the one
      // closing this DESCRIPTION group.
      TokenizerHelper helper = new TokenizerHelper();

      while (helper.stepToken())
       {
         if (tokenizer.ttype == StreamTokenizer.TT_WORD)
          {
            String token = tokenizer.sval;

            if (token.equalsIgnoreCase("ADDRESS"))
               getAddress();
            else if (token.equalsIgnoreCase("ADDRESS_LIST"))
               getAddressList();
            else if (token.equalsIgnoreCase("CONNECT_DATA"))
               getConnectData();
            else if (token.equalsIgnoreCase("SOURCE_ROUTE"))
               description.sourceRoute = getBooleanValue();
          }
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getDescription");
    }

   /**
    * Tracing "(ADDRESS = (PROTOCOL = TCP)(HOST = h)(PORT = p))": depth starts at 1 inside
    * "(PROTOCOL", each ")(" pair goes to 0 then back to 1, and the final "))" reaches -1, so the
    * ADDRESS group's own ")" is pushed back to the enclosing helper. Other keywords are stepped
    * over together with their values.
    */
   private void getAddress() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getAddress", "");

      // The constructor links this node under descAddressList while an ADDRESS_LIST is open,
      // otherwise under the description's addressList.
      TnsAddress address = new TnsAddress();
      TokenizerHelper helper = new TokenizerHelper();

      while (helper.stepToken())
       {
         if (tokenizer.ttype == StreamTokenizer.TT_WORD)
          {
            String token = tokenizer.sval;

            if (token.equalsIgnoreCase("PROTOCOL"))
               address.protocol = getSimpleValue();
            else if (token.equalsIgnoreCase("HOST"))
               address.host = getSimpleValue();
            else if (token.equalsIgnoreCase("PORT"))
               address.port = getSimpleValue();
          }
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getAddress");
    }

   private void getAddressList() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getAddressList", "");

      // The constructor runs before the assignment, so the new list node is linked using the
      // previous descAddressList value, which is null outside a list, placing it in the
      // description; only the ADDRESS nodes read below go under it.
      descAddressList = new TnsAddress();
      TokenizerHelper helper = new TokenizerHelper();

      while (helper.stepToken())
       {
         if (tokenizer.ttype == StreamTokenizer.TT_WORD)
          {
            String token = tokenizer.sval;

            if (token.equalsIgnoreCase("ADDRESS"))
               getAddress();
            else if (token.equalsIgnoreCase("SOURCE_ROUTE"))
               descAddressList.sourceRoute = getBooleanValue();
          }
       }

      // Cleared so addresses after this list in the same description attach to the description
      // again.
      descAddressList = null;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getAddressList");
    }

   /**
    * Writes straight into netServiceDef. HS and RDB_DATABASE only set flags that make parse skip
    * the entry, but their values are still read and discarded so the tokenizer stays in step.
    */
   private void getConnectData() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getConnectData", "");

      TokenizerHelper helper = new TokenizerHelper();

      while (helper.stepToken())
       {
         if (tokenizer.ttype == StreamTokenizer.TT_WORD)
          {
            String token = tokenizer.sval;

            if (token.equalsIgnoreCase("GLOBAL_NAME"))
               netServiceDef.globalName = getSimpleValue();
            else if (token.equalsIgnoreCase("INSTANCE_NAME"))
               netServiceDef.instanceName = getSimpleValue();
            else if (token.equalsIgnoreCase("SERVICE_NAME"))
               netServiceDef.serviceNames = getSimpleValue();
            else if (token.equalsIgnoreCase("SID"))
               netServiceDef.sid = getSimpleValue();
            else if (token.equalsIgnoreCase("HS"))
             {
               netServiceDef.nonOracleSystem = true;
               getSimpleValue();
             }
            else if (token.equalsIgnoreCase("RDB_DATABASE"))
             {
               netServiceDef.rdbDatabase = true;
               getSimpleValue();
             }
          }
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getConnectData");
    }

   /**
    * Reads one token. End of file is an error only when tokenRequired is set; any other token must
    * match expectedTokenType unless that is 0, which accepts anything. Both errors use message
    * DBA0019W with the tokenizer's toString, which reports the current token and line number.
    */
   private int nextToken(final boolean tokenRequired,
                         final int expectedTokenType)
                      throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "nextToken", "tokenRequired, expectedTokenType");

      tokenizer.nextToken();

      if (tokenizer.ttype == StreamTokenizer.TT_EOF)
       {
         if (tokenRequired)
          {
            Object[] args = new Object[] { tokenizer.toString() };
            String msg = MessageLog.getMessage("DBA0019W", args);

            if (TraceLogger.enableTrace)
               TraceLogger.exit(OracleTnsNames.class.getName(), "nextToken");

            throw new GeneralException(msg);
          }
       }
      else if ((expectedTokenType != 0) &&
               (expectedTokenType != tokenizer.ttype))
       {
         Object[] args = new Object[] { tokenizer.toString() };
         String msg = MessageLog.getMessage("DBA0019W", args);

         if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleTnsNames.class.getName(), "nextToken");

         throw new GeneralException(msg);
       }

      int traceResult = tokenizer.ttype;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "nextToken", traceResult);

      return traceResult;
    }

   private boolean getBooleanValue() throws IOException, GeneralException
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "getBooleanValue", "");

      boolean result = false;
      String value = getSimpleValue();

      // A first letter of T, t, Y or y gives true, so "TRUE", "yes" and "y" all count; otherwise
      // only "ON" in any case is true, so "off" or "no" give false.
      switch (value.charAt(0))
       {
         case 'T':
         case 't':
         case 'Y':
         case 'y':
            result = true;
            break;

         default:
            result = value.equalsIgnoreCase("ON");
            break;
       }

      boolean traceResult = result;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "getBooleanValue", traceResult);

      return traceResult;
    }

   /**
    * Consumes "=" and then requires a word token; a value the tokenizer returns as anything else,
    * such as a quoted string, raises a GeneralException.
    */
   private String getSimpleValue() throws IOException, GeneralException
    {
      nextToken(true,'=');
      nextToken(true,StreamTokenizer.TT_WORD);
      return tokenizer.sval;
    }

   /**
    * A plain address, with no addressList, yields one instance; a list yields only its
    * first-in-file address when its own SOURCE_ROUTE is on, or each of its addresses otherwise. A
    * list with no addresses reaches makeInstance itself and is dropped because its protocol is
    * null.
    */
   private void processAddress(final TnsAddress address)

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "processAddress", "address");

      if (address.addressList == null)
         makeInstance(address);
      else if (address.sourceRoute)
         makeInstance(firstInFile(address.addressList));
      else
       {
         for (TnsAddress innerAddress = address.addressList; innerAddress != null; innerAddress = innerAddress.next)
            makeInstance(innerAddress);
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "processAddress");
    }

   /**
    * Lists are built by prepending, so the address read first from the file is the last node.
    */
   private TnsAddress firstInFile(final TnsAddress list)
    {
      // Walks to the tail: for addresses A, B, C read in that order the list is C, B, A and A is
      // returned. The list must be non-null.
      TnsAddress address = list;

      while (address.next != null)
         address = address.next;

      return address;
    }

   private void makeInstance(final TnsAddress address)

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleTnsNames.class.getName(), "makeInstance", "address");

      // Only TCP addresses, in any case, produce instances; other protocols are ignored. Name and
      // CONNECT_DATA values come from netServiceName and netServiceDef, so this must run before
      // the next entry is parsed.
      if (address.protocol != null && address.protocol.equalsIgnoreCase("TCP"))
       {
         OracleInstance instance = new OracleInstance(netServiceName,
                                                      netServiceDef.globalName,
                                                      netServiceDef.serviceNames,
                                                      netServiceDef.instanceName,
                                                      address.host,
                                                      address.port,
                                                      netServiceDef.sid,
                                                      null);

         instance.oiNext = instanceList;
         instanceList = instance;
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleTnsNames.class.getName(), "makeInstance");
    }

   /**
    * Holds one DESCRIPTION's CONNECT_DATA values, address chain and flags; constructing it makes
    * it the current netServiceDef and chains the previous one through next.
    */
   private class TnsDescription

    {
      TnsDescription next;
      String globalName;
      String instanceName;
      String sid;
      String serviceNames;
      TnsAddress addressList;
      boolean sourceRoute;
      boolean rdbDatabase;
      boolean nonOracleSystem;

      TnsDescription()
       {
         next = netServiceDef;
         netServiceDef = this;
       }
    }

   /**
    * One node type serving two roles: a plain address with protocol, host and port, or an
    * ADDRESS_LIST whose members hang from addressList; next links siblings in reverse file order.
    */
   private class TnsAddress

    {
      TnsAddress next;
      TnsAddress addressList;
      String host;
      String port;
      String protocol;
      boolean sourceRoute;

      TnsAddress()
       {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(TnsAddress.class.getName(), "TnsAddress", "");

         if (descAddressList != null)
          {
            next = descAddressList.addressList;
            descAddressList.addressList = this;
          }
         else
          {
            next = netServiceDef.addressList;
            netServiceDef.addressList = this;
          }

         if (TraceLogger.enableTrace)
            TraceLogger.exit(TnsAddress.class.getName(), "TnsAddress");
       }
    }

   private class TokenizerHelper

    {
      int openParenCount;

      TokenizerHelper() throws IOException, GeneralException
       {
         this(true);
       }

      /**
       * Expects "=" then "("; with requireParen the depth starts at 1, treating that "(" as an
       * open nested parameter, otherwise at 0, treating it as the group's own opener.
       */
      TokenizerHelper(final boolean requireParen)
               throws IOException, GeneralException
       {
         nextToken(true,'=');
         nextToken(true,'(');

         if (requireParen)
            openParenCount = 1;
       }

      /**
       * Skips parentheses while tracking depth and returns true at the next other token (word, "="
       * or any other character) left in the tokenizer; returns false at end of file or at the ")"
       * that takes depth below zero.
       */
      boolean stepToken() throws IOException
       {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(TokenizerHelper.class.getName(), "stepToken", "");

         boolean status = false;

         while (tokenizer.nextToken() != StreamTokenizer.TT_EOF)
          {
            if (tokenizer.ttype == '(')
               openParenCount++;
            else if (tokenizer.ttype == ')')
             {
               openParenCount--;

               if (openParenCount < 0)
                {
                  // Pushing back lets the enclosing helper see this ")"; without it that helper's
                  // depth would be off by one and it would run into the next group.
                  tokenizer.pushBack();
                  break;
                }
             }
            else
             {
               status = true;
               break;
             }
          }

         boolean traceResult = status;

         if (TraceLogger.enableTrace)
            TraceLogger.exit(TokenizerHelper.class.getName(), "stepToken", traceResult);

         return traceResult;
       }
    }
 }
