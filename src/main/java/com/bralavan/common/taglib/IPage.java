/*
 * Exposes a paging bean's total page count and current page number.
 */
package com.bralavan.common.taglib;

/**
 * Description：分页bean
 */
public interface IPage {

    int getPageCount();

    int getPageNo();
}
