// Stand-in for the agent manager client: a product signature file, a properties file with the
// version, release, modification and fix pack numbers.
package com.syrerio.agentmgr.signature;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SigFile {

    private final Properties p = new Properties();

    public SigFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        }
    }

    private int number(String key) {
        return Integer.parseInt(p.getProperty(key, "0").trim());
    }

    public int getVersion() { return number("version"); }
    public int getRelease() { return number("release"); }
    public int getModification() { return number("modification"); }
    public int getFixPack() { return number("fixpack"); }
}
