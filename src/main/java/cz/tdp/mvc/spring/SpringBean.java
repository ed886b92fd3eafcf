/*
 * Describes a field's bean: autowire mode, properties, init method and dependencies. rmi also
 * exports the bean when set; the default Void.class means no export.
 */
package cz.tdp.mvc.spring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.stereotype.Component;

@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface SpringBean {

    Autowire autowire() default Autowire.NO;

    Property[] properties() default {};

    String initMethod() default "";

    String[] dependsOn() default {};

    Class<?> rmi() default Void.class;
}
