/*
 * Immutable HTTP request holding a URL and headers, made only through its Builder: callers chain
 * setUrl and addHeader, then call build(), which checks that a URL was set and turns the header
 * builder into a Headers value owned by the new Request.
 */
package app.request;

import io.grpc.okhttp.internal.Headers;

public final class Request {
    private final Url url;
    private final Headers headers;

    public Headers getHeaders() {
        return headers;
    }

    public Url getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Request{" +
                "url=" + url +
                '}';
    }

    private Request(Builder builder) {
        url = builder.url;
        headers = builder.headers.build();
    }


    public static class Builder {

        private Url url;
        private Headers.Builder headers;

        public Builder() {
            headers = new Headers.Builder();

        }

        public Request build() {
            // A URL is required, so calling build() before setUrl fails here rather than producing
            // a request with no target.
            if (url == null) throw new IllegalStateException("url == null");
            return new Request(this);
        }


        public Builder addHeader(String name, String value) {
            headers.f(name, value);
            return this;
        }

        public Builder setUrl(Url url) {
            if (url == null) throw new IllegalArgumentException("url == null");
            this.url = url;
            return this;
        }


    }
}
