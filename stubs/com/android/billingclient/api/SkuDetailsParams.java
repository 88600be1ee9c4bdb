// Stand-in for Play Billing product query parameters; c() the builder, a() builds (shrunk names).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final String type;
    final List<String> skus;

    SkuDetailsParams(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private String type;
        private List<String> skus;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /**
         * Builds with type or skus unset; the library's builder throws IllegalArgumentException
         * instead.
         */
        public SkuDetailsParams a() {
            return new SkuDetailsParams(type, skus);
        }
    }
}
