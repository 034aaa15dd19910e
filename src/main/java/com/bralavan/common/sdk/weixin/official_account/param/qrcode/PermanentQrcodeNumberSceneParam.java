/*
 * Builds the nested body for a permanent QR code keyed by a number. action_name is fixed, and
 * action_info holds a scene map that carries scene_id. Callers set the id and then call check()
 * before the request goes out; check() holds the id between the WeixinConstants limits.
 */
package com.bralavan.common.sdk.weixin.official_account.param.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class PermanentQrcodeNumberSceneParam implements WeixinBodyParam {
    /**
     * 场景值ID,1到100000
     */
    public static final int minSceneId = WeixinConstants.MIN_PERMANENT_QRCODE_SCENE_ID;
    public static final int maxSceneId = WeixinConstants.MAX_PERMANENT_QRCODE_SCENE_ID;

    /**
     * 二维码类型
     */
    private final String action_name = "QR_LIMIT_SCENE";
    /**
     * 二维码详细信息
     */
    private final Map<String, Object> action_info = new HashMap<>(1);
    /**
     * 场景对象
     */
    private final Map<String, Integer> scene = new HashMap<>(1);

    {
        // Puts the scene map into action_info once, at construction. Because the same map object
        // is shared, later setScene_id calls appear through getAction_info without being inserted
        // again.
        action_info.put("scene", scene);
    }

    public void check() throws ApiRuleException {
        Integer scene_id = scene.get("scene_id");
        CheckUtils.checkNotEmpty(scene_id, "scene_id");
        CheckUtils.checkMinValue(scene_id, minSceneId, "scene_id");
        CheckUtils.checkMaxValue(scene_id, maxSceneId, "scene_id");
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
    public void setScene_id(Integer scene_id) {
        // The key is fixed, so a second call replaces the earlier id. A null is stored as given
        // and reaches checkNotEmpty in check().
        scene.put("scene_id", scene_id);
    }

}
