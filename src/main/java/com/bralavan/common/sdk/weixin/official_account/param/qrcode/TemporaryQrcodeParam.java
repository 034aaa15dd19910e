/*
 * Builds the body for a temporary QR code. action_info holds a scene map with a Long scene_id, and
 * expire_seconds sits beside it. Callers set the fields and then call check(), which requires
 * scene_id between minSceneId and maxSceneId and caps expire_seconds.
 */
package com.bralavan.common.sdk.weixin.official_account.param.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class TemporaryQrcodeParam implements WeixinBodyParam {

    /**
     * 场景值ID,100001到4294967295
     */
    public static final long minSceneId = 100001L;
    public static final long maxSceneId = 4294967295L;

    /**
     * 该二维码有效时间，以秒为单位。 最大不超过2592000（30天），此项如果不填写则为默认值30秒
     */
    private  Integer expire_seconds = 30;
    /**
     * 二维码类型
     */
    private final String action_name = "QR_SCENE";
    /**
     * 二维码详细信息
     */
    private final Map<String, Object> action_info = new HashMap<>(1);
    /**
     * 场景对象
     */
    private final Map<String, Long> scene = new HashMap<>(1);

    {
        // Shares the scene map with action_info, so setScene_id values appear in the nested body
        // without re-inserting.
        action_info.put("scene", scene);
    }

    public void check() throws ApiRuleException {
        Long scene_id = scene.get("scene_id");
        CheckUtils.checkNotEmpty(scene_id, "scene_id");
        CheckUtils.checkMinValue(scene_id, minSceneId, "scene_id");
        // Example: 100000L is below minSceneId (100001) and fails, while 4294967296L is above
        // maxSceneId and fails.
        CheckUtils.checkMaxValue(scene_id, maxSceneId, "scene_id");
        // Only an upper bound on expire_seconds is tested, against the WeixinConstants limit. A
        // larger value throws ApiRuleException with code 40035, and a null value skips the test.
        if (null != expire_seconds && expire_seconds > WeixinConstants.MAX_TEMPORARY_QRCODE_EXPIRE_SECONDS) {
            throw new ApiRuleException("40035", "client-error:Invalid Arguments:expire_seconds不能超过30天");
        }
    }

    public Integer getExpire_seconds() {
        return expire_seconds;
    }

    public void setExpire_seconds(Integer expire_seconds) {
        this.expire_seconds = expire_seconds;
    }

    public String getAction_name() {
        return action_name;
    }

    public Map<String, Object> getAction_info() {
        return action_info;
    }

    /**
     * 场景ID
     */
    public void setScene_id(Long scene_id) {
        // The Long type lets ids go past the Integer range, up to maxSceneId.
        scene.put("scene_id", scene_id);
    }

}
