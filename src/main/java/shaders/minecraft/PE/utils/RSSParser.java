package shaders.minecraft.PE.utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import shaders.minecraft.PE.models.rss.RSSEntry;

/**
 * Reads an RSS 2.0 document into one RSSEntry per item, in document order.
 */
public class RSSParser {

    public List<RSSEntry> parse(InputSource source) throws Exception {
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
                .getElementsByTagName("item");
        List<RSSEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            entries.add(new RSSEntry(text(item, "title"), text(item, "link"), text(item, "description")));
        }
        return entries;
    }

    /** The text of the item's first child element of that name, or null when it has none. */
    private static String text(Element item, String name) {
        NodeList nodes = item.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
