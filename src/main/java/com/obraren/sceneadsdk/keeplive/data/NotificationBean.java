package com.obraren.sceneadsdk.keeplive.data;

/**
 * 常驻通知栏配置
 */
public class NotificationBean {
    private NbarObject nbarObject;

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    public static class NbarObject {
        /** 1 为积分（金币）样式 */
        private int type;
        /** 1 打开链接，2 交给回调处理，其他打开应用 */
        private int jumpType;
        private String jumpUrl;
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
