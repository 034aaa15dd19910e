/*
 * Copy source for the bean tests: age is a String, so copying it into TargetBean's int age needs
 * conversion, and dates is a Date[].
 */
package com.bralavan.common.beanutil;

import java.util.Date;

public class SourceBean {
    private String name;
    private String age;
    private Date[] dates;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public Date[] getDates() { return dates; }
    public void setDates(Date[] dates) { this.dates = dates; }
}
