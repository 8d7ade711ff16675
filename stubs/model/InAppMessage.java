package model;

/** A message of an in-app campaign: its campaign, its text and the link it opens. */
public final class InAppMessage {
    public final String campaignId;
    public final String title;
    public final String body;
    public final String actionUrl;

    public InAppMessage(String campaignId, String title, String body, String actionUrl) {
        this.campaignId = campaignId;
        this.title = title;
        this.body = body;
        this.actionUrl = actionUrl;
    }
}
