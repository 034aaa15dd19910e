package com.bralavan.common.sdk.weixin.wxmsg.in.support;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CopyrightCheckResult {

    /**
     * The alias gives the XML element name, so the Java field names never appear in the XML.
     */
    @XStreamAlias("Count")
    private Long count;

    @XStreamAlias("ResultList")
    private String resultList;

    @XStreamAlias("CheckState")
    private Integer checkState;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Integer getCheckState() {
        return checkState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public String getResultList() {
        return resultList;
    }

    public void setResultList(String resultList) {
        this.resultList = resultList;
    }
}
