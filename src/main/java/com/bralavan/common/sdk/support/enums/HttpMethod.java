/*
 * Lists the two HTTP verbs a request can declare through getHttpMethod.
 */
package com.bralavan.common.sdk.support.enums;

public enum HttpMethod {
	GET, POST
}
