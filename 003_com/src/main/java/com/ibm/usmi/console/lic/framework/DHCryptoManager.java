/*
 * Sets up a Diffie-Hellman key exchange and then encrypts and decrypts strings with the agreed
 * key, all through one shared static instance. A caller first runs init() to create fresh DH
 * parameters and a key pair, or runs init(String) to build a key pair on the other party's
 * parameters. getPublicKeyString then gives the hex text to send across. When the peer's public
 * key arrives, generateSecretKey derives a DES key from the agreement and builds the two ciphers
 * that encrypt and decrypt use. All state lives in the four instance fields, so each step depends
 * on the ones before it, and a second init replaces the key pair for every user of the instance.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * This class acts as the central crypto manager in the framework by doing all
 * crypto related activities including DH private/public key establishment.
 * <p>
 * A singleton because only one instance is needed in the framework.
 */
class DHCryptoManager {
    /**
     * Own DH key pair, set by either init method; getPublicKeyString dereferences it, so calling
     * it before an init throws NullPointerException.
     */
    private KeyPair m_keyPair;
    /**
     * DES key derived by generateDHSecretKey; it is used only to initialise the two ciphers.
     */
    private SecretKey m_secretKey;
    /**
     * Set only by generateCiphers; encrypt dereferences it, so encrypt before generateSecretKey
     * throws NullPointerException.
     */
    private Cipher m_encipher;
    /**
     * Set only by generateCiphers; decrypt dereferences it, so decrypt before generateSecretKey
     * throws NullPointerException.
     */
    private Cipher m_decipher;
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance,
     * so all callers share one key pair and one cipher pair.
     */
    private static final DHCryptoManager INSTANCE =
            new DHCryptoManager();
    /**
     * ECB mode takes no IV, which is why both ciphers can be initialised from the key alone; PKCS5
     * padding pads every plaintext to a multiple of 8 bytes.
     */
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding"; //$NON-NLS-1$
    private static final String LOG_CLS = DHCryptoManager.class.getName();

    /**
     * Do not allow another instance to be created.
     */
    private DHCryptoManager() { }

    /**
     * This gets a public instance of the DHCryptoManager.
     *
     * @return DHCryptoManager the public instance
     */
    protected static DHCryptoManager getInstance() {
        return INSTANCE;
    }

    /**
     * This is the initialization method to get the DH public key established.
     *
     * @throws GeneralSecurityException if a general exception is obtained when
     *         trying to initialize the DHCryptoManager
     */
    protected void init() throws GeneralSecurityException {
        LicLogger.licLogger.entering(LOG_CLS, "init"); //$NON-NLS-1$

        DHParameterSpec keySpec;
        try {
            // Generating new parameters makes this side the one that chooses p and g; the peer has
            // to work in the same group for the agreement to succeed.
            keySpec = generateRandomKeySpec();
            m_keyPair = getDHKeyPair(keySpec);
        } catch (NoSuchAlgorithmException nsae) {
            // Only the message is kept, so the original exception type and its cause are lost;
            // InvalidParameterSpecException from generateRandomKeySpec is not caught and
            // propagates unchanged, since it is already a GeneralSecurityException.
            throw new GeneralSecurityException(nsae.getMessage());
        } catch (InvalidAlgorithmParameterException iape) {
            throw new GeneralSecurityException(iape.getMessage());
        }

        LicLogger.licLogger.exiting(LOG_CLS, "init"); //$NON-NLS-1$
    }

    /**
     * This is the DH key agreement initialization method that takes the
     * other party's DH public key as a parameter and generates a key pair
     * with the same DH parameters.
     *
     * @param publicKeyString the hex encoded public key of the other party.
     * @throws GeneralSecurityException if a security exception is found
     */
    protected void init(String publicKeyString)
            throws GeneralSecurityException {
        LicLogger.licLogger.entering(LOG_CLS, "init"); //$NON-NLS-1$

        DHParameterSpec keySpec = null;
        byte[] clientPublicKeyBytes = null;
        try {
            // Expects hex text in the form getPublicKeyString produces, i.e. the signed-number hex
            // of an X.509-encoded DH public key.
            clientPublicKeyBytes = getBytesFromHexString(publicKeyString);

            KeyFactory keyFactory = KeyFactory.getInstance("DH"); //$NON-NLS-1$

            X509EncodedKeySpec x509KeySpec =
                    new X509EncodedKeySpec(clientPublicKeyBytes);

            // Malformed key bytes throw InvalidKeySpecException, which is not caught here and
            // reaches the caller as a GeneralSecurityException.
            DHPublicKey dhPublicKey = (DHPublicKey) keyFactory.generatePublic(
                    x509KeySpec);

            // Reusing the peer's p and g, rather than generating new ones, is what lets both key
            // pairs agree on one secret.
            keySpec = dhPublicKey.getParams();

            // Only the parameters are kept from the peer's key and the key itself is discarded, so
            // the agreement needs it again through generateSecretKey.
            m_keyPair = getDHKeyPair(keySpec);
        } catch (NoSuchAlgorithmException nsae) {
            throw new GeneralSecurityException(nsae.getMessage());
        } catch (InvalidAlgorithmParameterException iape) {
            throw new GeneralSecurityException(iape.getMessage());
        }

        LicLogger.licLogger.exiting(LOG_CLS, "init"); //$NON-NLS-1$
    }

    /**
     * This generates the DH secret key used to encrypt/decrypt messages between
     * the client/server for added security.
     *
     * @param publicKeyString the public key via the DH algorithm
     * @throws GeneralSecurityException if a security exception is found
     */
    protected void generateSecretKey(String publicKeyString)
            throws GeneralSecurityException {
        LicLogger.licLogger.entering(LOG_CLS, "generateSecretKey"); //$NON-NLS-1$

        byte[] publicKeyBytes = getBytesFromHexString(publicKeyString);

        // Order matters: generateCiphers reads m_secretKey, which this call has just set.
        generateDHSecretKey(publicKeyBytes);
        generateCiphers();

        LicLogger.licLogger.exiting(LOG_CLS, "generateSecretKey"); //$NON-NLS-1$
    }

    /**
     * This gets the string value of the public key.
     *
     * @return String the hex encoded public key
     */
    protected String getPublicKeyString() {
        // The X.509 encoding carries p and g along with the public value, which is what lets
        // init(String) on the receiving side recover the parameters.
        return getHexString(m_keyPair.getPublic().getEncoded());
    }

    /**
     * This gets the Hex String from the given byte array.
     *
     * @param bytes the bytes to be converted
     * @return String the Hex String from the given byte array
     */
    private String getHexString(byte[] bytes) {
        // The bytes are read as a signed big-endian number, so the result is that number in hex,
        // not a byte-by-byte dump: {0x01, 0xFF} gives 511 and so "1ff", while {0xFF} gives -1 and
        // so "-1"; leading zero bytes produce no digits.
        return new BigInteger(bytes).toString(16);
    }

    /**
     * Converts the hex String value into a byte array.
     *
     * @param hexString the hex String value
     * @return byte[] the byte array
     */
    private byte[] getBytesFromHexString(String hexString) {
        // Reverses getHexString through BigInteger.toByteArray, which returns the shortest
        // two's-complement form: "1ff" gives {0x01, 0xFF} and "-1" gives {0xFF}. Text that isn't
        // valid hex throws NumberFormatException.
        return (new BigInteger(hexString, 16)).toByteArray();
    }

    /**
     * Generates the key pair from the given DHParameterSpec object.
     *
     * @param keyParams the DHParameterSpec
     * @return KeyPair the DH key pair
     * @throws NoSuchAlgorithmException if no such algorithm exists
     * @throws InvalidAlgorithmParameterException if the algorithm parameters are
     *         invalid
     */
    private KeyPair getDHKeyPair(DHParameterSpec keyParams)
                 throws NoSuchAlgorithmException,
                        InvalidAlgorithmParameterException {
        LicLogger.licLogger.entering(LOG_CLS, "getDHKeyPair"); //$NON-NLS-1$

        KeyPairGenerator keyGen =
                KeyPairGenerator.getInstance("DH"); //$NON-NLS-1$
        // Initialising from a full spec instead of a key size ties the new pair to exactly these p
        // and g.
        keyGen.initialize(keyParams);

        LicLogger.licLogger.exiting(LOG_CLS, "getDHKeyPair"); //$NON-NLS-1$

        // The exit is logged before the pair is actually generated.
        return keyGen.generateKeyPair();
    }

    /**
     * This generates random keys into a DHParameterSpec object.
     *
     * @return DHParameterSpec the random keys
     * @throws NoSuchAlgorithmException if no such algorithm exists
     * @throws InvalidParameterSpecException if parameters are invalid
     */
    private DHParameterSpec generateRandomKeySpec()
                 throws NoSuchAlgorithmException,
                        InvalidParameterSpecException {
        LicLogger.licLogger.entering(LOG_CLS, "generateRandomKeySpec"); //$NON-NLS-1$

        AlgorithmParameterGenerator paramGen =
                AlgorithmParameterGenerator.getInstance("DH"); //$NON-NLS-1$
        // Requests a 512-bit prime, with SHA1PRNG as the source of randomness.
        paramGen.init(512, SecureRandom.getInstance("SHA1PRNG")); //$NON-NLS-1$

        AlgorithmParameters params = paramGen.generateParameters();

        // Extracts p, g and the private value length as a DHParameterSpec so they can feed
        // KeyPairGenerator.initialize.
        DHParameterSpec dhSpec = params.getParameterSpec(
                    DHParameterSpec.class);

        LicLogger.licLogger.exiting(LOG_CLS, "generateRandomKeySpec"); //$NON-NLS-1$

        return dhSpec;
    }

    /**
     * Generates the encryption and decryption ciphers. One is for encryption
     * and the other is used for decrypting the encrypted message.
     *
     * @throws NoSuchAlgorithmException if no such algorithm exists
     * @throws NoSuchPaddingException if no such padding exists
     * @throws InvalidKeyException if the key is invalid
     */
    private void generateCiphers() throws NoSuchAlgorithmException,
                                          NoSuchPaddingException,
                                          InvalidKeyException {
        LicLogger.licLogger.entering(LOG_CLS, "generateCiphers"); //$NON-NLS-1$

        // Create the encryption cipher
        m_encipher = Cipher.getInstance(TRANSFORMATION);
        // Both ciphers use the same key; doFinal returns a Cipher to this initialised state, so
        // the pair is reused for every message and calls on one cipher must not overlap.
        m_encipher.init(Cipher.ENCRYPT_MODE, m_secretKey);

        // Create the decryption cipher
        m_decipher = Cipher.getInstance(TRANSFORMATION);
        m_decipher.init(Cipher.DECRYPT_MODE, m_secretKey);

        LicLogger.licLogger.exiting(LOG_CLS, "generateCiphers"); //$NON-NLS-1$
    }

    /**
     * This generates the DH secret key used to encrypt/decrypt messages between
     * the client/server for added security.
     *
     * @param publicKeyBytes the public key via the DH algorithm
     * @throws NoSuchAlgorithmException if no such algorithm exists
     * @throws InvalidKeySpecException if the key is invalid
     * @throws InvalidKeyException if the public key is invalid
     */
    private void generateDHSecretKey(byte[] publicKeyBytes)
                    throws NoSuchAlgorithmException,
                           InvalidKeySpecException,
                           InvalidKeyException {
        LicLogger.licLogger.entering(LOG_CLS, "generateDHSecretKey"); //$NON-NLS-1$

        // Create the public key from the encoded bytes
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFact = KeyFactory.getInstance("DH"); //$NON-NLS-1$
        // Throws InvalidKeySpecException for bytes that aren't an X.509 DH public key.
        PublicKey publicKey = keyFact.generatePublic(x509KeySpec);

        // Use the public key to establish secret key to the algorithm DES
        KeyAgreement ka = KeyAgreement.getInstance("DH"); //$NON-NLS-1$
        // Combines this side's private key, from an earlier init, with the peer's public key.
        ka.init(m_keyPair.getPrivate());
        // true marks this as the last phase; a two-party exchange has only one.
        ka.doPhase(publicKey, true);

        // Both sides end up with the same DES key only when they share p and g and each used the
        // other's public key.
        m_secretKey = ka.generateSecret("DES"); //$NON-NLS-1$

        LicLogger.licLogger.exiting(LOG_CLS, "generateDHSecretKey"); //$NON-NLS-1$
    }

    /**
     * Encrypts the given String into a hex encoded String.
     *
     * @param str the str to be encoded of type String
     * @return String the encoded String
     * @throws GeneralSecurityException if the encryption fails
     * @throws UnsupportedEncodingException unsupported encoding is received
     */
    protected String encrypt(String str) throws GeneralSecurityException,
                                                UnsupportedEncodingException {
        LicLogger.licLogger.entering(LOG_CLS, "encrypt"); //$NON-NLS-1$

        // Encode the string into bytes using UTF8
        byte[] utf8 = str.getBytes("UTF8"); //$NON-NLS-1$

        // Encrypt
        byte[] enc = m_encipher.doFinal(utf8);

        LicLogger.licLogger.exiting(LOG_CLS, "encrypt"); //$NON-NLS-1$

        // Return hex encoded string
        return getHexString(enc);
    }

    /**
     * Decrypts the hex encoded String to the original String value.
     *
     * @param encodedString the hex encoded String value
     * @return String the decoded String value
     * @throws GeneralSecurityException if the decryption fails
     * @throws UnsupportedEncodingException unsupported encoding is received
     */
    protected String decrypt(String encodedString)
                   throws GeneralSecurityException,
                          UnsupportedEncodingException {
        LicLogger.licLogger.entering(LOG_CLS, "decrypt"); //$NON-NLS-1$

        // Convert the hex String into a byte array
        byte[] dec = getBytesFromHexString(encodedString);

        // Decrypt
        byte[] utf8 = m_decipher.doFinal(dec);

        LicLogger.licLogger.exiting(LOG_CLS, "decrypt"); //$NON-NLS-1$

        // Return decrypted String
        return new String(utf8, "UTF8"); //$NON-NLS-1$
    }
}
