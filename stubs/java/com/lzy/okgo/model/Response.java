// Stand-in for OkGo (not served): the result handed to a callback, with the converted body (null on failure).
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
