package com.syrerio.srm.guid;

import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Reads, makes and stores the GUID of this machine, kept in the file "guid" of the settings folder
 * (&lt;home&gt;/config). A machine that has none yet reads the unset GUID, all bytes 0xff, as a
 * fresh image does.
 */
public class GuidOFactory {

    /**
     * One generator shared by all instances; only generateGuid draws from it.
     */
    private static final SecureRandom random = new SecureRandom();

    private final File file;

    public GuidOFactory() throws GuidStatusException {
        file = new File(Environment.getNodeConfigurationDirectory(), "guid");
    }

    public GuidO readGuid() throws GuidStatusException {
        // No file yet: the unset GUID is returned and nothing is written, since making and storing
        // one are the separate steps generateGuid and writeGuid.
        if (!file.exists()) {
            byte[] unset = new byte[GuidO.LENGTH];
            Arrays.fill(unset, (byte) 0xff);
            return new GuidO(unset);
        }
        try {
            // Trim drops the newline that writeGuid appends after the text.
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim();
            return new GuidO(text, 0);
        } catch (IOException e) {
            throw new GuidStatusException(GuidStatusException.READ_FAILED, e.toString());
        }
    }

    public GuidO generateGuid() throws GuidStatusException {
        byte[] bytes = new byte[GuidO.LENGTH];
        random.nextBytes(bytes);
        return new GuidO(bytes);
    }

    public void writeGuid(GuidO guid) throws GuidStatusException {
        try {
            // The result of mkdirs is ignored; if the folder still cannot be made, Files.write
            // throws and that becomes WRITE_FAILED.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (guid.toNoDotString() + "\n").getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new GuidStatusException(GuidStatusException.WRITE_FAILED, e.toString());
        }
    }
}
