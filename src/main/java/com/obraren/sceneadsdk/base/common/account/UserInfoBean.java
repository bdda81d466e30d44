package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户信息（服务端返回），含金币信息
 */
public class UserInfoBean {
    private UserCoin userCoin;

    public UserCoin getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(UserCoin userCoin) {
        this.userCoin = userCoin;
    }

    public static class UserCoin {
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
