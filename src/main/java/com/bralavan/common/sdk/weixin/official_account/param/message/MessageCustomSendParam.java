/*
 * Builds a custom message to one user that holds exactly one payload. Each public constructor sets
 * msgtype to match the payload it receives. The payload fields have no setters, so type and
 * payload stay paired after construction. check requires touser and msgtype, then validates only
 * the payload that msgtype selects. The optional customservice sender is set separately and never
 * validated.
 */
package com.bralavan.common.sdk.weixin.official_account.param.message;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.enums.SendMsgType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

public class MessageCustomSendParam implements WeixinBodyParam {
	
	private String touser;
	private SendMsgType msgtype;
	/**
	 * Optional and assigned only through setCustomservice. check does not look at it.
	 */
	private CustomServiceParam customservice;//代表客服账号    
	private TextParam text;
	private ImageParam image;
	private VoiceParam voice;
	private VideoParam video;
	private MusicParam music;
	private NewsParam news;
	private MpNewsParam mpnews;
	private WxCardParam wxcard;
	
	/**
	 * Sets touser and type but no payload. Being protected, it is reachable only from subclasses
	 * and the same package, which must fill the matching payload themselves for check to pass.
	 */
	protected MessageCustomSendParam(String touser,SendMsgType msgType) {
		this.touser=touser;
		this.msgtype = msgType;
	}
	
	/**
	 * Pairs type and payload. For example, passing a TextParam sets msgtype to text and fills
	 * text, leaving every other payload null.
	 */
	public MessageCustomSendParam(String touser,TextParam text) {
		this(touser,SendMsgType.text);
		this.text = text;
	}
	
	public MessageCustomSendParam(String touser,ImageParam image) {
		this(touser,SendMsgType.image);
		this.image = image;
	}
	
	public MessageCustomSendParam(String touser,VoiceParam voice) {
		this(touser,SendMsgType.voice);
		this.voice = voice;
	}
	
	public MessageCustomSendParam(String touser,VideoParam video) {
		this(touser,SendMsgType.video);
		this.video = video;
	}

	public MessageCustomSendParam(String touser,MusicParam music) {
		this(touser,SendMsgType.music);
		this.music = music;
	}
	
	public MessageCustomSendParam(String touser,NewsParam news) {
		this(touser,SendMsgType.news);
		this.news = news;
	}
	
	public MessageCustomSendParam(String touser,MpNewsParam mpnews) {
		this(touser,SendMsgType.mpnews);
		this.mpnews = mpnews;
	}
	
	public MessageCustomSendParam(String touser,WxCardParam wxcard) {
		this(touser,SendMsgType.wxcard);
		this.wxcard = wxcard;
	}
	
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(touser,"touser");
		CheckUtils.checkNotEmpty(msgtype,"msgtype");
		
		
		// Only the payload named by msgtype is checked, and the others are ignored. The empty
		// default lets a type with no case pass without any payload check.
		switch (msgtype) {
		case text:
			CheckUtils.checkNotEmpty(text,"text");
			text.check();
			break;
		case image:
			CheckUtils.checkNotEmpty(image,"image");
			image.check();
			break;
		case voice:
			CheckUtils.checkNotEmpty(voice,"voice");
			voice.check();
			break;
		case video:
			CheckUtils.checkNotEmpty(video,"video");
			video.check();
			break;
		case music:
			CheckUtils.checkNotEmpty(music,"music");
			music.check();
			break;
		case news:
			CheckUtils.checkNotEmpty(news,"news");
			news.check();
			break;
		case mpnews:
			CheckUtils.checkNotEmpty(mpnews,"mpnews");
			mpnews.check();
			break;
		case wxcard:
			CheckUtils.checkNotEmpty(wxcard,"wxcard");
			wxcard.check();
			break;
		default:
			break;
		}
	}

	public String getTouser() {
		return touser;
	}

	/**
	 * Exposes the enum's val string, or null when msgtype is unset.
	 */
	public String getMsgtype() {
		if(msgtype == null){
			return null;
		}
		return msgtype.val;
	}

	public TextParam getText() {
		return text;
	}

	public ImageParam getImage() {
		return image;
	}

	public VoiceParam getVoice() {
		return voice;
	}

	public VideoParam getVideo() {
		return video;
	}

	public MusicParam getMusic() {
		return music;
	}

	public NewsParam getNews() {
		return news;
	}

	public MpNewsParam getMpnews() {
		return mpnews;
	}

	public WxCardParam getWxcard() {
		return wxcard;
	}

	public CustomServiceParam getCustomservice() {
		return customservice;
	}

	public void setCustomservice(CustomServiceParam customservice) {
		this.customservice = customservice;
	}
	
	
}
