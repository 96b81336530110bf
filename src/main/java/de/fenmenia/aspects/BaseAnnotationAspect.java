package de.fenmenia.aspects;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.aspectj.AspectJExpressionPointcutAdvisor;
import org.springframework.aop.support.AopUtils;

/**
 * An aspect implementation which wraps a Annotation specified with the generic type.
 * The annotation type is resolved from the generic superclass of the concrete subclass.
 * 
 * example:
 * public class MyAspectWithAnnotationWrapper extends BaseAnnotationAspect<MyAnnotationType> {
 * }
 * 
 *
 * @param <T> the annotation type to wrap
 */
public abstract class BaseAnnotationAspect<T extends Annotation> extends AspectJExpressionPointcutAdvisor implements MethodInterceptor {
 
	private static final long serialVersionUID = 7893905990070488594L;

	/** Class object for the Type of T */
	private final Class<T> typeOfT;
	
	/** The logger. */
	private final static Logger LOG = LoggerFactory.getLogger(BaseAnnotationAspect.class);
		
	@SuppressWarnings("unchecked")
	protected BaseAnnotationAspect() {
				
		// The concrete subclass must extend this class directly and give a concrete annotation
		// type, such as MyAspect extends BaseAnnotationAspect<MyAnnotation>. Otherwise this cast,
		// or the Class cast below, fails at construction.
		ParameterizedType typeOfThisClass = (ParameterizedType) getClass().getGenericSuperclass();
		
		/* 
		 * Using reflection to find actual generic type. this can be safely casted to Class<T> because
		 * type parameter is bound to (super)class annotation 
		 */	
		this.typeOfT = (Class<T>) typeOfThisClass.getActualTypeArguments()[0];
		
		/* use expression for annotation at class and at method to allow declaration on both levels */
		String annotatedMethodOrType = "@within("+ typeOfT.getName() + ") || " + "@annotation(" + typeOfT.getName() + ")";
		// For a.b.MyAnnotation the expression is "@within(a.b.MyAnnotation) ||
		// @annotation(a.b.MyAnnotation)". It matches methods annotated themselves and all methods
		// of annotated types.
		this.setExpression(annotatedMethodOrType);
		// Spring treats a lower order value as higher precedence, so this advisor wraps around any
		// advisors with a greater order.
		this.setOrder(10);
		
		/* this object is both the pointcut advisor and the advice */
		this.setAdvice(this);
	}
		
	/**
	 * Find the annotation.
	 * First try to find the annotation at the matching method of the actualTarget class,
	 * if not found try the given method
	 *
	 * @param m the invoked method
	 * @param actualTarget the class of the invocation target
	 * @return the annotation or null
	 * @throws NoSuchMethodException the no such method exception
	 * @throws SecurityException the security exception
	 */
	private T findNearestAnnotation(final Method m, final Class<?> actualTarget) throws NoSuchMethodException, SecurityException {
		
		T result = null;
		
		// Maps an interface or superclass method to its implementation on the target class, so
		// annotations on the implementing method are found first.
		Method actualMethod = AopUtils.getMostSpecificMethod(m, actualTarget);

		result = findNearestAnnotation(actualMethod);
		// Falls back to the invoked method and its declaring class when the implementation carries
		// no annotation.
		if (result == null) result = findNearestAnnotation(m);
		
		return result;
	}

	private T findNearestAnnotation(final Method m) {
		T result = null;
		
		/** try to find Annotation at method */
		result = m.getAnnotation(this.typeOfT);
		
		/** try to find Annotation at declaring class */
		if ( null == result ) {
			// The method takes precedence over its class, so a method-level annotation overrides
			// one on the type.
			result = findNearestAnnotation(m.getDeclaringClass());	
		}
				
		return result;
	}

	/**
	 * Walks up the superclass chain and returns null past Object. Interfaces of the class are not
	 * searched.
	 */
	private T findNearestAnnotation(final Class<?> clazz) {
		
		if ( clazz == null ) return null;
		
		T result = null;
		result = clazz.getAnnotation(this.typeOfT);
		
		if (result == null) {
			return findNearestAnnotation(clazz.getSuperclass());
		}
		
		return result;
	}
	
	/**
	 * extracts the called @Method method from the join point
	 */
	private Method extractCalledMethod(final JoinPoint pjp) {

		final Signature sig = pjp.getSignature();
		final MethodSignature methodSignature = (MethodSignature) sig;
		return methodSignature.getMethod();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object invoke(final MethodInvocation invocation) throws Throwable {
		
		BaseAnnotationAspect.LOG.trace("Before Method {} invocation {}", invocation.getMethod(), this.getClass());

		// The lookup uses the runtime class of the target, so invocation.getThis() must not be
		// null.
		final T annotation = findNearestAnnotation(invocation.getMethod(), invocation.getThis().getClass());
		try {
			/** check if the annotation is present */
			if ( annotation == null ) {				
				BaseAnnotationAspect.LOG.error("could not find instance of Annotation {} in invocation", typeOfT);
				// With no annotation the target method still runs, but none of the hooks are
				// called.
				return invocation.proceed();				
			}
			before(invocation, annotation);
			return around(invocation, annotation);
		} finally {
			if ( annotation != null ) {
				// Runs even when before or around throws, but only when an annotation was found.
				// If before throws, around is skipped while after still runs.
				after(invocation, annotation);
			}
			BaseAnnotationAspect.LOG.trace("After Method {} invocation {}", invocation.getMethod(), this.getClass());
		}
	}
	
	/** 
	 * hook for pre processing before method matched by the pointcut is executed
	 *
	 * @param invocation the invocation
	 * @param annotation the annotation at the method
	 */
	public void before(final MethodInvocation invocation, final T annotation) throws Throwable {
		/** do nothing for empty implementation */		
	}

	/** 
	 * hook for processing around method matched by the pointcut is executed
	 * post processing should be done after method execution! 
	 *
	 * @param invocation the invocation
	 * @param annotation the annotation at the method
	 */
	public Object around(final MethodInvocation invocation, final T annotation) throws Throwable {
		/** execute method */		
		return invocation.proceed();
	}
	
	/** 
	 * hook for post processing after method matched by the pointcut is executed
	 *
	 * @param invocation the invocation
	 * @param annotation the annotation at the method
	 */
	public void after(final MethodInvocation invocation, final T annotation) throws Throwable {
		/** do nothing for empty implementation */		
	}

}
