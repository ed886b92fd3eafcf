/*
 * Builds the SpringAnnotationsConfigurator from class-name patterns resolved from base-package
 * properties: every class under the project package, plus the beans and enums packages of three
 * other modules.
 */
package spring.servlet;

import cz.tdp.mvc.dwr.SpringAnnotationsConfigurator;
import cz.tdp.mvc.spring.SpringBeans;
import cz.tdp.mvc.spring.SpringFactory;

import org.springframework.beans.factory.annotation.Value;

@SpringBeans
public class DwrAnnotationConfig {

    /**
     * Each field holds a base package from the properties with a fixed suffix appended; the
     * project entry uses .**.* where the others use a single .beans.* or .enums.* level.
     */
    @Value("${mvc.base.package}.**.*") String projectClasses;
    @Value("${kurzy.base.package}.beans.*") String kurzyBeans;
    @Value("${kurzy.base.package}.enums.*") String kurzyEnums;
    @Value("${adresky.base.package}.beans.*") String adreskyBeans;
    @Value("${adresky.base.package}.enums.*") String adreskyEnums;
    @Value("${dochazka.base.package}.beans.*") String dochazkaBeans;
    @Value("${dochazka.base.package}.enums.*") String dochazkaEnums;

    @SpringFactory
    SpringAnnotationsConfigurator springAnnotationsConfigurator() {
        return new SpringAnnotationsConfigurator(new String[] {
                projectClasses, kurzyBeans, kurzyEnums, adreskyBeans,
                adreskyEnums, dochazkaBeans, dochazkaEnums });
    }

}
