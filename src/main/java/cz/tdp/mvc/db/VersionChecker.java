/*
 * Compares the schema version, counted as rows of the <prefix>version table, with
 * requiredDbVersion. checkDbVersion, used as an init method, throws IllegalStateException on any
 * mismatch, whether higher or lower.
 */
package cz.tdp.mvc.db;

import javax.sql.DataSource;

import lombok.Setter;

import org.springframework.jdbc.core.JdbcTemplate;

@Setter
public class VersionChecker {

    protected DataSource dataSource;
    protected int requiredDbVersion;
    /**
     * Prepended directly, so prefix app_ names the table app_version.
     */
    protected String prefix;

    /** The table <prefix>version holds one row per script that has run. */
    protected int getDbVersion() {
        return new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM " + prefix + "version", Integer.class);
    }

    public void checkDbVersion() {
        int version = getDbVersion();
        if (version != requiredDbVersion) {
            throw new IllegalStateException(prefix + "version: found version " + version + ", required " + requiredDbVersion);
        }
    }
}
