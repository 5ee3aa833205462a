package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.io.IOException;

/** A GET request: the parameters go into the query string. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String send(String fullUrl) throws IOException, ApiException {
        String query = encode(params.urlParamsMap);
        // With no parameters the url is used unchanged. "a?x=1" plus y=2 gives "a?x=1&y=2", and
        // "a" plus y=2 gives "a?y=2".
        String target = query.isEmpty() ? fullUrl : fullUrl + (fullUrl.contains("?") ? "&" : "?") + query;
        return read(open(target, "GET"));
    }
}
