/*
 * Declares the application's beans through annotated fields and one factory method: page
 * components for links and hour-time form and grid elements, an audit service autowired by name,
 * an audit record serializer with a per-type filter list, a client published under the DrvisClient
 * interface via the rmi attribute, a page-history interceptor and the role hierarchy.
 */
package spring.config;

import cz.tdp.audit.services.AuditServiceImpl;
import cz.tdp.drvis.DrvisClient;
import cz.tdp.drvis.DrvisClientImpl;
import cz.tdp.mvc.audit.FilteredAuditRecordSerializer;
import cz.tdp.mvc.components.actions.LinkActionElement;
import cz.tdp.mvc.components.form.HourTimeElement;
import cz.tdp.mvc.components.grid.HourTimeColumn;
import cz.tdp.mvc.freemarker.PageHistoryInterceptor;
import cz.tdp.mvc.spring.Autowire;
import cz.tdp.mvc.spring.MapEntry;
import cz.tdp.mvc.spring.Property;
import cz.tdp.mvc.spring.SpringBean;
import cz.tdp.mvc.spring.SpringBeans;
import cz.tdp.mvc.spring.SpringFactory;
import cz.tdp.mvc.spring.context.PageComponent;
import cz.tdp.mvc.spring.security.Hierarchy;

@SpringBeans
public class DrvisConfig {

    @PageComponent LinkActionElement linkAction;
    @PageComponent HourTimeColumn hourTimeColumn;
    @PageComponent HourTimeElement hourTimeElement;

    @SpringBean(autowire = Autowire.BY_NAME) AuditServiceImpl auditService;

    /**
     * The filters map has one key, Vykaz, whose value is a single comma-separated string of
     * property paths, including nested ones such as deponie.id and pracovnik.id; because it is
     * built by concatenation, each piece except the last must end with a comma or two names would
     * run together.
     */
    @SpringBean(properties = @Property(name = "filters", map = @MapEntry(key = "Vykaz", value = "polozky,subjektVykazu,"
            + "deponie.id,celkovaCena,mapaLink,gpsLat,gpsLon," +
            "vypoctenaCena,fakturaPrijata,dodavatelId,fakturaId," +
            "strediskoNakup,strediskoProdej,strediskoNaklad," +
            "cenaStrediskoNakup,cenaStrediskoProdej," +
            "pracovnik.id,datum,poznamka,fakturovat,potvrzena,zapsano"))
    ) FilteredAuditRecordSerializer recordSerializer;

    @SpringBean(rmi = DrvisClient.class) DrvisClientImpl drvisClient;

    @SpringBean PageHistoryInterceptor pageHistoryInterceptor;

    @SpringFactory
    Hierarchy roleHierarchy() {
        Hierarchy hierarchy = Hierarchy.getInstance();
        // Each rule reads higher > lower, and the three rules form one chain ADMINISTRATOR >
        // REDITEL > UCETNI > UZIVATEL.
        hierarchy.setHierarchy(new String[]{
                "ROLE_ADMINISTRATOR > ROLE_REDITEL",
                "ROLE_REDITEL > ROLE_UCETNI",
                "ROLE_UCETNI > ROLE_UZIVATEL"
        });
        return hierarchy;
    }

}
