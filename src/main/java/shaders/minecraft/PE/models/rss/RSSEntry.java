/*
 * Read-only holder that RSSParser fills from an item's title, link and description. Each of the
 * three is null when the item lacks that element.
 */
package shaders.minecraft.PE.models.rss;

/**
 * One item of an RSS feed.
 */
public class RSSEntry {
    private final String title;
    private final String link;
    private final String description;

    public RSSEntry(String title, String link, String description) {
        this.title = title;
        this.link = link;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
