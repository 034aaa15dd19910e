/*
 * Builds the nested body for a permanent QR code keyed by a string. action_name is fixed, and
 * action_info holds a scene map with scene_str. check() requires scene_str to be present and no
 * longer than the WeixinConstants length limit.
 */
package com.bralavan.common.sdk.weixin.official_account.param.qrcode;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.constant.WeixinConstants;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class PermanentQrcodeStringSceneParam implements WeixinBodyParam {
    /**
     * 二维码类型
     */
    private final String action_name = "QR_LIMIT_STR_SCENE";
    /**
     * 二维码详细信息
     */
    private final Map<String, Object> action_info = new HashMap<>(1);
    /**
     * 场景对象
     */
    private final Map<String, String> scene = new HashMap<>(1);

    {
        // Shares the scene map with action_info, so values from setScene_str show up in the nested
        // body without further wiring.
        action_info.put("scene", scene);
    }

    public void check() throws ApiRuleException {
        String scene_str = scene.get("scene_str");
        CheckUtils.checkNotEmpty(scene_str, "scene_str");
        // Only the upper length bound is checked here; the lower end rests on the checkNotEmpty
        // call above.
        CheckUtils.checkMaxLength(scene_str, WeixinConstants.MAX_PERMANENT_QRCODE_SCENE_STR_LENGTH, "scene_str");
    }

    public String getAction_name() {
        return action_name;
    }

    public Map<String, Object> getAction_info() {
        return action_info;
    }

    /**
     * 场景值ID（字符串形式的ID），字符串类型，长度限制为1到64
     */
    public void setScene_str(String scene_str) {
        // Repeated calls overwrite the single scene_str entry.
        scene.put("scene_str", scene_str);
    }

}
