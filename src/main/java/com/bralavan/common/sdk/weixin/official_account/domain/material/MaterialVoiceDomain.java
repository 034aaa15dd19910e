/*
 * Serializable holder for a voice material's media id, file name and update time. Only the
 * file-name field is annotated. The annotation ties it to the raw key name because its Java name
 * differs, while the other fields are already named like the snake_case keys.
 */
package com.bralavan.common.sdk.weixin.official_account.domain.material;

import com.bralavan.common.sdk.weixin.official_account.internal.mapping.ApiField;

import java.io.Serializable;

/**
 * 微信媒体资源文件
 */
public class MaterialVoiceDomain implements Serializable {

    //媒体id
    private String media_id;
    //文件名
    @ApiField("name")
    private String originalFileName;
    //更新时间
    private Integer update_time;

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    /**
     * Holds the value read from the name key, despite the different field name.
     */
    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }
}
