/*
 * Carries a WeixinResponse that adds one field, a list of KfOnlineListDomain entries, read and
 * written only through the getter and setter below.
 */
package com.bralavan.common.sdk.weixin.official_account.response.customservice;

import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.domain.customservice.KfOnlineListDomain;
import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.util.List;

public class GetOnlineKfListResponse extends WeixinResponse {

    /**
     * The annotation names this list "kf_online_list", which differs from the Java field name; the
     * field is null until assigned.
     */
    @ApiField("kf_online_list")
    private List<KfOnlineListDomain> kfOnlineList;

    public List<KfOnlineListDomain> getKfOnlineList() {
        return kfOnlineList;
    }

    public void setKfOnlineList(List<KfOnlineListDomain> kfOnlineList) {
        this.kfOnlineList = kfOnlineList;
    }
}
