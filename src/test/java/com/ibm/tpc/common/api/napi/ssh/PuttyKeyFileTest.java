package com.ibm.tpc.common.api.napi.ssh;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.Signature;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Key pairs read from key files that puttygen wrote (test keys, no passphrase). */
class PuttyKeyFileTest {

    private static String file(String name) throws Exception {
        return Paths.get(PuttyKeyFileTest.class.getResource(name).toURI()).toString();
    }

    /** rsa2.ppk with one character of its private exponent changed. */
    private static String altered(Path dir) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(file("rsa2.ppk")));
        int i = lines.indexOf("Private-Lines: 8") + 1;
        String line = lines.get(i);
        lines.set(i, line.substring(0, 10) + (line.charAt(10) == 'A' ? 'B' : 'A') + line.substring(11));
        Path altered = dir.resolve("altered.ppk");
        Files.write(altered, lines);
        return altered.toString();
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

    @Test
    void ppkWithAlteredPrivatePartIsRefused(@TempDir Path dir) throws Exception {
        assertTrue(signs(new Ssh2Ppk(file("rsa2.ppk"), null).getKeyPair()));
        assertThrows(IOException.class, () -> new Ssh2Ppk(altered(dir), null));
    }

    @Test
    void ppkWithAlteredPrivatePartIsRefusedByCollectorReader(@TempDir Path dir) throws Exception {
        assertTrue(signs(new com.ibm.srm.dc.common.connect.Ssh2Ppk(file("rsa2.ppk"), null).getKeyPair()));
        assertThrows(IOException.class, () -> new com.ibm.srm.dc.common.connect.Ssh2Ppk(altered(dir), null));
    }
}
