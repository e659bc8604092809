/*
 * Pairs a ResponseHeader status with the response body kept as a raw string.
 */
package com.telvolin.main.http.response;

import java.io.Serializable;

public class TelvolinHttpResponse implements Serializable {
	
	public ResponseHeader responseHeader;
	public String response;

}
