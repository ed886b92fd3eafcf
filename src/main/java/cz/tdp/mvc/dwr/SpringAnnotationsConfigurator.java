/*
 * Supplies the classes that DWR's annotation configuration processes. It scans the classpath for
 * each package pattern given to the constructor, instead of taking an explicit class list. Each
 * pattern chooses the package and whether subpackages are included. Classes found by several
 * patterns appear once in the returned set.
 */
package cz.tdp.mvc.dwr;

import java.util.HashSet;
import java.util.Set;

import org.directwebremoting.Container;
import org.directwebremoting.annotations.AnnotationsConfigurator;
import org.directwebremoting.util.ClasspathScanner;
import org.springframework.util.ClassUtils;

/** Pattern a.b.**.* matches every class under a.b, a.b.* those of a.b itself. */
public class SpringAnnotationsConfigurator extends AnnotationsConfigurator {

    private final String[] patterns;

    public SpringAnnotationsConfigurator(String[] patterns) {
        this.patterns = patterns;
    }

    @Override
    public Set<Class<?>> getClasses(Container container) {
        Set<Class<?>> classes = new HashSet<>();
        for (String pattern : patterns) {
            // ".**.*" is five characters and ".*" two; "a.b.**.*" yields package a.b scanned at
            // any depth, while "a.b.*" yields a.b alone.
            boolean anyDepth = pattern.endsWith(".**.*");
            String packageName = pattern.substring(0, pattern.length() - (anyDepth ? 5 : 2));
            for (String name : new ClasspathScanner(packageName, anyDepth).getClasses()) {
                // A null loader means ClassUtils uses its default class loader; a name that cannot
                // be loaded throws IllegalArgumentException.
                classes.add(ClassUtils.resolveClassName(name, null));
            }
        }
        return classes;
    }
}
