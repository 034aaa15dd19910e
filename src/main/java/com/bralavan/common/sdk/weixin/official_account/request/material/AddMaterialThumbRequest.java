/*
 * Prepares a multipart upload of one thumbnail image as permanent material. It sends the thumb
 * type in the URL query and the file in the "media" part. check() validates the file first: it
 * must be present, non-empty, JPEG, PNG or BMP, and no larger than 2MB. Content bytes are read
 * once and reused for the size test, and read failures surface as ApiRuleException.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.material.AddMaterialThumbResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传缩略图(素材管理相关)
 */
public class AddMaterialThumbRequest extends WeixinUploadRequest<AddMaterialThumbResponse> {

    /** 最大的文件大小：2MB */
    public static final int maxFileSizeInByte = 2 * 1024 * 1024;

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
        // Same endpoint as the other material uploads; only this type value marks the file as a
        // thumbnail.
        map.put("type", MediaType.thumb.val);
        return map;
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        Map<String, FileItem> map = new HashMap<String, FileItem>(1);
        // If check() is skipped, a null media would still be put in the map under "media".
        map.put("media", this.media);
        return map;
    }

    @Override
    public void check() throws ApiRuleException {
        CheckUtils.checkNotEmpty(media, "media");

        // Kept outside the try so the size test can reuse these bytes without reading the file
        // again.
        byte[] mediaContent = null;
        try {
            mediaContent = media.getContent();
            CheckUtils.checkNotEmpty(mediaContent, "media.content");
        } catch (IOException e) {
            throw new ApiRuleException(e);
        }

        try {
            // Unlike the image upload, GIF is not in the accepted list, so "image/gif" fails here
            // with code 40035.
            if (!"image/jpeg".equals(media.getMimeType()) && !"image/png".equals(media.getMimeType()) && !"image/bmp".equals(media.getMimeType())) {
                throw new ApiRuleException("40035", "client-error:Invalid Arguments:仅支持jpg/png/bmp格式");
            }
        } catch (IOException e) {
            throw new ApiRuleException(e);
        }
        // The limit is 2097152 bytes. Equal passes, and 2097153 fails.
        if (mediaContent.length > maxFileSizeInByte) {
            throw new ApiRuleException("40035", "client-error:Invalid Arguments:图片大小必须在2MB以下");
        }
    }

    public FileItem getMedia() {
        return media;
    }

    public void setMedia(FileItem media) {
        this.media = media;
    }
}
