// Stand-in for CoreExpression of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression.acpl;

import java.util.Vector;

/** An expression of the expression tree, with its operands. */
public interface CoreExpression {

    Vector getSubexpressions();
}
