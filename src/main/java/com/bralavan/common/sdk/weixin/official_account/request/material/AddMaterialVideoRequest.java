/*
 * Prepares a multipart upload of a video as permanent material, with a title and introduction sent
 * as a JSON text field beside the file. It sets the video type in the URL query, the file in the
 * "media" part, and the JSON under "description". check() only requires all three inputs to be
 * present and the content to be non-empty; it applies no MIME type or size rule. The class is
 * marked deprecated.
 */
package com.bralavan.common.sdk.weixin.official_account.request.material;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.support.util.JsonUtils;
import com.bralavan.common.sdk.weixin.official_account.WeixinUploadRequest;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;
import com.bralavan.common.sdk.weixin.official_account.internal.util.StringHashMap;
import com.bralavan.common.sdk.weixin.official_account.response.material.AddMaterialVideoResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传视频素材(素材管理相关)
 */
@Deprecated
public class AddMaterialVideoRequest extends WeixinUploadRequest<AddMaterialVideoResponse> {

    /**
     * Title and introduction are both required by check() and go only into the description JSON,
     * not into the URL.
     */
    private String title;
    private String introduction;
    private FileItem media;

    @Override
    public String getApiSubPath() {
        return "/cgi-bin/material/add_material";
    }

    @Override
    public Map<String, String> getUrlParams() {
        // The type value selects the video kind on the shared add_material endpoint.
        StringHashMap map = new StringHashMap(1);
        map.put("type", MediaType.video.val);
        return map;
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        Map<String, FileItem> map = new HashMap<String, FileItem>(1);
        map.put("media", this.media);
        return map;
    }

    @Override
    public Map<String, String> getPostTextParams() {
        // Besides the file, this upload sends a text field, which the other material uploads do
        // not.
        StringHashMap map = new StringHashMap();
        String description = "{"
                + "\"title\":" + JsonUtils.toJSONString(title) + ","
                + "\"introduction\":" + JsonUtils.toJSONString(introduction)
                + "}";
        map.put("description", description);
        return map;
    }

    @Override
    public void check() throws ApiRuleException {
        // Only presence is tested, so a video of any format or size passes this check.
        CheckUtils.checkNotEmpty(title, "title");
        CheckUtils.checkNotEmpty(introduction, "introduction");
        CheckUtils.checkNotEmpty(media, "media");
        try {
            // getContent() may throw IOException, which is rethrown as ApiRuleException so callers
            // see one exception type.
            CheckUtils.checkNotEmpty(media.getContent(), "media.content");
        } catch (IOException e) {
            throw new ApiRuleException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public FileItem getMedia() {
        return media;
    }

    public void setMedia(FileItem media) {
        this.media = media;
    }
}
