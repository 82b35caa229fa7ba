// Stand-in for the installer framework: the property editor of a bean property whose values are
// listed in its "enumerationValues" (name, value, Java initializer triples).
package com.installshield.beans.editors;

import java.beans.PropertyEditorSupport;

public class EnumerationPropertyEditor extends PropertyEditorSupport {
}
