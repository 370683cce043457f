/* Stand-in for xUtils 2 (not served by any registry): a real download over java.net.URL and image display through Universal Image Loader. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseInfo{result=" + result + "}";
    }
}
