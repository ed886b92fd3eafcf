/*
 * One key-value pair of a Property's map, read at runtime.
 */
package cz.tdp.mvc.spring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MapEntry {

    String key();

    String value();
}
