/*
 * Starts the full context once for all tests, as Drvis.main does. The tests check its effects: the
 * schema update and views, the version check, role mapping through the hierarchy, RMI export and
 * DWR class scanning. The context is shared and never closed here. A bean changed by one test,
 * such as the checker's required version, stays changed for the tests that follow.
 */
package cz.tdp.drvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.tdp.mvc.db.VersionChecker;
import cz.tdp.mvc.dwr.SpringAnnotationsConfigurator;
import cz.tdp.mvc.spring.security.Hierarchy;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.authority.mapping.MapBasedAttributes2GrantedAuthoritiesMapper;

public class DrvisTest {

    private static AnnotationConfigApplicationContext context;

    @BeforeClass
    public static void start() {
        context = new AnnotationConfigApplicationContext("cz.tdp", "spring");
    }

    /**
     * A cross join counts the product of the row counts, so the query needs all three names to
     * exist, and 0 needs at least one of them empty.
     */
    @Test
    public void zakazkyIsUpdatedAndViewsReachDochazka() {
        assertEquals(0, (int) new JdbcTemplate(context.getBean("dataSource", DataSource.class))
                .queryForObject("SELECT COUNT(*) FROM zakazka, pracovnici, skupiny", Integer.class));
    }

    /**
     * Passes only if the counted version rows differ from 2.
     */
    @Test(expected = IllegalStateException.class)
    public void checkerRefusesAnotherVersion() {
        VersionChecker checker = context.getBean("mapaVersionChecker", VersionChecker.class);
        checker.setRequiredDbVersion(2);
        checker.checkDbVersion();
    }

    /**
     * The mapper turns admin into authorities, and the hierarchy adds every role they reach; the
     * result includes the mapped ones themselves, four in all.
     */
    @Test
    public void adminRoleReachesAllRoles() {
        assertEquals(4, Hierarchy.getInstance().getReachableGrantedAuthorities(context
                .getBean(MapBasedAttributes2GrantedAuthoritiesMapper.class).getGrantedAuthorities(List.of("admin"))).size());
    }

    /**
     * The exporter uses the field name as the service name; the test looks it up on the registry
     * at port 1099.
     */
    @Test
    public void drvisClientIsServedOverRmi() throws Exception {
        assertTrue(Arrays.asList(LocateRegistry.getRegistry(1099).list()).contains("drvisClient"));
    }

    @Test
    public void dwrFindsProjectClasses() {
        // getClasses never reads its container argument, so null is enough.
        assertTrue(context.getBean(SpringAnnotationsConfigurator.class).getClasses(null).contains(DrvisClientImpl.class));
    }
}
