// Stand-in for the installer framework (plain stand-in).
package com.installshield.beans.editors;

public class EnumerationPropertyEditor {
}
