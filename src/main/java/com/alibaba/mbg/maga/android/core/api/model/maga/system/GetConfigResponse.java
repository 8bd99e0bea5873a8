/*
 * Response model for getConfig: Result holds a list of gateways, each with a domain, id and name,
 * and a list pairing backend ids with gateway entries. Both lists start empty rather than null.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * maga.system.getConfig Response Model
 *
 */
@ModelRef
public class GetConfigResponse extends NGResponse<GetConfigResponse.Result> {

    public GetConfigResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public List<Gateways> gateways = new ArrayList<>();
        public List<GatewayOfBackend> gatewayOfBackend = new ArrayList<>();
    }

    @ModelRef
    public static class Gateways {
        public String domain;
        public String gwId;
        public String name;
    }

    /**
     * Each entry pairs one backend id with its own list of gateway strings.
     */
    @ModelRef
    public static class GatewayOfBackend {
        public String backendId;
        public List<String> gateways = new ArrayList<>();
    }
}
