// Stand-in for the installer framework (plain stand-in).
package com.installshield.archive;

public class AllArchiveFilter {
}
