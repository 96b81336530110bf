package de.fenmenia.example;

import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import de.fenmenia.assertion.Assert;
import de.fenmenia.assertion.Assert.MessageType;
import de.fenmenia.configuration.AspectConfiguration;
import de.fenmenia.configuration.RootConfiguration;
import de.fenmenia.logging.LogRequestAspect;
import de.fenmenia.logging.SLF4JServiceLogger;
import de.fenmenia.logging.annotation.LogRequest;

/**
 * Example: a service whose calls are logged by the {@link LogRequestAspect}.
 */
@RootConfiguration
@Import(AspectConfiguration.class)
public class LogRequestExample {

	/** A small shop service. */
	public static class ShopService {

		private final Map<Long, String> orders = Map.of(1L, "book");

		/**
		 * Logs a customer in.
		 */
		@LogRequest(type = "login")
		public String login(final String name, final String password) {
			return "welcome " + name;
		}

		/**
		 * Looks an order up by its id.
		 */
		@LogRequest
		public String findOrder(final Long orderId) {
			final String order = orders.get(orderId);
			// The order map holds only id 1, so any other id throws here. The aspect then logs the
			// exception and rethrows it.
			Assert.assertNotNull(MessageType.Order, order, orderId);
			return order;
		}
	}

	/**
	 * The aspect that logs the calls to SLF4J.
	 */
	@Bean
	public LogRequestAspect logRequestAspect() {
		// Every service log from this example carries "example" as its application.
		return new LogRequestAspect(new SLF4JServiceLogger(), "example");
	}

	/**
	 * The service.
	 */
	@Bean
	public ShopService shopService() {
		return new ShopService();
	}

	/**
	 * Calls the service once with success and once with an unknown order id.
	 */
	public static void main(final String[] args) {
		// Try-with-resources closes the context after both calls.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(LogRequestExample.class)) {
			final ShopService shop = context.getBean(ShopService.class);
			shop.login("alice", "secret");
			try {
				shop.findOrder(42L);
			} catch (final RuntimeException e) {
				// By the time the exception arrives here, the aspect has already logged the failed
				// call.
				System.out.println("caught: " + e.getMessage());
			}
		}
	}
}
