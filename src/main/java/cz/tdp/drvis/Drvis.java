/*
 * Starts the application by building an annotation-config context that scans the cz.tdp and spring
 * packages. The SpringBeans marker on this class makes SpringBeansRegistrar turn each annotated
 * field into a bean named after the field. Values such as ${jdbc.url} are filled in from
 * config.properties by the propertyConfigurer bean. dbUpdater brings the schema up to date, and
 * only then does versionChecker verify it.
 */
package cz.tdp.drvis;

import cz.tdp.mvc.db.DbUpdater;
import cz.tdp.mvc.db.VersionChecker;
import cz.tdp.mvc.spring.Property;
import cz.tdp.mvc.spring.SpringBean;
import cz.tdp.mvc.spring.SpringBeans;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.security.core.authority.mapping.MapBasedAttributes2GrantedAuthoritiesMapper;

/** The start, with the beans that the configuration refers to; DrvisSpringConfigOverride completes them. */
@SpringBeans
public class Drvis {

    @SpringBean(properties = @Property(name = "location", value = "classpath:config.properties"))
    PropertySourcesPlaceholderConfigurer propertyConfigurer;

    /**
     * Application schema connection, used by both dbUpdater and versionChecker.
     */
    @SpringBean(properties = @Property(name = "url", value = "${jdbc.url}"))
    DriverManagerDataSource dataSource;

    /**
     * Separate connection that DbUpdater uses to create the database itself.
     */
    @SpringBean(properties = @Property(name = "url", value = "${jdbc.system.url}"))
    DriverManagerDataSource systemDataSource;

    @SpringBean(properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "systemDataSource", ref = "systemDataSource"),
        @Property(name = "database", value = "${jdbc.database}")
    })
    DbUpdater dbUpdater;

    /**
     * dependsOn makes the update run first; otherwise checkDbVersion would count the old schema's
     * rows and throw.
     */
    @SpringBean(initMethod = "checkDbVersion", dependsOn = "dbUpdater",
            properties = @Property(name = "dataSource", ref = "dataSource"))
    VersionChecker versionChecker;

    /**
     * Declared without properties; its name is the one SpringSecurityConfigOverride.rolesMapping
     * fills with the mapping.
     */
    @SpringBean MapBasedAttributes2GrantedAuthoritiesMapper rolesMapping;

    public static void main(String[] args) throws InterruptedException {
        // The shutdown hook closes the context when the JVM exits. A thread joining itself never
        // returns, so main blocks until the process is stopped.
        new AnnotationConfigApplicationContext("cz.tdp", "spring").registerShutdownHook();
        Thread.currentThread().join();
    }

}
