package cz.tdp.mvc.spring;

/** In the order of AutowireCapableBeanFactory's AUTOWIRE_ constants, so that ordinal() is the mode. */
public enum Autowire {
    /**
     * Reordering or inserting constants changes the mode each one selects.
     */
    NO, BY_NAME, BY_TYPE
}
