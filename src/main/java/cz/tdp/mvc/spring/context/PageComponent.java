/*
 * Field marker: SpringBeansRegistrar registers the field's type as a prototype-scoped bean.
 */
package cz.tdp.mvc.spring.context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageComponent {
}
