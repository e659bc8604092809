package com.telvolin.main.http.response;

/**
 * the response header of an http response
 */
public class ResponseHeader {

	/**
	 * This is a plain int, so a code that was never set reads as 0, not null.
	 */
	public int code;
	public String message;

}
