/*
 * Holds a string-to-string filters map that Lombok's @Setter lets Spring set.
 */
package cz.tdp.mvc.audit;

import java.util.Map;

import lombok.Setter;

@Setter
public class FilteredAuditRecordSerializer {

    private Map<String, String> filters;
}
