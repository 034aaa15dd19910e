/*
 * Prepares a multipart upload of one voice file as permanent material. It puts the voice type in
 * the URL query and the file in the "media" part. check() first requires a set, non-empty file. It
 * then accepts only four audio MIME types and at most 5MB. Content is read once and reused for the
 * size test, and read errors are wrapped in ApiRuleException. The class is marked deprecated.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.material.AddMaterialVoiceResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传语音(素材管理相关)
 */
@Deprecated
public class AddMaterialVoiceRequest extends WeixinUploadRequest<AddMaterialVoiceResponse> {

    /** 最大的文件大小：5MB */
    public static final int maxFileSizeInByte = 5 * 1024 * 1024;

    /**
     * The only input; it must be set before check() or the upload.
     */
    private FileItem media;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/add_material";
    }

    @Override
    public Map<String, String> getUrlParams() {
        StringHashMap map = new StringHashMap(1);
        // Selects the voice kind on the add_material endpoint that the image, thumb and video
        // uploads also use.
        map.put("type", MediaType.voice.val);
        return map;
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        Map<String, FileItem> map = new HashMap<String, FileItem>(1);
        // If check() is skipped, a null media would still be placed here.
        map.put("media", this.media);
        return map;
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(media, "media");

        // Held outside the try so the size test can reuse the bytes read here.
        byte[] mediaContent = null;
        try {
            mediaContent = media.getContent();
            CheckUtils.checkNotEmpty(mediaContent, "media.content");
        } catch (IOException e) {
            throw new ApiRuleException(e);
        }

        try {
            // Exact string comparison, so "audio/mp3" or "audio/wav" is rejected with code 40035
            // even though the message lists mp3 and wav.
            if (!"audio/mpeg".equals(media.getMimeType()) && !"audio/x-ms-wma".equals(media.getMimeType()) && !"audio/x-wav".equals(media.getMimeType()) && !"audio/amr".equals(media.getMimeType())) {
                throw new ApiRuleException("40035", "client-error:Invalid Arguments:仅支持mp3/wma/wav/amr格式");
            }
        } catch (IOException e) {
            throw new ApiRuleException(e);
        }
        // The limit is 5 * 1024 * 1024 = 5242880 bytes. A file of exactly that size passes.
        if (mediaContent.length > maxFileSizeInByte) {
            throw new ApiRuleException("40035", "client-error:Invalid Arguments:语音大小必须在5MB以下");
        }
    }

    public FileItem getMedia() {
        return media;
    }

    public void setMedia(FileItem media) {
        this.media = media;
    }
}
