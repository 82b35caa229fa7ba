package com.ibm.tpc.gui.fabric.details;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * StringTokenizer that trims its tokens; the "Safe" variants return an
 * empty string instead of throwing when no token is left.
 */
class MyStringTokenizer extends StringTokenizer {
  public MyStringTokenizer(String s) {
    super(s);
  }

  public MyStringTokenizer(String s, String delim) {
    super(s, delim);
  }

  public String nextToken() {
    String s = super.nextToken();
    return s.trim();
  }


  public String nextToken(String delim) {
    String s = super.nextToken(delim);
    return s.trim();
  }

  /**
   * Returns "" instead of throwing when no token is left, so a caller can read past the end and
   * compare against "".
   */
  public String nextTokenSafe() {
    String s = "";
    try {
      s = super.nextToken();
    } catch (NoSuchElementException nsee) {}
    ;
    return s.trim();
  }

  /**
   * Same as nextTokenSafe() but switches delimiters first; the new delimiter set stays in effect
   * for later calls.
   */
  public String nextTokenSafe(String delim) {
    String s = "";
    try {
      s = super.nextToken(delim);
    } catch (NoSuchElementException nsee) {}
    ;
    return s.trim();
  }
}
