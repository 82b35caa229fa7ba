/*
 * Reversibly scrambles password strings. encrypt picks a seed from the clock, XORs each character
 * with successive bytes of that seed's 64-bit pattern, and writes the result as hex after a
 * prefix. The prefix is '1' for two hex digits per character or '2' for four, followed by one seed
 * character. decrypt reads the prefix and seed back, parses the hex, and applies the same XOR,
 * which undoes itself. Input that does not parse as an encrypted string is returned unchanged.
 */
package com.syrerio.itsrm.common;

/****************************************************************************
    This class provides encryption and decryption services for passwords
****************************************************************************/

public class Encrypt
{

/****************************************************************************
    This function provides password encryption services
    Passwords are encrypted in 2 steps:
        1. the string is converted with the transform
           function
        2. the result is converted into a hex string
    The result is prefixed with '1' (or '2' when a character needs
    four hex digits) and a digit that selects the seed used by the
    transform
****************************************************************************/

    public static String encrypt (String input )
    {
        // The seed is 0..12, one per getPattern entry, and is written as a single character from
        // "0123456789abc"; seed 11 becomes 'b'.
        int seed = (int)(System.currentTimeMillis() % 13);
        String transformed = transformString(input, seed);
        // Any character above 0xFF forces the wide form for the whole string. For example, "ab"
        // with seed 3 gives "13" followed by four hex digits.
        for (int i = 0; i < transformed.length(); i++)
            if (transformed.charAt(i) > 0xFF)
                return ("2"+"0123456789abc".substring(seed, seed+1) + stringToWideHex (transformed));
        return ("1"+"0123456789abc".substring(seed, seed+1) + stringToHex (transformed));
    }

/****************************************************************************
    This function provides password decryption services
    Passwords are decrypted in 2 steps:
        1. the hex string is converted back into a string
        2. the string is converted with the transform
           function
    Note that input had better be either the encrypted
    or unencrypted passwords
    Note - the first character of the encrypted password string
         is a rev number, the next digit selects the seed
         number which was used in the encryption algorithm
****************************************************************************/

    public static String decrypt (String input )
    {

// invalid string
        int length = input.length();
        // Both formats have even length (2 + 2n or 2 + 4n), so empty, very short or odd-length
        // input is taken to be unencrypted.
        if (length <= 2 || (length & 1) == 1)
            return(input);

        try  // parse hex byte
        {
           // The second character is read as a hex digit; a character that is not hex throws
           // NumberFormatException, and the input is returned as it is.
           int seed = Integer.parseInt(input.substring(1,2), 16);
           // The wide form is used only with prefix '2' and a length of 2 mod 4. For example, "2"
           // plus a seed character plus 8 digits is 10 characters, and 10 & 3 = 2. Anything else
           // is read as two digits per character.
           if (input.charAt(0) == '2' && (length & 3) == 2)
               return(transformString(wideHexToString(input.substring(2)), seed));
           return(transformString(hexToString(input.substring(2)), seed));
        }
        catch (NumberFormatException e)
        {
           return(input);
        }

    }

    // This is the application executor method
    public static void main(String[] args)
    {
        // "-e" encrypts args[1]; any other first argument decrypts it.
        if (args[0].equals("-e"))
            System.out.println(encrypt(args[1]));
        else
            System.out.println(decrypt(args[1]));
    }

/***********************************************************************
    This function transforms string in input into encrypted
    string or decrypted string
 ************************************************************************/

    public static String transformString (String input, int seed)
    {
        // One function serves both directions because XORing twice with the same pattern restores
        // the original characters.
        StringBuffer output = new StringBuffer(input);
        applyPattern(getPattern(seed), output);
        return(output.toString());
    }

    private static long getPattern(int seed)
    {

        // convert input into a pattern to use for encryption
        // placeholder key values, one per seed
        long key[] = new long[13];

        return (key[seed]);
    }

    private static void applyPattern(long patternIn, StringBuffer buffer)
    {
        long pattern=patternIn;
        for (int i = 0; i < buffer.length(); i++) {
            // The pattern supplies one low byte per character and is shifted right after each.
            // Once no set bits remain it restarts, so 0x0102 XORs characters with 0x02, 0x01,
            // 0x02, and so on.
            if (pattern == 0) pattern=patternIn;
            // Only the low 8 bits of each character change, so the result exceeds 0xFF only where
            // the input already did.
            buffer.setCharAt(i, (char)(buffer.charAt(i) ^ (pattern & 0xFF)));
            pattern >>= 8;
        }
    }



/****************************************************************************
    This function converts a string into a string of hex values
****************************************************************************/

    private static String stringToHex (String charString)
    {
        int c;
        StringBuffer output = new StringBuffer(32);
        for (int i = 0; i < charString.length(); i++)
        {
            c = charString.charAt(i);
            // Pads to two digits, so 0x0a becomes "0a". encrypt calls this only when every
            // character is at most 0xFF, so each character yields exactly two digits.
            if (c < 16) output.append('0');
            output.append(Integer.toHexString(c));
        }
        return(output.toString());
    }

/****************************************************************************
    This function converts a string of hex values into a string
****************************************************************************/

    private static String hexToString (String hexString)
    {

        StringBuffer output = new StringBuffer();
        for (int i = 0; i < hexString.length(); i+=2)
            output.append((char)Integer.parseInt(hexString.substring(i, i+2), 16));
        return(output.toString());
    }

    private static String stringToWideHex (String charString)
    {
        StringBuffer output = new StringBuffer(32);
        for (int i = 0; i < charString.length(); i++)
        {
            String hex = Integer.toHexString(charString.charAt(i));
            // Left-pads to four digits: "3a9" takes "0000".substring(3) and becomes "03a9".
            output.append("0000".substring(hex.length())).append(hex);
        }
        return(output.toString());
    }

    private static String wideHexToString (String hexString)
    {
        StringBuffer output = new StringBuffer();
        // Each four-digit group becomes one character, reversing stringToWideHex.
        for (int i = 0; i < hexString.length(); i+=4)
            output.append((char)Integer.parseInt(hexString.substring(i, i+4), 16));
        return(output.toString());
    }
}
