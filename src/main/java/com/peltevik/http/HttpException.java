/*
 * Exception that carries a numeric code and a byte payload.
 */
package com.peltevik.http;

public class HttpException extends Exception {
    public int code;
    public final byte[] data;

    public HttpException(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
