/*
 * Checks that LogRequestAspect fills one ServiceLog per call of a LogRequest method, both for a
 * call that returns and for one that throws. Each test builds a Spring context from the aspect
 * configuration, the order service and an aspect whose service logger just appends to the logs
 * list, which the assertions then read.
 */
package de.fenmenia.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import de.fenmenia.configuration.AspectConfiguration;
import de.fenmenia.logging.annotation.LogRequest;
import de.fenmenia.logging.model.ServiceLog;

/**
 * Tests the logging of calls of methods annotated with {@link LogRequest}.
 */
class LogRequestAspectTest {

	/** A service with logged methods. */
	public static class OrderService {

		@LogRequest(type = "order")
		public Long place(final String item, final int count) {
			return 7L;
		}

		@LogRequest
		public String cancel(final Long orderId) {
			throw new IllegalStateException("order " + orderId + " is shipped");
		}
	}

	private final List<ServiceLog> logs = new ArrayList<>();

	private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

	@BeforeEach
	void start() {
		context.register(AspectConfiguration.class, OrderService.class);
		// logs::add serves as the ServiceLogger, so each log the aspect hands over lands in the
		// list; it has to be registered before refresh, which is when the context creates its
		// beans.
		context.registerBean(LogRequestAspect.class, () -> new LogRequestAspect(logs::add, "shop"));
		context.refresh();
	}

	@AfterEach
	void close() {
		context.close();
	}

	@Test
	void callIsLoggedWithParametersAndResult() {
		assertEquals(7L, context.getBean(OrderService.class).place("book", 2));

		assertEquals(1, logs.size());
		final ServiceLog log = logs.get(0);
		assertEquals("shop", log.getApplication());
		assertEquals("OrderService", log.getServiceClassName());
		assertEquals("place", log.getServiceMethodName());
		assertEquals("order", log.getServiceType());
		// Expecting the names item and count assumes parameter names are kept in the class files,
		// since Parameter.getName otherwise yields arg0 and arg1; the LinkedHashMap keeps
		// declaration order in the text.
		assertEquals("{item=book, count=2}", log.getMethodParameters().toString());
		assertEquals(7L, log.getResult());
		assertNull(log.getException());
		assertNotNull(log.getRequestId());
		// Only presence is checked, since the duration depends on the clock.
		assertNotNull(log.getRequestMillis());
	}

	@Test
	void thrownExceptionIsLoggedAndRethrown() {
		final IllegalStateException thrown = assertThrows(IllegalStateException.class,
				() -> context.getBean(OrderService.class).cancel(3L));

		assertEquals(1, logs.size());
		assertEquals(IllegalStateException.class, logs.get(0).getException().getExceptionClass());
		assertEquals(thrown.getMessage(), logs.get(0).getException().getMessage());
		// No result is logged because proceed threw before setResult could run; the log still
		// arrives since the aspect hands it over in its finally block.
		assertNull(logs.get(0).getResult());
	}
}
