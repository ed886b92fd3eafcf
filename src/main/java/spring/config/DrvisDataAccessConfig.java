/*
 * Sets up three database schemas, ciselniky, provoz and mapa, each with a DbUpdater and a
 * VersionChecker configured from the same jdbc.<schema> placeholders for required version and
 * system table prefix. Each checker names its updater in dependsOn, so the updater bean is created
 * first and the checker's checkDbVersion init method then runs against a schema the updater has
 * already had the chance to update. Updaters receive both dataSource and systemDataSource plus the
 * database name and script path, while checkers only need dataSource.
 */
package spring.config;

import cz.tdp.mvc.db.DbUpdater;
import cz.tdp.mvc.db.VersionChecker;
import cz.tdp.mvc.spring.Property;
import cz.tdp.mvc.spring.SpringBean;
import cz.tdp.mvc.spring.SpringBeans;

/** Configuration for drvis data access objects localizing and initializing */
@SpringBeans
public class DrvisDataAccessConfig {

    /**
     * requiredDbVersion and prefix must use the same placeholders as ciselnikyDbUpdater; otherwise
     * the checker would compare against a different version or system table than the updater
     * maintains.
     */
    @SpringBean(initMethod = "checkDbVersion", dependsOn = "ciselnikyDbUpdater", properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "requiredDbVersion", value = "${jdbc.ciselniky.requiredDbVersion}"),
        @Property(name = "prefix", value = "${jdbc.ciselniky.systable.prefix}")
    })
    VersionChecker ciselnikyVersionChecker;

    @SpringBean(properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "systemDataSource", ref = "systemDataSource"),
        @Property(name = "database", value = "${jdbc.database}"),
        @Property(name = "requiredDbVersion", value = "${jdbc.ciselniky.requiredDbVersion}"),
        @Property(name = "scriptPath", value = "${jdbc.ciselniky.sqlScriptPath}"),
        @Property(name = "prefix", value = "${jdbc.ciselniky.systable.prefix}")
    })
    DbUpdater ciselnikyDbUpdater;

    /**
     * Same pattern as the ciselniky pair; adding another schema takes both beans, with the
     * checker's dependsOn pointing at its own updater.
     */
    @SpringBean(initMethod = "checkDbVersion", dependsOn = "provozDbUpdater", properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "requiredDbVersion", value = "${jdbc.provoz.requiredDbVersion}"),
        @Property(name = "prefix", value = "${jdbc.provoz.systable.prefix}")
    })
    VersionChecker provozVersionChecker;

    @SpringBean(properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "systemDataSource", ref = "systemDataSource"),
        @Property(name = "database", value = "${jdbc.database}"),
        @Property(name = "requiredDbVersion", value = "${jdbc.provoz.requiredDbVersion}"),
        @Property(name = "scriptPath", value = "${jdbc.provoz.sqlScriptPath}"),
        @Property(name = "prefix", value = "${jdbc.provoz.systable.prefix}")
    })
    DbUpdater provozDbUpdater;

    @SpringBean(initMethod = "checkDbVersion", dependsOn = "mapaDbUpdater", properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "requiredDbVersion", value = "${jdbc.mapa.requiredDbVersion}"),
        @Property(name = "prefix", value = "${jdbc.mapa.systable.prefix}")
    })
    VersionChecker mapaVersionChecker;

    @SpringBean(properties = {
        @Property(name = "dataSource", ref = "dataSource"),
        @Property(name = "systemDataSource", ref = "systemDataSource"),
        @Property(name = "database", value = "${jdbc.database}"),
        @Property(name = "requiredDbVersion", value = "${jdbc.mapa.requiredDbVersion}"),
        @Property(name = "scriptPath", value = "${jdbc.mapa.sqlScriptPath}"),
        @Property(name = "prefix", value = "${jdbc.mapa.systable.prefix}")
    })
    DbUpdater mapaDbUpdater;

}
