/*
 * Splits a command line into words using shell-like quoting, with a four-state machine that parse
 * drives one character at a time. Whitespace separates words. Single quotes keep everything
 * literally, double quotes keep whitespace and let a backslash escape only a few characters, and a
 * backslash elsewhere makes the next character literal. Quoted and unquoted pieces that touch join
 * into one word, so a"b c"d yields ab cd.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * A class which splits a command line into an array of strings.
 */

public class LineBreaker {

  // The four different states that the state machine can be in.

  private static final int WHITESPACE = 0;
  private static final int UNQUOTED_WORD = 1;
  private static final int DOUBLE_QUOTE = 2;
  private static final int SINGLE_QUOTE = 3;

  /**
   * Ends the current word: adds the buffer's text to the list and empties the buffer so the next
   * word can reuse it.
   */
  private static void finishOff (List list, StringBuffer buf) {
    list.add(buf.toString());
    buf.setLength(0);
  }

  /* This class's parse() method returns a String[] array object. */

  public static String[] template = new String[0];

  /**
   * Parse a command line.
   * @param cmdLine the command line to be parsed
   * @return the parsed command line
   */

  public static String[] parse (String cmdLine) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(LineBreaker.class.getName(), "parse", "cmdLine");
    List list = new LinkedList();
    // Set by a backslash outside single quotes; the next character is then taken as data and
    // causes no state change.
    boolean backslashed = false;
    int quoteState = WHITESPACE;
    StringBuffer buf = new StringBuffer();
    int length = cmdLine.length();
    for (int pos = 0; pos < length; pos++) {
      char c = cmdLine.charAt(pos);
      if (backslashed) {
        // Inside double quotes, a backslash only escapes " $ \ and `.
        if (quoteState == DOUBLE_QUOTE)
          switch (c) {
            case '"':
            case '$':
            case '\\':
            case '`': break;
            // Other characters keep the backslash, so \n inside double quotes gives the two
            // characters backslash and n.
            default : buf.append('\\');
          }
        buf.append(c);
        backslashed = false;
      } else {
        int ctype;
        // Every whitespace character, tabs and newlines included, maps to ' ', so each switch
        // needs only one case for it.
        if (Character.isWhitespace(c))
          ctype = ' ';
        else
          ctype = (int) c;
        switch (quoteState) {

          case WHITESPACE: {
            switch (ctype) {
              // Each continue here resumes the for loop, not the switch.
              case ' ': continue;
              case '"': quoteState = DOUBLE_QUOTE; continue;
              case '\'': quoteState = SINGLE_QUOTE; continue;
              case '\\':
                backslashed = true;
                // A leading backslash starts a word, so \" on its own gives the one-character word
                // ".
                quoteState = UNQUOTED_WORD;
                continue;
              default:
                quoteState = UNQUOTED_WORD;
                buf.append(c);
                continue;
            }
          }

          case UNQUOTED_WORD: {
            switch (ctype) {
              case ' ':
                finishOff(list, buf);
                quoteState = WHITESPACE;
                continue;
              case '"': quoteState = DOUBLE_QUOTE; continue;
              case '\'': quoteState = SINGLE_QUOTE; continue;
              case '\\': backslashed = true; continue;
              default: buf.append(c); continue;
            }
          }

          case DOUBLE_QUOTE: {
            switch (ctype) {
              // A closing quote returns to UNQUOTED_WORD rather than WHITESPACE, so "" yields an
              // empty word and any following letters join on.
              case '"': quoteState = UNQUOTED_WORD; continue;
              case '\\': backslashed = true; continue;
              default: buf.append(c); continue;
            }
          }

          case SINGLE_QUOTE: {
            if (ctype == '\'')
              quoteState = UNQUOTED_WORD;
            else
              buf.append(c);
            continue;
          }

        }
      }
    }
    // Any state but WHITESPACE means a word is in progress, even an unclosed quote. A trailing
    // lone backslash is dropped. For example, a "b c" 'd\e' gives a, b c and d\e.
    if (quoteState != WHITESPACE)
      finishOff(list, buf);
    // The empty template only fixes the array type; toArray allocates a new array of the list's
    // size.
    String[] traceResult = (String[]) list.toArray(template);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(LineBreaker.class.getName(), "parse", traceResult);
    return traceResult;
  }

}
