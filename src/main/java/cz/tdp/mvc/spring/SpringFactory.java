/*
 * Carries @Bean as a meta-annotation, for marking bean factory methods.
 */
package cz.tdp.mvc.spring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Bean;

@Retention(RetentionPolicy.RUNTIME)
@Bean
public @interface SpringFactory {
}
