/*
 * One page of Post results, with the total count, page number, page size and page total as public
 * fields.
 */
package com.telvolin.main.http.response.model;

import com.telvolin.main.model.Post;

import java.io.Serializable;
import java.util.ArrayList;

public class CarSourceListData implements Serializable {

	public int count;
	public ArrayList<Post> content;
	public int page;
	public int pageSize;
	public int pageTotal;

}
