/*
 * Plain serializable record whose public string fields all start as empty strings instead of null.
 */
package com.telvolin.main.model;

import java.io.Serializable;

public class TelvolinActivityInfo implements Serializable {
	public String createTime = "";
	public String id = "";
	public String lastModifiedTime = "";
	public String picUrl = "";
	public String txt = "";
	public String userId = "";

}
