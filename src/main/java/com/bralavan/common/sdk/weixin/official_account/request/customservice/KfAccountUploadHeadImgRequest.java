/*
 * Multipart upload that sets a customer-service account's head image. kf_account goes as a URL
 * parameter, and media goes as the file part named "media". check() requires the account name, the
 * file item and its content. It turns an IOException from reading the content into
 * ApiRuleException, so callers see one failure type.
 */
package com.bralavan.common.sdk.weixin.official_account.request.customservice;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.WeixinResponse;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 上传客服帐号头像
 */
public class KfAccountUploadHeadImgRequest extends WeixinUploadRequest<WeixinResponse> {

    private String kf_account;
    private FileItem media;


    @Override
    public String getApiSubPath() {
        return "/customservice/kfaccount/uploadheadimg";
    }

    @Override
    public Map<String, String> getUrlParams() {
        StringHashMap map = new StringHashMap(3);
        // Only kf_account goes into the query map; the file travels separately through
        // getFileParams.
        map.put("kf_account", kf_account);

        return map;
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(this.kf_account, "kf_account");
        CheckUtils.checkNotEmpty(this.media, "media");
        try {
            // Reading the content can do I/O, hence the try. A file whose content is empty is
            // rejected here before any upload.
            CheckUtils.checkNotEmpty(this.media.getContent(), "media.content");
        } catch (IOException e) {
            throw  new ApiRuleException(e);
        }
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        // This local map shadows the media field and puts the file under the part name "media".
        Map<String, FileItem> media = new HashMap<>(1);
        media.put("media", this.media);
        return media;
    }

    public String getKf_account() {
        return kf_account;
    }

    public void setKf_account(String kf_account) {
        this.kf_account = kf_account;
    }

    public FileItem getMedia() {
        return media;
    }

    public void setMedia(FileItem media) {
        this.media = media;
    }
}
