/*
 * Stores a string in a file as hex after XOR-ing each character with bytes from two fixed 64-bit
 * patterns, and reads it back by turning the hex into characters and running the same XOR again.
 * putTransformed and getTransformed form the pair, and main picks one by its first argument.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Transform {

    public static boolean putTransformed(String password, String filename)
    {
        BufferedWriter passwordBufferedWriter = null;
        boolean result = true;
        // The transform runs before the file is opened, so a null password throws here and no file
        // is created.
        String transformed = stringToHex(transformString(password));

        try {
            passwordBufferedWriter = new BufferedWriter(new FileWriter(filename));
            passwordBufferedWriter.write(transformed, 0, transformed.length());
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (passwordBufferedWriter != null) {
                try {
                    passwordBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getTransformed(String filename)
    {
        String transformed = null;
        String input = null;
        BufferedReader passwordBufferedReader = null;

        try {
            passwordBufferedReader = new BufferedReader(new FileReader(filename));
            // Only the first line is used, and an empty file leaves input null.
            input = passwordBufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (passwordBufferedReader != null) {
                try {
                    passwordBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if(input == null)
            return null;
        transformed = hexToString(input);
        // Running transformString again restores the text, because XOR-ing with the same two byte
        // sequences cancels out.
        return transformString(transformed);
    }

    public static String transformString(String original) {
        long pattern1 = 6856370433639992782L;
        long pattern2 = -2651082008957796671L;
        StringBuffer buffer = new StringBuffer(original);

        applyPattern(pattern1, buffer);
        applyPattern(pattern2, buffer);

        return buffer.toString();
    }

    private static void applyPattern(long inPattern, StringBuffer buffer) {
        long pattern = inPattern;
        int cursor;

        // The key byte for each character is the low byte of pattern, which shifts right 8 bits
        // per character and restarts from inPattern once it reaches zero.
        for (cursor = 0; cursor < buffer.length(); cursor++, pattern >>= 8) {
            if (pattern == 0x00L) {
                pattern = inPattern;
            }
            // & binds tighter than ^, so only the low 8 bits of each char change.
            buffer.setCharAt(cursor, (char) (buffer.charAt(cursor) ^ pattern & 0xffL));
        }
    }

    private static String stringToHex(String string) {
        StringBuffer strBuf = new StringBuffer(32);
        int j;

        for (j = 0; j < string.length(); j++) {
            // Pads to two digits; for example, char 0x0a becomes "0a", not "a".
            if ((int) string.charAt(j) < 0x10) {
                strBuf.append('0');
            }
            strBuf.append(Integer.toHexString((int) string.charAt(j)));
        }
        return strBuf.toString();
    }

    private static String hexToString(String string) {
        StringBuffer strBuf = new StringBuffer();
        String hex = null;
        int i;

        // Reads two hex digits per character; an odd-length string makes substring throw.
        for (i = 0; i < string.length(); i += 2) {
            hex = string.substring(i, i + 2);
            int j = Integer.parseInt(hex, 16);
            char c = (char) j;

            strBuf.append(c);
        }
        return strBuf.toString();
    }

   public static void main(String args[])
   {
       // "-p" writes args[1] into file args[2]; anything else reads file args[1] and discards the
       // result.
       if(args[0].equals("-p"))
           putTransformed(args[1], args[2]);
       else
           getTransformed(args[1]);
   }

}
