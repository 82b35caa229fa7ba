// Stand-in for the installer framework: what a bean puts into the installer it is built into. This
// stand-in lists the entries (class names, bundles, archives, resource files) for the builder.
package com.installshield.wizard;

import com.installshield.archive.ArchiveFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WizardBuilderSupport {

    private final List<String> entries = new ArrayList<>();

    public void putClass(String className) throws IOException {
        entries.add("class " + className);
    }

    public void putResourceBundles(String bundleName) throws IOException {
        entries.add("bundle " + bundleName);
    }

    public void putArchive(String path, ArchiveFilter filter) throws IOException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        entries.add("archive " + path);
    }

    public void putResource(String path, String name) throws IOException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        entries.add("resource " + name + " " + path);
    }

    public List<String> getEntries() {
        return entries;
    }
}
