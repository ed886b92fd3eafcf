/*
 * Declares an empty public class with no fields or methods.
 */
package cz.tdp.mvc.components.actions;

public class LinkActionElement {
}
