/*
 * Groups a User with its friend count and its per-user on-sale, authenticating and offline car
 * counts.
 */
package com.telvolin.main.http.response.model;

import com.telvolin.main.model.User;

import java.io.Serializable;

public class TelvolinUser implements Serializable {
	
	public int onSaleCarCount;
	public int authenticatingCarCount;
	public int offlineCarCount;
	public int friendCount;
	public User user;

}
