package com.syrerio.itsrm.install;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordUtil {

    /***************************************************************
     * The following code is used to generate random passwords.  The
     * password generator fills an 8 character array with characters consisting of
     * the symbols A-Z, a-z, 0-9 and _.  The first character will never
     * be 0-9 or _.
     */

    private static Random generator = new SecureRandom();
    /**
     * Table of 64 symbols indexed by 6 random bits: z and _, then the digits, then A to Z, then a
     * to z.
     */
    private static byte[] encoded = new byte[64];

    /**
     * Fill in the random number encoding table
     */

    static{
      encoded[0] = (byte) 'z';
      encoded[1] = (byte) '_';
      int i = 0;
      for(i=0;i<10;i++){
        encoded[2+i] = (byte) ('0'+i);
      }

      for(i=0;i<26;i++){
        encoded[12+i] = (byte) ('A'+i);
      }

      for(i=0;i<26;i++){
         encoded[38+i] = (byte) ('a'+i);
      }
    }

    /**
     * Generates a string of 8 characters from the set of characters A-Z,a-z,0-9,_
     * Each character is taken from 6 bits of a random long.
     */

    private static void makeAPassword(char[] array){

       // One 64-bit random value supplies 48 bits for 8 characters at 6 bits each; the arithmetic
       // shift brings the next 6 bits down each round.
       long key = generator.nextLong();

       for(int i=0;i<8;i++){
           array[i] = (char) (encoded[(int) (key & 0x3F)]);
           key = (key >> 6);
       }
    }

    /**
     * Generates a string of 8 characters from the set of characters A-Z,a-z,0-9,_
     *
     * @return a valid random password that does not start with _ or a number.
     */
    public static String makeRandomPassword(){

       char[] array = new char[8];

       do{
           makeAPassword(array);
       }
       while((array[0] == '_' || array[0] <= '9'));

       return new String(array);
    }
}
