// Stand-in for the installer framework: loads a native library that the installer carries, from the
// URL of its folder.
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

public class LibraryLoader {

    public static void loadLibrary(URL folder, String name) throws IOException {
        try {
            File lib = new File(new File(folder.toURI()), System.mapLibraryName(name));
            if (!lib.exists()) {
                throw new IOException("no library " + lib);
            }
            System.load(lib.getAbsolutePath());
        } catch (URISyntaxException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
