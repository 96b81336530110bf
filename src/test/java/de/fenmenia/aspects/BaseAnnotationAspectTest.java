/*
 * Checks that an aspect built on BaseAnnotationAspect runs its before, around and after hooks, in
 * that order, for methods carrying a Traced annotation, whether the annotation sits on the method
 * or on the class, and that it leaves unannotated methods alone. Each test gets a fresh Spring
 * context built from TestConfiguration, which imports the aspect configuration and declares the
 * aspect and both services as beans. The aspect records each hook with the annotation's value in
 * its calls list, and the tests read that list after calling one service method through the
 * context's bean.
 */
package de.fenmenia.aspects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import org.aopalliance.intercept.MethodInvocation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import de.fenmenia.configuration.AspectConfiguration;
import de.fenmenia.configuration.RootConfiguration;

/**
 * Tests the hooks of an annotation aspect in a Spring context with the aspect configuration.
 */
class BaseAnnotationAspectTest {

	/** The annotation that the test aspect wraps. */
	@Target({ ElementType.TYPE, ElementType.METHOD })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Traced {
		String value();
	}

	/** Records each hook with the annotation's value. */
	public static class TracingAspect extends BaseAnnotationAspect<Traced> {

		private static final long serialVersionUID = 1L;

		/**
		 * Package-visible so the test class can read the recorded hooks straight from the aspect
		 * bean; all three hooks of one context append to this one list.
		 */
		final List<String> calls = new ArrayList<>();

		@Override
		public void before(final MethodInvocation invocation, final Traced annotation) {
			calls.add("before " + annotation.value());
		}

		@Override
		public Object around(final MethodInvocation invocation, final Traced annotation) throws Throwable {
			calls.add("around " + annotation.value());
			// Proceeding here lets the services' return values reach the tests' first assertions.
			return invocation.proceed();
		}

		@Override
		public void after(final MethodInvocation invocation, final Traced annotation) {
			calls.add("after " + annotation.value());
		}
	}

	/** A service with one annotated and one plain method. */
	public static class MethodService {

		@Traced("method")
		public String annotated() {
			return "annotated";
		}

		public String plain() {
			return "plain";
		}
	}

	/** A service annotated at class level. */
	@Traced("class")
	public static class ClassService {

		public String any() {
			return "any";
		}

		/**
		 * Protected so a test can check that a class-level annotation also covers non-public
		 * methods; the test calls it from within the same package.
		 */
		protected String inner() {
			return "inner";
		}
	}

	/** The application's configuration. */
	@RootConfiguration
	@Import(AspectConfiguration.class)
	static class TestConfiguration {

		@Bean
		TracingAspect tracingAspect() {
			return new TracingAspect();
		}

		@Bean
		MethodService methodService() {
			return new MethodService();
		}

		@Bean
		ClassService classService() {
			return new ClassService();
		}
	}

	/**
	 * Field initializers run for each test instance, and JUnit Jupiter by default makes one
	 * instance per test method, so every test starts with its own context and an empty calls list.
	 */
	private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(TestConfiguration.class);

	/**
	 * Must stay below the context field, since field initializers run in textual order and the
	 * context would otherwise still be null here.
	 */
	private final List<String> calls = context.getBean(TracingAspect.class).calls;

	@AfterEach
	void close() {
		context.close();
	}

	@Test
	void hooksRunForAnnotatedMethod() {
		assertEquals("annotated", context.getBean(MethodService.class).annotated());
		assertEquals(List.of("before method", "around method", "after method"), calls);
	}

	@Test
	void hooksRunForMethodOfAnnotatedClass() {
		assertEquals("any", context.getBean(ClassService.class).any());
		assertEquals(List.of("before class", "around class", "after class"), calls);
	}

	@Test
	void hooksRunForProtectedMethodOfAnnotatedClass() {
		assertEquals("inner", context.getBean(ClassService.class).inner());
		assertEquals(List.of("before class", "around class", "after class"), calls);
	}

	@Test
	void unannotatedMethodRunsUntouched() {
		assertEquals("plain", context.getBean(MethodService.class).plain());
		// An empty list means none of the three hooks ran for the plain method.
		assertEquals(List.of(), calls);
	}
}
