/*
 * Its static initializer calls hack(), whose body is empty.
 */
package com.bralavan.common.utils.support.fastjson;

@Deprecated
public class FastJsonHack {
	
	private FastJsonHack() {
	}
	
	private static boolean isHacked = false;
	
	static {
		hack();
	}
	
	@Deprecated
	public static final void hack() {
	}
}
