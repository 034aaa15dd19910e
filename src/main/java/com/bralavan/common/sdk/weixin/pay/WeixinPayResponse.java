/*
 * Base class for pay API responses. It holds the communication flag, the business result, error
 * details, the common appid, merchant, nonce and sign values, and the raw request and response
 * text. ObjectXmlParser walks up through superclasses, so these fields are filled for every
 * subclass it parses, using the @ApiField name where one is given and the field name otherwise.
 * return_code and result_code are separate layers: isRequestSuccess checks only return_code, so a
 * caller must also look at resultCode before trusting the business fields.
 */
package com.bralavan.common.sdk.weixin.pay;

import com.bralavan.common.sdk.weixin.pay.constant.WeixinPayConstants;
import com.bralavan.common.sdk.weixin.pay.internal.mapping.ApiField;

/**
 * 微信支付api响应的基类：通信标识、业务结果及公共字段
 */
public class WeixinPayResponse {

    //返回状态码：SUCCESS/FAIL，此字段是通信标识
    @ApiField("return_code")
    private String returnCode;
    //返回信息，如非空，为错误原因
    @ApiField("return_msg")
    private String returnMsg;
    //业务结果：SUCCESS/FAIL
    @ApiField("result_code")
    private String resultCode;
    //错误代码
    @ApiField("err_code")
    private String errCode;
    //错误代码描述
    @ApiField("err_code_des")
    private String errCodeDes;
    //公众账号ID
    private String appid;
    //商户号
    @ApiField("mch_id")
    private String mchId;
    //随机字符串
    @ApiField("nonce_str")
    private String nonceStr;
    //签名
    private String sign;

    //请求的报文，由客户端设置
    private String requestBody;
    //响应的报文，由客户端设置
    private String responseBody;

    /**
     * 通信标识return_code为SUCCESS时请求成功
     */
    public boolean isRequestSuccess() {
        // The constant is on the left, so a null returnCode, as when the XML had no return_code
        // element, yields false instead of throwing.
        return WeixinPayConstants.SUCCESS_RETURN_CODE_VALUE.equals(returnCode);
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public void setErrCodeDes(String errCodeDes) {
        this.errCodeDes = errCodeDes;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    /**
     * Holds the sign exactly as received; nothing here compares it with WeixinPayUtil.buildSign.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
