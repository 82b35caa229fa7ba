/*
 * Encrypts and decrypts strings with Triple DES, carrying keys and ciphertexts as hexadecimal text
 * built from signed BigInteger values. A caller gets a key from generate3DESKey and passes that
 * same hex string to encryptString and decryptString. Each call builds a fresh key object and
 * Cipher, so the class keeps no state between calls.
 */
package com.ibm.tpc.integration.itm.ua;

import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDESEncryptionTool {      
 
    public static String encryptString(String tripleDESKey, String plaintext)
        throws java.security.InvalidKeyException, java.security.spec.InvalidKeySpecException, java.security.NoSuchAlgorithmException,
            javax.crypto.NoSuchPaddingException, IllegalStateException,
            javax.crypto.IllegalBlockSizeException,
            javax.crypto.BadPaddingException
    {
        SecretKeyFactory desEdeFactory = SecretKeyFactory.getInstance("DESede");
          
        // the key is stored as a hex string
        DESedeKeySpec keyspec = new DESedeKeySpec(new BigInteger(tripleDESKey, 16).toByteArray());
        SecretKey k = desEdeFactory.generateSecret(keyspec);
        // Text is encoded with the platform default charset, and decryptString decodes with the
        // same default.
        byte[] plain=plaintext.getBytes();
         
        // No mode or padding is named, so the provider's defaults apply; decryptString must
        // request the same transformation.
        Cipher cipher=Cipher.getInstance("DESede");
         
        cipher.init(Cipher.ENCRYPT_MODE,k);
        byte[] ciphertext=cipher.doFinal(plain);
        // BigInteger reads the ciphertext as signed, so a first byte at or above 0x80 gives hex
        // with a leading minus sign, and redundant leading bytes are dropped from the text.
        return(new BigInteger(ciphertext).toString(16));
        
    }
 
    public static String decryptString(String tripleDESKey, String ciphertext)
        throws java.security.spec.InvalidKeySpecException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
            javax.crypto.NoSuchPaddingException, IllegalStateException,
            javax.crypto.IllegalBlockSizeException,
            javax.crypto.BadPaddingException            
    {
        SecretKeyFactory desEdeFactory = SecretKeyFactory.getInstance("DESede");
          
        DESedeKeySpec keyspec = new DESedeKeySpec(new BigInteger(tripleDESKey, 16).toByteArray());
        SecretKey k = desEdeFactory.generateSecret(keyspec);
        
        
        // toByteArray returns the fewest bytes that keep the sign, which can be shorter than the
        // encrypted length.
        byte ciphertxt[] = new BigInteger(ciphertext, 16).toByteArray(); 
        if (ciphertxt.length % 8 != 0) {
            // restore leading sign bytes lost in the hex form to a whole block length
            byte[] padded = new byte[ciphertxt.length + 8 - ciphertxt.length % 8];
            Arrays.fill(padded, 0, padded.length - ciphertxt.length, ciphertxt[0] < 0 ? (byte) -1 : (byte) 0);
            System.arraycopy(ciphertxt, 0, padded, padded.length - ciphertxt.length, ciphertxt.length);
            ciphertxt = padded;
        }
         
        Cipher cipher=Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE,k);
        byte[] decryptedMessage=cipher.doFinal(ciphertxt);
         
        return(new String(decryptedMessage));
    }    
     
    private static byte[] generateRaw3DESKey()
        throws java.security.spec.InvalidKeySpecException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
            javax.crypto.NoSuchPaddingException, IllegalStateException,
            javax.crypto.IllegalBlockSizeException,
            javax.crypto.BadPaddingException            
    {
        SecretKeyFactory desEdeFactory = SecretKeyFactory.getInstance("DESede");
         
        // KeyGenerator picks its default DESede key size and fills the parity bits; getKeySpec
        // then exposes the key's raw bytes.
        KeyGenerator desEdeGen = KeyGenerator.getInstance("DESede");
        SecretKey desEdeKey = desEdeGen.generateKey();
        DESedeKeySpec desEdeSpec = (DESedeKeySpec) desEdeFactory.getKeySpec(desEdeKey, DESedeKeySpec.class);
        byte[] rawDesEdeKey = desEdeSpec.getKey();
 
        return rawDesEdeKey;
    }
     
    public static String generate3DESKey()
        throws java.security.spec.InvalidKeySpecException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException,
            javax.crypto.NoSuchPaddingException, IllegalStateException,
            javax.crypto.IllegalBlockSizeException,
            javax.crypto.BadPaddingException            
    {
        byte [] rawKey = generateRaw3DESKey();
        // The raw key is read as signed, so the hex may begin with a minus sign; decoding it with
        // new BigInteger(hex, 16) recovers the same bytes.
        return(new BigInteger(rawKey).toString(16));
    }
    
}
