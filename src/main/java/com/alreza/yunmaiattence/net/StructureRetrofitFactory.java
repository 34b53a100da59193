/*
 * Gives out, through a single shared instance, the APIFunction for AppUrl.BASE_URL_STRUCTURE;
 * NetApi builds the Retrofit behind it once per resolved URL.
 */
package com.alreza.yunmaiattence.net;

/**
 * 系统设置服务: APIFunction on AppUrl.BASE_URL_STRUCTURE.
 */
public class StructureRetrofitFactory {
    private static StructureRetrofitFactory instance;

    private StructureRetrofitFactory() {
    }

    public static synchronized StructureRetrofitFactory getInstance() {
        if (instance == null) {
            instance = new StructureRetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        // Asking NetApi each time lets the api.server override apply without recreating this
        // factory.
        return NetApi.api(AppUrl.BASE_URL_STRUCTURE);
    }
}
