package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class is used to transform data that is written to a file, so that it is unreadable by simply opening
 * the file. This is a utility class that does not contain instance methods.<br>
 */
public class Transform
{
  /**
   * This method transforms a string and puts the result into a file, using the specified file name.
   *
   * @param input This is a plain text string.
   * @param fileName The name of the file where the transformed text is to be stored.
   * @return <code>true</code> if the transformed input was written, <code>false</code> otherwise.
   */
  public static boolean putTransformed(String input, String fileName)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "putTransformed", "input, fileName");
    }
    BufferedWriter writer= null;
    // transform the text to hex to avoid the possibility of special characters
    String output= stringToHex(transformString(input));
    // The file is overwritten and holds a single line with no line terminator.
    try
    {
      writer= new BufferedWriter(new FileWriter(fileName));
      writer.write(output, 0, output.length());
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Transform.class.getName(), "putTransformed", e);
      }
      MessageLog.logException("SRV0065E", e, fileName);
      boolean traceResult= false;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(Transform.class.getName(), "putTransformed", traceResult);
      }
      return traceResult;
    }
    finally
    {
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (IOException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(Transform.class.getName(), "putTransformed", e);
          }
        }
      }
    }
    // Reached only when the write did not throw.
    boolean traceResult= true;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "putTransformed", traceResult);
    }
    return traceResult;
  }

  /**
   * Transforms the transformed text contained in the file specified by <code>fileName</code> and returns the result.
   *
   * @param fileName
   * @return The transformed text or <code>null</code>.
   */
  public static String getTransformed(String fileName)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "getTransformed", "fileName");
    }
    BufferedReader reader= null;
    String input= null;
    try
    {
      reader= new BufferedReader(new FileReader(fileName));
      // Only the first line is read, matching the single line written by putTransformed.
      input= reader.readLine();
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Transform.class.getName(), "getTransformed", e);
      }
      MessageLog.logException("SRV0066E", e, fileName);
    }
    finally
    {
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (IOException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(Transform.class.getName(), "getTransformed", e);
          }
        }
      }
    }
    // Null means the file could not be read or was empty.
    if (input == null)
    {
      String traceResult= null;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(Transform.class.getName(), "getTransformed", traceResult);
      }
      return traceResult;
    }
    String traceResult= transformString(hexToString(input));
    if (TraceLogger.enableTrace)
    {
      // The plain text is masked in the trace.
      TraceLogger.exit(Transform.class.getName(), "getTransformed", "******");
    }
    return traceResult;
  }

  /**
   * Transforms the input string to make it unreadable. The transformation is symmetrical - if the output is fed back
   * into this method the transition is reversed.
   *
   * @param input
   * @return A transformed copy of the input string.
   */
  public static String transformString(String input)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "transformString", "input");
    }
    // fixed XOR patterns
    long pattern1= 6856370433639992782L;
    // XOR commutes, so the order of the two patterns does not matter, and applying both again
    // restores the input.
    long pattern2= -2651082008957796671L;
    StringBuffer output= new StringBuffer(input);
    applyPattern(pattern1, output);
    applyPattern(pattern2, output);
    String traceResult= output.toString();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "transformString", "******");
    }
    return traceResult;
  }

  /**
   * Applies the specified pattern to the string buffer. The pattern is an eight byte value that is XORed byte by
   * byte into the buffer, lowest byte first, and restarted once it has been shifted down to zero.
   *
   * @param patternIn - the pattern
   * @param buffer - string buffer to which the pattern is to be applied
   */
  private static void applyPattern(long patternIn, StringBuffer buffer)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "applyPattern", "patternIn, buffer");
    }
    long pattern= patternIn;
    for (int i= 0; i < buffer.length(); i++ )
    {
      // Restarts the pattern once no bits are left, so a pattern with zero high bytes repeats
      // after fewer than eight characters.
      if (pattern == 0)
      {
        pattern= patternIn;
      }
      // Only the low eight bits of each character change, so characters above 255 keep their high
      // bits.
      buffer.setCharAt(i, (char) (buffer.charAt(i) ^ (pattern & 0x000000FF)));
      pattern= pattern >> Byte.SIZE;
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "applyPattern");
    }
  }

  /**
   * Transforms CharString into a hex string. The hex representation takes double the number of characters.
   *
   * @param charString
   * @return The hex equivalent of CharString.
   */
  private static String stringToHex(String charString)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "stringToHex", "charString");
    }
    // the resulting string will be twice as long as the input
    StringBuffer output= new StringBuffer(32);

    int len= charString.length();
    for (int i= 0; i < len; i++ )
    {
      int c= charString.charAt(i);
      // Pads to two digits, e.g. 10 gives "0a" and 65 gives "41". Characters above 255 give more
      // than two digits and do not round-trip through hexToString.
      if (c < 16)
        output.append('0');
      output.append(Integer.toHexString(c));
    }
    String traceResult= output.toString();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "stringToHex", "******");
    }
    return traceResult;
  }

  /**
   * Transforms a string containing a hex representation of a string produce by <code>stringToHex</code>.
   *
   * @param hexString
   * @return The string represented by HexString.
   */
  private static String hexToString(String hexString)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "hexToString", "hexString");
    }
    // assume that the hex string is valid
    StringBuffer output= new StringBuffer();
    int len= hexString.length();
    // The input must have even length; each pair of digits yields one character.
    for (int i= 0; i < len; i+= 2)
    {
      char c= (char) Integer.parseInt(hexString.substring(i, i + 2), 16);
      output.append(c);
    }
    String traceResult= output.toString();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "hexToString", "******");
    }
    return traceResult;
  }

  /**
   * Command line entry point.
   *
   * @param args
   */
  public static void main(String[] args)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Transform.class.getName(), "main", "args");
    }
    // if the first arg is -p then put the transformed second
    // argument in the file specified by the third argument
    if (args[0].equals("-p"))
    {
      // Expects three arguments with -p; otherwise args[1] is read, and the result is not printed.
      putTransformed(args[1], args[2]);
    }
    else
    {
      getTransformed(args[1]);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Transform.class.getName(), "main");
    }
  }
}
