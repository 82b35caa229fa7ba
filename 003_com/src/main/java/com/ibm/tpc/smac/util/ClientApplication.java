package com.ibm.tpc.smac.util;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import javax.ws.rs.Produces;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

/**
 * The JAX-RS application of the REST client of SmacWssRestUtility: its provider writes a
 * delivery unit (SmacDURestWrapper) as the body of a CDMI container request: a JSON object with
 * the container's (empty) metadata; the container's name is in the request's URI.
 */
public class ClientApplication extends Application {

	@Override
	public Set<Object> getSingletons() {
		// One instance serves every request; the writer keeps no state between calls.
		return Collections.<Object>singleton(new ContainerWriter());
	}

	@Produces(SmacWssRestUtility.HEADER_CONTENT_TYPE)
	public static class ContainerWriter implements MessageBodyWriter<SmacDURestWrapper> {

		@Override
		public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
			// isAssignableFrom also accepts subclasses of the wrapper.
			return SmacDURestWrapper.class.isAssignableFrom(type);
		}

		@Override
		public long getSize(SmacDURestWrapper du, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
			// -1 leaves the content length to the JAX-RS runtime, which works it out from the
			// bytes written.
			return -1;
		}

		@Override
		public void writeTo(SmacDURestWrapper du, Class<?> type, Type genericType, Annotation[] annotations,
				MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
			// The body never depends on du. Every delivery unit gives the same empty-metadata
			// object, because the name travels in the URI.
			entityStream.write("{\"metadata\":{}}".getBytes(StandardCharsets.UTF_8));
		}
	}
}
