/*
 * Runs as an InitializingBean once Spring has set its properties. It creates the database, ensures
 * the version table exists, then runs each missing numbered script and records it. Because
 * getDbVersion counts rows, each inserted row raises the version by one. Views are made last,
 * after all scripts.
 */
package cz.tdp.mvc.db;

import java.util.Map;

import javax.sql.DataSource;

import lombok.Setter;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/** Brings a schema up to the required version by running <scriptPath>/<version>.sql, then makes its views. */
@Setter
public class DbUpdater extends VersionChecker implements InitializingBean {

    private DataSource systemDataSource;
    private String database;
    private String scriptPath;
    /**
     * Empty by default, so no views are made unless the property is set.
     */
    private Map<String, String> views = Map.of();

    @Override
    public void afterPropertiesSet() {
        // Runs through systemDataSource, before any statement uses dataSource.
        new JdbcTemplate(systemDataSource).execute("CREATE DATABASE IF NOT EXISTS " + database);
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        jdbc.execute("CREATE TABLE IF NOT EXISTS " + prefix + "version (version INT)");
        // Example: 3 rows found and requiredDbVersion 5 runs 4.sql then 5.sql; when found is
        // already at or above required, no script runs.
        for (int version = getDbVersion() + 1; version <= requiredDbVersion; version++) {
            new ResourceDatabasePopulator(new DefaultResourceLoader().getResource(scriptPath + "/" + version + ".sql"))
                    .execute(dataSource);
            // The row is written only after its script succeeded; a failing script throws first,
            // so the next start retries from that script.
            jdbc.update("INSERT INTO " + prefix + "version VALUES (?)", version);
        }
        // Keys are view names and values are source databases; e.g. pracovnici -> dochazka gives
        // CREATE OR REPLACE VIEW pracovnici AS SELECT * FROM dochazka.pracovnici.
        views.forEach((view, source) ->
                jdbc.execute("CREATE OR REPLACE VIEW " + view + " AS SELECT * FROM " + source + "." + view));
    }
}
