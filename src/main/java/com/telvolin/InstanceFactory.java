/*
 * Stateless class whose getInstance returns a new instance on each call.
 */
package com.telvolin;

public class InstanceFactory {

	private InstanceFactory() {
		
	}
	
	public static InstanceFactory getInstance(){
		return new InstanceFactory();
	}
}
