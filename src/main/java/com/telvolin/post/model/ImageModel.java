/*
 * Mutable holder pairing an image path with an Imagetype of SELECTED or DEFAULT; both fields stay
 * null until set.
 */
package com.telvolin.post.model;

public class ImageModel {
	private String path;
	private Imagetype type;

	public String getPath() {
		return path;
	}

	public void setType(Imagetype type) {
		this.type = type;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Imagetype getType() {
		return type;
	}

	public enum Imagetype {
		SELECTED, DEFAULT
	}
}
