/*
 * The four constructor values have no setters and cannot change. channel and adChannel are null
 * until they are set; after KNSDKProxy.init they hold an empty string when the meta-data key is
 * absent.
 */
package com.priteria.proxy.bean;

/**
 * 游戏参数; 渠道和广告渠道由KNSDKProxy从manifest读出
 */
public class KnGameInfo {
    private String gameId;
    private String appKey;
    private String platform;
    private int orientation;
    /**
     * Read back by KNSDKProxy.getChannelName, and reaches the channel through setUp.
     */
    private String channel;
    private String adChannel;

    public KnGameInfo(String gameId, String appKey, String platform, int orientation) {
        this.gameId = gameId;
        this.appKey = appKey;
        this.platform = platform;
        this.orientation = orientation;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }
}
