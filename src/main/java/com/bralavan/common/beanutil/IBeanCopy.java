/*
 * A typed copier from S to T that also exposes the descriptor it was generated from.
 */
package com.bralavan.common.beanutil;

public interface IBeanCopy<S, T> {

    void copyProperties(S sourceBean, T targetBean);

    BeanCopyDescriptor getBeanCopyDescriptor();
}
