// Stand-in for the installer framework: loads a native library that the installer carries, given the
// URL of the library (or of its folder) and its file name; a library inside an archive is first
// copied to a temporary folder under that name.
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LibraryLoader {

    public static void loadLibrary(URL url, String name) throws IOException {
        File lib;
        if ("file".equals(url.getProtocol())) {
            try {
                lib = new File(url.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e.getMessage(), e);
            }
            if (lib.isDirectory()) {
                lib = new File(lib, name);
            }
        } else {
            lib = new File(Files.createTempDirectory("ismplib").toFile(), name);
            try (InputStream in = url.openStream()) {
                Files.copy(in, lib.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            lib.deleteOnExit();
        }
        if (!lib.exists()) {
            throw new IOException("no library " + lib);
        }
        System.load(lib.getAbsolutePath());
    }
}
