/*
 * Describes which properties can be copied from one bean class to another: the two classes plus a
 * map from property name to that property's getter, setter and types. BeanUtils builds one by
 * introspection and compares it, through equals, with the descriptor a generated IBeanCopy
 * rebuilds in its constructor, so equality here decides whether a registered copier still fits its
 * classes.
 */
package com.bralavan.common.beanutil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeanCopyDescriptor {
    private final Class<?> sourceClass;
    private final Class<?> targetClass;
    private final Map<String, BeanCopyPropertyDescriptor> propertyDescriptors;

    /**
     * The map is kept by reference, not copied, so entries put into it after construction, as
     * buildBeanCopyDescriptor and generated constructors do, are part of this descriptor.
     */
    public BeanCopyDescriptor(Class<?> sourceClass, Class<?> targetClass, Map<String, BeanCopyPropertyDescriptor> propertyDescriptors) {
        if (propertyDescriptors == null) throw new NullPointerException("propertyDescriptors");

        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.propertyDescriptors = propertyDescriptors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeanCopyDescriptor that = (BeanCopyDescriptor) o;

        if (!sourceClass.equals(that.sourceClass)) return false;
        if (!targetClass.equals(that.targetClass)) return false;

        // Equal sizes plus every key of this map being found in the other prove that both maps
        // hold the same names.
        if (propertyDescriptors.size() != that.propertyDescriptors.size()) return false;

        List<String> equalPropertyNames = new ArrayList<String>(propertyDescriptors.size());
        Set<String> thisPropertyDescriptorNames = propertyDescriptors.keySet();
        for (String name : thisPropertyDescriptorNames) {
            BeanCopyPropertyDescriptor thisPropertyDescriptor = propertyDescriptors.get(name);
            BeanCopyPropertyDescriptor thatPropertyDescriptor = that.propertyDescriptors.get(name);
            if (thatPropertyDescriptor == null) return false;

            if (!thisPropertyDescriptor.equals(thatPropertyDescriptor)) return false;

            equalPropertyNames.add(name);
        }

        if (propertyDescriptors.size() != equalPropertyNames.size()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Map hash codes do not depend on iteration order, so two descriptors that equals accepts
        // get the same hash.
        int result = sourceClass.hashCode();
        result = 31 * result + targetClass.hashCode();
        result = 31 * result + propertyDescriptors.hashCode();
        return result;
    }

    public Class<?> getSourceClass() {
        return sourceClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Map<String, BeanCopyPropertyDescriptor> getPropertyDescriptors() {
        return propertyDescriptors;
    }
}
