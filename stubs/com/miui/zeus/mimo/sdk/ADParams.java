// Stand-in for the phone maker's ad SDK: the ad slot id and the size asked for.
package com.miui.zeus.mimo.sdk;

public class ADParams {

    final String upId;
    final int width;
    final int height;

    ADParams(Builder builder) {
        upId = builder.upId;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private String upId;
        private int width;
        private int height;

        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ADParams build() {
            return new ADParams(this);
        }
    }
}
