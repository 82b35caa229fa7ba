/*
 * Builds an Expression from a DOM element. An element whose namespace is non-null and is not the
 * extension namespace is rejected. Otherwise the element's local name is mapped to a handler
 * class, and one of two paths follows. A handler that implements SpecialCaseElementParser is
 * fetched through its static getInstance and parses the element itself. Any other handler is built
 * reflectively from a Vector of expressions made from the element's child elements. Failures in
 * the namespace check, handler lookup and reflection are logged, traced and rethrown as
 * ShirazExtensionException; errors from building child expressions are not caught here.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.Severity;
import com.ibm.autonomic.policy.common.logging.Situation;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.ExpressionCreator;
import com.ibm.autonomic.policy.expression.ExpressionException;
import com.ibm.autonomic.policy.expression.ExpressionFactory;
import com.ibm.autonomic.policy.expression.ExpressionLogger;
import com.ibm.autonomic.policy.expression.acplfactory.SpecialCaseElementParser;
import com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.ShirazExtensionException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shiraz extensions factory which can create expressions from the shiraz
 * extensions to the CPL language.
 * 
 * In the event of a problem the factory will log the exception and throw a
 * ShirazExtensionException
 * 
 * The Shiraz extensions are intended to be defined in a separate namespace.
 * This factory will fail (throw an exception) if it is called to create an
 * expression with any namespace which is not the shiraz namespace. The shiraz
 * namespace is located in the SHIRAZ_EXTENSION_NAMESPACE static variable
 * 
 */
public class ShirazExpressionFactory implements ExpressionFactory {

	/**
	 * The namespace defined for shiraz extensions
	 */
	private static final String SHIRAZ_EXTENSION_NAMESPACE = "http://www.ibm.com/namespaces/shiraz/policy";
	
	
	/**
	 * One logger is shared by all calls and is the target of every entry, exit, error and trace
	 * record below.
	 */
	private static final IPolicyLogger logger = com.ibm.autonomic.policy.expression.ExpressionLogger
			.getLogger();

	/**
	 * The fully qualified name of this class, loaded by name and cached in
	 * shirazExpressionFactoryClass; every log and trace call uses it as the source name.
	 */
	private static final String className = ((ShirazExpressionFactory.shirazExpressionFactoryClass == null) ? (ShirazExpressionFactory.shirazExpressionFactoryClass = loadClass("com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory.ShirazExpressionFactory"))
			: ShirazExpressionFactory.shirazExpressionFactoryClass).getName();

	/**
	 * This field has no initializer, so the value stored by the className initializer above is
	 * kept. An explicit null initializer would run later in textual order and clear it.
	 */
	static Class shirazExpressionFactoryClass;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.autonomic.policy.expression.ExpressionFactory#createExpression(org.w3c.dom.Element)
	 */
	public Expression createExpression(final Element element)
			throws ExpressionException {
		// Passed with className to each log call, so all records from this method carry the same
		// source label.
		final String methodName = "createExpression(Element element)";
		logger.entry(className, methodName, new Object[] { element });

		// This implementation throws an error if the namespace of the element
		// isn't what we expect it to be i.e. it isn't the Shiraz extension
		// namespace
		final String namespaceURI = element.getNamespaceURI();

		/*
		 * Find the element's type
		 */
		final String elementName = element.getLocalName();

		// A null namespace passes this check, so only a non-null namespace that differs from the
		// constant is rejected. An element with no namespace therefore goes on to handler lookup.
		if (namespaceURI != null
				&& !namespaceURI.equals(SHIRAZ_EXTENSION_NAMESPACE)) {

			// Holds the element name, the actual namespace and the expected namespace. The same
			// array supplies the error log's substitution values and the exception's, so the two
			// messages match.
			final Object[] args = new Object[] { elementName, namespaceURI,
					SHIRAZ_EXTENSION_NAMESPACE };
			logger
					.error(className, methodName,
							"ERROR_FACTORY_WRONG_NAMESPACE",
							Situation.CREATE, args);

			logger
					.trace(
							Severity.TRACE_LEVEL1,
							className,
							methodName,
							new StringBuffer()
									.append(
											"Could not create an expression for ")
									.append(" the element ").append(elementName)
									.append(
											" as it contains the namespace '")
									.append(namespaceURI)
									.append(
											"' which is not supported by the ShirazExpressionFactory.  ")
									.append(
											" The namespace '")
									.append(
											ShirazExpressionFactory.SHIRAZ_EXTENSION_NAMESPACE)
									.append(
											"' is the only namepace supported by the ShirazExpression factory.  ")
									.append(
											" The code execution may have wrongly entered this factory.")
									.toString());

			/*
			 * Now we have done both logging the error and tracing the
			 * additional details, throw the exception to indicate bad behaviour
			 * in the system.
			 */
			throw new ShirazExtensionException(
					"ERROR_FACTORY_WRONG_NAMESPACE",
					args);
		}

		Class handlerClass = null;

		try {
			// ShirazParserMap resolves the local name to a handler class; its
			// ClassNotFoundException is logged and rethrown under
			// ERROR_HANDLER_NOT_FOUND_CLASSPATH with that exception as root cause.
			handlerClass = ShirazParserMap.getClassForKnownType(elementName);
			logger
					.trace(Severity.TRACE_LEVEL3, className, methodName,
							new StringBuffer()
									.append(
											"Obtained Hander Class = '")
									.append(handlerClass)
									.append(
											"' for the known element type = '")
									.append(elementName).append("'.")
									.toString());		

		} catch (ClassNotFoundException xClassNotFound) {
			final Object[] args = new Object[] { elementName.toString() };
			logger.error(className, methodName,
					"ERROR_HANDLER_NOT_FOUND_CLASSPATH",
					args, xClassNotFound);
			logger
					.trace(Severity.TRACE_LEVEL1, className, methodName,
							new StringBuffer()
									.append(
											"Could not find expression handler for element with name ")
									.append(elementName)
									.append(
											" The handler class may not exist on the classpath.")
									.toString(), xClassNotFound);

			logger.exitError(className, methodName, xClassNotFound);
			throw new ShirazExtensionException(
					"ERROR_HANDLER_NOT_FOUND_CLASSPATH",
					args, xClassNotFound);
		}

		// Now check to see if the class supports being a SpecialCaseElementParser

		if (((specialCaseElementParserClass == null) ? (specialCaseElementParserClass = loadClass("com.ibm.autonomic.policy.expression.acplfactory.SpecialCaseElementParser"))
				: specialCaseElementParserClass)
				.isAssignableFrom(handlerClass)) {
			// Reached only when the handler class implements SpecialCaseElementParser, tested with
			// isAssignableFrom against the interface class, which is loaded on first use and
			// cached in specialCaseElementParserClass.
			Method getInstance = null;
			try {
				// getInstance must be a public method with no parameters, since null is passed as
				// the parameter-type array. It is invoked with a null target, so it has to be
				// static, as InputDataParser.getInstance is.
				getInstance = handlerClass.getMethod("getInstance", null);
				SpecialCaseElementParser parser = (SpecialCaseElementParser) getInstance
						.invoke(null, null);

				// The exit record is logged before getExpression runs. An exception from
				// getExpression is handled by the catch blocks below only if it is one of the
				// caught types; any other kind propagates without this method's error logging.
				logger.exit(className, methodName);
				return parser.getExpression(element);

			} catch (SecurityException xSecurity) {
				final Object[] args = new Object[] { elementName };
				logger.error(className, methodName,
						"ERROR_HANDLER_GENERAL", args,
						xSecurity);
				logger
						.trace(
								Severity.TRACE_LEVEL1,
								className,
								methodName,
								new StringBuffer()
										.append(
												"Could not create an expression with a special case parser for element ")
										.append(elementName).append(
												" and class ").append(
												handlerClass).append(
												" because the security exception occurred:").append(
												xSecurity.toString()).toString(),
								xSecurity);

				logger.exitError(className, methodName, xSecurity);
				throw new ShirazExtensionException(
						"ERROR_HANDLER_GENERAL", args,
						xSecurity);
			} catch (NoSuchMethodException xNoSuchMethod) {
				// A handler that implements the interface but has no public no-argument
				// getInstance ends up here.
				final Object[] args = new Object[] { elementName };
				logger.error(className, methodName,
						"ERROR_EXPRESSION_CREATION_GENERAL",
						args, xNoSuchMethod);
				logger
						.trace(
								Severity.TRACE_LEVEL1,
								className,
								methodName,
								new StringBuffer()
										.append(
												"Could not create an expression with a special case parser for element ")
										.append(elementName).append(
												" and class ").append(
												handlerClass).append(
												" because the handler class does not implement the method 'getInstance'.")
										.append("  The following error occurred: ")
										.append(xNoSuchMethod.toString())
										.toString(), xNoSuchMethod);

				logger.exitError(className, methodName, xNoSuchMethod);
				throw new ShirazExtensionException(
						"ERROR_HANDLER_GENERAL", args,
						xNoSuchMethod);
			} catch (IllegalArgumentException xIllegalArgument) {
				final Object[] args = new Object[] { elementName };
				logger.error(className, methodName,
						"ERROR_EXPRESSION_CREATION_GENERAL",
						args, xIllegalArgument);
				logger
						.trace(
								Severity.TRACE_LEVEL1,
								className,
								methodName,
								new StringBuffer()
										.append(
												"Could not create an expression with a special case parser for element ")
										.append(elementName).append(
												" and class ").append(
												handlerClass).append(
												" because an exception was encountered invoking the handler class method 'getInstance'")
										.append("  The following error occurred: ")
										.append(xIllegalArgument.toString())
										.toString(), xIllegalArgument);

				logger.exitError(className, methodName, xIllegalArgument);
				throw new ShirazExtensionException(
						"ERROR_HANDLER_GENERAL", args,
						xIllegalArgument);

			} catch (IllegalAccessException xIllegalAccess) {
				final Object[] args = new Object[] { elementName };
				logger.error(className, methodName,
						"ERROR_EXPRESSION_CREATION_GENERAL",
						args, xIllegalAccess);
				logger
						.trace(
								Severity.TRACE_LEVEL1,
								className,
								methodName,
								new StringBuffer()
										.append(
												"Could not create an expression with a special case parser for element ")
										.append(elementName).append(
												" and class ").append(
												handlerClass).append(
												" because an exception was encountered invoking the handler class method 'getInstance'.")
										.append(
												"  The method or handler class may not be have public access.  ")
										.append(
												" The following error occurred: ")
										.append(xIllegalAccess.toString())
										.toString(), xIllegalAccess);

				logger.exitError(className, methodName, xIllegalAccess);
				throw new ShirazExtensionException(
						"ERROR_HANDLER_GENERAL", args,
						xIllegalAccess);

			} catch (InvocationTargetException xInvocationTarget) {
				// InvocationTargetException wraps whatever getInstance itself threw; it becomes
				// the root cause of the rethrown exception.
				final Object[] args = new Object[] { elementName };
				logger.error(className, methodName,
						"ERROR_EXPRESSION_CREATION_GENERAL",
						args, xInvocationTarget);
				logger
						.trace(
								Severity.TRACE_LEVEL1,
								className,
								methodName,
								new StringBuffer()
										.append(
												"Could not create an expression with a special case parser for element ")
										.append(elementName).append(
												" and class ").append(
												handlerClass).append(
												" because an exception was encountered invoking the handler class method 'getInstance'.")
										.append(
												"  The following error occurred within the handler class: ")
										.append(xInvocationTarget.toString())
										.toString(), xInvocationTarget);

				logger.exitError(className, methodName, xInvocationTarget);
				throw new ShirazExtensionException(
						"ERROR_HANDLER_GENERAL", args,
						xInvocationTarget);

			}

		} // end if class handler is special case parser

		// Build the constructor arguments from the child elements
		final NodeList children = element.getChildNodes();
		// Reached only for handlers that are not special-case parsers. Each child element is built
		// through ExpressionCreator before the constructor is looked up, so a bad child fails
		// first and its exception is not wrapped here. Text, comment and whitespace nodes are
		// skipped, so the vector holds one expression per child element, in document order.
		// Example: an element with a text node followed by children y and z gives a vector of two
		// expressions, y then z.
		Vector arguments = new Vector(0);
		for (int i = 0; i < children.getLength(); i++) {

			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {

				arguments.add(ExpressionCreator
						.createExpression((Element) children.item(i)));
			}
		}

		try {
			// The handler must have a public constructor that takes exactly java.util.Vector. The
			// Vector class is loaded on first use and cached in vectorClass.
			final Constructor expressionConstructor = handlerClass
					.getConstructor(vectorClass == null ? (vectorClass = loadClass("java.util.Vector"))
							: vectorClass);
			return (Expression) expressionConstructor.newInstance(arguments);

		} catch (Exception xConstructor) {
			logger.error(className, methodName,
					"ERROR_EXPRESSION_CREATION_GENERAL",
					com.ibm.autonomic.policy.common.logging.Situation.CREATE,
					new Object[] { elementName }, xConstructor);
			logger
					.trace(Severity.TRACE_LEVEL1, className, methodName,
							new StringBuffer()
									.append(
											"Could not create a regular expression ")
									.append(elementName).append(" and class ")
									.append(handlerClass).toString());
			throw new ShirazExtensionException(
					"ERROR_EXPRESSION_CREATION_GENERAL",
					new Object[] { elementName }, xConstructor);
		}
	}

	/**
	 * Cache for the SpecialCaseElementParser interface class, filled on first use by the
	 * isAssignableFrom check.
	 */
	static Class specialCaseElementParserClass;

	/**
	 * Cache for java.util.Vector, filled on first use by the constructor lookup.
	 */
	static Class vectorClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError. Because that is an Error, the catch
	 * (Exception) block in createExpression does not handle a failed load of the Vector class.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
