package de.fenmenia.logging;

import java.lang.reflect.Parameter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.aopalliance.intercept.MethodInvocation;

import de.fenmenia.aspects.BaseAnnotationAspect;
import de.fenmenia.logging.annotation.LogRequest;
import de.fenmenia.logging.model.ExceptionLog;
import de.fenmenia.logging.model.ServiceLog;

/**
 * The aspect that logs each call of a method annotated with {@link LogRequest}:
 * it fills a {@link ServiceLog} and hands it to a {@link ServiceLogger}.
 */
public class LogRequestAspect extends BaseAnnotationAspect<LogRequest> {

	private static final long serialVersionUID = 1L;

	/** The logger the filled service logs are handed to. */
	private final ServiceLogger serviceLogger;

	/** The application the logged services belong to. */
	private final String application;

	/**
	 * Creates the aspect.
	 *
	 * @param serviceLogger the logger the service logs are handed to
	 * @param application the application the logged services belong to
	 */
	public LogRequestAspect(final ServiceLogger serviceLogger, final String application) {
		this.serviceLogger = serviceLogger;
		this.application = application;
	}

	/**
	 * Logs the call of the annotated method, with its result or its exception.
	 *
	 * @param invocation the invocation
	 * @param annotation the annotation at the method
	 */
	@Override
	public Object around(final MethodInvocation invocation, final LogRequest annotation) throws Throwable {

		final ServiceLog log = new ServiceLog();
		log.setRequestId(UUID.randomUUID().toString());
		log.setApplication(application);
		log.setServiceClassName(invocation.getThis().getClass().getSimpleName());
		log.setServiceMethodName(invocation.getMethod().getName());
		log.setServiceType(annotation.type());

		// The map keys are the compiled parameter names. Without them, reflection reports names
		// such as arg0 and arg1, and the test's "{item=book, count=2}" would no longer match.
		final Parameter[] parameters = invocation.getMethod().getParameters();
		// LinkedHashMap keeps declaration order, so the logged parameters appear in the order the
		// method declares them.
		final Map<String, Object> methodParameters = new LinkedHashMap<>();
		for (int i = 0; i < parameters.length; i++) {
			methodParameters.put(parameters[i].getName(), invocation.getArguments()[i]);
		}
		log.setMethodParameters(methodParameters);
		// Set just before the call, so the duration in the finally block covers only the target
		// method.
		log.setRequested(new Date());

		try {
			final Object result = invocation.proceed();
			log.setResult(result);
			return result;
		} catch (final Throwable throwable) {
			log.setException(new ExceptionLog(throwable));
			// The original throwable is rethrown, so callers see the same exception whether or not
			// the call is logged.
			throw throwable;
		} finally {
			// Runs on both success and failure, so every call yields exactly one log with a
			// duration.
			log.setRequestMillis(System.currentTimeMillis() - log.getRequested().getTime());
			serviceLogger.log(log);
		}
	}
}
