/*
 * Marks a class whose fields define beans; importing SpringBeansRegistrar registers them when the
 * class is processed.
 */
package cz.tdp.mvc.spring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;

@Retention(RetentionPolicy.RUNTIME)
@Component
@Import(SpringBeansRegistrar.class)
public @interface SpringBeans {
}
