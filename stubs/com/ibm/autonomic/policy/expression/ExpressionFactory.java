// Stand-in for ExpressionFactory of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import org.w3c.dom.Element;

/** Makes the expressions of one XML namespace (registered in ConfigInfo's EXTENDED_EXPRESSIONS). */
public interface ExpressionFactory {

    Expression createExpression(Element element) throws ExpressionException;
}
