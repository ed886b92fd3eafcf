package cz.tdp.mvc.freemarker;

/**
 * Declares no fields or methods of its own.
 */
public class PageHistoryInterceptor {
}
