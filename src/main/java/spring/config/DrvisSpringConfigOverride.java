/*
 * Adjusts beans defined elsewhere from the constructor: it maps LDAP role placeholders to
 * application roles, overrides properties of the dbUpdater, versionChecker, cfg and contextSource
 * beans, and makes sqlMapClient wait for the three schema version checkers.
 */
package spring.config;

import cz.tdp.mvc.spring.SpringBean;
import cz.tdp.mvc.spring.security.SpringSecurityConfigOverride;

@SpringBean
public class DrvisSpringConfigOverride extends SpringSecurityConfigOverride {

    public DrvisSpringConfigOverride() {
        // Two LDAP roles, super and user, both map to ROLE_UZIVATEL.
        rolesMapping(
                "${ldap.app.admin.role}   = ROLE_ADMINISTRATOR",
                "${ldap.app.super.role}   = ROLE_UZIVATEL",
                "${ldap.app.reditel.role} = ROLE_REDITEL",
                "${ldap.app.ucetni.role}  = ROLE_UCETNI",
                "${ldap.app.user.role}    = ROLE_UZIVATEL"
        );

        bean("dbUpdater", property("requiredDbVersion", "${jdbc.zakazky.requiredDbVersion}"),
                property("scriptPath", "${jdbc.zakazky.sqlScriptPath}"),
                property("prefix", "${jdbc.zakazky.systable.prefix}"),
                property("views", map(entry("pracovnici", "${jdbc.dochazka.database}"),
                               entry("skupiny", "${jdbc.dochazka.database}"))));

        bean("versionChecker", property("requiredDbVersion", "${jdbc.zakazky.requiredDbVersion}"),
                property("prefix", "${jdbc.zakazky.systable.prefix}"));

        // Together with each checker's dependsOn on its updater, this orders startup as updaters,
        // then checkers, then the SQL map client.
        bean("sqlMapClient").addDependsOn("ciselnikyVersionChecker")
                .addDependsOn("provozVersionChecker").addDependsOn("mapaVersionChecker");

        bean("cfg", property("includes", list("/inc/mapa.ftl")));

        // The :ignore part supplies ignore as the referral value when java.naming.referral is not
        // set.
        bean("contextSource", property("referral", "${java.naming.referral:ignore}"));
    }

}
