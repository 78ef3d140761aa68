// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): one sign-in/share platform. There is no
// WeChat (or any platform app) here, so every action (sign-in, share) reports cancelled to its listener.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /**
     * What to share: a titled web page with text and an image.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }

    private final String name;
    private PlatformActionListener platformActionListener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /**
     * Asks the platform for the signed-in user's profile: always cancelled here.
     */
    public void showUser(String account) {
        if (platformActionListener != null) {
            platformActionListener.onCancel(this, ACTION_USER_INFOR);
        }
    }

    /**
     * Shares to the platform: always cancelled here.
     */
    public void share(ShareParams params) {
        if (platformActionListener != null) {
            platformActionListener.onCancel(this, ACTION_SHARE);
        }
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }
}
