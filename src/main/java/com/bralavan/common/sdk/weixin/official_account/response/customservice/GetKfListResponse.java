/*
 * Holds the result of a list request as a WeixinResponse subclass with one field, a list of
 * KfListDomain entries, exposed through a plain getter and setter.
 */
package com.bralavan.common.sdk.weixin.official_account.response.customservice;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.customservice.KfListDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.util.List;

public class GetKfListResponse extends WeixinResponse {

    /**
     * The annotation names this list "kf_list"; the field stays null until setKfList assigns it.
     */
    @ApiField("kf_list")
    private List<KfListDomain> kfList;

    public List<KfListDomain> getKfList() {
        return kfList;
    }

    public void setKfList(List<KfListDomain> kfList) {
        this.kfList = kfList;
    }
}
