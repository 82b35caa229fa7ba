// Stand-in for the installer framework: selects the entries of an archive.
package com.installshield.archive;

public interface ArchiveFilter {

    boolean accept(String entryName);
}
