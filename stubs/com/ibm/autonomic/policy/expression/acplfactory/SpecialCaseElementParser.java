// Stand-in for SpecialCaseElementParser of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression.acplfactory;

import com.ibm.autonomic.policy.expression.Expression;

import org.w3c.dom.Element;

/** Makes an expression from an element read in its own way, not from its child elements. */
public interface SpecialCaseElementParser {

    Expression getExpression(Element element);
}
