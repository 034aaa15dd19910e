/*
 * Form bean that ValidationUtilTest checks through its getters and setters; rules name its
 * properties, and validation writes trimmed text or a cleared file back through the setters.
 */
package com.bralavan.common.validation;

import org.springframework.web.multipart.MultipartFile;

public class UserForm {
    private String name;
    private String mobile;
    private Integer age;
    private MultipartFile photo;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public MultipartFile getPhoto() { return photo; }
    public void setPhoto(MultipartFile photo) { this.photo = photo; }
}
