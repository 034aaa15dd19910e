/*
 * Copy target for the bean tests: it matches SourceBean's properties except age, which is an int
 * here, so the text 42 must arrive as 42.
 */
package com.bralavan.common.beanutil;

import java.util.Date;

public class TargetBean {
    private String name;
    private int age;
    private Date[] dates;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public Date[] getDates() { return dates; }
    public void setDates(Date[] dates) { this.dates = dates; }
}
