/*
 * Holds one request's uri, name, host and body as plain strings. Each setter stores its value and
 * returns this same object, so setters can be chained.
 */
package com.dalvilia.tms4webserver.http;

public class HttpRequest {

    private String uri;
    private String name;
    private String host;
    private String body;

    /**
     * Any field never set stays null, and its getter returns null.
     */
    public HttpRequest setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public String getHost() {
        return host;
    }

    public HttpRequest setHost(String host) {
        this.host = host;
        return this;
    }

	public String getName() {
		return name;
	}

	public HttpRequest setName(String name) {
		this.name = name;
		return this;
	}

	public String getUri() {
		return uri;
	}

	public HttpRequest setBody(String body) {
		this.body = body;
		return this;
	}

	public String getBody() {
		return body;
	}

}
