/*
 * Describes one menu button that is either a leaf with a type or a parent holding sub-buttons, and
 * validates it recursively. check enforces the type-specific required fields and clears fields
 * that do not apply to the type, so calling it changes the object. It then applies UTF-8 byte
 * limits to name, key and url and checks up to 5 children in turn. The isRootBtn flag, fixed at
 * construction, decides which name limit applies.
 */
package com.bralavan.common.sdk.weixin.official_account.param.menu;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.enums.MenuBtnType;
import com.bralavan.common.sdk.weixin.official_account.internal.util.CheckUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ButtonParam implements WeixinBodyParam{
	
	protected MenuBtnType type;
	protected String name;
	protected String key;
	protected String url;
	protected String media_id;
	protected List<ButtonParam> sub_button;
	
	/**
	 * When true, name may take at most 16 UTF-8 bytes, otherwise 60. Each child in sub_button
	 * carries its own flag.
	 */
	private final boolean isRootBtn;
	
	public ButtonParam(boolean isRootBtn) {
		this.isRootBtn = isRootBtn;
	}

	/**
	 * Gives the enum's val string rather than the enum, or null when no type is set.
	 */
	public String getType() {
		if(type == null){
			return null;
		}
		return type.val;
	}

	public void setType(MenuBtnType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}
	
	public List<ButtonParam> getSub_button() {
		return sub_button;
	}

	public void setSub_button(List<ButtonParam> sub_button) {
		this.sub_button = sub_button;
	}

	@Override
	public void check() throws ApiRuleException {
		CheckUtils.checkNotEmpty(name, "name");
		
		// Type rules apply only to leaf buttons. A button with at least one sub-button skips the
		// type, key, url and media_id requirements, though the byte limits below still apply.
		if(sub_button == null || sub_button.size()== 0){
			CheckUtils.checkNotEmpty(type, "type");
			// The switch drops fields that do not belong to the type. view clears key and media_id
			// and requires url, media_id and view_limited clear key, and every other type clears
			// media_id.
			switch (type) {
			case view:
				key = null;
				media_id = null;
				CheckUtils.checkNotEmpty(url, "url required when type=="+type.name());
				break;
			case media_id:
				key = null;
				break;
			case view_limited:
				key = null;
				break;
			default:
				media_id = null;
				break;
			}
			
			// Every type except view, media_id and view_limited needs a key.
			if(MenuBtnType.view != type && MenuBtnType.media_id != type && MenuBtnType.view_limited != type){
				CheckUtils.checkNotEmpty(key, "key required when type=="+type.name());	
			}
			
			if(MenuBtnType.media_id == type || MenuBtnType.view_limited == type){
				CheckUtils.checkNotEmpty(media_id, "media_id required when type=="+type.name());	
			}
		}
		
		
		if(name != null){
			try {
				if(isRootBtn){
					// Counts bytes, not characters. A Chinese character takes 3 bytes in UTF-8, so
					// 5 of them (15 bytes) pass as a root title and 6 (18 bytes) fail.
					if(name.getBytes("utf-8").length > 16){//一级菜单标题，不超过16个字节
						throw new ApiRuleException("-10", "client-error:Invalid Arguments:一级菜单标题，不超过16个字节");
					}
				}else {
					if(name.getBytes("utf-8").length > 60){//二级菜单标题，不超过60个字节
						throw new ApiRuleException("-10", "client-error:Invalid Arguments:二级菜单标题，不超过60个字节");
					}
				}
			} catch (UnsupportedEncodingException e) {
				// Wraps the checked encoding exception so check only ever declares
				// ApiRuleException.
				throw new ApiRuleException(e);
			}
		}

		if(key != null){
			try {
				// Measured in UTF-8 bytes, so a key of 128 ASCII characters passes and one of 129
				// fails.
				if(key.getBytes("utf-8").length > 128) {//	菜单KEY值，不超过128字节
					throw new ApiRuleException("-10", "client-error:Invalid Arguments:菜单KEY值，不超过128字节");
				}
			} catch (UnsupportedEncodingException e) {
				throw new ApiRuleException(e);
			}
		}
		
		if(url != null){
			try {
				if(url.getBytes("utf-8").length > 1024) {//URL网页链接，不超过1024字节
					throw new ApiRuleException("-10", "client-error:Invalid Arguments:URL网页链接，不超过1024字节");
				}
			} catch (UnsupportedEncodingException e) {
				throw new ApiRuleException(e);
			}
		}
		
		// Allows at most 5 children, and each child's check recurses with that child's own
		// isRootBtn.
		if(sub_button != null && sub_button.size() > 0){
			CheckUtils.checkMaxListSize(sub_button, 5, "sub_button");
			for (ButtonParam btn : sub_button) {
				btn.check();
			}
		}
	}

	
}
