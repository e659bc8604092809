package com.telvolin.main.http.response;

import java.io.Serializable;

/**
 * the response header of an http response
 */
public class ResponseHeader implements Serializable {

	/**
	 * This is a plain int, so a code that was never set reads as 0, not null.
	 */
	public int code;
	public String message;

}
