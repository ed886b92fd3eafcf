/*
 * Reads the fields declared on the class that carries SpringBeans, passed in as the import
 * metadata, and builds a definition for each field's type. PageComponent fields become
 * prototype-scoped beans and ignore any SpringBean settings. SpringBean fields take their autowire
 * mode, init method, dependencies and properties from the annotation, and may also get an RMI
 * exporter bean. Fields with neither annotation are skipped. Inherited fields are not scanned,
 * because only getDeclaredFields is used.
 */
package cz.tdp.mvc.spring;

import cz.tdp.mvc.spring.context.PageComponent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.remoting.rmi.RmiServiceExporter;
import org.springframework.util.ClassUtils;

/** Registers a bean named by the field for each SpringBean or PageComponent field. */
public class SpringBeansRegistrar implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        for (Field field : ClassUtils.resolveClassName(metadata.getClassName(), null).getDeclaredFields()) {
            // The bean's class is the field's declared type, not any value the field holds.
            BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(field.getType());
            SpringBean bean = field.getAnnotation(SpringBean.class);
            // Checked first, so a field carrying both annotations becomes a plain prototype and
            // loses its SpringBean settings.
            if (field.isAnnotationPresent(PageComponent.class)) {
                builder.setScope(BeanDefinition.SCOPE_PROTOTYPE);
            } else if (bean != null) {
                // ordinal() equals AutowireCapableBeanFactory's mode: NO 0, BY_NAME 1, BY_TYPE 2.
                builder.setAutowireMode(bean.autowire().ordinal()).setInitMethodName(bean.initMethod());
                for (String dependsOn : bean.dependsOn()) {
                    builder.addDependsOn(dependsOn);
                }
                for (Property property : bean.properties()) {
                    builder.addPropertyValue(property.name(), value(property));
                }
                // E.g. field drvisClient with rmi DrvisClient.class registers drvisClientExporter,
                // which serves the drvisClient bean under service name drvisClient.
                if (bean.rmi() != Void.class) {
                    registry.registerBeanDefinition(field.getName() + "Exporter",
                            BeanDefinitionBuilder.genericBeanDefinition(RmiServiceExporter.class)
                                    .addPropertyValue("serviceName", field.getName())
                                    .addPropertyValue("serviceInterface", bean.rmi())
                                    .addPropertyReference("service", field.getName()).getBeanDefinition());
                }
            } else {
                continue;
            }
            // The bean is named after the field, e.g. versionChecker.
            registry.registerBeanDefinition(field.getName(), builder.getBeanDefinition());
        }
    }

    private static Object value(Property property) {
        // ref takes precedence, so a property that also has value or map resolves to the
        // referenced bean.
        if (!property.ref().isEmpty()) {
            return new RuntimeBeanReference(property.ref());
        }
        // With no map this returns value, which is "" when unset. Two entries with the same key
        // make Collectors.toMap throw IllegalStateException.
        return property.map().length == 0 ? property.value()
                : Arrays.stream(property.map()).collect(Collectors.toMap(MapEntry::key, MapEntry::value));
    }
}
