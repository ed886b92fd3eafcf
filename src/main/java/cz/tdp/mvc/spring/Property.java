/*
 * One bean property: SpringBeansRegistrar uses ref if set, then a non-empty map, else value.
 */
package cz.tdp.mvc.spring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Property {

    String name();

    String value() default "";

    String ref() default "";

    MapEntry[] map() default {};
}
