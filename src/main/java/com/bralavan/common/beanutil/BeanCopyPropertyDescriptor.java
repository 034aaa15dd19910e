/*
 * Records one copyable property: its name, its type on the source side and on the target side, and
 * the names of the source getter and the target setter. Methods are kept as name strings so a
 * generated copier can rebuild an equal value from literals. equals compares all five fields, so a
 * changed type, getter or setter makes a stored descriptor differ from a freshly built one.
 */
package com.bralavan.common.beanutil;

public class BeanCopyPropertyDescriptor {
    private final String propertyName;
    private final Class<?> sourcePropertyType;
    private final Class<?> targetPropertyType;
    private final String readMethod;
    private final String writeMethod;

    /**
     * No argument is checked, yet equals and hashCode call methods on all five fields, so each is
     * expected to be non-null.
     */
    public BeanCopyPropertyDescriptor(String propertyName, Class<?> sourcePropertyType, Class<?> targetPropertyType, String readMethod, String writeMethod) {
        this.propertyName = propertyName;
        this.sourcePropertyType = sourcePropertyType;
        this.targetPropertyType = targetPropertyType;
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeanCopyPropertyDescriptor that = (BeanCopyPropertyDescriptor) o;

        if (!propertyName.equals(that.propertyName)) return false;
        if (!sourcePropertyType.equals(that.sourcePropertyType)) return false;
        if (!targetPropertyType.equals(that.targetPropertyType)) return false;
        if (!readMethod.equals(that.readMethod)) return false;
        return writeMethod.equals(that.writeMethod);

    }

    @Override
    public int hashCode() {
        int result = propertyName.hashCode();
        result = 31 * result + sourcePropertyType.hashCode();
        result = 31 * result + targetPropertyType.hashCode();
        result = 31 * result + readMethod.hashCode();
        result = 31 * result + writeMethod.hashCode();
        return result;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Class<?> getSourcePropertyType() {
        return sourcePropertyType;
    }

    public Class<?> getTargetPropertyType() {
        return targetPropertyType;
    }

    public String getReadMethod() {
        return readMethod;
    }

    public String getWriteMethod() {
        return writeMethod;
    }
}
