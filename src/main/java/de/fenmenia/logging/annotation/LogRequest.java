package de.fenmenia.logging.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Interface LogRequest is annotation interface to enable logging of the request data. 
 * If this annotation is added to a method the request is logged and can be searched at this method. 
 *
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface LogRequest {
	
	/**
	 * type of request to be logged.
	 */
	String type() default "";
}
