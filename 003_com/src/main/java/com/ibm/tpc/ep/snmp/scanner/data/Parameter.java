package com.ibm.tpc.ep.snmp.scanner.data;

/**
 * Name/value pair whose value can be read raw or with XML special characters escaped.
 */
public class Parameter
{
  private String Name = null;
  private String Value = null;

  public Parameter()
  {
  }
  public Parameter(String aName, String aValue)
  {
    Name  = aName;
    Value = aValue;
  }

  public String getName()
  {
    return Name;
  }
  public String getActualValue()
  {
    return Value;
  }

  /**
   * Returns the value with <, >, & and " written as XML entities; getActualValue gives the
   * unescaped text. A null value is treated as empty.
   */
  public String getValue()
  {
    String sourceResult = (Value == null) ? "" : Value;

    String lessThan = "&lt;";
    String greaterThan = "&gt;";
    String ampersand = "&amp;";
    String quot ="&quot;";

    String result = new String(); 

    // Builds a new string char by char, e.g. "a<b&amp;c" becomes "a&lt;b&amp;c".
    for (int arrayPointer = 0; arrayPointer < sourceResult.length(); arrayPointer++)
    {
      if (0x3C == sourceResult.charAt(arrayPointer))
      {
        // Only compares when at least 4 characters remain, so the substring below cannot run past
        // the end.
        if (sourceResult.substring(arrayPointer, sourceResult.length()).length() >= 4)
        {
           // Note: longest check is 4 characters.

          if(!sourceResult.substring(arrayPointer, arrayPointer + 4).equals(lessThan))
          {
            result = result.concat(lessThan);
          }
          else
          {
            result = result.concat(String.valueOf(sourceResult.charAt(arrayPointer)));
          }
        }
        else
        {
          // Substring is not long enough and the character is "<",
          // it can't be an escaped sequence.

          result = result.concat(lessThan);
        }
      }
      else if (0x3E == sourceResult.charAt(arrayPointer))
      {
        // Same 4-character bound as the '<' branch. A '>' never starts "&gt;", so it is always
        // escaped.
        if (sourceResult.substring(arrayPointer, sourceResult.length()).length() >= 4)
        {
           // Note: longest check is 4 characters.

          if(!sourceResult.substring(arrayPointer, arrayPointer + 4).equals(greaterThan))
          {
            result = result.concat(greaterThan);
          }
          else
          {
            result = result.concat(String.valueOf(sourceResult.charAt(arrayPointer)));
          }
        }
        else
        {
          // Substring is not long enough and the character is ">",
          // it can't be an escaped sequence.

          result = result.concat(greaterThan);
        }
      }
      else if (0x26 == sourceResult.charAt(arrayPointer))
      {
        // An '&' that already begins "&amp;" is copied as is, so a value that was escaped once is
        // not escaped again. Any other '&' becomes "&amp;".
        if (sourceResult.substring(arrayPointer, sourceResult.length()).length() >= "&amp;".length())
        {
           // Note: longest check is 5 characters.

          if(!sourceResult.substring(arrayPointer, arrayPointer + "&amp;".length()).equals(ampersand))
          {
            result = result.concat(ampersand);
          }
          else
          {
            result = result.concat(String.valueOf(sourceResult.charAt(arrayPointer)));
          }
        }
        else
        {
          // Substring is not long enough and the character is "&",
          // it can't be an escaped sequence.

          result = result.concat(ampersand);
        }
      }
      else if (0x22 == sourceResult.charAt(arrayPointer))
      {
        // Bound of 6 matches the length of "&quot;". A '"' never starts that entity, so it is
        // always escaped.
        if (sourceResult.substring(arrayPointer, sourceResult.length()).length() >= 6)
        {
           // Note: longest check is 6 characters.

          if(!sourceResult.substring(arrayPointer, arrayPointer + 6).equals(quot))
          {
            result = result.concat(quot);
          }
          else
          {
            result = result.concat(String.valueOf(sourceResult.charAt(arrayPointer)));
          }
        }
        else
        {
          // Substring is not long enough and the character is the double quote,
          // it can't be an escaped sequence.

          result = result.concat(quot);
        }
      }
      else
      {
        result = result.concat(String.valueOf(sourceResult.charAt(arrayPointer)));
      }
    }

    return result;
  }

  public void setValue(final String newV)
  {
    Value = newV;
  }
  public void setName(final String newN)
  {
    Name = newN;
  }

  /**
   * Returns an empty string when the escaped value is empty, so blank parameters add nothing to
   * the XML. The name is inserted without escaping.
   */
  public String toXML()
  {
    String result = "";
    if (getValue().length() != 0)
    {
      result = "    <ParameterXml>\n" + 
               "      <NameXml>" + getName() +"</NameXml>\n" +
               "      <ValueXml>" + getValue() + "</ValueXml>\n" +
               "    </ParameterXml>\n";
    }
    return result;
  }

  /**
   * Shows the escaped value; a null value prints as empty.
   */
  @Override
  public String toString()
  {
    String result = "Parameter: Name = " + getName() + "; Value = " + getValue();
    return result;

  }
}
