/*
 * Holds a response's content type, status code and location. Its setters return nothing, so they
 * cannot be chained.
 */
package com.dalvilia.tms4webserver.http;

public class HttpResponse {

	private String contentType;
	/**
	 * Stays 0 until setStatusCode is called; the string fields stay null until set.
	 */
	private int statusCode;
	private String location;

	public String getContentType() {
		return contentType;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getLocation() {
		return location;
	}

}
