/*
 * Common logback appender base type for log uploaders such as the LogDNA one.
 */
package com.ibm.srm.utils.logging.uploaders;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

public abstract class LogUploader extends AppenderBase<ILoggingEvent> {
}
