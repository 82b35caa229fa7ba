// Stand-in for the installer framework (plain stand-in).
package com.installshield.util;

public class LocalizedStringResolver {
}
