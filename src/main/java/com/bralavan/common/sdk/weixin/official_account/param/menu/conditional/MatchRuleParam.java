/*
 * Holds the user conditions that select a conditional menu. Every field is optional, but check
 * requires at least one to be set. It also enforces the location hierarchy (city needs province
 * and country, province needs country) and limits sex and client_platform_type to their enum
 * values.
 */
package com.bralavan.common.sdk.weixin.official_account.param.menu.conditional;

import com.bralavan.common.sdk.support.exception.ApiRuleException;
import com.bralavan.common.sdk.weixin.official_account.WeixinBodyParam;
import com.bralavan.common.sdk.weixin.official_account.enums.ClientPlatformType;
import com.bralavan.common.sdk.weixin.official_account.enums.SexEnum;

public class MatchRuleParam implements WeixinBodyParam {
	/**
	 * Each condition is a nullable wrapper, and null means "not used". An empty string still
	 * counts as set, because check tests only for null.
	 */
	private Long group_id;
	private Integer sex;
	private String country;	
	private String province;	
	private String city;	
	private Integer client_platform_type;
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Integer getClient_platform_type() {
		return client_platform_type;
	}
	public void setClient_platform_type(Integer client_platform_type) {
		this.client_platform_type = client_platform_type;
	}
	
	@Override
	public void check() throws ApiRuleException {
		// Rejects a rule with all six conditions null.
		if(group_id == null && sex == null && country == null && province == null && city == null && client_platform_type == null){
			throw new ApiRuleException("-10", "client-error:matchrule不能不能全部为空");
		}
		
		// Location must be given from the top down: country alone or country plus province pass,
		// but province without country fails.
		if(province != null && country == null){
			throw new ApiRuleException("-10", "client-error:设置了province，则必须设置country");
		}
		
		// City needs both levels above it. For example, country plus city with no province is
		// rejected here.
		if(city != null && (province == null || country == null)){
			throw new ApiRuleException("-10", "client-error:设置了city，则必须设置province和country");
		}
		
		// sex, when present, must equal SexEnum.male.val or SexEnum.female.val. Any other number
		// is rejected.
		if(sex != null && !SexEnum.male.val.equals(sex) && !SexEnum.female.val.equals(sex)){
			throw new ApiRuleException("-10", "client-error:Invalid Arguments:性别值错误，男（1）女（2）");
		}
		
		// The platform, when present, must equal the val of ios, android or others from
		// ClientPlatformType.
		if(client_platform_type != null && 
				(!ClientPlatformType.ios.val.equals(client_platform_type)
				&& !ClientPlatformType.android.val.equals(client_platform_type)
				&& !ClientPlatformType.others.val.equals(client_platform_type))){
			throw new ApiRuleException("-10", "client-error:Invalid Arguments:客户端类型值错误");
		}
	}
	
	
}
