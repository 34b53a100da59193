/*
 * Shares one lazily created instance whose API() returns NetApi's cached gateway service for
 * AppUrl.BASE_url_STRUCTURE_ZUUL.
 */
package com.alreza.yunmaiattence.net;

/**
 * 网关服务: APIFunction on AppUrl.BASE_url_STRUCTURE_ZUUL.
 */
public class ZuulRetrofitFactory {
    private static ZuulRetrofitFactory instance;

    private ZuulRetrofitFactory() {
    }

    public static synchronized ZuulRetrofitFactory getInstance() {
        if (instance == null) {
            instance = new ZuulRetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        // The base URL passes through NetApi.baseUrl, so the api.server property can change its
        // host.
        return NetApi.api(AppUrl.BASE_url_STRUCTURE_ZUUL);
    }
}
