/* Stand-in for xUtils 2 (not served by any registry): a real download over java.net.URL and image display through Universal Image Loader. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
