/*
 * Declares an empty public class with no fields or methods.
 */
package cz.tdp.audit.services;

public class AuditServiceImpl {
}
