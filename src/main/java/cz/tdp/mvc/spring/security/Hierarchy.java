/*
 * Exposes one shared RoleHierarchyImpl through a static instance. The array setter joins its rules
 * with newlines into the string form, so each element becomes one line of the hierarchy.
 */
package cz.tdp.mvc.spring.security;

import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;

/** The application's one role hierarchy. */
public class Hierarchy extends RoleHierarchyImpl {

    private static final Hierarchy INSTANCE = new Hierarchy();

    public static Hierarchy getInstance() {
        return INSTANCE;
    }

    public void setHierarchy(String[] rules) {
        setHierarchy(String.join("\n", rules));
    }
}
