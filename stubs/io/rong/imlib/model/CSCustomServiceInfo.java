/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.CSCustomServiceInfo (host service, not
 * served): who asks the customer service, built with its Builder.
 */
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private String userId;
    private String nickName;
    private String mobileNo;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder userId(String userId) {
            info.userId = userId;
            return this;
        }

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder mobileNo(String mobileNo) {
            info.mobileNo = mobileNo;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
