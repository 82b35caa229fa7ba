// Stand-in for the agent manager client: the file that keeps the key stores' password, sealed with
// DESEncrypter.
package com.syrerio.agentmgr.util.security;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

public class PasswordFile {

    public static void storePwd(String path, char[] password) throws IOException, GeneralSecurityException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), DESEncrypter.encrypt(password).getBytes(StandardCharsets.US_ASCII));
    }
}
