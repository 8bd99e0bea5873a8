/*
 * Holds a default-endpoint request with the path and API group derived for it; the nested Builder
 * collects name, prefix, version and data, and build() derives the rest.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import java.util.HashMap;

/**
 * maga.default Request Entity And Builder
 *
 */
public class MagaRequestParams {

	public MagaRequest request;

	public String requestPath;
	public String apiGroup;

	public MagaRequestParams() {
		this.request = new MagaRequest();
	}

	public static class Builder {

		private String prefix = "api"; // default is 'api'
		private String apiName; // e.g. maga.xxx
		private String ver = "1.0.0"; // default ver is 1.0.0
		private HashMap<String, Object> request;

		public Builder() {
		}

		public Builder setApiName(String apiName) {
			this.apiName = apiName;
			return this;
		}

		public Builder setVer(String ver) {
			this.ver = ver;
			return this;
		}

		public Builder setPrefix(String prefix) {
			this.prefix = prefix;
			return this;
		}

		public Builder setRequestData(HashMap<String, Object> request) {
			this.request = request;
			return this;
		}

		/**
		 * apiName must be set first, or contains throws NullPointerException. The group is the
		 * text before the first dot; e.g. apiName "maga.user.get" with the defaults gives group
		 * "maga" and path "/api/maga.user.get?ver=1.0.0".
		 */
		public MagaRequestParams build() {

			MagaRequestParams entity = new MagaRequestParams();
			/* PlatformApiGroup */
			if (this.apiName.contains(".")) {

				entity.apiGroup = this.apiName
						.substring(
								0,
								this.apiName.indexOf(".")
								);
			}
			else {

				entity.apiGroup = this.apiName;
			}
			/* RequestPath */
			entity.requestPath = new StringBuffer()
					.append("/")
					.append(this.prefix)
					.append("/")
					.append(this.apiName)
					.append("?")
					.append("ver")
					.append("=")
					.append(this.ver)
					.toString();
			/* RequestData */
			if (null != this.request) {

				// putAll copies the builder's entries, so later changes to the builder's map do
				// not reach the request.
				entity.request.data.putAll(this.request);
			}
			else {

				entity.request.data.putAll(new HashMap<String, Object>());
			}

			return entity;
		}
	}
}
