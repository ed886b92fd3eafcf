/*
 * Subclasses record additions through the bean, property, map, entry and list helpers. These
 * additions are then merged into bean definitions that already exist. Calls for the same name
 * accumulate in one builder, and the builders are applied in order of first call. Names with no
 * existing definition are skipped without error, so a misspelled name changes nothing.
 */
package cz.tdp.mvc.spring.security;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.util.StringUtils;

/** Adds property values and depends-on to the declared beans of these names, before placeholders are resolved. */
public abstract class SpringSecurityConfigOverride implements BeanDefinitionRegistryPostProcessor {

    private final Map<String, BeanDefinitionBuilder> overrides = new LinkedHashMap<>();

    protected BeanDefinitionBuilder bean(String name, PropertyValue... properties) {
        // computeIfAbsent reuses the builder, so a later call for the same name adds to it instead
        // of replacing it.
        BeanDefinitionBuilder builder = overrides.computeIfAbsent(name, key -> BeanDefinitionBuilder.genericBeanDefinition());
        for (PropertyValue property : properties) {
            builder.addPropertyValue(property.getName(), property.getValue());
        }
        return builder;
    }

    protected PropertyValue property(String name, Object value) {
        return new PropertyValue(name, value);
    }

    protected Map<Object, Object> map(Map.Entry<?, ?>... entries) {
        // Map.ofEntries rejects duplicate keys and nulls; the copy is mutable.
        return new LinkedHashMap<>(Map.ofEntries(entries));
    }

    protected Map.Entry<String, String> entry(String key, String value) {
        return Map.entry(key, value);
    }

    protected List<String> list(String... values) {
        // Arrays.asList gives a fixed-size list backed by the array.
        return Arrays.asList(values);
    }

    protected void rolesMapping(String... mappings) {
        // Splits each "key=value" element into Properties, e.g. "admin=ROLE_ADMIN" gives key
        // admin; an element without "=" is dropped.
        bean("rolesMapping", property("attributes2grantedAuthoritiesMap",
                StringUtils.splitArrayElementsIntoProperties(mappings, "=")));
    }

    /**
     * Empty because only existing definitions are changed, in postProcessBeanFactory.
     */
    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        overrides.forEach((name, builder) -> {
            if (beanFactory.containsBeanDefinition(name)) {
                BeanDefinition definition = beanFactory.getBeanDefinition(name);
                BeanDefinition override = builder.getBeanDefinition();
                // Override values are added to the declared ones; under MutablePropertyValues'
                // rules, a value with the same name takes the declared one's place.
                definition.getPropertyValues().addPropertyValues(override.getPropertyValues());
                // Null or empty on either side returns the other array; e.g. {a} and {b} give {a,
                // b}, and duplicates are kept.
                definition.setDependsOn(StringUtils.concatenateStringArrays(definition.getDependsOn(),
                        override.getDependsOn()));
            }
        });
    }
}
