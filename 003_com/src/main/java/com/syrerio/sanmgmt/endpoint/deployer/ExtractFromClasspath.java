package com.syrerio.sanmgmt.endpoint.deployer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies files that a bundle carries on its class path into a folder.
 */
class ExtractFromClasspath {

    /**
     * Writes each named resource of the class loader to a file of the same name in the folder,
     * replacing an older one.
     *
     * @throws IOException when a resource is missing or can't be written
     */
    static void extract(ClassLoader classLoader, String[] names, File dir) throws IOException {
        // The result of mkdirs is not checked. A folder that can't be made surfaces as an
        // IOException from the copy.
        dir.mkdirs();
        for (String name : names) {
            try (InputStream in = classLoader.getResourceAsStream(name)) {
                if (in == null) {
                    // This stops the loop. Files already copied stay in the folder.
                    throw new FileNotFoundException(name);
                }
                // The name is resolved against the folder as given. A name with a path part needs
                // its subfolder to exist already.
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
