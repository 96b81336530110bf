/*
 * Type-level marker annotation that also carries Spring's @Configuration, so annotated classes act
 * as configuration classes; runtime retention keeps it visible to reflection.
 */
package de.fenmenia.configuration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Configuration;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Configuration
public @interface RootConfiguration {

}
