// Stand-in for the UI library's Swing beans (Swing components).
package com.ibm.ps.uil.util;

public class UilGIFEncoder {
}
