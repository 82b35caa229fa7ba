package com.ibm.tpc.common.api.napi.ssh;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.Signature;

import org.junit.jupiter.api.Test;

/** Key pairs read from key files that puttygen wrote (test keys, no passphrase). */
class PuttyKeyFileTest {

    private static String file(String name) throws Exception {
        return Paths.get(PuttyKeyFileTest.class.getResource(name).toURI()).toString();
    }

    /** True when a signature made with the private key verifies with the public key. */
    private static boolean signs(KeyPair kp) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(kp.getPrivate());
        s.update("data".getBytes());
        Signature v = Signature.getInstance("SHA256withRSA");
        v.initVerify(kp.getPublic());
        v.update("data".getBytes());
        return v.verify(s.sign());
    }

    @Test
    void ssh1KeySigns() throws Exception {
        assertTrue(signs(new Ssh1Ppk(file("rsa1.key"), null).getKeyPair()));
    }

    @Test
    void ssh1KeySignsInCollectorReader() throws Exception {
        assertTrue(signs(new com.ibm.srm.dc.common.connect.Ssh1Ppk(file("rsa1.key"), null).getKeyPair()));
    }
}
